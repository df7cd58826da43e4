/*
 * Process-wide holder of OAuth info, loaded from DfthLocalDatabase when init runs. init must come
 * before any other static method, since each of them dereferences sInstance. When DfthConfig turns
 * oauth off, isOauthSuccess always passes. Otherwise it needs stored info, an access token and,
 * when expiry checking is on, an expiry time not yet passed. updateOauthInfo writes to the
 * database first, then to the cached copy.
 */
package com.elrinex.sdk.network;

import com.elrinex.sdk.DfthAuthException;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.database.DfthLocalDatabase;
import com.elrinex.sdk.database.OauthInfo;

public class OauthManager
{
    private DfthLocalDatabase mDatabase;
    private static OauthManager sInstance;

    public static void init(DfthLocalDatabase database){
        sInstance = new OauthManager(database);
    }

    public static void assertOauth(){
        if (!isOauthSuccess()) throw new DfthAuthException(getFailedString());
    }

    private static String getFailedString(){
        if (!isOauthSuccess()){
            // Checks run in order: missing info, then expiry; a null access token falls through to
            // the generic failure message.
            if (getOauthInfo() == null) return "未认证";
            if (isExprie()) return "认证过期";

            return "认证失败";
        }
        return "";
    }

    public static boolean isOauthSuccess(){
        if (!DfthConfig.getConfig().oauthConfig.oauth) return true;


        if (getOauthInfo() == null) return false;
        if (isExprie()) return false;
        if (getOauthInfo().getAccessToken() == null) return false;

        return true;
    }

    private static boolean isExprie(){

        if (!DfthConfig.getConfig().oauthConfig.expire) return false;

        // The stored expiry is compared with currentTimeMillis, so it is in epoch milliseconds.
        // mOauthInfo must be non-null here; both callers check getOauthInfo first.
        return System.currentTimeMillis() > sInstance.mOauthInfo.getExprieTime();
    }

    public static OauthInfo getOauthInfo() {
        return sInstance.mOauthInfo;
    }

    public static void updateOauthInfo(OauthInfo oauthInfo){
        if (oauthInfo == null) return;
        // Inserts when the database holds no row yet, otherwise updates it, so only one stored
        // record is kept.
        if (sInstance.mDatabase.getOAuthInfo() == null)
            sInstance.mDatabase.saveOauthInfo(oauthInfo);
        else
            sInstance.mDatabase.updateOAuthInfo(oauthInfo);


        // The cache is replaced only after the database write, so a null argument leaves both
        // untouched.
        sInstance.mOauthInfo = oauthInfo;
    }

    private OauthInfo mOauthInfo;

    private OauthManager(DfthLocalDatabase database){
        mDatabase = database;
        mOauthInfo = database.getOAuthInfo();
    }


}

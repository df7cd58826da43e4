/*
 * Stores one OAuth record as a table row: client id, code, access token, expiry time, user id and
 * org id, with getters and setters for every field except the client id.
 */
package com.elrinex.sdk.database;

import com.orm.annotation.Column;
import com.orm.annotation.Table;
import com.orm.annotation.Unique;

import java.io.Serializable;

@Table
public class OauthInfo implements Serializable{

    /**
     * Unique column, so there is one row per client id; it can be set only through the
     * five-argument constructor.
     */
    @Column(name = "appid")
    @Unique
    private String mClientId;

    @Column(name = "code")
    private String mCode;

    @Column(name = "accessToken")
    private String mAccessToken;

    @Column(name = "exprieTime")
    private long mExprieTime;

    @Column(name = "userId")
    private String mUserId;

    @Column(name = "orgId")
    private String mOrgId;

    /**
     * Empty constructor for the ORM, which builds rows reflectively.
     */
    public OauthInfo() {

    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getCode() {
        return mCode;
    }

    public long getExprieTime() {
        return mExprieTime;
    }

    public String getOrgId() {
        return mOrgId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public void setExprieTime(long mExprieTime) {
        this.mExprieTime = mExprieTime;
    }

    public void setOrgId(String mOrgId) {
        this.mOrgId = mOrgId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public String toString() {
        // Prints the client id, code and token; expiry, user and org id are left out.
        return String.format("appid=%s,code = %s,accessToken=%s",mClientId,mCode,mAccessToken);
    }

    /**
     * Does not set the access token; callers add it through setAccessToken.
     */
    public OauthInfo(String mClientId, String mCode, String mUserId, long mExprieTime, String mOrgId) {
        this.mClientId = mClientId;
        this.mCode = mCode;
        this.mUserId = mUserId;
        this.mExprieTime = mExprieTime;
        this.mOrgId = mOrgId;
    }
}

/*
 * Serves as the SDK's single entry point: one shared instance holds the config plus the network,
 * database, device-factory, storage and point objects. onInit must run first; it sets up the app
 * context, file root and logger, then builds those objects in a fixed order. oauth then makes a
 * two-step server exchange whose outcome goes to the caller's DfthSdkCallBack, and afterwards it
 * fetches server configuration on a new thread. The database, service and device-factory getters
 * call OauthManager.assertOauth before handing out their objects.
 */
package com.elrinex.sdk;

import android.content.Context;

import com.elrinex.database.DfthDatabase;
import com.elrinex.database.DfthDatabaseConfig;
import com.elrinex.sdk.Others.Utils.FileUtils;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.SdkApp;
import com.elrinex.sdk.bluetooth.Action;
import com.elrinex.sdk.database.DfthLocalDatabase;
import com.elrinex.sdk.database.RealLocalDatabase;
import com.elrinex.sdk.device.factory.DfthDeviceFactory;
import com.elrinex.sdk.device.factory.RealDfthDeviceFactory;
import com.elrinex.sdk.dispatch.DfthServiceCallBack;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.network.DfthNetwork;
import com.elrinex.sdk.network.DfthService;
import com.elrinex.sdk.network.OauthManager;
import com.elrinex.sdk.network.response.DfthServiceResult;
import com.elrinex.sdk.network.response.GetAccessTokenResponse;
import com.elrinex.sdk.network.response.OauthResponse;
import com.elrinex.sdk.permission.DfthPermissionException;
import com.elrinex.sdk.permission.DfthPermissionManager;
import com.elrinex.sdk.point.DfthPoint;
import com.elrinex.sdk.point.RealDfthPoint;
import com.elrinex.sdk.storage.DfthStorage;
import com.elrinex.sdk.storage.RealDfthStorage;

import io.reactivex.schedulers.Schedulers;

public class DfthSDKManager
{
    /**
     * Whichever of initWithConfig or getManager runs first under the class lock sets this; later
     * calls never replace it.
     */
    private static DfthSDKManager mManager = null;
    private static final String mSDKVersion = "1.0.1D";
    private DfthSDKConfig mConfig;
    private DfthNetwork mDfthNetwork;
    /**
     * Set by each oauth call and read by oauthUpdate, so only the most recent caller's callback
     * receives results.
     */
    private DfthSdkCallBack mSdkCallBack;
    private DfthLocalDatabase mDatabase;
    private DfthDeviceFactory mFactory;
    private DfthStorage mStorage;
    private DfthPoint mPoint;

    private DfthSDKManager(DfthSDKConfig config) {
        mConfig = config;
    }

    /**
     * Runs mDfthNetwork.getConfig on a newly created thread instead of the caller's; it is only
     * invoked after the access-token response arrives.
     */
    private void config() {
        DispatchUtils.performAsnycAction(new Action(0) {
            @Override
            protected void perform() {
                mDfthNetwork.getConfig();
            }
        }, Schedulers.newThread());
    }

    public static DfthSDKManager getManager() {
        synchronized (DfthSDKManager.class) {
            if (mManager == null) {
                // Uses the shared DfthSDKConfig instance, which holds whatever getConfig set
                // earlier, or only defaults if nothing did.
                mManager = new DfthSDKManager(DfthSDKConfig.getFormalConfig());
            }

            return mManager;
        }
    }

    /**
     * Relies on SdkApp already holding a context, so onInit calls it after SdkApp.init. The local
     * database is built with the configured client id, so setClientId must be applied before
     * onInit.
     */
    private void initDatabase() {
        DfthDatabaseConfig config = new DfthDatabaseConfig();
        config.setDbName(mConfig.getDBName()).setDbVersion(mConfig.getDBVersion
                ());
        DfthDatabase.init(SdkApp.getContext(), config);

        mDatabase = new RealLocalDatabase(mConfig.getClientId());
    }

    private void initDeviceFactory() {
        mFactory = new RealDfthDeviceFactory();
    }

    /**
     * The base URL is read once here through getNetBaseUrl, so a later setbaseUrl call on the
     * config does not reach this network object.
     */
    private void initNetwork() {
        DfthNetwork.Builder builder = new DfthNetwork.Builder();
        builder.setClientId(mConfig.getClientId())
                .setSecret(mConfig.getAppSecret())
                .setBaseUrl(mConfig.getNetBaseUrl());
        mDfthNetwork = builder.build();
    }

    /**
     * Passes OauthManager the database created in initDatabase, so this step must come after that
     * one.
     */
    private void initOauthManager() {
        OauthManager.init(mDatabase);
    }

    private void initPoint() {
        mPoint = new RealDfthPoint(mConfig.isPoint(),
                mConfig.getPointAppId(),
                mConfig.getPointChannelId());
    }

    private void initStorage() {
        mStorage = new RealDfthStorage();
    }

    /**
     * Takes effect only when no manager exists yet and config is non-null, so it must run before
     * the first getManager or the defaults-only config is used.
     */
    public static void initWithConfig(DfthSDKConfig config) {
        synchronized (DfthSDKManager.class) {
            if (mManager == null && config != null) {
                mManager = new DfthSDKManager(config);
            }
        }
    }

    /**
     * Success is judged from OauthManager's state, not from the server replies; even on success
     * the token passed on is null when no oauth info is stored.
     */
    private void oauthUpdate() {
        if (!OauthManager.isOauthSuccess()) {
            mSdkCallBack.onInitResponse(false, null);
            return;
        }

        String access_token = null;
        if (OauthManager.getOauthInfo() != null) {
            access_token = OauthManager.getOauthInfo()
                    .getAccessToken();
        }
        mSdkCallBack.onInitResponse(true, access_token);
    }

    /**
     * Reads from the network object, which onInit creates; before that, mDfthNetwork is null and
     * this call throws NullPointerException.
     */
    public String getClientId() {
        return mDfthNetwork.getClientId();
    }

    public DfthLocalDatabase getDatabase() {
        OauthManager.assertOauth();
        return mDatabase;
    }

    /**
     * 获取设备池.
     */
    public DfthDeviceFactory getDeviceFactory() throws DfthPermissionException {
        DfthPermissionManager.assertFactoryPermission();
        OauthManager.assertOauth();
        return this.mFactory;
    }

    /**
     * 获取服务集合
     */
    public DfthService getDfthService() {
        OauthManager.assertOauth();
        return mDfthNetwork.getService();
    }

    public DfthPoint getPoint() {
        return mPoint;
    }

    public String getSecretId() {
        return mDfthNetwork.getClientSecret();
    }

    public DfthStorage getStorage() {
        return mStorage;
    }

    public boolean isOauthSuccess() {
        return OauthManager.isOauthSuccess();
    }
    
    /**
     * 认证接口
     */
    public void oauth(DfthSdkCallBack cb) {
        // Stored before any request is sent so that oauthUpdate can reach it from either nested
        // callback.
        mSdkCallBack = cb;

        DfthService service = mDfthNetwork.getService();

        service.oauth()
                .asyncExecute(new DfthServiceCallBack<OauthResponse>() {
                    @Override
                    public void onResponse(DfthServiceResult<OauthResponse> result) {
                        // A non-zero result code skips the token request and reports whatever
                        // OauthManager currently records.
                        if (result.mResult != 0) {
                            oauthUpdate();
                            return;
                        }

                        // The code from the first reply is exchanged for an access token in a
                        // second request.
                        final String code = result.mData.getCode();
                        DfthService service = mDfthNetwork.getService();

                        service.getAccessToken(code)
                                .asyncExecute(new DfthServiceCallBack<GetAccessTokenResponse>() {
                                    @Override
                                    public void onResponse(DfthServiceResult<GetAccessTokenResponse> result) {
                                        // The token reply is not inspected here; oauthUpdate
                                        // decides from OauthManager, and config() runs whatever
                                        // the outcome.
                                        oauthUpdate();
                                        config();
                                    }
                                });
                    }
                });
    }

    /**
     * Only shuts down DfthDatabase and always returns 0; the other objects built by onInit stay
     * assigned.
     */
    public int onDestory() {
        DfthDatabase.terminate();

        return 0;
    }

    public void onInit(Context context) {
        // Setup runs only while SdkApp has no context, so later calls skip it. The order matters
        // because initDatabase uses SdkApp's context and initOauthManager uses the database that
        // initDatabase creates.
        if (SdkApp.getContext() == null) {
            SdkApp.init(context);
            // The file root comes from the package name, not from the config's rootPath.
            FileUtils.setRootPath(context.getPackageName());
            Logger.init(mConfig
                    .getLogTag())
                    .enable(mConfig.isDebugEnable())
                    .logLevel(mConfig.getLogLevel())
                    .enableLogToFile(mConfig.getLog2FileLevel(),
                            FileUtils.LOG_PATH);

            initDatabase();

            initNetwork();

            initOauthManager();

            initDeviceFactory();

            initStorage();

            initPoint();
        }
        
        // Logged on every call, whether or not setup ran.
        Logger.e("初始化SDK-->" + context.getPackageName());
    }

    /**
     * 获取机构ID
     */
    public String organizationId() {
        // Returns null when OauthManager holds no oauth info.
        return OauthManager.getOauthInfo() != null ? OauthManager.getOauthInfo().getOrgId() : null;
    }
    
    /**
     * 获取SDK版本号
     */
    public String getSDKVersion() {
    	return mSDKVersion;
    }
}

/*
 * Provides one shared helper that posts JSON requests through IWithdrawalApi for the authorization
 * signature and for saving the withdrawal password with identity data. Both calls start from the
 * default user map and apply the SchedulersCompat I/O schedulers. FRespResultFunc unwraps the
 * FRespBaseEntity reply, and HttpResultFunc unwraps the BaseEntity one.
 */
package com.ixrarel.user.business.api.wallet;

import com.norravex.base.entity.HttpResultFunc;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.kits.utils.Md5Utils;
import com.norravex.net.RetrofitManager;
import com.beltavel.commonlib.net.result.FRespResultFunc;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.wallet.ben.alipayInfo;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawalApiHelper {
    /**
     * The instance is built on the first getInstance call, through holder-class initialization.
     */
    private static class WithdrawalApiHelperHolder {
        private static final WithdrawalApiHelper instance = new WithdrawalApiHelper();
    }

    public static WithdrawalApiHelper getInstance() {
        return WithdrawalApiHelperHolder.instance;
    }

    private IWithdrawalApi api;

    private WithdrawalApiHelper() {
        api = RetrofitManager.getInstance().build(IWithdrawalApi.class);
    }

    private static HashMap<String, Object> getDefaultMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("longitude", UserInfoConfig.instance().getLatLongit().longit);
        map.put("latitude", UserInfoConfig.instance().getLatLongit().lat);
        map.put("token", UserInfoConfig.instance().getToken());
        map.put("langType", 0);
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("userType", 3);
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("client", "user");
        return map;
    }

    /**
     * postJSON
     */
    public static RequestBody getRequestBody(HashMap<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), BaseApp.mGson.toJson(map));
    }

    /**
     * 获取授权名和授权签名
     *
     * @return 业务model
     */
    public Observable<alipayInfo> getAuthorizedSignature() {
        // Sends only the default user fields; the result function must match the FRespBaseEntity
        // wrapper declared in IWithdrawalApi.
        HashMap<String, Object> map = getDefaultMap();
        return api.getAuthorizedSignature(getRequestBody(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new FRespResultFunc<>());
    }

    /**
     * 保存提现密码和身份信息
     *
     * @return 业务model
     */
    public Observable<Object> savePasswordAndIdCard(String password,String code,String phone,String idCard,int type) {
        // The phone number is sent as loginName and is also passed to Md5Utils together with the
        // password. Only the resulting digest goes out, under withdrawalPassword; the plain
        // password is never put in the map. The type value is passed through unchanged.
        HashMap<String, Object> map = getDefaultMap();
        map.put("code", code);
        map.put("loginName", phone);
        map.put("idcard", idCard);
        map.put("type", type);
        map.put("withdrawalPassword", Md5Utils.getMD5String(phone,password));
        return api.savePasswordAndIdCard(getRequestBody(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

}

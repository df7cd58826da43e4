/*
 * Provides one shared helper that posts JSON requests to the wallet account endpoint of
 * IWalletApi. Each call starts from a fresh map of the user's token, id and stored location, then
 * adds the paging and date fields. The map becomes a JSON body, and the BaseEntity reply is
 * unwrapped to a WalletAccountBean by HttpResultFunc after the SchedulersCompat I/O schedulers are
 * applied.
 */
package com.ixrarel.user.business.api.wallet;

import com.norravex.base.entity.HttpResultFunc;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.wallet.ben.WalletAccountBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WalletApiHelper {
    /**
     * The JVM initializes this holder class, and so builds the single instance, on the first
     * getInstance call; class initialization runs only once, even across threads.
     */
    private static class WalletApiHelperHolder {
        private static final WalletApiHelper instance = new WalletApiHelper();
    }

    public static WalletApiHelper getInstance() {
        return WalletApiHelperHolder.instance;
    }

    private IWalletApi api;

    private WalletApiHelper() {
        api = RetrofitManager.getInstance().build(IWalletApi.class);
    }

    /**
     * Holds the same default fields as the reservation helper. A new map per call means each
     * request reads the current token and location.
     */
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
     * 获取账户信息
     *
     * @param date      账单日期
     * @param pageSize  每页数量
     * @param pageIndex 分页页码
     * @return 账户信息model
     */
    public Observable<WalletAccountBean> getAccountInfo(String date, int pageSize, int pageIndex) {
        // The paging and date keys are added on top of the defaults; userId is set from the same
        // source the defaults use.
        HashMap<String, Object> map = getDefaultMap();
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("date", date);
        return api.getAccountInfo(getRequestBody(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取账户信息
     *
     * @return 账户信息model
     */
    public Observable<WalletAccountBean> requestDefaultAccountInfo() {
        // Uses the same endpoint as getAccountInfo with fixed arguments: page 1, one entry per
        // page and an empty date.
        HashMap<String, Object> map = getDefaultMap();
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("pageIndex", 1);
        map.put("pageSize", 1);
        map.put("date", "");
        return api.getAccountInfo(getRequestBody(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

}

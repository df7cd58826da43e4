/*
 * Keeps the signed-in user's profile, a last known location and a few session values in one lazily
 * created singleton. The user and location are stored as Gson JSON through PreferencesUtil and
 * read back from there whenever memory holds none. saveUser and getUserInfo pass the user to
 * HealthDataInjector, and saveUser also posts a login event. logout disconnects the current ECG
 * device, clears the ECG preferences, the in-memory and stored user, and the RongIM session;
 * doLogout adds the screen steps for a forced sign-out. Hospital level and facility property codes
 * are also mapped to display labels.
 */
package com.ixrarel.user.business.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obrofen.ecg.sdk.DeviceStateClass;
import com.obrofen.ecg.sdk.EcgDevice;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.ApiException;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.Md5Utils;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.LogoffDialog;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.bean.LatLongitBean;
import com.ixrarel.user.business.synwingecg.utils.DeviceManager;
import com.ixrarel.user.business.synwingecg.utils.ECGPreferences;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

/**
 * 用户信息配置 存储
 */

public class UserInfoConfig {

    public long openTime = 0;
    /**
     * Created on the first instance() call, which then loads any stored user; userInfo and
     * longitBean are static, so every instance shares them.
     */
    private static UserInfoConfig mInstance;
    private static UserInfoBean userInfo;
    /**
     * getHospitalId never reads this public field; it returns the stored user's hospital id
     * instead.
     */
    public Long hospitalId;
    private String mAddress = "";
    /**
     * Preference keys under which the user and the location are stored as JSON.
     */
    private static final String user_data = "user_data";
    private static final String lat_longit = "lat_longit";

    private static LatLongitBean longitBean;

    private UIConversation kfUIConversation;
    private UIConversation sysUIConversation;

    private UserInfoConfig() {
    }


    /**
     * Requires a loaded user; passes the login name and the same literal that isSetPwd treats as
     * no password to Md5Utils.
     */
    private String getDefaultPwd() {
        return Md5Utils.getMD5String(userInfo.loginName, "123456");
    }

    /**
     * mInstance is assigned before getUserInfo runs, so the instance() call nested inside
     * getUserInfo returns this object instead of building another.
     */
    public static UserInfoConfig instance() {
        if (mInstance == null) {
            mInstance = new UserInfoConfig();
            mInstance.getUserInfo();
        }
        return mInstance;
    }


    private boolean isCertity() {
        if (userInfo == null) return false;
        return userInfo.isCertity();
    }

    public void clearPassWord(Context context) {
        PreferencesUtil.clear(context);
    }

    /**
     * The device and session are torn down first, then every activity except MainActivity is
     * closed, then an ApiException with code 501 is posted on the event bus. The toast appears
     * only when LogoffDialog.showDialog returns false.
     */
    public void doLogout() {
        ProgressDialogUtil.closeProgressDialog();
        logout();
        AppManager.getInstance().finishAllExceptActivity(MainActivity.class);
        EventBusUtils.post(new ApiException("501", "用户账户在其他设备登录!"));

        if (!LogoffDialog.showDialog(UserApp.getApp())) {
            ToastUtil.showMessage("用户账户在其他设备登录");
        }
    }

    public String getAddress() {
        return mAddress;
    }

    public Long getHospitalId() {
        // Returns null, and getId returns 0, when no user is held in memory or stored in
        // preferences.
        return getUserInfo() == null ? null : getUserInfo().getHospitalId();
    }

    public long getId() {
        return (getUserInfo() == null) ? 0 : getUserInfo().id;
    }

    public UIConversation getKfUIConversation() {
        return kfUIConversation;
    }

    /**
     * Example: memory holds lat 31.2 and longit 0. That counts as invalid, so the stored JSON is
     * parsed again, and a blank store gives a LatLongitBean from its no-argument constructor. In
     * that case the returned object replaces the one handed out earlier.
     */
    public LatLongitBean getLatLongit() {
        if (longitBean == null) {
            // 第一次来还没缓存的
            String json = PreferencesUtil.getString(UserApp.getApp(), lat_longit, "");
            if (!CustomTextUtils.isBlank(json)) {
                longitBean = BaseApp.mGson.fromJson(json, LatLongitBean.class);
            }else {
                longitBean = new LatLongitBean();
            }
        }else if (longitBean.lat == 0 || longitBean.longit == 0){
            // 内存中坐标无效时从缓存重新读取
            String json = PreferencesUtil.getString(UserApp.getApp(), lat_longit, "");
            if (!CustomTextUtils.isBlank(json)) {
                longitBean = BaseApp.mGson.fromJson(json, LatLongitBean.class);
            }else {
                longitBean = new LatLongitBean();
            }
        }
        return longitBean;
    }

    public long getOpenTime() {
        return openTime;
    }

    public String getPassWord() {
        return PreferencesUtil.getString(BaseApp.getApp(), "passWord" );
    }

    public UIConversation getSysUIConversation() {
        return sysUIConversation;
    }

    /**
     * Returns an empty string, never null, when no user is loaded or the user has no token.
     */
    public String getToken() {
        if (getUserInfo() != null && getUserInfo().getToken() != null) {
            return getUserInfo().getToken();
        }
        return "";
    }

    /**
     * The stored JSON is read only while the static field is null. A blank store leaves it null,
     * and isLogin reads that as signed out.
     */
    public UserInfoBean getUserInfo() {
        if (userInfo == null) {
            String json = PreferencesUtil.getString(UserApp.getApp(), user_data, "");
            if (!CustomTextUtils.isBlank(json)) {
                userInfo = BaseApp.mGson.fromJson(json, UserInfoBean.class);
                HealthDataInjector.getInstance().setLoginUser(UserInfoConfig.instance().getUserInfo());
            }
        }
        return userInfo;
    }

    private boolean iscanDrawOverlays = false;

    public boolean isIscanDrawOverlays() {
        return iscanDrawOverlays;
    }

    public boolean isLogin() {
        return !(getUserInfo() == null);
    }

    /**
     * True only for a loaded user whose stored password is non-empty and is not the literal
     * 123456. getUserInfo runs first, so the direct field reads that follow see the loaded user.
     */
    public boolean isSetPwd() {
        return getUserInfo() != null
                && !TextUtils.isEmpty(userInfo.getPassword())
                && (!userInfo.getPassword().equals("123456"));
    }

    /**
     * Recording is stopped before the device is disconnected. The stored JSON is blanked along
     * with the field, so a later getUserInfo cannot restore the user.
     */
    public void logout() {
        EcgDevice device = DeviceManager.getInstance().getCurrentDevice();
        if (device != null){
            Log.e("loginOut","currentDevice != null");
            if (device.getState().getStateClass() == DeviceStateClass.Recording){
                device.stopRecord();
            }
            device.disconnect();
        }
        ECGPreferences.clear();
        userInfo = null;
        PreferencesUtil.putString(UserApp.getApp(), user_data, "");
        HealthDataInjector.getInstance().clearData();
        RongIM.getInstance().logout();
    }

    public void saveAddress(String address) {
        mAddress = address;

    }

    /**
     * Saves the new pair, then updates any existing in-memory bean in place. A bean already
     * returned by getLatLongit therefore sees the new values.
     */
    public void saveLat(double lat, double longit) {
        LatLongitBean bean = new LatLongitBean(lat, longit);
        PreferencesUtil.putString(BaseApp.getApp(), lat_longit, BaseApp.mGson.toJson(bean));
        if (longitBean == null){
            longitBean = new LatLongitBean();
        }
        longitBean.lat = lat;
        longitBean.longit = longit;
    }

    /**
     * The JSON is stored before the field is set. The user then goes to HealthDataInjector and
     * UserInfoEvent.LOGIN is posted, so event receivers find the user already saved.
     */
    public void saveUser(UserInfoBean user) {
        PreferencesUtil.putString(BaseApp.getApp(), user_data, BaseApp.mGson.toJson(user));
        userInfo = user;
        HealthDataInjector.getInstance().setLoginUser(UserInfoConfig.instance().getUserInfo());

        EventBusUtils.post(UserInfoEvent.LOGIN);
    }

    public void setIscanDrawOverlays(boolean iscanDrawOverlays) {
        this.iscanDrawOverlays = iscanDrawOverlays;
    }

    public void setKfUIConversation(UIConversation kfUIConversation) {
        this.kfUIConversation = kfUIConversation;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setPassword(String passWord) {
        PreferencesUtil.putString(BaseApp.getApp(), "passWord",passWord);
    }

    public void setSysUIConversation(UIConversation sysUIConversation) {
        this.sysUIConversation = sysUIConversation;
    }

    /**
     * The id is narrowed to int before matching. Codes 1 to 11, 20 and 99 have their own labels.
     * 999 falls through into default, so it and any other value, such as 12, get the default
     * label.
     */
    public String getHospitalLeavel(long id) {
        String text;
        switch ((int) id) {
            case 1:
                text = "三甲医院";
                break;
            case 2:
                text = "三乙医院";
                break;
            case 3:
                text = "三级丙等";
                break;
            case 4:
                text = "三级丁等";
                break;
            case 5:
                text = "二级甲等";
                break;
            case 6:
                text = "二级乙等";
                break;
            case 7:
                text = "二级丙等";
                break;
            case 8:
                text = "二级丁等";
                break;
            case 9:
                text = "一级甲等";
                break;
            case 10:
                text = "一级乙等";
                break;
            case 11:
                text = "一级丙等";
                break;
            case 20:
                text = "诊所";
                break;
            case 99:
                text = "药店";
                break;
            case 999:
                text = "其他";
                default:
                    text = "其他";
                break;
        }
        return text;
    }



    /**
     * 返回设施属性
     */
    public String getProperty(long id) {
        // Codes 1 and 2 have their own labels; every other id, including 0 and negatives, gets the
        // fallback label.
        String text;
        if(id == 1){
            text = "综合医院";
        }else if (id == 2){
            text = "专科医院";
        }else {
            text = "其他";
        }
        return text;
    }

}

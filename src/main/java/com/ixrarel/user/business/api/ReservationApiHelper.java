/*
 * Builds and sends the user app's reservation requests. Each public method starts from a fresh map
 * holding the signed-in user's token, id and stored location, then adds its own fields. It
 * serializes the map to a JSON body and posts it through the Retrofit-built IReservationApi
 * service. The returned Observable is composed with the SchedulersCompat I/O schedulers and mapped
 * by HttpResultFunc or HttpResultFuncList into the typed bean or list the caller subscribes to.
 * The location lookups share one rule for a ChangeAddressBean: when a district id is present, it
 * is sent and both coordinates are set to zero.
 */
package com.ixrarel.user.business.api;

import android.text.TextUtils;

import com.norravex.base.entity.HttpResultFunc;
import com.norravex.base.entity.HttpResultFuncList;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.bean.AppointDetailBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.DoctorConditionBean;
import com.ixrarel.user.business.mine.bean.HealthMapDiseaseBean;
import com.ixrarel.user.business.yuyue.bean.AlreadyReservationBean;
import com.ixrarel.user.business.yuyue.bean.AppointmentDiseaseBean;
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean;
import com.ixrarel.user.business.yuyue.bean.HospitalDtoBean;
import com.ixrarel.user.business.yuyue.bean.InStoreBenefitsBean;
import com.ixrarel.user.business.yuyue.bean.SignReservationStoreBean;
import com.ixrarel.user.business.yuyue.bean.ToShopTimeBean;
import com.ixrarel.user.business.yuyue.bean.YaoYueStoreBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Single-element enum, so the one INSTANCE and its Retrofit service are created only once, when
 * the enum class is first used.
 */
public enum ReservationApiHelper {
    INSTANCE;

    /**
     * Retrofit proxy for the reservation endpoints; it is set only in the constructor and shared
     * by every request method.
     */
    IReservationApi mReservationApi;

    ReservationApiHelper() {
        mReservationApi = RetrofitManager.getInstance().build(IReservationApi.class);
    }

    /**
     * Creates a new map on each call, so the token, user id and location are read at request time.
     * Each request can add or overwrite keys without affecting another. A later put under the same
     * key, such as longitude or latitude, replaces the default value.
     */
    private static HashMap<String, Object> getDefaultMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("longitude", UserInfoConfig.instance().getLatLongit().longit);
        map.put("latitude", UserInfoConfig.instance().getLatLongit().lat);
        map.put("token", UserInfoConfig.instance().getToken());
        map.put("langType",0);
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("userType", 3);
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("client", "user");
        return map;
    }

    /**
     * Serializes the map with the app-wide Gson instance and labels the body as UTF-8 JSON; the
     * wallet helpers build their bodies the same way.
     */
    public static RequestBody getRequestBody(HashMap<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), BaseApp.mGson.toJson(map));
    }

    public Observable<ArrayList<HealthMapDiseaseBean>> getHealthMapDiseaseList() {
        HashMap<String, Object> map = getDefaultMap();
        return mReservationApi.getHealthMapDiseaseList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * Adds the id, then applies the location rule. With a null bean, the stored user coordinates
     * stay. A bean whose district id is null or empty supplies its own longitude and latitude. A
     * bean with a district id sends that id and overwrites both coordinates with 0. For example,
     * districtId empty with longitude 116.4 sends 116.4, while any non-empty districtId sends 0
     * and 0.
     */
    public Observable<ArrayList<HospitalDtoBean>> getAppointmentSiteList(String id, ChangeAddressBean bean) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        if (null != bean) {
            if (TextUtils.isEmpty(bean.getDistrictId())) {
                map.put("longitude", bean.getLongitude());
                map.put("latitude", bean.getLatitude());
            } else {
                map.put("districtId", bean.getDistrictId());
                map.put("longitude", 0);
                map.put("latitude", 0);
            }
        }
        return mReservationApi.getAppointmentSiteList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * Same request shape and location rule as getAppointmentSiteList, posted to the
     * getBeforeAppointmentSiteList endpoint instead.
     */
    public Observable<ArrayList<HospitalDtoBean>> getBeforeAppointmentSiteList(String id, ChangeAddressBean bean) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        if (null != bean) {
            if (TextUtils.isEmpty(bean.getDistrictId())) {
                map.put("longitude", bean.getLongitude());
                map.put("latitude", bean.getLatitude());
            } else {
                map.put("districtId", bean.getDistrictId());
                map.put("longitude", 0);
                map.put("latitude", 0);
            }
        }
        return mReservationApi.getBeforeAppointmentSiteList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * Sends the area and address text together with the defaults; the reply is a
     * ChangeAddressBean, the same type the site and list lookups accept.
     */
    public Observable<ChangeAddressBean> getLongitudeAndLatitude(String area, String address) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("area", area);
        map.put("address", address);
        return mReservationApi.getLongitudeAndLatitude(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * Same location rule as getAppointmentSiteList, but no id is added to the map.
     */
    public Observable<ArrayList<SignReservationStoreBean>> getAppointmentList(ChangeAddressBean bean) {
        HashMap<String, Object> map = getDefaultMap();
        if (null != bean) {
            if (TextUtils.isEmpty(bean.getDistrictId())) {
                map.put("longitude", bean.getLongitude());
                map.put("latitude", bean.getLatitude());
            } else {
                map.put("districtId", bean.getDistrictId());
                map.put("longitude", 0);
                map.put("latitude", 0);
            }
        }
        return mReservationApi.getAppointmentList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * Same as getAppointmentList except for the endpoint and the YaoYueStoreBean element type of
     * the result list.
     */
    public Observable<ArrayList<YaoYueStoreBean>> getBeforeAppointmentList(ChangeAddressBean bean) {
        HashMap<String, Object> map = getDefaultMap();
        if (null != bean) {
            if (TextUtils.isEmpty(bean.getDistrictId())) {
                map.put("longitude", bean.getLongitude());
                map.put("latitude", bean.getLatitude());
            } else {
                map.put("districtId", bean.getDistrictId());
                map.put("longitude", 0);
                map.put("latitude", 0);
            }
        }
        return mReservationApi.getBeforeAppointmentList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * The id is sent as a long under the key id, and the reply is a list of DoctorConditionBean.
     */
    public Observable<ArrayList<DoctorConditionBean>> getChildrenArea(long id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        return mReservationApi.getChildrenArea(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList());
    }

    /**
     * The string id goes under the key appointmentId rather than id.
     */
    public Observable<ArrayList<AppointmentDiseaseBean>> getAppointmentDiseaseList(String id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("appointmentId", id);
        return mReservationApi.getAppointmentDiseaseList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList());
    }

    /**
     * The page size is fixed at 20, and pageIndex is passed through as given, so the caller
     * chooses the page and its numbering base.
     */
    public Observable<ArrayList<AlreadyReservationBean>> getAppointedPage(int pageIndex) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 20);
        return mReservationApi.getAppointedPage(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList());
    }

    /**
     * actid is sent under the key notifyNum, and the reply is a single AppointDetailBean.
     */
    public Observable<AppointDetailBean> getSignNotify(int actid) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("notifyNum", actid);
        return mReservationApi.getSignNotify(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc());
    }

    /**
     * Both boxed ids are added as given, and the reply is a single ToShopTimeBean.
     */
    public Observable<ToShopTimeBean> getActivityHospitalDateForUser(Integer activityId, Integer hospitalId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("activityId", activityId);
        map.put("hospitalId", hospitalId);
        return mReservationApi.getActivityHospitalDateForUser(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc());
    }

    /**
     * Sends id under notifyNum to the getAppointmentNotify endpoint and maps the reply to a
     * Boolean.
     */
    public Observable<Boolean> getDoctorStudioByDisease(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("notifyNum", id);
        return mReservationApi.getAppointmentNotify(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc());
    }

    /**
     * Posts only the default fields; the mapped result is typed as Object.
     */
    public Observable<Object> autoAppointment() {
        HashMap<String, Object> map = getDefaultMap();
        return mReservationApi.autoAppointment(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc());
    }

    /**
     * activityId is sent as a string here, while getActivityHospitalDateForUser sends it as an
     * Integer.
     */
    public Observable<ArrayList<InStoreBenefitsBean>> getUserInviolableRightList(String activityId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("activityId", activityId);
        return mReservationApi.getUserInviolableRightList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList());
    }

}

/*
 * Builds the JSON POST requests the app sends to its backend and returns them as RxJava streams,
 * all through one Retrofit interface, IHomeApi, held by the enum singleton INSTANCE. Nearly every
 * public method follows the same path. getDefaultMap makes a fresh map holding the logged-in
 * user's location, token and ids from UserInfoConfig, the method adds its own keys, and
 * getRequestBody turns the map into a JSON body. The matching IHomeApi call is then composed with
 * SchedulersCompat.applyIoSchedulers. Many methods then map the response with HttpResultFunc or
 * HttpResultFuncList so the caller gets the payload type, while others return the BaseEntity or
 * BaseListEntity wrapper as received. The defaults are read when each method is called, and a few
 * methods (callRecord, getHouseMember, getDeviceDataByMemberId) build their own map and send none
 * of them, while getHotServ returns an OkHttp Request instead of an Observable.
 */
package com.ixrarel.user.business.api;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.entity.BaseEntity;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.base.entity.HttpResultFunc;
import com.norravex.base.entity.HttpResultFuncList;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.business.health.userconfig.CreateListBean;
import com.norravex.business.health.userconfig.HealthHouserMainEntity;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.entity.BodyFatBean;
import com.norravex.entity.DepartmentBean;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.DiseaseTagBean;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.DoctorStudioBean;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.FollowUpTypeBean;
import com.norravex.entity.HomeBanner;
import com.norravex.entity.HospitalBean;
import com.norravex.entity.HotRandPacEntity;
import com.norravex.entity.MeasureResultEntity;
import com.norravex.entity.MemberBean;
import com.norravex.entity.Pharmacy;
import com.norravex.entity.ServicePacketTypeFragmentEntity;
import com.norravex.entity.StudioBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.entity.WelfareStateEntity;
import com.norravex.http.Handler_Http;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.kits.utils.Md5Utils;
import com.norravex.kits.utils.ReadMapUtils;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.UserSwitchConfigBean;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.bean.CanEndingBean;
import com.ixrarel.user.bean.CheckOrderBean;
import com.ixrarel.user.bean.CheckUpdateBean;
import com.ixrarel.user.bean.ConnectInfo;
import com.ixrarel.user.bean.OrderDetalisInfo;
import com.ixrarel.user.bean.ServiceTelBean;
import com.ixrarel.user.bean.YaoYueBean;
import com.ixrarel.user.bean.selectDetailBean;
import com.ixrarel.user.bean.video.TestVideoBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.entity.HomeAllServiceEntity;
import com.ixrarel.user.business.entity.HomeSearchEntity;
import com.ixrarel.user.business.health.testfragment.bean.BloodKetoneBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodOxygenBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodPressureBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodSugarBean;
import com.ixrarel.user.business.health.testfragment.bean.CholesterolBean;
import com.ixrarel.user.business.health.testfragment.bean.ECGBean;
import com.ixrarel.user.business.health.testfragment.bean.ExerciseBean;
import com.ixrarel.user.business.health.testfragment.bean.FourAndOneBean;
import com.ixrarel.user.business.health.testfragment.bean.GetExerciseBean;
import com.ixrarel.user.business.health.testfragment.bean.HeartRateBean;
import com.ixrarel.user.business.health.testfragment.bean.PulmonaryFuncBean;
import com.ixrarel.user.business.health.testfragment.bean.UricAcidBean;
import com.ixrarel.user.business.health.testfragment.bean.UrineRoutineBean;
import com.ixrarel.user.business.health.testfragment.bean.WeightNewBean;
import com.ixrarel.user.business.home.WdStudioInfo;
import com.ixrarel.user.business.home.ask.bean.AppointmentBean;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos;
import com.ixrarel.user.business.home.ask.bean.PayInfo;
import com.ixrarel.user.business.home.bean.HealthBean;
import com.ixrarel.user.business.home.bean.MonthUserInfo;
import com.ixrarel.user.business.home.bean.PresBean;
import com.ixrarel.user.business.home.bean.UpPresInfo;
import com.ixrarel.user.business.home.bean.UserScanerInfo;
import com.ixrarel.user.business.home.bean.WdInfo;
import com.ixrarel.user.business.home.interr.bean.InterrBean;
import com.ixrarel.user.business.home.pres.bean.SelectDoctorInfo;
import com.ixrarel.user.business.mine.bean.AllBean;
import com.ixrarel.user.business.mine.bean.AllBean2;
import com.ixrarel.user.business.mine.bean.BaseBean;
import com.ixrarel.user.business.mine.bean.BloodSugarListBean;
import com.ixrarel.user.business.mine.bean.BodyFatListBean;
import com.ixrarel.user.business.mine.bean.CollectBean;
import com.ixrarel.user.business.mine.bean.DetectPresBean;
import com.ixrarel.user.business.mine.bean.DrugsBean;
import com.ixrarel.user.business.mine.bean.ElectronicsListBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.FourAndOneListBean;
import com.ixrarel.user.business.mine.bean.HealthyBean;
import com.ixrarel.user.business.mine.bean.HospBean;
import com.ixrarel.user.business.mine.bean.PatientBean;
import com.ixrarel.user.business.mine.bean.PrescriptionBean;
import com.ixrarel.user.business.mine.bean.RePortBean;
import com.ixrarel.user.business.mine.bean.ReceivingPartyBean;
import com.ixrarel.user.business.mine.bean.RecordInfo;
import com.ixrarel.user.business.mine.bean.RegistrationBean;
import com.ixrarel.user.business.mine.bean.TestBean;
import com.ixrarel.user.business.mine.bean.TestPresBean;
import com.ixrarel.user.business.mine.bean.ThreeAndOneListBean;
import com.ixrarel.user.business.mine.bean.UrineRoutineListBean;
import com.ixrarel.user.business.mine.bean.VCardBean;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;
import com.ixrarel.user.business.servicepacket.bean.TitleInfo;
import com.ixrarel.user.business.shop.bean.AddAdressInfo;
import com.ixrarel.user.business.shop.bean.AddShopOrder;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.business.shop.bean.AliPayInfo;
import com.ixrarel.user.business.shop.bean.CancelOrder;
import com.ixrarel.user.business.shop.bean.GoodsDetalisInfo;
import com.ixrarel.user.business.shop.bean.GoodsInfos;
import com.ixrarel.user.business.shop.bean.ShopCarInfo;
import com.ixrarel.user.business.shop.bean.ShopCarItemInfo;
import com.ixrarel.user.business.shop.bean.ShopOrderInfo;
import com.ixrarel.user.business.shop.bean.WXPayBean;
import com.yuki.library.timeselector.utils.TextUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * An enum with one constant, so the JVM creates exactly one instance when the class is first
 * initialized, with no extra locking; every instance method runs against that instance's mHomeApi.
 */
public enum HomeApiHelper {
    INSTANCE;
    /**
     * Retrofit-generated proxy for IHomeApi, built once in the constructor and shared by every
     * instance method, so each endpoint here uses the same base URL and client setup.
     */
    IHomeApi mHomeApi;

    /**
     * Runs once, when INSTANCE is created; because the base URL and client come from
     * RetrofitManager at that moment, a change made there later does not reach this proxy.
     */
    HomeApiHelper() {
        mHomeApi = RetrofitManager.getInstance().build(IHomeApi.class);
    }

    /**
     * Returns a new HashMap on every call, so each method can add or overwrite keys without
     * touching any other request. The values are read from UserInfoConfig right now, when the
     * request method runs, not when the returned Observable is later subscribed. loginId and
     * userId both carry the same user id; langType 0, userType 3 and client "user" are fixed.
     * getLatLongit() is called once per coordinate.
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
     * Serializes the whole map with the shared BaseApp.mGson into a UTF-8 JSON body, so the map's
     * keys become top-level JSON fields. Lists and nested maps in the values come out as nested
     * JSON arrays and objects, and a String value comes out as a quoted JSON string.
     */
    public static RequestBody getRequestBody(HashMap<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), BaseApp.mGson.toJson(map));
    }

    /**
     * 热门随访包
     * 注意：versionType 只写入了一个临时的参数表，请求本身不带参数
     *
     * @param versionType
     * @return
     */
   public static Request getHotServ(int versionType) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("versionType", versionType);
        // Unlike the Observable methods below, this hands back an OkHttp Request, and the caller
        // is responsible for executing it. The URL joins RetrofitManager.getBaseUrl() and the path
        // by plain string concatenation, so the base URL has to end in a slash for the path to
        // attach correctly.
        return Handler_Http.getJsonRequest(RetrofitManager.getBaseUrl() + "cat/servp/getHotServp", "热门随访包", null);
    }



    /**
     * 关注 / 取消关注医生
     *
     * @param doctorId
     * @param focus    true 关注，false 取消关注
     * @return
     */
    public Observable<DoctorEntity> focusDoctor(long doctorId, boolean focus) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("doctorId", doctorId);
        // The flag chooses the endpoint, not a body field. true calls focusDoctor and false calls
        // cancelFocusDoctor, both with the same body holding doctorId, and in both cases the
        // response is mapped to a DoctorEntity.
        if (focus)
            return mHomeApi.focusDoctor(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                    .map(new HttpResultFunc<DoctorEntity>());
        else return mHomeApi.cancelFocusDoctor(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<DoctorEntity>());
    }

    /**
     * 查询分类
     *
     * @return
     */
    public Observable<ArrayList<HealthBean>> selectPageAll() {
        HashMap<String, Object> map = getDefaultMap();
        // type 1 and a pageSize of 1000 ask for the categories as one large page. No pageIndex is
        // sent, and nothing here fetches further pages.
        map.put("type", 1);
        map.put("pageSize", 1000);
        // The debug logs in this class serialize the map with a fresh Gson, not BaseApp.mGson, so
        // a log line can differ from the JSON actually sent if mGson is configured differently.
        Log.e("selectPageAll", new Gson().toJson(map));
        // Here map runs before compose, the reverse of most methods in this class. If
        // applyIoSchedulers switches the thread that downstream work runs on, the conversion here
        // runs on a different thread than in the compose-then-map methods.
        return mHomeApi.selectPageAll(getRequestBody(map)).map(new HttpResultFuncList<HealthBean>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 获取用户开关配置
     *
     * @return
     */
    public Observable<UserSwitchConfigBean> getUserSwitchConfig() {
        // Sends only the default fields, so the token and ids from getDefaultMap are the only user
        // context in this request.
        HashMap<String, Object> map = getDefaultMap();
        return mHomeApi.getUserSwitchConfig(getRequestBody(map))
                .map(new HttpResultFunc<UserSwitchConfigBean>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 添加地址
     *
     * @param area
     * @param name
     * @param detail
     * @param telePhone
     * @param isDefault
     * @param id
     * @return
     */
    public Observable<AddAdressInfo> addLocation(String area, String name, String detail, String telePhone, int isDefault, String id) {
        // All six fields are put unconditionally, even when empty. id is a String here, while
        // deleteLocation takes an int id for the same address record.
        HashMap<String, Object> map = getDefaultMap();
        map.put("area", area);
        map.put("name", name);
        map.put("detail", detail);
        map.put("telePhone", telePhone);
        map.put("isDefault", isDefault);
        map.put("id", id);
        return mHomeApi.addLocation(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<AddAdressInfo>());
    }

    /**
     * 地址列表
     *
     * @return
     */
    public Observable<ArrayList<AddressInfo>> getAddressList() {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        return mHomeApi.getAddressList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<AddressInfo>>());
    }

    /**
     * 热门服务包
     *
     * @param hospitalId
     * @return
     */
    public Observable<ArrayList<HotRandPacEntity>> getHotService(Long hospitalId) {
        HashMap<String, Object> map = getDefaultMap();
        // versionType is fixed at 1 here, whereas getHotServ takes it as an argument. hospitalId
        // is a boxed Long, so a null argument is stored as a null map value rather than failing.
        map.put("versionType", 1);
        map.put("hospitalId", hospitalId);
        return mHomeApi.getHotService(getRequestBody(map)).map(new HttpResultFuncList<HotRandPacEntity>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 删除地址
     *
     * @param id
     * @return
     */
    public Observable<BaseEntity<Object>> deleteLocation(int id) {
        // Returns the BaseEntity wrapper with no map step, so the caller reads the server's
        // wrapper directly rather than a converted payload. delAPP and deleteVisitCard below do
        // the same.
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        return mHomeApi.deleteLocation(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    public Observable<BaseEntity<Object>> delAPP(int id) {
        // Same body shape as deleteLocation and deleteVisitCard, just the default fields plus id,
        // but sent to the delAPP endpoint.
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        return mHomeApi.delAPP(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 删除就诊卡
     *
     * @param id
     * @return
     */
    public Observable<BaseEntity<Object>> deleteVisitCard(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        return mHomeApi.deleteVisitCard(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 取消订单
     *
     * @param id
     * @return
     */
    public Observable<BaseEntity<CancelOrder>> cancelGoodsOrder(int id) {
        // Returns BaseEntity<CancelOrder> without a map step, so the caller takes the CancelOrder
        // payload out of the wrapper itself.
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("id", id);
        Log.e("cancelGoodsOrder", new Gson().toJson(map));
        return mHomeApi.cancelGoodsOrder(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 修改购物车商品数量
     *
     * @param id
     * @param num
     * @return
     */
    public Observable<ShopCarItemInfo> modifyGoodsCar(int id, int num) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        map.put("num", num);
        // Sends the id and num exactly as given, with no range check here, and maps the response
        // to a ShopCarItemInfo.
        return mHomeApi.modifyGoodsCar(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers()).map(new HttpResultFunc<ShopCarItemInfo>());
    }

    /**
     * 商品列表
     *
     * @param name      商品名称
     * @param classifyId 商品分类id
     * @param typeId       商品类别id
     * @param pageIndex 请求数据的页码
     * @return
     */
    public Observable<ArrayList<GoodsInfos.GoodsInfo>> getGoodsList(String name, int classifyId,
                                                                    int typeId, int pageIndex) {
        HashMap<String, Object> map = getDefaultMap();
        // A null or empty name leaves the key out entirely, so no name filter is sent. classifyId
        // and typeId are always sent, even when 0.
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        map.put("classifyId", classifyId);
        map.put("typeId", typeId);
        map.put("pageIndex", pageIndex);
        // Page size is fixed at 10, so callers load further goods by increasing pageIndex.
        map.put("pageSize", 10);
        Log.e("jsonData", "device  " + new Gson().toJson(map));
        return mHomeApi.getGoodsList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<GoodsInfos.GoodsInfo>>());
    }

    /**
     * 购物车列表
     *
     * @param pageIndex
     * @return
     */
    public Observable<ArrayList<ShopCarInfo>> getGoodsCarList(int pageIndex) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageIndex", pageIndex);
        // Cart pages are also fixed at 10 entries, and the caller's pageIndex selects which page.
        map.put("pageSize", 10);
        Log.e("jsonData", "购物车：" + new Gson().toJson(map));
        return mHomeApi.getGoodsCarList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<ShopCarInfo>>());
    }

    public Observable<BaseEntity<Object>> delByList(long ids) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        // The single ids value is sent under the memberId key, next to loginId, not under a key
        // named ids.
        map.put("memberId", ids);
        return mHomeApi.delByList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 购物车添加商品
     *
     * @param goodsDetailId
     * @param num        数量
     * @return
     */
    public Observable<BaseEntity<Object>> addToGoodsCar(int goodsDetailId,int num) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("goodsDetailId", goodsDetailId);
        map.put("num", num);
        Log.e("shop", new Gson().toJson(map));
        // Returns the raw BaseEntity, so the caller checks the wrapper itself instead of receiving
        // a mapped payload.
        return mHomeApi.addToGoodsCar(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 商品详情
     *
     * @param id
     * @return
     */
    public Observable<GoodsDetalisInfo> getGoodsDetail(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        return mHomeApi.getGoodsDetail(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers()).map(new HttpResultFunc<GoodsDetalisInfo>());
    }

    /**
     * 创建商品订单
     *
     * @param address
     * @param phone
     * @param consignee     收货人
     * @param remark
     * @param jsonData
     * @param userCouponIds 为0时不传
     * @param pushDoctorId  为0时不传
     * @return
     */
    public Observable<AddShopOrder> createGoodsOrder(String address, String phone, String consignee, String remark,
                                                     String jsonData, long userCouponIds, int pushDoctorId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("address", address);
        map.put("phone", phone);
        map.put("consignee", consignee);
        // jsonData arrives as an already-serialized String, so Gson writes it into the body as a
        // quoted JSON string, not as a nested array.
        map.put("jsonData", jsonData);
        map.put("remark", remark);
        // 0 means "none" for both pushDoctorId and userCouponIds. A zero leaves that key out of
        // the body, and any other value, including a negative one, is sent. For example,
        // userCouponIds 0 with pushDoctorId 7 sends pushDoctorId only.
        if (pushDoctorId != 0) {
            map.put("pushDoctorId", pushDoctorId);
        }
        if (userCouponIds != 0) {
            map.put("userCouponIds", userCouponIds);
        }
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.createGoodsOrder(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<AddShopOrder>());
    }

    /**
     * 商品订单列表
     *
     * @return
     */
    public Observable<ArrayList<ShopOrderInfo>> getGoodsOrderList() {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        Log.e("jsonData", "getGoodsOrderList：" + new Gson().toJson(map));
        // No paging fields are added, so this request asks for the order list without a page index
        // or size.
        return mHomeApi.getGoodsOrderList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<ShopOrderInfo>>());
    }

    /**
     * 商品订单详情
     *
     * @param id
     * @return
     */
    public Observable<ShopOrderInfo> getGoodsOrderDetail(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("id", id);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.getGoodsOrderDetail(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers()).map(new HttpResultFunc<ShopOrderInfo>());
    }

    /**
     * 随访包列表
     *
     * @param serviceTypes 服务类型
     * @param pageIndex
     * @param startTime    开始日期，为空时不传
     * @param endTime      结束日期，为空时不传
     * @return
     */
    public Observable<ArrayList<FollowUpBean>> getSingleAsk(int pageIndex, String serviceTypes, String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageSize", 10);
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("pageIndex", pageIndex);
        // serviceTypes is a String and is always sent as given, even when empty.
        map.put("serviceTypes", serviceTypes);
        // startTime and endTime must not be null, since equals is called on them. An empty string
        // leaves the key out, while any other value, even a blank space, is sent unchanged.
        if (!startTime.equals(""))
            map.put("startTime", startTime);
        if (!endTime.equals(""))
            map.put("endTime", endTime);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.getSingleAsk(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<FollowUpBean>>());
    }

    /**
     * 订单列表
     *
     * @param pageIndex
     * @param serviceType 服务类型
     * @param startTime   开始日期，为空时不传
     * @param endTime     结束日期，为空时不传
     * @return
     */
    public Observable<ArrayList<FollowUpBean>> getMyOrder(int pageIndex, int serviceType, String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        // Unlike getSingleAsk, this sends one int serviceType and goes to the getOrderList
        // endpoint, although both map their results to lists of FollowUpBean.
        map.put("serviceType", serviceType);
        map.put("loginId", UserInfoConfig.instance().getId());
        // Same rule as getSingleAsk: both dates must be non-null, and an empty string omits the
        // key.
        if (!startTime.equals(""))
            map.put("startTime", startTime);
        if (!endTime.equals(""))
            map.put("endTime", endTime);
        Log.e("getMyOrder", new Gson().toJson(map));
        return mHomeApi.getOrderList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<FollowUpBean>>());
    }

    /**
     * 订单详情
     *
     * @param id
     * @return
     */
    public Observable<OrderDetalisInfo> getOrderDetail(String id) {
        HashMap<String, Object> map = getDefaultMap();
        // The order id is a String here, while the goods-order methods above take an int id.
        map.put("id", id);
        return mHomeApi.getOrderDetail(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<OrderDetalisInfo>());
    }

    /**
     * 单次问诊
     *
     * @param searchCondition 搜索条件
     * @param pageIndex       请求的页码
     * @return
     */
    public Observable<AskDoctorInfos> getSinglePageAPP(String searchCondition, int pageIndex,
                                                       long hospitalId, long departmentId,
                                                       long diseaseId, long doctorTitleId, int type, int doctorTitleType) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        // Every filter is sent even when empty or 0, so how a zero id is handled is left to the
        // server. doctorTitleType and type go alongside doctorTitleId.
        map.put("searchCondition", searchCondition);
        map.put("hospitalId", hospitalId);
        map.put("departmentId", departmentId);
        map.put("diseaseId", diseaseId);
        map.put("doctorTitleType", doctorTitleType);
        map.put("type", type);
        map.put("doctorTitleId", doctorTitleId);
        Log.e("jsonData", new Gson().toJson(map));
        // The response maps to one AskDoctorInfos object, not a list, unlike getPageAPP, which
        // maps to ArrayList<AskDoctorInfo>.
        return mHomeApi.getSinglePageAPP(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<AskDoctorInfos>());
    }


    /**
     * Returns the same AskDoctorInfo type as getOneConsultationDetail but goes through the
     * getNewDetail endpoint, with loginId set again next to doctorId.
     */
    public Observable<AskDoctorInfo> getNewDetail(long doctorId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("doctorId", doctorId);
        Log.e("jsonData getNewDetail  ", new Gson().toJson(map));
        return mHomeApi.getNewDetail(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<AskDoctorInfo>());
    }

    /**
     * 保存预约时间
     *
     * @param doctorId
     * @param orderId
     * @param memberId
     * @param day
     * @param timeRange
     * @return
     */
    public Observable<AppointmentBean> saveAppointmentTime(String doctorId, String orderId, String memberId, String day, String timeRange) {
        // The identifiers and the day and timeRange strings are sent as given, with no formatting
        // or validation here. The response maps to an AppointmentBean.
        HashMap<String, Object> map = getDefaultMap();
        map.put("doctorId", doctorId);
        map.put("orderId", orderId);
        map.put("memberId", memberId);
        map.put("day", day);
        map.put("timeRange", timeRange);
        Log.e("saveAppointmentTime", new Gson().toJson(map));
        return mHomeApi.saveAppointmentTime(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<AppointmentBean>());
    }

    /**
     * 设置订单的当前成员
     *
     * @param id
     * @param memberId
     * @return
     */
    public Observable<MemberBean> setOrderCurrentMember(String id, String memberId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        map.put("memberId", memberId);
        // language 0 is sent in addition to the default langType 0, so both keys appear in the
        // body.
        map.put("language", 0);
        Log.e("setOrderCurrentMember ", new Gson().toJson(map));
        return mHomeApi.setOrderCurrentMember(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<MemberBean>());
    }

    /**
     * 设置当前订单
     *
     * @param doctorId
     * @param id
     * @return
     */
    public Observable<BaseEntity<Object>> setCurrentOrder(long doctorId, int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("doctorId", doctorId);
        map.put("id", id);
        Log.e("setCurrentOrder", new Gson().toJson(map));
        // Returns the BaseEntity wrapper unmapped, and doctorId is a long here while endDiagnosis
        // takes it as a String.
        return mHomeApi.setCurrentOrder(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 获取服务电话
     *
     * @return
     */
    public Observable<BaseEntity<Object>> getCallPhone(String ryUserId) {
        HashMap<String, Object> map = getDefaultMap();
        // remark is fixed at 2. bindNumber sends the same ryUserId and remark pair to a different
        // endpoint.
        map.put("ryUserId", ryUserId);
        map.put("remark", 2);
        return mHomeApi.getCallPhone(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 退款
     * @param id
     * @param reason
     * @return
     */
    public Observable<BaseEntity<Object>> orderTradeRefund(String id,String reason) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        map.put("reason", reason);

        // reason is sent as given, and the raw BaseEntity comes back so the caller reads the
        // outcome from the wrapper.
        return mHomeApi.orderTradeRefund(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 订单结束检查
     * @param orderId
     * @return
     */
    public  Observable<CheckOrderBean> checkOrderIsEnd(String orderId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("orderId", orderId);
        // Sends the order under orderId. Compare checkOrderCanEnd below, which sends it under id
        // together with doctorId and maps to CanEndingBean.
        return mHomeApi.checkOrderIsEnd(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers()).map(new HttpResultFunc<CheckOrderBean>());
    }

    /**
     * 检查订单能否结束
     *
     * @param id
     * @param doctorId
     * @return
     */
    public Observable<CanEndingBean> checkOrderCanEnd(String id, long doctorId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        map.put("doctorId", doctorId);
        return mHomeApi.checkOrderCanEnd(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<CanEndingBean>());
    }

    /**
     * 结束问诊
     *
     * @param doctorId
     * @param id
     * @param taskId
     * @return
     */
    public Observable<BaseEntity<Object>> endDiagnosis(String doctorId, String id, String taskId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("doctorId", doctorId);
        map.put("id", id);
        map.put("taskId", taskId);
        // doctorId, id and taskId are all Strings here, while checkOrderCanEnd takes doctorId as a
        // long.
        return mHomeApi.endDiagnosis(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 检查更新
     *
     * @return
     */
    public Observable<CheckUpdateBean> checkUpdate() {
        HashMap<String, Object> map = getDefaultMap();
        // type is fixed at 1, and userType stays 3 as in the defaults.
        map.put("type", 1);
        map.put("userType", 3);
        return mHomeApi.checkUpdate(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<CheckUpdateBean>());
    }

    /**
     * 保存打电话记录
     *
     * @return
     */
    public Observable<BaseEntity<Object>> callRecord(String orderId, String doctorId,
                                                     int type, int connect) {
        // Builds its own map instead of calling getDefaultMap, so no location, langType, userType
        // or client fields go out. Only loginId and token come from the session.
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("token", UserInfoConfig.instance().getToken());
        // The doctorId argument is sent under the userId key, and the logged-in user's id is sent
        // under doctorId.
        map.put("userId", doctorId);
        map.put("doctorId", UserInfoConfig.instance().getId());
        map.put("orderId", orderId);
        map.put("type", type);
        // initiate is fixed at 1 here, while addOrderUserRecord lets the caller choose it.
        map.put("initiate", 1);
        map.put("connect", connect);
        return mHomeApi.callRecord(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 服务电话组
     *
     * @return
     */

    public Observable<ArrayList<ServiceTelBean>> getServiceTel() {
        HashMap<String, Object> map = getDefaultMap();
        // Sends only the default fields and maps the reply to a list of ServiceTelBean.
        return mHomeApi.getServiceTel(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<ServiceTelBean>>());
    }

    /**
     * 获取患者最后一条订单记录
     *
     * @param username
     * @return
     */
    public Observable<BaseEntity<FollowUpBean>> getUserLastOrderRecords(String username) {
        HashMap<String, Object> map = getDefaultMap();
        // The username argument goes out under the ryAppId key, and the BaseEntity wrapper is
        // returned unmapped.
        map.put("ryAppId", username);
        map.put("language", 0);
        Log.e("tagsds ", new Gson().toJson(map));
        return mHomeApi.getUserLastOrderRecords(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 保存订单信息
     *
     * @param doctorId
     * @param jsonData 单次的数据
     * @return
     */
    public Observable<PayInfo> orderInfoUploadInfo(long doctorId, List<Map<String, Object>> jsonData, long coupons) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("doctorId", doctorId);
        // jsonData is a list of maps, so it serializes as a nested JSON array of objects, unlike
        // createGoodsOrder's pre-serialized string.
        map.put("jsonData", jsonData);
        // -1 is the "no coupon" value here, so any other value, including 0, is sent as
        // userCouponIds. createGoodsOrder uses 0 for the same purpose.
        if (coupons != -1) {
            map.put("userCouponIds", coupons);
        }
        Log.e("ali", new Gson().toJson(map));
        return mHomeApi.orderInfoUploadInfo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<PayInfo>());
    }

    /**
     * 保存订单信息
     *
     * @param doctorId
     * @param jsonData 单次的数据
     * @return
     */
    public Observable<WXPayBean> saveForwx(long doctorId, List<Map<String, Object>> jsonData, long userCouponIds) {
        // Builds the same body as orderInfoUploadInfo, including the -1 coupon rule. Only the
        // endpoint and the result type differ, WXPayBean instead of PayInfo.
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("doctorId", doctorId);
        map.put("jsonData", jsonData);
        if (userCouponIds != -1) {
            map.put("userCouponIds", userCouponIds);
        }
        Log.e("wx", new Gson().toJson(map));
        return mHomeApi.saveForwx(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<WXPayBean>());
    }

    /**
     * 保存订单信息 -- 检测解读
     *
     * @param memberId
     * @param doctorId
     * @return
     */
    public Observable<BaseEntity<Object>> saveDetectForwx(long memberId, long doctorId, List<UpPresInfo> jsonData) {
        // Sends a fixed zero-amount order: orderInfo "0.00*1", money 0 and serviceType 5. The paid
        // variants below send serviceType 6 with the caller's amount.
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("remark", "检测解读金额：");
        map.put("orderInfo", "0.00*1");
        map.put("serviceType", 5);
        map.put("memberId", memberId);
        map.put("money", 0);
        map.put("doctorId", doctorId);
        // time is the device clock in milliseconds at the moment the body is built, not a value
        // from the server.
        map.put("time", System.currentTimeMillis());
        map.put("jsonData", jsonData);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.saveDetectForwx(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 保存订单 -- 微信
     *
     * @param doctorId
     * @param memberId
     * @param orderInfo
     * @param money
     * @param jsonData
     * @return
     */
    public Observable<WXPayBean> saveDetectForWx(long doctorId, long memberId, String orderInfo,
                                                 double money,
                                                 List<UpPresInfo> jsonData, long userCouponIds, int count) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("count", count);
        map.put("remark", "检测解读金额：");
        map.put("time", System.currentTimeMillis());
        map.put("orderInfo", orderInfo);
        map.put("serviceType", 6);
        map.put("doctorId", doctorId);
        map.put("memberId", memberId);
        map.put("jsonData", jsonData);
        if (userCouponIds != -1) {
            map.put("userCouponIds", userCouponIds);
        }
        // serviceType 6 and payType 2 are fixed here. saveDetectForALi sends the same fields with
        // payType 1, so payType is what tells the two payment paths apart in the body.
        map.put("payType", 2);
        // money is a double and is written as a JSON number, for example 12.5. count is the
        // caller's quantity and is sent alongside it.
        map.put("money", money);
        return mHomeApi.saveDetectForWx(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<WXPayBean>());
    }

    /**
     * 保存订单信息 -- 阿里支付
     *
     * @param doctorId
     * @param memberId
     * @param orderInfo
     * @param money
     * @param jsonData
     * @return
     */
    public Observable<PayInfo> saveDetectForALi(long doctorId, long memberId, String orderInfo,
                                                double money, List<UpPresInfo> jsonData, long coupons, int count) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("remark", "检测解读金额：");
        map.put("time", System.currentTimeMillis());
        map.put("orderInfo", orderInfo);
        map.put("count", count);
        map.put("serviceType", 6);
        map.put("doctorId", doctorId);
        map.put("memberId", memberId);
        map.put("jsonData", jsonData);
        map.put("payType", 1);
        map.put("money", money);
        // Coupons follow the same -1 rule as the WeChat variant: -1 leaves userCouponIds out, and
        // any other value is sent.
        if (coupons != -1) {
            map.put("userCouponIds", coupons);
        }
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.saveDetectForALi(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<PayInfo>());
    }


    /**
     * 查询医生是否在服务时间
     *
     * @return
     */
    public Observable<BaseEntity<Object>> isDoctorServiceTime(String ryUserId, int serviceType) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("ryUserId", ryUserId);
        // The logged-in id goes out as loginId, as userId from the defaults and again as u_id,
        // next to the doctor's ryUserId and the serviceType being checked.
        map.put("u_id", UserInfoConfig.instance().getId());
        map.put("serviceType", serviceType);
        Log.e("isDoctorServiceTime", "isDoctorServiceTime  " + new Gson().toJson(map));
        return mHomeApi.isDoctorServiceTime(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 获取登记列表
     *
     * @param memberId
     * @param pageIndex
     * @return
     */
    public Observable<ArrayList<RegistrationBean>> getOutQuestions(long memberId, int pageIndex) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("memberId", memberId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        // Paged by the caller's pageIndex with a fixed page size of 10, for the member given.
        return mHomeApi.getOutQuestions(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<RegistrationBean>>());
    }

    /**
     * 问诊记录
     *
     * @param memberId
     * @param pageIndex
     * @return
     */
    public Observable<ArrayList<RecordInfo>> getInterrogationRecord(int pageIndex, long memberId) {
        // The argument order is pageIndex first, then memberId, the reverse of getOutQuestions;
        // both send 10 records per page.
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        map.put("memberId", memberId);
        return mHomeApi.getInterrogationRecord(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<RecordInfo>>());
    }

    /**
     * 单次问诊医生详情
     *
     * @return
     */
    public Observable<AskDoctorInfo> getOneConsultationDetail(long doctorId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("doctorId", doctorId);
        return mHomeApi.getOneConsultationDetail(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<AskDoctorInfo>());
    }

    /**
     * 单次问诊列表
     *
     * @param searchCondition
     * @param pageIndex
     * @param hospitalId
     * @param departmentId
     * @param doctorTitleId
     * @return
     */
    public Observable<ArrayList<InterrBean>> getOneConsultationList(String searchCondition, int pageIndex,
                                                                    long hospitalId, long departmentId, long doctorTitleId) {
        // Uses the same filter set as getSinglePageAPP minus diseaseId, type and doctorTitleType,
        // and maps the result to a list of InterrBean instead of one AskDoctorInfos.
        HashMap<String, Object> map = getDefaultMap();
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        map.put("searchCondition", searchCondition);
        map.put("hospitalId", hospitalId);
        map.put("doctorTitleId", doctorTitleId);
        map.put("departmentId", departmentId);

        Log.e("getOneConsultationList", new Gson().toJson(map));
        return mHomeApi.getOneConsultationList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<InterrBean>>());
    }

    /**
     * 免费咨询
     *
     * @return
     */
    public Observable<GetExerciseBean> addUserFreeAdvisory(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        return mHomeApi.addUserFreeAdvisory(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<GetExerciseBean>());
    }

    /**
     * 绑定手机号
     *
     * @param ryUserId
     * @return
     */
    public Observable<BaseEntity<Object>> bindNumber(String ryUserId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("ryUserId", ryUserId);
        map.put("remark", 2);
        Log.e("bindNumber", new Gson().toJson(map));

        return mHomeApi.bindNumber(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 绑定微信
     *
     * @param code
     * @return
     */
    public Observable<UserInfoBean> bindWechat(String code) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("code", code);
        // code is passed through unchanged, and the response maps to a UserInfoBean, the same type
        // unbindWechat returns.
        return mHomeApi.bindWechat(getRequestBody(map)).map(new HttpResultFunc<UserInfoBean>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 解绑微信
     *
     * @return
     */
    public Observable<UserInfoBean> unbindWechat() {
        HashMap<String, Object> map = getDefaultMap();
        return mHomeApi.unbindWechat(getRequestBody(map)).map(new HttpResultFunc<UserInfoBean>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * --添加患者打电话记录
     *
     * @param doctorId //医生id
     * @param orderId
     * @param type     //类型
     * @param initiate
     * @param connect
     * @param duration //通话时长
     * @return
     */
    public Observable<ConnectInfo> addOrderUserRecord(long doctorId,
                                                      int orderId, int type,
                                                      int initiate, int connect,
                                                      long duration) {
        // Unlike callRecord, this starts from getDefaultMap and sends doctorId and userId under
        // their own names. initiate, connect and duration all come from the caller.
        HashMap<String, Object> map = getDefaultMap();
        map.put("orderId", orderId);
        map.put("doctorId", doctorId);
        map.put("type", type);
        map.put("connect", connect);
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("initiate", initiate);
        map.put("duration", duration);
        Log.e("hhhh", new Gson().toJson(map));
        return mHomeApi.addOrderUserRecord(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<ConnectInfo>());
    }

    /**
     * 用户关注某个医生
     *
     * @param doctorId
     * @return
     */
    public Observable<BaseEntity<Object>> attentionDoctors(long doctorId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("doctorId", doctorId);
        // The same doctor id is sent under both doctorId and doctor_id; cancelAttentionDoctor
        // below sends the same pair.
        map.put("doctor_id", doctorId);
        return mHomeApi.attentionDoctors(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 用户取消关注某个医生
     *
     * @param doctorId
     * @return
     */
    public Observable<BaseEntity<Object>> cancelAttentionDoctor(long doctorId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("doctorId", doctorId);
        map.put("doctor_id", doctorId);
        Log.e("jsonData --- ",new Gson().toJson(map) );
        return mHomeApi.cancelAttentionDoctor(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 根据登录人id查询他收藏的医生
     *
     * @param pageIndex 需要查询的页数
     * @return
     */
    public Observable<CollectBean> userAttentionList(int pageIndex) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        Log.e("jsonData", new Gson().toJson(map));
        // Same paging as getFocusList, 10 per page, but through the userAttentionList endpoint.
        // Both map to a single CollectBean rather than a list.
        return mHomeApi.userAttentionList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<CollectBean>());
    }

    /**
     * 关注列表
     *
     * @param pageIndex
     * @return
     */
    public Observable<CollectBean> getFocusList(int pageIndex) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.getFocusList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<CollectBean>());
    }

    /**
     * 获取用户成员列表
     *
     * @return
     */
    public Observable<ArrayList<FamilyBean>> getList(int pageIndex) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        Log.e("getList", new Gson().toJson(map));
        // Pages the member list 10 entries at a time for the logged-in account.
        return mHomeApi.getList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<FamilyBean>>());
    }

    /**
     * ID 获取用户成员
     *
     * @return
     */
    public Observable<Object> getByCheckId(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("id", id);
        // Returns Observable<Object> with no map step, so the caller receives the response typed
        // only as Object.
        return mHomeApi.getByCheckId(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 获取医生及服务包
     *
     * @return
     */
    public Observable<MonthUserInfo> getDoctorsAndServp(long diseaseId, long hospitalId, long doctorId, long id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("diseaseId", diseaseId);
        map.put("hospitalId", hospitalId);
        map.put("doctorId", doctorId);
        map.put("id", id);

        // All four ids are sent even when 0, and the response maps to one MonthUserInfo.
        return mHomeApi.getDoctorsAndServp(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<MonthUserInfo>());
    }

    /**
     * 社区列表
     *
     * @return
     */
    public Observable<ArrayList<TestPresBean>> communityList(int pageIndex) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        map.put("type", 1);
        // type 1 and pageStart 20 are fixed values sent alongside the caller's pageIndex and the
        // fixed pageSize of 10.
        map.put("pageStart", 20);
        Log.e("communityList", new Gson().toJson(map));
        return mHomeApi.communityList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<TestPresBean>>());
    }

    /**
     * 用户接受服务赠送
     *
     * @param activityId
     * @param inviteCode
     * @param hospitalId
     * @return
     */
    public Observable<BaseEntity<Object>> confirmActivityBooking(String activityId, String inviteCode,
                                                                 String hospitalId, String detectUserId, String userActivityId, int type) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("activityId", activityId);
        map.put("hospitalId", hospitalId);
        map.put("inviteCode", inviteCode);
        map.put("detectUserId", detectUserId);
        // userActivityId is added only when TextUtil.isEmpty reports it non-empty, and type only
        // when it is positive. For example, type 0 with an empty userActivityId sends neither key.
        // activityId, hospitalId, inviteCode and detectUserId are always sent.
        if (!TextUtil.isEmpty(userActivityId))
            map.put("userActivityId", userActivityId);
        if (type > 0) {
            map.put("type", type);
        }
        return mHomeApi.confirmActivityBooking(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 更新用户邀请码
     *
     * @param hospitalInviteCode
     * @return
     */
    public Observable<BaseEntity<UserInfoBean>> updateUserHospitalId(String hospitalInviteCode) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("hospitalInviteCode", hospitalInviteCode);
        map.put("token", UserInfoConfig.instance().getToken());
        map.put("loginId", UserInfoConfig.instance().getId());
        // Returns BaseEntity<UserInfoBean> unmapped, so the caller reads the updated user record
        // out of the wrapper.
        return mHomeApi.updateUserHospitalId(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 工作室医院列表
     *
     * @return
     */
    public Observable<ArrayList<HospBean>> getWdStudioHospital(int pageIndex, String name) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("showStatus", 2);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        // name is sent even when null or empty, unlike getGoodsList, which drops an empty name.
        // showStatus is fixed at 2.
        map.put("name", name);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.getWdStudioHospital(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<HospBean>>());
    }

    /**
     * 工作室详情
     *
     * @param doctorId
     * @param id
     * @return
     */
    public Observable<WdInfo> getWdStudioInfoById(long doctorId, int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("doctorId", doctorId);
        map.put("id", id);
        return mHomeApi.getWdStudioInfoById(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<WdInfo>());
    }

    /**
     * 获取所有的工作室
     *
     * @return
     */
    public Observable<WdStudioInfo> getAllWdStudio(int pageIndex, int pageSize) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // The page size comes from the caller here rather than being fixed at 10.
        return mHomeApi.getAllWdStudio(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<WdStudioInfo>());
    }

    /**
     * 工作室列表
     *
     * @param searchCondition 为空时不传
     * @return
     */
    public Observable<HomeAllServiceEntity> getAllStudioBeanList(String searchCondition, int pageIndex, int pageSize,
                                                                 long hospitalId, long departmentId, long diseaseId) {
        HashMap<String, Object> map = getDefaultMap();
        // searchCondition is dropped when null or empty, while the hospital, department and
        // disease ids are always sent, even as 0.
        if (!TextUtils.isEmpty(searchCondition)) {
            map.put("searchCondition", searchCondition);
        }
        map.put("userType", 3);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("hospitalId", hospitalId);
        map.put("departmentId", departmentId);
        map.put("diseaseId", diseaseId);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.getAllStudioList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<HomeAllServiceEntity>());
    }

    /**
     * 工作室筛选条件
     * @return
     */
    public Observable<ServicePacketTypeFragmentEntity> getAllWdStudioCondition(long hospitalId, long depId,
                                                                               long diseaseId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("langType", 0);
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("token", UserInfoConfig.instance().getToken());
        map.put("hospitalId", hospitalId);
        // The depId argument goes out under departmentId. The langType, loginId and token lines
        // reuse the same sources getDefaultMap read.
        map.put("departmentId", depId);
        map.put("diseaseId", diseaseId);
        Log.e("getAllWdStudioCondition", new Gson().toJson(map));

        return mHomeApi.getAllWdStudioCondition(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<ServicePacketTypeFragmentEntity>());
    }

    /**
     * 健康小屋首页数据
     *
     * @return
     */
    public Observable<HealthHouserMainEntity> getHealthHouseMainData() {
        HashMap<String, Object> map = getDefaultMap();
        return mHomeApi.getHealthHoustMainData(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<HealthHouserMainEntity>());
    }

    /**
     * 获取属于家庭关系的成员
     *
     * @param userId 成员id
     * @return
     */
    public Observable<CreateListBean> getHouseMember(String userId) {
        // Starts from an empty map instead of getDefaultMap, so no token, location, loginId or
        // client is sent. userId comes from the argument, not from UserInfoConfig.
        HashMap<String, Object> map = new HashMap<>();
        map.put("langType", 0);
        map.put("userType", 3);
        map.put("userId", userId);
        return mHomeApi.getHouseMemberList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<CreateListBean>());
    }

    /**
     * 用户按家庭创建成员列
     *
     * @param name
     * @return
     */
    public Observable<BaseEntity<Object>> uploadInfos(List<FamilyBean> name) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        // The member list is sent under jsonData as a nested JSON array. uploadInfo below builds
        // the same body and adds only a log line.
        map.put("jsonData", name);
        return mHomeApi.uploadInfo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public Observable<UserInfoBean> getUserInfo() {
        HashMap<String, Object> map = getDefaultMap();
        Log.e("getUserInfo", new Gson().toJson(map));
        return mHomeApi.getUserInfo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<UserInfoBean>());
    }

    /**
     * 获取订单数（取自用户信息）
     *
     * @return
     */
    public Observable<UserInfoBean> getOrderNum() {
        HashMap<String, Object> map = getDefaultMap();
        Log.e("getOrderNum", new Gson().toJson(map));
        // Sends exactly the request getUserInfo sends, to the same endpoint, with only the log tag
        // different. The caller takes the order count from the returned UserInfoBean.
        return mHomeApi.getUserInfo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<UserInfoBean>());
    }

    /**
     * 用户按家庭创建成员列
     *
     * @param name
     * @return
     */
    public Observable<BaseEntity<Object>> uploadInfo(List<FamilyBean> name) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("jsonData", name);
        Log.e("jsonData", new Gson().toJson(map));

        return mHomeApi.uploadInfo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 根据手机号查询成员
     *
     * @return
     */
    public Observable<FamilyBean> getMemberByPhone(String phone) {
        HashMap<String, Object> map = getDefaultMap();
        // phone is sent exactly as passed, without the "+86-" prefix that userLogin adds.
        map.put("phone", phone);
        return mHomeApi.getMemberByPhone(getRequestBody(map)).
                compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<FamilyBean>());
    }

    /**
     * 查看会员检测项
     *
     * @return
     */
    public Observable<ArrayList<PatientBean>> getMemberCheckIteml(int pageIndex, int pageSize, long memberId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("memberId", memberId);
        // Page size and member both come from the caller, and the result maps to a list of
        // PatientBean.
        return mHomeApi.getMemberCheckIteml(getRequestBody(map)).
                compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<PatientBean>>());
    }

    /**
     * 自测记录（医生查看）
     *
     * @return
     */
    public Observable<ArrayList<HealthyBean>> getSelfTestForDoc(int pageIndex, int pageSize, long memberId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("memberId", memberId);
        return mHomeApi.getSelfTestForDoc(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<HealthyBean>>());
    }

    /**
     * 健康文章
     *
     * @return
     */
    public Observable<ArrayList<HealthNewsViewBinder.HealthNews>> getHealthNews(int type, int page,
                                                                                int pageSize, Long informationTypeId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("type", type);
        // This endpoint is paged with a key named page, not pageIndex. informationTypeId is a
        // boxed Long and is put even when null.
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("informationTypeId", informationTypeId);
        Log.e("getHealthNews", new Gson().toJson(map));
        return mHomeApi.getHealthNews(getRequestBody(map)).map(new HttpResultFuncList<HealthNewsViewBinder.HealthNews>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 图文问诊 语音问诊 医生列表
     *
     * @return
     */
    public Observable<ArrayList<AskDoctorInfo>> getPageAPP(String searchCondition, int pageIndex,
                                                           long hospitalId, long departmentId,
                                                           long diseaseId, long doctorTitleId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        map.put("searchCondition", searchCondition);
        map.put("hospitalId", hospitalId);
        map.put("departmentId", departmentId);
        map.put("diseaseId", diseaseId);
        map.put("doctorTitleId", doctorTitleId);
        Log.e("jsonData", new Gson().toJson(map));
        // Same filters as getSinglePageAPP without type and doctorTitleType, and the result is a
        // list of AskDoctorInfo rather than one AskDoctorInfos.
        return mHomeApi.getPageAPP(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<AskDoctorInfo>>());
    }

    /**
     * 单次问诊筛选条件
     *
     * @return
     */
    public Observable<SearchHospInfo> getOneConsultationListCondition(long hospitalId, long departmentId, long doctorTitleId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("hospitalId", hospitalId);
        map.put("departmentId", departmentId);
        map.put("doctorTitleId", doctorTitleId);
        new Gson();

        // Sends the hospital, department and title ids chosen so far. The response maps to
        // SearchHospInfo, the same type getCheckDoctorCondition and getDoctorSearchConditions
        // return.
        return mHomeApi.getOneConsultationListCondition(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<SearchHospInfo>());
    }

    /**
     * 医生筛选条件
     *
     * @param hospitalId    医院
     * @param departmentId  科室
     * @param doctorTitleId 头衔
     * @return
     */
    public Observable<SearchHospInfo> getCheckDoctorCondition(long hospitalId, long departmentId, long doctorTitleId,
                                                              int serviceType) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("hospitalId", hospitalId);
        // Adds serviceType to the same three ids that getOneConsultationListCondition sends.
        map.put("serviceType", serviceType);
        map.put("departmentId", departmentId);
        map.put("doctorTitleId", doctorTitleId);
        Log.e("getCheckDoctorCondition", "getDoctorSearchConditions  " + new Gson().toJson(map));

        return mHomeApi.getCheckDoctorCondition(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<SearchHospInfo>());
    }

    /**
     * 医生搜索条件
     *
     * @param hospitalId      医院
     * @param departmentId    科室
     * @param doctorTitleId   头衔
     * @param doctorTitleType 头衔类型
     * @return
     */
    public Observable<TitleInfo> getDoctorSearchCondition(long hospitalId, long departmentId, long doctorTitleId,
                                                          int doctorTitleType) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("hospitalId", hospitalId);
        map.put("departmentId", departmentId);
        map.put("doctorTitleId", doctorTitleId);
        map.put("doctorTitleType", doctorTitleType);
        // Returns TitleInfo. getDoctorSearchConditions takes the same four parameters but uses a
        // different endpoint and returns SearchHospInfo, so the two are chosen by the result type
        // needed.
        return mHomeApi.getDoctorSearchCondition(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<TitleInfo>());
    }

    /**
     * 医生搜索条件
     *
     * @param hospitalId    医院
     * @param departmentId  科室
     * @param doctorTitleId 头衔
     * @return
     */
    public Observable<TitleInfo> getDoctorSearchCondition2s(long hospitalId, long departmentId, long doctorTitleId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("hospitalId", hospitalId);
        map.put("departmentId", departmentId);
        map.put("doctorTitleId", doctorTitleId);
        // Calls the getOneConsultationListCondition2s endpoint and sends no doctorTitleType, while
        // still mapping to TitleInfo.
        return mHomeApi.getOneConsultationListCondition2s(getRequestBody(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<TitleInfo>());
    }

    /**
     * 医生搜索条件
     *
     * @param hospitalId      医院
     * @param departmentId    科室
     * @param doctorTitleId   头衔
     * @param doctorTitleType 头衔类型
     * @return
     */
    public Observable<SearchHospInfo> getDoctorSearchConditions(long hospitalId, long departmentId, long doctorTitleId,
                                                                int doctorTitleType) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("hospitalId", hospitalId);
        map.put("departmentId", departmentId);
        map.put("doctorTitleId", doctorTitleId);
        map.put("doctorTitleType", doctorTitleType);
        Log.e("getDoctor", "getDoctorSearchConditions  " + new Gson().toJson(map));
        return mHomeApi.getDoctorSearchConditions(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<SearchHospInfo>());
    }

    /**
     * 选择免费问诊医生
     *
     * @return
     */
    public Observable<ArrayList<SelectDoctorInfo>> selectFreeDoctorList(String searchCondition, int pageIndex,
                                                                        long hospitalId, long departmentId,
                                                                        long doctorTitleId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        map.put("hospitalId", hospitalId);
        map.put("departmentId", departmentId);
        map.put("doctorTitleId", doctorTitleId);
        map.put("searchCondition", searchCondition);
        Log.e("selectFreeDoctorList", new Gson().toJson(map));
        // selectInterpretationDoctorList below builds an identical body, paged 10 at a time; only
        // the endpoint differs.
        return mHomeApi.selectFreeDoctorList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<SelectDoctorInfo>>());
    }

    /**
     * 选择解读医生
     *
     * @return
     */
    public Observable<ArrayList<SelectDoctorInfo>> selectInterpretationDoctorList(String searchCondition, int pageIndex,
                                                                                  long hospitalId, long departmentId,
                                                                                  long doctorTitleId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        map.put("hospitalId", hospitalId);
        map.put("departmentId", departmentId);
        map.put("doctorTitleId", doctorTitleId);
        map.put("searchCondition", searchCondition);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.selectInterpretationDoctorList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<SelectDoctorInfo>>());
    }

    /**
     * 获取权益状态
     *
     * @return
     */
    public Observable<ArrayList<WelfareStateEntity>> getWelfState() {
        HashMap<String, Object> map = getDefaultMap();
        // client is set again to "user", the value getDefaultMap already puts. getAllCommentList2
        // instead picks user or doctor at run time.
        map.put("client", "user");
        return mHomeApi.getWelfareState(getRequestBody(map)).map(new HttpResultFuncList<WelfareStateEntity>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 获取解读服务的权益状态
     *
     * @param observer 分页
     * @param id       为0时不传
     * @param type     为0时不传
     * @return
     */
    public Observable<BaseListEntity<WelfareStateEntity>> getAllCommentList(LoaderMoreObserver observer, int id, int type) {
        HashMap<String, Object> map = getDefaultMap();
        // Paging is read from the LoaderMoreObserver's pageIndex and pageSize when this method
        // runs, so the observer must already point at the page to load.
        map.put("pageIndex", observer.pageIndex);
        map.put("pageSize", observer.pageSize);
        // id and type are left out when 0. The call goes to the same getWelfareState endpoint as
        // getWelfState but returns the BaseListEntity wrapper unmapped.
        if (id != 0)
            map.put("id", id);
        if (type != 0)
            map.put("type", type);
        return mHomeApi.getWelfareState(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 获取解读服务的权益状态
     *
     * @param pageIndex
     * @param pageSize
     * @param id   为0时不传
     * @param type 为0时不传
     * @return
     */
    public Observable<ArrayList<WelfareStateEntity>> getAllCommentList2(int pageIndex, int pageSize, int id, int type) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // client becomes "doctor" when BaseApp.isUserApp() is false, overwriting the default
        // "user".
        map.put("client",BaseApp.isUserApp() ? "user" : "doctor");
        // 0 omits the key. For example, id 5 with type 0 sends only id.
        if (id != 0)
            map.put("id", id);
        if (type != 0)
            map.put("type", type);
        return mHomeApi.getWelfareState(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<WelfareStateEntity>>());
    }

    /**
     * 获取处方列表
     *
     * @param requesId
     * @param pageIndex
     * @return
     */
    public Observable<ArrayList<ElectronicsListBean>> getPrescriptionPageAPP(long requesId, int pageIndex) {
        HashMap<String, Object> map = getDefaultMap();
        // The requesId argument is sent under the same key name, with a fixed page size of 10.
        map.put("requesId", requesId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        return mHomeApi.getPrescriptionPageAPP(getRequestBody(map)).
                compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<ElectronicsListBean>>());
    }

    /**
     * 选择合适的疾病
     *
     * @param hospital_id
     * @return
     */
    public Observable<ArrayList<DiseaseTagBean>> getDiseaseList(int hospital_id, int department_id
    ) {
        HashMap<String, Object> map = getDefaultMap();
        // hospital_id and department_id use snake_case keys here, unlike the camelCase ids
        // elsewhere. One page of up to 1000 is requested, starting from index 0.
        map.put("hospital_id", hospital_id);
        map.put("department_id", department_id);
        map.put("pageSize", 1000);
        map.put("pageIndex", 0);
        return mHomeApi.getDiseaseList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<DiseaseTagBean>>());
    }

    /**
     * 根据医院id获取科室列表
     *
     * @param id (当id为0的时候表示不设置条件查询全部的科室)
     * @return
     */
    public Observable<ArrayList<DepartmentBean>> getSectionByHospitalId(int id) {
        HashMap<String, Object> map = getDefaultMap();
        // id 0 omits the key, so every department is requested. Any other id narrows the query to
        // that hospital. One page of up to 1000 is requested.
        if (id != 0) {
            map.put("id", id);
        }
        map.put("pageSize", 1000);
        map.put("pageIndex", 0);
        return mHomeApi.getSectionByHospitalId(getRequestBody(map)).
                map(new HttpResultFuncList<DepartmentBean>()).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 根据hospitalId与diseaseId查询医院科室的随访类型列表
     *
     * @param hospital_id
     * @param department_id
     * @param diseas_id
     * @return
     */
    public Observable<ArrayList<FollowUpTypeBean>> getFollowupList(String hospital_id, String department_id
            , String diseas_id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("hospital_id", hospital_id);
        map.put("department_id", department_id);
        // The diseas_id argument goes out under disease_id, and one page of up to 100 is requested
        // from index 0.
        map.put("disease_id", diseas_id);
        map.put("pageSize", 100);
        map.put("pageIndex", 0);
        return mHomeApi.getFollowupList(getRequestBody(map)).
                compose(SchedulersCompat.applyIoSchedulers()).
                map(new HttpResultFuncList<ArrayList<FollowUpTypeBean>>());
    }

    /**
     * 根据医院id、科室id、疾病id获取医生列表
     *
     * @param hospital_id
     * @param department_id
     * @param diseasId
     * @return
     */
    public Observable<ArrayList<DoctorEntity>> getDoctorList(String hospital_id, String department_id
            , String diseasId, int type, String keyword
    ) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("search_type", type);
        // search_type decides how keyword is used. Type 2 sends it as nickName. Any other type
        // sends an empty nickName and puts keyword under inviteCode, so type 1 with keyword "A1"
        // sends nickName "" and inviteCode "A1".
        if (type == 2) {
            map.put("nickName", keyword);
        } else {
            map.put("nickName", "");
            map.put("inviteCode", keyword);//邀请码搜索
        }
        map.put("pageSize", 1000);
        map.put("pageIndex", 0);
        // Hospital and department go out in camelCase, as hospitalId and departmentId, while the
        // disease uses the disease_id key.
        map.put("hospitalId", hospital_id);
        map.put("departmentId", department_id);
        map.put("disease_id", diseasId);
        return mHomeApi.getDoctorList(getRequestBody(map)).
                compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<DoctorEntity>>());
    }

    /**
     * 推荐医生
     *
     * @param nickName 为空时不传
     * @return
     */
    public Observable<ArrayList<DoctorEntity>> getRecommendDoctor(String hospitalId, String diseaseId, String nickName,
                                                                  int pageIndex, int pageSize) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("hospitalId", hospitalId);
        map.put("diseaseId", diseaseId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // nickName is added only when TextUtil.isEmpty reports it non-empty. Page index and size
        // both come from the caller.
        if (!TextUtil.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        return mHomeApi.getRecommendDoctor(getRequestBody(map))
                .map(new HttpResultFuncList<DoctorEntity>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 按疾病获取医生工作室
     *
     * @return
     */
    public Observable<ArrayList<DoctorStudioBean>> getDoctorStudioByDisease(String doctorId, String diseaseId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("doctorId", doctorId);
        map.put("diseaseId", diseaseId);
        // Requests a fixed first page of 30 studios for the doctor and disease given.
        map.put("pageIndex", 0);
        map.put("pageSize", 30);
        return mHomeApi.getDoctorStudioByDisease(getRequestBody(map))
                .map(new HttpResultFuncList<DoctorStudioBean>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 用户处方列表
     *
     * @param pageIndex
     * @return
     */
    public Observable<ArrayList<TestBean>> getUserPrescriptionPageAPP(int pageIndex) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        // langType is set again to 0, the same value the defaults carry, and the page size is
        // fixed at 10.
        map.put("langType", 0);
        Log.e("jsonData", "getPageApp：" + new Gson().toJson(map));
        return mHomeApi.getUserPrescriptionPageAPP(getRequestBody(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<TestBean>>());
    }

    /**
     * 医生端报告列表
     *
     * @param pageIndex
     * @param memberId
     * @return
     */
    public Observable<ArrayList<RePortBean>> getPageAPPForDoctor(int pageIndex, long memberId) {
        HashMap<String, Object> map = getDefaultMap();
        // Pages reports for the given member, 10 at a time.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        map.put("memberId", memberId);
        Log.e("getAllReportList", new Gson().toJson(map));
        return mHomeApi.getPageAPPForDoctor(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<RePortBean>>());
    }

    /**
     * 获取药品列表
     *
     * @param pageIndex
     * @return
     */
    public Observable<ArrayList<DrugsBean>> getPageApp(int pageIndex) {
        // The name differs from getPageAPP only in letter case; this one lists DrugsBean entries,
        // 10 per page.
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        Log.e("jsonData", "getPageApp：" + new Gson().toJson(map));
        return mHomeApi.getPageApp(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<DrugsBean>>());
    }

    /**
     * 获取处方-- 电子处方详情
     *
     * @return
     */
    public Observable<PrescriptionBean> getPrescriptionDetail(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("id", id);
        return mHomeApi.getPrescriptionDetail(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<PrescriptionBean>());
    }

    /**
     * 处方申请详情
     *
     * @param id
     * @return
     */
    public Observable<ReceivingPartyBean> selectPrescriptionRequestDetail(long id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        Log.e("jsonData", new Gson().toJson(map));
        // Sends only the id with the defaults and maps the reply to a ReceivingPartyBean.
        return mHomeApi.selectPrescriptionRequestDetail(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<ReceivingPartyBean>());
    }

    /**
     * 申请处方
     *
     * @return
     */
    public Observable<BaseEntity<Object>> prescriptionRequest(long doctorId, long memberId, long orderId, String jsonData) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("doctorId", doctorId);
        map.put("memberId", memberId);
        map.put("orderId", orderId);
        // jsonData is a pre-serialized String, so it goes out as a JSON string value. The overload
        // below adds requestType and is otherwise identical.
        map.put("jsonData", jsonData);
        Log.e("prescriptionRequest", new Gson().toJson(map));
        return mHomeApi.prescriptionRequest(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 申请处方
     *
     * @return
     */
    public Observable<BaseEntity<Object>> prescriptionRequest(long doctorId, long memberId, long orderId, String jsonData,
                                                              String requestType) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("doctorId", doctorId);
        map.put("memberId", memberId);
        map.put("orderId", orderId);
        map.put("jsonData", jsonData);
        map.put("requestType", requestType);
        Log.e("prescriptionRequest", new Gson().toJson(map));
        return mHomeApi.prescriptionRequest(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 更新处方状态
     *
     * @return
     */
    public Observable<BaseEntity<Object>> prescriptionUploadInfo(int id, int status, long doctorId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        map.put("doctorId", doctorId);
        // status is sent for prescription id together with doctorId, and the raw BaseEntity
        // wrapper is returned.
        map.put("status", status);
        Log.e("prescriptionUploadInfo ", new Gson().toJson(map));
        return mHomeApi.prescriptionUploadInfo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 测试视频
     *
     * @return
     */
    public Observable<TestVideoBean> getTestVideo() {
        HashMap<String, Object> map = getDefaultMap();
        return mHomeApi.getTestVideo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<TestVideoBean>());
    }

    /**
     * 扫码
     *
     * @param doctorId
     * @return
     */
    public Observable<UserScanerInfo> scanQRCode(int doctorId) {
        HashMap<String, Object> map = getDefaultMap();
        // doctorId is an int here, while most doctor ids in this class are long.
        map.put("doctorId", doctorId);
        return mHomeApi.scanQRCode(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<UserScanerInfo>());
    }

    /**
     * 扫一扫
     *
     * @param userCode
     * @return
     */
    public Observable<BaseEntity<Object>> scanDeviceQrCode(String userCode) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("userId", UserInfoConfig.instance().getId());
        // The scanned userCode is sent with the logged-in userId. redPackageQrCode below calls
        // this same scanDeviceQrCode endpoint with configId instead of userCode.
        map.put("userCode", userCode);
        Log.e("scanDeviceQrCode", new Gson().toJson(map));
        return mHomeApi.scanDeviceQrCode(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 红包二维码
     *
     * @param configId
     * @return
     */
    public Observable<BaseEntity<Object>> redPackageQrCode(String configId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("configId", configId);
        Log.e("scanDeviceQrCode", new Gson().toJson(map));
        return mHomeApi.scanDeviceQrCode(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 设备订单确认收货
     *
     * @param id 生成订单时的id
     * @return
     */
    public Observable<Object> notifyDeviceOrderReceive(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        // Maps through HttpResultFunc<Object>, so the caller gets the payload typed as Object,
        // with map placed before compose.
        return mHomeApi.notifyDeviceOrderReceive(getRequestBody(map))
                .map(new HttpResultFunc<Object>()).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 编辑检测信息
     *
     * @param id
     * @return
     */
    public Observable<BaseEntity<Object>> memberApplyRecordUploadInfo(List<Map<String, Object>> id) {
        HashMap<String, Object> map = getDefaultMap();
        // The parameter named id is the whole list of record maps and is sent under jsonData as a
        // JSON array.
        map.put("jsonData", id);
        return mHomeApi.memberApplyRecordUploadInfo(getRequestBody(map)).
                compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 修改成员信息
     *
     * @param bean
     * @return
     */
    public Observable<BaseEntity<Object>> memberUploadInfo(UserInfoBean bean) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        List<UserInfoBean> name = new ArrayList<>();
        // Wraps the single bean in a one-element list so jsonData is sent as an array holding one
        // object, and the bean's fields are serialized as they stand at this call.
        name.add(bean);
        map.put("jsonData", name);
        map.put("userId", UserInfoConfig.instance().getId());
        return mHomeApi.memberUploadInfo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 获取用户解读配置
     *
     * @return
     */
    public Observable<ExerciseBean> getUserInterpretationConfig() {
        HashMap<String, Object> map = getDefaultMap();
        Log.e("jsonData", new Gson().toJson(map));
        // Sends only the defaults and maps the reply to an ExerciseBean.
        return mHomeApi.getUserInterpretationConfig(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<ExerciseBean>());
    }

    /**
     * 测量结果列表
     *
     * @return
     */
    public Observable<ArrayList<MeasureResultEntity>> getMeasureResultList(int status, int pageIndex, int pageSize) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("token", UserInfoConfig.instance().getToken());
        map.put("userId", UserInfoConfig.instance().getId());
        map.put("langType", 0);
        map.put("userType", 3);
        map.put("status", status);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // type is 1 in the user app and 2 otherwise. The token, userId, langType and userType
        // lines above repeat the values the defaults already hold.
        map.put("type", BaseApp.isUserApp() ? 1 : 2);
        return mHomeApi.getMeasureResultList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<MeasureResultEntity>>());
    }

    /**
     * 保存血压数据
     *
     * @param bloodPressure
     * @param memberId
     * @param source
     * @param time
     * @return
     */
    public Observable<BloodPressureBean> saveBloodPressure(List<BloodPressureBean> bloodPressure, long memberId,
                                                           int source, long time) {
        HashMap<String, Object> map = getDefaultMap();
        // The readings go as a list under jsonData, unlike the key-spreading save methods below.
        // time is the caller's timestamp, sent as given.
        map.put("jsonData", bloodPressure);
        map.put("memberId", memberId);
        map.put("source", source);
        map.put("time", time);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.saveBloodPressure(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<BloodPressureBean>());
    }

    /**
     * 保存血糖数据
     *
     * @return
     */
    public Observable<BloodSugarBean> saveBloodSugar(List<BloodSugarBean> bloodSugar, String memberId, int source,
                                                     long time, double bloodKetone) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("jsonData", bloodSugar);
        map.put("memberId", memberId);
        map.put("time", time);
        map.put("source", source);
        // memberId is a String here but a long in saveBloodPressure. bloodKetone is always sent,
        // even as 0.
        map.put("bloodKetone", bloodKetone);
        Log.e("手动血糖参数", new Gson().toJson(map));
        return mHomeApi.saveBloodSugar(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<BloodSugarBean>());
    }

    /**
     * 保存血酮数据
     *
     * @return
     */
    public Observable<BloodKetoneBean> saveBloodKetone(List<BaseDataBean> list, String memberId, int source, long time) {
        HashMap<String, Object> map = getDefaultMap();
        // Copies each key/value pair from the list straight into the body, so the list decides the
        // measurement field names. The puts after the loop overwrite any list entry with the same
        // key, so an entry keyed type with value 9 still goes out as type 4. If two entries share
        // a key, the later one wins.
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        // type 4 is the same value getBloodKetoneReportList sends when reading these records back.
        map.put("type", 4);
        return mHomeApi.saveBloodKetone(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<BloodKetoneBean>());
    }

    /**
     * 保存血酮数据（设备）
     *
     * @return
     */
    public Observable<BloodKetoneBean> saveBloodKetone(List<BaseDataBean> list, String memberId, int source, long time,
                                                       String deviceSn, int serviceType) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        map.put("type", 4);
        map.put("serviceType", serviceType);
        // Line breaks are removed from deviceSn, so "SN01\n" becomes "SN01". A null deviceSn
        // throws a NullPointerException here, before any request is built.
        map.put("deviceSn", deviceSn.replace("\n", ""));
        Log.e("血酮参数", new Gson().toJson(map));
        return mHomeApi.saveBloodKetone(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<BloodKetoneBean>());
    }

    /**
     * 保存血酮数据（列表）
     *
     * @return
     */
    public Observable<BloodKetoneBean> saveBloodKetones(List<BloodKetoneBean> list, String memberId, int source, long time) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("source", source);
        // Sends the ketone records as a jsonData list instead of spreading their keys, but to the
        // same saveBloodKetone endpoint with type 4.
        map.put("jsonData", list);
        map.put("memberId", memberId);
        map.put("time", time);
        map.put("type", 4);
        return mHomeApi.saveBloodKetone(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<BloodKetoneBean>());
    }

    /**
     * 保存血氧数据
     *
     * @return
     */
    public Observable<BloodOxygenBean> saveBloodOxygen(List<BaseDataBean> list, String memberId, int source, long time) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        // No type key is added here, unlike the ketone, cholesterol and uric acid saves.
        return mHomeApi.saveBloodOxygen(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<BloodOxygenBean>());
    }

    /**
     * 保存体脂数据
     *
     * @return
     */
    public Observable<BodyFatBean> saveBodyFat(List<BaseDataBean> list, String memberId, int source, long time) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        return mHomeApi.saveBodyFat(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<BodyFatBean>());
    }

    /**
     * 保存胆固醇数据
     *
     * @return
     */
    public Observable<CholesterolBean> saveCholesterol(List<BaseDataBean> list, String memberId, int source, long time) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        // type 3 is the value getCholesterolReportList sends, and the fixed keys after the loop
        // overwrite any matching list entries.
        map.put("type", 3);
        return mHomeApi.saveCholesterol(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<CholesterolBean>());
    }

    /**
     * 保存胆固醇数据（设备）
     *
     * @return
     */
    public Observable<CholesterolBean> saveCholesterol(List<BaseDataBean> list, String memberId, int source, long time,
                                                       String deviceSn, int serviceType) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        map.put("type", 3);
        map.put("serviceType", serviceType);
        // As in the ketone device variant, line breaks are stripped from deviceSn, which must not
        // be null.
        map.put("deviceSn", deviceSn.replace("\n", ""));
        return mHomeApi.saveCholesterol(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<CholesterolBean>());
    }

    /**
     * 保存心电数据
     *
     * @return
     */
    public Observable<ECGBean> saveECGs(List<BaseDataBean> list, String memberId, int source, int ecgData,
                                        String intelligentResult, long time) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        // ecgData and intelligentResult are put after the loop, so they override list entries with
        // those keys. time is the last parameter in this signature, unlike the other save methods.
        map.put("ecgData", ecgData);
        map.put("intelligentResult", intelligentResult);
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        Log.e("saveECGs", "保存数据 " + new Gson().toJson(map));
        return mHomeApi.saveECG(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<ECGBean>());
    }

    /**
     * 保存四合一数据
     *
     * @return
     */
    public Observable<FourAndOneBean> saveFourAndOne(List<BaseDataBean> list, String memberId, int source) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        // No time field is sent here. type 6 matches the value getFourAndOneReportList sends.
        map.put("type", 6);
        return mHomeApi.saveFourAndOne(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<FourAndOneBean>());
    }

    /**
     * 保存心率数据
     *
     * @return
     */
    public Observable<HeartRateBean> saveHeartRate(List<BaseDataBean> list, String memberId, int source) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        // Neither time nor type is sent, only the list's keys plus source and memberId.
        return mHomeApi.saveHeartRate(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<HeartRateBean>());
    }

    /**
     * 保存肺功能数据
     *
     * @return
     */
    public Observable<PulmonaryFuncBean> savePulmonaryFunc(List<BaseDataBean> list, String memberId, int source, long time) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        return mHomeApi.savePulmonaryFunc(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<PulmonaryFuncBean>());
    }

    /**
     * 保存尿酸数据
     *
     * @return
     */
    public Observable<UricAcidBean> saveUricAcid(List<BaseDataBean> list, String memberId, int source, long time) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        // type 2 is the value getUricAcidReportList sends. A list entry keyed type is overwritten
        // by it.
        map.put("type", 2);
        return mHomeApi.saveUricAcid(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<UricAcidBean>());
    }

    /**
     * 保存尿酸数据（设备）
     *
     * @return
     */
    public Observable<UricAcidBean> saveUricAcid(List<BaseDataBean> list, String memberId, int source, long time,
                                                 String deviceSn, int serviceType) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        map.put("type", 2);
        map.put("serviceType", serviceType);
        // deviceSn loses its line breaks as in the other device variants, and serviceType comes
        // from the caller.
        map.put("deviceSn", deviceSn.replace("\n", ""));
        return mHomeApi.saveUricAcid(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<UricAcidBean>());
    }

    /**
     * 保存尿常规数据
     *
     * @return
     */
    public Observable<UrineRoutineBean> saveUrineRoutine(List<BaseDataBean> list, String memberId, int source) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        // Besides spreading each key, the whole list is serialized again with a fresh Gson into a
        // JSON string under intelligentResult, so the body carries both the separate fields and
        // the list as text. This put comes after the loop, so it overrides any list entry keyed
        // intelligentResult.
        map.put("intelligentResult", new Gson().toJson(list));
        map.put("source", source);
        map.put("memberId", memberId);
        return mHomeApi.saveUrineRoutine(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<UrineRoutineBean>());
    }

    /**
     * 保存体重数据
     *
     * @return
     */
    public Observable<WeightNewBean> saveWeight(List<BaseDataBean> list, String memberId, int source, long time) {
        HashMap<String, Object> map = getDefaultMap();
        for (BaseDataBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        map.put("source", source);
        map.put("memberId", memberId);
        map.put("time", time);
        // Sends the list's keys with source, memberId and time, and no type.
        return mHomeApi.saveWeight(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<WeightNewBean>());
    }


    /**
     * 协议
     *
     * @return
     */
    public Observable<String> agreement() {
        HashMap<String, Object> map = getDefaultMap();
        // The payload maps straight to a String, with map placed before the scheduler compose.
        return mHomeApi.agreement(getRequestBody(map)).map(new HttpResultFunc<String>()).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 搜索
     *
     * @param pageIndex
     * @param state      搜索类型
     * @param searchText 模块输入的文字
     * @return
     */
    public Observable<HomeSearchEntity> homeSearch(int pageIndex, int state, String searchText) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("searchText", searchText);
        map.put("searchType", state);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 20);
        // The state argument goes out as searchType, and pages are 20 long. The map is passed to
        // ReadMapUtils.readMap before the body is built.
        ReadMapUtils.readMap(map);
        return mHomeApi.homeSearch(getRequestBody(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<HomeSearchEntity>());
    }

    /**
     * 医院列表
     *
     * @param observer 分页
     * @param onlyShown 为true时传 showType 1
     * @return
     */
    public Observable<BaseListEntity<HospitalBean>> getHospitalList(LoaderMoreObserver observer, boolean onlyShown) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageSize", observer.pageSize);
        map.put("pageIndex", observer.pageIndex);
        // Paging is read from the observer. onlyShown true adds showType 1, and false leaves the
        // key out. The BaseListEntity wrapper is returned unmapped.
        if (onlyShown) {
            map.put("showType", 1);
        }
        return mHomeApi.getHospitalList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * @param state 搜索状态
     */
    public Observable<ArrayList<HospitalBean>> searchHospital(int pageIndex, int state, String name) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("state", state);
        map.put("name", name);
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        // Both searchHospital variants call the same endpoint. This one pages 10 at a time, while
        // searchHospital2 fetches up to 1000 from index 0 in one request.
        ReadMapUtils.readMap(map);
        return mHomeApi.searchHospital(getRequestBody(map))
                .map(new HttpResultFuncList<HospitalBean>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * @param state 搜索状态
     */
    public Observable<ArrayList<HospitalBean>> searchHospital2(int state, String name) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("state", state);
        map.put("name", name);
        map.put("pageSize", 1000);
        map.put("pageIndex", 0);
        ReadMapUtils.readMap(map);
        return mHomeApi.searchHospital(getRequestBody(map))
                .map(new HttpResultFuncList<HospitalBean>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 根据医院查询详情
     *
     * @return
     */
    public Observable<selectDetailBean> selectDetailByHospitalId() {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        // hospitalId is stored with a null value, so whether the key appears in the JSON depends
        // on how BaseApp.mGson treats nulls.
        map.put("hospitalId", null);
        return mHomeApi.selectDetailByHospitalId(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<selectDetailBean>());
    }

    /**
     * 附近药店
     *
     * @param query 为空时不传
     * @param tag   为空时不传
     * @return
     */
    public Observable<BaseListEntity<Pharmacy>> getLocationPosition(String lng, String lat, String region, String query,
                                                                    String tag, LoaderMoreObserver observer) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("pageSize", observer.pageSize);
        map.put("pageIndex", observer.pageIndex);
        map.put("region", region);
        if (!TextUtils.isEmpty(query)) {
            map.put("query", query);
        }
        if (!TextUtils.isEmpty(tag)) {
            map.put("tag", tag);
        }
        // lng and lat come from the arguments and go under their own keys, next to the default
        // longitude and latitude from UserInfoConfig, so both points are in the body. query and
        // tag are dropped when null or empty, while region is always sent.
        map.put("lng", lng);
        map.put("lat", lat);
        return mHomeApi.getStoreData(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 首页轮播图
     *
     * @param positionType
     * @return
     */
    public Observable<ArrayList<HomeBanner>> getBannerPage(int positionType) {
        HashMap<String, Object> map = getDefaultMap();
        // The user id is sent under id, with isShow 1 and a fixed first page of 10 for the given
        // positionType.
        map.put("id", UserInfoConfig.instance().getId());
        map.put("isShow", 1);
        map.put("pageIndex", 0);
        map.put("pageSize", 10);
        map.put("positionType", positionType);
        return mHomeApi.getHomeBanner(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<HomeBanner>>());
    }

    /**
     * 商城轮播图
     *
     * @param positionType
     * @return
     */
    public Observable<ArrayList<GoodsInfos.HomeBanner>> getBannerPages(int positionType) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", UserInfoConfig.instance().getId());
        map.put("isShow", 1);
        map.put("pageIndex", 0);
        map.put("pageSize", 10);
        map.put("positionType", positionType);
        // Same body as getBannerPage, but sent to the getHomeBanners endpoint and mapped to the
        // shop's GoodsInfos.HomeBanner type.
        return mHomeApi.getHomeBanners(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<GoodsInfos.HomeBanner>>());
    }

    /**
     * 优惠券列表
     *
     * @param couponType
     * @param doctorId
     * @param diseaseId 为0时不传
     * @param type      为0时不传
     * @param isUse     为-1时不传 isUse
     * @return
     */
    public Observable<ArrayList<CouponEntity>> getCouponList(String couponType, String doctorId, int diseaseId, int type,
                                                             int isUse) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("couponType", couponType);
        if (isUse != -1) {
            map.put("isUse", 0);
        }
        map.put("doctorId", doctorId);
        // diseaseId and type are left out when 0, while couponType and doctorId are always sent as
        // Strings.
        if (diseaseId != 0) {
            map.put("diseaseId", diseaseId);
        }
        if (type != 0) {
            map.put("type", type);
        }
        Log.e("getCouponList", "device  " + new Gson().toJson(map));
        return mHomeApi.getCouponList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<CouponEntity>>());
    }

    /**
     * 检测处方详情
     *
     * @param id
     * @return
     */
    public Observable<DetectPresBean> detectionPrescriptionGetDetail(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        return mHomeApi.detectionPrescriptionGetDetail(getRequestBody(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<DetectPresBean>());
    }

    /**
     * 影像报告保存
     *
     * @param imageReport   报告名称
     * @param examTime
     * @param memberId
     * @param reportContent
     * @param examImage1
     * @param detectionPrescriptionId 为0时不传
     * @return
     */
    public Observable<BaseEntity<Object>> imageReportSaveInfo(String imageReport, String examTime,
                                                              String memberId, String reportContent,
                                                              String examImage1, int detectionPrescriptionId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("name", imageReport);
        map.put("examTime", examTime);
        map.put("memberId", memberId);
        // The report name goes under name, and detectionPrescriptionId goes under id only when it
        // is non-zero.
        map.put("examImage1", examImage1);
        map.put("reportContent", reportContent);
        if (detectionPrescriptionId != 0) {
            map.put("id", detectionPrescriptionId);
        }
        Log.e("imageReportSaveInfo", new Gson().toJson(map));
        return mHomeApi.imageReportSaveInfo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());

    }

    /**
     * 保存就诊卡
     *
     * @return
     */
    public Observable<BaseEntity<Object>> visitCardUploadInfo(String visitCard, String memberId, String hospitalId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("visitCard", visitCard);
        map.put("memberId", memberId);
        // All three ids are Strings and are sent with loginId without any checks here.
        map.put("hospitalId", hospitalId);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.visitCardUploadInfo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 就诊卡列表
     *
     * @return
     */
    public Observable<ArrayList<VCardBean>> getVisitCardList(int pageIndex, long memberId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("memberId", memberId);
        map.put("pageIndex", pageIndex);
        // Pages a member's visit cards 10 at a time.
        map.put("pageSize", 10);
        return mHomeApi.getVisitCardList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<VCardBean>>());
    }

    /**
     * 领取礼品
     *
     * @return
     */
    public Observable<BaseEntity<Object>> receivingGift(int id, String receiver, String address, String phone,
                                                        String remark) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        map.put("receiver", receiver);
        map.put("address", address);
        map.put("phone", phone);
        // id plus recipient, address, phone and remark, each sent exactly as given.
        map.put("remark", remark);
        Log.e("receivingGift", new Gson().toJson(map));
        return mHomeApi.receivingGift(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }


    //订单

    /**
     * 微信支付
     *
     * @return
     */
    public Observable<WXPayBean> payForWX(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("id", id);
        // payForWX, payForALiPay, payOrderForALiPay and payOrderForWX all send the same body,
        // loginId and id. They differ only in endpoint and in whether the result maps to WXPayBean
        // or AliPayInfo.ObjectBean.
        return mHomeApi.payForWX(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<WXPayBean>());
    }


    /**
     * 支付宝支付
     *
     * @return
     */
    public Observable<AliPayInfo.ObjectBean> payForALiPay(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("id", id);

        return mHomeApi.payForALiPay(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<AliPayInfo.ObjectBean>());
    }

    /**
     * 订单支付 -- 支付宝
     *
     * @return
     */
    public Observable<AliPayInfo.ObjectBean> payOrderForALiPay(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("id", id);
        return mHomeApi.payByALi(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<AliPayInfo.ObjectBean>());
    }

    /**
     * 订单支付 -- 微信
     *
     * @return
     */
    public Observable<WXPayBean> payOrderForWX(int id) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("id", id);
        return mHomeApi.payByWX(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<WXPayBean>());
    }

    /**
     * 打赏医生 -- 支付宝
     *
     * @return
     */
    public Observable<AliPayInfo.ObjectBean> payRewardDoctorForAli(String id, String doctorId, double money) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        map.put("doctorId", doctorId);
        // money is a double, for example 5.0, sent with the order id and doctorId as Strings.
        // payRewardDoctorForWX below builds the identical body.
        map.put("money", money);
        Log.e("payRewardDoctorForAli", new Gson().toJson(map));
        return mHomeApi.payRewardDoctorForAli(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<AliPayInfo.ObjectBean>());
    }

    /**
     * 打赏医生 -- 微信
     *
     * @return
     */
    public Observable<WXPayBean> payRewardDoctorForWX(String id, String doctorId, double money) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("id", id);
        map.put("doctorId", doctorId);
        map.put("money", money);
        Log.e("payRewardDoctorForWX", new Gson().toJson(map));
        return mHomeApi.payRewardDoctorForWX(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<WXPayBean>());
    }

    /**
     * 药品记录支付 -- 支付宝
     *
     * @return
     */
    public Observable<AliPayInfo.ObjectBean> uploadInfoForDrugRecord(int id, int payType, int userAddressId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("id", id);
        // payType comes from the caller rather than being fixed. This variant maps the result to
        // AliPayInfo.ObjectBean, and uploadInfoForDrugRecordWX sends the same body and maps to
        // WXPayBean.
        map.put("payType", payType);
        map.put("userAddressId", userAddressId);
        return mHomeApi.uploadInfoForDrugRecord(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<AliPayInfo.ObjectBean>());
    }

    /**
     * 药品记录支付 -- 微信
     *
     * @return
     */
    public Observable<WXPayBean> uploadInfoForDrugRecordWX(int id, int payType, int userAddressId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("id", id);
        map.put("payType", payType);
        map.put("userAddressId", userAddressId);
        return mHomeApi.uploadInfoForDrugRecordWX(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<WXPayBean>());
    }


    /**
     * 发送验证码
     */
    public Observable<Object> smsCode6() {
        HashMap<String, Object> map = getDefaultMap();
        // Sends only the default fields; no phone number is added here.
        return mHomeApi.smsCode6(getRequestBody(map)).
                map(new HttpResultFunc<Object>()).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 用户登录
     *
     * @param phone
     * @param byCheckCode true 验证码登录，false 密码登录
     * @param code        验证码或密码
     * @return
     */
    public Observable<BaseEntity<UserInfoBean>> userLogin(String phone, boolean byCheckCode, String code) {
        HashMap<String, Object> map = getDefaultMap();
        // The login name is the phone with a fixed "+86-" prefix, so "123" becomes "+86-123".
        map.put("loginName", "+86-" + phone);
        // With a check code, the code is sent unchanged as checkCode. Otherwise the password key
        // carries Md5Utils's result over the prefixed login name and the entered text, so the
        // entered password itself is not put in the body.
        if (byCheckCode) {
            map.put("checkCode", code);
        } else {
            map.put("password", Md5Utils.getMD5String("+86-" + phone, code));
        }
        return mHomeApi.userLgoin(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 注销账号
     *
     * @param checkCode
     * @return
     */
    public Observable<Object> userLogout(String checkCode) {
        HashMap<String, Object> map = getDefaultMap();
        // isAgree is fixed at 1 and sent together with the user's checkCode.
        map.put("isAgree", 1);
        map.put("checkCode", checkCode);
        return mHomeApi.userLogout(getRequestBody(map)).map(new HttpResultFunc<Object>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 查询邀约活动
     *
     * @return
     */
    public Observable<ArrayList<YaoYueBean>> searchInviteActivity(String inviteDoctorId) {
        HashMap<String, Object> map = getDefaultMap();
        // Sends the inviting doctor's id and maps the reply to a list of YaoYueBean.
        map.put("inviteDoctorId", inviteDoctorId);
        return mHomeApi.searchInviteActivity(getRequestBody(map)).
                map(new HttpResultFuncList<YaoYueBean>())
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 获取邀约信息
     *
     * @return
     */
    public Observable<YaoYueBean> getYaoyueInfo(String activityId, String inviteDoctorId, String hospitalId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("activityId", activityId);
        map.put("inviteDoctorId", inviteDoctorId);
        map.put("hospitalId", hospitalId);
        // activity, inviting doctor and hospital ids are sent as Strings, and the reply maps to
        // one YaoYueBean.
        return mHomeApi.getYaoyueInfo(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<YaoYueBean>());
    }

    /**
     * 获取所有检测结果[检测+解读]
     *
     * @return
     */
    public Observable<ArrayList<AllBean>> getAllReportList(boolean isVisitCard, String memberId,
                                                           String startTime, String endTime, long time) {
        HashMap<String, Object> map = getDefaultMap();
        // isVisitCard picks the key the memberId argument goes under. false sends memberId; true
        // sends visitCardId with the same value, so true with "42" sends visitCardId "42" and no
        // memberId. The report-list methods below repeat this switch.
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        // time 0 leaves the key out, and the dates are always sent. One page of up to 1000 is
        // requested from index 0.
        if (time != 0) {
            map.put("time", time);
        }
        Log.e("getAllReportList", new Gson().toJson(map));
        return mHomeApi.getAllReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<AllBean>>());
    }

    /**
     * 获取所有检测结果[检测+解读]
     *
     * @return
     */
    public Observable<ArrayList<AllBean2>> getAllReportList2(boolean isVisitCard, String memberId,
                                                             int source, String startTime,
                                                             String endTime, long time) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        // Same as getAllReportList plus source, which is left out when 0. The result maps to
        // AllBean2 instead of AllBean.
        if (source != 0) {
            map.put("source", source);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        if (time != 0) {
            map.put("time", time);
        }
        Log.e("getAllReportList", new Gson().toJson(map));
        return mHomeApi.getAllReportList2(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<AllBean2>>());
    }


    /**
     * 获取体重列表
     *
     * @return
     */
    public Observable<ArrayList<BaseBean>> getWeightReportList(boolean isVisitCard, String
            memberId, String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        // Each of these list methods asks for one page of up to 1000 from index 0, bounded by the
        // caller's startTime and endTime, which are always sent.
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        return mHomeApi.getWeightReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<BaseBean>>());
    }

    /**
     * 获取血氧列表
     *
     * @return
     */
    public Observable<ArrayList<BaseBean>> getBloodOxygenReportList(boolean isVisitCard,
                                                                    String memberId,
                                                                    String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        return mHomeApi.getBloodOxygenReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<BaseBean>>());
    }

    /**
     * 获取血压列表
     *
     * @return
     */
    public Observable<ArrayList<BaseBean>> getBloodPressureReportList(boolean isVisitCard,
                                                                      String memberId,
                                                                      String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        return mHomeApi.getBloodPressureReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<BaseBean>>());
    }

    /**
     * 获取体脂列表
     *
     * @return
     */
    public Observable<ArrayList<BodyFatListBean>> getBodyFatReportList(boolean isVisitCard,
                                                                       String memberId,
                                                                       String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        return mHomeApi.getBodyFatReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<BodyFatListBean>>());
    }

    /**
     * 获取三合一列表
     *
     * @return
     */
    public Observable<ArrayList<ThreeAndOneListBean>> getThreeAndOneReportList(boolean isVisitCard, String memberId,
                                                                               String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        // type 5 is fixed for the three-in-one list.
        map.put("type", 5);
        return mHomeApi.getThreeAndOneReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<ThreeAndOneListBean>>());
    }

    /**
     * 获取四合一列表
     *
     * @return
     */
    public Observable<ArrayList<FourAndOneListBean>> getFourAndOneReportList(boolean
                                                                                     isVisitCard, String memberId,
                                                                             String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        // type 6 is the same value saveFourAndOne sends.
        map.put("type", 6);
        return mHomeApi.getFourAndOneReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<FourAndOneListBean>>());
    }

    /**
     * 获取尿酸列表
     *
     * @return
     */
    public Observable<ArrayList<BaseBean>> getUricAcidReportList(boolean isVisitCard, String memberId,
                                                                 String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        // type 2 is the same value both saveUricAcid overloads send.
        map.put("type", 2);
        return mHomeApi.getUricAcidReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<BaseBean>>());
    }

    /**
     * 获取尿常规列表
     *
     * @return
     */
    public Observable<ArrayList<UrineRoutineListBean>> getRoutineUrineReportList(boolean isVisitCard,
                                                                                 String memberId,
                                                                                 String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        return mHomeApi.getRoutineUrineReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<UrineRoutineListBean>>());
    }

    /**
     * 获取ECG
     *
     * @return
     */
    public Observable<ArrayList<BaseBean>> getECGReportList(boolean isVisitCard, String memberId,
                                                            String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        return mHomeApi.getECGReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<BaseBean>>());
    }

    /**
     * 获取血糖列表
     *
     * @return
     */
    public Observable<ArrayList<BloodSugarListBean>> getBloodSugarReportList(boolean
                                                                                     isVisitCard,
                                                                             String memberId,
                                                                             String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        return mHomeApi.getBloodSugarReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<BloodSugarListBean>>());
    }

    /**
     * 获取心率列表
     *
     * @return
     */
    public Observable<ArrayList<BaseBean>> getHeartRateReportList(boolean isVisitCard,
                                                                  String memberId,
                                                                  String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        return mHomeApi.getHeartRateReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<BaseBean>>());
    }

    /**
     * 获取胆固醇列表
     *
     * @return
     */
    public Observable<ArrayList<BaseBean>> getCholesterolReportList(boolean isVisitCard,
                                                                    String memberId,
                                                                    String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        // type 3 is the same value both saveCholesterol overloads send.
        map.put("type", 3);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.getCholesterolReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<BaseBean>>());
    }

    /**
     * 获取血酮列表
     *
     * @return
     */
    public Observable<ArrayList<BaseBean>> getBloodKetoneReportList(boolean isVisitCard,
                                                                    String memberId,
                                                                    String startTime, String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        // type 4 is the same value the saveBloodKetone methods send.
        map.put("type", 4);
        return mHomeApi.getBloodKetoneReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<ArrayList<BaseBean>>());
    }

    /**
     * 获取肺功能列表
     *
     * @return
     */
    public Observable<ArrayList<BaseBean>> getPulmonaryFuncReportList(boolean isVisitCard, String memberId, String startTime,
                                                                      String endTime) {
        HashMap<String, Object> map = getDefaultMap();
        if (!isVisitCard) {
            map.put("memberId", memberId);
        } else {
            map.put("visitCardId", memberId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", 0);
        map.put("pageSize", 1000);
        return mHomeApi.getPulmonaryFuncReportList(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers()).
                map(new HttpResultFuncList<ArrayList<BaseBean>>());
    }


    /**
     * 分页获取检测数据
     *
     * @return
     */
    public Observable<PresBean> detectGetPageAPP(String endTime, String startTime, int pageIndex, long visitCardId,
                                                 long memberId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("endTime", endTime);
        map.put("startTime", startTime);
        // pageSize 1 makes each page a single record, so pageIndex steps through the records one
        // at a time. Both visitCardId and memberId are sent.
        map.put("pageSize", 1);
        map.put("pageIndex", pageIndex);
        map.put("visitCardId", visitCardId);
        map.put("memberId", memberId);
        Log.e("jsonData", "请求的数据： " + new Gson().toJson(map));
        return mHomeApi.detectGetPageAPP(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 批量获取检测结果列表
     *
     * @return
     */
    public Observable<PresBean> getDetectDataByDeviceIds(int source, String endTime, String startTime,
                                                         int pageIndex, long memberId,
                                                         List<Integer> deviceIds, long time) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("endTime", endTime);
        map.put("startTime", startTime);
        map.put("pageSize", 1000);
        if (source != 0) {
            map.put("source", source);
        }
        map.put("pageIndex", pageIndex);
        // visitCardId is forced to 0, and deviceIds is serialized as a JSON array of numbers.
        // source and time are left out when 0, and up to 1000 records come per page.
        map.put("visitCardId", 0);
        map.put("memberId", memberId);
        map.put("deviceIds", deviceIds);
        if (time != 0) {
            map.put("time", time);
        }
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.getDetectDataByDeviceIds(getRequestBody(map)).
                compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 批量获取检测结果列表
     *
     * @return
     */
    public Observable<PresBean> getDetectDataByDeviceIdS(int source, String endTime, String startTime,
                                                         int pageIndex, long memberId,
                                                         List<Integer> deviceIds) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("loginId", UserInfoConfig.instance().getId());
        map.put("endTime", endTime);
        map.put("startTime", startTime);
        // Same as getDetectDataByDeviceIds but without time and with pageSize 1, so each page
        // holds one record. The two method names differ only in the case of the final letter.
        map.put("pageSize", 1);
        if (source != 0) {
            map.put("source", source);
        }
        map.put("pageIndex", pageIndex);
        map.put("visitCardId", 0);
        map.put("memberId", memberId);
        map.put("deviceIds", deviceIds);
        Log.e("jsonData", new Gson().toJson(map));
        return mHomeApi.getDetectDataByDeviceIds(getRequestBody(map)).
                compose(SchedulersCompat.applyIoSchedulers());
    }


    public Observable<ArrayList<DeviceBean>> getDeviceDataByMemberId() {

        // Builds a minimal map without getDefaultMap, so no token or ids from UserInfoConfig are
        // sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("langType", 0);
        map.put("userType", 3);
        // The member comes from UserMemberConfig.getCurrentBean(), which must return a non-null
        // bean when this runs.
        map.put("memberId", UserMemberConfig.getCurrentBean().getId());
        return mHomeApi.getDeviceListByMemberId(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers()).map(new HttpResultFuncList<ArrayList<DeviceBean>>());
    }

    /**
     * 随机分配医生
     *
     * @param hospitalId
     * @param id
     * @param doctorId
     * @param diseaseId
     * @return
     */
    public Observable<StudioBean> getRandomDoctors(String hospitalId, String id, String doctorId, String diseaseId) {
        HashMap<String, Object> map = getDefaultMap();
        map.put("hospitalId", hospitalId);
        map.put("id", id);
        map.put("diseaseId", diseaseId);
        map.put("doctorId", doctorId);
        // type 2 and an empty inviteCode are fixed, the same pair buyInDoctorHome sends.
        map.put("type", 2);
        map.put("inviteCode", "");
        return mHomeApi.getRandomDoctors(getRequestBody(map)).compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<StudioBean>());
    }

    /**
     * 服务包-- 选择工作室
     *
     * @param customizationId
     * @param hospitalId
     * @param diseaseId
     * @return
     */
    public Observable<StudioBean> buyInDoctorHome(String customizationId, String hospitalId, String diseaseId,
                                                  DoctorEntity doctora, DoctorEntity doctorb, DoctorEntity doctorc) {
        HashMap<String, Object> map = getDefaultMap();
        // Builds jsonData as three entries in the fixed order a, b, c, with isLeader 1, 2 and 3,
        // so each doctor's isLeader value comes from its argument position. fastjson's JSONObject
        // serves only as the Map, and the whole body is still serialized by Gson in
        // getRequestBody. All three doctors must be non-null, since getId is called on each.
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map1 = new JSONObject();
        map1.put("id", doctora.getId());
        map1.put("isLeader", 1);
        list.add(map1);
        Map<String, Object> map2 = new JSONObject();
        map2.put("id", doctorb.getId());
        map2.put("isLeader", 2);
        list.add(map2);
        Map<String, Object> map3 = new JSONObject();
        map3.put("id", doctorc.getId());
        map3.put("isLeader", 3);
        list.add(map3);
        map.put("jsonData", list);
        map.put("hospitalId", hospitalId);
        // customizationId goes out under the id key, with the hospital and disease ids as Strings.
        map.put("id", customizationId);
        map.put("diseaseId", diseaseId);
        map.put("type", 2);
        map.put("inviteCode", "");
        return mHomeApi.buyServiceInDoctorHome(getRequestBody(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<StudioBean>());
    }
}

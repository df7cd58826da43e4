/*
 * Builds JSON request bodies for the disease-package, order, theme, site and screening endpoints
 * of IDiseaseMapApi, and returns each call as an RxJava Observable. Every request starts from
 * getDefaultMap, which fills in the current user's location, token and ids from UserInfoConfig.
 * Each method then adds or overwrites its own keys, and getRequestBody serializes the map with
 * BaseApp.mGson. The call is composed with SchedulersCompat.applyIoSchedulers and mapped through
 * HttpResultFunc for single results or HttpResultFuncList for lists. The only state kept between
 * calls is the one IDiseaseMapApi proxy held by INSTANCE. The static dealMethodName and
 * testReflect turn an object's declared methods into a map keyed by property-style names.
 */
package com.ixrarel.user.business.api;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.norravex.base.entity.HttpResultFunc;
import com.norravex.base.entity.HttpResultFuncList;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.bean.UserAccountBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.bean.AgreementReadBean;
import com.ixrarel.user.business.diseasemanage.bean.AllDiseaseThemeBean;
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease;
import com.ixrarel.user.business.diseasemanage.bean.CommentTypeDetailsBean;
import com.ixrarel.user.business.diseasemanage.bean.CommentTypeListBean;
import com.ixrarel.user.business.diseasemanage.bean.CompanyWdStudioBean;
import com.ixrarel.user.business.diseasemanage.bean.CreateOrderBean;
import com.ixrarel.user.business.diseasemanage.bean.DiseaseOrderDetailsBean;
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean;
import com.ixrarel.user.business.diseasemanage.bean.DiseaseScreeningBean;
import com.ixrarel.user.business.diseasemanage.bean.DiseaseScreeningDetailBean;
import com.ixrarel.user.business.diseasemanage.bean.DoctorsAndServiceBean;
import com.ixrarel.user.business.diseasemanage.bean.OrderListBean;
import com.ixrarel.user.business.diseasemanage.bean.OrderSuccessBean;
import com.ixrarel.user.business.diseasemanage.bean.RenewalOrderBean;
import com.ixrarel.user.business.diseasemanage.bean.ShareOrderRecordsBean;
import com.ixrarel.user.business.diseasemanage.bean.SiteListBean;
import com.ixrarel.user.business.diseasemanage.bean.SlowData;
import com.ixrarel.user.business.diseasemanage.bean.TopSiteListBean;
import com.ixrarel.user.business.diseasemanage.bean.VipHealthCheckDtoDTO;
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean;

import io.reactivex.Observable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Single-constant enum used as a singleton; callers reach the request methods through INSTANCE.
 */
public enum DiseaseApiHelper {

    /**
     * The only constant; its initializer builds mIDiseaseMapApi once, when the enum class is first
     * loaded.
     */
    INSTANCE;

    /**
     * Retrofit proxy shared by every request method in this enum; each network call below goes
     * through it.
     */
    IDiseaseMapApi mIDiseaseMapApi = RetrofitManager.getInstance()
            .build(IDiseaseMapApi.class);

    /**
     * Turns a getter-style name into a property name. For a name starting with "get", the fourth
     * character is lowercased and joined to the rest, so "getUserId" gives "userId". For "is", the
     * third character is used, so "isVip" gives "vip". Any other name comes back unchanged. Only
     * that one character is lowercased, because the remainder is taken from the original name. A
     * name that is exactly "get" or "is" has no character at that index, so charAt throws
     * StringIndexOutOfBoundsException.
     */
    public static String dealMethodName(String methodName) {
        StringBuilder name = new StringBuilder();
        if (methodName.startsWith("get")) {
            name.append(methodName.toLowerCase().charAt(3))
                    .append(methodName.substring(4));
        } else if (methodName.startsWith("is")) {
            name.append(methodName.toLowerCase().charAt(2))
                    .append(methodName.substring(3));
        } else {
            return methodName;
        }
        return name.toString();
    }


    /**
     * Creates a new map on every call, so keys one request adds never show up in another. A caller
     * overrides a default simply by putting the same key again, as getDiseasePackageList does with
     * loginId and the site-list methods do with longitude and latitude. The same UserInfoConfig id
     * is sent under both loginId and userId.
     */
    private static HashMap<String, Object> getDefaultMap() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("longitude", UserInfoConfig.instance().getLatLongit().longit);
        body.put("latitude", UserInfoConfig.instance().getLatLongit().lat);
        body.put("token", UserInfoConfig.instance().getToken());
        body.put("langType", 0);
        body.put("loginId",UserInfoConfig.instance().getId());
        body.put("userType", 3);
        body.put("userId",UserInfoConfig.instance().getId());
        body.put("client", "user");
        return body;
    }

    /**
     * Serializes the whole map with the app-wide Gson and wraps the text as an application/json
     * body in UTF-8. Nested lists and JsonElement values become JSON arrays and objects.
     */
    public static RequestBody getRequestBody(HashMap<String, Object> maps) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                BaseApp.mGson.toJson(maps));
    }

    /**
     * 我的订单列表
     */
    public Observable<ArrayList<OrderListBean>> getPackageOrderList(int type, ArrayList<Integer> listStatus, int pageIndex) {
        // Page size is fixed at 20, so callers page by advancing pageIndex; listStatus goes out as
        // a JSON array of the given status codes.
        HashMap<String, Object> body = getDefaultMap();
        body.put("listStatus", listStatus);
        body.put("pageSize", 20);
        body.put("pageIndex", pageIndex);

        // Every request method repeats this chain: send the serialized body, apply the IO
        // schedulers, then map the wrapped response. HttpResultFuncList is used here because the
        // endpoint returns a list.
        return mIDiseaseMapApi.getPackageOrderList(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /**
     * 签约记录
     */
    public Observable<ArrayList<Object>> signRecords() {
        // The body carries only the default fields from getDefaultMap, and the result is mapped as
        // a list.
        HashMap<String, Object> body = getDefaultMap();

        return mIDiseaseMapApi.signRecords(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /**
     * 分享订单
     */
    public Observable<Object> shareOrder(String id, String orderId, String shareToUserId) {
        // The three caller values are added to the default body as given, and the single result is
        // mapped with HttpResultFunc.
        HashMap<String, Object> body = getDefaultMap();
        body.put("id", id);
        body.put("orderId", orderId);
        body.put("shareToUserId", shareToUserId);

        return mIDiseaseMapApi.shareOrder(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 分享订单记录
     */
    public Observable<ArrayList<ShareOrderRecordsBean>> shareOrderRecords(String orderId) {
        HashMap<String, Object> body = getDefaultMap();
        body.put("orderId", orderId);

        return mIDiseaseMapApi.shareOrderRecords(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 确认是否阅读计入须知
     */
    public Observable<AgreementReadBean> whetherRead() {
        // whetherRead and agreementRead send the same default-only body. whetherRead's result is
        // an AgreementReadBean, while agreementRead's is typed as Object.
        HashMap<String, Object> body = getDefaultMap();

        return mIDiseaseMapApi.whetherRead(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 调用此接口后视为已读
     */
    public Observable<Object> agreementRead() {
        HashMap<String, Object> body = getDefaultMap();


        return mIDiseaseMapApi.agreementRead(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取病种包评论类型列表
     * chronicDiseasePackageOrderId       病种订单ID
     */
    public Observable<ArrayList<CommentTypeListBean>> getCommentTypeList(String chronicDiseasePackageOrderId) {
        HashMap<String, Object> body = getDefaultMap();
        // The order id is the only key added; comment types come back as a list.
        body.put("chronicDiseasePackageOrderId", chronicDiseasePackageOrderId);

        return mIDiseaseMapApi.getCommentTypeList(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 获取病种包评论列表
     * chronicDiseasePackageOrderId       病种订单ID
     * chronicDiseasePackageCommentTypeId 病种包评论类型ID
     */
    public Observable<ArrayList<CommentTypeDetailsBean>> getCommentList(String chronicDiseasePackageOrderId, String chronicDiseasePackageCommentTypeId) {
        HashMap<String, Object> body = getDefaultMap();
        body.put("chronicDiseasePackageOrderId", chronicDiseasePackageOrderId);
        // Both ids are added, so the list is narrowed to one comment type of one order.
        body.put("chronicDiseasePackageCommentTypeId", chronicDiseasePackageCommentTypeId);

        return mIDiseaseMapApi.getCommentList(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 保存病种包评论
     * chronicDiseasePackageOrderId       病种订单ID
     * chronicDiseasePackageCommentTypeId 病种包评论类型ID
     */
    public Observable<Object> saveComment(String chronicDiseasePackageOrderId, String chronicDiseasePackageCommentTypeId, String chooseIds) {
        HashMap<String, Object> body = getDefaultMap();
        body.put("chronicDiseasePackageOrderId", chronicDiseasePackageOrderId);
        body.put("chronicDiseasePackageCommentTypeId", chronicDiseasePackageCommentTypeId);
        // chooseIds is sent as a single string value, not as a JSON array.
        body.put("chooseIds", chooseIds);

        return mIDiseaseMapApi.saveComment(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 获取体检包详情
     */
    public Observable<VipHealthCheckDtoDTO> getHealthCheckDetail(String companyId, Integer month) {
        HashMap<String, Object> body = getDefaultMap();

        // The companyId argument is sent under the key "id". month is a boxed Integer, so a null
        // month reaches Gson unchanged.
        body.put("id", companyId);
        body.put("month", month);

        return mIDiseaseMapApi.getHealthCheckDetail(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取慢病列表，month 为 0 时不传
     */
    public Observable<SlowData> getSlowList(int month, String memberId) {
        HashMap<String, Object> body = getDefaultMap();

        // Example: month 3 adds "month": 3, while month 0 leaves the key out entirely, because
        // getDefaultMap never sets it.
        if (month != 0) {
            body.put("month", month);
        }
        body.put("memberId", memberId);

        return mIDiseaseMapApi.getSlowList(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 获取套餐详情
     */
    public Observable<DiseasePackageListBean> getPackageDetail(String companyId, String id, String bizId, int month, String themeId, String memberId) {
        HashMap<String, Object> body = getDefaultMap();

        body.put("id", companyId);
        body.put("companyId", id);
        body.put("hospitalId", bizId);
        body.put("month", month);
        body.put("themeId", themeId);
        body.put("memberId", memberId);

        return mIDiseaseMapApi.getPackageDetail(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 根据权益包获取数字化服务权益
     */
    public Observable<SlowData> getWhcServiceCard(int month, String id, String memberId) {
        HashMap<String, Object> body = getDefaultMap();

        // Same month rule as getSlowList; the id argument is sent under themeId.
        if (month != 0) {
            body.put("month", month);
        }

        body.put("themeId", id);
        body.put("memberId", memberId);

        return mIDiseaseMapApi.getWhcServiceCard(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 查询医生及服务
     * id：服务包id
     */
    public Observable<DoctorsAndServiceBean> getDoctorsAndServp(String id, String doctorId, Integer bizType) {
        HashMap<String, Object> body = getDefaultMap();
        // All three values are put as given; bizType is a boxed Integer, so null is not filtered
        // out here.
        body.put("id", id);
        body.put("doctorId", doctorId);
        body.put("bizType", bizType);

        return mIDiseaseMapApi.getDoctorsAndServp(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 查询医生是否存在
     * id：doctorId
     */
    public Observable<Boolean> getDoctorExist(String id) {
        HashMap<String, Object> body = getDefaultMap();
        // The doctor id goes under "id", and HttpResultFunc maps the response to a Boolean.
        body.put("id", id);

        return mIDiseaseMapApi.getDoctorExist(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 获取企业工作室人员
     * companyId：公司Id
     */
    public Observable<ArrayList<CompanyWdStudioBean>> getCompanyWdStudio(String companyId, String hospitalId, String diseaseId, Integer pageIndex) {
        HashMap<String, Object> body = getDefaultMap();

        // companyId, hospitalId and pageIndex are put even when null, and the page size is fixed
        // at 20.
        body.put("companyId", companyId);
        body.put("hospitalId", hospitalId);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", 20);

        // TextUtils.isEmpty treats both null and "" as empty, so diseaseId is sent only when it
        // has text.
        if (!TextUtils.isEmpty(diseaseId)) {
            body.put("diseaseId", diseaseId);
        }

        return mIDiseaseMapApi.getCompanyWdStudio(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 获取计算后的金额
     */
    public Observable<String> calculatePrepayPrice(int serveCardId, int whcServiceCardId, CreateOrderBean createOrderBean) {
        HashMap<String, Object> body = getDefaultMap();
        // Unlike createOrder, both card ids are sent even when they are 0. Putting userId replaces
        // the default user id with createOrderBean's user id, and createOrderBean must not be
        // null.
        body.put("serviceCardId", serveCardId);
        body.put("whcServiceCardId", whcServiceCardId);
        body.put("userId", createOrderBean.getUserId());//		string 	 是 	企业用户Id
        body.put("memberId", createOrderBean.getMemberId());//		string 	 是 	成员Id
        body.put("companyId", createOrderBean.getCompanyId());//		string 	 否 	公司Id
        body.put("hospitalId", createOrderBean.getHospitalId());//		string 	 否 	机构Id
        body.put("chronicDiseasePackageId", createOrderBean.getChronicDiseasePackageId());//		string 	 是 	套餐Id
        body.put("month", createOrderBean.getMonth());//		int 	 否 	健康管家服务月数
        body.put("time", createOrderBean.getTime());//		int 	 否 	医生问诊时间季/年(1,2)
        body.put("vipHealthCheckOrders", createOrderBean.getVipHealthCheckOrders());//		json 	 否 	体检服务订单
        body.put("pharmacistId", createOrderBean.getPharmacistId());//		string 	 否 	药师id
        body.put("serviceDoctorIds", createOrderBean.getServiceDoctorIds());//		list 	 否 	医生服务id
        // The orders are copied as JSON and the copies' doctor lists emptied, so the request never
        // carries the doctor entries while the caller's CreateOrderBean keeps them.
        JsonArray doctorServiceOrders = BaseApp.mGson.toJsonTree(createOrderBean.getDoctorServiceOrders()).getAsJsonArray();

        // JsonObject.add replaces any existing "doctorDtos" member, so each copied order ends up
        // with exactly one empty array. Gson turns a null list into JsonNull, and getAsJsonArray
        // then throws IllegalStateException, so getDoctorServiceOrders must return a collection;
        // an empty one skips the loop and sends []. Each element must serialize to a JSON object,
        // or getAsJsonObject throws.
        for (int i = 0; i < doctorServiceOrders.size(); i++) {
            doctorServiceOrders.get(i).getAsJsonObject().add("doctorDtos", new JsonArray());
        }
        // The edited JsonArray is stored as is, and getRequestBody writes it into the body
        // unchanged.
        body.put("doctorServiceOrders", doctorServiceOrders);//		json 	 否 	医生服务

        return mIDiseaseMapApi.calculatePrepayPrice(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 创建订单
     */
    public Observable<OrderSuccessBean> createOrder(int serveCardId, int whcServiceCardId, CreateOrderBean createOrderBean, List<Integer> digitalHealthServiceIds) {
        HashMap<String, Object> body = getDefaultMap();
        // A card id of 0 is left out. Example: serveCardId 0 and whcServiceCardId 12 send only
        // whcServiceCardId.
        if (serveCardId != 0) {
            body.put("serviceCardId", serveCardId);
        }
        if (whcServiceCardId != 0) {
            body.put("whcServiceCardId", whcServiceCardId);
        }

        // The remaining fields match calculatePrepayPrice, including the override of the default
        // userId.
        body.put("userId", createOrderBean.getUserId());//		string 	 是 	企业用户Id
        body.put("memberId", createOrderBean.getMemberId());//		string 	 是 	成员Id
        body.put("companyId", createOrderBean.getCompanyId());//		string 	 否 	公司Id
        body.put("hospitalId", createOrderBean.getHospitalId());//		string 	 否 	机构Id
        body.put("chronicDiseasePackageId", createOrderBean.getChronicDiseasePackageId());//		string 	 是 	套餐Id
        body.put("month", createOrderBean.getMonth());//		int 	 否 	健康管家服务月数
        body.put("time", createOrderBean.getTime());//		int 	 否 	医生问诊时间季/年(1,2)
        body.put("vipHealthCheckOrders", createOrderBean.getVipHealthCheckOrders());//		json 	 否 	体检服务订单
        body.put("pharmacistId", createOrderBean.getPharmacistId());//		string 	 否 	药师id
        body.put("serviceDoctorIds", createOrderBean.getServiceDoctorIds());//		list 	 否 	医生服务id
        // Same as calculatePrepayPrice: the doctor lists are emptied in a JSON copy of the orders,
        // not in the caller's CreateOrderBean.
        JsonArray doctorServiceOrders = BaseApp.mGson.toJsonTree(createOrderBean.getDoctorServiceOrders()).getAsJsonArray();

        // Same copy-and-empty step as calculatePrepayPrice, with the same need for a non-null list
        // of objects.
        for (int i = 0; i < doctorServiceOrders.size(); i++) {
            doctorServiceOrders.get(i).getAsJsonObject().add("doctorDtos", new JsonArray());
        }
        body.put("doctorServiceOrders", doctorServiceOrders);//		json 	 否 	医生服务

        // The key is added only for a non-null, non-empty list, so callers may pass null when
        // there are no digital services.
        if(digitalHealthServiceIds!=null && digitalHealthServiceIds.size()>0){
            body.put("digitalHealthServiceIds",digitalHealthServiceIds);
        }
        return mIDiseaseMapApi.createOrder(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取成员主题列表
     */
    public Observable<ArrayList<AllDiseaseThemeBean>> getMemberThemeList(String memberId) {
        HashMap<String, Object> body = getDefaultMap();
        // Only memberId is added; themes come back as a list.
        body.put("memberId", memberId);

        return mIDiseaseMapApi.getMemberThemeList(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /**
     * 获取企业主题列表
     * cdpType  病种包类型（1：企业、2：家庭医生）
     */
    public Observable<ArrayList<AllDiseaseThemeBean>> getCompanyThemeList(int cdpType, String companyId, List<Integer> longitude) {
        HashMap<String, Object> body = getDefaultMap();
        // cdpType is sent as given, with the values the comment above lists, and the longitude
        // list is sent under themeIds.
        body.put("cdpType", cdpType);
        body.put("companyId", companyId);

        body.put("themeIds", longitude);

        return mIDiseaseMapApi.getCompanyThemeList(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /**
     * 保存成员选择主题
     */
    public Observable<Object> saveMemberThemes(ArrayList<Integer> longitude, String id) {
        HashMap<String, Object> body = getDefaultMap();
        // The longitude list is the array sent as themeIds, and the id argument is sent as
        // memberId.
        body.put("themeIds", longitude);
        body.put("memberId", id);

        return mIDiseaseMapApi.saveMemberThemes(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 获取病种包列表
     */
    public Observable<ArrayList<DiseasePackageListBean>> getDiseasePackageList(int cdpType, String companyId, String hospitalId, String themeId, String memberId, int pageIndex) {
        HashMap<String, Object> body = getDefaultMap();
        // The cdpType argument goes under "type". Putting loginId again replaces the default user
        // id with memberId, while userId still carries the default. The page size is fixed at 20.
        body.put("type", cdpType);
        body.put("hospitalId", companyId);
        body.put("companyId", hospitalId);
        body.put("themeId", themeId);
        body.put("loginId", memberId);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", 20);

        return mIDiseaseMapApi.getDiseasePackageList(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /**
     * 获取SiteList
     */
    public Observable<ArrayList<SiteListBean>> siteAllList(ArrayList<Integer> themeId, String id, int pageIndex, ChangeAddressBean changeAddressBean) {
        // Delegates with num 1, which makes siteList call the siteList endpoint.
        return siteList(themeId, id, pageIndex, changeAddressBean, 1);
    }

    /**
     * 获取top2SiteList
     */
    public Observable<TopSiteListBean> top2SiteList(ArrayList<Integer> themeId, String id, int pageIndex, ChangeAddressBean changeAddressBean) {
        // Builds the same body as siteList, but calls top2SiteList and maps one TopSiteListBean
        // with HttpResultFunc instead of a list.
        HashMap<String, Object> body = getDefaultMap();
        body.put("themeIds", themeId);
        body.put("memberId", id);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", 20);


        // With a null bean, the default coordinates from UserInfoConfig stay. With an empty
        // districtId, the bean's coordinates replace them. Otherwise districtId is sent and both
        // coordinates are set to 0.
        if (changeAddressBean != null) {
            if (TextUtils.isEmpty(changeAddressBean.getDistrictId())) {
                body.put("longitude", changeAddressBean.getLongitude());
                body.put("latitude", changeAddressBean.getLatitude());
            } else {
                body.put("districtId", changeAddressBean.getDistrictId());
                body.put("longitude", 0);
                body.put("latitude", 0);
            }
        }

        return mIDiseaseMapApi.top2SiteList(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 获取SiteList
     */
    public Observable<ArrayList<SiteListBean>> topMoreSiteList(ArrayList<Integer> themeId, String id, int pageIndex, ChangeAddressBean changeAddressBean) {
        // Delegates with num 2, the one value that makes siteList call topMoreSiteList.
        return siteList(themeId, id, pageIndex, changeAddressBean, 2);
    }

    /**
     * 获取SiteList，num 为 2 时请求 topMoreSiteList
     */
    private Observable<ArrayList<SiteListBean>> siteList(ArrayList<Integer> themeId, String id, int pageIndex, ChangeAddressBean changeAddressBean, int num) {
        // Shared body for siteAllList and topMoreSiteList; themeIds, memberId and paging are set
        // the same way for both.
        HashMap<String, Object> body = getDefaultMap();
        body.put("themeIds", themeId);
        body.put("memberId", id);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", 20);


        // The same location rules as top2SiteList: keep the default coordinates, use the bean's
        // coordinates, or send districtId with zeroed coordinates.
        if (changeAddressBean != null) {
            if (TextUtils.isEmpty(changeAddressBean.getDistrictId())) {
                body.put("longitude", changeAddressBean.getLongitude());
                body.put("latitude", changeAddressBean.getLatitude());
            } else {
                body.put("districtId", changeAddressBean.getDistrictId());
                body.put("longitude", 0);
                body.put("latitude", 0);
            }
        }

        // Only num 2 selects topMoreSiteList; any other value, including 1, uses siteList. Both
        // results are mapped as lists.
        if (num == 2) {
            return mIDiseaseMapApi.topMoreSiteList(getRequestBody(body))
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .map(new HttpResultFuncList<>());
        } else {
            return mIDiseaseMapApi.siteList(getRequestBody(body))
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .map(new HttpResultFuncList<>());
        }
    }

    /**
     * 分享当前套餐
     */
    public Observable<Object> invitation(String phone) {
        HashMap<String, Object> body = getDefaultMap();
        // The phone argument is sent under inviteCode, not phone.
        body.put("inviteCode", phone);

        return mIDiseaseMapApi.invitation(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 分享APP
     */
    public Observable<Object> invitationApp(String phone) {
        HashMap<String, Object> body = getDefaultMap();
        // Here the same kind of argument is sent under phone.
        body.put("phone", phone);

        return mIDiseaseMapApi.invitationApp(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 获取我的病种包订单详情
     */
    public Observable<DiseaseOrderDetailsBean> orderDetails(String id) {
        HashMap<String, Object> body = getDefaultMap();
        // The order id goes under "id"; one DiseaseOrderDetailsBean is mapped back.
        body.put("id", id);

        return mIDiseaseMapApi.orderDetails(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 账户信息
     */
    public Observable<UserAccountBean> userAccountIndex(String id, Integer pageIndex) {
        HashMap<String, Object> body = getDefaultMap();

        // Page size is fixed at 20, and the id argument is sent as bizType.
        body.put("pageSize", 20);
        body.put("pageIndex", pageIndex);
        body.put("bizType", id);

        return mIDiseaseMapApi.userAccountIndex(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 取消当前订单
     */
    public Observable<Object> cancelOrder(String id) {
        HashMap<String, Object> body = getDefaultMap();
        // Only the order id is added to the default body.
        body.put("id", id);

        return mIDiseaseMapApi.cancelOrder(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 可续费订单列表
     */
    public Observable<RenewalOrderBean> renewalOrder(String memberId, String vipOrderId, String cdpId) {
        HashMap<String, Object> body = getDefaultMap();
        body.put("userId", UserInfoConfig.instance().getId());
        // vipOrderId is sent as renewalOrderId and cdpId as renewalChronicDiseasePackageOrderId.
        body.put("memberId", memberId);
        body.put("renewalOrderId", vipOrderId);
        body.put("renewalChronicDiseasePackageOrderId", cdpId);

        return mIDiseaseMapApi.renewalOrder(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 查询当前成员的筛查列表
     */
    public Observable<ArrayList<DiseaseScreeningBean>> getDiseaseScreeningList(int pageIndex, int pageSize, int status) {
        HashMap<String, Object> body = getDefaultMap();
        // memberId is read from the stored user info's member, not from a parameter, so the list
        // is always for the current member. Unlike the other paged methods, the page size comes
        // from the caller.
        body.put("memberId", UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        body.put("status", status);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", pageSize);

        return mIDiseaseMapApi.getDiseaseScreeningList(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /**
     * 根据id 得到筛查详情
     */
    public Observable<DiseaseScreeningDetailBean> getDiseaseScreeningOrderInfo(int id) {
        HashMap<String, Object> body = getDefaultMap();

        // The id is an int here, so it is serialized as a JSON number rather than a string.
        body.put("id", id);

        return mIDiseaseMapApi.getDiseaseScreeningOrderInfo(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 根据id 申请筛查订单退款
     */
    public Observable<Object> diseaseScreeningRefund(int id, String refundReason) {
        HashMap<String, Object> body = getDefaultMap();

        body.put("id", id);
        // The refund reason is sent as given, alongside the numeric id.
        body.put("refundReason", refundReason);

        return mIDiseaseMapApi.diseaseScreeningRefund(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 根据id 取消筛查订单
     */
    public Observable<Object> cancelDiseaseScreeningOrder(int id) {
        HashMap<String, Object> body = getDefaultMap();

        // Only the numeric id is added; the result is typed as Object.
        body.put("id", id);

        return mIDiseaseMapApi.cancelDiseaseScreeningOrder(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取我的所有主题
     */
    public Observable<ArrayList<AllMemberDisease>> getAllMemberThemeList() {
        // Default-only body; the member's themes are mapped back as a list.
        HashMap<String, Object> body = getDefaultMap();

        return mIDiseaseMapApi.getAllMemberThemeList(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /*实体类方法调用*/
    public static HashMap<String, Object> testReflect(Object object) {
        // Calls every method the object's own class declares (inherited ones are not included)
        // with no arguments. Each result is stored under the key from dealMethodName, and void
        // methods store null. Example: getName returning "a" adds "name" -> "a". Two methods that
        // reduce to the same key keep the later one.
        HashMap<String, Object> map = new HashMap<>();

        // Any failure ends the whole loop: a method that needs arguments, a private method that
        // can't be accessed, or an exception thrown inside a method. The catch prints the error
        // and the map keeps only the entries added before it. getDeclaredMethods returns methods
        // in no fixed order, so which entries survive can vary.
        try {
            Method[] methods = object.getClass().getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                map.put(dealMethodName(method.getName()), method.invoke(object));
            }
        } catch (Throwable e) {
            System.err.println(e);
        }
        return map;
    }

    /**
     * 填写订单的推荐人
     */
    public Observable<Object> addRecommender(String orderId, String phone) {
        HashMap<String, Object> body = getDefaultMap();
        // Both the order id and the recommender's phone are added as given; the result is typed as
        // Object.
        body.put("orderId", orderId);
        body.put("phone", phone);

        return mIDiseaseMapApi.addRecommender(getRequestBody(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }
}

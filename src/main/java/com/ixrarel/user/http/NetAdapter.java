/*
 * Builds okhttp3 Request objects for the app's server endpoints, one static factory method per
 * call. Most methods start from USER.getDefaultMap(), which supplies location, token, login and
 * user ids and the fixed client values. They then add call-specific keys and pass the endpoint
 * path (resolved through getUrl from NetConfig), a Chinese label and the map to
 * Handler_Http.getJsonRequest. Nested classes group the calls by area, and several extend
 * NetConfig's *_URL holders for their path constants. Identity values are read from the
 * UserInfoConfig singleton each time a request is built, and every use of USER.getDefaultMap also
 * writes the login id, user id and token to files through FileUtilsLx.
 */
package com.ixrarel.user.http;
import com.norravex.http.Handler_Http;
import com.ixrarel.user.business.config.UserInfoConfig;
import java.util.HashMap;
import okhttp3.Request;
import android.util.Log;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.norravex.entity.DoctorEntity;
import com.norravex.http.progress.ProgressRequestListener;
import com.norravex.kits.BaseApp;
import com.ixrarel.user.business.home.bean.DoctorInfo;
import com.yuki.library.timeselector.utils.TextUtil;
import java.io.File;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.MemberBean;
import com.ixrarel.user.business.home.bean.UpPresInfo;
import java.util.ArrayList;
import java.util.Map;
import android.text.TextUtils;
import com.ixrarel.user.bean.quickdiagnosis.QdSchedulingBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.Hhc100DoctorBean;
import com.norravex.entity.HotRandPacEntity;
import com.norravex.kits.utils.ReadMapUtils;
import com.norravex.entity.UserInfoBean;
import com.ixrarel.user.business.mine.bean.ApplyHistoryBean;
import com.ixrarel.user.share.RecordSHelper;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.bean.MemberInfoDtoBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodPressureBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodSugarBean;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.hwhealth.HwHealthBaseBean;
import com.norravex.business.health.device.activity.bean.ManualRecordBean;
import com.norravex.kits.utils.Md5Utils;
import com.ixrarel.user.bean.PostFamilyBean;
import com.ixrarel.user.bean.quickdiagnosis.QdDoctorDetailBean;
import com.ixrarel.user.utils.lx.FileUtilsLx;

/**
 * The class declares no fields. Every value a request carries comes from the arguments, from
 * UserInfoConfig or HealthDataInjector at build time, or from literals in the method bodies.
 * Extending NetConfig lets the nested classes call getUrl unqualified and reach the *_URL classes
 * they extend.
 */
public class NetAdapter extends NetConfig {
    /**
     * 获取默认请求参数
     */
    public static HashMap<String,Object> getDefaultMap(){
        // A new map is created per call, so callers can add or overwrite keys without affecting
        // other requests. Unlike USER.getDefaultMap, it puts no userId and writes nothing to
        // files. Within this class, TAX.getBankCardInfo is the one caller, because the other
        // nested classes name USER.getDefaultMap explicitly.
        HashMap<String,Object> map=new HashMap<>();
        // getLatLongit() is dereferenced directly, so a null location object would throw
        // NullPointerException here; location has to be set in UserInfoConfig before any request
        // is built.
        map.put("longitude", UserInfoConfig.instance().getLatLongit().longit);
        map.put("latitude",UserInfoConfig.instance().getLatLongit().lat);
        map.put("token",UserInfoConfig.instance().getToken());
        // langType 0, userType 3 and client "user" are fixed defaults. Builders that need another
        // userType overwrite the key after taking the map, as SYSTEM.getAPPByType does with -3.
        map.put("langType",0);
        map.put("loginId",UserInfoConfig.instance().getId());
        map.put("userType",3);
        map.put("client","user");
        return map;
    }


    /**
     * Relative endpoint paths for the withdrawal and bank-card calls. TAX extends this holder so
     * its methods can name the constants unqualified before passing them through getUrl.
     */
    static class TAX_URL{

        static final String GET_MY_ACHIEVE = "doctor/myAchieve";//提现明细
        static final String GET_WITH_DRAW_FEE = "applyWithdrawals/applyApplyWithdrawFee";//提现费率
        static final String APPLY_WITHDRAW = "userAccount/withdrawal";//申请提现
        static final String GET_TOTAL_WITHDRAW = "tradeDetail/getTotalWithdraw";//提现过的总金额
        static final String CHECK_IS_AUTH_GD = "doctor/gdAuditResult";//是否已经签约高灯
        static final String GET_BIND_BANK_CARD_LIST = "userAccount/getAccountList";//获取绑定的银行卡账户
        static final String BIND_BANK_CARD = "userAccount/saveWithdrawAccount";//绑定银行卡账户
        static final String SET_OR_UPDATE_TX_PWD = "doctor/updateIdCardAndPassword";//设置或修改提现密码
        static final String UNBIND_BANK_CARD="userAccount/unBandAccount";//解绑银行账户
        static final String GET_BANK_INFO_WITH_CODE="doctorInfo/getBankCardInfo";//获取银行卡信息

    }

    /**
     * Every method here except getBankCardInfo forwards the caller's map unchanged. No default
     * keys are added, so the map a caller passes is the entire request body, token and ids
     * included.
     */
    public static class TAX extends TAX_URL{



        public static Request unBindBankCard(HashMap<String,Object> map){
            // The caller's map goes out as is; the unbind path comes from UNBIND_BANK_CARD in
            // TAX_URL.
            return Handler_Http.getJsonRequest(getUrl(UNBIND_BANK_CARD),"解绑银行卡账户",map);
        }
        public static Request setOrUpdateTxPwd(HashMap<String,Object> map){
            // Setting a password for the first time and changing it later share one path,
            // SET_OR_UPDATE_TX_PWD; whatever distinguishes the two cases has to be in the caller's
            // map.
            return Handler_Http.getJsonRequest(getUrl(SET_OR_UPDATE_TX_PWD),"设置或更新提现密码",map);
        }

        public static Request bindBankCard(HashMap<String,Object> map){
            // Binding goes to BIND_BANK_CARD with the caller's map only. Unbinding is a separate
            // path handled by unBindBankCard.
            return Handler_Http.getJsonRequest(getUrl(BIND_BANK_CARD),"绑定银行卡账户",map);
        }
        /**
         * 获得绑定的银行卡列表
         */
        public static Request getAccountList(HashMap<String,Object> map){
            // Reads the bound accounts from GET_BIND_BANK_CARD_LIST; the body is whatever map the
            // caller built.
            return Handler_Http.getJsonRequest(getUrl(GET_BIND_BANK_CARD_LIST),"获取绑定银行卡账户列表",map);
        }

        //是否已经签约高灯
        public static Request checkIsAuthGd(HashMap<String,Object> map){
            // Asks CHECK_IS_AUTH_GD with the caller's map; nothing is added here.
            return Handler_Http.getJsonRequest(getUrl(CHECK_IS_AUTH_GD),"检查是否签约高灯",map);
        }

        /**
         * 申请提现
         */
        public static Request applyWithdraw(HashMap<String,Object> map){
            // Submits the withdrawal to APPLY_WITHDRAW with the caller's map, which must already
            // hold the amount and account fields the server expects.
            return Handler_Http.getJsonRequest(getUrl(APPLY_WITHDRAW),"申请提现",map);
        }

        /**
         * 获取提现过的总金额
         */
        public static Request getTotalWithdraw(HashMap<String,Object> map){
            // Queries GET_TOTAL_WITHDRAW with the caller's map.
            return Handler_Http.getJsonRequest(getUrl(GET_TOTAL_WITHDRAW),"提现过的总金额",map);
        }
        /**
         * 获取银行卡信息
         * @param code 银行卡号
         */
        public static Request getBankCardInfo(String code){

            // Unqualified lookup finds the getDefaultMap declared by the enclosing NetAdapter, not
            // USER's, because TAX declares none of its own. The body therefore has loginId but no
            // userId, and no file writes happen.
            HashMap<String,Object> map=getDefaultMap();
            // These two puts store the same values the default map already holds, so the body is
            // the same with or without them.
            map.put("langType",0);
            map.put("userType",3);
            // The card number goes out exactly as passed in code, under the bankNum key.
            map.put("bankNum",code);
            return Handler_Http.getJsonRequest(getUrl(GET_BANK_INFO_WITH_CODE),"获取银行卡信息",map);
        }
        public static Request getMyAchieve(HashMap<String,Object> map){
            // Queries GET_MY_ACHIEVE with the caller's map.
            return Handler_Http.getJsonRequest(getUrl(GET_MY_ACHIEVE),"提现细节",map);
        }
        /**
         * 获取当前提现费率
         */
        public static Request getNowWithDrawFee(HashMap<String,Object> map){
            // Reads the current fee rate from GET_WITH_DRAW_FEE with the caller's map.
            return Handler_Http.getJsonRequest(getUrl(GET_WITH_DRAW_FEE),"提现费率",map);
        }

    }

    /*
     * Builds the HTTP requests for the user and system endpoints.
     */

    public static class NEW {


        public static Request getHealthHousePageData() {

            // A hand-built map: userId and token from UserInfoConfig plus fixed userType 3 and
            // langType 0, with no location or loginId.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);
            return Handler_Http.getJsonRequest(getUrl("user/getHealthHome"), "获得成员数据", paramsMap);
        }


        /*删除成员*/
        public static Request deleteMemberByCreatidAndManageId(int managerId, long memberId, long createId, boolean isManager) {

            // userId is the managerId argument rather than the logged-in user's id, and the member
            // to remove is memberId.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", managerId);
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);
            paramsMap.put("memberId", memberId);

            // The two conditions are exclusive, so managerStatus is 1 for a manager and 2
            // otherwise; isManager=false sends managerStatus 2.
            if (isManager) {
                paramsMap.put("managerStatus", 1);
            }
            if (!isManager) {
                paramsMap.put("managerStatus", 2);
            }

            return Handler_Http.getJsonRequest(getUrl("user/removeHealthHomeMember"), "发送管理员邀请", paramsMap);
        }

        /*发送管理员邀请*/
        public static Request sendManagerApply(String memberId) {

            // memberId is taken as a String here and sent as text, while
            // deleteMemberByCreatidAndManageId sends a long.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);
            paramsMap.put("memberId", memberId);

            return Handler_Http.getJsonRequest(getUrl("user/setHealthHomeManager"), "发送管理员邀请", paramsMap);
        }


        /*申请福利*/
        public static Request applyService(){
            // Sends only the caller's identity to applyCoupon/applyHealthHomeCoupon; no coupon or
            // item id is included.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);

            return Handler_Http.getJsonRequest(getUrl("applyCoupon/applyHealthHomeCoupon"), "申请福利", paramsMap);
        }

        /*申请福利*/
        public static Request applyDevice(){
            // The body and path match applyService exactly, so the server receives the same
            // request whichever of the two is called.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);

            return Handler_Http.getJsonRequest(getUrl("applyCoupon/applyHealthHomeCoupon"), "申请福利", paramsMap);
        }

        /*申请福利*/
        public static Request applyGift(){
            // The body and path match applyService and applyDevice, so all three build identical
            // requests.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);

            return Handler_Http.getJsonRequest(getUrl("applyCoupon/applyHealthHomeCoupon"), "申请福利", paramsMap);
        }

        public static Request uploadInfoForDrugRecord(int accountId, String orderIds, String uri, String meassge) {
            // The arguments are sent under other key names: accountId as payType, orderIds as
            // orderId, meassge as id and uri as userAddressId. Callers must pass them in that
            // order; swapping two Strings still compiles.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            // PAY.uploadInfoForDrugRecord posts a differently shaped body to
            // prescription/uploadInfoForDrugRecord, so the two methods are not interchangeable.
            paramsMap.put("payType", accountId);
            paramsMap.put("orderId", orderIds);
            paramsMap.put("id", meassge);
            paramsMap.put("userAddressId", uri);

            return Handler_Http.getJsonRequest(getUrl("user/uploadInfoForDrugRecord"), "复诊处方支付宝支付", paramsMap);
        }

        public static Request isDoctorServiceTime(int serviceType, String ryUserId) {

            // The body is hand built. DATA.isDoctorServiceTime(String, int) takes the same two
            // values in the opposite order, starts from the default map and also adds loginId and
            // u_id.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("serviceType", serviceType);
            paramsMap.put("ryUserId", ryUserId);
            return Handler_Http.getJsonRequest(getUrl("doctor/isDoctorServiceTime"), "判断医生是否在服务时间段", paramsMap);
        }


        public static Request payFollowZero(int packageId, int orderId, String hospitalId, String departmentName, String diseaseName, String remark, int i, double amount, int i1, String value, String s, List<DoctorEntity> list) {
            // The amount selects the mode: zero gives 6 and any other amount gives 5. With amount
            // 0 the body has orderType 6 and payType 6; with amount 99.5 it has orderType 3 and
            // payType 5.
            int orderType = amount == 0 ? 6 : 5;

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
            // money is the unit amount times the count. With amount 20.0 and i1 3, money is 60.0
            // and orderInfo becomes "20.0x3", because a double concatenates with its decimal part.
            paramsMap.put("money", amount * i1);
            paramsMap.put("count", i1);
            paramsMap.put("servpItemId", packageId);
            // Maps the internal code to the value sent: 6 stays 6 and 5 becomes 3. payType further
            // down receives the unmapped 6 or 5.
            paramsMap.put("orderType", orderType == 6 ? 6 : 3);
            paramsMap.put("orderInfo", amount + "x" + i1);
            // The orderId argument is sent under memberId, and i is sent as studioId.
            paramsMap.put("memberId", orderId);
            paramsMap.put("serviceType", 13);
            paramsMap.put("hospital_id", hospitalId);
            paramsMap.put("studio_name", remark);
            paramsMap.put("studioId", i);
            paramsMap.put("department_name", departmentName);
            paramsMap.put("disease_name", diseaseName);

            paramsMap.put("payType", orderType);
            paramsMap.put("voucher_url", value);
            paramsMap.put("addtion", s);
            // time is the device clock in milliseconds at build time, not at send time.
            paramsMap.put("time", System.currentTimeMillis());
            // Each DoctorEntity is turned into its send bean, and the list is serialized to a JSON
            // string by BaseApp.mGson, so jsonData is text rather than a nested array. An empty
            // list sends "[]".
            paramsMap.put("jsonData", BaseApp.mGson.toJson(Stream.of(list).map(DoctorEntity::getSendBean).collect(Collectors.toList())));
            return Handler_Http.getJsonRequest(getUrl("orderInfo/saveForZeroOfVideoFollow"), "视频随访0元支付", paramsMap);
        }

        public static Request payFollowZeroFwb(int packageId, int orderId, String hospitalId, String departmentName, String diseaseName, String remark, int i, double amount, int i1, String value, String s,List<DoctorEntity> list) {
            // The same mode rule as payFollowZero applies: a zero amount gives 6, anything else 5.
            int orderType = amount == 0 ? 6 : 5;

            // Builds the same keys and values as payFollowZero; only the path (pay/ rather than
            // orderInfo/) and the label differ.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
            paramsMap.put("money", amount * i1);
            paramsMap.put("count", i1);
            paramsMap.put("servpItemId", packageId);
            paramsMap.put("orderType", orderType == 6 ? 6 : 3);
            paramsMap.put("orderInfo", amount + "x" + i1);
            paramsMap.put("memberId", orderId);
            paramsMap.put("serviceType", 13);
            paramsMap.put("hospital_id", hospitalId);
            paramsMap.put("studio_name", remark);
            paramsMap.put("studioId", i);
            paramsMap.put("department_name", departmentName);
            paramsMap.put("disease_name", diseaseName);

            paramsMap.put("payType", orderType);
            paramsMap.put("voucher_url", value);
            paramsMap.put("addtion", s);
            paramsMap.put("time", System.currentTimeMillis());
            // As in payFollowZero, the doctor list is sent as a JSON string built from each
            // entity's send bean.
            paramsMap.put("jsonData", BaseApp.mGson.toJson(Stream.of(list).map(DoctorEntity::getSendBean).collect(Collectors.toList())));
            return Handler_Http.getJsonRequest(getUrl("pay/saveForZeroOfVideoFollow"), "0元支付", paramsMap);
        }

        public static Request saveForVideoFollow(int packageId, String hospitalId, String departmentName, String illnessText, String studioName, int i, double amount, int i1, int payType, List<DoctorInfo> doctorInfoList, long id, long mUserAddressId, int pushDoctorId, long currentMemberId) {

            // A hand-built map with orderType fixed at 1 and memberId taken from currentMemberId.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
            // money is amount times i1, and orderInfo further down is amount, "x" and i1; amount
            // 15.0 with i1 2 gives money 30.0 and orderInfo "15.0x2".
            paramsMap.put("money", amount * i1);
            paramsMap.put("count", i1);
            paramsMap.put("servpItemId", packageId);
            paramsMap.put("orderType", 1);
            paramsMap.put("memberId", currentMemberId);
            paramsMap.put("orderInfo", amount + "x" + i1);
            paramsMap.put("serviceType", 13);
            paramsMap.put("hospital_id", hospitalId);
            paramsMap.put("studio_name", studioName);
            paramsMap.put("studioId", i);
            paramsMap.put("department_name", departmentName);
            paramsMap.put("payType", payType);
            // time is the build-time clock in milliseconds.
            paramsMap.put("time", System.currentTimeMillis());
            // pushDoctorId 0 means none, so the key is left out.
            if (pushDoctorId != 0) paramsMap.put("pushDoctorId", pushDoctorId);
            // The DoctorInfo list is serialized into a JSON string by a fresh Gson instance, so
            // the server receives text in jsonData.
            paramsMap.put("jsonData", new Gson().toJson(doctorInfoList));  //需要传入DoctorJson
            // Both 0 and -1 mean no coupon; any other value, including other negatives, goes out
            // as userCouponIds.
            if (id != 0 && id != -1) paramsMap.put("userCouponIds", id);
            // Only a positive address id is sent, so 0 and negatives leave userAddressId out.
            if (mUserAddressId > 0) paramsMap.put("userAddressId", mUserAddressId);
            // payType 1 posts to orderInfo/saveForVideoFollow; any other payType, such as 2, posts
            // to pay/saveForwxOfVideoFollow. The same body goes to either path.
            String url = payType == 1 ? getUrl("orderInfo/saveForVideoFollow") : getUrl("pay/saveForwxOfVideoFollow");
            new Gson().toJson(paramsMap);
            return Handler_Http.getJsonRequest(url, "(线上支付：支付宝)", paramsMap);
        }


        /**
         * 发送固定表数据
         *
         * @param doctorId    融云doctorId
         * @param content     随访数据
         */
        public static Request sendDoctorRead(String doctorId, String loginId, String content, String infoId, String departmentType, String healthId,String id) {
            // The default map already sets loginId to the logged-in id; the put two lines down
            // replaces it with the loginId argument.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("doctorId", doctorId);//融云doctorId
            paramsMap.put("loginId", loginId);//融云loginId
            paramsMap.put("jsonData", content); //随访desc
            paramsMap.put("visitCardId", infoId); //随访
            // departmentType is sent as orderId, healthId as healthCheckOrderId and id as
            // memberId, all as strings.
            paramsMap.put("orderId", departmentType);
            paramsMap.put("healthCheckOrderId", healthId);
            paramsMap.put("memberId", id);
            return Handler_Http.getJsonRequest(getUrl("community/sendDetectToRead"), " 发送医生解读接口", paramsMap);
        }

        /*搜索口令条确认*/
        public static Request searchInviteActivity(String command) {
            // The scanned command is sent under inviteDoctorId on top of the default map.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("inviteDoctorId", command);
            Log.w("httpcongetReserveRecord", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("activity/booking/scan/doctor/QR_code"), "专病活动邀约码解析", paramsMap);
        }

        /*销积分预约*/
        public static Request getAppointList(int pageIndex, int pageSize) {
            // Paging is passed straight through; nothing here checks pageIndex or pageSize.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex", pageIndex);
            paramsMap.put("pageSize", pageSize);

            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("activity/appointList"), "预约列表接口", paramsMap);
        }

        public static Request addLocation(String name, String telePhone, String area, String detail) {
            // A hand-built map with only userId, token and userType for identity. It has no
            // isDefault or id key, unlike the six-argument overload.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("name", name);
            paramsMap.put("telePhone", telePhone);
            paramsMap.put("area", area);
            paramsMap.put("detail", detail);
            return Handler_Http.getJsonRequest(getUrl("user/addLocation"), "添加收货地址", paramsMap);
        }

        public static Request addLocation(String area, String name, String detail, String telePhone, int i, String id) {
            // Starts from the default map and adds isDefault and id, so it can mark an address as
            // default or target an existing id. The parameter order differs from the four-argument
            // overload (area first), so the two are told apart by argument count.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("area", area);
            paramsMap.put("name", name);
            paramsMap.put("detail", detail);
            paramsMap.put("telePhone", telePhone);
            paramsMap.put("isDefault", i);
            paramsMap.put("id", id);
            return Handler_Http.getJsonRequest(getUrl("user/addLocation"), "添加收货地址", paramsMap);
        }

        public static Request updateStatusDevice(int status, long id) {
            // status goes out under type and id names the goods order. updateStatus below sends
            // the same keys to orderManager/updateStatus.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("type", status);
            paramsMap.put("id", id);
            Log.e("updateStatus", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("orderManager/updateGoodsOrderStatus"), " 投诉原因接口", paramsMap);
        }

        public static Request submitAppoint(int serviceId, long doctorId, long timeId, String mActivityNumForOrder) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // serviceId goes out as id, doctorId as memberId and timeId as detectTime.
            paramsMap.put("id", serviceId);
            paramsMap.put("memberId", doctorId);
            paramsMap.put("detectTime", timeId);
            // userAppointmentId is added only when the activity number is non-empty; an empty or
            // absent number leaves the key out.
            if (!TextUtil.isEmpty(mActivityNumForOrder))
                paramsMap.put("userAppointmentId", mActivityNumForOrder);
            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("activity/appointActivity"), "预约列表接口", paramsMap);
        }

        public static Request cancelAppoint(int orderId) {
            // Cancels by the single id key on top of the default map.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("id", orderId);

            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("activity/cancelAppointActivity"), "预约列表接口", paramsMap);
        }

        public static Request getAppointDetail(String qrcode) {
            // The scanned code is sent as activityNumber.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("activityNumber", qrcode);
            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("activity/scanActivityQrcode"), "预约列表接口", paramsMap);
        }

        public static Request updateStatus(int i, long id) {
            // The int is sent under type for orderManager/updateStatus; updateStatusDevice sends
            // the same keys to the goods-order path.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("type", i);
            paramsMap.put("id", id);
            Log.e("updateStatus", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("orderManager/updateStatus"), " 投诉原因接口", paramsMap);
        }

        public static Request bandingDoctor(String diag, long id, String phone) {
            // The invite code is sent as inviteCode and the phone argument under orderNumber,
            // together with the order id.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("inviteCode", diag);
            paramsMap.put("orderNumber", phone);
            paramsMap.put("id", id);

            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("quickConsultationOrder/bandingDoctor"), " 投诉原因接口", paramsMap);
        }

        public static Request bandingDoctor(String diag, long id) {
            // The same request as the three-argument bandingDoctor without the orderNumber key.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("inviteCode", diag);
            paramsMap.put("id", id);

            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("quickConsultationOrder/bandingDoctor"), " 投诉原因接口", paramsMap);
        }

        public static Request getReasonList() {
            // Asks the dictionary endpoint for the entries filed under code "report".
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("code", "report");

            Log.e("submitReport", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("dictDetail/getDictDetailList"), " 投诉原因接口", paramsMap);
        }

        public static Request submitReport(String fileName, String desc, String phone, String remark, String userId, String userAccount) {
            // The userId argument overwrites the logged-in userId that the default map set.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("userAccount", userAccount);
            paramsMap.put("imageUrl", fileName);
            paramsMap.put("detailDescription", desc);
            paramsMap.put("contactWay", phone);
            paramsMap.put("remark", remark);
            paramsMap.put("userId", userId);
            Log.e("submitReport", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("reportInformation/submitReport"), " 提交举报接口", paramsMap);
        }

        public static Request cancelBeforeAppointment(int id) {
            // Sends only the id on top of the default map.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("id", id);

            return Handler_Http.getJsonRequest(getUrl("activityBeforeAppointment/cancelBeforeAppointment"), "取消预约", paramsMap);
        }


        /** 是否正在心电检测*/
        public static Request ecgIsDetecting(){
            // Hand built: loginId and userId both hold the logged-in id, with no langType,
            // userType or location.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("userId",UserInfoConfig.instance().getId());
            paramsMap.put("token",UserInfoConfig.instance().getToken());

            return Handler_Http.getJsonRequest(getUrl("ecg/service/isDetecting"),"是否正在心电测试",paramsMap);
        }

        /** 获取心电报告解读服务价格表*/
        public static Request ecgGetPriceList(){

            // Carries the same three identity keys as ecgIsDetecting and nothing else.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("userId",UserInfoConfig.instance().getId());
            paramsMap.put("token",UserInfoConfig.instance().getToken());

            return Handler_Http.getJsonRequest( getUrl("ecg/service/list"),"获取动态心电报告解读服务价格表",paramsMap);
        }

        /** 获取授权*/
        public static Request ecgGetAuth(long memberId){

            // The same identity keys plus the memberId the authorization is for.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("userId",UserInfoConfig.instance().getId());
            paramsMap.put("token",UserInfoConfig.instance().getToken());
            paramsMap.put("memberId",memberId);

            return Handler_Http.getJsonRequest(getUrl("ecg/service/auth"),"动态心电检测授权",paramsMap);
        }

        /** 绑定动态心电设备*/
        public static Request ecgBindDevice(long memberId,long ecgServiceId,long detectStartTime,String code){

            // ecgServiceId is sent as orderId; detectStartTime and code are passed through
            // unchanged.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("userId",UserInfoConfig.instance().getId());
            paramsMap.put("token",UserInfoConfig.instance().getToken());
            paramsMap.put("memberId",memberId);
            paramsMap.put("orderId",ecgServiceId);
            paramsMap.put("detectStartTime",detectStartTime);
            paramsMap.put("code",code);

            return Handler_Http.getJsonRequest(getUrl("ecg/service/bindDevice"),"动态心电检测绑定设备",paramsMap);
        }

        /** 上传数据*/
        public static Request ecgUploadData(long ecgServiceId,String ecgServiceNumber){

            // Unlike the other ecg builders this one starts from the default map, so it also
            // carries location, client and the file writes.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("orderId",ecgServiceId);
            paramsMap.put("recordId",ecgServiceNumber);
            // detectEndTime is stamped with the clock when the request is built.
            paramsMap.put("detectEndTime",System.currentTimeMillis());

            return Handler_Http.getJsonRequest(getUrl("ecg/service/uploadData"),"上传数据回调接口",paramsMap);
        }

        /** 下单*/
        public static Request ecgGetOrder(long memberId,long ecgServiceId){
            // Hand built with ecgServiceId under its own name; time is the build-time clock.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("userId",UserInfoConfig.instance().getId());
            paramsMap.put("token",UserInfoConfig.instance().getToken());
            paramsMap.put("memberId",memberId);
            paramsMap.put("ecgServiceId",ecgServiceId);
            paramsMap.put("time",System.currentTimeMillis());

            return Handler_Http.getJsonRequest(getUrl("ecg/service/order"),"动态心电检测下单",paramsMap);
        }

    }

    /**
     * Extends NetConfig.SYSTEM_URL, which supplies the UPLOAD constant used by upload.
     */
    public static class SYSTEM extends NetConfig.SYSTEM_URL {

        public static Request checkUpdate() {
            // type 1 and clientVersion are literal values in this body; userType 3 repeats the
            // default.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("type", 1);
            paramsMap.put("userType", 3);
            paramsMap.put("clientVersion", 5012);
            Log.w("tagtestrrr", getUrl("appUpgrade/getVersion"));
            return Handler_Http.getJsonRequest(getUrl("appUpgrade/getVersion"), "检测更新", paramsMap);
        }


        public static Request getAPPByType(boolean isDoctor) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("type", 1);
            // userType overrides the default 3: -3 when isDoctor is true, 3 otherwise. The request
            // still goes to appUpgrade/getVersion like checkUpdate.
            if (isDoctor) paramsMap.put("userType", -3);
            else paramsMap.put("userType", 3);
            return Handler_Http.getJsonRequest(getUrl("appUpgrade/getVersion"), "根据融云userId获取融云中某个账号的信息", paramsMap);
        }

        /**
         * 根据用户id获取融云账号的信息
         */
        public static Request getUserFromRY(String userId) {
            // No token or login id is included; the lookup is by loginName alone, which receives
            // the userId argument.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginName", userId);
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
            Log.w("tagtestttt7", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("chat/getUserFromRY"), "根据融云userId获取融云中某个账号的信息", paramsMap);
        }

        public static Request upload(List<File> files, String folderName) {
            //上传文档
            HashMap<String, Object> paramsMap = new HashMap<>();
            // Each file gets the key "file" followed by its index written twice, with no
            // separator: index 0 gives file00, 1 gives file11 and 12 gives file1212. The keys stay
            // distinct because a doubled number fixes the number.
            for (int i = 0; i < files.size(); i++) {
                paramsMap.put("file" + i + "" + i, files.get(i));
            }
            // folderName and desType share the map with the File values; since no file key can
            // equal "folderName" or "desType", the loop cannot overwrite them.
            paramsMap.put("folderName", folderName);
            paramsMap.put("desType", 1);
            // UPLOAD is passed as is rather than through getUrl, and the progress listener ignores
            // every callback.
            return Handler_Http.getUploadRequest(UPLOAD, "文件上传", paramsMap, new ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength) {

                }
            });
        }

        public static Request sendSMS(String ryUserId, String orderId) {

            HashMap<String, Object> paramsMap = new HashMap<>();
            // Hand built with mesCode fixed at 2.
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
            paramsMap.put("ryUserId", ryUserId);
            paramsMap.put("mesCode", 2);
            // A null orderId is sent as an empty string, so the key is present either way.
            paramsMap.put("orderId", orderId == null ? "" : orderId);
            return Handler_Http.getJsonRequest(getUrl("doctor/sendSMS"), "匿名短信", paramsMap);
        }

        public static Request bindNumber(String ryUserId) {

            // Hand built; remark is fixed at 2. DATA.bindNumber sends the same ryUserId and remark
            // to the same path but starts from the default map.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
            paramsMap.put("ryUserId", ryUserId);
            paramsMap.put("remark", 2);
            return Handler_Http.getJsonRequest(getUrl("user/bindNumber"), "匿名呼叫", paramsMap);
        }

    }


    public static class PAY extends PAY_URL {

        public static Request QdAliPay(long id) {
            // USER.getDefaultMap already sets client to "user", so the next put changes nothing;
            // the order id goes out as id.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("/pay/quickConsultationOrderPayByALi"), "\u5feb\u8bca\u652f\u4ed8\u5b9d\u652f\u4ed8", map);
        }

        public static Request QdWxPay(long id) {
            // The same body as QdAliPay; only the path picks the payment channel.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("/pay/quickConsultationOrderPayByWX"), "\u5feb\u8bca\u5fae\u4fe1\u652f\u4ed8", map);
        }

        /**
         * 领取的优惠券
         * @return
         */
        public static Request getCouponList(String couponType, String doctorId, int diseaseId, int type, int isUse) {
            // couponType is not added in this variant; getCouponListRX below adds it.
            Map<String, Object> map = USER.getDefaultMap();
            // Any isUse other than -1 sends isUse 0, and -1 leaves the key out, so isUse 1 still
            // sends 0.
            if (isUse != -1)
                map.put("isUse", 0);
            map.put("doctorId", doctorId);
            // A diseaseId or type of 0 is left out of the body.
            if (diseaseId != 0)
                map.put("diseaseId", diseaseId);
            if (type != 0)
                map.put("type", type);
            Log.e("getCouponList", "device  " + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("applyCoupon/getCouponList"), "getCouponList", map);
        }
        /**
         * 领取的优惠券（按优惠券类型）
         * @return
         */
        public static Request getCouponListRX(String couponType, String doctorId, int diseaseId, int type, int isUse) {
            Map<String, Object> map = USER.getDefaultMap();
            // Adds couponType, which getCouponList does not send; the isUse, diseaseId and type
            // handling is the same.
            map.put("couponType", couponType);
            if (isUse != -1)
                map.put("isUse", 0);
            map.put("doctorId", doctorId);
            if (diseaseId != 0)
                map.put("diseaseId", diseaseId);
            if (type != 0)
                map.put("type", type);
            Log.e("getCouponList", "device  " + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("applyCoupon/getCouponList"), "getCouponList", map);
        }

        /**
         * APP 单次支付宝
         * @return
         */
        public static Request orderInfoUploadInfo(long doctorId, List<Map<String, Object>> jsonData,long couponId) {
            // loginId is put again with the same UserInfoConfig id the default map holds.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("doctorId", doctorId);
            // jsonData is put as the List itself, not as a JSON string as payByWeixin does; how it
            // is encoded is left to Handler_Http.
            map.put("jsonData", jsonData);
            // -1 means no coupon; 0 and any other value go out as userCouponIds.
            if (couponId != -1) {
                map.put("userCouponIds",couponId);
            }

            Log.e("ali", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/uploadInfo"), "\u5355\u6b21\u54a8\u8be2\u5fae\u4fe1\u652f\u4ed8", map);
        }
        /**
         * APP 单次支付宝
         * @return
         */
        public static Request payByALi(long id) {
            // Pays an existing order by its id; client repeats the default.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/payByALi"), "\u666e\u901a\u652f\u4ed8\u5b9d\u652f\u4ed8", map);
        }

        public static Request payByWeixin(MemberBean memberBean, long id, String orderInfo, int count, int cutPrice, int serviceType){
            // Hand built. memberBean must be non-null because its disease description and id are
            // read directly.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserInfoConfig.instance().getId());
            map.put("token", UserInfoConfig.instance().getToken());
            map.put("langType", 0);
            map.put("diseaseDesc", memberBean.getDiseaseDesc());
            map.put("memberId", memberBean.getId());
            map.put("userType", 3);
            map.put("doctorId", id);
            // The single order entry stores orderInfo as money and builds orderInfo as that text,
            // "x" and count, so "50" and 2 give money "50" and orderInfo "50x2". cutPrice goes out
            // as orderType and payType is fixed at 2.
            Map<String, Object> jsonObject = new HashMap<>();
            jsonObject.put("money",orderInfo);
            jsonObject.put("count",count );
            jsonObject.put("orderType",cutPrice);
            jsonObject.put("orderInfo",orderInfo+"x"+count);
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("payType", 2);
            // time is the build-time clock in milliseconds.
            jsonObject.put("time", System.currentTimeMillis());
            List<Map<String, Object>> jsonArray = new ArrayList<>();
            jsonArray.add(jsonObject);
            // The one-entry list is serialized to a JSON string by BaseApp.mGson before it goes
            // into the body.
            map.put("jsonData", BaseApp.mGson.toJson(jsonArray));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/saveForwx"), "\u5fae\u4fe1\u652f\u4ed8", map);


        }

        /**
         * APP 单次支付微信
         * @return
         */
        public static Request payByWx(long id) {
            // The same shape as payByALi, with the pay/payByWX path.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/payByWX"), "\u666e\u901a\u5fae\u4fe1\u652f\u4ed8", map);
        }

        public static Request payFreeForZero(MemberBean memberBean, long id, int serviceType, int cutPrice){
            // Hand built with no order entry list. memberBean must be non-null, and cutPrice is
            // sent under count.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserInfoConfig.instance().getId());
            map.put("token", UserInfoConfig.instance().getToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("doctorId", id);
            map.put("serviceType", serviceType);
            map.put("count", cutPrice);
            map.put("diseaseDesc", memberBean.getDiseaseDesc());
            map.put("memberId", memberBean.getId());
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/payFreeForZero"), "\u514d\u652f\u4ed8", map);
        }

        /**
         * APP 单次 统一支付接口
         * @return
         */
        public static Request payOrder(MemberBean memberBean, long id, String orderInfo, int count, int cutPrice, int serviceType) {
            // Close to payByWeixin, except that diseaseDesc moves into the order entry, the entry
            // has no payType, and the path is orderInfo/uploadInfo.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserInfoConfig.instance().getId());
            map.put("token", UserInfoConfig.instance().getToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("doctorId", id);
            map.put("memberId", memberBean.getId());
            Map<String, Object> jsonObject = new HashMap<>();
            // money receives the orderInfo text and orderInfo becomes text, "x" and count; "30"
            // with count 1 gives "30x1".
            jsonObject.put("money",orderInfo);
            jsonObject.put("count",count );
            jsonObject.put("orderType",cutPrice);
            jsonObject.put("diseaseDesc", memberBean.getDiseaseDesc());
            jsonObject.put("orderInfo",orderInfo+"x"+count);
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("time", System.currentTimeMillis());
            List<Map<String, Object>> jsonArray = new ArrayList<>();
            jsonArray.add(jsonObject);
            // The one-entry list is sent as a JSON string, as in payByWeixin.
            map.put("jsonData", BaseApp.mGson.toJson(jsonArray));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/uploadInfo"), "\u666e\u901a\u652f\u4ed8", map);
        }
        /**
         * APP 体检订单支付宝
         * @return
         */
        public static Request physicalExamorderPaybyali(long id) {
            // Pays a physical-exam order by id; client repeats the default.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/physicalExamOrderPayByALi"), "\u4f53\u68c0\u8ba2\u5355\u652f\u4ed8\u5b9d\u652f\u4ed8", map);
        }
        /**
         * APP 体检订单微信
         * @return
         */
        public static Request physicalExamorderPaybywx(long id) {
            // The same body as physicalExamorderPaybyali; only the path selects the channel.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/physicalExamOrderPayByWX"), "\u4f53\u68c0\u8ba2\u5355\u5fae\u4fe1\u652f\u4ed8", map);
        }
        /**
         * 保存服务消息
         *
         * @return
         */
        public static Request saveDetectForALi(long doctorId, long memberId,String time,double sumPrice,List<UpPresInfo> jsonData,long couponId, int count) {
            // serviceType is fixed at 6 and payType at 1; sumPrice goes out as money.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("remark", "\u68c0\u6d4b\u89e3\u8bfb\u91d1\u989d\uff1a");
            map.put("time",(System.currentTimeMillis()));
            // The time string argument is sent as orderInfo, while the time key gets the current
            // clock in milliseconds.
            map.put("orderInfo",time);
            map.put("count", count);
            map.put("serviceType", 6);
            map.put("doctorId",doctorId);
            map.put("memberId",memberId);
            // jsonData holds the UpPresInfo list object itself, not a serialized string.
            map.put("jsonData",jsonData);
            map.put("payType", 1);
            map.put("money",sumPrice);
            // -1 means no coupon; any other value is sent as userCouponIds.
            if (couponId != -1) {
                map.put("userCouponIds",couponId);
            }
            Log.e("jsonData", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/saveDetectForALi"), "\u4fdd\u5b58\u963f\u91cc", map);
        }

        /**
         * 保存服务消息
         *
         * @return
         */
        public static Request saveDetectForWx(long doctorId, long memberId,String time,double sumPrice,List<UpPresInfo> jsonData,long couponId, int count) {
            // Matches saveDetectForALi except payType 2 and the pay/saveDetectForwx path.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("count", count);
            map.put("remark", "\u68c0\u6d4b\u89e3\u8bfb\u91d1\u989d\uff1a");
            map.put("time",(System.currentTimeMillis()));
            map.put("orderInfo",time);
            map.put("serviceType", 6);
            map.put("doctorId",doctorId);
            map.put("memberId",memberId);
            map.put("jsonData",jsonData);
            // -1 leaves the coupon out, as in saveDetectForALi.
            if (couponId!=-1){
                map.put("userCouponIds",couponId);
            }
            map.put("payType", 2);
            map.put("money",sumPrice);
            Log.e("\u53d1\u9001\u533b\u751f\u53c2\u6570", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/saveDetectForwx"), "saveDetectForWx", map);
        }
        
        /**
         * 保存服务消息（不传医生id）
         *
         * @return
         */
        public static Request saveDetectForWx2(long doctorId, long memberId,String time,double sumPrice,List<UpPresInfo> jsonData,long couponId, int count) {
            // Differs from saveDetectForWx: the body has no doctorId and no payType key, and
            // serviceType is 5 instead of 6, as the Javadoc notes.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("count", count);
            map.put("remark", "\u68c0\u6d4b\u89e3\u8bfb\u91d1\u989d\uff1a");
            map.put("time",(System.currentTimeMillis()));
            map.put("orderInfo",time);
            map.put("serviceType", 5);
            map.put("memberId",memberId);
            map.put("jsonData",jsonData);
            // The same coupon rule: -1 leaves userCouponIds out.
            if (couponId!=-1){
                map.put("userCouponIds",couponId);
            }
            map.put("money",sumPrice);
            Log.e("\u53d1\u9001\u533b\u751f\u53c2\u6570", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/saveDetectForwx"), "saveDetectForWx", map);
        }

        /**
         * 保存服务消息（免支付）
         *
         * @return
         */
        public static Request saveDetectForwxRX(long memberId, long doctorId,List<UpPresInfo> jsonData) {

            // The free variant posts to the same path as saveDetectForWx, with money 0, orderInfo
            // "0.00*1", serviceType 5 and no coupon, count or payType.
            Gson gson = new Gson();
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("remark", "\u68c0\u6d4b\u89e3\u8bfb\u91d1\u989d\uff1a");
            map.put("orderInfo","0.00*1");
            map.put("serviceType", 5);
            map.put("memberId",memberId);
            map.put("money",0);
            map.put("doctorId",doctorId);
            // time is the build-time clock, as in the paid variants.
            map.put("time",System.currentTimeMillis());
            map.put("jsonData",jsonData);
            Log.e("jsonData", gson.toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/saveDetectForwx"), "saveDetectForWx", map);
        }

        /**
         * APP 单次微信
         * @return
         */
        public static Request saveForwx(long doctorId, List<Map<String, Object>> jsonData,long couponId) {
            // The body matches orderInfoUploadInfo, with the pay/saveForwx path.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("doctorId", doctorId);
            // The list object is put directly, as in orderInfoUploadInfo.
            map.put("jsonData", jsonData);
            // -1 means no coupon.
            if (couponId != -1) {
                map.put("userCouponIds",couponId);
            }

            Log.e("wx", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/saveForwx"), "\u5355\u6b21\u54a8\u8be2\u5fae\u4fe1\u652f\u4ed8", map);
        }

        /**
         * APP 检测支付宝
         * @return
         */
        public static Request uploadInfoForDrugRecord(int id, int payType, int userAddressId ) {
            // Posts int order, pay-type and address ids to prescription/uploadInfoForDrugRecord.
            // NEW.uploadInfoForDrugRecord posts a different body to user/uploadInfoForDrugRecord.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("id", id);
            map.put("payType", payType);
            //用户地址id
            map.put("userAddressId",userAddressId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/uploadInfoForDrugRecord"), "\u5355\u6b21\u54a8\u8be2\u5fae\u4fe1\u652f\u4ed8", map);
        }
        /**
         * APP 检测微信
         * @return
         */
        public static Request uploadInfoForDrugRecordWX(int id, int payType, int userAddressId ) {
            // The path and body match uploadInfoForDrugRecord, so only payType tells the server
            // which payment is meant.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("id", id);
            map.put("payType", payType);
            //用户地址id
            map.put("userAddressId",userAddressId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/uploadInfoForDrugRecord"), "getCouponList", map);
        }

    }

    public static class INVITE extends INVITE_URL {


        /**
         * 申请成员请求
         * @return
         */
        public static Request getApplyMemberData(){
            // Returns null when no user info is loaded, so callers must check for null before
            // using the result.
            if(UserInfoConfig.instance().getUserInfo()==null){
                return null;
            }
            // A hand-built map of the logged-in identity; no other filter is sent.
            Map<String, Object> map = new HashMap<>();
            map.put("userId",UserInfoConfig.instance().getId());
            map.put("token", UserInfoConfig.instance().getToken());
            map.put("langType", 0);
            map.put("userType",3);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/getApplyHealthHomeManager"), "\u7533\u8bf7\u6210\u5458\u6570\u636e", map);
        }


        //获取未通过的条数
        public static Request getCount() {
            // Returns null without user info, like getApplyMemberData.
            if(UserInfoConfig.instance().getUserInfo()==null){
                return null;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("userId",UserInfoConfig.instance().getId());
            // userId, id and recipentId all hold the logged-in id, and isPass 0 selects the
            // records not yet passed.
            map.put("id", UserInfoConfig.instance().getId());
            map.put("token", UserInfoConfig.instance().getToken());
            map.put("langType", 0);
            map.put("userType",3);
            map.put("recipentId",UserInfoConfig.instance().getId());
            map.put("isPass",0);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("memberApplyRecord/getCount"), "\u672a\u901a\u8fc7\u6761\u6570", map);
        }
        //获取列表信息
        public static Request getList() {
            // The same body as getCount, but this method has no null-user guard and builds a
            // request in any case.
            Map<String, Object> map = new HashMap<>();
            map.put("userId",UserInfoConfig.instance().getId());
            map.put("id", UserInfoConfig.instance().getId());
            map.put("token", UserInfoConfig.instance().getToken());
            map.put("langType", 0);
            map.put("userType",3);
            map.put("recipentId",UserInfoConfig.instance().getId());
            map.put("isPass",0);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("memberApplyRecord/getList"), "\u83b7\u53d6\u5217\u8868", map);
        }

        //家庭列表
        public static Request getFamilyHome(int pageIndex) {
            // pageSize 1000 lets one page hold up to a thousand family members; loginId repeats
            // the default.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("pageIndex", pageIndex);
            map.put("pageSize", 1000);
            new Gson().toJson(map);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/getList"), "\u83b7\u53d6\u5bb6\u5ead\u6210\u5458\u5217\u8868", map);
        }
        
        //获取列表信息
        public static Request getListRX(int pageIndex) {
            // The same body and path as getFamilyHome; only the label differs.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("pageIndex", pageIndex);
            map.put("pageSize", 1000);
            new Gson().toJson(map);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/getList"), "\u83b7\u53d6\u5217\u8868", map);
        }


        /**
         * 申请添加二维码
         * @param jsonData
         * @return
         */
        public static Request memberApplyRecordUploadInfo(List<Map<String, Object>> jsonData) {
            // The application list is put directly as jsonData, with nothing else added to the
            // default map.
            Map<String, Object> map = USER.getDefaultMap();

            map.put("jsonData", jsonData);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("memberApplyRecord/uploadInfo"), "\u6dfb\u52a0\u4e8c\u7ef4\u7801", map);
        }

    }

    public static class DATA extends DATA_URL {



        /**
         * 医生收藏
         * @param doctorId
         * @return
         */
        public static Request addAttention(Long id,Long studioId,Long doctorId) {
            // id goes out as advisoryId; studioId and doctorId keep their names.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("studioId", studioId);
            map.put("advisoryId", id);
            map.put("doctorId", doctorId);
            map.put("userId",UserInfoConfig.instance().getId());
            // loginId is taken from HealthDataInjector, not UserInfoConfig, and replaces the
            // default loginId; userId and token repeat the defaults.
            map.put("loginId",HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token",UserInfoConfig.instance().getToken());
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/addAttention"), "\u6536\u85cf", map);
        }

        /**
         * 新增订单对方是否在线记录
         * @param doctorId
         * @param orderId
         * @param type
         * @param initiate
         * @param connect
         * @return
         */
        public static Request addOrderUserRecord(long doctorId,int orderId,int type,int initiate,int connect,long duration) {
            Map<String, Object> map = USER.getDefaultMap();
            // All six arguments pass straight through; the order is identified by orderId and the
            // other party by doctorId.
            map.put("orderId", orderId);
            map.put("doctorId", doctorId);
            map.put("type", type);
            map.put("connect", connect);
            map.put("userId", UserInfoConfig.instance().getId());
            map.put("initiate", initiate);
            map.put("duration", duration);
            Log.e("hhhh", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderUseRecord/addOrderUserRecord"), "addOrderUserRecord", map);
        }

        /**
         * 添加用户免费咨询
         * @param id
         * @return
         */
        public static Request addUserFreeAdvisory(int id) {
            Map<String, Object> map = USER.getDefaultMap();
            map.put("id",id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("interpretation/addUserFreeAdvisory"), "\u68c0\u6d4b\u5904\u65b9\u660e\u7ec6", map);

        }

        /**
         * 关注医生
         * @param doctorId
         * @return
         */
        public static Request attentionDoctors(long doctorId) {
            Map<String, Object> map = USER.getDefaultMap();
            // The doctor id is sent twice, as doctorId and as doctor_id.
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("doctorId", doctorId);
            map.put("doctor_id", doctorId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/attentionDoctors"), "\u5173\u6ce8\u533b\u751f", map);
        }

        /**
         * 弹窗广告
         *
         * @return
         */
        public static Request bannerAdvertising() {
            Map<String, Object> map = USER.getDefaultMap();
            // hospitalId is read from UserInfoConfig; position and terminal are literal values.
            map.put("hospitalId", UserInfoConfig.instance().getHospitalId());
            map.put("position", 100);
            map.put("terminal",3);
            Log.w("httpcon", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("bannerAdvertising/getPageApp"), "\u83b7\u53d6\u5f39\u7a97\u5e7f\u544a", map);
        }

        /**
         * 绑定融云id
         *
         * @param ryUserId
         * @return
         */
        public static Request bindNumber(String ryUserId) {
            // Like SYSTEM.bindNumber but built on the default map, so it also carries location,
            // loginId and client.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("ryUserId", ryUserId);
            map.put("remark", 2);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/bindNumber"), "bindNumber", map);
        }

        /**
         * 绑定患者
         *
         * @param inviteCode
         * @return
         */
        public static Request bindPatient(String inviteCode) {
            // loginId is replaced with HealthDataInjector's current user id; the invite code goes
            // to user/scanQRCode.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("inviteCode", inviteCode);
            map.put( "loginId",HealthDataInjector.getInstance().getCurrentUserId());
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/scanQRCode"), "bindPatient", map);
        }

        /**
         * 医生详情直接购买
         *
         * @return
         */
        public static Request buyInDoctorHome(String id,String hospitalId,String diseaseId,DoctorEntity leaderMember, DoctorEntity trust, DoctorEntity member) {
            Map<String, Object> map = USER.getDefaultMap();
            // jsonData is a three-entry list of fastjson JSONObjects tagging leaderMember, trust
            // and member with isLeader 1, 2 and 3, in that order. All three entities must be
            // non-null because their ids are read directly.
            ArrayList<JSONObject> objectArrayList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",leaderMember.getId());
            jsonObject.put("isLeader",1);
            objectArrayList.add(jsonObject);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("id",trust.getId());
            jsonObject1.put("isLeader",2);
            objectArrayList.add(jsonObject1);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("id",member.getId());
            jsonObject2.put("isLeader",3);
            objectArrayList.add(jsonObject2);
            map.put("jsonData",objectArrayList);
            map.put("hospitalId", hospitalId);
            map.put("id", id);
            map.put("diseaseId",diseaseId);
            // type is fixed at 2 and inviteCode is sent as an empty string.
            map.put("type",2);
            map.put("inviteCode","");
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/prepareOrderDatas"), "\u533b\u751f\u8be6\u60c5\u76f4\u63a5\u8d2d\u4e70", map);
        }

        /**
         * 取消收藏
         * @param studioId
         * @param id
         * @param doctorId
         * @return
         */
        public static Request cancelAttention(Long studioId,Long id,Long doctorId) {
            // The parameter order here is studioId, id, doctorId, while addAttention takes id,
            // studioId, doctorId. All three are Long, so swapping them compiles and sends the
            // wrong values.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("doctorId", doctorId);
            map.put("advisoryId", id);
            map.put("studioId", studioId);
            map.put("userId",UserInfoConfig.instance().getId());
            // loginId comes from HealthDataInjector, as in addAttention.
            map.put("loginId",HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token",UserInfoConfig.instance().getToken());
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/cancelAttention"), "\u53d6\u6d88\u6536\u85cf", map);
        }
        /**
         * 取消关注
         * @param doctorId
         * @return
         */
        public static Request cancelAttentionDoctor(long doctorId) {
            Map<String, Object> map = USER.getDefaultMap();
            // The doctor id is sent as both doctorId and doctor_id, mirroring attentionDoctors.
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("doctorId", doctorId);
            map.put("doctor_id", doctorId);
            Log.e("jsonData --- ", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/cancelAttentionDoctor"), "\u53d6\u6d88\u5173\u6ce8", map);
        }

        /**
         *  取消预约
         * @param id
         * @return
         */
        public static Request cancelReserve(long id) {
            // Cancels a face-consultation booking by id; client repeats the default.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("faceConsultation/cancelReserve"), "\u53d6\u6d88\u9762\u8bca\u9884\u7ea6", map);
        }

        /**
         * 获取厂家id
         *
         * @param code
         * @return
         */
        public static Request checkId(String code) {
            // The test-strip code is sent as code to testStrip/checkTestStripCode.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("code", code);
            Log.e("\u8840\u7cd6\u53c2\u6570", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("testStrip/checkTestStripCode"), "\u83b7\u53d6\u5382\u5bb6id", map);
        }

        /**
         * 查询订单是否可以结束
         *
         * @return
         */
        public static Request checkOrderCanEnd(String id, long doctorId) {
            // The order id is a String here while the doctor id is a long.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("id", id);
            map.put("doctorId", doctorId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderUseRecord/checkCanEnding"), "checkOrderCanEnd", map);
        }

        /**
         * 查询处方是否结束
         *
         * @return
         */
        public static Request checkOrderIsEnd(String orderId) {
            // Sends only orderId on top of the default map.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("orderId", orderId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderUseRecord/checkOrderIsEnd"), "\u67e5\u8be2\u5904\u65b9\u662f\u5426\u7ed3\u675f", map);
        }


        /**
         * 检测解读列表
         * @param pageIndex
         * @return
         */
        public static Request communityList(int pageIndex) {
            // pageSize 10, type 1 and pageStart 20 are fixed; only pageIndex varies.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("pageIndex", pageIndex);
            map.put("pageSize", 10);
            map.put("type", 1);
            map.put("pageStart", 20);
            Log.e("communityList", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("community/list"), "\u68c0\u6d4b\u89e3\u8bfb\u5217\u8868", map);
        }




        public static Request getDECIDEDNUM(String deviceSn, int memberId) {
            // A raw HashMap is used, so puts are unchecked; the device serial and member id pass
            // straight through.
            HashMap map = USER.getDefaultMap();
            map.put("deviceSn", deviceSn);
            map.put("memberId", memberId);
            Log.e("通过设备序列号和memberId查询","通过设备序列号和memberId查询参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/member/data-detect"), "通过设备序列号和memberId查询", map);
        }
        public static Request getDEVICESN(String sn) {
            HashMap map = USER.getDefaultMap();
            // goodsTypeId is a literal and the scanned serial goes out as originalSn.
            map.put("goodsTypeId", 28);
            map.put("originalSn", sn);
            Log.e("jsonData","getPageApp序列号参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-type/device/activity"), "解读", map);
        }

        public static Request getADVERTISINGSPACE(int port, int positionType, String hospitalId) {
            HashMap map = USER.getDefaultMap();
            // port, positionType and hospitalId pass through unchanged.
            map.put("port", port);
            map.put("positionType", positionType);
            map.put("hospitalId", hospitalId);
            Log.e("jsonData","广告位参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("advertisementManager/clientSearchAdvertisement"), "解读", map);
        }

        public static Request getBACKORDER(String sn) {
            HashMap map = USER.getDefaultMap();
            // The serial-looking argument is sent as the order id of the refund.
            map.put("orderId",sn);
            Log.e("jsonData","getPageApp退款订单：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/heartRateRefund"), "解读", map);
        }

        public static Request getCREATEORDER(int dataCount, List<Integer> paperTypes) {
            HashMap map = USER.getDefaultMap();
            map.put("dataCount", dataCount);
            // paperTypes is put as the List object.
            map.put("paperTypes", paperTypes);
            Log.e("jsonData","getPageApp参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/welfare/order-create"), "创建促销福利的订单", map);
        }

        public static Request getCREATORDER(int heartRateId, int memberId, int payType, int pushDoctorId) {
            HashMap map = USER.getDefaultMap();
            map.put("memberId", memberId);
            map.put("payType", payType);
            map.put("heartRateId",heartRateId);
            // pushDoctorId 0 means none and is left out.
            if(pushDoctorId != 0){
                map.put("pushDoctorId",pushDoctorId);
            }
            Log.e("jsonData","getPageApp创建订单：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/creatHeartRateOrder"), "解读", map);
        }

        public static Request getAuthList() {
            // Sends the default map alone.
            HashMap map = USER.getDefaultMap();
            Log.e("jsonData","getPageApp家庭成员数据授权列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/getAuthList"), "解读", map);
        }

        public static Request createHospitalPkgOrder(long hospitalPackageId, long memberId, String userCouponIds,List<Map<String, Object>> jsonData) {
            HashMap map = USER.getDefaultMap();
            // userCouponIds is passed as given, including a null String.
            map.put("hospitalPackageId",hospitalPackageId);
            map.put("memberId",memberId);
            map.put("userCouponIds",userCouponIds);
            // time is the build-time clock.
            map.put("time",System.currentTimeMillis());
            map.put("jsonData",jsonData);
            Log.w("tagtestsf",new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/createHospitalPkgOrder"), "医院随访通订单创建", map);
        }

        public static Request createRiskOrder(long productId, long id, String userName, String phone, String address, int pushDoctorId) {
            HashMap map = USER.getDefaultMap();
            map.put("healthCheckPackageItemId",productId);
            // Only a positive member id is sent.
            if(id > 0) {
                map.put("memberId", id);
            }
            // Receiver name, phone and address are each left out when empty.
            if(!TextUtil.isEmpty(userName)) {
                map.put("receiver",userName);
            }
            if(!TextUtil.isEmpty(phone)) {
                map.put("phone",phone);
            }
            if(!TextUtil.isEmpty(address)) {
                map.put("address",address);
            }
            // pushDoctorId 0 is left out.
            if(pushDoctorId!=0)
                map.put("pushDoctorId",pushDoctorId);
            map.put("time",System.currentTimeMillis());
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheckOrder/createOrder"), "（风险筛查，居家检测，健康自测）订单创建", map);
        }

        public static Request fastInquiry(String content, String memberId) {
            // Hand built with the question text, member id and build-time clock.
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId",UserInfoConfig.instance().getId());
            map.put("token",UserInfoConfig.instance().getToken());
            map.put("langType",0);
            map.put("userType",3);
            map.put("content",content);
            map.put("memberId",memberId);
            map.put("time",System.currentTimeMillis());
            return Handler_Http.getJsonRequest(NetConfig.getUrl("interrogation/newUploadInfo"), "快速问诊", map);
        }

        /**
         * 面诊订单创建
         */
        public static Request faceConsultation(Hhc100DoctorBean doctor, QdSchedulingBean qdSchedulingBean, FamilyBean familyBean, long visitCardId, long hospitalBranchId) {
            HashMap map = USER.getDefaultMap();
            map.put("client","user");
            map.put("time",System.currentTimeMillis());
            // Most values come from the scheduling bean: serviceDoctorId, date, time slot and
            // scheduling id. The doctor bean supplies only hospitalId and the family bean the
            // memberId; all three must be non-null.
            map.put("serviceDoctorId",qdSchedulingBean.getQcDoctorId());
            // The visit card id is sent as sourceOrderId.
            map.put("sourceOrderId",visitCardId);
            map.put("reserveDate",qdSchedulingBean.getSchedulingDate());
            map.put("reserveTime",qdSchedulingBean.getReservedTime());
            map.put("hospitalId",doctor.getHospitalId());
            map.put("doctorSchedulingId",qdSchedulingBean.getId());
            map.put("memberId",familyBean.id);
            map.put("reserveTime",qdSchedulingBean.getReservedTime());
            map.put("hospitalBranchId" ,hospitalBranchId);
            Log.w("tagtestfff",new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("faceConsultation/uploadInfo"), "面诊订单创建", map);
        }

        public static Request deleteLocation(int id) {
            // Deletes an address by id.
            HashMap map = USER.getDefaultMap();
            map.put("id",id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/deleteLocation"), "刪除地址", map);

        }

        public static Request delAPP(int id) {
            // Deletes an image report by id.
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("imageReport/delAPP"), "delAPP", map);
        }

        public static Request delByList(long memberId) {
            // Removes a family member by memberId; loginId repeats the default.
            HashMap map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("memberId", memberId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/delByList"), "delByList", map);
        }

        /**
         * -----------------------------------检测报告接口------------------------------------------------
         */

        public static Request getAllReportList2(boolean isVisitCard,String memberId, int source,String startTime,String endTime, long time, int pageIndex) {
            HashMap map = USER.getDefaultMap();
            // The same value goes out as visitCardId when isVisitCard is true and as memberId
            // otherwise, never under both keys.
            if(!isVisitCard) {
                map.put("memberId", memberId);
            }else{
                map.put("visitCardId", memberId);
            }
            // source 0 means all sources and is left out.
            if (source!=0){
                map.put("source",source);//来源
            }
            map.put("startTime",startTime);
            map.put("endTime",endTime);
            map.put("pageIndex",pageIndex);
            // pageSize is fixed at 20.
            map.put("pageSize", 20);
            // time 0 is left out.
            if(time!=0) {
                map.put("time", time);
            }
            Log.e("tagtestddd3",new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("detect/getPageAPP"), "getAllReportList2", map);
        }

        /**
         * 删除血压检测报告
         */
        public static Request deleteBloodPressureReport(String id) {
            // Each single-type delete builder here sends only the report id on top of the default
            // map; they differ only in path.
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("bPressure/del"), "删除血压检测报告", map);
        }

        /**
         * 删除血糖检测报告
         */
        public static Request deleteBloodSugarReport(String id) {
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("bsugar/del"), "删除血糖检测报告", map);

        }

        /**
         * 删除心率检测报告
         */
        public static Request deleteHeartRateReport(String id) {
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRate/del"), "删除心率检测报告", map);

        }

        /**
         * 删除心电检测报告
         */
        public static Request deleteECGReport(String id) {
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ecg/del"), "删除心电检测报告", map);

        }

        /**
         * 删除血氧检测报告
         */
        public static Request deleteBloodOxygenReport(String id) {
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("bloodOxygen/del"), "删除血氧检测报告", map);

        }

        /**
         * 删除胆固醇/尿酸/血酮/三合一/四合一检测报告
         */
        public static Request deleteAricCholKetoneReport(String id) {
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("SugarUrineChol/del"), "删除胆固醇/尿酸/血酮/三合一/四合一检测报告", map);

        }

        /**
         * 删除体重检测报告
         */
        public static Request deleteWeightReport(String id) {
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("weight/del"), "删除体重检测报告", map);

        }
        /**
         * 删除体脂检测报告
         */
        public static Request deleteBodyFatReport(String id) {
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fat/del"), "删除体脂检测报告", map);

        }

        /**
         * 删除肺功能检测报告
         */
        public static Request deletePulFuncReport(String id) {
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("lung/del"), "删除肺功能检测报告", map);

        }

        /**
         * 删除尿常规检测报告
         */
        public static Request deleteUrineRoutineReport(String id) {
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("urine/del"), "删除尿常规检测报告", map);

        }


        /**
         * 删除报告，未匹配的类型按胆固醇/尿酸/血酮/三合一/四合一报告删除
         */
        public static Request deleteReport(int dataType, String id) {
            // Chooses the delete path by data type. Uric acid, cholesterol, ketone, three-in-one,
            // four-in-one and any unlisted type all go to SugarUrineChol/del, so
            // CheckDeviceId.BLOOD_SUGAR posts to bsugar/del while an unknown type posts to
            // SugarUrineChol/del.
            switch (dataType) {
                case CheckDeviceId.WEIGHT:
                    return deleteWeightReport(id);
                case CheckDeviceId.BLOOD_PRESSURE:
                    return deleteBloodPressureReport(id);
                case CheckDeviceId.BLOOD_SUGAR:
                    return deleteBloodSugarReport(id);
                case CheckDeviceId.BLOOD_OXYGEN:
                    return deleteBloodOxygenReport(id);
                case CheckDeviceId.HEART_RATE:
                    return deleteHeartRateReport(id);
                case CheckDeviceId.ECG:
                    return deleteECGReport(id);
                case CheckDeviceId.URIC_ACID:
                case CheckDeviceId.CHOLESTEROL:
                    return deleteAricCholKetoneReport(id);
                case CheckDeviceId.LUNG_FUNC:
                    return deletePulFuncReport(id);
                case CheckDeviceId.URINE_ROUTINE:
                    return deleteUrineRoutineReport(id);
                case CheckDeviceId.BODY_FAT:
                    return deleteBodyFatReport(id);
                case CheckDeviceId.BLOOD_KETONE:
                case CheckDeviceId.FOUR_AND_ONE:
                case CheckDeviceId.THREE_AND_ONE:
                    return deleteAricCholKetoneReport(id);
                default:
                    return deleteAricCholKetoneReport(id);
            }
        }

        /**
         * 首页获取所有banner
         */
        public static Request getBannerPage(int pageIndex) {
            HashMap map = USER.getDefaultMap();
            // id repeats the logged-in id; isShow 1 asks for visible banners.
            map.put("id", UserInfoConfig.instance().getId());
            map.put("isShow", 1);
            // pageIndex is fixed at 0 and the pageIndex argument is sent as positionType.
            map.put("pageIndex", 0);
            map.put("pageSize", 10);
            map.put("positionType", pageIndex);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("banner/getBannerPage"), "首页数据", map);
        }

        public static Request getCountryCenter() {
            // Hand built, with id and userId both set to the logged-in id.
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId",UserInfoConfig.instance().getId());
            map.put("id",UserInfoConfig.instance().getId());
            map.put("token",UserInfoConfig.instance().getToken());
            map.put("langType",0);
            map.put("userType",3);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/getNationalCenter"), "国家中心", map);
        }

        public static Request getConfigByType() {
            // Hand built; type is a literal config selector.
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId",UserInfoConfig.instance().getId());
            map.put("token",UserInfoConfig.instance().getToken());
            map.put("type",10000002);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("config/getConfigByType"), "视频地址", map);
        }

        /**
         * 获取医院科室列表
         * @param pageSize
         * @param pageIndex
         * @return
         */
        public static Request getDepartmentList(int pageSize, int pageIndex, boolean showType) {
            // No token or user id is sent; state 2 is fixed.
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageSize", pageSize);
            params.put("pageIndex", pageIndex);
            params.put("langType", 0);
            params.put("userType", 3);
            params.put("state", 2);
            // showType 1 is sent only when showType is true; false leaves the key out.
            if(showType) {
                params.put("showType", 1);
            }
            return Handler_Http.getJsonRequest(NetConfig.getUrl("department/getPageAPP"), "获取医院科室列表", params);
        }


        /**
         * 获取随访服务医院，科室，病种列表(筛选条件)
         * @return
         */
        public static Request getAllWdStudioCondition(long hospitalId, long departmentId, long illnessId) {
            // Hand built with loginId and token but no userId.
            HashMap<String, Object> params = new HashMap<>();
            params.put("langType",0);
            params.put("loginId", UserInfoConfig.instance().getId());
            params.put("token",UserInfoConfig.instance().getToken());
            // A zero id is stored as a null value rather than 0, so hospitalId 0 puts null and
            // hospitalId 12 puts 12.
            params.put("hospitalId",hospitalId == 0 ? null : hospitalId);
            params.put("departmentId",departmentId == 0 ? null : departmentId);
            params.put("diseaseId",illnessId == 0 ? null : illnessId);

            String str = new Gson().toJson(params);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getAllWdStudioCondition"), "获取随访服务医院，科室，病种列表-用于select选择", params);
        }

        //单次咨询 获取医院，科室，病种筛选条件
        public static Request getAllWdStudioConditionOneAsk(long hospitalId, long departmentId, long illnessId) {
            // Same zero-to-null rule as getAllWdStudioCondition, sent to the doctor
            // search-condition path.
            HashMap<String, Object> params = new HashMap<>();
            params.put("langType",0);
            params.put("loginId", UserInfoConfig.instance().getId());
            params.put("token",UserInfoConfig.instance().getToken());
            params.put("hospitalId",hospitalId == 0 ? null : hospitalId);
            params.put("departmentId",departmentId == 0 ? null : departmentId);
            params.put("diseaseId",illnessId == 0 ? null : illnessId);

            String str = new Gson().toJson(params);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("/doctor/getDoctorSearchCondition"), "单次咨询获取随访服务医院，科室，病种列表-用于select选择", params);
        }
        /**
         * 根据筛选条件分页获取工作室列表
         * @param searchCondition
         * @param pageIndex
         * @param pageSize
         * @return
         */
        public static Request getAllStudioBeanList(String searchCondition, int pageIndex, int pageSize,long hospitalId, long departmentId, long illnessId) {
            HashMap params = USER.getDefaultMap();

            // searchCondition is added only when non-empty.
            if(!TextUtils.isEmpty(searchCondition)) {
                params.put("searchCondition",searchCondition);
            }
            params.put("userType", 3);
            params.put("pageIndex",pageIndex);
            params.put("pageSize",pageSize);
            // Unlike getAllWdStudioCondition, zero ids are sent as 0 here.
            params.put("hospitalId",hospitalId);
            params.put("departmentId",departmentId);
            params.put("diseaseId",illnessId);


            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getAllWdStudio"), "getAllStudioBeanList", params);
        }
        public static Request getAllStudioBeanListCity(String searchCondition, int pageIndex, int pageSize,long hospitalId, long departmentId, long illnessId,String cityName) {
            HashMap params = USER.getDefaultMap();

            // Same rules as getAllStudioBeanList, plus cityName.
            if(!TextUtils.isEmpty(searchCondition)) {
                params.put("searchCondition",searchCondition);
            }
            params.put("userType", 3);
            params.put("pageIndex",pageIndex);
            params.put("pageSize",pageSize);
            params.put("hospitalId",hospitalId);
            params.put("departmentId",departmentId);
            params.put("diseaseId",illnessId);
            // longitude and latitude repeat the values the default map already set.
            params.put("longitude",UserInfoConfig.instance().getLatLongit().longit);
            params.put("latitude",UserInfoConfig.instance().getLatLongit().lat);
            params.put("cityName",cityName);
            Log.w("httpcon",new Gson().toJson(params));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getAllWdStudio"), "getAllStudioBeanList", params);
        }

        public static Request getCheckDoctorCondition(long hospitalId, long departmentId, long doctorTitleId,int serviceType) {
            // All four filters are sent as given, zeros included.
            HashMap map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("hospitalId", hospitalId);
            map.put("serviceType",serviceType);
            map.put("departmentId", departmentId);
            map.put("doctorTitleId", doctorTitleId);
            Log.e("getCheckDoctorCondition","getDoctorSearchConditions  " + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getCheckDoctorCondition"), "getPrescriptionDetail", map);
        }

        /***
         * 新增胎心参数
         */
        public static Request getADDHEART(int heartRateProductRecordId,String snNum,String expectedDateOfChildbirth,String heartRateUrl,int duration,int gestationalAge,String contractionsUrl,int memberId,int fetalHeartRateId) {
            HashMap map = USER.getDefaultMap();
            // Nine fetal-heart fields pass straight through without checks.
            map.put("heartRateProductRecordId",heartRateProductRecordId);
            map.put("snNum",snNum);
            map.put("expectedDateOfChildbirth",expectedDateOfChildbirth);
            map.put("heartRateUrl",heartRateUrl);
            map.put("duration",duration);
            map.put("gestationalAge",gestationalAge);
            map.put("contractionsUrl",contractionsUrl);
            map.put("memberId",memberId);
            map.put("fetalHeartRateId",fetalHeartRateId);

            Log.e("jsonData","getPageApp新增胎心参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/addHeartRateDataRecord"), "解读", map);
        }

        /**
         * 康复周期结束
         *
         * @return
         */
        public static Request endDiagnosis(String doctorId, String id, String taskId) {
            HashMap map = USER.getDefaultMap();
            // Doctor id, order id and task id are all Strings sent as given.
            map.put("doctorId", doctorId);
            map.put("id", id);
            map.put("taskId", taskId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderUseRecord/endDiagnosis"), "endDiagnosis", map);
        }

        /**
         * 获取彩超列表
         * @param memberId 成员id
         * @return
         */
        public static Request getCaichaoList(String memberId) {
            HashMap hashMap = USER.getDefaultMap();
            // The member id is sent as a String.
            hashMap.put("memberId", memberId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ultrasound/getPageAPP"), "getCaichaoList", hashMap);
        }

        public static Request getCaichaoDetail(Integer id) {
            HashMap hashMap = USER.getDefaultMap();
            // An Integer id is put as is, so a null id sends null.
            hashMap.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ultrasound/getDetail"), "getCaichaoList", hashMap);
        }


        //检测处方明细
        public static Request detectionPrescriptionGetDetail(int id) {
            HashMap hashMap = USER.getDefaultMap();
            // Sends only the prescription id.
            hashMap.put("id",id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("detectionPrescription/getDetail"),"检测处方明细",hashMap);
        }

        /**
         * 获取检测申请列表
         * @param hospitalPackageOrderId
         * @param type
         * @param pageIndex
         * @param pageSize
         * @return
         */
        public static Request getApplyRecordList(long hospitalPackageOrderId,long type,int pageIndex,int pageSize) {
            HashMap map = USER.getDefaultMap();
            // type is a long here, unlike the int types elsewhere.
            map.put("hospitalPackageOrderId",hospitalPackageOrderId);
            map.put("pageIndex",pageIndex);
            map.put("pageSize",pageSize);
            map.put("type",type);
            Log.w("httpconPost",new Gson().toJson(map));
            Log.w("tagtestsss",new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/getApplyRecordList"), "申请记录列表查询", map);
        }

        public static Request communityListMenber(int pageIndex, long memberId) {
            // Like communityList, with pageSize 10, type 1 and pageStart 20 fixed.
            HashMap map = USER.getDefaultMap();
            map.put("loginId",UserInfoConfig.instance().getId());
            map.put("pageIndex",pageIndex);
            map.put("pageSize",10);
            map.put("type",1);
            map.put("pageStart",20);
            // memberId 0 means all members and is left out.
            if ( memberId != 0L) {
                map.put("memberId",memberId);
            }
            Log.e("communityList解读参数",new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("community/list"),"检测解读列表",map);
        }



        /**
         * 通过病种匹配当前机构的专家和服务包
         */
        public static Request getDoctorsAndServp(long localDiseaseId, long hospitalId, long doctorId, long servicePackageId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The service package id is sent as id.
            map.put("diseaseId", localDiseaseId);
            map.put("hospitalId", hospitalId);
            map.put("doctorId", doctorId);
            map.put("id", servicePackageId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getDoctorsAndServp"),
                    "getDoctorsAndServp", map);
        }

        public static Request getDoctorStudioByDisease(String doctorTeamId, String diseaseId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The team id goes out as doctorId; pageIndex 0 and pageSize 30 are fixed.
            map.put("doctorId", doctorTeamId);
            map.put("diseaseId", diseaseId);
            map.put("pageIndex", 0);
            map.put("pageSize", 30);
            Log.w("httpcon", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getDoctorStudioByDisease"),
                    "getOneConsultationList", map);
        }

        /**
         * [app]获取医生列表
         */
        public static Request getDoctorList(int pageSize, int page, int doctorDepartmentId, int hospitalId, int doctorTitle, String localDistrictName) {
            // Hand built with no token or user id.
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageSize", pageSize);
            map.put("pageIndex", page);
            map.put("langType", 0);
            map.put("userType", 3);
            // A zero department or hospital id is left out.
            if (doctorDepartmentId != 0)
                map.put("departmentId", doctorDepartmentId);
            if (hospitalId != 0)
                map.put("hospitalId", hospitalId);
            // contains is checked only when the name is non-empty. A name such as "北京市" adds
            // areaName, a name containing "全国" leaves it out, and an empty name adds areaName with
            // that empty value.
            if (TextUtil.isEmpty(localDistrictName) || !localDistrictName.contains("全国"))
                map.put("areaName", localDistrictName);
            // doctorTitleType is sent even when 0, and queryType 2 is fixed.
            map.put("doctorTitleType", doctorTitle);
            map.put("queryType", 2);
            Log.e("getDoctorList", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getPageAPP"),
                    "获取医生列表", map);
        }

        /**
         * 一元义诊/老模块,查询义诊机构医生列表
         */
        public static Request getDoctorSearchConditions(long hospitalId, long departmentId, long doctorTitleId, int doctorTitleTypeId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The filters pass through with zeros included; loginId repeats the default.
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("hospitalId", hospitalId);
            map.put("departmentId", departmentId);
            map.put("doctorTitleId", doctorTitleId);
            map.put("doctorTitleType", doctorTitleTypeId);
            Log.e("getDoctor", "getDoctorSearchConditions  " + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getDoctorSearchCondition"),
                    "首页数据", map);
        }

        /**
         * 一元义诊/老模块,查询义诊医院
         */
        public static Request getDoctorSearchCondition2s(long hospitalId, long departmentId, long doctorTitleId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // Like getDoctorSearchConditions without doctorTitleType, sent to the one-consultation
            // condition path.
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("hospitalId", hospitalId);
            map.put("departmentId", departmentId);
            map.put("doctorTitleId", doctorTitleId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getOneConsultationListCondition"),
                    "getDoctorSearchCondition2s", map);
        }

        //[app]查询某一专家详情信息
        public static Request getDoctorDetail(long doctorId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // Looks up by numeric doctorId; the later overload can also look up by ryUserId.
            map.put("doctorId", doctorId);
            Log.w("tagtestddd", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getDoctorDetail"),
                    "4.0版医生详情界面接口", map);
        }

        /**
         * 查询商品条目
         */
        public static Request getGoodsItem(long localDiseaseId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The argument is sent as id.
            map.put("id", localDiseaseId);
            Gson gson = new Gson();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods/getGoodsItem"),
                    "查询商品详情", map);
        }

        /**
         * 查询商品详情
         */
        public static Request getGoodsDetail(long localDiseaseId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The argument is sent as id to goods/getGoodsDetail.
            map.put("id", localDiseaseId);
            Log.e("getGoodsDetail", "getGoodsDetail  " + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods/getGoodsDetail"),
                    "查询商品详情", map);
        }

        /**
         * 查询推荐医生/老模块
         */
        public static Request getFeaturedDoctor(long hospitalId, long provinceId, long cityId, long districtId, String entityIds, int newIndex) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("provinceId", hospitalId);
            map.put("hospitalId", provinceId);
            map.put("departmentId", cityId);
            map.put("doctorTitleId", districtId);
            // entityIds goes out as searchCondition and newIndex as pageIndex, with pageSize fixed
            // at 20.
            map.put("searchCondition", entityIds);
            map.put("pageIndex", newIndex);
            map.put("pageSize", 20);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getWellChosenDoctorPage"),
                    "获取精选医生列表", map);
        }

        /**
         * 查询首页推荐医生/老模块进来
         */
        public static Request getHomePageDoctor() {
            HashMap<String, Object> map = USER.getDefaultMap();
            // Sends the default map alone.
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getRandomWellChosenDoctors"),
                    "获取首页医生", map);
        }

        /**
         * 获取关注医生列表
         */
        public static Request getFocusList(int currentNum) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // pageSize 200 is fixed.
            map.put("pageIndex", currentNum);
            map.put("pageSize", 200);
            Log.e("jsonData", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/userAttentionList"),
                    "获取关注医生列表", map);
        }

        /**
         * 界面配置信息
         */
        public static Request getFeaturesConfig() {
            HashMap<String, Object> map = USER.getDefaultMap();
            // Sends the default map alone.
            return Handler_Http.getJsonRequest(NetConfig.getUrl("featureConfig/getFeaturesConfig"),
                    "功能模块显示查询", map);
        }

        //健康头条有标签的列表
        public static Request getHealthNews(int tag, int pageIndex, int pageSize, Long informationTypeId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // This variant sends the page number under page. getHealthNewsList posts to the same
            // path with pageIndex instead.
            map.put("type", tag);
            map.put("page", pageIndex);
            map.put("pageSize", pageSize);
            // informationTypeId is a Long and may be put as null.
            map.put("informationTypeId", informationTypeId);//健康头条分类
            Log.e("getHealthNews", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("advisory/getHealthPage"),
                    "首页数据", map);
        }

        //健康头条有标签的列表
        public static Request getHealthNewsList(int tag, int pageIndex, int pageSize, Long informationTypeId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The same path as getHealthNews, with the page number under pageIndex.
            map.put("type", tag);
            map.put("pageSize", pageSize);
            map.put("pageIndex", pageIndex);
            map.put("informationTypeId", informationTypeId);//健康头条分类
            Log.e("getHealthNewsList", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("advisory/getHealthPage"),
                    "getHealthNewsList", map);
        }

        /**
         * 健康百分包订单服务包详情(App使用)
         */
        public static Request getHealthOrderDetail(long orderId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // client repeats the default; orderId names the order.
            map.put("client", "user");
            map.put("orderId", orderId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalExamOrder/getHealthOrderDetail"),
                    "健康100分包订详情(App使用)", map);
        }

        /**
         * 健康百分包订单列表(App使用)
         */
        public static Request getHealthOrderPage(int orderStatus, int pageIndex, int pageSize) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // orderStatus and paging pass through.
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("client", "user");
            map.put("orderStatus", orderStatus);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalExamOrder/getHealthOrderPage"),
                    "健康百分包订单列表(App使用)", map);
        }

        /**
         * 获取用户HM最近上传时间
         */
        public static Request getHmLastTime(long userId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // getHwLastTime asks the same path with "huawei", so the two differ only in
            // searchCondition.
            map.put("memberId", userId);
            // The device source is fixed to the "normezo" condition, whatever the label text says.
            map.put("searchCondition", "normezo");
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthData/getLastTime"),
                    "上传华为穿戴的上次时间", map);
        }

        //快诊医生排班列表
        public static Request getDoctorScheduling(long serviceItem, long doctorId, int pageIndex, int pageSize) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            // doctorId is sent as qcDoctorId.
            map.put("qcDoctorId", doctorId);
            // serviceItem is sent as hospitalBranchId, and only when non-zero.
            if (serviceItem != 0)
                map.put("hospitalBranchId", serviceItem);
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationDoctor/getDoctorScheduling"),
                    "快诊医生排班列表查询", map);
        }

        /**
         * 获取面诊记录
         */
        public static Request getFaceConsultationList(long sourceOrderId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            // The source order id selects the records.
            map.put("sourceOrderId", sourceOrderId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("faceConsultation/getFaceConsultationList"),
                    "面诊记录查询", map);
        }

        //心电监测产品列表
        public static Request getECGProductList(int id, int page) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // pageSize 10 is fixed.
            map.put("id", id);
            map.put("pageSize", 10);
            map.put("pageIndex", page);
            Log.e("jsonData", "心电监测产品列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ecgClient/selectEcgProductList"), "解读", map);
        }

        //查询商品详情
        public static Request getECGDeatils(int goodsID) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // goodsID is sent as id.
            map.put("id", goodsID);
            Log.e("jsonData", "心电监测详情参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("remoteManage/getRemoteEcgProductById"), "解读", map);
        }

        //查询订单
        public static Request getECGOrderList(int status, int pageIndex) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // status filters the orders; pageSize 10 is fixed.
            map.put("status", status);
            map.put("pageSize", 10);
            map.put("pageIndex", pageIndex);
            Log.e("jsonData", "g用户查看自己的心电订单列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ecgClient/selectEcgOrder"), "解读", map);
        }

        //远程监测列表查询
        public static Request getFARLIST() {
            HashMap<String, Object> map = USER.getDefaultMap();
            // Sends the default map alone.
            Log.e("jsonData", "查询远程监测列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ecgClient/remoteMonitoringList"), "解读", map);
        }

        //心电监测创建订单
        public static Request getECGCreateOrder(int userId, int remoteEcgSkuId, int memberId, int payType) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // userId is sent as id.
            map.put("id", userId);
            map.put("remoteEcgSkuId", remoteEcgSkuId);
            map.put("memberId", memberId);
            map.put("payType", payType);
            Log.e("jsonData", "心电创建订单参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ecgClient/creatEcgOrder"), "解读", map);
        }

        //四高创建订单
        public static Request getFOURHIGHCREATEORDER(int id, int memberId, int payType) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The product id goes out as id with the member and pay type.
            map.put("id", id);
            map.put("memberId", memberId);
            map.put("payType", payType);
            Log.e("jsonData", "四高创建订单参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/creatFourHighOrder"), "解读", map);
        }

        //四高获取解读结果
        public static Request getFOURHIGHRESULT(int userID, int type) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // userID is sent as id and type as given.
            map.put("id", userID);
            map.put("type", type);
            Log.e("jsonData", "四高解读结果参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/monitoringResult"), "解读", map);
        }

        //解读中
        public static Request getFOURHIGHWAIT(int id) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // Sends id only.
            map.put("id", id);
            Log.e("jsonData", "四高待解读参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectNoReadInfo"), "解读", map);
        }

        //解读完成查询
        public static Request getFOURHIGHOVER(int type) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The type argument is sent as id.
            map.put("id", type);
            Log.e("jsonData", "四高已经解读参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectReadInfo"), "解读", map);
        }

        //删除数据
        public static Request getFOURHIGHDELETE(int userId, int id, int status) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // userId goes out as id, id as orderId and status as type.
            map.put("id", userId);
            map.put("orderId", id);
            map.put("type", status);
            Log.e("jsonData", "四高删除数据参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/deleteMonitoringData"), "解读", map);
        }

        //四高产品详情
        public static Request getFOURHIGHDETAILS(int id) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // Sends id only.
            map.put("id", id);
            Log.e("jsonData", "四高详情参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("remoteManage/getRemoteFourHighProductById"), "解读", map);
        }

        //四高订单详情
        public static Request getFOURHIGHORDERDETAILS(int id) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // Sends the order id as id.
            map.put("id", id);
            Log.e("jsonData", "四高订单详情参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectFourHighOrderInfo"), "解读", map);
        }

        //四高产品列表
        public static Request getFOURHIGHPRODUCTLIST(int storeId, int productId, int type) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // storeId goes out as id, productId as business and type as pageIndex; pageSize is 10.
            map.put("id", storeId);
            map.put("business", productId);
            map.put("pageSize", 10);
            map.put("pageIndex", type);
            Log.e("jsonData", "四高产品列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectFourHighProductList"), "解读", map);
        }

        //四高订单查询
        public static Request getFOURHIGHORDERList(int status, int type) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The type argument is sent as pageIndex.
            map.put("status", status);
            map.put("pageSize", 10);
            map.put("pageIndex", type);
            Log.e("jsonData", "四高订单列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectFourHighOrder"), "解读", map);
        }

        //四高监测记录
        public static Request getFOURHIGHRECORD(int userID, int page) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("id", userID);
            // pageSize is 25 here, unlike the 10 used by the other four-high lists.
            map.put("pageSize", 25);
            map.put("pageIndex", page);
            Log.e("jsonData", "四高监测记录参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectMonitoringRecords"), "解读", map);
        }

        //胎心产品详情
        public static Request getGOODSDETAILS(int productId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The product id is sent as heartRateId.
            map.put("heartRateId", productId);
            Log.e("jsonData", "getPageApp胎心产品详情参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRate/getFetalHeartRateServiceInfo"), "解读", map);
        }

        //胎心产品列表
        public static Request getHOSPITALB(int userID, int orderId, int goodsId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // userID goes out as id, orderId as business and goodsId as pageIndex.
            map.put("id", userID);
            map.put("business", orderId);
            map.put("pageSize", 10);
            map.put("pageIndex", goodsId);
            Log.e("jsonData", "getPageApp医院胎心产品列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/showHeartRateListByHospitalId"), "解读", map);
        }

        //胎心订单列表
        public static Request getHeartRateOrderList(int userID, int page) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // userID is sent as status and page as pageIndex.
            map.put("status", userID);
            map.put("pageSize", 10);
            map.put("pageIndex", page);
            Log.e("jsonData", "getPageApp胎心订单列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/selectHeartRateOrderList"), "解读", map);
        }

        public static Request getHAVE200TIME() {
            HashMap<String, Object> map = USER.getDefaultMap();
            // Sends the default map alone.
            Log.e("jsonData", "getPageApp参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/data-count/time/arrived"), "满200时间", map);
        }

        public static Request getHAVE200OVER(int id) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The count is sent as dataCount.
            map.put("dataCount", id);
            Log.e("jsonData", "获取用户上传200条数据时的时间参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/paper-choose/tell"), "满200时间完成", map);
        }

        //胎心设备SN
        public static Request getHEARTSN(int fetalHeartRateId, String snNum) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // Both values pass straight through.
            map.put("fetalHeartRateId", fetalHeartRateId);
            map.put("snNum", snNum);
            Log.e("jsonData", "getPageApp胎心SN参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/monitorSN"), "解读", map);
        }

        //上报用户使用的设备SN
        public static Request getHAVE200TEN(String editText) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The typed serial is sent as deviceSn.
            map.put("deviceSn", editText);
            Log.e("jsonData", "getPageApp参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/member/use-device"), "满200时间10条", map);
        }

        /***
         * 查询设备订单
         * @param orderStatus 订单状态
         */
        public static Request getDeviceOrderList(int orderStatus) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // pageSize 50 is fixed and no pageIndex is sent.
            map.put("orderStatus", orderStatus);
            map.put("pageSize", 50);
            Log.e("设备订单参数", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goodsOrder/getPageAppByUser"), "新科技设备订单列表", map);
        }

        /**
         * 根据传感器查询监测结果 传感器不为空为设备上传
         */
        public static Request getDetectDataByDeviceIds(int pageIndex, String endTime, String startTime, int pageNum, long memberId ,
                                                      List<Integer> deviceIds, long heartBeat) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("endTime", endTime);
            map.put("startTime", startTime);
            map.put("pageSize", 1000);
            // The first int is sent as source, and only when non-zero; pageNum is the page index,
            // with pageSize fixed at 1000.
            if (pageIndex != 0)
                map.put("source", pageIndex);
            map.put("pageIndex", pageNum);
            // visitCardId is fixed at 0 and deviceIds is put as the List.
            map.put("visitCardId", 0);
            map.put("memberId", memberId);
            map.put("deviceIds", deviceIds);
            // heartBeat 0 leaves the time key out.
            if (heartBeat != 0)
                map.put("time", heartBeat);
            Log.e("jsonData", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("detect/getDetectDataByDeviceIds"), "getDetectDataByDeviceIds", map);
        }
        /**
         * 查询单条监测结果（每页一条）
         */
        public static Request getDetectDataByDeviceIdS(int pageIndex, String endTime, String startTime, int pageNum, long memberId ,
                                                      List<Integer> deviceIds) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            // A null or empty endTime or startTime is left out.
            if (endTime != null && !endTime.equals("")) {
                map.put("endTime", endTime);
            }
            if (startTime != null && !startTime.equals("")) {
                map.put("startTime", startTime);
            }
            // pageSize 1 returns a single record per page.
            map.put("pageSize", 1);
            map.put("pageIndex", pageNum);
            // As above, the first int is sent as source only when non-zero.
            if (pageIndex != 0) {
                map.put("source", pageIndex);
            }

            map.put("visitCardId", 0);
            map.put("memberId", memberId);
            map.put("deviceIds", deviceIds);
            Log.e("监测结果参数", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("detect/getDetectDataByDeviceIds"), "getDetectDataByDeviceIds", map);
        }



        /**
         * 查询医院分院列表
         */
        public static Request getHospitalBranchPage(long hospitalId){
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            // pageIndex 0 and pageSize 1000 ask for all branches in one page.
            paramsMap.put("hospitalId",hospitalId);
            paramsMap.put("pageIndex",0);
            paramsMap.put("pageSize",1000);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalBranch/getHospitalBranchPage"),"查询医院分院列表",paramsMap);
        }

        /**
         * 医院详情
         */
        public static Request getHospitalById(long hospitalId){
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            // The hospital id is sent as id.
            paramsMap.put("id",hospitalId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospital/getHospitalById"),"医院详情",paramsMap);
        }

        /**
         * 查询医院科室Hdp
         * @param hospitalId
         * @param departmentId
         * @param doctorTitleId
         * @param isExpert
         */
        public static Request getHospitalDepartForSelect(int hospitalId,int departmentId,int doctorTitleId,int isExpert){

            // Hand built with userId, token, langType and userType.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);

            paramsMap.put("hospitalId", hospitalId);
            paramsMap.put("departmentId", departmentId);
            paramsMap.put("doctorTitleId", doctorTitleId);
            paramsMap.put("isExpert", isExpert);

            // The map is passed to ReadMapUtils.readMap before the request is built.
            ReadMapUtils.readMap(paramsMap);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getDoctorSearchCondition"),"获取医院科室列表-用于select选择", paramsMap);


        }

        /**
         * 获取医院列表Hdp
         */
        public static Request getHospitalForSelect(int pageSize,int pageIndex,String city_name){

            HashMap<String, Object> paramsMap = new HashMap<>();
            // No identity is sent; show_status 2 is fixed.
            paramsMap.put("pageSize", pageSize);
            paramsMap.put("pageIndex", pageIndex);

            paramsMap.put("show_status", 2);
            // Same rule as getDoctorList: city_name is added unless a non-empty name contains
            // "全国".
            if (TextUtil.isEmpty(city_name) || !city_name.contains("全国")) {
                paramsMap.put("city_name", city_name);
            }
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospital/getHospitalForSelect"),"获取医院列表-用于select选择", paramsMap);
        }

        public static Request getHospitalLevel() {
            // Sends the default map alone.
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalLevel/getHospitalLevel"),"医院等级查询",paramsMap);

        }

        public static Request getHospitalPackageList(long hospitalId, int pageSize, int pageIndex, long departmentId) {
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",pageSize);
            paramsMap.put("client","user");
            paramsMap.put("hospitalId",hospitalId);
            // departmentId 0 is left out.
            if (departmentId!=0){
                paramsMap.put("departmentId",departmentId);
            }
            Log.w("tagtesthhh",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkg/getHospitalPackageList"),"查询服务包列表-随访",paramsMap);
        }

        public static Request getHospitalServiceDoctorList(long hospitalId, int pageIndex, int pageSize) {
            // Paging and hospitalId pass through; client repeats the default.
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",pageSize);
            paramsMap.put("client","user");
            paramsMap.put("hospitalId",hospitalId);
            Log.w("httpcon",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationDoctor/getHospitalServiceDoctorList"),"查询医院服务医生列表",paramsMap);
        }

        public static Request getHotDepartmentByServiceType(int serviceType){
            // Sends serviceType only.
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("serviceType",serviceType);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("department/getHotDepartmentByServiceType"),"获取热门科室",paramsMap);

        }
        public static Request getHotDepartmentList(){
            // Sends the default map alone.
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("department/getHotDepartmentList"),"获取热门科室",paramsMap);

        }

        /**
         * 热门病种
         */

        public static Request getHotDiseaseList(){
            // Sends the default map alone.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hotDisease/getHotDiseaseList"),"获取热门病种",paramsMap);
        }
        /**
         * 热门专家
         */
        public static Request getHotExpert(Long departmentId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // departmentId is a Long and may be null.
            paramsMap.put("departmentId", departmentId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getHotExpert"),"查询热门专家",paramsMap);
        }
        /**
         * 热门专家
         */
        public static Request getHotExpertHospital(Long departmentId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("departmentId", departmentId);
            // Adds location again (it repeats the defaults) and the hospitalId from
            // UserInfoConfig.
            paramsMap.put("longitude",UserInfoConfig.instance().getLatLongit().longit);
            paramsMap.put("latitude",UserInfoConfig.instance().getLatLongit().lat);
            paramsMap.put("hospitalId",UserInfoConfig.instance().getHospitalId());
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getHotExpert"),"查询热门专家",paramsMap);
        }

        /**
         * 获取热门服务包
         */
        public static Request getHotService() {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // versionType 1 is fixed; token and location repeat the defaults.
            paramsMap.put("versionType", 1);
            paramsMap.put("hospitalId", UserInfoConfig.instance().getHospitalId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("longitude",UserInfoConfig.instance().getLatLongit().longit);
            paramsMap.put("latitude",UserInfoConfig.instance().getLatLongit().lat);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("servp/getHotServp"),"热门服务包",paramsMap);
        }

        /**
         * 上传华米code
         */
        public static Request getNormeZoCode(long memberId,String code,String startTime,String endtime) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // All four values pass straight through.
            paramsMap.put("memberId",memberId);
            paramsMap.put("code",code);
            paramsMap.put("startTime",startTime);
            paramsMap.put("endTime",endtime);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthData/getNormeZoCode"),"上传华米code",paramsMap);
        }

        /**
         * 获取华为最后的时间
         */
        public static Request getHwLastTime(long id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // searchCondition "huawei" selects the wearable source.
            paramsMap.put("memberId", id);
            paramsMap.put("searchCondition", "huawei");

            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthData/getLastTime"),"上传华为穿戴的上次时间", paramsMap);
        }

        public static Request getINTheList(String companyId, String latitude, String longitude) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("companyId", companyId);
            paramsMap.put("latitude", latitude);
            paramsMap.put("longitude", longitude);
            // pageSize is sent as the String "20", not as an int.
            paramsMap.put("pageSize", "20");

            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/getNearCompanyHospital"),"详情查询（附近网点）", paramsMap);
        }

        public static Request getInterrogationRecord(int pageIndex, long memberId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // pageSize 10 is fixed.
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",10);
            paramsMap.put("memberId",memberId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderUseRecord/getInterrogationRecord"),"问诊记录",paramsMap);
        }

        public static Request getJkfxcOrderDetail(long id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // Sends the order id.
            paramsMap.put("id",id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheckOrder/getOrderDetail"),"健康风险查订单详情",paramsMap);
        }

        public static Request getJkfxcOrderList(int orderStatus, String type, int pageIndex) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // type is a String; pageSize is 10.
            paramsMap.put("orderStatus",orderStatus);
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",10);
            paramsMap.put("type",type);
            Log.e("健康风险订单参数",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheckOrder/getOrderList"),"健康风险查订单列表",paramsMap);
        }

        public static Request getJkfxcOrderRecord(long healthCheckPackageOrderId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // Sends the package order id.
            paramsMap.put("healthCheckPackageOrderId",healthCheckPackageOrderId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheckOrder/getDetectRecord"),"风险筛查使用记录",paramsMap);
        }

        public static Request getMAALL() {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // The map is logged through its toString.
            Log.e("jsonData","码表参数："+paramsMap);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("detectionIndexReference/getAllFieldCNName"),"解读",paramsMap);
        }

        public static Request getMANOVERSEND() {
            // Sends the default map alone.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            Log.e("jsonData","getPageApp参数："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/data/send-mark"),"用户发送数据后，标记该用户已经发送过数据了",paramsMap);
        }

        public static Request getMONITORINGLIST() {
            // Sends the default map alone.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            Log.e("jsonData","getPageApp胎心监测业务参数："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/selectRemoteMonitoringList"),"解读",paramsMap);
        }

        public static Request getMONITORINGRECORDDETAILS(int Id ) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // Sends Id as id.
            paramsMap.put("id",Id);

            Log.e("jsonData","getPageApp胎心监测记录详情参数："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/getRateDataById"),"解读",paramsMap);
        }

        public static Request getMRECORD(int pageIndex ,int orderId ) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // orderId and pageIndex pass through; pageSize is 10.
            paramsMap.put("orderId",orderId);
            paramsMap.put("pageSize",10);
            paramsMap.put("pageIndex",pageIndex);

            Log.e("jsonData","getPageApp胎心监测记录参数："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/selectRateDataList"),"解读",paramsMap);
        }

        public static Request getMemberByPhone(String phone) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // The phone number is sent as given.
            paramsMap.put("phone", phone);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/getMemberByPhone"),"根据电话号码获取患者信息", paramsMap);
        }

        public static Request getMemberDetail(long memberId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // Sends memberId only.
            paramsMap.put("memberId", memberId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/getMemberDetail"),"查询患者详情", paramsMap);
        }

        public static Request getMyOrder(int pageIndex,int serviceType, String startTime, String endTime){
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            // startTime and endTime must be non-null, since equals is called on them; an empty
            // string leaves the key out.
            paramsMap.put("pageSize",10);
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("serviceType",serviceType);
            paramsMap.put("loginId", UserInfoConfig.instance().getId());
            if (!startTime.equals("")){
                paramsMap.put("startTime", startTime);
            }
            if (!endTime.equals("")){
                paramsMap.put("endTime", endTime);
            }
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/getPageAPP"),"检测解读列表",paramsMap);
        }

        public static Request getNearPharmacyList(){
            // Sends the default map alone.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            Log.w("tagtestlll", new Gson().toJson(paramsMap));

            return Handler_Http.getJsonRequest(NetConfig.getUrl("cooperationPharmacy/getNearPharmacyList"),"查询药店列表", paramsMap);
        }
        public static Request getNearbyHospital(){
            // Sends the default map alone.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospital/getNearbyHospital"),"getOneConsultationList",paramsMap);

        }

        /**
         * 医生
         */
        public static Request getNewDetail(long id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // The id is sent as doctorId.
            paramsMap.put("loginId", UserInfoConfig.instance().getId());
            paramsMap.put("doctorId", id);

            Log.e("jsonData getNewDetail  ", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getNewDetail"),"医生详情", paramsMap);
        }

        public static Request getORDERDETAILS(int id ) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // The id is sent as orderId.
            paramsMap.put("orderId",id);

            Log.e("jsonData","getPageApp胎心订单参数："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/getOrderInfoByOrderId"),"解读",paramsMap);
        }

        public static Request getOVERREAD(int rateDataId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // Sends rateDataId only.
            paramsMap.put("rateDataId",rateDataId);

            Log.e("jsonData","getPageApp胎心已解讀报告："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/selectReadRateDataDetail"),"解读",paramsMap);
        }

        public static Request getOneConsultationDetail(long id){
            // The id is sent as doctorId.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("doctorId",id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getOneConsultationDetail"),"取消关注",paramsMap);

        }
        public static Request getOneConsultationList(String searchCondition, int pageIndex,
                                                     long hospitalId,long decartId,long doctorTitleId){
            // decartId goes out as departmentId; searchCondition is sent even when empty or null.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("userId",UserInfoConfig.instance().getId());
            paramsMap.put("pageSize", 10);
            paramsMap.put("pageIndex", pageIndex);
            paramsMap.put("searchCondition",searchCondition);
            paramsMap.put("hospitalId",hospitalId);
            paramsMap.put("doctorTitleId",doctorTitleId);
            paramsMap.put("departmentId",decartId);

            Log.e("getOneConsultationList",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getOneConsultationList"),"getOneConsultationList",paramsMap);
        }
        public static Request getOneConsultationListCondition(long hospitalId,
                                                              long departmentId,long doctorTitleId){
            // The three filters pass through as given.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("hospitalId",hospitalId);
            paramsMap.put("departmentId",departmentId);
            paramsMap.put("doctorTitleId",doctorTitleId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getOneConsultationListCondition"),"getOneConsultationList",paramsMap);
        }

        public static Request getOrderAppreciationList(long id, int serviceType) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // The id is sent as hospitalPackageOrderId and serviceType as type.
            paramsMap.put("hospitalPackageOrderId", id);
            paramsMap.put("type",serviceType);
            Log.w("jsonDate",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/getOrderAppreciationList"),"查询随访订单可用的增值服务列表",paramsMap);
        }

        public static Request getOrderDetail(String orderId){
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // The String orderId is sent as id.
            paramsMap.put("id", orderId);
            Log.d("httpconccccccc",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/getOrderDetail"),"查询订单详情",paramsMap);
        }

        public static Request getOrderNum(){
            // Hand built with only loginId and token.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());

            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/getUserOrderNum"),"首页数据",paramsMap);
        }

        public static Request getPageAPPForDoctor(int pageIndex , long id) {
            // The id is sent as memberId; pageSize is 10.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",10);
            paramsMap.put("memberId",id);

            Log.e("getAllReportList",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("imageReport/getPageAPPForDoctor"),"getPageAPPForDoctor",paramsMap);
        }

        public static Request getPageApp(int pageIndex) {
            // pageSize 10 is fixed; loginId repeats the default.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("loginId", UserInfoConfig.instance().getId());
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",10);
            Log.e("jsonData","getPageApp："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("detectionPrescription/getPageApp"),"药品处方",paramsMap);
        }

        public static Request getPhysicalExaminationDetail(long id) {
            // Sends id; client repeats the default.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("id",id);
            paramsMap.put("client","user");
            Log.w("httpcon",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalExamOrder/getPhysicalExaminationDetail"),"体检订单详情(App使用)",paramsMap);
        }

        public static Request getPhysicalExaminationPage(final int status,final int pageIndex,int pageSize) {
            // status is sent as orderStatus.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",pageSize);
            paramsMap.put("client","user");
            paramsMap.put("orderStatus",status);
            Log.w("httpconPExaminationPage",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalExamOrder/getPhysicalExaminationPage"),"体检订单列表查询(App使用)",paramsMap);
        }

        public static Request getPrescriptionDetail(int id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // loginId repeats the default; the prescription id is an int.
            paramsMap.put("loginId", UserInfoConfig.instance().getId());

            paramsMap.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/getPrescriptionDetail"),"getPrescriptionDetail",paramsMap);
        }

        public static Request getQuickConsultationDoctorList(long hospitalId, int pageSize, int pageIndex) {
            // Paging and hospitalId pass through.
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",pageSize);
            paramsMap.put("hospitalId",hospitalId);
            paramsMap.put("client","user");
            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationDoctor/getQuickConsultationDoctorList"),"快诊服务医生列表查询",paramsMap);

        }

        public static Request getQuickConsultationList(long hospitalId, int pageSize, int pageIndex) {
            // The same keys as getQuickConsultationDoctorList, sent to
            // quickConsultation/getPageApp.
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",pageSize);
            paramsMap.put("hospitalId",hospitalId);
            paramsMap.put("client","user");
            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultation/getPageApp"),"快诊服务列表",paramsMap);
        }



        public static Request getREADRATELIST(int status , int pageIndex) {
            // pageSize 10 is fixed.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("status",status);
            paramsMap.put("pageIndex" , pageIndex);
            paramsMap.put("pageSize",10);

            Log.e("jsonData","getPageApp解读报告列表："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/selectReadRateDataList"),"解读",paramsMap);
        }

        public static Request getRandomDoctors(HotRandPacEntity item) {
            // Every field is read from item, so it must be non-null; the studio id is sent as id,
            // with type 2 and an empty inviteCode.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("hospitalId", item.getHospitalId());
            paramsMap.put("id",item.getStudioId());
            paramsMap.put("diseaseId",item.getDiseaseId());
            paramsMap.put("doctorId",item.getDoctorId());
            paramsMap.put("type",2);
            paramsMap.put("inviteCode" , "");

            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getDoctorsAndServp"),"根据工作室随机分配医生",paramsMap);
        }

        /**
         * 获取推荐医生列表
         */
        public static Request getRecommdDoctorList() {
            // Hand built with no identity; doctorTitleType 0 and queryType 2 on the same path as
            // getDoctorList.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
            paramsMap.put("doctorTitleType", 0);
            paramsMap.put("queryType", 2);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getPageAPP"),"获取医生列表", paramsMap);
        }




        /**
         * 报告详情通过id
         *
         * @param id
         * @return
         */
        public static Request getRed(int id) {


            // Sends the report id as id.
            HashMap<String, Object> mMap = USER.getDefaultMap();
            mMap.put("id", id);
            Gson gson = new Gson();
            String parms = gson.toJson(mMap);

            Log.e("jsonData", "getPageApp参数：" + parms);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("community/getByCheckId"), "解读", mMap);

        }

        /**
         * 远程家庭监护
         * 查询成员数据授权
         */
        public static Request getUpauthData(int mId, String mHostpiralID, int mType) {

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            // mType is sent as isAuthed.
            userInfoMap.put("memberId", mId);
            userInfoMap.put("isAuthed", mType);
            // A non-empty hospital id is parsed with Integer.parseInt, so it must be numeric; "12"
            // becomes 12 and a value such as "A1" throws NumberFormatException.
            if (!EmptyUtils.isEmpty(mHostpiralID)) {
                userInfoMap.put("hospitalId", Integer.parseInt(mHostpiralID));
            }

            Gson gson = new Gson();
            String parms = gson.toJson(userInfoMap);
            Log.e("jsonData", "getPageApp监测家庭成员数据授权参数：" + parms);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/authData"), "解读", userInfoMap);

        }

        /**
         * 通过医院ID查询接口
         *
         * @param id
         * @return
         */
        public static Request getSEARChHOSPITALID(int id) {


            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            // Sends id only.
            userInfoMap.put("id", id);

            Gson gson = new Gson();
            String parms = gson.toJson(userInfoMap);
            Log.e("jsonData", "getPageApp医院业务列表参数BB：" + parms);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/showRemoteMonitoringListByHospitalId"), "解读", userInfoMap);

        }

        public static Request getWAITREAD(int id) {


            HashMap<String, Object> mMap = USER.getDefaultMap();
            // The id is sent as rateDataId.
            mMap.put("rateDataId", id);

            Gson gson = new Gson();
            String parms = gson.toJson(mMap);


            Log.e("jsonData", "getPageApp胎心待解讀报告：" + parms);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/selectNoReadRateDataDetail"), "解读", mMap);

        }


        /**
         * 订单退款
         */
        public static Request orderTradeRefund(long id, String reason) {
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            // Sends the order id and the reason text.
            commandParamsMap.put("id", id);
            commandParamsMap.put("reason", reason);


            return Handler_Http.getJsonRequest(NetConfig.getUrl("refund/orderTradeRefund"), "退款", commandParamsMap);
        }




        /**
         * 查询医生列表（按城市）
         */
        public static Request getSinglePageAPPCity(String serviceType, int pageIndex, long hospitalId, long departmentId, long diseaseId, long doctorTitleId, int searchType, int sortType, String city) {
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            // serviceType goes out as searchCondition, sortType as doctorTitleType and searchType
            // as type.
            commandParamsMap.put("userId", UserInfoConfig.instance().getId());
            commandParamsMap.put("pageSize", 10);
            commandParamsMap.put("pageIndex", pageIndex);
            commandParamsMap.put("searchCondition", serviceType);
            commandParamsMap.put("hospitalId", hospitalId);
            commandParamsMap.put("departmentId", departmentId);
            commandParamsMap.put("diseaseId", diseaseId);

            commandParamsMap.put("doctorTitleType", sortType);
            commandParamsMap.put("type", searchType);

            commandParamsMap.put("doctorTitleId", doctorTitleId);
            commandParamsMap.put("cityName", city);

            Gson gson = new Gson();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getSinglePageAPP"), "getSinglePageAPP", commandParamsMap);
        }


        /***
         * 查询医生列表
         *
         * @param serviceType
         * @return
         */
        public static Request getSinglePageAPP(String serviceType, int pageIndex, long hospitalId, long departmentId, long diseaseId, long doctorTitleId, int searchType, int sortType, String city) {
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            // Fills the same keys and path as getSinglePageAPPCity with the same mapping of
            // arguments.
            commandParamsMap.put("userId", UserInfoConfig.instance().getId());
            commandParamsMap.put("pageSize", 10);
            commandParamsMap.put("pageIndex", pageIndex);
            commandParamsMap.put("searchCondition", serviceType);
            commandParamsMap.put("hospitalId", hospitalId);
            commandParamsMap.put("departmentId", departmentId);
            commandParamsMap.put("diseaseId", diseaseId);

            commandParamsMap.put("doctorTitleType", sortType);
            commandParamsMap.put("type", searchType);
            commandParamsMap.put("cityName", city);
            commandParamsMap.put("doctorTitleId", doctorTitleId);
            Gson gson = new Gson();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getSinglePageAPP"), "getSinglePageAPP", commandParamsMap);
        }

        /**
         * 首页搜索
         *
         * @param pageIndex
         * @return
         */
        public static Request homeSearch(int pageIndex, int mType, String mKeyword) {
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            // The keyword and type are sent with pageSize 20, and the map passes through
            // ReadMapUtils.readMap.
            commandParamsMap.put("searchText", mKeyword);
            commandParamsMap.put("searchType", mType);
            commandParamsMap.put("pageIndex", pageIndex);
            commandParamsMap.put("pageSize", 20);
            ReadMapUtils.readMap(commandParamsMap);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/search"), "首页搜索", commandParamsMap);
        }

        /**
         * 分页查询成员自测记录
         */
        public static Request getSelfTestForDoc(int pageIndex, int pageSize, long memberId) {
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            // Paging and memberId pass through.
            commandParamsMap.put("pageIndex", pageIndex);
            commandParamsMap.put("pageSize", pageSize);
            commandParamsMap.put("memberId", memberId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("paper/getSelfTestForDoc"), "查询处方是否结束", commandParamsMap);
        }

        /**
         * 体检百分包医生详情
         *
         * @param id 医生id
         * @return
         */
        public static Request getServiceDoctorDetail(long id) {
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            // Sends the doctor id as id.
            commandParamsMap.put("client", "user");
            commandParamsMap.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationDoctor/getServiceDoctorDetail"), "体检百分包医生详情", commandParamsMap);
        }

        /**
         * 查询检测项
         *
         * @param memberId 成员id
         * @return
         */
        public static Request getTestitems(int memberId) {

            HashMap<String, Object> mMap = USER.getDefaultMap();
            // Sends memberId only.
            mMap.put("memberId", memberId);

            Gson gson = new Gson();
            String parms = gson.toJson(mMap);

            Log.e("jsonData", "检测项参数：" + parms);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("detect/getDeviceNameList"), "解读", mMap);

        }

        /**
         * 推荐专家
         *
         * @param mIdent
         * @param mId
         * @param departmentId
         * @param like
         * @param page
         * @param pageSize
         * @return
         */

        public static Request getRecommendDoctors(int mIdent, int mId, int departmentId, String like, int page, int pageSize) {

            // Hand built; isExpert carries mIdent.
            HashMap<String, Object> userInfoMap = new HashMap<>();
            userInfoMap.put("userId", UserInfoConfig.instance().getId());
            userInfoMap.put("id", UserInfoConfig.instance().getId());
            userInfoMap.put("token", UserInfoConfig.instance().getToken());
            userInfoMap.put("langType", 0);
            userInfoMap.put("userType", 3);
            userInfoMap.put("isExpert", mIdent);      //判断查询家庭医生/专家

            // A hospital or department id of 0 or less is left out.
            if (mId > 0) {
                userInfoMap.put("hospitalId", mId);     //医院id

            }

            if (departmentId > 0) {

                userInfoMap.put("departmentId", departmentId);   //部门id

            }


            // nickName is added only for a non-empty keyword.
            if (!TextUtils.isEmpty(like)) {

                userInfoMap.put("nickName", like);     //关键字(姓名)

            }

            // A page or pageSize of 0 or less leaves that key out.
            if (page > 0) {

                userInfoMap.put("pageIndex", page);

            }

            if (pageSize > 0) {

                userInfoMap.put("pageSize", pageSize);

            }
            // queryType 1 is fixed.
            userInfoMap.put("queryType", 1);


            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getExpert"), "推荐专家", userInfoMap);
        }

        /**
         * 检测视频列表
         *
         * @return
         */
        public static Request getTestVideo() {
            // Sends the default map alone.
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();

            return Handler_Http.getJsonRequest(NetConfig.getUrl("banner/getDetectVideo"), "getTestVideo", commandParamsMap);
        }


        /**
         * 上传内容头像信息
         *
         * @param uploadInfo
         * @return
         */
        public static Request memberUploadInfo(UserInfoBean uploadInfo) {

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            // The single bean is wrapped in a one-entry list for jsonData.
            userInfoMap.put("loginId", UserInfoConfig.instance().getId());
            List<UserInfoBean> jsonDataList = new ArrayList<>();
            jsonDataList.add(uploadInfo);
            userInfoMap.put("jsonData", jsonDataList);          //内容信息
            userInfoMap.put("userId", UserInfoConfig.instance().getId());

            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/uploadInfo"), "memberUploadInfo", userInfoMap);
        }

        /**
         * 查询医生是否在服务时间段
         *
         * @param ryUserIdP
         * @param serviceTypeP
         * @return
         */
        public static Request isDoctorServiceTime(String ryUserIdP, int serviceTypeP) {
            HashMap<String, Object> comandParamsMap = USER.getDefaultMap();
            // loginId and u_id both repeat the logged-in id. NEW.isDoctorServiceTime(int, String)
            // takes the same values in the other order and builds its map by hand.
            comandParamsMap.put("loginId", UserInfoConfig.instance().getId());
            comandParamsMap.put("ryUserId", ryUserIdP);
            comandParamsMap.put("u_id", UserInfoConfig.instance().getId());
            comandParamsMap.put("serviceType", serviceTypeP);
            Gson gson = new Gson();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/isDoctorServiceTime"), "判断医生是否在服务时间段", comandParamsMap);
        }


        /**
         * 精选医生搜索条件
         *
         * @return
         */
        public static Request getWellChosenDoctorSearchCondition() {
            // Sends the default map alone.
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getWellChosenDoctorSearchCondition"), "精选医生搜索条件", commandParamsMap);
        }

        /**
         * 查询精选医生搜索条件，小于0的条件不传
         *
         * @param provinceId
         * @param hospitalId
         * @param departmentId
         * @param doctorTitleId
         * @return
         */
        public static Request getSearchCondition(long provinceId, long hospitalId, long departmentId, long doctorTitleId) {
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            // Negative ids are left out while 0 is sent; provinceId -1 omits the key and
            // provinceId 0 sends 0.
            if (provinceId >= 0) {
                commandParamsMap.put("provinceId", provinceId);
            }
            if (hospitalId >= 0) {
                commandParamsMap.put("hospitalId", hospitalId);
            }
            if (departmentId >= 0) {
                commandParamsMap.put("departmentId", departmentId);
            }
            if (doctorTitleId >= 0) {
                commandParamsMap.put("doctorTitleId", doctorTitleId);
            }

            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getSearchCondition"), "精选医生搜索条件", commandParamsMap);
        }

        /**
         * 获取专家工作室信息
         *
         * @param u_id
         * @param id
         * @return
         */
        public static Request getWdStudioInfoById(long u_id, int id) {
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();

            // u_id is sent as doctorId and id as the studio id.
            commandParamsMap.put("loginId", UserInfoConfig.instance().getId());
            commandParamsMap.put("doctorId", u_id);
            commandParamsMap.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("wdStudio/getWdStudioInfoById"), "获取工作室", commandParamsMap);

        }

        /**
         * 用户获取最近沟通的人
         *
         * @param doctorRyUserId 医生
         * @return
         */
        public static Request getUserLastOrderRecords(String doctorRyUserId) {

            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            // The doctor's id is sent as ryAppId; language 0 is sent alongside the default
            // langType.
            commandParamsMap.put("ryAppId", doctorRyUserId);
            commandParamsMap.put("language", 0);
            Gson gson = new Gson();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/getLastOrderRecords"), "getUserLastOrderRecords", commandParamsMap);
        }

        /**
         * APP用户获取分组处方列表
         *
         * @return
         */
        public static Request getUserPrescriptionPageAPP(int mCurrent) {

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("loginId", UserInfoConfig.instance().getId());
            // pageSize 10 is fixed; langType repeats the default.
            userInfoMap.put("pageIndex", mCurrent);
            userInfoMap.put("pageSize", 10);
            userInfoMap.put("langType", 0);
            Gson gson = new Gson();

            String parms = gson.toJson(userInfoMap);
            Log.e("jsonData", "getPageApp：" + parms);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/getUserPrescriptionPageAPP"), "药品处方", userInfoMap);
        }

        /**
         * 用户获取处方列表
         *
         * @param mCurrent 页数
         * @param memberId 家庭成员id
         * @param doctorId 医生id
         * @return
         */
        public static Request getUserPrescriptionPage(int mCurrent, String serviceTypes, int memberId, long doctorId) {

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            // serviceTypes goes out as prescriptionType.
            userInfoMap.put("pageIndex", mCurrent);
            userInfoMap.put("pageSize", 10);
            userInfoMap.put("prescriptionType", serviceTypes);
            userInfoMap.put("memberId", memberId);
            // doctorId 0 is left out.
            if (doctorId != 0) {
                userInfoMap.put("doctorId", doctorId);
            }

            // When RecordSHelper.notNeedUserId is set, the logged-in userId from the default map
            // is overwritten with 0.
            if (RecordSHelper.notNeedUserId) {
                userInfoMap.put("userId", 0);


            }
            Gson gson = new Gson();

            String parms = gson.toJson(userInfoMap);

            Log.e("jsonData", "getPageApp：" + parms);


            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/getUserPrescriptionPage"), "药品处方", userInfoMap);
        }

        /**
         * 查询新处方详情
         *
         * @param id
         * @return
         */
        public static Request getgetNewPrescriptionDetail(String id) {
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            // Sends the String id.
            userInfoMap.put("loginId", UserInfoConfig.instance().getId());
            userInfoMap.put("id", id);
            Gson gson = new Gson();

            String parms = gson.toJson(userInfoMap);

            Log.e("jsonData", "getPageApp：" + parms);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/getNewPrescriptionDetail"), "药品处方", userInfoMap);
        }

        /**
         * 查询单次详情
         *
         * @param pageIndex
         * @param serviceTypes
         * @param startTime
         * @param endTime
         * @return
         */
        public static Request getSingleAsk(int pageIndex, String serviceTypes, String startTime, String endTime) {

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            // startTime and endTime must be non-null because equals is called on them; empty
            // strings leave the keys out.
            userInfoMap.put("pageSize", 10);
            userInfoMap.put("loginId", UserInfoConfig.instance().getId());
            userInfoMap.put("pageIndex", pageIndex);
            userInfoMap.put("serviceTypes", serviceTypes);

            if (!startTime.equals("")) {

                userInfoMap.put("startTime", startTime);      //起始时间

            }


            if (!endTime.equals("")) {

                userInfoMap.put("endTime", endTime);      //结束时间

            }
            Gson gson = new Gson();
            String parms = gson.toJson(userInfoMap);
            Log.e("jsonData", parms);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/getPageAPP"), "单次咨询", userInfoMap);
        }

        /**
         * 获取用户解读配置
         *
         * @return
         */
        public static Request getUserInterpretationConfig() {
            // Sends the default map alone.
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            Gson gson = new Gson();
            String parms = gson.toJson(commandParamsMap);
            Log.e("jsonData", parms);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("interpretation/getUserInterpretationConfig"), "getUserInterpretationConfig", commandParamsMap);
        }


        /**
         * 查询风险筛查初始项选项
         *
         * @param mType
         * @return
         */
        public static Request healthCheckGetPageApp(int mType, long mParent, int mStart, int mNumber) {
            HashMap<String, Object> mMap = USER.getDefaultMap();
            // mParent is sent as healthRiskTypeId; mStart and mNumber go out as pageIndex and
            // pageSize.
            mMap.put("healthRiskTypeId", mParent);
            mMap.put("type", mType);
            mMap.put("pageIndex", mStart);
            mMap.put("pageSize", mNumber);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheck/getPageApp"), "风险筛查列表查询", mMap);

        }

        /**
         * 查询风险筛查类型查询列表
         *
         * @return
         */
        public static Request healthRiskTypeGetAllTypeList() {
            // Sends the default map alone.
            HashMap<String, Object> mMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthRiskType/getAllTypeList"), "风险筛查类型查询列表", mMap);

        }


        public static Request hospitalPkgGetMyHospital(long hospitalId) {

            // pageIndex 0 and pageSize 100 are fixed.
            HashMap<String, Object> mMap = USER.getDefaultMap();
            mMap.put("pageIndex", 0);
            mMap.put("pageSize", 100);
            mMap.put("client", "user");
            mMap.put("hospitalId", hospitalId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkg/getMyHospital"), "合作医院列表查询", mMap);

        }

        /**
         * 医院服务包搜索
         *
         * @return
         */
        public static Request hospitalPkgSearchAll(String mParkId) {
            HashMap<String, Object> mMap = USER.getDefaultMap();
            // mParkId is sent as searchCondition.
            mMap.put("searchCondition", mParkId);
            Log.w("tagtestsf", new Gson().toJson(mMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkg/searchAll"), "医院服务包搜索接口", mMap);

        }

        /**
         * 个人版医院随访服务包订单列表查询
         *
         * @param orderStatus
         * @param pageIndex
         * @param pageSize
         * @return
         */
        public static Request hospitalPkgOrderGetUserPageApp(int orderStatus, int pageIndex, int pageSize) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // orderStatus and paging pass through.
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("client", "user");
            map.put("orderStatus", orderStatus);
            Log.w("tagtesthhh", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/getUserPageApp"), "个人版医院随访服务包订单列表查询", map);
        }


        /**
         * 服务终止
         *
         * @param id
         * @return
         */
        public static Request hospitalPkgOrderExpiredService(long id) {
            // Sends the order id only.
            HashMap<String, Object> map = USER.getDefaultMap();

            map.put("id", id);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/expiredService"), "服务申请过期", map);

        }

        /**
         * 查询附近网点
         *
         * @return
         */
        public static Request healthNearByHospital() {
            // pageSize 10 is fixed. The overloads below add id, and then orderId, to the same
            // path.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("pageSize", 10);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalGeo/getNearbyHospitals"), "详情查询（附近网点）", userInfoMap);
        }

        /***
         * 检查医院查询列表
         *
         * @return
         */
        public static Request hospitalPkgOrderGetCheckOrgList(long id) {

            // Sends the order id only.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("id", id);
            Log.w("httpconPost", new Gson().toJson(userInfoMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/getCheckOrgList"), "检查医院查询列表", userInfoMap);

        }

        /**
         * 服务包申请详情查询
         *
         * @param id
         * @return
         */
        public static Request hospitalPkgOrderGetDetail(long id) {

            // Sends the order id only.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/getDetail"), "服务包订单详情查询", userInfoMap);

        }

        /**
         * 确认时间
         *
         * @param id
         * @param dateTime
         * @return
         */
        public static Request hospitalPkgOrderConfirmDate(long id, ApplyHistoryBean.DateTimeBean dateTime) {

            // The DateTimeBean is serialized into a JSON string for confirmDate.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("id", id);
            userInfoMap.put("confirmDate", new Gson().toJson(dateTime));
            Log.w("httpconPost", new Gson().toJson(userInfoMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/confirmDate"), "服务申请确认时间", userInfoMap);

        }


        /**
         * 修改服务申请时间
         *
         * @param mOrderItemId 申请id
         * @param reserveTime  预约时间
         * @return
         */
        public static Request hospitalPkgOrderApplyServiceChange(long mOrderItemId, String reserveTime) {

            // reserveTime must be non-null because toString is called on it. Only applyDate and id
            // are sent, to the same path as hospitalPkgOrderApplyService.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("applyDate", reserveTime.toString());
            userInfoMap.put("id", mOrderItemId);
            Log.w("httpconPost", new Gson().toJson(userInfoMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/applyService"), "随访服务申请修改时间接口", userInfoMap);
        }

        /**
         * 服务申请
         *
         * @param mOrderItemId         订单项id
         * @param mOrderAppreciationId 订单鉴赏项id
         * @param reserveTime          预约日期
         * @param checkId              医院id
         * @param remark               备注信息
         * @return
         */
        public static Request hospitalPkgOrderApplyService(long mOrderItemId, long mOrderAppreciationId, String reserveTime, long checkId, String remark) {

            // Sends the item, appreciation and hospital ids with the date and remark to
            // hospitalPkgOrder/applyService; reserveTime must be non-null.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("hospitalPackageOrderItemId", mOrderItemId);
            userInfoMap.put("hospitalPackageOrderAppreciationId", mOrderAppreciationId);
            userInfoMap.put("applyDate", reserveTime.toString());//申请日期
            userInfoMap.put("reserveHospitalId", checkId);
            userInfoMap.put("checkContent", remark);//预约内容
            Log.w("httpconPost", new Gson().toJson(userInfoMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/applyService"), "随访服务申请接口", userInfoMap);
        }

        /**
         * 提交解读报告
         *
         * @return
         */
        public static Request hospitalPkgOrderApplyReadReport(long mOrderItemId, List<UpPresInfo> upPresInfoList) {

            // The UpPresInfo list is put directly as jsonData.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("hospitalPackageOrderItemId", mOrderItemId);
            userInfoMap.put("jsonData", upPresInfoList);

            Log.w("httpconPost", new Gson().toJson(userInfoMap));
            Log.w("tagtesthhh", new Gson().toJson(userInfoMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/applyReadReport"), "随访申请解读", userInfoMap);
        }

        /**
         * 查询医院分包信息
         *
         * @param mFindId
         * @return
         */
        public static Request hospitalpkgGetdetail(long mFindId) {

            // Sends id; client repeats the default.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("id", mFindId);
            userInfoMap.put("client", "user");
            Log.w("tagtestsf", new Gson().toJson(userInfoMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkg/getDetail"), "查询服务包列表-随访", userInfoMap);

        }


        /**
         * 健康自测详细信息查询
         *
         * @param mId
         * @return
         */
        public static Request healthCheckGetDetail(long mId) {

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            // Sends id only.
            userInfoMap.put("id", mId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheck/getDetail"), "详情查询（风险筛查，居家检测，健康自测）", userInfoMap);

        }

        /**
         * 根据医院获取健康100分包列表
         * @param tab 医院id
         * @return
         */
        public static Request physicalBusinessGetPageApp(long tab,int mStart,int mNumber) {

            // tab is sent as hospitalId.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("client", "user");
            userInfoMap.put("hospitalId", tab);
            userInfoMap.put("pageIndex", mStart);
            userInfoMap.put("pageSize", mNumber);

            Log.w("httpcon", new Gson().toJson(userInfoMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalBusiness/getPageApp"), "查询健康100分包列表(APP使用)", userInfoMap);
        }

        /**
         * 创建100分包订单
         * @param orderId
         * @param pushDoctorId
         * @return
         */
        public static Request physicalExamOrderUploadInfo100(long orderId, Integer  pushDoctorId){
            // pushDoctorId is an Integer compared with 0, so a null value throws on unboxing.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("physicalExaminationId", orderId);//健康100-ID
            // memberId is read from the logged-in user's member dto, so user info and its member
            // dto must be loaded.
            userInfoMap.put("memberId",  UserInfoConfig.instance().getUserInfo().getMemberDto().getId());//成员id
            userInfoMap.put("serviceType",17);//体检
            userInfoMap.put("client","user");
            if (pushDoctorId !=0) userInfoMap.put("pushDoctorId",pushDoctorId);
            userInfoMap.put("time",System.currentTimeMillis());
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalExamOrder/uploadInfo"), "体检订单创建100分包", userInfoMap);

        }


        /**
         * 创建订单
         * @param orderId
         * @param reserveDate
         * @param member
         * @param pushDoctorId
         * @return
         */
        public static Request physicalExamOrderUploadInfo(long orderId,String reserveDate, FamilyBean member, int pushDoctorId){
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            // memberId comes from the FamilyBean, serviceType is 16 rather than 17, and
            // reserveDate is added.
            userInfoMap.put("physicalExaminationId", orderId);//健康100-ID
            userInfoMap.put("memberId",  member.id);//成员id
            userInfoMap.put("serviceType",16);//体检
            userInfoMap.put("client","user");
            userInfoMap.put("reserveDate",reserveDate);
            if (pushDoctorId !=0) userInfoMap.put("pushDoctorId",pushDoctorId);
            userInfoMap.put("time",System.currentTimeMillis());
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalExamOrder/uploadInfo"), "体检订单创建", userInfoMap);

        }

        /**
         * 设备订单退款
         * @param orderId
         * @return
         */
        public static Request  goodsOrderTradeRefund(long orderId) {
            // Sends the goods order id.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("id", orderId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("refund/goodsOrderTradeRefund"), "设备订单退款", userInfoMap);

        }


        //预约查询
        public static Request getReserveRecord(long id,long hospitalId) {
            // Sends the exam id and hospital id; client repeats the default.
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("client", "user");

            userInfoMap.put("physicalExaminationId",id);//体检id


            userInfoMap.put("hospitalId",hospitalId);//医院id

            Log.w("httpcongetReserveRecord", new Gson().toJson(userInfoMap));

            return Handler_Http.getJsonRequest(NetConfig.getUrl("physical/getReserveRecord"), "查询预约时间列表", userInfoMap);
        }


        /**
         * 数据接口
         */

        /**
         * 首页数据
         */
        public static Request showIndex() {
            // Hand built, with id and userId both set to the logged-in id.
            HashMap<String, Object> param = new HashMap<>();
            param.put("userId", UserInfoConfig.instance().getId());
            param.put("id", UserInfoConfig.instance().getId());
            param.put("token",UserInfoConfig.instance().getToken());
            param.put("langType", 0);
            param.put("userType", 3);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/showIndex_3_v2"), "首页数据", param);
        }

        /**
         * 设置当前订单
         * @return
         */
        public static Request setCurrentOrder(String doctorId, String id) {
            Log.w("httpcondddd","doctor"+doctorId);

            // Hand built with the order id and doctor id.
            HashMap<String, Object> param = new HashMap<>();
            param.put("userId", UserInfoConfig.instance().getId());
            param.put("id", id);
            param.put("token",UserInfoConfig.instance().getToken());
            param.put("langType", 0);
            param.put("userType", 3);
            param.put("doctorId",doctorId);

            // the token is left out of the log
            HashMap<String, Object> logParam = new HashMap<>(param);
            // The token is removed from the copy made on the previous line, not from param, so the
            // request still carries it.
            logParam.remove("token");
            Log.w("tagtestccc",new Gson().toJson(logParam));


            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/setCurrentOrder"),"setCurrentOrder",param);
        }
        /**
         * 设置订单当前成员
         * @return
         */
        public static Request setOrderCurrentMember(String id, String memberId) {
                // language 0 is sent alongside the default langType.
                HashMap map=USER.getDefaultMap();
            map.put("id", id);
            map.put("memberId", memberId);
            map.put("language", 0);


            Log.e("setOrderCurrentMember ",new Gson().toJson(map));

            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/setOrderCurrentMember"),"setOrderCurrentMember",map);
        }

        /**
         * 服务预约时间
         * @return
         */
        public static Request saveAppointmentTime(String doctorId,String orderId,String memberId,String day,String timeRange) {

            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // All five values are Strings passed through unchanged.
            param.put("doctorId", doctorId);
            param.put("orderId", orderId);
            param.put("memberId", memberId);
            param.put("day", day);
            param.put("timeRange",timeRange);


            Gson gson=new Gson();


            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderReserve/addOrderReserve"),"服务预约时间",param);
        }



        /**
         * 修改成员详情
         * @return
         */
        public static Request uploadDetail(final FamilyBean familyBean, MemberInfoDtoBean memberInfoDtoBean, String doctorId) {

            // familyBean must be non-null; headImageUrl and the other fields are read directly.
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            param.put("headImageUrl", familyBean.headImageUrl);
            param.put("id", familyBean.id);
            // Spaces are stripped from the name, so "Li Ming" becomes "LiMing", and a null name is
            // sent as an empty string.
            param.put("name", familyBean.name!=null ?familyBean.name.replace(" ",""):"");
            param.put("age", familyBean.age);
            param.put("sex", familyBean.sex);
            param.put("idCard",familyBean.idCard);
            // Zero weight or height leaves the key out.
            if (familyBean.weight!=0){
                param.put("weight", familyBean.weight);
            }
            if (familyBean.height!=0){
                param.put("height", familyBean.height);
            }
            param.put("address",familyBean.address);
            param.put("waistline", familyBean.waistline);
            param.put("hips",familyBean.hips);
            param.put("phone", familyBean.phone);
            param.put("diabetesHistory",familyBean.diabetesHistory);
            param.put("medicalInsuranceCard",familyBean.medicalInsuranceCard);
            // memberInfoDto is put as the bean object.
            param.put("memberInfoDto",memberInfoDtoBean);
            // The doctorId argument wins; the bean's doctorId is used only when the argument is
            // empty.
            if (!TextUtils.isEmpty(doctorId)){
                param.put("doctorId",doctorId);
            }else if (!TextUtils.isEmpty(familyBean.doctorId)){
                param.put("doctorId",familyBean.doctorId);
            }
            Log.w("tagtestuuu",new Gson().toJson(familyBean));
            Log.e("更新个人信息参数",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/uploadDetail"),"成员详情修改",param);
        }

        /**
         * 搜索医院
         * @param pageIndex
         * @param isRegist
         * @param searchContent
         * @return
         */
        public static Request searchHospital(int pageIndex, int isRegist, String searchContent) {
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();

            // isRegist is sent as state and searchContent as name; the map passes through
            // ReadMapUtils.readMap.
            param.put("state", isRegist);
            param.put("name", searchContent);
            param.put("pageSize", 10);
            param.put("pageIndex", pageIndex);
            ReadMapUtils.readMap(param);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospital/getFindHospital"), "搜索医院", param);
        }

        public static Request searchHospital2(int isRegist, String searchContent) {
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();

            // The same body as searchHospital with pageIndex 0 and pageSize 1000.
            param.put("state", isRegist);
            param.put("name", searchContent);
            param.put("pageSize", 1000);
            param.put("pageIndex", 0);
            ReadMapUtils.readMap(param);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospital/getFindHospital"), "searchHospital2", param);
        }

        /**
         * 保存血糖、血尿酸、总胆固醇
         * @param list
         * @param memberId
         * @param source
         * @param time
         * @return
         */
        public static Request saveAllSugar(List<BaseDataBean> list,String memberId, int source, long time,String deviceSn,int serviceType,double giveMoney,int type,Integer uploadType,int testStripFactoryId,String codeId) {

            HashMap<String, Object> param = (HashMap)USER.getDefaultMap();
            // The bean key and value pairs go in first, so the fixed keys put afterwards win on a
            // clash; a bean keyed "memberId" is replaced by the memberId argument.
            for (int i = 0; i < list.size(); i++) {
                param.put(list.get(i).getKey(), list.get(i).getValue());
            }
            param.put("memberId", memberId);
            param.put("time", time);
            param.put("source", source);
            param.put("serviceType",serviceType);
            // uploadType is added only when EmptyUtils reports it non-empty.
            if (!EmptyUtils.isEmpty(uploadType)){
                param.put("uploadType",uploadType);
            }


            param.put("type",type);

            // Newlines are removed from the serial, so "AB\nC" becomes "ABC".
            if (!EmptyUtils.isEmpty(deviceSn)) {
                param.put("deviceSn", deviceSn.replace("\n", ""));//设备sn号
            }

            // A factory id of 0 is left out.
            if (testStripFactoryId!=0){
                param.put("testStripFactoryId", testStripFactoryId);//厂商id
            }

            if (!TextUtils.isEmpty(codeId)){
                param.put("codeId", codeId);
            }
            // UserApp.isNew selects newGoods 1 or 0.
            if (UserApp.isNew) {
                param.put("newGoods", 1);
            }else {
                param.put("newGoods", 0);
            }
            // sampleName is a fixed literal.
            param.put("sampleName", "全血");
            Log.e("血酮尿酸总但参数",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("SugarUrineChol/uploadInfo"), "保存血糖", param);
        }

        public static Request receivingGift(int id,String receiver,String address,String phone,String remark){
            HashMap param = (HashMap) USER.getDefaultMap();
            // All five values are sent as given.
            param.put("id",id);
            param.put("receiver",receiver);
            param.put("address",address);
            param.put("phone",phone);
            param.put("remark",remark);
            Log.e("receivingGift",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/receivingGift"),"领取礼品",param);
        }


        /**
         * 保存脂肪检测-体脂
         */
        public static Request saveBodyFat(List<BaseDataBean> list, String memberId, int source, long time) {
            HashMap<String, Object> param = (HashMap)USER.getDefaultMap();
            // Bean pairs go in first and the source, memberId and time puts override any clash.
            for (int i = 0; i < list.size(); i++) {
                param.put(list.get(i).getKey(), list.get(i).getValue());
            }
            param.put("source", source);
            param.put("memberId", memberId);
            param.put("time", time);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fat/saveInfo"),"保存体脂检测数据", param);
        }
        /**
         * 保存肺功能
         */
        public static Request savePulmonaryFunc(List<BaseDataBean> list,String memberId, int source, long time) {
            HashMap<String, Object> param = (HashMap)USER.getDefaultMap();
            // Same ordering rule: bean pairs first, fixed keys after.
            for (int i = 0; i < list.size(); i++) {
                param.put(list.get(i).getKey(), list.get(i).getValue());
            }
            param.put("source", source);

            param.put("memberId", memberId);
            param.put("time", time);
            Log.e("jsonData",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("lung/uploadInfo"), "saveECGs", param);
        }

        /**
         * 保存体重
         */
        public static Request saveWeight(List<BaseDataBean> list, String memberId, int source, long time) {
            HashMap<String, Object> param = (HashMap)USER.getDefaultMap();
            // Same ordering rule as saveBodyFat.
            for (int i = 0; i < list.size(); i++) {
                param.put(list.get(i).getKey(), list.get(i).getValue());
            }
            param.put("source", source);
            param.put("memberId", memberId);
            param.put("time", time);
            Log.e("jsonData",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("weight/uploadInfo"), "saveECGs", param);
        }

        /**
         * 保存尿常规数据
         * @param list
         * @param memberId
         * @param source
         * @return
         */
        public static Request saveUrineRoutine(List<BaseDataBean> list,String memberId,int source) {
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // Bean pairs go in first, with source and memberId put afterwards.
            for (int i = 0; i < list.size(); i++) {
                param.put(list.get(i).getKey(), list.get(i).getValue());
            }
            // The whole list is also serialized to a JSON string under intelligentResult.
            param.put("intelligentResult", new Gson().toJson(list));
            param.put("source", source);
            param.put("memberId", memberId);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("urine/saveInfo"), "saveUrineRoutine", param);
        }
        /**
         * 按配置id扫描设备二维码
         *
         * @return
         */
        public static Request redPackageQrCode( String configId) {
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // configId goes to device/scanDeviceQrCode; scanDeviceQrCode sends userCode to the
            // same path.
            param.put("userId", UserInfoConfig.instance().getId());
            param.put("configId", configId);

            Log.e("scanDeviceQrCode",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("device/scanDeviceQrCode"), "scanDeviceQrCode", param);
        }
        /**
         * 扫描设备二维码
         *
         * @return
         */
        public static Request scanDeviceQrCode(String userCode) {
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // The same path as redPackageQrCode, with userCode instead of configId.
            param.put("userId", UserInfoConfig.instance().getId());
            param.put("userCode",userCode);
            Gson gson=new Gson();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("device/scanDeviceQrCode"), "scanDeviceQrCode", param);
        }
        /**
         * 患者扫描医生
         */
        public static Request scanQRCode(int doctorId) {
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // The same path as bindPatient, with doctorId instead of inviteCode.
            param.put("doctorId", doctorId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/scanQRCode"), "患者扫描医生", param);
        }
        /**
         * 保存血压
         */
        public static Request saveBloodPressure(List<BloodPressureBean> jsonData, long memberId, int source, long time) {
            HashMap<String, Object> param = (HashMap)USER.getDefaultMap();
            // The BloodPressureBean list is put directly as jsonData.
            param.put("jsonData", jsonData);
            param.put("memberId", memberId);
            param.put("source", source);
            param.put("time", time);
            Log.e("jsonData",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("bPressure/saveInfo"), "saveECGs", param);
        }

        /**
         * 保存血糖
         */
        public static Request saveBloodSugar(List<BloodSugarBean> jsonData, String memberId, int source, long time) {
            HashMap<String, Object> param = (HashMap)USER.getDefaultMap();
            // The list is put directly; the overloads further down add deviceSn and other keys.
            param.put("jsonData", jsonData);
            param.put("memberId", memberId);
            param.put("time", time);
            param.put("source", source);
            Log.e("jsonData",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("bsugar/saveInfo"), "保存血糖", param);
        }

        /**
         * 保存心电数据
         * @param list
         * @param memberId
         * @param source
         * @param time
         * @param ecgData 心电数据
         * @param intelligentResult 诊断结果
         * @return
         */

        public static Request saveECGs(List<BaseDataBean> list, String memberId, int source, int ecgData, String intelligentResult, long time) {
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // Bean pairs go in first; ecgData, intelligentResult, source, memberId and time are
            // put afterwards and win on a clash.
            for (int i = 0; i < list.size(); i++) {
                param.put(list.get(i).getKey(), list.get(i).getValue());
            }
            param.put("ecgData", ecgData);
            param.put("intelligentResult", intelligentResult);
            param.put("source", source);
            param.put("memberId", memberId);
            param.put("time", time);
            Log.e("saveECGs","保存数据 "+new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ecg/saveInfo"), "saveECGs", param);
        }

        /**
         * 保存血氧
         */

        public static Request saveBloodOxygen(List<BaseDataBean> list, String memberId, int source, long time) {
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // Same ordering rule as the other save builders.
            for (int i = 0; i < list.size(); i++) {
                param.put(list.get(i).getKey(), list.get(i).getValue());
            }
            param.put("source", source);
            param.put("memberId", memberId);
            param.put("time", time);
            Log.e("jsonData",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("bloodOxygen/uploadInfo"), "saveECGs", param);
        }

        /**
         *搜索付费解读医生
         * @return
         */
        public static Request selectInterpretationDoctorList(String searchCondition, int pageIndex, long hospitalId, long departmentId, long doctorTitleId) {

            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // serviceType 6 marks the paid search; pageSize is 10.
            param.put("loginId", UserInfoConfig.instance().getId());
            param.put("pageSize", 10);
            param.put("pageIndex", pageIndex);
            param.put("hospitalId", hospitalId);
            param.put("departmentId", departmentId);
            param.put("doctorTitleId", doctorTitleId);

            param.put("searchCondition", searchCondition);
            param.put("serviceType",6);
            Log.e("jsonData",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/selectInterpretationDoctorList"), "付费解读医生", param);
        }
        public static Request selectPrescriptionRequestDetail(long id) {
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // Sends the request id.
            param.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/selectPrescriptionRequestDetail"), "selectPrescriptionRequestDetail", param);
        }

        /**
         * 体检预约
         *
         * @return
         */
        public static Request physicalExamOrderUploadInfoMixMatch(long physicalExaminationId, String reserveDate, FamilyBean familyBean, AddressInfo address, long hospitalBranchId, List<Long> orderItemIds,int pushDoctorId) {
            HashMap params = USER.getDefaultMap();
            // familyBean and address must be non-null.
            params.put("physicalExaminationId", physicalExaminationId);
            params.put("memberId", familyBean.id);
            params.put("serviceType", 16);
            params.put("client", "user");
            params.put("reserveDate", reserveDate);
            // The address is area followed by detail with no separator, so "X区" and "1号" give
            // "X区1号".
            params.put("address", address.area+address.detail);
            params.put("receiver", address.name);
            params.put("phone", address.telePhone);
            params.put("time", System.currentTimeMillis());
            params.put("hospitalBranchId", hospitalBranchId);
            // orderItemIds is put as the List.
            params.put("orderItemIds",orderItemIds);
            // pushDoctorId 0 is left out.
            if (pushDoctorId!=0){
                params.put("pushDoctorId",pushDoctorId);
            }

            Log.e("Request",new Gson().toJson(params));

            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalExamOrder/uploadInfo"), "体检订单创建", params);
        }
        /**
         * 查询快诊订单详情
         *
         * @param orderId 订单id
         * @return
         */
        public static Request quickConsultationOrderDetail(long orderId) {
            HashMap params = USER.getDefaultMap();
            // Sends the order id; client repeats the default.
            params.put("orderId", orderId);
            params.put("client", "user");
            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationOrder/getDetail"), "个人端查询快诊订单详情", params);
        }
        /**
         * 查询快诊订单列表
         *
         * @param orderStatus 订单状态
         * @param pageIndex   第几页
         * @param pageSize    每页展示的数据量
         * @return
         */
        public static Request quickConsultationOrder(int orderStatus, int pageIndex, int pageSize) {
            HashMap params = USER.getDefaultMap();
            // orderStatus and paging pass through.
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            params.put("client", "user");
            params.put("orderStatus", orderStatus);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationOrder/getPageApp"), "个人端查询快诊订单列表", params);
        }
        /**
         * 合作医院列表查询
         *
         * @return
         */
        public static Request quickConsultationHospital(long hospitalId) {
            HashMap params = USER.getDefaultMap();
            // pageIndex 0 and pageSize 100 are fixed.
            params.put("pageIndex", 0);
            params.put("pageSize", 100);
            params.put("client", "user");
            params.put("hospitalId", hospitalId);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationHospital/getPageApp"), "合作医院列表查询", params);
        }
        /**
         * 快诊医生列表查询
         *
         * @param quickConsultationId 快诊id
         * @param hospitalId 医院id
         * @return
         */
        public static Request quickConsultationDoctorList(long quickConsultationId, long hospitalId) {
            HashMap params = USER.getDefaultMap();
            params.put("client", "user");
            params.put("quickConsultationId", quickConsultationId);
            params.put("hospitalId", hospitalId);
            params.put("pageIndex", 0);
            // pageSize 9999 asks for every doctor in one page.
            params.put("pageSize", 9999);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationDoctor/getPageApp"), "快诊医生列表查询", params);
        }
        /**
         * 查询快诊详情
         *
         * @param id 快诊id
         * @return
         */
        public static Request quickConsultationDetail(long id) {
            HashMap params = USER.getDefaultMap();
            // Sends the id only.
            params.put("client", "user");
            params.put("id", id);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultation/getDetail"), "快诊服务详情", params);
        }
        /**
         * 查询快诊医生详情
         *
         * @param id 快诊医生id
         * @return
         */
        public static Request quickConsultationDoctorDetail(long id) {
            HashMap params = USER.getDefaultMap();
            // Sends the doctor id.
            params.put("client", "user");
            params.put("id", id);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationDoctor/getDoctorDetail"), "快诊医生详情", params);
        }
        /**
         * 合作医院列表查询
         * @return
         */
        public static Request physicalHospital(long hospitalId,String business) {
            HashMap params = USER.getDefaultMap();
            params.put("pageIndex", 0);
            params.put("pageSize", 100);
            params.put("client", "user");

            // hospitalId 0 is left out; business is sent as given.
            if(hospitalId != 0){
                params.put("hospitalId", hospitalId);
            }

            params.put("business",business );

            Log.e("tagtestppp医院列表参数AA",new Gson().toJson(params));


            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationHospital/getPageApp"), "合作医院列表查询", params);
        }
        /**
         * 查询体检服务列表
         * @param hospitalId 医院id
         * @return
         */
        public static Request physicalGetPageApp(long hospitalId,int pageIndex, int pageSize,int type) {
            HashMap params = USER.getDefaultMap();
            // type and hospitalId pass through with paging.
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            params.put("client", "user");
            params.put("type", type);
            params.put("hospitalId",hospitalId);
            Log.w("httpcon",new Gson().toJson(params));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physical/getPageApp"), "查询体检服务列表(APP使用)", params);
        }
        /**
         * 体检套餐详情
         * @param id 套餐id
         * @return
         */
        public static Request physicalGetPhysicalDetail(long id) {
            HashMap params = USER.getDefaultMap();
            // Sends the package id.
            params.put("client", "user");
            params.put("id", id);
            Log.w("httpcon",new Gson().toJson(params));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physical/getPhysicalDetail"), "体检套餐详情", params);
        }
        /**
         * 查询健康100分包详情
         * @param hospitalId 医院id
         * @param id 分包id
         * @return
         */
        public static Request physicalbusinessGethealthdetail(long hospitalId, long id) {
            HashMap params = USER.getDefaultMap();
            // Sends the package id and the hospital id.
            params.put("id", id);
            params.put("client", "user");
            params.put("hospitalId", hospitalId);
            Log.w("httpcon",new Gson().toJson(params));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalBusiness/getHealthDetail"), "查询健康100分包详情", params);
        }
        /**
         * 电子处方状态修改
         * @param status
         * @param id
         * @return
         */
        public static Request prescriptionUploadInfo(int id,int status,long doctorId){
            HashMap param=(HashMap)USER.getDefaultMap();
            // Sends the prescription id, doctor id and new status.
            param.put("id",id);
            param.put("doctorId",doctorId);
            param.put("status",status);
            Log.e("prescriptionUploadInfo ",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/uploadInfo"),"修改电子处方状态", param);
        }

        /**
         *请求开处方
         * @return
         */
        public static Request prescriptionRequest(long doctorId , long memberId, long orderId, String jsonData){
            HashMap param=(HashMap)USER.getDefaultMap();
            // requestType 1 is fixed; jsonData is the caller's String.
            param.put("doctorId",doctorId);
            param.put("memberId",memberId);
            param.put("orderId",orderId);
            param.put("jsonData",jsonData);
            param.put("requestType",1);
            // requestId is the logged-in id.
            if (UserInfoConfig.instance()!=null){
                param.put("requestId",UserInfoConfig.instance().getId());
            }
            Log.e("prescriptionRequest",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescriptionRequest/save"),"请求开处方", param);
        }

        /**
         * 更新华为穿戴数据
         *
         * @param list
         * @return
         */
        public static Request uploadHWData(List<HwHealthBaseBean> list) {
            HashMap params = USER.getDefaultMap();
            // The HwHealthBaseBean list is put directly as jsonData.
            params.put("loginId", UserInfoConfig.instance().getId());
            params.put("jsonData", list);
            Log.w("tagtestuuu",new Gson().toJson(list));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthData/uploadHWData"), "更新华为穿戴数据", params);
        }


        /**
         *搜索免费解读医生
         * @return
         */
        public static Request selectFreeDoctorList(String searchCondition, int pageIndex, long hospitalId,long departmentId,long doctorTitleId) {

            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // serviceType 5 marks the free search.
            param.put("loginId", UserInfoConfig.instance().getId());
            param.put("pageSize", 10);
            param.put("pageIndex", pageIndex);
            param.put("hospitalId", hospitalId);
            param.put("departmentId", departmentId);
            param.put("doctorTitleId", doctorTitleId);

            param.put("searchCondition",searchCondition);
            param.put("serviceType",5);
            Log.e("selectFreeDoctorList",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/selectFreeDoctorList"), "免费解读医生", param);
        }
        /**
         *搜索解读医生，按是否免费分别查询
         * @return
         */
        public static Request selectUnscrambleDoctorList(String searchCondition, int pageIndex, long hospitalId, long departmentId, long doctorTitleId,boolean isFree) {
           // isFree selects the free search (serviceType 5); false selects the paid one
           // (serviceType 6). The arguments go through unchanged.
           if(isFree == true){
               return selectFreeDoctorList(searchCondition,pageIndex,hospitalId,departmentId,doctorTitleId);
           }else {
               return selectInterpretationDoctorList(searchCondition,pageIndex,hospitalId,departmentId,doctorTitleId);
           }
        }

        /**
         * 根据医院查询广告详情
         *
         * @return
         */
        public static Request selectDetailByHospitalId() {
            HashMap<String, Object> params = USER.getDefaultMap();
            // hospitalId is put with a null value.
            params.put("loginId", UserInfoConfig.instance().getId());
            params.put("hospitalId", null);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("advertising/selectDetailByHospitalId"), "selectDetailByHospitalId", params);
        }
        /**
         *查询资讯类型列表
         * @return
         */
        public static Request selectPageAll(int type) {

            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            // type is passed in and pageSize is 1000. The no-argument selectPageAll below fixes
            // type at 1.
            param.put("type",type);
            param.put("pageSize", 1000);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("informationType/selectPageAll"), "selectPageAll", param);
        }



		public static Request visitCardUploadInfo(String imgUrl,String id,String hospitalCode){
			// hospitalCode is sent as hospitalId and id as memberId.
			HashMap map =USER.getDefaultMap();
			map.put("loginId", UserInfoConfig.instance().getId());
			map.put("visitCard", imgUrl);
			map.put("memberId", id);
			map.put("hospitalId", hospitalCode);
			Log.e("jsonData",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("visitCard/uploadInfo"), "添加就诊卡",map);
		}
       //保存尿常规解读结果
		public static Request saveUrineRoutine(List<ManualRecordBean> list, String sourceIntelligentResult, String memberId, boolean isVisitCard,int source) {
			HashMap map = USER.getDefaultMap();
			// Bean pairs go in first, so the fixed keys put afterwards win on a clash.
			for (int i = 0; i < list.size(); i++) {
				map.put(list.get(i).getKey(), list.get(i).getValue());
			}
			new Gson();
			map.put("sourceIntelligentResult", sourceIntelligentResult);
			map.put("source",source);
			// The same value goes out as visitCardId when isVisitCard is true, otherwise as
			// memberId.
			if (!isVisitCard){
				map.put("memberId", memberId);
			}else {
				map.put("visitCardId", memberId);
			}
			// uploadType is fixed at 1.
			map.put("uploadType",1);
			Log.e("jsonData","四高解读结果参数："+map);
			return Handler_Http.getJsonRequest(getUrl("urine/saveInfo"), "解读", map);
		}
		//获取检测解读列表
		public static Request communityListMenber( int  pageIndex, long memberId,int status) {
			// Like the two-argument communityListMenber with status added.
			HashMap map = USER.getDefaultMap();
			map.put("loginId", UserInfoConfig.instance().getId());
			map.put("pageIndex", pageIndex);
			map.put("pageSize", 10);
			map.put("type", 1);
			map.put("pageStart", 20);
            map.put("status",status);
			// memberId 0 is left out.
			if (memberId!=0){
				map.put("memberId", memberId); //家庭成员id
			}
           Log.e("解读参数",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("community/list"), "检测解读列表", map);
		}
		//收藏文章
		public static Request userAttentionList(int pageIndex) {
			HashMap map = USER.getDefaultMap();
			// pageSize 200 is fixed.
			map.put("pageIndex", pageIndex);
			map.put("pageSize", 200);
			Log.e("jsonData",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("user/userAttentionList"), "获取收藏文章", map);
		}
		public static Request userAttentionListHasAttention(int informaId) {
			HashMap map = USER.getDefaultMap();
			// The same path as userAttentionList, with advisoryId to check one article.
			map.put("loginId",UserInfoConfig.instance().getId());
			map.put("advisoryId", informaId);
			Log.e("jsonData",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("user/userAttentionList"), "获取收藏文章", map);
		}
		//添加家属信息
		public static Request uploadInfo(List<FamilyBean> list) {
			HashMap map =USER.getDefaultMap();
			Gson gson = new Gson();
			map.put("loginId",UserInfoConfig.instance().getId());
			// Each FamilyBean is copied into a PostFamilyBean by a Gson round trip, so only the
			// fields that match between the two classes survive.
			List<PostFamilyBean> list1=new ArrayList<>();
			for (int x=0;x<list.size();x++){
				PostFamilyBean postFamilyBean = gson.fromJson(gson.toJson(list.get(x)), PostFamilyBean.class);
				// A zero height or weight becomes null on the copy.
				if (list.get(x).height==0){
					postFamilyBean.setHeight(null);
				}
				if (list.get(x).weight==0){
					postFamilyBean.setWeight(null);
				}
				list1.add(postFamilyBean);
			}
			// The converted list is put directly as jsonData.
			map.put("jsonData", list1);
			Log.e("jsonData",gson.toJson(map));
			return Handler_Http.getJsonRequest(getUrl("member/uploadInfo"), "添加家庭成员", map);
		}

		public static Request healthNearByHospital(int id ) {
			HashMap map = USER.getDefaultMap();
			// Adds id to the body of the no-argument healthNearByHospital.
			map.put("pageSize", 10);
			map.put("id", id);
			return Handler_Http.getJsonRequest(getUrl("hospitalGeo/getNearbyHospitals"), "详情查询（附近网点）", map);
		}

		//获取健康新闻
		public static Request selectPageAll() {
			HashMap map =USER.getDefaultMap();
			// type 1 is fixed and pageSize is 1000.
			map.put("type", 1);
			map.put("pageSize", 1000);
			Log.e("selectPageAll",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("informationType/selectPageAll"), "健康新闻", map);
		}
		//获取在线问诊医生
		public static Request getAllStudioBeanListCity(String searchCondition, int pageIndex, int pageSize,
													   long id, long secondTypes, long aboveLevels, String cityName,int esType, String userCode) {
	        HashMap map =USER.getDefaultMap();
	        // searchCondition is added only when non-empty.
	        if(!TextUtils.isEmpty(searchCondition)){
	            map.put("searchCondition",searchCondition);
            }
	        map.put("userType", 3);
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("hospitalId", id);
            map.put("departmentId", secondTypes);
            map.put("diseaseId", aboveLevels);
            // longitude and latitude repeat the defaults.
            map.put("longitude", UserInfoConfig.instance().getLatLongit().longit);
            map.put("latitude", UserInfoConfig.instance().getLatLongit().lat);
            map.put("cityName", cityName);

            // esType and userCode go together, and only when esType is non-zero and userCode is
            // non-empty.
            if (esType != 0 && !TextUtils.isEmpty(userCode)) {
                map.put("esType", esType);
                map.put("userCode", userCode);
            }
			Log.w("httpcon",new Gson().toJson(map));
	        return Handler_Http.getJsonRequest(getUrl("doctor/getAllWdStudio"), "getAllStudioBeanList", map);
        }
		public static Request saveBloodSugar(List<BloodSugarBean> list, String memberId,int source,long time,String deviceSn){
			HashMap map = USER.getDefaultMap();
			// The list is put directly, and deviceSn is added with newlines stripped when
			// non-empty.
			map.put("jsonData", list);
			map.put("memberId", memberId);
			map.put("time", time);
			map.put("source", source);
			if (!EmptyUtils.isEmpty(deviceSn)){
				map.put("deviceSn", deviceSn.replace("\n", ""));
			}
			Log.e("jsonData", new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("bsugar/saveInfo"), "保存血糖", map);
		}


		public static Request saveBloodSugar(List<BloodSugarBean> list, String memberId, int source, long time, String deviceSn, int serviceType,
											 Integer uploadType,int testStripFactoryId,String codeId){
			// type 1 is fixed; the remaining rules match saveAllSugar.
			HashMap map = USER.getDefaultMap();
			map.put("jsonData", list);
			map.put("memberId", memberId);
			map.put("time", time);
			map.put("source", source);
			map.put("serviceType",serviceType);
			map.put("type",1);
			if (!EmptyUtils.isEmpty(uploadType)) {
				map.put("uploadType", uploadType);
			}
			if (!EmptyUtils.isEmpty(deviceSn)){
				map.put("deviceSn", deviceSn.replace("\n", ""));
			}
			// A factory id of 0 is left out.
			if (testStripFactoryId != 0){
				map.put("testStripFactoryId",testStripFactoryId);
			}
			if (!TextUtils.isEmpty(codeId)){
				map.put("codeId",codeId);
			}
			// UserApp.isNew selects newGoods 1 or 0, and sampleName is fixed further down.
			if (UserApp.isNew){
				map.put("newGoods",1);
			}else {
				map.put("newGoods",0);
			}
			map.put("sampleName","全血");

			Log.e("血糖参数", new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("bsugar/saveInfo"), "保存血糖", map);
		}

		//保存血糖（带血酮值）
		public static Request saveBloodSugar(List<BloodSugarBean> list, String memberId, int source, long time, String deviceSn, int serviceType,
											 double bloodKetone, Integer uploadType){
			// Adds bloodKetone as a double with type 1. It has no factory id, codeId, newGoods or
			// sampleName.
			HashMap map = USER.getDefaultMap();
			map.put("jsonData", list);
			map.put("memberId", memberId);
			map.put("time", time);
			map.put("source", source);
			map.put("serviceType",serviceType);
			map.put("bloodKetone",bloodKetone);
			map.put("type",1);
			if (!EmptyUtils.isEmpty(uploadType)) {
				map.put("uploadType", uploadType);
			}
			if (!EmptyUtils.isEmpty(deviceSn)){
				map.put("deviceSn", deviceSn.replace("\n", ""));
			}
			Log.e("血糖参数", new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("bsugar/saveInfo"), "保存血糖", map);
		}

		//线上问诊
		public static Request getSinglePageAPP(String searchCondition, int pageIndex, long hospitalId,
											   long departmentId, long diseaseId, long doctorTitleId, int type, int doctorTitleType) {
			//医生查询条件参数
			HashMap map =USER.getDefaultMap();
			// Overloads share this path and differ in arity; this one has no cityName or esType
			// keys.
			map.put("userId", UserInfoConfig.instance().getId());
			map.put("pageSize", 10);
			map.put("pageIndex", pageIndex);
			map.put("searchCondition", searchCondition);
			map.put("hospitalId", hospitalId);
			map.put("departmentId", departmentId);
			map.put("diseaseId", diseaseId);
			map.put("doctorTitleType", doctorTitleType);
			map.put("type", type);
			map.put("doctorTitleId", doctorTitleId);
			new Gson();
			return Handler_Http.getJsonRequest(getUrl("doctor/getSinglePageAPP"), "getSinglePageAPP", map);
		}

		public static Request getSinglePageAPP(String searchCondition, int pageIndex, long hospitalId,
											   long departmentId, long diseaseId, long doctorTitleId, int type, int doctorTitleType,
											   int esType, String userCode) {
			//医生查询条件参数
			HashMap map =USER.getDefaultMap();
			// Adds esType and userCode only when esType is non-zero and userCode is non-empty.
			map.put("userId", UserInfoConfig.instance().getId());
			map.put("pageSize", 10);
			map.put("pageIndex", pageIndex);
			map.put("searchCondition", searchCondition);
			map.put("hospitalId", hospitalId);
			map.put("departmentId", departmentId);
			map.put("diseaseId", diseaseId);
			map.put("doctorTitleType", doctorTitleType);
			map.put("type", type);
			map.put("doctorTitleId", doctorTitleId);
			// Both keys are added together, so a zero esType or empty userCode omits both.
			if (esType != 0 && !TextUtils.isEmpty(userCode)) {
				map.put("esType",esType);
				map.put("userCode",userCode);
			}
			new Gson();
			return Handler_Http.getJsonRequest(getUrl("doctor/getSinglePageAPP"), "getSinglePageAPP", map);
		}

		public static Request getSinglePageAPP(String searchCondition, int pageIndex, long hospitalId,
											   long departmentId, long diseaseId, long doctorTitleId, int type, int doctorTitleType,
											   int esType, String userCode, String cityName) {
			//医生查询条件参数
			HashMap map =USER.getDefaultMap();
			// The widest overload, with cityName added.
			map.put("userId", UserInfoConfig.instance().getId());
			map.put("pageSize", 10);
			map.put("pageIndex", pageIndex);
			map.put("searchCondition", searchCondition);
			map.put("hospitalId", hospitalId);
			map.put("departmentId", departmentId);
			map.put("diseaseId", diseaseId);
			map.put("doctorTitleType", doctorTitleType);
			map.put("type", type);
			map.put("cityName", cityName);
			map.put("doctorTitleId", doctorTitleId);
			// The same esType and userCode rule as the other overloads.
			if (esType != 0 && !TextUtils.isEmpty(userCode)) {
				map.put("esType",esType);
				map.put("userCode",userCode);
			}
			Log.e("getDoctor","getDoctorSearchConditions  "+new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("doctor/getSinglePageAPP"), "getSinglePageAPP", map);
		}
		//一分钟回复
		public static Request getOneConsultationList(String searchCondition, int pageIndex,long hospitalId,
													 long doctorCustomizedTypeId, long doctorTitleId,String cityName) {
			//医生查询条件参数
			HashMap map =USER.getDefaultMap();
			// doctorCustomizedTypeId is sent as departmentId, and cityName is added.
			map.put("userId", UserInfoConfig.instance().getId());
			map.put("pageSize", 10);
			map.put("pageIndex", pageIndex);
			map.put("searchCondition", searchCondition);
			map.put("hospitalId", hospitalId);
			map.put("doctorTitleId", doctorTitleId);
			map.put("departmentId", doctorCustomizedTypeId);
			map.put("cityName", cityName);
			Log.e("getOneConsultationList",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("doctor/getOneConsultationList"), "getOneConsultationList", map);
		}
		//获取详情
		public static Request getDoctorDetail(long doctorId, String ryUserId){
			// Hand built with isDetailInfo 1.
			HashMap<String, Object> map =new HashMap<>();
			map.put("userId",UserInfoConfig.instance().getId());
			map.put("token",UserInfoConfig.instance().getToken());
			map.put("langType",0);
			map.put("userType",3);
			// A non-zero doctorId is sent; otherwise the lookup falls back to ryUserId, and only
			// one of the two keys is ever present.
			if (doctorId != 0){
				map.put("doctorId",doctorId);
			}else {
				map.put("ryUserId",ryUserId);
			}
			map.put("isDetailInfo",1);
			return Handler_Http.getJsonRequest(getUrl("doctor/getNewDetail"),"获取医生详情",map);
		}
		//快速问诊提交订单
		public static Request quickConsultationOrder(QdDoctorDetailBean doctor, QdSchedulingBean quickSchedule, FamilyBean familyBean){
			// Like faceConsultation but with the quick-consultation doctor bean's id as
			// serviceDoctorId, and with no sourceOrderId, hospitalId or branch.
			HashMap map =USER.getDefaultMap();
			map.put("client","user");
			map.put("time",System.currentTimeMillis());
			map.put("serviceDoctorId",doctor.getId());
			map.put("doctorSchedulingId",quickSchedule.getId());
			map.put("memberId",familyBean.id);

			map.put("reserveTime", quickSchedule.getReservedTime());
			Log.w("httpcon",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("quickConsultationOrder/uploadInfo"), "新增快诊订单", map);
		}
		public static Request healthNearByHospital(int id,long quickOrderId) {
			HashMap map = USER.getDefaultMap();
			map.put("pageSize", 10);
			map.put("id", id);
			map.put("orderId", quickOrderId);
			return Handler_Http.getJsonRequest(getUrl("hospitalGeo/getNearbyHospitals"), "详情查询（附近网点）", map);
		}

    }


	/**
	 * 登陆模块URL
	 */
    public static class USER extends USER_URL {

		/**
		 * 登录
		 */
		public static Request userLogin(String phone, boolean useCheckCode,String pswOrYzmCode) {

			// Inside USER the unqualified call resolves to USER's own private getDefaultMap, so
			// the login body includes userId and triggers the file writes.
			HashMap<String, Object> map = getDefaultMap();
			// The login name is the phone with a "+86-" prefix, so phone "1234" becomes
			// "+86-1234".
			map.put("loginName", "+86-"+ phone);
			// 验证码登录
			if (useCheckCode) {
				map.put("checkCode", pswOrYzmCode);
			}
			// 密码登录
			else {
				// The password is hashed by Md5Utils together with the same prefixed login name,
				// and only the hash is put in the map.
				String passWord = Md5Utils.getMD5String("+86-"+phone,pswOrYzmCode);
				map.put("password", passWord);
			}
			return Handler_Http.getJsonRequest(getUrl("user/login3_V2"), "用户登录", map);
		}
		/**
		 * 获取用户信息
		 */
		public static Request getUserInfo() {
			// Sends the default map alone.
			HashMap<String, Object> map = getDefaultMap();
			Log.e("getUserInfo",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("user/getAPP"), "微信登录-检查", map);
		}
		/**
		 * 更新用户信息
		 */
		public static Request updateUserInfo(UserInfoBean userInfoBean) {
			// Built from the bean rather than the default map, so token and id come from
			// userInfoBean and there is no location or client.
			HashMap<String, Object> map = new HashMap<>();
			map.put("id", userInfoBean.id);
			map.put("idCard", userInfoBean.idCard);
			map.put("area", userInfoBean.area);
			map.put("userId", userInfoBean.id);
			map.put("token",userInfoBean.token);
			map.put("langType", userInfoBean.language);
			map.put("loginName", userInfoBean.loginName);
			String nickName = userInfoBean.nickName;
			// Spaces are stripped from the nickname and a null nickname is sent as an empty
			// string.
			map.put("nickName", nickName!=null ? nickName.replace(" ","") : "");
			map.put("age", userInfoBean.age);
			map.put("weight", userInfoBean.weight);
			map.put("height", userInfoBean.height);
			map.put("sex", userInfoBean.sex);
			map.put("userType", 3);
			map.put("headImageUrl", userInfoBean.headImageUrl);
			// loginId comes from HealthDataInjector.
			map.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
			// depart and service are added only when non-empty.
			if (!TextUtils.isEmpty(userInfoBean.getDepart())){
				map.put("depart", userInfoBean.getDepart());
			}
			if (!TextUtils.isEmpty(userInfoBean.getService())){
				map.put("service", userInfoBean.getService());
			}
			Log.e("gson","gson  "+new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("user/updateUserInfo"), "更新用户信息", map);
		}

		/**
		 * 更新用户昵称
		 */
		public static Request updateUserInfoName(String Name) {
			HashMap<String, Object> map = new HashMap<>();
			// Every profile field is reread from UserInfoConfig, so getUserInfo() must be
			// non-null; only nickName comes from the argument.
			map.put("id", UserInfoConfig.instance().getId());
			map.put("token",UserInfoConfig.instance().getToken());
			map.put("nickName",Name);
			map.put("userType", 3);
			map.put("userId", UserInfoConfig.instance().getId());
			map.put("idCard", UserInfoConfig.instance().getUserInfo().getIdCard());
			map.put("area", UserInfoConfig.instance().getUserInfo().getArea());
			map.put("langType", UserInfoConfig.instance().getUserInfo().getLanguage());
			map.put("loginName", UserInfoConfig.instance().getUserInfo().getLoginName());
			map.put("age", UserInfoConfig.instance().getUserInfo().getAge());
			map.put("weight", UserInfoConfig.instance().getUserInfo().getWeight());
			map.put("height", UserInfoConfig.instance().getUserInfo().getHeight());
			map.put("sex", UserInfoConfig.instance().getUserInfo().getSex());
			map.put("headImageUrl", UserInfoConfig.instance().getUserInfo().getHeadImageUrl());
			Log.e("gson","gson  "+new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("user/updateUserInfo"), "更新用户信息", map);
		}
		/**
		 * 微信登录-检查
		 */
		public static Request checkBywx(String code) {
			// No token is sent; the code and fixed langType and userType are all.
			HashMap<String, Object> map =new HashMap<>();
			map.put("code",code);
			map.put("langType",0);
			map.put("userType",3);
			return Handler_Http.getJsonRequest(getUrl("user/checkBywx"), "微信登录-检查", map);
		}


		/**
		 * 查询绑定地址
		 */
		public static Request getAddressList() {
			HashMap<String, Object> map =getDefaultMap();
			// loginId repeats the default.
			map.put("loginId",UserInfoConfig.instance().getId());
			return Handler_Http.getJsonRequest(getUrl("user/getAddressList"), "查询地址", map);
		}

		/**
		 * 绑定微信
		 */
		public static Request bindWechat(String code) {
			HashMap<String, Object> map =getDefaultMap();
			// Sends the code on top of the default map.
			map.put("code",code);

			return Handler_Http.getJsonRequest(getUrl("user/bindWeChat"), "绑定微信", map);
		}

		/**
		 * 解绑微信
		 */
		public static Request unbindWechat() {
			HashMap<String, Object> map =getDefaultMap();
			// Sends the default map alone.
			return Handler_Http.getJsonRequest(getUrl("user/unbindWeChat"), "检测更新", map);
		}
		public static Request updateUserHospitalId(String hospitalInviteCode) {
			HashMap<String, Object> map =getDefaultMap();
			// The token and loginId puts repeat the defaults.
			map.put("hospitalInviteCode",hospitalInviteCode);
			map.put("token",UserInfoConfig.instance().getToken());
			map.put("loginId",UserInfoConfig.instance().getId());
			return Handler_Http.getJsonRequest(getUrl("user/updateUserHospitalId"), "修改用户医院信息", map);
		}


		private static HashMap<String, Object> getDefaultMap() {
			// Private to USER but reachable from the sibling nested classes, which call it as
			// USER.getDefaultMap. It differs from NetAdapter.getDefaultMap by adding userId and
			// writing files.
			HashMap<String, Object> map = new HashMap<>();
			map.put("longitude", UserInfoConfig.instance().getLatLongit().longit);
			map.put("latitude", UserInfoConfig.instance().getLatLongit().lat);

			map.put("token", UserInfoConfig.instance().getToken());
			map.put("langType", 0);
			map.put("loginId", UserInfoConfig.instance().getId());
			map.put("userType", 3);
			map.put("client", "user");
			// userId repeats the same UserInfoConfig id as loginId.
			map.put("userId", UserInfoConfig.instance().getId());
			// Each call writes loginId, userId and token to files, so every builder that starts
			// from this map causes three writes when it is called. The id is turned into a String
			// by concatenation.
			FileUtilsLx.writeFileData(BaseApp.getContextObject(), "loginId", UserInfoConfig.instance().getId()+"");
			FileUtilsLx.writeFileData(BaseApp.getContextObject(), "userId", UserInfoConfig.instance().getId()+"");
			FileUtilsLx.writeFileData(BaseApp.getContextObject(), "token", UserInfoConfig.instance().getToken());

			return map;
		}

    }
}

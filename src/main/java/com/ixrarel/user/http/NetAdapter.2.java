package com.ixrarel.user.http;
import android.util.Log;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.norravex.entity.DoctorEntity;
import com.norravex.http.Handler_Http;
import com.norravex.http.progress.ProgressRequestListener;
import com.norravex.kits.BaseApp;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.DoctorInfo;
import com.yuki.library.timeselector.utils.TextUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/*
 * Builds the HTTP requests for the user and system endpoints.
 */
public class NetAdapter extends NetConfig {

    public static class NEW {

        public static Request getHealthHousePageData() {

            HashMap<String, Object> paramsMap = new HashMap<>();
            // The user id and token are read from UserInfoConfig each time the request is built,
            // so they follow the account that is signed in at that moment.
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);
            return Handler_Http.getJsonRequest(getUrl("user/getHealthHome"), "获得成员数据", paramsMap);
        }


        /*删除成员*/
        public static Request deleteMemberByCreatidAndManageId(int managerId, long memberId, long createId, boolean isManager) {

            HashMap<String, Object> paramsMap = new HashMap<>();
            // The caller's managerId is sent as userId in place of the logged-in id, while the
            // token still comes from the logged-in user.
            paramsMap.put("userId", managerId);
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);
            paramsMap.put("memberId", memberId);

            // managerStatus is always set, to 1 when isManager is true and to 2 otherwise.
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
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);

            return Handler_Http.getJsonRequest(getUrl("applyCoupon/applyHealthHomeCoupon"), "申请福利", paramsMap);
        }

        /*申请福利*/
        public static Request applyDevice(){
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);

            return Handler_Http.getJsonRequest(getUrl("applyCoupon/applyHealthHomeCoupon"), "申请福利", paramsMap);
        }

        /*申请福利*/
        public static Request applyGift(){
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("langType", 0);

            return Handler_Http.getJsonRequest(getUrl("applyCoupon/applyHealthHomeCoupon"), "申请福利", paramsMap);
        }

        public static Request uploadInfoForDrugRecord(int accountId, String orderIds, String uri, String meassge) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            // The arguments go to differently named keys: accountId becomes payType, the message
            // becomes id, and the uri becomes userAddressId.
            paramsMap.put("payType", accountId);
            paramsMap.put("orderId", orderIds);
            paramsMap.put("id", meassge);
            paramsMap.put("userAddressId", uri);

            return Handler_Http.getJsonRequest(getUrl("user/uploadInfoForDrugRecord"), "复诊处方支付宝支付", paramsMap);
        }

        public static Request isDoctorServiceTime(int serviceType, String ryUserId) {

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("userType", 3);
            paramsMap.put("serviceType", serviceType);
            paramsMap.put("ryUserId", ryUserId);
            return Handler_Http.getJsonRequest(getUrl("doctor/isDoctorServiceTime"), "判断医生是否在服务时间段", paramsMap);
        }


        public static Request payFollowZero(int packageId, int orderId, String hospitalId, String departmentName, String diseaseName, String remark, int i, double amount, int i1, String value, String s, List<DoctorEntity> list) {
            // amount == 0 marks a zero-price order: orderType becomes 6, otherwise 5. The same
            // value is sent twice below, once as "orderType" and once as "payType".
            int orderType = amount == 0 ? 6 : 5;

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
            // The total is the unit price times the count, as a double. Example: amount 9.9 and i1
            // 3 give about 29.7, since 9.9 has no exact binary form.
            paramsMap.put("money", amount * i1);
            paramsMap.put("count", i1);
            paramsMap.put("servpItemId", packageId);
            // For a paid order the server receives orderType 3 while payType stays 5, so the two
            // fields differ unless the amount is zero. Example: amount 0 sends orderType 6 and
            // payType 6, amount 9.9 sends orderType 3 and payType 5.
            paramsMap.put("orderType", orderType == 6 ? 6 : 3);
            // The order text is the unit price, an "x" and the count. Example: amount 9.9 and i1 3
            // give "9.9x3", and amount 0 gives "0.0x3" because a double always prints with a
            // decimal point.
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
            // Each DoctorEntity is mapped to its send bean, and the list of beans is sent as one
            // JSON string under "jsonData". A null list fails here before any request is built.
            paramsMap.put("jsonData", BaseApp.mGson.toJson(Stream.of(list).map(DoctorEntity::getSendBean).collect(Collectors.toList())));
            return Handler_Http.getJsonRequest(getUrl("orderInfo/saveForZeroOfVideoFollow"), "视频随访0元支付", paramsMap);
        }

        public static Request payFollowZeroFwb(int packageId, int orderId, String hospitalId, String departmentName, String diseaseName, String remark, int i, double amount, int i1, String value, String s,List<DoctorEntity> list) {
            // Builds the same fields, in the same way, as payFollowZero, but posts them to the
            // pay/ endpoint instead of orderInfo/.
            int orderType = amount == 0 ? 6 : 5;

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
            // Only the result of getSendBean is serialized for each doctor, not the whole
            // DoctorEntity.
            paramsMap.put("jsonData", BaseApp.mGson.toJson(Stream.of(list).map(DoctorEntity::getSendBean).collect(Collectors.toList())));
            return Handler_Http.getJsonRequest(getUrl("pay/saveForZeroOfVideoFollow"), "0元支付", paramsMap);
        }

        public static Request saveForVideoFollow(int packageId, String hospitalId, String departmentName, String illnessText, String studioName, int i, double amount, int i1, int payType, List<DoctorInfo> doctorInfoList, long id, long mUserAddressId, int pushDoctorId, long currentMemberId) {

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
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
            paramsMap.put("time", System.currentTimeMillis());
            // A pushDoctorId of 0 means no pushing doctor, so the key is left out of the request.
            if (pushDoctorId != 0) paramsMap.put("pushDoctorId", pushDoctorId);
            paramsMap.put("jsonData", new Gson().toJson(doctorInfoList));  //需要传入DoctorJson
            // A coupon id is sent only when it is neither 0 nor -1, so both values mean no coupon.
            if (id != 0 && id != -1) paramsMap.put("userCouponIds", id);
            // An address id is sent only when it is positive.
            if (mUserAddressId > 0) paramsMap.put("userAddressId", mUserAddressId);
            // payType 1 posts to the orderInfo endpoint, and every other payType posts to the pay
            // endpoint.
            String url = payType == 1 ? getUrl("orderInfo/saveForVideoFollow") : getUrl("pay/saveForwxOfVideoFollow");
            // The JSON built on this line is thrown away, so it has no effect on the request.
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
            // This map starts from the shared defaults of USER.getDefaultMap(), and the keys below
            // are added on top of them.
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("doctorId", doctorId);//融云doctorId
            paramsMap.put("loginId", loginId);//融云loginId
            paramsMap.put("jsonData", content); //随访desc
            paramsMap.put("visitCardId", infoId); //随访
            // The departmentType argument is sent as the orderId.
            paramsMap.put("orderId", departmentType);
            paramsMap.put("healthCheckOrderId", healthId);
            paramsMap.put("memberId", id);
            return Handler_Http.getJsonRequest(getUrl("community/sendDetectToRead"), " 发送医生解读接口", paramsMap);
        }

        /*搜索口令条确认*/
        public static Request searchInviteActivity(String command) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("inviteDoctorId", command);
            Log.w("httpcongetReserveRecord", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("activity/booking/scan/doctor/QR_code"), "专病活动邀约码解析", paramsMap);
        }

        /*销积分预约*/
        public static Request getAppointList(int pageIndex, int pageSize) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex", pageIndex);
            paramsMap.put("pageSize", pageSize);

            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("activity/appointList"), "预约列表接口", paramsMap);
        }

        public static Request addLocation(String name, String telePhone, String area, String detail) {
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

        /**
         * This overload adds isDefault and id to the address, so it can send an existing address
         * rather than only a new one.
         */
        public static Request addLocation(String area, String name, String detail, String telePhone, int i, String id) {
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
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("type", status);
            paramsMap.put("id", id);
            Log.e("updateStatus", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("orderManager/updateGoodsOrderStatus"), " 投诉原因接口", paramsMap);
        }

        public static Request submitAppoint(int serviceId, long doctorId, long timeId, String mActivityNumForOrder) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("id", serviceId);
            // The doctorId argument is sent as memberId.
            paramsMap.put("memberId", doctorId);
            paramsMap.put("detectTime", timeId);
            // The appointment number is added only when it is neither null nor empty.
            if (!TextUtil.isEmpty(mActivityNumForOrder))
                paramsMap.put("userAppointmentId", mActivityNumForOrder);
            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("activity/appointActivity"), "预约列表接口", paramsMap);
        }

        public static Request cancelAppoint(int orderId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("id", orderId);

            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("activity/cancelAppointActivity"), "预约列表接口", paramsMap);
        }

        public static Request getAppointDetail(String qrcode) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("activityNumber", qrcode);
            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("activity/scanActivityQrcode"), "预约列表接口", paramsMap);
        }

        public static Request updateStatus(int i, long id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("type", i);
            paramsMap.put("id", id);
            Log.e("updateStatus", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("orderManager/updateStatus"), " 投诉原因接口", paramsMap);
        }

        public static Request bandingDoctor(String diag, long id, String phone) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            // The diag argument is sent as the invite code and phone is sent as orderNumber.
            paramsMap.put("inviteCode", diag);
            paramsMap.put("orderNumber", phone);
            paramsMap.put("id", id);

            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("quickConsultationOrder/bandingDoctor"), " 投诉原因接口", paramsMap);
        }

        /**
         * This is the same as the overload above without orderNumber, so that key is simply
         * absent.
         */
        public static Request bandingDoctor(String diag, long id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("inviteCode", diag);
            paramsMap.put("id", id);

            Log.e("bandingDoctor", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("quickConsultationOrder/bandingDoctor"), " 投诉原因接口", paramsMap);
        }

        public static Request getReasonList() {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("code", "report");

            Log.e("submitReport", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(getUrl("dictDetail/getDictDetailList"), " 投诉原因接口", paramsMap);
        }

        public static Request submitReport(String fileName, String desc, String phone, String remark, String userId, String userAccount) {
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
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("id", id);

            return Handler_Http.getJsonRequest(getUrl("activityBeforeAppointment/cancelBeforeAppointment"), "取消预约", paramsMap);
        }


        /** 是否正在心电检测*/
        public static Request ecgIsDetecting(){
            HashMap<String, Object> paramsMap = new HashMap<>();
            // loginId and userId both carry the logged-in user's id.
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("userId",UserInfoConfig.instance().getId());
            paramsMap.put("token",UserInfoConfig.instance().getToken());

            return Handler_Http.getJsonRequest(getUrl("ecg/service/isDetecting"),"是否正在心电测试",paramsMap);
        }

        /** 获取心电报告解读服务价格表*/
        public static Request ecgGetPriceList(){

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("userId",UserInfoConfig.instance().getId());
            paramsMap.put("token",UserInfoConfig.instance().getToken());

            return Handler_Http.getJsonRequest( getUrl("ecg/service/list"),"获取动态心电报告解读服务价格表",paramsMap);
        }

        /** 获取授权*/
        public static Request ecgGetAuth(long memberId){

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("userId",UserInfoConfig.instance().getId());
            paramsMap.put("token",UserInfoConfig.instance().getToken());
            paramsMap.put("memberId",memberId);

            return Handler_Http.getJsonRequest(getUrl("ecg/service/auth"),"动态心电检测授权",paramsMap);
        }

        /** 绑定动态心电设备*/
        public static Request ecgBindDevice(long memberId,long ecgServiceId,long detectStartTime,String code){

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

            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("orderId",ecgServiceId);
            paramsMap.put("recordId",ecgServiceNumber);
            // The detection end time is stamped when the request is built, not when it is sent.
            paramsMap.put("detectEndTime",System.currentTimeMillis());

            return Handler_Http.getJsonRequest(getUrl("ecg/service/uploadData"),"上传数据回调接口",paramsMap);
        }

        /** 下单*/
        public static Request ecgGetOrder(long memberId,long ecgServiceId){
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("userId",UserInfoConfig.instance().getId());
            paramsMap.put("token",UserInfoConfig.instance().getToken());
            paramsMap.put("memberId",memberId);
            paramsMap.put("ecgServiceId",ecgServiceId);
            // The request time is likewise taken when the request is built.
            paramsMap.put("time",System.currentTimeMillis());

            return Handler_Http.getJsonRequest(getUrl("ecg/service/order"),"动态心电检测下单",paramsMap);
        }
    }


    public static class SYSTEM extends NetConfig.SYSTEM_URL {
        public static Request checkUpdate() {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("type", 1);
            paramsMap.put("userType", 3);
            // The client version reported to the server is the fixed value 5012, not the running
            // app's version.
            paramsMap.put("clientVersion", 5012);
            Log.w("tagtestrrr", getUrl("appUpgrade/getVersion"));
            return Handler_Http.getJsonRequest(getUrl("appUpgrade/getVersion"), "检测更新", paramsMap);
        }


        public static Request getAPPByType(boolean isDoctor) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("type", 1);
            // A doctor lookup sends userType -3, and every other lookup sends 3.
            if (isDoctor) paramsMap.put("userType", -3);
            else paramsMap.put("userType", 3);
            return Handler_Http.getJsonRequest(getUrl("appUpgrade/getVersion"), "根据融云userId获取融云中某个账号的信息", paramsMap);
        }

        /**
         * 根据用户id获取融云账号的信息
         */
        public static Request getUserFromRY(String userId) {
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
            for (int i = 0; i < files.size(); i++) {
                // The key repeats the index twice: file 0 gets "file00", file 1 gets "file11",
                // file 12 gets "file1212". Every key is still unique. An empty list sends only
                // folderName and desType.
                paramsMap.put("file" + i + "" + i, files.get(i));
            }
            paramsMap.put("folderName", folderName);
            paramsMap.put("desType", 1);
            // The progress listener does nothing, so upload progress is ignored.
            return Handler_Http.getUploadRequest(UPLOAD, "文件上传", paramsMap, new ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength) {

                }
            });
        }

        public static Request sendSMS(String ryUserId, String orderId) {

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
            paramsMap.put("ryUserId", ryUserId);
            paramsMap.put("mesCode", 2);
            // A null orderId is sent as an empty string so the key is always present.
            paramsMap.put("orderId", orderId == null ? "" : orderId);
            return Handler_Http.getJsonRequest(getUrl("doctor/sendSMS"), "匿名短信", paramsMap);
        }

        public static Request bindNumber(String ryUserId) {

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
}

package com.ixrarel.user.http;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.MemberBean;
import com.norravex.http.Handler_Http;
import com.norravex.kits.BaseApp;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.UpPresInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Request builders grouped by area; each nested class extends a URL holder, and each method only
 * builds an okhttp Request from a parameter map without sending it.
 */
public class NetAdapter extends NetConfig {

    public static class PAY extends PAY_URL {
        public static Request QdAliPay(long id) {
            // Starts from the shared default map, then adds "client" and the order id; the Alipay
            // and WeChat variants differ only in the endpoint path and the request label.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("/pay/quickConsultationOrderPayByALi"), "\u5feb\u8bca\u652f\u4ed8\u5b9d\u652f\u4ed8", map);
        }

        public static Request QdWxPay(long id) {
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
            // couponType is accepted but never put into the map; getCouponListRX is the variant
            // that sends it.
            Map<String, Object> map = USER.getDefaultMap();
            // Any isUse other than -1 sends the literal 0, not the caller's value, so 0 and 1
            // produce the same request and only -1 omits the key.
            if (isUse != -1)
                map.put("isUse", 0);
            map.put("doctorId", doctorId);
            // Zero means "not given" for diseaseId and type, so a real id or type of 0 can never
            // be sent.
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
            // Same request as getCouponList except couponType is always included, even when null.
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
            Map<String, Object> map = USER.getDefaultMap();
            // loginId comes from the current user config at build time, so the request reflects
            // whoever is logged in when it is built, not when it is sent.
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("doctorId", doctorId);
            map.put("jsonData", jsonData);
            // -1 marks "no coupon"; any other value, including 0, is sent as a single id under the
            // plural key userCouponIds.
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
            Map<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/payByALi"), "\u666e\u901a\u652f\u4ed8\u5b9d\u652f\u4ed8", map);
        }

        public static Request payByWeixin(MemberBean memberBean, long id, String orderInfo, int count, int cutPrice, int serviceType){
            // Builds the auth fields by hand instead of using the default map, so anything
            // getDefaultMap adds is absent here.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserInfoConfig.instance().getId());
            map.put("token", UserInfoConfig.instance().getToken());
            map.put("langType", 0);
            map.put("diseaseDesc", memberBean.getDiseaseDesc());
            map.put("memberId", memberBean.getId());
            map.put("userType", 3);
            map.put("doctorId", id);
            Map<String, Object> jsonObject = new HashMap<>();
            // orderInfo is sent as the money value and also as the text prefix; with orderInfo
            // "30.00" and count 2 the orderInfo field becomes "30.00x2".
            jsonObject.put("money",orderInfo);
            jsonObject.put("count",count );
            // cutPrice is sent under the key orderType.
            jsonObject.put("orderType",cutPrice);
            jsonObject.put("orderInfo",orderInfo+"x"+count);
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("payType", 2);
            jsonObject.put("time", System.currentTimeMillis());
            List<Map<String, Object>> jsonArray = new ArrayList<>();
            jsonArray.add(jsonObject);
            // jsonData is serialized to a JSON string holding a one-element array, unlike the
            // builders that put the List itself into the map.
            map.put("jsonData", BaseApp.mGson.toJson(jsonArray));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/saveForwx"), "\u5fae\u4fe1\u652f\u4ed8", map);


        }

        /**
         * APP 单次支付微信
         * @return
         */
        public static Request payByWx(long id) {
            Map<String, Object> map = USER.getDefaultMap();
            map.put("client", "user");
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("pay/payByWX"), "\u666e\u901a\u5fae\u4fe1\u652f\u4ed8", map);
        }

        /**
         * Zero-price order; cutPrice is sent as "count", and memberBean must be non-null because
         * its fields are read directly.
         */
        public static Request payFreeForZero(MemberBean memberBean, long id, int serviceType, int cutPrice){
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
            // Same body shape as payByWeixin except diseaseDesc moves into the jsonData element
            // and no payType is set; it posts to orderInfo/uploadInfo.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserInfoConfig.instance().getId());
            map.put("token", UserInfoConfig.instance().getToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("doctorId", id);
            map.put("memberId", memberBean.getId());
            Map<String, Object> jsonObject = new HashMap<>();
            jsonObject.put("money",orderInfo);
            jsonObject.put("count",count );
            jsonObject.put("orderType",cutPrice);
            jsonObject.put("diseaseDesc", memberBean.getDiseaseDesc());
            jsonObject.put("orderInfo",orderInfo+"x"+count);
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("time", System.currentTimeMillis());
            List<Map<String, Object>> jsonArray = new ArrayList<>();
            jsonArray.add(jsonObject);
            map.put("jsonData", BaseApp.mGson.toJson(jsonArray));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/uploadInfo"), "\u666e\u901a\u652f\u4ed8", map);
        }
        /**
         * APP 体检订单支付宝
         * @return
         */
        public static Request physicalExamorderPaybyali(long id) {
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
            // Test-interpretation order with serviceType 6 and payType 1; "time" holds the current
            // epoch milliseconds while the time argument goes into orderInfo.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("remark", "\u68c0\u6d4b\u89e3\u8bfb\u91d1\u989d\uff1a");
            map.put("time",(System.currentTimeMillis()));
            map.put("orderInfo",time);
            map.put("count", count);
            map.put("serviceType", 6);
            map.put("doctorId",doctorId);
            map.put("memberId",memberId);
            map.put("jsonData",jsonData);
            map.put("payType", 1);
            map.put("money",sumPrice);
            // Coupon handling follows the same -1 rule as orderInfoUploadInfo.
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
            // Same fields as saveDetectForALi but with payType 2 and the WeChat endpoint; field
            // order does not matter because the map is keyed.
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
            // Takes doctorId but never sends it, and sends serviceType 5 with no payType, to the
            // same endpoint as saveDetectForWx.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("count", count);
            map.put("remark", "\u68c0\u6d4b\u89e3\u8bfb\u91d1\u989d\uff1a");
            map.put("time",(System.currentTimeMillis()));
            map.put("orderInfo",time);
            map.put("serviceType", 5);
            map.put("memberId",memberId);
            map.put("jsonData",jsonData);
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

            Gson gson = new Gson();
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("remark", "\u68c0\u6d4b\u89e3\u8bfb\u91d1\u989d\uff1a");
            // The free path fixes money at 0 and orderInfo at "0.00*1"; it uses "*" where
            // payByWeixin uses "x".
            map.put("orderInfo","0.00*1");
            map.put("serviceType", 5);
            map.put("memberId",memberId);
            map.put("money",0);
            map.put("doctorId",doctorId);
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
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("doctorId", doctorId);
            map.put("jsonData", jsonData);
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
            // Both drug-record builders send the same map to the same endpoint and differ only in
            // the request label; payType carries the channel.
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
            // Returns null when no user is logged in, so callers must check for null before
            // enqueueing.
            if(UserInfoConfig.instance().getUserInfo()==null){
                return null;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("userId",UserInfoConfig.instance().getId());
            map.put("token", UserInfoConfig.instance().getToken());
            map.put("langType", 0);
            map.put("userType",3);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/getApplyHealthHomeManager"), "\u7533\u8bf7\u6210\u5458\u6570\u636e", map);
        }


        //获取未通过的条数
        public static Request getCount() {
            if(UserInfoConfig.instance().getUserInfo()==null){
                return null;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("userId",UserInfoConfig.instance().getId());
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
            // Unlike getCount, there is no logged-out check, so this builds a request with
            // whatever id and token the config holds.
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
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("pageIndex", pageIndex);
            // A page size of 1000 is meant to fetch the whole family list in one page; pageIndex
            // still selects the page.
            map.put("pageSize", 1000);
            // The serialized string is discarded; the line has no effect on the request.
            new Gson().toJson(map);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/getList"), "\u83b7\u53d6\u5bb6\u5ead\u6210\u5458\u5217\u8868", map);
        }
        
        //获取列表信息
        public static Request getListRX(int pageIndex) {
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
            // Only the default map plus jsonData is sent; the list is passed as given and not
            // serialized here.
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
            Map<String, Object> map = USER.getDefaultMap();
            map.put("studioId", studioId);
            map.put("advisoryId", id);
            map.put("doctorId", doctorId);
            // userId and loginId come from different sources, the user config and the health-data
            // injector, and the two may differ when another member is selected.
            map.put("userId",UserInfoConfig.instance().getId());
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
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("doctorId", doctorId);
            // The doctor id is sent under both doctorId and doctor_id keys.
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
            map.put("hospitalId", UserInfoConfig.instance().getHospitalId());
            // Position 100 and terminal 3 are fixed values for the popup advertising query;
            // hospitalId comes from the current user config.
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
            Map<String, Object> map = USER.getDefaultMap();
            map.put("ryUserId", ryUserId);
            // remark is fixed at 2 when binding the RongCloud user id.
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
            // Sends three entries in a fixed order with isLeader 1, 2 and 3 for the leader, trust
            // and member doctors; all three must be non-null.
            Map<String, Object> map = USER.getDefaultMap();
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
            map.put("type",2);
            // inviteCode is always sent as an empty string on this path.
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
            // Parameter order (studioId, id, doctorId) differs from addAttention (id, studioId,
            // doctorId); callers must match each signature.
            Map<String, Object> map = USER.getDefaultMap();
            map.put("doctorId", doctorId);
            map.put("advisoryId", id);
            map.put("studioId", studioId);
            map.put("userId",UserInfoConfig.instance().getId());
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
            Map<String, Object> map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("pageIndex", pageIndex);
            // pageSize 10 is sent together with a fixed pageStart of 20, independent of pageIndex.
            map.put("pageSize", 10);
            map.put("type", 1);
            map.put("pageStart", 20);
            Log.e("communityList", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("community/list"), "\u68c0\u6d4b\u89e3\u8bfb\u5217\u8868", map);
        }
    }
}

package com.ixrarel.user.http;

import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.norravex.http.Handler_Http;
import com.norravex.kits.utils.ReadMapUtils;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.bean.MemberInfoDtoBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.health.testfragment.bean.BloodPressureBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodSugarBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.hwhealth.HwHealthBaseBean;
import com.ixrarel.user.utils.lx.EmptyUtils;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * Builds the OkHttp requests for the user app's data endpoints. Each method fills a parameter map
 * and passes it to Handler_Http.getJsonRequest with a URL from NetConfig.getUrl and a label.
 */
public class NetAdapter extends NetConfig {

    /**
     * 数据接口
     */
    public static class DATA extends NetConfig.DATA_URL {
        /**
         * 首页数据
         */
        public static Request showIndex() {
            // Home page request. Both "userId" and "id" carry the current user's id, and the token
            // is added by hand instead of coming from the default map.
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

            HashMap<String, Object> param = new HashMap<>();
            param.put("userId", UserInfoConfig.instance().getId());
            param.put("id", id);
            param.put("token",UserInfoConfig.instance().getToken());
            param.put("langType", 0);
            param.put("userType", 3);
            param.put("doctorId",doctorId);

            // the token is left out of the log
            HashMap<String, Object> logParam = new HashMap<>(param);
            logParam.remove("token");
            Log.w("tagtestccc",new Gson().toJson(logParam));


            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/setCurrentOrder"),"setCurrentOrder",param);
        }
        /**
         * 设置订单当前成员
         * @return
         */
        public static Request setOrderCurrentMember(String id, String memberId) {
                // This map is sent with both "langType" (from the default map, if it is there) and
                // "language" = 0. Treat them as two separate keys.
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

            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            param.put("headImageUrl", familyBean.headImageUrl);
            param.put("id", familyBean.id);
            // Every space is stripped from the name, so "Li Ming" is sent as "LiMing". A null name
            // is sent as an empty string rather than null.
            param.put("name", familyBean.name!=null ?familyBean.name.replace(" ",""):"");
            param.put("age", familyBean.age);
            param.put("sex", familyBean.sex);
            param.put("idCard",familyBean.idCard);
            // A weight of 0 means "not entered", so the key is left out and the server keeps its
            // stored value. The same rule applies to height below.
            if (familyBean.weight!=0){
                param.put("weight", familyBean.weight);
            }
            if (familyBean.height!=0){
                param.put("height", familyBean.height);
            }
            param.put("address",familyBean.address);
            // Waistline and hips are always sent, even when they are 0, unlike weight and height.
            param.put("waistline", familyBean.waistline);
            param.put("hips",familyBean.hips);
            param.put("phone", familyBean.phone);
            param.put("diabetesHistory",familyBean.diabetesHistory);
            param.put("medicalInsuranceCard",familyBean.medicalInsuranceCard);
            param.put("memberInfoDto",memberInfoDtoBean);
            // The doctorId argument wins over the bean's own doctorId. If both are empty, no
            // "doctorId" key is sent at all.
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

            param.put("state", isRegist);
            param.put("name", searchContent);
            // Page size is fixed at 10. pageIndex is passed through as given.
            param.put("pageSize", 10);
            param.put("pageIndex", pageIndex);
            ReadMapUtils.readMap(param);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospital/getFindHospital"), "搜索医院", param);
        }

        public static Request searchHospital2(int isRegist, String searchContent) {
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();

            param.put("state", isRegist);
            param.put("name", searchContent);
            // Asks for page 0 with up to 1000 rows, which in effect loads the whole list in one
            // call.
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
            // Each measurement entry becomes a top-level key. Entries are put after the default
            // map, so a list key with the same name as a default key replaces it. The fixed fields
            // put afterwards (memberId, time, source and so on) replace any list entry with the
            // same key. Two entries with the same key keep only the later one.
            for (int i = 0; i < list.size(); i++) {
                param.put(list.get(i).getKey(), list.get(i).getValue());
            }
            param.put("memberId", memberId);
            param.put("time", time);
            param.put("source", source);
            param.put("serviceType",serviceType);
            // uploadType is nullable. It is only sent when EmptyUtils does not treat it as empty.
            if (!EmptyUtils.isEmpty(uploadType)){
                param.put("uploadType",uploadType);
            }


            param.put("type",type);

            if (!EmptyUtils.isEmpty(deviceSn)) {
                // Line feeds inside the device serial number are removed before sending. For
                // example, "SN123\n" becomes "SN123".
                param.put("deviceSn", deviceSn.replace("\n", ""));//设备sn号
            }

            // A factory id of 0 means none was chosen, so the key is left out.
            if (testStripFactoryId!=0){
                param.put("testStripFactoryId", testStripFactoryId);//厂商id
            }

            if (!TextUtils.isEmpty(codeId)){
                param.put("codeId", codeId);
            }
            // newGoods mirrors the global UserApp.isNew flag as 1 or 0. It is always present.
            if (UserApp.isNew) {
                param.put("newGoods", 1);
            }else {
                param.put("newGoods", 0);
            }
            // sampleName is always the fixed value "全血", whatever the caller passes.
            param.put("sampleName", "全血");
            Log.e("血酮尿酸总但参数",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("SugarUrineChol/uploadInfo"), "保存血糖", param);
        }

        public static Request receivingGift(int id,String receiver,String address,String phone,String remark){
            HashMap param = (HashMap) USER.getDefaultMap();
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
            // Flattens the list the same way as saveAllSugar. source, memberId and time put
            // afterwards override list keys with the same names.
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
            for (int i = 0; i < list.size(); i++) {
                param.put(list.get(i).getKey(), list.get(i).getValue());
            }
            // The server receives the readings twice: as flattened top-level keys, and as the
            // whole list serialised to one JSON string under "intelligentResult".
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
            // "userId" is set explicitly on top of the default map, so any value the default map
            // holds under that key is replaced.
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
            // Goes to the same endpoint as redPackageQrCode, but identifies the device by userCode
            // instead of configId.
            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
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
            param.put("doctorId", doctorId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/scanQRCode"), "患者扫描医生", param);
        }
        /**
         * 保存血压
         */
        public static Request saveBloodPressure(List<BloodPressureBean> jsonData, long memberId, int source, long time) {
            HashMap<String, Object> param = (HashMap)USER.getDefaultMap();
            // jsonData is put as the list object itself, not a pre-serialised string.
            // prescriptionRequest, by contrast, takes jsonData already as a String.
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
            // The ecgData int and intelligentResult string are put after the list, so they
            // override list entries with those keys.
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
            param.put("loginId", UserInfoConfig.instance().getId());
            // Paid interpretation doctors use serviceType 6. The free list uses 5, and that number
            // is the only thing telling the two lists apart besides the URL.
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
            params.put("physicalExaminationId", physicalExaminationId);
            params.put("memberId", familyBean.id);
            params.put("serviceType", 16);
            params.put("client", "user");
            params.put("reserveDate", reserveDate);
            // Area and detail are joined with no separator. For example, area "XX区" and detail
            // "1号楼" give "XX区1号楼".
            params.put("address", address.area+address.detail);
            params.put("receiver", address.name);
            params.put("phone", address.telePhone);
            // The timestamp is the device clock at the moment the request is built, not the
            // reservation date.
            params.put("time", System.currentTimeMillis());
            params.put("hospitalBranchId", hospitalBranchId);
            params.put("orderItemIds",orderItemIds);
            // A pushDoctorId of 0 means no referring doctor, so the key is omitted.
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
            // A page size of 9999 on page 0 is used to fetch every doctor in one response.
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

            // A hospitalId of 0 means "any hospital", so the filter key is left out.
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
            param.put("doctorId",doctorId);
            param.put("memberId",memberId);
            param.put("orderId",orderId);
            param.put("jsonData",jsonData);
            param.put("requestType",1);
            // requestId is only added when UserInfoConfig.instance() returns non-null. Otherwise
            // the request goes out without it.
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
            param.put("loginId", UserInfoConfig.instance().getId());
            param.put("pageSize", 10);
            param.put("pageIndex", pageIndex);
            param.put("hospitalId", hospitalId);
            param.put("departmentId", departmentId);
            param.put("doctorTitleId", doctorTitleId);

            param.put("searchCondition",searchCondition);
            // serviceType 5 marks the free interpretation doctor list. See the paid variant, which
            // uses 6.
            param.put("serviceType",5);
            Log.e("selectFreeDoctorList",new Gson().toJson(param));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/selectFreeDoctorList"), "免费解读医生", param);
        }
        /**
         *搜索解读医生，按是否免费分别查询
         * @return
         */
        public static Request selectUnscrambleDoctorList(String searchCondition, int pageIndex, long hospitalId, long departmentId, long doctorTitleId,boolean isFree) {
           // Chooses between the free and paid doctor queries. Both take the same filters and
           // differ in URL and serviceType.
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
            HashMap<String, Object> params =(HashMap<String, Object>) USER.getDefaultMap();
            params.put("loginId", UserInfoConfig.instance().getId());
            // "hospitalId" is added as a key with a null value. Whether it reaches the server
            // depends on how the map is serialised.
            params.put("hospitalId", null);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("advertising/selectDetailByHospitalId"), "selectDetailByHospitalId", params);
        }
        /**
         *查询资讯类型列表
         * @return
         */
        public static Request selectPageAll(int type) {

            HashMap<String, Object> param = (HashMap) USER.getDefaultMap();
            param.put("type",type);
            // No pageIndex is set here. Only pageSize 1000 is given, so any pageIndex comes from
            // the default map, if it holds one.
            param.put("pageSize", 1000);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("informationType/selectPageAll"), "selectPageAll", param);
        }

    }

}

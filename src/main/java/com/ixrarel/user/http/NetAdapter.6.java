package com.ixrarel.user.http;

import android.util.Log;
import com.google.gson.Gson;
import com.norravex.entity.HotRandPacEntity;
import com.norravex.http.Handler_Http;
import com.norravex.kits.utils.ReadMapUtils;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.yuki.library.timeselector.utils.TextUtil;
import java.util.HashMap;

import okhttp3.Request;

public class NetAdapter extends NetConfig {

    /**
     * Each method builds a parameter map and returns a JSON Request for one endpoint. Methods that
     * start from USER.getDefaultMap() carry the shared default fields; the ones that start from an
     * empty map carry only the keys they add themselves.
     */
    public static class DATA extends DATA_URL {
        /**
         * 查询医院分院列表
         */
        public static Request getHospitalBranchPage(long hospitalId){
            // A single page of up to 1000 entries is asked for, starting at page index 0, so the
            // branches arrive in one response. Any branches beyond 1000 are not fetched.
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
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

            // This map is built by hand instead of from USER.getDefaultMap(), so only the four
            // keys put below identify the caller. Code that relies on fields the default map adds
            // elsewhere will not get them here.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);

            paramsMap.put("hospitalId", hospitalId);
            paramsMap.put("departmentId", departmentId);
            paramsMap.put("doctorTitleId", doctorTitleId);
            paramsMap.put("isExpert", isExpert);

            // ReadMapUtils.readMap runs after every key is in place, so it sees the full set of
            // parameters about to be sent.
            ReadMapUtils.readMap(paramsMap);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getDoctorSearchCondition"),"获取医院科室列表-用于select选择", paramsMap);


        }

        /**
         * 获取医院列表Hdp
         */
        public static Request getHospitalForSelect(int pageSize,int pageIndex,String city_name){

            // No user id or token is added here, because the map starts empty rather than from
            // USER.getDefaultMap(). Only paging, show_status and the optional city reach the
            // server.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("pageSize", pageSize);
            paramsMap.put("pageIndex", pageIndex);

            // show_status is always fixed at 2 for this list, whatever the caller passes in.
            paramsMap.put("show_status", 2);
            // Blank or null city_name, or any name not containing 全国, is sent as given; a name
            // containing 全国 leaves the key out, so the list is not narrowed to one city. An empty
            // or null value is still put into the map, because the first test lets it through.
            if (TextUtil.isEmpty(city_name) || !city_name.contains("全国")) {
                paramsMap.put("city_name", city_name);
            }
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospital/getHospitalForSelect"),"获取医院列表-用于select选择", paramsMap);
        }

        public static Request getHospitalLevel() {
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalLevel/getHospitalLevel"),"医院等级查询",paramsMap);

        }

        /**
         * Paging comes from the caller. departmentId works as an optional filter, as checked
         * below.
         */
        public static Request getHospitalPackageList(long hospitalId, int pageSize, int pageIndex, long departmentId) {
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",pageSize);
            paramsMap.put("client","user");
            paramsMap.put("hospitalId",hospitalId);
            // Zero means no department filter: the key is then left out entirely instead of being
            // sent as 0.
            if (departmentId!=0){
                paramsMap.put("departmentId",departmentId);
            }
            Log.w("tagtesthhh",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkg/getHospitalPackageList"),"查询服务包列表-随访",paramsMap);
        }

        /**
         * Paging and hospital come from the caller. client is fixed to "user".
         */
        public static Request getHospitalServiceDoctorList(long hospitalId, int pageIndex, int pageSize) {
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",pageSize);
            paramsMap.put("client","user");
            paramsMap.put("hospitalId",hospitalId);
            Log.w("httpcon",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationDoctor/getHospitalServiceDoctorList"),"查询医院服务医生列表",paramsMap);
        }

        public static Request getHotDepartmentByServiceType(int serviceType){
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("serviceType",serviceType);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("department/getHotDepartmentByServiceType"),"获取热门科室",paramsMap);

        }
        public static Request getHotDepartmentList(){
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("department/getHotDepartmentList"),"获取热门科室",paramsMap);

        }

        /**
         * 热门病种
         */

        public static Request getHotDiseaseList(){
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hotDisease/getHotDiseaseList"),"获取热门病种",paramsMap);
        }
        /**
         * 热门专家
         */
        public static Request getHotExpert(Long departmentId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("departmentId", departmentId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getHotExpert"),"查询热门专家",paramsMap);
        }
        /**
         * 热门专家
         */
        public static Request getHotExpertHospital(Long departmentId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("departmentId", departmentId);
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
            paramsMap.put("memberId", id);
            paramsMap.put("searchCondition", "huawei");

            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthData/getLastTime"),"上传华为穿戴的上次时间", paramsMap);
        }

        /**
         * Coordinates and companyId are passed as strings, exactly as the caller gives them.
         */
        public static Request getINTheList(String companyId, String latitude, String longitude) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("companyId", companyId);
            paramsMap.put("latitude", latitude);
            paramsMap.put("longitude", longitude);
            // pageSize goes as the string "20" rather than a number, unlike the other list calls,
            // so the JSON carries a string.
            paramsMap.put("pageSize", "20");

            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/getNearCompanyHospital"),"详情查询（附近网点）", paramsMap);
        }

        /**
         * Page size is fixed at 10 for every page of interrogation records.
         */
        public static Request getInterrogationRecord(int pageIndex, long memberId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",10);
            paramsMap.put("memberId",memberId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderUseRecord/getInterrogationRecord"),"问诊记录",paramsMap);
        }

        public static Request getJkfxcOrderDetail(long id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("id",id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheckOrder/getOrderDetail"),"健康风险查订单详情",paramsMap);
        }

        /**
         * Page size is fixed at 10. The type argument is passed through as a string under the key
         * "type".
         */
        public static Request getJkfxcOrderList(int orderStatus, String ty, int pageIndex) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("orderStatus",orderStatus);
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",10);
            paramsMap.put("type",ty);
            Log.e("健康风险订单参数",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheckOrder/getOrderList"),"健康风险查订单列表",paramsMap);
        }

        public static Request getJkfxcOrderRecord(long healthCheckPackageOrderId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("healthCheckPackageOrderId",healthCheckPackageOrderId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheckOrder/getDetectRecord"),"风险筛查使用记录",paramsMap);
        }

        public static Request getMAALL() {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            Log.e("jsonData","码表参数："+paramsMap);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("detectionIndexReference/getAllFieldCNName"),"解读",paramsMap);
        }

        public static Request getMANOVERSEND() {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            Log.e("jsonData","getPageApp参数："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/data/send-mark"),"用户发送数据后，标记该用户已经发送过数据了",paramsMap);
        }

        public static Request getMONITORINGLIST() {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            Log.e("jsonData","getPageApp胎心监测业务参数："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/selectRemoteMonitoringList"),"解读",paramsMap);
        }

        public static Request getMONITORINGRECORDDETAILS(int Id ) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("id",Id);

            Log.e("jsonData","getPageApp胎心监测记录详情参数："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/getRateDataById"),"解读",paramsMap);
        }

        /**
         * Page size is fixed at 10. orderId narrows the records to a single order.
         */
        public static Request getMRECORD(int pageIndex ,int orderId ) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("orderId",orderId);
            paramsMap.put("pageSize",10);
            paramsMap.put("pageIndex",pageIndex);

            Log.e("jsonData","getPageApp胎心监测记录参数："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/selectRateDataList"),"解读",paramsMap);
        }

        public static Request getMemberByPhone(String phone) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("phone", phone);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/getMemberByPhone"),"根据电话号码获取患者信息", paramsMap);
        }

        public static Request getMemberDetail(long memberId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("memberId", memberId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/getMemberDetail"),"查询患者详情", paramsMap);
        }

        /**
         * Paging is fixed at 10 per page. loginId is taken from the stored user, not from an
         * argument.
         */
        public static Request getMyOrder(int pageIndex,int serviceType, String startTime, String endTime){
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageSize",10);
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("serviceType",serviceType);
            paramsMap.put("loginId", UserInfoConfig.instance().getId());
            // Empty strings mean the time bound is omitted. A null startTime or endTime throws a
            // NullPointerException here, because equals is called on the argument.
            if (!startTime.equals("")){
                paramsMap.put("startTime", startTime);
            }
            if (!endTime.equals("")){
                paramsMap.put("endTime", endTime);
            }
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/getPageAPP"),"检测解读列表",paramsMap);
        }

        public static Request getNearPharmacyList(){
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            Log.w("tagtestlll", new Gson().toJson(paramsMap));

            return Handler_Http.getJsonRequest(NetConfig.getUrl("cooperationPharmacy/getNearPharmacyList"),"查询药店列表", paramsMap);
        }
        public static Request getNearbyHospital(){
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospital/getNearbyHospital"),"getOneConsultationList",paramsMap);

        }

        /**
         * 医生
         */
        public static Request getNewDetail(long id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("loginId", UserInfoConfig.instance().getId());
            paramsMap.put("doctorId", id);

            Log.e("jsonData getNewDetail  ", new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getNewDetail"),"医生详情", paramsMap);
        }

        public static Request getORDERDETAILS(int id ) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("orderId",id);

            Log.e("jsonData","getPageApp胎心订单参数："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/getOrderInfoByOrderId"),"解读",paramsMap);
        }

        public static Request getOVERREAD(int rateDataId) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("rateDataId",rateDataId);

            Log.e("jsonData","getPageApp胎心已解讀报告："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/selectReadRateDataDetail"),"解读",paramsMap);
        }

        public static Request getOneConsultationDetail(long id){
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("doctorId",id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getOneConsultationDetail"),"取消关注",paramsMap);

        }
        /**
         * Each filter id is always sent, even when it is 0; unlike getHospitalPackageList, zero is
         * not dropped. Pages are 10 items each.
         */
        public static Request getOneConsultationList(String searchCondition, int pageIndex,
                                                     long hospitalId,long decartId,long doctorTitleId){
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
        /**
         * Each id is sent even when it is 0. loginId comes from the stored user.
         */
        public static Request getOneConsultationListCondition(long hospitalId,
                                                              long departmentId,long doctorTitleId){
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("loginId",UserInfoConfig.instance().getId());
            paramsMap.put("hospitalId",hospitalId);
            paramsMap.put("departmentId",departmentId);
            paramsMap.put("doctorTitleId",doctorTitleId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getOneConsultationListCondition"),"getOneConsultationList",paramsMap);
        }

        /**
         * serviceType is sent under the key "type". id is sent as hospitalPackageOrderId.
         */
        public static Request getOrderAppreciationList(long id, int serviceType) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("hospitalPackageOrderId", id);
            paramsMap.put("type",serviceType);
            Log.w("jsonDate",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/getOrderAppreciationList"),"查询随访订单可用的增值服务列表",paramsMap);
        }

        /**
         * The order id is sent as a string under the key "id".
         */
        public static Request getOrderDetail(String orderId){
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("id", orderId);
            Log.d("httpconccccccc",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("orderInfo/getOrderDetail"),"查询订单详情",paramsMap);
        }

        /**
         * Only loginId and token are sent. The map does not start from USER.getDefaultMap(), so no
         * other default fields are included.
         */
        public static Request getOrderNum(){
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginId", UserInfoConfig.instance().getId());
            paramsMap.put("token", UserInfoConfig.instance().getToken());

            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/getUserOrderNum"),"首页数据",paramsMap);
        }

        /**
         * Page size is fixed at 10. The id argument is sent as memberId.
         */
        public static Request getPageAPPForDoctor(int pageIndex , long id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",10);
            paramsMap.put("memberId",id);

            Log.e("getAllReportList",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("imageReport/getPageAPPForDoctor"),"getPageAPPForDoctor",paramsMap);
        }

        /**
         * Page size is fixed at 10. loginId comes from the stored user.
         */
        public static Request getPageApp(int pageIndex) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("loginId", UserInfoConfig.instance().getId());
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",10);
            Log.e("jsonData","getPageApp："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("detectionPrescription/getPageApp"),"药品处方",paramsMap);
        }

        public static Request getPhysicalExaminationDetail(long id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("id",id);
            paramsMap.put("client","user");
            Log.w("httpcon",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalExamOrder/getPhysicalExaminationDetail"),"体检订单详情(App使用)",paramsMap);
        }

        /**
         * status is sent as orderStatus, and client is fixed to "user".
         */
        public static Request getPhysicalExaminationPage(final int status,final int pageIndex,int pageSize) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",pageSize);
            paramsMap.put("client","user");
            paramsMap.put("orderStatus",status);
            Log.w("httpconPExaminationPage",new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("physicalExamOrder/getPhysicalExaminationPage"),"体检订单列表查询(App使用)",paramsMap);
        }

        /**
         * loginId comes from the stored user, and the id argument selects the prescription.
         */
        public static Request getPrescriptionDetail(int id) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("loginId", UserInfoConfig.instance().getId());

            paramsMap.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("prescription/getPrescriptionDetail"),"getPrescriptionDetail",paramsMap);
        }

        /**
         * Same parameter set as getQuickConsultationList, but sent to the doctor-list endpoint.
         */
        public static Request getQuickConsultationDoctorList(long hospitalId, int pageSize, int pageIndex) {
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",pageSize);
            paramsMap.put("hospitalId",hospitalId);
            paramsMap.put("client","user");
            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultationDoctor/getQuickConsultationDoctorList"),"快诊服务医生列表查询",paramsMap);

        }

        /**
         * Same parameter set as getQuickConsultationDoctorList, but sent to the consultation-list
         * endpoint.
         */
        public static Request getQuickConsultationList(long hospitalId, int pageSize, int pageIndex) {
            HashMap<String,Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("pageIndex",pageIndex);
            paramsMap.put("pageSize",pageSize);
            paramsMap.put("hospitalId",hospitalId);
            paramsMap.put("client","user");
            return Handler_Http.getJsonRequest(NetConfig.getUrl("quickConsultation/getPageApp"),"快诊服务列表",paramsMap);
        }



        /**
         * Page size is fixed at 10. status is passed through unchanged as the filter value.
         */
        public static Request getREADRATELIST(int status , int pageIndex) {
            HashMap<String, Object> paramsMap = USER.getDefaultMap();
            paramsMap.put("status",status);
            paramsMap.put("pageIndex" , pageIndex);
            paramsMap.put("pageSize",10);

            Log.e("jsonData","getPageApp解读报告列表："+new Gson().toJson(paramsMap));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/selectReadRateDataList"),"解读",paramsMap);
        }

        /**
         * item must not be null. The studio id is sent under the key "id", type is fixed at 2, and
         * inviteCode is always the empty string.
         */
        public static Request getRandomDoctors(HotRandPacEntity item) {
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
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("langType", 0);
            paramsMap.put("userType", 3);
            paramsMap.put("doctorTitleType", 0);
            paramsMap.put("queryType", 2);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getPageAPP"),"获取医生列表", paramsMap);
        }
    }
}

package com.ixrarel.user.http;
import android.util.Log;
import com.google.gson.Gson;
import com.norravex.http.Handler_Http;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.yuki.library.timeselector.utils.TextUtil;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * Builds the okhttp Request objects for the user app's endpoints; every method only assembles a
 * parameter map and hands it to Handler_Http.getJsonRequest together with a path resolved through
 * NetConfig.getUrl and a label string.
 */
public class NetAdapter extends NetConfig {

    /**
     * Each method here takes a fresh map from USER.getDefaultMap and adds its own keys on top, so
     * a key put here replaces any default of the same name.
     */
    public static class DATA extends DATA_URL {
        /**
         * 通过病种匹配当前机构的专家和服务包
         */
        public static Request getDoctorsAndServp(long localDiseaseId, long hospitalId, long doctorId, long servicePackageId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("diseaseId", localDiseaseId);
            map.put("hospitalId", hospitalId);
            map.put("doctorId", doctorId);
            map.put("id", servicePackageId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getDoctorsAndServp"),
                    "getDoctorsAndServp", map);
        }

        public static Request getDoctorStudioByDisease(String doctorTeamId, String diseaseId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The doctorTeamId argument is sent under the doctorId key.
            map.put("doctorId", doctorTeamId);
            map.put("diseaseId", diseaseId);
            // Always asks for the first page of 30; callers cannot page this list.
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
            // Unlike the other methods this starts from an empty HashMap, so none of the
            // USER.getDefaultMap entries are sent with this request.
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageSize", pageSize);
            map.put("pageIndex", page);
            map.put("langType", 0);
            map.put("userType", 3);
            // Zero is treated as "no filter" for department and hospital: the key is left out
            // entirely rather than sent as 0.
            if (doctorDepartmentId != 0)
                map.put("departmentId", doctorDepartmentId);
            if (hospitalId != 0)
                map.put("hospitalId", hospitalId);
            // The area is sent when the name is empty or does not contain "全国"; a name containing
            // "全国" leaves areaName out. An empty or null name still gets put, so the key is
            // present with that value.
            if (TextUtil.isEmpty(localDistrictName) || !localDistrictName.contains("全国"))
                map.put("areaName", localDistrictName);
            // doctorTitle is always sent, including 0, unlike the department and hospital filters
            // above.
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
            // loginId is read from UserInfoConfig at the moment the request is built, so it
            // reflects whoever is signed in then.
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
            // The localDiseaseId argument is sent as the goods id; the same holds in
            // getGoodsDetail.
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
            map.put("id", localDiseaseId);
            Log.e("getGoodsDetail", "getGoodsDetail  " + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods/getGoodsDetail"),
                    "查询商品详情", map);
        }

        /**
         * 查询推荐医生/老模块
         */
        public static Request getFeaturedDoctor(long hospitalId, long provinceId, long cityId, long districtId, String entityIds, int newIndex) {
            // The keys and arguments are crossed: provinceId carries hospitalId, hospitalId
            // carries provinceId, departmentId carries cityId and doctorTitleId carries
            // districtId, so a caller's values land under the keys shown here, not under their
            // parameter names.
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("provinceId", hospitalId);
            map.put("hospitalId", provinceId);
            map.put("departmentId", cityId);
            map.put("doctorTitleId", districtId);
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
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getRandomWellChosenDoctors"),
                    "获取首页医生", map);
        }

        /**
         * 获取关注医生列表
         */
        public static Request getFocusList(int currentNum) {
            HashMap<String, Object> map = USER.getDefaultMap();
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
            return Handler_Http.getJsonRequest(NetConfig.getUrl("featureConfig/getFeaturesConfig"),
                    "功能模块显示查询", map);
        }

        //健康头条有标签的列表
        public static Request getHealthNews(int tag, int pageIndex, int pageSize, Long informationTypeId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("type", tag);
            // This variant sends the page number under "page", while getHealthNewsList sends it
            // under "pageIndex" to the same endpoint.
            map.put("page", pageIndex);
            map.put("pageSize", pageSize);
            // informationTypeId is a boxed Long, so it may be null; the null value is put into the
            // map as is.
            map.put("informationTypeId", informationTypeId);//健康头条分类
            Log.e("getHealthNews", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("advisory/getHealthPage"),
                    "首页数据", map);
        }

        //健康头条有标签的列表
        public static Request getHealthNewsList(int tag, int pageIndex, int pageSize, Long informationTypeId) {
            HashMap<String, Object> map = USER.getDefaultMap();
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
            // The client key is set to "user" for the physical-exam order, scheduling and
            // face-consultation endpoints.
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
            map.put("qcDoctorId", doctorId);
            // A zero serviceItem leaves hospitalBranchId out of the request.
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
            map.put("sourceOrderId", sourceOrderId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("faceConsultation/getFaceConsultationList"),
                    "面诊记录查询", map);
        }

        //心电监测产品列表
        public static Request getECGProductList(int id, int page) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("id", id);
            map.put("pageSize", 10);
            map.put("pageIndex", page);
            Log.e("jsonData", "心电监测产品列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ecgClient/selectEcgProductList"), "解读", map);
        }

        //查询商品详情
        public static Request getECGDeatils(int goodsID) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("id", goodsID);
            Log.e("jsonData", "心电监测详情参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("remoteManage/getRemoteEcgProductById"), "解读", map);
        }

        //查询订单
        public static Request getECGOrderList(int status, int pageIndex) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("status", status);
            map.put("pageSize", 10);
            map.put("pageIndex", pageIndex);
            Log.e("jsonData", "g用户查看自己的心电订单列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ecgClient/selectEcgOrder"), "解读", map);
        }

        //远程监测列表查询
        public static Request getFARLIST() {
            HashMap<String, Object> map = USER.getDefaultMap();
            Log.e("jsonData", "查询远程监测列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ecgClient/remoteMonitoringList"), "解读", map);
        }

        //心电监测创建订单
        public static Request getECGCreateOrder(int userId, int remoteEcgSkuId, int memberId, int payType) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The userId argument is sent under the id key; the same happens in the four-high
            // calls below that put a user id into id.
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
            map.put("id", id);
            map.put("memberId", memberId);
            map.put("payType", payType);
            Log.e("jsonData", "四高创建订单参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/creatFourHighOrder"), "解读", map);
        }

        //四高获取解读结果
        public static Request getFOURHIGHRESULT(int userID, int type) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("id", userID);
            map.put("type", type);
            Log.e("jsonData", "四高解读结果参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/monitoringResult"), "解读", map);
        }

        //解读中
        public static Request getFOURHIGHWAIT(int id) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("id", id);
            Log.e("jsonData", "四高待解读参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectNoReadInfo"), "解读", map);
        }

        //解读完成查询
        public static Request getFOURHIGHOVER(int type) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The parameter is named type but is sent as id.
            map.put("id", type);
            Log.e("jsonData", "四高已经解读参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectReadInfo"), "解读", map);
        }

        //删除数据
        public static Request getFOURHIGHDELETE(int userId, int id, int status) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("id", userId);
            map.put("orderId", id);
            map.put("type", status);
            Log.e("jsonData", "四高删除数据参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/deleteMonitoringData"), "解读", map);
        }

        //四高产品详情
        public static Request getFOURHIGHDETAILS(int id) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("id", id);
            Log.e("jsonData", "四高详情参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("remoteManage/getRemoteFourHighProductById"), "解读", map);
        }

        //四高订单详情
        public static Request getFOURHIGHORDERDETAILS(int id) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("id", id);
            Log.e("jsonData", "四高订单详情参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectFourHighOrderInfo"), "解读", map);
        }

        //四高产品列表
        public static Request getFOURHIGHPRODUCTLIST(int storeId, int productId, int type) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // storeId goes to id, productId to business, and the type argument is the page index;
            // page size is fixed at 10.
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
            map.put("status", status);
            map.put("pageSize", 10);
            // The type argument is used as the page index.
            map.put("pageIndex", type);
            Log.e("jsonData", "四高订单列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectFourHighOrder"), "解读", map);
        }

        //四高监测记录
        public static Request getFOURHIGHRECORD(int userID, int page) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("id", userID);
            map.put("pageSize", 25);
            map.put("pageIndex", page);
            Log.e("jsonData", "四高监测记录参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fourHigh/selectMonitoringRecords"), "解读", map);
        }

        //胎心产品详情
        public static Request getGOODSDETAILS(int productId) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("heartRateId", productId);
            Log.e("jsonData", "getPageApp胎心产品详情参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRate/getFetalHeartRateServiceInfo"), "解读", map);
        }

        //胎心产品列表
        public static Request getHOSPITALB(int userID, int orderId, int goodsId) {
            // userID is sent as id, orderId as business and goodsId as the page index, with a
            // fixed page size of 10.
            HashMap<String, Object> map = USER.getDefaultMap();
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
            // The userID argument is sent as the order status filter.
            map.put("status", userID);
            map.put("pageSize", 10);
            map.put("pageIndex", page);
            Log.e("jsonData", "getPageApp胎心订单列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/selectHeartRateOrderList"), "解读", map);
        }

        /**
         * Takes no arguments; only the default map is sent.
         */
        public static Request getHAVE200TIME() {
            HashMap<String, Object> map = USER.getDefaultMap();
            Log.e("jsonData", "getPageApp参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/data-count/time/arrived"), "满200时间", map);
        }

        public static Request getHAVE200OVER(int id) {
            HashMap<String, Object> map = USER.getDefaultMap();
            // The int argument is sent as dataCount.
            map.put("dataCount", id);
            Log.e("jsonData", "获取用户上传200条数据时的时间参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/paper-choose/tell"), "满200时间完成", map);
        }

        //胎心设备SN
        public static Request getHEARTSN(int fetalHeartRateId, String snNum) {
            HashMap<String, Object> map = USER.getDefaultMap();
            map.put("fetalHeartRateId", fetalHeartRateId);
            map.put("snNum", snNum);
            Log.e("jsonData", "getPageApp胎心SN参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("heartRateDataRecord/monitorSN"), "解读", map);
        }

        //上报用户使用的设备SN
        public static Request getHAVE200TEN(String editText) {
            HashMap<String, Object> map = USER.getDefaultMap();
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
            map.put("orderStatus", orderStatus);
            // Fixed page size of 50 with no pageIndex key, so only what the server returns by
            // default for the first page is requested.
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
            // Both time bounds are put even when null or empty, unlike getDetectDataByDeviceIdS
            // which omits them.
            map.put("endTime", endTime);
            map.put("startTime", startTime);
            map.put("pageSize", 1000);
            if (pageIndex != 0)
                map.put("source", pageIndex);
            map.put("pageIndex", pageNum);
            // visitCardId is always 0 here.
            map.put("visitCardId", 0);
            map.put("memberId", memberId);
            // The list is put as is, so a null or empty list is sent that way.
            map.put("deviceIds", deviceIds);
            // heartBeat is sent as time only when non-zero; zero means no time filter.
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
            // Null and empty time strings are left out of the request instead of being sent.
            if (endTime != null && !endTime.equals("")) {
                map.put("endTime", endTime);
            }
            if (startTime != null && !startTime.equals("")) {
                map.put("startTime", startTime);
            }
            map.put("pageSize", 1);
            map.put("pageIndex", pageNum);
            // As above, a non-zero pageIndex argument is sent as source, not as the page.
            if (pageIndex != 0) {
                map.put("source", pageIndex);
            }

            map.put("visitCardId", 0);
            map.put("memberId", memberId);
            map.put("deviceIds", deviceIds);
            Log.e("监测结果参数", new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("detect/getDetectDataByDeviceIds"), "getDetectDataByDeviceIds", map);
        }


    }
}

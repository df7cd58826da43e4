package com.ixrarel.user.http;

import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.norravex.http.Handler_Http;
import com.ixrarel.user.bean.quickdiagnosis.QdSchedulingBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.Hhc100DoctorBean;
import com.yuki.library.timeselector.utils.TextUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class NetAdapter extends NetConfig{

    public static class DATA extends NetConfig.DATA_URL {

        public static Request getDECIDEDNUM(String deviceSn, int memberId) {
            // Starts from USER.getDefaultMap(), so the request also carries whatever common fields
            // that map holds; the keys put here are added to it.
            HashMap map = USER.getDefaultMap();
            map.put("deviceSn", deviceSn);
            map.put("memberId", memberId);
            Log.e("通过设备序列号和memberId查询","通过设备序列号和memberId查询参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/member/data-detect"), "通过设备序列号和memberId查询", map);
        }
        public static Request getDEVICESN(String sn) {
            HashMap map = USER.getDefaultMap();
            // goodsTypeId is fixed at 28 for this lookup; originalSn is the scanned serial.
            map.put("goodsTypeId", 28);
            map.put("originalSn", sn);
            Log.e("jsonData","getPageApp序列号参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-type/device/activity"), "解读", map);
        }

        public static Request getADVERTISINGSPACE(int port, int positionType, String hospitalId) {
            HashMap map = USER.getDefaultMap();
            map.put("port", port);
            map.put("positionType", positionType);
            map.put("hospitalId", hospitalId);
            Log.e("jsonData","广告位参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("advertisementManager/clientSearchAdvertisement"), "解读", map);
        }

        public static Request getBACKORDER(String sn) {
            HashMap map = USER.getDefaultMap();
            map.put("orderId",sn);
            Log.e("jsonData","getPageApp退款订单：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/heartRateRefund"), "解读", map);
        }

        public static Request getCREATEORDER(int dataCount, List<Integer> paperTypes) {
            HashMap map = USER.getDefaultMap();
            map.put("dataCount", dataCount);
            // paperTypes is serialized as a JSON array; a null list is passed to the map as null.
            map.put("paperTypes", paperTypes);
            Log.e("jsonData","getPageApp参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("goods-device/sale/welfare/order-create"), "创建促销福利的订单", map);
        }

        public static Request getCREATORDER(int heartRateId, int memberId, int payType, int pushDoctorId) {
            HashMap map = USER.getDefaultMap();
            map.put("memberId", memberId);
            map.put("payType", payType);
            map.put("heartRateId",heartRateId);
            // A pushDoctorId of 0 means no pushing doctor and the key is left out rather than sent
            // as 0.
            if(pushDoctorId != 0){
                map.put("pushDoctorId",pushDoctorId);
            }
            Log.e("jsonData","getPageApp创建订单：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/creatHeartRateOrder"), "解读", map);
        }

        public static Request getAuthList() {
            HashMap map = USER.getDefaultMap();
            Log.e("jsonData","getPageApp家庭成员数据授权列表参数：" + new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/getAuthList"), "解读", map);
        }

        /**
         * userCouponIds is one string passed through unchanged; jsonData is sent as a nested list
         * of objects.
         */
        public static Request createHospitalPkgOrder(long hospitalPackageId, long memberId, String userCouponIds,List<Map<String, Object>> jsonData) {
            HashMap map = USER.getDefaultMap();
            map.put("hospitalPackageId",hospitalPackageId);
            map.put("memberId",memberId);
            map.put("userCouponIds",userCouponIds);
            // time is the client clock in milliseconds at build time, for example 1700000000000.
            map.put("time",System.currentTimeMillis());
            map.put("jsonData",jsonData);
            Log.w("tagtestsf",new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/createHospitalPkgOrder"), "医院随访通订单创建", map);
        }

        public static Request createRiskOrder(long productId, long id, String userName, String phone, String address, int pushDoctorId) {
            HashMap map = USER.getDefaultMap();
            map.put("healthCheckPackageItemId",productId);
            // Only positive ids are sent; 0 or a negative id omits memberId entirely.
            if(id > 0) {
                map.put("memberId", id);
            }
            // Empty or null receiver, phone and address are each left out of the request rather
            // than sent as empty strings.
            if(!TextUtil.isEmpty(userName)) {
                map.put("receiver",userName);
            }
            if(!TextUtil.isEmpty(phone)) {
                map.put("phone",phone);
            }
            if(!TextUtil.isEmpty(address)) {
                map.put("address",address);
            }
            // Same rule as getCREATORDER: zero leaves pushDoctorId out of the request.
            if(pushDoctorId!=0)
                map.put("pushDoctorId",pushDoctorId);
            // time is stamped when the request is built, so a retried Request object carries the
            // original time.
            map.put("time",System.currentTimeMillis());
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheckOrder/createOrder"), "（风险筛查，居家检测，健康自测）订单创建", map);
        }

        public static Request fastInquiry(String content, String memberId) {
            // Builds its own map with userId, token, langType 0 and userType 3 instead of starting
            // from USER.getDefaultMap().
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
            // The service doctor id comes from the scheduling bean, not from doctor; doctor only
            // supplies hospitalId.
            map.put("serviceDoctorId",qdSchedulingBean.getQcDoctorId());
            map.put("sourceOrderId",visitCardId);
            map.put("reserveDate",qdSchedulingBean.getSchedulingDate());
            map.put("reserveTime",qdSchedulingBean.getReservedTime());
            map.put("hospitalId",doctor.getHospitalId());
            map.put("doctorSchedulingId",qdSchedulingBean.getId());
            // familyBean must be non-null; its public id field becomes the memberId.
            map.put("memberId",familyBean.id);
            // reserveTime is put a second time with the same value; the map keeps a single entry,
            // so the call has no effect on the request.
            map.put("reserveTime",qdSchedulingBean.getReservedTime());
            map.put("hospitalBranchId" ,hospitalBranchId);
            Log.w("tagtestfff",new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("faceConsultation/uploadInfo"), "面诊订单创建", map);
        }

        public static Request deleteLocation(int id) {
            HashMap map = USER.getDefaultMap();
            map.put("id",id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/deleteLocation"), "刪除地址", map);

        }

        public static Request delAPP(int id) {
            HashMap map = USER.getDefaultMap();
            map.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("imageReport/delAPP"), "delAPP", map);
        }

        public static Request delByList(long memberId) {
            HashMap map = USER.getDefaultMap();
            // loginId is the current user's id; memberId picks the family member to delete.
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("memberId", memberId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("member/delByList"), "delByList", map);
        }

        /**
         * -----------------------------------检测报告接口------------------------------------------------
         */

        public static Request getAllReportList2(boolean isVisitCard,String memberId, int source,String startTime,String endTime, long time, int pageIndex) {
            HashMap map = USER.getDefaultMap();
            // The one id argument goes under visitCardId when isVisitCard is true and under
            // memberId otherwise; never both.
            if(!isVisitCard) {
                map.put("memberId", memberId);
            }else{
                map.put("visitCardId", memberId);
            }
            // source 0 means all sources and omits the key.
            if (source!=0){
                map.put("source",source);//来源
            }
            map.put("startTime",startTime);
            map.put("endTime",endTime);
            map.put("pageIndex",pageIndex);
            // Page size is fixed at 20, so pageIndex steps through the list twenty records at a
            // time.
            map.put("pageSize", 20);
            // A time of 0 leaves the key out; any other value is sent as given.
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
            // dataType picks the delete endpoint; 37/38 and 47/48/49 share the combined
            // cholesterol/uric acid/ketone endpoint, and any code not listed here also falls
            // through to it, so an unknown type sends the id to SugarUrineChol/del instead of
            // failing.
            switch (dataType) {
                case 31:
                    return deleteWeightReport(id);
                case 32:
                    return deleteBloodPressureReport(id);
                case 33:
                    return deleteBloodSugarReport(id);
                case 34:
                    return deleteBloodOxygenReport(id);
                case 35:
                    return deleteHeartRateReport(id);
                case 36:
                    return deleteECGReport(id);
                case 37:
                case 38:
                    return deleteAricCholKetoneReport(id);
                case 39:
                    return deletePulFuncReport(id);
                case 40:
                    return deleteUrineRoutineReport(id);
                case 46:
                    return deleteBodyFatReport(id);
                case 47:
                case 48:
                case 49:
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
            map.put("id", UserInfoConfig.instance().getId());
            map.put("isShow", 1);
            // pageIndex is always sent as 0; the method's pageIndex argument goes into
            // positionType instead.
            map.put("pageIndex", 0);
            map.put("pageSize", 10);
            map.put("positionType", pageIndex);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("banner/getBannerPage"), "首页数据", map);
        }

        public static Request getCountryCenter() {
            // userId and id both carry the logged-in user's id.
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId",UserInfoConfig.instance().getId());
            map.put("id",UserInfoConfig.instance().getId());
            map.put("token",UserInfoConfig.instance().getToken());
            map.put("langType",0);
            map.put("userType",3);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("user/getNationalCenter"), "国家中心", map);
        }

        public static Request getConfigByType() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId",UserInfoConfig.instance().getId());
            map.put("token",UserInfoConfig.instance().getToken());
            // The config type is a fixed code; changing it changes which config entry the server
            // returns.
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
            // This request sends no userId or token, only paging and fixed filters; state is
            // always 2.
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageSize", pageSize);
            params.put("pageIndex", pageIndex);
            params.put("langType", 0);
            params.put("userType", 3);
            params.put("state", 2);
            // showType is sent as 1 only when true; false omits the key rather than sending 0.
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
            HashMap<String, Object> params = new HashMap<>();
            params.put("langType",0);
            params.put("loginId", UserInfoConfig.instance().getId());
            params.put("token",UserInfoConfig.instance().getToken());
            // Zero means no hospital filter and is sent as null rather than 0; the other two
            // filters follow the same rule.
            params.put("hospitalId",hospitalId == 0 ? null : hospitalId);
            params.put("departmentId",departmentId == 0 ? null : departmentId);
            params.put("diseaseId",illnessId == 0 ? null : illnessId);

            // The serialized string is never read; the request is built from params directly.
            String str = new Gson().toJson(params);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getAllWdStudioCondition"), "获取随访服务医院，科室，病种列表-用于select选择", params);
        }

        //单次咨询 获取医院，科室，病种筛选条件
        public static Request getAllWdStudioConditionOneAsk(long hospitalId, long departmentId, long illnessId) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("langType",0);
            params.put("loginId", UserInfoConfig.instance().getId());
            params.put("token",UserInfoConfig.instance().getToken());
            // Same zero-to-null mapping as getAllWdStudioCondition; only the path and the log
            // label differ.
            params.put("hospitalId",hospitalId == 0 ? null : hospitalId);
            params.put("departmentId",departmentId == 0 ? null : departmentId);
            params.put("diseaseId",illnessId == 0 ? null : illnessId);

            String str = new Gson().toJson(params);

            // The path starts with a slash unlike the others; the result depends on how
            // NetConfig.getUrl joins paths.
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

            // An empty or null search condition omits the key, so no text filter is applied.
            if(!TextUtils.isEmpty(searchCondition)) {
                params.put("searchCondition",searchCondition);
            }
            params.put("userType", 3);
            params.put("pageIndex",pageIndex);
            params.put("pageSize",pageSize);
            // Unlike getAllWdStudioCondition, zero ids are sent as 0 here, not null, so the server
            // must treat 0 as no filter.
            params.put("hospitalId",hospitalId);
            params.put("departmentId",departmentId);
            params.put("diseaseId",illnessId);


            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getAllWdStudio"), "getAllStudioBeanList", params);
        }
        public static Request getAllStudioBeanListCity(String searchCondition, int pageIndex, int pageSize,long hospitalId, long departmentId, long illnessId,String cityName) {
            HashMap params = USER.getDefaultMap();

            // Same empty check as getAllStudioBeanList; this variant adds location and city to the
            // same endpoint.
            if(!TextUtils.isEmpty(searchCondition)) {
                params.put("searchCondition",searchCondition);
            }
            params.put("userType", 3);
            params.put("pageIndex",pageIndex);
            params.put("pageSize",pageSize);
            params.put("hospitalId",hospitalId);
            params.put("departmentId",departmentId);
            params.put("diseaseId",illnessId);
            // Both coordinates come from a fresh getLatLongit() call each; if that value can be
            // null this line throws before the request is built.
            params.put("longitude",UserInfoConfig.instance().getLatLongit().longit);
            params.put("latitude",UserInfoConfig.instance().getLatLongit().lat);
            params.put("cityName",cityName);
            Log.w("httpcon",new Gson().toJson(params));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getAllWdStudio"), "getAllStudioBeanList", params);
        }

        public static Request getCheckDoctorCondition(long hospitalId, long departmentId, long doctorTitleId,int serviceType) {
            HashMap map = USER.getDefaultMap();
            map.put("loginId", UserInfoConfig.instance().getId());
            map.put("hospitalId", hospitalId);
            map.put("serviceType",serviceType);
            // All ids are sent as given, including 0.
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
            map.put("heartRateProductRecordId",heartRateProductRecordId);
            map.put("snNum",snNum);
            map.put("expectedDateOfChildbirth",expectedDateOfChildbirth);
            map.put("heartRateUrl",heartRateUrl);
            map.put("duration",duration);
            map.put("gestationalAge",gestationalAge);
            map.put("contractionsUrl",contractionsUrl);
            map.put("memberId",memberId);
            // Every argument is sent unconditionally, including zero ids and null strings.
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
            hashMap.put("memberId", memberId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ultrasound/getPageAPP"), "getCaichaoList", hashMap);
        }

        public static Request getCaichaoDetail(Integer id) {
            HashMap hashMap = USER.getDefaultMap();
            hashMap.put("id", id);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("ultrasound/getDetail"), "getCaichaoList", hashMap);
        }


        //检测处方明细
        public static Request detectionPrescriptionGetDetail(int id) {
            HashMap hashMap = USER.getDefaultMap();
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
            map.put("hospitalPackageOrderId",hospitalPackageOrderId);
            map.put("pageIndex",pageIndex);
            map.put("pageSize",pageSize);
            // type goes in as a long, so it is serialized as a number.
            map.put("type",type);
            Log.w("httpconPost",new Gson().toJson(map));
            // The same map is logged twice under two tags.
            Log.w("tagtestsss",new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/getApplyRecordList"), "申请记录列表查询", map);
        }

        public static Request communityListMenber(int pageIndex, long memberId) {
            HashMap map = USER.getDefaultMap();
            map.put("loginId",UserInfoConfig.instance().getId());
            map.put("pageIndex",pageIndex);
            map.put("pageSize",10);
            map.put("type",1);
            // pageStart and pageSize are fixed at 20 and 10 regardless of pageIndex.
            map.put("pageStart",20);
            // A memberId of 0 leaves the key out, so the list is not narrowed to one member.
            if ( memberId != 0L) {
                map.put("memberId",memberId);
            }
            Log.e("communityList解读参数",new Gson().toJson(map));
            return Handler_Http.getJsonRequest(NetConfig.getUrl("community/list"),"检测解读列表",map);
        }

    }
}

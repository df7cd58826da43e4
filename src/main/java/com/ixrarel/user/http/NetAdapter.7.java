package com.ixrarel.user.http;

import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.norravex.entity.UserInfoBean;
import com.norravex.http.Handler_Http;
import com.norravex.kits.utils.ReadMapUtils;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.UpPresInfo;
import com.ixrarel.user.business.mine.bean.ApplyHistoryBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.share.RecordSHelper;
import com.ixrarel.user.utils.lx.EmptyUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * Builders of okhttp3 Requests for the user app's backend calls. Each method fills a parameter map
 * and passes it, with a path resolved by NetConfig.getUrl and a label, to
 * Handler_Http.getJsonRequest.
 */
public class NetAdapter extends NetConfig {



    /**
     * Every method builds a new map per call, so no request shares mutable state with another and
     * the methods can be called from any thread that can read UserInfoConfig.
     */
    public static class DATA extends NetConfig.DATA_URL {

        /**
         * 报告详情通过id
         *
         * @param id
         * @return
         */
        public static Request getRed(int id) {


            // The Gson string built here is only logged and is not sent. The request body is built
            // from mMap itself.
            HashMap<String, Object> mMap = USER.getDefaultMap();
            mMap.put("id", id);
            Gson gson = new Gson();
            String parms = gson.toJson(mMap);

            Log.e("jsonData", "getPageApp参数：" + parms);

            // This request is labelled "解读" like several others below, so the label alone does not
            // tell them apart.
            return Handler_Http.getJsonRequest(NetConfig.getUrl("community/getByCheckId"), "解读", mMap);

        }

        /**
         * 远程家庭监护
         * 查询成员数据授权
         */
        public static Request getUpauthData(int mId, String mHostpiralID, int mType) {

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("memberId", mId);
            userInfoMap.put("isAuthed", mType);
            // The hospital id is only sent when a value is given. It arrives as text but is sent
            // as a number, so a non-numeric string throws NumberFormatException here, before any
            // request exists.
            if (!EmptyUtils.isEmpty(mHostpiralID)) {
                // Integer.parseInt accepts an optional sign and decimal digits within int range.
                // Anything else, including values over 2147483647, throws.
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
            userInfoMap.put("id", id);

            Gson gson = new Gson();
            String parms = gson.toJson(userInfoMap);
            Log.e("jsonData", "getPageApp医院业务列表参数BB：" + parms);

            return Handler_Http.getJsonRequest(NetConfig.getUrl("fetalHeartRateApp/showRemoteMonitoringListByHospitalId"), "解读", userInfoMap);

        }

        public static Request getWAITREAD(int id) {


            HashMap<String, Object> mMap = USER.getDefaultMap();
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
            // reason is sent exactly as given, and a null reason is put in the map as null.
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            commandParamsMap.put("id", id);
            commandParamsMap.put("reason", reason);


            return Handler_Http.getJsonRequest(NetConfig.getUrl("refund/orderTradeRefund"), "退款", commandParamsMap);
        }




        /**
         * 查询医生列表（按城市）
         */
        public static Request getSinglePageAPPCity(String serviceType, int pageIndex, long hospitalId, long departmentId, long diseaseId, long doctorTitleId, int searchType, int sortType, String city) {
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
            commandParamsMap.put("userId", UserInfoConfig.instance().getId());
            // The page size is fixed at 10, and the caller only picks the page. This builds the
            // same request as getSinglePageAPP; only the insertion order of cityName and
            // doctorTitleId differs, which a HashMap does not keep anyway.
            commandParamsMap.put("pageSize", 10);
            commandParamsMap.put("pageIndex", pageIndex);
            commandParamsMap.put("searchCondition", serviceType);
            commandParamsMap.put("hospitalId", hospitalId);
            commandParamsMap.put("departmentId", departmentId);
            commandParamsMap.put("diseaseId", diseaseId);

            // sortType goes to doctorTitleType and searchType goes to type. The parameter names do
            // not match the keys they fill.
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
            commandParamsMap.put("searchText", mKeyword);
            commandParamsMap.put("searchType", mType);
            commandParamsMap.put("pageIndex", pageIndex);
            // Home search pages are 20 items, unlike the 10 used by the doctor lists.
            commandParamsMap.put("pageSize", 20);
            ReadMapUtils.readMap(commandParamsMap);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/search"), "首页搜索", commandParamsMap);
        }

        /**
         * 分页查询成员自测记录
         */
        public static Request getSelfTestForDoc(int pageIndex, int pageSize, long memberId) {
            HashMap<String, Object> commandParamsMap = USER.getDefaultMap();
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
            // client "user" marks the call as coming from the user app. The hospital package and
            // physical exam requests below send the same key.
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

            // Unlike the other builders this one starts from an empty HashMap and adds userId, id,
            // token, langType and userType by hand. A change to the fields USER.getDefaultMap
            // supplies therefore does not reach this request.
            HashMap<String, Object> userInfoMap = new HashMap<>();
            userInfoMap.put("userId", UserInfoConfig.instance().getId());
            userInfoMap.put("id", UserInfoConfig.instance().getId());
            userInfoMap.put("token", UserInfoConfig.instance().getToken());
            userInfoMap.put("langType", 0);
            userInfoMap.put("userType", 3);
            userInfoMap.put("isExpert", mIdent);      //判断查询家庭医生/专家

            // Filters set to zero or less are left out of the map rather than sent, so 0 or -1
            // means "no filter". For example, mId = 0 and departmentId = 5 send only departmentId.
            if (mId > 0) {
                userInfoMap.put("hospitalId", mId);     //医院id

            }

            if (departmentId > 0) {

                userInfoMap.put("departmentId", departmentId);   //部门id

            }


            if (!TextUtils.isEmpty(like)) {

                userInfoMap.put("nickName", like);     //关键字(姓名)

            }

            // With page or pageSize at zero or below, no paging keys are sent at all, and the
            // server's own paging applies.
            if (page > 0) {

                userInfoMap.put("pageIndex", page);

            }

            if (pageSize > 0) {

                userInfoMap.put("pageSize", pageSize);

            }
            // queryType is always 1 here, whatever the other arguments are.
            userInfoMap.put("queryType", 1);


            return Handler_Http.getJsonRequest(NetConfig.getUrl("doctor/getExpert"), "推荐专家", userInfoMap);
        }

        /**
         * 检测视频列表
         *
         * @return
         */
        public static Request getTestVideo() {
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
            userInfoMap.put("loginId", UserInfoConfig.instance().getId());
            List<UserInfoBean> jsonDataList = new ArrayList<>();
            // The single profile is wrapped in a one-element list because jsonData is sent as an
            // array.
            jsonDataList.add(uploadInfo);
            userInfoMap.put("jsonData", jsonDataList);          //内容信息
            // userId is put after getDefaultMap, so it takes the place of any userId already in
            // the map. loginId and userId carry the same id.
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
            comandParamsMap.put("loginId", UserInfoConfig.instance().getId());
            comandParamsMap.put("ryUserId", ryUserIdP);
            // The same user id is sent as both loginId and u_id.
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
            // Unlike getRecommendDoctors, the check here is >= 0, so an id of 0 is sent. Only
            // negative values mean "omit this condition".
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
            // The doctor's id is sent under the key ryAppId, and language 0 is fixed.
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
            userInfoMap.put("pageIndex", mCurrent);
            userInfoMap.put("pageSize", 10);
            userInfoMap.put("prescriptionType", serviceTypes);
            userInfoMap.put("memberId", memberId);
            // A doctorId of 0 leaves the key out, so the list is not narrowed to one doctor.
            if (doctorId != 0) {
                userInfoMap.put("doctorId", doctorId);
            }

            // While RecordSHelper.notNeedUserId is set, userId is forced to 0. This replaces any
            // userId that getDefaultMap may have put in, because put overwrites the same key.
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
            userInfoMap.put("pageSize", 10);
            userInfoMap.put("loginId", UserInfoConfig.instance().getId());
            userInfoMap.put("pageIndex", pageIndex);
            userInfoMap.put("serviceTypes", serviceTypes);

            // startTime and endTime must not be null, because equals is called on them directly.
            // Pass "" to leave a bound out. Only an exactly empty string skips the key, so "  " is
            // still sent.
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
            mMap.put("healthRiskTypeId", mParent);
            mMap.put("type", mType);
            // mStart and mNumber are passed straight through as pageIndex and pageSize, with no
            // bounds check.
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
            HashMap<String, Object> mMap = USER.getDefaultMap();
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthRiskType/getAllTypeList"), "风险筛查类型查询列表", mMap);

        }


        public static Request hospitalPkgGetMyHospital(long hospitalId) {

            HashMap<String, Object> mMap = USER.getDefaultMap();
            // A single request asks for page 0 with up to 100 hospitals, so more than 100 are not
            // returned.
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
            HashMap<String, Object> map = USER.getDefaultMap();

            map.put("id", id);

            // This ends the service for the given order id. The label calls the application
            // expired.
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/expiredService"), "服务申请过期", map);

        }

        /**
         * 查询附近网点
         *
         * @return
         */
        public static Request healthNearByHospital() {
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("pageSize", 10);
            // Only pageSize is added, with no page index or location. Any position data must come
            // from getDefaultMap or the server.
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalGeo/getNearbyHospitals"), "详情查询（附近网点）", userInfoMap);
        }

        /***
         * 检查医院查询列表
         *
         * @return
         */
        public static Request hospitalPkgOrderGetCheckOrgList(long id) {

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

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("id", id);
            // confirmDate is sent as a JSON string nested inside the body, not as a nested object.
            // The server receives dateTime already serialized.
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

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            // reserveTime must not be null, because toString is called on it even though it is
            // already a String.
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

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("hospitalPackageOrderItemId", mOrderItemId);
            userInfoMap.put("hospitalPackageOrderAppreciationId", mOrderAppreciationId);
            userInfoMap.put("applyDate", reserveTime.toString());//申请日期
            userInfoMap.put("reserveHospitalId", checkId);
            userInfoMap.put("checkContent", remark);//预约内容
            Log.w("httpconPost", new Gson().toJson(userInfoMap));
            // This posts to the same path as hospitalPkgOrderApplyServiceChange but with different
            // keys. The keys present decide whether the call is a new application or a date
            // change.
            return Handler_Http.getJsonRequest(NetConfig.getUrl("hospitalPkgOrder/applyService"), "随访服务申请接口", userInfoMap);
        }

        /**
         * 提交解读报告
         *
         * @return
         */
        public static Request hospitalPkgOrderApplyReadReport(long mOrderItemId, List<UpPresInfo> upPresInfoList) {

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("hospitalPackageOrderItemId", mOrderItemId);
            // The list is placed in the map as it is and is serialized together with the rest of
            // the body.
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
            userInfoMap.put("id", mId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("healthCheck/getDetail"), "详情查询（风险筛查，居家检测，健康自测）", userInfoMap);

        }

        /**
         * 根据医院获取健康100分包列表
         * @param tab 医院id
         * @return
         */
        public static Request physicalBusinessGetPageApp(long tab,int mStart,int mNumber) {

            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("client", "user");
            userInfoMap.put("hospitalId", tab);
            // Paging values are passed unchecked, and tab is the hospital id.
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
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("physicalExaminationId", orderId);//健康100-ID
            // memberId comes from the logged-in user's own member record, not from an argument.
            // The chain getUserInfo().getMemberDto().getId() throws NullPointerException if either
            // step returns null.
            userInfoMap.put("memberId",  UserInfoConfig.instance().getUserInfo().getMemberDto().getId());//成员id
            // The 100-package order uses serviceType 17. physicalExamOrderUploadInfo posts to the
            // same path with 16, and these two values are the only thing that tells the two order
            // kinds apart.
            userInfoMap.put("serviceType",17);//体检
            userInfoMap.put("client","user");
            // pushDoctorId is an Integer and the != 0 test unboxes it, so passing null throws
            // NullPointerException. A value of 0 means no referring doctor and leaves the key out.
            if (pushDoctorId !=0) userInfoMap.put("pushDoctorId",pushDoctorId);
            // time is the device clock in epoch milliseconds at the moment the request is built,
            // not when it is sent.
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
            userInfoMap.put("physicalExaminationId", orderId);//健康100-ID
            // member must not be null, because its id is read directly.
            userInfoMap.put("memberId",  member.id);//成员id
            userInfoMap.put("serviceType",16);//体检
            userInfoMap.put("client","user");
            userInfoMap.put("reserveDate",reserveDate);
            // Here pushDoctorId is a primitive int, so there is no null case. 0 still means it is
            // left out.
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
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            // The device order id goes under the generic key id, the same way as in
            // orderTradeRefund.
            userInfoMap.put("id", orderId);
            return Handler_Http.getJsonRequest(NetConfig.getUrl("refund/goodsOrderTradeRefund"), "设备订单退款", userInfoMap);

        }


        //预约查询
        public static Request getReserveRecord(long id,long hospitalId) {
            HashMap<String, Object> userInfoMap = USER.getDefaultMap();
            userInfoMap.put("client", "user");

            // Both ids are sent even when zero, since there is no filter check.
            userInfoMap.put("physicalExaminationId",id);//体检id


            userInfoMap.put("hospitalId",hospitalId);//医院id

            Log.w("httpcongetReserveRecord", new Gson().toJson(userInfoMap));

            return Handler_Http.getJsonRequest(NetConfig.getUrl("physical/getReserveRecord"), "查询预约时间列表", userInfoMap);
        }

    }

}

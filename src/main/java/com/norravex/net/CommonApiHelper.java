/*
 * Builds the JSON request bodies for the app's backend calls and returns each call as an RxJava
 * Observable from the CommonApi service that RetrofitManager builds. Every request method starts
 * from getDefaultMap, which fills the language, user, token, login and client fields from
 * HealthDataInjector. The method then adds or overwrites the fields its call needs, serialises the
 * map with getRequestBody and applies SchedulersCompat's IO schedulers. Paged calls read pageSize
 * and pageIndex from a LoaderMoreObserver. Calls mapped through HttpResultFunc or
 * HttpResultFuncList hand subscribers the payload type; the rest hand back the wrapper entity.
 */
package com.norravex.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.entity.AppBean;
import com.norravex.base.entity.BaseEntity;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.base.entity.HttpResultFunc;
import com.norravex.base.entity.HttpResultFuncList;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.userconfig.HealthHouserMainEntity;
import com.norravex.common.HealthBean;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.entity.AskRecordEntity;
import com.norravex.entity.CheckEntity;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.FurtherConsultationBean;
import com.norravex.entity.MemberBean;
import com.norravex.entity.TaskInfo;
import com.norravex.entity.UserInfoBean;
import com.norravex.entity.WelfareStateEntity;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.kits.utils.Md5Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonApiHelper {
    /**
     * Requests app version data with type 1. The userType chosen here overwrites the default 3
     * from getDefaultMap, so passing false sends the same value as the default. The result is
     * mapped down to AppBean.
     */
    public static Observable<AppBean> getAPPByType(boolean isIncharge) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("type", 1);
        if (isIncharge) {
            // A negative userType is sent only for the isIncharge case.
            jsonMap.put("userType", -3);
        }else {
            jsonMap.put("userType", 3);
        }

        // The map is serialised only at this point, so every put above ends up in the body.
        return RetrofitManager.getInstance().build(CommonApi.class).getAppNewVersion(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<AppBean>applyIoSchedulers())
                .map(new HttpResultFunc<AppBean>());
    }

    /**
     * Paged welfare list whose client field depends on BaseApp.isUserApp. An id or type of 0
     * counts as not given, and its key is left out, so 0 itself can never be sent. For example,
     * (1, 20, 0, 5) sends type 5 and no id.
     */
    public static Observable<ArrayList<WelfareStateEntity>> getAllCommentList2(int pageIndex, int pageSize, int id, int type) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("pageIndex", pageIndex);
        jsonMap.put("pageSize", pageSize);
        jsonMap.put("client", BaseApp.isUserApp() ? "user" : "doctor");
        if (0 != id) {
            jsonMap.put("id", id);
        }
        if (0 != type) {
            jsonMap.put("type", type);
        }

        return RetrofitManager.getInstance().build(CommonApi.class).getWelfareState(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<ArrayList<WelfareStateEntity>>applyIoSchedulers())
                .map(new HttpResultFuncList<WelfareStateEntity>());
    }

    /**
     * Paged drug-record query. The page fields come from the observer, so a null observer throws
     * before any request is built. The token argument becomes memberId, and the key is left out
     * when the token is null or empty. The response stays wrapped in BaseListEntity so the caller
     * can read the paging data.
     */
    public static Observable<BaseListEntity<FurtherConsultationBean>> getAllDrugRecords
            (
            String token,
            String userId,
            LoaderMoreObserver observer
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("pageSize", observer.pageSize);
        jsonMap.put("pageIndex", observer.pageIndex);
        if (!TextUtils.isEmpty(token)) {
            jsonMap.put("memberId", token);
        }
        return RetrofitManager.getInstance().build(CommonApi.class).getAllDrugRecords(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseListEntity<FurtherConsultationBean>>applyIoSchedulers());
    }

    /**
     * Paged check-record query with the same paging rules as getAllDrugRecords. Only memberId is
     * filtered, and it is added when non-empty.
     */
    public static Observable<BaseListEntity<CheckEntity>> getCheckList
            (
            String token,
            String userId,
            String memberId,
            String doctorId,
            LoaderMoreObserver observer
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("pageSize", observer.pageSize);
        jsonMap.put("pageIndex", observer.pageIndex);
        if (!TextUtils.isEmpty(memberId)) {
            jsonMap.put("memberId", memberId);
        }
        return RetrofitManager.getInstance().build(CommonApi.class).getCheckList(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseListEntity<CheckEntity>>applyIoSchedulers());
    }

    /**
     * Unlike the other methods here, this one checks only for null, so an empty advisoryId or
     * doctorId is still sent as "". loginId is set again to the current user id that getDefaultMap
     * already put.
     */
    public static Observable<BaseEntity<Object>> getCollectList
            (
            String advisoryId,
            String doctorId
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        if (advisoryId != null) {
            jsonMap.put("advisoryId", advisoryId);
        }
        if (doctorId != null) {
            jsonMap.put("doctorId", doctorId);
        }
        jsonMap.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
        return RetrofitManager.getInstance().build(CommonApi.class).getCollectList(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseEntity<Object>>applyIoSchedulers());
    }

    /**
     * Removes an attention for an advisory and/or a doctor. Each id is included only when it is
     * non-zero, so calling with (0, 7) sends only doctorId 7.
     */
    public static Observable<BaseEntity<Object>> cancelAttention
            (
            int advisoryId,
            int doctorId
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        if (advisoryId != 0) {
            jsonMap.put("advisoryId", advisoryId);
        }

        if (doctorId != 0) {
            jsonMap.put("doctorId", doctorId);
        }
        jsonMap.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
        return RetrofitManager.getInstance().build(CommonApi.class).cancelAttention(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseEntity<Object>>applyIoSchedulers());
    }

    /**
     * Builds the same body as cancelAttention with the same zero-means-omit rule. Only the
     * endpoint differs.
     */
    public static Observable<BaseEntity<Object>> addAttention
            (
            int advisoryId,
            int doctorId
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        if (advisoryId != 0) {
            jsonMap.put("advisoryId", advisoryId);
        }
        if (doctorId != 0) {
            jsonMap.put("doctorId", doctorId);
        }
        jsonMap.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
        return RetrofitManager.getInstance().build(CommonApi.class).addAttention(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseEntity<Object>>applyIoSchedulers());
    }

    /**
     * The argument goes out under the key "id". The full JSON is logged at error level before the
     * request is sent. The untyped BaseEntity is returned as is.
     */
    public static Observable<BaseEntity> getSEARChHOSPITALID(int attentionSetting) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("id", attentionSetting);
        Log.e("jsonData", "getPageApp医院业务列表参数：" + new Gson().toJson(jsonMap));
        return RetrofitManager.getInstance().build(CommonApi.class)
                .SEARChHOSPITALID(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseEntity>applyIoSchedulers());
    }

    /**
     * Marks item i as read. The response is unwrapped to AppBean.
     */
    public static Observable<AppBean> addRead
            (
            int i
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("id", i);
        return RetrofitManager.getInstance().build(CommonApi.class).addRead(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<AppBean>applyIoSchedulers())
                .map(new HttpResultFunc<AppBean>());
    }

     /**
      * Paged record query. memberId is put without any emptiness check, so a null or empty token
      * is passed through unchanged.
      */
     public static Observable<BaseListEntity<AskRecordEntity>> getInterrogationRecord
            (
            String token,
            String userId,
            LoaderMoreObserver observer
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("pageSize", observer.pageSize);
        jsonMap.put("pageIndex", observer.pageIndex);
        jsonMap.put("memberId", token);
        return RetrofitManager.getInstance().build(CommonApi.class).getInterrogationRecord(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseListEntity<AskRecordEntity>>applyIoSchedulers());
    }

    /**
     * Builds the same body as getInterrogationRecord and sends it to a different endpoint.
     */
    public static Observable<BaseListEntity<AskRecordEntity>> getQuestionsAnswers
            (
            String token,
            String userId,
            LoaderMoreObserver observer
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("pageSize", observer.pageSize);
        jsonMap.put("pageIndex", observer.pageIndex);
        jsonMap.put("memberId", token);
        return RetrofitManager.getInstance().build(CommonApi.class).getQuestionsAnswers(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseListEntity<AskRecordEntity>>applyIoSchedulers());
    }

    /**
     * Only the id is added to the default fields. The response is unwrapped to FollowUpBean.
     */
    public static Observable<FollowUpBean>
    getOrderDetail
            (
            String token,
            String userId,
            String id
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("id", id);
        return RetrofitManager.getInstance().build(CommonApi.class).getOrderDetail(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<FollowUpBean>applyIoSchedulers())
                .map(new HttpResultFunc<FollowUpBean>());
    }

    /**
     * getServerDoctorList shares this endpoint. The two differ only in the client value, "user"
     * here.
     */
    public static Observable<BaseListEntity<UserInfoBean>> getServerUserList() {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("client", "user");
        return RetrofitManager.getInstance().build(CommonApi.class).getServerUserList(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseListEntity<UserInfoBean>>applyIoSchedulers());
    }

    /**
     * Reuses getServerUserList with client "doctor", overriding the default "user".
     */
    public static Observable<BaseListEntity<UserInfoBean>> getServerDoctorList() {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("client", "doctor");
        return RetrofitManager.getInstance().build(CommonApi.class).getServerUserList(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseListEntity<UserInfoBean>>applyIoSchedulers());
    }

    /**
     * A pageSize of 1000 with no pageIndex asks for the list in one large page. Here the map runs
     * before the scheduler compose, the reverse of getAPPByType.
     */
    public static Observable<ArrayList<HealthBean>> selectPageAll(int type) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("type", type);
        jsonMap.put("pageSize", 1000);
        Log.e("selectPageAll", new Gson().toJson(jsonMap));
        return RetrofitManager.getInstance().build(CommonApi.class).selectPageAll(getRequestBody(jsonMap))
                .map(new HttpResultFuncList<HealthBean>())
                .compose(SchedulersCompat.<ArrayList<HealthBean>>applyIoSchedulers());
    }

    /**
     * Sends only the default fields. The response is unwrapped to HealthHouserMainEntity.
     */
    public static Observable<HealthHouserMainEntity> getHealthHouseMainData() {
        HashMap<String, Object> jsonMap = getDefaultMap();
        return RetrofitManager.getInstance().build(CommonApi.class).getHealthHoustMainData(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<HealthHouserMainEntity>applyIoSchedulers())
                .map(new HttpResultFunc<HealthHouserMainEntity>());
    }

    /**
     * Always requests the first page (index 0) with 10 items.
     */
    public static Observable<ArrayList<HealthNewsViewBinder.HealthNews>> getHealthNews(int type) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("type", type);
        jsonMap.put("pageIndex", 0);
        jsonMap.put("pageSize", 10);
        return RetrofitManager.getInstance().build(CommonApi.class).getHealthNews(getRequestBody(jsonMap))
                .map(new HttpResultFuncList<HealthNewsViewBinder.HealthNews>())
                .compose(SchedulersCompat.<ArrayList<HealthNewsViewBinder.HealthNews>>applyIoSchedulers());
    }

    /**
     * Same endpoint and page size as getHealthNews, but the id argument is used as pageIndex. For
     * example, id 2 asks for page 2 of 10 items.
     */
    public static Observable<ArrayList<HealthNewsViewBinder.HealthNews>> getHealthNews2(int type, int id) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("type", type);
        jsonMap.put("pageIndex", id);
        jsonMap.put("pageSize", 10);
        Log.e("getHealthNews2", new Gson().toJson(jsonMap));
        return RetrofitManager.getInstance().build(CommonApi.class).getHealthNews(getRequestBody(jsonMap))
                .map(new HttpResultFuncList<HealthNewsViewBinder.HealthNews>())
                .compose(SchedulersCompat.<ArrayList<HealthNewsViewBinder.HealthNews>>applyIoSchedulers());
    }

    /**
     * maxSize becomes pageSize and id becomes pageIndex. informationTypeId is a boxed Long, so
     * null is put as it is.
     */
    public static Observable<ArrayList<HealthNewsViewBinder.HealthNews>> getHealthNewsList(int type, int id, int maxSize, Long informationTypeId) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("type", type);
        jsonMap.put("pageSize", maxSize);
        jsonMap.put("pageIndex", id);
        // How a null value here is serialised depends on the settings of BaseApp.mGson.
        jsonMap.put("informationTypeId", informationTypeId);
        Log.e("getHealthNewsList", new Gson().toJson(jsonMap));
        return RetrofitManager.getInstance().build(CommonApi.class).getHealthNewsList(getRequestBody(jsonMap))
                .map(new HttpResultFuncList<HealthNewsViewBinder.HealthNews>())
                .compose(SchedulersCompat.<ArrayList<HealthNewsViewBinder.HealthNews>>applyIoSchedulers());
    }

    /**
     * Calls the same endpoint as getAllCommentList2 without paging or filters. The client is fixed
     * to "doctor" whichever app is running.
     */
    public static Observable<ArrayList<WelfareStateEntity>>
    getWelfState() {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("client", "doctor");
        return RetrofitManager.getInstance().build(CommonApi.class).getWelfareState(getRequestBody(jsonMap))
                .map(new HttpResultFuncList<WelfareStateEntity>())
                .compose(SchedulersCompat.<ArrayList<WelfareStateEntity>>applyIoSchedulers());
    }

    /**
     * Sends only the default fields. The response is unwrapped to TaskInfo.
     */
    public static Observable<TaskInfo>
    getTaskInfo() {
        HashMap<String, Object> jsonMap = getDefaultMap();

        return RetrofitManager.getInstance().build(CommonApi.class).getTaskInfo(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<TaskInfo>applyIoSchedulers())
                .map(new HttpResultFunc<TaskInfo>());
    }

    /**
     * The current user id is sent as doctorId, and memberId is passed without checks. The userId
     * argument is not put into the map.
     */
    public static Observable<BaseListEntity<FurtherConsultationBean>> getUserDrugRecords
            (
            LoaderMoreObserver observer,
            String userId,
            String memberId
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("doctorId", HealthDataInjector.getInstance().getCurrentUserId());
        jsonMap.put("memberId", memberId);
        jsonMap.put("pageSize", observer.pageSize);
        jsonMap.put("pageIndex", observer.pageIndex);

        return RetrofitManager.getInstance().build(CommonApi.class).getUserDrugRecords(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseListEntity<FurtherConsultationBean>>applyIoSchedulers());
    }

    /**
     * Requests an SMS code. loginName is the phone number with a "+86-" prefix; for example,
     * "12345" becomes "+86-12345".
     */
    public static Observable<BaseEntity>
    getRegisterCode(String phone, int compositeCode) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        // loginValueStr must match the loginName sent on the next line, because the sign below is
        // computed over it.
        String loginValueStr = "+86" + "-" + phone;
        jsonMap.put("loginName", "+86" + "-" + phone);
        jsonMap.put("mesCode", 1);
        // The sign is the MD5 of the prefixed login name followed by a fixed suffix string.
        jsonMap.put("sign", Md5Utils.getMD5String(loginValueStr + "SIGN_SALT_PLACEHOLDER"));
        jsonMap.put("codeModel", "TEMP_CODE_CHANGE");
        // Only this overload sends codeType and sets client explicitly.
        jsonMap.put("codeType", compositeCode);
        jsonMap.put("client", "user");
        return RetrofitManager.getInstance().build(CommonApi.class).getSmsCode(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseEntity>applyIoSchedulers());
    }

    /**
     * Same request as the two-argument overload, minus codeType. client keeps the "user" value
     * from getDefaultMap.
     */
    public static Observable<BaseEntity>
    getRegisterCode(String loginValue) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        String loginValueStr = "+86" + "-" + loginValue;
        jsonMap.put("loginName", "+86" + "-" + loginValue);
        jsonMap.put("mesCode", 1);
        jsonMap.put("sign", Md5Utils.getMD5String(loginValueStr + "SIGN_SALT_PLACEHOLDER"));
        jsonMap.put("codeModel", "TEMP_CODE_CHANGE");
        return RetrofitManager.getInstance().build(CommonApi.class).getSmsCode(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseEntity>applyIoSchedulers());
    }

    /**
     * The password is passed through Md5Utils together with loginValue, and only that result goes
     * into the map. loginName here is used as given, without the "+86-" prefix that
     * getRegisterCode adds.
     */
    public static Observable<AppBean>
    resetPassword
            (
            String loginValue,
            String password
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("loginName", loginValue);
        jsonMap.put("password", Md5Utils.getMD5String(loginValue, password));
        jsonMap.put("type", 1);
        // The user app and the doctor app post the same body to different endpoints.
        if (BaseApp.isUserApp()) {
            return RetrofitManager.getInstance().build(CommonApi.class).setUserPassword(getRequestBody(jsonMap))
                    .compose(SchedulersCompat.<AppBean>applyIoSchedulers())
                    .map(new HttpResultFunc<AppBean>());
        } else {
            return RetrofitManager.getInstance().build(CommonApi.class).setDoctorPassword(getRequestBody(jsonMap))
                    .compose(SchedulersCompat.<AppBean>applyIoSchedulers())
                    .map(new HttpResultFunc<AppBean>());
        }


    }

    /**
     * The single MemberBean is wrapped in a one-element list under jsonData, so Gson serialises it
     * as an array holding one object.
     */
    public static Observable<MemberBean>
    addPatient
            (
            MemberBean orderBean,
            String studioId
            ) {
        List<Object> tempList = new ArrayList();
        tempList.add(orderBean);
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("jsonData", tempList);
        // The current user id is sent as doctorId. studioId is added only when non-empty.
        jsonMap.put("doctorId", HealthDataInjector.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(studioId)) {
            jsonMap.put("studioId", studioId);
        }
        return RetrofitManager.getInstance().build(CommonApi.class).addPatient(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<MemberBean>applyIoSchedulers())
                .map(new HttpResultFunc<MemberBean>());
    }

    /**
     * Sends the code under doctorCode together with the current user id as loginId.
     */
    public static Observable<BaseEntity<Object>>
    bindSaleCard
            (
            String doctorCode
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("doctorCode", doctorCode);
        jsonMap.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
        return RetrofitManager.getInstance().build(CommonApi.class).bindSaleCard(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseEntity<Object>>applyIoSchedulers());
    }

    /**
     * The argument is sent under the key "inviteCode".
     */
    public static Observable<MemberBean> bindPatient
            (
            String icCardNum

            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("inviteCode", icCardNum);
        jsonMap.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
        return RetrofitManager.getInstance().build(CommonApi.class).bindPatient(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<MemberBean>applyIoSchedulers())
                .map(new HttpResultFunc<MemberBean>());
    }

    /**
     * Sends orderNumber together with the current user id as loginId.
     */
    public static Observable<BaseEntity<Object>> addVolunteer(String orderNumber) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("orderNumber", orderNumber);
        jsonMap.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
        return RetrofitManager.getInstance().build(CommonApi.class).addVolunteer(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseEntity<Object>>applyIoSchedulers());
    }

    /**
     * Submits a help request. The userId argument goes under "userId" in the user app, where it
     * replaces the default current user id, and under "doctorId" in the doctor app.
     */
    public static Observable<AppBean>
    requestHelp
            (
            String userId,
            String title,
            String content,
            int type,
            int status,
            List<String> imagesUrls
            ) {
        HashMap<String, Object> params = getDefaultMap();
        params.put("imagesUrls", imagesUrls);
        params.put("status", status);
        params.put("content", content);
        params.put("title", title);
        params.put("type", type);
        if (BaseApp.isUserApp()) {
            params.put("userId", userId);
        } else {
            params.put("doctorId", userId);
        }
        // Overrides the default userType 3 with 0 for the user app and 1 otherwise.
        params.put("userType", BaseApp.isUserApp() ? 0 : 1);

        return RetrofitManager.getInstance().build(CommonApi.class).requestHelp(getRequestBody(params))
                .compose(SchedulersCompat.<AppBean>applyIoSchedulers())
                .map(new HttpResultFunc<AppBean>());
    }

    /**
     * userId replaces the default current user id only when it is non-empty.
     */
    public static Observable<MemberBean> getMemberBaseInfo
            (
            long memberId,
            String userId
            ) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        if (!TextUtils.isEmpty(userId)) {
            jsonMap.put("userId", userId);
        }
        // memberId is sent as a string, so 42 goes out as "42".
        jsonMap.put("memberId", memberId + "");
        return RetrofitManager.getInstance().build(CommonApi.class).getMemberInfoById(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<MemberBean>applyIoSchedulers())
                .map(new HttpResultFunc<MemberBean>());
    }

    /**
     * Sends reason and id. The raw BaseEntity is returned.
     */
    public static Observable<BaseEntity> disSolveStudio(String teamReason, int id) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("reason", teamReason);
        jsonMap.put("id", id);
        return RetrofitManager.getInstance().build(CommonApi.class).disSolveStudio(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseEntity>applyIoSchedulers());
    }

    /**
     * The phone argument goes out under "name". terminal is fixed to 3 and phoneSystem to
     * "Android". appType is sent as authType.
     */
    public static Observable<BaseEntity> configUserAuth(String phone, String code, int isOpen, int appType) {
        HashMap<String, Object> jsonMap = getDefaultMap();
        jsonMap.put("name", phone);
        jsonMap.put("code", code);
        jsonMap.put("isOpen", isOpen);
        jsonMap.put("terminal", 3);
        jsonMap.put("authType", appType);
        jsonMap.put("phoneSystem", "Android");

        return RetrofitManager.getInstance().build(CommonApi.class).configUserAuth(getRequestBody(jsonMap))
                .compose(SchedulersCompat.<BaseEntity>applyIoSchedulers());
    }

    /**
     * Each call returns a new map, so one caller's puts never reach another request. The values
     * are read from HealthDataInjector at call time, so they reflect the currently signed-in user.
     */
    private static HashMap<String, Object> getDefaultMap() {
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("langType", 0);
        jsonMap.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        jsonMap.put("userType", 3);
        // A null token is replaced by "", so the token key is always present with a string value.
        jsonMap.put("token", HealthDataInjector.getInstance().getCurrentToken() == null ? "" : HealthDataInjector.getInstance().getCurrentToken());
        // loginId and userId both start as the current user id. Callers overwrite either one with
        // put.
        jsonMap.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
        jsonMap.put("client", "user");
        return jsonMap;
    }

    /**
     * Serialises the map with the app-wide BaseApp.mGson and labels the body as UTF-8 JSON.
     */
    public static RequestBody getRequestBody(HashMap<String, Object> jsonMap) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), BaseApp.mGson.toJson(jsonMap));
    }
}

/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, with a Retrofit instance
 * supplying the implementation at runtime. Every method is a POST that takes a caller-built OkHttp
 * RequestBody as the whole request body. Each returns an RxJava Observable that delivers the JSON
 * reply parsed into a BaseEntity wrapper for a single item, or a BaseListEntity wrapper for a
 * list. The paths are relative, so they resolve against the base URL of whichever Retrofit
 * instance creates the service.
 */
package com.norravex.net;

import com.norravex.base.entity.AppBean;
import com.norravex.base.entity.BaseEntity;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.business.health.userconfig.HealthHouserMainEntity;
import com.norravex.common.HealthBean;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.entity.AskRecordEntity;
import com.norravex.entity.CheckEntity;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.FurtherConsultationBean;
import com.norravex.entity.MemberBean;
import com.norravex.entity.TaskInfo;
import com.norravex.entity.UserInfoBean;
import com.norravex.entity.WelfareStateEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

/**
 * Methods carry only annotations and no fields, so one generated implementation holds no per-call
 * state and can serve any number of requests.
 */
public interface CommonApi {
    /**
     * 用于服务端获得验证码
     */
    @POST("register/smsCode6")
    Observable<BaseEntity<BaseEntity>> getSmsCode(@Body RequestBody body);

    /**
     * 设置用户设置密码
     */
    @POST("user/resetPassword")
    Observable<BaseEntity<AppBean>> setUserPassword(@Body RequestBody request);

    /**
     * 设置医生密码
     */
    @POST("doctor/resetPassword")
    Observable<BaseEntity<AppBean>> setDoctorPassword(@Body RequestBody request);

    /**
     * 请求提交服务
     */
    @POST("user/addFeedback")
    Observable<BaseEntity<AppBean>> requestHelp(@Body RequestBody request);

    /**
     * 获得新版本信息
     */
    @POST("appUpgrade/getVersion")
    Observable<BaseEntity<AppBean>> getAppNewVersion(@Body RequestBody request);

    /**
     * 获得首页数据
     */
    @POST("advisory/getHealthPage")
    Observable<BaseListEntity<HealthNewsViewBinder.HealthNews>> getHealthNews(@Body RequestBody request);

    /**
     * 获得健康资讯列表
     */
    @POST("advisory/getHealthPage")
    Observable<BaseListEntity<HealthNewsViewBinder.HealthNews>> getHealthNewsList(@Body RequestBody request);

    /**
     * The path segment getMemberCheckIteml is sent exactly as written, so the server route must
     * match this spelling.
     */
    @POST("member/getMemberCheckIteml")
    Observable<BaseListEntity<CheckEntity>> getCheckList(@Body RequestBody request);

    /**
     * 获得咨询记录
     */
    @POST("orderUseRecord/getInterrogationRecord")
    Observable<BaseListEntity<AskRecordEntity>> getInterrogationRecord(@Body RequestBody request);

    /**
     * 获得用药记录
     */
    @POST("user/getAllDrugRecords")
    Observable<BaseListEntity<FurtherConsultationBean>> getAllDrugRecords(@Body RequestBody request);

    /**
     * 随访
     */
    @POST("orderInfo/getOrderDetail")
    Observable<BaseEntity<FollowUpBean>> getOrderDetail(@Body RequestBody request);

    /**
     * 医生获里用户提问
     */
    @POST("doctor/getQuestionsAnswers")
    Observable<BaseListEntity<AskRecordEntity>> getQuestionsAnswers(@Body RequestBody request);

    /**
     * 服务者获得待服务任务
     */
    @POST("doctor/getTaskInfo")
    Observable<BaseEntity<TaskInfo>> getTaskInfo(@Body RequestBody request);

    /**
     * 服务者获得用户用药记录
     */
    @POST("doctor/getUserDrugRecords")
    Observable<BaseListEntity<FurtherConsultationBean>> getUserDrugRecords(@Body RequestBody request);

    /**
     * 提交志愿者申请
     */
    @POST("orderInfo/addOrderVolunteer")
    Observable<BaseEntity<Object>> addVolunteer(@Body RequestBody request);

    /**
     * 健康管家
     */
    @POST("user/getHealthHome")
    Observable<BaseEntity<HealthHouserMainEntity>> getHealthHoustMainData(@Body RequestBody request);

    /**
     * This path is also used by getDeviceListByMemberId. The same reply is parsed as a single
     * MemberBean here and as a list of DeviceBean there, so each caller picks the method whose
     * type fits the fields it needs.
     */
    @POST("member/getMemberByID")
    Observable<BaseEntity<MemberBean>> getMemberInfoById(@Body RequestBody request);

    /**
     * 添加病人
     */
    @POST("doctorMember/uploadMember")
    Observable<BaseEntity<MemberBean>> addPatient(@Body RequestBody request);

    /**
     * 添加浏览记录
     */
    @POST("advisory/addReads")
    Observable<BaseEntity<AppBean>> addRead(@Body RequestBody request);

    /**
     * 获得设备
     */
    @POST("member/getMemberByID")
    Observable<BaseListEntity<DeviceBean>> getDeviceListByMemberId(@Body RequestBody request);

    /**
     * 获得志愿者福利数据
     */
    @POST("user/queryUserCommentList")
    Observable<BaseListEntity<WelfareStateEntity>> getWelfareState(@Body RequestBody request);

    /**
     * Pairs with cancelAttention further down, which posts to user/cancelAttention. The payload is
     * typed as Object, so callers can read only the wrapper and must convert any content
     * themselves.
     */
    @POST("user/addAttention")
    Observable<BaseEntity<Object>> addAttention(@Body RequestBody request);

    /**
     * 获得资询类别
     */
    @POST("informationType/selectPageAll")
    Observable<BaseListEntity<HealthBean>> selectPageAll(@Body RequestBody request);

    /**
     * The result is typed as Object, so the reply's payload is not mapped to any entity and is
     * handled mainly through the wrapper.
     */
    @POST("phoneAuthConfig/configUserAuth")
    Observable<BaseEntity<Object>> configUserAuth(@Body RequestBody request);

    /**
     * Despite the method name, the request goes to the device QR-code scan route. The body must
     * carry whatever fields that route expects for the scanned card.
     */
    @POST("device/scanDeviceQrCode")
    Observable<BaseEntity<Object>> bindSaleCard(@Body RequestBody request);

    /**
     * Although this call fetches a list, it is declared with BaseEntity<Object> rather than
     * BaseListEntity. Callers therefore receive the items untyped and must convert them
     * themselves.
     */
    @POST("user/userAttentionList")
    Observable<BaseEntity<Object>> getCollectList(@Body RequestBody request);

    /**
     * 用户取消关注
     */
    @POST("user/cancelAttention")
    Observable<BaseEntity<Object>> cancelAttention(@Body RequestBody request);

    /**
     * 绑定病人
     */
    @POST("user/scanQRCode")
    Observable<BaseEntity<MemberBean>> bindPatient(@Body RequestBody request);

    /**
     * 根据院校id查找病人列表
     */
    @POST("fetalHeartRate/showRemoteMonitoringListByHospitalId")
    Observable<BaseEntity<BaseEntity>> SEARChHOSPITALID(@Body RequestBody request);

    /**
     * The raw BaseEntity type gives the payload no declared element type, so any use of it needs
     * an unchecked cast.
     */
    @POST("wdStudio/del")
    Observable<BaseEntity> disSolveStudio(@Body RequestBody request);

    /**
     * 客服获取用户列表
     */
    @POST("customerService/getServerList")
    Observable<BaseListEntity<UserInfoBean>> getServerUserList(@Body RequestBody body);

}

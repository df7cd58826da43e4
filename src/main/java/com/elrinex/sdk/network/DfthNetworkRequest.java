/*
 * Retrofit interface declaring the HTTP endpoints. Each method maps one request to a relative path
 * under the base URL: {name} segments are filled from @Path arguments, filters and paging go as
 * @Query parameters, and request objects are serialized as the body. Most responses are wrapped in
 * DfthServiceResult with the payload type as its parameter. The OAuth calls return their response
 * types directly, and the two downloads return a raw ResponseBody. Calling a method only builds a
 * Call; nothing is sent until the caller executes or enqueues it.
 */
package com.elrinex.sdk.network;

import com.elrinex.sdk.network.requestBody.CreateECGRequestBody;
import com.elrinex.sdk.network.requestBody.DeviceBindUserRequestBody;
import com.elrinex.sdk.network.requestBody.ECGFileSizeRequestBody;
import com.elrinex.sdk.network.requestBody.SmsCodeRequestBody;
import com.elrinex.sdk.network.requestBody.UpdateECGResultRequestBody;
import com.elrinex.sdk.network.requestBody.UploadBpDataRequestBody;
import com.elrinex.sdk.network.requestBody.UploadBpPlanRequestBody;
import com.elrinex.sdk.network.requestBody.UploadECGFileCompleteRequestBody;
import com.elrinex.sdk.network.requestBody.UserLoginRequestBody;
import com.elrinex.sdk.network.requestBody.UserRegisterNoVericodeRequestBody;
import com.elrinex.sdk.network.requestBody.UserRegisterRequestBody;
import com.elrinex.sdk.network.requestBody.UserResetPasswordRequestBody;
import com.elrinex.sdk.network.response.CreateECGResponse;
import com.elrinex.sdk.network.response.DfthConfigResponse;
import com.elrinex.sdk.network.response.DfthDeviceInfoResponse;
import com.elrinex.sdk.network.response.DfthDeviceUseInfoResponse;
import com.elrinex.sdk.network.response.DfthServiceResult;
import com.elrinex.sdk.network.response.DownloadBpDataResponse;
import com.elrinex.sdk.network.response.DownloadBpPlanAndAmbpsDataResponse;
import com.elrinex.sdk.network.response.DownloadBpPlanResponse;
import com.elrinex.sdk.network.response.ECGFileSizeResponse;
import com.elrinex.sdk.network.response.GetAccessTokenResponse;
import com.elrinex.sdk.network.response.GetECGGroupResponse;
import com.elrinex.sdk.network.response.LoginResponse;
import com.elrinex.sdk.network.response.OauthResponse;
import com.elrinex.sdk.network.response.UploadBpPlanResponse;
import com.elrinex.sdk.network.response.UploadBpResultResponse;
import com.elrinex.sdk.network.response.UserInfoResponse;
import com.elrinex.sdk.network.response.UserResponse;
import com.elrinex.sdk.user.DfthUser;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface DfthNetworkRequest {
    /**
     * The cooperatorId argument replaces {cooperatorId} in the path; the body object is turned
     * into the request body, as JSON once it reaches the Gson converter.
     */
    @POST("open/1.0/org/{cooperatorId}/member/register")
    Call<DfthServiceResult<UserResponse>> register(@Path("cooperatorId") String cooperatorId, @Body UserRegisterRequestBody body);

    /**
     * Registration variant with no verification code; it targets the member/create path under an
     * org id instead of member/register.
     */
    @POST("open/1.0/org/{orgid}/member/create")
    Call<DfthServiceResult<UserResponse>>registerUser(@Path("orgid") String orgid, @Body UserRegisterNoVericodeRequestBody body);

    /**
     * DfthServiceResult<Void> means only the wrapper's status fields carry information; there is
     * no payload.
     */
    @POST("open/1.0/member/retake")
    Call<DfthServiceResult<Void>> resetPassword(@Body UserResetPasswordRequestBody body);

    /**
     * Sends the whole user object as the body, so every field Gson serializes from it goes to the
     * server.
     */
    @POST("open/1.0/member/update")
    Call<DfthServiceResult<Void>> updateUser(@Body DfthUser pDfthUser);

    /**
     * Both SMS calls take the same body type and differ only in path, one under register and one
     * under retake.
     */
    @POST("open/1.0/sms/member/register/vericode")
    Call<DfthServiceResult<Void>> smsCode(@Body SmsCodeRequestBody body);

    @POST("open/1.0/sms/member/retake/vericode")
    Call<DfthServiceResult<Void>> retakeSmsCode(@Body SmsCodeRequestBody body);

    @POST("oauth/member/login")
    Call<DfthServiceResult<LoginResponse>> login(@Body UserLoginRequestBody body);

    /**
     * The three arguments are sent as client_id, response_type and redirect_uri query parameters;
     * the result is not wrapped in DfthServiceResult.
     */
    @GET("oauth/authorize")
    Call<OauthResponse> oAuth(@Query("client_id") String client_id,
                           @Query("response_type") String response_type,
                           @Query("redirect_uri") String redirect_uri);

    @FormUrlEncoded
    @POST("oauth/accessToken")
    Call<GetAccessTokenResponse> getAccessToken(@Field("client_id") String client_id,
                                            @Field("client_secret") String client_secret,
                                            @Field("code") String code,
                                            @Field("grant_type") String grant_type,
                                            @Field("redirect_uri") String redirect_uri);

    /**
     * Paged list filtered by measurement time; the primitive long and int parameters are always
     * sent, so the time range cannot be omitted.
     */
    @GET("store/1.0/members/{mid}/ambps/list")
    Call<DfthServiceResult<List<DownloadBpPlanResponse>>> getBpPlanList(@Path("mid") String mid,
                                                                     @Query("measureBeginTime") long measureBeginTime,
                                                                     @Query("measureEndTime") long measureEndTime,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize);

    /**
     * Single-record fetches: each path id selects one record of the member given by mid.
     */
    @GET("store/1.0/members/{mid}/ambps/get/{aid}")
    Call<DfthServiceResult<DownloadBpPlanResponse>> downloadBpPlan(@Path("mid") String mid, @Path("aid") String aid);

    @GET("store/1.0/members/{mid}/nibps/get/{nid}")
    Call<DfthServiceResult<DownloadBpDataResponse>> downloadBpData(@Path("mid") String mid, @Path("nid") String nid);

    /**
     * Uses the ambps_nibps path with the same aid shape as downloadBpPlan, but returns a combined
     * response type.
     */
    @GET("store/1.0/members/{mid}/ambps_nibps/get/{aid}")
    Call<DfthServiceResult<DownloadBpPlanAndAmbpsDataResponse>> downloadBpPlanAndAmbpsDataList(@Path("mid") String mid, @Path("aid") String aid);

    @POST("store/1.0/members/{mid}/ambps/create")
    Call<DfthServiceResult<UploadBpPlanResponse>> uploadBpPlan(@Path("mid") String mid, @Body UploadBpPlanRequestBody body);

    @POST("store/1.0/members/{mid}/nibps/create")
    Call<DfthServiceResult<UploadBpResultResponse>> uploadBpData(@Path("mid") String mid, @Body UploadBpDataRequestBody body);

    /**
     * Batch version of uploadBpData: the list is sent as one JSON array, and the response holds a
     * list of results.
     */
    @POST("store/1.0/members/{mid}/nibps/batch_create")
    Call<DfthServiceResult<List<UploadBpResultResponse>>> batchUploadBpData(@Path("mid") String mid, @Body List<UploadBpDataRequestBody> body);

    @GET("store/1.0/members/{mid}/nibps/list")
    Call<DfthServiceResult<List<DownloadBpDataResponse>>> getBpDataList(@Path("mid") String mid,
                                                                     @Query("measureBeginTime") long measureBeginTime,
                                                                     @Query("measureEndTime") long measureEndTime,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize);

    /**
     * Takes only the time range, without paging, and returns the same response type as
     * downloadBpPlanAndAmbpsDataList.
     */
    @GET("store/1.0/members/{mid}/nibps/list_dayMesureCount")
    Call<DfthServiceResult<DownloadBpPlanAndAmbpsDataResponse>> queryBpDates(@Path("mid") String mid,
                                                                          @Query("measureBeginTime") long measureBeginTime,
                                                                          @Query("measureEndTime") long measureEndTime);

    /**
     * Uses the 2.0 store path, unlike the 1.0 ECG reads below.
     */
    @POST("store/2.0/members/{mid}/ecgs/create")
    Call<DfthServiceResult<CreateECGResponse>> createECG(@Path("mid") String mid, @Body CreateECGRequestBody body);

    @POST("store/2.0/members/{mid}/ecgpieces/create")
    Call<DfthServiceResult<CreateECGResponse>> uploadFilePiece(@Path("mid") String mid, @Body MultipartBody body);

    @POST("store/2.0/members/{mid}/ecgs/{eid}/update")
    Call<DfthServiceResult<Void>> updateECGResult(@Path("mid") String mid, @Path("eid") String eid, @Body UpdateECGResultRequestBody body);

    @GET("store/1.0/members/{mid}/ecgs/get/{eid}")
    Call<DfthServiceResult<GetECGGroupResponse>> getECGData(@Path("mid") String mid, @Path("eid") String eid);

    @GET("store/1.0/members/{mid}/ecgs/list")
    Call<DfthServiceResult<List<GetECGGroupResponse>>> getECGGroupData(@Path("mid") String mid,
                                                                     @Query("measureBeginTime") Long measureBeginTime,
                                                                     @Query("measureEndTime") Long measureEndTime,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize
            , @Query("sort") String sort);

    /**
     * Overload of the same list path that also sends a line parameter; both overloads bind sort
     * last.
     */
    @GET("store/1.0/members/{mid}/ecgs/list")
    Call<DfthServiceResult<List<GetECGGroupResponse>>> getECGGroupData(@Path("mid") String mid,
                                                                     @Query("measureBeginTime") Long measureBeginTime,
                                                                     @Query("measureEndTime") Long measureEndTime,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("line") int line,
                                                                      @Query("sort") String sort);

    /**
     * POSTs the id list as a JSON array body and returns the matching ECG groups.
     */
    @POST("store/1.0/members/{mid}/ecgs/list_ids")
    Call<DfthServiceResult<List<GetECGGroupResponse>>> getECGList(@Path("mid") String mid,
                                                               @Body() List<String> ids);

    /**
     * The RequestBody is sent exactly as the caller built it, with its own content type, bypassing
     * the converters.
     */
    @POST("store/2.0/biz_id/{biz_id}/file_type/{fileType}/files/upload")
    Call<DfthServiceResult<Void>> uploadFile(@Path("biz_id") String bizId, @Path("fileType") String fileType,
                                          @Body() RequestBody body);

    @POST("store/2.0/biz_id/{bizId}/file_type/{fileType}/files/upload_complete")
    Call<DfthServiceResult<Void>> uploadCompleteECGFile(@Path("bizId") String bizId, @Path("fileType") String fileType,
                                                 @Body UploadECGFileCompleteRequestBody body);

    @Streaming
    @GET("store/2.0/members/{mid}/ecgs/{eid}/zip/download")
    Call<ResponseBody> downloadECGZip(@Path("mid") String mid, @Path("eid") String eid);

    @Streaming
    @GET("store/2.0/biz_id/{biz_id}/file_type/{fileType}/files/download")
    Call<ResponseBody> downloadECGFile(@Path("biz_id") String bizId, @Path("fileType") String fileType);

    /**
     * Declared as POST with a body even though it returns only a size.
     */
    @POST("store/2.0/biz_id/{biz_id}/file_type/{fileType}/files/get_size")
    Call<DfthServiceResult<ECGFileSizeResponse>> getECGFileSize(@Path("biz_id") String bizId, @Path("fileType") String fileType,
                                                                 @Body ECGFileSizeRequestBody body);

    @POST("store/1.0/members/{mid}/tasks/create")
    Call<DfthServiceResult<Void>> createTask(@Path("mid") String mid, @Body() CreateTaskRequestBody body);

    /**
     * The appId fills the path, and the segment after it is the fixed literal 0.
     */
    @GET("open/1.0/appconfigure/{appId}/0/findListByClient")
    Call<DfthServiceResult<List<DfthConfigResponse>>> getAPPConfig(@Path("appId") String appId);

    @GET("open/1.0/device/{mac}/members/list")
    Call<DfthServiceResult<DfthDeviceUseInfoResponse>> getDeviceUseInfo(@Path("mac") String mac);

    /**
     * The leading slash makes this path absolute: Retrofit resolves it against the host root and
     * drops any path part of the base URL, unlike the relative paths elsewhere.
     */
    @GET("/open/1.0/device/{mac}/get")
    Call<DfthServiceResult<DfthDeviceInfoResponse>> getDeviceInfo(@Path("mac") String mac);

    @POST("open/1.0/device/member/{mid}/binding")
    Call<DfthServiceResult<Void>> deviceBindUser(@Path("mid") String mid, @Body DeviceBindUserRequestBody body);

    @POST("open/1.0/device/{mac}/member/{mid}/unbinding")
    Call<DfthServiceResult<Void>> deviceUnBindUser(@Path("mid") String mid, @Path("mac") String mac);

    @GET("open/1.0/member/nfccard/{cardId}/get")
    Call<DfthServiceResult<UserResponse>>registerYHJKUser(@Path("cardId") String cardId);

    @GET("open/1.0/pcenter/member/{mid}/personal_info/get")
    Call<DfthServiceResult<UserInfoResponse>>getUserInfo(@Path("mid") String mid);
}

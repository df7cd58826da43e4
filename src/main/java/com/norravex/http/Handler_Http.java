/*
 * Builds OkHttp requests for the server's endpoints and sends them through one shared client. Each
 * endpoint method fills a parameter map and passes it either to getJsonRequest, which makes a JSON
 * POST body, or to an upload builder, which makes a multipart body. Both builders record a label
 * for the URL in mTag, and getTag reads it back later. Endpoint URLs are getServer() plus a path.
 * Requests are sent with enqueue (asynchronous, through a callback) or execute (blocking).
 * download streams a GET response into a file on a new thread.
 */
package com.norravex.http;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.http.callback.HttpCallback;
import com.norravex.http.callback.ProgressCallback;
import com.norravex.http.callback.StringCallback;
import com.norravex.http.progress.ProgressRequestBody;
import com.norravex.http.progress.ProgressRequestListener;
import com.norravex.http.progress.ProgressResponseListener;
import com.norravex.kits.BaseApp;
import com.norravex.net.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Handler_Http {
    /**
     * Created once in the static block with 30-second connect, write and read timeouts and retry
     * on connection failure. Every send path in this class goes through this client.
     */
    private static OkHttpClient mOkHttpClient;
    /**
     * Maps a URL to the label most recently registered for it. A later request to the same URL
     * overwrites the earlier label.
     */
    private static HashMap<String, String> mTag;
    /**
     * Endpoint paths that get appended to getServer().
     */
    static final String BUY_BY_STUDIO_ID = "doctor/buyByStudioId";
    static final String GET_STUDIO_INFO = "wdStudio/getWdStudioInfoById";
    static final String EXIT_STUDIO = "wdStudio/quit";
    static final String APPLY_STUDIO = "wdStudio/apply";
    static final String LOGIN_BY_WEIXIN_DOCTOR = "doctor/loginBywx";
    static final String LOGIN_BY_WEIXIN_USER = "user/loginBywx";
    static final String GET_HOT_SERVER_PACKGE="servp/getHotServp";
    static {
        mTag = new HashMap<>();
        mOkHttpClient = new OkHttpClient
                .Builder().retryOnConnectionFailure(true).connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Only static members are used, so no instances are created.
     */
    private Handler_Http() {
    }

    /**
     * 绑定手机号
     *
     * @param loginName 登录名
     * @param checkCode 验证码
     */
    public static Request bindMobilePhone(String loginName, String checkCode) {
        // Token and user id are read from HealthDataInjector when the request is built. type is 1
        // in the user app and 2 otherwise.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", HealthDataInjector.getInstance().getCurrentToken());
        params.put("id", HealthDataInjector.getInstance().getCurrentUserId());
        params.put("type", BaseApp.isUserApp() ? 1 : 2);
        params.put("phone", loginName);
        params.put("checkCode", checkCode);
        return getJsonRequest(getServer() + "user/modifyPhone", "绑定手机号", params);
    }


    /**
     * 申请加入工作室
     *
     * @param doctorId 医生id
     * @param token    token
     * @param id       工作室id
     * @return
     */
    public static Request applyStudio(String doctorId, String token, int id, String desc) {
        // The doctor id is sent as userId. langType 0 and userType 3 are fixed values that several
        // endpoint methods here repeat.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", doctorId);
        params.put("token", token);
        params.put("langType", 0);
        params.put("userType", 3);
        params.put("id", id);
        params.put("applyContent", desc);
        return getJsonRequest(getServer() + APPLY_STUDIO, "申请加入工作室", params);
    }

    /**
     * 通过id获取单条工作室详情
     *
     * @param doctorId 医生id
     * @param token    token
     * @param id       工作室id
     * @return
     */
    public static Request getStudioInfo(long doctorId, String token, int id) {
        // doctorId goes out as a long and id as the studio id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("langType", 0);
        params.put("id", id);
        params.put("token", token);
        params.put("userType", 3);
        params.put("doctorId", doctorId);
        return getJsonRequest(getServer() + GET_STUDIO_INFO, "获取工作室详情", params);
    }

    /**
     * 申请退出工作室
     *
     * @param studioId
     * @return
     */
    public static Request existWorkshop(int studioId) {
        // The current user id fills userId, doctorId and loginId alike.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        params.put("token", HealthDataInjector.getInstance().getCurrentToken());
        params.put("langType", 0);
        params.put("userType", 3);
        params.put("studioId", studioId);
        params.put("doctorId", HealthDataInjector.getInstance().getCurrentUserId());
        params.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
        return getJsonRequest(getServer() + EXIT_STUDIO, "申请退出工作室", params);
    }

    /**
     * 收藏(购买)二维码对应的工作室服务包
     *
     * @param id
     */
    public static Request buyByStudioId(int id) {
        // Unlike its neighbours, this one sends no langType.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        params.put("token", HealthDataInjector.getInstance().getCurrentToken());
        params.put("userType", 3);
        params.put("id", id);
        return getJsonRequest(getServer() + BUY_BY_STUDIO_ID, "患者扫描二维码购买服务包", params);
    }

    /**
     * 获取字典列表
     *
     * @param hospitalId
     * @param departmentId
     * @param diseaseId
     * @return
     */
    public static Request getAllWdStudioCondition(long hospitalId, long departmentId, long diseaseId) {
        // The three filter ids pass through unchanged as longs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("langType", 0);
        params.put("userType", 3);
        params.put("token", HealthDataInjector.getInstance().getCurrentToken());
        params.put("doctorId", HealthDataInjector.getInstance().getCurrentUserId());
        params.put("hospitalId", hospitalId);
        params.put("departmentId", departmentId);
        params.put("diseaseId", diseaseId);
        return getJsonRequest(getServer() + "doctor/getAllWdStudioCondition", "获取随访服务医院，科室，病种列表-用于select选择", params);
    }

    /**
     * 查询当前的开关状态
     *
     * @param doctorId
     * @return
     */
    public static Request getCloseServMsg(String doctorId) {
        // This request carries no token or user type. servType is fixed at 1.
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", doctorId);
        params.put("servType", 1);
        return getJsonRequest(getServer() + "servp/getCloseServMsg", "获取关闭服务信息", params);
    }

    /**
     * 获取设备类型
     *
     * @param id
     * @return
     */
    public static Request getDeviceByMemberId(long id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("langType", 0);
        params.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        params.put("userType", 3);
        // A null token is sent as an empty string instead of null.
        params.put("token", HealthDataInjector.getInstance().getCurrentToken() == null ? "" : HealthDataInjector.getInstance().getCurrentToken());
        // memberId is sent as text, so 42 becomes "42".
        params.put("memberId", id + "");
        return getJsonRequest(getServer() + "member/getMemberByID", "获取关闭服务信息", params);
    }

    /**
     * 移动端获取测量详情接口
     *
     * @param type
     * @param cmuId
     * @return
     */
    public static Request getMeasureResultDetail(int type, int cmuId) {
        // cmuId is sent under the key "id".
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", cmuId);
        params.put("token", HealthDataInjector.getInstance().getCurrentToken());
        params.put("type", type);
        return getJsonRequest(getServer() + "community/getById", "获得三合一设备测量结果列表", params);
    }

    /**
     * 解读报告接口
     *
     * @param content
     * @param studio  工作室id
     * @return
     */
    public static Request sendReportAnalys(String content, int studio) {
        // The studio id is sent under "id" next to the report text.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", studio);
        params.put("token", HealthDataInjector.getInstance().getCurrentToken());
        params.put("content", content);
        return getJsonRequest(getServer() + "community/add", "发送解读报告", params);
    }


    /**
     * 扫码微信登录
     *
     * @param unionid       unionid
     * @param loginname     手机号码
     * @param checkCode     验证码
     * @param userInfoPhone 公众号获取到的手机号码
     * @return
     */
    public static Request loginByWeixin(String unionid, String loginname, String checkCode, String userInfoPhone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("unionId", unionid);
        // The phone number gets a "+86-" prefix, so "123" is sent as "+86-123". The phone number
        // taken from the official account goes in remark.
        params.put("loginName", "+86-" + loginname);
        params.put("checkCode", checkCode);
        params.put("remark", userInfoPhone);
        params.put("langType", 0);
        params.put("userType", 3);
        // The path depends on the app type: the user login path in the user app, the doctor login
        // path otherwise.
        return getJsonRequest(
                getServer() + (BaseApp.isUserApp() ? LOGIN_BY_WEIXIN_USER : LOGIN_BY_WEIXIN_DOCTOR),
                "登录", params);
    }


    /**
     * Each non-null file is keyed "file"+i+i, so index 3 gives "file33" and index 12 gives
     * "file1212". Null entries are skipped but the index keeps counting. LinkedHashMap keeps the
     * parts in insertion order: files first, then the fixed fields.
     */
    public static Request upload(List<File> mFiles, String folderName) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < mFiles.size(); i++) {
            if (mFiles.get(i) != null) {
                File file = mFiles.get(i);
                map.put("file" + i + ""+i, file);
            }
        }
        map.put("folderName", folderName);
        map.put("desType", 1);
        map.put("langType", 0);
        map.put("userType", 3);
        // This listener only logs the byte count written against the total. The request is
        // returned unsent.
        return getUploadRequest(RetrofitManager.getUploadUrl(), "文件上传", map, new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength) {
                Logger.i(bytesWritten + "/" + contentLength);
            }
        });
    }

    /**
     * Builds the same map as upload. The URL gets "cat/file/uploadBase64" appended, and the file
     * parts go out as text/plain.
     */
    public static Request uploadBase64(List<File> mFiles, String folderName) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < mFiles.size(); i++) {
            if (mFiles.get(i) != null) {
                File file = mFiles.get(i);
                map.put("file" + i + ""+i, file);
            }
        }
        map.put("folderName", folderName);
        map.put("desType", 1);
        map.put("langType", 0);
        map.put("userType", 3);
        return getUploadRequestBase64(RetrofitManager.getUploadUrl()+"cat/file/uploadBase64", "文件上传", map, new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength) {
                Logger.i(bytesWritten + "/" + contentLength);
            }
        });
    }
    /**
     * Same URL and map as upload, but the file parts are sent as text/plain instead of
     * application/octet-stream.
     */
    public static Request upload2(List<File> mFiles, String folderName) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < mFiles.size(); i++) {
            if (mFiles.get(i) != null) {
                File file = mFiles.get(i);
                map.put("file" + i + ""+i, file);
            }
        }
        map.put("folderName", folderName);
        map.put("desType", 1);
        map.put("langType", 0);
        map.put("userType", 3);
        return getUploadRequest2(RetrofitManager.getUploadUrl(), "文件上传", map, new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength) {
                Logger.i(bytesWritten + "/" + contentLength);
            }
        });
    }


    /**
     * 表单提交
     *
     * @param url
     * @param params
     */
    public static void upload(String url, HashMap<String, Object> params, @NonNull final ProgressRequestListener mListener) {
        // Builds the multipart body and sends it at once, without registering a tag. Non-file
        // values are sent through toString, so every value must be non-null.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            Object object = params.get(key);
            if (!(object instanceof File)) {
                builder.addFormDataPart(key, object.toString());
            } else {
                File file = (File) object;
                builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        // The wrapper reports write progress to mListener while the body is streamed.
        ProgressRequestBody body = new ProgressRequestBody(builder.build(), mListener);
        // Failure and start are forwarded to mListener. The response text is ignored, and only
        // onSuccess is signalled.
        enqueue(new Request.Builder().url(url).post(body).build(),
                new StringCallback() {
                    @Override
                    public void onFailure(IOException e) {
                        mListener.onFailure(e);
                    }

                    @Override
                    public void onStart() {
                        mListener.onStart();
                    }

                    @Override
                    public void onResponse(String response) {
                           mListener.onSuccess();
                    }
                });
    }
    /**
     * 普通query请求
     *
     * @param request
     */
    public static void enqueue(Request request) {
        // Sends the request with a plain StringCallback and returns at once. The caller gets no
        // result.
        mOkHttpClient.newCall(request).enqueue(new StringCallback());
    }
    public static String execute(Request request) throws IOException {
        // Blocks the calling thread until the response arrives, so on Android it cannot run on the
        // main thread.
        Response response = mOkHttpClient.newCall(request).execute();
        // For a non-success status the body is closed and an IOException describing the response
        // is thrown. Otherwise the whole body is returned as a string.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected code " + response);
        }
        return response.body().string();
    }
    /**
     * 自定义callback请求
     *
     * @param request
     * @param callback
     */
    public static void enqueue(Request request, HttpCallback callback) {
        // onStart runs on the caller's thread before the call is queued. The log line calls
        // toString on request.body(), so the request needs a body.
        callback.onStart();
        Log.e("url",request.url()+"  "+request.body().toString());
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Records the tag, then picks the body. Null or empty params give an empty form body.
     * Otherwise "client"="user" is put into the caller's own map before it is serialized, so
     * {"id":5} goes out as JSON holding both id and client.
     */
    public static Request getJsonRequest(@NonNull String url, @NonNull String tag, Map<String, Object> params) {
        RequestBody requestBody;
        mTag.put(url, tag);
        if (params == null || params.size() <= 0) {
            requestBody = new FormBody.Builder().build();
        } else {
            params.put("client", "user");
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        }
        return new Request.Builder().url(url).post(requestBody).build();
    }

    /**
     * Form-encodes params, adding "client"="user" to the caller's map. Every value is sent through
     * toString, so none may be null. Null params give an empty form.
     */
    public static Request getPostRequest(@NonNull String url, @NonNull String tag, Map<String, Object> params) {
        RequestBody requestBody;
        mTag.put(url, tag);
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            params.put("client", "user");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        requestBody = builder.build();
        return new Request.Builder().url(url).post(requestBody).build();
    }

    /**
     * Every endpoint path is resolved under the base URL plus "cat/".
     */
    private static String getServer() {
        return RetrofitManager.getBaseUrl() + "cat/";
    }

    /**
     * Returns the label last registered for exactly this URL, or null if none was registered.
     */
    public static String getTag(String url) {
        return mTag.get(url);
    }

    /**
     * Sends the file parts as image/png.
     */
    public static Request getUploadImageRequest(@NonNull String url, @NonNull String tag, Map<String, Object> params, ProgressRequestListener listener) {
        return getUploadRequest(MediaType.parse("image/png; charset=utf-8"), url, tag, params, listener);
    }

    /**
     * Shared by every upload variant. mediaType applies to all File values, and other values
     * become plain form fields through toString. The progress wrapper lets listener track bytes
     * written as the request is sent.
     */
    private static Request getUploadRequest(@NonNull final MediaType mediaType, @NonNull String url, @NonNull String tag, Map<String, Object> params, ProgressRequestListener listener) {
        mTag.put(url, tag);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            Object object = params.get(key);
            if (!(object instanceof File)) {
                builder.addFormDataPart(key, object.toString());
            } else {
                File file = (File) object;
                builder.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
            }
        }
        ProgressRequestBody body = new ProgressRequestBody(builder.build(), listener);
        Request request = new Request.Builder().url(url).post(body).build();
        return request;
    }
    /**
     * Has the same body as getUploadRequestBase64: text/plain file parts.
     */
    public static Request getUploadRequest2(@NonNull String url, @NonNull String tag, Map<String, Object> params, ProgressRequestListener listener) {
        return getUploadRequest(MediaType.parse("text/plain"), url, tag, params, listener);
    }
    public static Request getUploadRequestBase64(@NonNull String url, @NonNull String tag, Map<String, Object> params, ProgressRequestListener listener) {
        return getUploadRequest(MediaType.parse("text/plain"), url, tag, params, listener);
    }

    /**
     * The default upload type: application/octet-stream file parts.
     */
    public static Request getUploadRequest(@NonNull String url, @NonNull String tag, Map<String, Object> params, ProgressRequestListener listener) {
        return getUploadRequest(MediaType.parse("application/octet-stream; charset=utf-8"), url, tag, params, listener);
    }

    /**
     * destFileDir is opened directly as the output file, so it must name a file, not a directory.
     * The URL's tag is recorded, and the GET is queued on the shared client.
     */
    public static void download(final String url, final String destFileDir, @NonNull String tag, @NonNull final ProgressResponseListener listener) {
        mTag.put(url, tag);
        final File file = new File(destFileDir);
        Request request = new Request.Builder().url(url).method("GET", null).build();
        mOkHttpClient.newCall(request).enqueue(new ProgressCallback() {
            @Override
            public void onFailure(IOException e) {
                listener.onFailure(e);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onResponse(Response response) {
                // The body is copied on a new thread, so the callback returns at once. The copy
                // reads the response and writes the file there.
                new Thread() {
                    @Override
                    public void run() {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        long contentLength = 0;
                        long current = 0;
                        try {
                            // contentLength may be -1 when the server does not state a length. It
                            // is passed to the listener unchanged.
                            contentLength = response.body().contentLength();
                            is = response.body().byteStream();
                            fos = new FileOutputStream(file);
                            // Reads in 2048-byte chunks and reports the total first, then the
                            // bytes written so far. A 5000-byte body reports 2048, 4096, then
                            // 5000.
                            while ((len = is.read(buf)) != -1) {
                                current += len;
                                fos.write(buf, 0, len);
                                listener.onResponseProgress(contentLength, current);
                            }
                            // onSuccess runs only after the full copy and the flush. Any
                            // IOException goes to onFailure instead, and the finally block closes
                            // both streams in either case.
                            fos.flush();
                            listener.onSuccess();
                        } catch (IOException e) {
                            listener.onFailure(e);
                        } finally {
                            try {
                                if (is != null)
                                    is.close();
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            }
        });
    }
}

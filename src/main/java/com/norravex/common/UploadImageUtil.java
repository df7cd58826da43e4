/*
 * Uploads image files to the server. upLoad3 posts one file as a multipart form with a blocking
 * OkHttp call and only logs the result. The other four show a progress dialog and prepare files on
 * the RxJava io scheduler by compressing, skipping blank or http paths and saving to File. They
 * then hand the files to Handler_Http on the main thread and pass the returned URL list, or its
 * first entry, to the caller's Consumer. The dialog closes on a server reply or on a preparation
 * error, and server failures show as a toast.
 */
package com.norravex.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.CostomVerifyUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.BitmapUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.zxy.tiny.Tiny;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadImageUtil {

    /**
     * Runs the call on the calling thread, so it must not be called on the main thread. Errors are
     * only logged and the response is closed here.
     */
    public static void upLoad3(String filePath, String fileName) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody;
            // The form field is named file and carries fileName. The whole file is sent without
            // compression.
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));
            requestBody = builder.build();
            Response response = null;
            Request request = null;
            // A fresh random UUID follows Client-ID in the Authorization header on every call.
            request = new Request.Builder()
                    .header("Authorization", "Client-ID " + UUID.randomUUID())
                    .url(RetrofitManager.getUploadUrl())
                    .post(requestBody)
                    .build();
            try {
                response = okHttpClient.newCall(request).execute();
            } catch (Exception e) {
                // getMessage() can be null for some exceptions, so the exception itself is logged.
                Log.e("err", String.valueOf(e), e);
            }
            // A failed status is only logged. The body is never read, and the caller learns
            // nothing of the outcome.
            if (response != null) {
                if (!response.isSuccessful()) {
                    Log.e("response", response.toString());
                }
                response.close();
            }
    }

    /**
     * 上传多张图片
     */
    @SuppressLint("CheckResult")
    public static void upLoadFile(final Activity activity, final List<String> imgPath, final String type, final Consumer<List<String>> callBack) {

        // Shown before the chain starts. The reply and error handlers below both close it, and
        // both run on the main thread because of the second observeOn.
        ProgressDialogUtil.showProgressDialog(activity);

        Observable.just(imgPath)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> s) throws Exception {
                        // Replaces the caller's paths in place with their compressed versions, on
                        // the io scheduler.
                        for (int i = 0; i < s.size(); i++) {
                            s.set(i, BitmapUtil.CompressImg(s.get(i)));
                        }
                        List<File> files = new ArrayList<>();
                        for (String path : s) {
                            // Blank results and paths that checkHttp flags are skipped, so files
                            // can be shorter than imgPath or even empty. The upload is still sent
                            // with whatever is left.
                            if (CustomTextUtils.isBlank(path) || CostomVerifyUtils.checkHttp(path)) {
                                continue;
                            }
                            files.add(BitmapUtil.saveFile(path));
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(final List<File> files) throws Exception {
                        // Back on the main thread, the reply's strings go to callBack as one list.
                        // An exception thrown by callBack is printed, not rethrown.
                        Handler_Http.enqueue(Handler_Http.upload(files, type), new JsonCallback<HttpResponse>() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                super.onResponse(response);
                                if (response.isSuccess()) {
                                    List<String> urls = response.getList(String.class);
                                    try {
                                        callBack.accept(urls);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtil.showMessage(response.getInfo());
                                }
                                // Closed after callBack returns, so the dialog still shows while
                                // callBack runs.
                                ProgressDialogUtil.closeProgressDialog();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure in compression or saving ends here. The dialog closes, no
                        // toast is shown and callBack never runs.
                        throwable.printStackTrace();
                        ProgressDialogUtil.closeProgressDialog();
                    }
                });
    }

    /**
     * 上传一张图片
     */
    @SuppressLint("CheckResult")
    public static void upload(final Activity activity, final String img_uri, final String type, final int requestCode, final Consumer<String> callBack) {

        // Single-image form of upLoadFile, where only the first URL of the reply goes to callBack.
        ProgressDialogUtil.showProgressDialog(activity);
        // Compression runs on the io scheduler.
        Observable.just(img_uri)
                .observeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String s) throws Exception {
                        List<File> files = new ArrayList<>();
                        // The filter checks the compressed path, not img_uri, and the caller's
                        // string is left as it is.
                        String imgPath= BitmapUtil.CompressImg(s);
                        if (!CustomTextUtils.isBlank(imgPath) && !CostomVerifyUtils.checkHttp(imgPath)) {
                            files.add(BitmapUtil.saveFile(imgPath));
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(final List<File> imgs) throws Exception {
                        Handler_Http.enqueue(Handler_Http.upload(imgs, type), new JsonCallback<HttpResponse>() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                super.onResponse(response);
                                if (response.isSuccess()) {
                                    List<String> urls = response.getList(String.class);
                                    try {
                                        // get(0) sits inside the try, so an empty URL list throws
                                        // there and is printed. callBack then never runs, and the
                                        // dialog still closes below.
                                        callBack.accept(urls.get(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtil.showMessage(response.getInfo());
                                }
                                ProgressDialogUtil.closeProgressDialog();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ProgressDialogUtil.closeProgressDialog();
                    }
                });
    }
    /**
     * Same flow as upload but without compression: img_uri itself is filtered and saved, and the
     * request comes from Handler_Http.upload2. The map reads img_uri rather than its argument s,
     * which holds the same value.
     */
    @SuppressLint("CheckResult")
    public static void upload2(final Activity activity, final String img_uri, final String type, final int requestCode, final Consumer<String> callBack) {

        ProgressDialogUtil.showProgressDialog(activity);
        Observable
                .just(img_uri)
                .observeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String s) throws Exception {
                        List<File> files = new ArrayList<>();
                        if (!CustomTextUtils.isBlank(img_uri) && !CostomVerifyUtils.checkHttp(img_uri)) {
                            files.add(BitmapUtil.saveFile(img_uri));
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(final List<File> files) throws Exception {
                        Handler_Http.enqueue(Handler_Http.upload2(files, type), new JsonCallback<HttpResponse>() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                super.onResponse(response);
                                if (response.isSuccess()) {
                                    List<String> urls = response.getList(String.class);
                                    try {
                                        callBack.accept(urls.get(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtil.showMessage(response.getInfo());
                                }
                                ProgressDialogUtil.closeProgressDialog();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ProgressDialogUtil.closeProgressDialog();
                    }
                });
    }


    /**
     * Compresses with Tiny instead of with BitmapUtil, on the io thread.
     */
    @SuppressLint("CheckResult")
    public static void uploadNew(final Activity activity, final String img_uri, final String type, final int requestCode, final Consumer<String> callBack) {

        ProgressDialogUtil.showProgressDialog(activity);
        Observable.just(img_uri)
                .observeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String s) throws Exception {
                        List<File> files = new ArrayList<>();
                        // The compressed file's outfile path goes through the same blank and http
                        // filter and the same saveFile step as upload. Tiny reads img_uri, the
                        // same value as s.
                        String  outfile= Tiny.getInstance().source(img_uri).asFile().withOptions(new Tiny.FileCompressOptions()).compressSync().outfile;
                        if (!CustomTextUtils.isBlank(outfile) && !CostomVerifyUtils.checkHttp(outfile)) {
                            files.add(BitmapUtil.saveFile(outfile));
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(final List<File> imgs) throws Exception {
                        // Sent with Handler_Http.upload, as in upload, not upload2.
                        Handler_Http.enqueue(Handler_Http.upload(imgs, type), new JsonCallback<HttpResponse>() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                super.onResponse(response);
                                if (response.isSuccess()) {
                                    List<String> urls = response.getList(String.class);
                                    try {
                                        callBack.accept(urls.get(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtil.showMessage(response.getInfo());
                                }
                                ProgressDialogUtil.closeProgressDialog();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ProgressDialogUtil.closeProgressDialog();
                    }
                });
    }


}

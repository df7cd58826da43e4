/*
 * Base class for HTTP helpers built on OkHttpUtils. All send methods share the single
 * instance-level params map. Post, PostFile and PostFiles first stamp that map with device and
 * client fields through addBaseParams, and Post sends the whole map as a JSON body. Subclasses add
 * their own keys before calling, and clearing the map is left to them.
 */
package com.ixrarel.user.okhttp;

import android.os.Build;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;

public abstract class ApiRequest {
    /**
     * Nothing here ever clears this map, so keys persist across calls on the same instance until a
     * subclass clears them.
     */
    public HashMap<String, Object> params = new HashMap<>();

    /**
     * put overwrites existing keys, so repeated calls keep one entry per key and refresh only the
     * timestamp.
     */
    private void addBaseParams() {
        params.put("systemPlatform", "A");
        params.put("systemMachine", Build.MODEL);
        params.put("systemVersion", Build.VERSION.RELEASE);
        params.put("systemVersionNum", Build.VERSION.RELEASE);
        params.put("macAddress", Build.SERIAL);
        params.put("client", "");
        params.put("clientChannel", "手机");
        params.put("clientVersion", "5.1.2");//请使用当前版本号
        params.put("language", "0");
        // The timestamp is taken when the request is built, in milliseconds since the epoch,
        // stored as a string.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("latitude", "");
        params.put("longitude", "");
    }

    /**
     * The map is serialized after the base fields are added, so the body holds both the caller's
     * keys and the device keys.
     */
    public void Post(String url, StringCallback callback) {
        addBaseParams();
        Gson gson = new Gson();
        OkHttpUtils.postString().url(url)
                .content(gson.toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }


    /**
     * Sends params as JSON exactly as they stand, without adding the base fields.
     */
    public void PostCard(String url, StringCallback callback) {
        Gson gson = new Gson();
        OkHttpUtils.postString().url(url)
                .content(gson.toJson(params))
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build()
                .execute(callback);
    }

    /**
     * The multipart request carries only the file, under the part name file, with its absolute
     * path as the filename.
     */
    public void PostFile(String url, File file, StringCallback callback) {
        addBaseParams();
        OkHttpUtils.post()
                .addFile("file", file.getAbsolutePath(), file)
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * Static, so it never reads params; folderName is the only form field sent besides the file.
     */
    public static void PostFiles1(String url, File file, String folderName, StringCallback callback) {
        OkHttpUtils.post()
                .addFile("file", file.getAbsolutePath(), file)
                .addParams("folderName", folderName)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * Same shape as PostFile, but the file part is named image and a form-encoding header is
     * added.
     */
    public void PostFiles(String url, File file, StringCallback callback) {
        addBaseParams();
        OkHttpUtils.post()
                .addFile("image", file.getAbsolutePath(), file)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * Plain GET with no parameters added, so any query must already be in url.
     */
    public void PostIdCardToken(String url, StringCallback callback) {

        Gson gson = new Gson();
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(callback);
    }

}

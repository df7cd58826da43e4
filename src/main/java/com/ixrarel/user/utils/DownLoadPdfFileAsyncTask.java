/*
 * Downloads a PDF from the URL passed to execute() into a fixed folder on external storage and
 * reports the outcome through OnLoadPDFListener. doInBackground creates the folder, deletes any
 * old copy of the named file, streams the HTTP body into it and publishes the bytes read so far
 * with the content length. onProgressUpdate forwards that pair, and onPostExecute sends
 * onCompleteListener only when the file exists on disk, otherwise onFailureListener. The listener
 * can be given in the constructor or later through setOnLoadPDFListener, before execute.
 */
package com.ixrarel.user.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载pdf文件AsyncTask
 */
public class DownLoadPdfFileAsyncTask extends AsyncTask<String, Integer, File> {

    private String fileName;
    /**
     * The target folder is "frosty/pdf" under the external storage root, and fileName is joined to
     * it, so two tasks with the same name write the same file.
     */
    private String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "frosty" + File.separator + "pdf";
    private OnLoadPDFListener onLoadPDFListener;

    /**
     * 构造函数
     * @param fileName 文件名称
     */
    public DownLoadPdfFileAsyncTask(String fileName) {
        this.fileName = fileName;
    }

    public DownLoadPdfFileAsyncTask(String fileName, OnLoadPDFListener onLoadPDFListener) {
        this.fileName = fileName;
        this.onLoadPDFListener = onLoadPDFListener;
    }

    /**
     * 下载结果与进度回调
     */
    public interface OnLoadPDFListener {

        void onCompleteListener(File file);

        void onFailureListener();

        void onProgressListener(Integer progress, Integer total);

    }


    /**
     * 第一个执行方法
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * 设置回调监听
     */
    public void setOnLoadPDFListener(OnLoadPDFListener onLoadPDFListener) {
        this.onLoadPDFListener = onLoadPDFListener;
    }

    /**
     * 执行异步任务
     */
    @Override
    protected File doInBackground(String... params) {
        String url = params[0];
        if (TextUtils.isEmpty(url)) {
            if (onLoadPDFListener != null) {
                onLoadPDFListener.onFailureListener();
            }
        }
        // 创建目录
        File fileDir = new File(filePath);
        if (!fileDir.exists()){
            fileDir.mkdirs();
        }
        // 创建文件
        File file = new File(filePath + File.separator + fileName);
        if (file.exists()) {
            file.delete();
        }
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection conn = null;
        try {
            URL downLoadUrl = new URL(url);
            conn = (HttpURLConnection) downLoadUrl.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            // getContentLength returns -1 when the server sends no length, and that -1 is then
            // passed as the total in every progress update.
            int length = conn.getContentLength();
            int code = conn.getResponseCode();
           if(code == HttpURLConnection.HTTP_OK){
                is = conn.getInputStream();
                os = new FileOutputStream(file);
                int count = 0;
                int total = 0;
                byte[] buff = new byte[1024];
                while ((count = is.read(buff)) != -1){
                    total += count;
                    os.write(buff, 0, count);
                    // Example: a 2500-byte body read in 1024-byte chunks publishes (1024, 2500),
                    // (2048, 2500) and (2500, 2500), and each pair reaches onProgressListener on
                    // the main thread.
                    publishProgress(total, length);
                }
                os.close();
                is.close();
                conn.disconnect();
                return file;
            }
            // For a code other than 200 no stream is opened, so the returned file does not exist
            // and onPostExecute reports failure.
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            if (onLoadPDFListener != null){
                onLoadPDFListener.onFailureListener();
            }
            return null;
        }
    }

    /**
     * 任务被取消会执行的方法
     */
    @Override
    protected void onCancelled(File file) {
        super.onCancelled(file);
    }

    /**
     * 任务被取消会执行的方法
     */
    @Override
    protected void onCancelled() {
        // A cancelled task skips onPostExecute, so the failure callback is sent from here instead.
        super.onCancelled();
        if (onLoadPDFListener != null) {
            onLoadPDFListener.onFailureListener();
        }
    }

    /**
     * 返回结果
     */
    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (onLoadPDFListener != null) {
            if(null != file && file.exists()){
                onLoadPDFListener.onCompleteListener(file);
            } else {
                onLoadPDFListener.onFailureListener();
            }
        }
    }

    /**
     * 进度更新显示
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (onLoadPDFListener != null) {
            onLoadPDFListener.onProgressListener(values[0], values[1]);
        }
    }

}

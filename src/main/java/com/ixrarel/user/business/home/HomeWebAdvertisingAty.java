/*
 * Extends a base web activity to show an advertising page described by the HomeWebAdvertisingBean
 * in the Intent's "bean" extra. The inherited top-right icon becomes a share button. Long-pressing
 * an image offers to save it to the Download folder, and event-bus events drive WeiXin binding.
 * Sharing picks a type in a dialog, tags the bean's link on a worker thread and posts to handler,
 * which shares on the main thread using the stored position. Image saving records the pressed
 * image's URL in imgurl in onCreateContextMenu, then downloads it in SaveImage. The bean extra
 * must be present, because the share path calls methods on it.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.app.hubert.guide.util.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.UserInfoBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.HomeWebAdvertisingBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class HomeWebAdvertisingAty extends com.norravex.business.HomeWebActivity {

    /**
     * Set on the main thread when the context menu is built, and read by SaveImage on its
     * background thread.
     */
    private String imgurl;
    HomeWebAdvertisingBean bean;
    /**
     * The share type chosen in the dialog. It is written before the worker thread starts, then
     * read by handler, where 1 selects the true branch.
     */
    private int position=0;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the inherited webView, callBack and image_mo already exist
        // when they are used below.
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        bean = (HomeWebAdvertisingBean) getIntent().getSerializableExtra("bean");
        callBack.setImageResource(R.mipmap.ic_black_back);
        image_mo.setVisibility(View.VISIBLE);
        image_mo.setImageResource(R.mipmap.ic_advertising_share);
        image_mo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
                TestReportShareDialog.showDialog(HomeWebAdvertisingAty.this,shareType->{
                    // Stored before the thread starts, so handler sees this choice when message 0
                    // arrives.
                    position=shareType;
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                // The suffix is appended only when it is absent, so repeated
                                // shares do not stack it. For example, a link ending in "id=5"
                                // gets "&sence=share" once and is left unchanged on the second
                                // share.
                                if (bean.getLinkUrl()==null || !bean.getLinkUrl().contains("&sence=share")) {
                                    bean.setLinkUrl(bean.getLinkUrl()+"&sence=share");
                                }
                                // Hands the share back to the main thread, because handler runs
                                // there.
                                handler.sendEmptyMessage(0);

                            }
                        }.start();

                });

            }
        });
        // Adds a second bridge name, "AndroidWebView", with this activity as the context,
        // alongside anything the base activity exposes.
        webView.addJavascriptInterface(new HomeAndroidtoJs(HomeWebAdvertisingAty.this), "AndroidWebView");
        webView.getSettings().setJavaScriptEnabled(true);
        // Without this registration, a long press on the WebView would never reach
        // onCreateContextMenu.
        registerForContextMenu(webView);
    }
    /**
     * Returns true only when cached user info exists and its unionId is non-null and non-empty. An
     * empty unionId returns false.
     */
    protected boolean isBindWechat(){
        if (UserInfoConfig.instance().getUserInfo()==null){
            return false;
        }
        if (UserInfoConfig.instance().getUserInfo().unionId==null){
            return false;
        }else
            return !TextUtil.isEmpty(UserInfoConfig.instance().getUserInfo().unionId);
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Starts SaveImage and consumes the click for the save item. Returning false lets other
        // items fall through to default handling.
        MenuItem.OnMenuItemClickListener menuItemClickListener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getTitle()=="保存到手机"){
                    new SaveImage().execute(); // 执行异步操作
                    return true;
                }
                return false;
            }
        };
        if (v instanceof WebView) {
            //Get the hit test result of the long-pressed WebView:
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();

            // A null hit result adds no items.
            if (null == result)
                return;
            //if the long clicked contentView is an specific type, do the needed
            int type = result.getType();

            // Only a plain image, or an image inside a link, gets the save item. Text and plain
            // links add nothing.
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // Get the image url which we clicked
                imgurl = result.getExtra();
                menu.setHeaderTitle("提示");
                menu.add(0, v.getId(), 0, "保存到手机")
                        .setOnMenuItemClickListener(menuItemClickListener);
            }
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, which
     * is the main thread, so handleMessage runs on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                try {
                    // An IOException from the share is only printed, and the user gets no
                    // feedback.
                    WeiXinHelp.shareAppAdvertising(position==1,bean);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case WECHAT_BIND:
                // If WeiXin is already bound, this only shows a notice. Otherwise it starts
                // WeiXinHelp.login.
                if (isBindWechat()){
                    ToastUtil.showMessage("您已绑定了微信！");
                } else{
                    WeiXinHelp.login();
                }
                break;
        }
    }


    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWechatLogin(UserInfoEvent event) {
        // Both subscribers receive every UserInfoEvent, so each one filters by value. The event's
        // data must be a SendAuth.Resp for this cast to work.
        if (event.equals(UserInfoEvent.WECHATLOGIN)) {
            SendAuth.Resp resp = (SendAuth.Resp) event.getData();
            // The progress dialog is closed in both callbacks, so it never stays open after the
            // request ends.
            ProgressDialogUtil.showProgressDialog(this);
            HttpConnection.getInstance().Post(HomeWebAdvertisingAty.this,
                    NetAdapter.USER.bindWechat(resp.code),
                    new HttpConnection.NetWorkCall() {
                        @Override
                        public void Faill(String friendlyMsg, String result) {
                            ToastUtil.showMessage(friendlyMsg);
                            ProgressDialogUtil.closeProgressDialog();

                        }

                        @Override
                        public void OnResponse(BaseHttpBean response, String friendlyMsg) {
                            UserInfoBean result = response.getModel(UserInfoBean.class);
                            ToastUtil.showMessage(mContext,"微信绑定成功");
                            // Storing the unionId makes isBindWechat return true the next time
                            // WECHAT_BIND arrives.
                            UserInfoConfig.instance().getUserInfo().setUnionId(result.getUnionId());
                            ProgressDialogUtil.closeProgressDialog();
                        }
                    });

        }
    }

    /**
     * Returns either the saved file's absolute path or a message that starts with the failure
     * text. onPostExecute tells the two apart by checking whether the file exists.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String result = "";
                try {
                    // Saves under the Download folder at the external storage root, and creates
                    // that folder if it is missing.
                    String rootDir = Environment.getExternalStorageDirectory().toString();
                    File folder = new File(rootDir + "/Download");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // The suffix starts at the last dot in the URL, so an image URL ending in
                    // "banner.jpg" is saved as "<current millis>.jpg". A URL with no dot makes
                    // substring throw, which ends in the failure message.
                    int index = imgurl.lastIndexOf(".");
                    String suffix = imgurl.substring(index);
                    File localFile = new File(rootDir + "/Download/" + new Date().getTime() + suffix);

                    URL url = new URL(imgurl);
                    URLConnection connection = url.openConnection();
                    InputStream in = null;
                    HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setConnectTimeout(20000);
                    // Any non-200 status disconnects and throws, so the failure message ends with
                    // the HTTP status code.
                    if (httpURLConnection.getResponseCode() == 200) {
                        in = httpURLConnection.getInputStream();
                    } else {
                        httpURLConnection.disconnect();
                        throw new IOException("HTTP " + httpURLConnection.getResponseCode());
                    }

                    byte[] b = new byte[1024 * 4];
                    int read;
                    // Copies the body in 4 KB chunks until read returns -1. Try-with-resources
                    // closes both streams, and finally always disconnects.
                    try (InputStream input = in; FileOutputStream fileOutputStream = new FileOutputStream(localFile)) {
                        while ((read = input.read(b)) != -1) {
                            fileOutputStream.write(b, 0, read);
                        }
                    } finally {
                        httpURLConnection.disconnect();
                    }
                    result = localFile.getAbsolutePath();
                } catch (Exception e) {
                    result = "保存失败！" + e.getLocalizedMessage();
                }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            LogUtil.d(result);
            File savedFile = new File(result);
            // On failure the result is an error message, not a saved file
            if (!savedFile.exists()) {
                ToastUtil.showMessage(result);
                return;
            }
            Uri uri = Uri.fromFile(savedFile);
            // The media-scanner broadcast indexes the new file so gallery apps can see it.
            HomeWebAdvertisingAty.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ToastUtil.showMessage("保存成功！图片地址：" + result);
        }
    }
}

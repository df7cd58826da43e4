/*
 * Hosts a bridge-enabled WebView that loads a URL passed in the launching intent and connects the
 * page to native features. Before loading, onCreate reads the intent extras that decide the title,
 * the bar colour, the optional favourite/share popup and the final URL, then applies the WebView
 * settings and registers two JavaScript objects. Page file inputs and the Matisse avatar picker
 * both return through onActivityResult, with pending callbacks held in fields until then.
 * Long-pressing an image stores its address for a background download. EventBus events drive
 * WeChat binding, title changes, image picking and invite sharing.
 */
package com.ixrarel.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import java.text.SimpleDateFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.util.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjhrq1991.library.BridgeHandler;
import com.hjhrq1991.library.BridgeWebView;
import com.hjhrq1991.library.CallBackFunction;
import com.hjhrq1991.library.DefaultHandler;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.norravex.base.activity.BaseActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.common.UploadImageUtil;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.UserInfoBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.MyUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.MyPopWindow;
import com.ixrarel.user.business.api.DiseaseApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.dialog.DiseaseQRDialog;
import com.ixrarel.user.business.diseasemanage.dialog.ShareRedPackageDialog;
import com.ixrarel.user.business.home.HomeAndroidtoJs;
import com.ixrarel.user.business.mine.AddFamilyAty;
import com.ixrarel.user.event.RefreshConnect;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.DisposableErrorObserver;
import com.ixrarel.user.utils.HomeAndroidtoUserJs;
import com.ixrarel.user.utils.MemberUtilsKt;
import com.ixrarel.user.utils.StatusBarUtils;
import com.yuki.library.timeselector.utils.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/user/home/user/link")
public class HomeUserWebActivity extends BaseActivity {
    /**
     * Request code used by every page file-input chooser; onActivityResult answers the pending
     * callbacks only for this code.
     */
    private static final int FCR = 1;
    /**
     * Request code for the Matisse image picker; onActivityResult handles it first and returns
     * before the file-input logic.
     */
    public static final int CHOOSE_IMG = 0X117;
    /**
     * Title shown on the system chooser dialog for both the camera and content pickers.
     */
    private static final String FILE_CHOOSER = "选择操作";
    /**
     * Single-URI callback from the older openFileChooser variants; held until onActivityResult
     * answers it and then cleared.
     */
    private ValueCallback<Uri> mUM;
    /**
     * Multi-URI callback from onShowFileChooser; a pending one is answered with null before it is
     * replaced, so the WebView is never left waiting on a stale callback.
     */
    private ValueCallback<Uri[]> mUMA;
    /**
     * mCM holds the "file:" URI of the camera output file; imgurl is set by the context menu for
     * SaveImage; imageUrl comes from the intent and supplies the share thumbnail.
     */
    private String title, url, mCM, imgurl, content, imageUrl, right;
    ProgressBar progressbar;
    TextView titles;
    TextView tv_right;
    BridgeWebView webView;
    ImageView callBack, image_mo;
    private RelativeLayout toolbarLayout;
    private MyPopWindow popWindow;
    private View view;
    private TextView shopCar, order;

    /**
     * Called from onCreate after the views are bound and before any loadUrl, so every setting
     * applies to the first page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSetting() {
        //支持javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Enables DOM storage so pages that use localStorage or sessionStorage work.
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources on API 21 and
            // above.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//加上这句话 http https 混合访问（兼容模式）
        }

        // The "initSignNetPay" handler only logs the payload and the callback object; it does not
        // call the callback, so the page gets no reply through it.
        webView.registerHandler("initSignNetPay",new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
               Logger.i(data,function);
            }
        });
        // Messages sent without a registered handler name fall through to the library's
        // DefaultHandler.
        webView.setDefaultHandler(new DefaultHandler());
        //允许访问文件数据
        webView.getSettings().setAllowFileAccess(true);
        // With LOAD_NO_CACHE, each load is fetched from the network rather than the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient() {

            /**
             * 监听加载的页面进度
             *
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. A later navigation reports lower values, which shows
                // the bar again, so it reappears for every page load.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // The openFileChooser overloads carry no @Override because they are hidden callbacks
            // called by older WebViews. Each overload stores mUM and opens a plain chooser for any
            // content type.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUM = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, FILE_CHOOSER), FCR);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUM = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, FILE_CHOOSER), FCR);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Answering the previous callback with null releases any file input still waiting
                // from an earlier chooser.
                if (mUMA != null) {
                    mUMA.onReceiveValue(null);
                }
                mUMA = filePathCallback;
                // The camera option is offered only when some app handles image capture and a
                // target file could be created.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCM);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // If file creation failed, the camera intent is dropped and only the content
                    // picker is offered.
                    if (photoFile != null) {
                        // mCM is recorded here because a camera writing to EXTRA_OUTPUT may return
                        // no data intent; onActivityResult then falls back to this path.
                        mCM = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");

                Intent[] intentArray;
                // With an empty array the chooser offers only the content picker.
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, FILE_CHOOSER);
                // EXTRA_INITIAL_INTENTS places the camera option alongside the apps that answer
                // the GET_CONTENT intent.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                startActivityForResult(chooserIntent, FCR);
                // Returning true tells the WebView that the app handles the chooser and will later
                // call filePathCallback itself, in onActivityResult.
                return true;
            }

            // Names the file "img_" plus a timestamp to the second, and createTempFile adds a
            // unique suffix, so two photos taken in the same second do not collide. The file goes
            // in the public Pictures directory.
            @RequiresApi(api = Build.VERSION_CODES.N)
            private File createImageFile() throws IOException {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "img_" + timeStamp + "_";
                File storageDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);

                return File.createTempFile(imageFileName, ".jpg", storageDir);
            }


            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                mUM = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, FILE_CHOOSER), FCR);

            }
        });
    }


    /**
     * Passes only title and url. The other extras stay at their defaults: id -1 skips the
     * favourite query, index 0 loads the URL unchanged, and a missing state hides the menu icon.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HomeUserWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    String sourceName;
    String contentName;
    String mUrl;
    /**
     * -1 means no article id; queryAdvisoryById returns without a request in that case.
     */
    private int id = -1;
    /**
     * When this is 1, a successful favourite change posts RefreshConnect(1) so other screens can
     * refresh.
     */
    private int connect;
    /**
     * When 1, the title is fixed to the guide text; when -1, "&sysType=android" is appended to the
     * URL before loading.
     */
    private int index;
    /**
     * Set by queryAdvisoryById and the two attention calls; read when the popup is built and on
     * each tap of its first item.
     */
    private boolean hasAttention = false;

    /**
     * Only reached from the popup's shopCar listener, so shopCar is already bound. On success the
     * flag and label switch to the favourited state; a failure shows a fixed toast and an error
     * shows its message.
     */
    private void addAttention() {
        CommonApiHelper.addAttention(id, 0)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        hasAttention = true;
                        shopCar.setText("取消收藏");
                        if (connect == 1) {
                            EventBusUtils.post(new RefreshConnect(1));
                        }
                        ToastUtil.showMessage("收藏成功");
                    } else {
                        ToastUtil.showMessage("收藏失败");
                    }
                }, e -> {
                    ToastUtil.showMessage(e.getMessage());
                });
    }

    /**
     * Mirror of addAttention. On success the flag and label go back to the unfavourited state; a
     * failure shows the server message instead of fixed text.
     */
    private void cancelAttention() {
        CommonApiHelper.cancelAttention(id, 0)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        hasAttention = false;
                        shopCar.setText("收藏");
                        if (connect == 1) {
                            EventBusUtils.post(new RefreshConnect(1));
                        }
                        ToastUtil.showMessage("已取消收藏");
                    } else {
                        ToastUtil.showMessage(entity.getMessage());
                    }
                }, e -> {
                    ToastUtil.showMessage(e.getMessage());
                });
    }

    /**
     * 判断是否已关注
     */
    @SuppressLint("CheckResult")
    private void queryAdvisoryById() {
        if(id == -1){
            return;
        }
        // The id is sent as a string. The response arrives asynchronously, so the popup may be
        // built before or after the flag is set.
        CommonApiHelper.getCollectList(id + "", null).subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // The Gson-then-fastjson round trip turns the typed response into a
                        // generic JSONObject so the "advisoryList" field can be read by name.
                        JSONObject object = JSON.parseObject(new Gson().toJson(entity).toString());
                        if (object == null) {
                            return;
                        }
                        List<HealthNewsViewBinder.HealthNews> data = JSON.parseArray(JSON.toJSONString(object.get("advisoryList")), HealthNewsViewBinder.HealthNews.class);
                        // A non-empty list marks the item as favourited. A null or empty list
                        // leaves the flag as it was.
                        if (data != null && data.size() > 0) {
                            hasAttention = true;
                        }
                    }
                }
                , e -> {
                    ToastUtil.showMessage(e.getMessage());
                });
    }

    /**
     * Acts only when a non-empty barColor extra is present. That value goes through
     * Color.parseColor, which accepts forms such as "#RRGGBB" and throws on text it cannot parse.
     * The back icon and title then switch to white so they stay visible on the coloured bar.
     */
    private void setGreen() {
        String barColor = getIntent().getStringExtra("barColor");
        if (!TextUtils.isEmpty(barColor)) {
            toolbarLayout.setBackgroundColor(Color.parseColor(barColor));
            callBack.setImageResource(R.mipmap.ic_back_white);
            titles.setTextColor(Color.parseColor("#FFFFFF"));
            StatusBarUtils.setStatusColor(getWindow(), Color.parseColor(barColor));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Default white status bar with dark icons; setGreen may override the colour a few lines
        // later.
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.activity_home_web);
        toolbarLayout = findViewById(R.id.toolbarLayout);
        progressbar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webView);
        callBack = findViewById(R.id.callBack);
        titles = findViewById(R.id.title);
        tv_right = findViewById(R.id.tv_right_text);
        image_mo = findViewById(R.id.image_mo);
        // id must be read before queryAdvisoryById, which checks it for -1.
        id = getIntent().getIntExtra("id", -1);
        queryAdvisoryById();
        index = getIntent().getIntExtra("index", 0);
        connect = getIntent().getIntExtra("connect", 0);
        title = getIntent().getStringExtra("title");
        right = getIntent().getStringExtra("right");
        // A missing "right" extra shows an empty label instead of null.
        tv_right.setText(right == null ? "" : right);
        // mUrl and url read the same extra: mUrl is the link shared through WeChat, and url is the
        // address that gets loaded.
        mUrl = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        sourceName = getIntent().getStringExtra("sourceName");
        imageUrl = getIntent().getStringExtra("imageUrl");
        setGreen();
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events only while the activity exists.
        EventBusUtils.register(this);
        // The toolbar back arrow behaves like the hardware back key in onKeyDown: it steps back in
        // web history first and closes the screen only when there is none.
        callBack.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        if (index == 1) {
            titles.setText("操作指南");
        } else {
            titles.setText(title);
        }
        // Any state value other than -1 enables the menu icon; the value itself is not used
        // further.
        if (getIntent().getIntExtra("state", -1) != -1) {
            image_mo.setVisibility(View.VISIBLE);
            contentName = getIntent().getStringExtra("contentName");
            image_mo.setOnClickListener(v -> {
                // The popup is inflated and wired once, on the first tap, and reused afterwards.
                // This means handleLogic reads hasAttention only at that moment.
                if (popWindow == null) {
                    view = LayoutInflater.from(this).inflate(R.layout.shop_menu_web, null);
                    handleLogic(view);
                    popWindow = new MyPopWindow.PopupWindowBuilder(HomeUserWebActivity.this)
                            .setView(view)
                            .create()
                            .showAsDropDown(image_mo, MyUtil.dip2px(this, -70), 0);
                } else {
                    popWindow.showAsDropDown(image_mo, MyUtil.dip2px(this, -70), 0);
                }
            });
        } else {
            image_mo.setVisibility(View.GONE);
        }
        url = getIntent().getStringExtra("url");
        Log.w("url", url == null ? "" : url);
        setWebViewSetting();
        // Lets a long press on the WebView reach onCreateContextMenu.
        registerForContextMenu(webView);
        // Both JavaScript objects are added before loadUrl, so the first page can already call
        // window.android and window.AndroidWebView.
        webView.addJavascriptInterface(new HomeAndroidtoUserJs(this), "android");
        webView.addJavascriptInterface(new HomeAndroidtoJs(this), "AndroidWebView");

        if (!TextUtils.isEmpty(url)) {
            if (index == -1) {
                webView.loadUrl(url + "&sysType=" + "android");
            } else {
                webView.loadUrl(url);
            }
        }

    }

    /**
     * Binds the popup's two items. shopCar and order are set here, and the attention methods rely
     * on them later.
     */
    private void handleLogic(View view) {
        shopCar = view.findViewById(R.id.shopCar);
        order = view.findViewById(R.id.order);
        // The label reflects the favourite state known when the popup is first built; later
        // changes update it in the attention callbacks.
        if (hasAttention) {
            shopCar.setText("取消收藏");
        }
        shopCar.setOnClickListener(v -> {
            // Both items close the popup before acting.
            popWindow.dissmiss();
            if (hasAttention) {
                cancelAttention();
            } else {
                addAttention();
            }
        });
        order.setOnClickListener(v -> {
            popWindow.dissmiss();
            TestReportShareDialog.showDialog(this, new TestReportShareDialog.OnSelectListener() {
                @Override
                public void select(int mSharePosition) {
                    // The share thumbnail comes from imageUrl, loaded as a bitmap. A share
                    // position of 1 is passed to shareReport as its boolean argument.
                    Glide.with(HomeUserWebActivity.this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @android.support.annotation.Nullable Transition<? super Bitmap> transition) {
                            WeiXinHelp.shareReport(contentName, mUrl, bitmap, mSharePosition == 1, sourceName);
                        }
                    });
                }
            });
        });
    }

    /**
     * True only when cached user info exists and its unionId is neither null nor empty;
     * onWechatLogin fills that id after a successful bind.
     */
    protected boolean isBindWechat() {
        if (UserInfoConfig.instance().getUserInfo() == null)
            return false;
        else if (UserInfoConfig.instance().getUserInfo().unionId == null)
            return false;
        else if (TextUtil.isEmpty(UserInfoConfig.instance().getUserInfo().unionId))
            return false;
        else
            return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A null intent means the picker was cancelled. Otherwise the first selected path is
        // uploaded, and the result is passed to the page by calling its global JavaScript function
        // getFromAndroid with the value in double quotes.
        if (requestCode == CHOOSE_IMG) {
            if (intent == null)
                return;
            List<String> result = Matisse.obtainPathResult(intent);
            UploadImageUtil.upload(this, result.get(0), "doctorBase", -1, res -> {
                webView.loadUrl("javascript:getFromAndroid(\"" + res + "\")");
            });
            // Returning here keeps the Lollipop branch below from answering a pending mUMA with
            // null for this unrelated request.
            return;
        }
        Uri result;
        // On API 21 and above only mUMA is used. Any result reaching this branch answers it: null
        // unless the FCR request succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null == mUMA) {
                return;
            }
            Uri[] results = null;
            if (resultCode == RESULT_OK && requestCode == FCR) {
                // No data intent means the camera wrote to EXTRA_OUTPUT, so the saved mCM path is
                // returned instead.
                if (intent == null) {
                    if (mCM != null) {
                        results = new Uri[]{Uri.parse(mCM)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // Null reports a cancellation to the page. Clearing the field afterwards lets
            // onShowFileChooser tell that nothing is pending.
            mUMA.onReceiveValue(results);
            mUMA = null;
        } else {
            if (requestCode == FCR) {
                if (null == mUM) return;
                // Legacy path: a cancelled request or a missing intent yields null, otherwise the
                // picked URI.
                result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUM.onReceiveValue(result);
                mUM = null;
            }
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        //为菜单注册一个单击事件
        MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //选择了“保存到手机”
                if (item.getTitle() == "保存到手机") {
                    //实例化SaveImage，启动异步线程保存图片
                    SaveImage saveImage = new SaveImage();
                    saveImage.execute();
                    return true;
                }
                return false;
            }
        };
        // Guards the cast below; the menu is registered only for the WebView, but other views are
        // ignored here.
        if (!(v instanceof WebView)) return;
        //获取WebView控件提供的结果集类，即控件单击后内容。
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        if (result == null) return;

        int type = result.getType();
        if (type == WebView.HitTestResult.IMAGE_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            //获得图片的路径
            imgurl = result.getExtra();
            //设置弹出菜单标题
            menu.setHeaderTitle("提示");
            //添加一个“保存到手机”菜单项（选项）
            menu.add(0, v.getId(), 0, "保存到手机").setOnMenuItemClickListener(listener);
        }
    }

    /**
     * Downloads imgurl on a background thread into the Download folder of external storage and
     * reports the outcome on the main thread. The file name is the current time in milliseconds
     * plus the text from the last "." of the URL, so ".../b.png" saves as "<millis>.png". A URL
     * with no dot makes substring(-1) throw, and the catch turns that into a failure message.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {

        /**
         * Set only after the full copy succeeds; onPostExecute uses it to tell a saved path from
         * an error message, because both are returned as the same string.
         */
        private boolean mSaved = false;

        @Override
        protected String doInBackground(String... params) {
            String result;
            try {
                //获取SDCard指定目录下
                String sdCardDir = Environment.getExternalStorageDirectory() + "/Download";
                File dirFile = new File(sdCardDir);  //目录转换为文件夹
                if (!dirFile.exists()) {              //如果文件夹不存在，则创建文件夹
                    dirFile.mkdirs();
                }

                //获取图片名称的拓展名
                int index = imgurl.lastIndexOf(".");
                String mImgType = imgurl.substring(index);
                //新图片文件名 = 当前时间值 + 拓展名
                String mNowTime = new Date().getTime() + "";
                String mImgName = mNowTime + mImgType;

                //新图片文件
                File file = new File(sdCardDir + "/" + mImgName);

                InputStream is = null;
                //网络连接

                URL uri = new URL(imgurl);
                HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
                try {
                    //访问方式
                    conn.setRequestMethod("GET");
                    //超时
                    conn.setConnectTimeout(20000);
                    //转换为输入流
                    if (conn.getResponseCode() == 200) {
                        is = conn.getInputStream();
                    } else {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    byte buffer[] = new byte[1024 * 4];
                    int len = 0;
                    // try-with-resources closes both streams even if a read or write fails, and
                    // the finally below releases the connection.
                    try (InputStream input = is; FileOutputStream outStream = new FileOutputStream(file)) {
                        while ((len = input.read(buffer)) != -1) {
                            outStream.write(buffer, 0, len);
                        }
                    }
                } finally {
                    conn.disconnect();
                }

                result = file.getAbsolutePath();
                mSaved = true;
            } catch (Exception e) {
                // On any failure the returned text starts with the fixed failure prefix followed
                // by the exception message, and mSaved stays false.
                result = "保存失败！" + e.getLocalizedMessage();
            }
            return result;
        }

        protected void onPostExecute(String result) {
            //输出文件存储路径
            LogUtil.d(result);
            // A failed save only shows the error text; no media scan is requested.
            if (!mSaved) {
                ToastUtil.showMessage(result);
                return;
            }
            //通过广播刷新图库，使新图片能够被显示出来

            File saveFile = new File(result);
            Uri uri = Uri.fromFile(saveFile);
            // The scan broadcast asks the media scanner to index the new file so it shows up in
            // the gallery.
            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intentBc);
            ToastUtil.showMessage("保存成功！图片地址：" + result);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBusUtils.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates web history while there is any; only then does the default handling close
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 微信登陆
     */
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWechatLogin(UserInfoEvent event) {
        if (event.equals(UserInfoEvent.WECHATLOGIN)) {
            //微信成功
            SendAuth.Resp resp = (SendAuth.Resp) event.getData();
            ProgressDialogUtil.showProgressDialog(this);
            HttpConnection.getInstance().Post(this, NetAdapter.USER.bindWechat(resp.code), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String error, String code) {
                    ToastUtil.showMessage(error);
                    ProgressDialogUtil.closeProgressDialog();

                }

                @Override
                public void OnResponse(BaseHttpBean bean, String code) {
                    UserInfoBean resp = bean.getModel(UserInfoBean.class);
                    ToastUtil.showMessage(mContext, "微信绑定成功");
                    UserInfoConfig.instance().getUserInfo().setUnionId(resp.getUnionId());
                    ProgressDialogUtil.closeProgressDialog();

                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent type) {
        switch (type) {
            case WECHAT_BIND:
                //微信登录
                if (com.ixrarel.user.utils.MyUtil.isFastClick()) {
                    return;
                }
                //判断是否需要绑定微信
                if (isBindWechat()) {
                    ToastUtil.showMessage("您已绑定了微信！");
                } else {
                    WeiXinHelp.login();
                }
                break;
            case PUT_TITLE:
                String str = type.getData().toString();
                // An empty string leaves the current title unchanged.
                if (str != null && !str.equals("")) {
                    titles.setText(str);
                }
                break;
            case SELECT_IMG:
                if (com.ixrarel.user.utils.MyUtil.isFastClick()) {
                    return;
                }
                //选择头像
                if (BaseApp.isUserApp()) {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .subscribe(isGranted -> {
                                if (isGranted) {
                                    // Single-image picker with camera capture. Captured photos go
                                    // through a FileProvider whose authority is built from the app
                                    // id, and the result returns to onActivityResult under
                                    // CHOOSE_IMG.
                                    Matisse.from(this)
                                            .choose(MimeType.ofImage())
                                            .capture(true)
                                            .maxSelectable(1)
                                            .imageEngine(new GlideEngine())
                                            .captureStrategy(new CaptureStrategy(true, BaseApp.CURRENT_APP_ID + ".MyMatisseFileProvider"))
                                            .forResult(CHOOSE_IMG);
                                } else {
                                    IntentUtils.showMessageOKCancel(this, getString(R.string.dialog_permission_camera), false);

                                }
                            }, error -> {
                                IntentUtils.showMessageOKCancel(this, getString(R.string.dialog_permission_camera), false);
                            });
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateMemberList(UserInfoEvent type) {
        switch (type) {
            case TITLE_CHANGE:
                String str = type.getData().toString();
                // Empty data falls back to the fixed feedback title, unlike PUT_TITLE, which keeps
                // the old title.
                if (str == null || str.equals("")) {
                    titles.setText("反馈");
                } else {
                    titles.setText(str);
                }
                break;
            case SHARE_RED_PACKAGE:
                // The event data must be an Integer, since it is cast and then unboxed into
                // shareRedPackage's int.
                Integer integer = (Integer) type.getData();
                shareRedPackage(integer);
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     *
     * @param type 1: 添加家人 2: MemberUtilsKt.showAgree 3: 红包 4: 二维码
     */
    private void shareRedPackage(int type) {
        // Reads the cached user's invite code before the switch, so cached user info must exist
        // for every type. The URL is used only by cases 3 and 4.
        String shareUrl = RetrofitManager.getH5UrlNew() + "/#/shareIndex?code=" + UserInfoConfig.instance().getUserInfo().getInviteCode();
        // Types outside 1 to 4 fall through the switch and do nothing.
        switch (type) {
            case 1:
                startActivity(new Intent(this, AddFamilyAty.class));
                break;
            case 2:
                MemberUtilsKt.showAgree(this);
                break;
            case 3:
            case 4:
                ProgressDialogUtil.showProgressDialog(this);
                // Cases 3 and 4 need at least one signing record. For example, type 4 with a
                // one-element list opens the QR dialog, while an empty or null list shows the
                // "sign first" toast. The progress dialog is closed on both paths.
                DiseaseApiHelper.INSTANCE.signRecords().subscribe(new DisposableErrorObserver<ArrayList<Object>>(){
                    @Override
                    public void onFail(@NotNull Throwable e) {
                        ProgressDialogUtil.closeProgressDialog();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(@Nullable ArrayList<Object> list) {
                        ProgressDialogUtil.closeProgressDialog();
                        if (list != null && list.size() > 0) {
                            if (type == 3) {
                                new ShareRedPackageDialog(HomeUserWebActivity.this, shareUrl).show();
                            } else {
                                new DiseaseQRDialog(HomeUserWebActivity.this, shareUrl, "邀请好友", "面对面邀请").show();
                            }

                        } else {
                            showToast("请先去下单签约获得邀请好友资格，再来邀请好友下单签约");
                        }
                    }
                });
                break;
        }
    }
}

/*
 * Shows a page from the launching Intent's url extra in a BridgeWebView, with a top-right
 * drop-down menu that adds or cancels the attention for the Intent's id, or shares the url through
 * WeiXinHelp. onCreate reads the extras, configures the WebView and registers with the event bus.
 * It then starts a request that sets hasAttention when the item's attention list is non-empty.
 * handleLogic builds the menu and reads hasAttention to pick the label and the action.
 * addAttention and cancelAttention flip that flag and the label when they succeed. Back presses
 * walk the WebView history before the activity closes.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjhrq1991.library.BridgeWebView;
import com.hjhrq1991.library.DefaultHandler;
import com.orhanobut.logger.Logger;
import com.norravex.base.activity.BaseActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.MyUtil;
import com.norravex.widget.MyPopWindow;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.CollectBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.StatusBarUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

@Route(path = "/user/link")
public class HomeWebActivity extends BaseActivity {
    ProgressBar progressbar;
    BridgeWebView webView;
    ImageView callBack, image_mo;

    /**
     * url is both the page that is loaded and the link that is shared. content is the share text,
     * replaced by an empty string when it is null.
     */
    private String url,content;
    private View view;

    private TextView shopCar, order;
    /**
     * Created lazily on the first tap of image_mo and reused after that.
     */
    private MyPopWindow popWindow;
    private String title;
    /**
     * Taken from the "id" extra, defaulting to 0, and sent with every attention request.
     */
    private int id;
    /**
     * When the "index" extra is 1, the title is set to a fixed text. Any other value keeps the
     * layout's title.
     */
    private int index;
    /**
     * Stays false until the server reports an attention entry, and it is flipped by the menu
     * actions.
     */
    private boolean hasAttention =false;
    TextView titles;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.activity_home_web);
        progressbar = (ProgressBar)findViewById(R.id.progressbar);
        webView = (BridgeWebView)findViewById(R.id.webView);
        callBack = (ImageView)findViewById(R.id.call_back);
        titles = (TextView) findViewById(R.id.tv_title);
        image_mo = (ImageView)findViewById(R.id.image_mo);

        id  = getIntent().getIntExtra("id",0);
        index= getIntent().getIntExtra("index",0);
        content = getIntent().getStringExtra("content");
        // Paired with the unregister in onDestroy, so updateMemberList receives events only while
        // the activity exists.
        EventBusUtils.register(this);
        // This listener is replaced by the one set further down, so only the history-aware back
        // handler is in effect.
        callBack.setOnClickListener(view -> finish());
        if (index==1){
            titles.setText("操作指南");
        }
        // handleLogic runs only on the first tap. Its label reflects hasAttention at that moment,
        // and later label changes come from addAttention and cancelAttention. The -70dp x offset
        // shifts the menu left of the icon.
        image_mo.setOnClickListener(view -> {
            if (null == popWindow) {
                this.view = LayoutInflater.from(HomeWebActivity.this)
                        .inflate(R.layout.shop_menu_web, null);
                handleLogic(this.view);
                popWindow = new MyPopWindow.PopupWindowBuilder(HomeWebActivity.this).setView(this.view)
                        .create().showAsDropDown(image_mo, MyUtil.dip2px(HomeWebActivity.this, -70), 0);
            } else {
                popWindow.showAsDropDown(image_mo, MyUtil.dip2px(HomeWebActivity.this, -70), 0);
            }
        });
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        Logger.i(url==null?"":url);
        setWebViewSetting();
        // The bridge object is added before loadUrl, so the first page can already reach it as
        // window.android.
        webView.addJavascriptInterface(new HomeAndroidtoJs(this), "android");

        // A null or empty url loads nothing, which leaves the WebView blank.
        if(!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        callBack.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });

       // The request is asynchronous. If the menu is opened before the response arrives, it shows
       // the add label even when an attention exists.
       gethasAttention();
    }


    /**
     * 处理右边下拉菜单逻辑
     */
    private void handleLogic(View contentView) {
        shopCar = contentView.findViewById(R.id.shopCar);
        // The cancel text is set only when hasAttention is true. Otherwise the layout's default
        // text is kept.
        if(hasAttention){
            shopCar.setText("取消收藏");
        }
        order = contentView.findViewById(R.id.order);
        shopCar.setOnClickListener(view -> {
            // The menu is dismissed before the request starts, so it does not stay open while the
            // result is pending.
            popWindow.dissmiss();
            if(hasAttention){
//                取消收藏
                cancelAttention();
            }else{
//                收藏
                addAttention();
            }

        });
        order.setOnClickListener(view -> {
            popWindow.dissmiss();
            Log.e("home","url "+url);
            // A share type of 1 is passed as true, and any other type as false.
            TestReportShareDialog.showDialog(HomeWebActivity.this,shareType->{
                WeiXinHelp.shareAppContent(shareType==1?true:false, url, content==null?"":content);
            });

        });

    }

    /**
     * Only ever sets hasAttention to true. An empty list, a null model or a failed request all
     * leave it unchanged.
     */
    public void gethasAttention() {
        HttpConnection.getInstance().Post(this, NetAdapter.DATA.userAttentionListHasAttention(id), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String friendlyMsg) {
                final CollectBean entity = response.getModel(CollectBean.class);
              if (entity!=null){
                  final List<CollectBean.AdvisoryListBean> advisoryList = entity.advisoryList;
                  if (advisoryList!=null&&advisoryList.size()>0){
                      hasAttention = true;
                  }
              }
            }

            @Override
            public void Faill(String friendlyMsg, String result) {

            }
        });
    }

    /**
     * On success it clears the flag and restores the add label. On a failed result it shows the
     * server's message, and on an error it shows the throwable's message.
     */
    @SuppressLint("CheckResult")
    private void cancelAttention(){
        CommonApiHelper.cancelAttention(id,0)
                .subscribe(returnBase -> {
                    if(returnBase.isSuccess()){
                        hasAttention = false;
                        shopCar.setText("收藏");
                        ToastUtil.showMessage("已取消收藏");
                    }else {
                        ToastUtil.showMessage(returnBase.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }

    /**
     * Mirrors cancelAttention, but a failed result shows a fixed text instead of the server's
     * message.
     */
    @SuppressLint("CheckResult")
    private void addAttention(){
        CommonApiHelper.addAttention(id,0)
                .subscribe(returnBase -> {
                    if(returnBase.isSuccess()){
                        hasAttention = true;
                        shopCar.setText("取消收藏");
                        ToastUtil.showMessage("关注成功");
                    }else {
                        ToastUtil.showMessage("关注失败");
                    }
                }, throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }

    private void setWebViewSetting() {
        WebSettings webSettings = webView.getSettings();

//设置JS可用
        webSettings.setJavaScriptEnabled(true);
//开启DOM
        webSettings.setDomStorageEnabled(true);

        // The mixed-content mode exists only from API 21. Older versions keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//支持http和https
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Every load goes to the network and skips the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The "initSignNetPay" handler only logs what the page sends. Bridge messages with no
        // named handler go to DefaultHandler.
        webView.registerHandler("initSignNetPay", (data, function) -> Logger.i(data,function));
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a
                // later navigation brings the bar back after an earlier page has finished.
                if (newProgress == 100)
                    progressbar.setVisibility(View.GONE);
                else {
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed while the WebView has history. Only when there is no history
        // does it fall through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

     /**
      * Delivered on the main thread, as setText requires. Events other than TITLE_CHANGE are
      * ignored.
      */
     @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateMemberList(UserInfoEvent event) {
        switch (event) {
            case TITLE_CHANGE:
                titles.setText("反馈");
                break;
        }
    }


}

/*
 * Shows a routed web page in a bridge-enabled WebView, driven by the url, id, title, model, index
 * and state intent extras. onCreate reads the extras and, when state is present, shows a menu
 * button whose popup offers collect/uncollect and share. It then configures the WebView, loads the
 * page and asks the server whether the item is already collected. A hasAttention flag is shared by
 * that query, the popup label and the add and cancel calls, which flip it on success. Back
 * navigation walks the page history before finishing, and an event-bus subscription lets page
 * script change the title.
 */
package com.norravex.business;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjhrq1991.library.BridgeWebView;
import com.hjhrq1991.library.DefaultHandler;
import com.orhanobut.logger.Logger;
import com.norravex.R;
import com.norravex.base.activity.BaseActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.common.UserInfoEvent;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.MyUtil;
import com.norravex.uitls.WeiXinHelp;
import com.norravex.widget.MyPopWindow;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

@Route(path = "/common/home_link")
public class HomeWebActivity extends BaseActivity {
    /**
     * A value of -1 means no item id, which makes queryAdvisoryById return early; the same id is
     * sent by the add and cancel calls.
     */
    private int id_2 = -1;
    private String url;
    private String title;
    private int index;
    private boolean hasAttention; // 是否已经收藏
    public BridgeWebView webView;
    public ImageView callBack, image_mo;
    ProgressBar progressbar;
    TextView titles;
    private View view;
    private MyPopWindow popWindow;
    private TextView shopCar, order;
    private HealthNewsViewBinder.HealthNews model;

    public HomeWebActivity() {
    }

    @SuppressLint("CheckResult")
    private void cancelAttention() {
        // Reached only from the popup built in handleLogic, so shopCar is already set. On success
        // the flag and the label switch to the uncollected state; a failure toasts the server's
        // message.
        CommonApiHelper.cancelAttention(id_2,0)
                .subscribe((entity) -> {
                    if (entity.isSuccess()) {
                        hasAttention = false;
                        shopCar.setText("收藏");
                        ToastUtil.showMessage("已取消收藏");
                    } else {
                        ToastUtil.showMessage(entity.getMessage());
                    }
                }, (e) -> {
                    ToastUtil.showMessage(e.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void addAttention() {
        // The mirror of cancelAttention. On success the flag becomes true and the label offers
        // cancelling; a refusal shows a fixed failure toast.
        CommonApiHelper.addAttention(id_2,0)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        hasAttention = true;
                        shopCar.setText("取消收藏");
                        ToastUtil.showMessage("收藏成功");
                    } else {
                        ToastUtil.showMessage("收藏失败");
                    }
                }, e -> {
                    ToastUtil.showMessage(e.getMessage());
                });
    }

    /**
     * Must run after setContentView and before onCreate touches any of these views.
     */
    private void initView() {
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (BridgeWebView) findViewById(R.id.webView);
        callBack = (ImageView) findViewById(R.id.callBack);
        titles = (TextView) findViewById(R.id.titles);
        image_mo = (ImageView) findViewById(R.id.image_mo);
    }

    protected void doctorShareToWeiXin(int type, HealthNewsViewBinder.HealthNews newsNotice) {
    }

    /**
     * 判断是否已经收藏
     */
    @SuppressLint("CheckResult")
    private void queryAdvisoryById() {
        if (-1 == id_2) {
            return;
        }
        // The response object is round-tripped through JSON to read its advisoryList. Any
        // non-empty list sets the flag; an empty or missing list leaves it unchanged. The popup
        // reads the flag when it is first built.
        CommonApiHelper.getCollectList("" + id_2, null)
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        return;
                    }
                    JSONObject object = JSON.parseObject(JSON.toJSONString(entity.getObject()));
                    if (object == null) return;
                    List<HealthNewsViewBinder.HealthNews> newsList = JSON.parseArray(JSON.toJSONString(object.get("advisoryList")), HealthNewsViewBinder.HealthNews.class);
                    if (newsList != null && newsList.size() > 0) {
                        hasAttention = true;
                    }
                }, e -> {
                    ToastUtil.showMessage(e.getMessage());
                });
    }

    private void handleLogic(View view) {
        shopCar = (TextView) view.findViewById(R.id.shopCar);
        order = (TextView) view.findViewById(R.id.order);
        // The label starts from the flag as it stands when the popup is first inflated.
        if (hasAttention) {
            shopCar.setText("取消收藏");
        }
        // Each click dismisses the popup and then toggles collection according to the current
        // flag.
        shopCar.setOnClickListener((v) -> {
            popWindow.dissmiss();
            if (hasAttention) {
                cancelAttention();
            } else {
                addAttention();
            }

        });
        order.setOnClickListener((v) -> {
            popWindow.dissmiss();
            // In the user app, the page url is shared through WeiXinHelp with a flag for whether
            // shareType equals 1. Otherwise, a non-null model is handed to doctorShareToWeiXin.
            TestReportShareDialog.showDialog(this, ((shareType) -> {
                if (BaseApp.isUserApp()) {
                    WeiXinHelp.shareAppContent(getApplicationContext(), 1 == shareType, url);
                    return;
                }
                if (null != model) {
                    doctorShareToWeiXin(shareType, model);
                }
            }));
           
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_web);
        initView();
        EventBusUtils.register(this);
        url = getIntent().getStringExtra("url");
        // An absent id defaults to -1 and an absent index to 0.
        id_2 = getIntent().getIntExtra("id",-1);
        title = getIntent().getStringExtra("title");
        model = getIntent().getParcelableExtra("model");
        index = getIntent().getIntExtra("index", 0);
        titles.setText(title);
        // An absent state hides the menu button. Any other value shows it, and the popup is
        // inflated once on the first tap and reused afterwards, each time dropped 70 dp to the
        // left of the button.
        if (getIntent().getIntExtra("state", -1) == -1) {
            image_mo.setVisibility(View.GONE);
        } else {
            image_mo.setVisibility(View.VISIBLE);
            image_mo.setOnClickListener((v)->{
                if (popWindow == null) {
                    view = LayoutInflater.from(this).inflate(R.layout.shop_menu_web, null);
                    handleLogic(view);
                    popWindow = new MyPopWindow.PopupWindowBuilder(this)
                            .setView(view)
                            .create()
                            .showAsDropDown(image_mo, MyUtil.dip2px(this, -70), 0);
                } else {
                    popWindow.showAsDropDown(image_mo, MyUtil.dip2px(this, -70), 0);
                }
            });
        }

        setWebViewSetting();
        // Added before loadUrl because WebView exposes an added interface only to pages loaded
        // afterwards; page script reaches it as window.android.
        webView.addJavascriptInterface(new HomeAndroidtoJs(this), "android");
        // 资源路径
        webView.getSettings().setAllowFileAccess(true);

        if (!TextUtils.isEmpty(url)) {
           // Index 1 appends with '&', so url is expected to carry a query already; for example,
           // page?id=5 becomes page?id=5&sysType=android.
           if(index==1){
               webView.loadUrl(url + "&sysType=android");
           }else {
               webView.loadUrl(url);
           }
        }

        // Runs alongside the page load; its result matters only once the popup is built.
        queryAdvisoryById();

        callBack.setOnClickListener((b) -> {
            if (webView.canGoBack()) {//判断是否可以返回否 可以返回则执行上一步操作
                webView.goBack();
            } else {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSetting() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop, compatibility mode lets a secure page load some insecure subresources
            // that the stricter default would block.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // LOAD_NO_CACHE makes the page load from the network rather than the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The initSignNetPay handler only logs the data and callback it receives; other page
        // messages go to DefaultHandler.
        webView.registerHandler("initSignNetPay", (data, function) -> Logger.i(data, function));
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value makes it visible again and sets the value,
                // so each new load brings the bar back.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (progressbar.getVisibility() != View.VISIBLE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity stops receiving title
        // events.
        EventBusUtils.unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back in page history when it can, like the on-screen back
        // button; otherwise it falls to default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateMemberList(UserInfoEvent eventType) {
        switch (eventType) {
            case TITLE_CHANGE:
                titles.setText("反馈");
                break;
            default:
                break;
        }
    }

    protected boolean onAttention() {
        return true;
    }
}

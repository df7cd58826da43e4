/*
 * Hosts a bridge web view that loads an H5 product page, built from the intent's "id" and
 * "pushDoctorId" extras and the signed-in user's token and id, and turns page actions into native
 * steps. A "ProductPay" call from the page is parsed into a BuyBean and posted as a GOODS_PAY
 * event. onEventChanged handles GOODS_PAY by checking real-name data, throttling, storing the
 * bean, fetching the goods item and opening ShopPayActivity. The bean, goodsBean and couponId
 * fields carry state between these steps, so toCreateBuy needs a prior GOODS_PAY event. Other
 * events reload the page, share through WeChat on a worker thread, open device orders, or store a
 * coupon id.
 */
package com.ixrarel.user.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hjhrq1991.library.BridgeHandler;
import com.hjhrq1991.library.BridgeWebView;
import com.hjhrq1991.library.CallBackFunction;
import com.hjhrq1991.library.DefaultHandler;
import com.orhanobut.logger.Logger;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.DialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.BuyBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.DetailAndroidtoJs;
import com.ixrarel.user.business.home.ProductFragment;
import com.ixrarel.user.business.home.bean.GoodsBean;
import com.ixrarel.user.business.mine.DeviceOrderListAty;
import com.ixrarel.user.business.shop.ShopPayActivity;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.LogUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务功能
 */
public class ServiceFunctionWebActivity extends BaseActivity {

    /**
     * Both views are set by ServiceFunctionWebActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    ProgressBar progressbar;
    BridgeWebView webView;
    /**
     * id goes into the URL as goodsId unchanged; pushDoctorId is parsed to an int first, see
     * getUrl.
     */
    String id = "", pushDoctorId = "";
    String url;
    private GoodsBean goodsBean;
    /**
     * Set only by the GOODS_PAY event; getGoodsDetail() and toCreateBuy dereference it.
     */
    BuyBean bean;

    /**
     * Epoch milliseconds of the last accepted buy and share action, used for a 2500 ms throttle;
     * starting at 0 lets the first action through.
     */
    private long clickTimebuy = 0;
    private long clickTimeshare = 0;
    boolean isShow = false;
    private int position = 0;

    /**
     * Same request as the no-argument getGoodsDetail, but it takes the item id as a parameter
     * instead of reading it from the buy bean.
     */
    private void getGoodsDetail(long goodsItemId) {
        HttpConnection.getInstance()
                .Post(getActivity(), NetAdapter.DATA.getGoodsItem(goodsItemId), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String Msg, String code) {
                        ToastUtil.showMessage(Msg);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String Msg) {
                        goodsBean = bean.getModel(GoodsBean.class);
                        toCreateBuy();
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        ButterKnife.bind(this);
        // Views must already be bound here because initData configures the web view.
        initView();
        initData();
        Log.e("职能穿戴详情解读界面", "职能穿戴详情解读界面");
    }

    /**
     * Example: id "7" and pushDoctorId "12" give base +
     * "/#/productDetail?token=…&loginId=…&client=user&pushDoctorId=12&goodsId=7&extendFee=0.5"; a
     * missing id is concatenated as "null".
     */
    private void getUrl() {
        id = getIntent().getStringExtra("id");
        pushDoctorId = getIntent().getStringExtra("pushDoctorId");
        String result = RetrofitManager.getH5Url();
        int goodsId;
        double fee = 0.5;
        if (pushDoctorId != null && !pushDoctorId.equals("")) {
            try {
                // Text that is not a number, or is outside the int range, throws
                // NumberFormatException; it is caught and pushDoctorId falls back to 0, as does a
                // null or empty extra.
                goodsId = Integer.valueOf(pushDoctorId);
            } catch (Exception e) {
                goodsId = 0;
            }
        } else {
            goodsId = 0;
        }
        String varStr = "/#/productDetail?token=" + UserInfoConfig.instance().getToken() + "&loginId=" + UserInfoConfig.instance().getId() + "&client=user" + "&pushDoctorId=" + goodsId + "&goodsId=" + id + "&extendFee=" + fee;
        url = result + varStr;
    }

    /**
     * The URL must be built before loading, and all handlers are registered before loadUrl, so the
     * page can reach them from its first script.
     */
    private void initData() {
        getUrl();
        setWebViewSetting();
        webView.addJavascriptInterface(new DetailAndroidtoJs(getActivity()), "AndroidWebView");
        webView.getSettings().setAllowFileAccess(true);
        // The page's JSON is parsed into a BuyBean and posted as GOODS_PAY; the callback function
        // is never called, so the page gets no reply.
        webView.registerHandler("ProductPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.e("dsq" + data);
                BuyBean bean = new Gson().fromJson(data, BuyBean.class);
                EventBusUtils.post(UserInfoEvent.GOODS_PAY.setData(bean));
            }
        });

        // Any data is ignored; the call simply closes the activity.
        webView.registerHandler("ClosePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        webView.setDefaultHandler(new DefaultHandler());
        webView.getSettings().setAllowFileAccess(true);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSetting() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Messages to this handler are only logged.
        webView.registerHandler("initSignNetPay", (data, function) -> Logger.i(data, function));
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                // Example: progress 40 shows the bar at 40; progress 100 hides it until the next
                // load reports less than 100.
                if (i == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (progressbar.getVisibility() != View.VISIBLE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(i);
                }
                super.onProgressChanged(view, i);
            }
        });
    }

    /**
     * Filled from the address picker's result; toCreateBuy does not read it.
     */
    AddressInfo mAddressInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 0x66 with a non-null "info" parcelable continues to checkout.
        if (requestCode == 0x66 && data != null) {
            mAddressInfo = data.getParcelableExtra("info");
            if (mAddressInfo != null) {
                toCreateBuy();
            }
        }
    }

    /**
     * Stays 0 until a BUY_PRODUCT_WITH_COUPON event sets it; forwarded to ShopPayActivity.
     */
    private long couponId = 0;

    /**
     * Builds a one-element JSON order list from the buy bean. For example, item 88 with num 2
     * gives [{"goodsItemId":88,"num":2}]. It sends that list, the coupon id and the fetched
     * goodsBean to ShopPayActivity; goodsBean travels as a Serializable extra.
     */
    private void toCreateBuy() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("goodsItemId", bean.getGoodsItemId());
        map.put("num", bean.getNum());
        list.add(map);
        String json = new Gson().toJson(list);
        Intent intent = new Intent(getActivity(), ShopPayActivity.class);
        intent.putExtra("index", 2);
        intent.putExtra("couponId", couponId);
        intent.putExtra("jsonData", json);
        intent.putExtra("num", bean.getNum());
        intent.putExtra("pushDoctorId", bean.getPushDoctorId());
        Bundle b = new Bundle();
        b.putSerializable("goodsBean", goodsBean);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Runs on the main thread, so it can touch the web view and start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onEventChanged(DetailAndroidtoJs.MyDataEvent event) {
        UserInfoEvent userInfoEvent = event.getEvent();
        switch (userInfoEvent) {
            case REFRESH_PRODUCT:
                webView.loadUrl(url);
                break;
            case SHARE_PRODUCT:
                // Example: a share at t=10000 is accepted; one at 11000 is dropped (1000 < 2500);
                // one at 12600 is accepted.
                if (System.currentTimeMillis() - clickTimeshare > 2500) {
                    clickTimeshare = System.currentTimeMillis();
                    shareBean = (ProductFragment.ShareBean) userInfoEvent.getData();
                    toShare(shareBean);
                }
                break;
            case GOODS_PAY:
                // return leaves the whole method, so a fast click skips every check below.
                if (MyUtil.isFastClick()) {
                    return;
                }
                // An empty ID card or nickname shows a dialog that routes to "/user/certify".
                // Checkout stops here before the buy throttle, so clickTimebuy is not updated.
                if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", view -> ARouter.getInstance().build("/user/certify").navigation());
                    return;
                }
                if (System.currentTimeMillis() - clickTimebuy > 2500) {
                    clickTimebuy = System.currentTimeMillis();
                    // The bean must be stored before getGoodsDetail(), which reads its goods item
                    // id and then calls toCreateBuy.
                    bean = (BuyBean) userInfoEvent.getData();
                    getGoodsDetail();
                }
                break;
            case SHOW_SPLASH:
                if (!isShow) {
                    isShow = true;
                }
                break;
            case TO_DEVICE_ORDER:
                // Opens the order list and steps the web view back one page if it has history.
                startActivity(new Intent(getActivity(), DeviceOrderListAty.class));
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case BUY_PRODUCT_WITH_COUPON:
                // The payload must be a boxed Long; the cast unboxes it.
                couponId = (long) userInfoEvent.getData();
                break;

        }
    }

    ProductFragment.ShareBean shareBean;

    private void toShare(ProductFragment.ShareBean bean) {
        // The chosen dialog position is kept in the field and passed as the flag position == 1.
        // The share runs on a new thread, and an IOException is only printed.
        TestReportShareDialog.showDialog(getActivity(), position -> {
            this.position = position;
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        WeiXinHelp.ShareProduct(position == 1, bean);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        });
    }

    /**
     * On failure the server message is toasted. On success the parsed GoodsBean is stored and
     * checkout starts.
     */
    private void getGoodsDetail() {
        HttpConnection.getInstance()
                .Post(getActivity(), NetAdapter.DATA.getGoodsItem(bean.getGoodsItemId()), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String Msg, String code) {
                        ToastUtil.showMessage(Msg);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String Msg) {
                        // This bean is the HTTP response and shadows the BuyBean field;
                        // toCreateBuy still reads the field.
                        goodsBean = bean.getModel(GoodsBean.class);
                        toCreateBuy();
                    }
                });
    }

    private void initView() {

    }

    @Override
    protected void onDestroy() {
        // Loading stops and the chrome client is removed before destroy, so progress callbacks no
        // longer reach the progress bar.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
        }
        super.onDestroy();
    }
}

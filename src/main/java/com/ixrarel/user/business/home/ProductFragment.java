/*
 * Shows the product H5 page in a JavaScript-bridged web view and turns events from that page or
 * elsewhere into native actions: sharing, refreshing, buying, a promo dialog and opening device
 * orders. onEventChanged is the hub: a buy event stores a BuyBean, getGoodsDetail fetches the
 * goods record, and toCreateBuy packs both, with the current couponId, into an Intent for
 * ShopPayActivity. On binding, the web view is configured and loaded, and the advertising request
 * fills the hospital dialog's image, which SHOW_SPLASH later shows once. The fields bean,
 * goodsBean and couponId are shared between these steps, so the buy flow depends on the order in
 * which they are set.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hjhrq1991.library.BridgeWebView;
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
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.BuyBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.AdvertisingSpaceBean;
import com.ixrarel.user.business.home.bean.GoodsBean;
import com.ixrarel.user.business.mine.DeviceOrderListAty;
import com.ixrarel.user.business.shop.ShopPayActivity;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.dialog.HomeHospitalDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.LogUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ProductFragment extends BaseFragment {

    Unbinder unbinder;
    ProgressBar progressbar;
    BridgeWebView webView;
    /**
     * url is the product home page; chang_url follows whichever page the web view last finished
     * loading.
     */
    public String url = RetrofitManager.getH5Url()+"/#/product";
    public String chang_url = RetrofitManager.getH5Url()+"/#/product";
    BuyBean bean;
    /**
     * Timestamps of the last accepted buy and share events; because they start at 0, the first
     * event always passes the 2500 ms throttle.
     */
    private long clickTimebuy = 0l;
    private long clickTimeshare = 0l;
    /**
     * Set by BUY_PRODUCT_WITH_COUPON and sent with every later purchase; it is not reset after
     * use.
     */
    private long couponId = 0l;
    /**
     * Becomes true the first time SHOW_SPLASH shows the dialog and is never reset in this class,
     * so the dialog appears at most once per fragment instance.
     */
    boolean isShow = false;
    HomeHospitalDialog homeHospitalDialog;
    private GoodsBean goodsBean;
    private int position = 0;

    AdvertisingSpaceBean advertisingSpaceBean;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_product;
    }

    @Override
    protected void injectFragment(View view) {
        // Binding must come first because initView uses the web view and progress bar fields that
        // it fills.
        unbinder = ButterKnife.bind(this, view);
        initView();
        GetFlashScreen();
    }

    AddressInfo mAddressInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 is handled: with an OK result and a non-null "info" address it
        // goes straight to toCreateBuy, which relies on bean and goodsBean still holding the
        // earlier purchase.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 102:
                if (data != null) {
                    mAddressInfo = data.getParcelableExtra("info");
                    if (mAddressInfo != null) {
                        toCreateBuy();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the webView and progressbar fields are null.
        unbinder.unbind();
    }

    private void getGoodsDetail() {
        // Looks up the goods item for the stored BuyBean. On success the parsed GoodsBean is kept
        // and the pay screen opens; on failure only the error is toasted.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getGoodsItem(bean.getGoodsItemId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String json) {
                goodsBean = bean.getModel(GoodsBean.class);
                toCreateBuy();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        switch (event) {
            case SHARE_PRODUCT:
                // Example: a share at 10000 ms is accepted, one at 12000 ms (2000 ms later) is
                // dropped, and one at 12600 ms passes because 2600 exceeds 2500.
                if (System.currentTimeMillis() - clickTimeshare > 2500) {
                    clickTimeshare = System.currentTimeMillis();
                    shareBean = (ShareBean) event.getData();
                    toShare(shareBean);
                }
                break;
            case REFRESH_PRODUCT:
                webView.loadUrl(url);
                break;
            case GOODS_PAY:
                // A fast repeat click returns from the whole handler before the identity check
                // runs.
                if (MyUtil.isFastClick()) {
                    return;
                }
                // A purchase needs both an ID card and a nickname on the stored user; if either is
                // empty, the user is offered the certify route instead.
                if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", view -> {
                        ARouter.getInstance().build("/user/certify").navigation();
                    });
                } else {
                    // Uses the same 2500 ms throttle as sharing; bean must be assigned before
                    // getGoodsDetail because that request reads its item id.
                    if (System.currentTimeMillis() - clickTimebuy > 2500) {
                        clickTimebuy = System.currentTimeMillis();
                        bean = (BuyBean) event.getData();
                        getGoodsDetail();

                    }
                }
                break;
            case BUY_PRODUCT_WITH_COUPON:
                // The event data must be a Long here, or the unboxing cast throws.
                couponId = (long) event.getData();
                break;
            case SHOW_SPLASH:
                if (!isShow) {
                    isShow = true;
                    homeHospitalDialog.show();
                }
                break;
            case TO_DEVICE_ORDER:
                startActivity(new Intent(getActivity(), DeviceOrderListAty.class));
                // After opening the order list, the web view steps back one page, but only when it
                // has history.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
        }
    }

    private void initView() {
        // Exposes HomeAndroidtoJs to page scripts under the name AndroidWebView.
        webView.addJavascriptInterface(new HomeAndroidtoJs(getActivity()), "AndroidWebView");
        setWebViewSetting();
        webView.loadUrl(url);
        Log.e("H5地址A",url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, ProductFragment.this.url);
                chang_url = url;

                // Posts HIDE_BOTTOM with true when the finished page equals the product home url,
                // and with false for any other page, such as a product detail page.
                EventBusUtils.post(UserInfoEvent.HIDE_BOTTOM.setData(url.equals(ProductFragment.this.url)));

            }
        });

        homeHospitalDialog = new HomeHospitalDialog(getActivity());
        homeHospitalDialog.setOnClick(hospitalOnclick);
    }

    /**
     * When the dialog is clicked, its image is set again from the first advertising entry, if one
     * was loaded.
     */
    private HomeHospitalDialog.OnClick hospitalOnclick = new HomeHospitalDialog.OnClick() {
        @Override
        public void OnClick() {
            if (advertisingSpaceBean != null) {
                if (advertisingSpaceBean.getObject().size() > 0) {
                    homeHospitalDialog.setIvContent(advertisingSpaceBean.getObject().get(0).getUrl());
                }
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some HTTP content on API 21 and later; older versions keep
            // their default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.addJavascriptInterface(new HomeAndroidtoJs(getActivity()), "AndroidWebView");
        //不使用缓存的H5页面
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Script calls to initSignNetPay are only logged; calls with no registered handler go to
        // the DefaultHandler.
        webView.registerHandler("initSignNetPay", (data, function) -> {
            Logger.i(data,function);
        });
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressbar != null) {
                    // At 100 the bar hides; any lower value shows it again if it was hidden and
                    // updates its progress, so each new page load brings it back.
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        if (progressbar.getVisibility() == View.GONE) {
                            progressbar.setVisibility(View.VISIBLE);
                        }
                        progressbar.setProgress(newProgress);//设置进度值
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void toCreateBuy() {
        // Builds a one-element JSON list, so an item bought with num 2 becomes a single-entry
        // array holding its goodsItemId and num 2. That list travels with index 2, couponId, num,
        // pushDoctorId and the serialized goodsBean.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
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
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsBean", goodsBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Steps the web view back one page in its history.
     */
    public void goBack() {
        webView.goBack();
    }

    ShareBean shareBean;

    private void toShare(ShareBean bean) {
        // The dialog reports the chosen share target as a position, which is stored and handed to
        // a ShareProductThread so that the share runs off the UI thread.
        TestReportShareDialog.showDialog(getActivity(), position -> {
            this.position = position;

            new ShareProductThread(this,position,bean).start();
        });
    }


    /**
     * Carries the description, icon URL, title and link of a product share, as taken from a
     * SHARE_PRODUCT event.
     */
    public class ShareBean implements Serializable {
        String shareDesc;
        String shareIconUrl;
        String shareTitle;
        String shareUrl;

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareIconUrl() {
            return shareIconUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public void setShareIconUrl(String shareIconUrl) {
            this.shareIconUrl = shareIconUrl;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    public void GetFlashScreen() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getADVERTISINGSPACE(1, 6, null), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean bean, String json) {
                LogUtil.e("广告页数据A", new Gson().toJson(bean));
                // A response whose JSON has an empty object field is skipped. Otherwise the same
                // JSON is parsed again as an AdvertisingSpaceBean, and the first entry's URL
                // becomes the dialog image. Request failures are ignored.
                if (!new Gson().toJson(bean).contains("\"object\":{}")) {
                    advertisingSpaceBean = new Gson().fromJson(new Gson().toJson(bean), AdvertisingSpaceBean.class);
                    if (advertisingSpaceBean != null) {
                        if (advertisingSpaceBean.getObject().size() > 0) {
                            homeHospitalDialog.setIvContent(advertisingSpaceBean.getObject().get(0).getUrl());
                        }
                    }
                }
            }

            @Override
            public void Faill(String error, String code) {

            }
        });
    }

    /**
     * Reloads the product home url, not the last page visited.
     */
    public void reLoad() {
        webView.loadUrl(url);
        Log.e("H5地址",url);
    }

}

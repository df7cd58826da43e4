/*
 * Shows a web page in a WebView and, for prescription screens, fetches the prescription and lets
 * the user print it. The URL comes from the launching intent. Links on the same host stay inside
 * the view, and other links go to the system. The "status" extra picks the title and decides
 * whether getPrescriptionDetail runs. That request fills the shared entity field, which the print
 * button reads; until it arrives, taps do nothing. While registered on the event bus, a WebEvent
 * carrying order JSON opens PayActivity and closes this screen.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.business.health.entity.BluePrintEntity;
import com.norravex.business.health.entity.DrugsDetailEntity;
import com.norravex.business.health.entity.PrescriptionDetailEntity;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.HomeAndroidtoJs;
import com.ixrarel.user.business.home.PresActivity;
import com.ixrarel.user.business.home.ask.countrycenter.PayActivity;
import com.ixrarel.user.business.mine.bean.PrescriptionBean;
import com.ixrarel.user.event.WebEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebsActivity extends BaseActivity {
    /**
     * The only WebView this screen drives; the layout's second view, R.id.webView, is hidden in
     * onCreate.
     */
    WebView detalisView;

    ImageView callBack;
    TextView title;
    ImageView printPres;
    /**
     * Stays null until a prescription response arrives, and only status 0 requests one. Each
     * response replaces it with a new object.
     */
    BluePrintEntity entity;
    private String titleName;
    /**
     * Prescription id from the "id" extra, 0 when the extra is absent.
     */
    private int id;
    private double sumPrice;
    /**
     * Screen mode from the intent: 0 is prescription, 1 is industry news, and any other value
     * takes its title from the "titleName" extra.
     */
    private int status = 0;

    @SuppressLint({"SetJavaScriptEnabled", "CheckResult"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        callBack = (ImageView) findViewById(R.id.callBack);
        detalisView = (WebView) findViewById(R.id.detalisView);
        findViewById(R.id.webView).setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.title);
        printPres = (ImageView) findViewById(R.id.printPres);
        EventBusUtils.register(this);
        // The launch URL is also the reference for the host comparison in
        // shouldOverrideUrlLoading.
        String urlss = getIntent().getStringExtra("url");
        Log.e("url", "sssssssss  " + urlss);
        WebSettings mWebSetting = detalisView.getSettings();

        // Page scripts reach the HomeAndroidtoJs object under the name AndroidWebView. JavaScript
        // itself is switched on in onResume, not here.
        detalisView.addJavascriptInterface(new HomeAndroidtoJs(this), "AndroidWebView");

        mWebSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        mWebSetting.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        mWebSetting.setSupportZoom(true);    //是否可以缩放，默认true
        mWebSetting.setBuiltInZoomControls(true);  //是否使用内置缩放机制，默认false
        mWebSetting.setDisplayZoomControls(false);  //是否显示缩放按钮
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy even if it has expired, so an updated
        // page may show stale content.
        mWebSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //缓存
        mWebSetting.setAllowFileAccess(true);  //设置可以访问文件
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        mWebSetting.setLoadsImagesAutomatically(true);  //支持自动加载图片
        mWebSetting.setDefaultTextEncodingName("utf-8");//设置编码格式
        mWebSetting.setBlockNetworkImage(false);
        detalisView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
//把链接复制到剪贴板
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The launch URL replaces whatever the user had on the clipboard, every time this screen
        // is created.
        ClipData data = ClipData.newPlainText("Label", urlss);
        clipboard.setPrimaryClip(data);
        detalisView.loadUrl(urlss);


        detalisView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // getHost() returns null for URLs without an authority, such as tel: or mailto:.
                // Those links fail the check and are handed to the system. A link whose host
                // matches the launch URL's host is loaded in this view.
                String host = Uri.parse(url).getHost();
                if (host != null && host.equals(Uri.parse(urlss).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can handle the URL, the exception is only logged and the link
                        // is dropped.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true stops the WebView from loading the URL by itself. Same-host pages
                // load only through the explicit loadUrl above.
                return true;
            }
        });
        // The on-screen back arrow walks back through web history first and closes the screen only
        // when there is none.
        callBack.setOnClickListener(v -> {
            if (detalisView.canGoBack()) {
                detalisView.goBack();
            } else {
                finish();
            }
        });
        status = getIntent().getIntExtra("status", 0);
        if (status == 0) {
            title.setText("复诊电子处方");
            id= getIntent().getIntExtra("id", 0);
            // The request runs even when id fell back to 0.
            getPrescriptionDetail(id);
            printPres.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            title.setText("行业资讯");

        } else {
            titleName = getIntent().getStringExtra("titleName");
            title.setText(titleName);
        }
        // Nothing happens until getPrescriptionDetail has set entity. When the entity has a logo
        // URL, Glide first decodes it to a bitmap. The success and failure callbacks then make the
        // same print call, with and without the logo. Every path shows the progress dialog before
        // printing, and this class never dismisses it.
        printPres.setOnClickListener(v -> {
            if (entity!=null){
                if(entity.logoUrl!=null){
                    ProgressDialogUtil.showProgressDialog(getActivity());
                    GlideApp.with(this)
                            .asBitmap()
                            .load(entity.logoUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Attaching the bitmap to the entity lets the printout carry
                                    // the advertiser logo.
                                    entity.bitmap = resource;
                                    //加载成功后的回调
                                    DeviceBluePrint.getInstance().init(WebsActivity.this, PresActivity.class.getSimpleName(), 2, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
                                }

                                // A logo that fails to load does not block printing; the entity
                                // goes out with its bitmap unset.
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    //加载失败时不带图标打印
                                    DeviceBluePrint.getInstance().init(WebsActivity.this, PresActivity.class.getSimpleName(), 2, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
                                }
                            });
                }else {
                    ProgressDialogUtil.showProgressDialog(getActivity());
                    // With no logo URL there is nothing to wait for, so printing starts at once
                    // with the same arguments as the logo paths.
                    DeviceBluePrint.getInstance().init(this, PresActivity.class.getSimpleName(), 2, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
                }
            }

        });
    }

    @SuppressLint("CheckResult")
    private void getPrescriptionDetail(int id) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getPrescriptionDetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Message, String ErrorCode) {
                Log.e("tag", "请求失败");
                ToastUtil.showMessage(Message);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String where) {
                PrescriptionBean prescriptionBean = baseHttpBean.getModel(PrescriptionBean.class);
                Log.e("tag", "实例化  entity");
                entity = new BluePrintEntity();
                entity.setTitle("电子处方");
                // Each nested DTO is null-checked; a missing one leaves its fields unset rather
                // than failing the whole mapping.
                if (prescriptionBean.memberDto != null) {
                    entity.setPatienInfo("姓名:" + prescriptionBean.memberDto.name);
                }
                if (prescriptionBean.advertisingDto != null) {
                    entity.Advertisement = prescriptionBean.advertisingDto.advertising;
                    entity.logoUrl = prescriptionBean.advertisingDto.logoUrl;
                    entity.advertTitle = prescriptionBean.advertisingDto.title;
                }
                PrescriptionDetailEntity prescriptionDetailEntity = new PrescriptionDetailEntity();
                if (prescriptionBean.doctorDto != null) {
                    prescriptionDetailEntity.setDoctorName(prescriptionBean.doctorDto.nickName);
                    prescriptionDetailEntity.setDepartmentName(prescriptionBean.doctorDto.departmentName);
                    prescriptionDetailEntity.setHospitalName(prescriptionBean.doctorDto.hospitalName);

                    if (prescriptionBean.doctorDto.hospitalDto != null) {
                        // Level codes 1 to 8 become grade labels; any other code leaves
                        // entity.level null.
                        entity.level = setLevel(prescriptionBean.doctorDto.hospitalDto.level);
                    }
                }
                prescriptionDetailEntity.setMedicalNumber(prescriptionBean.prescriptionNumber);

                if (prescriptionBean.pharmacistDto != null) {
                    prescriptionDetailEntity.setPrescriptionDoctor(prescriptionBean.pharmacistDto.nickName);
                }
                prescriptionDetailEntity.setCreateTimeStamp(MyUtil.getDateTime(prescriptionBean.create_time, "yyyy-MM-dd HH:mm:ss"));
                List<DrugsDetailEntity> list = new ArrayList<>();
                if (prescriptionBean.detailList != null) {
                    // Quantity is the number and unit joined as text; for example, number 2 and
                    // unit "盒" give "2盒".
                    for (int i = 0; i < prescriptionBean.detailList.size(); i++) {
                        DrugsDetailEntity drugsDetailEntity = new DrugsDetailEntity();
                        drugsDetailEntity.setDrugsNum(prescriptionBean.detailList.get(i).number
                                + prescriptionBean.detailList.get(i).unit);
                        drugsDetailEntity.setCheckName(prescriptionBean.detailList.get(i).drugName);
                        // Suggest text has three cases. A zero totalPrice gives just the usage, or
                        // "" when usage is null. A nonzero price with no usage gives the price
                        // followed by "元". A nonzero price with usage gives the price, "元", two
                        // spaces, then the usage.
                        if(prescriptionBean.detailList.get(i).totalPrice==0){
                            if(prescriptionBean.detailList.get(i).usages==null){
                                drugsDetailEntity.setSuggest("");
                            }else{
                                drugsDetailEntity.setSuggest(prescriptionBean.detailList.get(i).usages);
                            }
                        }else if(prescriptionBean.detailList.get(i).usages==null){
                            drugsDetailEntity.setSuggest(prescriptionBean.detailList.get(i).totalPrice+"元");
                        }else {
                            drugsDetailEntity.setSuggest(prescriptionBean.detailList.get(i).totalPrice+"元  "+prescriptionBean.detailList.get(i).usages);
                        }

                        list.add(drugsDetailEntity);
                    }
                }
                // The list is always set, empty when detailList is null, so printing code receives
                // a list, not null.
                prescriptionDetailEntity.setDrugsDetail(list);
                prescriptionDetailEntity.setOpenTime(TimeUtil.milliToDateFour(prescriptionBean.openTime,"yyyy-MM-dd HH:mm:ss"));
                prescriptionDetailEntity.setDesp(prescriptionBean.diagnosticResult);
                prescriptionDetailEntity.setAllergy(prescriptionBean.allergies);
                if (prescriptionBean.doctorDto != null) {
                    prescriptionDetailEntity.setHospitalName(prescriptionBean.doctorDto.hospitalName);
                    if (prescriptionBean.doctorDto.doctorTitleDto != null) {
                        prescriptionDetailEntity.setDoctorTitleName(prescriptionBean.doctorDto.doctorTitleDto.name);
                    }
                }
                // The overall price is printed with a space before "元", unlike the per-drug
                // prices.
                prescriptionDetailEntity.setPrice(prescriptionBean.price + " 元");
                entity.setPresEntity(prescriptionDetailEntity);
            }
        });
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView frees its resources. Unregistering stops WebEvents from reaching
        // a finished activity.
        if (detalisView!=null){
            detalisView.destroy();
        }
        EventBusUtils.unregister(this);
    }

    /**
     * Runs on the main thread. The event content must be a JSON object with keys id, price,
     * doctorId and memberId; a missing key throws JSONException, which is logged, and nothing
     * opens. getString also accepts numeric JSON values, so {"id":12} yields "12" and then the int
     * 12.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(WebEvent event) {
        JSONObject m_JSON = null;
        try {
            m_JSON = new JSONObject(event.content);

            String order_Id = m_JSON.getString("id");//订单id
            String price = m_JSON.getString("price");//订单价格
            String doctor_Id = m_JSON.getString("doctorId");//医生id
            String member_Id = m_JSON.getString("memberId");//患者id

            Intent intent = new Intent(getActivity(), PayActivity.class);
            // Status 3 is passed alongside the order fields; id and memberId become int, doctorId
            // becomes long, and price becomes double.
            intent.putExtra("status", 3);
            intent.putExtra("orderId", Integer.parseInt(order_Id));//订单id
            intent.putExtra("doctorId", Long.parseLong(doctor_Id));//医生id
            intent.putExtra("memberId", Integer.parseInt(member_Id));//患者id
            intent.putExtra("price", Double.parseDouble(price));//订单价格
            startActivity(intent);
            // Finishing here means backing out of the payment screen does not return to this page.
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back mirrors the on-screen arrow: web history first, then normal activity
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && detalisView.canGoBack()) {
            detalisView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView together with the activity stops its page work while the screen is
        // hidden.
        detalisView.onPause();
        detalisView.getSettings().setLightTouchEnabled(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        detalisView.onResume();
        // JavaScript is switched on each time the screen comes to the foreground, including right
        // after onCreate.
        detalisView.getSettings().setJavaScriptEnabled(true);
    }
    /**
     * Maps a hospital level code to its grade label. For example, 1 gives "三甲医院" and 5 gives
     * "二甲医院"; codes outside 1 to 8 return null.
     */
    private String setLevel(int level) {
        String levelStr = null;
        switch (level) {
            case 1:
                levelStr = "三甲医院";
                break;
            case 2:
                levelStr = "三乙医院";
                break;
            case 3:
                levelStr = "三丙医院";
                break;
            case 4:
                levelStr = "三丁医院";
                break;
            case 5:
                levelStr = "二甲医院";
                break;
            case 6:
                levelStr = "二乙医院";
                break;
            case 7:
                levelStr = "二丙医院";
                break;
            case 8:
                levelStr = "二丁医院";
                break;
        }
        return levelStr;
    }
}

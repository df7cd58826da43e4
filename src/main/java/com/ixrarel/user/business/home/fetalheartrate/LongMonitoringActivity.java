/*
 * Lists a hospital's service products for one of three service types and lets the user switch
 * hospitals, page through results and pull to refresh. onCreate reads the type label, maps it to
 * business and serviceType codes, and, given a nonzero hospital id, getHospitalData resolves the
 * hospital, fills the header and calls getDataThis. getDataThis routes to one of three loaders;
 * each posts a request and on response replaces or extends its own list and adapter on the one
 * shared ListView. pageIndex and refreshGeneration are shared by the loaders and the refresh,
 * load-more and picker paths.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.norravex.entity.DictionaryEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.HosptalbBaen;
import com.ixrarel.user.bean.ShospitalBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.ecg.adapter.ProductAdapter;
import com.ixrarel.user.business.home.ecg.bean.ECGProductBean;
import com.ixrarel.user.business.home.fetalheartrate.adapter.FarHeartRateListAdapter;
import com.ixrarel.user.business.home.fetalheartrate.adapter.LongMonitoringAdapter;
import com.ixrarel.user.business.home.fourhigh.adapter.FourHighProductAdapter;
import com.ixrarel.user.business.home.fourhigh.bean.FourHighProuductBean;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.AppManagerLx;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//远程监测界面
public class LongMonitoringActivity extends BaseActivity {


    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    RelativeLayout rlHospital;

    TextView tvName;
    TextView tvHospitalLeval;
    CircleImageView ivHospital;
    ListView listView;
    TwinklingRefreshLayout pullToRefresh;
    Banner banner;
    private String type;//服务类型
    /**
     * Hospital whose products are listed. It stays 0 until getHospitalData, loadHospital or a
     * picker result sets it, and each loader narrows it to int.
     */
    private long currentHospitalId = 0;
    /**
     * One backing list per service type. A first page clears and refills it, later pages append to
     * it, and each change is followed by notifyDataSetChanged on that type's adapter.
     */
    List<ECGProductBean.ObjectBean> AllList1 = new ArrayList<>();
    List<HosptalbBaen.ObjectBean> AllList2 = new ArrayList<>();
    List<FourHighProuductBean.ObjectBean> AllList3 = new ArrayList<>();
    /**
     * Zero-based page. Pull to refresh and a hospital change reset it to 0, load more adds 1, and
     * getDataThis passes its current value into the request.
     */
    private int pageIndex = 0;   //第一页
    /**
     * Request epoch. Each loader captures it when posting and ignores the response if it has
     * changed since. Refresh and hospital change increment it; load more does not, so pages of the
     * same epoch are kept. A page-2 request taken at epoch 4 is dropped if a refresh moves the
     * epoch to 5 before the response returns.
     */
    private int refreshGeneration = 0;
    /**
     * Only the active type's adapter is set on listView; each loader creates its adapter on a
     * first page.
     */
    FarHeartRateListAdapter farHeartRateListAdapter;
    ProductAdapter productAdapter;
    FourHighProductAdapter fourHighProductAdapter;
    LongMonitoringAdapter longMonitoringAdapter;
    private int id;//跳转时, s上一个界面传过来的数据 需要切换到指定医院的 id
    int serviceType; //根据type 进行类型赋值 胎心=16,心电=17,四高=18
    int business;   //胎心=3,心电=4,四高=5
    ShospitalBean bean;

    /**
     * Loads the current page for the active service type. The type is one of the three labels
     * checked in onCreate, and any other value loads nothing. Every branch keys on
     * currentHospitalId.
     */
    private void getDataThis() {
        // The three checks are independent, but type equals at most one label, so each call sends
        // at most one request.
        if (!EmptyUtils.isEmpty(type) && type.equals("心电"))   //心电
            getECGProductList((int) currentHospitalId, pageIndex);
        if (!EmptyUtils.isEmpty(type) && type.equals("四高"))   //四高
            getFOURHIGHPRODUCTLIST((int) currentHospitalId, business, pageIndex);
        if (!EmptyUtils.isEmpty(type) && type.equals("胎心"))   //胎心
            getData((int) currentHospitalId, business, pageIndex);
    }

    @SuppressLint("CheckResult")
    private void getHospitalData(int hospitalId) {
        NetAdapter.DATA.getAllWdStudioCondition(currentHospitalId, 0, 0);
        // Looks up the hospital for the given id together with the business code, which is sent as
        // a string.
        Request request = NetAdapter.DATA.physicalHospital(hospitalId, business + "");
        HttpConnection.getInstance().Post(getActivity(), request, new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String result) {
                Log.e("医院列表数据", new Gson().toJson(response));
                List<DictionaryEntity> lists = response.getList(DictionaryEntity.class);
                // An empty result leaves the header and the list untouched and loads nothing.
                if (lists == null || lists.isEmpty()) {
                    return;
                }
                // The first entry wins. Its hospitalId becomes the current hospital before
                // getDataThis runs, so the first page is requested for the resolved hospital
                // rather than for the incoming id.
                currentHospitalId = lists.get(0).hospitalId;
                loadHospitalEvent(lists.get(0));
                getDataThis();
            }

            @Override
            public void Faill(String error, String msg) {
                // Only the error text is shown, and the list keeps whatever it held.
                ToastUtil.showMessage(error);
            }
        });
    }

    /**
     * Resolves a hospital by id behind a progress dialog, then sets currentHospitalId and the
     * header without requesting a product page. Every response and failure path closes the dialog.
     */
    private void loadHospital(int hospitalId) {

        ProgressDialogUtil.showProgressDialog(getActivity());
        Request request = NetAdapter.DATA.quickConsultationHospital(hospitalId);
        HttpConnection.getInstance().Post(getActivity(), request, new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String result) {
                List<DictionaryEntity> lists = response.getList(DictionaryEntity.class);
                Log.e("医院信息数据", new Gson().toJson(response));
                if (lists == null || lists.size() == 0) {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage("没有查询到医院信息！");
                    return;
                }
                currentHospitalId = lists.get(0).hospitalId;
                loadHospitalEvent(lists.get(0));
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String error, String msg) {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    /**
     * Fills the header from one entry: the image through the Glide helper, the name, and one line
     * joining the level and property labels from UserInfoConfig with five spaces between them.
     */
    private void loadHospitalEvent(DictionaryEntity lists) {
        GlideUtilsLx.setImgeView(ivHospital, lists.imageUrl);
        tvName.setText(lists.name);
        tvHospitalLeval.setText(UserInfoConfig.instance().getHospitalLeavel(lists.level) + "     " + UserInfoConfig.instance().getProperty(lists.property));

    }

    /**
     * Loads one page of 胎心 products. The pageIndex parameter shadows the field, so the callback
     * chooses replace or append from the page that was requested, not from the value the field
     * holds when the response arrives.
     */
    public void getData(int hospitalIdarg, int business, int pageIndex) {   //胎心
        final int generation = refreshGeneration;
        Request datumRequest = NetAdapter.DATA.getHOSPITALB(hospitalIdarg, business, pageIndex);
        HttpConnection.getInstance().Post(getActivity(), datumRequest, new HttpConnection.NetWorkCall() {

            @Override
            public void OnResponse(BaseHttpBean response, String result) {
                // Drops responses from an earlier epoch; see refreshGeneration.
                if (generation != refreshGeneration) return;
                LogUtil.e("医院胎心数据A", new Gson().toJson(response));
                // The response is serialised back to JSON and parsed as HosptalbBaen to get its
                // typed object list.
                List<HosptalbBaen.ObjectBean> lists = new Gson().fromJson(new Gson().toJson(response), HosptalbBaen.class).getObject();
                // A first page, or any page while no adapter exists yet, rebuilds the list and
                // installs a new adapter. That adapter replaces whichever type's adapter listView
                // held before.
                if (pageIndex == 0 || farHeartRateListAdapter == null) {
                    AllList2.clear();
                    AllList2.addAll(lists);
                    farHeartRateListAdapter = new FarHeartRateListAdapter(LongMonitoringActivity.this, AllList2);
                    listView.setAdapter(farHeartRateListAdapter);
                    farHeartRateListAdapter.notifyDataSetChanged();
                } else {
                    AllList2.addAll(lists);
                    farHeartRateListAdapter.notifyDataSetChanged();
                    // An empty later page means there is nothing more to append.
                    if (lists.size() == 0) {
                        ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
                    }
                }

            }

            @Override
            public void Faill(String error, String msg) {

                ToastUtil.showMessage(error);
                Log.e("医院胎心错误A", error + msg);
            }
        });


    }

    /**
     * Same flow as getData for 心电 products, parsed as ECGProductBean into AllList1 and
     * productAdapter. This request carries no business code.
     */
    public void getECGProductList(int hospitalIdarg, int pageIndex) {   //心电
        final int generation = refreshGeneration;
        Request datumRequest = NetAdapter.DATA.getECGProductList(hospitalIdarg, pageIndex);
        HttpConnection.getInstance().Post(getActivity(), datumRequest, new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String result) {
                if (generation != refreshGeneration) return;
                LogUtil.e("心电数据A", new Gson().toJson(response));
                List<ECGProductBean.ObjectBean> lists = new Gson().fromJson(new Gson().toJson(response), ECGProductBean.class).getObject();
                // A first page, or a missing adapter, rebuilds AllList1 and swaps productAdapter
                // onto the shared list.
                if (pageIndex == 0 || productAdapter == null) {
                    AllList1.clear();
                    AllList1.addAll(lists);
                    productAdapter = new ProductAdapter(getActivity(), AllList1);
                    listView.setAdapter(productAdapter);
                    productAdapter.notifyDataSetChanged();
                } else {
                    AllList1.addAll(lists);
                    productAdapter.notifyDataSetChanged();
                    if (lists.size() == 0) {
                        ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
                    }
                }
            }

            @Override
            public void Faill(String error, String msg) {

                ToastUtil.showMessage(error);
                Log.e("医院胎心错误A", error + msg);
            }
        });


    }

    /**
     * Same flow for 四高 products, sent with the business code and parsed as FourHighProuductBean
     * into AllList3.
     */
    public void getFOURHIGHPRODUCTLIST(int hospitalIdarg, int business, int pageIndex) {   //四高
        final int generation = refreshGeneration;
        Request datumRequest = NetAdapter.DATA.getFOURHIGHPRODUCTLIST(hospitalIdarg, business, pageIndex);
        HttpConnection.getInstance().Post(getActivity(), datumRequest, new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String result) {
                if (generation != refreshGeneration) return;
                LogUtil.e("四高数据A", new Gson().toJson(response));
                List<FourHighProuductBean.ObjectBean> lists = new Gson().fromJson(new Gson().toJson(response), FourHighProuductBean.class).getObject();
                if (pageIndex == 0 || fourHighProductAdapter == null) {
                    AllList3.clear();
                    AllList3.addAll(lists);
                    fourHighProductAdapter = new FourHighProductAdapter(getActivity(), AllList3);
                    listView.setAdapter(fourHighProductAdapter);
                    fourHighProductAdapter.notifyDataSetChanged();
                } else {
                    AllList3.addAll(lists);
                    fourHighProductAdapter.notifyDataSetChanged();
                    if (lists.size() == 0) {
                        ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
                    }
                }
            }

            @Override
            public void Faill(String error, String msg) {

                ToastUtil.showMessage(error);
                Log.e("错误A", error + msg);
            }
        });


    }

    /**
     * Sets the title from the intent's "name" extra, hides the right-hand title and makes the back
     * button finish the screen.
     */
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("name"));
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the hospital picker (request code 101, started in onCreate)
        // changes anything. A cancel keeps the current hospital and list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    String value = data.getStringExtra("value");
                    DictionaryEntity bean = data.getParcelableExtra("bean");
                    Log.e("返回数据", new Gson().toJson(bean));

                    // A missing bean leaves the header as it was, but the list still reloads for
                    // the returned id.
                    if (bean != null) {
                        loadHospitalEvent(bean);
                    }
                    // A null or empty value maps to 0; otherwise the value is parsed as a decimal
                    // long, so "27" becomes 27.
                    currentHospitalId = (value == null || value.equals("")) ? 0 : Long.parseLong(value);
                    // Starts over at page 0 and bumps the epoch, so pages still in flight for the
                    // previous hospital are ignored.
                    pageIndex = 0;
                    refreshGeneration++;
                    getDataThis();
                    break;
                default:
                    break;

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_monitoring);
        ButterKnife.bind(this);
        initData();
        AppManagerLx.getInstance().addActivity(this);
        // Inflated without a parent and handed to ListViewUtils as the list's empty view.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        ListViewUtils.setEmptyView(listView, emptyView);
        type = getIntent().getStringExtra("type");
        // The intent must carry "type". A label other than the three leaves business and
        // serviceType at 0.
        if (type.equals("胎心")) {
            business = 3;
            serviceType = 16;
        } else if (type.equals("心电")) {
            business = 4;
            serviceType = 17;
        } else if (type.equals("四高")) {
            business = 5;
            serviceType = 18;
        }
        // Without a nonzero "id" extra, no hospital is resolved. The list stays empty until the
        // user picks a hospital or pulls to refresh, which then requests hospital 0.
        if (getIntent().getIntExtra("id", 0) != 0) {
            id = getIntent().getIntExtra("id", 0);
            Log.e("数据id", getIntent().getIntExtra("id", 0) + "");
            getHospitalData(id); //获取切换的医院数据
        }
        rlHospital.setOnClickListener(new View.OnClickListener() {  //切换医院
            @Override
            public void onClick(View v) {
                // Opens the picker filtered by serviceType; request code 101 is matched in
                // onActivityResult.
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("serviceType", serviceType);//医院对应的编号, 查询选择医院 需要传
                intent.putExtra("type", 0);
                intent.putExtra("couldAll", false);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.activity_open, 0);
            }
        });
        Log.e("    远程监测界面", "远程监测界面");
        setOnRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManagerLx.getInstance().finishActivity();
    }

    void setOnRefresh() {


        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // new Handler() binds to the calling thread's looper, so the reload runs on that
                // thread 100 ms later. finishRefreshing is called right after the request is
                // posted, not when its response arrives.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                pageIndex = 0;
                                refreshGeneration++;
                                getDataThis();
                                pullToRefresh.finishRefreshing();
                            }
                        }, 100);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load more waits 400 ms and advances the page without touching the epoch, so the
                // new page is appended. Any exception from finishLoadmore is caught and ignored.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                pageIndex = pageIndex + 1;
                                getDataThis();
                                try {
                                    pullToRefresh.finishLoadmore();
                                } catch (Exception e) {
                                }
                            }
                        }, 400);
            }
        });
    }

}

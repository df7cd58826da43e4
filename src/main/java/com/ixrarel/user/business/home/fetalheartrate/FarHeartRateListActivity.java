/*
 * Shows a paged, pull-to-refresh list of one of three product kinds, chosen by the "type" intent
 * extra, with "id" passed on to every request. onCreate binds the views, sets the title and image
 * for that type, then loads page 0 through getDataThis. getDataThis dispatches to one of three
 * request methods. On page 0 each of them replaces its list and builds a new adapter, and on later
 * pages it appends to the list and notifies the existing adapter. Pull-down refresh sets pageIndex
 * back to 0, and load-more increments it before requesting.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.HosptalbBaen;
import com.ixrarel.user.business.home.ecg.adapter.ProductAdapter;
import com.ixrarel.user.business.home.ecg.bean.ECGProductBean;
import com.ixrarel.user.business.home.fetalheartrate.adapter.FarHeartRateListAdapter;
import com.ixrarel.user.business.home.fourhigh.adapter.FourHighProductAdapter;
import com.ixrarel.user.business.home.fourhigh.bean.FourHighProuductBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.AppManagerLx;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FarHeartRateListActivity extends BaseActivity {

    /**
     * These view fields stay null until ButterKnife.bind in onCreate fills them from the layout.
     */
    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    ListView listView;
    TwinklingRefreshLayout pullToRefresh;
    ImageView img;
    FarHeartRateListAdapter farHeartRateListAdapter;
    /**
     * Sent unchanged as pro_type for the default hospital list; no shown code changes it.
     */
    int business=3;
    int id;
    private String type;
    /**
     * Zero-based page number; a response for page 0 replaces the list, and a response for any
     * other page appends to it.
     */
    private int pageIndex=0;
    private int refreshGeneration=0;
    ProductAdapter productAdapter;
    FourHighProductAdapter fourHighProductAdapter;
    /**
     * One backing list per product kind. The adapter built on page 0 holds the same list object,
     * so addAll followed by notifyDataSetChanged shows the appended rows.
     */
    List<ECGProductBean.ObjectBean> AllList1 = new ArrayList<>();
    List<HosptalbBaen.ObjectBean> AllList2 = new ArrayList<>();
    List<FourHighProuductBean.ObjectBean> AllList3 = new ArrayList<>();

    /**
     * Example: type "心电" calls getECGProductList(id, pageIndex), type "四高" calls
     * getFOURHIGHPRODUCTLIST, and null or any other value calls getData(id, 3, pageIndex). The
     * isEmpty check runs before equals is called on type.
     */
    private void getDataThis() {//下标从0开始
        if(!EmptyUtils.isEmpty(type)&&type.equals("心电")) {
            getECGProductList(id,pageIndex);
        }else if(!EmptyUtils.isEmpty(type)&&type.equals("四高")) {
            getFOURHIGHPRODUCTLIST(id,pageIndex);
        }else{
            getData(id, business,pageIndex);
        }
    }

    /**
     * The pageIndex parameter hides the field, and the callback reads the value passed at call
     * time. If the field changes before the response arrives, the response still follows the
     * branch for the page it requested.
     */
    public void getData(int id,int pro_type,int pageIndex) {
        final int generation = refreshGeneration;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHOSPITALB(id,pro_type,pageIndex), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Msg, String code) {
                ToastUtil.showMessage(Msg);
                Log.e("医院胎心错误A",Msg+code);
            }
            @Override
            public void OnResponse(BaseHttpBean entity, String Msg) {
                if (generation != refreshGeneration) return;
                LogUtil.e("医院胎心数据A", new Gson().toJson(entity));
                // The entity is serialized back to JSON and parsed as HosptalbBaen to get a typed
                // list of rows.
                List<HosptalbBaen.ObjectBean> beanList = new Gson().fromJson(new Gson().toJson(entity), HosptalbBaen.class).getObject();
                if (pageIndex==0 || farHeartRateListAdapter==null) {
                    AllList2.clear();
                    AllList2.addAll(beanList);
                    farHeartRateListAdapter = new FarHeartRateListAdapter(FarHeartRateListActivity.this, AllList2);
                    listView.setAdapter(farHeartRateListAdapter);
                    farHeartRateListAdapter.notifyDataSetChanged();
                } else {
                    AllList2.addAll(beanList);
                    farHeartRateListAdapter.notifyDataSetChanged();
                    // An empty later page only produces the all-loaded toast. pageIndex keeps its
                    // incremented value, so each further load-more asks for the next index.
                    if (beanList.size()==0){
                        ToastUtils.showShortToast(getActivity(),"已全部加载完毕");
                    }
                }
            }
        });
    }
    //获取心电产品
    public void getECGProductList(int id,int pageIndex) {//下标从0开始
        final int generation = refreshGeneration;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getECGProductList(id,pageIndex), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Msg, String code) {
                ToastUtil.showMessage(Msg);
                Log.e("医院胎心错误A",Msg+code);
            }
            @Override
            public void OnResponse(BaseHttpBean entity, String Msg) {
                if (generation != refreshGeneration) return;
                LogUtil.e("心电数据A", new Gson().toJson(entity));
                // The same JSON round trip as getData, here parsed into ECGProductBean rows.
                List<ECGProductBean.ObjectBean> beanList = new Gson().fromJson(new Gson().toJson(entity), ECGProductBean.class).getObject();
                if (pageIndex==0 || productAdapter==null) {
                    AllList1.clear();
                    AllList1.addAll(beanList);
                    productAdapter = new ProductAdapter(FarHeartRateListActivity.this, AllList1);
                    listView.setAdapter(productAdapter);
                    productAdapter.notifyDataSetChanged();
                } else {
                    AllList1.addAll(beanList);
                    productAdapter.notifyDataSetChanged();
                    if (beanList.size()==0){
                        ToastUtils.showShortToast(getActivity(),"已全部加载完毕");
                    }
                }
            }
        });
    }

    //获取四高产品列表
    public void getFOURHIGHPRODUCTLIST(int id,int pageIndex) {
        final int generation = refreshGeneration;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFOURHIGHPRODUCTLIST(id,5,pageIndex), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Msg, String code) {
                ToastUtil.showMessage(Msg);
                Log.e("错误A",Msg+code);
            }
            @Override
            public void OnResponse(BaseHttpBean entity, String Msg) {
                if (generation != refreshGeneration) return;
                LogUtil.e("四高数据A", new Gson().toJson(entity));
                // Parsed into FourHighProuductBean rows, which fill AllList3 and
                // fourHighProductAdapter.
                List<FourHighProuductBean.ObjectBean> beanList = new Gson().fromJson(new Gson().toJson(entity), FourHighProuductBean.class).getObject();
                if (pageIndex==0 || fourHighProductAdapter==null) {
                    AllList3.clear();
                    AllList3.addAll(beanList);
                    fourHighProductAdapter = new FourHighProductAdapter(FarHeartRateListActivity.this, AllList3);
                    listView.setAdapter(fourHighProductAdapter);
                    fourHighProductAdapter.notifyDataSetChanged();
                } else {
                    AllList3.addAll(beanList);
                    fourHighProductAdapter.notifyDataSetChanged();
                    if (beanList.size()==0){
                        ToastUtils.showShortToast(getActivity(),"已全部加载完毕");
                    }
                }
            }
        });
    }


    /**
     * Must run after ButterKnife.bind, because it dereferences tvTitleRight and imgBack.
     */
    protected void initData() {
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_far_heart_rate_list);
        // Binding has to come before initData, setOnRefresh and the title setup, which all use
        // bound views.
        ButterKnife.bind(this);
        initData();
        AppManagerLx.getInstance().addActivity(this);
        Log.e("远程胎心监测列表界面","远程胎心监测列表界面");
        // emptyview3 is handed to ListViewUtils as the list's empty view.
        View emptyview1 = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        ListViewUtils.setEmptyView(listView, emptyview1);
        setOnRefresh();
        // id falls back to 0 when the extra is absent; type may be null, and that case gets the
        // fetal-heart title and the getData path.
        id=getIntent().getIntExtra("id",0);
        type=getIntent().getStringExtra("type");
        if(!EmptyUtils.isEmpty(type)&&type.equals("心电")) {
            img.setImageResource(R.mipmap.ecgb);
            tvTitle.setText("远程心电监测");
        }else if(!EmptyUtils.isEmpty(type)&&type.equals("四高")) {
            img.setImageResource(R.mipmap.sigaob);
            tvTitle.setText("远程四高监测");
        }else{
            tvTitle.setText("远程胎心监测");
        }
        // First load; pageIndex is still 0, so the response creates the adapter.
        getDataThis();
    }//拉数据first


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManagerLx.getInstance().finishActivity();
    }

    void setOnRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        pullToRefresh.setHeaderView(headerView);
        // Refresh and load-more both end up in getDataThis and differ only in how they set
        // pageIndex first.
        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {//刷新调用方法
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // finishRefreshing runs right after getDataThis returns and does not wait for the
                // network callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex=0;
                        refreshGeneration++;
                        getDataThis();
                        pullToRefresh.finishRefreshing();
                    }
                }, 100);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after the initial page 0, the first load-more requests page 1
                        // and the next one requests page 2.
                        pageIndex++;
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

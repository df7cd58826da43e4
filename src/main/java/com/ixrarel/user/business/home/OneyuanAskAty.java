/*
 * Shows a filterable, paged list of one-yuan consultation doctors, with a grid of hot departments
 * above it, and opens OneyuanAskDetailAty when a doctor is tapped. The filters are the search
 * text, currentHospitalId, currentDiseaselId, doctorTitleId and the city text in tvAddr. They live
 * in fields and go with every list request. Any filter change sets pageIndex to 0 and calls
 * getData, which replaces the list. The adapter's load-more callback increments pageIndex and
 * calls loadmore, which appends. Picker screens return results through onActivityResult by request
 * code (101 hospital, 102 department, 103 title, REQUEST_CHOOSE_CITY), and each result triggers a
 * reload.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.business.city.CityActivity;
import com.norravex.entity.ServicePacketTypeFragmentEntity;
import com.norravex.entity.StudioBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.KeyBoardUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.PrivateDoctorBzAdapter;
import com.ixrarel.user.business.home.interr.HosipitalInterrActivity;
import com.ixrarel.user.business.home.interr.SearchInterrHospActivity;
import com.ixrarel.user.business.home.interr.TitlesInterrActivity;
import com.ixrarel.user.business.home.interr.bean.InterrBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.Constant;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 一元问诊
 */

@Route(path = "/user/home/oneyuan_ask")
public class OneyuanAskAty extends BaseActivity {
    /**
     * View fields filled by ButterKnife.bind in onCreate; they are null before that and after the
     * binding's unbind clears them.
     */
    TextView titleName;
    ImageView leftIcon;
    RecyclerView rvBz;
    AppBarLayout appbar;
    RelativeLayout rlAddr;
    RelativeLayout rlHospital;
    RelativeLayout rlKs;
    RelativeLayout rlZc;
    RecyclerView rvList;
    SuperSwipeRefreshLayout userSwipe;
    EllipsizingTextView tvAddr;
    EllipsizingTextView tvHospital;
    EllipsizingTextView tvKs;
    EllipsizingTextView tvZc;
    EditText EtSearch;
    TextView tvSearch;

    /**
     * "No content" footer shown when the first page is empty; every path calls removeFooterView
     * before addFooterView, so it appears at most once.
     */
    View foot;
    /**
     * Hot-department items for the grid, replaced by the server list plus an appended "其他科室" entry
     * whose id is 0.
     */
    private List<PrivateDoctorBzAdapter.HomeMineItemBean> list_bz = new ArrayList<>();
    PrivateDoctorBzAdapter bzAdapter;
    OneyuanAskAdapter ListAdapter;
    /**
     * Items of the list; getData swaps this reference for each response list, while loadmore
     * appends to it.
     */
    private List<InterrBean> data = new ArrayList<>();
    /**
     * Zero-based page sent to the server: reset to 0 on every filter change or refresh,
     * incremented before each loadmore.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Hospital filter; 0 means none is known, and getHospitalData returns early in that case.
     */
    private long currentHospitalId=0;
    /**
     * Only sent to getAllWdStudioCondition to look up the hospital name; the list request does not
     * use it.
     */
    private long currentSectionId=0;//首页科室 用于筛选医院带出的科室ID
    /**
     * Department filter sent to the list request, and passed to the pickers as "departmentId"; set
     * from a grid tap or a request-102 result.
     */
    private long currentDiseaselId=0;
    /**
     * Title filter from a non-101/102/city result, passed to the pickers under the "dieaseId" key.
     */
    private long doctorTitleId=0;
    private String mCurrentSearchText="";
    /**
     * Optional parcelable "data" extra; when present it seeds the hospital and department ids and
     * three filter labels.
     */
    private StudioBean mStudioData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_oneyuan_ask);
        ButterKnife.bind(this);
        // initView must run after bind and before getData, because it sets currentHospitalId from
        // the extra or user info; that way the first request already carries it.
        initView();
        initAdapter();
        getData();
        getHotDepartmentByServiceType();
    }


    @SuppressLint("CheckResult")
    private void getData() {
        // Re-read on each request so a reload after any filter change also uses the text currently
        // typed.
        mCurrentSearchText=EtSearch.getText().toString().trim();
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Sends page pageIndex with all filters; the city filter is whatever text tvAddr shows,
        // for example "全国".
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOneConsultationList(mCurrentSearchText,pageIndex,currentHospitalId,currentDiseaselId,doctorTitleId,tvAddr.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String status, String error) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(status);
            }

            @Override
            public void OnResponse(BaseHttpBean model, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                // The response list becomes the whole displayed list, so this path is meant for
                // page 0 (refresh, search or filter change).
                data =model.getList(InterrBean.class);
                // An empty page ends load-more. On page 0 it also clears the old rows and shows
                // the footer, so a filter with no matches leaves no stale doctors on screen.
                if(data.size()==0){
                    ListAdapter.loadMoreEnd();
                    if(pageIndex==0){
                        ListAdapter.setNewData(new ArrayList<>());
                        ListAdapter.removeFooterView(foot);
                        ListAdapter.addFooterView(foot);
                    }

                }else {
                    // loadMoreComplete re-arms load-more; removing the footer hides any earlier
                    // "no content" message before the new rows are shown.
                    ListAdapter.loadMoreComplete();
                    ListAdapter.removeFooterView(foot);
                    ListAdapter.setNewData(data);
                    ListAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void getHospitalData() {
        if(currentHospitalId==0) return;
        // Looks up the hospital by id with a fixed 0L last argument, only to show its name
        // highlighted in tvHospital.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getAllWdStudioCondition(currentHospitalId,currentSectionId,0L), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String status, String error) {
                ToastUtil.showMessage(status);
            }

            @Override
            public void OnResponse(BaseHttpBean model, String msg) {
               ServicePacketTypeFragmentEntity servicePacketTypeFragmentEntity= model.getModel(ServicePacketTypeFragmentEntity.class);
               // Guards against a null entity, a null hospital list or an empty one; otherwise the
               // first hospital's name is used.
               if(servicePacketTypeFragmentEntity!=null&&servicePacketTypeFragmentEntity.getHospitalList()!=null&&servicePacketTypeFragmentEntity.getHospitalList().size()!=0)
                setCheckText(tvHospital,servicePacketTypeFragmentEntity.getHospitalList().get(0).name,true);
            }
        });
    }
    //获取热门科室
    private void getHotDepartmentByServiceType() {
        // Failures are ignored, so the grid stays empty and no "其他科室" entry is added.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHotDepartmentByServiceType(14), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String status, String error) {

            }

            @Override
            public void OnResponse(BaseHttpBean model, String msg) {
                list_bz=model.getList(PrivateDoctorBzAdapter.HomeMineItemBean.class);
                // The id-0 entry is what onZcItemClick treats as "open the full department
                // picker".
                list_bz.add(new PrivateDoctorBzAdapter.HomeMineItemBean(0L,"其他科室",R.mipmap.ic_pd_other));
                bzAdapter.setNewData(list_bz);
                bzAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        // Four hot departments per row.
        rvBz.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        bzAdapter = new PrivateDoctorBzAdapter( getActivity(), list_bz);
        // onZcItemClick is a field initializer, so it is already set when onCreate reaches this
        // point.
        bzAdapter.setOnItemClick(onZcItemClick);
        rvBz.setAdapter(bzAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the empty data list; getData and loadmore fill it later.
        ListAdapter=new OneyuanAskAdapter(getActivity(),data);
        ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OneyuanAskDetailAty.class);
                // Reads the id from the adapter's own data at that position, which holds appended
                // pages too.
                intent.putExtra("doctorId",(int)(((InterrBean) adapter.getData().get(position)).id));
                startActivity(intent);
            }
        });
        ListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so loadmore sends the next page number;
                // for example after page 0, the server is asked for page 1.
                pageIndex++;
                loadmore();
            }
        },rvList);
        rvList.setAdapter(ListAdapter);
    }

    private void initView() {
        // Inflated without a parent because it is attached later only as an adapter footer.
        foot=LayoutInflater.from(getActivity()).inflate(R.layout.foot_list_no_content,null);
        EtSearch.setHint("医院、科室、医生");
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0); once it
        // collapses (negative offset), pulls go to the scrolling content instead.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                userSwipe.setEnabled(true);
            } else {
                userSwipe.setEnabled(false);
            }
        });
        userSwipe.setOnRefreshListener(() -> {
            userSwipe.setRefreshing(true);
            // The swipe spinner is stopped at once; getData shows its own progress dialog instead.
            userSwipe.setRefreshing(false);
            pageIndex=0;
            getData();
        });

        titleName.setText("一元问诊");
        // The keyboard search action reloads from page 0. Returning false leaves the event to the
        // editor's default handling.
        EtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(EtSearch, getActivity());
                pageIndex=0;
                getData();
                hideInput();
            }
            return false;
        });
        // With a studio extra, the filters come from it; otherwise the hospital comes from user
        // info (null becomes 0) and getHospitalData fills in its name.
        mStudioData= getIntent().getParcelableExtra("data");
        if(mStudioData!=null){
            currentHospitalId=mStudioData.getHospitalId();
            currentSectionId=mStudioData.getDepartmentId();
            setCheckText(tvHospital,mStudioData.getHospitalName(),true);
            setCheckText(tvKs,mStudioData.getDepartmentName(),true);
            setCheckText(tvZc,mStudioData.getDiseaseName(),true);
        }
        else {
            currentHospitalId= UserInfoConfig.instance().getUserInfo().getHospitalId()==null?0:UserInfoConfig.instance().getUserInfo().getHospitalId();
            getHospitalData();
        }

    }
    @SuppressLint("CheckResult")
    private void loadmore() {
        mCurrentSearchText=EtSearch.getText().toString().trim();
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOneConsultationList(mCurrentSearchText,pageIndex,currentHospitalId,currentDiseaselId,doctorTitleId,tvAddr.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String status, String error) {
                ToastUtil.showMessage(status);
                // loadMoreFail lets the adapter show its retry state instead of ending paging.
                pageIndex--;
                ListAdapter.loadMoreFail();
            }

            @Override
            public void OnResponse(BaseHttpBean model, String msg) {
                List<InterrBean> moredata=model.getList(InterrBean.class);
                // An empty page ends paging. On page 0 it also shows the no-content footer.
                if(moredata.isEmpty()){
                    ListAdapter.loadMoreEnd();
                    if(pageIndex==0){
                        ListAdapter.loadMoreEnd();
                        ListAdapter.removeFooterView(foot);
                        ListAdapter.addFooterView(foot);
                    }
                }else {
                    ListAdapter.loadMoreComplete();
                    // Page 0 reached through this path replaces the rows; later pages are appended
                    // to the adapter and to data, keeping the two in step.
                    if(pageIndex==0){
                        data.clear();
                        ListAdapter.setNewData(moredata);
                        ListAdapter.removeFooterView(foot);
                        data= moredata;
                    }else {
                        ListAdapter.addData(moredata);
                        if (data != ListAdapter.getData()) data.addAll(moredata);
                    }
                    ListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Selected filters are drawn in the app's main colour; unselected or "全部…" values are drawn in
     * grey #666666.
     */
    private void setCheckText(TextView tv,String str,boolean select){
        tv.setText(str);
        if(select){
            tv.setTextColor(getResources().getColor(R.color.color_app_main));
        }else {
            tv.setTextColor(Color.parseColor("#666666"));
        }
    }
    /**
     * A tap on id 0 ("其他科室") opens the department picker with request 102 and the same extras as
     * the rl_ks click. Any other id becomes the department filter at once and reloads from page 0.
     */
    private PrivateDoctorBzAdapter.OnItemClick onZcItemClick = bean -> {
        if(bean.getId()==0L){
            Intent intent7 = new Intent(getActivity(), HosipitalInterrActivity.class);
            intent7.putExtra("hospitalId", currentHospitalId);
            intent7.putExtra("departmentId", currentDiseaselId);
            intent7.putExtra("dieaseId", doctorTitleId);
            intent7.putExtra("type", 1);
            intent7.putExtra("isExpertTeamServerPackge", false);
            startActivityForResult(intent7, 102);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        }else {
            tvKs.setTextColor(getResources().getColor(R.color.color_app_main));
            tvKs.setText(bean.getName());
            pageIndex=0;
            currentDiseaselId=bean.getId();
            getData();
        }
    };
    /**
     * Value 1, distinct from request codes 101, 102 and 103, so onActivityResult can tell the city
     * picker apart.
     */
    private final int REQUEST_CHOOSE_CITY = 0x01;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the filters alone and triggers no
        // reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {//选择医院
                data.getStringExtra("value");
                // The picked hospital id comes from the Constant.hospId static, while the label
                // comes from the "name" extra.
                currentHospitalId = Constant.hospId;
                tvHospital.setText(data.getStringExtra("name"));

                // "全部医院" means no hospital filter, so it is shown grey like an unset filter.
                if(data.getStringExtra("name").equals("全部医院")){
                    tvHospital.setTextColor(Color.parseColor("#666666"));
                }else {
                    tvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }else if(requestCode==102){//选择科室
                // The department id comes from the Constant.depmentId static; "全部科室" is likewise
                // shown grey.
                currentDiseaselId = Constant.depmentId;
                tvKs.setText(data.getStringExtra("name"));
                if(data.getStringExtra("name").equals("全部科室")){
                    tvKs.setTextColor(Color.parseColor("#666666"));
                }else {
                    tvKs.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }else if(requestCode==REQUEST_CHOOSE_CITY){
                // The city result only changes tvAddr; because getData sends that text, the label
                // itself is the city filter. An empty name falls back to "全国".
                if (data != null && data.getStringExtra("data") != null) {
                    String cityName = data.getStringExtra("data");
                    if (TextUtils.isEmpty(cityName) || cityName.equals("全国")) {
                        tvAddr.setText("全国");
                        tvAddr.setTextColor(Color.parseColor("#666666"));
                    } else {
                        tvAddr.setText(cityName);
                        tvAddr.setTextColor(getResources().getColor(R.color.color_app_main));

                    }
                }
            }  else {
                // Any other request code, in practice 103 from the title picker, is read as a
                // title result: the id from Constant.value and the label from "name".
                doctorTitleId = Constant.value;
                tvZc.setText(data.getStringExtra("name"));
                if(data.getStringExtra("name").equals("全部职称")){
                    tvZc.setTextColor(Color.parseColor("#666666"));
                }else {
                    tvZc.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }
            // Every accepted result reloads from the first page with the updated filters.
            pageIndex=0;
            getData();
        }
    }


    /**
     * Reached through the click listeners set by the binding. The picker branches pass the current
     * hospital, department and title ids, differing only in target screen, "type" value and
     * request code.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_addr:
                startActivityForResult(new Intent(getActivity(), CityActivity.class), REQUEST_CHOOSE_CITY);
                break;
            case R.id.rl_hospital:
                Intent intent5 = new Intent(getActivity(), SearchInterrHospActivity.class);
                intent5.putExtra("hospitalId", currentHospitalId);
                intent5.putExtra("departmentId", currentDiseaselId);
                intent5.putExtra("dieaseId", doctorTitleId);
                intent5.putExtra("type", 0);
                startActivityForResult(intent5, 101);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_ks:
                Intent intent7 = new Intent(getActivity(), HosipitalInterrActivity.class);
                intent7.putExtra("hospitalId", currentHospitalId);
                intent7.putExtra("departmentId", currentDiseaselId);
                intent7.putExtra("dieaseId", doctorTitleId);
                intent7.putExtra("type", 1);
                intent7.putExtra("isExpertTeamServerPackge", false);
                startActivityForResult(intent7, 102);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            // Same effect as the keyboard search action: hide the keyboard and reload page 0 with
            // the current text.
            case R.id.tv_search:
                KeyBoardUtils.closeKeybord(EtSearch, getActivity());
                pageIndex=0;
                hideInput();
                getData();
                break;
            case R.id.leftIcon:
                finish();
                break;
            case R.id.tv_zc:
                Intent intent6 = new Intent(getActivity(), TitlesInterrActivity.class);
                intent6.putExtra("hospitalId", currentHospitalId);
                intent6.putExtra("departmentId", currentDiseaselId);
                intent6.putExtra("dieaseId", doctorTitleId);
                intent6.putExtra("type", 0);
                startActivityForResult(intent6, 103);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
        }
    }
}

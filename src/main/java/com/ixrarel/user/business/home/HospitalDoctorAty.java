/*
 * Shows a list of doctors with a paid/free tab, a text search and pickers for hospital and title,
 * then forwards the tapped doctor and the launching extras to the next screen. onCreate reads the
 * extras and binds the views. It builds the adapter and tabs, then starts three separate requests:
 * the hospital header, the free-interpretation quota and page 0 of the doctor list. Every filter
 * change (tab, search button, picker result, pull refresh) sets page to 0 and calls loadData.
 * loadData reads the shared fields page, hospitalId, dieaseId and isfree, plus the search text, so
 * these must be set before the call. Load-more raises page and appends rows.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.entity.HospitalBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.health.testfragment.bean.ExerciseBean;
import com.ixrarel.user.business.home.adapter.HospitalDoctorAdapter;
import com.ixrarel.user.business.home.pres.SelectPresDataDoctorActivity;
import com.ixrarel.user.business.home.pres.SelectPresDataTitleActivity;
import com.ixrarel.user.business.home.pres.bean.SelectDoctorInfo;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.TablayoutUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HospitalDoctorAty extends BaseActivity {


    TextView tvSearch;
    EllipsizingTextView tvHospital;
    EllipsizingTextView tvZc;
    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    CircleImageView ivHospital;
    TextView tvHospitalName;
    TextView tvHospitalLeval;
    TabLayout tablayout;
    EditText etSearch;
    RelativeLayout rlHospital;
    RelativeLayout rlZc;
    RecyclerView recycler;

    HospitalDoctorAdapter adapter;
    /**
     * When true, a row tap opens CheckDataAty with status 0; otherwise it opens PresDataActivity
     * with status 1.
     */
    public boolean isSelDoctor = false;

    private long id;
    private int testType;
    private long couponId;
    private long doctorId;
    /**
     * Passed through unchanged to the next screen, and only when it is non-null.
     */
    ArrayList<BaseData> addList;
    /**
     * Zero-based page sent to the list request: 0 replaces the rows and higher values append them.
     * It starts from the launching extra and is forwarded on row tap.
     */
    private int page;
    private String startTime;
    private int sex;
    private FamilyBean Fbean;
    private String endTime;
    private long time;
    SuperSwipeRefreshLayout userSwipe;
    TextView tvErr;
    private ArrayList<Integer> deviceIds;
    RelativeLayout rlHospitalHide;
    AppBarLayout appbar;
    /**
     * 0 means no hospital filter: the header is hidden and no detail request is sent.
     */
    private long hospitalId;
    private int position=0;
    /**
     * Filter returned by the title picker (request 103), 0 when none is chosen. It is sent both to
     * the list query and to both pickers.
     */
    private long dieaseId=0;
    /**
     * Set only by tab selection (position 0 false, 1 true). It picks serviceType 6 or 5 for the
     * pickers and decides whether a price is forwarded to PresDataActivity.
     */
    private boolean isfree=false;
    /**
     * Empty-list footer, inflated once so the same instance can be removed and re-added.
     */
    View foot;
    /**
     * Number of the latest list request; replies to earlier ones are ignored.
     */
    private int loadSeq = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hospital_doctor);
        ButterKnife.bind(this);
        // Order matters. initView reads hospitalId, which getHospitalData needs. initAdapter must
        // create the adapter before any loadData response uses it.
        initData();
        initView();
        initAdapter();
        initTabLyout();
        getHospitalData();
        getDataSy();
        // Only loadData's callbacks close this dialog; the header and quota requests never touch
        // it.
        ProgressDialogUtil.showProgressDialog(getActivity());
        loadData();
    }

    /**
     * Missing extras default to 0, false or null. Most of these values are only forwarded when a
     * row is tapped.
     */
    private void initData() {
        id = getIntent().getLongExtra("id", 0);
        testType = getIntent().getIntExtra("testType", 0);
        couponId = getIntent().getLongExtra("couponId", 0);
        doctorId = getIntent().getLongExtra("doctorId", 0);
        addList = getIntent().getParcelableArrayListExtra("addList");
        page = getIntent().getIntExtra("page", 0);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        sex = getIntent().getIntExtra("sex", 0);
        Fbean = getIntent().getParcelableExtra("bean");
        time = getIntent().getLongExtra("time", 0);
        isSelDoctor = getIntent().getBooleanExtra("isSelDoctor", false);
        deviceIds = getIntent().getIntegerArrayListExtra("deviceIds");
    }

    @SuppressLint("CheckResult")
    private void getHospitalData() {
        // With no hospital selected, no request is sent and the header is only hidden.
        if (hospitalId==0){
            initHospital();
            return;
        }
        HttpConnection.getInstance()
                .Post(getActivity(), NetAdapter.DATA.getHospitalById(hospitalId), new
                        HttpConnection.NetWorkCall() {
                            @Override
                            public void Faill(String msg, String pkg) {
                                ToastUtil.showMessage(msg);
                            }

                            @Override
                            public void OnResponse(BaseHttpBean bean, String pkg) {
                                // The bean is stored before initHospital runs, because
                                // initHospital reads its fields.
                                hospitalBean = bean.getModel(HospitalBean.class);
                                initHospital();
                            }
                        });
    }

    private void initHospital() {
        // For hospitalId 0 the label keeps its text and turns grey; otherwise the header is filled
        // from hospitalBean.
        if (hospitalId==0){
            rlHospitalHide.setVisibility(View.GONE);
            tvHospital.setTextColor(Color.parseColor("#666666"));
        }else {
           GlideUtils.displayImage(getActivity(), hospitalBean.getImageUrl(), ivHospital);
            tvHospitalName.setText(hospitalBean.getName());
            // The level line is set only when a centre name exists. It reads the level name, five
            // spaces, then "综合医院" if the centre name contains that text, else "专科医院".
            if(!EmptyUtils.isEmpty(hospitalBean.getHospitalCenterName())){
                tvHospitalLeval.setText(HospitalBean.getLevelname(hospitalBean.getLevel())+"     "+(hospitalBean.getHospitalCenterName().contains("综合医院")?"综合医院":"专科医院"));
            }
            rlHospitalHide.setVisibility(View.VISIBLE);
            tvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
            tvHospital.setText(hospitalBean.getName());

        }

    }

    HospitalBean hospitalBean;

    private void initView() {
        foot= LayoutInflater.from(getActivity()).inflate(R.layout.foot_list_no_content, null);
        // hospitalId is read here rather than in initData, so it is in place before onCreate calls
        // getHospitalData.
        hospitalId = getIntent().getLongExtra("hospitalId",0);
        titleName.setText("医院主页");
        etSearch.setHint("医院、医生、职称");
        appbar.addOnOffsetChangedListener((appBarLayout, i)->{
                    // The AppBarLayout offset is 0 when the bar is fully expanded and negative
                    // while it collapses. Pull-to-refresh is allowed only at 0, so a downward drag
                    // with the header collapsed scrolls the bar instead of refreshing.
                    if (i>=0) {
                        //开启下拉刷新
                        userSwipe.setEnabled(true);
                    } else {
                        userSwipe.setEnabled(false);
                    }
                }

        );
        userSwipe.setOnRefreshListener(() -> {
            userSwipe.setRefreshing(true);
            userSwipe.setRefreshing(false);
            // Refresh restarts from the first page; the swipe spinner is turned off at once.
            page = 0;
            loadData();
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action starts a load, and returning true consumes it.
                // Like the tv_search button, it resets page to 0. Other actions return false so
                // default handling goes on.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    loadData();
                    return true;
                }
                return false;
            }
        });
    }
    @SuppressLint("CheckResult")
    private void loadData() {
        // The request sends the search text, page, hospitalId, a fixed 0, dieaseId and isfree.
        // Both callbacks of the latest request close the progress dialog; replies to earlier
        // requests are ignored.
        final int seq = ++loadSeq;
        HttpConnection.getInstance()
                .Post(getActivity(), NetAdapter.DATA.selectUnscrambleDoctorList(etSearch.getText().toString(),
                        page,hospitalId,0,dieaseId,isfree), new
                        HttpConnection.NetWorkCall() {
                            @Override
                            public void Faill(String msg, String pkg) {
                                if (seq != loadSeq) {
                                    return;
                                }
                                ToastUtil.showMessage(msg);
                                ProgressDialogUtil.closeProgressDialog();
                                if (page > 0) {
                                    page--;
                                    adapter.loadMoreFail();
                                }
                            }

                            @Override
                            public void OnResponse(BaseHttpBean bean, String pkg) {
                                if (seq != loadSeq) {
                                    return;
                                }
                                List<SelectDoctorInfo> list = bean.getList(SelectDoctorInfo.class);
                                ProgressDialogUtil.closeProgressDialog();
                                // The adapter gets the current free mode before the new rows bind.
                                adapter.setIsfree(isfree);
                                if (page==0){
                                    if (list == null || list.size() == 0) {
                                        adapter.loadMoreEnd();
                                        adapter.setNewData(new ArrayList<>());
                                        // Removing before adding keeps one footer even after
                                        // several empty first pages in a row.
                                        adapter.removeFooterView(foot);
                                        adapter.addFooterView(foot);
                                    }else {
                                        adapter.removeFooterView(foot);
                                        adapter.setNewData(list);
                                        adapter.notifyDataSetChanged();

                                    }
                                    adapter. loadMoreEnd();
                                    adapter.loadMoreComplete();
                                }else {
                                    // On later pages, non-empty results are appended; an empty
                                    // result calls loadMoreEnd so no further page is requested.
                                    if (!list.isEmpty()) {
                                        adapter.loadMoreComplete();
                                        adapter.addData(list);
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        adapter.loadMoreEnd();
                                    }
                                }

                            }
                        });
    }
    private void initAdapter() {
        // The list starts empty; rows arrive only through loadData.
        adapter = new HospitalDoctorAdapter(getActivity(), new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current rows, which include every appended page.
                List<SelectDoctorInfo> data = adapter.getData();
                if (isSelDoctor) {
                    Intent intent = new Intent(getActivity(), CheckDataAty.class);
                    intent.putExtra("couponId", couponId);
                    intent.putExtra("SelectDoctorInfo", (Parcelable) data.get(position));
                    // "doctorIds" carries the doctorId this screen was launched with, while
                    // "doctorId" carries the tapped row's id.
                    intent.putExtra("doctorIds", doctorId);
                    intent.putExtra("id", id);
                    intent.putExtra("doctorId", data.get(position).getId());
                    intent.putExtra("price", data.get(position).getServConfig().getPrice());
                    intent.putExtra("testType", testType);
                    intent.putExtra("startTime", startTime);
                    if (addList != null) {
                        intent.putExtra("addList", addList);
                    }
                    intent.putExtra("status", 0);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("page", page);
                    intent.putExtra("bean", Fbean);
                    // time is added only when nonzero and deviceIds only when non-empty, so the
                    // receiver finds the extra absent rather than 0 or empty.
                    if (time != 0) {
                        intent.putExtra("time", time);
                    }
                    intent.putExtra("sex", sex);
                    if (deviceIds != null && !deviceIds.isEmpty()) {
                        intent.putExtra("deviceIds", deviceIds);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PresDataActivity.class);
                    intent.putExtra("couponId", couponId);
                    intent.putExtra("doctorIds", doctorId);
                    intent.putExtra("id", id);
                    intent.putExtra("doctorId", data.get(position).getId());
                    // In free mode no price extra is sent.
                    if(!isfree){
                        intent.putExtra("price", data.get(position).getServConfig().getPrice());
                    }
                    intent.putExtra("testType", testType);
                    intent.putExtra("startTime", startTime);
                    if (addList != null) {
                        intent.putExtra("addList", addList);
                    }
                    intent.putExtra("status", 1);
                    intent.putExtra("endTime", endTime);

                    intent.putExtra("page", page);
                    intent.putExtra("bean", Fbean);
                    if (time != 0) {
                        intent.putExtra("time", time);
                    }
                    intent.putExtra("sex", sex);
                    if (deviceIds != null && !deviceIds.isEmpty()) {
                        intent.putExtra("deviceIds", deviceIds);
                    }
                    startActivity(intent);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before loading so the next page is requested. For example, once
                // page 0 is shown, reaching the end asks for page 1.
                page++;
                loadData();
            }
        }, recycler);
        recycler.setAdapter(adapter);
    }

    private void initTabLyout() {
        // Posted so the reflection tweak runs after the TabLayout has been laid out.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtils.reflex(tablayout);
            }
        });
        String[] strings = {"付费", "免费"};
        for (int i = 0; i < strings.length; i++) {
            // Each tab gets its custom view from TablayoutUtils.getTabView; the listener below
            // casts that view to TextView.
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(strings[i]);
            tablayout.getTabAt(i).setCustomView(TablayoutUtils.getTabView(i, getActivity(), strings[i]));
        }

        // The listener is added after both tabs exist, so the initial tab setup never reaches it;
        // the first load comes from onCreate.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView();
                // Tab 0 ("付费") means paid and tab 1 ("免费") means free.
                if (tab.getPosition() == 0){
                    isfree=false;
                }else {
                    isfree=true;
                }
                if (tabTextView != null) {
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabTextView.setTextColor(getActivity().getResources().getColor(R.color.color_14af9c));
                    tabTextView.setTextSize(23);
                }
                // Switching tabs restarts the list from page 0 under the new mode.
                page = 0;
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView();
                if (tabTextView != null) {
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tabTextView.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                    tabTextView.setTextSize(18);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getDataSy() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getUserInterpretationConfig(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String pkg) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String pkg) {
                ExerciseBean model = bean.getModel(ExerciseBean.class);
                // Remaining = free count minus used count; for example, 5 free and 2 used shows 5
                // and 3.
                tvErr.setText("为你提供"+model.freeInterpretationNum+"次免费机会，当前剩余"+(model.freeInterpretationNum-model.usedInterpretationNum)+"次");
            }
        });
    }
    /**
     * Called by the binding class for leftIcon, tv_search, rl_hospital and rl_zc.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.rl_zc:
                Intent intent2=new Intent(getActivity(), SelectPresDataTitleActivity.class);
                intent2.putExtra("hospitalId",hospitalId);
                intent2.putExtra("departmentId",0);
                intent2.putExtra("dieaseId", dieaseId);
                // serviceType is 5 in free mode and 6 in paid mode. The title picker uses type 2
                // and request 103; the hospital picker uses type 0 and request 101.
                if(isfree){
                    intent2.putExtra("serviceType",5);
                }else {
                    intent2.putExtra("serviceType",6);
                }
                intent2.putExtra("type",2);
                startActivityForResult(intent2,103);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_hospital:
                Intent intent = new Intent(getActivity(), SelectPresDataDoctorActivity.class);
                intent.putExtra("hospitalId",hospitalId);
                intent.putExtra("departmentId",0);
                intent.putExtra("dieaseId", dieaseId);
                if(isfree){
                    intent.putExtra("serviceType",5);
                }else {
                    intent.putExtra("serviceType",6);
                }
                intent.putExtra("type",0);
                startActivityForResult(intent,101);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.tv_search:
                page = 0;
                loadData();
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode==101){
                // "value" becomes the new hospitalId, 0 when absent. The label turns grey only for
                // the name "全部医院".
                hospitalId = data.getLongExtra("value",0);

                Log.e("tag","currentHospitalId=  "+hospitalId);
                tvHospital.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部医院")){
                    tvHospital.setTextColor(Color.parseColor("#666666"));
                }else {
                    tvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
                }
                // For 0 the header is hidden at once; otherwise initHospital runs when the detail
                // response arrives.
                if (hospitalId==0){
                    initHospital();
                }else {
                    getHospitalData();
                }
                page = 0;
                loadData();

            }else{
                // Any result other than request 101, including 103, is treated as the title
                // picker's answer.
                dieaseId = data.getLongExtra("value",0);
                tvZc.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部职称")){
                    tvZc.setTextColor(Color.parseColor("#666666"));
                    tvZc.setText("全部职称");
                }else {
                    tvZc.setTextColor(getResources().getColor(R.color.color_app_main));
                }
                // A new title restarts the list from page 0.
                page = 0;
                loadData();
            }
        }
    }

}

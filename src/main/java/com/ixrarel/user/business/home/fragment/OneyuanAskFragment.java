/*
 * Shows a grid of popular departments and a paged list of entries from getOneConsultationList, and
 * reloads the list whenever a filter changes. The filter state is the hospital, department and
 * title id fields, the city label text and the search box. getData sends all of it for page 0 and
 * replaces the list, while loadmore sends it for later pages and appends. Pickers are started from
 * onViewClicked or the department grid. onActivityResult then reads the chosen id from static
 * fields on Constant and the label from the "name" extra, and restarts at page 0. injectFragment
 * must bind the views before any other method runs.
 */
package com.ixrarel.user.business.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.business.city.CityActivity;
import com.norravex.entity.DictionaryEntity;
import com.norravex.entity.ServicePacketTypeFragmentEntity;
import com.norravex.entity.StudioBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.KeyBoardUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.OneyuanAskAdapter;
import com.ixrarel.user.business.home.OneyuanAskDetailAty;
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

public class OneyuanAskFragment extends BaseFragment {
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
     * Set only from the "data" argument. newInstance puts an empty bundle, so instances made there
     * go down the user-profile hospital path in initView.
     */
    private StudioBean mStudioData;//工作室传过来的的数据
    private List<PrivateDoctorBzAdapter.HomeMineItemBean> list_bz = new ArrayList<>();
    private List<InterrBean> data = new ArrayList<>();
    /**
     * Zero-based page of the list. Every path that starts a fresh load sets it to 0 before calling
     * getData, and only the load-more listener moves it forward.
     */
    private int pageIndex=0;
    private int pageSize=10;
    /**
     * These ids start at 0 and are sent as they stand in each request. currentSectionId is sent
     * only by getHospitalData; the list request uses currentDiseaselId as its department filter.
     */
    private long currentHospitalId = 0;//当前选中的医院
    private long currentSectionId = 0;//科室Id
    private long currentDiseaselId = 0;//科室Id1
    private long doctorTitleId = 0;
    private String mCurrentSearchText = ""; //搜索关键字
    PrivateDoctorBzAdapter bzAdapter;
    private final int REQUEST_CHOOSE_CITY=1;
    /**
     * Empty-list footer. It is attached only when page 0 comes back empty, and it is removed
     * before being added again so it never shows twice.
     */
    View foot;

    Unbinder unbinder;

    public static OneyuanAskFragment newInstance() {
        OneyuanAskFragment fragment = new OneyuanAskFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_oneyuan_ask;
    }

    @Override
    protected void injectFragment(View view) {
        // Binding has to come first, because initView and initAdapter use the bound views, and
        // getData reads the search box and the city label.
        unbinder = ButterKnife.bind(this,view);
        initView();
        initAdapter();
        // The list request and the department-grid request run side by side, and each fills its
        // own adapter.
        getData();
        getHotDepartmentByServiceType();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the filters and the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Request 101 is the hospital picker. The id comes from Constant.hospId, not from the
            // result intent. The label "全部医院" turns grey, and any other name gets the main app
            // colour.
            if (requestCode == 101) {
                data.getStringExtra("value");
                currentHospitalId = Constant.hospId;

                tvHospital.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部医院")) {
                    tvHospital.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else if (requestCode == 102) {
                // Request 102 comes from both the department row and the "其他科室" grid cell. The
                // department id is read from Constant.depmentId.
                currentDiseaselId = Constant.depmentId;
                tvKs.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部科室")) {
                    tvKs.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvKs.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else if (requestCode==REQUEST_CHOOSE_CITY){
                // The city picker returns a city name in "data". An empty name or "全国" shows "全国"
                // in grey, and a null extra leaves the label unchanged. getData sends this label
                // text as the city filter.
                if (data != null && data.getStringExtra("data") != null) {
                    String cityId = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(cityId)&&!cityId.equals("全国")) {
                        tvAddr.setText(cityId);
                        tvAddr.setTextColor(getResources().getColor(R.color.color_app_main));
                    }else{
                        tvAddr.setText("全国");
                        tvAddr.setTextColor(Color.parseColor("#666666"));
                    }
                }
            }else {
                // Any other request code lands here, including 103 from the title picker. The
                // title id is read from Constant.value.
                doctorTitleId = Constant.value;
                tvZc.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部职称")) {
                    tvZc.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvZc.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }
            // Every accepted pick ends here, so a new choice always reloads from the first page.
            pageIndex = 0;
            getData();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Inflated without a parent because it is only ever added as an adapter footer.
        foot = LayoutInflater.from(getActivity()).inflate(R.layout.foot_list_no_content, null);
        EtSearch.setHint("医院、科室、医生");
        // Pull-to-refresh stays enabled only while the app bar is fully expanded (offset 0). Any
        // negative offset, meaning a partly or fully collapsed bar, disables the refresh layout.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                userSwipe.setEnabled(true);
            } else {
                userSwipe.setEnabled(false);
            }
        });
        // The swipe spinner is switched off at once, and getData's progress dialog shows the load
        // instead.
        userSwipe.setOnRefreshListener(() -> {
            userSwipe.setRefreshing(true);
            userSwipe.setRefreshing(false);
            pageIndex = 0;
            getData();
        });
        // Returning false leaves the editor's default handling of the action in place.
        EtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(EtSearch,getActivity());
                pageIndex = 0;
                getData();
                hideInput();
            }
            return false;
        });
        // With studio data, the hospital, department and disease labels are preset and
        // highlighted. The disease name goes into the title label while doctorTitleId stays 0.
        mStudioData = getArguments().getParcelable("data");
        if (mStudioData != null) {
            currentHospitalId = mStudioData.getHospitalId();
            currentSectionId = mStudioData.getDepartmentId();
            setCheckText(tvHospital, mStudioData.getHospitalName(), true);
            setCheckText(tvKs, mStudioData.getDepartmentName(), true);
            setCheckText(tvZc, mStudioData.getDiseaseName(), true);
        }else {
            // A null profile hospital id becomes 0, and getHospitalData sends no request for 0.
            currentHospitalId=UserInfoConfig.instance().getUserInfo().getHospitalId()==null?0:UserInfoConfig.instance().getUserInfo().getHospitalId();
            getHospitalData();
        }
    }

    /**
     * 设置文字
     */
    private void setCheckText(TextView textView, String text, boolean isColor) {
        // isColor picks the main app colour for a chosen value and grey #666666 otherwise.
        textView.setText(text);
        if (isColor) {
            textView.setTextColor(getResources().getColor(R.color.color_app_main));
        } else {
            textView.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Loads page 0 with the current filters behind a progress dialog. The response list becomes
     * the data field and is handed to the adapter, so both hold the same list, which loadmore
     * relies on. An empty result ends load-more; on page 0 it also clears the list and shows the
     * empty footer. A failure closes the dialog and shows a toast, leaving the old rows in place.
     */
    @SuppressLint("CheckResult")
    private void getData() {
        mCurrentSearchText = EtSearch.getText().toString().trim();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOneConsultationList(mCurrentSearchText,
                pageIndex, currentHospitalId, currentDiseaselId, doctorTitleId,tvAddr.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean bean, String JsonString) {
                ProgressDialogUtil.closeProgressDialog();
                data=bean.getList(InterrBean.class);
                if (data.size()!=0){
                    ListAdapter.loadMoreComplete();
                    ListAdapter.removeFooterView(foot);
                    ListAdapter.setNewData(data);
                    ListAdapter.notifyDataSetChanged();
                }else {
                    ListAdapter.loadMoreEnd();
                    if (pageIndex==0){
                        ListAdapter.setNewData(new ArrayList<>());
                        ListAdapter.removeFooterView(foot);
                        ListAdapter.addFooterView(foot);
                    }
                }
            }

            @Override
            public void Faill(String Message, String Detail) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(Message);
            }
        });
    }

    /**
     * Fills the hospital label for a non-zero hospital id by requesting the studio conditions and
     * showing the first hospital name returned. The last argument is always 0L. A null entity or
     * an empty hospital list leaves the label as it is.
     */
    @SuppressLint("CheckResult")
    private void getHospitalData() {
        if (currentHospitalId!=0){
        HttpConnection httpConnection = HttpConnection.getInstance();
        httpConnection.Post(getActivity(), NetAdapter.DATA.getAllWdStudioCondition(currentHospitalId, currentSectionId, 0L)
                , new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(BaseHttpBean bean, String JsonString) {
                        ServicePacketTypeFragmentEntity fragmentEntity = bean.getModel(ServicePacketTypeFragmentEntity.class);

                        if (fragmentEntity!=null &&fragmentEntity.getHospitalList()!=null&&fragmentEntity.getHospitalList().size()!=0) {
                            setCheckText(tvHospital, fragmentEntity.getHospitalList().get(0).name, true);

                        }
                    }

                    @Override
                    public void Faill(String Message, String Detail) {
                        ToastUtil.showMessage(Message);
                    }
                });
        }
    }

    /**
     * Fills the department grid for service type 14, then appends a local "其他科室" entry with id 0.
     * onZcItemClick treats id 0 as the signal to open the full department picker. On failure the
     * grid keeps its empty list.
     */
    private void getHotDepartmentByServiceType() {

        HttpConnection httpConnection = HttpConnection.getInstance();
        httpConnection.Post(getActivity(), NetAdapter.DATA.getHotDepartmentByServiceType(14)
                , new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(BaseHttpBean bean, String JsonString) {
                        list_bz = bean.getList(PrivateDoctorBzAdapter.HomeMineItemBean.class);
                        list_bz.add(new PrivateDoctorBzAdapter.HomeMineItemBean(0L, "其他科室", R.mipmap.ic_pd_other));
                        bzAdapter.setNewData(list_bz);
                        bzAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void Faill(String Message, String Detail) {

                    }
                });

    }

    private void initAdapter() {
        // Four departments per row.
        rvBz.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        bzAdapter = new PrivateDoctorBzAdapter(getActivity(), list_bz);
        bzAdapter.setOnItemClick(onZcItemClick);
        rvBz.setAdapter(bzAdapter);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the empty data list; getData later swaps in the response list.
        ListAdapter = new OneyuanAskAdapter(getActivity(), data);
        ListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), OneyuanAskDetailAty.class);
            // The row is read from the adapter's current list, so the position matches what is on
            // screen after appends.
            intent.putExtra("doctorId",(int) ((InterrBean)adapter.getData().get(position)).id);
            startActivity(intent);
        });
        // Passing rvList lets the adapter fire this listener when the list is scrolled to its end.
        ListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. A failed load steps it back, so a
                // retry asks for the same page.
                pageIndex++;
                loadmore();
            }
        },rvList);
        rvList.setAdapter(ListAdapter);
    }

    /**
     * Created in initAdapter, so getData and loadmore must not run before that.
     */
    OneyuanAskAdapter ListAdapter;
    /**
     * Handles taps on the department grid. Id 0, the appended "其他科室" entry, opens the same picker
     * as the rl_ks row, with the result coming back as request 102. Any other id becomes the
     * department filter at once and reloads page 0 without a picker.
     */
    private PrivateDoctorBzAdapter.OnItemClick onZcItemClick = bean -> {
        if (bean.getId() == 0) {
            Intent it = new Intent(getActivity(), HosipitalInterrActivity.class);
            it.putExtra("hospitalId", currentHospitalId);
            it.putExtra("departmentId", currentDiseaselId);
            it.putExtra("dieaseId", doctorTitleId);
            it.putExtra("type", 1);
            it.putExtra("isExpertTeamServerPackge", false);
            startActivityForResult(it, 102);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        } else {
            tvKs.setTextColor(getResources().getColor(R.color.color_app_main));
            tvKs.setText(bean.getName());
            pageIndex = 0;
            currentDiseaselId=bean.getId();
            getData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so the view fields are null from here on.
        unbinder.unbind();
    }

    /**
     * The generated binding routes clicks here. The hospital, department and title pickers each
     * receive the current three ids and a type flag. The search button repeats the keyboard search
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_addr:
                startActivityForResult(new Intent(getActivity(), CityActivity.class), REQUEST_CHOOSE_CITY);
                break;
            case R.id.rl_hospital:
                Intent itt = new Intent(getActivity(), SearchInterrHospActivity.class);
                itt.putExtra("hospitalId", currentHospitalId);
                itt.putExtra("departmentId", currentDiseaselId);
                itt.putExtra("dieaseId", doctorTitleId);
                itt.putExtra("type", 0);
                startActivityForResult(itt, 101);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_ks:
                Intent it = new Intent(getActivity(), HosipitalInterrActivity.class);
                it.putExtra("hospitalId", currentHospitalId);
                it.putExtra("departmentId", currentDiseaselId);
                it.putExtra("dieaseId", doctorTitleId);
                it.putExtra("type", 1);
                it.putExtra("isExpertTeamServerPackge", false);
                startActivityForResult(it, 102);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.tv_zc:
                Intent intent = new Intent(getActivity(), TitlesInterrActivity.class);
                intent.putExtra("hospitalId", currentHospitalId);
                intent.putExtra("departmentId", currentDiseaselId);
                intent.putExtra("dieaseId", doctorTitleId);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 103);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.tv_search:
                KeyBoardUtils.closeKeybord(EtSearch,getActivity());
                pageIndex = 0;
                hideInput();
                getData();
                break;
        }
    }

    /**
     * Fetches the page in pageIndex, already advanced by the listener, with the same filters as
     * getData but no progress dialog. A non-empty page is appended with addData. An empty page
     * ends load-more. On failure pageIndex is stepped back and the adapter is marked failed.
     * Example: after page 0, a scroll sets pageIndex to 1; if that load fails it drops back to 0,
     * and the retry asks for page 1 again.
     */
    @SuppressLint("CheckResult")
    private void loadmore(){
        mCurrentSearchText = EtSearch.getText().toString().trim();

        HttpConnection httpConnection = HttpConnection.getInstance();
        httpConnection.Post(getActivity(), NetAdapter.DATA.getOneConsultationList(mCurrentSearchText
                , pageIndex, currentHospitalId, currentDiseaselId, doctorTitleId,tvAddr.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean bean, String JsonString) {
                List<InterrBean> list= bean.getList(InterrBean.class);
                if (!list.isEmpty()){
                    ListAdapter.loadMoreComplete();
                    // Page 0 here means something reset pageIndex after this request began. The
                    // result then replaces the list instead of being appended.
                    if (pageIndex == 0) {
                        data.clear();
                        ListAdapter.setNewData(list);
                        ListAdapter.removeFooterView(foot);
                        data=list;
                    } else {
                        // 不是第一页加载
                        ListAdapter.addData(list);
                        // After getData, data and the adapter's list are normally the same object,
                        // so addData has already added these rows to data. addAll runs only when
                        // the two lists differ, which keeps each row from being added twice.
                        if (data != ListAdapter.getData()) data.addAll(list);
                    }

                    ListAdapter.notifyDataSetChanged();
                }else {
                    ListAdapter.loadMoreEnd();
                    if (pageIndex == 0){
                        ListAdapter.loadMoreEnd();
                        ListAdapter.removeFooterView(foot);

                        ListAdapter.addFooterView(foot);
                    }
                }
            }

            @Override
            public void Faill(String Message, String Detail) {
                ToastUtil.showMessage(Message);
                pageIndex--;
                ListAdapter.loadMoreFail();
            }
        });

    }
}

/*
 * Shows a paged list of doctors or nurses, filtered by hospital, department, title, city and
 * search text. Each filter is picked in another activity or from a grid of hot departments.
 * injectFragment reads the arguments packed by newInstance, binds the views, then sets up
 * listeners and adapters before starting the first requests. Filter state lives in the current*Id
 * and doctorTitleId fields plus the address and search text views; each filter change resets
 * pageIndex to 0 and reruns getData or search. Load-more raises pageIndex and repeats whichever of
 * the two ran last, as recorded in fromSearch; page 0 replaces the list and later pages append to
 * it.
 */
package com.ixrarel.user.business.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.business.city.CityActivity;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.KeyBoardUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.business.home.adapter.OneAskAdapter;
import com.ixrarel.user.business.home.adapter.PrivateDoctorBzAdapter;
import com.ixrarel.user.business.home.ask.SearchHospActivity;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.business.servicepacket.TitlesActivity;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OneAskChildFragment extends BaseFragment {
    @BindView(R.id.tv_hospital)
    EllipsizingTextView tvHospital;
    @BindView(R.id.rl_hospital)
    RelativeLayout rlHospital;
    @BindView(R.id.tv_ks)
    EllipsizingTextView tvKs;
    @BindView(R.id.rl_ks)
    RelativeLayout rlKs;
    @BindView(R.id.tv_zc)
    EllipsizingTextView tvZc;
    @BindView(R.id.rl_zc)
    RelativeLayout rlZc;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_bz)
    RecyclerView rvBz;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_addr)
    EllipsizingTextView tvAddr;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    /**
     * An id of 0 means no selection: getHospitalData skips its lookup when the hospital id is 0,
     * and onActivityResult stores 0 when a picker returns an empty "value".
     */
    private long currentHospitalId = 0;
    private long currentSectionId = 0;
    private long currentDiseaselId = 0;
    private long doctorTitleId = 0;
    /**
     * Zero-based page sent with each list request; page 0 replaces the adapter data, any higher
     * page is appended.
     */
    private int pageIndex = 0;
    @BindView(R.id.user_swipe)
    SuperSwipeRefreshLayout userSwipe;
    Unbinder unbinder;
    private List<PrivateDoctorBzAdapter.HomeMineItemBean> list_bz = new ArrayList<>();
    PrivateDoctorBzAdapter bzAdapter;
    OneAskAdapter ListAdapter;
    View foot;
    /**
     * Chooses which list is read from each response: 0 reads doctorList, any other value reads
     * nurseList; it is also sent twice in the request.
     */
    private int type = 0;
    private long couponId;
    private long doctorId;
    private int esType;
    private CouponEntity couponEntity;
    /**
     * Kept apart from the request codes 101, 102 and 103 used by the hospital, department and
     * title pickers, so onActivityResult can tell the city result from the others.
     */
    private final int REQUEST_CHOOSE_CITY = 1;
    private String userCode;

    /**
     * Packs every argument into the Bundle under fixed keys; injectFragment reads them back with
     * the same keys, so a renamed key must change in both places.
     */
    public static OneAskChildFragment newInstance(long couponId, long doctorId, CouponEntity couponEntity, int type, int esType, String userCode) {
        OneAskChildFragment fragment = new OneAskChildFragment();
        Bundle args = new Bundle();
        args.putLong("couponId", couponId);
        args.putParcelable("couponEntity", couponEntity);
        args.putLong("doctorId", doctorId);
        args.putInt("type", type);
        args.putString("userCode", userCode);
        args.putInt("esType", esType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_oneask_child;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void injectFragment(View v) {
        // The arguments are read first because getData and search use type, esType and userCode
        // when they build the request.
        couponId = getArguments().getLong("couponId");
        doctorId = getArguments().getLong("doctorId");
        couponEntity = getArguments().getParcelable("couponEntity");
        type = getArguments().getInt("type");
        esType = getArguments().getInt("esType");
        userCode = getArguments().getString("userCode");
        // Binding has to happen before the init calls below, since each of them touches bound
        // views such as tvAddr, etSearch and the RecyclerViews.
        unbinder = ButterKnife.bind(this, v);



        // Order matters: hospitalIdEvent fills currentHospitalId from the user info before
        // getData, so the first list request is already filtered by that hospital, and initAdapter
        // creates bzAdapter and ListAdapter before the requests whose callbacks use them.
        initViev();
        hospitalIdEvent();
        initAdapter();
        getData();
        getHospitalData();
        getHotDepartmentByServiceType();
    }

    /**
     * 获取当前医院名称
     */
    @SuppressLint("CheckResult")
    private void getHospitalData() {
        // With no hospital chosen there is nothing to name, so the label keeps its layout text.
        if (currentHospitalId == 0) {
            return;
        }
        // Sends the current filter ids with a trailing 0; on success the first entry of
        // hospitalList is shown in the main color, and a null or empty list leaves the label as it
        // was.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorSearchConditions(currentHospitalId, currentSectionId, currentDiseaselId, 0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String resultCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                SearchHospInfo hospInfo = response.getModel(SearchHospInfo.class);
                if (hospInfo != null) {
                    if (hospInfo.hospitalList != null && hospInfo.hospitalList.size() != 0) {
                        tvHospital.setText(hospInfo.hospitalList.get(0).name);
                        tvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
                    }
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void getHotDepartmentByServiceType() {
        // Requests the hot departments for service type 14; failures are ignored, so the grid
        // keeps whatever it showed before.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHotDepartmentByServiceType(14), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                // The list from the response replaces list_bz, then one extra entry with id 0 is
                // added at the end; onZcItemClick treats id 0 as "open the department picker". For
                // example, 7 hot departments plus this entry fill two rows of the 4-column grid.
                list_bz = response.getList(PrivateDoctorBzAdapter.HomeMineItemBean.class);
                list_bz.add(new PrivateDoctorBzAdapter.HomeMineItemBean(0, "其他科室", R.mipmap.ic_pd_other));
                bzAdapter.setNewData(list_bz);
                bzAdapter.notifyDataSetChanged();
            }

            @Override
            public void Faill(String message, String resultCode) {

            }
        });
    }

    private void hospitalIdEvent() {
        if (currentHospitalId == 0) {
            // A null hospital id in the user info becomes 0, which makes the following
            // getHospitalData return without a request.
            currentHospitalId = UserInfoConfig.instance().getUserInfo().getHospitalId() == null ? 0 : UserInfoConfig.instance().getUserInfo().getHospitalId();
            getHospitalData();
        }
    }

    private void initAdapter() {
        // Hot departments are laid out four per row.
        rvBz.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        bzAdapter = new PrivateDoctorBzAdapter(getActivity(), list_bz);
        bzAdapter.setOnItemClick(onZcItemClick);
        rvBz.setAdapter(bzAdapter);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ListAdapter = new OneAskAdapter(getActivity(), new ArrayList<>());
        ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AskDoctorInfos.DoctorListBean> list = adapter.getData();
                Intent intent = new Intent(getActivity(), DoctorDetailAty.class);
                // The tapped item's id is turned into a long through its string form; the
                // fragment's own doctorId argument travels separately under the "doctorIds" key
                // together with the coupon data.
                intent.putExtra("doctorId", Long.parseLong(list.get(position).id + ""));

                intent.putExtra("couponId", couponId);
                intent.putExtra("doctorIds", doctorId);
                intent.putExtra("couponEntity", couponEntity);
                startActivity(intent);
            }
        });
        // Attached to rvList so the adapter asks for the next page when the user scrolls to the
        // end.
        ListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before fetching with the same request that built the list.
                // It then appends the result, or calls loadMoreEnd when the page comes back empty.
                pageIndex++;
                if (fromSearch) {
                    search();
                } else {
                    getData();
                }
            }
        }, rvList);
        rvList.setAdapter(ListAdapter);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initViev() {
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0); once it
        // starts collapsing the offset goes negative and refresh is turned off, so a downward drag
        // scrolls the app bar instead.
        appbar.addOnOffsetChangedListener((appBarLayout, offset) -> {
            if (offset >= 0) {
                userSwipe.setEnabled(true);
            } else {
                userSwipe.setEnabled(false);
            }
        });

        // A refresh always restarts from page 0 through getData, even if the list came from
        // search.
        userSwipe.setOnRefreshListener(() -> {
            userSwipe.setRefreshing(true);
            userSwipe.setRefreshing(false);
            pageIndex = 0;
            getData();
        });
        // Inflated once and reused as the empty-result footer; the list callbacks remove it before
        // adding it so it never appears twice.
        foot = LayoutInflater.from(getActivity()).inflate(R.layout.foot_list_no_content, null);
        // The keyboard search action goes through getData, not search; returning false lets the
        // editor carry on with its default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(etSearch, getActivity());
                pageIndex = 0;
                hideInput();
                getData();
            }
            return false;
        });
    }

    /**
     * Holds only the page most recently received, not the whole list shown by ListAdapter.
     */
    private List<AskDoctorInfos.DoctorListBean> list_bean = new ArrayList<>();
    /**
     * Decides whether load-more repeats search (true) or getData (false); each of the two sets it
     * when called.
     */
    private boolean fromSearch = false;

    @SuppressLint("CheckResult")
    public void getData() {
        fromSearch = false;
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The request carries the search text, page, the four filter ids, type twice, esType,
        // userCode and the address label text, which may be "全国".
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSinglePageAPP(etSearch.getText().toString(), pageIndex, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId, type, type, esType, userCode, tvAddr.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String resultCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                AskDoctorInfos infos = response.getModel(AskDoctorInfos.class);
                // Picks doctors or nurses from the response according to type.
                if (type == 0) {
                    list_bean = infos.doctorList;
                } else {
                    list_bean = infos.nurseList;
                }
                // On page 0 an empty result clears the list, shows the empty footer and ends
                // load-more; a non-empty one replaces the data and hides the footer. On later
                // pages data is appended, and an empty page calls loadMoreEnd. Example: page 0
                // returns 10 doctors; scrolling to the end sets pageIndex to 1, and if that page
                // is empty no more pages are requested.
                if (pageIndex == 0) {
                    if (list_bean == null || list_bean.size() == 0) {
                        ListAdapter.loadMoreEnd();
                        if (pageIndex == 0) {
                            ListAdapter.setNewData(new ArrayList<>());
                            // Removing before adding keeps a single footer after repeated empty
                            // results.
                            ListAdapter.removeFooterView(foot);
                            ListAdapter.addFooterView(foot);
                        }
                    } else {
                        ListAdapter.loadMoreComplete();
                        ListAdapter.removeFooterView(foot);
                        ListAdapter.setNewData(list_bean);
                        ListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (list_bean != null && !list_bean.isEmpty()) {
                        ListAdapter.loadMoreComplete();
                        ListAdapter.addData(list_bean);
                        ListAdapter.notifyDataSetChanged();
                    } else {
                        ListAdapter.loadMoreEnd();
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picks change filters; a cancelled picker leaves every filter and the list
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            // Hospital picker: an empty "value" becomes 0, otherwise it is parsed as a long; the
            // name "全部医院" is shown in grey #666666, any other name in the main color.
            if (requestCode == 101) {
                String hospitalId = data.getStringExtra("value");
                currentHospitalId = hospitalId.equals("") ? 0 : Long.parseLong(hospitalId);
                tvHospital.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部医院")) {
                    tvHospital.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvHospital.setTextColor(getResources().getColor(R.color.color_app_main));

                }
            } else if (requestCode == 102) {
                String departmentId = data.getStringExtra("value");
                // Department picker result, handled the same way as the hospital: empty value
                // becomes 0, "全部科室" is shown in grey.
                currentSectionId = departmentId.equals("") ? 0 : Long.parseLong(departmentId);
                tvKs.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部科室")) {
                    tvKs.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvKs.setTextColor(getResources().getColor(R.color.color_app_main));

                }

            } else if (requestCode == REQUEST_CHOOSE_CITY) {
                // A null, empty or "全国" city shows "全国" in grey; any other city is shown in the
                // main color. The label text itself is what the list request sends as the address
                // filter.
                if (data != null) {
                    if (data.getStringExtra("data") != null) {
                        String depId = data.getStringExtra("data");
                        if (TextUtils.isEmpty(depId) || depId.equals("全国")) {
                            tvAddr.setText("全国");
                            tvAddr.setTextColor(Color.parseColor("#666666"));
                        } else {
                            tvAddr.setText(depId);
                            tvAddr.setTextColor(getResources().getColor(R.color.color_app_main));
                        }

                    }
                }
            } else {
                // Every other request code lands here; in this class that is 103 from the title
                // picker, whose value sets doctorTitleId, with "全部职称" shown in grey.
                String tittle = data.getStringExtra("value");
                doctorTitleId = tittle.equals("") ? 0 : Long.parseLong(tittle);
                tvZc.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部职称")) {
                    tvZc.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvZc.setTextColor(getResources().getColor(R.color.color_app_main));
                }

            }
            // After any confirmed pick the list restarts at page 0; getData runs when userCode is
            // empty, search otherwise.
            pageIndex = 0;
            if (TextUtils.isEmpty(userCode)) {
                getData();
            } else {
                search();
            }
        }

    }

    // id 为 0 的是“其他科室”，打开科室选择页
    private PrivateDoctorBzAdapter.OnItemClick onZcItemClick = bean -> {
        if (bean.getId() == 0) {
            Intent intent1 = new Intent(getActivity(), HosipitalActivity.class);
            intent1.putExtra("hospitalId", currentHospitalId);
            intent1.putExtra("departmentId", currentDiseaselId);
            intent1.putExtra("dieaseId", currentDiseaselId);
            intent1.putExtra("type", 1);
            intent1.putExtra("serviceType", 1);
            intent1.putExtra("isExpertTeamServerPackge", false);
            startActivityForResult(intent1, 102);
            // The picker slides in with the activity_open animation while this screen plays no
            // exit animation.
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        } else {
            // Any real department id sets currentSectionId directly from the grid, the same effect
            // as a department picker result, then reloads page 0 with the request chosen by
            // userCode.
            tvKs.setTextColor(getResources().getColor(R.color.color_app_main));
            tvKs.setText(bean.getName());
            pageIndex = 0;
            currentSectionId = bean.getId();
            if (TextUtils.isEmpty(userCode)) {
                getData();
            } else {
                search();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound view fields must not be used after this.
        unbinder.unbind();
    }

    /**
     * One handler serves the five filter and search views, switching on the clicked view's id.
     */
    @OnClick({R.id.rl_hospital, R.id.rl_ks, R.id.rl_zc, R.id.tv_search, R.id.rl_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_addr:
                Intent intent = new Intent(getActivity(), CityActivity.class);
                startActivityForResult(intent, REQUEST_CHOOSE_CITY);
                break;
            case R.id.rl_hospital:
                Intent intent2 = new Intent(getActivity(), SearchHospActivity.class);
                intent2.putExtra("hospitalId", currentHospitalId);
                intent2.putExtra("departmentId", currentDiseaselId);
                intent2.putExtra("dieaseId", currentDiseaselId);
                intent2.putExtra("type", 0);
                startActivityForResult(intent2, 101);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_ks:
                Intent intent1 = new Intent(getActivity(), HosipitalActivity.class);
                intent1.putExtra("hospitalId", currentHospitalId);
                intent1.putExtra("departmentId", currentDiseaselId);
                intent1.putExtra("dieaseId", currentDiseaselId);
                intent1.putExtra("type", 1);
                intent1.putExtra("serviceType", 1);
                intent1.putExtra("isExpertTeamServerPackge", false);
                startActivityForResult(intent1, 102);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_zc:
                Intent intent3 = new Intent(getActivity(), TitlesActivity.class);
                intent3.putExtra("hospitalId", currentHospitalId);
                intent3.putExtra("departmentId", currentDiseaselId);
                intent3.putExtra("dieaseId", currentDiseaselId);
                intent3.putExtra("type", 0);
                startActivityForResult(intent3, 103);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            // The search button restarts at page 0 through search, so later load-more requests
            // also go through search.
            case R.id.tv_search:
                pageIndex = 0;
                search();

                break;
        }
    }

    /**
     * Same flow as getData except that it marks fromSearch and its request leaves out esType and
     * userCode; the response is handled identically.
     */
    public void search() {
        fromSearch = true;

        ProgressDialogUtil.showProgressDialog(getActivity());
        // Request arguments match getData's up to the type pair, followed directly by the address
        // label text.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSinglePageAPP(etSearch.getText().toString(), pageIndex, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId, type, type, tvAddr.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String resultCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                AskDoctorInfos infos = response.getModel(AskDoctorInfos.class);
                if (type == 0) {
                    list_bean = infos.doctorList;
                } else {
                    list_bean = infos.nurseList;
                }
                if (pageIndex == 0) {
                    if (list_bean == null || list_bean.size() == 0) {
                        ListAdapter.loadMoreEnd();
                        if (pageIndex == 0) {
                            ListAdapter.setNewData(new ArrayList<>());
                            ListAdapter.removeFooterView(foot);
                            ListAdapter.addFooterView(foot);
                        }
                    } else {
                        ListAdapter.loadMoreComplete();
                        ListAdapter.removeFooterView(foot);
                        ListAdapter.setNewData(list_bean);
                        ListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (list_bean != null && !list_bean.isEmpty()) {
                        ListAdapter.loadMoreComplete();
                        ListAdapter.addData(list_bean);
                        ListAdapter.notifyDataSetChanged();
                    } else {
                        ListAdapter.loadMoreEnd();
                    }
                }
            }
        });
    }

}

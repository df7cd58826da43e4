/*
 * Shows a paged list of family-doctor service studios, filtered by city, hospital, department,
 * disease and a search box. onCreate binds the views, reads the intent extras, builds a
 * hot-department grid and a result list, then requests the first page and the grid contents. The
 * filter fields and the city label are shared state that getData, loadmore and search read each
 * time they build a request. Picker screens started from the filter bar or the grid write those
 * fields back in onActivityResult, which resets pageIndex to 0 and reloads. pageIndex decides
 * whether a response replaces the list or is appended to it.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.business.city.CityActivity;
import com.norravex.entity.DoctorStudioBean;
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
import com.ixrarel.user.business.entity.HomeAllServiceEntity;
import com.ixrarel.user.business.home.adapter.PrivateDoctorBzAdapter;
import com.ixrarel.user.business.home.adapter.PrivateDoctorListAdapter;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.BannerSetUtils;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The ARouter path lets other modules open this screen by route string, not by class reference.
 */
@Route(path = "/user/home/family_doctor")
public class FamilyDoctorAty extends BaseActivity {
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.EtSearch)
    EditText EtSearch;
    @BindView(R.id.tvHospital)
    EllipsizingTextView tvHospital;
    @BindView(R.id.tvKs)
    EllipsizingTextView tvKs;
    @BindView(R.id.tvBz)
    EllipsizingTextView tvBz;
    @BindView(R.id.rv_bz)
    RecyclerView rvBz;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.userSwipe)
    SuperSwipeRefreshLayout userSwipe;
    @BindView(R.id.tv_addr)
    EllipsizingTextView tvAddr;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.rl_hospital)
    RelativeLayout rlHospital;
    @BindView(R.id.rl_ks)
    RelativeLayout rlKs;
    @BindView(R.id.rl_bz)
    RelativeLayout rlBz;

    /**
     * Adapter for the four-column department grid; its contents are replaced when the
     * hot-department response arrives.
     */
    PrivateDoctorBzAdapter bzAdapter;
    /**
     * Adapter for the studio result list; pages are either swapped in (pageIndex 0) or appended,
     * and it also drives the load-more footer.
     */
    PrivateDoctorListAdapter ListAdapter;

    /**
     * Empty-state footer, inflated once in initView; it is shown only when page 0 comes back empty
     * and is removed when a non-empty first page arrives.
     */
    View foot;

    /**
     * When this extra is non-empty, grid clicks and picker results reload through search() instead
     * of getData().
     */
    private String userCode;
    /**
     * Read from the intent and forwarded unchanged to PackageDetailAty on every item click;
     * missing extras default to 0.
     */
    private long couponId, doctorId;
    /**
     * Sent only in the getData and loadmore requests; search() uses the overload without it.
     */
    private int esType;
    private StudioBean mStudioData;
    private List<PrivateDoctorBzAdapter.HomeMineItemBean> list_bz = new ArrayList<>();
    private List<StudioBean> data = new ArrayList<>();

    /**
     * Zero-based page number; every filter change, refresh or search resets it to 0, and only the
     * load-more listener increments it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * 0 means no hospital filter; getHospitalData sends no request while it is 0.
     */
    private long currentHospitalId = 0;

    private long currentSectionId = 0;

    private String mCurrentSearchText = "";

    /**
     * Default disease id sent with every list request and passed to the department picker.
     */
    private long currentDiseaselId = 22;

    /**
     * Request code for the city picker; the hospital, department and disease pickers use the
     * literal codes 101, 102 and 103.
     */
    private final int REQUEST_CHOOSE_CITY = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_family_doctor);
        // Binding must come before initView and initAdapter, because both use the bound views; the
        // adapters must exist before the two requests below can answer, since their callbacks
        // write into bzAdapter and ListAdapter.
        ButterKnife.bind(this);
        initView();
        initAdapter();
        getData();
        getHotDepartmentByServiceType();
    }

    private void initView() {
        // Absent extras fall back to 0 for the ids and esType, and to null for userCode.
        doctorId = getIntent().getLongExtra("doctorId", 0);
        couponId = getIntent().getLongExtra("couponId", 0);
        esType = getIntent().getIntExtra("esType", 0);
        userCode = getIntent().getStringExtra("userCode");
        foot = LayoutInflater.from(getActivity()).inflate(R.layout.foot_list_no_content, null);
        EtSearch.setHint("医院、医生、科室");
        mStudioData = getIntent().getParcelableExtra("data");
        // Offset 0 means the app bar is fully expanded; any negative offset disables
        // pull-to-refresh so a downward drag scrolls the bar back open instead of starting a
        // refresh.
        appbar.addOnOffsetChangedListener((appBarLayout, i) -> {
            if (i >= 0) {
                userSwipe.setEnabled(true);
            } else {
                userSwipe.setEnabled(false);
            }
        });
        // Resetting pageIndex before getData makes the response replace the whole list instead of
        // appending to it.
        userSwipe.setOnRefreshListener(() -> {
            userSwipe.setRefreshing(true);
            userSwipe.setRefreshing(false);
            pageIndex = 0;
            getData();
        });
        titleName.setText("家庭医生服务包");
        BannerSetUtils.getInstance().setBannerData(this, banner, 1, null, "家庭医生服务包");
        // The keyboard's search action reloads the first page through getData; returning false
        // lets the editor's default handling continue.
        EtSearch.setOnEditorActionListener((textview, action, keyevent) -> {
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(EtSearch, getActivity());
                hideInput();
                pageIndex = 0;
                getData();
            }
            return false;
        });

        mStudioData = getIntent().getParcelableExtra("data");
        // With a "data" parcel, its hospital and department ids become the filters and its three
        // names are shown highlighted; without one, the hospital comes from the user profile (null
        // read as 0) and getHospitalData fetches its name.
        if (mStudioData != null) {
            currentHospitalId = mStudioData.getHospitalId();
            currentSectionId = mStudioData.getDepartmentId();
            setCheckText(tvHospital, mStudioData.getHospitalName(), true);
            setCheckText(tvKs, mStudioData.getDepartmentName(), true);
            setCheckText(tvBz, mStudioData.getDiseaseName(), true);
        } else {
            currentHospitalId = UserInfoConfig.instance().getUserInfo().getHospitalId() == null ? 0 : UserInfoConfig.instance().getUserInfo().getHospitalId();
            getHospitalData();
        }
    }

    @SuppressLint("CheckResult")
    private void getHospitalData() {
        // Asks for the filter conditions of the current hospital and department and uses only the
        // first returned hospital's name as the label.
        if (currentHospitalId != 0) {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getAllWdStudioCondition(currentHospitalId, currentSectionId, 0), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String requestString, String message) {
                    ToastUtil.showMessage(requestString);
                }

                @Override
                public void OnResponse(BaseHttpBean dataBody, String requestString) {
                    ServicePacketTypeFragmentEntity entity = dataBody.getModel(ServicePacketTypeFragmentEntity.class);
                    // Guards against a null entity or a null or empty hospital list, leaving the
                    // label unchanged in those cases.
                    if (entity!=null && entity.getHospitalList()!=null && entity.getHospitalList().size()!=0) {
                        setCheckText(tvHospital,entity.getHospitalList().get(0).name,true);
                    }
                }
            });
        }
    }

    private void getHotDepartmentByServiceType() {
        // Failures are ignored, so the grid keeps whatever it already showed.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHotDepartmentByServiceType(13), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String requestString, String message) {

            }

            @Override
            public void OnResponse(BaseHttpBean dataBody, String requestString) {
                // The server list replaces list_bz, then one fixed entry with id 0 is appended;
                // onKsItemClick treats id 0 as "open the department picker", so that entry must
                // keep id 0.
                list_bz = dataBody.getList(PrivateDoctorBzAdapter.HomeMineItemBean.class);
                list_bz.add(new PrivateDoctorBzAdapter.HomeMineItemBean(0, "其他科室", R.mipmap.ic_pd_other));
                bzAdapter.setNewData(list_bz);
                bzAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        // Four grid columns for the department shortcuts.
        rvBz.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        bzAdapter = new PrivateDoctorBzAdapter(getActivity(), list_bz);
        bzAdapter.setOnItemClick(onKsItemClick);
        rvBz.setAdapter(bzAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ListAdapter = new PrivateDoctorListAdapter(getActivity(), data);
        ListAdapter.setType(1);
        ListAdapter.setOnItem(new PrivateDoctorListAdapter.OnItem() {
            @Override
            public void OnItemClick(StudioBean bean, boolean fold, int childPosi) {
                Intent intent = new Intent(getActivity(), PackageDetailAty.class);
                intent.putExtra("couponId", couponId);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("type", 2);
                if (fold) {
                    intent.putExtra("HospitalId", bean.getHospitalId());
                    intent.putExtra("StudioId", bean.getStudioId());
                    intent.putExtra("DoctorId", bean.getDoctorId());
                    intent.putExtra("DiseaseId", bean.getDiseaseId());
                } else {
                    intent.putExtra("HospitalId", bean.getStudioBeans().get(childPosi).getHospitalId());
                    intent.putExtra("StudioId", bean.getStudioBeans().get(childPosi).getStudioId());
                    intent.putExtra("DoctorId", bean.getStudioBeans().get(childPosi).getDoctorId());
                    intent.putExtra("DiseaseId", bean.getStudioBeans().get(childPosi).getDiseaseId());
                }
                startActivity(intent);
            }

            @Override
            public void loadMore(StudioBean bean, int posi) {
                // Toggles a row's expanded state. The first expansion of a row without children
                // fetches the doctor's studios for that disease; after that, taps only flip the
                // flag. Example: collapsed and empty leads to a request, children stored and flag
                // true; a tap sets it false; the next tap finds children and sets it true with no
                // request.
                if (!bean.isLoarMore()) {
                    if (MyUtil.isEmpty(bean.getStudioBeans())) {//展开更多
                        HttpConnection.getInstance().Post(
                                getActivity(),
                                NetAdapter.DATA.getDoctorStudioByDisease(bean.getDoctorId() + "", bean.getDiseaseId() + ""),
                                new HttpConnection.NetWorkCall() {
                                    @Override
                                    public void Faill(String requestString, String message) {
                                        ToastUtil.showMessage(requestString);
                                    }

                                    @Override
                                    public void OnResponse(BaseHttpBean dataBody, String requestString) {
                                        List<DoctorStudioBean> list = dataBody.getList(DoctorStudioBean.class);
                                        bean.setStudioBeans(list);
                                        // The flag flips only after a successful response, so a
                                        // failed fetch leaves the row collapsed.
                                        bean.setLoarMore(!bean.isLoarMore());
                                        ListAdapter.notifyDataSetChanged();
                                    }
                                });
                    } else {
                        bean.setLoarMore(!bean.isLoarMore());
                        ListAdapter.notifyDataSetChanged();
                    }

                } else {
                    bean.setLoarMore(!bean.isLoarMore());
                    ListAdapter.notifyDataSetChanged();
                }
            }
        });
        // pageIndex is advanced before loadmore so the request asks for the next page; page 0 is
        // loaded by getData or search, never by this listener.
        ListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadmore();
            }
        }, rvList);
        rvList.setAdapter(ListAdapter);
    }

    /**
     * flag true paints the main app colour for an active filter; false paints the grey used for
     * the "all" choices.
     */
    private void setCheckText(TextView tv_title, String text, boolean flag) {
        tv_title.setText(text);
        if (flag) {
            tv_title.setTextColor(getResources().getColor(R.color.color_app_main));
        } else {
            tv_title.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * 科室点击
     */
    private PrivateDoctorBzAdapter.OnItemClick onKsItemClick = new PrivateDoctorBzAdapter.OnItemClick() {
        @Override
        public void OnItem(PrivateDoctorBzAdapter.HomeMineItemBean bean) {
            // Id 0 is the "other" entry appended in getHotDepartmentByServiceType; it opens the
            // same department picker as rl_ks with request code 102, and the choice arrives in
            // onActivityResult.
            if (bean.getId() == 0) {
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("hospitalId", currentHospitalId + "");
                intent.putExtra("departmentId", "0");
                intent.putExtra("dieaseId", currentDiseaselId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 102);
                overridePendingTransition(R.anim.activity_open, 0);
            } else {
                // Any other entry applies its id as the department filter at once and reloads from
                // page 0.
                tvKs.setTextColor(getResources().getColor(R.color.color_app_main));
                tvKs.setText(bean.getName());
                currentSectionId = bean.getId();
                pageIndex = 0;
                if (TextUtils.isEmpty(userCode))
                    getData();
                else
                    search();
            }
        }
    };


    /**
     * 获取数据
     */
    @SuppressLint("CheckResult")
    private void getData() {
        // The dialog is closed in both callbacks. Every filter, the trimmed search text and the
        // city label's current text go into the request.
        ProgressDialogUtil.showProgressDialog(this);
        mCurrentSearchText = EtSearch.getText().toString().trim();
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.getAllStudioBeanListCity(mCurrentSearchText, pageIndex, pageSize, currentHospitalId,
                        currentSectionId, currentDiseaselId, tvAddr.getText().toString(), esType, userCode), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String requestString, String message) {
                        ProgressDialogUtil.closeProgressDialog();
                        // Marking load-more as failed lets the adapter offer a retry instead of
                        // staying in the loading state.
                        ListAdapter.loadMoreFail();
                        ToastUtil.showMessage(requestString);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean dataBody, String requestString) {
                        ProgressDialogUtil.closeProgressDialog();
                        HomeAllServiceEntity model = dataBody.getModel(HomeAllServiceEntity.class);
                        if (!model.getWdStudioList().isEmpty()) {
                            ListAdapter.loadMoreComplete();
                            // Example: page 0 with 10 rows drops the empty footer and replaces the
                            // list; page 1 with 10 more rows is appended. Either way the load-more
                            // spinner is marked complete first.
                            if (pageIndex == 0) {
                                ListAdapter.removeFooterView(foot);
                                data.clear();
                                ListAdapter.setNewData(model.getWdStudioList());
                            } else {
                                ListAdapter.addData(model.getWdStudioList());
                            }
                            ListAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page ends load-more. On page 0 it also clears the list and
                            // shows the empty footer; removing it before adding keeps only one
                            // footer attached.
                            ListAdapter.loadMoreEnd();
                            if (pageIndex == 0) {
                                ListAdapter.setNewData(new ArrayList<>());
                                ListAdapter.removeFooterView(foot);
                                ListAdapter.addFooterView(foot);
                            }

                        }

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadmore() {
        mCurrentSearchText = EtSearch.getText().toString().trim();
        final int requestPage = pageIndex;
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.getAllStudioBeanListCity(mCurrentSearchText, pageIndex, pageSize, currentHospitalId,
                        currentSectionId, currentDiseaselId, tvAddr.getText().toString(), esType, userCode), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String requestString, String message) {
                        ToastUtil.showMessage(requestString);
                        if (requestPage != pageIndex) return;
                        pageIndex--;
                        ListAdapter.loadMoreFail();
                    }

                    @Override
                    public void OnResponse(BaseHttpBean dataBody, String requestString) {
                        if (requestPage != pageIndex) return;
                        HomeAllServiceEntity model = dataBody.getModel(HomeAllServiceEntity.class);
                        if (!model.getWdStudioList().isEmpty()) {
                            ListAdapter.loadMoreComplete();
                            if (pageIndex == 0) {
                                data.clear();
                                // On page 0 the data field is pointed at the response list itself
                                // instead of being refilled.
                                data = model.getWdStudioList();
                                ListAdapter.setNewData(model.getWdStudioList());
                            } else {
                                data.addAll(model.getWdStudioList());
                                ListAdapter.addData(model.getWdStudioList());
                            }
                            ListAdapter.notifyDataSetChanged();
                        } else {
                            ListAdapter.loadMoreEnd();
                            if (pageIndex == 0)
                                ListAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Handles its response exactly as getData does, but calls the getAllStudioBeanListCity
     * overload that takes no esType or userCode. It runs for the search button and for filter
     * changes when userCode is non-empty.
     */
    private void search() {

        ProgressDialogUtil.showProgressDialog(this);
        mCurrentSearchText = EtSearch.getText().toString().trim();
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.getAllStudioBeanListCity(mCurrentSearchText, pageIndex, pageSize, currentHospitalId,
                        currentSectionId, currentDiseaselId, tvAddr.getText().toString()), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String requestString, String message) {
                        ProgressDialogUtil.closeProgressDialog();
                        ListAdapter.loadMoreFail();
                        ToastUtil.showMessage(requestString);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean dataBody, String requestString) {
                        ProgressDialogUtil.closeProgressDialog();
                        HomeAllServiceEntity model = dataBody.getModel(HomeAllServiceEntity.class);
                        if (!model.getWdStudioList().isEmpty()) {
                            ListAdapter.loadMoreComplete();
                            if (pageIndex == 0) {
                                ListAdapter.removeFooterView(foot);
                                data.clear();
                                ListAdapter.setNewData(model.getWdStudioList());
                            } else {
                                ListAdapter.addData(model.getWdStudioList());
                            }
                            ListAdapter.notifyDataSetChanged();
                        } else {
                            ListAdapter.loadMoreEnd();
                            if (pageIndex == 0) {
                                ListAdapter.setNewData(new ArrayList<>());
                                ListAdapter.removeFooterView(foot);
                                ListAdapter.addFooterView(foot);
                            }
                        }

                    }
                });

    }

    @OnClick({R.id.leftIcon, R.id.rl_addr, R.id.rl_hospital, R.id.rl_bz
            , R.id.rl_ks, R.id.tv_search})
    public void onViewClicked(View view) {
        // Each filter opens HosipitalActivity: rl_hospital sends type 0 with code 101, rl_ks type
        // 1 with 102 and rl_bz type 2 with 103. The id being chosen is sent as "0" and the other
        // current filters go along as strings.
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.rl_addr:
                // The city picker's answer is handled under REQUEST_CHOOSE_CITY and only changes
                // the label; that label text is what later requests send as the city.
                startActivityForResult(new Intent(getActivity(), CityActivity.class), REQUEST_CHOOSE_CITY);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_hospital:
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                // Only the hospital picker gets the isExpertTeamServerPackge flag, and it is sent
                // the current department and disease but a hospital id of "0".
                intent.putExtra("hospitalId", "0");
                intent.putExtra("departmentId", currentSectionId + "");
                intent.putExtra("dieaseId", currentDiseaselId + "");
                intent.putExtra("type", 0);
                intent.putExtra("isExpertTeamServerPackge", true);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.activity_open, 0);
                break;

            case R.id.rl_bz:
                intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("hospitalId", currentHospitalId + "");
                intent.putExtra("departmentId", currentSectionId + "");
                intent.putExtra("dieaseId", "0");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 103);
                overridePendingTransition(R.anim.activity_open, 0);
                break;

            case R.id.rl_ks:
                intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("hospitalId", currentHospitalId + "");
                intent.putExtra("departmentId", "0");
                intent.putExtra("dieaseId", currentDiseaselId + "");
                intent.putExtra("type", 1);
                startActivityForResult(intent, 102);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.tv_search:
                // The search button always goes through search(), even when userCode is empty,
                // unlike the grid and picker paths.
                pageIndex = 0;
                search();
                hideInput();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and every handled result ends in a reload from page 0.
        // Pickers return "value", which must parse as a decimal long, and "name", which must not
        // be null.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                currentHospitalId = Long.parseLong(data.getStringExtra("value"));
                tvHospital.setText(data.getStringExtra("name"));
                // The label turns grey when the picker returned the "all" entry and is highlighted
                // otherwise; the same rule holds for departments and diseases below.
                if (data.getStringExtra("name").equals("全部医院")) {
                    tvHospital.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else if (requestCode == 102) {
                currentSectionId = Long.parseLong(data.getStringExtra("value"));
                tvKs.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部科室")) {
                    tvKs.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvKs.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else if (requestCode == REQUEST_CHOOSE_CITY) {
                // A null intent or a missing "data" extra leaves the city unchanged. An empty
                // string or "全国" both show "全国" in grey.
                if (data != null) {
                    if (data.getStringExtra("data") != null) {
                        String s = data.getStringExtra("data");

                        if (s.isEmpty() || s.equals("全国")) {
                            tvAddr.setText("全国");
                            tvAddr.setTextColor(Color.parseColor("#666666"));
                        } else {
                            tvAddr.setText(s);
                            tvAddr.setTextColor(getResources().getColor(R.color.color_app_main));
                        }
                    }
                }
            } else {
                currentDiseaselId = Long.parseLong(data.getStringExtra("value"));
                tvBz.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部病种")) {
                    tvBz.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvBz.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }
            // Reloads through getData or search on the same userCode test that the grid click
            // uses.
            pageIndex = 0;
            if (TextUtils.isEmpty(userCode))
                getData();
            else
                search();
        }
    }
}

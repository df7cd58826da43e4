/*
 * Shows a searchable, filterable, paged list of private-doctor service studios with a tappable
 * grid of hot disease tags on top. onCreate reads the launch extras, builds both adapters, then
 * fetches the first page and the tag list; the list and tag adapters must exist before either
 * response arrives. Hospital, department, disease and city filters live in fields plus the city
 * label's text, and every filter change, search or pull-to-refresh resets pageIndex to 0 and calls
 * getData. Pickers are opened for a result, and onActivityResult writes the chosen id and label
 * back before reloading. Scrolling to the end increments pageIndex and calls loadmore, which
 * appends rows.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.norravex.entity.DiseaseTagBean;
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

@Route(path = "/user/home/private_doctor")
public class PrivateDoctorAty extends BaseActivity {


    @BindView(R.id.rv_bz)
    RecyclerView rvBz;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.user_swipe)
    SuperSwipeRefreshLayout userSwipe;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.physical_et_search)
    EditText EtSearch;
    @BindView(R.id.physical_tv_search)
    TextView tvSearch;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.rl_hospital)
    RelativeLayout rlHospital;
    @BindView(R.id.rl_ks)
    RelativeLayout rlKs;
    @BindView(R.id.rl_bz)
    RelativeLayout rlBz;
    @BindView(R.id.view_ks)
    View viewKs;
    @BindView(R.id.tv_addr)
    EllipsizingTextView tvAddr;
    @BindView(R.id.tv_hospital)
    EllipsizingTextView tvHospital;
    @BindView(R.id.tv_ks)
    EllipsizingTextView tvKs;
    @BindView(R.id.tv_bz)
    EllipsizingTextView tvBz;

    /**
     * Adapter for the four-column disease tag grid; created in initAdapter and refilled by
     * getHotDiseaseList.
     */
    PrivateDoctorBzAdapter bzAdapter;
    /**
     * Disease passed in by the caller; when present it preselects the disease filter in initView.
     */
    private DiseaseTagBean disease;
    /**
     * Replaced outright by the server list in getHotDiseaseList, so the list handed to bzAdapter
     * in initAdapter is only the initial empty one.
     */
    private List<PrivateDoctorBzAdapter.HomeMineItemBean> list_bz = new ArrayList<>();

    /**
     * Adapter for the studio list; it also drives the load-more footer through loadMoreComplete,
     * loadMoreEnd and loadMoreFail.
     */
    PrivateDoctorListAdapter ListAdapter;

    /**
     * List passed to ListAdapter at construction; getData and loadmore hand fresh lists to the
     * adapter with setNewData, so this field and the adapter's list can hold different objects.
     */
    private List<StudioBean> data = new ArrayList<>();
    /**
     * Zero-based page requested next. For example, the first load asks for page 0 with pageSize
     * 10, and the first scroll to the end asks for page 1.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Filter ids sent with every list request. 0 is the starting value, and getHospitalData skips
     * its lookup while currentHospitalId is 0.
     */
    private long currentHospitalId = 0;
    private long currentSectionId = 0;
    /**
     * Refreshed from the search box right before each list request, so the box's current text is
     * always what gets sent.
     */
    private String mCurrentSearchText = "";
    private long currentDiseaselId = 0;
    /**
     * Read from the launch intent and passed on unchanged to PackageDetailAty along with couponId.
     */
    private long doctorId;
    private long couponId;
    /**
     * Studio passed in by the caller; when present it supplies the starting hospital and
     * department filters and labels.
     */
    private StudioBean mStudioData;


    /**
     * Loads the page in pageIndex under a progress dialog; called for the first page and after any
     * filter change, with pageIndex already set to 0 by the caller.
     */
    @SuppressLint("CheckResult")
    private void getData() {
        ProgressDialogUtil.showProgressDialog(this);
        mCurrentSearchText = EtSearch.getText().toString().trim();
        // The city filter is the tvAddr label text itself, so whatever that label shows, including
        // its "全国" default, is what gets sent.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getAllStudioBeanListCity(mCurrentSearchText, pageIndex, pageSize, currentHospitalId, currentSectionId, currentDiseaselId, tvAddr.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String errorCode) {
                ProgressDialogUtil.closeProgressDialog();
                // Marks the load-more footer as failed so the user can retry; pageIndex is left as
                // it was.
                ListAdapter.loadMoreFail();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean result, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                HomeAllServiceEntity model = result.getModel(HomeAllServiceEntity.class);
                if (!model.getWdStudioList().isEmpty()) {
                    ListAdapter.loadMoreComplete();
                    if (pageIndex == 0) {
                        // A non-empty first page removes the no-content footer that an earlier
                        // empty result may have added.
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

    /**
     * Resolves the hospital name for the id taken from the user profile, so the hospital label
     * shows a real name instead of its default text.
     */
    @SuppressLint("CheckResult")
    private void getHospitalData() {
        if (currentHospitalId != 0) {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getAllWdStudioCondition(currentHospitalId, currentSectionId, 0L), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String errorCode) {
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean result, String msg) {
                    // Only the first entry of the returned hospital list is used, and the label
                    // changes only when that list is non-empty.
                    ServicePacketTypeFragmentEntity model = result.getModel(ServicePacketTypeFragmentEntity.class);
                    if (model != null && model.getHospitalList() != null && model.getHospitalList().size() != 0) {
                        PrivateDoctorAty.this.setCheckText(tvHospital, model.getHospitalList().get(0).name, true);
                    }
                }
            });
        }
    }

    /**
     * Fills the disease tag grid; a failed request leaves the grid as it was.
     */
    private void getHotDiseaseList() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHotDiseaseList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String errorCode) {

            }

            @Override
            public void OnResponse(BaseHttpBean result, String msg) {
                PrivateDoctorAty.this.list_bz = result.getList(PrivateDoctorBzAdapter.HomeMineItemBean.class);
                // Adds a trailing tag with id 0. onBzItemClick treats id 0 as "open the full
                // disease picker" instead of filtering, so this entry must keep id 0.
                PrivateDoctorAty.this.list_bz.add(new PrivateDoctorBzAdapter.HomeMineItemBean(0L,"其他病种", R.mipmap.ic_pd_other));
                PrivateDoctorAty.this.bzAdapter.setNewData(PrivateDoctorAty.this.list_bz);
                PrivateDoctorAty.this.bzAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Sets up both lists; it must run after initView, which inflates foot, and before getData and
     * getHotDiseaseList, whose callbacks use both adapters.
     */
    private void initAdapter() {
        rvBz.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        bzAdapter = new PrivateDoctorBzAdapter(getActivity(), list_bz);
        bzAdapter.setOnItemClick(onBzItemClick);
        rvBz.setAdapter(bzAdapter);


        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ListAdapter = new PrivateDoctorListAdapter(getActivity(), data);
        ListAdapter.setType(2);
        ListAdapter.setOnItem(new PrivateDoctorListAdapter.OnItem() {

            @Override
            public void OnItemClick(StudioBean bean, boolean isSingle, int position) {
                Intent intent = new Intent(getActivity(), PackageDetailAty.class);
                // couponId and doctorId from the launch intent are forwarded unchanged. The
                // capitalized keys carry the tapped studio's own ids.
                intent.putExtra("couponId", couponId);
                intent.putExtra("doctorId", doctorId);
                if (isSingle) {
                    intent.putExtra("HospitalId", bean.getHospitalId());
                    intent.putExtra("StudioId", bean.getStudioId());
                    intent.putExtra("DoctorId", bean.getDoctorId());
                    intent.putExtra("DiseaseId", bean.getDiseaseId());
                } else {
                    intent.putExtra("HospitalId", bean.getStudioBeans().get(position).getHospitalId());
                    intent.putExtra("StudioId", bean.getStudioBeans().get(position).getStudioId());
                    intent.putExtra("DoctorId", bean.getStudioBeans().get(position).getDoctorId());
                    intent.putExtra("DiseaseId", bean.getStudioBeans().get(position).getDiseaseId());
                }
                startActivity(intent);
            }

            @Override
            public void loadMore(StudioBean item, int position) {
                if (!item.isLoarMore()) {
                    //查看更多
                    if (MyUtil.isEmpty(item.getStudioBeans())) {
                        // Doctor and disease ids are sent as strings built by concatenating each
                        // id with an empty string.
                        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorStudioByDisease(item.getDoctorId() + "", item.getDiseaseId() + ""), new HttpConnection.NetWorkCall() {
                            @Override
                            public void Faill(String msg, String errorCode) {
                                ToastUtil.showMessage(msg);
                            }

                            @Override
                            public void OnResponse(BaseHttpBean result, String msg) {
                                List<DoctorStudioBean> list = result.getList(DoctorStudioBean.class);
                                // The flag is flipped only after the children are stored, so a
                                // failed fetch leaves the row collapsed and the next tap tries
                                // again.
                                item.setStudioBeans(list);
                                item.setLoarMore(!item.isLoarMore());
                                ListAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        item.setLoarMore(!item.isLoarMore());
                        ListAdapter.notifyDataSetChanged();
                    }
                } else {
                    item.setLoarMore(!item.isLoarMore());
                    ListAdapter.notifyDataSetChanged();
                }
            }
        });

        // The load-more listener increments pageIndex before loadmore runs, so the request always
        // asks for the page after the one last shown.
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
     * Handles a tap on a disease tag. Id 0, the appended "other" tag, opens the same disease
     * picker as the disease filter row (request 103). Any other id applies that disease directly
     * and reloads from page 0.
     */
    private PrivateDoctorBzAdapter.OnItemClick onBzItemClick = bean -> {

        if (bean.getId() == 0) {
            Intent intent = new Intent(getActivity(), HosipitalActivity.class);
            intent.putExtra("hospitalId", currentHospitalId + "");
            intent.putExtra("departmentId", currentSectionId + "");
            intent.putExtra("dieaseId", "0");
            intent.putExtra("type", 2);
            startActivityForResult(intent, 103);
            overridePendingTransition(R.anim.activity_open, 0);
        } else {
            tvBz.setTextColor(getResources().getColor(R.color.color_app_main));
            tvBz.setText(bean.getName());
            pageIndex = 0;
            currentDiseaselId = bean.getId();
            getData();
        }
    };


    /**
     * Reads the launch extras and wires up the views. It sets the starting filter ids before
     * onCreate calls getData, so the first request already uses them.
     */
    private void initView() {
        doctorId = getIntent().getLongExtra("doctorId", 0);
        couponId = getIntent().getLongExtra("couponId", 0);
        disease = getIntent().getParcelableExtra("disease");
        if (disease != null) {
            // targetId must be a numeric string, because Long.parseLong throws
            // NumberFormatException on anything else.
            currentDiseaselId = Long.parseLong(disease.getTargetId());
            tvBz.setText(disease.getName());
            tvBz.setTextColor(getResources().getColor(R.color.color_app_main));
        }
        // Footer shown only when the first page comes back empty. It is inflated once here and
        // reused by getData.
        foot = LayoutInflater.from(getActivity()).inflate(R.layout.foot_list_no_content, null);

        // The department filter row and its divider are hidden, so currentSectionId normally
        // changes only through the studio extra.
        rlKs.setVisibility(View.GONE);
        viewKs.setVisibility(View.GONE);
        EtSearch.setHint("医院、医生、病种");

        // Pull-to-refresh works only while the app bar is fully expanded (offset 0). Any upward
        // collapse gives a negative offset and turns the gesture off, so the list's own scrolling
        // is not mistaken for a refresh.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                userSwipe.setEnabled(true);
            } else {
                userSwipe.setEnabled(false);
            }
        });
        userSwipe.setOnRefreshListener(() -> {
            // The refresh spinner is dismissed right away; getData's own progress dialog shows the
            // loading state instead.
            userSwipe.setRefreshing(true);
            userSwipe.setRefreshing(false);
            pageIndex = 0;
            getData();
        });
        //设置title
        titleName.setText("私人医生服务包");

        //设置图片
        BannerSetUtils.getInstance().setBannerData(this, banner, 1, null, "私人医生服务包");

        EtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(EtSearch, PrivateDoctorAty.this.getActivity());
                pageIndex = 0;
                hideInput();
                getData();
            }
            // Returning false lets the editor's default action handling continue after the search
            // has started.
            return false;
        });


        mStudioData = getIntent().getParcelableExtra("data");
        // A passed-in studio fixes both hospital and department and labels all three filters.
        // Otherwise the hospital comes from the stored user info (0 if unset) and its name is
        // looked up asynchronously.
        if (mStudioData != null) {
            currentHospitalId = mStudioData.getHospitalId();
            currentSectionId = mStudioData.getDepartmentId();
            setCheckText(tvHospital, mStudioData.getHospitalName(), true);
            setCheckText(tvKs, mStudioData.getDepartmentName(), true);
            setCheckText(tvBz, mStudioData.getDiseaseName(), true);
        } else {
            currentHospitalId = UserInfoConfig.instance().getUserInfo().getHospitalId() != null ? UserInfoConfig.instance().getUserInfo().getHospitalId() : 0;
            getHospitalData();
        }


    }


    View foot;

    /**
     * Call order matters: initView fills the filter ids and foot, initAdapter creates the
     * adapters, and only then do the two requests start, since their callbacks use those adapters.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_private_doctor);
        ButterKnife.bind(this);
        initView();
        initAdapter();
        getData();
        getHotDiseaseList();
        Log.e("私人医生服务包界面", "私人医生服务包界面");
    }

    /**
     * Request code for the city picker; it must stay distinct from 101, 102 and 103, which
     * onActivityResult uses to tell the other pickers apart.
     */
    private final int REQUEST_CHOOSE_CITY = 0x01;

    /**
     * Opens a filter picker for a result, or runs a search or closes the screen. Each picker gets
     * the other current filters as strings and the field it edits as "0". onActivityResult applies
     * the pick.
     */
    @SuppressLint("CheckResult")
    @OnClick({R.id.rl_addr, R.id.rl_hospital, R.id.rl_bz, R.id.tv_search,  R.id.left_icon, R.id.rl_ks})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_addr: {
                startActivityForResult(new Intent(getActivity(), CityActivity.class), REQUEST_CHOOSE_CITY);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            }
            case R.id.rl_bz: { //病种
                // Builds the same intent and request code as the appended "other" disease tag, so
                // both paths end in the same branch of onActivityResult.
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("hospitalId", currentHospitalId + "");
                intent.putExtra("departmentId", currentSectionId + "");
                intent.putExtra("dieaseId", "0");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 103);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            }
            case R.id.rl_hospital: { //全部医院
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("hospitalId", "0");
                intent.putExtra("departmentId", currentSectionId + "");
                intent.putExtra("dieaseId", currentDiseaselId + "");
                intent.putExtra("type", 0);
                // Only the hospital picker gets this extra, and it is launched with request code
                // 101.
                intent.putExtra("isExpertTeamServerPackge", true);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            }
            case R.id.rl_ks: //科室
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("hospitalId", currentHospitalId + "");
                intent.putExtra("departmentId", "0");
                intent.putExtra("dieaseId", currentDiseaselId + "");
                intent.putExtra("type", 1);
                startActivityForResult(intent, 102);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.tv_search: //搜索键
                // Same steps as the keyboard search action in initView: close the keyboard, go
                // back to page 0, reload.
                KeyBoardUtils.closeKeybord(EtSearch, PrivateDoctorAty.this.getActivity());
                pageIndex = 0;
                hideInput();
                getData();
                break;
            case R.id.topLeftIv: //返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the page in pageIndex for infinite scroll. It shows no progress dialog and appends
     * to both the data field and the adapter, unless pageIndex is 0.
     */
    @SuppressLint("CheckResult")
    private void loadmore() {
        mCurrentSearchText = EtSearch.getText().toString().trim();
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getAllStudioBeanListCity(mCurrentSearchText, pageIndex, pageSize, currentHospitalId,  currentSectionId,
                currentDiseaselId, tvAddr.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String errorCode) {
                ToastUtil.showMessage(msg);
                // pageIndex is stepped back after a failure, so a retry from the footer asks for
                // the same page number.
                pageIndex--;
                ListAdapter.loadMoreFail();
            }

            @Override
            public void OnResponse(BaseHttpBean result, String msg) {
                HomeAllServiceEntity model = result.getModel(HomeAllServiceEntity.class);
                if (!model.getWdStudioList().isEmpty()) {
                    ListAdapter.loadMoreComplete();
                    if (pageIndex == 0) {
                        data.clear();
                        data = model.getWdStudioList();
                        ListAdapter.setNewData(model.getWdStudioList());
                    } else {
                        data.addAll(model.getWdStudioList());
                        ListAdapter.addData(model.getWdStudioList());
                    }
                    ListAdapter.notifyDataSetChanged();
                } else {
                    ListAdapter.loadMoreEnd();
                    if (pageIndex == 0) {
                        ListAdapter.loadMoreEnd();
                    }
                }
            }
        });
    }


    /**
     * Shows content in the main app color when isCheck is true (a chosen filter), or in grey
     * #666666 for a default label.
     */
    private void setCheckText(TextView textView, String content, boolean isCheck) {
        textView.setText(content);
        if (isCheck) {
            textView.setTextColor(getResources().getColor(R.color.color_app_main));
        } else {
            textView.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Applies a picker's choice only on RESULT_OK, then always reloads from page 0. Codes 101 and
     * 102 set the hospital and department, the city code sets the address label, and every other
     * code, including 103 from the disease picker, falls into the disease branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // The picker returns the id as a string in "value", which must parse as a long,
                // and its display name in "name".
                currentHospitalId = Long.parseLong(data.getStringExtra("value"));
                tvHospital.setText(data.getStringExtra("name"));

                // The label turns grey only for the exact "全部医院" text; any other name is shown
                // highlighted.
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
                // Only the city result checks for a missing intent or extra. The other branches
                // read "value" and "name" directly.
                if (data != null && data.getStringExtra("data") != null) {
                    String cityName = data.getStringExtra("data");
                    // An empty name or "全国" shows the grey "全国" label. Because getData sends the
                    // label text, this label is also the city filter value.
                    if (TextUtils.isEmpty(cityName) || cityName.equals("全国")) {
                        tvAddr.setText("全国");
                        tvAddr.setTextColor(Color.parseColor("#666666"));
                    } else {
                        tvAddr.setText(cityName);
                        tvAddr.setTextColor(getResources().getColor(R.color.color_app_main));
                    }
                }
            } else {
                // Disease choices from both the filter row and the "other" tag arrive here. "全部病种"
                // shows grey, and anything else is highlighted.
                currentDiseaselId = Long.parseLong(data.getStringExtra("value"));
                tvBz.setText(data.getStringExtra("name"));

                if (data.getStringExtra("name").equals("全部病种")) {
                    tvBz.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvBz.setTextColor(getResources().getColor(R.color.color_app_main));
                }

            }
            // Every accepted result restarts paging, so the list always reflects the current set
            // of filters from its first page.
            pageIndex = 0;
            getData();
        }
    }


}

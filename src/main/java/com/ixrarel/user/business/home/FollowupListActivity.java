/*
 * Shows a paged, searchable list of doctor studios that can be narrowed by hospital, department
 * and disease, and starts a purchase flow for the studio the user picks. Launch extras set the
 * mode (expert team or not), any preset filters, and the ids passed on at purchase. Each filter
 * row opens HosipitalActivity for a choice; onActivityResult stores the returned id and reloads
 * page 0. getData fills the shared data list that PacketAdapter shows. The adapter calls back into
 * loadMore to expand a row's sub-studios and into onClicked to open SelectMothUsersActivity.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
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
import com.norravex.widget.EmptyView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.entity.HomeAllServiceEntity;
import com.ixrarel.user.business.home.buy.SelectMothUsersActivity;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.business.servicepacket.adapter.PacketAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/home/followup_list")
public class FollowupListActivity extends BaseActivity implements View.OnClickListener, PacketAdapter.OnClickedListener {


    TextView titleName;
    ImageView rightImage;
    ImageView left_icon;
    EditText mEtSearch;
    TextView searchTv;
    EllipsizingTextView mTvHospital;
    EllipsizingTextView mTvDepartment;
    EllipsizingTextView mTvDiease;
    RelativeLayout rlHospital;
    RelativeLayout rlDepart;
    RelativeLayout rlDiease;


    private long currentHospitalId = 0;// 0用于获取全部
    private long currentSectionId = 0;               // 当前选择的科室id
    /**
     * Set to 22 in non-expert mode by initTitle; list requests send it as the target id.
     */
    private long currentDiseaselId = 0; //病种ID
    /**
     * Last submitted search text, not the live field contents: it changes only when search is
     * pressed on the keyboard or the search button, so paging and pull-to-refresh keep the old
     * term.
     */
    private String mCurrentSearchText = "";
    /**
     * pageIndex is zero-based; initData and onActivityResult reset it to 0 and onLoadMore raises
     * it before each request, so with pageSize 10 the third request asks for page 2, meaning rows
     * 20 to 29.
     */
    private int pageIndex = 0, pageSize = 10;

    private EmptyView emptyView;
    private PacketAdapter packetAdapter;
    private XRecyclerView xRecyclerView;  //全部

    /**
     * Read from the launch intent in initTitle; false starts the disease id at 22 and leaves the
     * disease row inactive, true starts it at 0 and lets the user pick a disease.
     */
    private boolean mIsExpertTeamServerPackge = false;

    private DiseaseTagBean disease;
    private StudioBean mStudioData;
    /**
     * doctorId and couponId are only carried from the launch intent to SelectMothUsersActivity in
     * onClicked; they never filter the list.
     */
    private long doctorId;
    private long couponId;
    /**
     * Backing list shared with PacketAdapter by reference; getData clears it on page 0
     * and appends later pages, while loadMore and onClicked index into it by adapter position.
     */
    private List<StudioBean> data = new ArrayList<>();

    /**
     * Order matters: initView must find the views before initListener attaches to them, and
     * initTitle must build the adapter and set the filter ids before initData sends the first
     * request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_servce_packe_layout);
        initView();
        initListener();
        initTitle();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInput();
    }



    /**
     * Binds the views by id and sets the list to a vertical layout with both pull-to-refresh and
     * load-more turned on.
     */
    private void initView() {

        titleName = findViewById(R.id.titleName);
        rightImage = findViewById(R.id.rightImage);
        left_icon = findViewById(R.id.left_icon);
        mEtSearch = findViewById(R.id.et_search);
        searchTv = findViewById(R.id.tv_search);
        mTvHospital = findViewById(R.id.tv_hospital);
        mTvDepartment = findViewById(R.id.tv_department);
        mTvDiease = findViewById(R.id.tv_diease);
        rlHospital = findViewById(R.id.rl_hospital);
        rlDepart = findViewById(R.id.rl_depart);
        rlDiease = findViewById(R.id.rl_diease);


        mEtSearch.setHint("请输入医生姓名");
        emptyView = findViewById(R.id.empty);

        xRecyclerView = findViewById(R.id.xRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL); // 设置 recyclerview 布局方式为纵向布局
        xRecyclerView.setLayoutManager(manager);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(0);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);

        xRecyclerView.refresh();
    }

    private void initListener() {
        searchTv.setOnClickListener(this);
        rlHospital.setOnClickListener(this);
        rlDepart.setOnClickListener(this);
        rlDiease.setOnClickListener(this);
        left_icon.setOnClickListener(this);

        // The keyboard search action does the same as the search button in onClick: store the
        // trimmed text, close the keyboard and reload from page 0. Other editor actions return
        // false, so their default handling still runs.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mCurrentSearchText = mEtSearch.getText().toString().trim();
                KeyBoardUtils.closeKeybord(mEtSearch,getActivity());
                initData();
                return true;
            }
            return false;
        });

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both handlers wait one second on the main thread, and refreshComplete and
                // loadMoreComplete run right after the request is sent rather than when it
                // returns.
                new Handler().postDelayed(() -> {
                    mEtSearch.clearFocus();
                    initData();
                    xRecyclerView.refreshComplete();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    mEtSearch.clearFocus();
                    // Raised before the request; getData treats any page other than 0 as an append
                    // to the current rows.
                    pageIndex++;
                    if (!mIsExpertTeamServerPackge)
                        //家医
                        getData(mCurrentSearchText, currentDiseaselId, pageIndex);
                    else
                        getData(mCurrentSearchText, currentDiseaselId, pageIndex);

                    xRecyclerView.loadMoreComplete();
                }, 1000);
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, hence the version check;
        // scrolling the list drops focus from the search field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            xRecyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                mEtSearch.clearFocus();
            });
        }


    }

    /**
     * Reads the launch extras, then sets the title and the disease label for the mode, fills the
     * filters from a passed studio if there is one, and creates the adapter over data.
     */
    private void initTitle() {
        disease = getIntent().getParcelableExtra("disease");
        mStudioData = getIntent().getParcelableExtra("data");
        doctorId = getIntent().getLongExtra("doctorId", 0);
        couponId = getIntent().getLongExtra("couponId", 0);
        mIsExpertTeamServerPackge = getIntent().getBooleanExtra("isExpertTeamServerPackge", false);

        if (!mIsExpertTeamServerPackge) {
            titleName.setText("家庭医生");
            currentDiseaselId = 22;
            rightImage.setVisibility(View.GONE);
            mTvDiease.setTextColor(getResources().getColor(R.color.color_app_main));
            if (disease != null) {
                // A passed disease tag overrides the default 22; its target id is a string, and
                // Long.parseLong throws NumberFormatException if it is not a whole number.
                currentDiseaselId = Long.parseLong(disease.getTargetId());
                mTvDiease.setText(disease.getName());
            }

        } else {
            titleName.setText("专家团队");
            mTvDiease.setText("选择病种");
        }
        // A passed studio wins over the values set above, including the disease id, and marks all
        // three filter labels as chosen.
        if (mStudioData != null) {
            currentHospitalId = mStudioData.getHospitalId();
            currentSectionId = mStudioData.getDepartmentId();
            currentDiseaselId = mStudioData.getDiseaseId();
            setCheckText(mTvHospital, mStudioData.getHospitalName(), true);
            setCheckText(mTvDepartment, mStudioData.getDepartmentName(), true);
            setCheckText(mTvDiease, mStudioData.getDiseaseName(), true);
        } else {
            // With no studio, the hospital filter falls back to the user's own hospital id, or 0
            // when the profile has none; getHospitalData then only fetches a name for the label.
            currentHospitalId = UserInfoConfig.instance().getUserInfo().getHospitalId() != null ? UserInfoConfig.instance().getUserInfo().getHospitalId().longValue() : 0;
            getHospitalData();
        }


        // Built only after the mode is known, since PacketAdapter takes the flag; passing this
        // registers loadMore and onClicked as its callbacks.
        packetAdapter = new PacketAdapter(this, data, mIsExpertTeamServerPackge, this);
        xRecyclerView.setAdapter(packetAdapter);
    }

    /**
     * Chosen filters show in the app's main color and unchosen ones in grey #666666.
     */
    private void setCheckText(TextView textView, String s, boolean isCheck) {
        textView.setText(s);
        if (isCheck)
            textView.setTextColor(getResources().getColor(R.color.color_app_main));
        else
            textView.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Each filter row opens HosipitalActivity with a type (0 hospital, 1 department, 2 disease)
     * and the two other current ids, sending "0" for the one being picked. Request codes 101 to
     * 103 tell onActivityResult which filter came back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                mCurrentSearchText = mEtSearch.getText().toString().trim();
                KeyBoardUtils.closeKeybord(mEtSearch,getActivity());
                initData();
                break;
            case R.id.rl_hospital:
                Intent intent = new Intent(this, HosipitalActivity.class);
                intent.putExtra("hospitalId", "0");
                intent.putExtra("departmentId", currentSectionId + "");
                intent.putExtra("dieaseId", currentDiseaselId + "");
                intent.putExtra("type", 0);
                // Only the hospital picker receives the mode flag; the department and disease
                // pickers are started without it.
                intent.putExtra("isExpertTeamServerPackge", mIsExpertTeamServerPackge);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_depart:
                //科室
                Intent intent1 = new Intent(this, HosipitalActivity.class);
                intent1.putExtra("hospitalId", currentHospitalId + "");
                intent1.putExtra("departmentId", "0");
                intent1.putExtra("dieaseId", currentDiseaselId + "");
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, 102);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_diease:
                //病种
                if (mIsExpertTeamServerPackge) {
                    Intent intent2 = new Intent(this, HosipitalActivity.class);
                    intent2.putExtra("hospitalId", currentHospitalId + "");
                    intent2.putExtra("departmentId", currentSectionId + "");
                    intent2.putExtra("dieaseId", "0");
                    intent2.putExtra("type", 2);
                    startActivityForResult(intent2, 103);
                    overridePendingTransition(R.anim.activity_open, 0);
                }
                break;
            case R.id.left_icon:
                KeyBoardUtils.closeKeybord(mEtSearch,getActivity());
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the filter options for the current hospital, department and disease, and shows the
     * first returned hospital's name as a chosen label. It is skipped when the hospital id is 0,
     * which leaves the label as the layout set it. A failure only shows a toast.
     */
    @SuppressLint("CheckResult")
    private void getHospitalData() {
        if (currentHospitalId != 0) {
            HttpConnection.getInstance().Post(getActivity(),
                    NetAdapter.DATA.getAllWdStudioCondition(currentHospitalId, currentSectionId, currentDiseaselId),
                    new HttpConnection.NetWorkCall() {

                        @Override
                        public void Faill(String errorMsg, String pager) {
                            ToastUtil.showMessage(errorMsg);
                        }

                        @Override
                        public void OnResponse(BaseHttpBean baseHttpBean, String pager) {
                            ServicePacketTypeFragmentEntity model = baseHttpBean.getModel(ServicePacketTypeFragmentEntity.class);
                            if (model != null && model.getHospitalList() != null && model.getHospitalList().size() != 0) {
                                mTvHospital.setText(model.getHospitalList().get(0).name);
                                mTvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
                            }
                        }
                    });
        }
    }

    /**
     * Requests one page of studios with the given search text and target id plus the current
     * hospital and department. A non-empty page 0 replaces the list and hides the empty view, and
     * a later non-empty page appends to it. An empty page 0 clears the list and shows the empty
     * view, while an empty later page only shows a toast. Both callbacks close the
     * progress dialog.
     */
    @SuppressLint("CheckResult")
    private void getData(String s, long targetId, int page) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.DATA.getAllStudioBeanList(
                        s, page, pageSize, currentHospitalId, currentSectionId, targetId),
                new HttpConnection.NetWorkCall() {

                    @Override
                    public void Faill(String errorMsg, String pager) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(errorMsg);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String pager) {
                        ProgressDialogUtil.closeProgressDialog();
                        HomeAllServiceEntity model = baseHttpBean.getModel(HomeAllServiceEntity.class);
                        if (!model.getWdStudioList().isEmpty()) {
                            if (page == 0) {
                                emptyView.setVisibility(View.GONE);
                                data.clear();
                            }
                            data.addAll(model.getWdStudioList());
                            packetAdapter.notifyDataSetChanged();
                        } else {
                            if (page == 0) {
                                data.clear();
                                packetAdapter.notifyDataSetChanged();
                                emptyView.setVisibility(View.VISIBLE);
                            } else
                                ToastUtil.showMessage("没有更多数据了~");
                        }

                    }
                });

    }

    /**
     * Reloads from page 0 with currentDiseaselId as the target id; the hospital and department
     * filters still apply inside getData.
     */
    protected void initData() {
        pageIndex = 0;
        if (!mIsExpertTeamServerPackge)
            //家医
            getData(mCurrentSearchText, currentDiseaselId, pageIndex);
        else
            getData(mCurrentSearchText, currentDiseaselId, pageIndex);
    }

    /**
     * Toggles the expanded state of the row at pos. Expanding a row whose sub-studio list is empty
     * first fetches that doctor's studios for the row's disease, and the flag flips only once they
     * arrive. Collapsing, or expanding a row whose list is already filled, flips the flag at once.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadMore(int pos) {
        if (!data.get(pos).isLoarMore()) {
            if (MyUtil.isEmpty(data.get(pos).getStudioBeans())) {
                StudioBean item = data.get(pos);
                HttpConnection.getInstance().Post(getActivity(),
                        NetAdapter.DATA.getDoctorStudioByDisease(
                                data.get(pos).getDoctorId() + "", data.get(pos).getDiseaseId() + ""),
                        new HttpConnection.NetWorkCall() {

                            @Override
                            public void Faill(String errorMsg, String pager) {
                                ToastUtil.showMessage(errorMsg);
                            }

                            @Override
                            public void OnResponse(BaseHttpBean baseHttpBean, String pager) {
                                List<DoctorStudioBean> list = baseHttpBean.getList(DoctorStudioBean.class);
                                item.setStudioBeans(list);
                                // Flipped here and not before the request, so a failed fetch
                                // leaves the row collapsed and a later tap tries again.
                                item.setLoarMore(!item.isLoarMore());
                                packetAdapter.notifyDataSetChanged();
                            }
                        });
            } else {
                data.get(pos).setLoarMore(!data.get(pos).isLoarMore());
                packetAdapter.notifyDataSetChanged();
            }
        } else {
            data.get(pos).setLoarMore(!data.get(pos).isLoarMore());
            packetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only RESULT_OK results apply. Request 101 sets the hospital, 102 the department, and any
     * other code the disease; the picker returns the id as a string in "value" and the label in
     * "name". A label equal to the picker's all-items text turns grey. Inside this method the
     * Intent parameter data hides the list field of the same name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                currentHospitalId = Long.parseLong(data.getStringExtra("value"));
                mTvHospital.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部医院"))
                    mTvHospital.setTextColor(Color.parseColor("#666666"));
                else
                    mTvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
            } else if (requestCode == 102) {
                currentSectionId = Long.parseLong(data.getStringExtra("value"));
                mTvDepartment.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部科室"))
                    mTvDepartment.setTextColor(Color.parseColor("#666666"));
                else
                    mTvDepartment.setTextColor(getResources().getColor(R.color.color_app_main));
            } else {
                currentDiseaselId = Long.parseLong(data.getStringExtra("value"));
                mTvDiease.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部病种"))
                    mTvDiease.setTextColor(Color.parseColor("#666666"));
                else
                    mTvDiease.setTextColor(getResources().getColor(R.color.color_app_main));
            }

            // Like initData, this reload sends currentDiseaselId as the target id, so a picked
            // disease filters the list.
            pageIndex = 0;
            getData(mCurrentSearchText, currentDiseaselId, pageIndex);

        }
    }

    /**
     * Starts the purchase flow for either the top-level row (isDoctor) or its sub-studio at
     * childPos. It passes that studio's hospital, studio, doctor and disease ids along with the
     * launch doctorId and couponId. A disease id of 22 sends the expert-team flag as false, and
     * any other id sends true.
     */
    @Override
    public void onClicked(int pos, boolean isDoctor, int childPos) {
        Intent intent = new Intent(this, SelectMothUsersActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("doctorId", doctorId);
        if (isDoctor) {
            if (data.get(pos).getDiseaseId() == 22)
                intent.putExtra("isExpertTeamServerPackge", false);
            else
                intent.putExtra("isExpertTeamServerPackge", true);
            intent.putExtra("HospitalId", data.get(pos).getHospitalId());
            intent.putExtra("StudioId", data.get(pos).getStudioId());
            intent.putExtra("DoctorId", data.get(pos).getDoctorId());
            intent.putExtra("DiseaseId", data.get(pos).getDiseaseId());
        } else {
            if (data.get(pos).getStudioBeans().get(childPos).getDiseaseId() == 22)
                intent.putExtra("isExpertTeamServerPackge", false);
            else
                intent.putExtra("isExpertTeamServerPackge", true);
            intent.putExtra("HospitalId", data.get(pos).getStudioBeans().get(childPos).getHospitalId());
            intent.putExtra("StudioId", data.get(pos).getStudioBeans().get(childPos).getStudioId());
            intent.putExtra("DoctorId", data.get(pos).getStudioBeans().get(childPos).getDoctorId());
            intent.putExtra("DiseaseId", data.get(pos).getStudioBeans().get(childPos).getDiseaseId());
        }

        startActivity(intent);
    }
}

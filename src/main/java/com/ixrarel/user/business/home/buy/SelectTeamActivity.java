/*
 * Shows a paged, searchable list of doctors for the hospital held in the incoming studioBean, and
 * routes a tapped doctor on to the content screen. getData loads one page using pageIndex and
 * pageSize. Refresh, search, clear and a newly chosen hospital all reset pageIndex to 0, so the
 * adapter is cleared; load-more increments it and appends. When no hospital was preset, the
 * hospital row opens SelectHospitalActivity for a result. onActivityResult then swaps in the
 * returned studioBean and reloads.
 */
package com.ixrarel.user.business.home.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.StudioBean;
import com.norravex.glide.GlideApp;
import com.norravex.kits.utils.KeyBoardUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.norravex.widget.EllipsizingTextView;
import com.norravex.widget.NavigationBar;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.ArrayList;

@Route(path = "/user/home/select_team")
public class SelectTeamActivity extends BaseTitlebarActivity {
    @Autowired(name = "data")
    StudioBean studioBean;
    PullRefreshRecyclerView recyclerView;
    EditText mEtSearch;
    ImageView mImgClean;
    RelativeLayout mRlHospital;
    View mViewLine;
    EllipsizingTextView mTvHospital;
    /**
     * Zero-based page number sent with each request. Page 0 means the adapter is cleared before
     * the new rows are added.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private DoctorAdapter mDoctorAdapter;
    private ArrayList<StudioBean> mData = new ArrayList<>();
    private boolean mHasCopon = false;


    private void getData() {
        // Falls back to hospital id "0" when studioBean is null. The search text is trimmed and
        // sent as the keyword.
        HomeApiHelper.INSTANCE.getRecommendDoctor(studioBean == null ?"0" :studioBean.getHospitalId() +"", "22", mEtSearch.getText().toString().trim(), pageIndex, pageSize).subscribe(list -> {
            if (pageIndex == 0) {
                mDoctorAdapter.clear();
                if(list.size() == 0){
                    recyclerView.showEmptyView(0);
                }
            }
            recyclerView.getRefreshlayout().setRefreshing(false);
            if (list != null && list.size() > 0) {
                recyclerView.getSwipeRefreshHelper().onResponse(true);
                // A full page means more may follow, so the load-more footer stays active. With
                // pageSize 10, 10 rows keep it, while 7 rows or any other count show the end
                // footer after the current items.
                if (list.size() == pageSize) {
                    recyclerView.getSwipeRefreshHelper().showListLoading();
                } else if(list.size() < pageSize){
                    recyclerView.getSwipeRefreshHelper().showLoadingEnd(mDoctorAdapter.getItemCount());
                }else{
                    recyclerView.getSwipeRefreshHelper().showLoadingEnd(mDoctorAdapter.getItemCount());
                }
                recyclerView.showContent();
                // On page 0 the adapter was already cleared above, so this add replaces the list
                // instead of extending it.
                mDoctorAdapter.add(list);
            } else if (pageIndex > 0) {
                recyclerView.getSwipeRefreshHelper().onResponse(true);
                recyclerView.getSwipeRefreshHelper().showLoadingEnd(mDoctorAdapter.getItemCount());
            }

        },e -> {
            recyclerView.getRefreshlayout().setRefreshing(false);
            e.printStackTrace();
            recyclerView.showLoadError(e);
        });
    }

    @Override
    protected void initActionBar(NavigationBar navigationBar) {
        super.initActionBar(navigationBar);
        navigationBar.setRightIcon(R.mipmap.icon_scan);
        // The scan button only shows a toast.
        navigationBar.setRightButtonOnClickListener(v->{

            ToastUtil.showMessage(mContext,"扫一扫");
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code used when onViewClicked launches SelectHospitalActivity.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // Replaces the injected bean with the one the picker filled in, so later requests use
            // the chosen hospital id.
            studioBean = data.getParcelableExtra("stduioBean");
            String hospitalName = data.getStringExtra("hospitalName");
            mTvHospital.setText(hospitalName);
            // The picker's all-hospitals entry is shown in grey, while any real hospital uses the
            // app's main colour.
            if (hospitalName.equals("全部医院")) {
                mTvHospital.setTextColor(Color.parseColor("#666666"));
            }else{
                mTvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
            }
            pageIndex = 0;
            getData();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_select_team);
        recyclerView = findViewById(R.id.recycler_view);
        mEtSearch = findViewById(R.id.et_search);
        mImgClean = findViewById(R.id.studio_search_clear);
        mRlHospital = findViewById(R.id.rl_hospital);
        mViewLine = findViewById(R.id.view_line);
        mTvHospital = findViewById(R.id.tv_hospital);
        findViewById(R.id.tv_hospital).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.studio_search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        // Must run before studioBean is read below, since the field is null until injection.
        ARouter.getInstance().inject(this);
        mHasCopon = getIntent().getBooleanExtra("hasCoupon",false);
        mData.add(studioBean);
        // The adapter keeps this bean reference and the coupon flag for its click handler.
        mDoctorAdapter = new DoctorAdapter(mContext, studioBean,mHasCopon);
        recyclerView.setRecyclerViewAdapter(mDoctorAdapter);

        recyclerView.setOnRetryListener(view -> {
            getData();
        });


        // The hospital picker is only shown when no hospital was preselected
        if (studioBean != null && studioBean.getHospitalId()!=0){
            mRlHospital.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }else{
            mRlHospital.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }


        // Pull-to-refresh restarts at page 0; load-more asks for the next page and appends it.
        recyclerView.setOnRefreshListener(() -> {
            pageIndex = 0;
            getData();
        });
        recyclerView.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        });
        recyclerView.showLoading();
        getData();


        // Typing only toggles the clear icon. A new search is sent only from the keyboard's search
        // action below.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtil.isEmpty(charSequence.toString())) {
                    mImgClean.setVisibility(View.GONE);

                } else {
                    mImgClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 0;
                getData();

                KeyBoardUtils.closeKeybord(mEtSearch, this);
                // Returning true consumes the search action; other actions fall through to default
                // handling.
                return true;
            }
            return false;
        });
    }

    /**
     * One handler serves both the clear icon and the hospital label, told apart by view id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.studio_search_clear) {
            mImgClean.setVisibility(View.GONE);
            mEtSearch.setText("");
            pageIndex = 0;
            getData();
        } else if (id == R.id.tv_hospital) {
            Intent intent = new Intent(this, SelectHospitalActivity.class);
            // Setting chooseHospital and isFamily to true sends the picker down its
            // return-a-result branch instead of navigating onward.
            intent.putExtra("chooseHospital", true);
            intent.putExtra("isFamily",true);
            startActivityForResult(intent, 103);
            // No exit animation is set here, because the picker applies its close animation when
            // it finishes.
            overridePendingTransition(R.anim.activity_open, 0);
        }
    }


    /**
     * Binds DoctorEntity rows. On click it fetches the doctor data the content screen needs, then
     * routes there.
     */
    public static class DoctorAdapter extends BaseListAdapter<DoctorEntity> {
        private final boolean mHasCopon;
        private StudioBean buyServiceEntity;

        public DoctorAdapter(Context context, StudioBean buyServiceEntity,boolean hasCoupon) {
            super(context, R.layout.app2_item_search_team_member);
            this.buyServiceEntity = buyServiceEntity;
            mHasCopon = hasCoupon;
        }

        @Override
        public void convert(ViewHolder holder, int position, DoctorEntity doctorEntity) {
            // The expert badge is hidden when isExpert is 0. It uses the full expert icon only
            // when the value is exactly 1; any other non-zero value gets the lesser icon.
            holder.setText(R.id.tv_work_studio, doctorEntity.getDisplayStudioLabel())
                    .setVisible(R.id.iv_expert,doctorEntity.getIsExpert() == 0 ? false : true)
                    .setImageResource(R.id.iv_expert,doctorEntity.getIsExpert() == 1 ? R.mipmap.ic_follow_up_expert : R.mipmap.ic_follow_up_expert_less)
                    .setText(R.id.tv_name, doctorEntity.getNickName())
                    .setText(R.id.tv_title, doctorEntity.getPositionName())
                    .setText(R.id.tv_hospital_name, doctorEntity.getHospitalDto().getName() + " ")
                    .setText(R.id.tv_depart, doctorEntity.getDepartmentName() + "DTFD中心");
            CircleImageView head = holder.getView(R.id.iv_head);
            GlideApp.with(head.getContext()).load(doctorEntity.getHeadImageUrl()).into(head);
            holder.itemView.setOnClickListener(v -> {
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context, as onCreate does.
                ProgressDialogUtil.showProgressDialog((Activity) mContext);
                // Sends the hospital id, the first studio's id from getWdstudio (so at least one
                // studio is expected), the doctor id and "22", all as strings.
                HomeApiHelper.INSTANCE.getRandomDoctors(doctorEntity.getHospitalDto().getId()+"",
                        doctorEntity.getWdstudio().get(0)
                                .getId()+"",
                        doctorEntity.getId()+"",
                        "22").subscribe(doctor -> {
                            ProgressDialogUtil.closeProgressDialog();
                            // isFamilySign falls back to false when no bean was passed to the
                            // adapter.
                            ARouter.getInstance().build("/user/home/select_content")
                                    .withParcelable("data", doctor)
                                    .withBoolean("hasCoupon",mHasCopon)
                                    .withInt("preferntial",doctorEntity.getPreferential())
                                    .withBoolean("isFamilySign",buyServiceEntity == null ? false: buyServiceEntity.isChooseFamilyService)
                                    .navigation();
                },e->{
                            e.printStackTrace();
                     // On failure the dialog is closed and the user stays on this list with no
                     // message shown.
                     ProgressDialogUtil.closeProgressDialog();
                        });
            });
        }
    }

}

/*
 * Shows the detail page of one follow-up service package and lets the user start buying it.
 * onCreate binds the views and sets up the doctor, service-content, giveaway and paid-extra lists
 * with empty adapters. It then requests the package named by the "id" intent extra; the response
 * is stored in detailBean, and loadEvent copies it into the views and adapters. The buy button
 * passes that same detailBean to BuyFollowUpAty, so it is null until the request succeeds. Clicks
 * reach onViewClicked through the view binding.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseNoTopActivity;
import com.ixrarel.user.business.home.adapter.FuDetailDoctorAdapter;
import com.ixrarel.user.business.home.adapter.FuServiceContentAdapter;
import com.ixrarel.user.business.home.adapter.HfuDetailGivebuyAdapter;
import com.ixrarel.user.business.home.bean.HfuDetailBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowUpDetailAty extends BaseNoTopActivity {
    ImageView ivBack;
    ImageView ivShare;
    CircleImageView ivHead;
    ImageView ivSj;
    TextView tvName;
    TextView tvZc;
    TextView tvHospital;
    TextView tvSj;
    TextView tvPakageName;
    TextView tvPrice;
    RecyclerView rvDoctor;
    TextView tvEffective;
    RecyclerView rvServiceContent;

    Button btnBuy;
    RecyclerView rvGive;
    RecyclerView rvBuy;
    TextView tvGive;
    LinearLayout llBuy;
    LinearLayout llPzqPjq;
    View viewPzqPjq;

    /**
     * Package id from the "id" intent extra; it is 0 when the extra is absent and is sent as is in
     * the detail request.
     */
    private long id;
    /**
     * Initial data for adapterDoctor; loadEvent hands the response's list to the adapter through
     * setNewData instead of adding to this one.
     */
    List<HfuDetailBean.DoctorList> listDoctor = new ArrayList<>();
    FuDetailDoctorAdapter adapterDoctor;
    List<HfuDetailBean.ItemList> listContent = new ArrayList<>();
    FuServiceContentAdapter adapterContent;
    private HfuDetailGivebuyAdapter giveAdapter, buyAdapter;
    private HfuDetailBean detailBean;

    /**
     * Both grids are two columns wide and never scroll vertically; they start empty and get their
     * strings from loadEvent.
     */
    private void initAdapter() {
        buyAdapter = new HfuDetailGivebuyAdapter(new ArrayList<>());
        rvBuy.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvBuy.setAdapter(buyAdapter);

        giveAdapter = new HfuDetailGivebuyAdapter(new ArrayList<>());
        rvGive.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvGive.setAdapter(giveAdapter);
    }

    private void initView() {
        id = getIntent().getLongExtra("id", 0);
        ivShare.setVisibility(View.GONE);
        adapterDoctor = new FuDetailDoctorAdapter(listDoctor);
        // Horizontal row of doctors; turning off vertical scrolling leaves its horizontal
        // scrolling unchanged.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            // 禁止滚动布局
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDoctor.setLayoutManager(manager);
        rvDoctor.setAdapter(adapterDoctor);

        adapterContent = new FuServiceContentAdapter(listContent);

        // Service items are laid out in full with vertical scrolling switched off.
        rvServiceContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            // 禁止滚动布局
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvServiceContent.setAdapter(adapterContent);
    }

    private void loadData() {
        // The progress dialog is closed on both the failure path and the success path, so every
        // request leaves it closed.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalpkgGetdetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String op) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean HttpBean, String op) {
                ProgressDialogUtil.closeProgressDialog();
                // The parsed model must be stored before loadEvent runs, because loadEvent reads
                // only from detailBean.
                detailBean = HttpBean.getModel(HfuDetailBean.class);
                loadEvent();
            }
        });
    }

    /**
     * Copies detailBean into the views. Call it only after detailBean is set and after initView
     * and initAdapter have created the adapters.
     */
    private void loadEvent() {
        GlideUtilsLx.setImgeView(ivHead, detailBean.getHeadImageUrl());
        ivSj.setVisibility(detailBean.getIsExpert() == 1 ? View.VISIBLE : View.GONE);
        tvName.setText(detailBean.getNickName());
        // Title and department are joined with two spaces, so "Chief" and "Cardiology" give "Chief
        // Cardiology".
        tvZc.setText(detailBean.getDoctorTitleName() + "  " + detailBean.getDepartmentName());
        tvHospital.setText(detailBean.getHospitalName());
        tvPakageName.setText(detailBean.getName());
        tvPrice.setText(DoubleUtils.toTwoDouble(detailBean.getPrice()));
        // A level of 1 shows tvSj and any other value hides it; isExpert works the same way for
        // ivSj.
        if (detailBean.getLevel() == 1) {
            tvSj.setVisibility(View.VISIBLE);
        } else {
            tvSj.setVisibility(View.GONE);
        }
        // When the list is null, the adapter keeps its current data.
        if (detailBean.getDoctorList() != null) {
            adapterDoctor.setNewData(detailBean.getDoctorList());
        }
        tvEffective.setText("服务有效期：" + detailBean.getTotalMonth() + "月");
        if (detailBean.getItemList() != null) {
            adapterContent.setNewData(detailBean.getItemList());
            // The total months are passed to the content adapter only when an item list exists.
            adapterContent.setTotalMonth(detailBean.getTotalMonth());
        }

        // Each giveaway becomes one label, so a name "A" with a count of 3 gives "赠送A：3张".
        List<String> listGive = new ArrayList<>();
        if (detailBean.getGiveawayList() != null) {
            for (int i = 0; i < detailBean.getGiveawayList().size(); i++) {
                listGive.add("赠送" + detailBean.getGiveawayList().get(i).getName() + "：" + detailBean.getGiveawayList().get(i).getCount() + "张");
            }
            giveAdapter.setNewData(listGive);
        }

        // Each paid extra becomes "name：¥price", with the price formatted by
        // DoubleUtils.toTwoDouble.
        List<String> listBuy = new ArrayList<>();
        if (detailBean.getAppreciationList() != null) {
            for (int i = 0; i < detailBean.getAppreciationList().size(); i++) {
                listBuy.add(detailBean.getAppreciationList().get(i).getName() + "：¥" + DoubleUtils.toTwoDouble(detailBean.getAppreciationList().get(i).getPrice()));
            }
            buyAdapter.setNewData(listBuy);
        }
        // Visibility follows the built lists, so a null source list and an empty one both hide the
        // section.
        tvGive.setVisibility(listGive.size() > 0 ? View.VISIBLE : View.GONE);
        llBuy.setVisibility(listBuy.size() > 0 ? View.VISIBLE : View.GONE);

        // The shared block and its divider show when either list has entries.
        llPzqPjq.setVisibility(listBuy.size() > 0 || listGive.size() > 0 ? View.VISIBLE : View.GONE);
        viewPzqPjq.setVisibility(listBuy.size() > 0 || listGive.size() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_follow_up_detail);
        // Binding must come first because initView and initAdapter dereference the bound
        // RecyclerViews.
        ButterKnife.bind(this);
        initView();
        initAdapter();
        // Runs last so that id has been read and all adapters exist before the response handler
        // calls loadEvent.
        loadData();

    }

    /**
     * Handles the back and buy views by id; any other id falls through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy://立即购买
                Intent intent = new Intent(getActivity(), BuyFollowUpAty.class);
                intent.putExtra("bean", detailBean);
                startActivity(intent);
                break;
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}

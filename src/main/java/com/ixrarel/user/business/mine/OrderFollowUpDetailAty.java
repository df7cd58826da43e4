/*
 * Shows one follow-up service package order: lead doctor, hospital, price, included services, and
 * bought or gifted extras, with a pay bar while the order awaits payment. onCreate binds views,
 * reads the "item" order and prepares four lists. loadData then requests the detail, stores it in
 * detailBean and renders it through loadEvent. Service rows call onItemListener, which opens
 * request, history or check screens only when couldUse passes, otherwise showTips sends the user
 * to the profile screen. An ASK_REQUEST_SUC or REFRESH_HOME event reloads everything.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseNoTopActivity;
import com.ixrarel.user.business.home.CheckDataAty;
import com.ixrarel.user.business.home.adapter.FuDetailDoctorAdapter;
import com.ixrarel.user.business.home.adapter.HfuDetailGivebuyAdapter;
import com.ixrarel.user.business.home.bean.HfuDetailBean;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.adapter.OrderFollowUpDetailAdapter;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.OrderFollowUpBean;
import com.ixrarel.user.business.rongyun.RongForwordHelper;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.view.UsuallTipsDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class OrderFollowUpDetailAty extends BaseNoTopActivity {
    CircleImageView ivHead;
    TextView tvName;
    ImageView ivSj;
    TextView tvSj;
    TextView tvZc;

    ImageView ivPayState;
    ImageView ivBack;
    TextView tvPakageName;
    ImageView ivShare;
    TextView tvHospital;
    TextView tvPrice;
    LinearLayout llPay;
    RecyclerView rvServiceContent;
    RecyclerView rvBuy;
    RecyclerView rvGive;


    RecyclerView rvDoctor;
    TextView tvPriceAll;
    TextView tvEffective;
    TextView tvPay;
    TextView tvGive;
    LinearLayout llBuy;
    View viewPzqPjq;
    LinearLayout llPzqPjq;

    FuDetailDoctorAdapter adapterDoctor;

    OrderFollowUpDetailAdapter adapterContent;
    private HfuDetailGivebuyAdapter buyAdapter;
    private HfuDetailGivebuyAdapter giveAdapter;


    /**
     * Initial backing lists for the doctor and content adapters; loadEvent later hands the
     * server's lists to them through setNewData.
     */
    List<HfuDetailBean.DoctorList> listDoctor = new ArrayList<>();
    List<HfuDetailBean.ItemList> listContent = new ArrayList<>();

    /**
     * Null until the first detail response arrives; couldUse, showTips, the item callbacks and the
     * pay click all read it, so they rely on loading having finished.
     */
    HfuDetailBean detailBean;

    private void initAdapter() {
        adapterDoctor = new FuDetailDoctorAdapter(listDoctor);
        // Every list here overrides canScrollVertically to return false, so none scrolls
        // vertically on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Doctors are laid out side by side in a single horizontal row.
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rvDoctor.setLayoutManager(layoutManager);
        rvDoctor.setAdapter(adapterDoctor);


        adapterContent = new OrderFollowUpDetailAdapter(listContent);
        adapterContent.setOnItemListener(onItemListener);
        rvServiceContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvServiceContent.setAdapter(adapterContent);

        // The buy and give lists use two-column grids and start empty until loadEvent fills them.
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

    /**
     * Order handed over by the launching screen under "item"; its id keys the detail request in
     * loadData.
     */
    OrderFollowUpBean item;

    private void initView() {
        item = (OrderFollowUpBean) getIntent().getSerializableExtra("item");
        ivShare.setVisibility(View.GONE);
        // Created once here because showTips reuses this single dialog on every failed check.
        usuallTipsDialog = new UsuallTipsDialog(getActivity());
    }

    private void loadData() {
        // The progress dialog is closed on both success and failure. On failure only the code is
        // toasted and detailBean keeps its old value, so a failed refresh leaves the previous
        // content on screen.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderGetDetail(item.getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String e) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                ProgressDialogUtil.closeProgressDialog();
                // Replacing detailBean before loadEvent makes every view redraw from the newest
                // response, including reloads triggered by events.
                detailBean = baseHttpBean.getModel(HfuDetailBean.class);
                Log.w("tagtestbbb", "detail loaded");
                loadEvent();
            }

        });

    }

    private void loadEvent() {
        //医生团
        if (detailBean.getLeader() != null) {
            GlideUtilsLx.setImgeView(ivHead, detailBean.getLeader().getHeadImageUrl());
            tvName.setText(detailBean.getLeader().getNickName());
            tvZc.setText(detailBean.getLeader().getDoctorTitleName() + "  " + detailBean.getLeader().getDepartmentName());
        }
        if (detailBean.getHospital() != null) {
            tvHospital.setText(detailBean.getHospital().getName());
        }
        // 专家图标
        ivSj.setVisibility(detailBean.getIsExpert() == 1 ? View.VISIBLE : View.GONE);
        // 包的名称
        tvPakageName.setText(detailBean.getName());
        if (detailBean.getOrder() != null) {
            tvPrice.setText(DoubleUtils.toTwoDouble(detailBean.getOrder().getMoney()));
            tvPriceAll.setText(DoubleUtils.toTwoDouble(detailBean.getOrder().getMoney()));
        }
        if (detailBean.getLevel() == 1) {
            tvSj.setVisibility(View.VISIBLE);
        } else {
            tvSj.setVisibility(View.GONE);
        }

        if (detailBean.getDoctorList() != null) {
            adapterDoctor.setNewData(detailBean.getDoctorList());
            // Picks the first doctor with role type 1 who has a doctor record as the chat target
            // for toChat. If none matches, chatDoctor keeps any earlier value, and on a first load
            // it stays null.
            for (int i = 0; i < detailBean.getDoctorList().size(); i++) {
                if (detailBean.getDoctorList().get(i).getRoleType() == 1 && detailBean.getDoctorList().get(i).getDoctor() != null) {
                    chatDoctor = detailBean.getDoctorList().get(i);
                    break;
                }
            }
        }
        if (detailBean.getItemList() != null) {
            adapterContent.setNewData(detailBean.getItemList());
            // Month count and order status reach the content adapter only when the response
            // includes an order.
            if (detailBean.getOrder() != null) {
                adapterContent.setTotalMonth(detailBean.getOrder().getTotalMonth());
            }
        }
        if (detailBean.getOrder() != null) {
            // Status 1 shows both the pay bar and the pay-state icon; any other status hides them,
            // and so does a missing order in the else branch.
            llPay.setVisibility(detailBean.getOrder().getOrderStatus() == 1 ? View.VISIBLE : View.GONE);

            tvEffective.setText("服务有效期：" + detailBean.getOrder().getTotalMonth() + "月");

            adapterContent.setOrderStatus(detailBean.getOrder().getOrderStatus());
            ivPayState.setVisibility(detailBean.getOrder().getOrderStatus() == 1 ? View.VISIBLE : View.GONE);
        } else {
            ivPayState.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
        }

        List<String> listBuy = new ArrayList<>();
        List<String> listGive = new ArrayList<>();
        if (detailBean.getAppreciationList() != null) {
            // One entry can feed both lists. For example, buyCount 2 with sendCount 0 adds only
            // the buy line ending in 2, and an entry with both counts at 0 adds nothing.
            for (int i = 0; i < detailBean.getAppreciationList().size(); i++) {
                String give = "赠送" + detailBean.getAppreciationList().get(i).getName() + "：" + detailBean.getAppreciationList().get(i).getSendCount() + "张";
                String buy = detailBean.getAppreciationList().get(i).getName() + "：" + detailBean.getAppreciationList().get(i).getBuyCount() + "张";
                if (detailBean.getAppreciationList().get(i).getBuyCount() != 0) {
                    listBuy.add(buy);
                }
                if (detailBean.getAppreciationList().get(i).getSendCount() != 0) {
                    listGive.add(give);
                }
            }
            buyAdapter.setNewData(listBuy);
            giveAdapter.setNewData(listGive);

        }
        // The section and its divider hide only when both lists are empty. With no appreciation
        // list at all, both local lists stay empty and the whole section hides, while the adapters
        // keep their earlier data.
        tvGive.setVisibility(listGive.size() > 0 ? View.VISIBLE : View.GONE);
        llBuy.setVisibility(listBuy.size() > 0 ? View.VISIBLE : View.GONE);
        llPzqPjq.setVisibility(listBuy.size() <= 0 && listGive.size() <= 0 ? View.GONE : View.VISIBLE);
        viewPzqPjq.setVisibility(listBuy.size() <= 0 && listGive.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    private OrderFollowUpDetailAdapter.OnItemListener onItemListener = new OrderFollowUpDetailAdapter.OnItemListener() {
        @Override
        public void toFace(HfuDetailBean.ItemList item) {
            // Every service action except chat is gated the same way: if couldUse fails, the
            // profile prompt replaces the navigation.
            if (!couldUse()) {
                showTips();
                return;
            }
            Intent intent = new Intent(getActivity(), FaceAskRequestAty.class);
            intent.putExtra("item", item);
            intent.putExtra("detailBean", detailBean);
            startActivity(intent);

        }

        @Override
        public void toNet(HfuDetailBean.ItemList item) {
            if (!couldUse()) {
                showTips();
                return;
            }
            Intent intent = new Intent(getActivity(), NetAskRequestAty.class);
            intent.putExtra("item", item);
            intent.putExtra("detailBean", detailBean);
            startActivity(intent);
        }

        @Override
        public void toHistory(HfuDetailBean.ItemList item) {
            if (!couldUse()) {
                showTips();
                return;
            }
            Intent intent = new Intent(getActivity(), FuApplyHistoryAty.class);
            // The history screen receives only the item type and the package detail id, not the
            // beans themselves.
            intent.putExtra("itemType", item.getType());
            intent.putExtra("detailBeanId", detailBean.getId());
            startActivity(intent);

        }

        @Override
        public void toCheckAnswer(HfuDetailBean.ItemList item) {
            if (!couldUse()) {
                showTips();
                return;
            }
            Intent intent = new Intent(getActivity(), CheckDataAty.class);
            // The check screen is keyed only by the order item id.
            intent.putExtra("hospitalPackageOrderItemId", item.getId());
            startActivity(intent);

        }

        @Override
        public void toAppointCheck(HfuDetailBean.ItemList item) {
            if (!couldUse()) {
                showTips();
                return;
            }
            Intent intent = new Intent(getActivity(), AppiontCheckRequestAty.class);
            intent.putExtra("item", item);
            intent.putExtra("detailBean", detailBean);
            startActivity(intent);

        }

        @Override
        public void toChat(HfuDetailBean.ItemList item) {
            // Chat needs an order and a chosen doctor with a non-empty RyId; otherwise the tap does nothing.
            if (detailBean.getOrder() != null && chatDoctor != null && chatDoctor.getDoctor() != null && !chatDoctor.getDoctor().getRyId().equals("")) {
                ProgressDialogUtil.showProgressDialog(getActivity());
                // The server is first told which order is current for this doctor, and the chat
                // opens only after that call succeeds; a failure toasts the code and stays on this
                // screen.
                HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.setCurrentOrder(chatDoctor.getDoctor().getId() + "", detailBean.getOrder().getId() + ""), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String code, String e) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(code);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                        ProgressDialogUtil.closeProgressDialog();
                        RongForwordHelper.toWordChatAcitivty(getActivity(), chatDoctor.getDoctor().getRyId(), chatDoctor.getDoctor().getNickName(), null);
                    }
                });
            }
        }
    };

    // the package's services need a member with an ID card number on file
    public boolean couldUse() {
        // A missing member gives false, the same as a null or empty ID card.
        boolean result = false;
        if (detailBean.getMember() != null) {
            if (detailBean.getMember().getIdCard() != null && !detailBean.getMember().getIdCard().equals("")) {
                result = true;
            }
        }

        return result;
    }
    /**
     * Written by loadEvent and read by toChat.
     */
    private HfuDetailBean.DoctorList chatDoctor;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_follow_up_detail);
        ButterKnife.bind(this);

        // Order matters. initView reads the intent item and creates the dialog, and initAdapter
        // creates the adapters that loadEvent fills. Only then can loadData start the request that
        // ends in loadEvent.
        initView();
        initAdapter();
        loadData();
    }

    /**
     * Runs on the main thread because loadData shows a dialog and its callbacks update views;
     * event values other than these two are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent userInfoEvent) {
        switch (userInfoEvent) {
            case ASK_REQUEST_SUC:
            case REFRESH_HOME:
                loadData();
                break;
        }
    }

    private UsuallTipsDialog usuallTipsDialog;
    public void showTips() {
        usuallTipsDialog.show("请到个人中心完善资料", "确定", new UsuallTipsDialog.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), FamilyInfoAty.class);
                Gson gson = new Gson();
                // The member is converted to a FamilyBean by writing it to JSON and reading it
                // back, so only fields whose JSON names match carry over.
                intent.putExtra("info", gson.fromJson(gson.toJson(detailBean.getMember()), FamilyBean.class));
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });
    }

    public void onViewClicked(View view) {
        // tv_pay opens the payment screen with purchase type 5, the order id and the order amount
        // as both price and final price. It shows an error toast instead when the response had no
        // order.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                if (detailBean.getOrder() != null) {
                    Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                    intent.putExtra("purchaseType", 5);
                    intent.putExtra("orderId", detailBean.getOrder().getId());
                    intent.putExtra("price", detailBean.getOrder().getMoney());
                    intent.putExtra("pricefinal", detailBean.getOrder().getMoney());
                    intent.putExtra("title", "随访服务包");
                    startActivity(intent);
                } else {
                    ToastUtil.showMessage("订单参数异常！");
                }
                break;
        }
    }
}

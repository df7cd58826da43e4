/*
 * Shows one health-check order: it reads the list row passed in the intent under "item" and posts
 * that row's id to getPhysicalExaminationDetail. On success it stores the parsed
 * HhcOrderDetailBean in bean. loadEvent then fills the price, package, member, reservation and
 * hospital views, and stateEvent picks the status icon and whether the pay bar shows. The view
 * fields are filled by ButterKnife.bind through HhcOrderDetailAty_ViewBinding, so bind must run
 * before initView touches recycler. The pay button reads bean and forwards the order to
 * InterrPayActivity.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.HhcDetail1Adapter;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.bean.HhcOrderBean;
import com.ixrarel.user.business.mine.bean.HhcOrderDetailBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class HhcOrderDetailAty extends BaseActivity {


    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    ImageView ivService;
    TextView tvPriceS;
    TextView tvNorange1;
    TextView tvPriceE;
    TextView tvBuyCount;
    TextView tvName;
    RecyclerView recycler;
    TextView tvSupplementDescribe;
    ImageView ivPayState;
    TextView tvHzxm;
    TextView tvLxdh;
    TextView tvSfzh;
    TextView tvYysj;
    TextView tvTjyy;
    TextView tvQxsj;
    LinearLayout llQxsj;
    LinearLayout llPayState;
    TextView tvPriceAll;
    TextView tvPay;
    LinearLayout llPay;
    /**
     * Order row handed over by the list screen; only its id is used, to request the full detail.
     */
    HhcOrderBean item;
    /**
     * Parsed detail response; it is null until the request succeeds, and both the display steps
     * and the pay click read it.
     */
    HhcOrderDetailBean bean;
    private HhcDetail1Adapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_order_detail);
        // Must come before initView, which uses recycler, and before loadData, whose callbacks
        // write to the other views.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        item = (HhcOrderBean) getIntent().getSerializableExtra("item");
        titleName.setText("");

        // Starts empty; the check items arrive through setNewData once the detail response is
        // parsed.
        adapter=new HhcDetail1Adapter(new ArrayList<>());
        // Vertical scrolling is turned off, so the item list neither scrolls by itself nor takes
        // vertical drags.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);
    }

    private void loadData() {
        // Both callbacks close the dialog; on failure nothing else happens, so the views keep
        // their layout defaults.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getPhysicalExaminationDetail(item.getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String responsecode) {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean res, String url) {
                ProgressDialogUtil.closeProgressDialog();
                bean=res.getModel(HhcOrderDetailBean.class);
                // Items are replaced only when both nested DTOs exist; otherwise the list stays
                // empty, but loadEvent still runs.
                if (bean.getPhysicalExaminationOrderDto() !=null && bean.getPhysicalExaminationOrderDto().getPhysicalExaminationDto() != null){

                    adapter.setNewData(bean.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getJsonObject());
                }
                loadEvent();
            }
        });
    }

    /**
     * Copies bean into the views. Each nested part is null-checked on its own, so a missing
     * member, order DTO or hospital leaves only its own views untouched.
     */
    private void loadEvent() {
        stateEvent(bean.getOrderStatus());
        tvPriceAll.setText(DoubleUtils.toTwoDouble(bean.getMoney())+"元");
        tvPriceS.setText(""+DoubleUtils.toTwoDouble(bean.getMoney()));
        // Both the second price and its separator are hidden, leaving the single formatted money
        // in tvPriceS.
        tvPriceE.setVisibility(View.GONE);
        tvNorange1.setVisibility(View.GONE);
        if (bean.getPhysicalExaminationOrderDto()!=null&&bean.getPhysicalExaminationOrderDto().getPhysicalExaminationDto()!=null) {
            GlideUtilsLx.setImgeView(ivService, bean.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getImageUrl());
            tvBuyCount.setText("共"+bean.getPhysicalExaminationOrderDto().getTotalNum()+"项检查项");
            tvName.setText(bean.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getName());
            // Numbers each supplement line from 1, e.g. ["A","B"] becomes "1:A\n2:B\n"; an empty
            // list leaves the text empty.
            String s1 = "";
            List<String> supplement = bean.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getSupplement();
            for (int i = 0; i < supplement.size(); i++) {
                int a=i+1;
                s1 = s1 + (a) + ":" + supplement.get(i) +"\n";
            }
            tvSupplementDescribe.setText(s1);
        }

        if (bean.getMember()!=null){
            // Name and sex share one line; sex 0 selects the first label and any other value
            // selects the second.
            tvHzxm.setText(bean.getMember().getName()+"      "+ (bean.getMember().getSex() == 0 ? "女" : "男"));
            tvLxdh.setText(bean.getMember().getPhone());
            tvSfzh.setText(bean.getMember().getIdCard());
        }
        if (bean.getPhysicalExaminationOrderDto()!=null) {
            tvYysj.setText(bean.getPhysicalExaminationOrderDto().getReserveDate());
        }
        if (bean.getHospitalDto()!=null) {
            tvTjyy.setText(bean.getHospitalDto().getName());
        }


    }

    /**
     * Only statuses 1, 3 and 8 are handled: 1 shows the pay bar, while 3 and 8 hide it, and each
     * one hides llQxsj and sets its own icon. Any other value leaves the icon and visibility as
     * the layout defines them.
     */
    private void stateEvent(long state) {
        if (state==1) {
            ivPayState.setImageResource(R.mipmap.ic_order_qd_dzf);
            llQxsj.setVisibility(View.GONE);
            llPay.setVisibility(View.VISIBLE);
        }else if (state==3) {
            ivPayState.setImageResource(R.mipmap.ic_order_qd_dtj);
            llQxsj.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
        }else if (state==8) {
            ivPayState.setImageResource(R.mipmap.ic_order_qd_ytj);
            llQxsj.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.tv_pay:
                // Payment starts only when the examination DTO exists; otherwise the click does
                // nothing. Price and final price both carry the order money, purchaseType is 3,
                // and the title falls back to a fixed package label when there is no business DTO.
                if (bean.getPhysicalExaminationOrderDto()!=null&&bean.getPhysicalExaminationOrderDto().getPhysicalExaminationDto()!=null) {
                    Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                    intent.putExtra("purchaseType", 3);
                    intent.putExtra("orderId", bean.getId());
                    intent.putExtra("price", bean.getMoney());
                    intent.putExtra("pricefinal", bean.getMoney());
                    intent.putExtra("title", bean.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto()==null?"健康体检包":bean.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto().getName());
                    startActivity(intent);
                }
                break;
        }
    }
}

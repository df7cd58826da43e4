/*
 * Shows the detail of one checkup package chosen on an earlier screen. It reads that item from the
 * intent, asks the server for its detail, and fills the header, price, item list and supplement
 * text once the answer arrives. Control runs onCreate, initView, loadData, and then loadEvent from
 * the network callback, so every view that depends on beanDetail is filled only after a successful
 * response. The buy button either leads to identity certification or opens HhcAppointAty with the
 * loaded detail.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.HhcDetail1Adapter;
import com.ixrarel.user.business.home.bean.HhcAnd100Bean;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class HhcDetailAty extends BaseActivity {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.tv_price_s)
    TextView tvPriceS;
    @BindView(R.id.tv_norange1)
    TextView tvNorange1;
    @BindView(R.id.tv_price_e)
    TextView tvPriceE;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_supplement_describe)
    TextView tvSupplementDescribe;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    /**
     * Detail returned by the server. It is null until the request succeeds, and is then read by
     * loadEvent and by the buy button.
     */
    HhcDetailBean beanDetail;
    private HhcDetail1Adapter adapter;
    /**
     * Item passed in under the intent extra "bean". Its getBeanhhc().getId() identifies the
     * package to load.
     */
    HhcAnd100Bean bean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.aty_hhc_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        bean = (HhcAnd100Bean) getIntent().getSerializableExtra("bean");
        titleName.setText("");
        // Starts with an empty list so the recycler has an adapter before data arrives. setNewData
        // replaces the list later.
        adapter = new HhcDetail1Adapter(new ArrayList<>());
        // Vertical scrolling of the list itself is turned off, so the list never scrolls its own
        // rows.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.physicalGetPhysicalDetail(bean.getBeanhhc().getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Code, String ResultMessage) {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String MgsResult) {
                ProgressDialogUtil.closeProgressDialog();
                // Here bean is the response parameter, which hides the field of the same name. The
                // model parsed from it must be stored in beanDetail before loadEvent reads it.
                beanDetail = bean.getModel(HhcDetailBean.class);
                adapter.setNewData(beanDetail.getJsonObject());
                //设置尽量的显示与绑定
                loadEvent();
            }
        });
    }

    private void loadEvent() {
        tvBuyCount.setText("共" + beanDetail.getTotalNum() + "项检查项");
        GlideUtilsLx.setImgeView(ivService,beanDetail.getImageUrl());
        //判断价格
        if (beanDetail.getManTotalPrice() == beanDetail.getWomanTotalPrice()) {
            tvPriceS.setText(DoubleUtils.toTwoDouble(beanDetail.getManTotalPrice()));
            tvPriceE.setVisibility(View.GONE);
            tvNorange1.setVisibility(View.GONE);
        } else {
            double price1 = 0;
            if (beanDetail.getManTotalPrice() > beanDetail.getWomanTotalPrice())
                price1 = beanDetail.getManTotalPrice();
            else
                price1 = beanDetail.getWomanTotalPrice();
            double price2 = 0;
            if (beanDetail.getManTotalPrice() > beanDetail.getWomanTotalPrice())
                price2 = beanDetail.getWomanTotalPrice();
            else
                price2 = beanDetail.getManTotalPrice();
            if (price2 == 0) {
                tvPriceE.setVisibility(View.GONE);
                tvNorange1.setVisibility(View.GONE);
                tvPriceS.setText(DoubleUtils.toTwoDouble(price1));
            } else {
                tvPriceE.setVisibility(View.VISIBLE);
                tvNorange1.setVisibility(View.VISIBLE);
                tvPriceS.setText(DoubleUtils.toTwoDouble(price2));
                tvPriceE.setText(DoubleUtils.toTwoDouble(price1));
            }
        }
        tvName.setText(beanDetail.getName());
        // Builds a numbered text with one line per entry: [a, b] gives "1:a\n2:b\n". An empty list
        // leaves the text empty.
        String descrbe = "";
        List<String> list = beanDetail.getSupplement();
        for (int i = 0; i < list.size(); i++) {
            descrbe += (i + 1) + ":" + list.get(i) + "\n";
        }
        tvSupplementDescribe.setText(descrbe);
    }

    @OnClick({R.id.leftIcon, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.btn_buy:
                // A null or empty id card counts as uncertified. In that case the dialog's confirm
                // button opens the "/user/certify" route, and the appointment screen is not
                // opened.
                if (UserInfoConfig.instance().getUserInfo().getIdCard() == null || UserInfoConfig.instance().getUserInfo().getIdCard().equals("")) {
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", v -> ARouter.getInstance().build("/user/certify").navigation());
                }else if (beanDetail != null) {
                     Intent intent = new Intent(getActivity(), HhcAppointAty.class);
                    intent.putExtra("bean", beanDetail);
                    startActivity(intent);
                }
                //判断实名认证
                break;
        }
    }
}

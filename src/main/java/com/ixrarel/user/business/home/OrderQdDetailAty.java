/*
 * Shows the details of one order. It reads an OrderQdBean from the launching intent, posts its
 * order id through quickConsultationOrderDetail, and on response stores the returned
 * OrderQdDetailBean in bean. loadEvent then fills the service, patient, doctor and price views
 * from bean, and stateEvent shows or hides the tips, cancel-time and pay sections by order status.
 * Taps on the back icon and the pay button reach onViewClicked through
 * OrderQdDetailAty_ViewBinding. Paying opens InterrPayActivity with the order id and the summed
 * price, so it depends on the detail response having arrived first.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.OrderQdBean;
import com.ixrarel.user.bean.OrderQdDetailBean;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.DateUtil;

public class OrderQdDetailAty extends BaseActivity {
    /**
     * Order passed in under the "item" extra; only its order id is used, to request the full
     * detail.
     */
    OrderQdBean itemBean;
    /**
     * Every view field below is assigned by OrderQdDetailAty_ViewBinding when ButterKnife.bind
     * runs in onCreate, and set back to null by its unbind.
     */
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    TextView tvPriceS;
    TextView tvPriceE;
    TextView tvNorange1;
    TextView tvBuyCount;
    LinearLayout llPayState;
    TextView tvServiceContent;
    TextView tvServiceProcess;
    CircleImageView ivHead;
    TextView tvTitle;
    TextView tvSj;
    ImageView ivImg;
    TextView tvHospital;
    TextView tvKs;
    TextView tvJs;
    TextView tvPrice;
    TextView tvTodo;
    TextView tvPriceAll;
    TextView tvPay;
    TextView titleName;
    TextView tvServiceName;
    TextView tvName;
    ImageView ivPayState;
    LinearLayout llPay;

    /**
     * Detail returned by the server, null until OnResponse runs; loadEvent, stateEvent and
     * onViewClicked all read it.
     */
    OrderQdDetailBean bean;
    TextView tvLxdh;
    TextView tvYysj;
    TextView tvSfzh;
    TextView tvHzxm;
    LinearLayout llTips;
    TextView tvTjyy;
    TextView tvQxsj;
    LinearLayout llQxsj;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_qd_detail);
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view and fails on any id it cannot find.
        ButterKnife.bind(this);

        // initView has to run before loadData, which reads the order id from itemBean.
        initView();
        loadData();
    }

    private void initView(){
       itemBean= (OrderQdBean) getIntent().getSerializableExtra("item");
    }

    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The request is asynchronous, so bean stays null and the views keep their layout content
        // until a callback arrives.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.quickConsultationOrderDetail(itemBean.getOrderId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String response, String errorMessage) {
                // On failure only the progress dialog is closed; bean is left unset and no view is
                // changed.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean basebean, String response) {
                ProgressDialogUtil.closeProgressDialog();

                // bean is assigned before loadEvent and stateEvent run, since both read it.
                bean=basebean.getModel(OrderQdDetailBean.class);
                loadEvent();
                stateEvent(bean.getOrderStatus());

            }
        });
    }

    private void loadEvent() {

        titleName.setText(bean.getName());
        if(bean.getQuickConsultationDto()!=null){
            tvBuyCount.setText(bean.getQuickConsultationDto().getBuyNum()+"人已购买");
        }
        tvServiceName.setText(bean.getName());
        if(bean.getQuickConsultationDto()!=null){
            tvServiceContent.setText(bean.getQuickConsultationDto().getContent());
            //服务流程
            tvServiceProcess.setText(bean.getQuickConsultationDto().getIntroduce());
            // Price range example: "100-200" splits into two parts, so tvPriceS shows 100 and
            // tvPriceE shows 200. A value with two dashes splits into three parts and leaves both
            // views unchanged. A range with no dash hides the end price and tvNorange1 and shows
            // the bean's own price instead. A null or empty range changes none of these views.
            if(bean.getQuickConsultationDto().getPriceRange()!=null&&!bean.getQuickConsultationDto().getPriceRange().equals("")){
                if(bean.getQuickConsultationDto().getPriceRange().contains("-")){
                    String []prices=bean.getQuickConsultationDto().getPriceRange().split("-");
                    if(prices.length==2){
                        tvPriceS.setText(prices[0]);
                        tvPriceE.setText(prices[1]);
                    }
                }else{
                    tvPriceE.setVisibility(View.GONE);
                    tvNorange1.setVisibility(View.GONE);
                    tvPriceS.setText(bean.getPrice()+"");
                }
            }
        }
        if(bean.getMember()!=null){
            tvHzxm.setText(bean.getMember().getName());
            tvLxdh.setText(bean.getMember().getPhone());
            tvSfzh.setText(bean.getMember().getIdCard());
        }

        // After two spaces, appends the morning label when reserve time is 1 and the afternoon
        // label for any other value.
        tvYysj.setText(bean.getReserveDate()+"  "+(bean.getReserveTime()==1?"上午":"下午"));

        if(bean.getServiceDoctor()!=null){
            tvTjyy.setText(bean.getServiceDoctor().getHospitalName());
        }

        // The inner parentheses make the register price and the service price add as numbers
        // before 元 is appended. A missing service contributes 0, so a register price of 10 with a
        // service price of 50 shows the sum 60 followed by 元.
        tvPriceAll.setText((bean.getRegisterPrice()+(bean.getQuickConsultationDto()==null?0:bean.getQuickConsultationDto().getPrice()))+"元");
        tvPrice.setText("挂号费  ¥"+bean.getRegisterPrice());


        if(bean.getQuickConsultationDto()!=null){
            GlideUtilsLx.setImgeView(ivImg,bean.getQuickConsultationDto().getImageUrl());
        }

        // With a service doctor, tvSj is hidden and the doctor card is filled; without one, both
        // keep their layout content.
        if(bean.getServiceDoctor()!=null){
            GlideUtilsLx.setImgeView(ivHead,bean.getServiceDoctor().getHeadImageUrl());
            tvSj.setVisibility(View.GONE);
            tvName.setText(bean.getServiceDoctor().getName());
            tvTitle.setText(bean.getServiceDoctor().getTitleName());
            tvHospital.setText(bean.getServiceDoctor().getHospitalName());
            tvKs.setText(bean.getServiceDoctor().getDeptName());
            tvJs.setText("擅长领域:"+bean.getServiceDoctor().getRemark());
        }
    }

    /**
     * Each known status sets the same four views: llTips, ivPayState, llQxsj and llPay. Only
     * status 1 shows llTips and llPay. A status other than 1, 3, 7 or 8 leaves all four as the
     * layout defines them.
     */
    private void stateEvent(long orderStatus) {
            if(orderStatus==1){//待付款
                llTips.setVisibility(View.VISIBLE);
                ivPayState.setImageResource(R.mipmap.ic_order_qd_dzf);
                llQxsj.setVisibility(View.GONE);
                llPay.setVisibility(View.VISIBLE);
            }else if(orderStatus==3){
                llTips.setVisibility(View.GONE);
                ivPayState.setImageResource(R.mipmap.ic_order_qd_dqr);
                llQxsj.setVisibility(View.GONE);
                llPay.setVisibility(View.GONE);
            }else if(orderStatus==7){
                llTips.setVisibility(View.GONE);
                ivPayState.setImageResource(R.mipmap.ic_order_qd_yqx);
                // Status 7 is the only case that shows the llQxsj row, filled with the order
                // info's last update time in the pattern year.month.day hour:minute.
                llQxsj.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.GONE);
                tvQxsj.setText(DateUtil.dateLong2Str(bean.getOrderInfoDto().getLastUpdateTime(),"yyyy.MM.dd HH:mm"));
            }else if(orderStatus==8){
                llTips.setVisibility(View.GONE);
                ivPayState.setImageResource(R.mipmap.ic_order_qd_yyy);
                llQxsj.setVisibility(View.GONE);
                llPay.setVisibility(View.GONE);
            }
    }

    /**
     * Called by the debounced click listeners that OrderQdDetailAty_ViewBinding attaches to
     * left_icon and tv_pay.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.tv_pay:
                // price and pricefinal both get the same sum that tvPriceAll shows, and
                // purchaseType is fixed at 1. This branch reads bean, which is set only after the
                // detail response.
                Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                intent.putExtra("purchaseType", 1);
                intent.putExtra("orderId", bean.getOrderId());
                intent.putExtra("price", bean.getRegisterPrice()+(bean.getQuickConsultationDto()==null?0:bean.getQuickConsultationDto().getPrice()));
                intent.putExtra("pricefinal", bean.getRegisterPrice()+(bean.getQuickConsultationDto()==null?0:bean.getQuickConsultationDto().getPrice()));
                intent.putExtra("title", "门诊快诊");
                startActivity(intent);
                break;
        }
    }
}

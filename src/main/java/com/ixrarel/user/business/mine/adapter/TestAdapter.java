/*
 * Binds TestBean prescription rows into the i_drugs layout. Each row shows the patient's avatar,
 * name, sex and age, the prescribing doctor, a prescription-kind label, and a status label with an
 * optional pay or confirm-receipt button. A red dot appears whenever the local Order table holds a
 * record for the bean's id. A row click does one of two things. Rows that still need review at the
 * pharmacy hand their id to the getReceivingParty listener. All other rows first delete the local
 * Order records for that id and post SLECT_PRESCRIPTION on the event bus. They then open
 * WebsActivity on the H5 recipeNew page.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.net.RetrofitManager;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.WebsActivity;
import com.ixrarel.user.business.mine.bean.TestBean;
import com.ixrarel.user.db.Order;
import com.ixrarel.user.db.OrderDaoUtils;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    /**
     * Local order store, used for red-dot lookups during binding and for deleting records on
     * click.
     */
    private OrderDaoUtils utils;
    /**
     * Used for color lookups, the order store and for starting WebsActivity.
     */
    private Context context;

    public TestAdapter(List<TestBean> data, Context context) {
        super(R.layout.i_drugs, data);
        this.context = context;
        utils= new OrderDaoUtils(context);
    }
    private CallGetPres callGetPres;
    public interface CallGetPres{
        void getPres(int position,TestBean bean);
    }
    public void setCallGetPres(CallGetPres callGetPres){
        this.callGetPres=callGetPres;
    }


    /**
     * Called without a null check from the row click on the pending-review branches, so it must be
     * set before those rows can be tapped.
     */
    public getReceivingParty party;

    public void setParty(getReceivingParty party) {
        this.party = party;
    }

    public interface getReceivingParty{
        void receivingParty(long id);

    }
    private PayCall payCall;

    public void setPayCall(PayCall payCall) {
        this.payCall = payCall;
    }

    public interface PayCall{
        void pay(double price,long doctorId,int id,int memberId);
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder holder, TestBean bean) {
        CircleImageView userImage = holder.getView(R.id.userImage);

        // memberDto is read directly here and below, so each bean needs a non-null memberDto.
        String headImageUrl=bean.memberDto.headImageUrl;
                ImageView redPoint = holder.getView(R.id.redPoint);

        TextView orderStatus = holder.getView(R.id.orderStatus);

        TextView presStatus = holder.getView(R.id.presStatus);
        // When requestId is positive and the status is 0, or 5 with no pharmacist, the row shows
        // the go-to-pharmacy prompt and hides the status label. Otherwise it shows
        // "pharmacy-clinic prescription" for orderId 0 or "follow-up prescription" for other ids,
        // and shows the status label.
        if (bean.requestId > 0) {
            if (bean.status == 0) {
                presStatus.setText("请到药房审方取药");
                orderStatus.setVisibility(View.GONE);

            } else  if (bean.status == 5 && bean.pharmacistId == 0) {
                presStatus.setText("请到药房审方取药");
                orderStatus.setVisibility(View.GONE);

            }else {
                if(bean.orderId==0){
                    presStatus.setText("药诊店处方");

                }else {
                    presStatus.setText("复诊处方");
                }
                orderStatus.setVisibility(View.VISIBLE);

            }
        }else {
            if(bean.orderId==0){
                presStatus.setText("药诊店处方");

            }else {
                presStatus.setText("复诊处方");
            }
            orderStatus.setVisibility(View.VISIBLE);

        }


        if(bean.memberDto!=null){
            if(headImageUrl!=null) {
                GlideUtils.shoImage(userImage.getContext(), userImage, bean.memberDto.headImageUrl);
            }else {
                userImage.setImageResource(R.mipmap.mo_header_image);
            }
        }else {
            userImage.setImageResource(R.mipmap.mo_header_image);
        }

        holder.setText(R.id.name,bean.memberDto.name);
        // A sex of 1 shows male; every other value, including 0, shows female.
        if(bean.memberDto.sex == 1)
            holder.setText(R.id.sex,"男");
        else
            holder.setText(R.id.sex,"女");

        String age=bean.memberDto.age;
        if(age!=null){

            // A value containing a dash is treated as a birth date and converted to an age by
            // MyUtil; any other value is shown as it stands, and null shows "not set".
            if(age.contains("-")){
                holder.setText(R.id.age,"年龄:"+ MyUtil.getAgeFromBirthTime(bean.memberDto.age));
            }else {
                holder.setText(R.id.age,"年龄:"+bean.memberDto.age);
            }
        }else {
            holder.setText(R.id.age,"年龄:"+"未设置");

        }


        holder.setText(R.id.doctorName,"处方医生:"+bean.doctorDto.nickName);
        ConstraintLayout payLayout = holder.getView(R.id.payLayout);
        // One database lookup runs per bind; a stored Order for bean.id turns the red dot on.
        Order order = utils.selectOrder(bean.id);
        if(order != null){
            redPoint.setVisibility(View.VISIBLE);
        }else {
            redPoint.setVisibility(View.GONE);

        }


        holder.itemView.setOnClickListener(v -> {
            Log.e("itemView","itemView  "+bean.requestId+"  "+bean.status+"  "+bean.pharmacistId);
            // This branching mirrors the label choice above, so rows showing the pharmacy prompt
            // are exactly the ones routed to receivingParty.
            if (bean.requestId > 0) {
                if (bean.status == 0) {

                    // The int id is converted to long through its decimal string.
                    party.receivingParty(Long.parseLong(bean.id+""));


                }else if (bean.status == 5 && bean.pharmacistId == 0) {
                    party.receivingParty(Long.parseLong(bean.id+""));

                }else {
                    Intent intent = new Intent(context, WebsActivity.class);
                    // Deleting every stored Order for this id clears the red dot on the next bind.
                    // The event is posted only when at least one record was removed.
                    List<Order> orders = utils.queryOrderByQueryBuilder(bean.id);
                    if(orders != null && orders.size() != 0){
                        for(Order order1 : orders){
                            utils.deleteOrder(order1);
                        }
                        EventBusUtils.post(UserInfoEvent.SLECT_PRESCRIPTION);

                    }
                    // The page URL carries the session token, the user id as both loginId and
                    // userId, and the prescription, member, doctor and order ids. When orderId is
                    // 0, url1 is sent instead, with requestId=0 in place of orderId.
                    String url = RetrofitManager.getH5Url() + "/#/recipeNew?token="
                            + UserInfoConfig.instance().getToken() + "&loginId=" + UserInfoConfig.instance().getId() + "&id=" + bean.id + "&userId=" + UserInfoConfig.instance().getId() +
                            "&memberId=" + bean.memberDto.id + "&doctorId=" + bean.doctorDto.id + "&orderId=" + bean.orderId + "&userType=user&sysType=android";

                    if(bean.orderId==0){
                        String url1 = RetrofitManager.getH5Url() + "/#/recipeNew?token="
                                + UserInfoConfig.instance().getToken() + "&loginId=" + UserInfoConfig.instance().getId() + "&id=" + bean.id + "&userId=" + UserInfoConfig.instance().getId() +
                                "&memberId=" + bean.memberDto.id + "&doctorId=" + bean.doctorDto.id + "&requestId=0&userType=user&sysType=android";
                        intent.putExtra("status",0);
                        intent.putExtra("id",bean.id);

                        intent.putExtra("url", url1);
                    }else {
                        intent.putExtra("status",0);
                        intent.putExtra("url", url);
                        intent.putExtra("id",bean.id);
                    }
                    context.startActivity(intent);
                }
            }else {
                // Rows without a positive requestId always take the same path as the web-page
                // branch above.
                Intent intent = new Intent(context, WebsActivity.class);
                List<Order> orders = utils.queryOrderByQueryBuilder(bean.id);
                if(orders != null && orders.size() != 0){
                    for(Order order1 : orders){
                        utils.deleteOrder(order1);
                    }
                    EventBusUtils.post(UserInfoEvent.SLECT_PRESCRIPTION);

                }
                String url = RetrofitManager.getH5Url() + "/#/recipeNew?token="
                        + UserInfoConfig.instance().getToken() + "&loginId=" + UserInfoConfig.instance().getId() + "&id=" + bean.id + "&userId=" + UserInfoConfig.instance().getId() +
                        "&memberId=" + bean.memberDto.id + "&doctorId=" + bean.doctorDto.id + "&orderId=" + bean.orderId + "&userType=user&sysType=android";

                if(bean.orderId==0){
                    String url1 = RetrofitManager.getH5Url() + "/#/recipeNew?token="
                            + UserInfoConfig.instance().getToken() + "&loginId=" + UserInfoConfig.instance().getId() + "&id=" + bean.id + "&userId=" + UserInfoConfig.instance().getId() +
                            "&memberId=" + bean.memberDto.id + "&doctorId=" + bean.doctorDto.id + "&requestId=0&userType=user&sysType=android";
                    intent.putExtra("status",0);
                    intent.putExtra("id",bean.id);

                    intent.putExtra("url", url1);
                }else {
                    intent.putExtra("status",0);
                    intent.putExtra("url", url);
                    intent.putExtra("id",bean.id);
                }
                context.startActivity(intent);
            }

        });


                // Status -1 is rejected, 0 pending review, 1 pending pricing, 2 awaiting payment,
                // 3 awaiting delivery and 4 awaiting receipt; any other value shows completed.
                // Each branch resets payLayout's visibility because rows are recycled.
                if (bean.status == -1) {
                    orderStatus.setText("已驳回");
                    payLayout.setVisibility(View.GONE);
                    holder.setTextColor(R.id.orderStatus, context.getResources().getColor(R.color.color_app_main));


                }else if (bean.status == 0) {
                    orderStatus.setText("待审核");
                    payLayout.setVisibility(View.GONE);
                    holder.setTextColor(R.id.orderStatus, context.getResources().getColor(R.color.color_app_main));


                }else if (bean.status == 1) {
                    orderStatus.setText("待划价");
                    payLayout.setVisibility(View.GONE);
                    holder.setTextColor(R.id.orderStatus, context.getResources().getColor(R.color.color_app_main));

                } else if (bean.status == 2) {
                    // Payment is bound to the whole payLayout, and payPrice's own listener is
                    // cleared so that a confirm-receipt listener left from a recycled status-4 row
                    // cannot fire. For example, a price of 12.5 shows "支付:￥ 12.5 元".
                    payLayout.setVisibility(View.VISIBLE);
                    payLayout.setOnClickListener(v->{
                        if (payCall!=null){
                            payCall.pay(bean.price, bean.doctorId, bean.id, bean.memberId);
                        }
                    });

                    TextView payPrice = holder.getView(R.id.payPrice);
                    payPrice.setOnClickListener(null);
                    payPrice.setClickable(false);
                    holder.setText(R.id.payPrice, "支付:￥ " + bean.price + " 元");
                    orderStatus.setText("待付款");
                    holder.setTextColor(R.id.orderStatus, context.getResources().getColor(R.color.color_app_main));


                }else if (bean.status == 3) {
                    orderStatus.setText("待配送");
                    payLayout.setVisibility(View.GONE);
                    holder.setTextColor(R.id.orderStatus, context.getResources().getColor(R.color.color_app_main));


                } else if (bean.status == 4) {
                    orderStatus.setText("待收货");

                    TextView payPrice = holder.getView(R.id.payPrice);
                    payPrice.setText("确认收货");

                    holder.setTextColor(R.id.orderStatus, context.getResources().getColor(R.color.color_app_main));
                    payLayout.setVisibility(View.VISIBLE);
                    // The reverse of status 2: payLayout's pay listener is cleared, and only the
                    // payPrice text triggers confirmation.
                    payLayout.setOnClickListener(null);
                    payLayout.setClickable(false);
                    payPrice.setOnClickListener(v->{
                        if(callGetPres!=null){
                            // The position is read when tapped rather than at bind time, so it
                            // matches the row's current place in the list.
                            callGetPres.getPres(holder.getLayoutPosition(),bean);
                        }

                    });


                }else {
                    orderStatus.setText("已完成");
                    payLayout.setVisibility(View.GONE);
                    holder.setTextColor(R.id.orderStatus, context.getResources().getColor(R.color.color_app_main));


    }



}



}

/*
 * Binds prescription records from follow-up consultations into list rows showing the patient,
 * doctor, diagnosis, drugs and a coloured review or payment status. Only in the user app, and only
 * for rows whose owner is the current user, can the row open the prescription web page (request
 * code 20). In that case a pay button may also route to the payment screen (request code 10). The
 * static openPrescriptionWeb is public, so other screens can open the same page.
 */
package com.norravex.business.health.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.business.WebActivity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.FurtherConsultationBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.BaseApp;
import com.norravex.net.RetrofitManager;

public class FurtherConsultationAdapter extends BaseListAdapter<FurtherConsultationBean> {

    public FurtherConsultationAdapter(Context context) {
        super(context, R.layout.list_item_further_consultation);
    }

    @Override
    public void convert(ViewHolder holder, int position, FurtherConsultationBean item) {
        GlideUtilsLx.setUserHeadImage((ImageView) holder.getView(R.id.image), item.getMemberDto().getHeadImageUrl());
        holder.setText(R.id.name, item.getMemberDto().getName());
        // Only the first row shows the top spacer view.
        holder.setVisible(R.id.view_top, position == 0 ? true : false);
        // A sex value of 0 shows "女"; any other value shows "男".
        holder.setText(R.id.tv_sex_age, (item.getMemberDto().getSex() == 0 ? "女" : "男") + "   " + item.getMemberDto().getAgeInteger());
        holder.setText(R.id.tv_doctor, "医生：" + item.getDoctorDto().getNickName());
        holder.setText(R.id.diagnosis, "诊断：" + item.getDesp());
        // The drug list uses "{{}}" between entries, so "A{{}}B" is shown as "A,B".
        holder.setText(R.id.tv_drugs, "药品：" + item.prescription.replaceAll("\\{\\{\\}\\}", ","));
        TextView state = (TextView) holder.getView(R.id.state);
        // The user id is turned into a string so it can be compared with the injector's string id.
        if (BaseApp.isUserApp() && (item.getUserDto().getId() + "").equals(HealthDataInjector.getInstance().getCurrentUserId())) {
            holder.itemView.setOnClickListener(v -> openPrescriptionWeb((Activity) mContext, item, 20));
            // Paying is offered only in the approved state, which is displayed as awaiting payment.
            holder.setVisible(R.id.tv_pay_now, item.state == FurtherConsultationBean.CHECKED_YES);
            holder.setOnClickListener(R.id.tv_pay_now, (v) ->
                    ARouter.getInstance().build("/user/prescription/pay")
                            .withString("order_id", item.getOrderId() + "")
                            .withString("money", item.getPrice())
                            .withParcelable("item", item)
                            .withString("drugRecordId", item.getId())
                            .navigation((Activity) mContext, 10));
        } else {
            holder.setVisible(R.id.tv_pay_now,false);
        }
        // Each known state gets its own label and colour. A state outside these five constants
        // leaves the label as it was.
        switch (item.state) {
            case FurtherConsultationBean.CHECKED_NO:
                holder.setText(R.id.state, "被驳回");
                state.setTextColor(getColor(R.color.address_edit_padding_hint_font));
                break;
            case FurtherConsultationBean.WAIT_CHECK:
                holder.setText(R.id.state, "待审核");
                state.setTextColor(getColor(R.color.address_edit_padding_hint_font));
                break;
            case FurtherConsultationBean.CHECKED_YES:
                holder.setText(R.id.state, "待支付");
                state.setTextColor(getColor(R.color.color_FB6767));
                break;
            case FurtherConsultationBean.WAIT_POST:
                holder.setText(R.id.state, "已支付，待配送");
                state.setTextColor(getColor(R.color.app2_main));
                break;
            case FurtherConsultationBean.POSTED:
                holder.setText(R.id.state, "已支付，已配送");
                state.setTextColor(getColor(R.color.address_edit_padding_hint_font));
                break;
        }
    }

    /**
     * Builds the H5 prescription URL from the configured base. For example, orderId 12, memberId 3
     * and drugRecordId 7 give
     * "...fl_up_record/#/recipe?sys_type=android&userType=user&orderId=12&memberId=3&drugRecordId=7".
     * The same bean is also copied into a FollowUpBean extra, so the web screen gets the order,
     * user, member and doctor.
     */
    public static void openPrescriptionWeb(Activity activity, FurtherConsultationBean bean, int requestCode) {
        String url = RetrofitManager.getH5Url() + "fl_up_record/#/recipe?" +
                "sys_type=" + "android" + "&userType=user&" +
                "orderId=" + bean.getOrderId()
                + "&memberId=" + bean.getMemberDto().getId()
                + "&drugRecordId=" + bean.getId();
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", "复诊电子处方");
        intent.putExtra("url", url);
        FollowUpBean item = new FollowUpBean();
        item.setId(bean.getOrderId());
        item.setUserDto(bean.getUserDto());
        item.setMember(bean.getMemberDto());
        item.setDoctorDto(bean.getDoctorDto());
        intent.putExtra("followUp", item);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Resolves colours through the application's resources, not the adapter's context.
     */
    @ColorInt
    private int getColor(@ColorRes int resId) {
        return BaseApp.getApp().getResources().getColor(resId);
    }
}

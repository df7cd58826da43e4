/*
 * Binds each row of an order's detail list. A row holds an appointment button showing booked
 * versus allowed face consultations, the package content text and a link to the appointment
 * history. The order id set through setOrderId is shared by all rows and travels in the intents to
 * the doctor screen and the history screen, so it is expected to be set before rows are tapped.
 * The appointment button is dimmed and stops responding once the booked count reaches the allowed
 * count.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.Hhc100AppointHistoryAty;
import com.ixrarel.user.business.mine.HhcDoctorAty;
import com.ixrarel.user.business.mine.bean.Hhc100OrderBean;

import java.util.List;

public class Hhc100OrderDetailAdapter extends BaseQuickAdapter<Hhc100OrderBean, BaseViewHolder> {

    /**
     * Shared by every row. It stays 0 until setOrderId is called.
     */
    private long orderId;

    public Hhc100OrderDetailAdapter(List<Hhc100OrderBean> datas) {
        super(R.layout.item_hhc_100_order_detail, datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Hhc100OrderBean item) {
        TextView tv_appoint = helper.getView(R.id.tv_appoint);
        TextView tvAppointHistory = helper.getView(R.id.tv_appoint_history);


        // Status 3 shows the appointment button and status 8 hides it. Any other status leaves its
        // visibility as it was.
        if (item.getOrderStatus() == 3){
            tv_appoint.setVisibility(View.VISIBLE);
        }else if (item.getOrderStatus() == 8){
            tv_appoint.setVisibility(View.GONE);
        }

        if (item.getPhysicalExaminationBusinessHospitalDto() != null
                && item.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto() != null){


            // Quota check: with an allowed count of 2, a booked count of 2 or more disables and
            // dims the button, while a booked count of 1 keeps it active.
            if (item.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getFaceConsultationCount() <= item.getReserveFaceCount()){
                // This branch sets no new listener, so turning clickable off stops any listener
                // left from an earlier bind from firing.
                tv_appoint.setClickable(false);
                tv_appoint.setAlpha(0.2f);
            }else {
                tv_appoint.setAlpha(1.0f);
                tv_appoint.setClickable(true);

                // setOnClickListener also makes the view clickable, which matches the explicit
                // setClickable(true) above.
                tv_appoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 预约
                        Intent intent = new Intent(tv_appoint.getContext(),HhcDoctorAty.class);
                        // The whole order bean goes in as an extra, so putExtra only accepts it
                        // because Hhc100OrderBean is Parcelable or Serializable.
                        intent.putExtra("bean",item);
                        intent.putExtra("orderId",orderId);
                        tv_appoint.getContext().startActivity(intent);
                    }
                });
            }

            // The label shows booked over allowed; for example, 1 booked out of 3 gives （1/3）.
            tv_appoint.setText("面诊预约（" + item.getReserveFaceCount() + "/" + item.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getFaceConsultationCount() + "）");
        }

        // Content is set only when business data exists. Otherwise the view keeps its earlier
        // text.
        if (item.getPhysicalExaminationBusinessHospitalDto() != null
                && item.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto() != null){
            helper.setText(R.id.tv_content,item.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getContent());
        }
        // The history link passes only the shared order id and not the row's item, so every row
        // opens the same history.
        tvAppointHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(tv_appoint.getContext(),Hhc100AppointHistoryAty.class);
                intent.putExtra("orderId",orderId);
                tv_appoint.getContext().startActivity(intent);
            }
        });
    }
}

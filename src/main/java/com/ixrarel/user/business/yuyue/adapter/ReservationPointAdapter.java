/*
 * Renders each disease point as a collapsible row. The title always shows, while the knowledge
 * text and the arrow follow the bean's open flag. Tapping the header flips that flag on the bean
 * itself, so the open state survives recycling and rebinding.
 */
package com.ixrarel.user.business.yuyue.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.yuyue.bean.AppointmentDiseaseBean;

import java.util.List;

public class ReservationPointAdapter extends BaseQuickAdapter<AppointmentDiseaseBean, BaseViewHolder> {


    public ReservationPointAdapter(@Nullable List<AppointmentDiseaseBean> data) {
        super(R.layout.item_reservation_details_point, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentDiseaseBean item) {
        helper.setText(R.id.tvTitle,item.getDiseaseName());
        helper.setText(R.id.tvMessage,item.getDiseaseKnowledge());
        helper.setGone(R.id.tvMessage,item.isOpen());
        ImageView arrow = helper.getView(R.id.ivArrow);
        // On bind the arrow is set instantly, to 180° when open and 0° when closed. The click
        // handler animates to the same angles.
        arrow.setRotation(item.isOpen() ? 180 : 0);
        LinearLayout llButton = helper.getView(R.id.llButton);
        llButton.setOnClickListener(v -> {
            // The views are updated directly instead of rebinding through the adapter, so only
            // this row changes and the arrow animates rather than jumping.
            item.setOpen(!item.isOpen());
            arrow.animate().rotation(item.isOpen() ? 180 : 0).start();
            helper.setGone(R.id.tvMessage,item.isOpen());
        });
    }
}

/*
 * Binds each price option to a row labeled with its detect time in hours and highlights the row
 * whose layout position equals selId. A tap stores the tapped position in selId, rebinds every row
 * so only that one keeps the selected background, then passes the position to onItem. selId starts
 * at 0, so the first row shows as selected before any tap.
 */
package com.ixrarel.user.business.synwingecg.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.adapter.SelServicePkgAdapter;
import com.ixrarel.user.business.synwingecg.bean.ECGPriceListBean;

import java.util.List;

public class ECGTimeAdapter extends BaseQuickAdapter<ECGPriceListBean, BaseViewHolder> {
    private Context context;
    private List<ECGPriceListBean> list;

    /**
     * A layout position, not an ECGPriceListBean id; a value outside the list highlights no row.
     */
    private int selId = 0;

    private SelServicePkgAdapter.OnItem onItem;

    public int getSelId() {
        return selId;
    }

    /**
     * Takes SelServicePkgAdapter.OnItem, not the OnItem declared below; it must be set before any
     * row is tapped, since onClick calls it directly.
     */
    public void setOnItem(SelServicePkgAdapter.OnItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Only stores the value; rows already on screen keep their background until the adapter is
     * notified.
     */
    public void setSelId(int selId) {
        this.selId = selId;
    }

    public ECGTimeAdapter(Context context, List<ECGPriceListBean> list) {
        super(R.layout.item_sel_service_time, list);
        this.list = list;
        this.context = context;

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // ButterKnife binds this adapter's annotated members to each new row view before the
        // library builds the holder.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, ECGPriceListBean item) {
        // For example a detectTime of 24 shows as "24小时".
        helper.setText(R.id.time, item.getDetectTime() + "小时");
        // The row's tv_tip is the service period chips' (SelServiceTimeAdapter); taken out here, so
        // no empty line stands above the hours.
        helper.setGone(R.id.tv_tip, false);
        if (selId == helper.getLayoutPosition()) {

            helper.setBackgroundRes(R.id.rl, R.drawable.s_c_sel_service_sel);
        } else {
            helper.setBackgroundRes(R.id.rl, R.drawable.s_c_sel_service_nor);

        }
        // A new listener is set on every bind, replacing the one left on a recycled view; it reads
        // the layout position at tap time, not at bind time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selId = helper.getLayoutPosition();
                // Rebinding all rows is what clears the old highlight; without it the previously
                // chosen row would keep the selected background.
                notifyDataSetChanged();
                // Called after selId is updated, so getSelId() inside the callback already returns
                // the tapped position.
                onItem.onItem(helper.getLayoutPosition());
            }
        });
    }

    public interface OnItem {
        void onItem(int pos);
    }
}

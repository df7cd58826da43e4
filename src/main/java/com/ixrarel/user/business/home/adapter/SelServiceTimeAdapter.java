/*
 * The same single-choice tile list as the package adapter, but for ServiceItemListBean periods,
 * each labelled with its month count. selId holds the chosen layout position. A tap updates it,
 * rebinds all rows and passes the position to the listener.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.MonthUserInfo;

import java.util.List;

/**
 * 设置服务周期
 */
public class SelServiceTimeAdapter extends BaseQuickAdapter<MonthUserInfo.ServiceDtosBean.ServiceItemListBean, BaseViewHolder> {
    private List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> list;
    private Context context;

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public SelServiceTimeAdapter(Context context, List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> list) {
        super(R.layout.item_sel_service_time, list);
        this.list = list;
        this.context = context;
    }

    /**
     * Starts at 0, so the first period shows as selected. setSelId on its own redraws nothing
     * until the rows are rebound.
     */
    private int selId = 0;

    public int getSelId() {
        return selId;
    }

    public void setSelId(int selId) {
        this.selId = selId;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(final BaseViewHolder helper, MonthUserInfo.ServiceDtosBean.ServiceItemListBean item) {
        // The label is the month count plus '月', so effectiveMonth 6 shows '6月'.
        helper.setText(R.id.tv_tip, item.effectiveMonth + "月");
        if (selId == helper.getLayoutPosition()) {
            helper.setBackgroundRes(R.id.rl, R.drawable.s_c_sel_service_sel);
        } else {
            helper.setBackgroundRes(R.id.rl, R.drawable.s_c_sel_service_nor);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selId = helper.getLayoutPosition();
                notifyDataSetChanged();
                onItem.onItem(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Typed as SelServicePkgAdapter.OnItem, so one implementation can be given to both adapters.
     * This class's own OnItem interface is a different type and cannot be passed here.
     */
    private SelServicePkgAdapter.OnItem onItem;

    public void setOnItem(SelServicePkgAdapter.OnItem onItem) {
        this.onItem = onItem;
    }

    public interface OnItem {
        void onItem(int i);
    }
}

/*
 * Lists service packages (MonthUserInfo.ServiceDtosBean) as single-choice tiles. convert writes
 * the package name and chooses the selected or normal background by comparing the row's layout
 * position with selId. A tap moves selId to that position and rebinds every row, so the old tile
 * loses its highlight. It then reports the position to the OnItem listener.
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
 * 设置套餐
 */
public class SelServicePkgAdapter extends BaseQuickAdapter<MonthUserInfo.ServiceDtosBean, BaseViewHolder> {
    private List<MonthUserInfo.ServiceDtosBean> list;
    private Context context;

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public SelServicePkgAdapter(Context context, List<MonthUserInfo.ServiceDtosBean> list) {
        super(R.layout.item_sel_service_pkg, list);
        this.list = list;
        this.context = context;
    }

    /**
     * Selected layout position, 0 by default, so the first tile starts highlighted. setSelId only
     * stores the value and changes no background until the rows are rebound.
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
    protected void convert(final BaseViewHolder helper, MonthUserInfo.ServiceDtosBean item) {
        helper.setText(R.id.tv_tip, item.name);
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

    private OnItem onItem;

    public void setOnItem(OnItem onItem) {
        this.onItem = onItem;
    }

    public interface OnItem {
        void onItem(int i);
    }
}

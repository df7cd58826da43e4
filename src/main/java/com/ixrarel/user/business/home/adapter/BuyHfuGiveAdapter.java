/*
 * Shows giveaway items as read-only rows of name and quantity, with the count given an X prefix;
 * for example, 3 becomes "X3".
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HfuDetailBean;

import java.util.List;

public class BuyHfuGiveAdapter extends BaseQuickAdapter<HfuDetailBean.GiveawayList,BaseViewHolder>{

    public BuyHfuGiveAdapter(List<HfuDetailBean.GiveawayList> data) {
        super(R.layout.item_buy_hfu_give, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Runs once for each created item view, before the holder is built, binding ButterKnife
        // targets of this adapter to that view.
        ButterKnife.bind(this,view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, HfuDetailBean.GiveawayList item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_count, "X" + item.getCount());
    }
}

/*
 * Lists purchasable add-on items, each with a name, a two-decimal price and a quantity stepper,
 * and reports quantity changes to a listener. Each stepper change writes the new count into the
 * bound item, redraws the list and hands the whole data list to the listener.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HfuDetailBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.view.AddDelNumView;

import java.util.List;

public class BuyHfuBuyAdapter extends BaseQuickAdapter<HfuDetailBean.AppreciationList,BaseViewHolder>{

    NotifyPriceListener notifyPriceListener;
    public BuyHfuBuyAdapter(List<HfuDetailBean.AppreciationList> data) {
        super(R.layout.item_buy_hfu_buy, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Binds any ButterKnife targets of this adapter to each newly created item view before the
        // library builds its holder.
        ButterKnife.bind(this,view);
        return super.createBaseViewHolder(view);
    }

    public void setNotifyPriceListener(NotifyPriceListener notify) {
        this.notifyPriceListener = notify;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, HfuDetailBean.AppreciationList item) {

        AddDelNumView adnv = (AddDelNumView) holder.getView(R.id.adnv);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_price, "¥" + DoubleUtils.toTwoDouble(item.getPrice()));
        adnv.showNum(item.getCount());
        adnv.setOnChangListener(new AddDelNumView.OnChangListener() {
            @Override
            public void onNumChange(int num) {
                // The item is changed in place, so the list passed below already carries the new
                // count. The listener must be set before any stepper is used.
                item.setCount(num);
                notifyDataSetChanged();
                notifyPriceListener.onlistener(mData);
            }
        });
    }


    /**
     * 重新刷新数量
     */
    public interface NotifyPriceListener{
        void onlistener(List<HfuDetailBean.AppreciationList> list);
    }
}

/*
 * Shows each option of a product as a labelled chip whose background marks its state.
 */
package com.ixrarel.user.business.shop.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.shop.bean.GoodsDetalisInfo;

import java.util.List;

public class GoodsDetalisAdapter extends BaseQuickAdapter<GoodsDetalisInfo.DetailListBean, BaseViewHolder> {
    public GoodsDetalisAdapter(List<GoodsDetalisInfo.DetailListBean> data) {
        super(R.layout.i_goods_detalis_layout, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, GoodsDetalisInfo.DetailListBean item) {
            helper.setText(R.id.shopDetalisName,item.detailName);
           TextView textView= helper.getView(R.id.shopDetalisName);
           // Only status 1 gets moth_nomol, and every other value gets moth_selected. Setting a
           // background in both branches stops a recycled chip from keeping the previous item's
           // look.
           if (item.status==1){
               textView.setBackgroundResource(R.drawable.moth_nomol);
           }else {
               textView.setBackgroundResource(R.drawable.moth_selected);
           }
    }
}

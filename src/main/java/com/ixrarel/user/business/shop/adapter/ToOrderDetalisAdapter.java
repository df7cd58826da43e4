/*
 * Binds each ordered entry to a read-only row showing the product name, option name, first detail
 * image, unit price and quantity.
 */
package com.ixrarel.user.business.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.shop.bean.ShopOrderInfo;

import java.util.List;

public class ToOrderDetalisAdapter extends BaseQuickAdapter<ShopOrderInfo.OrderItemListBean, BaseViewHolder> {
    public ToOrderDetalisAdapter(List<ShopOrderInfo.OrderItemListBean> data) {
        super(R.layout.i_shop_order_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderInfo.OrderItemListBean item) {
        // goodsDetail, goods and detailImageUrl are read without checks, so every entry given to
        // this adapter must carry them.
        helper.setText(R.id.shopDetalisName,item.goodsDetail.goods.name);
        helper.setText(R.id.desc,item.goodsDetail.detailName);
        String[] imagurl= item.goodsDetail.detailImageUrl.split(",");
       ImageView imageView=helper.getView(R.id.shopImage);
        GlideUtilsLx.setImgeView(imageView,imagurl[0]);
        // prePrice 20 with num 2 shows as "￥ 20" and "x2件".
        helper.setText(R.id.shopPrice,"￥ "+item.prePrice);
        helper.setText(R.id.shopCount,"x"+item.num+"件");
    }
}

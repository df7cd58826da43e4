/*
 * Binds one product per list row: a cover image, the name, the current price and the original
 * price.
 */
package com.ixrarel.user.business.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.shop.bean.GoodsInfos;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsInfos.GoodsInfo, BaseViewHolder> {
    public GoodsAdapter( List<GoodsInfos.GoodsInfo> data) {
        super(R.layout.i_shop_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfos.GoodsInfo item) {
                ImageView goodsImage=helper.getView(R.id.GoodsImage);
                // Only the first comma-separated URL is loaded, so "a.jpg,b.jpg" shows a.jpg, and
                // a value with no comma is used whole.
                String[] imageurl=item.imageUrl.split(",");
                GlideUtils.displayImage(goodsImage.getContext(),imageurl[0],goodsImage);

        helper.setText(R.id.goodsName,item.name);
        // Prices are shown as received, so 12.5 becomes "￥ 12.5".
        helper.setText(R.id.newPrice,"￥ "+item.price);
        helper.setText(R.id.oldPrice,"原价 ￥ "+item.originalPrice);
    }
}

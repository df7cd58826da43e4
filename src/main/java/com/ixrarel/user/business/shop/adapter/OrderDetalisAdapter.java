/*
 * Lists cart entries on an order screen as read-only rows with name, package, unit price, first
 * image and quantity, and offers no click callbacks.
 */
package com.ixrarel.user.business.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.shop.bean.ShopCarInfo;

import java.util.List;

public class OrderDetalisAdapter  extends BaseQuickAdapter<ShopCarInfo, BaseViewHolder> {
    public OrderDetalisAdapter(List<ShopCarInfo> data) {
        super(R.layout.i_order_detalis, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarInfo item) {
        // These three lines are set only when goodsDetail is present; the null check below
        // guards the image.
        if (item.goodsDetail!=null){
            helper.setText(R.id.shopDetalisName,item.goodsDetail.detailName);
            helper.setText(R.id.desc,item.goodsDetail.packageStandard);
            // This is the unit price from goodsDetail and is not multiplied by num, so num 2 at
            // price 10 still shows "￥ 10".
            helper.setText(R.id.shopPrice,"￥ "+item.goodsDetail.price);
        }
        ImageView imageView=helper.getView(R.id.shopImage);
        if (item.goodsDetail!=null){
            if (item.goodsDetail.goods!=null){
                if (item.goodsDetail.goods.imageUrl!=null){
                    // Loads just the first comma-separated URL, and only when goodsDetail, goods
                    // and imageUrl are all non-null.
                    String[] imageurl=item.goodsDetail.goods.imageUrl.split(",");
                    GlideUtilsLx.setImgeView(imageView,imageurl[0]);
                }
            }
        }
        // The quantity line does not depend on goodsDetail, so num 3 always shows "x 3 件".
        helper.setText(R.id.shopCount,"x "+item.num+" 件");
    }
}

/*
 * Draws each shopping-cart entry with its selection mark, quantity stepper and delete button, and
 * reports taps through three optional callbacks set by the host. convert only reads ShopCarInfo
 * and writes nothing back, so selection, quantity and removal change on screen only after the host
 * updates the data and refreshes the list. Each callback gets getLayoutPosition at tap time, so
 * the host can refresh that one row.
 */
package com.ixrarel.user.business.shop.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.shop.bean.ShopCarInfo;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarInfo, BaseViewHolder> {
    public ShopCarAdapter(List<ShopCarInfo> data) {
        super(R.layout.i_shop_car, data);
    }
/**
 * Called when the selection area is tapped, with the entry as it was bound.
 */
public interface CheckCall{
    void checkListener(ShopCarInfo info, int actualPosition);
}

/**
 * Minus and plus both pass the entry's id and its current row. The adapter applies no limit such
 * as a minimum quantity, so any such check is up to the implementer.
 */
public interface mNumCallBack{
    void minusShopCount(int cartItemId, int actualPosition);
    void plusShopCount(int cartItemId, int actualPosition);
}
/**
 * Removal callback with the entry id and its current row.
 */
public interface deleteCall{
    void deleShop(int id, int actualPosition);
}

private CheckCall checkCall;

    public void setCheckCall(CheckCall checkCall) {
        this.checkCall = checkCall;
    }

    private mNumCallBack numCallBack;

    public void setNumCallBack(mNumCallBack numCallBack) {
        this.numCallBack = numCallBack;
    }

    private deleteCall mdeleteCall;

    public void setMdeleteCall(deleteCall mdeleteCall) {
        this.mdeleteCall = mdeleteCall;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarInfo item) {
        // The text fields are filled only when goodsDetail is present, and cleared otherwise
        // because recycled views keep the old text.
        if (item.goodsDetail!=null){
            helper.setText(R.id.shopDetalisName,item.goodsDetail.detailName);
            helper.setText(R.id.desc,item.goodsDetail.packageStandard);
            helper.setText(R.id.shopPrice,"￥ "+item.goodsDetail.price);
        }else {
            helper.setText(R.id.shopDetalisName,"");
            helper.setText(R.id.desc,"");
            helper.setText(R.id.shopPrice,"");
        }
        ImageView imageView=helper.getView(R.id.shopImage);
       if (item.goodsDetail!=null){
           if (item.goodsDetail.goods!=null){
               if (item.goodsDetail.goods.imageUrl!=null){
                   String[] imageurl=item.goodsDetail.goods.imageUrl.split(",");
                   GlideUtilsLx.setImgeView(imageView,imageurl[0]);
               }
           }
       }

        // Concatenating with an empty string turns the int count into text; passing a bare int to
        // setText would be read as a string resource id.
        helper.setText(R.id.count,""+item.num);
        ImageView checkImage=helper.getView(R.id.checkImage);
        RelativeLayout jian=helper.getView(R.id.jian);
        RelativeLayout plus=helper.getView(R.id.plus);

        // Status 1 marks the entry as selected with xuanze, and any other value shows wxz.
        if (item.status==1){
            checkImage.setImageResource(R.mipmap.xuanze);
        }else {
            checkImage.setImageResource(R.mipmap.wxz);
        }
        helper.getView(R.id.checkLayout).setOnClickListener(view -> {
            if (checkCall!=null)checkCall.checkListener(item,helper.getLayoutPosition());
        });
        jian.setOnClickListener(view -> {
            if (numCallBack!=null)numCallBack.minusShopCount(item.id,helper.getLayoutPosition());
        });
        plus.setOnClickListener(view -> {
            if (numCallBack!=null)numCallBack.plusShopCount(item.id,helper.getLayoutPosition());
        });
        helper.getView(R.id.item_delete).setOnClickListener(view -> {
            if (mdeleteCall!=null)mdeleteCall.deleShop(item.id,helper.getLayoutPosition());
        });
    }
}

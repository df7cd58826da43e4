/*
 * Binds service items as price rows with a duration label and a check mark, and forwards row taps
 * to a PriceBack. The price text is base_price followed by the currency unit. The duration label
 * comes from effectiveDay, and the check mark follows status.
 */
package com.ixrarel.user.business.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.MonthUserInfo;

import java.util.List;

public class MonthUserBottomAdapter extends BaseQuickAdapter<MonthUserInfo.ServiceDtosBean.ServiceItemListBean, BaseViewHolder> {


    private  PriceBack priceBack;

    public MonthUserBottomAdapter(List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> data) {
        super(R.layout.i_month_bottom, data);
    }

    public void setPriceBack(PriceBack priceBack) {
        this.priceBack = priceBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthUserInfo.ServiceDtosBean.ServiceItemListBean item) {
        // Example: base_price 99 shows "99元".
        helper.setText(R.id.price, item.base_price+"元");

        // Only 30, 90, 180 and 360 days map to month labels; any other value clears the label.
        if (item.effectiveDay==30){
            helper.setText(R.id.months,"1个月");
        }else if (item.effectiveDay==90){
            helper.setText(R.id.months,"3个月");
        }else if (item.effectiveDay==180){
            helper.setText(R.id.months,"6个月");
        }else if (item.effectiveDay==360){
            helper.setText(R.id.months,"12个月");
        }else {
            helper.setText(R.id.months,"");
        }

        ImageView image = (ImageView) helper.getView(R.id.selectsImg);

        // Status 1 shows the check image and any other status hides it, so a recycled row never
        // keeps a stale mark.
        if (item.status == 1) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        // Taps are ignored until setPriceBack supplies a receiver. The position passed is the
        // holder's layout position at tap time.
        helper.itemView.setOnClickListener(v -> {
            if (priceBack!=null){
                priceBack.getPrice(item,helper.getLayoutPosition());
            }
        });
    }
    /**
     * Receives the tapped item and its layout position.
     */
    public interface PriceBack{
        void getPrice(MonthUserInfo.ServiceDtosBean.ServiceItemListBean item,int potsion);
    }
}

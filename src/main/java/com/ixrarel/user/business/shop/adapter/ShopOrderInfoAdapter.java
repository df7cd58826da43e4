/*
 * Shows each shop order as a card with a cancel button, a main action button, a summary line and
 * one inflated sub-row per ordered item. orderStatus drives the buttons: 0 shows cancel and pay, 4
 * opens logistics, and 1, 2, 3 and -1 only relabel the main button and hide cancel. Taps go to two
 * optional listeners set by the host: mOnItemClick handles the card, pay and logistics, and
 * CancelCallBack handles cancel with the order id. Because cards are recycled, the sub-rows and
 * the main button's listener are rebuilt on every bind.
 */
package com.ixrarel.user.business.shop.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.shop.bean.ShopOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderInfoAdapter extends BaseQuickAdapter<ShopOrderInfo, BaseViewHolder> {

    public ShopOrderInfoAdapter(List<ShopOrderInfo> data) {
        super(R.layout.i_shop_order_bottom, data);
    }

    /**
     * Card-level callbacks: ItemClick for the whole card, toGoPay from the main button in status
     * 0, and lookLogistics from it in status 4.
     */
    public interface mOnItemClick{
        void ItemClick(ShopOrderInfo info);
        void toGoPay(ShopOrderInfo info);
        /**
         * 查看订单物流信息;
         *          ordernumber 物流单号     id 订单物流的id;
         * */
        void lookLogistics(String ordernumber,long id);
    }
/**
 * Receives the order id when the cancel button shown for status 0 is tapped.
 */
public interface CancelCallBack{
    void cancelOrder(int orderId);
}
    private mOnItemClick click;

    public void setClick(mOnItemClick click) {
        this.click = click;
    }

    private CancelCallBack callBack;

    public void setCallBack(CancelCallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, ShopOrderInfo item) {
        TextView submitOrder=helper.getView(R.id.submitOrder);
        TextView cancelOrder=helper.getView(R.id.cancelOrder);
        LinearLayout linearLayout=helper.getView(R.id.orderItem);
        TextView sumPrice=helper.getView(R.id.sumPrice);
        submitOrder.setOnClickListener(null);
        // The main button label follows the status: 0 "go pay", 1 "paid", 2 "remind shipping", 3
        // "shipped", 4 "view logistics", -1 "cancelled".
        if(item.orderStatus==0){
            cancelOrder.setVisibility(View.VISIBLE);
            cancelOrder.setOnClickListener(view -> {
                if (callBack!=null)callBack.cancelOrder(item.id);
                Log.e("orderId",""+item.id);
            });
            // setTextColor is given a color resolved from its resource id.
            cancelOrder.setTextColor(cancelOrder.getResources().getColor(R.color.doctor_info_number_font));
            cancelOrder.setText("取消订单");
            submitOrder.setTextColor(submitOrder.getResources().getColor(R.color.color_jin));
            submitOrder.setText("去付款");
            // The listener is cleared at the start of every bind, so only status 0 gets the pay
            // action and status 4 sets its own below.
            submitOrder.setOnClickListener(view -> {
                if (click!=null)click.toGoPay(item);
            });
        }else if (item.orderStatus==1){
            cancelOrder.setVisibility(View.GONE);
            submitOrder.setTextColor(submitOrder.getResources().getColor(R.color.white));
            submitOrder.setText("已付款");
        }else if(item.orderStatus==2){
            cancelOrder.setVisibility(View.GONE);
            submitOrder.setTextColor(submitOrder.getResources().getColor(R.color.white));
            submitOrder.setText("提醒发货");
        }else if (item.orderStatus==3){
            cancelOrder.setVisibility(View.GONE);
            submitOrder.setTextColor(submitOrder.getResources().getColor(R.color.white));
            submitOrder.setText("已发货");
        }else if(item.orderStatus==4){
            cancelOrder.setVisibility(View.GONE);
            submitOrder.setTextColor(submitOrder.getResources().getColor(R.color.white));
            submitOrder.setText("查看物流");
        }else if (item.orderStatus==-1){
            cancelOrder.setVisibility(View.GONE);
            submitOrder.setText("已取消");
        }


        // The item count is the size of orderItemList.
        sumPrice.setText("共"+(item.orderItemList==null?0:item.orderItemList.size())+"件商品 合计：￥"+item.price);
        // The summary counts entries, not pieces, so one entry with num 3 reads 共1件, and the total
        // is item.price as received. Old sub-rows are removed first; without that, a card for 2
        // items reused after one with 3 would show 5.
        linearLayout.removeAllViews();
      ArrayList<ShopOrderInfo.OrderItemListBean> orderItemList= item.orderItemList;
        if (orderItemList!=null&&orderItemList.size()!=0){
        for (int m=0;m<item.orderItemList.size();m++){
            // One i_shop_order_info view is inflated per entry, in list order, so m indexes both
            // orderItemList and the child position.
            View view=LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.i_shop_order_info,null);
            TextView shopDetalisName=view.findViewById(R.id.shopDetalisName);
            TextView shopPrice=view.findViewById(R.id.shopPrice);
            TextView desc=view.findViewById(R.id.desc);
            TextView shopCount=view.findViewById(R.id.shopCount);
            ImageView shopImage=view.findViewById(R.id.shopImage);
            if (item.orderItemList!=null){
                if (item.orderItemList.get(m).goodsDetail!=null){
                    if (item.orderItemList.get(m).goodsDetail.detailImageUrl!=null){
                        // Item rows use detailImageUrl rather than the product image, and only its
                        // first comma-separated URL.
                        String[] imageurl= item.orderItemList.get(m).goodsDetail.detailImageUrl.split(",");
                        GlideUtilsLx.setImgeView(shopImage,imageurl[0]);
                    }
                }

            }
            if (item.orderItemList!=null){
                // The entry's own prePrice is shown, so prePrice 20 with num 2 gives "￥20" and
                // "x2件".
                shopPrice.setText("￥"+item.orderItemList.get(m).prePrice);
                shopCount.setText("x"+item.orderItemList.get(m).num+"件");
                if (item.orderItemList.get(m).goodsDetail!=null){
                    // Here desc carries the option name and shopDetalisName the product name,
                    // unlike the cart rows, where shopDetalisName holds detailName.
                    desc.setText(item.orderItemList.get(m).goodsDetail.detailName);
                    if (item.orderItemList.get(m).goodsDetail.goods!=null){
                        shopDetalisName.setText(item.orderItemList.get(m).goodsDetail.goods.name);
                    }
                }
            }



            linearLayout.addView(view);
        }
        }
        // Reassigned on each bind so the captured item matches the order now in this card.
        helper.itemView.setOnClickListener(view -> {
            if (click!=null)click.ItemClick(item);
        });
        // In status 4 the button gets the logistics action.
        if(item.orderStatus==4){
            // Passes logisticsNumber and logisticsId as taken from the order; the adapter does not
            // check them.
            submitOrder.setOnClickListener(view -> {
                if (click!=null)click.lookLogistics(item.logisticsNumber,item.logisticsId);
            });
        }
    }
}

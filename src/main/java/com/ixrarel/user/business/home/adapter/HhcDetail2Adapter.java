/*
 * Binds the HhcDetailBean.ItemList check items of one group, styles the first and last rows, and
 * can show each item's price. The price column depends on two values set by the parent adapter. It
 * is hidden unless isShowPrice is true and totalPrice is zero or below.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class HhcDetail2Adapter extends BaseQuickAdapter<HhcDetailBean.ItemList, BaseViewHolder> {
    private boolean isShowPrice;
    private double totalPrice;
    /**
     * Holds the constructor's list so convert can tell which position is the last row.
     */
    private List<HhcDetailBean.ItemList> data = new ArrayList<>();
    public HhcDetail2Adapter(List<HhcDetailBean.ItemList> data) {
        super(R.layout.item_hhc_detail2, data);
        this.data = data;
    }
    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HhcDetailBean.ItemList itemList) {
        LinearLayout linearLayout = helper.getView(R.id.ll_bg);
        TextView textView = helper.getView(R.id.tv_price);
        // The divider is gone at position 0 and visible on every later row.
        if(helper.getLayoutPosition()==0){
            helper.setGone(R.id.view_line,false);
        }else {
            helper.setGone(R.id.view_line,true);
        }
        // Only the last position gets the rounded-bottom drawable and all others get plain white,
        // so a reused holder does not keep the wrong background.
        if(helper.getLayoutPosition()==data.size()-1){
            linearLayout.setBackgroundResource(R.drawable.s_c_whit_bottom_5);
        }else {
            linearLayout.setBackgroundResource(R.color.white);
        }
        // The suffix marks single-sex items. Man price 80 with woman price 0 gives "(男)" and the
        // reverse gives "(女)". Both zero or both non-zero gives no suffix.
        String sex = itemList.getManPrice()!=0d&&itemList.getWomanPrice()==0d?"(男)":(itemList.getManPrice()==0d&&itemList.getWomanPrice()!=0d?"(女)":"");
        helper.setText(R.id.tv_name,itemList.getCheckName()+sex);
        helper.setText(R.id.tv_content,itemList.getSignificance());

        if(isShowPrice){
            if(totalPrice>0){
                textView.setVisibility(View.GONE);
            }else {
                textView.setVisibility(View.VISIBLE);
                // Equal prices show one amount, or nothing when both are zero. Different prices
                // show the non-zero one. When neither is zero, both show on two lines with the
                // woman price first; for example, woman 60 and man 80 give two labelled lines.
                if(itemList.getManPrice()==itemList.getWomanPrice()){
                    if(itemList.getManPrice()==0d){
                        textView.setText("");
                    }else {
                        textView.setText("￥"+ DoubleUtils.toTwoDouble(itemList.getManPrice()));
                    }

                }else{
                    if(itemList.getManPrice()==0d){
                        textView.setText("￥"+ DoubleUtils.toTwoDouble(itemList.getWomanPrice()));
                    }else if(itemList.getWomanPrice()==0d){
                        textView.setText("￥"+ DoubleUtils.toTwoDouble(itemList.getManPrice()));
                    }else {
                        textView.setText("￥"+ DoubleUtils.toTwoDouble(itemList.getWomanPrice())+"(女)\n"+
                                "￥"+ DoubleUtils.toTwoDouble(itemList.getManPrice())+"(男)");
                    }

                }
            }

        }else {
            textView.setVisibility(View.GONE);
        }
    }
}

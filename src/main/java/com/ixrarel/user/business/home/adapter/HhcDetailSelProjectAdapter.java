/*
 * Lists selectable check items, each with a selection icon, a name and per-sex prices, and lets
 * the user toggle an item by tapping its row. A tap first classifies the item by which of its
 * prices are non-zero. It refuses items with no price, and it refuses a single-sex item when an
 * already selected item has no price for that sex. An accepted tap flips the item's sel flag in
 * the shared data list, rebinds every row, and then calls the OnNotifyListener, if one is set, so
 * the owner can react to the new selection.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.uitls.DialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.List;

public class HhcDetailSelProjectAdapter extends BaseQuickAdapter<HhcDetailBean.ItemList, BaseViewHolder> {
    private OnNotifyListener onNotifyListener;
    /**
     * When true, convert hides the selection icon on every row.
     */
    private boolean isOrder;
    private int chooseNum;
    public HhcDetailSelProjectAdapter(List<HhcDetailBean.ItemList> data) {
        super(R.layout.item_hhc_detail_sel_project, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this,view);
        return super.createBaseViewHolder(view);
    }

    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }

    public void setOnNotifyListener(OnNotifyListener onNotifyListener) {
        this.onNotifyListener = onNotifyListener;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HhcDetailBean.ItemList itemList) {
        if(itemList.isSel()){
            helper.setImageResource(R.id.iv_sel,R.mipmap.ic_qd_sex_sel);
        }else {
            helper.setImageResource(R.id.iv_sel,R.mipmap.wxz);
        }
        TextView textView1 = helper.getView(R.id.tv_price_man);
        TextView textView2 = helper.getView(R.id.tv_price_wman);
        // Equal prices appear once, in the man-price view with no suffix. When both are zero,
        // neither view is shown.
        if(itemList.getManPrice()==itemList.getWomanPrice()){
            textView2.setVisibility(View.GONE);
            if(itemList.getManPrice()!=0d){
                textView1.setVisibility(View.VISIBLE);
                textView1.setText("￥"+ DoubleUtils.toTwoDouble(itemList.getManPrice()));
            }else {
                textView1.setVisibility(View.GONE);
            }
        }else{
            // A zero price hides its view. Suffixes are added only when both prices are non-zero;
            // for example, 80 and 60 give two amounts marked (男) and (女).
            textView1.setVisibility(itemList.getManPrice()==0d?View.GONE:View.VISIBLE);
            textView2.setVisibility(itemList.getWomanPrice()==0d?View.GONE:View.VISIBLE);
            if(itemList.getManPrice()!=0d&&itemList.getWomanPrice()!=0d){
                textView1.setText("￥"+ DoubleUtils.toTwoDouble(itemList.getManPrice())+"(男)");
                textView2.setText("￥"+ DoubleUtils.toTwoDouble(itemList.getWomanPrice())+"(女)");
            }else {
                textView1.setText("￥"+ DoubleUtils.toTwoDouble(itemList.getManPrice()));
                textView2.setText("￥"+ DoubleUtils.toTwoDouble(itemList.getWomanPrice()));
            }
        }
        helper.setGone(R.id.iv_sel,!isOrder);
        String sex = itemList.getManPrice()!=0d&&itemList.getWomanPrice()==0d?"(男)":(itemList.getManPrice()==0d&&itemList.getWomanPrice()!=0d?"(女)":"");
        helper.setText(R.id.tv_name,itemList.getCheckName()+sex);
        helper.setText(R.id.tv_content,itemList.getSignificance());
        // A new listener is set on each bind so that it captures the item this reused row now
        // holds.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<HhcDetailBean.ItemList> list = mData;
                // 0: women only, 1: men only, 2: both, 3: no price at all
                int type = itemList.getManPrice()!= 0d&&itemList.getWomanPrice()== 0d?1:(itemList.getManPrice()== 0d&&itemList.getWomanPrice()!= 0d?0:(itemList.getManPrice()!= 0d&&itemList.getWomanPrice()!= 0d?2:3));

                if(type==3){
                    DialogUtil.toast(helper.itemView.getContext(),"当前选择的体检项目不可用！");
                    return;
                }
                boolean isExis = true;
                // Scans every selected item in mData, including the tapped one. An item priced for
                // both sexes (type 2) never conflicts. Example: a selected item with man price 80
                // and woman price 0 blocks a tap on a women-only item, because the selected item's
                // woman price is 0.
                for (int i=0;i<list.size();i++) {
                    if(list.get(i).isSel()){
                        if(type==0){
                            if(list.get(i).getWomanPrice()==0d){
                                isExis = false;
                                break;
                            }
                        }else if(type==1){
                            if(list.get(i).getManPrice()==0d){
                                isExis = false;
                                break;
                            }
                        }
                    }
                }
                if(isExis){
                    itemList.setSel(!itemList.isSel());
                    // The full refresh redraws the tapped row's icon. The listener runs after the
                    // flag has changed, so it sees the new selection.
                    notifyDataSetChanged();
                    if(onNotifyListener!=null){
                        onNotifyListener.onNotify();
                    }
                }else {
                    DialogUtil.toast(helper.itemView.getContext(),"体检项目冲突！");
                }
            }
        });
    }


    /**
     * Called after each accepted toggle, and not when a tap is refused.
     */
    public interface OnNotifyListener{
        void onNotify();
    }
}

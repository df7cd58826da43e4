/*
 * Lists service periods in i_month_select_user rows, labelling each with its name and month count
 * and choosing its background by status. A tap passes the item, its layout position and the same
 * label text to the click listener, if one is set.
 */
package com.ixrarel.user.business.home.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.MonthUserInfo;

import java.util.List;

public class VipBottomAdapter extends BaseQuickAdapter<MonthUserInfo.ServiceDtosBean.ServiceItemListBean,BaseViewHolder> {

    public VipBottomAdapter(List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> lists) {
        super(R.layout.i_month_select_user,lists);
    }

    @Override
    protected void convert(BaseViewHolder holder, MonthUserInfo.ServiceDtosBean.ServiceItemListBean calendarItems) {
        // Label format: name 'A' with effectiveMonth 3 gives 'A (3 月 )'.
        holder.setText(R.id.i_month_select_tv, calendarItems.name+" ("+ calendarItems.effectiveMonth +" 月 )");
        LinearLayout linearLayout = holder.getView(R.id.i_month_select_layout);
        // status 1 gets moth_nomol, and every other status, 0 included, gets moth_selected.
        if (calendarItems.status==1){

            linearLayout.setBackgroundResource(R.drawable.moth_nomol);
        }else {
            linearLayout.setBackgroundResource(R.drawable.moth_selected);
        }
        holder.itemView.setOnClickListener(v->{
            if (clickListener!=null){
                clickListener.CallBack(calendarItems,holder.getLayoutPosition(),calendarItems.name+" ("+ calendarItems.effectiveMonth +" 月 )");
            }
        });
    }
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    private OnClickListener clickListener;
    public interface OnClickListener {
        void CallBack(MonthUserInfo.ServiceDtosBean.ServiceItemListBean id, int str, String text);
    }
}

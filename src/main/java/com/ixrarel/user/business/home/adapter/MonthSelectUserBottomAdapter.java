/*
 * Binds a package's service items as selectable rows that show name, effective months and an
 * optional gift. Row taps are reported through OnClickListener. The highlight of a row depends
 * only on that item's status field.
 */
package com.ixrarel.user.business.home.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.MonthUserInfo;

import java.util.List;

public class MonthSelectUserBottomAdapter extends BaseQuickAdapter<MonthUserInfo.ServiceDtosBean.ServiceItemListBean, BaseViewHolder> {

    private OnClickListener clickListener;

    public MonthSelectUserBottomAdapter(List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> data) {
        super(R.layout.i_month_select_user, data);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthUserInfo.ServiceDtosBean.ServiceItemListBean item) {

        if (item.giftDto != null) {
            // Example: name "A", effectiveMonth 3 and gift name "B" give "A 3 月 B". Without a
            // gift, the text ends after the month unit.
            helper.setText(R.id.i_month_select_tv, item.name + " " + item.effectiveMonth + " 月 "+ item.giftDto.name);
        }else {
            helper.setText(R.id.i_month_select_tv, item.name + " " + item.effectiveMonth + " 月 ");
        }


        LinearLayout layout = (LinearLayout) helper.getView(R.id.i_month_select_layout);

        // Status 1 gets the moth_nomol background, and any other status gets moth_selected.
        if (item.status == 1) {
            layout.setBackgroundResource(R.drawable.moth_nomol);
        } else {

            layout.setBackgroundResource(R.drawable.moth_selected);


        }

        // The listener is read at tap time, so one set after binding still receives clicks. With
        // no listener set, taps do nothing.
        helper.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The item is passed as both the first and the third argument, together with the
                // holder's layout position at tap time.
                clickListener.CallBack(item, helper.getLayoutPosition(), item);
            }
        });
    }

    public interface OnClickListener {

        void CallBack(MonthUserInfo.ServiceDtosBean.ServiceItemListBean info, int postion, MonthUserInfo.ServiceDtosBean.ServiceItemListBean item);
    }


}

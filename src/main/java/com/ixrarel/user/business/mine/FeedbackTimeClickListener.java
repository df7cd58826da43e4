/*
 * Click handler for one offered feedback slot. It captures the adapter, holder, type, slot list,
 * index and item when it is created. On click it passes all of them, plus the clicked view, to
 * FuApplyHistoryAdapter.showConfirmDialog.
 */
package com.ixrarel.user.business.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.business.mine.bean.ApplyHistoryBean;
import com.ixrarel.user.business.mine.bean.ApplyHistoryBean.DateTimeBean;

import java.util.List;

/**
 * Click on an offered slot: asks the adapter to confirm slot i of the item's feedback dates.
 */
class FeedbackTimeClickListener implements View.OnClickListener {
    private final FuApplyHistoryAdapter adapter;
    private final BaseViewHolder helper;
    private final String type;
    private final List<DateTimeBean> dateTimeList;
    /**
     * Fixed at creation; if dateTimeList changes later, the same index points at whatever entry
     * then sits there.
     */
    private final int i;
    private final ApplyHistoryBean item;

    FeedbackTimeClickListener(FuApplyHistoryAdapter adapter, BaseViewHolder helper, String type, List<DateTimeBean> dateTimeList, int i, ApplyHistoryBean item) {
        this.adapter = adapter;
        this.helper = helper;
        this.type = type;
        this.dateTimeList = dateTimeList;
        this.i = i;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener does nothing else; showing and confirming the dialog are left to the
        // adapter.
        adapter.showConfirmDialog(helper, type, dateTimeList, i, item, v);
    }
}

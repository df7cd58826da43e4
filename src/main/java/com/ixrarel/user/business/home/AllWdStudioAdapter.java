/*
 * Adapter that feeds a list of WdStudioInfo to a RecyclerView; BaseQuickAdapter inflates
 * app2_item_followup_view for each row and calls convert to bind the item.
 */
package com.ixrarel.user.business.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import java.util.List;

public class AllWdStudioAdapter extends BaseQuickAdapter<WdStudioInfo, BaseViewHolder> {

    public AllWdStudioAdapter(List<WdStudioInfo> data) {
        super(R.layout.app2_item_followup_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WdStudioInfo item) {

    }
}

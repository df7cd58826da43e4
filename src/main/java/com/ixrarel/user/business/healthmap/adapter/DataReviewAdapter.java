/*
 * Lists string items on the data-review item layout, binding nothing from each string.
 */
package com.ixrarel.user.business.healthmap.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import java.util.List;

/**
 * 数据审核
 */
public class DataReviewAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public DataReviewAdapter(@Nullable List<String> data) {
        super(R.layout.item_write_healthmap_type1, data);
    }

    /**
     * Leaves every row as its layout defines it, so only the number of strings matters.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

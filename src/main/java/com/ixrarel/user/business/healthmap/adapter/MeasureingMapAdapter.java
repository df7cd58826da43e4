/*
 * Lists string items on the measuring item layout without binding any data from them.
 */
package com.ixrarel.user.business.healthmap.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import java.util.List;

/**
 * 测数
 */
public class MeasureingMapAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public MeasureingMapAdapter(@Nullable List<String> data) {
        super(R.layout.item_measreing_healthmap, data);
    }

    /**
     * Rows show only static layout content; the strings just set how many rows there are.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

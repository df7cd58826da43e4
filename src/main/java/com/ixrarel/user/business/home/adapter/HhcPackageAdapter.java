/*
 * Inflates one item_hhc_package row for each HealthNews entry in the list passed to the
 * constructor. BaseQuickAdapter handles layout inflation and recycling.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.common.HealthNewsViewBinder;
import com.ixrarel.user.R;

import java.util.List;

public class HhcPackageAdapter extends BaseQuickAdapter<HealthNewsViewBinder.HealthNews, BaseViewHolder> {

    public HhcPackageAdapter(List<HealthNewsViewBinder.HealthNews> data) {
        super(R.layout.item_hhc_package, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HealthNewsViewBinder.HealthNews itemList) {

    }
}

/*
 * Lists plain strings, one per row, each shown as the text of the row's name view.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import java.util.List;

public class HfuDetailGivebuyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HfuDetailGivebuyAdapter(List<String> list) {
        super(R.layout.item_hfu_detail_givebuy, list);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Each new row view is bound with ButterKnife before the library creates its holder, but
        // convert writes the text through the holder itself.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}

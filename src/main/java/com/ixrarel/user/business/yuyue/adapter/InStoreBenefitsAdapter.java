/*
 * Shows each in-store benefit as a title line and a content line, taken directly from the bean's
 * name and content.
 */
package com.ixrarel.user.business.yuyue.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.yuyue.bean.InStoreBenefitsBean;

import java.util.List;

public class InStoreBenefitsAdapter extends BaseQuickAdapter<InStoreBenefitsBean, BaseViewHolder> {
    public InStoreBenefitsAdapter(@Nullable List<InStoreBenefitsBean> data) {
        super(R.layout.item_instore_benefits, data);
    }

    /**
     * Lets a caller supply a different row layout. That layout must still contain tvBenefitsTitle
     * and tvBenefitsContent for convert to set their text.
     */
    public InStoreBenefitsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InStoreBenefitsBean item) {
        helper.setText(R.id.tvBenefitsTitle,item.getName());
        helper.setText(R.id.tvBenefitsContent,item.getContent());
    }
}

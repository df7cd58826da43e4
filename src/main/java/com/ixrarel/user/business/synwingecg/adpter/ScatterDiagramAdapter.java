/*
 * Binds a list of ScatterDiagramBean items into rows built from item_scatter_diagram, showing each
 * item's image resource and name.
 */
package com.ixrarel.user.business.synwingecg.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.synwingecg.bean.ScatterDiagramBean;

import java.util.List;

/**
 * 横向列出散点图参考图，每项是图片和心律名称
 */
public class ScatterDiagramAdapter extends BaseQuickAdapter<ScatterDiagramBean, BaseViewHolder> {

    public ScatterDiagramAdapter(List<ScatterDiagramBean> data) {
        super(R.layout.item_scatter_diagram, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScatterDiagramBean item) {
        helper.setImageResource(R.id.iv_scatter_diagram, item.getImageRes());
        helper.setText(R.id.tv_scatter_diagram, item.getName());
    }
}

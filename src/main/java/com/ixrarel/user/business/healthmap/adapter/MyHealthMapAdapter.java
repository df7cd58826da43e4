/*
 * Lists the user's health maps as name chips and styles each one as selected or unselected from
 * the bean's flag.
 */
package com.ixrarel.user.business.healthmap.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.healthmap.bean.MyHealthMapBean;

import java.util.List;

/**
 * 我的健康地图适配器
 */
public class MyHealthMapAdapter extends BaseQuickAdapter<MyHealthMapBean,BaseViewHolder> {
    public MyHealthMapAdapter(@Nullable List<MyHealthMapBean> data) {
        super(R.layout.item_my_healthmap, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHealthMapBean item) {

        ShapeTextView tv_name=helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        // Both branches set the background and text colour, so a recycled chip never keeps the
        // style of its earlier item.
        if (item.isSelect()){
            // The selected fill is the stroke colour at alpha 0x1A, which gives a faint tint
            // inside a solid border.
            tv_name.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#1A15D2AB")).setStrokeColor(Color.parseColor("#15D2AB")).intoBackground();
            tv_name.setTextColor(Color.parseColor("#15D2AB"));
        }else {
            tv_name.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFFF")).setStrokeColor(Color.parseColor("#DDDDDD")).intoBackground();
            tv_name.setTextColor(Color.parseColor("#333333"));
        }

    }
}

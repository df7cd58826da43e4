/*
 * Shows one selectable chip per person's health map. The item whose username contains "添加亲友"
 * becomes an add-friend chip with a left icon. Selection decides the chip's fill, border and text
 * colour.
 */
package com.ixrarel.user.business.healthmap.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.healthmap.bean.DrawHealthMapBeanBean;

import java.util.List;

/**
 * 绘制健康地图
 */
public class DrawHealthMapAdapter extends BaseQuickAdapter<DrawHealthMapBeanBean,BaseViewHolder> {
    public DrawHealthMapAdapter(@Nullable List<DrawHealthMapBeanBean> data) {
        super(R.layout.item_draw_healthmap, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawHealthMapBeanBean item) {
        ShapeTextView tv_name=helper.getView(R.id.tv_name);
        // Any username containing "添加亲友" marks the add entry; the others get the "的健康地图" suffix.
        if (!item.getUsername().contains("添加亲友")){
            tv_name.setText(item.getUsername()+"的健康地图");
        }else {
            tv_name.setText("添加亲友");
            Drawable drawable = tv_name.getContext().getResources().getDrawable(R.mipmap.add_icon);
            // The icon is set only on the add chip and is not cleared for other rows.
            tv_name.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }
        if (item.isSelect()){
            // The selected fill is the stroke colour at alpha 0x1A, a light tint framed by a solid
            // border.
            tv_name.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#1A15D2AB")).setStrokeColor(Color.parseColor("#15D2AB")).intoBackground();
            tv_name.setTextColor(Color.parseColor("#15D2AB"));
        }else {
            // Unselected chips return to a white fill, grey border and dark text, because recycled
            // views may still hold the selected style.
            tv_name.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFFF")).setStrokeColor(Color.parseColor("#DDDDDD")).intoBackground();
            tv_name.setTextColor(Color.parseColor("#333333"));
        }

    }
}

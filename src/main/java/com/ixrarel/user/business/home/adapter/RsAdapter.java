/*
 * Draws risk-screening category tiles. Each RiskScreeningBean gives a rounded background colour
 * parsed from its rgb string, an icon loaded by Picasso or the default picture, and a name. The
 * background is set only when rgb is non-null, so a row with a null rgb keeps the background it
 * had before.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.RiskScreeningBean;
import com.ixrarel.user.utils.lx.EmptyUtils;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

/**
 * 风险筛查
 */
public class RsAdapter extends BaseQuickAdapter<RiskScreeningBean, BaseViewHolder> {

    Context context;

    public RsAdapter(List<RiskScreeningBean> list, Context context) {
        super(R.layout.item_rs, list);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, RiskScreeningBean item) {
        RelativeLayout rl = helper.getView(R.id.rl_bg);
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and some colour names, and
        // throws IllegalArgumentException for other text: "#336699" parses but "336699" without
        // the hash does not.
        if (item.getRgb() != null) {
            rl.setBackground(DrawableUtils.createRoundedDrawable(Color.parseColor(item.getRgb()), 15));
        }

        ImageView iv = helper.getView(R.id.iv);
        // An empty icon URL resets a recycled view to the default picture.
        if (!EmptyUtils.isEmpty(item.getIconUrl())) {
            Picasso.with(context).load(item.getIconUrl()).into(iv);
        } else {
            Picasso.with(context).cancelRequest(iv);
            iv.setImageResource(R.mipmap.default_pic);
        }
        helper.setText(R.id.tv_name, item.getName());
    }
}

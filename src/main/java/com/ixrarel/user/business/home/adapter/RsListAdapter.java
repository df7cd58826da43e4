/*
 * Binds RsListBean items into item_rs_list rows. Each bind loads the item's picture with Picasso
 * and then picks a layout by the item's type. Types 1 and 3 show tv_label and the ll_shop block.
 * Type 2 shows the ll_label_shop block, a second price and an orange tag. After that, every type
 * gets the same tv_qi markers and purchase-count text.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.norravex.kits.BaseApp;
import com.norravex.widget.RoundImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.RsListBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class RsListAdapter extends BaseQuickAdapter<RsListBean, BaseViewHolder> {
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    public RsListAdapter(List<RsListBean> data) {
        super(R.layout.item_rs_list, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, RsListBean item) {

        RoundImageView img = helper.getView(R.id.iv);

        Picasso.with(BaseApp.getContextObject())
                .load(item.getImageUrl())
                .into(img);

        // setGone(id, true) makes a view VISIBLE and false makes it GONE, so type 1 shows tv_label
        // and ll_shop and removes ll_label_shop and tv_sj_label.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_label, item.getLabel());
            helper.setText(R.id.tv_name, item.getName());
            // Every type that sets a price passes it through DoubleUtils.toTwoDouble before
            // display.
            helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(item.getPrice()));
            helper.setGone(R.id.tv_label, true);
            helper.setGone(R.id.ll_label_shop, false);
            helper.setGone(R.id.ll_shop, true);
            helper.setGone(R.id.tv_sj_label, false);

        } else if (item.getType() == 2) {
            //设置标签背景
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(item.getPrice()));
            helper.setText(R.id.tv_price_2, DoubleUtils.toTwoDouble(item.getPrice()));
            // Type 2 reverses the type 1 layout: tv_label and ll_shop collapse, and ll_label_shop
            // and tv_sj_label appear. The tag's background is a round drawable built from the same
            // orange passed twice, 12 and the BOTTOM corner position.
            helper.setGone(R.id.tv_label, false);
            helper.setVisible(R.id.ll_label_shop, true);
            helper.setGone(R.id.ll_shop, false);
            helper.setVisible(R.id.tv_sj_label, true);
            helper.getView(R.id.tv_sj_label).setBackgroundDrawable(DrawableUtils.createRoundDrawable(Color.parseColor("#FE581D"), Color.parseColor("#FE581D"), 12, DrawableUtils.CornerPosition.BOTTOM));

        } else if (item.getType() == 3) {//健康自测
            // Type 3 reuses the type 1 layout but writes a fixed label text in place of the item's
            // own label.
            helper.setText(R.id.tv_label, "健康自测");
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(item.getPrice()));
            helper.setGone(R.id.tv_label, true);
            helper.setGone(R.id.ll_label_shop, false);
            helper.setGone(R.id.ll_shop, true);
            helper.setGone(R.id.tv_sj_label, false);
        }

        // The markers appear only when getItemLists holds two or more entries; null, empty or a
        // single entry hides them. setVisible uses INVISIBLE rather than GONE, so the hidden
        // markers keep their space.
        if (item.getItemLists() != null && item.getItemLists().size() > 1) {
            helper.setVisible(R.id.tv_qi, true);
            helper.setVisible(R.id.tv_qi_2, true);
        } else {
            helper.setVisible(R.id.tv_qi, false);
            helper.setVisible(R.id.tv_qi_2, false);
        }

        // The purchase count is followed by a fixed suffix, so a count of 12 shows '12人已购买'.
        helper.setText(R.id.tv_buy_count, item.getBuyCount() + "人已购买");
    }
}

/*
 * Binds each MonthUserInfo.couponListBean to an item_package_gift row. The entry's source decides
 * the tag's text and its rounded background, and gift entries show an arrow only when they carry a
 * URL. The content line falls back to the entry's name when the content is blank.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.MonthUserInfo;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class PackageGiftAdapter extends BaseQuickAdapter<MonthUserInfo.couponListBean, BaseViewHolder> {
    private Context context;
    public PackageGiftAdapter(Context context, List<MonthUserInfo.couponListBean> data) {
        super(R.layout.item_package_gift, data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, MonthUserInfo.couponListBean item) {
        TextView tvTag = helper.getView(R.id.tv_lx);
        // The source is compared by calling equals on it, so each entry needs a non-null source.
        // Any value other than "gift" takes the coupon branch.
        if (item.getSource().equals("gift")) {
            tvTag.setText("买服务包送");
            tvTag.setBackground(DrawableUtils.createRoundedDrawable(-10387466, 50.0F));
            // The arrow shows only when the URL is non-null and not empty, so a URL of "" hides
            // it.
            helper.setVisible(R.id.iv_right, (item.getUrl() != null && !item.getUrl().equals("")));
        } else {
            tvTag.setText("　优惠券　");
            tvTag.setBackground(DrawableUtils.createRoundedDrawable(-552139, 50.0F));
            // Coupon rows always hide the arrow, because a recycled holder may still show it from
            // an earlier gift row.
            helper.setVisible(R.id.iv_right, false);
        }
        // Only spaces are stripped before the emptiness test. Content of "   " shows the name
        // instead, while a tab or newline counts as content.
        if (item.getContent() == null || item.getContent().replace(" ", "").equals("")) {
            helper.setText(R.id.tv_content, item.getName());
        } else {
            helper.setText(R.id.tv_content, item.getContent());
        }


    }
}

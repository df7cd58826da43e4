/*
 * Renders the service items of a follow-up package: title, method, a usage count over the package
 * length, an optional extension note, and an introduction that folds to three lines behind a
 * toggle icon. totalMonth is set from outside and is shared by every row's count text. The
 * expanded state lives on each item, and tapping the icon flips it and rebinds the whole list.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HfuDetailBean;

import java.util.List;

public class FuServiceContentAdapter extends BaseQuickAdapter<HfuDetailBean.ItemList, BaseViewHolder> {
    /**
     * Package length in months, used only in the count label; it stays 0 until setTotalMonth is
     * called.
     */
    private long totalMonth;

    public FuServiceContentAdapter(List<HfuDetailBean.ItemList> list) {
        super(R.layout.item_fu_service_content, list);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public void setTotalMonth(long totalMonth) {
        this.totalMonth = totalMonth;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HfuDetailBean.ItemList item) {
        ImageView iv_js_zk = helper.getView(R.id.iv_js_zk);
        TextView tv_content = helper.getView(R.id.tv_content);

        // The apply, describe-time and history views are hidden on every row in this list.
        helper.setGone(R.id.tv_apply, false);
        helper.setGone(R.id.tv_describe_time, false);
        helper.setGone(R.id.tv_history, false);

        helper.setText(R.id.tv_title, item.getServiceContent());
        helper.setText(R.id.tv_service_type, item.getServiceMethod());
        // A count of 0 means unlimited; otherwise a count of 4 with totalMonth 12 reads as
        // 4次/12个月.
        if (item.getServiceCount() == 0) {//不限次数
            helper.setText(R.id.tv_service_count, "不限次");
        } else {
            helper.setText(R.id.tv_service_count, item.getServiceCount() + "次/" + totalMonth + "个月");
        }

        if (item.getExtension() == 0) {
            helper.setGone(R.id.tv_delay, false);
        } else {
            helper.setGone(R.id.tv_delay, true);
            String type = "月";
            // Extension type 1 means days and 3 means years; 2 or any other value falls back to
            // months. An extension of 2 with type 3 reads as 可延期2年使用.
            if (item.getExtensionType() == 1) {
                type = "日";
            } else if (item.getExtensionType() == 2) {
                type = "月";
            } else if (item.getExtensionType() == 3) {
                type = "年";
            }
            helper.setText(R.id.tv_delay, "可延期" + item.getExtension() + type + "使用");

        }


        // The line count is only known after layout, so the listener waits for the next pre-draw
        // and removes itself so it runs once. It then shows the toggle icon only when the text
        // spans more than three lines, and returning true lets the draw go ahead.
        tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                //获取行数
                int lineCount = tv_content.getLineCount();
                if (lineCount > 3) {//大于3行
                    iv_js_zk.setVisibility(View.VISIBLE);
                } else {
                    iv_js_zk.setVisibility(View.GONE);
                }


                return true;
            }
        });

        helper.setText(R.id.tv_content, item.getIntroduce());

        // Expanded items allow up to 100 lines and show the up arrow; collapsed ones are cut to
        // three lines and show the down arrow.
        if (item.isOpenContent()) {

            iv_js_zk.setImageResource(R.mipmap.ic_pkg_top_green);
            tv_content.setMaxLines(100);
        } else {

            iv_js_zk.setImageResource(R.mipmap.ic_pkg_dowm_green);
            tv_content.setMaxLines(3);
        }


        iv_js_zk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setOpenContent(!item.isOpenContent());
                // Rebinding every row applies the flipped max-lines setting and arrow to the
                // tapped item.
                notifyDataSetChanged();
            }
        });

    }
}

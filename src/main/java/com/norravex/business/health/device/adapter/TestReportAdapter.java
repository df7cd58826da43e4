/*
 * Fills a test-report row with a title, up to three hints and three scores. Each score block is
 * shown or hidden by a per-score flag.
 */
package com.norravex.business.health.device.adapter;

import android.content.Context;
import android.view.View;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.entity.TestReportBean;

public class TestReportAdapter extends BbAdapter<TestReportBean> {
    private final Context context;

    public TestReportAdapter(Context context) {
        super(context, new int[]{R.layout.list_item_test_report});
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, TestReportBean bean) {
        // A zero resource id skips the setText call, so that view keeps whatever text the layout
        // or a reused row already holds. The title string is formatted with bean.count.
        if (bean.title != 0) {
            holder.setText(R.id.title, bean.title, bean.count);
        }
        if (bean.hint1 != 0) {
            holder.setText(R.id.hint1, bean.hint1);
        }
        if (bean.hint2 != 0) {
            holder.setText(R.id.hint2, bean.hint2);
        }
        if (bean.hint3 != 0) {
            holder.setText(R.id.hint3, bean.hint3);
        }
        // A value of 1 hides the score block; any other value shows it, so a reused row is reset.
        if (bean.scoreVisible1 == 1) {
            holder.setVisibility(R.id.ll_socrel1, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_socrel1, View.VISIBLE);
        }
        if (bean.scoreVisible2 == 1) {
            holder.setVisibility(R.id.ll_socrel2, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_socrel2, View.VISIBLE);
        }
        if (bean.scoreVisible3 == 1) {
            holder.setVisibility(R.id.ll_socrel3, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_socrel3, View.VISIBLE);
        }
        // All three scores are written as text on every bind, even for blocks hidden above.
        holder.setText(R.id.score1, String.valueOf(bean.score1));
        holder.setText(R.id.score2, String.valueOf(bean.score2));
        holder.setText(R.id.score3, String.valueOf(bean.score3));
    }
}

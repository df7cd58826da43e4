/*
 * Shows each title string in its own row using the report-title layout.
 */
package com.norravex.business.health.device.adapter;

import android.content.Context;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.base.adapter.StringAdapter;

public class TestReportTitleAdapter extends StringAdapter {

    public TestReportTitleAdapter(Context context, String[] titles) {
        super(context, titles, R.layout.list_item_test_report_title);
    }

    @Override
    public void convert(BbAdapter.ViewHolder holder, String title) {
        // Each row sets only the title view, with the string from the array passed in.
        holder.setText(R.id.title, title);
    }
}

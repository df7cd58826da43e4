/*
 * Binds each string from the self-test dialog's number list to the number text view of one grid
 * cell.
 */
package com.norravex.business.health.info.adapter;

import android.content.Context;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.base.adapter.StringAdapter;

import java.util.List;

public class HealthSelfTestSelAdapter extends StringAdapter {

    public HealthSelfTestSelAdapter(Context context, List<String> data) {
        super(context, data, R.layout.list_health_self_test_sel);
    }

    @Override
    public void convert(BbAdapter.ViewHolder viewHolder, String item) {
        viewHolder.setText(R.id.number,item);
    }
}

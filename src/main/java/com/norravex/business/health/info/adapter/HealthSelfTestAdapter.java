/*
 * Shows self-test answers by filling an answer template chosen by the item's leading number.
 */
package com.norravex.business.health.info.adapter;

import android.content.Context;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.base.adapter.StringAdapter;

public class HealthSelfTestAdapter extends StringAdapter {
    private String[] answer;

    public HealthSelfTestAdapter(Context context, String[] answer) {
        super(context, R.layout.list_item_health_self_test);
        this.answer = answer;
    }

    @Override
    public void convert(BbAdapter.ViewHolder viewHolder, String item) {
        // The item has a form like {"2":"5"}. Stripping the braces and quotes and splitting on ":"
        // gives ["2","5"], so template answer[1] is formatted with "5". A number larger than
        // answer.length is clamped to the last template.
        String[] s =item.replace("{", "").replace("}", "").replace("\"","").split(":");
        int index = Integer.parseInt(s[0])>answer.length?answer.length:Integer.parseInt(s[0]);
        viewHolder.setText(R.id.content, String.format(answer[index-1], s[1]));

    }
}

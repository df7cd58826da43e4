/*
 * Shows a list of plain strings through MyBaseAdapter, writing each item into its row's tv_name
 * text view; the row layout comes from the constructor's layout ids.
 */
package com.ixrarel.user.business.healthhouse;

import android.content.Context;
import android.widget.TextView;

import com.norravex.business.adapters.MyBaseAdapter;
import com.ixrarel.user.R;

import java.util.List;

public class JoinOtherHouserAdatper extends MyBaseAdapter<String> {

    public JoinOtherHouserAdatper(Context context, List<String> data, int... itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void bindData(ViewHolder holder, String data, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(data);
    }
}

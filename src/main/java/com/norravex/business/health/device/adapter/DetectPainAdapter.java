/*
 * Binds each pain item's image and title into a list row.
 */
package com.norravex.business.health.device.adapter;

import android.content.Context;
import android.view.View;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.entity.PainBean;

public class DetectPainAdapter extends BbAdapter<PainBean> {
    public DetectPainAdapter(Context context) {
        super(context, new int[]{R.layout.list_item_detect_pain});
    }

    @Override
    public void convert(ViewHolder holder, PainBean bean) {
        holder.setImageResource(R.id.image, bean.image);
        holder.setText(R.id.text, bean.title);
        // Rows at positions 0, 1 and 2 show the divider, and rows from position 3 on hide it.
        holder.setVisibility(R.id.line, holder.getPosition() < 3 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Fills a store merchandise row from a Merchandise: image resource, name, and money and count,
 * each formatted through a string resource.
 */
package com.ixrarel.user.adapter;

import android.content.Context;

import com.norravex.base.adapter.BbAdapter;
import com.norravex.entity.Merchandise;
import com.norravex.kits.utils.DigitalUtils;
import com.ixrarel.user.R;

public class StoreMerchandiseAdapter extends BbAdapter<Merchandise> {
    public StoreMerchandiseAdapter(Context context) {
        super(context, R.layout.list_item_store_merchandise);
    }

    @Override
    public void convert(ViewHolder holder, Merchandise s) {
        holder.setImageResource(R.id.image,s.image);

        holder.setText(R.id.name,s.name);

        // The money value passes through DigitalUtils.subZeroAndDot before it fills the
        // store_merchandise_name format string.
        holder.setText(R.id.money,R.string.store_merchandise_name, DigitalUtils.subZeroAndDot(s.money));

        holder.setText(R.id.count,R.string.store_merchandise_count,s.count);
    }
}

/*
 * Shows each classification string in the content text view of a list_store_device_classification
 * row.
 */
package com.ixrarel.user.adapter;

import android.content.Context;

import com.norravex.base.adapter.BbAdapter;
import com.ixrarel.user.R;

public class StoreDeviceClassificationAdapter extends BbAdapter<String> {

    public StoreDeviceClassificationAdapter(Context context) {
        super(context, R.layout.list_store_device_classification);
    }

    @Override
    public void convert(ViewHolder holder, String s) {
        holder.setText(R.id.content,s);
    }
}

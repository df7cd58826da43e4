/*
 * A list adapter that binds each row, a list of strings, into a single item layout by position:
 * index 0 to the number view, then time, message, MAC and name.
 */
package com.norravex.bluetooth.ui;

import android.content.Context;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;

import java.util.List;

public class BluetoothDebugAdapter extends BbAdapter<List<String>>{

    public BluetoothDebugAdapter(Context context) {
        super(context, new int[]{R.layout.list_item_bluetooth_debug});
    }

    @Override
    public void convert(ViewHolder holder, List<String> item) {
        // Each row must hold at least five entries, because List.get throws for a shorter list;
        // entries past index 4 are ignored.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    holder.setText(R.id.no, item.get(i));
                    break;
                case 1:
                    holder.setText(R.id.time, item.get(i));
                    break;
                case 2:
                    holder.setText(R.id.message, item.get(i));
                    break;
                case 3:
                    holder.setText(R.id.mac, item.get(i));
                    break;
                case 4:
                    holder.setText(R.id.name, item.get(i));
                    break;
            }
        }
    }
}

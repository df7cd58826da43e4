/*
 * Feeds a list view one row per string, inflating blue_lv_item for each row and writing the string
 * into its bluetooth_list_text view. The holder kept in each row's tag lets a recycled row skip
 * the id lookup.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrarel.user.R;

import java.util.ArrayList;

public class BLAdapter extends BaseAdapter {
    /**
     * Starts empty, so the one-argument constructor yields zero rows. The two-argument constructor
     * replaces it with the caller's list itself, not a copy.
     */
    private ArrayList<String> bluetoothsList = new ArrayList<>();
    public LayoutInflater inflater = null;

    public BLAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public BLAdapter(Context context, ArrayList<String> bluetoothsList) {
        this(context);
        this.bluetoothsList = bluetoothsList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no items.
        return bluetoothsList==null?0:bluetoothsList.size();
    }

    @Override
    public Object getItem(int position) {
        return bluetoothsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder=new ViewHolder();
            // Passing the parent with false applies the parent's layout params without attaching
            // the row, because the list view attaches it itself.
            convertView = inflater.inflate(R.layout.blue_lv_item, parent, false);
            holder.bluetoothListTv = (TextView) convertView.findViewById(R.id.bluetooth_list_text);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.bluetoothListTv.setText(bluetoothsList.get(position));
        return convertView;
    }
    public class ViewHolder{
        private TextView bluetoothListTv;
    }

}

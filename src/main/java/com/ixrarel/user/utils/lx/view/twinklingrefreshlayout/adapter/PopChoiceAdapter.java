/*
 * Adapts a list of strings to a ListView using the platform's one-line list item layout, with each
 * row showing the string at its position.
 */
package com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹窗的文字选项列表
 */
public class PopChoiceAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public PopChoiceAdapter(Context context, List<String> list) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes appear after
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows. getItem and getView are asked only for positions below this
        // count.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position));
        return convertView;
    }
}

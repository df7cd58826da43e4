/*
 * Shows TypeTestBean items in the platform's multiple-choice row layout. Each row's check mark
 * follows its bean's choice flag, and a tap on the row flips that flag.
 */
package com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.bean.TypeTestBean;

import java.util.List;

/**
 * 检测类型多选列表，点一行切换该项的选中状态
 */
public class PopTypeTestAdapter extends BaseAdapter {
    private final Context context;
    private final List<TypeTestBean> list;

    public PopTypeTestAdapter(Context context, List<TypeTestBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TypeTestBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        // The check mark is set from the bean on every bind, so a recycled row never shows another
        // item's state.
        CheckedTextView textView = convertView.findViewById(android.R.id.text1);
        TypeTestBean bean = list.get(position);
        textView.setText(bean.getName());
        textView.setChecked(bean.isChoice());
        // The listener is replaced on each bind, so it captures this row's current bean. The flag
        // is changed on the caller's own bean, and notifyDataSetChanged rebinds the rows to redraw
        // the mark.
        convertView.setOnClickListener(v -> {
            bean.setChoice(!bean.isChoice());
            notifyDataSetChanged();
        });
        return convertView;
    }
}

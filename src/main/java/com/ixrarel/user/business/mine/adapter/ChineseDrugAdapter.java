/*
 * ListView adapter for Chinese medicine prescriptions. Each row shows a drug name, and the amount
 * text with its unit added when there is one. The list passed in is used directly, so it must not
 * be null.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.bean.WestObjectBean;

import java.util.List;

/**
 * 中药处方的药材列表：一行一味药，药名和用量
 */
public class ChineseDrugAdapter extends BaseAdapter {
    private Context context;
    private List<WestObjectBean> list;

    public ChineseDrugAdapter(Context context, List<WestObjectBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Calls size() on the list directly, so a null list throws here.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Reuses the recycled row when given one; both text fields are set on every call, so stale
        // values from an earlier row are overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chinese_drug, null);
        }
        WestObjectBean bean = list.get(i);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getTv_name());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText(bean.getTv_num() + (bean.getUnit2() == null ? "" : bean.getUnit2()));
        return convertView;
    }
}

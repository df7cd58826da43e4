/*
 * ListView adapter for herb notes. It builds one row per drug, but only rows with a non-empty
 * remark are visible. The list is used as given and must be non-null.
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
 * 中药处方的药材备注：有备注的药材一行，药名和备注（如先煎、后下）
 */
public class NoteAdapter extends BaseAdapter {
    private Context context;
    private List<WestObjectBean> list;

    public NoteAdapter(Context context, List<WestObjectBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chinese_drug_note, null);
        }
        WestObjectBean bean = list.get(i);
        // Null and "" both count as no remark: a remark of "" gives hasRemark false, so the row is
        // hidden.
        boolean hasRemark = bean.getRemark() != null && !bean.getRemark().isEmpty();
        // Visibility is set on every call because rows are recycled; without this, a hidden row
        // reused for a drug with a remark would stay hidden.
        convertView.setVisibility(hasRemark ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getTv_name());
        ((TextView) convertView.findViewById(R.id.tv_remark)).setText(bean.getRemark());
        return convertView;
    }
}

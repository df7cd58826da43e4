/*
 * Shows each entry of the given list as one inflated row in a list widget. getView reuses a row's
 * holder through the view tag, stores it in the shared viewHolder field and then calls setData.
 * setData writes the entry's name, standard, joined unit text and usage text into that holder.
 * Because setData reads the field instead of taking a holder, it fills whichever row getView
 * resolved last.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrarel.user.R;
import com.ixrarel.user.bean.WestObjectBean;
import com.ixrarel.user.utils.lx.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class WestBeanAdpter extends BaseAdapter {
    private Context context;
    /**
     * Holds the holder of the row most recently resolved in getView, so calling setData on its own
     * writes into that row.
     */
    ViewHolder viewHolder = null;
    List<WestObjectBean> chekedList = new ArrayList<>();
    private boolean Change;
    private int ChangeIndex;


    public WestBeanAdpter(Context context, List<WestObjectBean> chekedList) {
        this.context = context;
        // The list is held by reference, so later changes to it reach getCount and getView.
        this.chekedList = chekedList;
    }

    public int getChangeIndex() {
        return ChangeIndex;
    }

    @Override
    public int getCount() {
        return chekedList.size();
    }

    @Override
    public Object getItem(int i) {
        return chekedList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when entries are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_prescription_details, null);
            viewHolder = new ViewHolder(convertView);
            // The tag lets a recycled convertView return its holder without repeating the view
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // This is set on every bind, so new and recycled rows end up in the same selected state.
        viewHolder.tvName.setSelected(true);
        setData(chekedList.get(i));
        return convertView;
    }

    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    public void setChangeIndex(int changeIndex) {
        ChangeIndex = changeIndex;
    }

    public void setData(WestObjectBean bean) {
        viewHolder.tvName.setText(bean.getTv_name());
        viewHolder.tvstandard.setText(bean.getStandard());
        String tvUnit = bean.getTv_unit();
        String unit = bean.getUnit2();
        // Example: text "10" with unit "mg" shows "10mg", while text "10mg" with unit "mg" fails
        // this test and is shown unchanged by the next branch.
        if (!EmptyUtils.isEmpty(tvUnit) && !EmptyUtils.isEmpty(unit) && !tvUnit.contains(unit)) {
            viewHolder.tvUnit.setText(tvUnit + unit);
        } else if (!EmptyUtils.isEmpty(unit) && tvUnit != null && tvUnit.contains(unit)) {
            // the unit is already part of the text, show it unchanged
            viewHolder.tvUnit.setText(tvUnit);
        } else {
            // Reached when the unit is empty or no text is present, so a recycled row drops its
            // old unit text.
            viewHolder.tvUnit.setText("");
        }

        // An empty usage clears the usage text of a recycled row.
        if (!EmptyUtils.isEmpty(bean.getUsages())) {
            // Stripping every copy of the prefix before adding one means the shown text starts
            // with the prefix exactly once, whether or not the source text already had it.
            String s = bean.getUsages().replace("用法：","");
            viewHolder.tvUseNum.setText("用法：" + s);
        } else {
            viewHolder.tvUseNum.setText("");
        }

    }

    class ViewHolder {
        TextView tvName;
        TextView tvUnit;
        TextView tvstandard;
        TextView tvUseNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * ListView adapter for the self-test item picker. Each row shows the check name, in the highlight
 * color when its bean reports isClick, and the device name only when one is set. Row views are
 * reused through a ViewHolder kept in the view's tag, so every call resets color, text and
 * visibility.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.report.TestItemBean;

import java.util.List;

/**
 * 自测项目选择列表：每行显示检测名称和设备名称，选中的一行用主题色
 */
public class TestItemAdapter extends BaseAdapter {
    private Context context;
    private List<TestItemBean> list;

    public TestItemAdapter(Context context, List<TestItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of throwing, but getItem and getView still assume a
        // non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first inflation creates a holder and stores it as the tag; later calls read it back
        // instead of looking up the child views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_test_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TestItemBean bean = list.get(position);
        holder.tvCheckName.setText(bean.getCheckName());
        // The color is chosen on every call: isClick true gives #14AF9C, false gives #333333. This
        // resets recycled rows that were previously highlighted.
        holder.tvCheckName.setTextColor(Color.parseColor(bean.isClick() ? "#14AF9C" : "#333333"));
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the device line.
        if (TextUtils.isEmpty(bean.getDeviceName())) {
            holder.tvDeviceName.setVisibility(View.GONE);
        } else {
            // Shown again explicitly, because a recycled row may have been hidden for an earlier
            // item without a device name.
            holder.tvDeviceName.setVisibility(View.VISIBLE);
            holder.tvDeviceName.setText(bean.getDeviceName());
        }
        return convertView;
    }

    /**
     * Caches the two child views of one row so getView skips findViewById on reuse.
     */
    class ViewHolder {
        TextView tvCheckName;
        TextView tvDeviceName;

        public ViewHolder(View view) {
            tvCheckName = view.findViewById(R.id.tvCheckName);
            tvDeviceName = view.findViewById(R.id.tvDeviceName);
        }
    }
}

/*
 * Supplies a list-style adapter for rotating prize-winner lines, each a single TextView showing
 * the winner's name, a fixed "抽中" text and the award name.
 */
package com.ixrarel.user.business.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.business.wallet.ben.WinData;

import java.util.List;

/**
 * viewflippeer的适配器
 */
public class ViewFlipperAdapter extends BaseAdapter {
    private Context context;
    private List<WinData> data;

    public ViewFlipperAdapter(Context context, List<WinData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is shown.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        ViewHolder viewHolder;
        // A new view stores its ViewHolder as its tag, so a recycled convertView reuses the
        // TextView lookup.
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_view_flipper_text, parent, false);
            viewHolder = new ViewHolder(itemView);
            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (ViewHolder) itemView.getTag();
        }
        // For example, name "A" and award "B" produce "A 抽中B": a space before the fixed text and
        // none after it.
        viewHolder.tv_item.setText(data.get(position).getName() + " 抽中" + data.get(position).getAwardName());
        return itemView;
    }

    static class ViewHolder {
        public TextView tv_item;
        public ViewHolder(View view) {
            tv_item = (TextView) view.findViewById(R.id.tvWinPrizeInfo);
        }
    }
}

/*
 * Lists monitoring records grouped into inner lists. Each outer row shows one group's monitoring
 * time, taken from that group's first entry and formatted by DateUtilsLx, above a nested
 * ListViewForScrollView that gets a new RecordItemAdapter for the group's entries. getView sets
 * the shared viewHolder field and setData then writes into it, so the two have to run in that
 * order on each bind.
 */
package com.ixrarel.user.business.home.fourhigh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fourhigh.bean.FourHighRecordBean;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class FourHighRecordAdapter extends BaseAdapter {
    private Context context;
    ViewHolder viewHolder = null;
    /**
     * Ends up holding the caller's list object itself, because the constructor replaces this empty
     * initial list.
     */
    List<List<FourHighRecordBean.ObjectBean.DataBean>>chekedList = new ArrayList<>();
    private boolean Change;
    private int ChangeIndex;

    public int getChangeIndex() {
        return ChangeIndex;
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

    public FourHighRecordAdapter(Context context, List<List<FourHighRecordBean.ObjectBean.DataBean>>chekedList) {
        this.context = context;
        this.chekedList = chekedList;
    }
    @Override
    public int getCount() {
        return chekedList.size();
    }

    @Override
    public Object getItem(int position) {
        return chekedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a row is inflated and tagged with its holder only once, and later
        // binds read the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_four_high_record,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every group must hold at least one entry, since an empty inner list makes get(0) throw
        // IndexOutOfBoundsException.
        viewHolder.tvTime.setText("监测时间："+DateUtilsLx.getDateToString(chekedList.get(position).get(0).getMonitoringTime()));

        setData(chekedList.get(position));




        return convertView;
    }

    /**
     * Builds a new RecordItemAdapter on every bind instead of reusing the one a recycled row
     * already had, so the nested list shows exactly the entries of the current group.
     */
    void setData(List<FourHighRecordBean.ObjectBean.DataBean> list){
        RecordItemAdapter adapter = new RecordItemAdapter(context,list);
        viewHolder.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.listView)
        ListViewForScrollView listView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}

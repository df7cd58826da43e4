/*
 * Fills one row per monitoring entry inside a group's nested list. getView finds or creates the
 * row's holder. setData then writes the entry's time, value, status, and a name with a detection
 * label into it, and colors the value and status by the status string. setData writes through the
 * viewHolder field that getView has just set, so it is only valid right after that assignment.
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
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DateUtilsLx;

import java.util.ArrayList;
import java.util.List;

public class RecordItemAdapter extends BaseAdapter {
    private Context context;
    ViewHolder viewHolder = null;
    List<FourHighRecordBean.ObjectBean.DataBean>chekedList = new ArrayList<>();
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

    public RecordItemAdapter(Context context, List<FourHighRecordBean.ObjectBean.DataBean>chekedList) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_four_high_record_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        setData(chekedList.get(position));


        return convertView;
    }

    void setData(FourHighRecordBean.ObjectBean.DataBean list){
        // The row shows only what getHourM makes of the monitoring time, while the group header in
        // FourHighRecordAdapter shows the date.
        viewHolder.tvTime.setText(DateUtilsLx.getHourM(list.getMonitoringTime()));
        viewHolder.tvNum.setText(list.getMonitoringData());
        viewHolder.tvType.setText(list.getMonitoringStatus());
        // The label MyUtil.getSugar builds from the detection time goes in parentheses after the
        // name. For example, name "A" with label "B" shows "A(B)".
        String sugar = MyUtil.getSugar(list.getDetectionTime());
        viewHolder.tvName.setText(list.getMonitoringName()+"("+sugar+")");
        // Exact matches on three status strings pick blue13, yellow1 or red for both the value and
        // status text. Any other status changes no color, and a null status throws
        // NullPointerException from equals.
        if(list.getMonitoringStatus().equals("正常")){
            viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.blue13));
            viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.blue13));
        }else if(list.getMonitoringStatus().equals("偏低")){
            viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.yellow1));
            viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.yellow1));
        }else if(list.getMonitoringStatus().equals("偏高")){
            viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.red));

        }
    }


    /**
     * Holds the four text views of one entry row, filled by ButterKnife.bind in the constructor
     * and reused through the row's tag.
     */
    class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_type)
        TextView tvType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}

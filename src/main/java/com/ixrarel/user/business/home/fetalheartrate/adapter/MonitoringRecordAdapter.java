/*
 * Shows monitoring records in a list, one row per item of the list passed in, and opens a record's
 * details on tap. getView recycles rows through a tagged ViewHolder, stores that holder in a
 * shared field and calls setData. setData writes through that field, so the two must run in that
 * order. setData formats the duration, monitoring time, gestational age and upload status.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.MonitoringRecordBean;
import com.ixrarel.user.business.home.fetalheartrate.MonitoringRecordDetailsActivity;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DateUtilsLx;

import java.util.ArrayList;
import java.util.List;

public class MonitoringRecordAdapter extends BaseAdapter {
    private int ChangeIndex;
    private Context context;
    private boolean Change;
    ViewHolder viewHolder = null;
    /**
     * Replaced by the constructor's list, which is kept by reference, so rows reflect that list
     * whenever they are drawn.
     */
    List<MonitoringRecordBean.ObjectBean> chekedList = new ArrayList<MonitoringRecordBean.ObjectBean>();

    public MonitoringRecordAdapter(Context context, List<MonitoringRecordBean.ObjectBean> chekedList) {
        this.context = context;
        this.chekedList = chekedList;
    }

    public int getChangeIndex() {
        return this.ChangeIndex;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_monitoring_record, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MonitoringRecordBean.ObjectBean objectBean = chekedList.get(position);
        setData(chekedList.get(position));
        // Set again on every bind so a recycled row opens the record it now shows. Both extras are
        // sent as strings: the id under key id, and the gestational age under 孕周.
        viewHolder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MonitoringRecordDetailsActivity.class);
                intent.putExtra("id", ""+objectBean.getId());
                intent.putExtra("孕周", ""+objectBean.getGestationalAge());
                context.startActivity(intent);
            }
        });
        return view;
    }

    public boolean isChange() {
        return this.Change;
    }

    public void setChange(boolean change) {
        this.Change = change;
    }

    public void setChangeIndex(int changeIndex) {
        this.ChangeIndex = changeIndex;
    }

    void setData(MonitoringRecordBean.ObjectBean bean) {
        viewHolder.tvName.setText(bean.getMemberName());
        // The duration is scaled by 1000 before it reaches the formatter, so a stored 90 is passed
        // as 90000.
        viewHolder.tvTime.setText("时长:" + MyUtil.getDateToStringHour2(bean.getDuration() * 1000));
        viewHolder.tvJianTime.setText("监测时间："+ DateUtilsLx.getDateToStringHour(bean.getMonitorTime()));
        // Gestational age is split into whole weeks and leftover days. For example, 45 gives 6
        // weeks 3 days, shown as 孕周6周3天; 42 gives 孕周6周; and 5 gives 孕周5天.
        long week=bean.getGestationalAge()/7;
        long day=bean.getGestationalAge()%7;
        if(week>0){
            if(day>0)
                viewHolder.tvYunTime.setText("孕周"+week+"周"+day+"天");
            else
                viewHolder.tvYunTime.setText("孕周"+week+"周");
        }else {
            // With age 0 the text is cleared, so a recycled row does not keep the previous row's
            // gestational age.
            if(day>0)
                viewHolder.tvYunTime.setText("孕周"+day+"天");
            else
                viewHolder.tvYunTime.setText("");
        }

        // Status 0 shows 未上传 in red10, status 1 shows 已上传 in blue12, and any other value shows
        // 无效数据 in gray20. Text and color are both set each time, so a recycled row keeps no color
        // from before.
        if (bean.getStatus() == 0) {
            viewHolder.tvType.setText("未上传");
            viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.red10));
        } else if (bean.getStatus() == 1) {
            viewHolder.tvType.setText("已上传");
            viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.blue12));
        } else {
            viewHolder.tvType.setText("无效数据");
            viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.gray20));
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the matching binding
     * class.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvYunTime;
        TextView tvTime;
        RelativeLayout rv1View;
        TextView tvline1View;
        TextView tvJianTime;
        TextView tvType;
        RelativeLayout rv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

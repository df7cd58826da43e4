/*
 * Caches lists of records by the year-month text of the selected time and fills the list, chart,
 * empty view and statistics views taken from a HealthReportActivity. setDate selects the month and
 * redraws from the cache. setData(List) stores a list under the current month and redraws. When
 * the month has no cache entry, the subclass's getData() is called to load it. time is set only by
 * setDate, so setDate must run before setData or isEmpty.
 */
package com.norravex.business.health.device.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norravex.business.health.device.adapter.TestReportAdapter;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.widget.HistoryChatView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class BaseReportHolder<T> {
    protected Activity activity;
    protected HistoryChatView chat;
    protected RadioGroup radio;
    protected CustomTimeUtils time;
    protected TestReportAdapter statisticAdapter;
    public HashMap<String, List<T>> map;
    protected ListView listView;

    private View empty;
    public View foot;
    public TextView hint;


    public BaseReportHolder(HealthReportActivity activity) {
        this.activity = activity;
        this.listView = activity.list;
        this.chat = activity.chat;
        this.empty = activity.empty;
        this.radio = activity.radio;
        this.foot = activity.foot;
        this.hint = activity.hint;
        statisticAdapter = new TestReportAdapter(activity);
        // The adapter is attached to the statistics list in the activity's view holder, not to
        // listView.
        activity.viewHolder.statisticList.setAdapter(statisticAdapter);
        this.map = new HashMap<>();
    }

    public static String getDate(long mills) {
        Date date = new Date(mills);
        // Example: 0L in a UTC+8 default zone formats as "1970/01/01 08:00".
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        return format.format(date);
    }


    /**
     * 数据统计
     *
     * @param datas 当月数据
     */
    protected abstract void statistics(List<T> datas);

    public abstract void getData();

    /**
     * 根据年月获取数据
     *
     * @param date 年月
     */
    protected List<T> getData(String date) {
        return map.get(date);
    }

    /**
     * 是否存在数据
     */
    public void isEmpty() {
        List<T> list = map.get(time.getYYYYMM());
        // The empty view shows only when the current month has no records and the chart is
        // visible.
        empty.setVisibility(((list == null || list.size() == 0) && chat.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置List
     */
    protected abstract void setList(List<T> list);

    /**
     * 设置波形图数据
     */
    protected abstract void setChat(List<T> list);

    /**
     * 设置数据,波形图数据,统计
     */
    protected void setData(List<T> list) {
        map.put(time.getYYYYMM(), list);
        setData();
    }

    public void setDate(Calendar calendar) {
        this.time = CustomTimeUtils.getInstance(calendar.getTimeInMillis());
        setData();
    }

    private void setData() {
        List<T> list = map.get(time.getYYYYMM());
        setList(list);
        setChat(list);
        // A null list means the month was never cached, so data is requested. An empty list was
        // cached, so it is not requested again.
        if (list == null) {
            getData();
        }
        if (list == null) {
            // statistics always gets a non-null list, but setList and setChat above may receive
            // null.
            list = new ArrayList<>();
        }
        isEmpty();
        statistics(list);
    }
}

/*
 * Loads one month of blood sugar readings, caches them in a map keyed by the month string, and
 * shows them both in a list and on a two-line chart. getData requests the holder's current month
 * and, on success, stores the result and calls setData. setData reads the cache for the current
 * month, feeds the list adapter and the chart, and asks the refresh layout to refresh when that
 * month has no entry yet. The before and after counters are written while the chart is drawn and
 * read by getRight, so getRight reflects the most recent setSugarLine call.
 */
package com.norravex.business.health.device.holder.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryBloodSugarAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.holder.BaseHistoryHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class HistorySugarHolder extends BaseHistoryHolder {
    TextView typeTitle;
    LineChartView lineChart;
    TextView firstHint;
    TextView secondHint;
    LinearLayout second;
    LinearLayout charLayout;
    /**
     * Shown by setData when the adapter reports zero rows for a month that has been loaded.
     */
    private View empty;
    /**
     * before counts the points on the first chart line (glu true) and after counts those on the
     * second; each is the next free x index on its line.
     */
    private int before = 0;
    private int after = 0;
    /**
     * setData treats a missing key, which the lookup returns as null, as a month not yet loaded
     * and triggers a refresh.
     */
    private HashMap<String, List<DeviceBloodSugarDataBean>> sugarBeanMap;

    public HistorySugarHolder(MaterialRefreshLayout layout, ListView view, View emptyView) {
        super(layout, view);
        typeTitle = layout.findViewById(R.id.type_title);
        lineChart = layout.findViewById(R.id.lineChart);
        firstHint = layout.findViewById(R.id.first_hint);
        secondHint = layout.findViewById(R.id.second_hint);
        second = layout.findViewById(R.id.second);
        charLayout = layout.findViewById(R.id.char_layout1);
        empty = emptyView;
        sugarBeanMap = new HashMap<>();
        typeTitle.setText(R.string.history_blood_sugar);
        firstHint.setText(R.string.history_blood_sugar_hint1);
        secondHint.setText(R.string.history_blood_sugar_hint2);
    }

    private void setSugar(List<DeviceBloodSugarDataBean> list) {
        // The adapter is created on the first call and bound to the list view once; later calls
        // only swap its data.
        if (adapter == null) {
            adapter = new HistoryBloodSugarAdapter(activity, list);
            listView.setAdapter((HistoryBloodSugarAdapter)adapter);
        } else ((HistoryBloodSugarAdapter)adapter).setData(list);
    }

    private void setSugarLine(List<DeviceBloodSugarDataBean> list) {
        // A copy is sorted so the cached list keeps the order the server sent; Collections.sort
        // requires the bean type to be Comparable.
        List<DeviceBloodSugarDataBean> sugarBeans = new ArrayList<>();
        if (list != null && list.size() != 0) {
            sugarBeans.addAll(list);
            Collections.sort(sugarBeans);
        }
        // maxValue comes from the sorted copy, which is empty when the input is null or empty.
        maxValue = HistoryDataUtil.getSugarMax(sugarBeans);
        // Any running chart animation is cancelled before the line values are replaced, and
        // startDataAnimation restarts it once both lines and the axis are set.
        lineChart.cancelDataAnimation();
        List<Line> lines = chartData.getLines();
        // Requires chartData to already hold at least two lines; with fewer, get(1) throws
        // IndexOutOfBoundsException.
        Line line = lines.get(0);
        Line line2 = lines.get(1);
        List<PointValue> values = new ArrayList<>();
        List<PointValue> values2 = new ArrayList<>();
        // x positions of the two lines are counted per list
        before = 0;
        after = 0;
        if (sugarBeans.size() != 0) {
            for (int i = 0; i < sugarBeans.size(); i++) {
                DeviceBloodSugarDataBean bean = sugarBeans.get(i);
                if (bean != null) {
                    // Example: readings with glu true, false, true put first-line points at x 0
                    // and 1 and a second-line point at x 0, leaving before at 2 and after at 1. A
                    // null bean adds no point and advances neither counter.
                    if (bean.getGlu()) {
                        // The reading is turned into a string before it is parsed as a float.
                        values.add(new PointValue(before, Float.parseFloat(String.valueOf(bean.getBloodSugar()))));
                        before++;
                    } else {
                        values2.add(new PointValue(after, Float.parseFloat(String.valueOf(bean.getBloodSugar()))));
                        after++;
                    }
                }
            }
        }
        line.setValues(values);
        line2.setValues(values2);
        Axis axisX = chartData.getAxisXBottom();
        List<AxisValue> values3 = new ArrayList<>();
        if (sugarBeans.size() != 0) {
            // The axis gets one blank-labelled tick for each index of the longer line; with before
            // 2 and after 1 that means ticks 0 and 1.
            int value = before > after ? before : after;
            for (int i = 0; i < value; i++) {
                AxisValue value1 = new AxisValue(i);
                value1.setLabel("");
                values3.add(value1);
            }
        }
        axisX.setValues(values3);
        lineChart.startDataAnimation(0L);
    }

    @Override
    public void getData() {
        // The month is read once, so the response is filed under the month that was requested even
        // if the holder's time changes before it arrives.
        final String month = time.getYYYYMM();
        // The same month is passed as both ends of the range.
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getSugarList(month, month, 1000, 0, -1),
                new ResponseCallback() {

                    @Override
                    public void onFinish() {
                        // Stops the pull-to-refresh indicator whether or not the response was a
                        // success.
                        materialRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        // On failure the cache is left as it was and nothing is redrawn.
                        if (response.isSuccess()) {
                            sugarBeanMap.put(month, response.getList(DeviceBloodSugarDataBean.class));
                            setData();
                        }
                    }
                });
    }

    @Override
    protected LineChartView getLineChart() {
        return materialRefreshLayout.findViewById(R.id.lineChart);
    }

    @Override
    protected int getRight() {
        // Index of the last x position used by either line: 1 when before is 2 and after is 1, and
        // -1 when there is no data.
        return (before > after ? before : after) - 1;
    }

    @Override
    protected void setData() {
        // When the month is not cached, the list and the chart are still given the null list
        // before the refresh is requested.
        List<DeviceBloodSugarDataBean> list = sugarBeanMap.get(time.getYYYYMM());
        setSugar(list);
        setSugarLine(list);
        if (list == null) materialRefreshLayout.autoRefresh();
        else empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibility(boolean visibility) {
        // Shows or hides only the chart container; the list is not affected.
        charLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

}

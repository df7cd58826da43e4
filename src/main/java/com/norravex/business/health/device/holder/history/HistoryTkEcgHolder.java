/*
 * Fetches one month of ECG records, caches them per month string, and shows them in a list and on
 * a single-line chart of their bpm values. getData requests the holder's current month and, on
 * success, stores the result and calls setData. setData fills the list adapter, redraws the chart,
 * and asks the refresh layout to refresh when the month is not cached. A change of the checked
 * radio button redraws only the chart, using the same cache.
 */
package com.norravex.business.health.device.holder.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.adapter.history.HistoryTkEcgAdapter;
import com.norravex.business.health.device.holder.BaseHistoryHolder;
import com.norravex.entity.DeviceTkEcgBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class HistoryTkEcgHolder extends BaseHistoryHolder implements RadioGroup.OnCheckedChangeListener {
    LineChartView lineChart;
    LinearLayout charLayout;
    private View empty;
    /**
     * Maps a month string to its records; a null lookup means that month has not been fetched.
     */
    private HashMap<String, List<DeviceTkEcgBean>> map;

    public HistoryTkEcgHolder(MaterialRefreshLayout layout, ListView view, View emptyView) {
        super(layout, view);
        lineChart = layout.findViewById(R.id.lineChart);
        charLayout = layout.findViewById(R.id.tk_ecg_char_layout);
        empty = emptyView;
        map = new HashMap<>();
    }

    /**
     * Records are plotted in the order the list holds them, with no sorting.
     */
    private void setChat(List<DeviceTkEcgBean> list) {
        List<DeviceTkEcgBean> tkEcgBeans = new ArrayList<>();
        if (list != null && list.size() != 0) {
            tkEcgBeans.addAll(list);
        }
        // maxValue comes from the copied list, which is empty for null or empty input.
        maxValue = HistoryDataUtil.getTkEcgMax(tkEcgBeans);
        lineChart.cancelDataAnimation();
        List<Line> lines = chartData.getLines();
        Line line = lines.get(0);
        List<PointValue> values = new ArrayList<>();
        if (tkEcgBeans.size() != 0) {
            for (int i = 0; i < tkEcgBeans.size(); i++) {
                DeviceTkEcgBean bean = tkEcgBeans.get(i);
                if (bean != null) {
                    // The x position is the list index, so a null record leaves a gap: records a,
                    // null, b give points at x 0 and 2, while the axis still gets ticks 0, 1 and
                    // 2.
                    values.add(new PointValue(i, bean.bpm));
                }
            }
        }
        line.setValues(values);
        Axis axisX = chartData.getAxisXBottom();
        List<AxisValue> values3 = new ArrayList<>();
        if (tkEcgBeans.size() != 0) {
            // One blank-labelled tick is added for every list entry, null entries included.
            for (int i = 0; i < tkEcgBeans.size(); i++) {
                AxisValue value1 = new AxisValue(i);
                value1.setLabel("");
                values3.add(value1);
            }
        }
        axisX.setValues(values3);
        lineChart.startDataAnimation(0L);
    }

    private void setList(List<DeviceTkEcgBean> list) {
        // The adapter is created on the first call and bound to the list view once; later calls
        // pass new data to the same adapter.
        if (adapter == null) {
            adapter = new HistoryTkEcgAdapter(activity, list);
            listView.setAdapter((HistoryTkEcgAdapter) adapter);
        } else ((HistoryTkEcgAdapter) adapter).setData(list);
    }

    @Override
    public void getData() {
        // The dialog is closed inside onResponse, after a success or a failure alike.
        ProgressDialogUtil.showProgressDialog(activity);
        // The month is read once, so the result is cached under the month that was requested.
        final String month = time.getYYYYMM();
        Handler_Http.enqueue(HealthHealthNetAdapter.getEcgList(month, month, 1000, 0),
                new JsonCallback<HttpResponse>() {

                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        if (response.isSuccess()) {
                            map.put(month, response.getList(DeviceTkEcgBean.class));
                            setData();
                        }
                        ProgressDialogUtil.closeProgressDialog();
                    }
                });
        // This runs right after the request is queued, so the refresh indicator stops before the
        // response arrives.
        materialRefreshLayout.finishRefresh();
    }

    @Override
    protected LineChartView getLineChart() {
        return materialRefreshLayout.findViewById(R.id.lineChart);
    }

    @Override
    protected List<Line> getLines() {
        // Supplies a single yellow line, which is the only line setChat reads.
        List<Line> list = new ArrayList<>();
        list.add(addLine(R.color.history_yellow_line));
        return list;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Redraws the chart from the cache for the current month without touching the list or the
        // empty view.
        setChat(map.get(time.getYYYYMM()));
    }

    @Override
    protected void setData() {
        List<DeviceTkEcgBean> list = map.get(time.getYYYYMM());
        setList(list);
        setChat(list);
        // When the month is missing, the list and the chart are first given null and then a
        // refresh is requested.
        if (list == null) materialRefreshLayout.autoRefresh();
        else empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibility(boolean visibility) {
        charLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

}

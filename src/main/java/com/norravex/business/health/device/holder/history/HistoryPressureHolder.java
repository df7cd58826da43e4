/*
 * Shows one month of blood-pressure readings as a list and a two-line chart of systolic and
 * diastolic values. getData fetches the month and caches the result by month in pressureBeanMap.
 * It then calls setData, which reads the current month from the cache and feeds both the adapter
 * and the chart. A missing cache entry makes setData trigger an auto-refresh of the layout, and
 * the request's onFinish ends that refresh. The constructor sets the title and both hint texts of
 * the shared chart layout.
 */
package com.norravex.business.health.device.holder.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryBloodPressureAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.holder.BaseHistoryHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBloodPressureDataBean;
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

public class HistoryPressureHolder extends BaseHistoryHolder {

    private View empty;
    TextView typeTitle;
    LineChartView lineChart;
    TextView firstHint;
    TextView secondHint;
    LinearLayout second;
    LinearLayout charLayout;

    /**
     * Cache keyed by time.getYYYYMM(). An absent key means not fetched yet; an empty list means
     * fetched with no readings.
     */
    private HashMap<String, List<DeviceBloodPressureDataBean>> pressureBeanMap;


    public HistoryPressureHolder(MaterialRefreshLayout materialRefreshLayout, ListView listView, View empty) {
        super(materialRefreshLayout, listView);

        this.empty = empty;

        typeTitle = materialRefreshLayout.findViewById(R.id.type_title);
        lineChart = materialRefreshLayout.findViewById(R.id.lineChart);
        firstHint = materialRefreshLayout.findViewById(R.id.first_hint);
        secondHint = materialRefreshLayout.findViewById(R.id.second_hint);
        second = materialRefreshLayout.findViewById(R.id.second);
        charLayout = materialRefreshLayout.findViewById(R.id.char_layout1);

        pressureBeanMap = new HashMap<>();

        typeTitle.setText(R.string.history_blood_pressure);
        firstHint.setText(R.string.history_blood_pressure_hint1);
        secondHint.setText(R.string.history_blood_pressure_hint2);

    }

    @Override
    protected LineChartView getLineChart() {
        return materialRefreshLayout.findViewById(R.id.lineChart);
    }

    /**
     * The adapter is created and bound to the list view once. After that, only its data is
     * replaced.
     */
    private void setPressure(List<DeviceBloodPressureDataBean> data) {
        if (adapter == null) {
            adapter = new HistoryBloodPressureAdapter(activity, data);
            listView.setAdapter(adapter);
        } else {
            ((HistoryBloodPressureAdapter) adapter).setData(data);
        }
    }

    /**
     * The copy is sorted by the bean's own ordering, leaving the cached list, and so the adapter's
     * order, unchanged. A null input gives an empty chart.
     */
    private void setPressureLine(List<DeviceBloodPressureDataBean> beens) {
        List<DeviceBloodPressureDataBean> resultData = new ArrayList<>();
        if (beens != null && beens.size() != 0) {
            resultData.addAll(beens);
            Collections.sort(resultData);
        }

        // Recomputed from the sorted copy on every redraw.
        maxValue = HistoryDataUtil.getPressureMax(resultData);
        lineChart.cancelDataAnimation();
        List<Line> lines = chartData.getLines();
        // chartData must hold at least two lines, systolic at index 0 and diastolic at index 1.
        // This class does not override getLines, so that set comes from BaseHistoryHolder.
        Line systolicLine = lines.get(0);
        Line diastolicLine = lines.get(1);

        List<PointValue> systolicCharts = new ArrayList<>();
        List<PointValue> diastolicCharts = new ArrayList<>();


        // Each non-null reading adds a point at the same index to both lines, which keeps them
        // aligned. For example, readings 120/80 then 130/85 give systolic (0,120),(1,130) and
        // diastolic (0,80),(1,85).
        if (resultData.size() != 0) {
            for (int i = 0; i < resultData.size(); i++) {
                DeviceBloodPressureDataBean bean = resultData.get(i);
                if (bean != null) {
                    systolicCharts.add(new PointValue(i, bean.getSystolicPressure()));
                    diastolicCharts.add(new PointValue(i, bean.getDiastolicPressure()));
                }
            }
        }
        systolicLine.setValues(systolicCharts);
        diastolicLine.setValues(diastolicCharts);

        Axis axis = chartData.getAxisXBottom();
        List<AxisValue> listXs = new ArrayList<>();
        // One blank-labelled axis value per reading makes the axis cover all indices without text.
        if (resultData.size() != 0) {
            for (int i = 0; i < resultData.size(); i++) {
                AxisValue v = new AxisValue(i);
                v.setLabel("");
                listXs.add(v);
            }
        }

        axis.setValues(listXs);
        lineChart.startDataAnimation(0L);
    }

    @Override
    public void getData() {
        // The captured month is used as both ends of the requested range and as the cache key.
        final String month = time.getYYYYMM();
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getPressureList(month, month, 1000, 0), new ResponseCallback() {
            @Override
            public void onFinish() {
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // A successful response replaces any earlier entry for that month. A failed one
                // leaves the cache as it was.
                if (response.isSuccess()) {
                    // The response is stored under the month it was requested for, even after a
                    // month change.
                    pressureBeanMap.put(month, response.getList(DeviceBloodPressureDataBean.class));
                    // setData always runs and reads the current month. If the user has moved to
                    // another month, it redraws that month from the cache, or starts a refresh if
                    // that month is not cached.
                    setData();
                }
            }
        });

    }

    @Override
    protected void setData() {
        List<DeviceBloodPressureDataBean> data = pressureBeanMap.get(time.getYYYYMM());
        setPressure(data);
        setPressureLine(data);
        // A null entry starts a refresh. Otherwise the empty view is shown only when the adapter
        // has no rows.
        if (data == null) {
            materialRefreshLayout.autoRefresh();
        } else {
            empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVisibility(boolean visibility) {
        // Affects only the chart block, not the list.
        charLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

}

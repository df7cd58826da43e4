/*
 * Shows one month of breathing-test records as a list and a single-line chart. The charted measure
 * is picked with a radio group. getData fetches the records, caches them by month in breatheMap
 * and calls setData, which passes the current month's cached list to both the list adapter and the
 * chart. A month with no cache entry makes setData start an auto-refresh of the layout, and the
 * request's onFinish ends the refresh. Changing the radio selection redraws only the chart from
 * the cache and sends no request.
 */
package com.norravex.business.health.device.holder.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryBreatheAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.holder.BaseHistoryHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.BreatheHomeBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class HistoryBreatheHolder extends BaseHistoryHolder implements RadioGroup.OnCheckedChangeListener {
    TextView typeTitle;
    LineChartView lineChart;
    LinearLayout charLayout;
    RadioGroup radio;

    private View empty;

    /**
     * Cache keyed by the string time.getYYYYMM() returns. A missing key means the month has not
     * been fetched successfully, while an empty list means it was fetched and holds no records.
     */
    private HashMap<String, List<BreatheHomeBean>> breatheMap;

    public HistoryBreatheHolder(MaterialRefreshLayout materialRefreshLayout, ListView listView, View empty) {
        super(materialRefreshLayout, listView);
        typeTitle = materialRefreshLayout.findViewById(R.id.breathe_title);
        lineChart = materialRefreshLayout.findViewById(R.id.breathe_lineChart);
        charLayout = materialRefreshLayout.findViewById(R.id.breathe_char_layout);
        radio = materialRefreshLayout.findViewById(R.id.breathe_radio);

        this.empty = empty;

        breatheMap = new HashMap<>();

        // The holder listens to its own radio group, so every selection change reaches
        // onCheckedChanged.
        radio.setOnCheckedChangeListener(this);
    }

    @Override
    protected LineChartView getLineChart() {
        return materialRefreshLayout.findViewById(R.id.breathe_lineChart);
    }

    /**
     * The adapter is created and bound to the list view on the first call only. Later calls hand
     * new data to that same adapter.
     */
    private void setBreathe(List<BreatheHomeBean> data) {
        if (adapter == null) {
            adapter = new HistoryBreatheAdapter(activity, data);
            listView.setAdapter(adapter);
        } else {
            ((HistoryBreatheAdapter) adapter).setData(data);
        }
    }

    @Override
    protected List<Line> getLines() {
        List<Line> arrayList = new ArrayList<>();
        arrayList.add(addLine(R.color.history_yellow_line));

        return arrayList;
    }

    /**
     * Copies the input so that a null list behaves as an empty one. The copy is not sorted here,
     * so points follow the order of the cached list.
     */
    private void setBreatheLine(List<BreatheHomeBean> data) {
        List<BreatheHomeBean> resultData = new ArrayList<>();
        if (data != null && data.size() != 0) {
            resultData.addAll(data);
        }

        // The maximum depends on the checked measure, so it is recomputed on every redraw,
        // including after a radio change.
        maxValue = HistoryDataUtil.getBreatheMax(resultData, radio.getCheckedRadioButtonId());
        // The running animation is cancelled before the line's values are replaced, and restarted
        // at the end.
        lineChart.cancelDataAnimation();
        List<Line> lines = chartData.getLines();
        Line pefLine = lines.get(0);

        List<PointValue> pefCharts = new ArrayList<>();

        if (resultData.size() != 0) {
            for (int i = 0; i < resultData.size(); i++) {
                BreatheHomeBean bean = resultData.get(i);
                if (bean != null) {
                    // Each point's x is its list index, so a null bean leaves a gap instead of
                    // shifting later points. For example, with FEV1 checked and fev1 values "2.5"
                    // and "3.1", the points are (0, 2.5) and (1, 3.1). Float.parseFloat throws on
                    // null or non-numeric text. If none of the three buttons is checked, no points
                    // are added.
                    if (radio.getCheckedRadioButtonId() == R.id.pef) {//PEF
                        pefCharts.add(new PointValue(i, Float.parseFloat(bean.pef)));
                    }else if (radio.getCheckedRadioButtonId() == R.id.fev1) {//FEV1
                        pefCharts.add(new PointValue(i, Float.parseFloat(bean.fev1)));
                    }else if (radio.getCheckedRadioButtonId() == R.id.fvc) {//FVC
                        pefCharts.add(new PointValue(i, Float.parseFloat(bean.fvc)));
                    }
                }
            }
        }

        pefLine.setValues(pefCharts);

        Axis axis = chartData.getAxisXBottom();
        // One blank-labelled axis value per record makes the x axis cover the same indices as the
        // points without drawing text.
        List<AxisValue> listXs = new ArrayList<>();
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
        // The month is captured before the request, so the response is filed under the month that
        // was current when it was sent. The request itself is built from time.getTimestampStr(),
        // not from this string.
        final String month = time.getYYYYMM();
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getBreatheList(time.getTimestampStr(), time.getTimestampStr(),
                1000, 0), new ResponseCallback() {
            @Override
            public void onFinish() {
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // On failure nothing is cached. The next setData for this month then finds no
                // entry and starts another refresh.
                if (response.isSuccess()) {
                    // The result is stored under the month that was requested.
                    breatheMap.put(month, response.getList(BreatheHomeBean.class));
                    // setData reads whichever month is current now, which is not necessarily the
                    // month just stored.
                    setData();
                }
            }
        });
    }

    @Override
    protected void setData() {
        List<BreatheHomeBean> data = breatheMap.get(time.getYYYYMM());
        setBreathe(data);
        setBreatheLine(data);
        // The chart has already been cleared with the null list. A missing entry now asks the
        // layout to refresh.
        if (data == null) {
            materialRefreshLayout.autoRefresh();
        } else {
            // The empty view is shown only for a fetched month whose adapter reports no rows.
            empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The list is left as it is. Only the chart switches to the newly checked measure, using
        // the cached data, or drawing nothing if the month is not cached.
        setBreatheLine(breatheMap.get(time.getYYYYMM()));
    }

    @Override
    public void setVisibility(boolean visibility) {
        // Hides or shows the chart block only; the list view is not touched.
        charLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

}

/*
 * Shows one month of weight records as a list and a single yellow-line chart. getData fetches the
 * month's records and caches them by month in scaleMap. It then calls setData, which gives the
 * current month's cached list to both the adapter and the chart. A month missing from the cache
 * makes setData start an auto-refresh, and the request's onFinish ends it. The constructor sets
 * the shared layout's title and second hint and hides the first hint block.
 */
package com.norravex.business.health.device.holder.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.adapter.history.HistoryWeightScaleAdapter;
import com.norravex.business.health.device.holder.BaseHistoryHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.WeightBean;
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

public class HistoryScaleHolder extends BaseHistoryHolder {
    TextView typeTitle;
    LineChartView lineChart;
    LinearLayout first;
    TextView firstHint;
    TextView secondHint;
    LinearLayout second;
    LinearLayout charLayout;

    private View empty;

    /**
     * Cache keyed by time.getYYYYMM(). A null result from get marks a month not yet fetched
     * successfully, and triggers a refresh in setData.
     */
    private HashMap<String, List<WeightBean>> scaleMap;
    public HistoryScaleHolder(MaterialRefreshLayout materialRefreshLayout, ListView listView, View empty) {
        super(materialRefreshLayout, listView);
        typeTitle = materialRefreshLayout.findViewById(R.id.type_title);
        lineChart = materialRefreshLayout.findViewById(R.id.lineChart);
        first = materialRefreshLayout.findViewById(R.id.first);
        firstHint = materialRefreshLayout.findViewById(R.id.first_hint);
        secondHint = materialRefreshLayout.findViewById(R.id.second_hint);
        second = materialRefreshLayout.findViewById(R.id.second);
        charLayout = materialRefreshLayout.findViewById(R.id.char_layout1);

        this.empty = empty;

        scaleMap = new HashMap<>();

        typeTitle.setText(R.string.history_blood_pressure_unit);
        secondHint.setText(R.string.history_weight_scale_hint1);
        // Only the second hint row is used, so the first one is hidden.
        first.setVisibility(View.GONE);
    }


    @Override
    protected LineChartView getLineChart() {
        return materialRefreshLayout.findViewById(R.id.lineChart);
    }

    /**
     * The adapter is built and bound to the list view on the first call only. Later calls reuse it
     * through setData.
     */
    private void setScale(List<WeightBean> data) {
        if (adapter == null) {
            adapter = new HistoryWeightScaleAdapter(activity, data);
            listView.setAdapter(adapter);
        } else {
            ((HistoryWeightScaleAdapter) adapter).setData(data);
        }
    }

    @Override
    protected List<Line> getLines() {
        List<Line> arrayList = new ArrayList<>();
        arrayList.add(addLine(R.color.history_yellow_line));
        return arrayList;
    }

    /**
     * A null or empty input becomes an empty copy. Otherwise the copy is sorted by WeightBean's
     * ordering, while the cached list handed to the adapter stays in its original order.
     */
    private void setScaleLine(List<WeightBean> data) {
        List<WeightBean> resultData = new ArrayList<>();
        if (data != null && data.size() != 0) {
            resultData.addAll(data);
            Collections.sort(resultData);
        }

        // Recomputed from the sorted copy on each redraw.
        maxValue = HistoryDataUtil.getWeightMax(resultData);
        lineChart.cancelDataAnimation();
        List<Line> lines = chartData.getLines();
        Line systolicLine = lines.get(0);

        List<PointValue> systolicCharts = new ArrayList<>();


        if (resultData.size() != 0) {
            for (int i = 0; i < resultData.size(); i++) {
                WeightBean bean = resultData.get(i);
                // x is the index in the sorted copy, so wValue texts "70.5" and "71.0" become (0,
                // 70.5) and (1, 71.0). Float.parseFloat throws on null or non-numeric text.
                if (bean != null) {
                    systolicCharts.add(new PointValue(i, Float.parseFloat(bean.wValue)));
                }
            }
        }
        systolicLine.setValues(systolicCharts);

        Axis axis = chartData.getAxisXBottom();
        // Blank labels, one per record, keep the axis aligned with the point indices while drawing
        // no text.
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
        // The captured month serves as both ends of the request and as the cache key, even if the
        // user changes month before the response arrives.
        final String month = time.getYYYYMM();
        Handler_Http.enqueue(HealthHealthNetAdapter.NEW.getWeightList(month, month), new ResponseCallback() {
            @Override
            public void onFinish() {
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    // Stored under the month that was requested.
                    scaleMap.put(month, response.getList(WeightBean.class));
                    // setData reads the month that is current now, which may differ from the month
                    // just stored.
                    setData();
                }
            }
        });
    }

    @Override
    protected void setData() {
        List<WeightBean> data = scaleMap.get(time.getYYYYMM());
        setScale(data);
        setScaleLine(data);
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
        // Toggles only the chart block.
        charLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

}

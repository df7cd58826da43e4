/*
 * Shows one month of blood-oxygen records as a list and a single green-line chart. getData
 * requests the month's records and caches them by month in oxygenBeanMap. If the user is still on
 * that month, it then calls setData, which passes the cached list to both the adapter and the
 * chart. A month with no cached entry makes setData start an auto-refresh, and the request's
 * onFinish stops it. The constructor fills the shared chart layout's title and first hint, and
 * hides the second hint block.
 */
package com.norravex.business.health.device.holder.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryBloodOxygenAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.holder.BaseHistoryHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.OxygenBean;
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

public class HistoryOxygenHolder extends BaseHistoryHolder {
    TextView typeTitle;
    LineChartView lineChart;
    TextView firstHint;
    TextView secondHint;
    LinearLayout second;
    LinearLayout charLayout;

    private View empty;

    /**
     * Cache keyed by time.getYYYYMM(). A null result from get means the month has not been fetched
     * successfully, and setData relies on that to decide whether to refresh.
     */
    private HashMap<String, List<OxygenBean>> oxygenBeanMap;

    public HistoryOxygenHolder(MaterialRefreshLayout materialRefreshLayout, ListView listView, View empty) {
        super(materialRefreshLayout, listView);
        typeTitle = materialRefreshLayout.findViewById(R.id.type_title);
        lineChart = materialRefreshLayout.findViewById(R.id.lineChart);
        firstHint = materialRefreshLayout.findViewById(R.id.first_hint);
        secondHint = materialRefreshLayout.findViewById(R.id.second_hint);
        second = materialRefreshLayout.findViewById(R.id.second);
        charLayout = materialRefreshLayout.findViewById(R.id.char_layout1);

        this.empty = empty;

        oxygenBeanMap = new HashMap<>();

        typeTitle.setText(R.string.history_blood_oxygen);
        // Only one value is charted, so the second hint block is hidden.
        second.setVisibility(View.GONE);
        firstHint.setText(R.string.history_blood_oxygen_hint1);

    }

    @Override
    protected LineChartView getLineChart() {
        return materialRefreshLayout.findViewById(R.id.lineChart);
    }

    /**
     * The adapter is created and bound to the list view on the first call only. Later calls pass
     * new data to the same adapter.
     */
    private void setOxygen(List<OxygenBean> data) {
        if (adapter == null) {
            adapter = new HistoryBloodOxygenAdapter(activity, data);
            listView.setAdapter(adapter);
        } else {
            ((HistoryBloodOxygenAdapter) adapter).setData(data);
        }
    }

    @Override
    protected List<Line> getLines() {
        List<Line> arrayList = new ArrayList<>();
        arrayList.add(addLine(R.color.history_green_line));

        return arrayList;
    }

    /**
     * A null or empty input becomes an empty copy. Otherwise the copy is sorted by OxygenBean's
     * own ordering, while the cached list given to the adapter keeps its original order.
     */
    private void setOxygenLine(List<OxygenBean> oxygenBeen) {
        List<OxygenBean> resultData = new ArrayList<>();
        if (oxygenBeen != null && oxygenBeen.size() != 0) {
            resultData.addAll(oxygenBeen);
            Collections.sort(resultData);
        }

        // maxValue is inherited state, recomputed from the sorted copy on each redraw.
        maxValue = HistoryDataUtil.getOxygenMax(resultData);
        lineChart.cancelDataAnimation();
        List<Line> lines = chartData.getLines();
        Line pefLine = lines.get(0);

        List<PointValue> pefCharts = new ArrayList<>();

        if (resultData.size() != 0) {
            // x is the index in the sorted copy, so readings "97" and "98" give (0, 97) and (1,
            // 98). Float.parseFloat throws on null or non-numeric bOValue text.
            for (int i = 0; i < resultData.size(); i++) {
                OxygenBean bean = resultData.get(i);
                if (bean != null) {
                    pefCharts.add(new PointValue(i, Float.parseFloat(bean.bOValue)));
                }
            }
        }
        pefLine.setValues(pefCharts);

        Axis axis = chartData.getAxisXBottom();
        // One blank label per record keeps the axis spanning every point index without showing
        // text.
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
        // The captured month serves as both the start and end of the request and as the cache key
        // for its response.
        final String month = time.getYYYYMM();
        Handler_Http.enqueue(HealthHealthNetAdapter.NEW.getOxygenList(month, month), new ResponseCallback() {
            @Override
            public void onFinish() {
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    // The key is the month the request was sent for.
                    oxygenBeanMap.put(month, response.getList(OxygenBean.class));
                    // A response for a month the user has already left is cached but not shown, so
                    // it cannot replace the view of the current month.
                    if (month.equals(time.getYYYYMM())) {
                        setData();
                    }
                }
            }
        });
    }

    @Override
    protected void setData() {
        List<OxygenBean> data = oxygenBeanMap.get(time.getYYYYMM());
        setOxygen(data);
        setOxygenLine(data);
        // A null entry means the month is not yet fetched, so a refresh is started. Otherwise the
        // empty view appears only when the adapter has no rows.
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

/*
 * Loads one month of weight readings from the server and shows them through the views inherited
 * from BaseReportHolder (chat, foot, hint, listView, statisticAdapter). getData sends the request
 * and gives a successful result to the inherited setData. setChat draws the line chart, setList
 * fills the history list and statistics tallies the readings by flag. The progress dialog opened
 * in getData is closed inside the response callback whether or not the request succeeded.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.adapter.history.HistoryWeightScaleAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.TestReportBean;
import com.norravex.entity.WeightBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class ReportScaleHolder extends BaseReportHolder<WeightBean> {
    private HistoryWeightScaleAdapter historyWeightScaleAdapter;

    public ReportScaleHolder(HealthReportActivity activity) {
        super(activity);
        chat.setTitle(R.string.history_weight_scale);
        chat.setUnit("(kg)");
        chat.setHints();
        chat.setRadio();
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // The month from time is passed as both arguments to getWeightList.
        Handler_Http.enqueue(HealthHealthNetAdapter.getWeightList(time.getYYYYMM(), time.getYYYYMM()), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // On a failed response the views keep whatever they showed before, and only the
                // dialog is closed.
                if (response.isSuccess()) {
                    List<WeightBean> modules = response.getList(WeightBean.class);
                    setData(modules);
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Override
    protected void setChat(List<WeightBean> data) {
        // Sorting is done on a copy, so the caller's list keeps its original order; null or empty
        // input leaves the copy empty.
        List<WeightBean> deviceWeightScaleBeans = new ArrayList<>();
        if (data != null && data.size() != 0) {
            deviceWeightScaleBeans.addAll(data);
            Collections.sort(deviceWeightScaleBeans);
        }

        if (deviceWeightScaleBeans.size() == 0) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
            // The footer hint shows the state of the last reading in the sorted copy, which
            // depends on WeightBean's own compareTo.
            hint.setText(deviceWeightScaleBeans.get(deviceWeightScaleBeans.size() - 1).getStateRes());
        }

        // The maximum is taken from the sorted copy and the second argument is the point count,
        // which is 0 when there are no readings.
        chat.setMaxValue(HistoryDataUtil.getWeightMax(deviceWeightScaleBeans), deviceWeightScaleBeans.size());

        List<PointValue> mlbs = new ArrayList<>();

        if (deviceWeightScaleBeans.size() != 0) {
            for (int i = 0; i < deviceWeightScaleBeans.size(); i++) {
                WeightBean dbd = deviceWeightScaleBeans.get(i);
                if (dbd != null) {
                    // x is the position in sorted order, not a time, so three readings land at x
                    // 0, 1 and 2. wValue is parsed as a float, and a non-numeric string throws
                    // NumberFormatException.
                    PointValue mlb = new PointValue(i, Float.parseFloat(dbd.wValue));
                    mlbs.add(mlb);
                }
            }
        }
        // The chart takes a list of series, and only one series is built here.
        List<List<PointValue>> all = new ArrayList<>();
        all.add(mlbs);
        chat.setValues(all);
    }

    @Override
    protected void setList(List<WeightBean> data) {
        if (historyWeightScaleAdapter == null) {
            // The adapter is created on the first call and reused afterwards, with later calls
            // only replacing its data.
            historyWeightScaleAdapter = new HistoryWeightScaleAdapter(activity, data);
            listView.setAdapter(historyWeightScaleAdapter);
        } else {
            historyWeightScaleAdapter.setData(data);
        }
    }

    @Override
    protected void statistics(List<WeightBean> data) {
        TestReportBean trb = new TestReportBean();
        trb.title = R.string.test_report_score_scale_value;
        // data must not be null here. Count is every reading, and flag 1 goes to score1, 0 to
        // score3 and any other value to score2; flags 1, 0, 2, 1 give count 4, score1 2, score2 1,
        // score3 1.
        trb.count = data.size();
        trb.hint2 = R.string.test_report_scale_fat;
        trb.hint3 = R.string.test_report_scale_thin;
        for (WeightBean dwsb : data) {
            if (dwsb.getFlag() == 1) {
                trb.score1++;
            } else if (dwsb.getFlag() == 0) {
                trb.score3++;
            } else {
                trb.score2++;
            }
        }
        statisticAdapter.setData(trb);
    }
}

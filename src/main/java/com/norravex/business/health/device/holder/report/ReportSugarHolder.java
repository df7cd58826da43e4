/*
 * Loads one month of blood sugar readings for a single measurement time type and shows them as a
 * chart, a history list and a flag tally through BaseReportHolder's views. A radio group picks the
 * type: each change stores it in timeTypeId and calls getData again, so every switch sends a new
 * request and redraws from its result. getData sends the month and timeTypeId, gives a successful
 * result to the inherited setData and then clears the inherited map. The progress dialog is closed
 * in the callback either way.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;
import android.widget.RadioButton;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryBloodSugarAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class ReportSugarHolder extends BaseReportHolder<DeviceBloodSugarDataBean> {
    private HistoryBloodSugarAdapter historyBloodSugarAdapter;
    /**
     * Starts at 11 to match the radio button checked in the constructor, so the first request asks
     * for the type the screen shows.
     */
    private int timeTypeId = 11;

    public ReportSugarHolder(HealthReportActivity activity) {
        super(activity);
        chat.setTitle(R.string.history_blood_sugar_unit);
        chat.setUnit("(mmol/L)");
        chat.setHints();
        chat.setRadio();
        RadioButton emptyRadioButton = (RadioButton) radio.findViewById(R.id.empty_radio);
        // This is checked before the listener is attached, so it does not start a fetch.
        emptyRadioButton.setChecked(true);
        // Measurement time type: 11 = empty stomach, 12 = one hour, 13 = two hours
        radio.setOnCheckedChangeListener((radioGroup, id) -> {
            // An id matching none of the three branches leaves timeTypeId unchanged but still
            // refetches.
            if (id == R.id.empty_radio) {
                timeTypeId = 11;
            } else if (id == R.id.rb_one_hour) {
                timeTypeId = 12;
            } else if (id == R.id.rb_two_hour) {
                timeTypeId = 13;
            }
            getData();
        });
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        Handler_Http.enqueue(HealthHealthNetAdapter.getSugarList(time.getYYYYMM(), time.getYYYYMM(), 1000, 0, timeTypeId), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DeviceBloodSugarDataBean> modules = response.getList(DeviceBloodSugarDataBean.class);
                    setData(modules);
                    // map is cleared only after a successful response, once setData has taken the
                    // new readings.
                    map.clear();
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Override
    protected void setChat(List<DeviceBloodSugarDataBean> data) {
        List<DeviceBloodSugarDataBean> deviceBloodSugarDataBeans = new ArrayList<>();
        // Sorting a copy leaves the caller's list in its original order; null or empty input gives
        // an empty copy.
        if (data != null && data.size() != 0) {
            deviceBloodSugarDataBeans.addAll(data);
            Collections.sort(deviceBloodSugarDataBeans);
        }

        if (deviceBloodSugarDataBeans.size() == 0) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
            // The footer hint uses the last reading after DeviceBloodSugarDataBean's own ordering.
            hint.setText(deviceBloodSugarDataBeans.get(deviceBloodSugarDataBeans.size() - 1).getStateRes());
        }

        chat.setMaxValue(HistoryDataUtil.getSugarMax(deviceBloodSugarDataBeans), deviceBloodSugarDataBeans.size());

        List<PointValue> mlbs = new ArrayList<>();
        List<PointValue> other = new ArrayList<>();

        if (deviceBloodSugarDataBeans.size() != 0) {
            for (int i = 0; i < deviceBloodSugarDataBeans.size(); i++) {
                DeviceBloodSugarDataBean dbd = deviceBloodSugarDataBeans.get(i);
                if (dbd != null) {
                    // x is the index in sorted order; the value is turned into a string and parsed
                    // back to a float.
                    PointValue mlb = new PointValue(i, Float.parseFloat(String.valueOf(dbd.getBloodSugar())));
                    mlbs.add(mlb);
                }
            }
        }
        // Only mlbs goes into the chart, as a single series.
        List<List<PointValue>> all = new ArrayList<>();
        all.add(mlbs);
        chat.setValues(all);
    }

    @Override
    protected void setList(List<DeviceBloodSugarDataBean> data) {
        if (historyBloodSugarAdapter == null) {
            // The adapter is built once and reused, with later calls only replacing its data.
            historyBloodSugarAdapter = new HistoryBloodSugarAdapter(activity, data);
            listView.setAdapter(historyBloodSugarAdapter);
        } else {
            historyBloodSugarAdapter.setData(data);
        }
    }

    @Override
    protected void statistics(List<DeviceBloodSugarDataBean> data) {
        // The single TestReportBean is wrapped in a list before it goes to statisticAdapter.
        List<TestReportBean> trbs = new ArrayList<>();
        TestReportBean trb = new TestReportBean();
        trb.title = R.string.test_report_score_sugar_value1;
        for (DeviceBloodSugarDataBean dbsb : data) {
            // Readings whose blood sugar is exactly 0 are skipped and not counted, so count can be
            // less than data.size(). Values 5.6, 0, 7.8 with flags 1, any, 2 give count 2, score1
            // 1, score2 1.
            if (dbsb.getBloodSugar() == 0) continue;
            trb.count++;
            if (dbsb.getFlag() == 1) {
                trb.score1++;
            } else if (dbsb.getFlag() == 0) {
                trb.score3++;
            } else {
                trb.score2++;
            }
        }
        trbs.add(trb);
        statisticAdapter.setData(trbs);
    }
}

/*
 * Loads one month of blood-pressure readings and shows them as a two-line chart, a history list
 * and a score summary. getData fetches the readings and passes a successful result to the
 * inherited setData. setChat, setList and statistics override BaseReportHolder's hooks. The chart
 * plots systolic and diastolic values as two series over the same sorted x positions.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryBloodPressureAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.DeviceBloodPressureDataBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class ReportPressureHolder extends BaseReportHolder<DeviceBloodPressureDataBean> {

    private HistoryBloodPressureAdapter adapter;

    public ReportPressureHolder(HealthReportActivity activity) {
        // chat comes from the base class, so super(activity) runs first; then the title, mmHg
        // unit, two hint strings and radio are set once.
        super(activity);
        chat.setTitle(R.string.history_blood_pressure_unit);
        chat.setUnit("(mmHg)");
        chat.setHints(R.string.history_blood_pressure_hint1,R.string.history_blood_pressure_hint2);
        chat.setRadio();

    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // The same month value is passed for both month arguments, so only one month is fetched.
        Handler_Http.enqueue(HealthHealthNetAdapter.getPressureList(time.getYYYYMM(), time.getYYYYMM(),1000,0), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DeviceBloodPressureDataBean> list = response.getList(DeviceBloodPressureDataBean.class);
                    setData(list);
                }
                // Runs whether or not the response succeeded, so the dialog closes either way; a
                // failure keeps the old data on screen.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Override
    protected void setChat(List<DeviceBloodPressureDataBean> data) {
        // Works on a sorted copy so the caller's list keeps its order; null or empty input gives
        // an empty copy, which hides the footer and plots nothing.
        List<DeviceBloodPressureDataBean> dataD = new ArrayList<>();
        if (data == null || data.size() == 0) {
        } else {
            dataD.addAll(data);
            Collections.sort(dataD);
        }
        if (dataD.size() == 0) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
            // After sorting, the last entry supplies the hint through getState.
            hint.setText(dataD.get(dataD.size() - 1).getState());
        }

        // The axis maximum is taken from the sorted readings and passed along with the reading
        // count.
        chat.setMaxValue(HistoryDataUtil.getPressureMax(dataD), dataD.size());
        List<PointValue> list1 = new ArrayList<>();
        List<PointValue> list2 = new ArrayList<>();

        if (dataD.size() != 0) {
            for (int i = 0; i < dataD.size(); i++) {
                DeviceBloodPressureDataBean lineChat = dataD.get(i);
                // A null entry is skipped in both series, so the systolic and diastolic lists stay
                // aligned by index.
                if (lineChat != null) {
                    // Both series use the same x index, so the reading at position 2 plots its
                    // systolic value in list1 and its diastolic value in list2, both at x=2.
                    PointValue pointValue = new PointValue(i, lineChat.getSystolicPressure());
                    list1.add(pointValue);
                    PointValue pointValue1 = new PointValue(i, lineChat.getDiastolicPressure());
                    list2.add(pointValue1);
                }
            }
        }
        List<List<PointValue>> values = new ArrayList<>();
        // Series order is fixed: systolic first, then diastolic.
        values.add(list1);
        values.add(list2);
        chat.setValues(values);
    }

    @Override
    protected void setList(List<DeviceBloodPressureDataBean> data) {
        if (adapter == null) {
            adapter = new HistoryBloodPressureAdapter(activity, data);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
    }

    @Override
    protected void statistics(List<DeviceBloodPressureDataBean> lists) {
        TestReportBean testReportBean = new TestReportBean();
        testReportBean.title = R.string.test_report_score_pressure_value;
        testReportBean.count = lists.size();

        // Flag 1 counts toward score1, 0 toward score3 and anything else toward score2. This swaps
        // the oxygen report's use of score2 and score3. Flags 1, 0, 2, 2 give score1 1, score2 2,
        // score3 1. No hint strings are set on this bean.
        for (DeviceBloodPressureDataBean b :
                lists) {
            if (b.getFlag()==1)
                testReportBean.score1++;
            else if (b.getFlag()==0)
                testReportBean.score3++;
            else testReportBean.score2++;
        }
        statisticAdapter.setData(testReportBean);
    }
}

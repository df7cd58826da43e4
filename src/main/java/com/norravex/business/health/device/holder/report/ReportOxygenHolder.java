/*
 * Loads one month of blood-oxygen readings and shows them as a line chart, a history list and a
 * score summary. getData requests the readings over HTTP and passes a successful result to the
 * inherited setData. setChat, setList and statistics override BaseReportHolder's hooks for the
 * chart, the list and the summary.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryBloodOxygenAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.OxygenBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class ReportOxygenHolder extends BaseReportHolder<OxygenBean> {

    /**
     * Created on the first setList call and reused after that, so later loads only replace its
     * data.
     */
    private HistoryBloodOxygenAdapter adapter;


    public ReportOxygenHolder(HealthReportActivity activity) {
        // chat is set up by the base class, so super(activity) must run before the title, percent
        // unit, hints and radio are configured.
        super(activity);
        chat.setTitle(R.string.history_blood_oxygen_unit);
        chat.setUnit("(%)");
        chat.setHints();
        chat.setRadio();
    }
    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // The same month value from time is passed as both arguments, so only that one month is
        // requested.
        Handler_Http.enqueue(HealthHealthNetAdapter.getOxygenList(time.getYYYYMM(), time.getYYYYMM()), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<OxygenBean> list = response.getList(OxygenBean.class);
                    setData(list);
                }
                // This runs after both success and failure, so the dialog closes either way; a
                // failed response leaves the earlier chart, list and summary on screen.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Override
    protected void setChat(List<OxygenBean> data) {
        // Sorting works on a copy so the caller's list keeps its order; a null or empty input
        // leaves the copy empty, hides the footer and plots nothing.
        List<OxygenBean> dataD = new ArrayList<>();
        if (data == null || data.size() == 0) {
        } else {
            dataD.addAll(data);
            Collections.sort(dataD);
        }
        if (dataD.size() == 0) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
            // After sorting, the last reading supplies the hint text.
            hint.setText(dataD.get(dataD.size() - 1).getStateRes());
        }
        chat.setMaxValue(HistoryDataUtil.getOxygenMax(dataD), dataD.size());
        List<PointValue> list1 = new ArrayList<>();
        if (dataD.size() != 0) {
            for (int i = 0; i < dataD.size(); i++) {
                OxygenBean lineChat = dataD.get(i);
                if (lineChat != null) {
                    // X is the position in the sorted copy, so three readings plot at 0, 1 and 2;
                    // a null entry is skipped and leaves a gap. bOValue is a string, so a
                    // non-numeric value throws NumberFormatException.
                    PointValue pointValue = new PointValue(i, Float.parseFloat(lineChat.bOValue));
                    list1.add(pointValue);
                }
            }
        }
        // The chart takes a list of series and oxygen uses one, so empty data still sends one
        // empty series.
        List<List<PointValue>> values = new ArrayList<>();
        values.add(list1);
        chat.setValues(values);

    }

    @Override
    protected void setList(List<OxygenBean> data) {
        if (adapter == null) {
            adapter = new HistoryBloodOxygenAdapter(activity, data);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
    }

    @Override
    protected void statistics(List<OxygenBean> lists) {
        TestReportBean testReportBean = new TestReportBean();
        testReportBean.title = R.string.test_report_score_oxygen_value;
        testReportBean.hint2 = R.string.test_report_oxygen_low;
        testReportBean.hint3 = R.string.test_report_oxygen_other;
        testReportBean.count = lists.size();
        // Flag 1 counts toward score1, 0 toward score2 and any other value toward score3; flags 1,
        // 0, 0, 5 give count 4, score1 1, score2 2, score3 1.
        for (OxygenBean b :
                lists) {
            if (b.getFlag()==1)
            testReportBean.score1++;
            else if (b.getFlag()==0)
                testReportBean.score2++;
            else testReportBean.score3++;
        }
        statisticAdapter.setData(testReportBean);

    }
}

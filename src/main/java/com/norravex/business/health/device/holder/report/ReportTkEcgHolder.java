/*
 * Loads one month of ECG records and shows them as a history list and a tally of records by state.
 * setChat is empty, so no chart values are set. getData gives a successful result to the inherited
 * setData, hides the footer afterwards and closes the progress dialog in the callback either way.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryTkEcgAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.DeviceTkEcgBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.List;

public class ReportTkEcgHolder extends BaseReportHolder<DeviceTkEcgBean> {
    private HistoryTkEcgAdapter historyTkEcgAdapter;

    public ReportTkEcgHolder(HealthReportActivity activity) {
        super(activity);
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // The month is passed as both range arguments.
        Handler_Http.enqueue(HealthHealthNetAdapter.getEcgList(time.getYYYYMM(), time.getYYYYMM(), 1000, 0), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DeviceTkEcgBean> modules = response.getList(DeviceTkEcgBean.class);
                    setData(modules);
                    // The footer is hidden after every successful load, after setData has run.
                    foot.setVisibility(View.GONE);
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    /**
     * Does nothing, so the chart receives no values for these records.
     */
    @Override
    public void setChat(List<DeviceTkEcgBean> data) {

    }

    @Override
    protected void setList(List<DeviceTkEcgBean> data) {
        if (historyTkEcgAdapter == null) {
            // The adapter is created on first use and reused, with later calls only replacing its
            // data.
            historyTkEcgAdapter = new HistoryTkEcgAdapter(activity, data);
            listView.setAdapter(historyTkEcgAdapter);
        } else {
            historyTkEcgAdapter.setData(data);
        }
    }

    @Override
    protected void statistics(List<DeviceTkEcgBean> data) {
        TestReportBean trb = new TestReportBean();
        trb.title = R.string.test_report_score_tk_ecg_value;
        // Count is every record, and score1 plus score2 always equals it. State 0 adds to score1
        // and any other state to score2, so states 0, 3, 0 give score1 2 and score2 1.
        trb.count = data.size();
        trb.hint1 = R.string.test_report_tk_ecg_normal;
        trb.hint2 = R.string.test_report_tk_ecg_unusual;
        trb.hint3 = R.string.test_report_tk_ecg_invalid;
        for (DeviceTkEcgBean dtbs : data) {
            if (dtbs.state == 0) {
                trb.score1++;
            } else {
                trb.score2++;
            }
        }
        // score3 is set to 0 explicitly, so the third tally is always zero.
        trb.score3 = 0;
        statisticAdapter.setData(trb);
    }
}

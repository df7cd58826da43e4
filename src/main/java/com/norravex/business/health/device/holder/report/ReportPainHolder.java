/*
 * Shows one month of pain readings as a history list and a score summary, with no chart. getData
 * fetches the readings, passes a successful result to the inherited setData and then hides the
 * footer. setList fills the list, statistics fills the summary, and setChat is left empty.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryPainAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.DevicePainBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.List;

public class ReportPainHolder extends BaseReportHolder<DevicePainBean> {

    /**
     * Built on the first setList call and reused after that; later loads only swap its data.
     */
    private HistoryPainAdapter adapter;

    public ReportPainHolder(HealthReportActivity activity) {
        super(activity);
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // Both month arguments get the same value, so only the month held by time is requested.
        Handler_Http.enqueue(HealthHealthNetAdapter.getPainList(time.getYYYYMM(), time.getYYYYMM(), 1000, 0), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DevicePainBean> list = response.getList(DevicePainBean.class);
                    setData(list);
                    // The footer is hidden on every successful load, because setChat here never
                    // fills a hint.
                    foot.setVisibility(View.GONE);
                }
                // Reached on both success and failure, so the dialog is dismissed either way.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Override
    protected void setList(List<DevicePainBean> data) {
        if (adapter == null) {
            adapter = new HistoryPainAdapter(activity, data);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
    }

    @Override
    protected void statistics(List<DevicePainBean> lists) {
        TestReportBean testReportBean = new TestReportBean();
        testReportBean.title = R.string.test_report_score_pain_value;
        testReportBean.count = lists.size();
        testReportBean.hint2 = R.string.test_report_pain_unusual;
        testReportBean.hint3 = R.string.test_report_pain_invalid;
        for (DevicePainBean lineChat : lists
        ) {
            // A reading counts toward score1 only when its level text equals the localized no-pain
            // string exactly; any other text counts toward score2, and score3 is never
            // incremented.
            if (lineChat.getPain_level().equals(activity.getString(R.string.main_detect_pain_no))) {
                testReportBean.score1++;
            } else {
                testReportBean.score2++;
            }
        }
        statisticAdapter.setData(testReportBean);
    }

    @Override
    protected void setChat(List<DevicePainBean> list) {
    }
}

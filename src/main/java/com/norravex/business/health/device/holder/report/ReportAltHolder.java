/*
 * Builds a monthly report from DeviceAltBean records. getData fetches the current month's records
 * and passes them to the base class's setData. statistics counts, for each of five measured
 * values, how many records fall inside a fixed inclusive range. The five resulting TestReportBean
 * rows replace the statistic adapter's data, and setChat draws nothing.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryAltAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.DeviceAltBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportAltHolder extends BaseReportHolder<DeviceAltBean> {

    /**
     * Created by setList on its first call and reused after that.
     */
    private HistoryAltAdapter adapter;

    public ReportAltHolder(HealthReportActivity activity) {
        super(activity);
    }

    @Override
    public void getData() {
        // The dialog is closed in onResponse whether or not the request succeeded.
        ProgressDialogUtil.showProgressDialog(activity);
        // The current month is passed as both the start and the end of the range.
        Handler_Http.enqueue(HealthHealthNetAdapter.getAltList(time.getYYYYMM(), time.getYYYYMM(), 1000, 0),
                new JsonCallback<HttpResponse>() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        if (response.isSuccess()) {
                            setData(response.getList(DeviceAltBean.class));
                            // The footer is hidden only after a successful load.
                            foot.setVisibility(View.GONE);
                        }
                        ProgressDialogUtil.closeProgressDialog();
                    }
                });
    }

    @Override
    protected void setList(List<DeviceAltBean> list) {
        // The first call binds a new adapter to the list view; later calls replace its data.
        if (adapter == null) {
            adapter = new HistoryAltAdapter(activity, list);
            listView.setAdapter(adapter);
        } else adapter.setData(list);
    }

    @Override
    protected void statistics(List<DeviceAltBean> list) {
        // Each of the five rows has count equal to the number of records, and every record adds to
        // exactly one of score1 or score2, so the two scores sum to count.
        List<TestReportBean> reports = new ArrayList<>();
        TestReportBean reportOne = new TestReportBean();
        // The title and hint fields hold string resource ids, not text.
        reportOne.title = R.string.test_report_score_alt_value1;
        // An empty list gives five rows whose count and scores are all zero.
        reportOne.count = list.size();
        reportOne.hint2 = R.string.test_report_alt_unusual;
        reportOne.hint3 = R.string.test_report_alt_invalid;
        for (DeviceAltBean altBean : list) {
            // Both bounds are inclusive: a gpt of 5.0 or 40.0 adds to score1, while 40.1 adds to
            // score2.
            if (altBean.getGpt() >= 5.0 && altBean.getGpt() <= 40.0) reportOne.score1++;
            else reportOne.score2++;
        }
        reports.add(reportOne);

        TestReportBean reportTwo = new TestReportBean();
        reportTwo.title = R.string.test_report_score_alt_value2;
        reportTwo.count = list.size();
        reportTwo.hint2 = R.string.test_report_alt_unusual;
        reportTwo.hint3 = R.string.test_report_alt_invalid;
        for (DeviceAltBean altBean : list) {
            // Applies the same inclusive range, 5.0 to 40.0, to ast.
            if (altBean.getAst() >= 5.0 && altBean.getAst() <= 40.0) reportTwo.score1++;
            else reportTwo.score2++;
        }
        reports.add(reportTwo);

        TestReportBean reportThree = new TestReportBean();
        reportThree.title = R.string.test_report_score_alt_value3;
        reportThree.count = list.size();
        reportThree.hint2 = R.string.test_report_alt_unusual;
        reportThree.hint3 = R.string.test_report_alt_invalid;
        for (DeviceAltBean altBean : list) {
            // Inclusive range of 40.0 to 55.0, so a value of 39.9 adds to score2.
            if (altBean.getSerum_albumin() >= 40.0 && altBean.getSerum_albumin() <= 55.0) reportThree.score1++;
            else reportThree.score2++;
        }
        reports.add(reportThree);

        TestReportBean reportFour = new TestReportBean();
        reportFour.title = R.string.test_report_score_alt_value4;
        reportFour.count = list.size();
        reportFour.hint2 = R.string.test_report_alt_unusual;
        reportFour.hint3 = R.string.test_report_alt_invalid;
        for (DeviceAltBean altBean : list) {
            // Inclusive range of 200.0 to 400.0.
            if (altBean.getSerum_prealbumin() >= 200.0 && altBean.getSerum_prealbumin() <= 400.0) reportFour.score1++;
            else reportFour.score2++;
        }
        reports.add(reportFour);

        TestReportBean reportFive = new TestReportBean();
        reportFive.title = R.string.test_report_score_alt_value5;
        reportFive.count = list.size();
        reportFive.hint2 = R.string.test_report_alt_unusual;
        reportFive.hint3 = R.string.test_report_alt_invalid;
        for (DeviceAltBean altBean : list) {
            // Inclusive range of 1.71 to 17.1.
            if (altBean.getSerum_bilirubin() >= 1.71 && altBean.getSerum_bilirubin() <= 17.1) reportFive.score1++;
            else reportFive.score2++;
        }
        reports.add(reportFive);

        // The five rows replace whatever the statistics list showed before.
        statisticAdapter.setData(reports);
    }

    @Override
    protected void setChat(List<DeviceAltBean> list) {
        // 暂无统计图
    }

}

/*
 * Builds a monthly report from DeviceBloodRoutineBean records. getData fetches the current month's
 * records and passes them to the base class's setData. statistics sorts every record into one of
 * three bands for each of three measured values. Each band count goes into a TestReportBean row,
 * the three rows replace the statistic adapter's data, and no chart is drawn.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryBloodRoutineAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.DeviceBloodRoutineBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportBloodRoutineHolder extends BaseReportHolder<DeviceBloodRoutineBean> {

    /**
     * Created by setList on its first call and reused after that.
     */
    private HistoryBloodRoutineAdapter adapter;

    public ReportBloodRoutineHolder(HealthReportActivity activity) {
        super(activity);
    }

    @Override
    public void getData() {
        // The dialog is closed in onResponse after a success or a failure alike.
        ProgressDialogUtil.showProgressDialog(activity);
        Handler_Http.enqueue(HealthHealthNetAdapter.getBloddList(time.getYYYYMM(), time.getYYYYMM(), 1000, 0),
                new JsonCallback<HttpResponse>() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        if (response.isSuccess()) {
                            setData(response.getList(DeviceBloodRoutineBean.class));
                            // The footer is hidden only after a successful load.
                            foot.setVisibility(View.GONE);
                        }
                        ProgressDialogUtil.closeProgressDialog();
                    }
                });
    }

    @Override
    protected void setList(List<DeviceBloodRoutineBean> list) {
        if (adapter == null) {
            adapter = new HistoryBloodRoutineAdapter(activity, list);
            listView.setAdapter(adapter);
        } else adapter.setData(list);
    }

    @Override
    protected void statistics(List<DeviceBloodRoutineBean> list) {
        List<TestReportBean> reports = new ArrayList<>();
        TestReportBean reportOne = new TestReportBean();
        // Only title and count are set before counting; the hint fields keep their defaults.
        reportOne.title = R.string.test_report_score_blood_routine_value1;
        // Each record lands in exactly one band, so score1, score2 and score3 add up to count.
        reportOne.count = list.size();
        for (DeviceBloodRoutineBean routineBean : list) {
            // wbc bands: 4 or less goes to score3, above 4 up to 10 to score1, and above 10 to
            // score2. For example, 4 gives score3, 10 gives score1 and 10.5 gives score2.
            if (routineBean.getWbc() <= 4) reportOne.score3++;
            else if (routineBean.getWbc() > 4 && routineBean.getWbc() <= 10) reportOne.score1++;
            else reportOne.score2++;
        }
        reports.add(reportOne);

        TestReportBean reportTwo = new TestReportBean();
        reportTwo.title = R.string.test_report_score_blood_routine_value2;
        reportTwo.count = list.size();
        // Examples: an hgb of 115 lands in score3 when sex is 1 and in score1 otherwise; 155 lands
        // in score2 when sex is not 1 and in score1 when it is.
        for (DeviceBloodRoutineBean routineBean : list) {
            // The member's sex is fetched for every record. When sex == 1, a value of 120 or less
            // goes to score3; for everyone, 110 or less does. Above 160 with sex == 1 goes to
            // score2, and so does a value above 150 with any other sex.
            if ((routineBean.getHgb() <= 120 && HealthDataInjector.getInstance().getCurrentMember().getSex() == 1) || routineBean.getHgb() <= 110)
                reportTwo.score3++;
            else if ((routineBean.getHgb() > 160 && HealthDataInjector.getInstance().getCurrentMember().getSex() == 1) ||
                    (routineBean.getHgb() > 150 && HealthDataInjector.getInstance().getCurrentMember().getSex() != 1))
                reportTwo.score2++;
            else reportTwo.score1++;
        }
        reports.add(reportTwo);

        TestReportBean reportThree = new TestReportBean();
        reportThree.title = R.string.test_report_score_blood_routine_value3;
        reportThree.count = list.size();
        for (DeviceBloodRoutineBean routineBean : list) {
            // plt bands: 100 or less goes to score3, above 100 up to 300 to score1, and above 300
            // to score2, so exactly 300 counts toward score1.
            if (routineBean.getPlt() <= 100) reportThree.score3++;
            else if (routineBean.getPlt() > 100 && routineBean.getPlt() <= 300) reportThree.score1++;
            else reportThree.score2++;
        }
        reports.add(reportThree);

        // The three rows replace whatever the statistics list showed before.
        statisticAdapter.setData(reports);
    }

    /**
     * Left empty, so no chart is drawn for these records.
     */
    @Override
    protected void setChat(List<DeviceBloodRoutineBean> list) {
    }

}

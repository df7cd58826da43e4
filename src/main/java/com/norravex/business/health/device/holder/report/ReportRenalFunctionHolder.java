/*
 * Summarizes one month of renal-function readings as a history list and three score summaries,
 * with no chart: creatinine, urea nitrogen and uric acid. getData fetches the readings, passes a
 * successful result to the inherited setData and hides the footer. statistics classifies each
 * reading against fixed ranges, which depend on the current member's sex and, for uric acid, on
 * age. It then hands the three beans to statisticAdapter as one list.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryRenalFunctionAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.DeviceRenalFunctionBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportRenalFunctionHolder extends BaseReportHolder<DeviceRenalFunctionBean> {

    /**
     * Built once on the first setList call; later loads replace its data.
     */
    private HistoryRenalFunctionAdapter adapter;

    public ReportRenalFunctionHolder(HealthReportActivity activity) {
        super(activity);
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // Both month arguments carry the same value, so only the month held by time is requested.
        Handler_Http.enqueue(HealthHealthNetAdapter.getRenalList(time.getYYYYMM(), time.getYYYYMM(), 1000, 0), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DeviceRenalFunctionBean> list = response.getList(DeviceRenalFunctionBean.class);
                    setData(list);
                    foot.setVisibility(View.GONE);
                }
                // Reached on success and failure alike, so the dialog is always dismissed once a
                // response arrives.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }



    @Override
    protected void setList(List<DeviceRenalFunctionBean> data) {
        if (adapter == null) {
            adapter = new HistoryRenalFunctionAdapter(activity, data);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
    }

    @Override
    protected void statistics(List<DeviceRenalFunctionBean> lists) {
        // The beans go in as creatinine, urea nitrogen, then uric acid. Each one gets the full
        // reading count, and every reading adds to exactly one of score1 or score2, so the two
        // always sum to count.
        List<TestReportBean> list = new ArrayList<>();
        TestReportBean bean1 = new TestReportBean();
        bean1.title = R.string.test_report_score_renal_function_value1;
        bean1.count = lists.size();
        bean1.hint2 = R.string.test_report_renal_function_unusual;
        bean1.hint3 = R.string.test_report_renal_function_invalid;
        for (DeviceRenalFunctionBean b :
                lists) {
            // Normal means sex is 1 and the value is within 79.6 to 132.6, or, for any member,
            // within 70.7 to 106.1. With sex 1, a value of 120 passes by the first range and 75 by
            // the second, while 60 fails both. The member is looked up again on each iteration.
            if ((HealthDataInjector.getInstance().getCurrentMember().getSex() == 1 && b.getCreatinine() >= 79.6 && b.getCreatinine() <= 132.6)
                    || (b.getCreatinine() >= 70.7 && b.getCreatinine() <= 106.1))
                bean1.score1++;
            else
                bean1.score2++;
        }
        list.add(bean1);
        TestReportBean bean2 = new TestReportBean();
        bean2.title = R.string.test_report_score_renal_function_value2;
        bean2.count = lists.size();
        bean2.hint2 = R.string.test_report_renal_function_unusual;
        bean2.hint3 = R.string.test_report_renal_function_invalid;
        for (DeviceRenalFunctionBean b :
                lists) {
            // One inclusive range applies to everyone: 6.8 counts as normal, 6.9 does not.
            if (b.getUrea_nitrogen() >= 1.8 && b.getUrea_nitrogen() <= 6.8)
                bean2.score1++;
            else
                bean2.score2++;
        }
        list.add(bean2);

        TestReportBean bean3 = new TestReportBean();
        bean3.title = R.string.test_report_score_renal_function_value3;
        bean3.count = lists.size();
        bean3.hint2 = R.string.test_report_renal_function_unusual;
        bean3.hint3 = R.string.test_report_renal_function_invalid;
        for (DeviceRenalFunctionBean b :
                lists) {
            // under 60 and 60 or over use separate reference ranges
            if (HealthDataInjector.getInstance().getCurrentMember().getAgeInteger() < 60) {
                // Under 60, sex 1 passes at 149 to 417 and any member passes at 89 to 357; a sex-1
                // value of 400 passes the first range, and 100 passes the second.
                if ((HealthDataInjector.getInstance().getCurrentMember().getSex() == 1 && b.getUric_acid() >= 149 && b.getUric_acid() <= 417)
                        || (b.getUric_acid() >= 89 && b.getUric_acid() <= 357))
                    bean3.score1++;
                else
                    bean3.score2++;
            } else {
                // At 60 or over the ranges rise: 250 to 476 for sex 1 and 190 to 434 for anyone. A
                // value of 200 is normal here but 150 is not, though 150 passes under 60.
                if ((HealthDataInjector.getInstance().getCurrentMember().getSex() == 1 && b.getUric_acid() >= 250 && b.getUric_acid() <= 476)
                        || (b.getUric_acid() >= 190 && b.getUric_acid() <= 434))
                    bean3.score1++;
                else
                    bean3.score2++;
            }
        }
        list.add(bean3);
        statisticAdapter.setData(list);
    }

    @Override
    protected void setChat(List<DeviceRenalFunctionBean> list) {
    }
}

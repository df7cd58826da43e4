/*
 * Builds an electrolyte report that has no chart, only a history list and four statistics rows.
 * getData fetches the month's records, passes them to the base class's setData, and then hides the
 * footer. Each row checks one serum value against a fixed inclusive range and counts it as score1
 * when inside and score2 when outside. setChat is left empty because this report draws nothing.
 * setList creates the list adapter on first use and refreshes it afterwards.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryElectrolyteAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.DeviceElectrolyteBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportElectrolyteHolder extends BaseReportHolder<DeviceElectrolyteBean> {

    public ReportElectrolyteHolder(HealthReportActivity activity) {
        super(activity);
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // The same yyyyMM string is used for both the start and end bound, so only that month is
        // requested.
        Handler_Http.enqueue(
                HealthHealthNetAdapter.getElectrolyteList(time.getYYYYMM(), time.getYYYYMM(), 1000, 0),
                new JsonCallback<HttpResponse>() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        if (response.isSuccess()) {
                            List<DeviceElectrolyteBean> list = response.getList(DeviceElectrolyteBean.class);

                            setData(list);
                            // The footer is hidden after setData runs, so it ends up hidden on
                            // every successful load, whatever setData did to it.
                            foot.setVisibility(View.GONE);
                        }
                        ProgressDialogUtil.closeProgressDialog();
                    }
                }
        );
    }

    @Override
    protected void setChat(List<DeviceElectrolyteBean> list) {

    }

    private HistoryElectrolyteAdapter adapter;

    @Override
    protected void setList(List<DeviceElectrolyteBean> list) {
        // The adapter is built and attached on the first call, and after that only its data is
        // swapped.
        if (adapter == null) {
            adapter = new HistoryElectrolyteAdapter(activity, list);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
    }

    @Override
    protected void statistics(List<DeviceElectrolyteBean> list) {
        // Four rows, each set to the full record count, so count equals score1 + score2 in every
        // row; hint3 is set but score3 is never incremented here.
        List<TestReportBean> l = new ArrayList<>();
        {
            TestReportBean bean = new TestReportBean();
            bean.title = R.string.test_report_score_electrolyte_value1;
            bean.count = list.size();
            bean.hint2 = R.string.test_report_electrolyte_unusual;
            bean.hint3 = R.string.test_report_electrolyte_invalid;
            for (DeviceElectrolyteBean b : list) {
                // Both ends are inclusive: sodium 135 or 145 counts as score1, and 134.9 counts as
                // score2.
                if (b.getSerum_sodium() >= 135 && b.getSerum_sodium() <= 145) {
                    bean.score1++;
                } else {
                    bean.score2++;
                }
            }
            l.add(bean);
        }

        {
            TestReportBean bean = new TestReportBean();
            bean.title = R.string.test_report_score_electrolyte_value2;
            bean.count = list.size();
            bean.hint2 = R.string.test_report_electrolyte_unusual;
            bean.hint3 = R.string.test_report_electrolyte_invalid;
            for (DeviceElectrolyteBean b : list) {
                // Potassium counts as score1 from 4.1 to 5.6 inclusive, so 5.6 is in range and 5.7
                // is not.
                if (b.getSerum_potassium() >= 4.1 && b.getSerum_potassium() <= 5.6) {
                    bean.score1++;
                } else {
                    bean.score2++;
                }
            }
            l.add(bean);
        }

        {
            TestReportBean bean = new TestReportBean();
            bean.title = R.string.test_report_score_electrolyte_value3;
            bean.count = list.size();
            bean.hint2 = R.string.test_report_electrolyte_unusual;
            bean.hint3 = R.string.test_report_electrolyte_invalid;
            for (DeviceElectrolyteBean b : list) {
                // Chlorine counts as score1 from 96 to 106 inclusive.
                if (b.getSerum_chlorine() >= 96 && b.getSerum_chlorine() <= 106) {
                    bean.score1++;
                } else {
                    bean.score2++;
                }
            }
            l.add(bean);
        }
        {
            TestReportBean bean = new TestReportBean();
            bean.title = R.string.test_report_score_electrolyte_value4;
            bean.count = list.size();
            bean.hint2 = R.string.test_report_electrolyte_unusual;
            bean.hint3 = R.string.test_report_electrolyte_invalid;
            for (DeviceElectrolyteBean b : list) {
                // Calcium counts as score1 from 2.1 to 2.55 inclusive, so a reading of 2.6 goes to
                // score2.
                if (b.getSerum_calcium() >= 2.1 && b.getSerum_calcium() <= 2.55) {
                    bean.score1++;
                } else {
                    bean.score2++;
                }
            }
            l.add(bean);
        }

        statisticAdapter.setData(l);
    }
}

/*
 * Builds a heart-rate report for one month: a single-measure chart with no radio buttons and no
 * unit label, a history list, and one statistics row. getData fetches the month's records and
 * passes them to the base class's setData. setChat sorts a copy, shows the hint for the last
 * record and plots each hRValue by its index. statistics buckets every record by its flag and
 * hands one bean to the statistics adapter.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.adapter.history.HistoryHeartRateAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.HeartRateBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class ReportHeartRateHolder extends BaseReportHolder<HeartRateBean> {

    public ReportHeartRateHolder(HealthReportActivity activity) {
        super(activity);
        chat.setTitle(R.string.history_blood_heart_rate);
        chat.setHints();
        chat.setRadio();
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // The same yyyyMM string is sent as both bounds, so only that month is fetched.
        Handler_Http.enqueue(HealthHealthNetAdapter.getHeartRateList(time.getYYYYMM(), time.getYYYYMM()), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<HeartRateBean> list = response.getList(HeartRateBean.class);
                    setData(list);
                }
                // The dialog closes after setData, even when the response is not a success.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Override
    protected void setChat(List<HeartRateBean> list) {
        List<HeartRateBean> heartRateBeans = new ArrayList<>();
        if (list != null && list.size() != 0) {
            heartRateBeans.addAll(list);
            // Sorting uses HeartRateBean's natural order on a copy, so the caller's list is not
            // reordered.
            Collections.sort(heartRateBeans);
        }

        if (heartRateBeans.size() == 0) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
            // The hint reflects the last record in sorted order.
            int i = heartRateBeans.size() - 1;
            HeartRateBean heartRateBean = heartRateBeans.get(i);
            hint.setText(heartRateBean.getStateRes());
        }

        // Truncated to int, so a maximum of 98.6 becomes 98.
        int maxValue = (int) HistoryDataUtil.getHeartRateMax(heartRateBeans);

        chat.setMaxValue(maxValue, heartRateBeans.size());

        List<PointValue> values = new ArrayList<>();
        if (heartRateBeans.size() != 0) {
            for (int i = 0; i < heartRateBeans.size(); i++) {
                HeartRateBean bean = heartRateBeans.get(i);
                if (bean == null) continue;

                // A value of "72" at index 1 becomes the point (1, 72); a null entry is skipped
                // but its index is kept.
                PointValue pointValue = new PointValue(i, Float.parseFloat(bean.hRValue));

                values.add(pointValue);
            }
        }
        List<List<PointValue>> datas = new ArrayList<>();
        datas.add(values);

        chat.setValues(datas);
    }

    private HistoryHeartRateAdapter adapter;

    @Override
    protected void setList(List<HeartRateBean> list) {
        if (adapter == null) {
            // The adapter is created and bound on the first call, and reused after that.
            adapter = new HistoryHeartRateAdapter(activity, list);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
    }

    @Override
    protected void statistics(List<HeartRateBean> list) {

        TestReportBean bean = new TestReportBean();
        bean.title = R.string.test_report_score_heart_rate_value;

        // count is set to the full size up front, and every record falls into exactly one bucket
        // below.
        bean.count = list.size();

        for (HeartRateBean b : list) {
            int flag = b.getFlag();
            // Flag 1 counts as score1 and flag 2 as score2, while anything else, including 0,
            // counts as score3.
            if (flag == 1) {
                bean.score1++;
            } else if (flag == 2) {
                bean.score2++;
            } else {
                bean.score3++;
            }
        }

        // The single bean goes to a setData overload directly rather than inside a list as the
        // other reports do.
        statisticAdapter.setData(bean);
    }
}

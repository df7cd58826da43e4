/*
 * Builds a cholesterol report for one month: a single-measure chart with no radio buttons, a
 * history list, and one statistics row. getData fetches the month's records and passes them to the
 * base class's setData. setChat sorts a copy, shows the hint for the last record and plots each
 * record's chol value. statistics skips records whose chol is the string "0" and buckets the rest
 * by their flag.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.adapter.history.HistoryHdlAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.BBoxDataBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class ReportHdlHolder extends BaseReportHolder<BBoxDataBean> {

    public ReportHdlHolder(HealthReportActivity activity) {
        super(activity);
        chat.setTitle(R.string.history_hdl_unit);
        chat.setUnit("(mmol/L)");
        chat.setHints();
        chat.setRadio();
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // Start and end are both the same yyyyMM string, so one month is requested.
        Handler_Http.enqueue(HealthHealthNetAdapter.getListSugarUrineChol(3, time.getYYYYMM(),
                time.getYYYYMM()), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<BBoxDataBean> list = response.getList(BBoxDataBean.class);
                    setData(list);
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private HistoryHdlAdapter adapter;

    @Override
    protected void setChat(List<BBoxDataBean> list) {
        List<BBoxDataBean> bBoxDataBeans = new ArrayList<>();
        if (list != null && list.size() != 0) {
            bBoxDataBeans.addAll(list);
            // Records are sorted by BBoxDataBean's natural order on a copy, so the caller's list
            // keeps its order.
            Collections.sort(bBoxDataBeans);
        }

        if (bBoxDataBeans.size() == 0) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
            // Unlike the body-fat report, the hint comes from the last record after sorting.
            int i = bBoxDataBeans.size() - 1;
            BBoxDataBean bBoxDataBean = bBoxDataBeans.get(i);
            hint.setText(bBoxDataBean.getStateRes());
        }

        // The cast truncates the maximum, so 5.9 becomes 5.
        int maxValue = (int) HistoryDataUtil.getHdlMax(bBoxDataBeans);
        chat.setMaxValue(maxValue, bBoxDataBeans.size());

        List<PointValue> values = new ArrayList<>();
        if (bBoxDataBeans.size() != 0) {
            for (int i = 0; i < bBoxDataBeans.size(); i++) {
                BBoxDataBean bean = bBoxDataBeans.get(i);
                if (bean == null) continue;

                // x is the sorted index, so a chol of "4.2" at index 3 becomes the point (3, 4.2).
                PointValue pointValue = new PointValue(i, Float.parseFloat(bean.chol));

                values.add(pointValue);
            }
        }
        List<List<PointValue>> datas = new ArrayList<>();
        datas.add(values);

        chat.setValues(datas);
    }

    @Override
    protected void setList(List<BBoxDataBean> list) {
        if (adapter == null) {
            // Created and bound once; later calls replace the adapter's data.
            adapter = new HistoryHdlAdapter(activity, list);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
    }

    @Override
    protected void statistics(List<BBoxDataBean> list) {
        List<TestReportBean> l = new ArrayList<>();

        TestReportBean bean1 = new TestReportBean();
        bean1.title = R.string.test_report_score_hdl_value1;

        for (BBoxDataBean b : list) {
            // Only the exact string "0" is excluded, so such records add to neither count nor any
            // score; "0.0" would still be counted.
            if (!b.chol.equals("0")) {
                bean1.count++;
                int flag = b.getFlag();
                // Flag 1 counts as score1 and flag 0 as score3, and any other flag counts as
                // score2, so count always equals the sum of the three scores.
                if (flag == 1) {
                    bean1.score1++;
                } else if (flag == 0) {
                    bean1.score3++;
                } else {
                    bean1.score2++;
                }
            }

        }
        l.add(bean1);
        statisticAdapter.setData(l);

    }

}

/*
 * Loads one month of readings kept as text in BBoxDataBean.urine, charted in umol/L, and shows
 * them as a chart, a history list and a flag tally through BaseReportHolder's views. getData gives
 * a successful result to the inherited setData and closes the progress dialog in the callback
 * either way. statistics does not trust the flag a bean already holds. It recomputes the flag with
 * setFlag, using the current member's sex, and writes it back into the beans in the list before
 * counting.
 */
package com.norravex.business.health.device.holder.report;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.adapter.history.HistoryUaAdapter;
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

public class ReportUaHolder extends BaseReportHolder<BBoxDataBean> {
    private HistoryUaAdapter historyUaAdapter;

    public ReportUaHolder(HealthReportActivity activity) {
        super(activity);
        chat.setTitle(R.string.history_ua_unit);
        chat.setUnit("(umol/L)");
        chat.setHints();
        chat.setRadio();
    }

    // Flag: 0 = below range, 1 = normal, 2 = above range; range depends on the member's sex
    private BBoxDataBean setFlag(BBoxDataBean obd) {
        // Sex 0 uses the band 89 to 357 and any other value uses 149 to 416, with both ends
        // counted as in range. A value of 400 gives flag 2 for sex 0 but 1 otherwise, and 357
        // gives 1 for sex 0. The bean is changed in place and the same object is returned.
        int sex = HealthDataInjector.getInstance().getCurrentMember().getSex();
        // getUrine must hold a numeric string, or parseFloat throws NumberFormatException.
        float preValue = Float.parseFloat(obd.getUrine());
        if (sex == 0) {
            if (preValue < 89) {
                obd.setFlag(0);
            } else if (preValue > 357) {
                obd.setFlag(2);
            } else {
                obd.setFlag(1);
            }
        } else {
            if (preValue < 149) {
                obd.setFlag(0);
            } else if (preValue > 416) {
                obd.setFlag(2);
            } else {
                obd.setFlag(1);
            }
        }
        return obd;
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // 2 is passed as the first argument to getListSugarUrineChol, and the month is passed
        // twice.
        Handler_Http.enqueue(HealthHealthNetAdapter.getListSugarUrineChol(2, time.getYYYYMM(), time.getYYYYMM()), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<BBoxDataBean> modules = response.getList(BBoxDataBean.class);
                    setData(modules);
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Override
    protected void setChat(List<BBoxDataBean> data) {
        List<BBoxDataBean> bboxList = new ArrayList<>();
        // The sort runs on a copy, so the caller's list keeps its order; null or empty input
        // leaves it empty.
        if (data != null && data.size() != 0) {
            bboxList.addAll(data);
            Collections.sort(bboxList);
        }

        if (bboxList.size() == 0) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
            // The footer hint shows the last reading in BBoxDataBean's own ordering.
            hint.setText(bboxList.get(bboxList.size() - 1).getStateRes());
        }

        chat.setMaxValue(HistoryDataUtil.getUaMax(bboxList), bboxList.size());

        List<PointValue> mlbs = new ArrayList<>();

        if (bboxList.size() != 0) {
            for (int i = 0; i < bboxList.size(); i++) {
                BBoxDataBean bdb = bboxList.get(i);
                if (bdb != null) {
                    // x is the index in sorted order, and y is the urine field parsed as a float.
                    PointValue mlb = new PointValue(i, Float.parseFloat(bdb.urine));
                    mlbs.add(mlb);
                }
            }
        }
        List<List<PointValue>> all = new ArrayList<>();
        all.add(mlbs);
        chat.setValues(all);
    }

    @Override
    protected void setList(List<BBoxDataBean> data) {
        if (historyUaAdapter == null) {
            historyUaAdapter = new HistoryUaAdapter(activity, data);
            listView.setAdapter(historyUaAdapter);
        } else {
            historyUaAdapter.setData(data);
        }
    }

    @Override
    protected void statistics(List<BBoxDataBean> data) {
        // The single TestReportBean is wrapped in a list before it goes to statisticAdapter.
        List<TestReportBean> trbs = new ArrayList<>();
        TestReportBean trb = new TestReportBean();
        trb.title = R.string.test_report_score_ua_value1;
        for (BBoxDataBean dwub : data) {
            // This is a string comparison, so only the exact text "0" is skipped. A value of "0.0"
            // is counted and flagged below range, and urine must not be null here.
            if (dwub.urine.equals("0")) continue;
            trb.count++;
            // Whatever flag the bean held before is overwritten, and the new flag stays in the
            // bean inside data.
            setFlag(dwub);
            // Flag 1 goes to score1, 0 to score3 and 2 to score2. For sex 0, readings 100, 50 and
            // 400 give count 3 and one in each score.
            if (dwub.getFlag() == 1) {
                trb.score1++;
            } else if (dwub.getFlag() == 0) {
                trb.score3++;
            } else {
                trb.score2++;
            }
        }
        trbs.add(trb);
        statisticAdapter.setData(trbs);
    }
}

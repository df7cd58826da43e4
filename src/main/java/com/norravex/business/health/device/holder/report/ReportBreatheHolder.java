/*
 * Builds a lung-function report for one period: a chart that switches between PEF, FEV1 and FVC, a
 * history list, and two statistics rows for PEF and FEV1. getData fetches records bounded by the
 * holder's timestamp string and passes them to the base class's setData. Switching the radio
 * button redraws the chart from getData(yyyyMM) and then updates the title and unit. setChat,
 * setList and statistics override BaseReportHolder hooks. setChat and the max calculation both
 * read the selected measure directly from the chart's radio group.
 */
package com.norravex.business.health.device.holder.report;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryBreatheAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.BreatheHomeBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class ReportBreatheHolder extends BaseReportHolder<BreatheHomeBean> implements RadioGroup.OnCheckedChangeListener {

    public ReportBreatheHolder(HealthReportActivity activity) {
        super(activity);
        chat.setTitle(R.string.blood_pef);
        chat.setUnit("(L/min)");
        chat.setHints();

        chat.setRadio(new int[]{R.drawable.sel_history_pef,
                R.drawable.sel_history_fev1,
                R.drawable.sel_history_fvc}, new int[]{R.string.history_breathe_pef,
                R.string.history_breathe_fev1,
                R.string.history_breathe_fvc}, this);
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // This holder bounds the request with getTimestampStr for both ends, while the redraw in
        // onCheckedChanged looks data up by getYYYYMM.
        Handler_Http.enqueue(HealthHealthNetAdapter.getBreatheList(time.getTimestampStr(), time.getTimestampStr()), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<BreatheHomeBean> list = response.getList(BreatheHomeBean.class);
                    setData(list);
                }
                // The dialog closes only after setData has run, so the progress indicator stays up
                // while the views are filled.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The chart is redrawn before the title and unit change. setChat reads the checked id from
        // the radio group, so it already sees the new selection.
        setChat(getData(time.getYYYYMM()));
        if (checkedId == R.id.radio_btn1) {
            chat.setTitle(R.string.blood_pef);
            chat.setUnit("(L/min)");
        } else if (checkedId == R.id.radio_btn2) {
            chat.setTitle(R.string.blood_pev);
            chat.setUnit("(L)");
        } else if (checkedId == R.id.radio_btn3) {
            chat.setTitle(R.string.blood_pvc);
            chat.setUnit("(L)");
        }
    }

    @Override
    protected void setChat(List<BreatheHomeBean> list) {
        List<BreatheHomeBean> breatheHomeBeens = new ArrayList<>();
        if (list != null && list.size() != 0) {
            breatheHomeBeens.addAll(list);
        }

        if (breatheHomeBeens.size() == 0) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
            BreatheHomeBean bean = breatheHomeBeens.get(0);
            // A fresh bean is built from only pef, fev1 and fvc of the first record, so the hint's
            // state depends on those three values alone.
            BreatheHomeBean bean1 = new BreatheHomeBean(bean.pef, bean.fev1, bean.fvc);

            hint.setText(bean1.getStateRes());
        }

        // The raw checked button id is passed as the selector, so the maximum follows the same
        // measure that the points below plot.
        int maxValue = (int) HistoryDataUtil.getBreatheMax(breatheHomeBeens, chat.getRadio().getCheckedRadioButtonId());

        chat.setMaxValue(maxValue, breatheHomeBeens.size());

        List<PointValue> values = new ArrayList<>();
        if (breatheHomeBeens.size() != 0) {
            for (int i = 0; i < breatheHomeBeens.size(); i++) {
                BreatheHomeBean bean = breatheHomeBeens.get(i);
                if (bean == null) continue;
                // The selection is read again on each pass; it cannot change during the loop, so
                // every point uses the same measure.
                int checkedId = chat.getRadio().getCheckedRadioButtonId();
                PointValue pointValue;
                if (checkedId == R.id.radio_btn1) {
                    // x is the record's index, so a PEF string "420" at index 0 becomes the point
                    // (0, 420).
                    pointValue = new PointValue(i, Float.parseFloat(bean.pef));

                } else if (checkedId == R.id.radio_btn2) {
                    pointValue = new PointValue(i, Float.parseFloat(bean.fev1));

                } else if (checkedId == R.id.radio_btn3) {
                    pointValue = new PointValue(i, Float.parseFloat(bean.fvc));

                } else {
                    // If no button is checked, no point is added, and the chart gets an empty
                    // line.
                    continue;
                }

                values.add(pointValue);
            }
        }
        List<List<PointValue>> datas = new ArrayList<>();
        datas.add(values);

        chat.setValues(datas);

    }

    private HistoryBreatheAdapter adapter;

    @Override
    protected void setList(List<BreatheHomeBean> list) {
        // The adapter is created and bound on the first call only; later calls just replace its
        // data.
        if (adapter == null) {
            adapter = new HistoryBreatheAdapter(activity, list);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
    }

    @Override
    protected void statistics(List<BreatheHomeBean> list) {

        // Row 0 holds PEF and row 1 holds FEV1; the loop below addresses them by those indexes.
        List<TestReportBean> l = new ArrayList<>();

        {
            TestReportBean bean = new TestReportBean();
            bean.title = R.string.test_report_score_breathe_pef_value;
            // count is the full record count, set before any bucketing, and score3 is never
            // incremented in this method.
            bean.count = list.size();
            bean.hint2 = R.string.ch_error;
            bean.scoreVisible3 = 1;
            l.add(bean);
        }

        {
            TestReportBean bean = new TestReportBean();
            bean.title = R.string.test_report_score_breathe_fev1_value;
            bean.count = list.size();
            bean.hint2 = R.string.ch_error;
            bean.scoreVisible3 = 1;
            l.add(bean);
        }

        for (BreatheHomeBean b : list) {
            float pefP = b.getPefP();
            float fev1P = b.getFev1P();
            b.getFev1_fvc();

            // Below 80 counts as score2 and 80 or more as score1, so 79.9 goes to score2 and 80 to
            // score1. A NaN fails both tests and is counted only in count.
            if (pefP < 80) {
                l.get(0).score2++;
            } else if (pefP >= 80) {
                l.get(0).score1++;
            }

            // Same 80 threshold applied to FEV1, tallied in row 1.
            if (fev1P < 80) {
                l.get(1).score2++;
            } else if (fev1P >= 80) {
                l.get(1).score1++;
            }

        }

        statisticAdapter.setData(l);
    }


}

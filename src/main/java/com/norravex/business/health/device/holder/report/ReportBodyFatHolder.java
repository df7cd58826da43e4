/*
 * Builds a body-fat report for one month: a line chart that switches between fat content, BMI and
 * basal metabolism, a hidden history list, and a single statistics row. getData requests the month
 * named by the holder's time and passes the records to the base class's setData. Selecting a radio
 * button retitles the chart and redraws it from the list that getData(yyyyMM) returns. setChat,
 * setList and statistics override BaseReportHolder hooks and share the chat, foot, hint, listView
 * and statisticAdapter views it provides.
 */
package com.norravex.business.health.device.holder.report;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryBodyFatAdapter;
import com.norravex.business.health.device.adapter.history.HistoryDataUtil;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.BodyFatBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class ReportBodyFatHolder extends BaseReportHolder<BodyFatBean> implements RadioGroup.OnCheckedChangeListener {

    private int timeTypeId = 0;

    public ReportBodyFatHolder(HealthReportActivity activity) {
        super(activity);
        chat.setTitle(R.string.chat_title_fat_content);
        chat.setUnit("(%)");
        chat.setHints();
        chat.setViewlineVisibility(false);

        // The history list is hidden for this report, but the adapter is still built up front with
        // an empty list, so setList only ever updates it.
        listView.setVisibility(View.GONE);
        adapter = new HistoryBodyFatAdapter(activity, new ArrayList<>(), R.layout.list_item_body_fat_glucose);
        listView.setAdapter(adapter);

    // Passing this holder as the listener means any change of the selected button calls
    // onCheckedChanged, which redraws the chart for that measure.
    chat.setRadio(new int[]{R.drawable.sel_history_fat_content,
            R.drawable.sel_history_fat_bmi,
            R.drawable.sel_history_fat_cbasemo}, new int[]{R.string.history_fat_conten,
            R.string.history_fat_index,
            R.string.history_fat_basemato}, this);

    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // The same yyyyMM string is sent as both the start and end bound, so the request covers a
        // single month.
        Handler_Http.enqueue(HealthHealthNetAdapter.getBodyFatList(time.getYYYYMM(), time.getYYYYMM()), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // The dialog is closed before the success check, so it also closes when the server
                // reports a failure.
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    List<BodyFatBean> list = response.getList(BodyFatBean.class);
                    setData(list);


                }
            }

        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {



        if (checkedId == R.id.radio_btn1) {
            chat.setTitle(R.string.chat_title_fat_content);
            chat.setUnit("(%)");
        } else if (checkedId == R.id.radio_btn2) {
            chat.setTitle(R.string.chat_title_fat_index);
            chat.setUnit("(kg/m²)");
        } else if (checkedId == R.id.radio_btn3) {
            chat.setTitle(R.string.chat_title_fat_basema);
            chat.setUnit("(Kcal)");
        }
        // The title and unit are set before the redraw, and setChat reads the selected button from
        // the radio group, not from checkedId.
        setChat(getData(time.getYYYYMM()));

    }

    @Override
    protected void setChat(List<BodyFatBean> list) {
        // Working on a copy means sorting never reorders the list the caller passed in.
        List<BodyFatBean> bodyFatBeans = new ArrayList<>();
        if (list != null && list.size() != 0) {
            bodyFatBeans.addAll(list);
            Collections.sort(bodyFatBeans);
        }

        if (bodyFatBeans.size() == 0) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
            // After sorting, the hint comes from the first record in BodyFatBean's natural order.
            hint.setText(bodyFatBeans.get(0).getRemarks());
        }

        // Defaults to 1 (fat content) when no button matches, for example when nothing is checked
        // and the id is -1.
        int type = 1;
        int id = chat.getRadio().getCheckedRadioButtonId();
        if (id == R.id.radio_btn1) type = 1;
        else if (id == R.id.radio_btn2) type = 2;
        else if (id == R.id.radio_btn3) type = 3;

        // The cast drops the fraction, so a maximum of 23.8 becomes 23.
        int maxValue = (int) HistoryDataUtil.getFatMax(bodyFatBeans, type);
        chat.setMaxValue(maxValue, bodyFatBeans.size());

        List<PointValue> values = new ArrayList<>();
        if (bodyFatBeans.size() != 0) {
            for (int i = 0; i < bodyFatBeans.size(); i++) {
                BodyFatBean bean = bodyFatBeans.get(i);
                // A null entry is skipped, but i still advances, so later points keep their
                // positions and the chart shows a gap.
                if (bean == null) continue;
                String r = "";
                if (id == R.id.radio_btn1) {
                    r = bean.getFatContent();
                } else if (id == R.id.radio_btn2) {
                    r = bean.getBmi();
                } else if (id == R.id.radio_btn3) {
                    r = bean.getBasalMetabolism();
                }

                // The x value is the record's position in sorted order, not its date, so points
                // are evenly spaced; for example a BMI string "21.5" at index 2 becomes the point
                // (2, 21.5).
                PointValue pointValue = new PointValue(i, Float.parseFloat(r));
                values.add(pointValue);
            }
        }
        List<List<PointValue>> datas = new ArrayList<>();
        // The chart takes a list of lines, and this report draws exactly one.
        datas.add(values);

        chat.setValues(datas);

    }

    private HistoryBodyFatAdapter adapter;

    @Override
    protected void setList(List<BodyFatBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // A null list is swapped for an empty one, so the adapter always gets a non-null list.
        adapter.updateRes(list);
    }

    @Override
    protected void statistics(List<BodyFatBean> list) {
        List<TestReportBean> l = new ArrayList<>();

        TestReportBean bean1 = new TestReportBean();
        bean1.title = R.string.test_report_score_fat_value1;
        // Fat index "1" counts toward score3, "3" or "4" toward score2, and anything else toward
        // score1, including a null fat index.
        for (BodyFatBean b : list) {
            // count grows for every record before it is bucketed, so count always equals score1 +
            // score2 + score3.
            bean1.count++;
            if ("1".equals(b.getFatIndex())) {
                bean1.score3++;
            } else if ("3".equals(b.getFatIndex()) || "4".equals(b.getFatIndex())) {
                bean1.score2++;
            } else {
                bean1.score1++;
            }
        }
        l.add(bean1);

        statisticAdapter.setData(l);
    }
}

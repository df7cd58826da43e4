/*
 * Summarizes one month of routine urine tests as a history list and fourteen score summaries, one
 * per test item, with no chart. getData fetches the tests, passes a successful result to the
 * inherited setData and hides the footer. statistics builds the fourteen beans on a background
 * thread and uses getTrueIndex to route each item of each test to its bean by name. It then hands
 * the list to statisticAdapter on the main thread.
 */
package com.norravex.business.health.device.holder.report;

import android.os.Handler;
import android.view.View;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.adapter.history.HistoryRoutineUrineTestAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.info.activity.HealthReportActivity;
import com.norravex.entity.DeviceRoutineUrineTestBean;
import com.norravex.entity.TestReportBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportRoutineUrineTestHolder extends BaseReportHolder<DeviceRoutineUrineTestBean> {

    /**
     * Built on the first setList call and reused after that, so later loads only swap its data.
     */
    private HistoryRoutineUrineTestAdapter adapter;

    public ReportRoutineUrineTestHolder(HealthReportActivity activity) {
        super(activity);
    }

    /**
     * Maps an item's name to its bean position, 0 to 13, in line with the bean titles value1 to
     * value14 set in statistics. Two names share slot 6, and any unlisted name returns -1. A
     * switch on a String compares with equals, so names must match exactly.
     */
    private int getTrueIndex(DeviceRoutineUrineTestBean.DataBean dataBean) {
        switch (dataBean.getCname()) {
            case "白细胞":
                return 0;
            case "亚硝酸盐":
                return 1;
            case "尿胆原":
                return 2;
            case "蛋白质":
                return 3;
            case "酸碱度":
                return 4;
            case "潜血":
                return 5;
            case "比重":
            case "比重值":
                return 6;
            case "葡萄糖":
                return 7;
            case "抗坏血酸":
                return 8;
            case "酮体":
                return 9;
            case "胆红素":
                return 10;
            case "微量白蛋白":
                return 11;
            case "肌酐":
                return 12;
            case "尿钙":
                return 13;
        }
        return -1;
    }

    @Override
    public void getData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // The month from time fills both month arguments, so only that month is fetched.
        Handler_Http.enqueue(HealthHealthNetAdapter.getUrineList(time.getYYYYMM(), time.getYYYYMM(),1000,0), new JsonCallback<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DeviceRoutineUrineTestBean> list = response.getList(DeviceRoutineUrineTestBean.class);
                    setData(list);
                    // The footer is hidden after each successful load, because this report never
                    // fills a hint.
                    foot.setVisibility(View.GONE);
                }
                // Runs after both outcomes, so the dialog is dismissed either way.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Override
    protected void setChat(List<DeviceRoutineUrineTestBean> data) {
    }

    @Override
    protected void setList(List<DeviceRoutineUrineTestBean> data) {
        if (adapter == null) {
            adapter = new HistoryRoutineUrineTestAdapter(activity, data);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
    }


    @Override
    protected void statistics(List<DeviceRoutineUrineTestBean> lists) {
        // Counting runs on a new thread, off the UI thread; the thread reads lists directly,
        // without a copy.
        new Thread(() -> {
            List<TestReportBean> list = new ArrayList<>();
            // Builds exactly fourteen beans, where bean i gets title value(i+1): bean 0 has value1
            // and bean 13 has value14. All of them share the same two hint strings.
            for (int i = 0; i < 14; i++) {
                TestReportBean bean = new TestReportBean();
                bean.hint2 = R.string.test_report_routine_urine_test_unusual;
                bean.hint3 = R.string.test_report_routine_urine_test_invalid;
                switch (i) {
                    case 0:
                        bean.title = R.string.test_report_score_routine_urine_test_value1;
                        break;
                    case 1:
                        bean.title = R.string.test_report_score_routine_urine_test_value2;
                        break;
                    case 2:
                        bean.title = R.string.test_report_score_routine_urine_test_value3;
                        break;
                    case 3:
                        bean.title = R.string.test_report_score_routine_urine_test_value4;
                        break;
                    case 4:
                        bean.title = R.string.test_report_score_routine_urine_test_value5;
                        break;
                    case 5:
                        bean.title = R.string.test_report_score_routine_urine_test_value6;
                        break;
                    case 6:
                        bean.title = R.string.test_report_score_routine_urine_test_value7;
                        break;
                    case 7:
                        bean.title = R.string.test_report_score_routine_urine_test_value8;
                        break;
                    case 8:
                        bean.title = R.string.test_report_score_routine_urine_test_value9;
                        break;
                    case 9:
                        bean.title = R.string.test_report_score_routine_urine_test_value10;
                        break;
                    case 10:
                        bean.title = R.string.test_report_score_routine_urine_test_value11;
                        break;
                    case 11:
                        bean.title = R.string.test_report_score_routine_urine_test_value12;
                        break;
                    case 12:
                        bean.title = R.string.test_report_score_routine_urine_test_value13;
                        break;
                    case 13:
                        bean.title = R.string.test_report_score_routine_urine_test_value14;
                        break;
                }
                list.add(bean);
            }
            for (DeviceRoutineUrineTestBean testBean :
                    lists) {
                // Updates happen per item, not per test: a test with three items raises the counts
                // of the beans those three items map to. An empty item list adds nothing.
                List<DeviceRoutineUrineTestBean.DataBean> dataBeanList = testBean.getData();
                if (dataBeanList.size() > 0) {
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        DeviceRoutineUrineTestBean.DataBean dataBean = dataBeanList.get(i);
                        // getTrueIndex is called again for each update, so all three updates for
                        // an item land on the same bean.
                        list.get(getTrueIndex(dataBean)).count++;
                        // Status 0 counts toward score1 and any other status toward score2, so
                        // each bean's score1 plus score2 equals its count, and score3 stays zero.
                        if (dataBean.getStatus() == 0)
                            list.get(getTrueIndex(dataBean)).score1++;
                        else list.get(getTrueIndex(dataBean)).score2++;
                    }
                }
            }
            // The list is passed back through runOnUiThread. The no-argument Handler is created
            // inside it, so it binds to the main looper, and statisticAdapter receives the list on
            // the main thread about 100 ms later.
            activity.runOnUiThread(() -> {
                activity.runOnUiThread(() -> {
                    new Handler().postDelayed(() -> {
                        statisticAdapter.setData(list);
                    }, 100);
                });
            });
        }).start();
    }

}

/*
 * Loads the details of one test record, using the token and id from the starting intent, and shows
 * them in a grid along with the clinical description and expert advice. getData fetches the
 * details; on success saveData maps each detail item into a ManualRecordBean whose key, name and
 * unit are chosen by its cname. saveData then posts that list on the event bus and sends it, with
 * the raw data, to saveUrineRoutine. Back in getData, the views are filled and DEVICE_DATA_CHANGED
 * is posted with the parsed model.
 */
package com.norravex.business.health.device.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.activity.bean.ManualRecordBean;
import com.norravex.business.health.device.adapter.RoutineUrineTestResultAdapter;
import com.norravex.business.health.entity.NiaoResponse;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.RoutineUrineTestBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.callback.JsonCallback;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.AutoGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RoutineUrineTestResultActivity extends BaseTitlebarActivity {

    AutoGridView gridView;
    TextView analysis;
    TextView propose;
    /**
     * The "" default is overwritten in onCreate by the memberId extra, which is null when the
     * intent lacks it; memberId + "" then becomes the text null.
     */
    String memberId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routine_urine_test_result);

        initView();

        setTitle(R.string.routine_urine_test_result_title);

        Intent intent = getIntent();
        String token = intent.getStringExtra("token");
        String id = intent.getStringExtra("id");
        memberId = intent.getStringExtra("memberId");
        Log.e("尿常规界面3","尿常规界面3");
        getData(token, id);
    }

    private void getData(String token, String id) {
        ProgressDialogUtil.showProgressDialog(this);

        Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.getDetails(token, id), new JsonCallback<NiaoResponse>() {
            @Override
            public void onResponse(NiaoResponse response) {
                Log.e("尿大夫数据", new Gson().toJson(response));
                if (response.isSuccess()) {
                    // saveData runs before the views are filled and parses the same response into
                    // its own model copy.
                    saveData(response, token);
                    RoutineUrineTestBean routineUrineTestBean = response.getModel(RoutineUrineTestBean.class);

                    RoutineUrineTestResultAdapter adapter = new RoutineUrineTestResultAdapter(mContext, routineUrineTestBean);
                    gridView.setAdapter(adapter);

                    analysis.setText(routineUrineTestBean.getClinical_desc());
                    // analysis is enabled only when clinical_desc contains the fixed phrase.
                    analysis.setEnabled(routineUrineTestBean.getClinical_desc().contains("未发现异常"));
                    propose.setText(routineUrineTestBean.getExpert_advice());

                    EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(routineUrineTestBean));
                } else {
                    showToast(response.getError_msg());
                }

                // The dialog is closed for both success and failure responses.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void initView() {
        gridView = findViewById(R.id.grid_view);
        analysis = findViewById(R.id.analysis);
        propose = findViewById(R.id.propose);
    }

    @SuppressLint("CheckResult")
    private void saveData(NiaoResponse response, String token) {
        Log.e("尿大夫数据A", response.isSuccess() + "  ");
        if (response.isSuccess()) {
            RoutineUrineTestBean routineUrineTestBean = response.getModel(RoutineUrineTestBean.class);
            ManualRecordBean manualRecordBean;
            List<ManualRecordBean> manualRecordBeanList = new ArrayList<>();
            // One bean is built per detail item, in the server's order. An item whose cname
            // matches no branch still gets a bean with only status and value set.
            for (int i = 0; i < routineUrineTestBean.getDetail_data().size(); i++) {
                RoutineUrineTestBean.DetailDataBean detailDataBean = routineUrineTestBean.getDetail_data().get(i);
                manualRecordBean = new ManualRecordBean();
                if (detailDataBean.getCname().equals("微量白蛋白")) {
                    // This branch replaces the empty bean with a fully built one, which is then
                    // given status and value and added after the chain.
                    manualRecordBean = new ManualRecordBean("microalbumin",  "mg/L","微量白蛋白");
                } else if (detailDataBean.getCname().equals("抗坏血酸")) {
                    manualRecordBean.setKey("ascorbicAcid");
                    manualRecordBean.setName("抗坏血酸");
                    manualRecordBean.setUnit("mmol/L");
                } else if (detailDataBean.getCname().equals("葡萄糖")) {
                    manualRecordBean.setKey("grapeAcid");
                    manualRecordBean.setName("葡萄糖");
                    manualRecordBean.setUnit("mmol/L");
                } else if (detailDataBean.getCname().equals("肌酐")) {
                    manualRecordBean.setKey("creatinine");
                    manualRecordBean.setName("肌酐");
                    manualRecordBean.setUnit("mmol/L");
                } else if (detailDataBean.getCname().equals("尿钙")) {
                    manualRecordBean.setKey("urinarycalcium");
                    manualRecordBean.setName("尿钙");
                    manualRecordBean.setUnit("mmol/L");
                } else if (detailDataBean.getCname().equals("蛋白质")) {
                    manualRecordBean.setKey("protein");
                    manualRecordBean.setName("蛋白质");
                    manualRecordBean.setUnit("g/L");
                } else if (detailDataBean.getCname().equals("潜血")) {
                    manualRecordBean.setKey("occultBlood");
                    manualRecordBean.setName("潜血");
                    manualRecordBean.setUnit("cells/μl");
                } else if (detailDataBean.getCname().equals("酸碱度")) {
                    manualRecordBean.setKey("ph");
                    manualRecordBean.setName("酸碱度");
                    // pH and specific gravity are sent with an empty unit rather than null.
                    manualRecordBean.setUnit("");
                } else if (detailDataBean.getCname().equals("比重")) {
                    manualRecordBean.setKey("specificGravity");
                    manualRecordBean.setName("比重值");
                    manualRecordBean.setUnit("");
                } else if (detailDataBean.getCname().equals("胆红素")) {
                    manualRecordBean.setKey("bilirubin");
                    manualRecordBean.setName("胆红素");
                    manualRecordBean.setUnit("μmol/L");
                } else if (detailDataBean.getCname().equals("尿胆原")) {
                    manualRecordBean.setKey("urinaryCalculus");
                    manualRecordBean.setName("尿胆原");
                    manualRecordBean.setUnit("μmol/L");
                } else if (detailDataBean.getCname().equals("酮体")) {
                    manualRecordBean.setKey("ketone");
                    manualRecordBean.setName("酮体");
                    manualRecordBean.setUnit("mmol/L");
                } else if (detailDataBean.getCname().equals("白细胞")) {
                    manualRecordBean.setKey("wbc");
                    manualRecordBean.setName("白细胞");
                    manualRecordBean.setUnit("cells/μl");
                } else if (detailDataBean.getCname().equals("亚硝酸盐")) {
                    manualRecordBean.setKey("nitrite");
                    manualRecordBean.setName("亚硝酸盐");
                    manualRecordBean.setUnit("μmol/L");
                }
                // Status and value are copied for every item after the chain, including unmatched
                // ones and the microalbumin bean built by its constructor.
                manualRecordBean.setStatus(detailDataBean.getRecord_detail_status());
                manualRecordBean.setValue(detailDataBean.getRecord_detail_value());
                manualRecordBeanList.add(manualRecordBean);
            }
            // The list is posted before the server save, so subscribers get it even if the save
            // fails.
            EventBusUtils.post(manualRecordBeanList);

            Log.e("尿大夫数据B", response.isSuccess() + "  ");
            // The save result is only logged. Failures go to the superclass handler, and nothing
            // is retried or shown to the user.
            Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.saveUrineRoutine(manualRecordBeanList, response.getData(), memberId + "", false, 2), new JsonCallback<NiaoResponse>() {
                @Override
                public void onFailure(IOException e) {
                    super.onFailure(e);
                }

                @Override
                public void onResponse(NiaoResponse response) {
                    Log.e("尿大夫数据", new Gson().toJson(response));
                }
            });
        }
    }
}

/*
 * Shows one body fat measurement passed in as the Parcelable extra "data", speaks its remarks, and
 * lets the user save or discard it. Saving posts a DEVICE_DATA_CHANGED event and, when online,
 * uploads the bean. A successful upload calls onBackPressed, which moves on to
 * DeviceBodyFataActivity. mClickSaveFlag decides whether leaving asks to save first.
 */
package com.norravex.business.health.device.activity.ua;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.activity.DeviceBodyFataActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.BodyFatBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.tts.BaiduTtsHelp;
import com.norravex.tts.TTSHelp;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.ResultsDegreeView2;

/**
 * 体脂检测结果
 */
public class DeviceBodyFatResultsActivity extends BaseTitlebarActivity implements View.OnClickListener {

    TextView time,result;
    LinearLayout content;
    ResultsDegreeView2 degree;
    /**
     * Set once the user has chosen save or retest; after that, onBackPressed leaves without
     * asking.
     */
    private boolean mClickSaveFlag = false;
    /**
     * Measurement read from the intent in onCreate; the retest button sets it to null before
     * leaving.
     */
    private BodyFatBean bean;

    TextView mTvFatContent, mTvFatIndex, mTvFatBasemo, mTvBodyShape;

    private void initView() {
        time = (TextView) findViewById(R.id.time);
        content = (LinearLayout) findViewById(R.id.content);
        degree = ((ResultsDegreeView2) findViewById(R.id.degree));
        result = ((TextView) findViewById(R.id.result));
        mTvFatContent = (TextView) findViewById(R.id.tv_fat_content);
        mTvFatIndex = (TextView) findViewById(R.id.tv_fat_index);
        mTvFatBasemo = (TextView) findViewById(R.id.tv_fat_basemo);
        mTvBodyShape = (TextView) findViewById(R.id.tv_body_shape);

        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);
    }


    /**
     * 保存数据
     */
    private void saveData(int id) {
        // The event is posted before the network check, so listeners get the bean even offline;
        // without a network no upload runs and the screen stays open.
        EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));

        if (NetworkUtil.haveNetwork(getActivity())) {
            ProgressDialogUtil.showProgressDialog(this);

            // The progress dialog closes on every response. Only success calls onBackPressed, and
            // with mClickSaveFlag already true that goes straight to DeviceBodyFataActivity with
            // sound false.
            Handler_Http.enqueue(HealthHealthNetAdapter.NEW.uploadBodyFat(bean), new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    ProgressDialogUtil.closeProgressDialog();
                    if (response.isSuccess()) {
                        onBackPressed();
                    }
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // Both branches hand bean and a sound flag to DeviceBodyFataActivity: sound is true when
        // the user declines to save at the prompt, and false after save or retest.
        if (mClickSaveFlag) {
            Bundle bun = new Bundle();
            bun.putBoolean("sound", false);
            bun.putParcelable("data", bean);

            ActivityUtils.skipActivity(this, DeviceBodyFataActivity.class, bun);
        } else {
            // The first listener leaves without saving. The second sets the flag and saves, so
            // leaving then waits for a successful upload.
            DialogUtil.showChooseReversDialog(this, "", "是否保存本次结果?", "不用了", "保存", v -> {
                Bundle bun = new Bundle();
                bun.putBoolean("sound", true);
                bun.putParcelable("data", bean);

                ActivityUtils.skipActivity(DeviceBodyFatResultsActivity.this, DeviceBodyFataActivity.class, bun);
            }, v -> {
                mClickSaveFlag = true;
                saveData(1);
            });
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.save) {
            mClickSaveFlag = true;
            saveData(0);
        } else if (id == R.id.re) {
            // Retest passes a null bean onward, since onBackPressed puts bean into the bundle as
            // it is.
            mClickSaveFlag = true;
            bean = null;
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the Baidu TTS helper before the base teardown.
        BaiduTtsHelp.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_fat_device_result);
        initView();
        setTitle("体脂检测结果");

        // Callers must supply the "data" extra: bean is used at once, and getFatIndex must also be
        // non-null for the equals calls below.
        bean = getIntent().getParcelableExtra("data");

        time.setText(getString(R.string.device_result_time, CustomTimeUtils.getInstance(bean.lastUpdateTime).getTimestampSecond()));
        result.setText(bean.getRemarks());

        mTvFatContent.setText(bean.getFatContent());
        mTvFatIndex.setText(bean.getBmi());
        mTvFatBasemo.setText(bean.getBasalMetabolism());
        mTvBodyShape.setText(bean.getShapeJudge());

        // The remarks are spoken 500 ms after setup, and only when TTSHelp sound is on.
        new Handler().postDelayed(() -> {
            if (TTSHelp.getSound() && bean != null) {
                TTSHelp.play(getActivity(), bean.getRemarks());

            }
        }, 500);


        // Map the fat index to the gauge value: "2" gives 1, "1" gives 0, and anything else, such
        // as "3", keeps 2. setContent receives the label, 3 and this value.
        int type = 2;

        if (bean.getFatIndex().equals("2")) type = 1;
        else if (bean.getFatIndex().equals("1")) type = 0;
        degree.setContent("体质指数", 3, type);
    }
}

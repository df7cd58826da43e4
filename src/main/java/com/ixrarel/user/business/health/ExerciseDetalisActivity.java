/*
 * Loads a configuration through HomeApiHelper and shows its counts as labels and a progress bar,
 * then lets the submit button either claim through addUserFreeAdvisory or show a remark dialog.
 * onCreate binds the views and starts the first load, and the loaded ExerciseBean is the state
 * that the submit listener reads. A successful claim posts an ExerciseInfo event and reloads the
 * configuration, so the counters and the branch taken on the next tap reflect the server's new
 * values.
 */
package com.ixrarel.user.business.health;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.health.testfragment.bean.ExerciseBean;
import com.ixrarel.user.event.ExerciseInfo;

public class ExerciseDetalisActivity extends BaseActivity {

    /**
     * Built lazily on the first submit whose bean has no videos, then reused, so its remark text
     * stays the one from the bean current at creation.
     */
    private CustomDialog dialog;
    ImageView callBack;
    TextView startCount;
    TextView middleCount;
    TextView endCount;
    ProgressBar exercisePro;
    TextView upCount;
    TextView e_tv_detalis;
    TextView endCounts;
    Button submit;
    private ExerciseBean exerciseBean;
    /**
     * Written only when a loaded bean has videoCount above zero, so a later bean without videos
     * leaves the previous value in place.
     */
    private int videoCount;

    /**
     * Captured alongside videoCount during loading and used as the argument to getMulti; it stays
     * 0 until such a bean arrives.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_detalis);
        callBack = (ImageView) findViewById(R.id.iv_callBack);
        startCount = (TextView) findViewById(R.id.startCount);
        middleCount = (TextView) findViewById(R.id.middleCount);
        endCount = (TextView) findViewById(R.id.endCount);
        exercisePro = (ProgressBar) findViewById(R.id.exercisePro);
        upCount = (TextView) findViewById(R.id.upCount);
        e_tv_detalis = (TextView) findViewById(R.id.e_tv_detalis);
        endCounts = (TextView) findViewById(R.id.endCounts);
        submit = (Button) findViewById(R.id.submit);

        callBack.setOnClickListener(view -> finish());

        // The request starts before the submit listener exists, so a tap can arrive before any
        // response; the null check below covers that window.
        getUserInterpretationConfig();
        submit.setOnClickListener(view -> {
            // 配置尚未加载成功
            if (exerciseBean == null) {
                return;
            }
            // The branch uses the bean's own videoCount, not the videoCount field.
            if (exerciseBean.videoCount > 0) {
                getMulti(id);
            }else {
                if (dialog==null) {
                    dialog = CustomDialog.with(this)
                            .setLayoutId(R.layout.dialog_tools) // 设置自定义布局的资源 id
                            .setCancelStrategy(true, true) // 设置返回键和背景点击取消策略
                            .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) // 设置对话框宽高
                            .create();
                    dialog.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
                    dialog.setText(io.rong.pushperm.R.id.content,exerciseBean.remark);
                }
                else {
                    dialog.show();
                }
                dialog.setCustomClicks((v, parent, which) -> {
                    switch (v.getId()) {
                        case R.id.tv_cancel:
                        case R.id.tv_sure:
                            this.dialog.dismiss();
                            break;
                    }
                });
            }
        });
    }

    /**
     * Both outcomes close the progress dialog; success also toasts, posts ExerciseInfo for other
     * listeners and reloads the configuration, while failure shows the throwable's message.
     */
    private void getMulti(int id) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HomeApiHelper.INSTANCE.addUserFreeAdvisory(id).subscribe(bean -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage("领取成功");
            EventBusUtils.post(new ExerciseInfo());
            getUserInterpretationConfig();
        }, e -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage(e.getMessage());
        });
    }

    @SuppressLint("CheckResult")
    private void getUserInterpretationConfig() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HomeApiHelper.INSTANCE.getUserInterpretationConfig().subscribe(exerciseBean -> {
            ProgressDialogUtil.closeProgressDialog();
            this.exerciseBean = exerciseBean;
            // Example: freeMultiNum 10 and detectionNum 3 give end 10, middle 5, upCount 3,
            // progress 3 of max 10, and endCounts 7; middle uses integer division, so 9 would give
            // 4.
            endCount.setText(exerciseBean.freeMultiNum + "");
            middleCount.setText(exerciseBean.freeMultiNum / 2 + "");
            e_tv_detalis.setText(exerciseBean.rule);
            upCount.setText(exerciseBean.detectionNum + "");
            exercisePro.setMax(exerciseBean.freeMultiNum);
            exercisePro.setProgress(exerciseBean.detectionNum);
            endCounts.setText((exerciseBean.freeMultiNum - exerciseBean.detectionNum) + "");
            if (exerciseBean.videoCount > 0) {
                id = exerciseBean.id;
                videoCount = exerciseBean.videoCount;
            }
        }, e -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage(e.getMessage());
        });
    }
}

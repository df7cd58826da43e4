/*
 * Drives the last stage of an ECG measurement: it pulls the active record off the device when
 * needed, reports the finished measurement to the server, and keeps the user on the page during
 * the upload. A launch flag picks the path. With backlog set, uploadData lists the device's
 * records, finds the one matching the active record id, extracts it if it is under 100 percent
 * stored, and then calls notifyServiceTestFinish. Otherwise notifyServiceTestFinish runs at once.
 * Three flags (isUpLoading, notifySuc, uploadFinish) are the shared state that updateUI draws and
 * finishClick reads to decide whether an exit request may close the screen.
 */
package com.ixrarel.user.business.synwingecg.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrofen.ecg.sdk.EcgDevice;
import com.obrofen.ecg.sdk.RecordExtractionListener;
import com.obrofen.ecg.sdk.RecordExtractionState;
import com.obrofen.ecg.sdk.RecordExtractor;
import com.obrofen.ecg.sdk.RecordInfo;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.synwingecg.utils.DeviceManager;
import com.ixrarel.user.business.synwingecg.utils.ECGPreferences;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.UsuallTipsDialog;

import java.io.IOException;

public class ECGUploadActivity extends BaseActivity {
    ImageView callBack;
    TextView tv_update_state;
    TextView tv_tips;
    TextView tv_end;
    private Unbinder bind;
    /**
     * Starts true so the screen cannot be left before initData picks a path; it is cleared by
     * notifyServiceTestFinish or by either error branch of uploadData.
     */
    private boolean isUpLoading = true;//是否正在上传
    /**
     * Set only when the server accepted the finish report; once true, every exit request simply
     * finishes the activity.
     */
    private boolean notifySuc = false;
    /**
     * Set as soon as the server report is attempted, so a failed report offers a resubmit rather
     * than a new measurement.
     */
    private boolean uploadFinish = false;//是否完成过上传

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_upload);
        // Binding must come before initData, which writes into tv_tips and other bound views; the
        // Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * @param isBackLog false：提示通知服务端本次测量结束，进入评估
     *                  true：补传
     */
    public static void getNewInstance(Context context, boolean isBackLog) {
        Intent intent = new Intent(context, ECGUploadActivity.class);
        intent.putExtra("isBackLog", isBackLog);
        context.startActivity(intent);
    }

    private void initData() {
        StyledText text = new StyledText();
        text.append("温馨提示：数据上传需")
                .appendForeground("10分钟左右", R.color.red_3366)
                .append("，上传过程中请停留在本页面且手机")
                .appendForeground("不能息屏！", R.color.red_3366);
        tv_tips.setText(text);

        // The extra defaults to false, so a launch without it skips the device read and reports
        // straight to the server.
        if (getIntent().getBooleanExtra("isBackLog", false)) {
            isUpLoading = true;
            updateUI("数据上传中...");
            uploadData();
        } else {
            notifyServiceTestFinish();
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.callBack) {
            finishClick(true);
        } else if (view.getId() == R.id.tv_end) {
            finishClick(false);
        }
    }

    /**
     * Worked cases: while uploading, every request shows the stay-on-page dialog; after a
     * successful report it finishes; after a failed report the bottom button re-runs initData to
     * resubmit, while the back arrow or key is refused; after a device-side error (uploadFinish
     * still false) any request finishes.
     */
    private void finishClick(boolean isBackKey) {
        if (isUpLoading) {
            new UsuallTipsDialog(getActivity()).show("数据正在上传，不能离开页面");
        } else {
            if (notifySuc) {
                finish();
            } else {
                if (uploadFinish) {
                    if (isBackKey) {
                        new UsuallTipsDialog(getActivity()).show("数据正在上传，不能离开页面");
                    } else {
                        //重新上传
                        initData();
                    }
                } else {//结束测量
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same checks as the on-screen back arrow instead of the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishClick(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 通知服务器，本次测量已结束
     */
    @SuppressLint("ResourceAsColor")
    final void notifyServiceTestFinish() {
        // The flags flip before the request, so whichever callback fires, updateUI draws the
        // finished layout, and a failure offers resubmission.
        isUpLoading = false;
        uploadFinish = true;
        // Captured before the request so the success callback can disconnect this same device; a
        // null device just skips the disconnect.
        EcgDevice currentDevice = DeviceManager.getInstance().getCurrentDevice();
        ProgressDialogUtil.showProgressDialog(getActivity(), "正在上传结果...");
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.ecgUploadData(ECGPreferences.getECGOrderId(), DeviceManager.getInstance().getActiveRecordId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String json) {
                ProgressDialogUtil.closeProgressDialog();
                notifySuc = true;
                if (currentDevice != null) {
                    currentDevice.disconnect();
                }
                // Clearing happens only on success; on failure ECGPreferences is left untouched
                // for the resubmit.
                ECGPreferences.clear();
                updateUI("数据上传成功");
            }

            @Override
            public void Faill(String reason, String content) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(reason);
                notifySuc = false;
                updateUI("上传失败，服务器异常，请重试");
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void updateUI(String update_state) {
        tv_update_state.setText(update_state);
        if (isUpLoading) {
            tv_update_state.setTextColor(getResources().getColor(R.color.b1b1b1));
            tv_tips.setVisibility(View.VISIBLE);
            tv_end.setVisibility(View.INVISIBLE);
        } else {
            tv_tips.setVisibility(View.INVISIBLE);
            tv_end.setVisibility(View.VISIBLE);
            if (notifySuc) {
                tv_update_state.setTextColor(getResources().getColor(R.color.color_14af9c));
                tv_end.setText("结束测量");
                return;
            }
            tv_update_state.setTextColor(getResources().getColor(R.color.color_FF3D3D));
            tv_end.setText(uploadFinish ? "重新提交" : "重新测量");
        }
    }

    /**
     * The record list arrives through a callback, which ends either in notifyServiceTestFinish or
     * in an error state that leaves uploadFinish false.
     */
    private void uploadData() {
        EcgDevice device = DeviceManager.getInstance().getCurrentDevice();
        String activeRecordId = DeviceManager.getInstance().getActiveRecordId();
        //获取所有记录
        device.listRecords((recordInfoList, code) -> {
            RecordInfo info = null;
            // The first record whose id matches wins; no match falls through to the record-lost
            // branch.
            for (Object item : recordInfoList) {
                RecordInfo recordInfo = (RecordInfo) item;
                if (recordInfo.getRecordId().equals(activeRecordId)) {
                    info = recordInfo;
                    break;
                }
            }
            if (info != null) {
                // A record at 100 percent stored is reported directly; one at, say, 60 percent is
                // extracted first and reported only once extraction reaches Completed.
                if (info.getStoredPercent() < 100) {
                    RecordExtractor extractor = null;
                    try {
                        extractor = device.getRecordExtractor(info, false);
                        extractor.setListener(new RecordExtractionListener() {
                            @Override
                            public void onRecordExtractionStateChanged(RecordInfo recordInfo, RecordExtractionState recordExtractionState) {
                                // Other extraction states are ignored, so isUpLoading stays true
                                // and the screen stays locked until Completed arrives.
                                if (recordExtractionState == RecordExtractionState.Completed) {
                                    notifyServiceTestFinish();
                                }
                            }

                            @Override
                            public void onRecordExtractionProgress(RecordInfo recordInfo, int i, double v, int i1) {
                                RecordExtractionListener.super.onRecordExtractionProgress(recordInfo, i, v, i1);
                            }
                        });
                        extractor.start();
                    } catch (IOException e) {
                        isUpLoading = false;
                        updateUI("数据出错，请重新测量");
                        e.printStackTrace();
                    }
                } else {
                    notifyServiceTestFinish();
                }
            } else {
                isUpLoading = false;
                updateUI("记录丢失，请重新测量");
            }
        });

    }

}

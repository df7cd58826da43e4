/*
 * Signs the user in to the ECG SDK and then lets them scan a device QR code. On start it logs in
 * directly if a token is cached and user info came with the intent. Otherwise it asks the server
 * for authorization for the member id, caches the returned token, builds a UserInfo from the
 * response and then logs in. A successful login sets loginSuccess, which changes the main button
 * from retrying authorization to opening the camera scanner. If the SDK reports a recording
 * already under way, the screen jumps to ECGConnectActivity, and scanned codes come back through
 * onActivityResult.
 */
package com.ixrarel.user.business.synwingecg.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.UserCredentials;
import com.obrofen.ecg.sdk.UserInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.synwingecg.bean.ECGAuthBean;
import com.ixrarel.user.business.synwingecg.utils.ECGPreferences;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;

public class ECGGuideActivity extends BaseActivity implements View.OnClickListener {

    private final ObrofenEcg mSDK = ObrofenEcg.getInstance();
    /**
     * Request code for ECGQrScanActivity. onActivityResult ignores any other code.
     */
    private static final int REQUEST_CODE = 10000;
    private UserInfo userInfo;

    private TextView findDevice;
    private TextView tv_testTime;
    private TextView tv_errMessage;
    private long ecg_memberId;
    private int ecg_detectTime;
    private ECGAuthBean authBean;

    /**
     * 保存成功Login的状态，在弹出重新授权时使用
     */
    private boolean loginSuccess = false;

    /**
     * userInfo may be null. In that case initData asks for authorization even when a token is
     * cached.
     */
    public static void getNewInstance(Context context, long ecg_memberId, int ecg_detectTime, UserInfo userInfo) {
        Intent intent = new Intent(context, ECGGuideActivity.class);
        intent.putExtra("ecg_memberId", ecg_memberId);
        intent.putExtra("ecg_detectTime", ecg_detectTime);
        if (userInfo != null)
            intent.putExtra("ecg_userInfo", userInfo);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_guide);
        initView();
        initData();
    }

    private void initData() {
        // Missing extras default to 0, and a 0 member id is still used to build the auth request
        // and the SDK ids.
        ecg_memberId = getIntent().getLongExtra("ecg_memberId", 0);
        ecg_detectTime = getIntent().getIntExtra("ecg_detectTime", 0);
        userInfo = getIntent().getParcelableExtra("ecg_userInfo");
        tv_testTime.setText(String.format("须佩戴设备连续监测%s小时！", ecg_detectTime));

        // The synswingAccessToken field is declared further down and is shared by getECGAuth and
        // loginECG.
        synswingAccessToken = ECGPreferences.getECGToken();
        // Both values are needed because loginECG calls userInfo.toString() and puts the token
        // into the credentials.
        if (!MyUtil.isEmpty(synswingAccessToken) && userInfo != null) {
            Log.e("ECG", "本地有ecgToken，直接登录");
            loginECG();
        } else {
            Log.e("ECG", "本地没有ecgToken，去获取授权");
            getECGAuth();
        }

    }

    private void initView() {
        findViewById(R.id.callBack).setOnClickListener(this);

        findDevice = findViewById(R.id.findDevice);
        findDevice.setOnClickListener(this);
        tv_testTime = findViewById(R.id.tv_testTime);
        tv_errMessage = findViewById(R.id.tv_errMessage);
    }

    @Override
    public void onClick(View v) {
        // A click that comes too soon after the previous one is ignored.
        if (MyUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.callBack:
                finish();
                break;
            case R.id.findDevice:
                // Until login succeeds, the same button asks for authorization again, which
                // matches the label that updateUi sets.
                if (loginSuccess)
                    new RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        if (aBoolean)
                            ECGQrScanActivity.getNewInstance(getActivity(), REQUEST_CODE);
                        else
                            IntentUtils.showMessageOKCancel(getActivity(), getString(R.string.dialog_permission_camera), false);
                    }, e -> {
                        IntentUtils.showMessageOKCancel(getActivity(), getString(R.string.dialog_permission_camera), false);
                    });
                else
                    getECGAuth();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans are ignored. With RESULT_OK, data is read without a null check.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE) { //扫码
            String devicesResult = data.getStringExtra("data"); //识别到的二维码
            // The content must start with a fixed prefix and contain "sn=" exactly once with text
            // after it. For example, a valid prefix followed by "...sn=EA12345678" splits into two
            // parts and gives the code "EA12345678".
            if (devicesResult != null && devicesResult.startsWith("http://www.obrofen.com?")) {
                String[] strings = devicesResult.split("sn=");
                if (strings.length == 2 && !MyUtil.isEmpty(strings[1])) {
                    String code = strings[1];
                    Log.e("DevicesCode","code = " + code);
                    // The code must be 10 characters long and start with EA or EB, so "EA1234"
                    // fails on length and shows the format toast. This path passes false, while
                    // the login path passes true when a recording is running.
                    if (code.length() == 10 && (code.startsWith("EA")||code.startsWith("EB"))) { //正确的二维码
                        ECGConnectActivity.getNewInstance(this, code, false);
                    } else {
                        ToastUtil.showMessage("编码格式不正确，请重新扫描");
                    }
                } else {
                    ToastUtil.showMessage("编码为空，请重新扫描");
                }
            } else {
                ToastUtil.showMessage("请扫描正确的二维码");
            }
        }
    }

    private String synswingAccessToken;
    private void getECGAuth() {
        Log.e("ECG", "获取授权中...");
        // Both callbacks close this dialog.
        ProgressDialogUtil.showProgressDialog(getActivity(), "正在请求授权...");
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.ecgGetAuth(ecg_memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String desc, String code) {
                ProgressDialogUtil.closeProgressDialog();
                Log.e("ECG", "获取授权失败，" + desc);
                updateUi("获取授权失败，" + desc);
            }

            @Override
            public void OnResponse(BaseHttpBean dataMap, String result) {
                ProgressDialogUtil.closeProgressDialog();
                authBean = dataMap.getModel(ECGAuthBean.class);
                // A null bean or an empty token counts as failure. loginSuccess stays false, so
                // updateUi shows the message and the retry label.
                if (authBean == null || MyUtil.isEmpty(authBean.getSynswingAccessToken())) {
                    Log.e("ECG", "获取授权失败，数据为null");
                    updateUi("获取授权失败，请稍后重试");
                    return;
                }
                synswingAccessToken = authBean.getSynswingAccessToken();
                // Caching the token lets a later launch skip authorization when user info is
                // passed in.
                ECGPreferences.saveECGToken(synswingAccessToken);

                Log.e("ECG", "授权成功  memberId  =  " + ecg_memberId);
                // A server sex value of 1 becomes 0 for the SDK, and any other value becomes 1.
                int sex = authBean.getSex() == 1 ? 0 : 1;
                int age = MyUtil.getAge(authBean.getAge());
                // The id must match the one in UserCredentials built in loginECG, both being
                // "obrofen-" plus the member id.
                userInfo = new UserInfo("obrofen-" + ecg_memberId, sex, age, authBean.getHeight(), authBean.getWeight());
                loginECG();
            }
        });
    }

    private void loginECG() {
        Log.e("ECG", "开始登录中...  ecgToken = synswingAccessToken    memberId = ecg_memberId");
        ProgressDialogUtil.showProgressDialog(getActivity(), "登录中...");
        Log.e("ECG", "Login userInfo: " + userInfo.toString());
        UserCredentials mUserCredentials = new UserCredentials("obrofen-" + ecg_memberId, synswingAccessToken);
        // The callback closes the dialog first. An error code of 0 is the only success case.
        mSDK.login(userInfo, mUserCredentials, event -> {
            ProgressDialogUtil.closeProgressDialog();
            Log.e("ECG", "Login Response: " + event);
            if (event.getErrorCode() == 0) {
                Log.e("ECG", "Login to SDK successfully");
                loginSuccess = true;
                updateUi("");
                // A non-empty record id means a measurement is already running. The connect screen
                // opens with the SDK's device serial and true, and this screen finishes.
                if (!MyUtil.isEmpty(event.getRecordId())) {
                    Log.e("ECG", "正在测量");
                    ECGConnectActivity.getNewInstance(this, event.getDeviceSN(), true);
                    finish();
                }
            } else {
                Log.e("ECG", "Login to SDK fail");
                updateUi("登录失败，" + event.getMessage());
            }
        });
    }

    /**
     * msg is used only while login has not succeeded. On success the error text is hidden and the
     * button gets the scan label, so the empty string passed after login is never shown.
     */
    private void updateUi(String msg) {
        if (loginSuccess) {
            tv_errMessage.setVisibility(View.INVISIBLE);
            findDevice.setText("扫码连接设备");
        } else {
            tv_errMessage.setVisibility(View.VISIBLE);
            tv_errMessage.setText(msg);
            findDevice.setText("重新获取授权");
            ToastUtil.showMessage(msg);
        }
    }
}

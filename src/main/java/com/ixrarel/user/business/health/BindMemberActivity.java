/*
 * Shows the user's own invite QR code and lets them scan other codes with the camera. onCreate
 * draws the QR image and sets up the scan button, which asks for camera permission before starting
 * the scanner for a result. onActivityResult sorts the scanned text by substring into three
 * actions: add a family member by invite code, register with a doctor by numeric id, or bind a
 * device by code after a confirmation dialog. Each action calls a HomeApiHelper request and
 * reports the outcome in a toast. The activity is on the event bus from onCreate to onDestroy, and
 * DoctorScanInfo events open a doctor's detail page.
 */
package com.ixrarel.user.business.health;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bertsir.zbar.utils.QRUtils;

import com.alibaba.fastjson.JSON;
import com.google.zxing.WriterException;
import com.qzc.customdialog.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideApp;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.DoctorScanInfo;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.ecode.QrScanActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.StatusBarUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 扫一扫
 */
public class BindMemberActivity extends BaseTitlebarActivity {

    /**
     * Request code passed to startActivityForResult for the scanner; onActivityResult sends every
     * other code to the superclass.
     */
    private static final int SCAN_RESULT = 10;
    ImageView qr;
    TextView tv_scan;
    /**
     * Confirmation dialog for binding a device. It is created on the first device scan and reused
     * after that.
     */
    private CustomDialog customDialog;
    /**
     * Holds the device code from the most recent device scan. The dialog's button handler reads it
     * when clicked, not when the dialog is built.
     */
    private String mDeviceCode;
    private boolean mIsAddMember;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        // Paired with unregister in onDestroy. This registration is what lets onEventChanged
        // receive DoctorScanInfo posts.
        EventBusUtils.register(this);
        qr = findViewById(R.id.qr);
        tv_scan = findViewById(R.id.tv_scan);
        // Camera permission is requested on every tap. If granted, the scanner starts with
        // SCAN_RESULT; if denied, the camera-permission message dialog is shown instead.
        tv_scan.setOnClickListener(view -> {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            Intent i = new Intent(getActivity(), QrScanActivity.class);
                            startActivityForResult(i, SCAN_RESULT);
                        } else {
                            IntentUtils.showMessageOKCancel(getActivity(), this.getResources().getString(R.string.dialog_permission_camera), false);
                        }
                    });
        });
        mNavigationBar.setTitle("绑定亲友");
        // A WriterException can only come from generating the code locally. It is printed and
        // onCreate carries on.
        try {

            // With no server-provided qrCodeUrl, a QR code is generated locally from the user's
            // invite code; otherwise the server image is loaded. The generated text has the form
            // "...pkgname=com.ixrarel.user&/user/bind_member?inviteCode=CODE", which the scan
            // branch below splits on "=".
            if (UserInfoConfig.instance().getUserInfo().qrCodeUrl == null) {
                String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ixrarel.user" + "&".concat("/user/bind_member".concat("?inviteCode=" + UserInfoConfig.instance().getUserInfo().getMemberDto().getInviteCode()));
                QRUtils.getInstance().createQRCode(qr, url);
            } else {
                // Glide loads the server image asynchronously into the same ImageView the local
                // branch would fill.
                GlideApp.with(this).asBitmap().load(UserInfoConfig.instance().getUserInfo().qrCodeUrl).into(qr);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the user with the doctor whose id came from the scan. Only after that request
     * succeeds does getNewDetail load the doctor and open the detail screen; on failure the
     * throwable's message is toasted.
     */
    private void ScanerDoctor(int id) {
        HomeApiHelper.INSTANCE.scanQRCode(id)
                .subscribe(userDetailsInfo -> {
                    getNewDetail(id);
                }, throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    /**
     * Fetches the count of pending applications. A null request skips the call entirely, and a
     * failed response posts nothing.
     */
    private void getApplyAccount() {
        Request request = NetAdapter.INVITE.getCount();
        if (request != null) {
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse mHttpResponse) {
                    super.onResponse(mHttpResponse);
                    if (mHttpResponse.isSuccess()) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(mHttpResponse.getData());

                        // For data {"count":"3"} this parses 3 and posts APPLY_COUNT carrying 3. A
                        // count of 0 posts no event.
                        int count = Integer.parseInt(jsonObject.getString("count"));
                        if(count > 0){
                            EventBusUtils.post(UserInfoEvent.APPLY_COUNT.setData(count));
                        }
                    }

                }
            };
            Handler_Http.enqueue(request, callback);
        }
    }

    /**
     * Loads the doctor's details, toasts the doctor's nickname, then opens DoctorDetailAty with
     * the id as the "doctorId" extra.
     */
    private void getNewDetail(int id) {
        HomeApiHelper.INSTANCE.getNewDetail(id)
                .subscribe(userDetailsInfo -> {
                    ToastUtil.showMessage("你已经被" + userDetailsInfo.nickName + "医生纳入管理");
                    Intent intent = new Intent(getActivity(), DoctorDetailAty.class);
                    intent.putExtra("doctorId", id);
                    startActivity(intent);
                }, throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());

                });
    }

    /**
     * The progress dialog opened here is closed in both the success and the error callback, so
     * every outcome dismisses it. A successful upload also posts REFRESH_HOME on the event bus.
     */
    private void memberApplyRecordUploadInfo(List<Map<String, Object>> mlist) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HomeApiHelper.INSTANCE.memberApplyRecordUploadInfo(mlist)
                .subscribe(userDetailsInfo -> {
                    if (userDetailsInfo.isSuccess()) {
                        EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                        ToastUtil.showMessage("成功添加为亲友");
                    } else {
                        ToastUtil.showMessage(userDetailsInfo.getMessage());
                    }
                    ProgressDialogUtil.closeProgressDialog();

                }, throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());
                    ProgressDialogUtil.closeProgressDialog();
                });
    }

    /**
     * Sends the scanned device code to the server. Success and failure both toast the server's
     * message, and a thrown error toasts its own message.
     */
    @SuppressLint("CheckResult")
    private void scanDeviceQrCode(String str) {
        HomeApiHelper.INSTANCE.scanDeviceQrCode(str)
                .subscribe(usWatchInfo -> {
                    if (usWatchInfo.isSuccess()) {
                        ToastUtil.showMessage(usWatchInfo.getMessage());
                    } else {
                        ToastUtil.showMessage(usWatchInfo.getMessage());
                    }
                }, throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than a successful scanner result goes to the superclass. The switch
        // below therefore only ever handles SCAN_RESULT with RESULT_OK.
        if (resultCode != RESULT_OK || requestCode != SCAN_RESULT) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case SCAN_RESULT:
                // The scanner returns its text in the "data" extra. The three checks below are
                // separate ifs, so a text containing more than one marker runs each matching
                // action.
                if (data != null) {

                    String msg = data.getStringExtra("data");
                    Log.e("code", "msg  " + msg);
                    if (msg.contains("/user/bind_member?")) {
                        // For the generated form
                        // "...pkgname=com.ixrarel.user&/user/bind_member?inviteCode=ABC", splitting
                        // on "=" gives three pieces, so the invite code is split[2]; a text like
                        // "x/user/bind_member?inviteCode=ABC" without the prefix gives two pieces,
                        // hence split[1] below.
                        if (msg.startsWith("http://a.app.qq.com/o/simple.jsp?")) {
                            String[] split = msg.split("=");
                            List<Map<String, Object>> mlist = new ArrayList<>();
                            Map<String, Object> map = new HashMap<>();
                            Log.e("inviteCode", "inviteCode " + split[2]);

                            map.put("inviteCode", split[2]);
                            mlist.add(map);
                            memberApplyRecordUploadInfo(mlist);
                        } else {
                            String[] split = msg.split("=");
                            List<Map<String, Object>> mlist = new ArrayList<>();
                            Map<String, Object> map = new HashMap<>();
                            map.put("inviteCode", split[1]);
                            mlist.add(map);
                            memberApplyRecordUploadInfo(mlist);
                        }

                    }
                    // The doctor id is the text after the last "=". For example,
                    // "…doctor/qr_code?id=42" gives 42, which must parse as an int.
                    if (msg.contains("doctor/qr_code?")) {
                        String[] split = msg.split("=");
                        ScanerDoctor(Integer.parseInt(split[split.length - 1]));
                    }
                    // Device codes are split on ":" instead of "=". With the app-store prefix, the
                    // scheme's own colon comes first, so the code is split[2]; without that prefix
                    // it is split[1].
                    if (msg.contains("byDeviceCode")) {
                        if (msg.startsWith("https://android.myapp.com/myapp/detail.htm")) {
                            String[] split = msg.split(":");
                            Log.e("byDeviceCode", "byDeviceCode=  " + split[2]);
                            mDeviceCode = split[2];
                            // The dialog is built once and reused. On the first scan it is only
                            // created, not shown here, and later scans call show(). The click
                            // handler binds the device code of the latest scan.
                            if (customDialog == null) {
                                customDialog = CustomDialog.with(getActivity())
                                        .setLayoutId(R.layout.dialog_red_package)
                                        .setCancelStrategy(true, /*点击手机的 Back 键是否取消对话框显示*/ true/*点击对话框的外区域是否取消对话框显示*/)
                                        .setWidthHeight(WindowManager.LayoutParams.WRAP_CONTENT, /*width*/WindowManager.LayoutParams.WRAP_CONTENT)
                                        .create();
                                customDialog.setCustomClicks((v, v1, dialog) -> {
                                    switch (v.getId()) {
                                        // Only a red_btn click is handled: it dismisses the dialog
                                        // and then submits mDeviceCode. Any other click does
                                        // nothing.
                                        case R.id.red_btn:
                                            dialog.dismiss();
                                            scanDeviceQrCode(mDeviceCode);
                                            break;
                                    }
                                });
                            } else {
                                customDialog.show();
                            }

                        } else {
                            // Same reuse of the dialog as in the branch above; only the position
                            // of the device code differs.
                            String[] split = msg.split(":");
                            Log.e("byDeviceCode", "byDeviceCode=  " + split[1]);
                            mDeviceCode = split[1];
                            if (customDialog == null) {
                                customDialog = CustomDialog.with(getActivity())
                                        .setLayoutId(R.layout.dialog_red_package)
                                        .setCancelStrategy(true, /*点击手机的 Back 键是否取消对话框显示*/ true/*点击对话框的外区域是否取消对话框显示*/)
                                        .setWidthHeight(WindowManager.LayoutParams.WRAP_CONTENT, /*width*/WindowManager.LayoutParams.WRAP_CONTENT)
                                        .create();
                                customDialog.setCustomClicks((v, v1, dialog) -> {
                                    switch (v.getId()) {
                                        case R.id.red_btn:
                                            dialog.dismiss();
                                            scanDeviceQrCode(mDeviceCode);
                                            break;
                                    }
                                });
                            } else {
                                customDialog.show();
                            }
                        }

                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no bus events reach the destroyed activity.
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread, so it can start an activity directly. The first and last
     * characters of result.extra are dropped before JSON parsing: an extra like X{"doctorId":7}X
     * becomes {"doctorId":7}, and id 7 opens DoctorDetailAty. Any parse failure is caught and
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(DoctorScanInfo result) {
        try {

            Log.e("ex", result.extra.substring(1, result.extra.length() - 1));
            if (result.extra.contains("doctorId")) {
                JSONObject jsonObjects = new JSONObject(result.extra.substring(1, result.extra.length() - 1));
                long doctorId = jsonObjects.getLong("doctorId");
                Log.e("doctorId", doctorId + "");

                Intent intent = new Intent(this, DoctorDetailAty.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getApplyAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApplyAccount();
    }
}

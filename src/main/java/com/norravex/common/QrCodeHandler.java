/*
 * Routes a scanned QR text to an action. A fixed URL prefix is first removed from the text. Text
 * then holding a byDeviceCode or orderNumber marker goes straight to a sale-card bind or a
 * volunteer add. Anything else is parsed as a Uri, and its path picks the step. The member, doctor
 * and studio paths either call the server or open a screen through ARouter, often choosing by
 * BaseApp.isUserApp(). Results reach the user only as toasts, dialogs and EventBus events, since
 * handlerQrCode returns nothing.
 */
package com.norravex.common;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.constant.BaseType;
import com.norravex.entity.StudioBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;

public class QrCodeHandler implements QrCodeConstant {


    public static final String TENGXUN__URL="http://a.app.qq.com/o/simple.jsp?pkgname=com.ixrarel.user&";
    /**
     * Every occurrence of this text is removed from the scanned code before any check, so only
     * what follows it is matched.
     */
    public static final String TENGXUN_USER_URL="http://a.app.qq.com/o/simple.jsp?pkgname=com.ixrarel.user&";


    /**
     * Does nothing in the user app. Elsewhere the code goes to the server, and the reply's message
     * or the error's message is shown as a toast.
     */
    private static void bindSaleCard(String code) {

        if(!BaseApp.isUserApp()){
            CommonApiHelper.bindSaleCard(code)
                    .subscribe(baseEntity -> {
                        ToastUtil.showMessage(baseEntity.getMessage());
                    },throwable -> {
                        ToastUtil.showMessage(throwable.getMessage());
                    });
        }
    }

    /**
     * 添加志愿者
     */
    private static void addVolunteer(String code) {
        // Runs in both apps, unlike bindSaleCard. The server's message or the error text is shown
        // as a toast.
        CommonApiHelper.addVolunteer(code)
                .subscribe(baseEntity -> {
                    ToastUtil.showMessage(baseEntity.getMessage());
                },throwable -> {
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    public static void handlerQrCode(Activity activity, String qrcode, BaseType type, int from) {
        // Null or empty text is ignored with no feedback. The from argument only matters for the
        // /o/simple.jsp path, where 0 rejects the code.
        if (TextUtils.isEmpty(qrcode)){
            return;
        }
        String qrCode=qrcode.replace(TENGXUN_USER_URL,"");
        // This branch always returns, so marker text never reaches Uri parsing. Example:
        // byDeviceCode:A12 splits into an empty part and A12, and A12 is bound. Text with the
        // marker but no colon is dropped silently.
        if (qrCode.contains("byDeviceCode")){
            String res="";
            if (qrCode.contains(":")){
                String[] split=qrCode.split("byDeviceCode:");
                if (split.length>1){
                    res=split[1];
                    bindSaleCard(res);
                }
            }
            return;
        }else if(qrCode.contains("orderNumber")){
            String res="";
            String[] split=qrCode.split("orderNumber:");
            if (split.length>1){
                res=split[1];
                addVolunteer(res);
                return;
            }
        }
        Uri uri = Uri.parse(qrCode);
        if (uri == null) {
            return;
        }
        String path = uri.getPath();
        // Opaque text such as a:b, which Uri reports with no path, is rejected here with a toast.
        if (path == null) {
            ProgressDialogUtil.closeProgressDialog();
            Toast.makeText(activity, R.string.unrecognized_qrcode, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (path) {
            case "/user/bind_member":
                // inviteCode is null when the query lacks it, and bindMember passes it on as it
                // is.
                bindMember(activity, uri.getQueryParameter("inviteCode"));
                break;
            case "/doctor/qr_code":
                // In the user app this path does nothing, not even a toast.
                if (!BaseApp.isUserApp()) {
                    String doctorID = uri.getQueryParameter("doctorId");
                    if (!TextUtils.isEmpty(doctorID)) {
                        ARouter.getInstance().build("/doctor/add_studo")
                                .withString("doctorId", doctorID)
                                .withBoolean("isQR", true)
                                .navigation();
                    } else {
                        Toast.makeText(activity, R.string.unrecognized_qrcode, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "/studio/apply"://工作室
                // Parsed before the app check, so a missing or non-numeric studioId is rejected
                // in both apps.
                int studioId;
                try {
                    studioId = Integer.parseInt(uri.getQueryParameter("studioId"));
                } catch (NumberFormatException e) {
                    ProgressDialogUtil.closeProgressDialog();
                    Toast.makeText(activity, R.string.unrecognized_qrcode, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The doctor app opens the studio screen as the logged-in doctor with apply and
                // autoApply on. The user app flags it isUser with both off.
                if (!BaseApp.isUserApp()) {
                    ARouter.getInstance().build("/common/studio_info")
                            .withParcelable("doctor", HealthDataInjector.getInstance().getLoginDoctor())
                            .withBoolean("apply", true)  //申请加入
                            .withBoolean("autoApply", true)
                            .withParcelable("data", new StudioBean(studioId))
                            .withBoolean("isUserScanQrcode",false)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/common/studio_info")
                            .withBoolean("isUser", true)
                            .withBoolean("apply", false)
                            .withBoolean("autoApply", false)
                            .withParcelable("data", new StudioBean(studioId))
                            .withBoolean("isUserScanQrcode",true)
                            .navigation();
                }
                break;
            case "/o/simple.jsp":
                // A from value of 0 rejects this path outright. Any other value lets the studioId
                // and doctorId forms below through.
                if (from == 0) {
                    Toast.makeText(activity, R.string.unrecognized_qrcode, Toast.LENGTH_SHORT).show();
                } else {
                    // This form has no app check, so either app opens the studio screen as the
                    // logged-in doctor with autoApply on.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("studioId"))) {
                        int studioId2 = Integer.parseInt(uri.getQueryParameter("studioId"));
                        ARouter.getInstance().build("/common/studio_info")
                                .withParcelable("doctor", HealthDataInjector.getInstance().getLoginDoctor())
                                .withBoolean("apply", true)
                                .withBoolean("autoApply", true)
                                .withParcelable("data", new StudioBean(studioId2))
                                .withBoolean("isUserScanQrcode",false)
                                .navigation();
                    } else if (uri.toString().contains("doctorId")) {
                        // The id is taken by position from the raw text, not by key name. Example:
                        // a query of pkgname=p&doctorId=42 splits on & into two parts, and
                        // doctorId=42 splits on = into two, so 42 is used. A third parameter, or
                        // doctorId= with no value, gives another count and the toast.
                        String url = uri.toString();
                        String[] kv = url.split("&");
                        if (kv.length != 2) {
                            Toast.makeText(activity, R.string.unrecognized_qrcode, Toast.LENGTH_SHORT).show();
                        } else {
                            String[] doctorIdParams = kv[1].split("=");
                            if (doctorIdParams.length != 2) {
                                Toast.makeText(activity, R.string.unrecognized_qrcode, Toast.LENGTH_SHORT).show();
                            } else {
                                String drID = doctorIdParams[1];
                                if (!TextUtils.isEmpty(drID)) {
                                    ARouter.getInstance().build("/doctor/add_studo")
                                            .withString("doctorId", drID)
                                            .withBoolean("isQR", true)
                                            .navigation();
                                } else {
                                    Toast.makeText(activity, R.string.unrecognized_qrcode, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(activity, R.string.unrecognized_qrcode, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Any other path only closes the progress dialog, and the user sees no message.
                ProgressDialogUtil.closeProgressDialog();
                break;
        }
    }

    //使用健康绑定医生端成员
    private static void bindMember(Activity activity, String inviteCode) {
        // The user app sends the code through Handler_Http with a ResponseCallback. The doctor app
        // binds it as a patient through CommonApiHelper.
        if (BaseApp.isUserApp()) {
            Handler_Http.enqueue(HealthHealthNetAdapter.INVITE.uploadInfo(inviteCode), new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    // super logs off on status 501. On a network failure ResponseCallback also
                    // calls this method, with a fresh HttpResponse.
                    super.onResponse(response);
                    ProgressDialogUtil.closeProgressDialog();
                    // The stored flag is cleared to an empty string whatever the outcome.
                    PreferencesUtil.putString(BaseApp.getApp(), "add_has_register_user_becomer_member", "");
                    if (response.isSuccess()) {
                        ToastUtil.showMessage(R.string.add_success);
                        EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                    } else {
                        ToastUtil.showMessage(response.getInfo());
                    }
                }
            });
        } else {
            CommonApiHelper.bindPatient(inviteCode)
                    .subscribe(bindPatientBean -> {
                        // Other screens learn of the new patient through this event.
                        EventBusUtils.post(DoctorInfoEvent.ADD_PATIENT_OK);
                        DialogUtil.showMsgWithClick(activity, "已将对方纳入管理", null);
                    }, throwable -> {
                        // A bind failure is logged, the progress dialog is closed and the user is told.
                        throwable.printStackTrace();
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(throwable.getMessage());
                    });
        }

    }
}

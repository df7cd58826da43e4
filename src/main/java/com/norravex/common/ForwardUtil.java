/*
 * Static helpers that open the image picker, the camera or the QR scanner from an Activity or a
 * Fragment. Each helper first asks RxPermissions for the runtime permissions it needs. It opens
 * the screen only when all of them are granted. A denial or an error in the permission stream
 * shows the same camera-permission dialog instead. Results come back through the caller's
 * onActivityResult with the request code that the caller passes in. The one exception is ToCamera,
 * which always uses request code 1.
 */
package com.norravex.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.R;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.IntentUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class ForwardUtil {

    /**
     * The subscription returned by subscribe is not kept. The lint warning for that is suppressed
     * here and on the other helpers.
     */
    @SuppressLint("CheckResult")
    public static void ToCamera(final Activity context) {
        // Does nothing at all unless BaseApp reports the user app, so callers in other app
        // variants get no picker and no dialog.
        if(BaseApp.isUserApp()){
            new RxPermissions(context)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            // Opens the Matisse picker limited to one image with the camera
                            // capture option, and returns the result under the fixed request code
                            // 1.
                            Matisse.from(context).choose(MimeType.ofImage())
                                    .capture(true)
                                    .maxSelectable(1)
                                    .imageEngine(new GlideEngine())
                                    .captureStrategy(new CaptureStrategy(true, BaseApp.CURRENT_APP_ID+".MyMatisseFileProvider"))
                                    .forResult(1);
                        } else {
                            // RxPermissions emits true only if both permissions are granted, so
                            // one denial is enough to reach this dialog.
                            IntentUtils.showMessageOKCancel(context, context.getString(R.string.dialog_permission_camera), false);
                        }
                    }, t -> IntentUtils.showMessageOKCancel(context, context.getString(R.string.dialog_permission_camera), false));
        }
    }

    /**
     * Multi-image picker for an Activity. Numbered selection badges, up to maxSelectable images,
     * free rotation, 85% thumbnails and camera capture through the ".FileProvider" authority.
     */
    public static void toPickPhotoActivity(final Activity activity, int maxSelectable, final int requestCode) {
        new RxPermissions(activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                            if (granted) {
                                Matisse.from(activity).choose(MimeType.ofImage())
                                        .countable(true)
                                        .maxSelectable(maxSelectable)
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .thumbnailScale(0.85f)
                                        .capture(true)
                                        .captureStrategy(new CaptureStrategy(true, BaseApp.CURRENT_APP_ID + ".FileProvider"))
                                        .imageEngine(new GlideEngine())
                                        .forResult(requestCode);
                            } else {
                                IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false);
                            }
                        }
                        , t -> IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false));
    }

    /**
     * Needs only the camera permission. It starts the "/common/qrcode" route for a result, so the
     * scanned value comes back to this activity under requestCode.
     */
    public static void toQrCodeActivity(final Activity activity, final int requestCode){
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        ARouter.getInstance().build("/common/qrcode")
                                .navigation(activity, requestCode);
                    } else {
                        IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false);
                    }
                },t->IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false));
    }

    /**
     * Same picker as the Activity version, but Matisse.from(fragment) sends the result to the
     * fragment's onActivityResult. The permission request and the dialog use the host activity.
     */
    public static void toPickPhotoActivity(final Fragment fragment, int maxSelectable, final int requestCode) {
        new RxPermissions(fragment.getActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                            if (granted) {
                                Matisse.from(fragment).choose(MimeType.ofImage())
                                        .countable(true)
                                        .maxSelectable(maxSelectable)
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .thumbnailScale(0.85f)
                                        .capture(true)
                                        .imageEngine(new GlideEngine())
                                        .captureStrategy(new CaptureStrategy(true, BaseApp.CURRENT_APP_ID + ".FileProvider"))
                                        .forResult(requestCode);
                            } else {
                                IntentUtils.showMessageOKCancel(fragment.getActivity(), fragment.getString(R.string.dialog_permission_camera), false);
                            }
                        }
                        , t -> IntentUtils.showMessageOKCancel(fragment.getActivity(), fragment.getString(R.string.dialog_permission_camera), false));
    }
}

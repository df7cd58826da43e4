/*
 * Wraps runtime permission requests for calls, phone, camera, storage, voice and location. Most
 * methods ask RxPermissions for a permission set and run successCallback only when all of it is
 * granted, otherwise showing an explanatory dialog. RxPermissions is tied to the passed Activity,
 * so the result arrives asynchronously after the system prompt. checkBaiDuVoice only checks and
 * never prompts. checkLocation also posts a location-refresh event and offers a jump to app
 * settings when refused.
 */
package com.ixrarel.user.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

import com.tbruyelle.rxpermissions2.RxPermissions
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.common.UserInfoEvent
import com.norravex.kits.utils.IntentUtils
import com.ixrarel.user.R
import com.ixrarel.user.dialog.TipDialog

import io.rong.callkit.util.CallKitUtils

/**
 * 权限申请工具
 */
object PermissionsUtils {
    /**
     * 音视频通话权限
     */
    @SuppressLint("CheckResult")
    fun checkVideo(activity: Activity, successCallback: () -> Unit) {
        // The permission list comes from the call kit, so this method requests whatever set that
        // kit returns.
        val perm = CallKitUtils.getCallpermissions()
        val rxPermission = RxPermissions(activity)
        // With several permissions, RxPermissions emits a single true only when every one is
        // granted, so one refusal leads to the dialog.
        rxPermission.request(*perm).subscribe({ granted ->
            if (granted) {
                successCallback()
            } else {
                IntentUtils.showMessageOKCancel(activity, "使用音视频通话需要相机、语音、存储权限，否则无法正常工作", false)
            }
        }, {
            // An error from the request is handled the same way as a refusal.
            IntentUtils.showMessageOKCancel(activity, "使用音视频通话需要相机、语音、存储权限，否则无法正常工作", false)
        })
    }

    /**
     * 打电话权限
     */
    @SuppressLint("CheckResult")
    fun checkCallPhone(activity: Activity, successCallback: () -> Unit) {
        val rxPermission = RxPermissions(activity)
        rxPermission.request(Manifest.permission.CALL_PHONE)
            .subscribe({ granted ->
                if (granted) {
                    successCallback()
                } else {
                    IntentUtils.showMessageOKCancel(activity, "拨打电话需要通话权限，否则无法正常工作", false)
                }
            }, {
                IntentUtils.showMessageOKCancel(activity, "拨打电话需要通话权限，否则无法正常工作", false)
            })
    }

    /**
     * 相机权限
     */
    @SuppressLint("CheckResult")
    fun checkCamera(activity: Activity, successCallback: () -> Unit) {
        val rxPermission = RxPermissions(activity)
        rxPermission.request(Manifest.permission.CAMERA)
            .subscribe({ granted ->
                if (granted) {
                    successCallback()
                } else {
                    // The camera message comes from string resources, unlike the hard-coded texts
                    // in the other methods.
                    IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false)
                }
            }, {
                IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false)
            })
    }

    /**
     * 百度语音权限
     */
    @SuppressLint("CheckResult")
    fun requestBaiDuVoice(activity: Activity, successCallback: () -> Unit) {
        val rxPermission = RxPermissions(activity)
        // Audio recording and both storage permissions must all be granted before successCallback
        // runs.
        rxPermission.request(
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe({ granted ->
                if (granted) {
                    successCallback()
                } else {
                    // Unlike the other methods, this one passes true as the last argument of
                    // showMessageOKCancel.
                    IntentUtils.showMessageOKCancel(activity, "该功能需要存储权限、语音权限，否则无法正常工作", true)
                }
            }, {
                IntentUtils.showMessageOKCancel(activity, "该功能需要存储权限、语音权限，否则无法正常工作", true)
            })
    }

    /**
     * 百度语音权限
     */
    fun checkBaiDuVoice(activity: Activity, successCallback: () -> Unit) {
        // Only checks current grants without prompting. If any of the three is missing, nothing
        // happens and successCallback is skipped; requestBaiDuVoice is the variant that prompts.
        if (ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            successCallback()
        }

    }

    /**
     * 调起照相机权限
     */
    @SuppressLint("CheckResult")
    fun checkPhoto(activity: Activity, successCallback: () -> Unit) {
        val rxPermission = RxPermissions(activity)
        rxPermission.request(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe({ granted ->
            if (granted) {
                successCallback()
            } else {
                IntentUtils.showMessageOKCancel(activity, "请先打开相机、存储权限，否则无法正常工作", false)
            }
        }, {
            IntentUtils.showMessageOKCancel(activity, "请先打开相机、存储权限，否则无法正常工作", false)
        })
    }

    /**
     * 读写存储权限
     */
    @SuppressLint("CheckResult")
    fun checkStorage(activity: Activity, successCallback: () -> Unit) {
        val rxPermission = RxPermissions(activity)
        rxPermission.request(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe({ granted ->
                if (granted) {
                    successCallback()
                } else {
                    IntentUtils.showMessageOKCancel(activity, "请先打开存储权限，否则无法正常工作", false)
                }
            }, {
                IntentUtils.showMessageOKCancel(activity, "请先打开存储权限，否则无法正常工作", false)
            })
    }

    /**
     * 定位权限，未授权时提示前往设置
     */
    @SuppressLint("CheckResult")
    fun checkLocation(activity: Activity, successCallback: () -> Unit) {
        val rxPermission = RxPermissions(activity)
        // Only coarse location is checked here, so when it is already granted, fine location is
        // not requested and no prompt appears.
        if(rxPermission.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)){
            // In this early path the refresh event is posted before successCallback, the reverse
            // of the order after a fresh grant.
            EventBusUtils.post(UserInfoEvent.REFRESH_LOCATION)
            successCallback()
            return
        }

        // Built as a lambda so the denial and error branches share it. Only confirm is given a
        // listener, and it opens the app's detail settings via AppUtil so the user can grant
        // location manually.
        var goSetting = {
            TipDialog.show(activity,"慢病专病功能需要获取经纬度信息以保证其对应地理位置真实性，需要定位权限才可以使用该功能","去设置","忽略",object:TipDialog.OnConfirmListener{
                override fun onConfirm() {
                    AppUtil.gotoAppDetails(activity)
                }
            })
        }

        // Both coarse and fine location are requested; the single emitted value is true only if
        // both are granted.
        RxPermissions(activity)
            .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe({ granted ->
                if (granted) {
                    successCallback()
                    EventBusUtils.post(UserInfoEvent.REFRESH_LOCATION)
                } else {
                    goSetting()
                }
            }, {
                // Request errors also lead to the settings prompt rather than failing silently.
                goSetting()
            })
    }
}

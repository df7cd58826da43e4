package com.ixrarel.user.business.home

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.qzc.customdialog.CustomDialog
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.common.UserInfoEvent
import com.norravex.entity.UserInfoBean
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.UserApp
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.yuyue.ReservationListActivity
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.ecode.QrScanActivity
import com.ixrarel.user.utils.PermissionsUtils

/**
 * Holds the click listeners and network callbacks used by the home page.
 */
class HomePageFragment : Fragment() {

    /**
     * 定位点击监听器
     */
    class LocationClickListener(private val fragment: HomePageFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Throws if the fragment is not attached, because activity is forced non-null.
            PermissionsUtils.checkLocation(fragment.activity!!) {
                ReservationListActivity.start(fragment.activity!!, 0)
            }
        }
    }

    /**
     * 扫一扫点击监听器
     */
    class ScanClickListener(private val fragment: HomePageFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            PermissionsUtils.checkCamera(fragment.activity!!) {
                // Started from the fragment so the scan result comes back to the fragment's
                // onActivityResult with request code 10155.
                fragment.startActivityForResult(
                    Intent(fragment.activity!!, QrScanActivity::class.java), 10155
                )
            }
        }
    }

    /**
     * 搜索点击监听器
     */
    object SearchClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build(
                    "/user/home/search"
                )
                .navigation()
        }
    }

    /**
     * 家庭医生点击监听器
     */
    object FamilyDoctorClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build(
                    "/user/home/family_doctor"
                )
                .navigation()
        }
    }

    /**
     * 私人医生点击监听器
     */
    object PrivateDoctorClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build(
                    "/user/home/private_doctor"
                )
                .navigation()
        }
    }

    /**
     * 检查清单点击监听器
     */
    object ChecklistClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

            ARouter.getInstance()
                .build(
                    "/user/home/checklist"
                )
                .navigation()
        }
    }

    /**
     * 保存用户表信息回调
     */
    class SaveUserInfoCall : HttpConnection.NetWorkCall {
        override fun Faill(str: String, code: String) {
            ToastUtil.showMessage(str)
        }

        override fun OnResponse(response: BaseHttpBean, code: String) {
            val data = response.getModel<UserInfoBean>(UserInfoBean::class.java)
            UserInfoConfig.instance().saveUser(data)
            if (UserInfoConfig.instance().isLogin) {
                UserApp.getApp().initUserConfig()
            }
        }
    }

    /**
     * 成员上传申请记录回调
     */
    class MemberApplyRecordUploadCall : HttpConnection.NetWorkCall {
        override fun Faill(str: String, code: String) {
            ToastUtil.showMessage(str)
            ProgressDialogUtil.closeProgressDialog()
        }

        override fun OnResponse(response: BaseHttpBean, code: String) {
            ToastUtil.showMessage("成功添加为亲友")
            ProgressDialogUtil.closeProgressDialog()
            EventBusUtils.post(UserInfoEvent.REFRESH_HOME)
        }
    }

    /**
     * 预约确认监听器
     */
    object YaoyueConfirmListener : TipDialog.OnConfirmListener {
        /**
         * Confirming does nothing.
         */
        override fun onConfirm() {
        }
    }

    /**
     * 预约详情关闭监听器
     */
    object AppointDetailDismissListener : CustomDialog.CustomClickListener {
        override fun onCustomClick(v: View?, di: DialogInterface?) {
            // Throws if the dialog interface passed in is null.
            di!!.dismiss()
        }
    }
}

/*
 * Shows the user-notice agreement with a checkbox and a confirm button, and reports the user's
 * choice through CallBackListener. The agreement text and the checked state live in the companion
 * object, so every instance shares them. The text is fetched from HealthMapApiHelper only while
 * nothing is cached, and the tick carries over to the next time the dialog opens. Button styling
 * follows the checked state through setBtnByState.
 */
package com.ixrarel.user.business.healthmap.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.shape.view.ShapeButton
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.diseasemanage.dialog.BaseNewDialog
import com.ixrarel.user.business.healthmap.bean.UserAgreementBean
import com.ixrarel.user.utils.DisposableErrorObserver

class UserNoticeDialog(context: Context) : BaseNewDialog(context) {

    companion object {
        /**
         * Stays null after a failed fetch, so the next initView requests it again.
         */
        var data: UserAgreementBean? = null
        var checked = false
    }

    private var callBackListener: CallBackListener? = null

    /**
     * Checked gives the button a coloured fill with white text. Unchecked gives a grey fill and
     * grey text, but the button stays clickable.
     */
    private fun setBtnByState() {
        if (checked) {
            findViewById<ShapeButton>(R.id.btn).apply {
                shapeDrawableBuilder.setRadius(90f).setSolidColor(Color.parseColor("#2EC9AB"))
                    .intoBackground()
            }
            findViewById<ShapeButton>(R.id.btn).setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            findViewById<ShapeButton>(R.id.btn).apply {
                shapeDrawableBuilder.setRadius(90f).setSolidColor(Color.parseColor("#DADADA"))
                    .intoBackground()
            }
            findViewById<ShapeButton>(R.id.btn).setTextColor(Color.parseColor("#999999"))
        }
    }

    private fun setData() {
        data?.let {
            findViewById<TextView>(R.id.tvContent).text = it.userAgreement ?: ""
        }
    }
    override fun initView() {
        setBtnByState()
        // Set before the change listener below is attached, so restoring the state posts no event.
        findViewById<CheckBox>(R.id.checkbox).isChecked = checked

        findViewById<LinearLayout>(R.id.close).setOnClickListener {
            dismiss()
            callBackListener?.callBack(false)
        }

        findViewById<ShapeButton>(R.id.btn).setOnClickListener {
            // Only a ticked box lets the button dismiss with agree true. Otherwise a toast asks
            // the user to read the notice first.
            if (checked) {
                dismiss()
                callBackListener?.callBack(true)

            } else {
                ToastUtil.showMessage("请先阅读用户须知！")
            }
        }
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            checked = isChecked
            // Posted on every change of the box, whether it is ticked or cleared.
            EventBusUtils.post("life_disc_check_user_agreement");
            setBtnByState()
        }

        if (data == null) {
            (context)?.let {
                // Only an Activity context gets a progress dialog; the request runs either way.
                if(it is Activity){
                    ProgressDialogUtil.showProgressDialog(it)
                }
            }
            HealthMapApiHelper.INSTANCE.getLifeDiscAgreement()
                .subscribe(object : DisposableErrorObserver<UserAgreementBean>() {
                    override fun onFail(e: Throwable) {
                        ProgressDialogUtil.closeProgressDialog()
                    }

                    override fun onSuccess(bean: UserAgreementBean?) {
                        ProgressDialogUtil.closeProgressDialog()
                        // Cached in the companion object so later dialogs skip the request.
                        data = bean

                        setData()
                    }
                })
        } else {
            setData()
        }
    }


    fun setCallBackListener(callBack: CallBackListener) {
        callBackListener = callBack
    }

    override fun getLayoutId(): Int = R.layout.dialog_user_notice_layout

    public interface CallBackListener {
        fun callBack(agree: Boolean)
    }
}

/*
 * Shows the 30-second ECG dialog. One entry posts SkipToTestActivityEvent with the ECG device id
 * over EventBus so a subscriber can open the test screen, another opens ServiceFunctionWebActivity
 * with id "30", and the button opens the reservation list. The last word of the tip text opens a
 * sample image.
 */
package com.ixrarel.user.business.healthmap.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeButton
import com.norravex.base.eventbus.EventBusUtils
import com.ixrarel.user.R
import com.ixrarel.user.business.ServiceFunctionWebActivity
import com.ixrarel.user.business.diseasemanage.dialog.BaseNewDialog
import com.ixrarel.user.business.healthmap.page.UpdateInputFragment
import com.ixrarel.user.business.yuyue.ReservationListActivity
import com.ixrarel.user.utils.lx.CheckDeviceId

class ECG30sDialog(context: Context): BaseNewDialog(context) {
    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.dialog_ecg_30s_layout
    }

    override fun initView() {
        findViewById<ShapeLinearLayout>(R.id.llDevice1Type1).setOnClickListener {
            dismiss()
            // The dialog closes first, and the screen change is left to whatever subscriber
            // handles the event.
            EventBusUtils.post(UpdateInputFragment.SkipToTestActivityEvent(CheckDeviceId.ECG))
        }
        findViewById<ShapeLinearLayout>(R.id.llDevice2Type1).setOnClickListener {
            dismiss()
            context.startActivity(Intent(context, ServiceFunctionWebActivity::class.java).putExtra("id","30"))
        }
        findViewById<ShapeButton>(R.id.btn).setOnClickListener {
            dismiss()
            ReservationListActivity.start(context, 1)
        }
        val spannableString = SpannableString("完成【30s 单次心电检测】后，您将获得每次检测的结果和心电图，查看参考样式：心电图")
        // The text has 42 characters and the colon sits at index 38, so 39..42 covers the final
        // three characters; editing the wording means recounting both ranges.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#15D2AB")),39,42,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A tap opens the sample image in an ImageLookDialog on the same context rather than in a
        // new activity.
        spannableString.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View?) {
                ImageLookDialog(context,"http://files.example/img/app/bb5cdf4b5b6e43e2ace9ab877cc0637e.png").show()
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        },39,42,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Needed for the ClickableSpan to receive taps.
        findViewById<TextView>(R.id.tvTip).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvTip).text = spannableString
    }
    interface CallBackListener{
        fun callBack(result: Boolean)
    }

    private var callBackListener:CallBackListener?=null

    fun setCallBackListener(callBack: CallBackListener){
        this.callBackListener = callBack
    }

}

/*
 * Shows the 24-hour ECG service dialog: three buttons each close it and open a different screen
 * (reservation list, disease management, risk screening). A tip text has its trailing title
 * colored and clickable, opening a sample report in PdfActivity.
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
import com.hjq.shape.view.ShapeButton
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.dialog.BaseNewDialog
import com.ixrarel.user.business.diseasemanage.page.DiseaseManageUserActivity
import com.ixrarel.user.business.healthmap.bean.UserAgreementBean
import com.ixrarel.user.business.home.RiskScreeningAty
import com.ixrarel.user.business.mine.safety.PdfActivity
import com.ixrarel.user.business.yuyue.ReservationListActivity

class ECG24hDialog(context: Context): BaseNewDialog(context) {
    companion object{
        var data: UserAgreementBean? = null
        var checked = false
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_ecg_24h_layout
    }

    override fun initView() {
        // Each button dismisses the dialog before starting its target screen.
        findViewById<ShapeButton>(R.id.btn).setOnClickListener {
            dismiss()
            ReservationListActivity.start(context, 1)
        }
        findViewById<ShapeButton>(R.id.btn2).setOnClickListener {
            dismiss()
            DiseaseManageUserActivity.start(context)
        }
        findViewById<ShapeButton>(R.id.btn3).setOnClickListener {
            dismiss()
            context.startActivity(Intent(context,RiskScreeningAty::class.java))
        }

        // The text is 64 characters long and the full-width colon sits at index 48, so the range
        // 49..64 covers the title after it up to the end; both spans must be recounted if the
        // wording changes.
        val spannableString = SpannableString("完成〔24h 动态心电监测〕，您将获得一份知名三级大医院的医生/专家分析的心电报告，查看参考样式：24小时动态心电监测与分析报告")
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#15D2AB")),49,64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // updateDrawState paints the span in the TextView's link color and drops the underline.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View?) {
                val intent = Intent(context, PdfActivity::class.java)
                intent.putExtra("url", "http://files-test.example/file/app/a2f4cfd7f33a4271bf7b2350537553fe.pdf")
                intent.putExtra("title", "24小时动态心电监测与分析报告示例")
                context.startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        },49,64,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // A ClickableSpan receives no taps unless the TextView uses LinkMovementMethod.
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

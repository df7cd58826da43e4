/*
 * Shows the same bottom popup layout as SlowDayClickListener, but fills it from whcServiceCard.
 * The title uses the card's name and days. The four-point description covers the days, assessment,
 * detection count and names, and the consultation and interpretation counts.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DiseaseOrderDetailsBean
import com.ixrarel.user.utils.lx.PopWindowUtils

internal class SlowGuideClickListener(
    private val anchorView: View,
    private val bean: DiseaseOrderDetailsBean,
    private val owner: OrderSDMContentView
) : View.OnClickListener {

    override fun onClick(v: View) {
        val window = PopWindowUtils.showBottom(anchorView.context as Activity, R.layout.dialog_viewing_interest)
        window.contentView.findViewById<RelativeLayout>(R.id.rlCloseDialogViewingInterest).setOnClickListener {
            window.dismiss()
        }
        window.contentView.findViewById<TextView>(R.id.tvSlowDay).text =
            "${bean.whcServiceCard?.name}（${bean.whcServiceCard!!.days}天）"
        // trimIndent removes the shared leading indent and the first and last blank lines, so the
        // text starts at ①. The blank lines between points stay as gaps between paragraphs.
        window.contentView.findViewById<TextView>(R.id.tvSlowGuideDay).text =
            """
                ①${bean.whcServiceCard?.days}天不限次，随时可用；评测${bean.whcServiceCard?.diseaseAssess}等相关风险指征可达${bean.whcServiceCard?.detectNum}项以上；
                
                ②可使用的AI沃慧查项目:${bean.whcServiceCard?.constantDetectNames}
                
                ③大医院医生/专家问诊:临床医师在线咨询服务${bean.whcServiceCard?.inquiryTimes}次,
                
                ④大医院医生/专家解读：检验检查医生在线咨询服务${bean.whcServiceCard?.interpretTimes}次；临床医师和检验检查医生来自：三级大医院、就诊医院。
            """.trimIndent()
    }
}

/*
 * Shows a bottom popup built from the dialog_viewing_interest layout and sets its close area to
 * dismiss it. It then fills the title and description with the service card's day count.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DiseaseOrderDetailsBean
import com.ixrarel.user.utils.lx.PopWindowUtils

internal class SlowDayClickListener(
    private val anchorView: View,
    private val bean: DiseaseOrderDetailsBean,
    private val owner: OrderSDMContentView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The anchor view's context must be an Activity, or this cast throws.
        val window = PopWindowUtils.showBottom(anchorView.context as Activity, R.layout.dialog_viewing_interest)
        window.contentView.findViewById<RelativeLayout>(R.id.rlCloseDialogViewingInterest).setOnClickListener {
            window.dismiss()
        }
        // serviceCard must be non-null. Otherwise the !! throws NullPointerException after the
        // popup is already showing and its close area is set up.
        window.contentView.findViewById<TextView>(R.id.tvSlowGuideDay).text = "①智能用药提醒与指导：${bean.serviceCard!!.days}天不限次数，随时可用；\n②主动健康任务全家行：智能辅助全家人共同做主动健康任务，监控遗传疾病风险，保全家安康，还可得“健康金币”！\"\n"
        window.contentView.findViewById<TextView>(R.id.tvSlowDay).text = "慢病/专病SDM · 沃慧管（${bean.serviceCard!!.days}天）"
    }
}

/*
 * Shows a bottom popup describing the slow-disease benefit of a package. On click it opens
 * dialog_viewing_interest through PopWindowUtils and makes a tap on the popup root close it. It
 * then fills the heading and guide text from bean.slowData, read at click time.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.utils.lx.PopWindowUtils

class SlowDataClickListener(private val thisRun: View, private val bean: DiseasePackageListBean, private val owner: OrderSDMContentView, private val memberId: String?, private val hospitalId :String?, private val monthNumber :Int,
                            private val inServiceType:Int,private val themeId: String?):View.OnClickListener{
    override fun onClick(v: View?) {
        // thisRun's context must be an Activity; otherwise the cast throws ClassCastException.
        val pop = PopWindowUtils.showBottom(thisRun.context as Activity, R.layout.dialog_viewing_interest)
        pop.contentView.findViewById<RelativeLayout>(R.id.rlRoot).setOnClickListener(DismissPopupClickListener(pop))
        // slowData must be non-null here, since !! throws. For example, name A with days 30 gives
        // "A（30天）".
        pop.contentView.findViewById<TextView>(R.id.tvSlowDay).text = "${bean.slowData?.name}（${bean.slowData!!.days}天）"
        // A null days inside the template prints as the text "null".
        pop.contentView.findViewById<TextView>(R.id.tvSlowGuideDay).text =
                "①智能用药提醒与指导:${bean.slowData?.days}天不限次数，随时可用;\n\n②主动健康任务全家行：智能辅助全家人共同做主动健康任务，监控遗传疾病风险，保全家安康，还可得“健康金币"
    }
}

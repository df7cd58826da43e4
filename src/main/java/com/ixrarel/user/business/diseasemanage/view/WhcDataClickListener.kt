/*
 * Opens a bottom popup listing what a package's whcData benefit includes. It reuses
 * dialog_viewing_interest and its two text views, as the slow-disease listener does. A tap on the
 * popup root dismisses it, and the text is built from bean.whcData when the click happens.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.utils.lx.PopWindowUtils

class WhcDataClickListener(private val thisRun: View, private val bean: DiseasePackageListBean, private val owner: OrderSDMContentView, private val memberId: String?, private val hospitalId :String?, private val monthNumber :Int,
                           private val inServiceType:Int,private val themeId: String?):View.OnClickListener{
    override fun onClick(v: View?) {
        // The cast requires thisRun to sit in an Activity context, or it throws
        // ClassCastException.
        val pop = PopWindowUtils.showBottom(thisRun.context as Activity, R.layout.dialog_viewing_interest)
        pop.contentView.findViewById<RelativeLayout>(R.id.rlRoot).setOnClickListener(DismissPopupClickListener(pop))
        // The !! makes a null whcData throw here, after the popup is already shown.
        pop.contentView.findViewById<TextView>(R.id.tvSlowDay).text = "${bean.whcData?.name}（${bean.whcData!!.days}天）"
        // Four numbered items are built from days, diseaseAssess, detectNum, constantDetectNames,
        // inquiryTimes and interpretTimes. Any null field is printed as "null" by the string
        // template.
        pop.contentView.findViewById<TextView>(R.id.tvSlowGuideDay).text ="①${bean.whcData?.days}天不限次，随时可用；评测${bean.whcData?.diseaseAssess}等相关风险指征可达${bean.whcData?.detectNum}项以上；\n\n②可使用的AI沃慧查项目:${bean.whcData?.constantDetectNames}\n\n③大医院医生/专家问诊:临床医师在线咨询服务${bean.whcData?.inquiryTimes}次,\n\n④大医院医生/专家解读：检验检查医生在线咨询服务${bean.whcData?.interpretTimes}次；临床医师和检验检查医生来自：三级大医院、就诊医院。"
    }
}

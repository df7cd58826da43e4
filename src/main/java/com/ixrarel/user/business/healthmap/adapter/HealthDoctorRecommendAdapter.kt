/*
 * Binds each TertiaryDoctorDtos to a doctor card: nickname, title, a combined hospital and
 * department line, an expert badge, and a head image loaded through GlideUtilsLx. Views are found
 * by id on every bind instead of being cached in the holder.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norravex.glide.GlideUtilsLx
import com.norravex.widget.CircleImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos

class HealthDoctorRecommendAdapter(data: MutableList<TertiaryDoctorDtos>): BaseQuickAdapter<TertiaryDoctorDtos, BaseViewHolder>(R.layout.item_health_doctor_recommend, data) {
    override fun convert(helper: BaseViewHolder?, item: TertiaryDoctorDtos?) {
        helper?.itemView?.let { view ->
            item?.let {
                view.findViewById<TextView>(R.id.textView49).text = it.nickName.toString()
                view.findViewById<TextView>(R.id.textView50).text = it.doctorTitleName.toString()
                // The template inserts "null" for either field if it is null; the two parts are
                // joined with " | ".
                view.findViewById<TextView>(R.id.textView54).text = "${it.hospitalName} | ${it.departmentName}"
                // The badge shows only when isExpert is exactly 1; any other value, 0 included,
                // hides it.
                view.findViewById<ShapeTextView>(R.id.textView52).visibility = if(it.isExpert == 1) View.VISIBLE else View.GONE
                // The image goes into the circular view imageView9, using the adapter's context.
                GlideUtilsLx.setUserHomeHeadImage1(mContext, view.findViewById<CircleImageView>(R.id.imageView9), it.headImageUrl)
            }
        }
    }
}

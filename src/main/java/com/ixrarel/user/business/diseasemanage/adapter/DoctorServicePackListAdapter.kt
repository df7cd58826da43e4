/*
 * Builds one card per CompanyWdStudioBean with the lead doctor's avatar, name, title, hospital and
 * department, an expert tag and the team introduction. It also adds a row of small avatars, one
 * for each member in doctorList. getTeamImage makes each member avatar, and convert clears and
 * refills that row on every bind. mType decides which headline tvGroupName shows.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.glide.GlideApp
import com.norravex.glide.GlideUtilsLx
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.CompanyWdStudioBean
import com.ixrarel.user.utils.ScreenUtils
import kotlinx.android.synthetic.main.item_doctor_service_pack.view.*

class DoctorServicePackListAdapter(data: MutableList<CompanyWdStudioBean>, val mType: Int) : BaseQuickAdapter<CompanyWdStudioBean, BaseViewHolder>(
    R.layout.item_doctor_service_pack,
    data
) {

    // Returns a new 18dp square ImageView with a 4dp right margin, loaded through GlideUtilsLx and
    // ready to be appended to the member row.
    private fun getTeamImage(imageUrl: String?) : ImageView {
        val ivImage = ImageView(mContext)
        GlideUtilsLx.setUserHomeHeadImage1(mContext, ivImage, imageUrl)
        val layoutParams = LinearLayout.LayoutParams(
            ScreenUtils.dpToPx(
                mContext,
                18
            ),
            ScreenUtils.dpToPx(
                mContext,
                18
            )
        )
        layoutParams.setMargins(
            0, 0, ScreenUtils.dpToPx(
                mContext,
                4
            ), 0
        )
        ivImage.layoutParams = layoutParams
        return ivImage
    }

    override fun convert(helper: BaseViewHolder?, bean: CompanyWdStudioBean?) {
        helper?.itemView?.run {
            if (bean == null) return
            GlideApp.with(mContext)
                .load(bean.imageUrl)
                .into(ivAvatar)
            // When mType is 2, a fixed label is shown. Otherwise diseaseName appears only when
            // studioLables is non-null and non-empty, and null or empty labels leave the text
            // blank.
            tvGroupName.text = if (mType == 2) "家庭医生签约" else if (bean.studioLables?.isEmpty() == false) bean.diseaseName else ""
            tvDocName.text = bean.doctorName
            tvDocTitle.text = bean.doctorTitle
            tvDocDem.text = "${bean.hospitalName} | ${bean.departmentName}"
            tvThree.visibility = if (bean.isExpert ==1) View.VISIBLE else View.GONE
            tvTeamInfo.text = "团队介绍：${bean.introduce}"
            // A recycled view still holds the previous bean's avatars, so the row is emptied
            // first; without this, members would pile up across binds.
            llMembers.removeAllViews()
            if (bean.doctorList.isNullOrEmpty()) {
                textView58.visibility = View.GONE
                llMembers.visibility = View.GONE
            } else {
                textView58.visibility = View.VISIBLE
                llMembers.visibility = View.VISIBLE
                bean.doctorList.forEach {
                    llMembers.addView(getTeamImage(it.headImageUrl))
                }
            }
        }
    }
}

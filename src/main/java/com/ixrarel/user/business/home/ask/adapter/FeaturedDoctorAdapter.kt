/*
 * Fills one featured-doctor row per list entry: avatar loaded through GlideUtils, then name,
 * title, hospital, department and a specialty line built from introduce. Badges are toggled with
 * setGone, which shows a view when its flag is true and hides it otherwise; the call buttons set
 * their visibility directly. Null holders or beans leave the row untouched.
 */
package com.ixrarel.user.business.home.ask.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos
import com.ixrarel.user.utils.GlideUtils

class FeaturedDoctorAdapter(data: List<AskDoctorInfos.DoctorListBean>):BaseQuickAdapter<AskDoctorInfos.DoctorListBean, BaseViewHolder>(R.layout.item_featured_doctor,data) {
    override fun convert(holder: BaseViewHolder?, bean: AskDoctorInfos.DoctorListBean?) {
        holder?.run {
            bean?.let {
                GlideUtils.shoImage(mContext,getView<ImageView>(R.id.ivHead),it.headImageUrl)
                setText(R.id.tvDoctorName,it.nickName)
                setText(R.id.tvDoctorTitle,it.positionName)
                // The level badge needs isExpert to be exactly 1; the big and love badges need a
                // non-null object whose isOpen is the string "1", unlike the numeric 1L checked
                // for calls.
                setGone(R.id.tvHospitalLevel,it.isExpert==1)
                setGone(R.id.ivBigDoctor,it.big!=null&&it.big?.isOpen=="1")
                setGone(R.id.ivLoveDoctor,it.love!=null&&it.love?.isOpen=="1")
                setText(R.id.tvHospitalName,it.hospitalName)
                setText(R.id.tvHospitalDepartment,it.departmentName)
                setText(R.id.tvSpecialty,"擅长：${it.introduce}")
                getView<TextView>(R.id.tvCallVoice).run {
                    // Visibility is set in steps: a missing voice object hides the button,
                    // otherwise isOpen decides. So a voice object with isOpen 0 ends up GONE even
                    // though its price text is still filled in.
                    visibility=if (it.voice!=null)View.VISIBLE
                    else View.GONE
                    it.voice?.let {
                        visibility=if (it.isOpen==1L)View.VISIBLE
                        else View.GONE
                        text="${it.price}元"
                    }
                    if(it.voice==null)
                        visibility=View.GONE
                }
                getView<TextView>(R.id.tvCallVideo).run {
                    visibility=if (it.video!=null)View.VISIBLE
                    else View.GONE
                    it.video?.let {
                        visibility=if (it.isOpen==1L)View.VISIBLE
                        else View.GONE
                        text="${it.price}元"
                    }
                    if(it.video==null)
                        visibility=View.GONE
                }
            }

        }
    }

}

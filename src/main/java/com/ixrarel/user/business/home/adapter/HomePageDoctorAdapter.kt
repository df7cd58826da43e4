/*
 * Shows each doctor in a list as a row with a photo loaded through GlideUtils, a name, a hospital
 * and a position. Tapping the row opens DoctorDetailAty for that doctor.
 */
package com.ixrarel.user.business.home.adapter

import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.bean.HomePageDoctorBean
import com.ixrarel.user.business.home.DoctorDetailAty
import com.ixrarel.user.utils.GlideUtils

class HomePageDoctorAdapter(doctorData: MutableList<HomePageDoctorBean>) : BaseQuickAdapter<HomePageDoctorBean, BaseViewHolder>(R.layout.item_home_page_doctor,doctorData) {

    override fun convert(holder: BaseViewHolder?, item: HomePageDoctorBean?) {
        // Nothing is bound when the holder or the item is null.
        holder?.let { viewHolder ->
            item?.let { data->
                GlideUtils.shoImage(mContext,viewHolder.getView<ImageView>(R.id.ivDoctor),data.headImageUrl)
                viewHolder.setText(R.id.tvName,data.nickName)
                viewHolder.setText(R.id.tvHospital,data.hospitalName)
                viewHolder.setText(R.id.tvDepartment,data.positionName)
                // The listener is reset on each bind, so a recycled row opens the doctor it shows
                // now. Only the id goes in the Intent, under "doctorId".
                viewHolder.getView<ConstraintLayout>(R.id.clDoctor).setOnClickListener {
                    val intent = Intent(mContext, DoctorDetailAty::class.java)
                    intent.putExtra("doctorId", data.id)
                    mContext.startActivity(intent)
                }
            }
        }
    }

}

/*
 * Renders one card per TertiaryDoctorDtos with avatar, name, title, expert tag, hospital and
 * department, plus a four-column grid of that doctor's service months. A tap on a month in the
 * nested MonthDoctorAdapter flips that bean's status in place. The tap is then passed up through
 * callback together with the doctor's id.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.glide.GlideApp
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.ServiceMonthBean
import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos
import kotlinx.android.synthetic.main.item_month_doctor_service.view.*

class MonthDoctorServiceAdapter(data: MutableList<TertiaryDoctorDtos>
,val showMore: Boolean
,val callback:(Int ,ServiceMonthBean) -> Unit
) : com.chad.library.adapter.base.BaseQuickAdapter<TertiaryDoctorDtos, com.chad.library.adapter.base.BaseViewHolder>(
    R.layout.item_month_doctor_service, data) {

    override fun convert(helper: BaseViewHolder?, dtos: TertiaryDoctorDtos?) {
        helper?.itemView?.run {
            if (dtos == null) return

            GlideApp.with(mContext).load(dtos.headImageUrl).into(ivAvatar)

            tvGoodAt.text = "擅长：${dtos.introduce}"
            tvName.text = dtos.nickName
            tvTitle.text = dtos.doctorTitleName
            tvLevel.visibility = if (dtos.isExpert ==1) View.VISIBLE else View.GONE
            tvInfo.text = "${dtos.hospitalName} | ${dtos.departmentName}"
            // A new layout manager and nested adapter are created on every bind, so a recycled
            // card never keeps the previous doctor's months.
            recyclerMonth.layoutManager = GridLayoutManager(mContext, 4)
            recyclerMonth.adapter = MonthDoctorAdapter(dtos.totalServiceMonths) {
                callback.invoke(dtos.id,it)
            }
            // showMore is fixed for the whole adapter, so every card shows or hides imageView4 the
            // same way.
            imageView4.visibility = if (showMore) View.VISIBLE else View.GONE
        }
    }
}

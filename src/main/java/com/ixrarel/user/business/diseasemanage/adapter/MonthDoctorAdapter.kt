package com.ixrarel.user.business.diseasemanage.adapter

import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.ServiceMonthBean
import kotlinx.android.synthetic.main.item_month_doctor.view.*

class MonthDoctorAdapter(data: MutableList<ServiceMonthBean>
,val callback: (ServiceMonthBean) -> Unit
) : com.chad.library.adapter.base.BaseQuickAdapter<ServiceMonthBean, com.chad.library.adapter.base.BaseViewHolder>(
    R.layout.item_month_doctor, data) {


    override fun convert(helper: BaseViewHolder?, bean: ServiceMonthBean?) {
        helper?.itemView?.run {
            if (bean == null) return
            tvMonthName.text = "第${bean.month}个月"
            // Status 1 means chosen, 0 unchosen, -1 disabled.
            tvMonthName.isSelected = bean.status ==1
            // The original text colours are kept on the view, so a recycled view that once
            // showed a disabled month in grey gets them back for other statuses.
            val defaultColors = tvMonthName.getTag(R.id.tvMonthName) as? ColorStateList
                ?: tvMonthName.textColors.also { tvMonthName.setTag(R.id.tvMonthName, it) }
            if (bean.status == -1 ) {
                tvMonthName.setTextColor(ContextCompat.getColor(mContext, R.color.color_CCCCCC))
            } else {
                tvMonthName.setTextColor(defaultColors)
            }

            // months with status -1 cannot be toggled
            tvMonthName.setOnClickListener {
                if (bean.status !=-1) {
                    // Flips between 0 and 1 on the bean itself before notifying, so the caller
                    // receives the already updated state; the view is not rebound here.
                    bean.status = if (bean.status ==1) 0 else 1
                    callback.invoke(bean)
                }
            }
        }
    }
}

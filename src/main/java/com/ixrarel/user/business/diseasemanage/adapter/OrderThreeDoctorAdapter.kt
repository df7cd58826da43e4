/*
 * Renders doctor rows in one of two styles chosen by the adapter-wide type. Type 1 shows the
 * title, an expert badge, hospital and department, and the service months. Any other type shows a
 * compact row with the title, plus the department when type is 3, and the doctor's specialty
 * remark. The avatar and name are filled in every case, and showDetails toggles imageView8 for all
 * rows alike.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norravex.glide.GlideApp
import com.norravex.widget.CircleImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos

class OrderThreeDoctorAdapter(
    data: List<TertiaryDoctorDtos?>,
    val type: Int = 1,
    val showDetails: Boolean = true
) :
    BaseQuickAdapter<TertiaryDoctorDtos, BaseViewHolder>(R.layout.item_order_three_doctor, data) {
    override fun convert(helper: BaseViewHolder?, dtos: TertiaryDoctorDtos?) {
        helper?.let { helper ->
            dtos?.let { dtos ->
                helper.itemView?.let { view ->
                    GlideApp.with(mContext).load(dtos.headImageUrl).into(view.findViewById<CircleImageView>(R.id.ivAvater))
                    view.findViewById<TextView>(R.id.tvName).text = dtos.nickName
                    // Because type is fixed per adapter, every row takes the same branch. Each
                    // branch still sets visibility explicitly so recycled views do not keep
                    // another row's state.
                    if (type == 1) {
                        view.findViewById<TextView>(R.id.tvDoctorTitle).text = dtos.doctorTitleName
                        view.findViewById<ShapeTextView>(R.id.tvDoctorLevel).visibility =
                            if (dtos.isExpert == 1) View.VISIBLE else View.GONE
                        view.findViewById<TextView>(R.id.tvDoctorInfo).text =
                            "${dtos.hospitalName} | ${dtos.departmentName}"
                        // The month strip is hidden when the list is empty rather than showing
                        // empty parentheses.
                        if (dtos.serviceMonths.isEmpty()) {
                            view.findViewById<LinearLayout>(R.id.llDoctorMonth).visibility =
                                View.GONE
                        } else {
                            view.findViewById<LinearLayout>(R.id.llDoctorMonth).visibility =
                                View.VISIBLE
                            var month: String = ""
                            // Builds a list separated by the Chinese enumeration comma. For
                            // example, serviceMonths [1, 3] becomes "第1个月、第3个月" and is displayed
                            // as "服务月份：(第1个月、第3个月)".
                            for ((index, item) in dtos.serviceMonths.withIndex()) {
                                month += if (index == 0) {
                                    "第${item}个月"
                                } else {
                                    "、第${item}个月"
                                }
                            }
                            view.findViewById<ShapeTextView>(R.id.tvDoctorMonth).text =
                                "服务月份：($month)"
                        }
                        // 去掉标题的右侧约束，宽度随内容自适应
                        view.findViewById<TextView>(R.id.tvDoctorTitle).layoutParams =
                            (view.findViewById<TextView>(R.id.tvDoctorTitle).layoutParams as ConstraintLayout.LayoutParams).apply {
                                this.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                                // -1 is ConstraintLayout's UNSET value. Assigning the modified
                                // params back to the view makes it request a new layout.
                                this.endToStart = -1
                            }
                    } else {
                        view.findViewById<ShapeTextView>(R.id.tvDoctorLevel).visibility =
                            View.GONE
                        // For type 3 the department is appended after a vertical bar, e.g. "主任医师 |
                        // 心内科"; other types show only the title.
                        view.findViewById<TextView>(R.id.tvDoctorTitle).text =
                            "${dtos.doctorTitleName} ${if (type == 3) "| ${dtos.departmentName}" else ""}"
                        view.findViewById<TextView>(R.id.tvDoctorInfo).text =
                            "擅长：${dtos.remark}"
                        view.findViewById<LinearLayout>(R.id.llDoctorMonth).visibility =
                            View.GONE
                    }
                    view.findViewById<ImageView>(R.id.imageView8).visibility =
                        if (showDetails) View.VISIBLE else View.GONE
                }
            }
        }
    }
}

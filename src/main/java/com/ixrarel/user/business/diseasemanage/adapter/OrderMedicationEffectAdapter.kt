/*
 * Binds each detection item to a row showing its device name, a reference tertiary-hospital fee
 * with the price portion colour-highlighted, and an optional already-tested badge. Tapping the
 * row's content container calls startDetailIndex with the device id, fee and name from the same
 * bean.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DetectBean
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.spanColor
import com.ixrarel.user.utils.startDetailIndex

class OrderMedicationEffectAdapter(data: List<DetectBean?>, private val showAlreadyTest: Boolean = false) :
    BaseQuickAdapter<DetectBean, BaseViewHolder>(R.layout.item_order_medication_effect, data) {
    override fun convert(helper: BaseViewHolder?, bean: DetectBean?) {
        helper?.itemView?.let { view ->
            bean?.let { bean ->
                view.findViewById<TextView>(R.id.tvDecName).text = bean.deviceName
                // The highlight starts at index 10 because the fixed prefix before the price is
                // exactly ten characters, so editing the prefix means changing that index too.
                var content: String =
                    "三级医院收费(参考)${priceShow(bean.tertiaryHospitalFee)}元/次";
                // 前缀"三级医院收费(参考)"之后的价格部分标红
                view.findViewById<TextView>(R.id.tvDecContent).text = content.spanColor(
                    10,
                    content.length,
                    ContextCompat.getColor(mContext, R.color.color_F03A45));

                // The badge is shown only when the adapter was built with showAlreadyTest = true
                // and the item's status is 1. Any other case hides it, which also resets recycled
                // rows.
                view.findViewById<ShapeTextView>(R.id.tvAlreadyTest).visibility =
                    if (showAlreadyTest && bean.status == 1) View.VISIBLE else View.GONE

                view.findViewById<ShapeLinearLayout>(R.id.slMdContent).setOnClickListener {
                    startDetailIndex(
                        mContext,
                        "${bean.deviceId}",
                        bean.tertiaryHospitalFee,
                        bean.deviceName
                    )
                }
            }
        }
    }

}

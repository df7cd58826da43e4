/*
 * Lists disease entries, each with an optional source tag icon and a name that may carry a resized
 * red award suffix. convert picks the tag icon from item.type, bolds the name when item.checked is
 * true, and builds the spanned label. Taps go to the optional OnItemClickListener with the data
 * position and the current checked flag. The adapter itself never changes checked, so the style
 * only changes once the listener updates the data and refreshes.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.AllDiseaseBean
import com.ixrarel.user.utils.sizeSpan

class MyHealthMapInfoAdapter(
    data: List<AllDiseaseBean>,
    val mOnItemClickListener: OnItemClickListener?
) : BaseQuickAdapter<AllDiseaseBean, BaseViewHolder>(R.layout.item_my_healthmap, data) {


    override fun convert(helper: BaseViewHolder?, item: AllDiseaseBean?) {
        if (null == helper || null == item) {
            return
        }
        // The tag is made visible first and hidden only for type values outside 1 to 4; types 2
        // and 4 share the same icon.
        helper.setGone(R.id.ivHealthTag, true)
        when (item.type) {
            1 -> {
                helper.setImageResource(R.id.ivHealthTag, R.mipmap.ic_tag_doctor)
            }
            2 -> {
                helper.setImageResource(R.id.ivHealthTag, R.mipmap.ic_tag_system)
            }
            3 -> {
                helper.setImageResource(R.id.ivHealthTag, R.mipmap.ic_tag_mine)
            }

            4 -> {
                helper.setImageResource(R.id.ivHealthTag, R.mipmap.ic_tag_system)
            }

            else -> {
                helper.setGone(R.id.ivHealthTag, false)
            }

        }
        val tvHealthName = helper.getView<TextView>(R.id.tvHealthName)
        // The checked flag drives both the view's selected state and the bold typeface below.
        tvHealthName.isSelected = item.checked
        //选中加粗
        tvHealthName.typeface =
            if (tvHealthName.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        //拼接
        val content = item.name + if (item.haveAward == 1) "(有奖)" else ""
        // The suffix range runs from the end of the name to the end of content. For example, a
        // 3-character name with the award gives 3 to 7; without the award start equals end, so the
        // spans cover nothing.
        val start = item.name.length
        val end = content.length
        // sizeSpan is given 11 over the suffix range, and the red ForegroundColorSpan is applied
        // to that same range.
        val sss = content.sizeSpan(start, end, 11)
        sss.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FF4A4A)),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvHealthName.text = sss
        tvHealthName.setOnClickListener {
            if (item.checked == false) {
                // Subtracting headerLayoutCount makes the position index the data list rather than
                // the adapter rows. The two branches differ only in passing the current checked
                // value.
                mOnItemClickListener?.onItemClick(helper.adapterPosition - headerLayoutCount, false)
            } else {
                mOnItemClickListener?.onItemClick(helper.adapterPosition - headerLayoutCount, true)
            }
        }

    }

    /**
     * Callback receiving a data index and whether that item was checked at tap time.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, checked: Boolean)
    }
}

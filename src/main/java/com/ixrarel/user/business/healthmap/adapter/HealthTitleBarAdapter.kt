/*
 * Binds each MemberDiseaseDtosBean to a list row: the disease name goes into a ShapeTextView whose
 * gradient background and text colour follow isSelected, and an ImageView beside it shows one of
 * three rank icons or is hidden.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean

class HealthTitleBarAdapter(data: List<MemberDiseaseDtosBean>) : BaseQuickAdapter<MemberDiseaseDtosBean, BaseViewHolder>(R.layout.item_health_title_diss, data) {

    /**
     * Rows are recycled, so each branch sets both the background and the text colour; the
     * unselected gradient runs between two fully transparent whites, which leaves no visible fill.
     */
    override fun convert(helper: BaseViewHolder?, item: MemberDiseaseDtosBean?) {
        helper?.itemView?.apply {
            if (item != null) {
                findViewById<ShapeTextView>(R.id.tvDisName).text = item.healthMapDiseaseName

                if (item.isSelected) {
                    //选中背景
                    findViewById<ShapeTextView>(R.id.tvDisName).shapeDrawableBuilder.setGradientColors(Color.parseColor("#FFFFFF"), Color.parseColor("#D7FFFC")).intoBackground()
                    findViewById<ShapeTextView>(R.id.tvDisName).setTextColor(ContextCompat.getColor(mContext, R.color.color_2EC9AB))
                } else {
                    //未选中背景
                    findViewById<ShapeTextView>(R.id.tvDisName).shapeDrawableBuilder.setGradientColors(Color.parseColor("#00FFFFFF"), Color.parseColor("#00FFFFFF")).intoBackground()
                    findViewById<ShapeTextView>(R.id.tvDisName).setTextColor(Color.parseColor("#3D8D88"))
                }

                // Made visible before the rank check so that a recycled row whose tag an earlier
                // item hid shows it again.
                findViewById<ImageView>(R.id.ivDisTag).visibility = View.VISIBLE
                // rank 1, 2 and 3 pick the low, normal and high icons; any other value, such as 0,
                // hides the tag.
                when (item.rank) {
                    //3 高,  2 中,  1 低
                    1 -> findViewById<ImageView>(R.id.ivDisTag).setImageResource(R.mipmap.ic_health_diss_low)
                    2 -> findViewById<ImageView>(R.id.ivDisTag).setImageResource(R.mipmap.ic_health_diss_nor)
                    3 -> findViewById<ImageView>(R.id.ivDisTag).setImageResource(R.mipmap.ic_health_diss_hig)
                    else -> findViewById<ImageView>(R.id.ivDisTag).visibility = View.GONE
                }
            }
        }
    }
}

/*
 * Binds each AiWhcAllData entry to a row showing its name and icon. Tapping the row opens
 * AIBuyServiceActivity with the adapter's memberId and the tapped entry's id as themeId.
 */
package com.ixrarel.user.business.lifereport.adapter

import android.content.Intent
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.ixrarel.user.R
import com.ixrarel.user.business.life.AIBuyServiceActivity
import com.ixrarel.user.business.lifereport.bean.AiWhcAllData
import com.ixrarel.user.utils.GlideUtils

class SelectAIWhcServiceAdapter(private var memberId:String,data: MutableList<AiWhcAllData>):BaseQuickAdapter<AiWhcAllData, BaseViewHolder>(
    R.layout.item_select_ai_whc_service, data
) {
    override fun convert(holder: BaseViewHolder, data: AiWhcAllData) {
        holder.setText(R.id.tv_ai_whc_name,data.name)
        GlideUtils.displayImage(
            mContext,
            data.icon,
            holder.getView<ImageView>(R.id.img_ai_icon)
        )
        // The listener captures this row's data, so each row opens its own theme id, while every
        // row passes the same memberId.
        holder.getView<ShapeLinearLayout>(R.id.shapeLlWhcList).setOnClickListener{
            mContext.startActivity(Intent(mContext, AIBuyServiceActivity::class.java).apply {
                putExtra("memberId",memberId)
                putExtra("themeId",data.id)
            })

        }
    }

}

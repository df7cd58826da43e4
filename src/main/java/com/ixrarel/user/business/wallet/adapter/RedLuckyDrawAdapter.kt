/*
 * Renders description items as a title with an optional content line below it.
 */
package com.ixrarel.user.business.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.wallet.ben.Desc

class RedLuckyDrawAdapter(data: List<Desc>) :
        BaseQuickAdapter<Desc, BaseViewHolder>(R.layout.item_red_lucky_draw, data) {

    override fun convert(holder: BaseViewHolder, data: Desc) {
        holder.setText(R.id.tv_title, data.title)
        // Only an exactly empty string hides the content view, while blank text still shows it.
        // Both branches set visibility because recycled rows keep their earlier state.
        if (data.content == "") {
            holder.setGone(R.id.tvContent, false)
        } else {
            holder.setGone(R.id.tvContent, true)
            holder.setText(R.id.tvContent, data.content)
        }
    }
}

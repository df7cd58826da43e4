/*
 * Binds winner rows by copying phone, name and award name from each LotteryWinListBean into three
 * text views, with no formatting.
 */
package com.ixrarel.user.business.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.wallet.ben.LotteryWinListBean

class WinListAdapter(data: List<LotteryWinListBean>) : BaseQuickAdapter<LotteryWinListBean, BaseViewHolder>(R.layout.item_win_list, data) {
    override fun convert(holder: BaseViewHolder, data: LotteryWinListBean) {
        holder.setText(R.id.tvWinPhone, data.phone)
        holder.setText(R.id.tvWinName, data.name)
        holder.setText(R.id.tvPrize, data.awardName)
    }
}

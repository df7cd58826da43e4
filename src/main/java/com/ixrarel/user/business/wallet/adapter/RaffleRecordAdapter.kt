/*
 * Binds raffle-record rows. Each row shows the lottery name, the formatted creation time, and an
 * icon and message chosen from endTime and win. Tapping a row opens the detail screen with that
 * record and the member id given to the constructor.
 */
package com.ixrarel.user.business.wallet.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.kits.utils.TimeUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView
import com.ixrarel.user.business.wallet.ben.RaffleRecordData
import com.ixrarel.user.business.wallet.page.RaffleRecordDetailsActivity

class RaffleRecordAdapter(data: ArrayList<RaffleRecordData>, memberId: String) : BaseQuickAdapter<RaffleRecordData, BaseViewHolder>(R.layout.item_raffle_record, data) {
    private var myMemberId: String = memberId

    override fun convert(holder: BaseViewHolder, data: RaffleRecordData) {
        holder.setText(R.id.tvLotteryType, data.name)
        holder.setText(R.id.tvRaffleTime, TimeUtil.milliToDateFive(data.createTime))
        val tv = holder.getView<InfoTwoTextView>(R.id.tvRaffleInfo)
        val iv = holder.getView<ImageView>(R.id.ivIcon)
        // Rows are recycled and only the winning branch sets the content text, so the old prize
        // name is cleared first to stop it showing on a reused row.
        tv.setContent("")
        // An endTime of 0 means the draw has not been held yet. Any other value means it has been
        // drawn, and then win chooses the message.
        if (data.endTime == 0L) {
            //未开奖
            iv.setImageResource(R.drawable.ic_img_red_wkj)
            tv.setLeftContent("参与抽奖成功，敬请等待开奖！")
        } else {
            //已开奖
            iv.setImageResource(R.drawable.ic_img_red_ykj)
            if (data.win) {
                tv.setLeftContent("开奖啦！恭喜您中奖")
                tv.setContent(data.awardName)
            } else {
                tv.setLeftContent("开奖啦！很遗憾未中奖")
            }
        }

        holder.getView<LinearLayout>(R.id.lyRaffle).setOnClickListener {
            RaffleRecordDetailsActivity.start(mContext, data, myMemberId)
        }
    }
}

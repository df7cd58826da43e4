/*
 * Binds one wallet flow record: its remark, its creation time formatted as yyyy-MM-dd HH:mm:ss, a
 * signed and colour-coded amount and, for withdrawal records, a status badge. The sign and colour
 * come from the amount, while the badge's text colour and outline come from the withdrawal status
 * text.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.wallet.ben.WalletAccountBean
import java.text.SimpleDateFormat

class WalletDetailsAdapter(data: List<WalletAccountBean.UserAccountFlows>) :
    BaseQuickAdapter<WalletAccountBean.UserAccountFlows, BaseViewHolder>(R.layout.item_wallet_details, data) {

    override fun convert(helper: BaseViewHolder, item: WalletAccountBean.UserAccountFlows?) {

        // A null record returns before any view is touched, so the row keeps whatever a previous
        // bind left there.
        item ?: return

        val tvText = helper.getView<TextView>(R.id.textView67)
        val tvDate = helper.getView<TextView>(R.id.textView68)
        val tvMoney = helper.getView<TextView>(R.id.textView69)
        val tvWithdrawState = helper.getView<TextView>(R.id.tvWithdrawState)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        tvText?.text = item.remark ?: ""
        tvDate?.text = sdf.format(item.createTime)
        var money = ""
        // Positive amounts get an explicit + and colour F03A45. Zero and negative amounts use the
        // amount's own string form, which already carries any minus sign, with colour 2EC9AB.
        if (item.amount > 0) {
            money = "+" + item.amount
            tvMoney.setTextColor(
                helper.itemView.resources.getColor(R.color.color_F03A45)
            )
        } else {
            money = "" + item.amount
            tvMoney.setTextColor(
                helper.itemView.resources.getColor(R.color.color_2EC9AB)
            )
        }
        //此为提现   并处理提现状态
        if ("3"== item.type){
            tvWithdrawState.visibility = View.VISIBLE
            val drawable : Drawable
            // Only the exact status 审核中 (under review) gets the F03A45 text and outline; every
            // other status uses 2EC9AB.
            if ("审核中"==item.withdrawalStatusString){
                tvWithdrawState.setTextColor(
                    helper.itemView.resources.getColor(R.color.color_F03A45)
                )
                drawable = helper.itemView.resources.getDrawable(R.drawable.bg_line_f03a45_90dp)
            }else{
                tvWithdrawState.setTextColor(
                    helper.itemView.resources.getColor(R.color.color_2EC9AB)
                )
                drawable = helper.itemView.resources.getDrawable(R.drawable.bg_line_2ec9ab_90dp)
            }
            tvWithdrawState.background = drawable
            tvWithdrawState.text = item.withdrawalStatusString
        }else{
            // The badge is hidden for non-withdrawal rows because a recycled holder may still show
            // the badge from a withdrawal row.
            tvWithdrawState.visibility = View.GONE
        }
        tvMoney?.text = money

    }
}

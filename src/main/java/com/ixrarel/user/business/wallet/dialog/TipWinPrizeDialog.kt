/*
 * Shows a full-screen win notice with an activity name and either a cash amount or a special-prize
 * label. Two actions report to the listener before dismissing: tvWinList calls onStartDraw and
 * tvWinReceive calls onStartReceive, while imgClose only dismisses. The money value alone chooses
 * which prize display is used.
 */
package com.ixrarel.user.business.wallet.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView

/**
 * name defaults to a fixed activity title, and money defaults to 0.0, which selects the non-cash
 * display.
 */
class TipWinPrizeDialog(val mActivity: Activity,val name: String ="示例平台“数字健康为民我行动”活动",val money: Double=0.0,val listener: OnItemClickListener) : Dialog(mActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_win_prize)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.tvWinList).setOnClickListener {
            listener.onStartDraw()
            dismiss()
        }
        findViewById<TextView>(R.id.tvWinReceive).setOnClickListener {
            listener.onStartReceive()
            dismiss()
        }

        findViewById<TextView>(R.id.tvWinName).text =name
        // Uses an exact comparison with 0.0. For example, money = 8.8 shows "获得红包奖励" with 8.8
        // beside "元", while money = 0.0 shows "获得奖励" and "特等奖" without a unit. Any non-zero value,
        // including a negative one, takes the cash branch.
        if (money!=0.0){
            findViewById<TextView>(R.id.tvWinType).text = "获得红包奖励"
            findViewById<InfoTwoTextView>(R.id.tvMoney).setLeftContent("${money}")
            findViewById<InfoTwoTextView>(R.id.tvMoney).setContent("元")
        }else{
            findViewById<TextView>(R.id.tvWinType).text = "获得奖励"
            // setContent is not called in this branch, so the right-hand text keeps whatever the
            // layout defines.
            findViewById<InfoTwoTextView>(R.id.tvMoney).setLeftContent("特等奖")
        }


    }

    interface OnItemClickListener {
        fun onStartDraw()
        fun onStartReceive()
    }
}

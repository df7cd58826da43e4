/*
 * Shows a full-screen purchase prompt that names the agency and gives the discount and the final
 * price, then lets the user pick one of two paths. initView fills three text views, two of them
 * through Html.fromHtml for their bold runs, and wires up the close area and two image buttons.
 * Each image button calls its own listener method before dismissing, so the caller learns which
 * path was chosen; the close area notifies no one.
 */
package com.ixrarel.user.business.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrarel.user.R
import com.ixrarel.user.utils.cardread.DoubleUtils

class BuyPromptDialog(mActivity: Activity, private val agencyName: String, private val actualPrice: Double,
                      private val offlinePrice: Double, private val listener: OnItemClickListener) : Dialog(mActivity) {
    val mActivity: Activity = mActivity

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        var tvInfo1 = findViewById<TextView>(R.id.tv_ai_order_dialog_info1)
        tvInfo1.text = Html.fromHtml("<font><b>扫天下医生平台注册认证</b></font>的工作人员的健康服务码")
        var tvInfo2 = findViewById<TextView>(R.id.tv_ai_order_dialog_info2)
        // agencyName is placed between bold tags, so it appears in bold inside the sentence.
        tvInfo2.text = Html.fromHtml("或者到<font><b>"+agencyName+"</b></font>扫工作人员的健康服务码")
        findViewById<RelativeLayout>(R.id.rllSlowBack).setOnClickListener { dismiss() }
        var tvInfo3 = findViewById<TextView>(R.id.tv_ai_order_dialog_info3)
        // Both actualPrice and offlinePrice go through DoubleUtils.toTwoDouble.
        tvInfo3.text = "即可抵扣"+DoubleUtils.toTwoDouble(actualPrice)+"元，仅需付"+DoubleUtils.toTwoDouble(offlinePrice)+"元!"
        // imgYjGo maps to onNoQrItemClick and imgQrGo maps to onQrItemClick, so swapping the ids
        // would swap the two flows.
        findViewById<ImageView>(R.id.imgYjGo).setOnClickListener {
            listener.onNoQrItemClick()
            dismiss()
        }
        findViewById<ImageView>(R.id.imgQrGo).setOnClickListener {
            listener.onQrItemClick()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Dialog 去除默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_viewing_buy)
        //去除白色背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    interface OnItemClickListener {
        //正常执行，不调用扫码
        fun onNoQrItemClick()
        //调用扫码
        fun onQrItemClick()
    }
}

/*
 * Shows a full-screen promotional dialog that tells the user how many free trials they have and
 * offers to start one. onCreate removes the title bar, inflates the layout, clears the window
 * background and then calls initView, which fills in the message and wires up the two buttons.
 * Accepting calls the listener's onStartJumpExp before closing, while declining only closes.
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
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import android.widget.TextView

class AdvTbDialog(mActivity: Activity, private val times: Int? = 0, private val listener: OnItemClickListener) : Dialog(mActivity) {
    val mActivity: Activity = mActivity

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The message is built as HTML so that Html.fromHtml can render its line breaks, bold runs
        // and font colours. times is joined into the bold red run, so a value of 3 reads as three
        // free trials.
        var tipText =
            "为让老师您更好的了解<br/>" +
                  "<font color='#264A6A'><b>“生命圆盘AI沃慧查”</b></font>服务，<br/>天下医生为您提供了<font color='#15D2AB'><b>“主动健康雷达”</b></font><br/>项目<font color='#FB2E19'><b>" + times + "次免费体验</b></font>！<br/>" +
                        "快去感受一下吧！"
        val infoMsg = findViewById<TextView>(R.id.tvTipTextInfo)
        infoMsg.text = Html.fromHtml(tipText)

        findViewById<TextView>(R.id.tvNoExp).setOnClickListener { dismiss() }
        findViewById<ShapeTextView>(R.id.tvGoExp).setOnClickListener {
            listener.onStartJumpExp()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Dialog 去除默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_giving)
        //去除白色背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    interface OnItemClickListener {
        fun onStartJumpExp()
    }
}

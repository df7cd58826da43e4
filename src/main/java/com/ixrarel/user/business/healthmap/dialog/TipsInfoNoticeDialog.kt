/*
 * Displays a given tips string in a dialog that closes when its button is tapped.
 */
package com.ixrarel.user.business.healthmap.dialog

import android.content.Context
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeButton
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.dialog.BaseNewDialog
import com.ixrarel.user.utils.OnViewGlobalLayoutListener

class TipsInfoNoticeDialog(context: Context, var tips: String) : BaseNewDialog(context) {

    override fun initView() {
        findViewById<TextView>(R.id.tv).text = tips
        findViewById<ShapeButton>(R.id.btn).setOnClickListener {
            dismiss()
        }

        // Registers an OnViewGlobalLayoutListener built from the scrollView container and the
        // value 700, so it runs on each global layout pass of that container.
        findViewById<ShapeLinearLayout>(R.id.scrollView).viewTreeObserver.addOnGlobalLayoutListener(
            OnViewGlobalLayoutListener(findViewById<ShapeLinearLayout>(R.id.scrollView),700))

    }


    override fun getLayoutId(): Int = R.layout.dialog_tips_info_notice_layout
}

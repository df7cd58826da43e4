/*
 * Asks about a relative's evaluation: type 1 shows the not-yet-evaluated text with an evaluate
 * label, and any other type shows the completed text with a view-result label. Each button runs
 * its callback before closing.
 */
package com.ixrarel.user.business.healthmap.dialog

import android.content.Context
import android.widget.TextView
import com.hjq.shape.view.ShapeButton
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.dialog.BaseNewDialog

class LifeDiscChangPersonDialog(private val type: Int, name: String?, context: Context, private var cancelUnit: () -> Unit, private var sureUnit: () -> Unit
) : BaseNewDialog(context) {
    /**
     * A null name becomes empty, so the tip never contains the word null.
     */
    private val name: String = name ?: ""
    override fun getLayoutId(): Int {
        return R.layout.dialog_life_disc_change_person_layout
    }

    override fun initView() {
        if (type == 1) {
            findViewById<TextView>(R.id.tvTips).text = "您的亲友" + name + "未做AI沃慧查评测，快去为他评测吧!"
            findViewById<ShapeButton>(R.id.btn2).text = "立即评测"
        } else {
            findViewById<TextView>(R.id.tvTips).text = "您的亲友" + name + "已完成AI沃慧查评测！"
            findViewById<ShapeButton>(R.id.btn2).text = "查看结果"
        }
        findViewById<ShapeButton>(R.id.btn1).setOnClickListener {
            // Callbacks run before dismiss, while the dialog is still shown.
            cancelUnit.invoke()
            dismiss()
        }
        findViewById<ShapeButton>(R.id.btn2).setOnClickListener {
            sureUnit.invoke()
            dismiss()
        }

    }
}

/*
 * Shows the agreement text from an AgreementReadBean in a full-screen, untitled dialog and only
 * reports confirmation once the user has ticked the agree box. Tapping confirm with the box ticked
 * calls OnSureListener.onSure and then closes the dialog. The close icon dismisses without any
 * callback.
 */
package com.ixrarel.user.business.diseasemanage.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.AgreementReadBean

class AgreeDiseaseDialog(context: Context, private val agreementReadBean : AgreementReadBean, private val onSureListener: OnSureListener): Dialog(context) {

    interface OnSureListener {
        fun onSure()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_agree_disease)
        window?.setBackgroundDrawable(ColorDrawable())
        initView()
    }

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = agreementReadBean.content
        findViewById<ShapeTextView>(R.id.tvSure).setOnClickListener {
            // The checkbox is read when the button is tapped. An unticked press leaves the dialog
            // open and only shows a toast asking the user to agree first.
            if(findViewById<CheckBox>(R.id.boxAgree).isChecked){
                onSureListener.onSure()
                dismiss()
            } else {
                ToastUtil.showMessage("请先同意本服务")
            }
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}

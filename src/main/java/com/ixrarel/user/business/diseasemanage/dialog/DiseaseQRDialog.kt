/*
 * Shows a full-screen dialog holding a QR code drawn from qrUrl, under a title and a notice that
 * fall back to fixed texts when not given. onCreate drops the title bar, inflates the layout,
 * clears the window background, then calls initView to fill the views; the close icon dismisses
 * the dialog.
 */
package com.ixrarel.user.business.diseasemanage.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import cn.bertsir.zbar.utils.QRUtils

import com.ixrarel.user.R

import kotlinx.android.synthetic.main.dialog_disease_qr.*

class DiseaseQRDialog(
        context: Context,
        private val qrUrl: String,
        private val title: String = "【慢病·专病】管理到店办理专用二维码",
        private val notice: String = "此二维码仅用于\n网点人员经办时扫码！"
) :
        Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Set only after requestWindowFeature, because Android rejects window features once
        // content has been set.
        setContentView(R.layout.dialog_disease_qr)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initView()
    }

    private fun initView() {

        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        title?.let {
            tvTitle.text = title
        }
        tvNotice.text = notice
        ivQr.setImageBitmap(QRUtils.getInstance().createQRCode(qrUrl))
        ivClose.setOnClickListener { dismiss() }
    }

}

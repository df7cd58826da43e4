/*
 * Displays a given text in a full-screen, untitled dialog above a HealthBannerView, with a close
 * icon that dismisses it.
 */
package com.ixrarel.user.business.diseasemanage.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.view.HealthBannerView

class DiseaseInfoDialog(context: Context, private val content : String): Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_disease_info)
        window?.setBackgroundDrawable(ColorDrawable())
        initView()
    }

    private fun initView() {
        // The transparent ColorDrawable set in onCreate, together with this match-parent size,
        // lets the layout file draw its own background across the whole screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = content
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        var banner = findViewById<HealthBannerView>(R.id.banner)
        // The banner is configured with the fixed value 47 each time the dialog is created.
        banner.setViewData(47);
    }
}

/*
 * Shows a full-screen service agreement dialog with the passed title and content, the provider
 * taken from name2, and the signing party taken from the current user's nickname. Setup follows
 * the same onCreate order as the other dialogs here: no title bar, layout, transparent background,
 * then initView filling the text. The close icon dismisses it.
 */
package com.ixrarel.user.business.diseasemanage.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.ixrarel.user.R
import com.ixrarel.user.business.config.UserInfoConfig

import kotlinx.android.synthetic.main.dialog_family_service.*

class FamilyServiceDialog(
        context: Context,
        private val title: String,
        private val name2: String,
        private val content: String
) :
        Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_family_service)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        tvTitle.text = title
        // The nickname is read from UserInfoConfig each time the dialog is created, not passed in
        // by the caller.
        tvName1.text = "签约方: ${UserInfoConfig.instance().userInfo.nickName} (以下简称甲方)"
        tvName2.text = "服务提供方: $name2 (以下简称乙方)"
        tcContent.text = content
        ivClose.setOnClickListener { dismiss() }
    }

}

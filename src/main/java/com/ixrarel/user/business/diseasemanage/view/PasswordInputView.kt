/*
 * Builds a row of five single-digit numeric password boxes in code and adds them to llContent from
 * the inflated layout. editTextList keeps the same boxes in on-screen order, so the digits can be
 * read back by index.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.ixrarel.user.R
import com.ixrarel.user.utils.ScreenUtils

/**
 * 输入的密码框
 * 5位，0-9的数字密码框
 */
class PasswordInputView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private val mView: View = LayoutInflater.from(context).inflate(R.layout.view_password_input, this, true)
    private val mContext: Context = context

    private val llContent: LinearLayout = mView.findViewById(R.id.llContent)

    private val editTextList: ArrayList<EditText> = ArrayList()

    init {
        initView()
    }

    private fun initView() {
        // 0..4 is inclusive, so five boxes are created. Each box goes into both the list and the
        // layout in the same order, so index i is the i-th box from the left.
        for (index in 0..4) {
            val editTextInputView = getEditTextInputView()
            editTextList.add(editTextInputView)
            llContent.addView(editTextInputView)
        }
    }

    /**
     * 密码框默认一个字符串长度，居中，一次限制输入一个字符
     */
    private fun getEditTextInputView(): EditText {
        val editText = EditText(mContext)
        val layoutParams = LayoutParams(ScreenUtils.dpToPx(mContext, 40), ScreenUtils.dpToPx(mContext, 40))
        layoutParams.setMargins(ScreenUtils.dpToPx(mContext, 4), 0, ScreenUtils.dpToPx(mContext, 4), 0)
        editText.layoutParams = layoutParams
        // The password variation masks each digit, and the number class brings up a numeric
        // keyboard.
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        editText.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // The length filter caps each box at one character, so longer input or pasted text is cut
        // to its first character.
        editText.filters = arrayOf(InputFilter.LengthFilter(1))
        editText.setBackgroundResource(R.drawable.bg_eeeeee_hollow_6dp)
        return editText
    }

    fun setViewData() {

    }
}

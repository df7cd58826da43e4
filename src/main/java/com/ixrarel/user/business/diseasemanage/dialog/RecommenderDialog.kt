/*
 * Lets the user enter a recommender number for the record id and save it through
 * DiseaseApiHelper.addRecommender. The save button sends only non-empty input to loadData, which
 * shows a progress dialog on mActivity. On success loadData closes that, posts a
 * RecommendSuccessEvent and shows a tip whose button dismisses this dialog. On error it closes the
 * progress dialog and shows the message. The underlined link opens a red package tips dialog.
 */
package com.ixrarel.user.business.diseasemanage.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.norravex.base.eventbus.EventBusUtils
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.dialog.RedPackageTipsDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.event.RecommendSuccessEvent

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.dialog_recommender.*

class RecommenderDialog(activity: Activity, private val id: String) : Dialog(activity) {
    // Kept as an Activity because the progress, tip and red package dialogs are all shown against
    // it.
    private val mActivity = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_recommender)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initView()
    }

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        tvRedInfo.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        tvRedInfo.setOnClickListener { RedPackageTipsDialog(mActivity, 1).show() }
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvSave.setOnClickListener {
            // Only emptiness is checked, so text made only of spaces is still sent.
            if (etNumber.text.isNotEmpty()) {
                loadData(etNumber.text.toString())
            }
        }
    }

    private fun loadData(s: String) {
        ProgressDialogUtil.showProgressDialog(mActivity)
        DiseaseApiHelper.INSTANCE.addRecommender(id, s).subscribe(object :
                DisposableObserver<Any>() {
            override fun onComplete() {
            }

            override fun onNext(t: Any) {
                ProgressDialogUtil.closeProgressDialog()
                EventBusUtils.post(RecommendSuccessEvent())
                TipDialog.show(mActivity, "保存成功", "好的") {
                    dismiss()
                }
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                // The empty callback leaves this dialog open, so the number can be corrected and
                // saved again.
                TipDialog.show(mActivity, e.message, "好的") {
                }
            }

        })
    }

}

/*
 * Shares an order with another member found by phone number. Saving chains two requests:
 * HomeApiHelper.getMemberByPhone resolves the typed number to a FamilyBean, and its ownerId goes
 * to loadData, which calls shareOrder with id and orderId. One progress dialog spans both calls;
 * it is opened before the lookup and closed when the share succeeds or either step fails. The
 * underlined tvShare text opens the share record list for orderId.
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

import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.api.HomeApiHelper
import com.ixrarel.user.business.diseasemanage.page.ShareOrderRecordListActivity
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.dialog.TipDialog

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.dialog_share_order.*

class ShareOrderDialog(activity: Activity, private val id: String, private val orderId: String) : Dialog(activity) {
    private val mActivity = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_share_order)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initView()
    }

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        tvShare.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvSave.setOnClickListener {
            // Only the length is checked: eleven characters pass, ten or twelve are rejected with
            // a toast, and non-digits are not filtered out.
            if (etNumber.text.isEmpty() || etNumber.text.length != 11) {
                ToastUtil.showMessage("请填写正确的手机号")
                return@setOnClickListener
            }
            ProgressDialogUtil.showProgressDialog(mActivity)
            HomeApiHelper.INSTANCE.getMemberByPhone(etNumber.text.toString())
                    .subscribe(object : DisposableObserver<FamilyBean>() {
                        override fun onComplete() {
                        }

                        override fun onNext(data: FamilyBean) {
                            // The progress dialog stays up here; loadData closes it once the share
                            // request ends.
                            loadData(data.ownerId.toString())
                        }

                        override fun onError(e: Throwable) {
                            ProgressDialogUtil.closeProgressDialog()
                            // Any failure dismisses the whole dialog once the tip is confirmed, so
                            // the user must reopen it to try again.
                            TipDialog.show(mActivity, e.message, "好的") {
                                dismiss()
                            }
                        }

                    })
        }
        tvShare.setOnClickListener {
            ShareOrderRecordListActivity.start(mActivity, orderId)
        }
    }

    // Relies on the progress dialog opened in tvSave's handler, which after a successful lookup is
    // closed only by this method's callbacks.
    private fun loadData(s: String) {
        DiseaseApiHelper.INSTANCE.shareOrder(id, orderId, s).subscribe(object :
                DisposableObserver<Any>() {
            override fun onComplete() {
            }

            override fun onNext(t: Any) {
                ProgressDialogUtil.closeProgressDialog()
                TipDialog.show(mActivity, "分享成功", "好的") {
                    dismiss()
                }
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                TipDialog.show(mActivity, e.message, "好的") {
                    dismiss()
                }
            }

        })
    }

}

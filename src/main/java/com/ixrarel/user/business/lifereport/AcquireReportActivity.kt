/*
 * Form screen for applying for a report. start passes the report id, hospital icon and member id
 * as extras; initView reads them, shows the icon and prefills name, phone and address from the
 * member lookup. The submit button runs couldPost and, when every check passes, getApplyReport,
 * which opens SendReportActivity and finishes this screen on success.
 */
package com.ixrarel.user.business.lifereport

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.lifereport.bean.InfoBaseMemberByIdData
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.GlideUtils

import kotlinx.android.synthetic.main.activity_acquire_report.*

class AcquireReportActivity : BaseTitlebarActivity() {


    // Report id from the "id" extra; it stays 0 when the extra is missing.
    private var mId: Int = 0
    private var mHospitalIcon: String = ""
    private var memberId:String = ""



    // Checks the fields in order and stops at the first failure with its own toast; the name and
    // address checks compare raw text, so text made only of spaces passes.
    private fun couldPost(): Boolean {
        if (ed_name.text.toString() == "") {
            ToastUtil.showMessage("请输入姓名！")
            return false
        }
        // Length is checked before the first-character test, so substring(0, 1) always has a
        // character: "12345678901" passes both checks, while "22345678901" fails the second.
        if (ed_phone.text.toString().length != 11) {
            ToastUtil.showMessage("请输入手机号码！")
            return false
        }

        val phoneNumber = ed_phone.text.toString()
        val begin = phoneNumber.substring(0, 1)
        if (begin != "1") {
            ToastUtil.showMessage("请输入正确的联系电话！")
            return false
        }
        if (ed_address.text.toString() == "") {
            ToastUtil.showMessage("请输入详细地址！")
            return false
        }
        if (!checkbox.isChecked) {
            ToastUtil.showMessage("请先勾选服务协议和隐私政策")
            return false
        }
        return true
    }

    // The progress dialog closes on both outcomes; the returned Boolean is not examined, so any
    // success moves on to SendReportActivity and removes this screen.
    private fun getApplyReport() {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.getApplyReport(
            mId, ed_name.text.toString(),
            ed_phone.text.toString(), ed_address.text.toString(),memberId
        )
            .subscribe(object : DisposableErrorObserver<Boolean>() {
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(b: Boolean?) {
                    ProgressDialogUtil.closeProgressDialog()
                    startActivity(Intent(activity, SendReportActivity::class.java))
                    finish()
                }
            })
    }

    /**
     * 获取信息
     */
    private fun getBaseMemberById() {
        // No progress dialog here; a null result leaves the fields untouched, and the phone passes
        // through getPhone before display.
        HealthMapApiHelper.INSTANCE.getBaseMemberById(memberId).subscribe(object : DisposableErrorObserver<InfoBaseMemberByIdData>() {
            override fun onFail(e: Throwable) {
                e.message?.let { showToast(it) }
            }

            override fun onSuccess(data: InfoBaseMemberByIdData?) {
                data?.let {
                    ed_name.setText(it.name)
                    ed_phone.setText(getPhone(it.phone))
                    ed_address.setText(it.address)
                }

            }
        })
    }

    // Removes spaces and keeps the last 11 characters when the result is longer: "0 12345678901"
    // becomes "012345678901" (12 characters), then "12345678901". Shorter input is returned as it
    // is.
    fun getPhone(phone: String): String? {
        var phone = phone
        phone = phone.replace(" ", "")
        if (phone.length > 11) {
            phone = phone.substring(phone.length - 11, phone.length)
        }
        return phone

    }

    fun initView() {
        //获取报告id
        mId = intent.getIntExtra("id", 0)
        //获取大医院图标
        mHospitalIcon = intent.getStringExtra("hospitalIcon") ?: ""
        // memberId is used both to prefill the form through getBaseMemberById and to send the
        // application.
        memberId=intent.getStringExtra("memberId") ?: ""
        //提交申请
        bt_send.setOnClickListener {
            if (couldPost()) {
                getApplyReport()
            }
        }
        GlideUtils.shoImage(activity, imgReportCover, mHospitalIcon)

        getBaseMemberById()
    }


    // setContentView must run before initView, because the synthetic view properties that initView
    // uses resolve against this layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_acquire_report)
        setTitle("大医院报告")
        initView()
    }

    companion object {

        /**
         * These extra keys must match the ones initView reads.
         */
        fun start(context: Context, id: Int, hospitalIcon: String,memberId: String) {
            val intent = Intent(context, AcquireReportActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("hospitalIcon", hospitalIcon)
            intent.putExtra("memberId",memberId)
            context.startActivity(intent)
        }
    }
}

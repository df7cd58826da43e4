/*
 * Lets the user pay for an order with Alipay or WeChat. Two radio buttons that clear each other
 * pick the route. The confirm handler fetches order-specific payment data from HomeApiHelper and
 * passes it to AlipayUitl or WeiXinHelp. In the same click the OnPayListener learns the choice as
 * a number and the dialog dismisses itself; cancel simply dismisses.
 */
package com.ixrarel.user.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.TextView
import com.norravex.entity.WeiXinBean
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.alipay.AlipayUitl
import com.ixrarel.user.business.api.HomeApiHelper
import com.ixrarel.user.business.shop.bean.AliPayInfo
import com.ixrarel.user.business.shop.bean.WXPayBean
import com.ixrarel.user.share.WeiXinHelp

class PayDialog(val activity: Activity, private val orderId: Int, private val onPayListener: OnPayListener) : Dialog(activity) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Uses the same dialog_pay layout and view ids as AIPayDialog.
        setContentView(R.layout.dialog_pay)
        val window: Window? = getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        initView()
    }


    private fun initView() {
        //拉满屏幕
        val dialogWindow: Window? = getWindow()
        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )}
        // Clears the WeChat button only on a user tap; setting isChecked in code leaves isPressed
        // false, so the other button's listener does nothing.
        findViewById<RadioButton>(R.id.checkAli).setOnCheckedChangeListener { buttonView, isChecked ->
            //这个判断非常重要哈，不然会产生反复的触发
            if (buttonView.isPressed) {
                findViewById<RadioButton>(R.id.checkWeChat).isChecked = false
            }
        }
        findViewById<RadioButton>(R.id.checkWeChat).setOnCheckedChangeListener { buttonView, isChecked ->
            //这个判断非常重要哈，不然会产生反复的触发
            if (buttonView.isPressed) {
                findViewById<RadioButton>(R.id.checkAli).isChecked = false
            }
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // If neither button is checked, control falls through to the WeChat request.
            if (findViewById<RadioButton>(R.id.checkAli).isChecked) {
                //支付宝支付
                HomeApiHelper.INSTANCE.payOrderForALiPay(orderId).subscribe(fun(it: AliPayInfo.ObjectBean?) {
                    it?.let {
                        // Reached only for a non-null response; its orderInfo is passed to
                        // AlipayUitl together with the constant 1.
                        AlipayUitl.pay(activity, it?.orderInfo, 1)
                    }
                }, fun(it: Throwable) {
                    ToastUtil.showMessage(it.message)

                })
            } else {
                //微信
                HomeApiHelper.INSTANCE.payOrderForWX(orderId)
                    .subscribe(
                    fun(it: WXPayBean?) {
                    it?.let {
                        // Copies the server's WXPayBean field by field into the WeChat bean that
                        // WeiXinHelp.pay consumes.
                        val bean = WeiXinBean()
                        bean.appid = it.appid
                        bean.noncestr = it.noncestr
                        bean.packageX = it.packageX
                        bean.partnerid = it.partnerid
                        bean.prepayid = it.prepayid
                        bean.sign = it.sign
                        bean.timestamp = it.timestamp
                        WeiXinHelp.pay(bean)
                    }
                }, fun (it: Throwable){
                    ToastUtil.showMessage(it.message)
                })
            }
            // Called as soon as the request is subscribed, not from its callbacks, so payType (1
            // for Alipay, 2 otherwise) is reported whatever the request's outcome, and the dialog
            // closes in the same step.
            onPayListener.onPay(if (findViewById<RadioButton>(R.id.checkAli).isChecked) 1 else 2)
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }


    interface OnPayListener {
        fun onPay(payType: Int)
    }
}

/*
 * Full-screen payment dialog for one order: the user picks Alipay or WeChat with two radio
 * buttons, and the confirm button requests payment data for orderId from HomeApiHelper and hands
 * it to the matching SDK helper. The two buttons' check listeners keep at most one of them chosen
 * when the user taps. After starting the request, confirm reports the chosen pay type to the
 * OnPayListener and closes the dialog; cancel only closes it.
 */
package com.ixrarel.user.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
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

class AIPayDialog(
    val activity: Activity,
    private val orderId: Int,
    onPayListener: OnPayListener
) : Dialog(activity) {
    /**
     * Filled in by the init block at the end of the class from the constructor parameter; that
     * block runs during construction, so the field is set before any click can reach it.
     */
    private val onPayListener: OnPayListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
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
            // Done after setContentView so the window spans the whole screen; the transparent
            // background set in onCreate leaves only the layout's own drawing visible.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // isPressed is true only for a user tap, so unchecking the other button in code fires that
        // button's listener without it clearing this one in turn.
        findViewById<RadioButton>(R.id.checkAli).setOnCheckedChangeListener { buttonView, checked ->
            if (buttonView.isPressed()) {
                findViewById<RadioButton>(R.id.checkWeChat).setChecked(false)
            }
        }
        findViewById<RadioButton>(R.id.checkWeChat).setOnCheckedChangeListener { buttonView, checked ->
            if (buttonView.isPressed()) {
                findViewById<RadioButton>(R.id.checkAli).setChecked(false)
            }
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Anything other than Alipay being checked, including neither button, takes the
                // WeChat branch.
                if (findViewById<RadioButton>(R.id.checkAli).isChecked()) {
//                    支付宝支付
                    HomeApiHelper.INSTANCE.payOrderForALiPay(orderId).subscribe(fun(it: AliPayInfo.ObjectBean?) {
                        it?.let {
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
                                    // Copies each field of the server response into the WeChat
                                    // bean; a null response is skipped and no payment is launched.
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
                // Runs right after subscribe returns, not from the success or error callbacks, so
                // the listener gets 1 for Alipay or 2 otherwise, whatever the request's outcome.
                onPayListener.onPay(if (findViewById<RadioButton>(R.id.checkAli).isChecked()) 1 else 2)
                dismiss()
            }


        })
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
    }



    interface OnPayListener {
        fun onPay(payType: Int)
    }

    init {
        this.onPayListener = onPayListener
    }
}

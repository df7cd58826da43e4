/*
 * Lets the user request a withdrawal of an amount from their wallet balance to a chosen payout
 * account. onCreate calls initView to bind views, then initData to load the default account's
 * available balance and minimum amount, then setListener to wire input handling. The payout
 * account comes back from ChooseWithDrawTypeActivity through onActivityResult. The amount field is
 * cut to two decimals and capped at maxMoney, and the submit button shows only when the amount is
 * non-zero and an account is chosen. Submitting checks minMoney, asks for a password in
 * WithdrawInputPassDialog, then withdraw posts the request and shows the result.
 */
package com.ixrarel.user.business.wallet.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.common.ResponseCallback
import com.norravex.http.Handler_Http
import com.norravex.http.HttpResponse
import com.norravex.kits.utils.Md5Utils
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.wallet.WalletApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.wallet.ben.TXAccountBean
import com.ixrarel.user.business.wallet.ben.WalletAccountBean
import com.ixrarel.user.business.wallet.dialog.WithdrawInputPassDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.http.NetAdapter
import com.ixrarel.user.utils.StatusBarUtils
import io.reactivex.observers.DisposableObserver

/**
 * Description: 提现
 */

class WithDrawActivity : BaseTitlebarActivity() {

    private lateinit var textWithdrawAll: TextView
    private lateinit var textMaxMoney: TextView
    private lateinit var edit: EditText
    private lateinit var tvWithdraw: ShapeTextView
    private lateinit var choosePayedType: TextView
    /**
     * Taken from the launching intent's "accountId" extra in initData and sent unchanged as the
     * "accountId" request parameter; it may be null.
     */
    private var accountId: String? = null
    private var selectedCountBean: TXAccountBean? = null

    /**
     * Stays 0.0 until the balance request succeeds; while it is 0.0 "withdraw all" does nothing
     * and any positive input is clamped back to "0.0".
     */
    private var maxMoney: Double = 0.0

    var minMoney: Double = 0.0

    /**
     * Request code used to launch ChooseWithDrawTypeActivity and matched in onActivityResult.
     */
    private val TX_ACTION_CODE = 0xBB
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_draw)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_F3F6F5))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3F6F5))
        title = "提现"

        initView()
        initData()
        setListener()


    }

    private fun checkBtnStateByResult() {
        // A blank or unparsable amount counts as 0.0. For example, "" or "0.00" hides the button,
        // and "12.5" shows it only once selectedCountBean is set.
        if (edit.text.isNullOrEmpty() || (edit.text.toString().toDoubleOrNull() ?: 0.0) == 0.0 || selectedCountBean == null) {
            tvWithdraw.visibility = View.GONE
        } else {
            tvWithdraw.visibility = View.VISIBLE
        }
    }

    private fun initData() {
        intent?.apply {
            accountId = intent?.getStringExtra("accountId")
        }
        WalletApiHelper.getInstance().requestDefaultAccountInfo().subscribe(object : DisposableObserver<WalletAccountBean>() {
            override fun onComplete() {
            }

            override fun onNext(t: WalletAccountBean) {
                // Shows Double.toString of the balance; 100.5 appears as "100.5", not "100.50".
                textMaxMoney.text = t.enableBalance.toString() + ""
                maxMoney = t.enableBalance
                minMoney = t.minWithdrawalMoney

            }

            override fun onError(e: Throwable) {
                // Only the label is reset on error; maxMoney and minMoney keep their 0.0 defaults.
                textMaxMoney.text = "0.00"
            }

        })
    }

    private fun initView() {
        choosePayedType = findViewById(R.id.choosePayedType)
        textWithdrawAll = findViewById(R.id.textWithdrawAll)
        textMaxMoney = findViewById(R.id.textMaxMoney)
        edit = findViewById(R.id.edit)
        tvWithdraw = findViewById(R.id.tvWithdraw)
    }

    private fun setListener() {
        choosePayedType.setOnClickListener {
            val intent = Intent(this@WithDrawActivity, ChooseWithDrawTypeActivity::class.java)
            startActivityForResult(intent, TX_ACTION_CODE)

        }

        textWithdrawAll.setOnClickListener {
            if (maxMoney > 0) {
                edit.setText("" + maxMoney)
                // Puts the cursor after the filled text; for maxMoney 88.5 the text "88.5" gives
                // selection 4.
                edit.setSelection("".plus(maxMoney).length)
            }
        }

        tvWithdraw.setOnClickListener {
            // Blocks amounts below the server minimum before the password dialog opens; with
            // minMoney 10.0, entering "5" shows the toast and returns.
            if (edit.text.toString().toDouble() < minMoney) {
                ToastUtil.showMessage("最小提现额度为$minMoney" + "元")
                return@setOnClickListener;
            }
            val dialog = WithdrawInputPassDialog(this@WithDrawActivity, edit.text.toString())
            dialog.show()
            // After the password is entered, the dialog closes and withdraw sends the request with
            // that password.
            dialog.setOnInputListener(object : WithdrawInputPassDialog.OnInputListener {
                override fun onInputFinished(pass: String) {
                    dialog.dismiss()
                    withdraw(pass)
                }

            })
        }

        // 只能输入两位小数
        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (!editable.isNullOrEmpty()) {
                    // Caps the amount at the balance. The setText here fires the watcher again,
                    // but the new value equals maxMoney and is not greater, so the cap runs only
                    // once. With maxMoney 50.0, typing "60" becomes "50.0".
                    if ((edit.text.toString().toDoubleOrNull() ?: 0.0) > maxMoney) {
                        edit.setText("" + maxMoney)
                        edit.setSelection("".plus(maxMoney).length)
                    }
                }
                // Runs on every edit, including after a cap or truncation, so button visibility
                // always matches the final text.
                checkBtnStateByResult()
            }


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    val text = s.toString()
                    // Keeps at most two digits after the first dot. For "12.345", index is 2 and
                    // dex is 5; 5 < 6, so the text becomes "12.34". For "12.34", dex 5 is not
                    // below length 5, so the text is left as is.
                    if (text.contains(".")) {
                        val index = text.indexOf(".")
                        val dex = index + 3
                        if (dex < text.length) {
                            val subStr = text.substring(0, dex)
                            edit.setText(subStr)
                            edit.setSelection(subStr.length)
                        }
                    }
                }
            }

        })

    }

    private fun setSelectedCountInfo() {
        // With no account chosen, restores the prompt text and only the trailing arrow.
        if (selectedCountBean == null) {
            choosePayedType.text = "选择提现方式"
            val drawable = resources.getDrawable(R.mipmap.ic_arrow_right_gray_small)
            // setCompoundDrawables uses each drawable's bounds as given, so the bounds are set
            // before the call.
            drawable.setBounds(0, 0, 40, 40)
            choosePayedType.setCompoundDrawables(null, null, drawable, null)
            return
        }

        // Only "wxPay" and "aliPay" get an icon; "bank" gets a label only, and any other type
        // keeps the previous text and drawables.
        when (selectedCountBean!!.accountType) {
            "wxPay" -> {
                val drawable1 = resources.getDrawable(R.mipmap.icon_tx_account_wechat)
                val drawable2 = resources.getDrawable(R.mipmap.ic_arrow_right_gray_small)
                drawable1.setBounds(0, 0, 80, 80)
                drawable2.setBounds(0, 0, 40, 40)
                choosePayedType.setCompoundDrawables(drawable1, null, drawable2, null)
                choosePayedType.text = "微信"
            }
            "aliPay" -> {
                val drawable1 = resources.getDrawable(R.mipmap.icon_tx_account_alipay)
                val drawable2 = resources.getDrawable(R.mipmap.ic_arrow_right_gray_small)
                drawable1.setBounds(0, 0, 80, 80)
                drawable2.setBounds(0, 0, 40, 40)
                choosePayedType.setCompoundDrawables(drawable1, null, drawable2, null)
                choosePayedType.text = "支付宝"
            }
            "bank" -> {
                val drawable2 = resources.getDrawable(R.mipmap.ic_arrow_right_gray_small)
                drawable2.setBounds(0, 0, 40, 40)
                choosePayedType.setCompoundDrawables(null, null, drawable2, null)
                choosePayedType.text = "银行卡"
            }

        }
    }

    fun withdraw(pass: String) {
        if (selectedCountBean == null) {
            ToastUtil.showMessage("请选择提现方式")
            return
        }
        // Stays 0 when accountType is none of the three known values; otherwise "aliPay" maps to
        // 1, "wxPay" to 2 and "bank" to 3.
        var withdrawType = 0
        var accountType = selectedCountBean!!.accountType
        if (TextUtils.isEmpty(accountType)) {
            ToastUtil.showMessage("账号异常，请更换提现账号！")
            return
        }
        when (accountType) {
            "wxPay" -> withdrawType = 2
            "aliPay" -> withdrawType = 1
            "bank" -> withdrawType = 3
        }
        var paramMap = NetAdapter.getDefaultMap()
        // The login name and the entered password go through Md5Utils.getMD5String, and only that
        // result is sent as "withdrawPassword".
        val pwd = Md5Utils.getMD5String(UserInfoConfig.instance().userInfo.loginName, pass)
        paramMap.put("accountId", accountId)
        // The amount is sent as the field's text, already limited to two decimals and the balance,
        // for example "12.34".
        paramMap.put("applyAmount", edit.text.toString())
        // The id of the chosen account goes as "userWithdrawAccountId", while "accountId" carries
        // the intent extra.
        paramMap.put("type", withdrawType)
        paramMap.put("withdrawPassword", pwd)
        paramMap.put("userWithdrawAccountId", selectedCountBean?.id)
        // The progress dialog opened here is closed at the top of onResponse, before the result is
        // handled.
        ProgressDialogUtil.showProgressDialog(activity)

        Handler_Http.enqueue(NetAdapter.TAX.applyWithdraw(paramMap), object : ResponseCallback() {
            override fun onResponse(response: HttpResponse) {
                ProgressDialogUtil.closeProgressDialog()
                try {
                    Log.e("request", response.toString())
                    if (response.isSuccess) {
                        // On success, confirming the tip dialog closes this screen; on failure,
                        // the screen stays open with a toast carrying the server's message.
                        TipDialog.show(activity, "提现申请发起成功，将在1-3个工作日内到账!", "好的", null, object : TipDialog.OnConfirmListener {
                            override fun onConfirm() {
                                this@WithDrawActivity.finish()
                            }
                        })
                    } else {
                        ToastUtil.showMessage("提现失败：" + response.message)
                    }
                } catch (e: Exception) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage("提现失败：" + response.message)
                }

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any resultCode, so a return without data sets selectedCountBean to null, resets
        // the label to the prompt and hides the submit button.
        when (requestCode) {
            TX_ACTION_CODE -> {
                selectedCountBean = data?.getParcelableExtra("selectedCountBean")
                setSelectedCountInfo()
                checkBtnStateByResult()
            }
        }
    }

    companion object {
        /**
         * 提现
         *
         * @param accountId String
         * @param context Context
         */
        fun start(accountId: String?, context: Context) {
            val starter = Intent(context, WithDrawActivity::class.java)
            starter.putExtra("accountId", accountId)
            context.startActivity(starter)
        }
    }
}

/*
 * Shows the outcome of a payment and routes the user to the next screen. start packs result,
 * price, orderId and routeType into extras. initView reads them, switches between success and
 * failure views and wires the two bottom buttons. setListener watches the phone field and posts a
 * recommender for the order through DiseaseApiHelper.addRecommender. A successful post broadcasts
 * RecommendSuccessEvent over EventBus and shows a confirmation dialog, while an error shows its
 * message in the same dialog.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.event.RecommendSuccessEvent
import com.ixrarel.user.utils.startReferAFriend
import io.reactivex.observers.DisposableObserver

class PayResultActivity : BaseTitlebarActivity() {

    /**
     * Defaults to 0 when the extra is absent; it is sent as a string to addRecommender and passed
     * to whichever details screen the left button opens.
     */
    private var orderId = 0

    /**
     * Only 1 hides the right button and recommender fields, but every value other than 0 sends the
     * left button to DiseaseScreeningDetailsActivity. For example, routeType 2 opens screening
     * details and keeps the recommender views visible.
     */
    private var routeType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_result)
        initView()
        initData()
        setListener()
    }

    private fun initView() {
        navigationBar.title.text = ""
        // Missing extras fall back to a failed payment, empty price, order 0 and route 0.
        val result = intent.getBooleanExtra("result", false)
        val price = intent.getStringExtra("price") ?: ""
        orderId = intent.getIntExtra("orderId", 0)
        routeType = intent.getIntExtra("routeType", 0)
        // On failure the price row, tips, divider and llHB are hidden; etPhoneNumber keeps its
        // layout visibility.
        if (result){
            findViewById<TextView>(R.id.tvResult).text = "支付成功"
            findViewById<TextView>(R.id.tvResult)
                .setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_pay_success, 0, 0)
            findViewById<TextView>(R.id.tvPrice).text = price
            findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
            findViewById<ShapeEditText>(R.id.etPhoneNumber).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llHB).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tvResult).text = "支付失败"
            findViewById<TextView>(R.id.tvResult)
                .setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_pay_error, 0, 0)
            findViewById<LinearLayout>(R.id.llPrice).visibility = View.GONE
            findViewById<TextView>(R.id.tvTips).visibility = View.GONE
            findViewById<View>(R.id.viewLine).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llHB).visibility = View.GONE

        }
        // This runs after the result branch and overrides it, so with routeType 1 a successful
        // payment still hides the phone field and llHB.
        if (routeType == 1){
            findViewById<ShapeTextView>(R.id.tvBtnRight).visibility = View.GONE
            findViewById<ShapeEditText>(R.id.etPhoneNumber).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llHB).visibility = View.GONE
        }
        findViewById<ShapeTextView>(R.id.tvBtnLeft).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Only routeType 0 finishes this screen; in the other case the result screen stays
                // on the back stack beneath screening details.
                if (routeType == 0){
                    OrderDetailsActivity.start(this@PayResultActivity,orderId)
                    finish()
                }else{
                    DiseaseScreeningDetailsActivity.start(this@PayResultActivity,orderId)
                }

            }
        })
        findViewById<ShapeTextView>(R.id.tvBtnRight).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Finishing here keeps the user from returning to the result screen with back.
                DiseaseManageUserActivity.start(this@PayResultActivity)
                finish()
            }
        })

    }

    private fun setListener() {
        findViewById<ShapeEditText>(R.id.etPhoneNumber).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The check is on text length alone, not on digits. Each edit that leaves exactly 11
            // characters starts a new request.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Submit the recommender as soon as a full 11-digit phone number is entered
                if (findViewById<ShapeEditText>(R.id.etPhoneNumber).text.length==11){
                    addRecommenderUser(findViewById<ShapeEditText>(R.id.etPhoneNumber).text.toString())
                }
            }
        })
        findViewById<ShapeTextView>(R.id.tvLookDetails).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startReferAFriend(this@PayResultActivity)
            }
        })
    }

    private fun initData() {


    }

    companion object {
        /**
         * Each argument is written under the extra key that initView reads back; omitted price and
         * routeType give an empty price and route 0.
         */
        fun start(context: Context, result: Boolean,orderId:Int,price: String = "",routeType: Int=0) {
            val intent = Intent(context, PayResultActivity::class.java)
            intent.putExtra("result", result)
            intent.putExtra("price", price)
            intent.putExtra("orderId", orderId)
            intent.putExtra("routeType", routeType)
            context.startActivity(intent)
        }
    }

    /**
     * The progress dialog closes only in onNext or onError, because onComplete is empty.
     */
    private fun addRecommenderUser(phoneNumber:String) {
        ProgressDialogUtil.showProgressDialog(this)
        DiseaseApiHelper.INSTANCE.addRecommender(orderId.toString(),phoneNumber).subscribe(object :
            DisposableObserver<Any>() {
            override fun onComplete() {

            }

            override fun onNext(t: Any) {
                ProgressDialogUtil.closeProgressDialog()
                // Subscribers to RecommendSuccessEvent are notified before the confirmation dialog
                // opens; the dialog's confirm listener does nothing.
                EventBusUtils.post(RecommendSuccessEvent())
                TipDialog.show(
                    this@PayResultActivity,
                    "保存成功", "好的", TipDialog.OnConfirmListener {

                    }
                )
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                // e.message is nullable in Kotlin, so the dialog text can be null when the
                // exception carries no message.
                TipDialog.show(
                    this@PayResultActivity,
                    e.message, "好的", TipDialog.OnConfirmListener {

                    }
                )
            }

        })
    }
}

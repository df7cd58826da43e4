/*
 * Shows the outcome of a payment and offers follow-up actions. The caller passes a price and an
 * order id through start. A non-empty price selects the success state and an empty one the failure
 * state. onCreate reads the extras first, then takes the member id from the stored user info, and
 * only then requests the insurance list, because that request needs both mOrderId and memberId to
 * be set already. When the list has entries, the first entry drives the two insurance buttons.
 */
package com.ixrarel.user.business.life

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ActivityStashManager
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.insurance.InsuranceSelectActivity
import com.ixrarel.user.business.insurance.InsuredMySelfActivity
import com.ixrarel.user.business.insurance.bean.InsuredBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.priceShow
import kotlinx.android.synthetic.main.activity_ai_pay_result.*

class AIPayResultActivity : BaseTitlebarActivity() {
    // Price text from the intent; an empty value is treated as a failed payment.
    private var mPrice = ""
    private var mOrderId = ""
    private var memberId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_pay_result)
        initData()
        initView()
        getInsuranceList()

    }

    // Requests insurance entries for this order and member. Only the first entry is used, so with
    // two entries the second is ignored. An empty list leaves the name and both buttons unset.
    // Each button opens its screen with that entry's id and then closes this one.
    private fun getInsuranceList(){
        HealthMapApiHelper.INSTANCE.getInsuranceList(mOrderId,memberId,0)
                .subscribe(object :DisposableErrorObserver<ArrayList<InsuredBean>>(){
                    override fun onSuccess(t: ArrayList<InsuredBean>?) {
                        if (t!!.size>0){
                            tvInsuranceName.text = t[0].name
                            tvInsuranceMe.setOnClickListener {
                                InsuredMySelfActivity.start(mContext,t[0].id)
                                finish()
                            }
                            tvInsuranceFriends.setOnClickListener {
                                InsuranceSelectActivity.start(mContext,t[0].id)
                                finish()
                            }
                        }
                    }

                    override fun onFail(ex: Throwable) {
                        showToast(ex.message)
                    }

                })
    }

    fun initView() {
        val userInfo = UserInfoConfig.instance().userInfo//获取保险需要memberId
        memberId = userInfo.memberDto.id.toString()
    }

    fun initData() {
        // orEmpty turns a missing extra into an empty string, so a missing price also leads to the
        // failure branch.
        mPrice = intent.getStringExtra("mPrice").orEmpty()
        mOrderId= intent.getStringExtra("mOrderId").orEmpty()
        if (!TextUtils.isEmpty(mPrice)) {
            tvPayPrice.text = mPrice.priceShow()
            tvLookOrder.setOnClickListener {
                // Clears the back stack down to MainActivity before opening the order list, so
                // Back from the list lands on the main screen rather than on this result.
                ActivityStashManager.getInstance().finishAllExceptActivity(MainActivity::class.java)
                startActivity(Intent(activity, AIListOfOrdersActivity::class.java))
            }
        } else {
            tvPayPrice.visibility = View.GONE
            imgSuccessIcon.setImageResource(R.mipmap.ic_img_dialog_qr_error)
            // Failure state: the text reads "payment failed" and the order button becomes "pay
            // again", which only closes this screen.
            tvPayText.text = "支付失败"
            tvOnOrder.text = "重新支付"
            tvOnOrder.setOnClickListener {
                finish()
            }
        }
        // This button is wired in both states; it opens the order list and closes this screen
        // without clearing other activities.
        tvOnLook.setOnClickListener { startActivity(Intent(activity, AIListOfOrdersActivity::class.java)).also { finish() } }
    }

    companion object {
        /**
         * price defaults to empty, so a call that leaves it out opens the failure state.
         */
        fun start(context: Context, price: String = "", orderId: String) {
            context.startActivity(Intent(context, AIPayResultActivity::class.java).putExtra("mPrice", price).putExtra("mOrderId",orderId))
        }
    }
}

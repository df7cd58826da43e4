/*
 * Shows one raffle record passed in through the intent and drives the prize button that goes with
 * it. initView fills the title, times, cover and win state from the RaffleRecordData extra. For a
 * won record it also copies the record's ids into fields that later button clicks read. Depending
 * on the receive status, the button either claims the prize through getAcceptAward or is wired by
 * getCheck to open the AI service page, the wallet or the update-time flow in getThemeInputs.
 * getCheck only acts once the button text reads "查看", so every caller sets that text before
 * calling it.
 */
package com.ixrarel.user.business.wallet.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ActivityStashManager
import com.norravex.kits.utils.TimeUtil
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.MyUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.business.healthmap.page.UpdateDateActivity
import com.ixrarel.user.business.life.AIServiceWebActivity
import com.ixrarel.user.business.wallet.ben.RaffleRecordData
import com.ixrarel.user.utils.DisposableErrorObserver

class RaffleRecordDetailsActivity : BaseTitlebarActivity() {
    /**
     * Holds the record id, set only in the won branch of initView and passed to getAcceptAward; it
     * stays 0 for records that were not won, whose button never gets the claim listener.
     */
    private var mId: Int = 0
    /**
     * Starts from the record and is overwritten by the id the server returns when a prize is
     * claimed; any non-zero value sends getCheck's listener to the AI service page.
     */
    private var whcServiceCardId = 0     //数字健康管家
    private var digitalHealthServiceId = 0 //数字健康管家id
    /**
     * Comes from the "memberId" intent extra and is sent to getThemeInputs and, converted to a
     * Long, to AIServiceWebActivity.
     */
    private var memberId = ""//家庭成员id
    private val ageString: String
    private val name: String
    private val headImageUrl: String
    private val sex: Int

    /**
     * These four values are read from UserInfoConfig once, when the activity object is
     * constructed, so a profile change made while this page is alive is not picked up.
     */
    init {
        val defaultMember = UserInfoConfig.instance().userInfo
        // Stores one less than what MyUtil.getAgeFromBirthTime returns for the stored age field,
        // so a result of 30 is kept as "29".
        ageString = (MyUtil.getAgeFromBirthTime(defaultMember.age) - 1).toString()
        name = UserInfoConfig.instance().userInfo.nickName
        headImageUrl = UserInfoConfig.instance().userInfo.headImageUrl
        sex = UserInfoConfig.instance().userInfo.sex  // 0 ? 女 : 1 男
    }

    /**
     * 领取奖品
     */
    private fun getAcceptAward(id: Int) {
        // The server's reply is the card id used by later clicks; a successful claim turns this
        // same button into the "查看" button instead of opening a new page.
        HealthMapApiHelper.INSTANCE.getAcceptAward(id)
            .subscribe(object : DisposableErrorObserver<Int>() {
                public override fun onSuccess(integer: Int?) {
                    whcServiceCardId = integer!!
                    ToastUtil.showMessage("领取奖品成功")
                    // The label must change before getCheck runs, because getCheck only installs
                    // its listener when the label already reads "查看"; that listener replaces the
                    // claim listener, so a second tap does not claim again.
                    findViewById<TextView>(R.id.tvReceivePrize).text = "查看"
                    getCheck()
                }

                // On failure the label and the claim listener stay as they were, so the user can
                // tap to try again.
                public override fun onFail(e: Throwable) {
                    ToastUtil.showMessage("领取奖品失败")
                }
            })
    }

    /**
     * Does nothing unless the button label equals "查看"; otherwise it replaces whatever click
     * listener the button had.
     */
    private fun getCheck() {
        if (findViewById<TextView>(R.id.tvReceivePrize)!!.text == "查看") {
            findViewById<TextView>(R.id.tvReceivePrize)!!.setOnClickListener {
                // A non-zero card id opens the AI service page. Otherwise the wallet opens only
                // when digitalHealthServiceId is also 0, and in any other case the update-time
                // flow starts.
                if (whcServiceCardId != 0) {
                    // A sex value of 1 is passed as "男" and every other value as "女".
                    if (sex == 1) {
                        // memberId must hold a decimal number here, since toLong throws on any
                        // other text, including the empty default used when the extra is missing.
                        AIServiceWebActivity.start(
                            mContext, headImageUrl,
                            name, ageString,
                            memberId.toLong(), "男"
                        )
                    } else {
                        AIServiceWebActivity.start(
                            mContext, headImageUrl,
                            name, ageString,
                            memberId.toLong(), "女"
                        )
                    }
                } else if (digitalHealthServiceId == 0) {
                    // Reached when there is no card id and no digital health service id, for
                    // example a prize that carries neither.
                    val activity = getActivity()
                    MyWalletActivity.start(activity)
                } else {
                    // Only reached with a non-zero digitalHealthServiceId, so the default id of 0
                    // is never used from this path.
                    getThemeInputs(digitalHealthServiceId)
                }
            }
        }
    }


    /**
     * AI更新时间接口
     */
    private fun getThemeInputs(id: Int? = 0) {
        // Both onSuccess and onFail close this dialog, so every reply dismisses it.
        ProgressDialogUtil.showProgressDialog(getActivity())
        // The id is sent as a string, e.g. 12 becomes "12", together with memberId unchanged.
        HealthMapApiHelper
            .INSTANCE.getThemeInputs(id.toString() + "", memberId)
            .subscribe(object : DisposableErrorObserver<LifeDiscIndicationDetailBean>() {
                public override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    Log.i("TAG", "报错" + e)
                }

                public override fun onSuccess(bean: LifeDiscIndicationDetailBean?) {
                    ProgressDialogUtil.closeProgressDialog()
                    // A null bean only closes the dialog and leaves this page open.
                    if (bean != null) {
                        // Passes the bean's id, inputs and calIndications, plus the original id as
                        // regular, to the update page.
                        UpdateDateActivity.start(
                            memberId,
                            bean!!.id.toString() + "",
                            getActivity(), null, bean!!.inputs, bean!!.calIndications,
                            null, true, regular = id
                        )
                        // Called after the UpdateDateActivity start request, with MainActivity as
                        // the activity class to keep.
                        ActivityStashManager.getInstance().finishAllExceptActivity(
                            MainActivity::class.java
                        )
                    }
                }
            })
    }

    /**
     * Reads the two extras written by start; without a RaffleRecordData extra only the title is
     * set and everything else keeps its layout defaults.
     */
    private fun initView() {
        setTitle("抽奖详情")
        memberId = intent.getStringExtra("memberId") ?: ""
        val mRaffleRecordData = intent.getParcelableExtra<RaffleRecordData>("RaffleRecordData")
        if (mRaffleRecordData != null) {
            findViewById<TextView>(R.id.tvRaffleTitle)!!.text =
                mRaffleRecordData.name
            findViewById<InfoTwoTextView>(R.id.tvRaffleStartTime)!!.setContent(TimeUtil.milliToDateFive(mRaffleRecordData.createTime))
            // An endTime of 0 is treated as not drawn yet, which shows the pending cover and
            // waiting text in the else branch.
            if (mRaffleRecordData.endTime != 0L) {//已开奖
                findViewById<InfoTwoTextView>(R.id.tvRaffleWin)!!.visibility = View.VISIBLE
                findViewById<InfoTwoTextView>(R.id.tvRaffleEndTime)!!.setContent(TimeUtil.milliToDateFive(mRaffleRecordData.endTime))
                findViewById<ImageView>(R.id.imgRaffleCover)!!.setImageResource(R.drawable.ic_img_red_ykj)
                if (mRaffleRecordData.win) {//判断中奖
                    findViewById<InfoTwoTextView>(R.id.tvRafflePrize)!!.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.lyWinPrize)!!.visibility = View.VISIBLE
                    findViewById<InfoTwoTextView>(R.id.tvRaffleWin)!!.setContent("已中奖")
                    findViewById<InfoTwoTextView>(R.id.tvRafflePrize)!!.setContent(
                        mRaffleRecordData.awardName
                    )  //奖励名字
                    // These ids are copied only for won records and are read later by getCheck's
                    // listener.
                    whcServiceCardId = mRaffleRecordData.whcServiceCardId  //数字健康管家服务卡id
                    digitalHealthServiceId = mRaffleRecordData.digitalHealthServiceId  //数字健康管家id
                    mId = mRaffleRecordData.id

                    // Status 0 offers a claim, 1 shows "查看" with its action, and 2 shows an
                    // expired label with no listener; any other value leaves the button as the
                    // layout defines it.
                    when (mRaffleRecordData.receive) {
                        0 -> {
                            findViewById<TextView>(R.id.tvReceivePrize)!!.text = "领取奖品"
                            findViewById<TextView>(R.id.tvReceivePrize)!!.setBackgroundResource(
                                R.drawable.ic_img_record_check
                            )
                            findViewById<TextView>(R.id.tvReceivePrize)!!.setOnClickListener {
                                getAcceptAward(mId)
                            }
                        }

                        1 -> {
                            findViewById<TextView>(R.id.tvReceivePrize)!!.text = "查看"
                            findViewById<TextView>(R.id.tvReceivePrize)!!.setBackgroundResource(
                                R.drawable.ic_img_record_check
                            )
                            // The label was set just above, so getCheck does attach its listener
                            // here.
                            getCheck()
                        }

                        2 -> {
                            findViewById<TextView>(R.id.tvReceivePrize)!!.text = "已过期"
                            findViewById<TextView>(R.id.tvReceivePrize)!!.setBackgroundResource(
                                R.drawable.ic_img_record_gq
                            )
                        }
                    }

                } else {
                    // A lost raffle hides the prize row and keeps only the result text.
                    findViewById<InfoTwoTextView>(R.id.tvRafflePrize)!!.visibility = View.GONE
                    findViewById<InfoTwoTextView>(R.id.tvRaffleWin)!!.setContent("未中奖")
                }
            } else {
                findViewById<ImageView>(R.id.imgRaffleCover)!!.setImageResource(R.drawable.ic_img_red_wkj)
                findViewById<InfoTwoTextView>(R.id.tvRaffleWin)!!.visibility = View.GONE
                findViewById<InfoTwoTextView>(R.id.tvRaffleEndTime)!!.setContent("暂未开奖，敬请等待")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_raffle_record_details)
        initView()
    }

    companion object {
        /**
         * The extra keys must match the ones initView reads; the record travels as a Parcelable
         * extra.
         */
        fun start(context: Context, mRaffleRecordData: RaffleRecordData, memberId: String) {
            val intent = Intent(context, RaffleRecordDetailsActivity::class.java)
            intent.putExtra("RaffleRecordData", mRaffleRecordData)
            intent.putExtra("memberId", memberId)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the current lottery campaign and lets the user join it by scanning an agency's QR code. On
 * create, initView reads the member and agency extras, sets up the list adapter and loads the
 * campaign through getRedEnvelope. That request fills the prize image, the description list and a
 * sentence naming the taking-part agencies. Tapping the lottery image runs getQr, which checks
 * camera permission and opens the scanner with request code 3000. onActivityResult takes the
 * doctorId from the scanned text and hands it to getRedLottery, whose reply picks one of three
 * outcomes.
 */
package com.ixrarel.user.business.wallet.page

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseNoTopActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.dialog.TipQrErrorDialog
import com.ixrarel.user.business.wallet.adapter.RedLuckyDrawAdapter
import com.ixrarel.user.business.wallet.ben.LuckyDrawInfoData
import com.ixrarel.user.business.wallet.ben.ResultDrawData
import com.ixrarel.user.business.wallet.dialog.TipDrawLotteryDialog
import com.ixrarel.user.business.wallet.dialog.TipRaffleDialog
import com.ixrarel.user.ecode.QrScanActivity
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.GlideUtils
import com.ixrarel.user.utils.PermissionsUtils

class RedLuckyDrawActivity : BaseNoTopActivity() {
    /**
     * Set from the loaded campaign in getRedEnvelope.
     */
    private var lotteryId: Int = 0    //抽奖活动id
    private var mRedLuckyDrawAdapter: RedLuckyDrawAdapter? = null
    private var memberId = ""
    private var doctorId = ""  //机构ID
    /**
     * Collects agency names, each followed by "、"; it starts empty and is appended only in
     * getRedEnvelope, which runs once per onCreate.
     */
    private var indicationTypeName = ""
    private var attend = false


    /**
     * 获取抽奖id
     */
    private fun getRedEnvelope() {
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.getLotteryDetail()
            .subscribe(object : DisposableErrorObserver<LuckyDrawInfoData>() {
                public override fun onSuccess(data: LuckyDrawInfoData?) {
                    ProgressDialogUtil.closeProgressDialog()
                    // A null reply only closes the progress dialog.
                    if (null != data) {
                        GlideUtils.displayImage(
                            getActivity(),
                            data.lottery!!.awardImageUrl, findViewById(R.id.imgPrizePool)
                        )
                        lotteryId = data.lottery!!.id
                        // The adapter is created in initView before this request starts, so the
                        // safe call reaches a real adapter.
                        mRedLuckyDrawAdapter?.setNewData(data.lottery!!.descList)
                        // The emptiness check keeps the substring below from running on an empty
                        // string, where an end index of length - 1 would be -1 and throw.
                        if (data.cooperatingAgencyNameList.isNotEmpty()) {
                            for (s in data.cooperatingAgencyNameList) {
                                // Every name gets a trailing separator, and the substring drops
                                // the last one: names A and B build "A、B、", which is shown as
                                // "A、B".
                                indicationTypeName += "$s、"
                            }
                            findViewById<TextView>(R.id.tvMechanismName).text =
                                "可前往开展活动的机构（${
                                    indicationTypeName.substring(
                                        0,
                                        indicationTypeName.length - 1
                                    )
                                }）参与抽奖！"
                        } else {
                            findViewById<TextView>(R.id.tvMechanismName).text =
                                "可前往开展活动的机构参与抽奖！"
                        }
                    }
                }

                public override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }
            })
    }

    //判断是否抽奖
    private fun getRedLottery(doctorId: String) {
        // The doctorId parameter is the one scanned from the QR code, not the field read from the
        // intent.
        HealthMapApiHelper.INSTANCE.getRedLottery(memberId, doctorId)
            .subscribe(object : DisposableErrorObserver<ResultDrawData>() {
                override fun onSuccess(data: ResultDrawData?) {
                    if (data != null) {
                        // A true lottery flag shows the draw dialog. Otherwise a true attend flag
                        // means the member already joined this agency's raffle and only a toast
                        // appears, and false shows TipRaffleDialog. A null reply does nothing.
                        if (data.lottery) {
                            TipDrawLotteryDialog(getActivity(), true).show()
                        } else {
                            if (data.attend) {
                                ToastUtil.showMessage("您已参与该机构抽奖")
                            } else {
                                TipRaffleDialog(getActivity()).show()
                            }
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    ToastUtil.showMessage(e.message)
                }
            })
    }

    fun getQr() {
        // The scanner opens only from the checkCamera callback; the request code 3000 must match
        // the branch in onActivityResult.
        PermissionsUtils.checkCamera(getActivity()!!) {
            startActivityForResult(
                Intent(
                    getActivity()!!,
                    QrScanActivity::class.java
                ), 3000
            )
        }
    }

    fun initView() {
        // Keys match those written by start; missing extras fall back to empty strings.
        memberId = intent.getStringExtra("defaultMember") ?: ""//成员ID
        doctorId = intent.getStringExtra("doctorId") ?: ""//机构ID
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        // Created with an empty list before getRedEnvelope runs, so its setNewData call fills an
        // existing adapter.
        mRedLuckyDrawAdapter = RedLuckyDrawAdapter(ArrayList())
        findViewById<RecyclerView?>(R.id.redRv)?.apply {
            layoutManager = LinearLayoutManager(getActivity())
            adapter = mRedLuckyDrawAdapter
        }
        getRedEnvelope()
        findViewById<ImageView>(R.id.imgLottery).setOnClickListener { getQr() }
        findViewById<ImageView>(R.id.tvRaffleRecord).setOnClickListener {
            RaffleRecordActivity.start(getActivity(), memberId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_lucky_draw)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, not resultCode; a result without the "data" extra
        // returns early below.
        when (requestCode) {
            3000 -> {

                try {

                    if (data?.getStringExtra("data") == null) return
                    val mUri = Uri.parse(data.getStringExtra("data"))
                    mUri ?: return
                    // The doctorId is read from the query of the fragment, parsed as its own Uri:
                    // a scanned text whose fragment is /page?doctorId=42 yields "42", and any
                    // query outside the fragment is ignored.
                    val mFragment: String? = mUri.fragment
                    val doctorId =
                        Uri.parse(mFragment ?: "")?.getQueryParameter("doctorId")
                    if (doctorId != null) {
                        getRedLottery(doctorId)
                    } else {
                        // Without a doctorId an error dialog opens, and its onStartJumpExp
                        // callback restarts scanning through getQr.
                        getActivity()?.apply {
                            TipQrErrorDialog(this, object : TipQrErrorDialog.OnItemClickListener {
                                override fun onStartJumpExp() {
                                    getQr()
                                }
                            }).show()
                        }
                    }

                } catch (e: Exception) {
                    // Any exception thrown while parsing the scanned text or starting the request
                    // ends up here as a toast.
                    ToastUtil.showMessage("无效二维码")
                }
            }

        }
    }

    companion object {
        /**
         * Writes the keys initView reads; a null doctorId is read back as an empty string there.
         */
        fun start(context: Context, memberId: String, doctorId: String? = "") {
            context.startActivity(
                Intent(context, RedLuckyDrawActivity::class.java).apply {
                    putExtra("defaultMember", memberId)
                    putExtra("doctorId", doctorId)
                }
            )
        }
    }
}

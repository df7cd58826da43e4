/*
 * Shows the wallet's available balance, total withdrawn amount and a paged list of account flows
 * for one chosen month, and gates the withdraw button. Every load goes through getAccountInfo,
 * triggered on resume, pull-to-refresh, load-more and a month change, using the shared index,
 * nowDateUp and pageSize fields. A zero index replaces the list, and a higher one appends a page.
 * The first successful response sets accountId and enableAccount, which the withdraw button reads.
 * Until that response arrives, a tap on the button is ignored.
 */
package com.ixrarel.user.business.wallet.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.wallet.WalletApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.WalletDetailsAdapter
import com.ixrarel.user.business.wallet.ben.WalletAccountBean
import com.ixrarel.user.dialog.TipDialog
import com.yuki.library.timeselector.TimeSelector

import io.reactivex.observers.DisposableObserver

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MyWalletActivity : BaseTitlebarActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvTime: TextView
    private lateinit var tvGoWhiteDraw: ShapeTextView
    private lateinit var textView64: TextView
    private lateinit var textView65: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Used both as the requested page size and as the end-of-data test: a page with fewer flows
     * than this stops further load-more requests.
     */
    private val pageSize = 20
    private val timeFormatShow = SimpleDateFormat("yyyy年MM月")
    private val timeFormatUp = SimpleDateFormat("yyyy-MM")
    /**
     * Computed once when the activity is created, so the initial label and lastTime stay at the
     * month the screen opened with, even across later resumes.
     */
    private val nowDateShow = timeFormatShow.format(Date())
    /**
     * Month sent to the API in yyyy-MM form; it changes only when the picker yields a different
     * month.
     */
    private var nowDateUp = timeFormatUp.format(Date())
    /**
     * Label of the month currently loaded; the picker compares its result with this to skip
     * reloading the same month.
     */
    private var lastTime = nowDateShow
    /**
     * Zero-based page number: 0 replaces the list and shows the refresh outcome, while higher
     * values append to the list.
     */
    private var index = 0
    var accountId: String? = null
    private val FORMAT_STR = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * The picker range runs from this fixed start up to the minute the activity was created, held
     * in endTimeSelector.
     */
    private val startTimeSelector = "2010-01-01 00:01"
    private val endTimeSelector = FORMAT_STR.format(Date())
    var timeSelector: TimeSelector? = null
    /**
     * Stays null until a response arrives, and while it is null, withdraw taps are ignored.
     */
    var enableAccount: Boolean? = null
    /**
     * Kept so that a newer request or onDestroy can cancel a pending one.
     */
    private var accountObserver: DisposableObserver<WalletAccountBean>? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyWalletActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        setTitle("钱包")
        initView()
        setListener()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen refetches balance and flows from the first page.
        index = 0
        getAccountInfo()
    }

    override fun onDestroy() {
        accountObserver?.dispose()
        super.onDestroy()
    }

    /**
     * The adapter is built around this list; setNewData and addData later change what it shows.
     */
    private val list = ArrayList<WalletAccountBean.UserAccountFlows>()
    private val adapter = WalletDetailsAdapter(list)

    private fun initView() {
        recyclerView = findViewById(R.id.recyclerView)
        tvTime = findViewById(R.id.tvTime)
        tvGoWhiteDraw = findViewById(R.id.tvGoWhiteDraw)
        textView64 = findViewById(R.id.textView64)
        textView65 = findViewById(R.id.textView65)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        tvTime.text = nowDateShow
        recyclerView.adapter = adapter
    }

    private fun setListener() {
        swipeRefreshLayout.setOnRefreshListener {
            index = 0
            getAccountInfo()
        }

        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The page is advanced before the request; onError steps it back if the request
                // fails, so the same page is retried.
                index++
                getAccountInfo()
            }
        }, recyclerView)

        tvGoWhiteDraw.setOnClickListener { //申请提现
            if (enableAccount == null) return@setOnClickListener
            // A false value means withdrawal is not yet enabled, so the user is offered the
            // settings screen instead of the withdraw screen.
            if (!enableAccount!!) {
                TipDialog.show(getActivity(), "您还没设置提现密码和身份证号码哦！", "去设置", "取消", object : TipDialog.OnConfirmListener {
                    override fun onConfirm() {
                        val intent = Intent(this@MyWalletActivity, FUserTXPassSettingActivity::class.java)
                        startActivity(intent)
                    }
                })
                return@setOnClickListener
            }
            WithDrawActivity.start(accountId, activity)
        }

        tvTime.setOnClickListener {
            if (timeSelector == null) {
                timeSelector = TimeSelector(this, object : TimeSelector.ResultHandler {
                    override fun handle(time: String?) {
                        // The picked time arrives in FORMAT_STR form, and only its year and month
                        // are kept, so choosing another day in the month already shown gives an
                        // equal label and sends no request.
                        val date = FORMAT_STR.parse(time)
                        val showTimeTemp = timeFormatShow.format(date)
                        if (lastTime != showTimeTemp) {
                            nowDateUp = timeFormatUp.format(date)
                            lastTime = showTimeTemp
                            tvTime.text = showTimeTemp
                            index = 0
                            getAccountInfo()
                        }
                    }
                }, startTimeSelector, endTimeSelector, false)
                timeSelector?.setTitle("请选择日期")
                // Restricts the picker to year and month, matching the monthly query.
                timeSelector?.setMode(TimeSelector.MODE.YM)
            }
            timeSelector?.show()
        }
    }


    //获取账户信息
    fun getAccountInfo() {
        // Each response is rendered according to the current index; a new request disposes the
        // pending one, so only the latest request's response is applied.
        accountObserver?.dispose()
        accountObserver = WalletApiHelper.getInstance().getAccountInfo(nowDateUp, pageSize, index).subscribeWith(object : DisposableObserver<WalletAccountBean>() {
            override fun onError(e: Throwable) {
                // A failed first page shows zero balance and zero withdrawals and stops the
                // spinner. A failed later page rolls index back.
                if (index == 0) {
                    textView65.text = "0.00"
                    textView64.text = "累计提现:0.00元"
                    swipeRefreshLayout.setRefreshing(false)
                } else {
                    index--
                    adapter.loadMoreComplete()
                }
            }

            override fun onComplete() {
            }

            override fun onNext(t: WalletAccountBean) {
                accountId = t.accountId

                textView65.text = "" + t.enableBalance
                // A null withdrawal total is shown as 0.
                textView64.text = "累计提现:" + (t.userWithdrawalMoney ?: 0) + "元"
                // Only the string "1" enables withdrawal; any other value, including null, leads
                // the button to the settings tip.
                enableAccount = "1" == t.enableAccount

                if (index == 0) {
                    swipeRefreshLayout.setRefreshing(false)
                    // With no flows on the first page, the empty view is shown, the data is
                    // cleared and load-more is closed.
                    if (t.userAccountFlows == null || t.userAccountFlows.isEmpty()) {
                        val nullView = LayoutInflater.from(this@MyWalletActivity).inflate(R.layout.empty_view, null)
                        adapter.setEmptyView(nullView)
                        adapter.setNewData(null)
                        adapter.loadMoreEnd()
                    } else {
                        adapter.setNewData(t.userAccountFlows)
                    }
                } else {
                    adapter.addData(t.userAccountFlows)
                    adapter.loadMoreComplete()
                }
                // Runs for first and later pages alike: for example, 7 flows against a page size
                // of 20 marks the end, so no further page is requested.
                if (t.userAccountFlows != null && t.userAccountFlows.size < pageSize) {
                    adapter.loadMoreEnd()
                }
            }

        })
    }

}

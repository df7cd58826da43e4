/*
 * Shows the raffle records for the member id passed in the "defaultMember" extra, as a list with
 * pull-to-refresh and load-more. All loads go through getRaffleRecord, which shares pageIndex
 * between refresh and load-more. A refresh replaces the list, and a load-more appends to it. A
 * null or empty page stops further loading.
 */
package com.ixrarel.user.business.wallet.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.wallet.adapter.RaffleRecordAdapter
import com.ixrarel.user.business.wallet.ben.RaffleRecordData
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.view.EmptyData
import kotlinx.android.synthetic.main.activity_raffle_record.*

import java.util.ArrayList

class RaffleRecordActivity : BaseTitlebarActivity() {

    companion object{
        fun start(context: Context,memberId:String){
            var intent = Intent(context,RaffleRecordActivity::class.java).apply {
                putExtra("defaultMember",memberId)
            }
            context.startActivity(intent)
        }
    }

    private var mRaffleRecordAdapter: RaffleRecordAdapter? = null
    /**
     * One-based page counter: a refresh resets it to 1 and each successful response advances it. A
     * failure leaves it unchanged, so the next load-more asks for the same page again.
     */
    private var pageIndex = 0
    private var memberId: String = ""


    private fun getRaffleRecord(isRefresh: Boolean = true){
        if (isRefresh){
            pageIndex = 1
        }
        HealthMapApiHelper.INSTANCE.getRaffleRecord(memberId, pageIndex)
                .subscribe(object : DisposableErrorObserver<ArrayList<RaffleRecordData>>(){
                    override fun onSuccess(list: ArrayList<RaffleRecordData>?) {
                        swipeLayout.isRefreshing = false

                        pageIndex++

                        mRaffleRecordAdapter?.loadMoreComplete()
                        // True for both a null and an empty list, so either one ends load-more. On
                        // a refresh, an empty list then replaces the data, leaving the adapter
                        // with no rows to show.
                        if (list?.isEmpty() != false) {
                            mRaffleRecordAdapter?.loadMoreEnd()
                        }
                        list?.let {
                            if (isRefresh) {
                                mRaffleRecordAdapter?.setNewData(it)
                            }else{
                                mRaffleRecordAdapter?.addData(it)
                            }
                        }
                    }

                    // Only the spinner and the load-more state are reset; the existing rows stay.
                    override fun onFail(e: Throwable) {
                        ToastUtil.showMessage(e.message)
                        swipeLayout.isRefreshing = false

                        mRaffleRecordAdapter?.loadMoreComplete()
                    }
                })
    }

    private fun initView() {
        setTitle("抽奖记录")
        // Falls back to an empty string when the extra is absent.
        memberId = intent.getStringExtra("defaultMember") ?: ""

        mRaffleRecordAdapter = RaffleRecordAdapter(arrayListOf(),memberId)
        mRaffleRecordAdapter?.emptyView = EmptyData(this, R.layout.empty_view_4)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mRaffleRecordAdapter
        swipeLayout.setOnRefreshListener {
            getRaffleRecord()
        }
        // The spinner is shown before the first request, which onResume issues.
        swipeLayout.isRefreshing = true
        mRaffleRecordAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                getRaffleRecord(false)
            }
        }, recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_raffle_record)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 1, replacing whatever was loaded before.
        getRaffleRecord()
    }
}

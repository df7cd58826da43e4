/*
 * Shows a scrollable list of lottery win entries fetched from HealthMapApiHelper. onCreate
 * inflates the layout and calls initView, which wires the back button, attaches an empty
 * WinListAdapter to the RecyclerView and then requests the list. A successful response replaces
 * the adapter's data, and a failure shows the error message as a toast.
 */
package com.ixrarel.user.business.wallet.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseNoTopActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.wallet.adapter.WinListAdapter
import com.ixrarel.user.business.wallet.ben.LotteryWinListBean
import com.ixrarel.user.utils.DisposableErrorObserver
import java.util.ArrayList

class WinListActivity : BaseNoTopActivity() {
    private var mWinListAdapter: WinListAdapter? = null

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, WinListActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_win_list)
        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }

        // The adapter is created before getRedLottery runs, so onSuccess has a non-null
        // mWinListAdapter to hand the fetched list to.
        mWinListAdapter = WinListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.winRv)?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = mWinListAdapter
        }
        getRedLottery()
    }

    private fun getRedLottery() {
        HealthMapApiHelper.INSTANCE.getLotteryWinList()
                .subscribe(object : DisposableErrorObserver<ArrayList<LotteryWinListBean>>() {
                    override fun onFail(e: Throwable) {
                        ToastUtil.showMessage(e.message)
                    }

                    override fun onSuccess(t: ArrayList<LotteryWinListBean>?) {
                        // setNewData swaps in the whole server list rather than appending, so each
                        // request fully replaces what is shown.
                        mWinListAdapter?.setNewData(t)
                    }

                })
    }



}

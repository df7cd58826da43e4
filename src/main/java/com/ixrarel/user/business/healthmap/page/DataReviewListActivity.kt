/*
 * Lists a member's history records page by page from cancelHistory, with pull-to-refresh and
 * load-more on scroll. onCreate reads the memberId extra, then initView builds the adapter and
 * requests page 0, and then initData attaches the refresh, load-more and item-click listeners.
 * Tapping a row opens DataReviewListDetailsActivity with that row's memberDiseaseId and
 * diseaseName.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.DataReviewListAdapter
import com.ixrarel.user.business.healthmap.bean.HealthCancelHistory
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.EmptyData

//数据回顾列表页
class DataReviewListActivity : BaseTitlebarActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeLayout: SwipeRefreshLayout
    private var mAdapter: DataReviewListAdapter? = null

    private var memberId = ""
    /**
     * Next page to request. A refresh resets it to 0, and each successful response adds 1,
     * including an empty one.
     */
    private var pageIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_review_list)
        // This must be read before initView, because initView already sends the first request
        // using memberId.
        memberId = intent.getStringExtra("memberId") ?: ""

        initView()
        // initData must follow initView, since the adapter it attaches listeners to is created
        // there.
        initData()
    }

    private fun initData() {
        swipeLayout.setOnRefreshListener { getNetData(false) }
        mAdapter?.setOnLoadMoreListener({ getNetData(true) }, recyclerView)
        // The position i indexes the adapter's current data. memberDiseaseId is converted with
        // toString before it is passed on.
        mAdapter?.setOnItemClickListener { _, _, i ->
            DataReviewListDetailsActivity.start(this, mAdapter!!.data[i].memberDiseaseId.toString(), mAdapter!!.data[i].diseaseName)
        }
    }

    private fun initView() {
        setTitle("数据回顾")
        recyclerView = findViewById(R.id.recyclerView)
        swipeLayout = findViewById(R.id.swipeLayout)

        mAdapter = DataReviewListAdapter(ArrayList())
        mAdapter?.setEmptyView(EmptyData(getActivity(), R.layout.empty_view_4))
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_F3F6F5))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3F6F5))
        recyclerView.adapter = mAdapter
        // The spinner is set after the asynchronous call starts, and the response callback clears
        // it.
        getNetData(false)
        swipeLayout.isRefreshing = true
    }

    private fun getNetData(isLoadMore: Boolean) {
        if (!isLoadMore) pageIndex = 0
        HealthMapApiHelper.INSTANCE.cancelHistory(pageIndex, memberId)
                .subscribe(object : DisposableErrorObserver<ArrayList<HealthCancelHistory>>() {
                    override fun onFail(e: Throwable) {
                        showToast(e.message)
                        swipeLayout.isRefreshing = false
                        // On a failed refresh the existing rows stay and only the spinner stops.
                        if (isLoadMore) mAdapter?.loadMoreFail()
                    }

                    override fun onSuccess(response: ArrayList<HealthCancelHistory>?) {
                        swipeLayout.isRefreshing = false

                        pageIndex++
                        if (response == null || response.isEmpty()) {
                            mAdapter?.loadMoreEnd()
                        } else {
                            mAdapter?.loadMoreComplete()
                        }
                        // A null response keeps the current rows. An empty refresh replaces them
                        // with an empty list, which shows the empty view.
                        response?.let {
                            if (isLoadMore) {
                                mAdapter?.addData(it)
                            } else {
                                mAdapter?.setNewData(it)

                            }
                        }
                    }
                })
    }

    companion object {
        /**
         * The memberId extra set here is the key that onCreate reads back, falling back to an
         * empty string when it is missing.
         */
        fun start(context: Context, memberId: String) {
            val intent = Intent(context, DataReviewListActivity::class.java)
            intent.putExtra("memberId", memberId)
            context.startActivity(intent)
        }
    }

}

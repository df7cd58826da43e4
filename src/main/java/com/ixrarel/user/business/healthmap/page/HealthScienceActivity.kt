/*
 * Shows a paged list of health knowledge items for a disease id, under a title bar that fades in
 * as the content scrolls. onCreate binds the views and sizes the status-bar spacer. It then wires
 * the adapter's load-more and empty views and installs the scroll, refresh, load-more and
 * item-click handlers before the first load. getNetData shares pageIndex between refresh and
 * load-more: a refresh resets it to 0, and each successful response advances it. Tapping an item
 * opens a web page showing that item's url.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.norravex.business.HomeWebActivity
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.HealthScienceAdapter
import com.ixrarel.user.business.healthmap.bean.HealthKnowledge
import com.ixrarel.user.business.healthmap.view.CustomLoadMoreView
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.EmptyData

class HealthScienceActivity : BaseActivity() {
    private var mAdapter: HealthScienceAdapter? = null
    private lateinit var nestedScroll: NestedScrollView
    private lateinit var llTitle: View
    private lateinit var tvTitle: TextView
    private lateinit var icBack: ImageView
    private lateinit var viewStatus: View
    private lateinit var recycler: RecyclerView
    private lateinit var swipeLayout: SwipeRefreshLayout
    private var pageIndex = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_secience)
        StatusBarUtils.fullScreen(this)
        recycler = findViewById(R.id.recyclerView)
        swipeLayout = findViewById(R.id.swipeLayout)
        nestedScroll = findViewById(R.id.nestedScroll)
        llTitle = findViewById(R.id.llTitle)
        tvTitle = findViewById(R.id.tvTitle)
        icBack = findViewById(R.id.icBack)
        viewStatus = findViewById(R.id.viewStatus)

        //动态参数
        var layoutParams = viewStatus.layoutParams
        // The spacer takes the status bar's height, so the title row sits just below the status
        // bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(activity)
        viewStatus.layoutParams = layoutParams

        // Scroll gestures drive the enclosing NestedScrollView, whose scrollY feeds the title fade
        // below.
        recycler.isNestedScrollingEnabled = false
        mAdapter = HealthScienceAdapter(ArrayList())
        mAdapter?.setLoadMoreView(CustomLoadMoreView())
        mAdapter?.setEmptyView(EmptyData(activity, R.layout.empty_view_4))
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter
        swipeLayout.isRefreshing = true
        nestedScroll.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val y = scrollY / 500f
            // y is scrollY divided by 500. For example, scrollY 250 gives y 0.5, so the bar is
            // half transparent with a white back icon. Above 500 the bar is fully opaque with a
            // black icon, and the alpha check skips reapplying that on every further scroll event.
            if (y > 1) {
                if (llTitle.alpha != 1f) {
                    viewStatus.alpha = 1f
                    llTitle.alpha = 1f
                    tvTitle.alpha = 1f
                    icBack.setImageResource(R.mipmap.ic_black_back)
                }
            } else {
                viewStatus.alpha = y
                llTitle.alpha = y
                tvTitle.alpha = y
                icBack.setImageResource(R.mipmap.ic_back_white)
            }
        }
        icBack.setOnClickListener { finish() }
        swipeLayout.setOnRefreshListener { getNetData(false) }
        // Load-more appends the page at the current pageIndex.
        mAdapter?.setOnLoadMoreListener({ getNetData(true) }, recycler)
        getNetData(false)
        mAdapter?.setOnItemClickListener { _, _, i ->
            val intent = Intent(getActivity(), HomeWebActivity::class.java)
            // Falls back to an empty url if the item or its url is null.
            val url = mAdapter?.data?.get(i)?.url ?: ""
            intent.putExtra("url", url)
            intent.putExtra("title", "健康科普")
            startActivity(intent)
        }
    }

    private fun getNetData(isLoadMore: Boolean) {
        if(!isLoadMore){
            // A refresh restarts from page 0; load-more keeps the index left by the last success.
            pageIndex = 0
        }
        // Pages hold 20 items. After a refresh succeeds, pageIndex is 1, so the next load-more
        // asks for page 1.
        HealthMapApiHelper.INSTANCE.knowledgeList(intent.getStringExtra("healthMapDiseaseId")?:"",pageIndex,20).subscribe(object : DisposableErrorObserver<ArrayList<HealthKnowledge>?>() {
            override fun onSuccess(t: ArrayList<HealthKnowledge>?) {
                swipeLayout.isRefreshing = false
                // The index advances even when the page comes back empty.
                pageIndex++
                if(t==null||t.isEmpty()){
                    // Only a null or empty page ends load-more. A short but non-empty page still
                    // calls loadMoreComplete, so one more request is made.
                    mAdapter?.loadMoreEnd()
                }else{
                    mAdapter?.loadMoreComplete()
                }
                t?.let {
                    // A null result leaves the current data untouched.
                    if(isLoadMore) mAdapter?.addData(it) else mAdapter?.setNewData(it)
                }
            }

            override fun onFail(e: Throwable) {
                showToast(e.message)
                swipeLayout.isRefreshing = false
                // pageIndex is not advanced on failure, so a retried load-more asks for the same
                // page again. A failed refresh only stops the spinner.
                if (isLoadMore) mAdapter?.loadMoreFail()
            }

        })
    }

    companion object {
         /**
          * The extra key must match the "healthMapDiseaseId" that getNetData reads.
          */
         fun start(context: Context, healthMapDiseaseId: String) {
            val intent = Intent(context, HealthScienceActivity::class.java)
            intent.putExtra("healthMapDiseaseId",healthMapDiseaseId)
            context.startActivity(intent)
        }
    }
}

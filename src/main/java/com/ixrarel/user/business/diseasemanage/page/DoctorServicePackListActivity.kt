/*
 * Shows a paged list of service packs for one company, loaded through
 * DiseaseApiHelper.getCompanyWdStudio. Pull-to-refresh starts again from page 0 and replaces the
 * list, while load-more asks for the next page and appends it. pageIndex is the state these two
 * paths share. type sets the title, an extra request argument and the adapter's mode. Tapping a
 * row opens DoctorServiceDetailsActivity, and this screen closes when a result with request code
 * 1006 comes back OK.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.DoctorServicePackListAdapter
import com.ixrarel.user.business.diseasemanage.bean.CompanyWdStudioBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.view.EmptyData

class DoctorServicePackListActivity : BaseTitlebarActivity() {
    /**
     * This is the zero-based index of the next page to request. It only moves forward after a
     * successful load, so a failed load-more asks for the same page again.
     */
    private var pageIndex = 0
    private var mAdapter: DoctorServicePackListAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private var hospitalId = ""
    private var diseaseId = ""
    private var type = 1

    private fun getDoctorList(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 0
            // The spinner is shown by hand here because the first load is not started by a swipe.
            findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        }
        DiseaseApiHelper.INSTANCE.getCompanyWdStudio(
            intent.getStringExtra("companyId") ?: "",
            hospitalId, if (type == 2) "22" else "", pageIndex
        )
            .subscribe(object : DisposableErrorObserver<ArrayList<CompanyWdStudioBean>>() {
                // On failure the spinner and load-more state are both reset so the user can retry,
                // and pageIndex stays the same.
                override fun onFail(e: Throwable) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                    mAdapter?.loadMoreComplete()
                    showToast(e.message)
                }

                override fun onSuccess(t: ArrayList<CompanyWdStudioBean>?) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                    // The page counter advances even when the body is null.
                    pageIndex++
                    mAdapter?.loadMoreComplete()
                    t?.run {
                        // A refresh replaces the rows, while load-more appends them.
                        if (isRefresh) mAdapter?.setNewData(this)
                        else mAdapter?.addData(this)
                        // A page with fewer than 20 items is treated as the last one: 20 items
                        // leave load-more on, and 13 items end it.
                        if (this.size < 20) mAdapter?.loadMoreEnd()
                    }
                }
            })

    }

    private fun initData() {
        // The adapter gets type so it can render rows to match the screen's mode.
        mAdapter = DoctorServicePackListAdapter(arrayListOf(), type)
        mAdapter?.emptyView = EmptyData(this, R.layout.empty_view_4)
        recyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            DoctorServiceDetailsActivity.start(
                this,
                mAdapter!!.data[position].studioId.toString(),
                mAdapter!!.data[position].id.toString(),
                type
            )
        }
    }

    private fun initView() {
        setTitle(if (type == 1) "私人医生服务包" else "家庭医生服务包")
        recyclerView = findViewById(R.id.recyclerView)
    }

    private fun setListener() {
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            getDoctorList(true)
        }

        // This must run after initData, since mAdapter is created there; if it ran earlier, the
        // safe call would skip the listener.
        mAdapter?.setOnLoadMoreListener({
            getDoctorList(false)
        }, recyclerView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list closes only when the activity started with request code 1006 returns RESULT_OK;
        // other results leave it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1006) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read before initView, because the title depends on type.
        hospitalId = intent.getStringExtra("hospitalId") ?: ""
        diseaseId = intent.getStringExtra("diseaseId") ?: ""
        type = intent.getIntExtra("type", 1)
        setContentView(R.layout.activity_base_list)
        initView()
        initData()
        setListener()
        getDoctorList(true)
    }

    companion object {
        fun start(context: Context, companyId: String, hospitalId: String, diseaseId: String, type: Int) {
            val intent = Intent(context, DoctorServicePackListActivity::class.java)
            intent.putExtra("companyId", companyId)
            intent.putExtra("hospitalId", hospitalId)
            intent.putExtra("diseaseId", diseaseId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}

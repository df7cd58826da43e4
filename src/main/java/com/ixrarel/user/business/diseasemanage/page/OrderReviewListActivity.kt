/*
 * Lists the review categories for one chronic disease package order and opens a review screen for
 * a chosen category. onCreate reads the order id extra written by start, then initView, initData,
 * setListener and loadData run in that order. initView binds recyclerView before initData attaches
 * the adapter, and the listeners need the adapter that initData creates. loadData fetches
 * categories through DiseaseApiHelper.getCommentTypeList and replaces the adapter rows. A
 * RESULT_OK from a returning activity fetches the list again.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.ReviewListAdapter
import com.ixrarel.user.business.diseasemanage.bean.CommentTypeListBean
import com.ixrarel.user.utils.DisposableErrorObserver

class OrderReviewListActivity : BaseTitlebarActivity() {


    /**
     * Empty when the extra is missing because of orEmpty; the same id goes to the adapter, the API
     * call and every details screen.
     */
    private var chronicDiseasePackageOrderId: String = ""
    /**
     * Created in initData; listeners and onSuccess use safe calls, so they do nothing while it is
     * null.
     */
    private var mAdapter: ReviewListAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_list)
        chronicDiseasePackageOrderId = intent.getStringExtra("chronicDiseasePackageOrderId").orEmpty()
        initView()
        initData()
        setListener()
        loadData()
    }

    /**
     * Assigned in initView, which runs before initData reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private fun initView() {
        setTitle("订单使用评价")
        recyclerView = findViewById(R.id.recyclerView)
        findViewById<LinearLayout>(R.id.bgView).setBackgroundResource(R.color.color_ffffff)
        // Pull-to-refresh is switched off, so the list reloads only on create and in
        // onActivityResult.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
    }

    private fun initData() {
        mAdapter = ReviewListAdapter(mutableListOf(), chronicDiseasePackageOrderId)
        recyclerView.adapter = mAdapter
    }

    private fun setListener() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->


        }
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_review -> {
                    // Name and id are both read from the adapter's current data at the tapped
                    // position; a null id is sent as an empty string.
                    val name = mAdapter?.data?.get(position)?.name
                    OrderReviewDetailsActivity.start(
                        name,
                        this,
                        chronicDiseasePackageOrderId,
                        (mAdapter?.data?.get(position)?.id ?: "").toString()
                    )
                }
            }

        }
    }

    /**
     * The first load shows a progress dialog by default; both onFail and onSuccess close it.
     */
    private fun loadData(isShowDialog: Boolean = true) {
        if (isShowDialog) ProgressDialogUtil.showProgressDialog(this)
        DiseaseApiHelper.INSTANCE.getCommentTypeList(chronicDiseasePackageOrderId)
            .subscribe(object : DisposableErrorObserver<ArrayList<CommentTypeListBean>>() {
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onSuccess(resp: java.util.ArrayList<CommentTypeListBean>?) {
                    ProgressDialogUtil.closeProgressDialog()
                    // A null response keeps the current rows; a non-null list replaces all of them
                    // through setNewData.
                    resp?.let { list ->
                        mAdapter?.setNewData(list)
                    }
                }

            })
    }

    /**
     * requestCode is not checked, so RESULT_OK from any started activity triggers the reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload silently after returning from a successful review
        if (resultCode == Activity.RESULT_OK) {
            loadData(false)
        }
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate, or the screen loads with an empty
         * order id.
         */
        fun start(
            context: Context,
            chronicDiseasePackageOrderId: String,
        ) {
            context.startActivity(
                Intent(
                    context,
                    OrderReviewListActivity::class.java
                ).apply {
                    putExtra(
                        "chronicDiseasePackageOrderId",
                        chronicDiseasePackageOrderId
                    )
                }
            )
        }
    }

}

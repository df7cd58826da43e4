/*
 * Shows the paged history of one target for a member's disease, fetched with targetHistoryDetails
 * and displayed in a pull-to-refresh list that loads more pages as it scrolls. onCreate sets
 * things up in order: initView binds the views and applies a style chosen by the "type" extra,
 * initData creates the adapter and requests the first page, and setViewListener attaches the
 * refresh and load-more callbacks. Each response updates pageIndex, the adapter's load-more state,
 * the header row's visibility and the content background. The first page also decides whether the
 * header shows four columns or two.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.DataReviewDetailsAdapter
import com.ixrarel.user.business.healthmap.bean.TargetHistoryBean
import com.ixrarel.user.business.healthmap.view.CustomLoadMoreView
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.EmptyData
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class DataReviewDetailsActivity : BaseTitlebarActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeLayout: SwipeRefreshLayout
    /**
     * Stays null until initData runs, so anything that uses it through ?. before then does
     * nothing.
     */
    private var mAdapter: DataReviewDetailsAdapter? = null

    /**
     * Zero-based page to request next. A refresh resets it to 0, and every successful response
     * adds 1, even an empty one. For example, a refresh asks for page 0 and leaves 1, so the next
     * load-more asks for page 1.
     */
    private var pageIndex = 0
    /**
     * Read from the intent, with a default of 1. Only the value 2 selects the lighter style; any
     * other value gets the color_2AC6CE style.
     */
    private var type = 1
    private lateinit var llContent: LinearLayout
    private lateinit var tvTitle1: TextView
    private lateinit var tvTitle2: TextView
    private lateinit var tvTitle3: TextView
    private lateinit var tvTitle4: TextView
    private lateinit var slBg: ShapeLinearLayout
    private lateinit var slTitleBg: ShapeLinearLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_review_details)

        // initView must run first because initData uses the lateinit views. initData must run
        // before setViewListener, or the load-more listener would be set on a null adapter and
        // silently skipped.
        initView()
        initData()
        setViewListener()
    }

    private fun setViewListener() {
        swipeLayout.setOnRefreshListener { getNetData(false) }
        mAdapter?.setOnLoadMoreListener({ getNetData(true) }, recyclerView)

    }

    private fun initData() {
        mAdapter = DataReviewDetailsAdapter(ArrayList())
        mAdapter?.setEmptyView(EmptyData(getActivity(), R.layout.empty_view_4))

        mAdapter?.setLoadMoreView(CustomLoadMoreView())

        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.color_eeeeee).size(1).build())

        recyclerView.adapter = mAdapter

        getNetData(false)

        // The request is asynchronous, so the spinner is turned on here and turned off by the
        // callback.
        swipeLayout.isRefreshing = true
    }

    private fun getNetData(isLoadMore: Boolean) {
        if (!isLoadMore) pageIndex = 0
        // A missing memberDiseaseId is sent as an empty string, while targetId is passed as read.
        HealthMapApiHelper.INSTANCE.targetHistoryDetails(intent.getStringExtra("memberDiseaseId") ?: "", intent.getStringExtra("targetId"), pageIndex)
                .subscribe(object : DisposableErrorObserver<ArrayList<TargetHistoryBean>>() {
                    override fun onFail(e: Throwable) {
                        showToast(e.message)
                        swipeLayout.isRefreshing = false
                        // Only a load-more failure is reported to the adapter. A failed refresh
                        // keeps whatever rows were already shown.
                        if (isLoadMore) mAdapter?.loadMoreFail()
                    }

                    override fun onSuccess(response: ArrayList<TargetHistoryBean>?) {
                        swipeLayout.isRefreshing = false

                        pageIndex++
                        if (response == null || response.isEmpty()) {
                            mAdapter?.loadMoreEnd()
                            // An empty first page hides the header row. An empty later page keeps
                            // it, because earlier rows are still on screen.
                            slTitleBg.visibility = if (isLoadMore) View.VISIBLE else View.GONE
                            // The background turns transparent only for type 2 when the first page
                            // is empty; every other case uses the white rounded background.
                            if (type == 2 && !isLoadMore) {
                                llContent.setBackgroundResource(R.color.transparent)
                            } else {
                                llContent.setBackgroundResource(R.drawable.bg_white_10dp)
                            }
                        } else {
                            mAdapter?.loadMoreComplete()
                            slTitleBg.visibility = View.VISIBLE
                            llContent.setBackgroundResource(R.drawable.bg_white_10dp)
                        }
                        // A null response leaves the list untouched. An empty list on refresh
                        // replaces the data and brings up the empty view.
                        response?.let {
                            if (isLoadMore) {
                                mAdapter?.addData(it)
                            } else {
                                var isValue = false
                                // isValue becomes true if any row has a non-empty testList. For
                                // example, three rows where one holds two tests gives the
                                // four-column header.
                                for (bean in it) {
                                    if (bean.testList != null && !bean.testList.isEmpty()) {
                                        isValue = true
                                    }
                                }
                                setTitleView(isValue)
                                mAdapter?.setNewData(it)

                            }
                        }
                    }
                })
    }

    private fun initView() {
        setTitle(intent.getStringExtra("title") ?: "")
        type = intent.getIntExtra("type", 1)
        recyclerView = findViewById(R.id.recyclerView)
        swipeLayout = findViewById(R.id.swipeLayout)
        llContent = findViewById(R.id.llContent)

        tvTitle1 = findViewById(R.id.tvTitle1)
        tvTitle2 = findViewById(R.id.tvTitle2)
        tvTitle3 = findViewById(R.id.tvTitle3)
        tvTitle4 = findViewById(R.id.tvTitle4)

        slBg = findViewById(R.id.slBg)
        slTitleBg = findViewById(R.id.slTitleBg)

        if (type == 2) {
            slBg.visibility = View.GONE
            StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_F3F6F5))
            navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3F6F5))
            slTitleBg.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(getActivity(), R.color.color_f9f9f9)).intoBackground()
            val textColor = ContextCompat.getColor(getActivity(), R.color.color_999999)
            tvTitle1.setTextColor(textColor)
            tvTitle2.setTextColor(textColor)
            tvTitle3.setTextColor(textColor)
            tvTitle4.setTextColor(textColor)
        } else {
            navigationBar.setTitleColor(R.color.color_ffffff)
            navigationBar.setLeftIcon(R.mipmap.ic_back_white)
            StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_2AC6CE))
            navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2AC6CE))
        }
    }

    /**
     * With isValue true, all four header cells show indicator name, measured value, result and
     * date. Otherwise the first and last cells are hidden and the middle two are relabelled as
     * result and date.
     */
    private fun setTitleView(isValue: Boolean) {
        if (isValue) {
            tvTitle1.visibility = View.VISIBLE
            tvTitle4.visibility = View.VISIBLE
            tvTitle1.text = "指标名称"
            tvTitle2.text = "测量值"
            tvTitle3.text = "测量结果"
            tvTitle4.text = "测量日期"
        } else {
            tvTitle1.visibility = View.GONE
            tvTitle4.visibility = View.GONE
            tvTitle2.text = "测量结果"
            tvTitle3.text = "测量日期"
        }
    }

    companion object {
        /**
         * The extra keys set here must match the ones read in initView and getNetData.
         */
        fun start(context: Context, memberDiseaseId: String, title: String, targetId: String, type: Int) {
            val intent = Intent(context, DataReviewDetailsActivity::class.java)
            intent.putExtra("memberDiseaseId", memberDiseaseId)
            intent.putExtra("title", title)
            intent.putExtra("targetId", targetId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

}

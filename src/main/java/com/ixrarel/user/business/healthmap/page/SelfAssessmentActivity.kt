/*
 * Shows a paged list of scales for one member and disease, with pull-to-refresh and load-more, and
 * opens a scale test when a child view in a row is tapped. onCreate reads memberId and diseaseId
 * from the extras set by start(), binds the views, builds the adapter, wires the listeners and
 * then loads page 0 through getNetData. A refresh resets pageIndex to 0 and replaces the list,
 * while load-more appends and moves pageIndex forward. A tap asks the server for the scale content
 * and, if the test can start, opens MeasuringHealthMapActivity. Coming back from it with RESULT_OK
 * reloads the list from page 0.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.SelfAssessmentAdapter
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean
import com.ixrarel.user.business.healthmap.bean.MemberScaleBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.view.EmptyData

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList

/**
 * description: 量表自测
 */
class SelfAssessmentActivity : BaseTitlebarActivity(){
    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    private var mAdapter: SelfAssessmentAdapter? = null
    private var memberId: String= ""
    private var diseaseId: String = ""
    /**
     * Next page to request. It is reset to 0 on refresh and goes up by one after every successful
     * response, even an empty one.
     */
    private var pageIndex = 0
    /**
     * isLoadMore picks between appending (true) and replacing from page 0 (false). It also decides
     * whether a failure is reported to the adapter's load-more footer.
     */
    private fun getNetData(isLoadMore: Boolean) {

        if (!isLoadMore) { pageIndex = 0 }
        HealthMapApiHelper.INSTANCE.memberScaleList(pageIndex, memberId, diseaseId).subscribe(object : DisposableErrorObserver<ArrayList<MemberScaleBean>>() {
            override fun onFail(e: Throwable) {
                showToast(e.message)
                swipeLayout?.setRefreshing(false)
                if (isLoadMore) mAdapter?.loadMoreFail()
            }

            override fun onSuccess(list: ArrayList<MemberScaleBean>?) {
                swipeLayout.setRefreshing(false)
                pageIndex++
                if (list?.isNullOrEmpty() != false) {
                    // A null or empty page ends load-more. For null, list?.isNullOrEmpty() gives
                    // null, and null != false is true.
                    mAdapter?.loadMoreEnd()
                } else {
                    // A non-empty page lets the footer ask for the next page when the user scrolls
                    // to the end again.
                    mAdapter?.loadMoreComplete()
                }
                // A null list leaves the shown data as it is. An empty list on refresh clears it,
                // so the empty view appears.
                list?.let {
                    if (isLoadMore) {
                        mAdapter?.addData(it)
                    } else {
                        mAdapter?.setNewData(list)
                    }
                }
            }
        })
    }

    private fun initView() {
        mAdapter = SelfAssessmentAdapter(ArrayList())
        // The adapter shows this view while its data is empty, for example after a refresh returns
        // no items.
        mAdapter?.setEmptyView(EmptyData(activity, R.layout.empty_view_4))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
    }

    private fun initData() {


    }

    /**
     * diseaseId is not sent to scaleContent; it is only forwarded to MeasuringHealthMapActivity
     * along with the returned diseaseScale. The progress dialog is closed on both error and
     * result.
     */
    private fun scaleContent(memberId: String, diseaseId: String, scaleId: String) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.scaleContent(memberId, scaleId).subscribe(object : DisposableObserver<DiseaseScaleInfoBean>() {
            override fun onError(e: Throwable) {
                TipDialog.show(activity,e.message)
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onNext(t: DiseaseScaleInfoBean) {
                // A canStart of 1 is the only value that opens the test. Any other value shows a
                // tip instead.
                if (t.canStart == 1) {
                    MeasuringHealthMapActivity.start(activity,memberId,diseaseId,t.diseaseScale, 2)
                }else{
                    TipDialog.show(activity,"当前暂不支持评测")
                }
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onComplete() {}
        })
    }

    private fun setListener() {
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getNetData(false)
            }
        })
        // The adapter fires this when recyclerView scrolls to its end, so it always loads with
        // isLoadMore = true.
        val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener { getNetData(true) }
        if (mAdapter != null) {
            mAdapter?.setOnLoadMoreListener(loadMoreListener, recyclerView)
        }
        // The row is looked up by position in the adapter's current data, and its id is sent as a
        // string for scaleId.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            var item: MemberScaleBean = mAdapter!!.data.get(position)
            scaleContent(memberId,diseaseId,item.id.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the measuring screen reloads the list. The spinner is
        // switched on here because getNetData does not set it.
        if (resultCode == RESULT_OK && requestCode==MeasuringHealthMapActivity.request_code) {
            swipeLayout?.isRefreshing = true
            getNetData(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_assessment)
        memberId = intent.getStringExtra("memberId") ?: ""
        diseaseId = intent.getStringExtra("diseaseId") ?: ""
        swipeLayout = findViewById(R.id.swipeLayout)
        recyclerView = findViewById(R.id.recyclerView)
        title = "量表自测"
        initView()
        initData()
        setListener()
        // The spinner is shown after the request starts and is cleared by either callback.
        getNetData(isLoadMore = false)
        swipeLayout.isRefreshing  =true
    }

    companion object {
        /**
         * onCreate reads both extras back, and a missing one becomes an empty string.
         */
        fun start(context: Context,memberId:String,diseaseId:String){
            context.startActivity(Intent(context,SelfAssessmentActivity::class.java).apply {
                putExtra("memberId",memberId)
                putExtra("diseaseId",diseaseId)
            })
        }
    }
}

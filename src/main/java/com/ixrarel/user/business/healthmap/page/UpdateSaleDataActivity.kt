/*
 * Lets the user pick one answer for a health target and submit it, above a paged history list for
 * that target. The header (banner, single-choice answer list, save button) is added as a header
 * view of the history adapter, so the two scroll as one list. Paging state lives in pageIndex:
 * load-more advances it and a failed request rolls it back. A successful save returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.HealthUpdateDataTextAdapter
import com.ixrarel.user.business.healthmap.adapter.SaleDataHistoryAdapter
import com.ixrarel.user.business.healthmap.bean.HealthMapHistoryBean
import com.ixrarel.user.business.healthmap.bean.TargetStateBean
import com.ixrarel.user.business.healthmap.view.HealthBannerView
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_update_sale_data.*

class UpdateSaleDataActivity : BaseTitlebarActivity() {

    companion object{
        /**
         * The caller must pass the answer options as parcelables under "data", because
         * getHeaderView reads them back from there. The screen is started for result with request
         * code 1006, so the caller learns of a successful save through RESULT_OK.
         */
        fun start(context: Activity,memberId: String, targetId: String,title: String,data:ArrayList<TargetStateBean>,disease:String){
            val intent = Intent(context,UpdateSaleDataActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("memberId",memberId)
            intent.putExtra("targetId",targetId)
            intent.putExtra("disease",disease)
            intent.putParcelableArrayListExtra("data",data)
            context.startActivityForResult(intent,1006)
        }
    }

    // History section inside the header; it is hidden whenever the history adapter holds no rows.
    private var mllHistory: LinearLayout? = null
    private var mAdapter: SaleDataHistoryAdapter? = null
    private var mSaleAdapter:HealthUpdateDataTextAdapter? = null
    // Zero-based page of the history request. It is incremented before each load-more call and
    // decremented again if that call fails, so a retry asks for the same page.
    private var pageIndex = 0
    private var memberId = ""
    private var targetId = ""

    // Builds the header from the intent's option list and wires up selection and saving; initView
    // attaches it to mAdapter before the first history fetch.
    private fun getHeaderView(): View {
        val headView =
            LayoutInflater.from(mContext).inflate(R.layout.activity_update_sale_data_header, null, false)
        mllHistory = headView.findViewById(R.id.llHistory)
        headView.findViewById<HealthBannerView>(R.id.banner).setViewData(43)

        val targetState = intent.getParcelableArrayListExtra<TargetStateBean>("data")
        mSaleAdapter = HealthUpdateDataTextAdapter(targetState)
        headView.findViewById<RecyclerView>(R.id.recyclerSale).adapter = mSaleAdapter

        headView.findViewById<ShapeTextView>(R.id.tvSave)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Takes the id of the selected option. The item click handler keeps at most one
                // option selected, so the loop yields that one or leaves id empty.
                var id = ""
                mSaleAdapter?.data?.forEach {
                    if (it.selected){
                        id = it.id.toString()
                    }
                }
                if (id.isNotEmpty())
                    updateData(id)
                else
                    showToast("请选择答案")
            }
        })

        mSaleAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Clears every selection before marking the tapped row, which makes the list
                // single-choice; the full refresh also redraws the row that was selected before.
                mSaleAdapter?.data?.forEach {
                    it.selected = false
                }
                val target = mSaleAdapter?.data?.get(position)
                target?.selected = true
                mSaleAdapter?.notifyDataSetChanged()
            }
        })

        return headView
    }

    private fun getIndicationHistoryList() {
        // Requests page pageIndex of the history for targetId; the other numeric arguments are
        // fixed by this screen.
        HealthMapApiHelper.INSTANCE.getIndicationHistoryList(5,0,0,0,targetId.toInt(),0,pageIndex,memberId,0)
            .subscribe(object : DisposableObserver<HealthMapHistoryBean>() {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    // Undoes the increment made by onLoadMoreRequested; page 0 is never
                    // decremented below zero.
                    if (pageIndex > 0) pageIndex--
                    mAdapter?.loadMoreComplete()
                    ToastUtil.showMessage(e.message)
                }

                override fun onNext(bean: HealthMapHistoryBean) {
                    // Page 0 replaces the list, while later pages are appended and end the
                    // load-more spinner.
                    if (pageIndex == 0) {
                        mAdapter?.setNewData(bean.showDataList)
                    } else {
                        mAdapter?.addData(bean.showDataList)
                        mAdapter?.loadMoreComplete()
                    }
                    // Fewer than 10 rows marks the last page. For example, page 0 with 10 rows
                    // keeps load-more on, and page 1 with 3 rows appends them (13 in total) and
                    // stops further loads. A null list takes the else branch and leaves load-more
                    // enabled.
                    if (bean.showDataList != null && bean.showDataList.size < 10) {
                        mAdapter?.loadMoreEnd()
                    } else {
                        mAdapter?.setEnableLoadMore(true)
                    }
                    mllHistory?.visibility = if ((mAdapter?.data?.size ?: 0) <= 0) View.GONE else View.VISIBLE
                }

            })
    }

    private fun initView() {
        setBarColor(Color.parseColor("#12D2AA"))
        memberId = intent.getStringExtra("memberId") ?: ""
        targetId = intent.getStringExtra("targetId") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        setTitle(title)

        mAdapter = SaleDataHistoryAdapter(ArrayList())
        mAdapter?.addHeaderView(getHeaderView())

        // Turns off this list's own vertical scrolling.
        recyclerView.layoutManager = object :LinearLayoutManager(this){
            override fun canScrollVertically(): Boolean = false
        }
        recyclerView.adapter = mAdapter

        // Load-more advances pageIndex first, so getIndicationHistoryList fetches the next page.
        mAdapter?.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                pageIndex++
                getIndicationHistoryList()
            }

        },recyclerView)

        getIndicationHistoryList()
    }

    // Submits the chosen answer for memberId and targetId while a progress dialog is shown.
    // Success returns RESULT_OK to the starter and closes the screen; failure shows the error and
    // keeps the screen open for another try.
    private fun updateData(answerId:String){
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.updateState(memberId, targetId, answerId)
            .subscribe(object : DisposableObserver<Any>() {
                override fun onNext(bean: Any) {
                    ProgressDialogUtil.closeProgressDialog()
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(e: Throwable) {
                    showToast(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onComplete() {
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_sale_data)
        initView()
    }
}

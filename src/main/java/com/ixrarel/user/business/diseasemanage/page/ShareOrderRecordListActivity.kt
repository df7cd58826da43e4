/*
 * Shows the share records of one order, fetched by the order id that start puts into the launch
 * intent. onCreate reads the id, colours the status bar and title bar, then runs initView,
 * initData and setListener, and finally loadData. initView must run before initData because
 * initData attaches the adapter to the RecyclerView that initView looks up. loadData runs the
 * request, and its callbacks close the progress dialog and either show the error message or hand
 * the records to that adapter.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.ShareRecordAdapter
import com.ixrarel.user.business.diseasemanage.bean.ShareOrderRecordsBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils

class ShareOrderRecordListActivity : BaseTitlebarActivity() {
    companion object{
        fun start(context: Context,orderId: String) {
            val intent = Intent(context, ShareOrderRecordListActivity::class.java)
            intent.putExtra("orderId",orderId)
            context.startActivity(intent)
        }
    }
    private var orderId = ""
    private var mAdapter: ShareRecordAdapter? = null
    private lateinit var recyclerView: RecyclerView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_record)
        // A missing extra becomes an empty string, so the request still runs, with an empty id.
        orderId = intent.getStringExtra("orderId") ?: ""
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_2AB27E))
        navigationBar.setTitleColor(android.R.color.white)
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2AB27E))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        initView()
        initData()
        setListener()

        // This must come after initData: the success callback writes through mAdapter, and before
        // that the safe call would drop the result.
        loadData()
    }

    private fun initData() {
        mAdapter = ShareRecordAdapter(mutableListOf())
        recyclerView.adapter = mAdapter
    }

    private fun setListener() {

    }

    private fun initView() {
        setTitle("订单使用评价")
        recyclerView = findViewById(R.id.recycler)
    }

    /**
     * Both callbacks close the progress dialog, whether or not showProgress opened it.
     */
    private fun loadData(showProgress: Boolean = true) {
        if (showProgress)
            ProgressDialogUtil.showProgressDialog(this)
        DiseaseApiHelper.INSTANCE.shareOrderRecords(orderId)
            .subscribe(object : DisposableErrorObserver<ArrayList<ShareOrderRecordsBean>?>(
            ) {
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onSuccess(data: ArrayList<ShareOrderRecordsBean>?) {
                    ProgressDialogUtil.closeProgressDialog()
                    // A null result keeps whatever list the adapter already holds instead of
                    // clearing it.
                    if (data != null) {
                        mAdapter?.setNewData(data)
                    }
                }
            })


    }
}

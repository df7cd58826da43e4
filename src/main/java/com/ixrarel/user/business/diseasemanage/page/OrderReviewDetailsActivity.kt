/*
 * Loads the review options for one package order and comment and shows them in a list with
 * pull-to-refresh disabled. Tapping submit joins the ids of the selected options and saves them.
 * On success, a confirmation dialog sets RESULT_OK and closes the screen for the caller that
 * started it. onCreate runs the setup in the order view, adapter, listener, load, because the
 * adapter needs the list view found first.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.ReviewListDetailsAdapter
import com.ixrarel.user.business.diseasemanage.bean.CommentTypeDetailsBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.DisposableErrorObserver

import io.reactivex.observers.DisposableObserver

class OrderReviewDetailsActivity : BaseTitlebarActivity() {

    private lateinit var recyclerView: RecyclerView
    private var mAdapter: ReviewListDetailsAdapter? = null
    private var chronicDiseasePackageOrderId = ""
    private var commentId = ""

    companion object {
        /**
         * Opens the screen for a result with request code 1002, so the caller can react to
         * RESULT_OK after a save.
         */
        fun start(title: String?, context: Activity, chronicDiseasePackageOrderId: String, commentId: String) {
            val intent = Intent(context, OrderReviewDetailsActivity::class.java)
            intent.putExtra("chronicDiseasePackageOrderId", chronicDiseasePackageOrderId)
            intent.putExtra("commentId", commentId)
            intent.putExtra("title", title)
            context.startActivityForResult(intent, 1002)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_list)

        chronicDiseasePackageOrderId = intent.getStringExtra("chronicDiseasePackageOrderId") ?: ""
        commentId = intent.getStringExtra("commentId") ?: ""
        // When no title is passed, a built-in default title is used.
        title = intent.getStringExtra("title") ?: "订单使用评价"
        // Must run before initData, which attaches the adapter to the list view found here.
        initView()
        initData()
        setListener()
        loadData()
    }

    private fun initData() {
        mAdapter = ReviewListDetailsAdapter(ArrayList())

        recyclerView.adapter = mAdapter
        findViewById<ShapeTextView>(R.id.tvSubmit).visibility = View.VISIBLE

    }

    private fun initView() {
        recyclerView = findViewById(R.id.recyclerView)
        findViewById<LinearLayout>(R.id.llRoot).setBackgroundResource(R.color.color_ffffff)
        // The shared list layout has a swipe container, but refreshing is turned off on this
        // screen.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
    }

    private fun loadData() {
        ProgressDialogUtil.showProgressDialog(this)
        DiseaseApiHelper.INSTANCE.getCommentList(chronicDiseasePackageOrderId, commentId)
            .subscribe(object : DisposableErrorObserver<ArrayList<CommentTypeDetailsBean>>() {
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                // A null result leaves the list empty. Otherwise the server's options replace the
                // adapter's data.
                override fun onSuccess(t: ArrayList<CommentTypeDetailsBean>?) {
                    ProgressDialogUtil.closeProgressDialog()
                    if (t != null) {
                        mAdapter?.setNewData(t)
                    }
                }

            })
    }

    private fun setListener() {
        findViewById<ShapeTextView>(R.id.tvSubmit).setOnClickListener {
            // Builds the ids of the selected items joined by underscores. For example, selected
            // ids 3 and 7 give "3_7", and no selection gives an empty string, which is still
            // submitted.
            var idArrayString = ""
            mAdapter?.data?.let {
                for ((index, value) in it.withIndex()) {
                    if (value.isSelected) {
                        idArrayString = if (idArrayString == "") {
                            "${value.id}"
                        } else {
                            "${idArrayString}_${value.id}"
                        }
                    }
                }
            }
            submit(idArrayString)
        }
    }

    private fun submit(idArrayString: String) {
        ProgressDialogUtil.showProgressDialog(this)
        DiseaseApiHelper.INSTANCE.saveComment(chronicDiseasePackageOrderId, commentId, idArrayString)
            .subscribe(object : DisposableObserver<Any>() {
                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                // The result is returned and the screen closed only after the user dismisses the
                // success dialog.
                override fun onNext(t: Any) {
                    ProgressDialogUtil.closeProgressDialog()
                    TipDialog.show(this@OrderReviewDetailsActivity, "保存成功", "好的", object : TipDialog.OnConfirmListener{
                        override fun onConfirm() {
                            setResult(RESULT_OK)
                            finish()
                        }
                    })
                }

                override fun onComplete() {
                }
            })
    }
}

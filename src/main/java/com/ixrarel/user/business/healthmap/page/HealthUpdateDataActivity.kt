/*
 * Lets the user pick one answer from a list of target states and send it to the health map API.
 * start passes the ids, a question title and the options. initView reads them, shows the title in
 * tvContent and fills a HealthUpdateDataTextAdapter. An item click leaves exactly one option
 * selected, and save sends that option's id through updateData. A successful reply returns
 * RESULT_OK and closes the screen.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.HealthUpdateDataTextAdapter
import com.ixrarel.user.business.healthmap.bean.TargetStateBean
import com.ixrarel.user.utils.StatusBarUtils

import io.reactivex.observers.DisposableObserver

class HealthUpdateDataActivity : BaseTitlebarActivity() {

    private var mAdapter: HealthUpdateDataTextAdapter? = null
    private var tvSave: TextView? = null
    private var tvContent: TextView? = null
    private var targetId: String = ""
    private var memberId: String = ""
    private var diseaseId: String = ""
    private lateinit var chooseRecyclerView: RecyclerView
    private var updateObserver: DisposableObserver<Any?>? = null

    private fun initView() {
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_F3F6F5))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3F6F5))
        memberId = intent.getStringExtra("memberId") ?: ""
        targetId = intent.getStringExtra("targetId") ?: ""
        diseaseId = intent.getStringExtra("diseaseId") ?: ""
        title = "更新数据"
        chooseRecyclerView = findViewById(R.id.chooseRecyclerView)
        tvSave = findViewById(R.id.tvSave)
        tvContent = findViewById(R.id.tvContent)
        var data = intent.getParcelableArrayListExtra<TargetStateBean>("data")
        mAdapter = HealthUpdateDataTextAdapter(data)
        chooseRecyclerView.adapter = mAdapter
        tvContent?.text = intent.getStringExtra("title") ?: ""
        tvSave?.setOnClickListener {
            // Takes the id of the last selected option; since clicks keep only one selected, that
            // is the user's choice. It stays empty when no option is selected, and then a toast
            // asks for an answer instead of sending a request.
            var id = ""
            mAdapter?.data?.forEach {
                if (it.selected) {
                    id = it.id.toString()
                }
            }
            if (id.isNotEmpty()) {
                updateData(id)
            } else {
                showToast("请选择答案")
            }
        }
        // single choice: only the clicked item stays selected
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.data?.forEach {
                it.selected = false
            }
            mAdapter?.data?.get(position)?.selected = true
            // A full redraw is needed because every item's selected flag may have changed, not
            // only the clicked one.
            mAdapter?.notifyDataSetChanged()
        }

    }

    private fun updateData(id: String) {
        ProgressDialogUtil.showProgressDialog(activity)
        // The request carries the member id, the target id and the chosen option id. onNext closes
        // the dialog and the screen, while onError keeps the screen open for another try.
        updateObserver = HealthMapApiHelper.INSTANCE.updateState(memberId, targetId, id).subscribeWith(object : DisposableObserver<Any?>() {
            override fun onNext(t: Any) {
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
        setContentView(R.layout.activity_healty_update_data)
        initView()
    }

    override fun onDestroy() {
        // Stops callbacks from a reply that arrives after the screen is destroyed.
        updateObserver?.dispose()
        super.onDestroy()
    }

    companion object {
        fun start(context: Activity, memberId: String, diseaseId: String, targetId: String, title: String, data: ArrayList<TargetStateBean>) {
            val intent = Intent(context, HealthUpdateDataActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("memberId", memberId)
            intent.putExtra("targetId", targetId)
            intent.putExtra("diseaseId", diseaseId)
            intent.putParcelableArrayListExtra("data", data)
            // Request code 1006 lets the caller tell this result apart from others; the caller
            // must be an Activity to receive it.
            context.startActivityForResult(intent, 1006)
        }
    }
}

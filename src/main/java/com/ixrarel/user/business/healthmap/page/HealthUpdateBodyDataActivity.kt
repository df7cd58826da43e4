/*
 * Lets the user edit a list of body index values and send them to the health map API. The caller
 * opens it through start with a member id, a target id and the index list, and initView shows the
 * list in a WriteUserInfoAdapter. Pressing save gathers the editable entries into an id-to-content
 * map and calls updateData only when none is blank. A successful reply returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.WriteUserInfoAdapter
import com.ixrarel.user.business.healthmap.bean.IndexesBean
import com.ixrarel.user.utils.StatusBarUtils

import io.reactivex.observers.DisposableObserver

class HealthUpdateBodyDataActivity : BaseTitlebarActivity() {

    private var tvSave: TextView? = null
    private lateinit var recyclerView: RecyclerView

    private var mAdapter: WriteUserInfoAdapter? = null
    private var targetId: String = ""
    private var memberId: String = ""
    private var updateObserver: DisposableObserver<Any?>? = null

    private fun initView() {
        var data = intent.getParcelableArrayListExtra<IndexesBean>("data")
        title = "更新数据"
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_F3F6F5))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3F6F5))
        recyclerView = findViewById(R.id.recyclerView)
        tvSave = findViewById(R.id.tvSave)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = WriteUserInfoAdapter(data, 15f)
        recyclerView.adapter = mAdapter
        tvSave?.setOnClickListener {
            // Any editable entry with null or empty content clears this flag, but the loop keeps
            // running; e.g. entries 5 = "170" and 8 = "" give the map {5=170} with isComplete
            // false, so nothing is sent.
            var isComplete = true
            var map = HashMap<String, String>()
            mAdapter?.data?.forEach {
                // item type 3 is an editable index entry
                if (it.itemType == 3) {
                    // The cast lets id and content be read; a type-3 item of another class would
                    // throw ClassCastException here.
                    it as IndexesBean
                    if (it.content.isNullOrEmpty()) {
                        isComplete = false
                    } else {
                        map[it.id.toString()] = it.content
                    }
                }
            }
            // With no editable entries the flag stays true and updateData runs with an empty map.
            if (isComplete) {
                updateData(map)
            }else {
                showToast("请填写完整的信息")
            }
        }
    }

    private fun updateData(map: HashMap<String, String>) {
        ProgressDialogUtil.showProgressDialog(activity)
        // onNext ends the screen on the first reply, while onError only closes the dialog, so the
        // user stays here and can press save again.
        updateObserver = HealthMapApiHelper.INSTANCE.updateIndex(memberId, targetId, map).subscribeWith(object : DisposableObserver<Any?>() {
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
        setContentView(R.layout.activity_healty_update_body_data)

        targetId = intent.getStringExtra("targetId") ?: ""
        memberId = intent.getStringExtra("memberId") ?: ""
        initView()
    }

    override fun onDestroy() {
        // Disposing stops further callbacks, so the dialog, setResult and finish are not touched
        // after the screen is gone.
        updateObserver?.dispose()
        super.onDestroy()
    }

    companion object {
        fun start(context: Activity, memberId: String, targetId: String, data: ArrayList<IndexesBean>) {
            val intent = Intent(context, HealthUpdateBodyDataActivity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("targetId", targetId)
            intent.putParcelableArrayListExtra("data", data)
            // Request code 1007 is what the caller's onActivityResult sees, with RESULT_OK after a
            // successful save.
            context.startActivityForResult(intent, 1007)
        }
    }
}

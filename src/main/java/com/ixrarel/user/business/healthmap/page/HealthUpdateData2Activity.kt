/*
 * Sets up the second data-update screen. onCreate inflates its layout, colors the status bar and
 * navigation bar, and copies the member and target ids from the intent, using empty strings when
 * they are absent. It then calls initView to set the title and look up the list and save views.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.TargetStateBean
import com.ixrarel.user.utils.StatusBarUtils

class HealthUpdateData2Activity : BaseTitlebarActivity() {

    private var tvSave: TextView? = null
    private lateinit var recyclerView: RecyclerView

    private var targetId: String = ""
    private var memberId: String = ""

    private fun initView() {
        title = "更新数据"
        recyclerView = findViewById(R.id.recyclerView)
        tvSave = findViewById(R.id.tvSave)

    }

    private fun updateData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_healty_update_data2)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_F3F6F5))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3F6F5))
        targetId = intent.getStringExtra("targetId") ?: ""
        memberId = intent.getStringExtra("memberId") ?: ""
        initView()
    }

    companion object {
        /**
         * Opened with startActivity, so unlike the other update screens no result goes back to the
         * caller; the ids and the list travel as intent extras.
         */
        fun start(context: Context, memberId: String, targetId: String, data: ArrayList<TargetStateBean>) {
            val intent = Intent(context, HealthUpdateData2Activity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("targetId", targetId)
            intent.putParcelableArrayListExtra("data", data)
            context.startActivity(intent)
        }
    }
}

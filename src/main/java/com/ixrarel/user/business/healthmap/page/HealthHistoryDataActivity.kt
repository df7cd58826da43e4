/*
 * Shows a titled history-data screen whose list initView fills with placeholder rows; no data is
 * loaded here.
 */
package com.ixrarel.user.business.healthmap.page

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.adapter.HealthUpdateDataAdapter

class HealthHistoryDataActivity : BaseTitlebarActivity() {
    private var tvSave: TextView? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter: HealthUpdateDataAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_healty_update_data2)
        initView()
    }

    private fun initView() {
        setTitle("历史数据")
        recyclerView = findViewById(R.id.recyclerView)
        tvSave = findViewById(R.id.tv_save)
        // Wraps a fixed array of four empty strings, so the adapter always gets four items, and
        // asList gives a fixed-size list backed by that array.
        mAdapter = HealthUpdateDataAdapter(arrayOf("", "", "", "").asList())
        recyclerView.adapter = mAdapter
    }
}

/*
 * Opens a list screen whose adapter is given four empty strings, so it always shows four rows. The
 * click listener and setListener do nothing, and no data is loaded from anywhere.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.adapter.DoctorVipServiceAdapter

class DoctorVipServiceActivity : BaseTitlebarActivity() {
    private var mAdapter: DoctorVipServiceAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private fun initData() {
        // The adapter shows one row for each entry, so there are four rows.
        mAdapter = DoctorVipServiceAdapter(mutableListOf("", "", "", ""))
        recyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, view, position ->

        }
    }

    private fun initView() {
        setTitle("订单使用评价")
        recyclerView = findViewById(R.id.recyclerView)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_list)
        initView()
        initData()
        setListener()
    }

    private fun setListener() {

    }


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DoctorVipServiceActivity::class.java)
            context.startActivity(intent)
        }
    }
}

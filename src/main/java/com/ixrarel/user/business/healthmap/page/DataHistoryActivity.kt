/*
 * Sets up a title-bar screen with a RecyclerView bound to a DataReviewDetailsAdapter that starts
 * with no rows. onCreate inflates the layout, then calls initView to clear the title and attach
 * the adapter, then calls initData. start() is the launcher and packs three string extras into the
 * intent.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.adapter.DataReviewDetailsAdapter
import java.util.ArrayList

class DataHistoryActivity : BaseTitlebarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_history_details)
        initView();
        initData();
    }
    /**
     * Created in initView with an empty list, so it is null until onCreate has run.
     */
    private var mAdapter:DataReviewDetailsAdapter?=null
    /**
     * A lateinit property assigned in initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private fun initView() {
        setTitle("")
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = DataReviewDetailsAdapter(ArrayList())
        recyclerView.adapter =mAdapter
    }

    private fun initData() {

    }
    companion object {
        /**
         * Stores the extras under the keys "memberDiseaseId", "title" and "targetId" and starts
         * the screen from the given context.
         */
        fun start(context: Context,memberDiseaseId: String,title:String,targetId:String) {
            val intent = Intent(context, DataHistoryActivity::class.java)
            intent.putExtra("memberDiseaseId", memberDiseaseId)
            intent.putExtra("title", title)
            intent.putExtra("targetId", targetId)
            context.startActivity(intent)
        }
    }
}

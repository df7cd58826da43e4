/*
 * Shows the health goals for one disease as a list. The disease id comes in as an intent extra,
 * which start writes and onCreate reads. onCreate styles the bars, then initView attaches an
 * adapter with an empty list and an empty-state view before getData fetches the goals. getData's
 * progress dialog is closed on both success and failure.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.HealthGoalsAdapter
import com.ixrarel.user.business.healthmap.bean.HealthGoalsBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.EmptyData
import java.util.ArrayList

class HealthGoalsActivity : BaseTitlebarActivity() {
    private lateinit var recycler: RecyclerView
    private var diseaseId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_goals)
        recycler = findViewById(R.id.recycler)
        setTitle("健康目标")
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_15D2AB))
        StatusBarUtils.setStatusIconColor(window, true)
        // A missing extra becomes an empty string, so diseaseId is never null, and getData still
        // sends the request with that empty id.
        diseaseId = intent.getStringExtra("diseaseId") ?: ""
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_15D2AB))
        navigationBar.setTitleColor(R.color.color_ffffff)
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        initView()
        initData()
        setListener()
    }

    private fun initData() {

    }

    private fun setListener() {

    }

    private fun initView() {
        recycler.layoutManager = LinearLayoutManager(this)
        mAdapter = HealthGoalsAdapter(arrayListOf())
        mAdapter?.setEmptyView(EmptyData(getActivity(), R.layout.empty_view_4))
        recycler.adapter = mAdapter
        // Called only after the adapter is attached, so onSuccess always has an adapter to fill.
        getData()
    }

    /**
     * Set to null when the activity is constructed, before onCreate runs, so this line sitting
     * below initView does not undo its assignment.
     */
    private var mAdapter: HealthGoalsAdapter? = null

    private fun getData() {
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.targetList(diseaseId)
                .subscribe(object : DisposableErrorObserver<ArrayList<HealthGoalsBean>>() {
                    override fun onSuccess(t: ArrayList<HealthGoalsBean>?) {
                        ProgressDialogUtil.closeProgressDialog()
                        // t may be null and is passed unchanged to setNewData, which replaces the
                        // adapter's list.
                        mAdapter?.setNewData(t)
                    }

                    override fun onFail(e: Throwable) {
                        showToast(e.message)
                        ProgressDialogUtil.closeProgressDialog()
                    }

                })
    }

    companion object {
        /**
         * Uses the same "diseaseId" key that onCreate reads back.
         */
        fun start(context: Context, diseaseId: String) {
            val intent = Intent(context, HealthGoalsActivity::class.java)
            intent.putExtra("diseaseId", diseaseId)
            context.startActivity(intent)
        }
    }
}

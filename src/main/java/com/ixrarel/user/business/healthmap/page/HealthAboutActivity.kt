/*
 * Shows the about text for one disease id, which start passes in the "diseaseId" extra. onCreate
 * sets the layout, then initView sets the title, makes the status and navigation bars white and
 * binds tvContent. Only after that does initData fetch the content, because onNext writes into
 * tvContent. A progress dialog covers the request and is closed on both success and error.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.bean.HealthAboutBean
import com.ixrarel.user.utils.StatusBarUtils
import io.reactivex.observers.DisposableObserver

class HealthAboutActivity : BaseTitlebarActivity() {

    private lateinit var tvContent: ShapeTextView

    private fun getNetData() {
        ProgressDialogUtil.showProgressDialog(getActivity())
        // A missing extra becomes an empty id rather than null.
        val diseaseId = intent.getStringExtra("diseaseId") ?: ""
        HealthMapApiHelper.INSTANCE.aboutContent(diseaseId)
                .subscribe(object : DisposableObserver<HealthAboutBean>() {
                    override fun onNext(t: HealthAboutBean) {
                        // Null or empty content shows a no-data placeholder instead of blank text.
                        tvContent.text = if (t.aboutContent.isNullOrEmpty()) "暂无数据" else t.aboutContent
                        ProgressDialogUtil.closeProgressDialog()
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        showToast(e.message)
                        ProgressDialogUtil.closeProgressDialog()
                    }

                })
    }

    private fun initData() {
        getNetData()
    }

    private fun initView() {
        setTitle("关于健康地图")
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.white))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        tvContent = findViewById(R.id.tvContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_about)
        initView()
        initData()
    }

    companion object {
        /**
         * Callers launch the screen through this method so the extra key matches the one
         * getNetData reads.
         */
        fun start(context: Context, diseaseId: String) {
            context.startActivity(Intent(context, HealthAboutActivity::class.java).apply {
                putExtra("diseaseId", diseaseId)
            })
        }
    }

}

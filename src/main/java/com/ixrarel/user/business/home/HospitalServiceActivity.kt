/*
 * Hospital-service menu screen with three entries. On creation it binds them, sets the title and
 * fetches the feature configuration, which can show or hide the second and third entries. Each
 * entry opens its own screen when tapped. A progress dialog covers the request and is closed on
 * both outcomes; on failure the entries keep the visibility set in the layout.
 */
package com.ixrarel.user.business.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.bean.FeaturesConfigBean
import com.ixrarel.user.business.home.fourhigh.TypeAllActivity
import com.ixrarel.user.http.NetAdapter
import com.ixrarel.user.utils.lx.IntentUtils

class HospitalServiceActivity : BaseTitlebarActivity(){
    private lateinit var llService1 :LinearLayout
    private lateinit var llService2 :LinearLayout
    private lateinit var llService3 :LinearLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hospital_service)
        initView()
        setListener()
    }

    private fun initView() {
        llService1 = findViewById(R.id.llService1)
        llService2 = findViewById(R.id.llService2)
        llService3 = findViewById(R.id.llService3)
        setTitle("医院服务")
        getFeaturesConfig()
    }

    private fun getFeaturesConfig() {
        ProgressDialogUtil.showProgressDialog(this)
        HttpConnection.getInstance()
            .Post(activity, NetAdapter.DATA.getFeaturesConfig(),
                object : HttpConnection.NetWorkCall {
                    override fun Faill(str: String, code: String) {
                        ProgressDialogUtil.closeProgressDialog()
                    }

                    override fun OnResponse(response: BaseHttpBean, code: String) {
                        ProgressDialogUtil.closeProgressDialog()
                        val beans = response.getList(FeaturesConfigBean::class.java)
                        // quick_consultation controls the third entry and physical_examination the
                        // second. showStatus 1 shows the entry, any other value hides it, and
                        // other feature codes are ignored, so the first entry is never toggled.
                        for (bean in beans!!) {
                            if (bean.featureCode.equals("quick_consultation")) {
                                //1-显示，0-隐藏
                                llService3.visibility = if (bean.showStatus == 1L) View.VISIBLE else View.GONE
                            }
                            if (bean.featureCode.equals("physical_examination")) {
                                llService2.visibility = if (bean.showStatus == 1L) View.VISIBLE else View.GONE
                            }
                        }
                    }
                })
    }

    private fun setListener() {
        //服务点击事件
        llService1.setOnClickListener {
           // Opened through IntentUtils.startSingleActivity rather than a plain startActivity,
           // unlike the other two entries.
           IntentUtils.startSingleActivity(activity, TypeAllActivity::class.java)
        }
        llService2.setOnClickListener {
            startActivity(Intent(activity,HospitalHealthCheckAty::class.java))
        }
        llService3.setOnClickListener {
            startActivity(Intent(activity,QuickDiagnosisAty::class.java))
        }

    }


}

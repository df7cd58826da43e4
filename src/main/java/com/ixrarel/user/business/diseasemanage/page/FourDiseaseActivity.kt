/*
 * Shows the fixed layout activity_four_disease under a constant title, with no data loading or
 * listeners.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R

class FourDiseaseActivity : BaseTitlebarActivity() {

    private fun initView() {
        setTitle("【400+病症】概要")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_four_disease)
        initView()
    }

    companion object {
        /**
         * The parameter is an Activity, so startActivity works without adding the new-task flag.
         */
        fun start(context: Activity) {
            val intent = Intent(context, FourDiseaseActivity::class.java)
            context.startActivity(intent)
        }
    }
}

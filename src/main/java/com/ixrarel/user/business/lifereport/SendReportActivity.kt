/*
 * Shows a static layout with one button that clears the activity stash down to MainActivity, so
 * the screens opened on top of it are finished.
 */
package com.ixrarel.user.business.lifereport

import android.os.Bundle
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ActivityStashManager
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.utils.clickNoRepeat
import kotlinx.android.synthetic.main.activity_send_report.*

class SendReportActivity : BaseTitlebarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_report)
        initView()
    }

    fun initView() {
        // Every stashed activity except MainActivity is finished, so any screens opened after it
        // are closed along with this one.
        tvChangeHome.clickNoRepeat {
            ActivityStashManager.getInstance().finishAllExceptActivity(MainActivity::class.java)
        }

    }


}

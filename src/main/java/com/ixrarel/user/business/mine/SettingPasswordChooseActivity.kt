/*
 * Shows a settings screen with two password choices. The login-password row goes through ARouter
 * to the shared set-password route, passing the current user's login name and a fromSetting flag
 * of true. The payment-password row opens FUserTXPassSettingActivity directly with an Intent. The
 * screen can be reached by its ARouter path or by the companion's plain Intent launcher.
 */
package com.ixrarel.user.business.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.wallet.page.FUserTXPassSettingActivity

@Route(path = "/user/mine/setting_password_chooseType")
class SettingPasswordChooseActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingPasswordChooseActivity::class.java))
        }
    }

    /**
     * Returns null when no user info is cached, and that null is passed on as the loginName extra.
     */
    fun getLoginName(): String? = UserInfoConfig.instance().userInfo?.loginName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_password_choose)
        findViewById<TextView>(R.id.titleName).text = "设置密码"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }

        // Opening from here sets fromSetting to true, so the target route can tell this entry
        // point apart from its other callers.
        findViewById<View>(R.id.llSettingLoginPw).setOnClickListener {
            ARouter.getInstance().build("/common/set_password")
                    .withString("loginName", getLoginName())
                    .withBoolean("fromSetting", true)
                    .navigation()
        }

        findViewById<View>(R.id.llSettingMoneyPw).setOnClickListener {
            startActivity(Intent(this@SettingPasswordChooseActivity, FUserTXPassSettingActivity::class.java))
        }
    }
}

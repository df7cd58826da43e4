/*
 * Shows a result screen with two buttons. One returns home by closing every activity AppManager
 * tracks except MainActivity, then closes itself. The other opens AIBuyServiceActivity again,
 * passing along ids read from this screen's own launch intent.
 */
package com.ixrarel.user.business.life

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.base.AppManager

/**
 * description:AI赠送结果页面
 */
class AIGivingResultActivity : BaseTitlebarActivity(){
    fun intView(){
        // 返回首页
        findViewById<TextView>(R.id.tvBackHome).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AppManager.getInstance().finishAllExceptActivity(MainActivity::class.java)
                finish()
            }
        })

        findViewById<TextView>(R.id.tvRepurchase).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent(activity,AIBuyServiceActivity::class.java)
                // Key types matter here: AiBuyId is read as Int and AiId as Long, and both go on
                // as Strings, while themeId stays an Int. An extra stored under another type reads
                // as the default, so a missing AiBuyId is passed on as "0".
                intent.putExtra("id",getIntent().getIntExtra("AiBuyId",0).toString())
                intent.putExtra("memberId",getIntent().getLongExtra("AiId",0).toString())
                intent.putExtra("themeId",getIntent().getIntExtra("themeId",0))
                startActivity(intent)
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_giving_result)
        // This must run after setContentView. Before that, findViewById returns null and setting
        // the click listeners would throw.
        intView()
    }
}

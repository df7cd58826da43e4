/*
 * Sets up a detail screen whose status bar and title bar are both white, with a black back icon
 * and dark title text so they stay visible, and a fixed title of "查看详情".
 */
package com.ixrarel.user.business.life

import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.utils.StatusBarUtils

/**
 * description:AI轮播图详情页面
 */
class AIBannerDetailsActivity : BaseTitlebarActivity(){
    private var imgPath = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_banner_details)
        StatusBarUtils.setStatusColor(window,ContextCompat.getColor(this,R.color.white))
        // The status bar and navigation bar get the same white, so the two areas read as one
        // strip.
        navigationBar.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
        navigationBar.setLeftIcon(R.mipmap.ic_black_back)
        navigationBar.setTitleColor(R.color.color_333333)
        title = "查看详情"
    }
}

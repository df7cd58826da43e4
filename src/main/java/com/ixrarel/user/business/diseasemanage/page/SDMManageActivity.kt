/*
 * Hosts a two-tab screen whose pages are both SDMSpecialOfferFragment instances, built from a site
 * bean, a theme list and a member id packed into the Intent by start(). onCreate styles the bar,
 * reads the extras, then runs initView, initData and setListener in that order, because initData
 * uses the views that initView binds. A two-button private/family toggle keeps its state in
 * isPrivate and tells the pages about each switch by posting UpdateTypeEvent messages through
 * EventBusUtils.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.net.RetrofitManager
import com.ixrarel.user.HomeUserWebActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease
import com.ixrarel.user.business.diseasemanage.bean.SiteListBean
import com.ixrarel.user.event.UpdateTypeEvent
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.spanTop
import kotlinx.android.synthetic.main.activity_sdm_manage.*

class SDMManageActivity: BaseTitlebarActivity() {

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: SlidingTabLayout
    // Read from the "bean" extra in onCreate and passed unchanged to both fragments.
    private var mSiteListBean: SiteListBean? = null
    // Tab labels, in the same order as the fragments added in initData.
    private val titles = arrayOf("特价T配", "精品U选")
    private var themes: ArrayList<AllMemberDisease.ThemeDtoListDTO> = ArrayList()
    // True while tvPrivate is the selected button; it starts true and makes a click on the already
    // selected button do nothing.
    private var isPrivate= true
    private fun initData() {
        val mFragments = ArrayList<Fragment>()
        // A missing "memberId" extra becomes an empty string. The trailing 0 and 1 are the same
        // values used as the first argument of the UpdateTypeEvent posts in setListener.
        mFragments.add(SDMSpecialOfferFragment.instance(1, mSiteListBean, themes, intent.getStringExtra("memberId")?:"",0))//特价T配
        mFragments.add(SDMSpecialOfferFragment.instance(2, mSiteListBean, themes, intent.getStringExtra("memberId")?:"",1))//精品U选
        //设置数据
        tabLayout.setViewPager(viewPager, titles, activity, mFragments)
        viewPager.currentItem = 0

    }
    private fun initView() {
        setTitle("SDM管理计划")
        // spanTop styles part of the label, here the range 3 to 4.
        navigationBar.rightText.text =  "400+病症".spanTop(3, 4)
        navigationBar.setRightTextColor(R.color.color_ffffff)
        navigationBar.setRightButtonOnClickListener {
            val intent = Intent(this@SDMManageActivity, HomeUserWebActivity::class.java)
            intent.putExtra("title", "【400+病症概要】")
            // The page address is the H5 base URL from RetrofitManager with "#diseaseDetail"
            // appended.
            intent.putExtra("url", RetrofitManager.getH5UrlNew() + "#diseaseDetail")
            startActivity(intent)
        }

        // These lateinit views must be set before initData runs, or initData would throw.
        this.viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)

    }

    private fun setListener() {
        tvFamily.setOnClickListener {
            // The selected button gets a white background with green text, and the other gets a
            // solid #28BF9F background with white text.
            if (isPrivate){
                isPrivate = false
                tvFamily.shapeDrawableBuilder
                    .setSolidColor(ContextCompat.getColor(this@SDMManageActivity, R.color.color_ffffff))
                    .intoBackground()
                tvFamily.setTextColor(ContextCompat.getColor(this@SDMManageActivity, R.color.color_2EC9AB))
                tvPrivate.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#28BF9F"))
                    .intoBackground()
                tvPrivate.setTextColor(ContextCompat.getColor(this@SDMManageActivity, R.color.color_ffffff))
                // Each switch posts two events, with first values 0 and 1. Family mode sends
                // second values 3 and 4, and private mode sends 1 and 2.
                EventBusUtils.post(UpdateTypeEvent(0,3))
                EventBusUtils.post(UpdateTypeEvent(1,4))
            }

        }
        tvPrivate.setOnClickListener {
            // Mirrors the family handler and restores the starting state.
            if (!isPrivate){
                isPrivate = true
                tvPrivate.shapeDrawableBuilder
                    .setSolidColor(ContextCompat.getColor(this@SDMManageActivity, R.color.color_ffffff))
                    .intoBackground()
                tvPrivate.setTextColor(ContextCompat.getColor(this@SDMManageActivity, R.color.color_2EC9AB))
                tvFamily.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#28BF9F"))
                    .intoBackground()
                tvFamily.setTextColor(ContextCompat.getColor(this@SDMManageActivity, R.color.color_ffffff))
                EventBusUtils.post(UpdateTypeEvent(0,1))
                EventBusUtils.post(UpdateTypeEvent(1,2))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sdm_manage)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_2CD0AD))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2CD0AD))
        getNavigationBar().setLeftIcon(R.mipmap.ic_back_white)
        getNavigationBar().setTitleColor(R.color.color_ffffff)

        // Extras must be read before initData, which passes them to the fragments.
        mSiteListBean = intent.getParcelableExtra("bean")
        themes = intent.getParcelableArrayListExtra("themes")
        initView()
        initData()
        setListener()
    }
    companion object {
        /**
         * The keys used here must match the ones read in onCreate and initData.
         */
        fun start(context: Context, bean: SiteListBean, themes: java.util.ArrayList<AllMemberDisease.ThemeDtoListDTO>,memberId:String) {
            val intent = Intent(context, SDMManageActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("themes", themes)
            intent.putExtra("memberId", memberId)
            context.startActivity(intent)
        }
    }
}

/*
 * Hosts two tabbed pages in a ViewPager: the online list fragment, given the "targetId" extra from
 * the launching Intent, and an O2O fragment created without arguments. start() puts the id into
 * the Intent. onCreate sets the layout, then initView builds the fragment list and binds it to the
 * tab bar.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R

class HealthQActivity : BaseTitlebarActivity() {

    private var viewPager: ViewPager? = null
    private var tabLayout: SlidingTabLayout? = null
    private val title = arrayOf("线上类", "O2O类")

    private fun initView() {
        setTitle("主动Q健康")
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)

        val lists = ArrayList<Fragment>()
        // Expects start() to have set this extra, because instance() takes a non-null String.
        val targetId = intent.getStringExtra("targetId")
        lists.add(HealthOnlineFragment.instance(targetId))
        lists.add(HealthO2OFragment.instance())
        // Tabs are matched by index, so the order of title must follow the order of lists: tab 0
        // is the online fragment and tab 1 the O2O fragment.
        tabLayout?.setViewPager(viewPager, title, activity, lists)
        viewPager?.currentItem = 0

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_reservation_store_list)
        initView()
    }

    companion object{
        fun start(context: Context,targetId: String) {
            val intent = Intent(context,HealthQActivity::class.java)
            intent.putExtra("targetId",targetId)
            context.startActivity(intent)
        }
    }
}

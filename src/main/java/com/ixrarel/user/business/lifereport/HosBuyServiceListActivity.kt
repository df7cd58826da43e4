/*
 * Shows an order list with three tabs. Each tab holds a HosBuyServiceFragment built for one order
 * status, and tabs and statuses are paired by index. The fragments sit in a ViewPager through
 * InstiAdapter, which setupWithViewPager links to the TabLayout. A tab selection listener
 * recolours tab titles by reaching into the TabLayout's child views. Activity results are
 * forwarded to an AIListOfOrdersFragment instance held by the activity.
 */
package com.ixrarel.user.business.lifereport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.life.AIListOfOrdersActivity
import com.ixrarel.user.business.life.fragment.AIListOfOrdersFragment
import com.ixrarel.user.business.lifereport.fragment.HosBuyServiceFragment
import com.ixrarel.user.business.mine.adapter.InstiAdapter
import com.ixrarel.user.utils.TablayoutUtils
import kotlinx.android.synthetic.main.aty_jkzc_order_list.*
import me.yokeyword.fragmentation.SupportFragment

class HosBuyServiceListActivity : BaseActivity() {

    /**
     * Passed to every tab fragment in initTabLayout. Nothing in this file changes it from 0.
     */
    private var memberId:Long = 0
    private lateinit var mInstiadapter:InstiAdapter

    /**
     * tabs and orderStatus are parallel arrays: index i pairs a tab title with its status, so
     * orderStatus must be at least as long as tabs.
     */
    var tabs = arrayOf("待支付", "服务中", "已使用")
    var orderStatus = intArrayOf(1, 2, 3)

    private val baseFragments = ArrayList<SupportFragment>()

    private fun initTabLayout() {
        // Posted so that it runs after the TabLayout has been laid out.
        tablayout.post(Runnable { TablayoutUtils.reflex(tablayout) })
        for (i in tabs.indices) {
            // setupWithViewPager later rebuilds the tabs from the adapter's titles, so these tabs
            // mainly serve to drive the fragment loop.
            tablayout.addTab(tablayout.newTab())
            tablayout.getTabAt(i)!!.text = tabs[i]
            baseFragments.add(HosBuyServiceFragment.newInstance(memberId,orderStatus[i]))
        }

        // The same tabs list gives InstiAdapter its titles, in the same order as baseFragments.
        mInstiadapter = InstiAdapter(
            supportFragmentManager,
            tabs.toList(),
            baseFragments
        )
        viewpager.adapter = mInstiadapter

        tablayout.setupWithViewPager(viewpager)
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {

                val tabPos = tab.position//获取当前选中的position

                // This relies on the TabLayout's first child being a LinearLayout strip whose tab
                // views hold the title TextView at child index 1. Any other structure throws
                // ClassCastException.
                val mLinearLayout = tablayout.getChildAt(0) as LinearLayout
                //布局长度是以tab size来确定的  从0开始
                val mViewGroup = mLinearLayout.getChildAt(tabPos) as LinearLayout

                val myTextView = mViewGroup.getChildAt(1) as TextView
                myTextView.setTextColor(0xff14AF9C.toInt())

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabPos = tab.position//获取当前取消选中的position

                val mLinearLayout = tablayout.getChildAt(0) as LinearLayout
                //布局长度是以tab size来确定的  从0开始
                val mViewGroup = mLinearLayout.getChildAt(tabPos) as LinearLayout

                val myTextView = mViewGroup.getChildAt(1) as TextView
                myTextView.setTextColor(0xff464C66.toInt())

            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewpager.currentItem = 0
        // 10 is more than the 3 pages, so every tab fragment stays alive once it is created.
        viewpager.offscreenPageLimit = 10
    }

    companion object {
        /**
         * Stored in the companion object, so one value is shared by all instances.
         */
        var doctorId:String? = null
        /**
         * memberId defaults to 0 when callers leave it out.
         */
        fun start(
            context: Context,
            headPortrait: String,
            name: String?,
            age: String?,
            memberId:Long = 0,
            sex: String?
        ) {
            val intent = Intent(context, HosBuyServiceListActivity::class.java)
            intent.putExtra("headPortrait", headPortrait)
            intent.putExtra("name", name)
            intent.putExtra("age", age)
            intent.putExtra("memberId",memberId)
            intent.putExtra("sex", sex)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aty_jkzc_order_list)

        findViewById<TextView>(R.id.titleName).text = "订单列表"

        findViewById<ImageView>(R.id.back_px).setOnClickListener {
            finish()
        }

        initTabLayout()
    }

    private val fragment = AIListOfOrdersFragment()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to this fragment instance, which is created with the activity.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

}

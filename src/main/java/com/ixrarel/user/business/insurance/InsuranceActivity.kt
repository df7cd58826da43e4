/*
 * Shows insurance orders in a two-page tab pager, one list fragment per status value. `start`
 * launches the screen and carries the first page index as the "mCurrentItem" extra. `onCreate`
 * sets the layout, title and back button, then calls `initTabLayout`. That method reads the index,
 * builds tabs and fragments from the parallel `tabs`/`orderStatus` arrays, and links them to the
 * pager through `InstiAdapter`. A tab listener recolors each tab's title text as the selection
 * changes.
 */
package com.ixrarel.user.business.insurance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.insurance.fragment.InsuranceListFragment
import com.ixrarel.user.business.mine.adapter.InstiAdapter
import com.ixrarel.user.utils.TablayoutUtils

import kotlinx.android.synthetic.main.aty_jkzc_order_list.*

import me.yokeyword.fragmentation.SupportFragment

class InsuranceActivity : BaseActivity(){
    /**
     * Index of the page shown first; filled from the launch extra and 0 when the extra is absent.
     */
    private var mCurrentItem = 0
    /**
     * `tabs` and `orderStatus` are read by the same index, so both must keep the same length or
     * `orderStatus[i]` throws.
     */
    var tabs = arrayOf("未投保", "已投保")
    var orderStatus = intArrayOf(0, 1)

    private var mInstiadapter: InstiAdapter? = null

    private val baseFragments = ArrayList<SupportFragment>()
    private val fragment = InsuranceListFragment()
    /**
     * 初始化tabLayout和viewpage
     */
    private fun initTabLayout() {
        val intent = intent
        mCurrentItem = intent.getIntExtra("mCurrentItem", 0)
        // Posting defers `reflex` until the tab layout has been laid out.
        tablayout.post { TablayoutUtils.reflex(tablayout) }
        for (i in tabs.indices) {
            tablayout.addTab(tablayout.newTab())
            val tabAt = tablayout.getTabAt(i)
            tabAt!!.text = tabs[i]
            // Tab i gets title `tabs[i]` and a fragment built for `orderStatus[i]`, e.g. the
            // second tab lists status 1.
            baseFragments.add(InsuranceListFragment.newInstance(orderStatus[i]))
        }
        mInstiadapter = InstiAdapter(supportFragmentManager, tabs.toList(), baseFragments)
        viewpager.adapter = mInstiadapter
        tablayout.setupWithViewPager(viewpager)
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // These casts assume a `LinearLayout` strip as child 0, with each tab view holding
                // its `TextView` at index 1; any other hierarchy throws `ClassCastException`.
                val tabs = tablayout.getChildAt(0) as LinearLayout
                val tabView = tabs.getChildAt(position) as LinearLayout
                val textView = tabView.getChildAt(1) as TextView
                textView.setTextColor(0xFF14AF9C.toInt())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position
                val tabs = tablayout.getChildAt(0) as LinearLayout
                val tabView = tabs.getChildAt(position) as LinearLayout
                val textView = tabView.getChildAt(1) as TextView
                textView.setTextColor(0xFF464C66.toInt())
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Set after the adapter is attached so the requested page exists.
        viewpager.currentItem = mCurrentItem
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        viewpager.offscreenPageLimit = 2
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        var doctorId: String? = null
        /**
         * @param context 上下文
         */
        fun start(context: Context, integer: Int? =0) {
            val intent = Intent(context, InsuranceActivity::class.java)
            intent.putExtra("mCurrentItem", integer)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aty_jkzc_order_list)
        findViewById<TextView>(R.id.titleName).text="医疗健康险"
        iv_back.setOnClickListener(View.OnClickListener {
            finish()
        })
        // Runs after `setContentView` because the synthetic `tablayout` and `viewpager` lookups
        // need the inflated layout.
        initTabLayout()
    }
}

/*
 * Shows an order list with three tabs, each backed by an AIListOfOrdersFragment built for the
 * launch intent's memberId and one status code. onCreate reads memberId before initTabLayout, so
 * every fragment is created with it. Tab titles, fragments and the pager adapter are built in the
 * same index order, so tab i always pairs with orderStatus[i]. A selection listener recolours the
 * title text of the tab being selected or left.
 */
package com.ixrarel.user.business.life

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.life.fragment.AIListOfOrdersFragment
import com.ixrarel.user.business.mine.adapter.InstiAdapter
import com.ixrarel.user.utils.TablayoutUtils
import kotlinx.android.synthetic.main.aty_jkzc_order_list.*
import me.yokeyword.fragmentation.SupportFragment

/**
 * description:AI订单列表页面
 */
class AIListOfOrdersActivity : BaseActivity() {

    private lateinit var mInstiadapter: InstiAdapter

    private var memberId: Long = 0

    /**
     * tabs and orderStatus are parallel arrays: "待支付" maps to 1, "服务中" to 4 and "已到期" to 8. Both
     * must keep the same length, or orderStatus[i] throws.
     */
    var tabs = arrayOf("待支付", "服务中", "已到期")
    var orderStatus = intArrayOf(1, 4, 8)
    private val baseFragments = ArrayList<SupportFragment>()
    private val fragment = AIListOfOrdersFragment()
    private fun initTabLayout() {
        // post defers reflex until the tab layout has been laid out.
        tablayout.post { TablayoutUtils.reflex(tablayout) }
        for (i in tabs.indices) {
            tablayout.addTab(tablayout.newTab())
            // getTabAt(i) cannot be null here, because the tab at index i was added on the line
            // above.
            val tab = tablayout.getTabAt(i)!!
            tab.text = tabs[i]
            val commentFragment: SupportFragment = AIListOfOrdersFragment.newInstance(memberId, orderStatus[i])
            baseFragments.add(commentFragment)
        }
        mInstiadapter = InstiAdapter(supportFragmentManager, tabs.toList(), baseFragments)
        viewpager.adapter = mInstiadapter
        tablayout.setupWithViewPager(viewpager)
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // This assumes the tab strip is child 0 and each tab view is a LinearLayout with
                // its TextView at child 1. Selecting position 2 turns the third title #14AF9C. A
                // different view tree makes these casts throw.
                val tvTitle = (tablayout.getChildAt(0) as LinearLayout).getChildAt(position) as LinearLayout
                val tv = tvTitle.getChildAt(1) as TextView
                tv.setTextColor(Color.parseColor("#14AF9C"))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position
                val tvTitle = (tablayout.getChildAt(0) as LinearLayout).getChildAt(position) as LinearLayout
                val tv = tvTitle.getChildAt(1) as TextView
                tv.setTextColor(Color.parseColor("#464C66"))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        viewpager.currentItem = 0
        // A limit of 10 is above the three pages, so all three fragments stay alive once created.
        viewpager.offscreenPageLimit = 10
    }

    companion object {
        var doctorId: String? = null
        /**
         * Of these extras, onCreate reads only memberId, which defaults to 0 when absent.
         */
        fun start(context: Context, headPortrait: String, name: String?, age: String?, memberId: Long = 0, sex: String?) {
            val intent = Intent(context, AIListOfOrdersActivity::class.java)
            intent.putExtra("headPortrait", headPortrait)
            intent.putExtra("name", name)
            intent.putExtra("age", age)
            intent.putExtra("memberId", memberId)
            intent.putExtra("sex", sex)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        fragment.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aty_jkzc_order_list)
        (findViewById<View>(R.id.titleName) as TextView).text = "订单列表"
        findViewById<ImageView>(R.id.finish).setOnClickListener {
            finish()
        }
        // This read must come before initTabLayout, because newInstance captures memberId when
        // each fragment is created.
        memberId = intent.getLongExtra("memberId", 0)
        initTabLayout()
    }
}

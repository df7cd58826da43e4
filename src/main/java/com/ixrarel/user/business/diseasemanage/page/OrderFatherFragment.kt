/*
 * Hosts four order-list pages in a ViewPager linked to a sliding tab strip, one page per status
 * title. newInstance stores a starting index in the fragment arguments. injectFragment reads that
 * index, builds OrderListFragment instances 0 to 3, and attaches them through a private
 * FragmentPagerAdapter backed by the child fragment manager. It then selects the starting page.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.flyco.tablayout.SlidingTabLayout
import com.norravex.base.fragment.BaseFragment
import com.ixrarel.user.R

class OrderFatherFragment : BaseFragment() {

    /**
     * Order must match the fragments built in injectFragment, since the adapter looks up a page's
     * title by the same position.
     */
    private val title = arrayOf("待支付", "待办理", "服务中", "续购/退款")
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null
    private var selectedIndex = 0

    override fun getViewLayout(): Int {
        return R.layout.fragment_order_father
    }

    override fun injectFragment(view: View?) {
        // With no arguments, or no "selectedIndex" key, the starting index stays 0.
        arguments?.let {
            selectedIndex = it.getInt("selectedIndex", 0)
        }
        view?.apply {
            viewPager = findViewById(R.id.viewPager)
            tabLayout = findViewById(R.id.sliding_tabs)
            val fragments = arrayListOf<Fragment>()
            fragments.add(OrderListFragment.instance(0))
            fragments.add(OrderListFragment.instance(1))
            fragments.add(OrderListFragment.instance(2))
            fragments.add(OrderListFragment.instance(3))

            // childFragmentManager is used because the pages are nested inside this fragment
            // rather than the activity.
            val mAdapter = PagerAdapter(title, fragments, childFragmentManager)
            viewPager?.adapter = mAdapter
            tabLayout?.setViewPager(viewPager)
            // Only an index of 1 is applied; any other value, including 2 or 3, opens the first
            // tab.
            viewPager?.currentItem = if(selectedIndex==1) 1 else 0
        }
    }

    private class PagerAdapter(private val mTitle: Array<String>,
                               private val mList: List<Fragment>,
                               fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Indexes mTitle by pager position, so mTitle needs at least as many entries as mList or
         * this throws.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return mTitle[position]
        }
        override fun getItem(position: Int): Fragment {
            return mList[position]
        }

        override fun getCount(): Int {
            return mList.size
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(selectedIndex:Int = 0): OrderFatherFragment {
            val fragment = OrderFatherFragment()
            val bundle = Bundle()
            bundle.putInt("selectedIndex", selectedIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows five DiseaseScreeningFragment pages in a ViewPager with a SlidingTabLayout above it, one
 * page per title. Page i is DiseaseScreeningFragment.instance(i) and its tab title is title[i].
 * The tab opened first comes from the "selectedIndex" argument set by newInstance.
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

class DiseaseScreeningFatherFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(selectedIndex:Int=0) = DiseaseScreeningFatherFragment().apply {
            val args=Bundle()
            args.putInt("selectedIndex",selectedIndex)
            arguments=args
        }
    }

    private var selectedIndex =0
    private var viewPager: ViewPager?=null
    private var tabLayout: SlidingTabLayout?=null
    /**
     * The order must match the instance(0)..instance(4) pages. getPageTitle indexes this array
     * with positions up to mList.size - 1, so it needs at least as many entries as there are
     * pages.
     */
    private val title= arrayOf("待支付","待使用","使用中","已完成", "退款")

    override fun injectFragment(view: View?) {
        arguments?.let { args->
            selectedIndex = args.getInt("selectedIndex",0)
        }
        view?.let {
            viewPager = it.findViewById(R.id.view_pager)
            tabLayout = it.findViewById(R.id.tabLayout)
            val mList = arrayListOf<Fragment>()
            mList.add(DiseaseScreeningFragment.instance(0))
            mList.add(DiseaseScreeningFragment.instance(1))
            mList.add(DiseaseScreeningFragment.instance(2))
            mList.add(DiseaseScreeningFragment.instance(3))
            mList.add(DiseaseScreeningFragment.instance(4))
            // Uses childFragmentManager because the pages are nested inside this fragment.
            val mAdapter = PagerAdapter(title, mList, childFragmentManager)
            viewPager?.adapter = mAdapter
            // Bound after the adapter is set, so the tab layout can read the page count and
            // titles.
            tabLayout?.setViewPager(viewPager)
            // Set last, after the tab layout is bound to the pager, so that the first tab shown
            // follows the argument.
            viewPager?.currentItem = selectedIndex
        }
    }

    override fun getViewLayout(): Int= R.layout.fragment_disease_screening_father

    private class PagerAdapter(private val mTitle: Array<String>, private val mList: List<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mList.size
        }

        override fun getItem(position: Int): Fragment {
            return mList[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitle[position]
        }
    }
}

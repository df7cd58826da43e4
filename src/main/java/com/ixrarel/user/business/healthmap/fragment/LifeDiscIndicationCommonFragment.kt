/*
 * Shows a member's life-disc indication themes as tabs over a view pager, one detail page per
 * theme, with a popup list for jumping straight to a theme. injectFragment reads the arguments,
 * wires the More button and starts the fetch. getLifeDiscHomeData fills indicatorList and
 * titleList together from the response, then calls initView. initView builds the tabs, child pages
 * and adapter, and opens the page whose theme id matches the requested currentItem. The popup
 * reuses indicatorList, so its row positions match pager pages.
 */
package com.ixrarel.user.business.healthmap.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.DiscInTabFragmentAdapter
import com.ixrarel.user.business.healthmap.adapter.LifeDiscIndicationCommonIndicatorChooseAdapter
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean
import com.ixrarel.user.utils.DisposableErrorObserver

import kotlinx.android.synthetic.main.fragment_life_disc_indication_common.*
import kotlinx.android.synthetic.main.fragment_life_disc_indication_common.view.*

import me.yokeyword.fragmentation.SupportFragment

class LifeDiscIndicationCommonFragment : BaseFragment() {

    /**
     * Read from the "defaultMember" argument; sent with the info request and passed to every
     * detail page.
     */
    private var memberId: String? = null
    private var index=0
    private var popupWindow: PopupWindow? = null
    /**
     * indicatorList and titleList are appended in the same loop, one entry per theme, so index i
     * in each refers to the same theme and the same pager page.
     */
    private var indicatorList: MutableList<IndicatorBean> = mutableListOf()
    private var titleList: MutableList<String> = mutableListOf()
    private var mInstiadapter: DiscInTabFragmentAdapter? =null
    private var type = 3 //生命篇查询的type为3
    /**
     * Holds a theme id requested by the caller, not a page index; initView converts it into
     * pagerCurrentItem.
     */
    private var currentItem: Int = 0
    /**
     * Page index resolved from currentItem; stays 0 when no theme id matches.
     */
    private var pagerCurrentItem: Int = 0

    /**
     * Detail pages in theme order, handed to the pager adapter in initView.
     */
    private val baseFragments = ArrayList<SupportFragment>()

    companion object {
        @JvmStatic
        fun newInstance(memberId: String, index: Int, currentItem: Int): LifeDiscIndicationCommonFragment {
            val fragment = LifeDiscIndicationCommonFragment()
            val bundle = Bundle()
            bundle.putString("defaultMember", memberId)
            bundle.putInt("index", index)
            bundle.putInt("currentItem", currentItem)
            fragment.arguments = bundle
            return fragment
        }

    }



    /**
     * 获取指标主题列表并初始化页面
     */
    private fun getLifeDiscHomeData() {
        if (index == 2){
            ProgressDialogUtil.showProgressDialog(activity)
        }
        // Page setup continues only inside the observer callbacks, so no tabs exist until the
        // response arrives.
        HealthMapApiHelper.INSTANCE.getLifeDiscIndicationInfo(memberId, type)
            .subscribe(object : DisposableErrorObserver<LifeDiscIndicationInfoBean>() {

                override fun onSuccess(result: LifeDiscIndicationInfoBean?) {
                    if (result != null) {
                        result.detail?.themeReferences?.forEach {
                            // Only the theme at position 0 of themeReferences is marked checked;
                            // the id is kept as a string so initView can compare it with
                            // currentItem.toString().
                            indicatorList.add(IndicatorBean(result.detail?.themeReferences != null && result.detail?.themeReferences?.indexOf(it)==0,it.dolThemeName,"${it.id}"))
                            titleList.add(it.dolThemeName)

                        }
                    }
                    // Also runs when result is null; the lists then stay empty and no tabs or
                    // pages are built.
                    initView(indicatorList)


                }

                override fun onFail(e: Throwable) {
                    if (index == 2){

                        ProgressDialogUtil.closeProgressDialog()
                    }

                }


            })
    }






    data class IndicatorBean(var checked: Boolean, var name: String?, var id: String?)

    /**
     * 展示popup
     */
    private fun showPopupWindow() {
        /**
         * A new popup and adapter are built on each click, so the rows always reflect the current
         * indicatorList.
         */
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_life_disc_choose_disease_layout, null, false)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(contentView.context)
        val indicatorAdapter =
            indicatorList?.let {
                LifeDiscIndicationCommonIndicatorChooseAdapter(
                    it
                )
            }
        indicatorAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                //隐藏气泡
                popupWindow?.dismiss()

                // The row position is used directly as the page index, which holds because the
                // popup lists indicatorList in page order.
                mContentView.viewPager.currentItem = position
            }

        })

        recyclerView.adapter = indicatorAdapter
        popupWindow = PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        /**
         * A background drawable together with focusability lets an outside touch or the back key
         * dismiss the popup.
         */
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        popupWindow?.isFocusable = true
        popupWindow?.contentView = contentView
        popupWindow?.showAsDropDown(mContentView.btnMore)
    }




    /**
     * memberId and index must be set before getLifeDiscHomeData runs, because the request and the
     * progress dialog use them.
     */
    override fun injectFragment(view: View?) {
        view?.apply {
            memberId = arguments?.getString("defaultMember")
            arguments?.getInt("index")?.let { index = 0 }
            currentItem = arguments?.getInt("currentItem") ?: 0
            getLifeDiscHomeData()
            /**
             * 更多
             */
            btnMore.setOnClickListener{
                showPopupWindow()
            }

        }

    }

    inner class HealthDetailsAdapter(fm: FragmentManager, private val dataFragment: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return dataFragment.size
        }

        /**
         * An empty destroyItem keeps each page fragment alive when it scrolls off screen, so its
         * state survives paging back.
         */
        override fun destroyItem(container: ViewGroup?, position: Int, `object`: Any?) {
            // 不销毁页面
        }

        override fun getItem(position: Int): Fragment {
            return dataFragment[position]
        }

    }
    /**
     * Example: theme ids "5" and "7" with currentItem 7 give pagerCurrentItem 1; if more than one
     * id matches, the last match wins.
     */
    fun initView(indicatorBean: MutableList<IndicatorBean>) {
        indicatorBean.forEachIndexed { indexx, it ->
            if (TextUtils.equals(it.id,currentItem.toString())){
                pagerCurrentItem = indexx
            }
        }

            // The underline is hidden, so the selected tab is shown only by the text color set in
            // the listener below.
            tablayout.setSelectedTabIndicatorHeight(0)
            for (i in 0 until titleList.size) {
                tablayout.addTab(tablayout.newTab())
                val tab = tablayout.getTabAt(i)
                tab!!.text = titleList[i]
                // Page i is built from indicatorBean[i].id; this index is safe because titleList
                // and indicatorList always grow together.
                baseFragments.add(LifeDiscIndicationDetailFragment.newInstance(memberId,indicatorBean[i].id))
            }

        mInstiadapter = DiscInTabFragmentAdapter(
            childFragmentManager,
            titleList,
            baseFragments
        )

        viewPager.adapter = mInstiadapter
        // After this call, tab titles come from the adapter, which is given titleList.
        tablayout.setupWithViewPager(viewPager)

        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Assumes the tab strip is child 0 of tablayout and each tab's text view is at
                // child index 1; a different tab layout would make these casts fail.
                val tabLayout = tablayout.getChildAt(0) as LinearLayout
                val child = tabLayout.getChildAt(tab.position) as LinearLayout
                val tabText = child.getChildAt(1) as TextView
                tabText.setTextColor(-0xb9b39a)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabLayout = tablayout.getChildAt(0) as LinearLayout
                val child = tabLayout.getChildAt(tab.position) as LinearLayout
                val tabText = child.getChildAt(1) as TextView
                tabText.setTextColor(-0xeb5064)
            }
        })

        // Set after the listener is attached, so moving off page 0 triggers onTabSelected and
        // colors the chosen tab.
        viewPager.currentItem = pagerCurrentItem


    }

    /**
     * The layout supplies btnMore, tablayout and viewPager, which are reached through synthetic
     * view properties.
     */
    override fun getViewLayout(): Int {
        return R.layout.fragment_life_disc_indication_common
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

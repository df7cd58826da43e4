/*
 * Shows a two-page order screen. Page 0 is OrderFatherFragment and page 1 is
 * DiseaseScreeningFatherFragment, switched by two ShapeTextView tabs above a ViewPager. start()
 * packs three indices into the Intent, and onCreate reads them before initView runs. initView
 * passes the order and screening indices down to the child pages and shows the page chosen by
 * selectedFatherIndex. setListener keeps lasIndex and the tab backgrounds in step with the pager:
 * tab clicks change the page, and onPageSelected repaints the tabs for both clicks and swipes.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager

import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ScreenUtils
import com.ixrarel.user.R

/**
 * 订单列表
 */
class OrderListActivity : BaseTitlebarActivity() {
    /**
     * Tab for page 1; tvTabSdm is the tab for page 0.
     */
    private var tvTabDisease: ShapeTextView? = null
    private var tvTabSdm: ShapeTextView? = null
    private var viewPager: ViewPager? = null
    private var selectedOrderIndex = 0
    private var selectedScreeningIndex = 0
    private var selectedFatherIndex = 0
    /**
     * Mirrors the current page and stays -1 until initView sets it. The click handlers compare
     * against it so tapping the already selected tab does nothing.
     */
    private var lasIndex = -1
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        // Each missing extra defaults to 0, which opens the first page of each level.
        selectedOrderIndex = intent.getIntExtra("selectedIndex", 0)
        selectedFatherIndex = intent.getIntExtra("selectedFatherIndex", 0)
        selectedScreeningIndex = intent.getIntExtra("selectedScreeningIndex", 0)
        // initView sets the starting page before setListener registers the page listener. No
        // onPageSelected fires for it, so initView paints the tabs itself.
        initView()
        setListener()
    }

    private fun initView() {
        setTitle("订单列表")
        viewPager = findViewById(R.id.viewPager)
        tvTabDisease = findViewById(R.id.tvTabDisease)
        tvTabSdm = findViewById(R.id.tvTabSdm)

        val fragments = arrayListOf<Fragment>()
        fragments.add(OrderFatherFragment.newInstance(selectedOrderIndex))
        fragments.add(DiseaseScreeningFatherFragment.newInstance(selectedScreeningIndex))

        val mAdapter = PagerAdapter(fragments, supportFragmentManager)
        viewPager?.adapter = mAdapter
        // Any value other than 1 shows page 0. For example, selectedFatherIndex 1 highlights
        // tvTabDisease and opens the screening page.
        if (selectedFatherIndex == 1) {
            // The selected tab gets a white fill with 5dp rounded corners, and the other tab's
            // background is cleared.
            tvTabDisease?.shapeDrawableBuilder
                ?.setSolidColor(Color.parseColor("#FFFFFF"))
                ?.setRadius(ScreenUtils.dpToPx(mContext, 5))
                ?.intoBackground()
            tvTabSdm?.background = null
            lasIndex = 1
            viewPager?.currentItem = 1
        } else {
            tvTabSdm?.shapeDrawableBuilder
                ?.setSolidColor(Color.parseColor("#FFFFFF"))
                ?.setRadius(ScreenUtils.dpToPx(mContext, 5))
                ?.intoBackground()
            tvTabDisease?.background = null
            lasIndex = 0
            viewPager?.currentItem = 0
        }
    }

    private fun setListener() {
        tvTabSdm?.setOnClickListener {
            // Only switches the page here. The tab repaint happens in onPageSelected, which the
            // currentItem change triggers.
            if (lasIndex != 0) {
                lasIndex = 0
                viewPager?.currentItem = 0
            }
        }
        tvTabDisease?.setOnClickListener {
            if (lasIndex != 1) {
                lasIndex = 1
                viewPager?.currentItem = 1
            }
        }
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Runs after both swipes and tab clicks. It updates lasIndex after a swipe so a later
            // tap on the other tab is not ignored.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    tvTabDisease?.shapeDrawableBuilder
                        ?.setSolidColor(Color.parseColor("#FFFFFF"))
                        ?.setRadius(ScreenUtils.dpToPx(mContext, 5))
                        ?.intoBackground()
                    tvTabSdm?.background = null
                    lasIndex = 1
                } else {
                    tvTabSdm?.shapeDrawableBuilder
                        ?.setSolidColor(Color.parseColor("#FFFFFF"))
                        ?.setRadius(ScreenUtils.dpToPx(mContext, 5))
                        ?.intoBackground()
                    tvTabDisease?.background = null
                    lasIndex = 0
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Unlike the adapter in OrderFatherFragment, this one supplies no page titles, because the
     * tabs are separate views.
     */
    private class PagerAdapter(private val mList: List<Fragment>,
                               fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return mList[position]
        }

        override fun getCount(): Int {
            return mList.size
        }
    }


    companion object {
        /**
         * Parameter order is father index, then order index, then screening index. The three are
         * easy to swap positionally, so named arguments avoid mix-ups.
         */
        fun start(context: Context, selectedFatherIndex: Int = 0, selectedIndex: Int = 0, selectedScreeningIndex: Int = 0) {
            val intent = Intent(context, OrderListActivity::class.java)
            intent.putExtra("selectedIndex", selectedIndex)
            intent.putExtra("selectedFatherIndex", selectedFatherIndex)
            intent.putExtra("selectedScreeningIndex", selectedScreeningIndex)
            context.startActivity(intent)
        }
    }
}

/*
 * Supplies a ViewPager with SupportFragment pages and their titles, and builds three styles of
 * custom tab views from the same title list. Both lists can be replaced at runtime. Only
 * setOnRefresh also calls notifyDataSetChanged, so after setmFragments or setmTitles the caller
 * has to notify the adapter itself. The tab builders style position 0 as selected and every other
 * position as unselected.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixrarel.user.R

import me.yokeyword.fragmentation.SupportFragment

class DiscInTabFragmentAdapter(
    fm: FragmentManager?,
    private var mTitles: List<String>,
    private var mFragments: ArrayList<SupportFragment>?
) : FragmentPagerAdapter(fm) {
    /**
     * The empty body skips FragmentPagerAdapter's own destroyItem, so fragments paged out of range
     * are not detached by this adapter.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
    }

    /**
     * A null or empty fragment list yields zero pages.
     */
    override fun getCount(): Int {
        return if (mFragments != null && mFragments!!.size > 0) {
            mFragments!!.size
        } else 0
    }

    override fun getItem(position: Int): Fragment? {
        return if (mFragments != null && mFragments!!.size > 0) {
            mFragments!![position]
        } else {
            null
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The modulo lets fewer titles than pages wrap: with 3 titles, position 4 gets mTitles[1].
        // An empty title list gives an empty title.
        return if (mTitles.size > 0) mTitles[position % mTitles.size] else ""
    }

    /**
     * Inflates a single TextView tab whose background and text colour mark position 0 as selected;
     * currentPosition must be a valid index into mTitles.
     */
    fun getTabView(currentPosition: Int, context: Context): View {
        val textView = LayoutInflater.from(context).inflate(R.layout.item_home_doctor_tab, null) as TextView
        textView.text = mTitles[currentPosition]
        if (currentPosition == 0) {
            textView.setBackgroundResource(R.drawable.s_c_home_tab_sel)
            textView.setTextColor(context.resources.getColor(R.color.white))
        } else {
            textView.setBackgroundResource(R.drawable.s_c_home_tab_unsel)
            textView.setTextColor(context.resources.getColor(R.color.b1b1b1))
        }
        return textView
    }

    /**
     * The tab_hhc layout holds a selected and a normal TextView with the same title. Position 0
     * shows the selected one and the underline. Other positions show the normal one and hide the
     * underline with INVISIBLE, so it still takes up space.
     */
    fun getTabViewHhc(currentPosition: Int, context: Context?): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.tab_hhc, null) as View
        val tvSel = inflate.findViewById<TextView>(R.id.tv_sel)
        val tvNor = inflate.findViewById<TextView>(R.id.tv_nor)
        val lineView = inflate.findViewById<View>(R.id.view_line)
        tvSel.text = mTitles[currentPosition]
        tvNor.text = mTitles[currentPosition]
        if (currentPosition == 0) {
            tvSel.visibility = View.VISIBLE
            tvNor.visibility = View.GONE
            lineView.visibility = View.VISIBLE
        } else {
            tvSel.visibility = View.GONE
            tvNor.visibility = View.VISIBLE
            lineView.visibility = View.INVISIBLE
        }
        return inflate
    }

    /**
     * Marks selection by size, weight and colour: position 0 is 20sp bold with a visible
     * underline, and other positions are 18sp normal with the underline hidden but still taking
     * space.
     */
    fun getTabViewZx(currentPosition: Int, context: Context): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_home_zx_tab, null) as View
        val textView = inflate.findViewById<TextView>(R.id.tab_title)
        val lineView = inflate.findViewById<View>(R.id.view_line)
        textView.text = mTitles[currentPosition]
        if (currentPosition == 0) {
            textView.textSize = 20f
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.setTextColor(context.resources.getColor(R.color.color_14af9c))
            lineView.visibility = View.VISIBLE
        } else {
            textView.textSize = 18f
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textView.setTextColor(context.resources.getColor(R.color.tablayout_text_black))
            lineView.visibility = View.INVISIBLE
        }
        return inflate
    }

    /**
     * Replaces both lists together and notifies the pager so getCount and getItem are queried
     * again.
     */
    fun setOnRefresh(mTitles: List<String>, mFragments: ArrayList<SupportFragment>?) {
        this.mTitles = mTitles
        this.mFragments = mFragments
        notifyDataSetChanged()
    }

    fun setmFragments(mFragments: ArrayList<SupportFragment>?) {
        this.mFragments = mFragments
    }

    fun setmTitles(mTitles: List<String>) {
        this.mTitles = mTitles
    }
}

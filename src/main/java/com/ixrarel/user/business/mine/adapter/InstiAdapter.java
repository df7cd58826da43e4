/*
 * Pages a caller-supplied list of fragments with a separate list of titles, and builds three
 * styles of custom tab views that mark position 0 as selected. The page count comes only from the
 * fragment list. Item ids are offset by idBase, and getItemPosition returns POSITION_NONE for
 * fragments no longer in the list. Together these make FragmentPagerAdapter create fresh fragments
 * after setmFragments plus notifyDataSetChanged, instead of reusing cached ones found by id.
 * setOnRefresh replaces both lists and notifies at once, while setmFragments and setmTitles leave
 * notifying to the caller.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrarel.user.R;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class InstiAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;

    private ArrayList<SupportFragment> mFragments;

    public InstiAdapter(FragmentManager fm, List<String> mTitles , ArrayList<SupportFragment> mFragments) {
        super(fm);
        this.mTitles = mTitles;
        this.mFragments = mFragments;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // A null or empty fragment list yields zero pages.
        if (mFragments != null && mFragments.size() > 0) {
            return mFragments.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        // The null branch is reached only with no fragments, and then getCount is 0, so the pager
        // asks for no items.
        if (mFragments != null && mFragments.size() > 0){
            return mFragments.get(position);
        }
            return null;
    }

    /** Page ids start again after the last old page's id whenever setmFragments swaps the pages. */
    private long idBase;

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags cached fragments by this id. For example, with three old pages
        // and idBase 0 the ids are 0 to 2; after setmFragments idBase becomes 3, so the new pages
        // get 3, 4 and so on, and match no old tag.
        return idBase + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments still in the list report their current index; any other fragment gets
        // POSITION_NONE so the pager removes it on notifyDataSetChanged.
        int index = mFragments != null ? mFragments.indexOf(object) : -1;
        return index >= 0 ? index : POSITION_NONE;
    }

    //此方法用来显示tab上的名字
    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles.size() > 0){
            // The modulo wraps titles when there are more pages than titles, e.g. with two titles,
            // page 2 gets title 0.
            return mTitles.get(position % mTitles.size());
        }
        return "";
    }

    public View getTabView(int position,Context context) {
        // Position 0 gets the selected background and white text; every other tab gets the
        // unselected background and grey text.
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_doctor_tab, null);
        //布局根视图即为标题TextView
        TextView tv = (TextView) v;
        // Unlike getPageTitle, there is no wrap-around here, so position must be smaller than the
        // title count.
        tv.setText(mTitles.get(position));
        if (position == 0){
            tv.setBackgroundResource(R.drawable.s_c_home_tab_sel);
            tv.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            tv.setBackgroundResource(R.drawable.s_c_home_tab_unsel);
            tv.setTextColor(context.getResources().getColor(R.color.b1b1b1));
        }
        return v;
    }

    public View getTabViewHhc(int position, Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_hhc, null);
        TextView tvSel = (TextView) v.findViewById(R.id.tv_sel);
        TextView tvNor = (TextView) v.findViewById(R.id.tv_nor);
        View view = v.findViewById(R.id.view_line);
        tvSel.setText(mTitles.get(position));
        tvNor.setText(mTitles.get(position));
        // Two TextViews hold the same title and only one is shown per state; INVISIBLE keeps the
        // underline's space so the tab height does not change.
        if (position == 0) {
            tvSel.setVisibility(View.VISIBLE);
            tvNor.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }else {
            tvSel.setVisibility(View.GONE);
            tvNor.setVisibility(View.VISIBLE);
            view.setVisibility(View.INVISIBLE);
        }

        return v;
    }


    public View getTabViewZx(int position, Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_zx_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_title);
        View view = v.findViewById(R.id.view_line);
        tv.setText(mTitles.get(position));
        if (position == 0){
            // The selected tab uses 20 and bold in the theme colour; the others use 18 and normal
            // weight, with the underline kept invisible.
            tv.setTextSize(20);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setTextColor(context.getResources().getColor(R.color.color_14af9c));
            view.setVisibility(View.VISIBLE);
        }else {
            tv.setTextSize(18);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setTextColor(context.getResources().getColor(R.color.tablayout_text_black));
            view.setVisibility(View.INVISIBLE);
        }

        return v;
    }

    /**
     * idBase stays as it is here, unlike setmFragments, so ids stay tied to positions across this
     * refresh.
     */
    public void setOnRefresh(List<String> titles, ArrayList<SupportFragment> fragments) {
        this.mTitles = titles;
        this.mFragments = fragments;
        this.notifyDataSetChanged();
    }

    public void setmFragments(ArrayList<SupportFragment> mFragments) {
        // Reads the old count before the list is swapped; doing it in the other order would add
        // the new list's size instead.
        idBase += getCount();
        this.mFragments = mFragments;
    }

    public void setmTitles(List<String> mTitles) {
        // Does not notify the pager; titles change on screen only after the next
        // notifyDataSetChanged.
        this.mTitles = mTitles;
    }
}

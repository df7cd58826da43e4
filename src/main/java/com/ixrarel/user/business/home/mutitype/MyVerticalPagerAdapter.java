/*
 * Pager adapter over a fixed list of pre-built views. Pages are added to and removed from the
 * ViewPager given in the constructor, not the container passed in by the framework. Each page
 * object is the view itself, so isViewFromObject compares by identity.
 */
package com.ixrarel.user.business.home.mutitype;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyVerticalPagerAdapter extends PagerAdapter {

    private List<View> mData;
    private ViewPager viewPager;

    private Context mContext;
    private ArrayList<View> mViews = new ArrayList<>();

    public MyVerticalPagerAdapter(Context context, List<View> list, ViewPager viewPager) {
        this.mContext = context;
        this.mData = list;
        this.viewPager = viewPager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The position is taken modulo the list size before removal. With 3 views, position 4
        // removes view 1.
        viewPager.removeView(mData.get(position % mData.size()));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        // A view that already has a parent is detached first, because addView would reject a view
        // that still has a parent.
        View view = mData.get(position);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null){
            parent.removeView(view);
        }
        viewPager.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }


    private OnViewPageItemClicListener mListener;

    /**
     * Stores the item-click listener that OnViewPageItemClicListener describes.
     */
    public void setOnViewPageItemClicListener(OnViewPageItemClicListener mListener) {
        this.mListener = mListener;
    }


    public interface OnViewPageItemClicListener {
        public void onItemClicListner(int pos);
    }


}

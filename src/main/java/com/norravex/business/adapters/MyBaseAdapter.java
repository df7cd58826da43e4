/*
 * Generic ListView adapter that holds a list of rows and inflates each row from one of the layout
 * ids given at construction. getView inflates a row only when the list view passes no recycled
 * view, keeps a ViewHolder in that view's tag, and hands holder, item and position to the
 * subclass's bindData. addRes and updateRes change the list and then call notifyDataSetChanged.
 * getAllData returns the live list itself, so changes made through it show only after a notify
 * call.
 */
package com.norravex.business.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 通用适配器: 子类只需实现 bindData, 行布局由构造时传入的布局 id 决定
 * (多个布局时按 getItemViewType 取对应下标的布局), 行的 ViewHolder 存在 convertView 的 tag 里
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> mData;
    private int[] mLayoutIds;

    public MyBaseAdapter(Context context, List<T> data, int... layoutIds) {
        mContext = context;
        // A null list becomes an empty one, so getCount and addRes never see null; a non-null list
        // is used as given, and the caller's later changes to it reach the adapter.
        mData = data == null ? new ArrayList<T>() : data;
        // Each entry is indexed by getItemViewType, whose BaseAdapter default is 0, so a
        // single-layout adapter always uses the first id.
        mLayoutIds = layoutIds;
    }

    public abstract void bindData(ViewHolder holder, T data, int position);

    /**
     * 追加数据并刷新
     */
    public void addRes(List<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 替换全部数据并刷新
     */
    public void updateRes(List<T> list) {
        // Clearing first and then reusing addRes means a null list leaves the adapter empty but
        // still refreshes the list view.
        mData.clear();
        addRes(list);
    }

    public List<T> getAllData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so the count is at least 1 even when fewer layout
        // ids were passed.
        return Math.max(1, mLayoutIds.length);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row's view type picks which layout is inflated. attachToRoot is false because
            // ListView adds the returned row to itself.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutIds[getItemViewType(position)], parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // ListView recycles only rows of the same view type, so the tag holds a ViewHolder
            // made for the same layout.
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder, getItem(position), position);
        return convertView;
    }

    public class ViewHolder {
        private final View mConvertView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View convertView) {
            mConvertView = convertView;
        }

        public View getConvertView() {
            return mConvertView;
        }

        /**
         * Caches each findViewById result by id in the SparseArray, so each id is searched once
         * per row view. An id that is not found caches null and is searched again on the next
         * call. The cast is unchecked, so the caller's target type must match the real view class.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (V) view;
        }
    }
}

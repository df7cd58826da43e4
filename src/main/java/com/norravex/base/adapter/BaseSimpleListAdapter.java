/*
 * Base RecyclerView adapter holding an item list, a context and an optional item-click listener,
 * and implementing IBaseAdapter's add, remove and clear with full refreshes. The list may be null
 * until set; getDataList creates an empty ArrayList on demand, and getItemCount and isEmpty treat
 * null as empty. setDataList and replace keep the caller's list itself, so edits from either side
 * change the same list.
 */
package com.norravex.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norravex.kits.BaseApp;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSimpleListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IBaseAdapter<T> {
    protected Context mContext;
    /**
     * Assigned by subclass constructors, setDataList or replace, and may be null before that.
     */
    protected List<T>                        mDataList;
    /**
     * Read by subclasses when they wire row clicks; when it is null, clicks do nothing.
     */
    protected OnItemClickListener<T>         mOnItemClickListener;

    /**
     * Stores the list without notifying, unlike replace, so the caller must refresh the view.
     */
    public void setDataList(List<T> dataList) {
        this.mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener<T> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void add(T item) {
        // Reads mDataList.size() directly, so the list must already be set; this call does not go
        // through getDataList's lazy creation.
        add(mDataList.size(), item);
    }

    @Override
    public void add(int position, T item) {
        // A position equal to the size appends; invalid positions and null items are ignored.
        if (position < 0 || position > mDataList.size() || item == null) {
            return;
        }
        getDataList().add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public void remove(T item) {
        if (item == null)
            return;
        getDataList().remove(item);
        notifyDataSetChanged();
    }

    @Override
    public void remove(int position) {
        if (mDataList == null) return;
        if (position < 0 || position >= mDataList.size())
            return;
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void add(List<T> data) {
        // The lock only orders callers that also synchronize on this adapter, and the notification
        // runs on the calling thread.
        synchronized (this) {
            if (data != null && data.size() > 0) {
                getDataList().addAll(data);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public Resources getResouce() {
        return BaseApp.getApp().getResources();
    }

    @Override
    public void clear() {
        synchronized (this) {
            if (mDataList != null && mDataList.size() > 0) {
                mDataList.clear();
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return mDataList == null || mDataList.isEmpty();
    }

    @Override
    public List<T> getDataList() {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        return mDataList;
    }

    /**
     * A null list is ignored and the current data is kept.
     */
    public void replace(List<T> dataList) {
        if(dataList != null){
            mDataList = dataList;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item, View view);
    }
}

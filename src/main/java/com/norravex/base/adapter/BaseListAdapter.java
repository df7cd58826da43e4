/*
 * Single-layout RecyclerView adapter built on BaseSimpleListAdapter. onCreateViewHolder inflates
 * the one stored layout id. onBindViewHolder looks up the item, sets a row click listener that
 * forwards to the registered OnItemClickListener, and then passes the holder, position and item to
 * convert. The list constructor keeps the caller's list itself, while the array constructor wraps
 * the array in a new ArrayList.
 */
package com.norravex.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.TintContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表适配器基类
 *
 * @param <T> 实体类
 */

public abstract class BaseListAdapter<T> extends BaseSimpleListAdapter<T> {
    private int mLayoutId;

    public BaseListAdapter(Context ctx, int layoutId) {
        this(ctx, new ArrayList<T>(), layoutId);
        // Reassigns the raw ctx after the delegated constructor has run, so here mContext stays a
        // TintContextWrapper if one was passed.
        this.mContext = ctx;
    }

    public BaseListAdapter(Context ctx, List<T> dataList, int layoutId) {
        // A TintContextWrapper is unwrapped so mContext holds the underlying context rather than
        // the support library's tinting wrapper.
        this.mContext = ctx instanceof TintContextWrapper ? ((TintContextWrapper) ctx).getBaseContext() : ctx;
        this.mDataList = dataList;
        this.mLayoutId = layoutId;
    }

    public BaseListAdapter(Context ctx, T[] dataList, int layoutId) {
        this(ctx, new ArrayList<T>(Arrays.asList(dataList)), layoutId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context instead of mContext and ignores viewType, so every
        // row uses the same layout.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId,
                parent, false);
        return new ViewHolder(itemView);
    }

    public abstract void convert(ViewHolder holder, int position, T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null or empty list gives convert a null item instead of throwing.
        T item = ((mDataList == null || mDataList.isEmpty())) ? null : mDataList.get(position);
        holder.itemView.setOnClickListener((View view) -> {
            if (mOnItemClickListener != null) {
                // The item is fetched again at click time but with the position captured at bind
                // time, so it is whatever sits at that index when the click happens.
                T item1 = ((mDataList == null || mDataList.isEmpty())) ? null : mDataList.get(position);
                mOnItemClickListener.onItemClick(position, item1, view);
            }
        });
        convert((ViewHolder) holder, position, item);
    }
}

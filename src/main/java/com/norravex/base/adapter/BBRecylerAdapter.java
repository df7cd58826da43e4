/*
 * Generic RecyclerView adapter that keeps its own ArrayList of items and hands row binding to the
 * subclass's convert. Every add, remove and set helper ends with notifyDataSetChanged.
 * onCreateViewHolder inflates a layout chosen from the layout id array by view type.
 * onBindViewHolder passes the holder and the item at that position, or null past the end, to
 * convert. The nested ViewHolder caches child views by id so repeated lookups skip findViewById,
 * and its setters return the holder for chaining while doing nothing when an id is not found.
 */
package com.norravex.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BBRecylerAdapter<DATA> extends RecyclerView.Adapter<BBRecylerAdapter.ViewHolder> {

    /**
     * Used by onCreateViewHolder to inflate rows and open to subclasses.
     */
    protected Context mContext;

    /**
     * Indexed by view type; with RecyclerView's default view type of 0 only the first entry is
     * inflated, so later entries matter only when a subclass overrides getItemViewType.
     */
    private final int[] mItemLayoutId;

    /**
     * Each constructor builds a fresh ArrayList, so later changes to the caller's array or list do
     * not reach the adapter.
     */
    private List<DATA> mDatas;

    public BBRecylerAdapter(Context context, int... layoutId) {
        mContext = context;
        mDatas = new ArrayList<DATA>();
        mItemLayoutId = layoutId;
    }

    public BBRecylerAdapter(Context context, DATA[] data, int... layoutId) {
        mContext = context;
        // Copied from the array into a new ArrayList so it can grow and shrink.
        mDatas = new ArrayList<DATA>(Arrays.asList(data));
        mItemLayoutId = layoutId;
    }

    /**
     * Copies the given list's elements; a null list leaves the adapter empty.
     */
    public BBRecylerAdapter(Context context, List<DATA> mDatas, int... layoutId) {
        mContext = context;
        this.mDatas = new ArrayList<DATA>();
        if (mDatas != null) {
            this.mDatas.addAll(mDatas);
        }
        mItemLayoutId = layoutId;
    }

    public void addData(DATA info) {
        addData(info, -1);
    }

    /**
     * An index of -1 appends, and any other index inserts and shifts later items, so it must be
     * from 0 to the current size or ArrayList throws; with three items, index 1 makes the new item
     * second and the old second item third.
     */
    public void addData(DATA info, int index) {
        if (mDatas == null) {
            mDatas = new ArrayList<DATA>();
        }
        if (index != -1) {
            mDatas.add(index, info);
        } else {
            mDatas.add(info);
        }
        // A full refresh rather than an insert notification, so every visible row is rebound.
        notifyDataSetChanged();
    }


    public void addDataFirst(DATA info) {
        addData(info, 0);
    }

    public void addDataList(List<DATA> info) {
        addDataList(info, -1);
    }


    /**
     * Same -1 convention as addData; a null list makes addAll throw.
     */
    public void addDataList(List<DATA> info, int index) {
        if (mDatas == null) {
            mDatas = new ArrayList<DATA>();
        }
        if (index != -1) {
            mDatas.addAll(index, info);
        } else {
            mDatas.addAll(info);
        }
        notifyDataSetChanged();
    }

    public void addDataListFirst(List<DATA> info) {
        addDataList(info, 0);
    }

    /**
     * Called on every bind; data is null when the position is at or past the list size.
     */
    public abstract void convert(ViewHolder viewHodler, DATA data);

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    public int getCount() {
        return mDatas.size();
    }


    /**
     * Returns the live backing list, so direct edits need a notify call from the caller before the
     * view updates.
     */
    public List<DATA> getData() {
        return mDatas;
    }

    public DATA getItem(int position) {
        // position + 1 > size is the same as position >= size: with three items, position 3 gives
        // null and position 2 gives the third item; negative positions still reach get and throw.
        if (position + 1 > mDatas.size()) {
            return null;
        } else {
            return mDatas.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, getItem(position));
    }

    /**
     * Returning true makes onCreateViewHolder attach a row click listener that forwards to
     * onItemClick.
     */
    public boolean isItemClickEnable() {
        return false;
    }

    public void onItemClick(ViewHolder viewHolder, int position) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second parameter carries RecyclerView's view type despite its name, and it selects
        // the layout id.
        ViewHolder holder = ViewHolder.get(mContext, viewGroup, mItemLayoutId[position]);
        if (isItemClickEnable()) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time so it reflects inserts and removals made
                    // after binding; RecyclerView reports NO_POSITION while an update is pending.
                    onItemClick(holder, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    public void removeData(int position) {
        // Positions at or past the size are ignored, but negative positions reach remove and
        // throw.
        if (position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first equal element if there is one, and refreshes either way.
     */
    public void removeData(DATA info) {
        mDatas.remove(info);
        notifyDataSetChanged();
    }

    /**
     * Replaces all items with the single given item, or empties the list when it is null.
     */
    public void setData(DATA data) {
        if (mDatas == null) {
            mDatas = new ArrayList<DATA>();
        }
        mDatas.clear();
        if (data != null) {
            mDatas.add(data);
        }
        notifyDataSetChanged();
    }

    public void setData(DATA data, int index) {
        if (mDatas == null) {
            mDatas = new ArrayList<DATA>();
        }
        // Overwrites in place without changing the size; -1 does nothing, and an index outside 0
        // to size minus 1 throws.
        if (index != -1) {
            mDatas.set(index, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the elements into the adapter's own list instead of keeping the caller's list.
     */
    public void setData(List<DATA> data) {
        if (mDatas == null) {
            mDatas = new ArrayList<DATA>();
        }
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Wraps one inflated row and lazily caches its child views by id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews;
        private Context context;
        private View   mConvertView;

        private ViewHolder(Context context, ViewGroup parent, View itemView) {
            super(itemView);
            this.context = context;
            mViews = new SparseArray<View>();
            mConvertView = itemView;
        }

        public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
            // With attachToRoot false the row gets the parent's layout params, and adding it to
            // the parent is left to RecyclerView.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewHolder(context, parent, itemView);
        }

        public Context getContext() {
            return context;
        }

        public View getConvertView() {
            return mConvertView;
        }

        public String getString(int resId, Object... formatArgs) {
            return context.getString(resId, formatArgs);
        }

        /**
         * 通过控件的Id获取对应的控件，如果没有则加入views
         */
        public <T extends View> T getView(int viewId) {
            // An id the row lacks is stored as null, and SparseArray.get returns null for it
            // again, so findViewById is retried on each call.
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // Unchecked cast: the caller's target type must match the view's real class, or a
            // ClassCastException is thrown at the assignment.
            return (T) view;
        }

        public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
            ImageView view = getView(viewId);
            if (view != null) {
                view.setImageBitmap(bm);
            }
            return this;
        }

        public ViewHolder setImageByUrl(int viewId, String url) {
            ImageView view = getView(viewId);
            if (view != null) {
                // Glide is tied to the image view's context, and loading into the view replaces
                // any earlier request on it, which matters when holders are recycled.
                Glide.with(view.getContext())
                        .load(url)
                        .into(view);
            }
            return this;
        }

        public ViewHolder setImageResource(int viewId, int resId) {
            ImageView view = getView(viewId);
            if (view != null) {
                view.setImageResource(resId);
            }
            return this;
        }

        public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            View view = getView(viewId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
            return this;
        }

        public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
            View view = getView(viewId);
            if (view != null) {
                view.setOnLongClickListener(listener);
            }
            return this;
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            TextView tv = getView(viewId);
            if (tv != null) {
                tv.setText(text);
            }
            return this;
        }

        public ViewHolder setVisibility(int viewId, int visibility) {
            View view = getView(viewId);
            if (view != null) {
                view.setVisibility(visibility);
            }
            return this;
        }

        public ViewHolder setText(int viewId, int textId) {
            TextView tv = getView(viewId);
            if (tv != null) {
                tv.setText(textId);
            }
            return this;
        }

        public ViewHolder setText(int viewId, int resId, Object... formatArgs) {
            TextView tv = getView(viewId);
            if (tv != null) {
                // Formats the string resource with formatArgs through the holder's context before
                // setting it.
                tv.setText(context.getString(resId, formatArgs));
            }
            return this;
        }


    }


}

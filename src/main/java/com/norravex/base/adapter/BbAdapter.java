/*
 * ListView adapter that keeps its own ArrayList of items and one layout id per view type. getView
 * builds a holder for the position's type, passes it and the item to the subclass's convert, and
 * returns the holder's row. Each data helper ends with notifyDataSetChanged. Each holder tags its
 * row with itself, which lets notifyDataSetChanged(ListView, int) find a visible row's holder and
 * rebind only that row. The nested ViewHolder caches child views by id and offers chained setters
 * that skip ids the row lacks.
 */
package com.norravex.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BbAdapter<DATA> extends BaseAdapter {

    protected Context mContext;

    /**
     * Indexed by getItemViewType, which BaseAdapter defaults to 0; getViewTypeCount returns its
     * length, so each entry is one view type.
     */
    protected final int[] mItemLayoutId;

    /**
     * Protected, so subclasses may edit it directly, but they must then call notifyDataSetChanged
     * themselves.
     */
    protected List<DATA> mDatas;

    public BbAdapter(Context context, int... layoutId) {
        mContext = context;
        mDatas = new ArrayList<DATA>();
        mItemLayoutId = layoutId;
    }

    public BbAdapter(Context context, DATA[] data, int... layoutId) {
        mContext = context;
        // Copied from the array into a new ArrayList so it can grow and shrink.
        mDatas = new ArrayList<DATA>(Arrays.asList(data));
        mItemLayoutId = layoutId;
    }

    /**
     * Copies the given list's elements; a null list leaves the adapter empty.
     */
    public BbAdapter(Context context, List<DATA> mDatas, int... layoutId) {
        mContext = context;
        this.mDatas = new ArrayList<DATA>();
        if (mDatas != null) {
            this.mDatas.addAll(mDatas);
        }
        mItemLayoutId = layoutId;
    }

    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        // The layout follows the position's view type: type 1 inflates the second layout id.
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId[getItemViewType(position)], position);
    }

    public void addData(DATA info) {
        addData(info, -1);
    }

    /**
     * An index of -1 appends, and any other index inserts and shifts later items, so it must be
     * from 0 to the current size or ArrayList throws.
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
     * Called from getView and from the single-row refresh; data is null when the position is past
     * the end.
     */
    public abstract void convert(ViewHolder viewHodler, DATA data);

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }


    /**
     * Returns the live list, so direct edits need a notify call before the ListView updates.
     */
    public List<DATA> getData() {
        return mDatas;
    }

    @Override
    public DATA getItem(int position) {
        // Same as position >= size, so one past the end gives null; negative positions still reach
        // get and throw.
        if (position + 1 > mDatas.size()) {
            return null;
        } else {
            return mDatas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with an item across inserts or removals.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new holder and row are built on each call, and the returned row is the one the
        // ListView shows.
        ViewHolder viewHodler = getViewHolder(i, view, viewGroup);
        convert(viewHodler, getItem(i));
        return viewHodler.getConvertView();
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value returned by getItemViewType to be below this count.
        return mItemLayoutId.length;
    }

    /**
     * Rebinds just one row when it is on screen; getChildAt is relative to the first visible row,
     * e.g. position 12 with first visible 10 uses child 2. The visible row's holder is rebound in
     * place.
     */
    public void notifyDataSetChanged(ListView listView, int position) {
        int firstVisibleItemPosition = listView.getFirstVisiblePosition();
        int last_position_num = listView.getLastVisiblePosition();
        if (position >= firstVisibleItemPosition && position <= last_position_num) {
            View itemview = listView.getChildAt(position - firstVisibleItemPosition);
            // Rows without a holder tag, or not yet laid out, are skipped.
            if (itemview != null && itemview.getTag() instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) itemview.getTag();
                // The stored position is updated before convert so convert can read it through
                // getPosition.
                holder.setPosition(position);
                convert(holder, getItem(position));
            }
        }
    }

    public void removeData(int position) {
        // Positions at or past the size are ignored, but negative positions reach remove and
        // throw.
        if (position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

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
        // Overwrites without changing the size; -1 does nothing, and an index outside 0 to size
        // minus 1 throws.
        if (index != -1) {
            mDatas.set(index, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the elements into the adapter's own list, so the caller's list stays separate.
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
     * Holds one inflated row whose tag points back to the holder, and caches the row's child views
     * by id.
     */
    public static class ViewHolder {
        private Context                context;
        private int                    mPosition;
        private final SparseArray<View> mViews;
        private View                   mConvertView;

        public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
            this.context = context;
            this.mPosition = position;
            this.mViews = new SparseArray<View>();
            mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // This tag is what the single-row refresh reads to get back to the holder.
            mConvertView.setTag(this);
        }

        public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
            ViewHolder viewHolder = null;
            // Each call constructs a new holder with a freshly inflated row.
            viewHolder = new ViewHolder(context, parent, layoutId, position);
            return viewHolder;
        }

        public Context getContext() {
            return context;
        }

        public View getConvertView() {
            return mConvertView;
        }

        /**
         * Set at creation and updated by the single-row refresh.
         */
        public int getPosition() {
            return mPosition;
        }

        public String getString(int resId, Object... formatArgs) {
            return context.getString(resId, formatArgs);
        }

        /**
         * 通过控件的Id获取对应的控件，如果没有则加入views
         */
        public <T extends View> T getView(int viewId) {
            // An id the row lacks is stored as null and looked up again with findViewById on each
            // call.
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // Unchecked cast: the caller's target type must match the view's real class, or the
            // assignment throws ClassCastException.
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
                // Glide is tied to the image view's context, and each load replaces any earlier
                // request on that view.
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

        public void setPosition(int position) {
            mPosition = position;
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

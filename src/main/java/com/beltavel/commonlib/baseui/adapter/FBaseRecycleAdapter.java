/*
 * Base RecyclerView adapter that keeps a caller-supplied list, inflates each row from the layout a
 * subclass picks for its view type, and leaves binding to subclasses through a shared view holder.
 * The holder caches child views by id, so repeated binds skip findViewById, and each of its
 * setters looks a view up, casts it where needed and applies one property. add, addAll and clear
 * change the list and then call notifyDataSetChanged, so every visible row is rebound. The list is
 * kept by reference, so changes made through the caller's own reference also show up here, but
 * only after a notify.
 */
package com.beltavel.commonlib.baseui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表公共的适配器
 * 图片加载相关方法目前只有签名，不做任何加载
 */
public abstract class FBaseRecycleAdapter<T> extends RecyclerView.Adapter<FBaseRecycleAdapter.FCommonViewHolder>{

    protected Context fContext;
    protected LayoutInflater inflater;

    // 创建公共的展示列表数据
    protected ArrayList<T> fDataList;
    /**
     * Time in milliseconds of the previous isFastClick call; the adapter has one value, so taps on
     * different rows share the same 500 ms window.
     */
    long lastClickTime;

    /**
     * A null list is only workable while add, addAll and clear are never called, since
     * getItemCount alone treats null as empty.
     */
    public FBaseRecycleAdapter(Context fContext, ArrayList<T> mDataList) {
        this.fContext = fContext;
        this.fDataList = mDataList;
        inflater = LayoutInflater.from(fContext);// 布局加载器
    }

    public void add(T type){
        fDataList.add(type);
        notifyDataSetChanged();
    }


    public void addAll(List<T> mlist){
        fDataList.addAll(mlist);
        notifyDataSetChanged();
    }

    public void clear(){
        fDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fDataList==null ? 0 : fDataList.size();
    }


    /**
     * Gives the layout resource for a view type; onCreateViewHolder asks for it once per holder
     * created, not once per bind.
     */
    protected abstract int getItemLayoutID(int viewType);


    /**
     * 根据 getItemLayoutID 返回的布局创建公共的 VH
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public FCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View itemView = inflater.inflate(getItemLayoutID(viewType), parent, false);
        return new FCommonViewHolder(itemView);
    }

    // 两次点击间隔小于 500 毫秒视为快速点击
    public boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // For example, calls at 1000 and 1300 ms differ by 300, which is under 500, so the second
        // returns true.
        if((curClickTime-lastClickTime) < 500) {
            flag = true;
        }
        // Updated even when the click counts as fast, so taps 400 ms apart keep returning true
        // after the first.
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     *  公共的视图处理
     */
    public class  FCommonViewHolder extends RecyclerView.ViewHolder {


        /**
         * Child views by id, filled lazily by getView and kept for the holder's lifetime.
         */
        private SparseArray<View> mViews=null;
        private View itemView;
        private int viewType;



        public FCommonViewHolder(View itemView) {
            super(itemView);
            mViews = new SparseArray<>();
            this.itemView = itemView;
        }

        /**
         * onCreateViewHolder uses the one-argument constructor, so viewType stays 0 there unless
         * setViewType is called.
         */
        public FCommonViewHolder(View itemView, int viewType) {
            super(itemView);
            mViews = new SparseArray<>();
            this.itemView = itemView;
            this.viewType = viewType;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {

            View view = mViews.get(viewId);
            // A null lookup is stored too, but SparseArray.get then returns null again, so a
            // missing id is searched for on every call.
            if (view==null) {
                view=itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // Unchecked cast: if the caller asks for the wrong view class, ClassCastException is
            // thrown where the result is used as that class.
            return (T) view;
        }



        public int getViewType() {
            return viewType;
        }




        public void loadImgUrl(int mId, String mUrl) {
            View mView = getView(mId);
            if(null != mView) {
                if(mView instanceof ImageView) {
                }
            }
        }

        public void loadImgUrlWithRadiu(int mId, String mUrl) {
            View mView = getView(mId);
            if(null != mView) {
                if(mView instanceof ImageView) {
                }
            }
        }

        public void loadLocalRadiuDrawable(int mId, int mLocalID) {
            try {
                View mView = getView(mId);
                if(null != mView) {
                    if(mView instanceof ImageView) {
                    }
                }
            }catch (Exception e){}
        }

        protected void loadLocalDrawable(int mId,int mLocalID) {
            try {
                View mView = getView(mId);
                if(null != mView) {
                    if(mView instanceof ImageView) {
                    }
                }
            }catch (Exception e){}
        }

        public void setBackground(int mId, int mColor) {
            View mView = getView(mId);
            // The int is used as a resource id, exactly as in setBgResource; the view id must
            // exist in the row, as there is no null check.
            mView.setBackgroundResource(mColor);
        }

        public void setBackground(int mId, Drawable mColor) {
            View mView = getView(mId);
            mView.setBackground(mColor);
        }

        public void setBackgroundDrawable(int mId, Drawable mColor) {
            View mView = getView(mId);
            mView.setBackgroundDrawable(mColor);
        }

        public void setBgResource(int mId, int mBgResource) {
            View mView = getView(mId);
            mView.setBackgroundResource(mBgResource);
        }

        public void setChecked(int mId, boolean mEnable) {
            View mView = getView(mId);
            // CheckBox and RadioButton are separate CompoundButton subclasses, so at most one
            // branch runs, and other view types are left unchanged.
            if(mView instanceof RadioButton) {
                ((RadioButton)mView).setChecked(mEnable);
            }
            if(mView instanceof CheckBox) {
                ((CheckBox)mView).setChecked(mEnable);
            }

        }

        public void setEnabeld(int mId, boolean mEnable) {
            View mView = getView(mId);
            mView.setEnabled(mEnable);
        }

        /**
         * 监听控件初始完成
         * @param mId
         */
        public FCommonViewHolder setGlobalLayoutListener(int mId, ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener){
            // Each call registers one more listener, which stays on the tree observer until the
            // caller removes it; a missing view is skipped.
            View mView = getView(mId);
            if(null != mView)
                mView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            return this;
        }

        public void setImageResource(int mId,int mImgID) {
            ((ImageView) getView(mId)).setImageResource(mImgID);
        }

        public FCommonViewHolder setOnclickListener(int mVID, View.OnClickListener mListener){
            final View mView = getView(mVID);
            if(null != mView) mView.setOnClickListener(mListener);
            return this;
        }

        public void setText(int mId, String mContent){
            ((TextView) getView(mId)).setText(mContent);
        }

        /**
         * Color.parseColor accepts forms like "#FF8800" and throws IllegalArgumentException for
         * strings it cannot parse.
         */
        public void setTextColor(int mId, String mHexColor) {
            ((TextView) getView(mId)).setTextColor(Color.parseColor(mHexColor));
        }

        /**
         *  设置布局的 type
         * @param viewType
         */
        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public void setVisiable(int mId, int mVisiable){
            View mView = getView(mId);
            if(null != mView)
                mView.setVisibility(mVisiable);
        }

        public void setWidhtAndHeight(int mId,int mX,int mY){
            // The view must be a TextView; width and height are passed on as pixels.
            TextView mView = (TextView) getView(mId);
            mView.setWidth(mX);
            mView.setHeight(mY);
        }

        public void setTextColor(int viewId,int color) {
            View appTextView = getView(viewId);
            // Unlike the String overload, a view that is missing or not a TextView is silently
            // skipped.
            if(null != appTextView && appTextView instanceof TextView){
                ((TextView)appTextView).setTextColor(color);
            }
        }
    }



}

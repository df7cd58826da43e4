/*
 * Wraps a root view and resolves child views by id, caching each found view so later lookups skip
 * the tree search. Most setters follow one pattern: view(id) resolves the view and gets a
 * ViewHelperImpl for it from the single shared mImpl. The setter then applies the change and
 * returns the result of reverse(this), so calls can be chained. Lookups that fail throw instead of
 * returning null. Cached views stay in the cache until clearCache is called.
 */
package com.norravex.kits.utils.viewhelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

public class ViewHelper {
    /**
     * Supplied by the caller of setImageUrl and passed to the impl together with the url.
     */
    public interface IImageLoader {
        void load(String imgUrl, ImageView iv);
    }

    /**
     * Every id is searched under this view, and it also supplies the context, resources and
     * inflater.
     */
    private final View mRootView;
    /**
     * Taken from the root view's context at construction and returned as-is by getLayoutInflater.
     */
    private LayoutInflater mInflater;
    /**
     * Maps view id to found view. Entries are added only by getView and removed only by
     * clearCache. SparseArray keys on int without boxing.
     */
    private final SparseArray<View> mViewMap;
    /**
     * One instance serves every id, and each setter first obtains an impl for its view through
     * mImpl.view before acting.
     */
    private final ViewHelperImpl mImpl;

    /**
     * rootView must be non-null, since its context is read immediately to create the inflater.
     */
    public ViewHelper(View rootView) {
        this.mRootView = rootView;
        this.mInflater = LayoutInflater.from(rootView.getContext());
        this.mViewMap = new SparseArray<>();

        mImpl = new ViewHelperImpl(null);
    }

    /**
     * Thin alias for getView, so the type T is inferred at each call site.
     */
    private <T extends View> T retrieveView(int viewId) {
        return getView(viewId);
    }

    /**
     * 添加文本变化监听
     */
    public ViewHelper addTextChangedListener(int viewId, TextWatcher watcher) {
        ViewHelperImpl vh = view(viewId);

        vh.addTextChangedListener(watcher);

        return vh.reverse(this);
    }

    /**
     * 清除视图缓存
     */
    public void clearCache() {
        // After clearing, the next getView falls back to findViewById. Call this when views under
        // the root are replaced, or the cache keeps returning the old instances.
        mViewMap.clear();
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return mRootView.getContext();
    }

    /**
     * 获取布局解析器
     */
    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    /**
     * 获取资源
     */
    public Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取根视图，即传入的view，也是第一个view
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * 获取视图
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViewMap.get(viewId);
        if (view == null) {
            view = mRootView.findViewById(viewId);
            if (view == null) {
                // Throwing here means callers never receive null, and a missing id is reported
                // with the id in the message.
                throw new IllegalStateException("can't find the view ,id = "
                        + viewId);
            }
            mViewMap.put(viewId, view);
        }

        return (T) view;
    }

    /**
     * 转换urlspan,不传入系统链接转换的默认值
     *
     * @see android.text.util.Linkify
     */
    public ViewHelper linkify(int viewId) {
        ViewHelperImpl vh = view(viewId);

        vh.linkify();

        return vh.reverse(this);
    }

    /**
     * Lets the caller run custom code on a view typed as T with access to this helper. It returns
     * this directly rather than going through the impl.
     */
    public <T extends View> ViewHelper performViewGetter(int viewId, IViewGetter<T> getter) {
        T view = retrieveView(viewId);

        getter.onGotView(view, this);

        return this;
    }

    /**
     * 设置控件的adapter
     */
    public ViewHelper setAdapter(int viewId, Adapter adapter) {
        ViewHelperImpl vh = view(viewId);

        vh.setAdapter(adapter);

        return vh.reverse(this);
    }

    /**
     * 设置控件透明度
     */
    public ViewHelper setAlpha(int viewId, float alpha) {
        ViewHelperImpl vh = view(viewId);

        vh.setAlpha(alpha);

        return vh.reverse(this);
    }

    /**
     * 设置控件默认背景颜色
     */
    public ViewHelper setBackgroundColor(int viewId, int backgroundColor) {
        ViewHelperImpl vh = view(viewId);

        vh.setBackgroundColor(backgroundColor);

        return vh.reverse(this);
    }

    /**
     * 设置控件默认背景图片
     */
    public ViewHelper setBackgroundDrawable(int viewId, Drawable backgroundDrawable) {
        ViewHelperImpl vh = view(viewId);

        vh.setBackgroundDrawable(backgroundDrawable);

        return vh.reverse(this);
    }

    /**
     * 设置控件背景资源
     */
    public ViewHelper setBackgroundRes(int viewId, int resId) {
        ViewHelperImpl vh = view(viewId);

        vh.setBackgroundRes(resId);

        return vh.reverse(this);
    }

    /**
     * 设置控件是否选中，可用于checkbox
     */
    public ViewHelper setChecked(int viewId, boolean checked) {
        ViewHelperImpl vh = view(viewId);

        vh.setChecked(checked);

        return vh.reverse(this);
    }

    /**
     * 设置控件是否允许状态
     */
    public ViewHelper setEnable(int viewId, boolean enabled) {
        ViewHelperImpl vh = view(viewId);

        vh.setEnable(enabled);

        return vh.reverse(this);
    }

    /**
     * 设置控件默认图片
     */
    public ViewHelper setImageBitmap(int viewId, Bitmap bitmap) {
        ViewHelperImpl vh = view(viewId);

        vh.setImageBitmap(bitmap);

        return vh.reverse(this);
    }

    /**
     * 设置控件默认图片
     */
    public ViewHelper setImageDrawable(int viewId, Drawable drawable) {
        ViewHelperImpl vh = view(viewId);

        vh.setImageDrawable(drawable);

        return vh.reverse(this);
    }

    /**
     * 设置控件默认图片
     */
    public ViewHelper setImageResource(int viewId, int resId) {
        ViewHelperImpl vh = view(viewId);

        vh.setImageResource(resId);

        return vh.reverse(this);
    }

    /**
     * 设置控件默认图片
     */
    public ViewHelper setImageURI(int viewId, Uri uri) {
        ViewHelperImpl vh = view(viewId);

        vh.setImageURI(uri);

        return vh.reverse(this);
    }

    /**
     * 设置网络图片
     */
    public ViewHelper setImageUrl(int viewId, String url, IImageLoader imgLoader) {
        ViewHelperImpl vh = view(viewId);

        vh.setImageUrl(url, imgLoader);

        return vh.reverse(this);
    }

    /**
     * 设置选中状态发生变化
     */
    public ViewHelper setOnCheckedChangeListener(int viewId,
                                                 CompoundButton.OnCheckedChangeListener listener) {
        ViewHelperImpl vh = view(viewId);

        vh.setOnCheckedChangeListener(listener);

        return vh.reverse(this);
    }

    /**
     * 设置点击监听器
     */
    public ViewHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        ViewHelperImpl vh = view(viewId);

        vh.setOnClickListener(listener);

        return vh.reverse(this);
    }

    /**
     * 设置长按监听器
     */
    public ViewHelper setOnLongClickListener(int viewId,
                                             View.OnLongClickListener listener) {
        ViewHelperImpl vh = view(viewId);

        vh.setOnLongClickListener(listener);

        return vh.reverse(this);
    }

    /**
     * 设置触摸监听器
     */
    public ViewHelper setOnTouchListener(int viewId, View.OnTouchListener listener) {
        ViewHelperImpl vh = view(viewId);

        vh.setOnTouchListener(listener);

        return vh.reverse(this);
    }

    /**
     * 设置进度
     */
    public ViewHelper setProgress(int viewId, int progress) {
        ViewHelperImpl vh = view(viewId);

        vh.setProgress(progress);

        return vh.reverse(this);
    }

    /**
     * 设置进度最大
     */
    public ViewHelper setProgressMax(int viewId, int max) {
        ViewHelperImpl vh = view(viewId);

        vh.setProgressMax(max);

        return vh.reverse(this);
    }

    /**
     * 设置评分
     */
    public ViewHelper setRating(int viewId, float rating) {
        ViewHelperImpl vh = view(viewId);

        vh.setRating(rating);

        return vh.reverse(this);
    }

    /**
     * 设置整个视图的监听器
     */
    public ViewHelper setRootOnClickListener(
            View.OnClickListener listener) {
        // Acts on the root view directly, bypassing both the cache and the impl.
        mRootView.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置ImageView的缩放类型
     */
    public ViewHelper setScaleType(int viewId, ImageView.ScaleType scaleType) {
        ViewHelperImpl vh = view(viewId);

        vh.setScaleType(scaleType);

        return vh.reverse(this);
    }

    /**
     * 设置tag
     */
    public ViewHelper setTag(int viewId, Object tag) {
        ViewHelperImpl vh = view(viewId);

        vh.setTag(tag);

        return vh.reverse(this);
    }

    /**
     * 设置文字
     */
    public ViewHelper setText(int viewId, CharSequence text) {
        ViewHelperImpl vh = view(viewId);

        vh.setText(text);

        return vh.reverse(this);
    }

    /**
     * 设置文字样式
     */
    public ViewHelper setTextAppearance(int viewId, int resId) {
        ViewHelperImpl vh = view(viewId);

        vh.setTextAppearance(resId);

        return vh.reverse(this);
    }

    /**
     * 设置文字普通状态下的颜色
     */
    public ViewHelper setTextColor(int viewId, int textColor) {
        ViewHelperImpl vh = view(viewId);

        vh.setTextColor(textColor);

        return vh.reverse(this);
    }

    /**
     * 设置文字普通状态下的颜色
     */
    public ViewHelper setTextColorRes(int viewId, int textColorId) {
        ViewHelperImpl vh = view(viewId);

        vh.setTextColorRes(textColorId);

        return vh.reverse(this);
    }

    /**
     * 设置文字大小
     */
    public ViewHelper setTextSize(int viewId, float size) {
        ViewHelperImpl vh = view(viewId);

        vh.setTextSize(size);

        return vh.reverse(this);
    }

    /**
     * 设置文字大小
     */
    public ViewHelper setTextSizeDp(int viewId, float dpSize) {
        ViewHelperImpl vh = view(viewId);

        vh.setTextSizeDp(dpSize);

        return vh.reverse(this);
    }

    /**
     * 设置文字type face
     */
    public ViewHelper setTypeface(int viewId, Typeface typeface) {
        ViewHelperImpl vh = view(viewId);

        vh.setTypeface(typeface);

        return vh.reverse(this);
    }

    /**
     * 设置视图是否可见
     */
    public ViewHelper setVisibility(int viewId, boolean visible) {
        ViewHelperImpl vh = view(viewId);

        vh.setVisibility(visible);

        return vh.reverse(this);
    }

    /**
     * 切换视图可见性
     */
    public ViewHelper toogleVisibility(int viewId) {
        ViewHelperImpl vh = view(viewId);

        vh.toogleVisibility();

        return vh.reverse(this);
    }

    /**
     * Exposes the impl for the resolved view, for operations not wrapped here. A missing id throws
     * through getView before mImpl is touched.
     */
    public ViewHelperImpl view(int viewId) {
        View view = retrieveView(viewId);

        return mImpl.view(view);
    }

    /**
     * Same as view(id) but for the root itself, with no lookup or caching.
     */
    public ViewHelperImpl viewRoot() {
        return mImpl.view(getRootView());
    }

    /**
     * 转换urlspan
     */
    public ViewHelper linkify(int viewId, int mask) {
        ViewHelperImpl vh = view(viewId);

        vh.linkify(mask);

        return vh.reverse(this);
    }

    /**
     * 设置进度
     */
    public ViewHelper setProgress(int viewId, int progress, int max) {
        ViewHelperImpl vh = view(viewId);

        vh.setProgress(progress, max);

        return vh.reverse(this);
    }

    /**
     * 设置评分
     */
    public ViewHelper setRating(int viewId, float rating, int numStars) {
        ViewHelperImpl vh = view(viewId);

        vh.setRating(rating, numStars);

        return vh.reverse(this);
    }

    /**
     * 设置tag
     */
    public ViewHelper setTag(int viewId, int key, Object tag) {
        ViewHelperImpl vh = view(viewId);

        vh.setTag(key, tag);

        return vh.reverse(this);
    }


    /**
     * 设置文字typeface
     */
    public ViewHelper setTypeface(Typeface typeface, int... viewIds) {
        // Applies the typeface to each id in order. An empty array changes nothing, and a missing
        // id throws partway through, leaving earlier views already changed.
        int len = viewIds.length;
        for (int i = 0; i < len; i++) {
            setTypeface(viewIds[i], typeface);
        }
        return this;
    }

    /**
     * 设置视图是否可见
     */
    public ViewHelper setVisibility(int viewId, int visibility) {
        // Takes a raw visibility constant such as View.GONE, while the boolean overload only
        // passes true or false.
        ViewHelperImpl vh = view(viewId);

        vh.setVisibility(visibility);

        return vh.reverse(this);
    }
}

/*
 * Wraps one view at a time so that setter calls can be chained from a ViewHelper. view(...) swaps
 * the single mView field, and every later call acts on that view until it is swapped again.
 * reverse(...) hands back the helper it is given so a chain can leave this object. Widget-specific
 * calls cast mView to the type they need, so they only work when the selected view is that widget.
 */
package com.norravex.kits.utils.viewhelper;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * ViewHelper的操作对象：view(...)选中一个控件，之后的设置都作用在它上面，reverse回到ViewHelper继续链式调用
 */
@SuppressWarnings("unchecked")
public class ViewHelperImpl {
    /**
     * The view that every call acts on. It is replaced by view(...) and never copied.
     */
    private View mView;

    public ViewHelperImpl(View view) {
        mView = view;
    }

    /**
     * Retargets this same instance and returns it, so one object serves a whole chain of views.
     */
    public ViewHelperImpl view(View view) {
        mView = view;
        return this;
    }

    /**
     * Returns its argument unchanged. Using it only switches the chain's static type back to
     * ViewHelper.
     */
    public ViewHelper reverse(ViewHelper helper) {
        return helper;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        ((TextView) mView).addTextChangedListener(watcher);
    }

    public void linkify() {
        // Linkify.ALL detects web URLs, email addresses, phone numbers and map addresses together.
        Linkify.addLinks((TextView) mView, Linkify.ALL);
    }

    public void linkify(int mask) {
        Linkify.addLinks((TextView) mView, mask);
    }

    public void setAdapter(Adapter adapter) {
        ((AdapterView<Adapter>) mView).setAdapter(adapter);
    }

    public void setAlpha(float alpha) {
        mView.setAlpha(alpha);
    }

    public void setBackgroundColor(int color) {
        mView.setBackgroundColor(color);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mView.setBackground(drawable);
    }

    public void setBackgroundRes(int resId) {
        mView.setBackgroundResource(resId);
    }

    public void setChecked(boolean checked) {
        ((Checkable) mView).setChecked(checked);
    }

    public void setEnable(boolean enabled) {
        mView.setEnabled(enabled);
    }

    public void setImageBitmap(Bitmap bitmap) {
        ((ImageView) mView).setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        ((ImageView) mView).setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        ((ImageView) mView).setImageResource(resId);
    }

    public void setImageURI(Uri uri) {
        ((ImageView) mView).setImageURI(uri);
    }

    public void setImageUrl(String url, ViewHelper.IImageLoader loader) {
        // Loading is left entirely to the given loader, which receives the ImageView directly.
        loader.load(url, (ImageView) mView);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) mView).setOnCheckedChangeListener(listener);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mView.setOnLongClickListener(listener);
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        mView.setOnTouchListener(listener);
    }

    public void setProgress(int progress) {
        ((ProgressBar) mView).setProgress(progress);
    }

    /**
     * The max is set before the progress because ProgressBar clamps progress to the current max.
     * For example, with max 100, setProgress(150, 200) gives 150; setting the progress first would
     * clamp it to 100.
     */
    public void setProgress(int progress, int max) {
        ((ProgressBar) mView).setMax(max);
        ((ProgressBar) mView).setProgress(progress);
    }

    public void setProgressMax(int max) {
        ((ProgressBar) mView).setMax(max);
    }

    public void setRating(float rating) {
        ((RatingBar) mView).setRating(rating);
    }

    /**
     * The star count is set before the rating so that the rating is mapped onto the new number of
     * stars.
     */
    public void setRating(float rating, int numStars) {
        ((RatingBar) mView).setNumStars(numStars);
        ((RatingBar) mView).setRating(rating);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        ((ImageView) mView).setScaleType(scaleType);
    }

    public void setTag(Object tag) {
        mView.setTag(tag);
    }

    public void setTag(int key, Object tag) {
        mView.setTag(key, tag);
    }

    public void setText(CharSequence text) {
        ((TextView) mView).setText(text);
    }

    /**
     * Uses the TextView overload that takes a Context, resolved from the selected view itself.
     */
    public void setTextAppearance(int resId) {
        ((TextView) mView).setTextAppearance(mView.getContext(), resId);
    }

    public void setTextColor(int color) {
        ((TextView) mView).setTextColor(color);
    }

    public void setTextColorRes(int colorRes) {
        ((TextView) mView).setTextColor(ContextCompat.getColor(mView.getContext(), colorRes));
    }

    /**
     * A bare size is taken in the TextView default unit, scaled pixels.
     */
    public void setTextSize(float size) {
        ((TextView) mView).setTextSize(size);
    }

    /**
     * Unlike setTextSize, this ignores the user's font scale, because the size is given in dp.
     */
    public void setTextSizeDp(float dpSize) {
        ((TextView) mView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize);
    }

    public void setTypeface(Typeface typeface) {
        ((TextView) mView).setTypeface(typeface);
    }

    public void setVisibility(boolean visible) {
        // False maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout
        // space.
        mView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int visibility) {
        mView.setVisibility(visibility);
    }

    /**
     * 可见时隐藏（GONE），否则显示
     */
    public void toogleVisibility() {
        // Both INVISIBLE and GONE count as not visible here, so either one becomes VISIBLE.
        mView.setVisibility(mView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}

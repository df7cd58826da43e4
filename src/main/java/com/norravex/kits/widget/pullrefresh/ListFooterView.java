/*
 * Builds the footer row shown under a list: a bottom bar with a spinner and status text, and a
 * taller group with icon, description and retry button. Each public show method first makes the
 * footer visible and then picks one of the two through showRetryGroup, which also resizes the
 * content to the matching dimension. Clicks on the bar and on the retry button go through one
 * inner listener, which forwards only retry-worthy clicks to the listener set by
 * setFooterRetryOnClickListener.
 */
package com.norravex.kits.widget.pullrefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norravex.utils.R;

public class ListFooterView extends LinearLayout {

    private TextView mTextView;
    private View mBottomView;
    private View mContentView;
    private View mRetryGroup;
    private TextView mDesc;
    private TextView mRetry;
    private ImageView mIcon;
    private ProgressBar mProgressBar;

    private OnClickListener mRetryClickListener;


    /**
     * Negative heights are ignored. Existing LinearLayout params are reused; otherwise new
     * full-width params are created with the requested height.
     */
    private void changeViewHeight(int height) {
        if (height < 0) return;
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        LinearLayout.LayoutParams ll = null;
        if (lp != null && lp instanceof LinearLayout.LayoutParams) {
            ll = (LinearLayout.LayoutParams) lp;
            ll.height = height;
        }
        if (ll == null) {
            ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }

        mContentView.setLayoutParams(ll);
    }

    private void setupViews(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.list_footer_view, null);
        mBottomView = mContentView.findViewById(R.id.bottom_view);
        mProgressBar = (ProgressBar) mContentView.findViewById(R.id.pb_loading_more);
        mTextView = (TextView) mContentView.findViewById(R.id.tv_loading_more);

        mRetryGroup = mContentView.findViewById(R.id.loading_group);
        mIcon = (ImageView) mRetryGroup.findViewById(R.id.loading_image);
        mDesc = (TextView) mRetryGroup.findViewById(R.id.loading_desc);
        mRetry = (TextView) mRetryGroup.findViewById(R.id.loading_retry);
        mRetry.setVisibility(View.GONE);
        // Starts in bar mode at the minimum height. This runs before addView, so the content has
        // no params yet and the new ones set here go with it into this layout.
        showRetryGroup(false);

        mBottomView.setOnClickListener(mInnerClickListener);
        mRetry.setOnClickListener(mInnerClickListener);

        addView(mContentView);
    }

    private void showRetryGroup(boolean show) {
        setVisibility(View.VISIBLE);
        mRetryGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        mBottomView.setVisibility(show ? View.GONE : View.VISIBLE);
        changeViewHeight(getResources().getDimensionPixelSize(show ? R.dimen.list_footer_maxheight : R.dimen.list_footer_minheight));
        invalidate();
    }

    public void setBottomColor(int color) {
        mBottomView.setBackgroundColor(color);
    }

    public void setFooterRetryOnClickListener(OnClickListener retryClickListener) {
        this.mRetryClickListener = retryClickListener;
    }

    /**
     * Mirrors the state to the inflated content, so hiding the footer with GONE, as hideEnd does,
     * collapses both views.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        mContentView.setVisibility(visibility);
    }

    public void showListEmptyView(int size) {
        setVisibility(View.VISIBLE);
        showRetryGroup(true);
    }

    public void showListEnd() {
        showListEnd(null);
    }

    public void showListLoading() {
        showListLoading(getResources().getString(R.string.listview_customer_loading));
    }

    /**
     * Sets the exact error string that the inner click listener compares against, which turns a
     * tap on the bottom bar into a retry.
     */
    public void showLoadingError(Exception e) {
        setVisibility(View.VISIBLE);
        showRetryGroup(false);
        mProgressBar.setVisibility(GONE);
        mTextView.setText(getResources().getString(R.string.widget_loadingview_footer_error));
    }

    /**
     * A null or empty message falls back to the no-more-data string. The text is only replaced
     * when it differs ignoring case; with null, equalsIgnoreCase returns false, so the fallback is
     * always written.
     */
    public void showListEnd(String message) {
        setVisibility(View.VISIBLE);
        showRetryGroup(false);

        mProgressBar.setVisibility(GONE);
        if (!mTextView.getText().toString().equalsIgnoreCase(message)) {
            String tmp = TextUtils.isEmpty(message) ?
                    getResources().getString(R.string.widget_loadingview_no_more_data) : message;
            mTextView.setText(tmp);
        }
    }

    public void showListLoading(String message) {
        setVisibility(View.VISIBLE);
        showRetryGroup(false);

        mProgressBar.setVisibility(VISIBLE);
        mTextView.setText(message);
    }

    public ListFooterView(Context context) {
        super(context);
        setupViews(context);
    }

    public ListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public ListFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * Although declared last, this field initializer runs after super() and before each
     * constructor body, so it is set before setupViews attaches it to the views.
     */
    private OnClickListener mInnerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mRetryClickListener == null) return;

            // Retry button clicks always pass; bottom bar clicks pass only while the bar shows the
            // error text, so taps during loading or at the list end are dropped.
            boolean handle = true;
            // 如果点击了BottomView,并且当前 展示的文字不是 "点击重试"的文字,那么不处理点击事件,
            if (v.getId() == R.id.bottom_view) {
                if (!mTextView.getText().toString().equalsIgnoreCase(getResources().getString(R.string.widget_loadingview_footer_error)))
                    handle = false;
            }

            if (handle)
                mRetryClickListener.onClick(v);
        }
    };
}

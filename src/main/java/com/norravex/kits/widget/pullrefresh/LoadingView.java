/*
 * Builds a full-area status panel with three states: a progress spinner, an empty message with
 * icon, and an error message with a retry button. Each show method makes the panel visible and
 * sets the spinner, message group, retry button and optional action button for its state, so the
 * last call decides what appears. Error text comes from string resources plus an optional
 * ApiException code.
 */
package com.norravex.kits.widget.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norravex.kits.BaseApp;
import com.norravex.kits.network.ApiException;
import com.norravex.utils.R;

public class LoadingView extends FrameLayout {

    private ProgressBar mProgress;
    private ViewGroup mRetryGroup;
    private ImageView mIcon;
    private TextView mDesc;
    private TextView mRetry;

    private AppCompatTextView mTvEmptyClick;

    /**
     * Pairs a description string with an icon for showEmpty(EmptyViewType); DEFAULT_EMPTY is the
     * only constant.
     */
    public enum EmptyViewType {

        DEFAULT_EMPTY(R.string.widget_loadingview_empty, R.mipmap.ic_loadingview_empty);

        int mDesc;
        int mIcon;

        EmptyViewType(int desc, int icon) {
            mDesc = desc;
            mIcon = icon;
        }

        public int getDesc() {
            return mDesc;
        }

        public int getIcon() {
            return mIcon;
        }
    }

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates into this frame, then hides the action button until the four-argument showEmpty
        // asks for it; the white background makes the panel opaque.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_loadingview, this);
        setFocusable(true);
        mProgress = (ProgressBar) findViewById(R.id.loading_progressbar);
        mRetryGroup = (ViewGroup) findViewById(R.id.loading_group);
        mIcon = (ImageView) mRetryGroup.findViewById(R.id.loading_image);
        mDesc = (TextView) mRetryGroup.findViewById(R.id.loading_desc);
        mRetry = (TextView) mRetryGroup.findViewById(R.id.loading_retry);
        mTvEmptyClick = (AppCompatTextView) mRetryGroup.findViewById(R.id.tv_empty_click);
        mTvEmptyClick.setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * The retry button is only made visible by showRetry, so this listener only receives clicks in
     * the error state.
     */
    public void setRetryListener(OnClickListener listener) {
        mRetry.setOnClickListener(listener);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mRetryGroup.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
    }

    /**
     * 0 and -1 are markers: 0 shows the default empty string and -1 the unlogin string. Any other
     * id is shown as the description with the default icon, via showEmpty(resId, -1).
     */
    public void showEmpty(int resId) {
        if (resId == 0) {
            showEmpty(R.string.widget_loadingview_empty);
        } else if (resId == -1) {
            showEmpty(R.string.unlogin);
        } else {
            showEmpty(resId, -1);
        }
    }

    /**
     * The base text is always the network-not-connected string; only an ApiException with a
     * non-empty code changes it, e.g. code 401 yields that text followed by (401). A null
     * throwable fails instanceof and gets the plain text.
     */
    public void showRetry(Throwable throwable) {
        String errMsg = BaseApp.getApp().getResources().getString(R.string.network_not_connected_tips);

        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            String code = apiException.getCode();
            if (!TextUtils.isEmpty(code)) {
                errMsg = errMsg + "(" + code + ")";
            }
        }

        showRetry(errMsg);
    }

    /**
     * Guards against an empty message by falling back to the same network string, then switches to
     * the error icon.
     */
    private void showRetry(String message) {
        if (TextUtils.isEmpty(message)) {
            message = BaseApp.getApp().getResources().getString(R.string.network_not_connected_tips);
        }
        int iconRes = R.mipmap.ic_loadingview_failed;
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mRetryGroup.setVisibility(VISIBLE);
        mRetry.setVisibility(VISIBLE);
        mTvEmptyClick.setVisibility(GONE);
        mDesc.setText(message);
        mIcon.setImageResource(iconRes);
    }

    public void showEmpty(EmptyViewType viewType) {
        showEmpty(viewType.getDesc(), viewType.getIcon());
    }

    public void showEmpty(int descResId, int iconResId) {
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mRetryGroup.setVisibility(VISIBLE);
        mRetry.setVisibility(GONE);
        mTvEmptyClick.setVisibility(GONE);
        mDesc.setText(descResId);
        // -1 means no icon was chosen and selects the default empty icon.
        if (iconResId == -1) {
            mIcon.setImageResource(R.mipmap.ic_loadingview_empty);
        } else {
            mIcon.setImageResource(iconResId);
        }
    }

    /**
     * Only this variant shows the action button. The other showEmpty variants and showRetry hide it
     * again.
     */
    public void showEmpty(int descResId, String bText, String desc, OnClickListener listener) {
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mRetryGroup.setVisibility(VISIBLE);
        mRetry.setVisibility(GONE);
        mTvEmptyClick.setVisibility(VISIBLE);
        mTvEmptyClick.setText(bText);
        mTvEmptyClick.setBackgroundResource(R.drawable.empty_tip_button_bg);
        // An empty desc falls back to a fixed text; the listener replaces any one set on the
        // button before.
        mDesc.setText(TextUtils.isEmpty(desc) ? "暂无数据" : desc);
        mIcon.setImageResource(R.mipmap.ic_loadingview_empty);
        mTvEmptyClick.setOnClickListener(listener);
    }

}

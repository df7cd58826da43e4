/*
 * Header view for the pull-to-refresh layout. It holds a single centered TextView whose prompt the
 * layout's callbacks switch as the user pulls, releases and waits for the refresh.
 */
package com.ixrarel.user.utils.lx.view.twinklingrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * 下拉刷新的头部：按下拉距离提示“下拉刷新”/“释放刷新”，刷新时显示“正在刷新...”
 */
public class SinaRefreshView extends FrameLayout implements IHeaderView {

    private final TextView refreshTextView;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshTextView = new TextView(context);
        refreshTextView.setGravity(Gravity.CENTER);
        addView(refreshTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // Below fraction 1 the pull prompt is shown; from 1 upward the release prompt is shown.
        refreshTextView.setText(fraction < 1f ? "下拉刷新" : "释放刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Releasing at fraction 1 or more leaves the release prompt in place until startAnim
        // replaces it.
        if (fraction < 1f) {
            refreshTextView.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTextView.setText("正在刷新...");
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // The header has no closing animation, so it reports the end at once and lets the layout
        // carry on finishing.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        refreshTextView.setText("下拉刷新");
    }
}

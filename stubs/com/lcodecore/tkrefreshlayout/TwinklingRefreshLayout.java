// Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout): TwinklingRefreshLayout, a layout around
// one scrolling child. Pulled down when the child is at its top, it shows the header and, let go far enough, calls
// onRefresh until finishRefreshing; pulled up when the child is at its end, it shows a spinner and calls onLoadMore
// until finishLoadmore.
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final FrameLayout headerHolder;
    private final FrameLayout footerHolder;
    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final int touchSlop;

    private IHeaderView headerView;
    private RefreshListenerAdapter listener;
    private View content;
    private float downY;
    private int mode = IDLE;
    private boolean refreshing;
    private boolean loading;
    private float offset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to FrameLayout and are never read here, so the heights stay fixed at 80,
     * 120 and 60 dp; the library reads its own attributes, such as tr_head_height and
     * tr_max_head_height, from them.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 80 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHolder = new FrameLayout(context);
        footerHolder = new FrameLayout(context);
        ProgressBar spinner = new ProgressBar(context);
        int spinnerSize = (int) (30 * density);
        footerHolder.addView(spinner, new LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachHolders();
    }

    private void attachHolders() {
        if (headerHolder.getParent() != null) {
            return;
        }
        content = getChildCount() > 0 ? getChildAt(0) : null;
        addView(headerHolder, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
        addView(footerHolder, new LayoutParams(LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.BOTTOM));
        headerHolder.setTranslationY(-headHeight);
        footerHolder.setTranslationY(bottomHeight);
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        attachHolders();
        this.headerView = headerView;
        headerHolder.removeAllViews();
        headerHolder.addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    /** The refresh is done: the header closes and the content goes back up. */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerView != null) {
            headerView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                    animateTo(0);
                }
            });
        } else {
            animateTo(0);
        }
    }

    /** The load is done: the spinner goes and the content comes back down. */
    public void finishLoadmore() {
        if (!loading) {
            return;
        }
        loading = false;
        animateTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    mode = PULL_DOWN;
                    downY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && !content.canScrollVertically(1)) {
                    mode = PULL_UP;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == IDLE) {
            return super.onTouchEvent(event);
        }
        float dy = (event.getY() - downY) * 0.5f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mode == PULL_DOWN) {
                    setOffset(Math.max(0, Math.min(dy, maxHeadHeight)));
                    if (headerView != null) {
                        headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                    }
                } else {
                    setOffset(Math.min(0, Math.max(dy, -bottomHeight)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                mode = IDLE;
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (mode == PULL_DOWN) {
            if (offset >= headHeight) {
                refreshing = true;
                animateTo(headHeight);
                if (headerView != null) {
                    headerView.startAnim(maxHeadHeight, headHeight);
                }
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else {
                if (headerView != null) {
                    headerView.onPullReleasing(offset / headHeight, maxHeadHeight, headHeight);
                }
                animateTo(0);
            }
        } else if (mode == PULL_UP) {
            if (-offset >= bottomHeight * 0.8f) {
                loading = true;
                animateTo(-bottomHeight);
                if (listener != null) {
                    listener.onLoadMore(this);
                }
            } else {
                animateTo(0);
            }
        }
    }

    private void animateTo(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
                if (offset == 0 && !refreshing && headerView != null) {
                    headerView.reset();
                }
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        headerHolder.setTranslationY(Math.min(0, value - headHeight));
        footerHolder.setTranslationY(Math.max(0, bottomHeight + value));
    }
}

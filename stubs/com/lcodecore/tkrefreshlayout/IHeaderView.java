// Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout): IHeaderView, the header that
// TwinklingRefreshLayout.setHeaderView takes. The layout tells it how far it is pulled, when refreshing starts and
// when it is to finish.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** Being pulled down; fraction is the pulled distance over headHeight. */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** Let go and going back; fraction as in onPullingDown. */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /** Refreshing has started. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** Refreshing is over; call animEndListener when the header has done its closing animation. */
    void onFinish(OnAnimEndListener animEndListener);

    /** Back to the initial state. */
    void reset();
}

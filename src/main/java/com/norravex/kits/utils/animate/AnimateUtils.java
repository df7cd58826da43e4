/*
 * Animates a view's layout height between zero and a target height to expand or collapse it. Both
 * public methods build an integer animator through createAnimator, whose update listener writes
 * each value into the view's layout params. They then attach a visibility listener and start the
 * animator. Expand makes the view visible when the animation starts, and collapse sets it to GONE
 * once the animation ends.
 */
package com.norravex.kits.utils.animate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimateUtils {

    /**
     * 展开带动画
     */
    public static ValueAnimator expandWithAnimate(final View pendingView, int targetHeight) {
        // A null view or a non-positive target returns null without animating, so callers must
        // handle a null animator.
        if (pendingView == null) {
            return null;
        }
        if (targetHeight <= 0) {
            return null;
        }

        // Runs from 0 to targetHeight, for example 0 to 200 pixels, with the animator's default
        // duration and interpolator because none is set.
        ValueAnimator animator = createAnimator(pendingView, 0, targetHeight);

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                pendingView.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
        return animator;
    }

    /**
     * 合拢带动画
     */
    public static ValueAnimator collapseWithAnimate(final View pendingView, int targetHeight) {
        if (pendingView == null) {
            return null;
        }
        // Unlike expand, a non-positive height becomes 1. The animation from 1 to 0 still runs, so
        // its end listener still hides the view.
        if (targetHeight <= 0) {
            targetHeight = 1;
        }

        ValueAnimator animator = createAnimator(pendingView, targetHeight, 0);

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                pendingView.setVisibility(View.GONE);
            }
        });
        animator.start();
        return animator;
    }

    /**
     * Returns the animator unstarted so callers can attach listeners before starting it.
     */
    public static ValueAnimator createAnimator(final View view, int startVal, int endVal) {
        ValueAnimator animator;
        animator = ValueAnimator.ofInt(startVal, endVal);

        // 改变触发回调
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                // Reassigning the modified params makes the view request a new layout; changing
                // the height field alone would not.
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}

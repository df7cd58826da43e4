/*
 * Slide-in and slide-out helpers for panels in four directions, plus scale, shake and long-running
 * rotation animations. Each show method first makes the parent visible, then animates the view's
 * translation from one view size off its resting place back to 0 over 200 ms. Each hide method
 * animates the view out by its own width or height and sets the parent to GONE when the animation
 * ends. The rotation methods are instance methods that share the animtorAlpha field, so pause,
 * resume and stop only act on an animator that startRotation has already created.
 */
package com.ixrarel.user.utils.lx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ObjectAnimatorUtils {
    /**
     * Created lazily by getInstance and reused, so every caller of getInstance shares one rotation
     * animator.
     */
    private static ObjectAnimatorUtils objectAnimatorUtils;
    /**
     * Holds the current rotation animator. startRotation sets it, and the pause, resume and stop
     * methods use it.
     */
    ObjectAnimator animtorAlpha;

    public static ObjectAnimatorUtils getInstance() {
        if (objectAnimatorUtils == null) {
            objectAnimatorUtils = new ObjectAnimatorUtils();
        }
        return objectAnimatorUtils;
    }


    /**
     * 打开左边
     */
    public static void setObjectAnimatorLeftToRightShow(View view, View viewParent) {
        viewParent.setVisibility(View.VISIBLE);
        // getWidth returns 0 before the view is laid out, and in that case the slide covers no
        // distance.
        int width = view.getWidth();
        view.getTranslationX();
        view.setVisibility(View.VISIBLE);
        // Runs from one full width to the left of the resting position back to 0, so the view
        // enters from the left.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -width, 0f);
        animator.setDuration(200);
        animator.start();
    }


    public static void setObjectAnimatorLeftToRightHide(View view, View viewParent) {
        // With a single value the animator starts from the current translationX, so a hide works
        // from wherever the view sits.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth());
        animator.setDuration(200);
        animator.start();
        // The parent is hidden only when the slide ends, so the panel stays visible while it
        // moves.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewParent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开右边
     */
    public static void setObjectAnimatorRightToLeftShow(View view, View viewParent) {
        viewParent.setVisibility(View.VISIBLE);
        int width = view.getWidth();
        view.getTranslationX();
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", width, 0f);
        animator.setDuration(200);
        animator.start();
    }


    /**
     * Mirrors the left-side hide but moves by a positive width, so the view leaves to the right.
     */
    public static void setObjectAnimatorRightToLeftHide(View view, View viewParent) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", view.getWidth());
        animator.setDuration(200);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewParent.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 打开上面
     */
    public static void setObjectAnimatorTopToDownShow(View view, View viewParent) {
        viewParent.setVisibility(View.VISIBLE);
        int height = view.getHeight();
        float translationY = view.getTranslationY();
        // Sets the view off-screen before it becomes visible so it does not flash at its resting
        // place before the animation's first frame.
        view.setTranslationY(translationY - height);
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -height, 0f);
        animator.setDuration(200);
        animator.start();

    }


    /**
     * Unlike the other hide methods, this one starts explicitly from 0 rather than from the
     * current translation.
     */
    public static void setObjectAnimatorTopToDownHide(View view, View viewParent) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -view.getHeight());
        animator.setDuration(200);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewParent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开下面
     */
    public static void setObjectAnimatorDownToTopShow(View view, View viewParent) {
        viewParent.setVisibility(View.VISIBLE);
        // Places the view one height below its resting place. The single-value animator below then
        // starts from that offset and animates to 0.
        view.setTranslationY(view.getHeight());
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f);
        animator.setDuration(200);
        animator.start();
    }


    public static void setObjectAnimatorDownTotopHide(View view, View viewParent) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight());
        animator.setDuration(200);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewParent.setVisibility(View.GONE);
            }
        });
    }

    public static void setObjectAnimatorScaleX(View view) {
        // Animates from the current scaleX to half width and leaves the view there.
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.5f);
        objAnim.setDuration(200);
        objAnim.start();
    }


    public static void setObjectAnimatorLeftAndRight(View view) {
        float translationX = view.getTranslationX();
        // Goes from the current offset out 13 px each way and back. A repeat count of 3 plays the
        // 100 ms cycle four times, about 400 ms in total.
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(view, "translationX", translationX, -13f, 13f, translationX);
        objAnim.setDuration(100);
        objAnim.setRepeatCount(3);
        objAnim.start();
    }

    /*****************************   动画****************************/


    /**
     * 缩放并左右摇摆的抖动动画
     *
     * @param v         目标视图
     * @param startBght 第一段缩放比例
     * @param endBght   第二段缩放比例
     * @param delta     摇摆角度
     * @param duration  动画时长
     */
    public static void startShakeByPropertyAnim(View v, float startBght, float endBght, float delta, long duration) {
        if (null == v) {
            return;
        }
        //放大缩小 幅度
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0, 1.0f),
                Keyframe.ofFloat(0.25f, startBght), Keyframe.ofFloat(0.5f, endBght),
                Keyframe.ofFloat(0.75f, endBght), Keyframe.ofFloat(1, 1.0f));
        // Uses the same keyframes as the X scale so the view keeps its aspect ratio: 1 at the
        // start, startBght at 25%, endBght held from 50% to 75%, and back to 1.
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0, 1.0f),
                Keyframe.ofFloat(0.25f, startBght), Keyframe.ofFloat(0.5f, endBght),
                Keyframe.ofFloat(0.75f, endBght), Keyframe.ofFloat(1, 1.0f));
        //旋转角度
        PropertyValuesHolder pvhR = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0, 0.0f),
                Keyframe.ofFloat(0.1f, -delta),
                Keyframe.ofFloat(0.2f, delta),
                Keyframe.ofFloat(0.3f, -delta),
                Keyframe.ofFloat(0.4f, delta),
                Keyframe.ofFloat(0.5f, -delta),
                Keyframe.ofFloat(0.6f, delta),
                Keyframe.ofFloat(0.7f, -delta),
                Keyframe.ofFloat(0.8f, delta),
                Keyframe.ofFloat(0.9f, -delta),
                Keyframe.ofFloat(1.0f, 0.0f));
        // Rotation swings between -delta and +delta every tenth of the duration and returns to 0
        // at the end. With a duration of 1000 that is one swing every 100 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(v, pvhX, pvhY, pvhR);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }


    /**
     * These guards return early when EmptyUtils.isEmpty reports the field as empty.
     */
    public void pauseRotation() {
        if (EmptyUtils.isEmpty(animtorAlpha)) {
            return;
        }
        animtorAlpha.pause();
    }

    public void resumeRotation() {
        if (EmptyUtils.isEmpty(animtorAlpha)) {
            return;
        }
        animtorAlpha.resume();
    }

    public void startRotation(View view) {
        // Ends any rotation already running so only one animator drives the view.
        if (animtorAlpha != null) animtorAlpha.end();
        // Two full turns end at the same visual angle as they start, so each repeat joins the next
        // without a jump.
        animtorAlpha = ObjectAnimator.ofFloat(view, "rotation", 0, 360 * 2);
        animtorAlpha.setInterpolator(new LinearInterpolator());
        // A 3600 ms cycle played 1001 times runs for about an hour unless it is stopped first.
        animtorAlpha.setRepeatCount(1000);
        animtorAlpha.setDuration(60 * 60);
        animtorAlpha.start();
    }

    public void stopRotation() {
        if (EmptyUtils.isEmpty(animtorAlpha)) {
            return;
        }
        animtorAlpha.end();
    }
}

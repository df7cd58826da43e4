/*
 * Builds Android background drawables for views: rounded or outlined GradientDrawable shapes, and
 * StateListDrawable selectors that switch between them on the pressed, checked, enabled or focused
 * state. The paint* methods make single shapes; the make* and listItemSelector methods call them,
 * usually twice with the same corners and different colors or stroke widths, and wrap the results
 * in a selector. getRadioArray turns a CornerPosition into the eight-value radii array that the
 * array overloads pass to GradientDrawable.setCornerRadii. setImageGray is separate and only sets
 * or clears a desaturating color filter on an ImageView. The class holds no fields, so each call
 * builds new drawables and nothing is shared between calls.
 */
package com.beltavel.commonlib.utils.draw;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.beltavel.commonlib.inter.IFDrawableUtil;
import com.beltavel.commonlib.utils.FDrawableUtils;

public class FDrawableUtilImp implements IFDrawableUtil {
    @Override
    public StateListDrawable makeDrawablePressedSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        // A minus sign before the attribute makes the entry match only when the state is absent.
        // StateListDrawable uses the first entry whose state set matches, and these two sets
        // exclude each other, so exactly one of them applies at any time.
        selector.addState(new int[]{-android.R.attr.state_pressed}, normal);
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        return selector;
    }

    /**
     * Uses the same two-entry pattern as the pressed selector, keyed on state_checked, so the
     * check drawable shows while the view is checked and uncheck shows otherwise.
     */
    @Override
    public StateListDrawable makeDrawableCheckedSelector(Drawable uncheck, Drawable check) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{-android.R.attr.state_checked}, uncheck);
        selector.addState(new int[]{android.R.attr.state_checked}, check);
        return selector;
    }

    /**
     * A single radius rounds all four corners of the default rectangle shape; a radius of 0 leaves
     * the corners square.
     */
    @Override
    public Drawable paintCornerDrawable(int color, float corners) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corners);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * setCornerRadii reads eight values, an x and a y radius for each corner in the order
     * top-left, top-right, bottom-right, bottom-left. getRadioArray builds arrays in this layout.
     */
    @Override
    public Drawable paintCornerDrawable(int color, float[] corners) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corners);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * The fill comes from colors spread along orientation, so no solid color is set. gradientType
     * takes GradientDrawable constants such as LINEAR_GRADIENT, RADIAL_GRADIENT or SWEEP_GRADIENT.
     */
    @Override
    public Drawable paintCornerDrawableWithGradient(int gradientType, GradientDrawable.Orientation orientation, int[] colors, float corners) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setGradientType(gradientType);
        drawable.setCornerRadius(corners);
        return drawable;
    }

    @Override
    public Drawable paintCornerDrawableWithGradient(int gradientType, GradientDrawable.Orientation orientation, int[] colors, float[] corners) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setGradientType(gradientType);
        drawable.setCornerRadii(corners);
        return drawable;
    }

    /**
     * No setColor call is made here, so only an outline strokeWidth pixels wide is painted around
     * the rounded shape.
     */
    @Override
    public Drawable paintStrokeCornerDrawable(int strokeWidth, int strokeColor, float corners) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corners);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    @Override
    public Drawable paintStrokeCornerDrawable(int strokeWidth, int strokeColor, float[] corners) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corners);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * Same as the outline version, but it also sets solidColor as the fill, so the border is drawn
     * around a colored interior.
     */
    @Override
    public Drawable paintStrokeCornerDrawable(int strokeWidth, int strokeColor, float corners, int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corners);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(solidColor);
        return drawable;
    }

    @Override
    public Drawable paintStrokeCornerDrawable(int strokeWidth, int strokeColor, float[] corners, int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corners);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(solidColor);
        return drawable;
    }


    /**
     * Fills both the x and the y slot of each rounded corner with corners and sets the other slots
     * to 0. For example, corners = 8 with RIGHT_TOP gives {0,0,8,8,0,0,0,0}, so only the top-right
     * corner is rounded.
     */
    @Override
    public float[] getRadioArray(float corners, FDrawableUtils.CornerPosition position) {
        // If no branch matches, for example when position is a null reference, the method returns
        // this null.
        float[] radii = null;
        if (position == FDrawableUtils.CornerPosition.LEFT) {
            radii = new float[]{corners, corners, 0, 0, 0, 0, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.RIGHT) {
            radii = new float[]{0, 0, corners, corners, corners, corners, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.TOP) {
            radii = new float[]{corners, corners, corners, corners, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.BOTTOM) {
            radii = new float[]{0, 0, 0, 0, corners, corners, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_TOP) {
            radii = new float[]{corners, corners, 0, 0, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_BOTTOM) {
            radii = new float[]{0, 0, 0, 0, 0, 0, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.RIGHT_TOP) {
            radii = new float[]{0, 0, corners, corners, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.RIGHT_BOTTOM) {
            radii = new float[]{0, 0, 0, 0, corners, corners, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_TOP_RIGNT_BOTTOM) {
            // Rounds the diagonal pair: slots 0–1 (top-left) and 4–5 (bottom-right).
            radii = new float[]{corners, corners, 0, 0, corners, corners, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_BOTTOM_RIGHT_TOP) {
            radii = new float[]{0, 0, corners, corners, 0, 0, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.NULL) {
            // The NULL constant gives all-zero radii, which means square corners. That is
            // different from passing a null position, which returns null.
            radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.ALL) {
            radii = new float[]{corners, corners, corners, corners, corners, corners, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.EXCEPT_RIGHT_BOTTOM) {
            // Each EXCEPT_ position rounds three corners and zeroes the pair for the named corner.
            // Here that pair is slots 4–5, the bottom-right corner.
            radii = new float[]{corners, corners, corners, corners, 0, 0, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.EXCEPT_LEFT_TOP) {
            radii = new float[]{0, 0, corners, corners, corners, corners, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.EXCEPT_LEFT_BOTTOM) {
            radii = new float[]{corners, corners, corners, corners, corners, corners, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.EXCEPT_RIGHT_TOP) {
            radii = new float[]{corners, corners, 0, 0, corners, corners, corners, corners};
        }

        return radii;
    }


    @Override
    public StateListDrawable makeCornerPressedSelector(int normalColor, int pressColor, float corners) {
        StateListDrawable selector = new StateListDrawable();
        Drawable normal = paintCornerDrawable(normalColor, corners);
        Drawable press = paintCornerDrawable(pressColor, corners);
        selector.addState(new int[]{-android.R.attr.state_pressed}, normal);
        selector.addState(new int[]{android.R.attr.state_pressed}, press);
        return selector;
    }

    @Override
    public StateListDrawable makeCornerPressedSelector(int normalColor, int pressColor, float corners, FDrawableUtils.CornerPosition position) {
        StateListDrawable selector = new StateListDrawable();
        // the EXCEPT_LEFT_TOP, EXCEPT_LEFT_BOTTOM and EXCEPT_RIGHT_TOP positions are taken from getRadioArray
        float[] radii;
        // This repeats the mapping in getRadioArray, and its fallback branch takes the remaining
        // positions from there.
        if (position == FDrawableUtils.CornerPosition.LEFT) {
            radii = new float[]{corners, corners, 0, 0, 0, 0, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.RIGHT) {
            radii = new float[]{0, 0, corners, corners, corners, corners, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.TOP) {
            radii = new float[]{corners, corners, corners, corners, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.BOTTOM) {
            radii = new float[]{0, 0, 0, 0, corners, corners, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_TOP) {
            radii = new float[]{corners, corners, 0, 0, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_BOTTOM) {
            radii = new float[]{0, 0, 0, 0, 0, 0, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.RIGHT_TOP) {
            radii = new float[]{0, 0, corners, corners, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.RIGHT_BOTTOM) {
            radii = new float[]{0, 0, 0, 0, corners, corners, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_TOP_RIGNT_BOTTOM) {
            radii = new float[]{corners, corners, 0, 0, corners, corners, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_BOTTOM_RIGHT_TOP) {
            radii = new float[]{0, 0, corners, corners, 0, 0, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.NULL) {
            radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.ALL) {
            radii = new float[]{corners, corners, corners, corners, corners, corners, corners, corners};
        } else if (position == FDrawableUtils.CornerPosition.EXCEPT_RIGHT_BOTTOM) {
            radii = new float[]{corners, corners, corners, corners, 0, 0, corners, corners};
        } else {
            // A null position also reaches this branch. getRadioArray then returns null, and that
            // null is passed on as the radii for both drawables.
            radii = getRadioArray(corners, position);
        }
        // Both states are built from the same radii, so the shape stays the same when pressed and
        // only the color changes.
        Drawable normal = paintCornerDrawable(normalColor, radii);
        Drawable press = paintCornerDrawable(pressColor, radii);
        selector.addState(new int[]{-android.R.attr.state_pressed}, normal);
        selector.addState(new int[]{android.R.attr.state_pressed}, press);
        return selector;
    }

    @Override
    public StateListDrawable makeCornerEnableSelector(int enableColor, int disableColor, float corners) {
        StateListDrawable selector = new StateListDrawable();
        Drawable enable = paintCornerDrawable(enableColor, corners);
        Drawable disable = paintCornerDrawable(disableColor, corners);
        // Here the positive state is added first. Because the two sets still exclude each other,
        // the result is the same as in the other selectors.
        selector.addState(new int[]{android.R.attr.state_enabled}, enable);
        selector.addState(new int[]{-android.R.attr.state_enabled}, disable);
        return selector;
    }

    @Override
    public StateListDrawable makeCornerEnableSelector(Drawable enable, int disableColor, float corners) {
        StateListDrawable selector = new StateListDrawable();
        Drawable disable = paintCornerDrawable(disableColor, corners);
        selector.addState(new int[]{android.R.attr.state_enabled}, enable);
        selector.addState(new int[]{-android.R.attr.state_enabled}, disable);
        return selector;
    }

    @Override
    public StateListDrawable makeCornerEnableSelector(Drawable enable, Drawable disable) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_enabled}, enable);
        selector.addState(new int[]{-android.R.attr.state_enabled}, disable);
        return selector;
    }

    @Override
    public StateListDrawable makeCornerEnablePressedSelector(int enablePressColor, int enableNormalColor, int disableColor, float corners) {
        StateListDrawable selector = new StateListDrawable();
        Drawable ePress = paintCornerDrawable(enablePressColor, corners);
        Drawable eNormal = paintCornerDrawable(enableNormalColor, corners);
        // makeDrawablePressedSelector takes the normal drawable first, so eNormal must come before
        // ePress in this call.
        StateListDrawable enable = makeDrawablePressedSelector(eNormal, ePress);
        Drawable disable = paintCornerDrawable(disableColor, corners);
        selector.addState(new int[]{android.R.attr.state_enabled}, enable);
        selector.addState(new int[]{-android.R.attr.state_enabled}, disable);
        return selector;
    }

    @Override
    public void setImageGray(ImageView view, boolean isGray) {
        // A saturation of 0 maps each pixel to its grey equivalent. The filter stays on the view
        // until it is cleared.
        if (isGray) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            view.setColorFilter(new ColorMatrixColorFilter(cm));
        } else {
            // Passing null removes whatever color filter the view has, including a filter set by
            // other code.
            view.setColorFilter(null);
        }
    }

    @Override
    public StateListDrawable makeDrawableFocusedSelector(Drawable unFocused, Drawable focused) {
        // The focused drawable shows while the view has focus, and unFocused shows otherwise.
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{-android.R.attr.state_focused}, unFocused);
        selector.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_focused}, focused);
        return selector;
    }

    @Override
    public StateListDrawable makeCornerFocusedSelector(int unFocusedColor, int focusedColor, int strokeWidth, float cornerRadius, FDrawableUtils.CornerPosition position) {
        // The radii are built as in makeCornerPressedSelector, but the two drawables are outlines
        // with no fill, and focus changes only the stroke color.
        StateListDrawable selector = new StateListDrawable();
        // the EXCEPT_LEFT_TOP, EXCEPT_LEFT_BOTTOM and EXCEPT_RIGHT_TOP positions are taken from getRadioArray
        float[] radii;
        if (position == FDrawableUtils.CornerPosition.LEFT) {
            radii = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
        } else if (position == FDrawableUtils.CornerPosition.RIGHT) {
            radii = new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.TOP) {
            radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.BOTTOM) {
            radii = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_TOP) {
            radii = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_BOTTOM) {
            radii = new float[]{0, 0, 0, 0, 0, 0, cornerRadius, cornerRadius};
        } else if (position == FDrawableUtils.CornerPosition.RIGHT_TOP) {
            radii = new float[]{0, 0, cornerRadius, cornerRadius, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.RIGHT_BOTTOM) {
            radii = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_TOP_RIGNT_BOTTOM) {
            radii = new float[]{cornerRadius, cornerRadius, 0, 0, cornerRadius, cornerRadius, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.LEFT_BOTTOM_RIGHT_TOP) {
            radii = new float[]{0, 0, cornerRadius, cornerRadius, 0, 0, cornerRadius, cornerRadius};
        } else if (position == FDrawableUtils.CornerPosition.NULL) {
            radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        } else if (position == FDrawableUtils.CornerPosition.ALL) {
            radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        } else if (position == FDrawableUtils.CornerPosition.EXCEPT_RIGHT_BOTTOM) {
            radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, cornerRadius, cornerRadius};
        } else {
            radii = getRadioArray(cornerRadius, position);
        }
        // The stroke width is the same in both states, so only the border color changes when focus
        // moves.
        Drawable unFocused = paintStrokeCornerDrawable(strokeWidth, unFocusedColor, radii);
        Drawable focused = paintStrokeCornerDrawable(strokeWidth, focusedColor, radii);
        selector.addState(new int[]{-android.R.attr.state_focused}, unFocused);
        selector.addState(new int[]{android.R.attr.state_focused}, focused);
        return selector;
    }

    @Override
    public StateListDrawable makeDrawableFocusedSelector(int normalStrokeWidth, int selectedStrokeWidth, int strokeColor, float[] cornerRadius) {
        // The entries are keyed on state_pressed: the outline with normalStrokeWidth shows when
        // not pressed, and the one with selectedStrokeWidth shows while pressed. Both use
        // strokeColor and the caller's radii array.
        StateListDrawable selector = new StateListDrawable();
        Drawable unFocused = paintStrokeCornerDrawable(normalStrokeWidth, strokeColor, cornerRadius);
        Drawable focused = paintStrokeCornerDrawable(selectedStrokeWidth, strokeColor, cornerRadius);
        selector.addState(new int[]{-android.R.attr.state_pressed}, unFocused);
        selector.addState(new int[]{android.R.attr.state_pressed}, focused);
        return selector;
    }

    @Override
    public StateListDrawable makeDrawableFocusedSelector(int normalStrokeWidth, int selectedStrokeWidth, int strokeColor, float[] cornerRadius, int solidColor) {
        // Same as the overload above, but both shapes also get solidColor as their fill, so only
        // the border width changes between the two states.
        StateListDrawable selector = new StateListDrawable();
        Drawable unFocused = paintStrokeCornerDrawable(normalStrokeWidth, strokeColor, cornerRadius, solidColor);
        Drawable focused = paintStrokeCornerDrawable(selectedStrokeWidth, strokeColor, cornerRadius, solidColor);
        selector.addState(new int[]{-android.R.attr.state_pressed}, unFocused);
        selector.addState(new int[]{android.R.attr.state_pressed}, focused);
        return selector;
    }


    @Override
    public StateListDrawable listItemSelector(float radius, int normal, int pressed, boolean isRounded){
        StateListDrawable mSelf = new StateListDrawable();
        Drawable selector;
        Drawable com;

        // When rounded, only the bottom slots 4–7 get radius, leaving the top corners square.
        // Otherwise both states are square-edged ColorDrawables.
        if (isRounded) {
            selector = paintCornerDrawable(pressed, new float[]{0, 0, 0, 0, radius, radius, radius, radius});
            com = paintCornerDrawable(normal, new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        } else {
            selector = new ColorDrawable(pressed);
            com = new ColorDrawable(normal);
        }
        mSelf.addState(new int[]{-android.R.attr.state_pressed}, com);
        mSelf.addState(new int[]{android.R.attr.state_pressed}, selector);
        return mSelf;
    }

    @Override
    public StateListDrawable listItemSelector(float cornerRadius, int normColor, int pressColor, int listCnt, int position){


        StateListDrawable mSelf = new StateListDrawable();
        Drawable selector;
        Drawable com;

        // This test must come before position == 0, because a single row is both first and last
        // and should be rounded on all four corners.
        if (position == 0 && position == listCnt - 1) {
            selector = paintCornerDrawable(pressColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            com = paintCornerDrawable(normColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        } else if (position == 0) {
            selector = paintCornerDrawable(pressColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
            com = paintCornerDrawable(normColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        } else if (position == listCnt - 1) {
            selector = paintCornerDrawable(pressColor, new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            com = paintCornerDrawable(normColor, new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        } else {
            // Middle rows use flat ColorDrawables, so adjacent rows join without rounded gaps.
            selector = new ColorDrawable(pressColor);
            com = new ColorDrawable(normColor);
        }

        // Both states share the same shape for the row, so pressing only changes its color.
        mSelf.addState(new int[]{-android.R.attr.state_pressed}, com);
        mSelf.addState(new int[]{android.R.attr.state_pressed}, selector);
        return mSelf;
    }
}

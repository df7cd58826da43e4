/*
 * Static entry point for building drawables in code. Every method forwards its arguments unchanged
 * to one shared FDrawableUtilImp, reached through the IFDrawableUtil interface, so callers never
 * create or hold the implementation.
 */
package com.beltavel.commonlib.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.beltavel.commonlib.inter.IFDrawableUtil;
import com.beltavel.commonlib.utils.draw.FDrawableUtilImp;

/**
 * 代码绘制背景的静态入口，由 FDrawableUtilImp 实现
 */
public class FDrawableUtils {

    /** 圆角的位置 */
    public enum CornerPosition {
        /**
         * Which corners a drawable rounds. The enum only names the choices; their shapes are
         * decided by the implementation that receives them.
         */
        LEFT, RIGHT, TOP, BOTTOM,
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM,
        LEFT_TOP_RIGNT_BOTTOM, LEFT_BOTTOM_RIGHT_TOP,
        NULL, ALL,
        EXCEPT_RIGHT_BOTTOM, EXCEPT_LEFT_TOP, EXCEPT_LEFT_BOTTOM, EXCEPT_RIGHT_TOP
    }

    /**
     * Created once when the class loads and shared by every call, so replacing it changes the
     * behaviour for all callers.
     */
    private static final IFDrawableUtil IMPL = new FDrawableUtilImp();

    public static StateListDrawable makeCornerPressedSelector(int normalColor, int pressColor, float corners) {
        return IMPL.makeCornerPressedSelector(normalColor, pressColor, corners);
    }

    /**
     * Same as the three-argument form, but also passes the corner position to the implementation.
     */
    public static StateListDrawable makeCornerPressedSelector(int normalColor, int pressColor, float corners, CornerPosition position) {
        return IMPL.makeCornerPressedSelector(normalColor, pressColor, corners, position);
    }

    public static StateListDrawable makeDrawablePressedSelector(Drawable normal, Drawable pressed) {
        return IMPL.makeDrawablePressedSelector(normal, pressed);
    }

    public static Drawable paintStrokeCornerDrawable(int strokeWidth, int strokeColor, float corners, int solidColor) {
        return IMPL.paintStrokeCornerDrawable(strokeWidth, strokeColor, corners, solidColor);
    }
}

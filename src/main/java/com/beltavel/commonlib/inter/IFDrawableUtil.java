/*
 * Declares a contract for producing Android drawables in code: rounded rectangles with solid fill,
 * gradient or stroke, StateListDrawable selectors keyed on focused, pressed, checked and enabled
 * states, and graying an ImageView. Most shape builders come in overload pairs, one taking a
 * single corner radius and one taking a float array of radii. getRadioArray returns that array
 * type from a radius and an FDrawableUtils.CornerPosition. Selector builders take either finished
 * Drawables for each state, or colors with radius and stroke settings.
 */
package com.beltavel.commonlib.inter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.beltavel.commonlib.utils.FDrawableUtils;

public interface IFDrawableUtil {

    //根据位置切圆角矩形
    Drawable paintCornerDrawable(int color,
                                 float radio);

    /**
     * Takes a radii array in place of the single radius value.
     */
    Drawable paintCornerDrawable(int color,
                                 float[] radii);

    //带渐变色的切圆角矩形
    Drawable paintCornerDrawableWithGradient(int type,
                                             GradientDrawable.Orientation orientation,
                                             int[] colors,
                                             float radio);

    /**
     * Same gradient builder, with a radii array instead of one radius; orientation uses
     * GradientDrawable's own enum.
     */
    Drawable paintCornerDrawableWithGradient(int type,
                                             GradientDrawable.Orientation orientation,
                                             int[] colors,
                                             float[] radii);

    //带边框色并且切圆角的矩形
    Drawable paintStrokeCornerDrawable(int color,
                                       int strokeColor,
                                       float radio);

    /**
     * Radii-array form of the stroked shape; these two overloads take no stroke width.
     */
    Drawable paintStrokeCornerDrawable(int color,
                                       int strokeColor,
                                       float[] radii);

    //带边框色并且切圆角的矩形
    Drawable paintStrokeCornerDrawable(int color,
                                       int strokeColor,
                                       float radio,
                                       int strokeWidth);

    /**
     * Radii-array form with an explicit integer stroke width.
     */
    Drawable paintStrokeCornerDrawable(int color,
                                       int strokeColor,
                                       float[] radii,
                                       int strokeWidth);

    //图片设置灰色
    void setImageGray(ImageView iv,
                      boolean isGrey);

    /**
     * Focused/unfocused selector from two fill colors plus a shared stroke; corners come from a
     * CornerPosition rather than a radius, and stroke width here is a float.
     */
    StateListDrawable makeCornerFocusedSelector(int focusedColor,
                                                int unFocusedColor,
                                                int strokeColor,
                                                float strokeWidth,
                                                FDrawableUtils.CornerPosition cornerPosition);

    /**
     * Returns a corner array for the given radius and CornerPosition, the same float[] type the
     * radii overloads accept.
     */
    float[] getRadioArray(float radio,
                          FDrawableUtils.CornerPosition cornerPos);

    /**
     * Pairs one ready Drawable with the focused state and another with the unfocused state.
     */
    StateListDrawable makeDrawableFocusedSelector(Drawable focusedDrawable,
                                                  Drawable unFocusedDrawable);

    /**
     * Checked-state counterpart of the focused selector above.
     */
    StateListDrawable makeDrawableCheckedSelector(Drawable checkedDrawable,
                                                  Drawable unCheckedDrawable);

    StateListDrawable makeCornerPressedSelector(int color,
                                                int pressedColor,
                                                float radio);

    /**
     * Despite the parameter names, both arguments are Drawables, not color ints.
     */
    StateListDrawable makeDrawablePressedSelector(Drawable color,
                                                  Drawable pressedColor);

    /**
     * Pressed selector variant that also takes a CornerPosition.
     */
    StateListDrawable makeCornerPressedSelector(int color,
                                                int pressedColor,
                                                float radio,
                                                FDrawableUtils.CornerPosition cornerPosition);

    StateListDrawable makeCornerEnableSelector(int enableColor,
                                               int disableColor,
                                               float radio);

    /**
     * Here radio is a float array, and the second color parameter is named pressedColor.
     */
    StateListDrawable makeDrawableFocusedSelector(int focusedColor,
                                                  int pressedColor,
                                                  int strokeColor,
                                                  float[] radio,
                                                  int strokeWidth);

    /**
     * Same as above, without the stroke width parameter.
     */
    StateListDrawable makeDrawableFocusedSelector(int focusedColor,
                                                  int pressedColor,
                                                  int strokeColor,
                                                  float[] radio);

    StateListDrawable makeCornerEnableSelector(Drawable enableDrawable,
                                               Drawable disableDrawable);

    StateListDrawable listItemSelector(float radio,
                                       int focusedColor,
                                       int unFoucusedColor,
                                       int strokeSolidColor,
                                       int strokeColor);

    /**
     * Combines enabled and pressed states with a stroke, and takes no radius parameter.
     */
    StateListDrawable makeCornerEnablePressedSelector(int enableColor, int pressedColor, int enableStrokeColor, float strokeWidth);

    StateListDrawable listItemSelector(float radio, int bgColor, int strokeSolidColor, boolean withPressed);

    /**
     * Mixes types: a Drawable for the enabled state, an int color for the disabled state, and a
     * float stroke width.
     */
    StateListDrawable makeCornerEnableSelector(Drawable enableSolidColor, int disableSolidColor, float strokeWidth);
}

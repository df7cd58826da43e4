// Stand-in for frostytools (frosty.winshare.com.frostytools.Drawable): DrawableUtils, which makes rounded-rectangle
// backgrounds in code: filled, outlined, or outlined and filled, with one radius or per-corner radii.
package frosty.winshare.com.frostytools.Drawable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    /** Which corners are rounded. */
    public enum CornerPosition {
        /** The two bottom corners. */
        BOTTOM
    }

    /** A rectangle filled with color, all corners rounded by radius (pixels). */
    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** An outline strokeWidth pixels wide in strokeColor, not filled; radii as for GradientDrawable.setCornerRadii. */
    public static GradientDrawable createRoundDrawable(int strokeWidth, int strokeColor, float[] radii) {
        return createRoundDrawable(strokeWidth, strokeColor, radii, Color.TRANSPARENT);
    }

    /** An outline strokeWidth pixels wide in strokeColor, filled with solidColor; radii as for setCornerRadii. */
    public static GradientDrawable createRoundDrawable(int strokeWidth, int strokeColor, float[] radii, int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /** Filled with solidColor and outlined (1 pixel) in strokeColor; only the corners at position are rounded. */
    public static GradientDrawable createRoundDrawable(int solidColor, int strokeColor, int radius, CornerPosition position) {
        float[] radii = new float[8];
        if (position == CornerPosition.BOTTOM) {
            // Order: top-left, top-right, bottom-right, bottom-left, each as x and y.
            radii[4] = radius;
            radii[5] = radius;
            radii[6] = radius;
            radii[7] = radius;
        }
        return createRoundDrawable(1, strokeColor, radii, solidColor);
    }
}

/*
 * Draws a view into a new bitmap on a white background, sized to the view or to its direct
 * children when those add up to more height.
 */
package com.norravex.kits.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 截图
 */
public class ScreenShotUtils {

    /**
     * 截取整个View（ScrollView时取所有子View的高度）
     */
    public static Bitmap shootView(View view) {
        int height = view.getHeight();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Summing direct child heights lets a ScrollView whose content is taller than itself
            // be drawn in full.
            int childHeight = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                childHeight += group.getChildAt(i).getHeight();
            }
            height = Math.max(height, childHeight);
        }
        // createBitmap rejects a zero width or height, so each size is at least 1. A view not yet
        // laid out gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // An ARGB_8888 bitmap starts out transparent. White fill keeps see-through areas from
        // showing as black when saved or shared.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}

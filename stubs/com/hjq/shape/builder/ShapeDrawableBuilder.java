// Stand-in for ShapeView (com.hjq.shape): builder.ShapeDrawableBuilder, which makes a shape view's background from a
// fill colour or a left-to-right gradient, a stroke and a corner radius, and puts it on the view.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {

    private final View view;
    private int solidColor;
    private int[] gradientColors;
    private int strokeColor;
    private float strokeWidth;
    private float radius;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        this.solidColor = color;
        this.gradientColors = null;
        return this;
    }

    /** Fills with a left-to-right gradient through the given colours, in place of the solid colour. */
    public ShapeDrawableBuilder setGradientColors(int... colors) {
        this.gradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    /** Stroke width in pixels. */
    public ShapeDrawableBuilder setStrokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    /** Corner radius in pixels, the same for all four corners. */
    public ShapeDrawableBuilder setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    /** Sets the shape built from the current values as the view's background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (gradientColors != null && gradientColors.length >= 2) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(gradientColors);
        } else if (gradientColors != null && gradientColors.length == 1) {
            drawable.setColor(gradientColors[0]);
        } else {
            drawable.setColor(solidColor);
        }
        if (strokeWidth > 0 || strokeColor != 0) {
            int width = strokeWidth > 0 ? Math.max(1, Math.round(strokeWidth))
                    : Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
            drawable.setStroke(width, strokeColor);
        }
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /** Corner radius in whole pixels, the same for all four corners. */
    public ShapeDrawableBuilder setRadius(int radius) {
        return setRadius((float) radius);
    }

    /** Stroke width in whole pixels. */
    public ShapeDrawableBuilder setStrokeWidth(int width) {
        return setStrokeWidth((float) width);
    }
}

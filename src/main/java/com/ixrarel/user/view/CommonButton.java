/*
 * Button whose background is either a drawable given in XML or a GradientDrawable with per-corner
 * radii and a fill colour. init reads the styled attributes once into fields. getDrawable builds
 * the shape from those fields, and setBackgroundColor stores a new colour and rebuilds that shape.
 */
package com.ixrarel.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixrarel.user.R;

@SuppressLint("AppCompatCustomView")
public class CommonButton extends Button {
    private float radius;
    private float bottomLeftRadius;
    private int backgroundColor;
    private float bottomRightRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private int stroke;
    private Drawable commonBackground;

    public CommonButton(Context context) {
        this(context,null);
    }
    private GradientDrawable getDrawable(){
        GradientDrawable drawable = new GradientDrawable();
        // A non-zero radius fills every corner still at 0 and writes it back into the field. For
        // example, radius 8 with topLeft 20 yields 20, 8, 8, 8, and later rebuilds keep those
        // values.
        if (radius!=0){
            if (topLeftRadius==0)
                topLeftRadius=radius;
            if (topRightRadius==0)
                topRightRadius=radius;
            if (bottomLeftRadius==0)
                bottomLeftRadius=radius;
            if (bottomRightRadius==0)
                bottomRightRadius=radius;


        }

        drawable.setCornerRadii(new float[]
                {
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius
                });
        // A colour value of 0, which is fully transparent, leaves the shape without a fill colour.
        if (backgroundColor!=0)
            drawable.setColor(backgroundColor);
        return drawable;
    }
    public void setBackgroundColor(int color){
        this.backgroundColor=color;
        setBackground(getDrawable());
    }
    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The getters below take positional indexes into R.styleable.CommonButton, so each index
        // must match that array's order: 0 radius, 1 colour, 2 and 3 bottom corners, 4 drawable, 5
        // and 6 top corners.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButton);
         topLeftRadius = typedArray.getDimensionPixelSize(5,0);
         topRightRadius = typedArray.getDimensionPixelSize(6,0);
         bottomLeftRadius = typedArray.getDimensionPixelSize(2,0);
         bottomRightRadius = typedArray.getDimensionPixelSize(3,0);
         radius = typedArray.getDimensionPixelSize(0,0);
         backgroundColor = typedArray.getColor(1,0);
        commonBackground = typedArray.getDrawable(4);
        // An explicit background drawable wins, and the corner and colour attributes are then not
        // applied until setBackgroundColor is called.
        if (commonBackground!=null)
            setBackground(commonBackground);
        else setBackground(getDrawable());
        typedArray.recycle();
    }
}

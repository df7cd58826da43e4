/*
 * Applies padding, margins, heights and widths to a view from dimension resource ids, resolving
 * each id into pixels through the application context's Resources. The margin and size setters
 * cast the view's current layout params to the LinearLayout or RelativeLayout type named by the
 * method. They then pass the changed object back with setLayoutParams so that the new values take
 * effect.
 */
package com.ixrarel.user.utils.lx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norravex.kits.BaseApp;

public class ViewAttributeUtils {

    /**
     * The arguments are dimension resource ids, not pixels; getDimension returns a float pixel
     * size for the current density, and the int cast drops the fraction.
     */
    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding((int)BaseApp.getContextObject().getResources().getDimension(left)
                , (int)BaseApp.getContextObject().getResources().getDimension(top)
                , (int)BaseApp.getContextObject().getResources().getDimension(right)
                , (int)BaseApp.getContextObject().getResources().getDimension(bottom));
    }

    public static void setMarginsLinearLayout(View view, int left, int top, int right, int bottom) {


            // The view's layout params must be LinearLayout.LayoutParams, or the cast throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins((int)BaseApp.getContextObject().getResources().getDimension(left)
                    , (int)BaseApp.getContextObject().getResources().getDimension(top)
                    , (int)BaseApp.getContextObject().getResources().getDimension(right)
                    , (int)BaseApp.getContextObject().getResources().getDimension(bottom));
            //设置对应的布局参数
            view.setLayoutParams(layoutParams);

    }

    public static void setMarginsRelativeLayout(View view, int left, int top, int right, int bottom) {


        // Works the same way as the LinearLayout variant, but needs RelativeLayout.LayoutParams on
        // the view.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins((int)BaseApp.getContextObject().getResources().getDimension(left)
                , (int)BaseApp.getContextObject().getResources().getDimension(top)
                , (int)BaseApp.getContextObject().getResources().getDimension(right)
                , (int)BaseApp.getContextObject().getResources().getDimension(bottom));
        //设置对应的布局参数
        view.setLayoutParams(layoutParams);

    }

    public static void setHeightLinearLayout(View view, int id) {


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // This replaces any MATCH_PARENT or WRAP_CONTENT height with a fixed pixel value taken
        // from the resource.
        layoutParams.height = (int)BaseApp.getContextObject().getResources().getDimension(id);
        //设置对应的布局参数
        view.setLayoutParams(layoutParams);

    }

    public static void setHeightRelativeLayout(View view, int id) {


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = (int)BaseApp.getContextObject().getResources().getDimension(id);
        //设置对应的布局参数
        view.setLayoutParams(layoutParams);

    }

    public static void setWidthLinearLayout(View view, int id) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // This replaces any MATCH_PARENT or WRAP_CONTENT width with a fixed pixel value taken from
        // the resource.
        layoutParams.width = (int)BaseApp.getContextObject().getResources().getDimension(id);
        //设置对应的布局参数
        view.setLayoutParams(layoutParams);

    }

    public static void setWidthRelativeLayout(View view, int id) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int)BaseApp.getContextObject().getResources().getDimension(id);
        //设置对应的布局参数
        view.setLayoutParams(layoutParams);

    }
}

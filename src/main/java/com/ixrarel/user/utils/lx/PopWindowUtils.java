/*
 * Creates and shows PopupWindows from a layout resource id. Each public method inflates the layout
 * and wraps it in an anonymous PopupWindow whose dismiss() sets the activity window alpha back to
 * 1.0. It then shows the popup at its own position: below an anchor, just above a view, at the
 * bottom, in the centre, centred horizontally at a given y, or centred without focus. After
 * showing, it dims the activity window to 0.7. The dim and its undo both change the same activity
 * window attributes, so the dim stays until the popup is closed through dismiss(). Because the dim
 * runs after the show call, a BadTokenException from showing leaves the window undimmed, and the
 * popup is still returned.
 */
package com.ixrarel.user.utils.lx;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixrarel.user.R;

/**
 * @des 弹窗工具类
 * 第一种可以展示一个View在异向点  第二种展示在想要展示的View正上方  第三中展示在底部  第四种展示在屏幕中间
 */
public class PopWindowUtils {

    /**
     * 展示一个popWindow(可以加上一个背景色的移除)
     * @param activity
     * @param view              有点击事件的view
     * @param id                展示的页面id
     * @param xOffset           距离一个View的x轴偏移量
     * @param yOffset           距离一个View的y轴偏移量
     * @return
     */
    public static PopupWindow showAsDropDown(final Activity activity, View view, int id, int xOffset, int yOffset){
        // Inflating with a null parent drops any layout params from the layout's root, which is
        // why width and height are set explicitly on the popup below.
        View window = LayoutInflater.from(activity).inflate(id, null);
        // Overriding dismiss() ties the undo of the 0.7 dim to every close of the popup that goes
        // through dismiss(), whether the caller or the PopupWindow itself triggers it.
        PopupWindow mPopupWindow = new PopupWindow(activity){
            @Override
            public void dismiss() {
                super.dismiss();
                // getAttributes() hands back the window's params, and the alpha change only takes
                // effect once it is passed back through setAttributes().
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        };
        try {
            mPopupWindow.setContentView(window);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View rootview = LayoutInflater.from(activity).inflate(com.ixrarel.user.R.layout.activity_family_main, null);
            // A focusable popup takes key focus, so the back key closes it. A non-null background
            // drawable is what lets outside touches dismiss it on older platform versions.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Offsets are measured from the anchor's bottom-left corner: xOffset 10 and yOffset 20
            // put the popup 10px right of the anchor and 20px below its bottom edge.
            mPopupWindow.showAsDropDown(view,xOffset,yOffset);
            // The dim comes after the show call, so it happens only when showing did not throw.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);

        }catch(WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        return mPopupWindow;
    }

    /**
     * 展示在View上方，可以处理
     * @param activity   activity
     * @param v      有个view
     * @param id     展示页面的id
     * @return
     */
    public static PopupWindow showAtLocation(final Activity activity, View v, int id){
        View window = LayoutInflater.from(activity).inflate(id, null);
        PopupWindow mPopupWindow = new PopupWindow(activity){
            @Override
            public void dismiss() {
                super.dismiss();
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        };
        try {
            mPopupWindow.setContentView(window);
            // Full screen width, so the x offset of 0 passed to showAtLocation below spans the
            // whole width.
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            mPopupWindow.setFocusable(true);

            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());


            // Measuring with 0,0 (unspecified size) gives the content's natural height before it
            // is shown; without this, getMeasuredHeight() would return 0.
            window.measure(0,0);
            int measuredHeight = window.getMeasuredHeight();
            int[] location = new int[2];
            // location[1] is the anchor's top edge in screen coordinates.
            v.getLocationOnScreen(location);
            // With NO_GRAVITY the y value is taken from the screen top, so the popup's bottom edge
            // meets the anchor's top. An anchor at y 800 and a content height of 200 put the popup
            // at y 600.
            mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY,0, location[1]-measuredHeight);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);

        }catch(WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        return mPopupWindow;
    }

    /**
     * 展示一个底部弹窗popWindow
     * @param activity   activity
     * @param id   popWindow所在的layout
     * @return     popWindows
     */
    public static PopupWindow showBottom(final Activity activity, int id){
        View window = LayoutInflater.from(activity).inflate(id, null);
        PopupWindow mPopupWindow = new PopupWindow(activity){
            @Override
            public void dismiss() {
                super.dismiss();
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        };
        try {
            mPopupWindow.setContentView(window);
            // Full width with wrap-content height, so the popup reads as a sheet along the bottom
            // edge.
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View rootview = LayoutInflater.from(activity).inflate(com.ixrarel.user.R.layout.activity_family_main, null);
            mPopupWindow.setFocusable(true);

            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            // BOTTOM | CENTER_HORIZONTAL with zero offsets places the popup flush against the
            // bottom of the screen, centred horizontally.
            mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);

        }catch(WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        return mPopupWindow;
    }

    /**
     * 中间展示popWindow
     *
     * @param activity   activity
     * @param id   popWindow所在的layout
     * @return     popWindow
     */
    public static PopupWindow showCENTER(final Activity activity, int id){
        View window = LayoutInflater.from(activity).inflate(id, null);
        PopupWindow mPopupWindow = new PopupWindow(activity){
            @Override
            public void dismiss() {
                super.dismiss();
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        };
        try {
            mPopupWindow.setContentView(window);
            // Both dimensions wrap the content, so the popup is only as large as its layout.
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View rootview = LayoutInflater.from(activity).inflate(com.ixrarel.user.R.layout.activity_family_main, null);
            mPopupWindow.setFocusable(true);

            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            // CENTER with zero offsets centres the popup on both axes.
            mPopupWindow.showAtLocation(rootview, Gravity.CENTER,0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);

        }catch(WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        return mPopupWindow;
    }

    /**
     * Shows a full-width popup with CENTER_HORIZONTAL and no vertical gravity, so y counts down
     * from the top: y 300 puts the popup's top 300px below the top edge.
     */
    public static PopupWindow showCENTERAndY(final Activity activity, int id,int y){
        View window = LayoutInflater.from(activity).inflate(id, null);
        PopupWindow mPopupWindow = new PopupWindow(activity){
            @Override
            public void dismiss() {
                super.dismiss();
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        };
        try {
            mPopupWindow.setContentView(window);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View rootview = LayoutInflater.from(activity).inflate(com.ixrarel.user.R.layout.activity_family_main, null);
            mPopupWindow.setFocusable(true);

            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            mPopupWindow.showAtLocation(rootview, Gravity.CENTER_HORIZONTAL,0, y);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);

        }catch(WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        return mPopupWindow;
    }

    /**
     * Centre variant with setFocusable(false): the popup does not take key focus, so the back key
     * goes to the activity instead of closing it. Closing it, and so undoing the dim, is left to a
     * dismiss() call.
     */
    public static PopupWindow showCENTERNotDismiss(final Activity activity, int id){
        View window = LayoutInflater.from(activity).inflate(id, null);
        PopupWindow mPopupWindow = new PopupWindow(activity){
            @Override
            public void dismiss() {
                super.dismiss();
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        };
        try {
            mPopupWindow.setContentView(window);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_family_main, null);
            mPopupWindow.setFocusable(false);

            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            mPopupWindow.showAtLocation(rootview, Gravity.CENTER,0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);

        }catch(WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        return mPopupWindow;
    }
}

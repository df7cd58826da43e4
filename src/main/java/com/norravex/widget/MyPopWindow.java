/*
 * Builds a PopupWindow through PopupWindowBuilder and shows or closes it. The builder collects the
 * content view, size and dismiss listener, create() builds the window once, and the show methods
 * and dissmiss all act on that single window.
 */
package com.norravex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow的构建和显示
 */
public class MyPopWindow {
    /**
     * Built in the constructor; each MyPopWindow wraps exactly one PopupWindow.
     */
    private final PopupWindow mPopupWindow;

    private MyPopWindow(PopupWindowBuilder builder) {
        // focusable true lets the popup take key events such as back.
        mPopupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        // A transparent background together with outside-touchable lets a touch outside the popup
        // close it without drawing any frame.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        if (builder.onDismissListener != null) {
            mPopupWindow.setOnDismissListener(builder.onDismissListener);
        }
    }

    /**
     * Returns this so a show call can follow create() in one chain.
     */
    public MyPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public MyPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    public MyPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        /**
         * Width and height stay WRAP_CONTENT when size() is not called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public MyPopWindow create() {
            return new MyPopWindow(this);
        }
    }
}

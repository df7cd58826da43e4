/*
 * Wraps a focusable PopupWindow built through a nested builder that collects the content view,
 * size and dismiss listener before create. The transparent background set in the constructor,
 * together with outside touch, lets a tap outside the window close it. The show methods return
 * this so showing can be chained after create, and dissmiss closes the same window.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出菜单：用 PopupWindowBuilder 设置内容后 create，点外面关闭
 */
public class MyPopWindow {
    private final PopupWindow popupWindow;

    private MyPopWindow(PopupWindowBuilder builder) {
        // The last argument makes the window focusable, so it takes key events such as Back while
        // shown.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        // A non-null background is what lets outside touches and Back dismiss the popup;
        // transparent keeps the content view's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The listener is optional; without one a dismissal has no callback.
        if (builder.onDismissListener != null) {
            popupWindow.setOnDismissListener(builder.onDismissListener);
        }
    }

    public MyPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public MyPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    public MyPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View view;
        /**
         * Both sizes stay wrap content unless size overrides them.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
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

        /**
         * Builds a new window on each call, so calling create twice gives two independent popups.
         */
        public MyPopWindow create() {
            return new MyPopWindow(this);
        }
    }
}

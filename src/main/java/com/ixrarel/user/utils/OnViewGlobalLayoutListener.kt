/*
 * Caps a view's height after layout by fixing its layout height to maxHeight. The following pass
 * measures exactly maxHeight, so the check stops firing.
 */
package com.ixrarel.user.utils

import android.view.View
import android.view.ViewTreeObserver

/**
 * 布局完成后限制 view 的最大高度（像素），超出时固定为 maxHeight
 */
class OnViewGlobalLayoutListener(private val view: View, private val maxHeight: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.height > maxHeight) {
            val layoutParams = view.layoutParams
            layoutParams.height = maxHeight
            view.layoutParams = layoutParams
        }
    }
}

/*
 * Callback that receives a looked-up view, typed as T, together with its ViewHelper.
 */
package com.norravex.kits.utils.viewhelper;

import android.view.View;

public interface IViewGetter<T extends View> {
    void onGotView(T view, ViewHelper h);
}

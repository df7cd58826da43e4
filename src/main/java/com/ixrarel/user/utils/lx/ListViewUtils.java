/*
 * Attaches an empty-state view to a ListView by wrapping it in a full-size FrameLayout placed next
 * to the list's parent.
 */
package com.ixrarel.user.utils.lx;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * @ClassName: ListViewUtils
 * @Description: listView 空布局设置
 */
public class ListViewUtils {

    /**
     * Returns the direct parent of viewGroup when that parent is a ViewGroup, or viewGroup itself
     * otherwise. The recursive call's result is discarded, so only one level is climbed.
     */
    private static ViewGroup getParentView(ViewGroup viewGroup) {
        if (viewGroup.getParent() != null && viewGroup.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup1 = (ViewGroup) viewGroup.getParent();
            getParentView(viewGroup1);
            Log.e("空布局3", "kk");
            return viewGroup1;
        } else {
            return viewGroup;
        }
    }

    public static void setEmptyView(ListView listView, View emptyView) {
        // The first call creates the wrapper frame and adds it to the list's grandparent (or
        // parent). It then registers the frame as the list's empty view. emptyView must not
        // already have a parent, or addView throws IllegalStateException.
        if (listView.getEmptyView() == null) {

            Log.e("空布局1", "kk");
            FrameLayout frameLayout1 = new FrameLayout(listView.getContext());
            frameLayout1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout1.addView(emptyView);
            emptyView.setVisibility(View.VISIBLE);
            // listView must already be attached to a parent that is a ViewGroup, or this cast
            // fails.
            getParentView((ViewGroup) listView.getParent()).addView(frameLayout1);
            listView.setEmptyView(frameLayout1);


        } else {
            Log.e("空布局2", "kk");
            // Later calls assume the empty view was set by this method and is a FrameLayout. The
            // cast throws otherwise. The old content is then replaced with the new emptyView.
            FrameLayout frameLayout2 = (FrameLayout) listView.getEmptyView();
            frameLayout2.removeAllViews();
            frameLayout2.setVisibility(View.VISIBLE);
            frameLayout2.addView(emptyView);


        }
    }

}

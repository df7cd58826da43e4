/*
 * Same as a LinearLayoutManager except that canScrollVertically returns false, so the RecyclerView
 * it lays out does not scroll vertically itself.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View

class NonScrollingLayoutManager(val thisRun: View?, context: Context?) : LinearLayoutManager(
    context
) {
    override fun canScrollVertically(): Boolean {
        return false
    }

}

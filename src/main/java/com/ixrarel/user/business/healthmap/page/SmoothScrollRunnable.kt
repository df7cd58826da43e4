/*
 * Waits 300 ms on the calling thread, then scrolls recyclerTitle to centerPos through the
 * fragment's UI-thread call.
 */
package com.ixrarel.user.business.healthmap.page

import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixrarel.user.R

class SmoothScrollRunnable(
    private val thisRun: View,
    private val centerPos: Int,
    private val fragment: HomeHealthMapFragment
) :
    Runnable {
    override fun run() {
        // The sleep blocks whichever thread runs this.
        Thread.sleep(300)
        fragment.runOnUiThread {
            thisRun.findViewById<RecyclerView>(R.id.recyclerTitle).smoothScrollToPosition(centerPos)
        }
    }
}

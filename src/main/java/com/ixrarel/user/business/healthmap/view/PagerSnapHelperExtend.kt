/*
 * PagerSnapHelper subclass that reports snapping to one optional listener without changing the
 * snap result. The final-snap hook passes the target view and its adapter position, and the fling
 * hook passes the predicted position when it is valid. With no listener set, both overrides return
 * exactly what the parent computes.
 */
package com.ixrarel.user.business.healthmap.view

import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View

class PagerSnapHelperExtend : PagerSnapHelper() {
    private var onSnapListener: OnSnapListener? = null

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val snapDistances = super.calculateDistanceToFinalSnap(layoutManager, targetView)
        onSnapListener?.onFinalSnap(targetView, layoutManager.getPosition(targetView))
        return snapDistances
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        val snapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        // The parent returns RecyclerView.NO_POSITION (-1) when there is no fling target, so the
        // listener only receives real positions.
        if (snapPosition >= 0) {
            onSnapListener?.onSnapFromFling(snapPosition)
        }
        return snapPosition
    }

    fun setOnSnapListener(listener: OnSnapListener) {
        this.onSnapListener = listener
    }

    interface OnSnapListener {
        fun onFinalSnap(view: View, position: Int)

        fun onSnapFromFling(position: Int)
    }
}

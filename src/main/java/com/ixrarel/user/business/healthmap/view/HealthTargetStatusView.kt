/*
 * Compound LinearLayout that inflates a status card, fills its tip text and first-button label
 * from XML attributes, and lets the caller bind per-disease data later through setViewData. The
 * constructor reads the attributes once. setViewData can be called many times, and each call
 * resets both badges, the card background and both click listeners. The second button opens the
 * self-assessment screen for the member and disease given in that call, and its badge can only
 * appear while that button is visible.
 */
package com.ixrarel.user.business.healthmap.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.page.SelfAssessmentActivity

class HealthTargetStatusView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view and
     * mView is this same container; every later findViewById goes through it.
     */
    private var mView: View = LayoutInflater.from(mContext).inflate(R.layout.view_health_target_status, this, true)
    private var mTitle = ""
    private var but1Title = ""

    init {

        if (attrs != null) {
            // Attributes are read by raw index: index 1 becomes the tip text and index 0 the first
            // button's label. A missing attribute falls back to an empty string.
            val arr = context.obtainStyledAttributes(attrs, R.styleable.HealthTargetStatusView)
            mTitle = arr.getString(1) ?: ""
            but1Title = arr.getString(0) ?: ""
            arr.recycle()
        }
        // This runs even when attrs is null, so a view created in code gets empty text here rather
        // than the layout's own text.
        mView.findViewById<ShapeTextView>(R.id.tvTips).text = mTitle
        mView.findViewById<ShapeTextView>(R.id.tvIndexTest).text = but1Title
    }

    fun setViewData(
        memberId: String, diseaseId: String, btnNum: Int, showSelfTest: Boolean, selfTestNumber: Int,
        but1Click: OnClickListener
    ) {
        // First badge: a positive btnNum shows the number (3 shows "3"); 0 or a negative count
        // hides it.
        if (btnNum > 0) {
            mView.findViewById<ShapeTextView>(R.id.tvIndexNumber).visibility = View.VISIBLE
            mView.findViewById<ShapeTextView>(R.id.tvIndexNumber).setText("${btnNum}")
        } else {
            mView.findViewById<ShapeTextView>(R.id.tvIndexNumber).visibility = View.GONE
        }
        mView.findViewById<ShapeTextView>(R.id.tvIndexTest).setOnClickListener(but1Click)
        // showSelfTest drives three things together: the high or low background, the second
        // button's visibility and, further down, whether its badge may appear.
        mView.findViewById<RelativeLayout>(R.id.rlStatus)
            .setBackgroundResource(if (showSelfTest) R.mipmap.ic_health_status_hig else R.mipmap.ic_health_status_low)
        mView.findViewById<ShapeTextView>(R.id.btn2).visibility = if (showSelfTest) View.VISIBLE else View.GONE
        // The listener captures memberId and diseaseId from this call, so a later setViewData
        // replaces it with the new ids.
        mView.findViewById<ShapeTextView>(R.id.btn2).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                SelfAssessmentActivity.start(mContext, memberId, diseaseId)
            }
        })
        // The second badge needs both flags: showSelfTest false with selfTestNumber 5 still hides
        // it.
        if (showSelfTest && selfTestNumber > 0) {
            mView.findViewById<ShapeTextView>(R.id.tvIndexNumber2).visibility = View.VISIBLE
            mView.findViewById<ShapeTextView>(R.id.tvIndexNumber2).setText("${selfTestNumber}")
        } else {
            mView.findViewById<ShapeTextView>(R.id.tvIndexNumber2).visibility = View.GONE
        }
    }

}

/*
 * A header row whose title ends in the ic_dr_start image, with an optional subtitle and right-hand
 * label, all read from XML attributes. The constructor inflates the layout and reads the three
 * strings, then initView fills the text views and hides the empty ones. setViewTitle redraws the
 * title the same way at runtime.
 */
package com.ixrarel.user.business.healthmap.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixrarel.user.R
import com.ixrarel.user.utils.spanCenterImage

class HealthRoundHeaderView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val mContext = context
    private var mTitle: String = ""
    private var mSubTitle: String = ""
    private var mRightTitle: String = ""
    private val mView: View

    init {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_health_round_header, this, true)

        if (attrs != null) {
            // Attributes are read by index: 2 is the title, 1 the subtitle and 0 the right title;
            // a missing one becomes an empty string.
            context.obtainStyledAttributes(attrs, R.styleable.HealthRoundHeaderView).also { ta ->
                mTitle = ta.getString(2) ?: ""
                mSubTitle = ta.getString(1) ?: ""
                mRightTitle = ta.getString(0) ?: ""
                ta.recycle()
            }
        }

        initView()
    }

    private fun initView() {
        mView.findViewById<TextView>(R.id.tvTitle).apply {
            // A space is appended, and its index, mTitle.length, is passed to spanCenterImage with
            // the ic_dr_start drawable; for "Diet" the index is 4.
            val title = "$mTitle "
            text = title.spanCenterImage(
                mTitle.length,
                ContextCompat.getDrawable(mContext, R.mipmap.ic_dr_start)!!
            )
        }

        mView.findViewById<TextView>(R.id.tvSubTitle).text = mSubTitle
        mView.findViewById<TextView>(R.id.tvRightTitle).text = mRightTitle
        // An empty subtitle or right title is set to GONE, so it takes up no space.
        mView.findViewById<TextView>(R.id.tvSubTitle).visibility =
            if (mSubTitle.isNotEmpty()) View.VISIBLE else View.GONE
        mView.findViewById<TextView>(R.id.tvRightTitle).visibility =
            if (mRightTitle.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun getTitleView(): TextView {
        return findViewById(R.id.tvTitle)
    }

    /**
     * Only the right title takes a click listener through this method.
     */
    fun setRightClickListener(click: OnClickListener) {
        findViewById<TextView>(R.id.tvRightTitle).setOnClickListener(click)
    }
    fun setViewTitle(content: String) {
        findViewById<TextView>(R.id.tvTitle).apply {
            val title = "$content "
            text = title.spanCenterImage(
                content.length,
                ContextCompat.getDrawable(mContext, R.mipmap.ic_dr_start)!!
            )
        }
    }
}

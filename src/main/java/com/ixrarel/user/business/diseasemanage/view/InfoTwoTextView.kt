/*
 * A compound view that inflates a label TextView and a value TextView into itself. The init block
 * starts from grey 12dp text and empty strings, overrides these from the InfoTwoTextView styleable
 * when built from XML, and then applies them once to both TextViews. After construction, the
 * public setters change only the texts, the value colour or the inner container's padding. They do
 * not touch the stored sizes or gravity.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrarel.user.R
import com.ixrarel.user.utils.ScreenUtils

class InfoTwoTextView(private val mContext: Context, attributeSet: AttributeSet? = null) : LinearLayout(mContext, attributeSet) {
    /**
     * The same grey is also passed as the attribute default, so views created in code look like
     * XML ones that omit the attribute.
     */
    private var leftColor = Color.parseColor("#999999")
    private var rightColor = Color.parseColor("#999999")
    /**
     * Sizes are held in pixels and later applied with COMPLEX_UNIT_PX, so they are used as raw
     * pixels and do not follow the user's font scale.
     */
    private var leftSize = 0
    private var rightSize = 0
    private var leftText = ""
    private var rightText = ""
    private var rightGravity = Gravity.START
    private var leftTextMargin = 0
    private var rightBold = false
    private var leftDrawId = 0
    private lateinit var mView: View
    private lateinit var tvTitle1: TextView
    private lateinit var tvTitle2: TextView
    private lateinit var llContent: LinearLayout

    init {
        // Passing this with true attaches the inflated views as children of this LinearLayout; the
        // findViewById calls below rely on that.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_info_two_text_view, this, true)

        leftSize = ScreenUtils.dpToPx(mContext, 12)
        rightSize = ScreenUtils.dpToPx(mContext, 12)

        if (attributeSet != null) {
            // Attributes are read only when the view is inflated from XML, and the TypedArray is
            // recycled after the last read.
            val obtainStyledAttributes = mContext.obtainStyledAttributes(attributeSet, R.styleable.InfoTwoTextView)
            leftColor = obtainStyledAttributes.getColor(R.styleable.InfoTwoTextView_leftColor, Color.parseColor("#999999"))
            rightColor = obtainStyledAttributes.getColor(R.styleable.InfoTwoTextView_rightColor, Color.parseColor("#999999"))

            leftSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.InfoTwoTextView_leftSize, ScreenUtils.dpToPx(mContext, 12))
            rightSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.InfoTwoTextView_rightSize, ScreenUtils.dpToPx(mContext, 12))
            leftText = obtainStyledAttributes.getString(R.styleable.InfoTwoTextView_leftText) ?: ""
            rightText = obtainStyledAttributes.getString(R.styleable.InfoTwoTextView_rightText) ?: ""

            // Read as a raw int and assigned straight to the value TextView's gravity, so the
            // attribute must hold Gravity flag values.
            rightGravity = obtainStyledAttributes.getInt(R.styleable.InfoTwoTextView_rightGravity, Gravity.START)
            // Applied as left padding on the value TextView, which sets the gap between it and the
            // label.
            leftTextMargin = obtainStyledAttributes.getDimensionPixelSize(R.styleable.InfoTwoTextView_leftTextMargin, 0)

            rightBold = obtainStyledAttributes.getBoolean(R.styleable.InfoTwoTextView_rightBold, false)
            // 0 means no drawable; setLeftDraw passes it straight through, which leaves the label
            // without a left compound drawable.
            leftDrawId = obtainStyledAttributes.getResourceId(R.styleable.InfoTwoTextView_leftDraw, 0)
            obtainStyledAttributes.recycle()
        }

        tvTitle1 = mView.findViewById(R.id.tvTitle1)
        tvTitle2 = mView.findViewById(R.id.tvTitle2)
        llContent = mView.findViewById(R.id.llContent)

        tvTitle1.run {
            setTextColor(leftColor)
            text = leftText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize.toFloat())
        }

        tvTitle2.run {
            setTextColor(rightColor)
            text = rightText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize.toFloat())
            gravity = rightGravity
            setPadding(leftTextMargin, 0, 0, 0)

            // Bold is only ever switched on; false keeps whatever typeface the layout gave the
            // value TextView.
            if (rightBold) {
                typeface = Typeface.DEFAULT_BOLD
            }
        }
        setLeftDraw(leftDrawId)
    }

    private fun initView() {
    }

    private fun setLeftDraw(resDrawId: Int) {
        tvTitle1.setCompoundDrawablesWithIntrinsicBounds(resDrawId, 0, 0, 0)
    }

    /**
     * Replaces both texts, for callers that decide the label at runtime, such as
     * OrderHandlingInfoView.
     */
    fun setViewData(title: String, content: String) {
        tvTitle1.text = title
        tvTitle2.text = content
    }

    fun setContent(content: String) {
        tvTitle2.text = content
    }

    fun setLeftContent(content: String) {
        tvTitle1.text = content
    }

    /**
     * Takes a colour resource id rather than a colour int, and resolves it through ContextCompat
     * before applying it.
     */
    fun setRightColor(rightColor: Int) {
        this.rightColor = ContextCompat.getColor(mContext, rightColor)
        tvTitle2.setTextColor(this.rightColor)
    }

    /**
     * Clears the padding of the inner llContent container, not of this view itself.
     */
    fun setGonePadding() {
        llContent.setPadding(0, 0, 0, 0)
    }
}

/*
 * Draws each character of a text around the middle of the view, rotating the canvas once per
 * character so the letters spread out in a ring. The text, color, size and radius are read from
 * XML once in the constructor, and onDraw only reads them.
 */
package com.ixrarel.user.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.ixrarel.user.R

class CircleTextView: View {
    private val mText: String
    private val mTextColor: Int
    private val mTextSize: Int
    private var paint: Paint? = null
    private val radius: Int
    private var angle: Int = 0

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView, defStyleAttr, 0)
        mText = typedArray.getString(R.styleable.CircleTextView_mText)
        // These attributes are read by raw index, so they depend on the attribute order in the
        // CircleTextView styleable.
        mTextColor = typedArray.getColor(1, Color.BLACK)
        mTextSize = typedArray.getDimension(2, 50f).toInt()
        // When no radius is given, it defaults to the text size.
        radius = typedArray.getDimension(3, mTextSize.toFloat()).toInt()
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint = Paint()
        paint!!.color = mTextColor
        paint!!.textSize = mTextSize.toFloat()
        if (!TextUtils.isEmpty(mText)) {
            val chars = mText.toCharArray()
            for (i in chars.indices) {
                canvas.save()
                // The step uses integer division. With 7 characters it is 51 degrees, so 7 × 51 =
                // 357 leaves a 3 degree gap. angle is never changed from 0 in this class.
                canvas.rotate((angle + 360 / chars.size * i).toFloat(), (width / 2).toFloat(), (height / 2).toFloat())
                // The baseline y is radius measured from the top edge, so the ring's distance from
                // the center depends on the view height. save/restore makes each rotation start
                // again from an unrotated canvas.
                canvas.drawText(chars[i].toString() + "", (width / 2 - 21).toFloat(), radius.toFloat(), paint)
                canvas.restore()
            }
        }
    }
}

/*
 * A drawable that fills its bounds with light gray and tiles the logo text over it as a tilted,
 * translucent watermark.
 */
package com.ixrarel.user.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.support.annotation.IntRange

class WaterMarkBg(logo: String):Drawable() {
    /**
     * The constructor argument always replaces this default in init.
     */
    private var logo="SoYoung"
    private var paint: Paint = Paint()
    init {
        this.logo=logo
    }
    override fun draw(canvas: Canvas) {
        // Right and bottom are used as the width and height, which assumes the bounds start at the
        // origin.
        val width = bounds.right
        val height = bounds.bottom
        canvas.drawColor(Color.parseColor("#F8F8F8"))
        paint.color = Color.parseColor("#3315d2ab")
        paint.isAntiAlias = true
        paint.textSize = 30f
        canvas.save()
        // The rotation turns around the canvas origin and tilts the corners out of view, so each
        // row starts at -width to cover that area.
        canvas.rotate(-30f)
        val fm = paint.measureText(logo)
        var j=0
        // This gives ten rows. For example, height 1000 draws rows at y = 100, 200, …, 1000.
        val heightDelta:Int=height/10
        var i=heightDelta
        // a zero row step or text width would never advance the loops
        while (heightDelta > 0 && i <= height){
            var widthDelta:Float=-width.toFloat()
            // every other row is shifted by one text width
            widthDelta+=(j % 2) * fm
            while (fm > 0 && widthDelta < width) {
                canvas.drawText(logo, widthDelta,
                    i.toFloat(), paint)
                // Each copy of the text is followed by a gap one text width wide.
                widthDelta+=2 * fm
            }
            i+=heightDelta
            j++
        }
        canvas.restore()
    }

    override fun setAlpha(@IntRange(from = 0, to = 255) alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

}

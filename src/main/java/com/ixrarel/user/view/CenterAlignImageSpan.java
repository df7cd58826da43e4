/*
 * ImageSpan that draws its drawable vertically centred on the line's glyph box instead of sitting
 * on the baseline.
 */
package com.ixrarel.user.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }



    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The offset is the midpoint of ascent and descent minus half the drawable height. With
        // baseline 50, ascent -20 and descent 5, this gives (55 + 30) / 2 = 42, so a 30 px
        // drawable starts at 27.
        int transY = ((y + fm.descent+y + fm.ascent) / 2 - b.getBounds().bottom / 2);//计算y方向的位移
        canvas.save();
        canvas.translate(x, transY);//绘制图片位移一段距离
        b.draw(canvas);
        canvas.restore();
    }
}

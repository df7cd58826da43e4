/*
 * Glide bitmap transformation that redraws the loaded bitmap into a bitmap of the same size with
 * rounded corners. The corner radius is given in dp and converted to pixels when the object is
 * built. transform passes the source to roundCrop, which takes a bitmap from Glide's pool when one
 * matches and otherwise allocates a new one.
 */
package com.beltavel.commonlib.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, held separately by each instance.
     */
    private float radius = 8f;

    public GlideRoundTransform() {
        this(8);
    }

    public GlideRoundTransform(int dp) {
        super();
        // Uses the system display density; for example, 3.0 × 8 dp gives a 24 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    /**
     * 获取圆角
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // The pool is asked for the exact source size in ARGB_8888, so the corners outside the
        // arcs can stay transparent.
        Bitmap result =  pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (null == result)
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }



    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}

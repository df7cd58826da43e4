/*
 * Stand-in for io.rong.callkit.util.GlideUtils of the RongCloud call kit (not served by any
 * registry): shows a portrait blurred behind the incoming call screen, by loading it very small so
 * that scaling it up to the view blurs it.
 */
package io.rong.callkit.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    private static final int BLUR_SIZE = 16;

    public static void showBlurTransformation(Context context, ImageView imageView, Uri uri) {
        if (uri == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(uri).apply(new RequestOptions().override(BLUR_SIZE, BLUR_SIZE)).into(imageView);
    }
}

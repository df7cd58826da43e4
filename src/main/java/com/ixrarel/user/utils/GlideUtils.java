/*
 * Wraps GlideApp requests for ImageViews: rounded images, centred images with a fallback resource,
 * and blurred rounded images. Each method only starts a request and returns; Glide fills the view
 * later.
 */
package com.ixrarel.user.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norravex.glide.GlideApp;
import com.norravex.kits.BaseApp;

public class GlideUtils {
    public static void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context)

                .load(path)
                .transform(new RoundedCorners(15))
                .placeholder(imageView.getDrawable())


                .into(imageView);
    }

    public static void setCenterImage(ImageView imageView, int id, String accessPath) {
        // Uses the app-wide context from BaseApp, and the given resource id shows both while
        // loading and when loading fails.
        GlideApp.with(BaseApp.getContextObject())
                .load(accessPath)
                .centerInside()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .apply(new RequestOptions().placeholder(id).error(id))
                .into(imageView);
    }

    public static void shoImage(Context context, ImageView rawBlurView, Uri uri) {
        // A null Uri returns before any request and leaves the view unchanged.
        if (uri == null) {
            return;
        }
        try {
            GlideApp.with(context)
                    .load(uri)
                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(context)))
                    .apply(new RequestOptions().centerCrop())
                    .transform(new RoundedCorners(15))
                    .placeholder(rawBlurView.getDrawable())
                    .into(rawBlurView);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    public static void shoImage(Context context, ImageView rawBlurView, String uri) {
        // Same steps as the Uri version, with the source given as a string.
        if (uri == null) {
            return;
        }
        try {
            GlideApp.with(context)
                    .load(uri)
                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(context)))
                    .apply(new RequestOptions().centerCrop())
                    .transform(new RoundedCorners(15))
                    .placeholder(rawBlurView.getDrawable())
                    .into(rawBlurView);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }
}

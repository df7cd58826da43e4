/*
 * Loads each banner image with Glide into the given ImageView, stretched with FIT_XY and clipped
 * to corners of radius 20 pixels; the application context ties the request to the app's lifecycle
 * rather than one activity's.
 */
package com.ixrarel.user.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context.getApplicationContext())
                .load(path)
                .apply(new RequestOptions().transform(new RoundedCorners(20)))
                .into(imageView);
    }
}

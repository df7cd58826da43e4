/*
 * Loads banner images with Glide into the given ImageView, cropped to fill the view with rounded
 * corners.
 */
package com.ixrarel.user.utils.lx;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

@SuppressWarnings("unused")
public class GlideImageLoader2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageview) {
        // The order of the transformations matters: the center crop runs first, so the rounded
        // corners (radius 24 pixels) apply to the cropped bitmap's edges. DiskCacheStrategy.ALL
        // caches both the source data and the transformed result.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(24)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(path).apply(requestOptions).into(imageview);
    }
}

/*
 * Stand-in for io.rong.imkit.widget.AsyncImageView of the RongCloud IM kit (not served by any
 * registry): an ImageView that shows a placeholder and loads an image URL with Glide.
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(String url, int defaultResId) {
        setImageResource(defaultResId);
        if (url != null) {
            Glide.with(getContext()).load(url)
                    .apply(new RequestOptions().placeholder(defaultResId).error(defaultResId))
                    .into(this);
        }
    }
}

/*
 * Subclass of the banner library's Banner whose setters return this subclass, so calls chain
 * without casts.
 */
package com.norravex.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 轮播图，设置图片、加载器后可链式设置点击回调
 */
public class Banner extends com.youth.banner.Banner {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Covariant return: same behaviour as the parent, but typed as this Banner.
     */
    @Override
    public Banner setImages(List<?> imageUrls) {
        super.setImages(imageUrls);
        return this;
    }

    @Override
    public Banner setImageLoader(ImageLoader imageLoader) {
        super.setImageLoader(imageLoader);
        return this;
    }

    /**
     * Thin alias for setOnBannerListener that returns this for chaining.
     */
    public Banner setOnBannerClickListener(OnBannerListener listener) {
        setOnBannerListener(listener);
        return this;
    }
}

// Stand-in for banner 1.x (com.youth.banner): Transformer, the page animations Banner.setBannerAnimation takes.
package com.youth.banner;

import android.support.v4.view.ViewPager.PageTransformer;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    public static final Class<? extends PageTransformer> DepthPage = DepthPageTransformer.class;
}

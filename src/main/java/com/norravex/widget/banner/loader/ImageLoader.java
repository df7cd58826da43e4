package com.norravex.widget.banner.loader;

/**
 * 轮播图的图片加载器，子类实现displayImage
 */
public abstract class ImageLoader extends com.youth.banner.loader.ImageLoader {
}

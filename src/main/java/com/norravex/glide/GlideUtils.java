/*
 * Static helpers that start a Glide request from the view's context (or a supplied one), load a
 * string or other model, attach RequestOptions and target the ImageView. Circle and rounded shapes
 * come from two option builders that the setters reuse. The avatar and hospital setters add one
 * drawable that serves as both placeholder and error image. Each call builds fresh options, so no
 * state is shared between calls.
 */
package com.norravex.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.norravex.R;

public class GlideUtils {
    /**
     * 获取圆形图片请求选项
     *
     * @return 圆形图片请求选项
     */
    public static RequestOptions getCircleCornersOptions() {
        return new RequestOptions()
                .transforms(new CircleCrop());
    }

    /**
     * 获取圆角图片请求选项
     *
     * @param cornersRadios 圆角大小
     * @return 圆角图片请求选项
     */
    public static RequestOptions getRoundedCornersOptions(int cornersRadios) {
        // A radius of zero or less returns empty options, so the image gets neither rounding nor
        // the center crop.
        if (cornersRadios <= 0) {
            return new RequestOptions();
        }
        // Transforms run in order: the image is first center-cropped to the target size, then its
        // corners are rounded.
        return new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(cornersRadios));
    }


    /** 赋予圆角
     * @param imageView 显示图片的控件
     * @param UrlRes  图片资源
     * @param cornersRadios 圆角大小
     */
    public static void setCornersImage(ImageView imageView,String UrlRes, int cornersRadios){
        GlideApp.with(imageView.getContext())
                .load(UrlRes)
                .apply(getRoundedCornersOptions(cornersRadios))
                .into(imageView);
    }
    public static void setImgeView( ImageView image, String imageUrl){
        // Empty options add no placeholder, error drawable or transformation of their own.
        GlideApp.with(image.getContext())
                .load(imageUrl)
                .apply(new RequestOptions())
                .into(image);
    }


    /*圆形医生头像*/
    public static void setDoctorHeadImage(ImageView imageView,  String imageUrl) {
        // The second apply merges a placeholder and error drawable into the circle-crop options;
        // the same drawable shows while loading and when the load fails.
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .apply(getCircleCornersOptions())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_doctor_head).error
                        (R.mipmap.icon_doctor_head))
                .into(imageView);
    }

    /*圆形用户头像*/
    public static void setUserHeadImage( ImageView imageView,  String imageUrl) {
        // Same chain as the doctor avatar, differing only in the default patient drawable.
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .apply(getCircleCornersOptions())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_default_patient_head).error
                        (R.mipmap.icon_default_patient_head))
                .into(imageView);
    }

    /*用户主页圆形头像*/
    public static void setUserHomeHeadImage( ImageView imageView,  String imageUrl) {
        // Differs from the two avatar setters above only in the default drawable.
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .apply(getCircleCornersOptions())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_mine_head_default).error
                        (R.mipmap.icon_mine_head_default))
                .into(imageView);
    }
    /* Context 用户主页圆形头像*/
    public static void setUserHomeHeadImage1( Context context,ImageView imageView,  String imageUrl) {
        // Uses the supplied context instead of the view's to start the request; otherwise
        // identical to setUserHomeHeadImage.
        GlideApp.with(context)
                .load(imageUrl)
                .apply(getCircleCornersOptions())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_mine_head_default).error
                        (R.mipmap.icon_mine_head_default))
                .into(imageView);
    }

    /*简单的加载图片*/
    public static void setImage(ImageView imageView, int defaultImage, String imageUrl) {
        // defaultImage is a drawable resource ID used as both placeholder and error image, with no
        // shape transformation.
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(defaultImage).error
                        (defaultImage))
                .into(imageView);
    }
    /* 加载医院*/
    public static void setHospitalImag(ImageView imageView, String imageUrl) {
        // Circle-cropped like the next method; the two differ only in their default drawable.
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .apply(getCircleCornersOptions())
                .apply(new RequestOptions().placeholder(R.mipmap.default_pic).error
                        (R.mipmap.default_pic))
                .into(imageView);
    }

    /* 加载医院图片*/
    public static void setHospitalImage(ImageView imageView,String imageUrl) {
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .apply(getCircleCornersOptions())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_hospital_defaut).error
                        (R.mipmap.icon_hospital_defaut))
                .into(imageView);
    }

    /**
     * Decodes at full source size in ARGB_8888, so large images cost full memory; the bitmap is
     * set directly through a view target bound to the ImageView, without transitions.
     */
    public static void setImgeViewOriginal(final ImageView image, String uriString) {
        GlideApp.with(image.getContext()).asBitmap()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_ARGB_8888)//原图
                .load(uriString)
                .into(new BitmapImageViewTarget(image));
    }
    /* 支持多种，比如资源ID，url路径*/
    public static void setImgeView( ImageView image, Object model){
        // A String argument selects the String overload at compile time, so this one is reached
        // for other model types or a String passed as Object.
        GlideApp.with(image.getContext())
                .load(model)
                .apply(new RequestOptions())
                .into(image);
    } public static void setCornersImage(ImageView imageView, String resource, int cornersRadios,int width ,int height){
        // override fixes the decode size at width × height pixels, so cropping and rounding work
        // at that size instead of the view's.
        GlideApp.with(imageView.getContext())
                .load(resource)
                .apply(getRoundedCornersOptions(cornersRadios))  .override(width, height)
                .into(imageView);
    }
}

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
import com.norravex.kits.BaseApp;

/**
 * <p>当前功能:    获取glide的配置       </p><br/>
 */

public class GlideUtilsLx {
    /**
     * 获取圆角属性
     *
     * @param dp 圆角半径，小于等于0则不做圆角
     * @return  RequestOptions的属性
     */
    public static RequestOptions getRoundedCornersOptions(int dp) {
        // A radius of zero or less returns empty options with no crop; otherwise the image is
        // center-cropped before its corners are rounded, so the corners match the view's bounds.
        return 0 >= dp ? (new RequestOptions()) : (new RequestOptions()).transforms(new CenterCrop(), new RoundedCorners(dp));
    }

    /**
     * 获取圆形图片的属性
     *
     * @return RequestOptions的属性
     */
    public static RequestOptions getCircleCornersOptions() {
        return  new RequestOptions().transforms(new CircleCrop());
    }

    /**为ImageView控件填充圆角图片
     *
     * @param imageView     图片控件
     * @param imageUrl      图片地址
     * @param cornersValue  圆角半径，小于等于0则不做圆角
     */
    public static void setCornersImage(ImageView imageView, String imageUrl, int cornersValue) {
            // Binds the request to the view's context lifecycle, so it can be cleared when that
            // context is destroyed.
            GlideApp.with(imageView.getContext()).load(imageUrl)
                    .apply(getRoundedCornersOptions(cornersValue)).into(imageView);
    }

    /**为ImageView控件填充图片
     *
     * @param imageView     控件
     * @param imageUrl      图片地址
     * @param cornersValue  圆角半径
     * @param width         宽度，单位px
     * @param height        高度，单位px
     */
    public static void setCornersImage(ImageView imageView, String imageUrl, int cornersValue, int width, int height) {
        // Uses the application context, so the request is not tied to any screen's lifecycle;
        // width and height are in pixels.
        GlideApp.with(BaseApp.getContextObject()).load(imageUrl)
                .apply(getRoundedCornersOptions(cornersValue)).override(width, height).into(imageView);
    }

    /**
     * 设置用户头像
     *
     * @param imageView      imageView对象
     * @param headUrl 头像的地址
     */
    public static void setUserHeadImage(ImageView imageView, String headUrl) {
            // The circle crop is applied first; the second apply adds the placeholder and error
            // image, which are shown both while loading and on failure.
            GlideApp.with(BaseApp.getContextObject()).load(headUrl).apply(getCircleCornersOptions())
                    .apply((new RequestOptions()).placeholder(R.mipmap.icon_default_patient_head)
                            .error(R.mipmap.icon_default_patient_head)).
                    into(imageView);
    }

    /**
     * 设置医生头像
     *
     * @param imageView      imageView对象
     * @param headUrl 头像的地址
     */
    public static void setDoctorHeadImage(ImageView imageView, String headUrl) {

            GlideApp.with(BaseApp.getContextObject()).load(headUrl).apply(getCircleCornersOptions())
                    .apply((new RequestOptions()).placeholder(R.mipmap.icon_doctor_head)
                            .error(R.mipmap.icon_doctor_head)).into(imageView);
    }

    /**
     * 设置医院头像
     *
     * @param imageView      imageView对象
     * @param headUrl 头像的地址
     */
    public static void setHospitalImag(ImageView imageView, String headUrl) {

            GlideApp.with(BaseApp.getContextObject()).load(headUrl).apply(getCircleCornersOptions())
                    .apply((new RequestOptions()).placeholder(R.mipmap.default_pic)
                            .error(R.mipmap.default_pic)).into(imageView);
    }
    /**
     * 设置用户主页头像
     *
     * @param imageView      imageView对象
     * @param headUrl 头像的地址
     */
    public static void setUserHomeHeadImage(ImageView imageView, String headUrl) {

            // Uses the view's context, unlike the head-image loaders above that use the
            // application context.
            GlideApp.with(imageView.getContext()).load(headUrl).apply(getCircleCornersOptions())
                    .apply((new RequestOptions()).placeholder(R.mipmap.icon_mine_head_default)
                            .error(R.mipmap.icon_mine_head_default)).into(imageView);
    }
    /**
     * 设置用户主页头像
     *
     * @param imageView      imageView对象
     * @param headUrl 头像的地址
     */
    public static void setUserHomeHeadImage1(Context context,ImageView imageView, String headUrl) {

            // The caller supplies the context that scopes the request's lifecycle.
            GlideApp.with(context).load(headUrl).apply(getCircleCornersOptions())
                    .apply((new RequestOptions()).placeholder(R.mipmap.icon_mine_head_default)
                            .error(R.mipmap.icon_mine_head_default)).
                    into(imageView);
    }
    /**
     * 设置医院图片
     *
     * @param imageView imageView对象
     * @param hosptImg  图片的地址
     */
    public static void setHospitalImage(ImageView imageView, String hosptImg) {
            GlideApp.with(BaseApp.getContextObject()).load(hosptImg).apply(getCircleCornersOptions())
                    .apply((new RequestOptions()).placeholder(R.mipmap.icon_hospital_defaut)
                            .error(R.mipmap.icon_hospital_defaut)).into(imageView);
    }

    /**
     * 设置图片
     *
     * @param imageView    控件名称
     * @param defaultResId 默认图片
     * @param imageUrl     图片地址
     */
    public static void setImage(ImageView imageView, int defaultResId, String imageUrl) {
            GlideApp.with(BaseApp.getContextObject()).load(imageUrl).apply(
                    (new RequestOptions()).placeholder(defaultResId).error(defaultResId))
                    .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView 控件名称
     * @param imageUrl     图片地址
     */
    public static void setImgeView(ImageView imageView, String imageUrl) {
        GlideApp.with(BaseApp.getContextObject()).load(imageUrl).apply(
                (new RequestOptions())).into(imageView);
    }

    /**
     * Accepts any model Glide can load, such as a Uri, File or resource id.
     */
    public static void setImgeView(ImageView imageView, Object imageUrl) {
        GlideApp.with(BaseApp.getContextObject()).load(imageUrl).apply(
                (new RequestOptions())).into(imageView);
    }
    /**
     * 居中加载图片
     *
     * @param imageView 控件名称
     * @param imageUrl     图片地址
     */
    public static void setImgeView2(ImageView imageView, String imageUrl) {
        // centerInside scales down only to fit the view and does not crop.
        GlideApp.with(BaseApp.getContextObject()).load(imageUrl).apply(
                (new RequestOptions())).centerInside().into(imageView);
    }

    /**
     * 加载原始图片
     *
     * @param image     控件名称
     * @param imgUrl 图片地址
     */
    public static void setImgeViewOriginal(final ImageView image, String imgUrl){
        // Decodes at the source resolution in ARGB_8888; large images can use a lot of memory.
        GlideApp.with(BaseApp.getContextObject())
                .asBitmap()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .load(imgUrl)
                // The target is bound to the view, so a later load into it cancels this one.
                .into(new BitmapImageViewTarget(image));
    }
}

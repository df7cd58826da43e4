package com.beltavel.commonlib.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Singleton helper that blurs a bitmap using RenderScript's intrinsic blur.
 */
public class BlurBitmapUtil {

    public static BlurBitmapUtil instance(){
       return SingletonHolder.sInstance;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height){
        //创建一张模糊尺寸的图片
        Bitmap outputBitmap = bitmap;
        // Scaling down first lowers the cost of the blur and makes it look stronger.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(outputBitmap, width, height, false);
        // The output is a separate copy of the scaled input, because the blur reads one allocation
        // and writes another.
        outputBitmap = Bitmap.createBitmap(inputBitmap);

        // A new RenderScript context is created on every call and destroyed once the result is copied.
        RenderScript renderScript = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        //Allocation 实际上就是一段可以从脚本成员访问的内存
        //for example Bitmap 或者entries in an array使用的像素值
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allocationIn = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation allocationOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        //Set the blur radius
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setRadius accepts only values above 0 and up to 25, and throws for anything outside
            // that range.
            scriptIntrinsicBlur.setRadius(radius);
        }

        //Perform the Renderscript
        scriptIntrinsicBlur.setInput(allocationIn);
        scriptIntrinsicBlur.forEach(allocationOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allocationOut.copyTo(outputBitmap);

        allocationIn.destroy();
        allocationOut.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();

        return outputBitmap;
    }

    private BlurBitmapUtil(){

    };

    private static class SingletonHolder{
        static BlurBitmapUtil sInstance = new BlurBitmapUtil();
    }

}

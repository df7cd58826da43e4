/*
 * Passes chat image sends on to the sender helper with the caller's callback, and deletes two
 * cached image files from the image cache directory.
 */
package com.ixrarel.user.utils;

import android.graphics.Bitmap;

import com.norravex.business.setting.AppUpgradeHelper;
import com.ixrarel.user.business.rongyun.RongSenderHelper;

import io.rong.imlib.RongIMClient;

import java.io.File;

/**
 * 聊天图片发送
 */
public class ChatUtil {

    /**
     * 发送图片
     * @param receiverID
     * @param bmp
     * @param callback
     */
    public static void sendImageMessage(String receiverID, Bitmap bmp, RongIMClient.SendImageMessageCallback callback) {
        RongSenderHelper.sendImageMessage(receiverID, bmp, callback);
    }

    /**
     * 清除发送图片时缓存的原图和缩略图
     */
    public static void clearSt() {
        // Only source.jpg and thumb.jpg in that directory are removed; any other files stay.
        File dir = new File(AppUpgradeHelper.PATH_IMAGE_CACHE);
        File photos = new File(dir, "source.jpg");//原图
        File output = new File(dir, "thumb.jpg");//缩略图
        // Missing files are skipped, and the result of delete is not checked, so a file that
        // cannot be removed stays without notice.
        if (photos.exists()) photos.delete();
        if (output.exists()) output.delete();
    }
}

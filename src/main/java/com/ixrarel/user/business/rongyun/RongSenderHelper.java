/*
 * Static helpers send RongIM private-conversation messages: text, images from a path or a Bitmap,
 * voice, and a Bitmap sent as a file. They also refresh the kit's cached user info and send a
 * greeting parsed out of a content string. Image sends first go through getImage, which writes a
 * full-quality JPEG copy and a small thumbnail into the image cache directory, and the message
 * points at those two files by Uri. Every send passes empty strings for push content and push
 * data. When image preparation returns null, nothing is sent and the callback is never invoked.
 */
package com.ixrarel.user.business.rongyun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

import com.norravex.business.setting.AppUpgradeHelper;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RongSenderHelper {
    /**
     * 发送IM消息
     * @param receiverID
     * @param message 消息主体
     * @param callback 回调
     */
    public static void sendTextMessage(String receiverID, String message, IRongCallback.ISendMessageCallback callback){
        TextMessage textMessage  = TextMessage.obtain(message);
        Message rMessage= Message.obtain(receiverID, Conversation.ConversationType.PRIVATE, textMessage);
        // The two empty strings are the push content and push data; sendMessageByFollow calls this
        // with a null callback.
        RongIM.getInstance().sendMessage(rMessage, "", "", callback);
    }
    /**
     * 刷新融云用户消息
     * @param userInfoBean
     */
    public static void refreshUserInfoCache(UserInfoBean userInfoBean){
        // The user info is keyed by ryUserId, so refreshing the cache updates the name and
        // portrait the kit shows for that id.
        UserInfo userInfo = new UserInfo(
                userInfoBean.ryUserId,
                userInfoBean.nickName,
                Uri.parse(userInfoBean.headImageUrl));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }
    /**
     * 发送图片
     * @param receiverID
     * @param path 图片文件路径
     * @param callback
     */
    public static void sendImageMessage(String receiverID, String path, RongIMClient.SendImageMessageCallback callback){
        ImageMessage imageMessage = getImage(path);
        if(imageMessage!=null) {
            // Marks the image to be sent as the full original rather than only the thumbnail-sized
            // version.
            imageMessage.setIsFull(true);
            RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE,receiverID, imageMessage,"","", callback);
        }
    }
    /**
     * Decodes the whole file into memory, re-encodes it as JPEG at quality 100 into source.jpg,
     * then scales it to fit a 160x160 box and writes that at quality 60 into thumb.jpg.
     */
    private static ImageMessage getImage(String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showMessage("图片不存在");
            return null;
        }
        File dir = new File(AppUpgradeHelper.PATH_IMAGE_CACHE);
        // The result of mkdirs is ignored; if the directory cannot be made, opening the output
        // stream throws and the IOException path returns null.
        if (!dir.exists()) dir.mkdirs();
        // These fixed names are shared with the Bitmap overload and getImageFile, so each call
        // overwrites the files written by the previous one.
        File photos = new File(dir, "source.jpg");//原图
        File output = new File(dir, "thumb.jpg");//缩略图

        try {
            // A file that exists but isn't a decodable image gives null here, and then nothing is
            // sent.
            FileInputStream fis = new FileInputStream(file);
            Bitmap source = BitmapFactory.decodeStream(fis);
            fis.close();
            if (source == null) return null;
            // createNewFile returns false when the file is already there, but FileOutputStream
            // truncates it anyway, so a file from an earlier send is replaced.
            photos.createNewFile();
            FileOutputStream fos = new FileOutputStream(photos);
            source.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            Matrix matrix = new Matrix();
            // CENTER keeps the aspect ratio using the smaller of the two scale factors: 1600x1200
            // gives min(0.1, 0.133) = 0.1, so the thumbnail is 160x120. An 80x40 image gets min(2,
            // 4) = 2 and is enlarged to 160x80.
            matrix.setRectToRect(new RectF(0, 0, source.getWidth(), source.getHeight()), new RectF(0, 0, 160, 160), Matrix.ScaleToFit.CENTER);
            // createBitmap applies only the scale to the pixels and places the result at the
            // origin, so the centring offset does not change the thumbnail size; true turns on
            // filtering while scaling.
            Bitmap smallBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

            output.createNewFile();
            FileOutputStream small_fos = new FileOutputStream(output);
            smallBitmap.compress(Bitmap.CompressFormat.JPEG, 60, small_fos);//压缩质量60
            small_fos.close();
        } catch (IOException e) {
            // Any I/O failure, including an unreadable source file, ends with null, so the caller
            // skips the send.
            e.printStackTrace();
            return null;
        }
        // The message is built only when both files were written.
        return ImageMessage.obtain(Uri.fromFile(output), Uri.fromFile(photos));//缩略图在前，原图在后
    }
    /**
     * 发送图片
     * @param receiverID
     * @param bmp
     * @param callback
     */
    public static void sendImageMessage(String receiverID,Bitmap bmp, RongIMClient.SendImageMessageCallback callback){
        ImageMessage imageMessage = getImage(bmp);
        if(imageMessage!=null) {
            imageMessage.setIsFull(true);
            RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE,receiverID, imageMessage,"","", callback);
        }

    }
    /**
     * Same output as the path version, but the source pixels come from a Bitmap held in memory
     * instead of a file.
     */
    private static ImageMessage getImage(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.showMessage("图片不存在");
            return null;
        }
        File dir = new File(AppUpgradeHelper.PATH_IMAGE_CACHE);
        if (!dir.exists()) dir.mkdirs();
        File photos = new File(dir, "source.jpg");//原图
        File output = new File(dir, "thumb.jpg");//缩略图

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the decoded copy keeps the original pixels; the quality value of
            // 100 has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());

            Bitmap cropBitmap = BitmapFactory.decodeStream(is);
            photos.createNewFile();
            FileOutputStream fos = new FileOutputStream(photos);
            cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0, 0, cropBitmap.getWidth(), cropBitmap.getHeight()), new RectF(0, 0, 160, 160), Matrix.ScaleToFit.CENTER);
            Bitmap smallBitmap = Bitmap.createBitmap(cropBitmap, 0, 0, cropBitmap.getWidth(), cropBitmap.getHeight(), matrix, true);

            output.createNewFile();
            FileOutputStream small_fos = new FileOutputStream(output);
            smallBitmap.compress(Bitmap.CompressFormat.JPEG, 60, small_fos);//压缩质量60
            small_fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return ImageMessage.obtain(Uri.fromFile(output), Uri.fromFile(photos));//缩略图在前，原图在后
    }
    /** 发送语音消息
     * @param receiverID    接收者ID
     * @param voicePath     音频文件路径
     * @param duration      音频时长
     * @param callback      发送后回调
     */
    public static void sendVoiceMessage(String receiverID, String voicePath, int duration, IRongCallback.ISendMediaMessageCallback callback) {
        // The path is not checked for existence; the duration is passed through unchanged.
        Uri uri = Uri.fromFile(new File(voicePath));
        VoiceMessage voiceMessage = VoiceMessage.obtain(uri,duration);
        Message rMessage = Message.obtain(receiverID, Conversation.ConversationType.PRIVATE, voiceMessage);
        RongIM.getInstance().sendMessage(rMessage, "", "", callback);
    }

    /**
     * Sends the bitmap as a generic file attachment rather than an image message, so no thumbnail
     * is made.
     */
    public static void sendFileMessage(String receiverID,Bitmap bitmap ,IRongCallback.ISendMediaMessageCallback callback) {
        File imageFile = getImageFile(bitmap);
        // Null for a null bitmap or a failed write of the cache file.
        if (imageFile == null) return;
        Uri uri = Uri.fromFile(imageFile);
        FileMessage fileMessage = FileMessage.obtain(uri);

        Message rMessage = Message.obtain(receiverID, Conversation.ConversationType.PRIVATE, fileMessage);
        RongIM.getInstance().sendMessage(rMessage, "", "", callback);
    }

    /**
     * Writes only the full-quality source.jpg, using the same PNG round trip as getImage(Bitmap).
     */
    private static File getImageFile(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.showMessage("图片不存在");
            return null;
        }
        File dir = new File(AppUpgradeHelper.PATH_IMAGE_CACHE);
        if (!dir.exists()) dir.mkdirs();
        File photos = new File(dir, "source.jpg");//原图

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());

            Bitmap cropBitmap = BitmapFactory.decodeStream(is);
            photos.createNewFile();
            FileOutputStream fos = new FileOutputStream(photos);
            cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return photos;
    }
    /**
     * Example: "a&u1,u2&_【健康包】_orderLine" loses "_orderLine". Its last "_" segment "【健康包】" is
     * stripped to "健康" for the greeting. The text after the first "&", "u1,u2", gives the two
     * receivers u1 and u2.
     */
    public static void sendMessageByFollow(String content){
        // Any failure, such as content without an "&", which makes index 1 out of bounds, is
        // printed and the greeting is not sent.
        try {
            String info = content.replaceAll("_orderLine","");
            String[] infos = info.split("_");
            String result = "你好，老师！我购买了你的"+infos[infos.length-1].replaceAll("【","").replaceAll("】","").replaceAll("包","").replaceAll("订单","")+"服务！";
            String str = info.split("&")[1];

            String regex = "&";
            String replace = "";
            String string = str.replaceAll(regex, replace);

            String[] targetIds = string.split(",");
            // Each id gets its own text message with no callback, so send results are not
            // reported.
            for(String targetId :targetIds){
                sendTextMessage(targetId,result,null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}

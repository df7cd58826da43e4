/*
 * Shares web pages to WeChat chats or Moments through the WeChat OpenSDK and opens a WeChat
 * customer-service chat. Each share method picks a title, description, link and thumbnail and ends
 * in shareWeb, which checks that WeChat is installed, falls back to the launcher icon when there
 * is no thumbnail, shrinks the image and sends the request. Methods that fetch a thumbnail from
 * the network either start their own thread (shareGeneric, shareAppAdvertising) or must be called
 * off the main thread (ShareProduct). The app id is read from the manifest and cached in a static
 * field.
 */
package com.ixrarel.user.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.bean.HomeWebAdvertisingBean;
import com.ixrarel.user.business.home.ProductFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 用户端微信登录、支付、分享。登录、支付、回调处理、截图分享沿用 com.norravex.uitls.WeiXinHelp，
 * 这里加上用户端的网页分享和客服
 */
public class WeiXinHelp extends com.norravex.uitls.WeiXinHelp {

    private static final String APP_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ixrarel.user";
    /**
     * Width and height in pixels of the shared thumbnail; every thumbnail is scaled to this
     * square.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * 企业微信客服
     */
    private static final String CUSTOMER_SERVICE_CORP_ID = "YOUR_WX_CORP_ID";
    private static final String CUSTOMER_SERVICE_URL = "YOUR_WX_CUSTOMER_SERVICE_URL";

    /**
     * Filled lazily by getAppId.
     */
    private static String appId;

    /**
     * 清单 meta-data WEIXIN_ID 中的微信 AppID
     */
    public static String getAppId() {
        // isEmpty covers both a value not yet read and one the manifest lacks, so a failed lookup
        // is tried again on the next call.
        if (TextUtils.isEmpty(appId)) {
            Context context = UserApp.getApp();
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the application declares no meta-data at all, so it is
                // checked before getString.
                appId = appInfo.metaData == null ? null : appInfo.metaData.getString("WEIXIN_ID");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appId;
    }

    /**
     * Builds a fresh API object on each call and registers the app id on it, so callers need no
     * setup before sending.
     */
    private static IWXAPI api() {
        IWXAPI api = WXAPIFactory.createWXAPI(UserApp.getApp(), getAppId(), true);
        api.registerApp(getAppId());
        return api;
    }

    /**
     * 分享网页，toTimeline 为 true 时分享到朋友圈，否则分享给好友；thumb 为空时用应用图标
     */
    private static void shareWeb(String title, String description, String url, Bitmap thumb, boolean toTimeline) {
        IWXAPI api = api();
        // Without WeChat installed the share stops after a toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMessage("未安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // A null thumb, whether passed in or from a failed download, falls back to the launcher
        // icon; if that cannot be decoded as a bitmap, the message is sent without a thumbnail.
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(UserApp.getApp().getResources(), R.drawable.ic_launcher);
        }
        if (thumb != null) {
            msg.thumbData = thumbData(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag that identifies this
        // request in the response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Timeline posts to Moments; session sends to a chat the user picks.
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static byte[] thumbData(Bitmap bitmap) {
        // Scaling to 150 by 150 ignores aspect ratio, e.g. a 300 by 150 image has its width halved
        // while its height stays the same. JPEG at quality 80 keeps the thumbnail data small.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, output);
        return output.toByteArray();
    }

    /**
     * 在子线程下载缩略图，失败时用应用图标
     */
    private static Bitmap loadBitmap(String imageUrl) {
        // Returns null for an empty URL, an IOException, or data BitmapFactory cannot decode;
        // shareWeb then uses its icon fallback.
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        // try-with-resources closes the stream whether or not decoding succeeds; this blocking
        // download must not run on the main thread.
        try (InputStream in = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 分享网页链接（服务包、健康计划等），imageUrl 为缩略图
     */
    public static void shareGeneric(String title, String description, String url, String imageUrl, boolean toTimeline) throws IOException {
        // The download and the send run on a new thread, so the method returns at once; a failed
        // download only costs the custom thumbnail.
        new Thread(() -> shareWeb(title, description, url, loadBitmap(imageUrl), toTimeline)).start();
    }

    /**
     * 分享医生主页，header 为医生头像
     */
    public static void shareDoctor(String askDoctor, Bitmap header, long doctorId, String introduce, boolean toTimeline) {
        // The link is APP_URL with &doctorId= and the id appended, e.g. id 42 adds &doctorId=42.
        // This runs on the caller's thread, since header is already a bitmap.
        shareWeb(askDoctor, introduce, APP_URL + "&doctorId=" + doctorId, header, toTimeline);
    }

    /**
     * 分享商品（在子线程调用，会下载分享图标）
     */
    public static void ShareProduct(boolean toTimeline, ProductFragment.ShareBean bean) throws IOException {
        Bitmap icon = null;
        // Unlike loadBitmap, a failed download here throws IOException to the caller and nothing
        // is shared; an empty icon URL, or data that cannot be decoded, shares with the launcher
        // icon.
        if (!TextUtils.isEmpty(bean.getShareIconUrl())) {
            try (InputStream in = new URL(bean.getShareIconUrl()).openStream()) {
                icon = BitmapFactory.decodeStream(in);
            }
        }
        shareWeb(bean.getShareTitle(), bean.getShareDesc(), bean.getShareUrl(), icon, toTimeline);
    }

    /**
     * 分享首页广告
     */
    public static void shareAppAdvertising(boolean toTimeline, HomeWebAdvertisingBean bean) throws IOException {
        // Shares with an empty description; the image is fetched on shareGeneric's own thread.
        shareGeneric(bean.getName(), "", bean.getLinkUrl(), bean.getImageUrl(), toTimeline);
    }

    /**
     * 分享网页
     */
    public static void shareAppContent(boolean toTimeline, String url, String content) {
        // The title is the app name, and because null is passed, the thumbnail is the launcher
        // icon.
        shareWeb(UserApp.getApp().getString(R.string.app_name), content, url, null, toTimeline);
    }

    /**
     * 分享报告或商品页，bitmap 为缩略图
     */
    public static void shareReport(String title, String url, Bitmap bitmap, boolean toTimeline, String description) {
        shareWeb(title, description, url, bitmap, toTimeline);
    }

    /**
     * 打开微信客服
     */
    public static void weChatCustomerService() {
        // Same installed check as shareWeb; the request opens the chat named by the corp id and
        // service URL constants.
        IWXAPI api = api();
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMessage("未安装微信");
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = CUSTOMER_SERVICE_CORP_ID;
        req.url = CUSTOMER_SERVICE_URL;
        api.sendReq(req);
    }
}

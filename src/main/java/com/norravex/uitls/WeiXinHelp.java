/*
 * Wraps the WeChat open SDK in static helpers that share one IWXAPI instance. init must run first:
 * it reads the app id from manifest meta-data, then creates and registers the api. Login, pay and
 * image sharing send requests through that shared api, and answers arrive later through
 * handIntent. shareAppContent builds and registers a fresh api from its own context before
 * sending.
 */
package com.norravex.uitls;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norravex.R;
import com.norravex.entity.WeiXinBean;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.BitmapUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.ToastUtil;

public class WeiXinHelp {
    /**
     * Stays null until init runs, so every other method needs init called first; shareAppContent
     * replaces it.
     */
    private static IWXAPI api;

    private static final  String url="http://a.app.qq.com/o/simple.jsp?pkgname=com.ixrarel.user";


    /**
     * Passes an incoming intent to the SDK, which calls back on handler with the result of an
     * earlier login, pay or share request.
     */
    public static boolean handIntent(Intent intent,IWXAPIEventHandler handler){
        return api.handleIntent(intent, handler);
    }


    /**
     * Loaded once from the WEIXIN_ID meta-data entry; while it is non-blank, later init calls skip
     * the package lookup.
     */
    private static String APP_ID;


    /**
     * If the package lookup fails, the stack trace is printed and the api is still created with
     * whatever APP_ID holds.
     */
    public static  void init(Context context){
        if (CustomTextUtils.isBlank(APP_ID)){
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                APP_ID=appInfo.metaData.getString("WEIXIN_ID");


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        api=WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static boolean isWXAppInstalled(){
        return api.isWXAppInstalled();
    }

    /**
     * True only means the auth request was sent; the login outcome comes later through the handler
     * given to handIntent.
     */
    public static boolean login(){
        if (api.isWXAppInstalled()){
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The SDK echoes this state string back in the auth response.
            req.state = "com.ixrarel.user";
            api.sendReq(req);
            return true;
        }else{
            ToastUtil.showMessage("未安装微信");
            return  false;
        }

    }
    /**
     * Copies the server-issued order fields into a PayReq, turning the numeric partner id and
     * timestamp into strings by concatenation; if WeChat is absent, only a toast is shown.
     */
    public static void pay(WeiXinBean weiXinBean){
        if (api.isWXAppInstalled()){
            PayReq payReq = new PayReq();

            payReq.appId = weiXinBean.getAppid();
            payReq.partnerId = weiXinBean.getPartnerid()+"";
            payReq.prepayId = weiXinBean.getPrepayid();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = weiXinBean.getNoncestr();
            payReq.timeStamp =weiXinBean.getTimestamp()+"";
            payReq.sign =weiXinBean.getSign();
            api.sendReq(payReq);
        }else{
            ToastUtil.showMessage("未安装微信");
        }
    }


    /**
     * Edge length in pixels of the square thumbnail both share methods build.
     */
    private static final int THUMB_SIZE = 150;
    public static void shareAppContent(Context context,boolean toTimeline,String url) {
        WXWebpageObject webMessage = new WXWebpageObject();
        webMessage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webMessage);
        msg.title = "健康咨询";
        Bitmap bmp = BitmapFactory.decodeResource(BaseApp.getApp().getResources(), R.mipmap.ic_launcher_doctor);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // Only the scaled copy is used after this point, so the full-size icon is released right
        // away.
        bmp.recycle();
        msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp gives the request its transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // When toTimeline is true the message goes to the timeline; otherwise it goes to a chat
        // session.
        req.scene = toTimeline?  SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        api.sendReq(req);
    }
    /**
     * The caller's bitmap is recycled once the thumbnail is made, so callers must not draw it
     * afterwards.
     */
    public static void shareReport(Bitmap bitmap,boolean toTimeline,String description){
        WXImageObject webMessage=new WXImageObject(bitmap);
        WXMediaMessage msg=new WXMediaMessage();
        msg.mediaObject=webMessage;
        Bitmap thumbBmp= BitmapUtils.upImageSize(bitmap,THUMB_SIZE,THUMB_SIZE);
        bitmap.recycle();
        msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
        msg.title = "健康咨询";
        msg.description = description;
        SendMessageToWX.Req req= new SendMessageToWX.Req();
        req.transaction= String.valueOf(System.currentTimeMillis());
        req.message=msg;
        req.scene= toTimeline?SendMessageToWX.Req.WXSceneTimeline:
                SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);

    }


}

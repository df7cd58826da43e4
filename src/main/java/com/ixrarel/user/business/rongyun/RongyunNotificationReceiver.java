/*
 * Handles RongIM push notifications. Each arriving notification raises a badge count kept in
 * preferences and shows it on the launcher icon, with one path for Xiaomi and another for every
 * other maker, and then leaves the notification to RongIM's default display. A click whose push
 * data is JSON with a non-empty media type opens the app's MainActivity and consumes the event.
 * Any other click falls back to the default handling.
 */
package com.ixrarel.user.business.rongyun;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.norravex.entity.PushDataBean;
import com.norravex.kits.utils.PreferencesUtil;
import com.ixrarel.user.badge.BadgeNumberManager;
import com.ixrarel.user.badge.BadgeNumberManagerXiaoMi;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongyunNotificationReceiver extends PushMessageReceiver {
    /**
     * Last badge count written by setBadge; not read elsewhere in this class.
     */
    private int num;

    private void setBadge(Context context){
        Intent iit = new Intent();
        iit.setAction("notice");
        // The count persists in preferences across receiver instances, so a stored 3 is saved as 4
        // and 4 is displayed.
        PreferencesUtil.saveBadgNumb(context, PreferencesUtil.getBadgNumb(context)+1);
        num = PreferencesUtil.getBadgNumb(context);
        // An exact, case-sensitive match on the manufacturer string chooses the Xiaomi-specific
        // badge call.
        if(Build.MANUFACTURER.equals("Xiaomi")){
            new BadgeNumberManagerXiaoMi(context, num).setXiaomiBadgeNumber();
        }else {
            //其他手机品牌用此方法显示角标
            BadgeNumberManager.from(context).setBadgeNumber(num);
        }
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        //pushNotificationMessage为融云推送通知消息类，pushNotificationMessage.getPushContent()为消息内容
        Log.e("xiaoxi","message 消息来了 "+pushNotificationMessage.getPushContent());
        setBadge(context);
        return false;//返回 false, 走融云默认通知方式
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

        if(pushNotificationMessage.getPushData()!=null&&!pushNotificationMessage.getPushData().equals("")){
            // Only mediaType from the parsed bean decides the outcome; its value is not passed to
            // the activity.
            PushDataBean pushDataBean = new Gson().fromJson(pushNotificationMessage.getPushData(), PushDataBean.class);
            if(pushDataBean.getMediaType()!=null&&!pushDataBean.getMediaType().equals("")){
                Intent intent = new Intent();
                // The new-task flag is required because the receiver's context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String pkg = context.getPackageName();
                intent.setPackage(pkg);
                String cls = pkg + ".MainActivity";
                intent.setClassName(pkg, cls);
                context.startActivity(intent);
                return true;//返回 true, 不再走融云默认点击事件
            }
        }

        return false;
    }
}

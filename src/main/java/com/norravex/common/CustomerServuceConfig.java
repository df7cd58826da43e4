/*
 * Keeps a static customer-service account list and uses its first entry to open a private
 * RongCloud conversation. init fills the list asynchronously from the user or doctor endpoint.
 * Until that response arrives, getKfId returns "" and getUri uses an empty targetId.
 */
package com.norravex.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.norravex.entity.UserInfoBean;
import com.norravex.net.CommonApiHelper;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class CustomerServuceConfig
{

  public static List<UserInfoBean> userInfoBeans;

  public static String getKfId() {
    if(userInfoBeans == null || userInfoBeans.isEmpty()) {
      return "";
    }
    // A null or empty list yields an empty id.
    return userInfoBeans.get(0).getRyUserId();
  }


  public static Uri getUri(Activity activity){
    return Uri.parse("rong://" + activity.getApplicationInfo().processName)
            .buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
            .appendQueryParameter("targetId", getKfId())
            .appendQueryParameter("title", "安心医生客服")
            .appendQueryParameter("isCustomer", "1")
            .appendQueryParameter("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase())
            .build();
  }

  public static void init(String kfType)
  {
    // Any other kfType leaves the list unchanged, and a null kfType throws. Request errors are
    // printed and also keep the previous list.
    if(kfType.equals("user")) {
      CommonApiHelper.getServerUserList().subscribe(response -> {
        userInfoBeans = response.getObject();
        Log.e("客服列表这里", new Gson().toJson(response.getObject()));
      }, Throwable::printStackTrace);
    }else if(kfType.equals("doctor")){
      CommonApiHelper.getServerDoctorList().subscribe(response -> {
        userInfoBeans = response.getObject();
      }, Throwable::printStackTrace);
    }

  }

  public static void startChatActivity(Activity activity){
    activity.startActivity(new Intent(Intent.ACTION_VIEW, getUri(activity)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

  }

}

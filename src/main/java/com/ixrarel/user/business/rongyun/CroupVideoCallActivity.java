/*
 * Extends the Rong multi-party video call screen. It hides the more button once the call connects.
 * On each resume it registers a user-info provider that turns Rong user ids into a display name
 * and portrait, by querying the app's own server synchronously.
 */
package com.ixrarel.user.business.rongyun;

import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.CustomTextUtils;
import com.ixrarel.user.http.NetAdapter;

import io.rong.callkit.MultiVideoCallActivity;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class CroupVideoCallActivity extends MultiVideoCallActivity {

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallConnected(callSession, localVideo);
        // moreButton comes from the parent layout and may be absent, hence the null check.
        // INVISIBLE keeps the button's space in the layout.
        if(moreButton!=null){
            moreButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The provider is registered again on each resume and replaces any earlier one. The true
        // flag tells the SDK to cache the UserInfo it returns, so the HTTP lookup runs only for
        // ids that are not cached yet.
        RongIM.setUserInfoProvider((RongIM.UserInfoProvider) userId -> {
            // 根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK。
            try {
                // Ids with three underscore-separated parts are queried unchanged. Two-part ids
                // get a fixed suffix appended so the query carries a third part. Ids of any other
                // shape are sent as they are.
                String[] s = userId.split("_");
                String queryId = userId;
                if (s!=null&&s.length==3){
                }else if(s!=null&&s.length==2){
                    queryId += "_+86-18111111111";
                }
                // The raw response body comes back as a string. It is parsed as an HttpResponse
                // envelope, and its data field holds the user JSON.
                String saasId = Handler_Http.execute(NetAdapter.SYSTEM.getUserFromRY(queryId));
                JSONObject jsonObject = null;
                if (!CustomTextUtils.isBlank(saasId)) {
                    HttpResponse response = JSON.parseObject(saasId, HttpResponse.class);
                    if (response != null && response.isSuccess()) {
                        jsonObject = JSON.parseObject(response.getData());
                    }
                }
                if (jsonObject != null) {
                    // If userPortrait is missing, the portrait URI stays null instead of Uri.parse
                    // being called on null.
                    return new UserInfo(userId, jsonObject.getString("userName"), jsonObject.getString("userPortrait") == null ? null : Uri.parse(jsonObject.getString("userPortrait")));
                }
            } catch (Exception e) {
                // Any network or parse failure falls through to return null, so the SDK gets no
                // user info for that id.
                e.printStackTrace();
            }
            return null;
        }, true);

    }
}

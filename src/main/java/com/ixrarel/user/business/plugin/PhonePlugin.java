/*
 * Chat extension panel item for phoning the conversation partner. getPhone asks the server for a
 * number keyed by the chat target id, callPhone obtains the CALL_PHONE permission and dials it,
 * and callRecord reports the call for the follow-up held by ChatActivity. Server failures and
 * errors surface only as toasts. The onClick override has an empty body.
 */
package com.ixrarel.user.business.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.entity.FollowUpBean;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.rongyun.ChatActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class PhonePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.dh);
    }

    @Override
    public String obtainTitle(Context context) {
        return "电话连线";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
    }

    private void getPhone(Fragment fragment, RongExtension rongExtension) {
        // The number comes back in the response's remark field; an unsuccessful response shows its
        // message and stops before any permission prompt.
        HomeApiHelper.INSTANCE.getCallPhone(rongExtension.getTargetId())
                .subscribe(baseEntity -> {
                    if (!baseEntity.isSuccess()){
                        ToastUtil.showMessage(baseEntity.getMessage());
                        return;
                    }
                    callPhone(fragment,rongExtension,baseEntity.getRemark());
                },throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }

    private void callPhone(Fragment fragment, RongExtension rongExtension,String phoneNumber) {
        // RxPermissions asks at runtime and emits true only when the permission is granted.
        new RxPermissions(fragment.getActivity())
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(aBoolean -> {
                    if (aBoolean){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phoneNumber);
                        intent.setData(data);
                        // The call is recorded only when hosted by ChatActivity, which supplies
                        // the FollowUpBean; the record request goes out before the dialer starts.
                        if (fragment.getActivity() instanceof ChatActivity){
                            callRecord(((ChatActivity) fragment.getActivity()).getFollowUpBean());
                        }
                        // Request code 200 routes any result back to this plugin, whose
                        // onActivityResult ignores it.
                        rongExtension.startActivityForPluginResult(intent, 200, this);
                    }else {
                        ToastUtil.showMessage("请打开拨打电话的权限");
                    }
                });
    }

    private void callRecord(FollowUpBean followUpBean){
        if (followUpBean == null)return;
        // A null follow-up skips reporting; the ids are sent as strings with the fixed values 3
        // and 1, and a successful reply needs no further action.
        HomeApiHelper.INSTANCE.callRecord(followUpBean.getId()+"",followUpBean.getUserId()+"",3,1)
                .subscribe(baseEntity -> {
                    if (baseEntity.isSuccess()){

                    }
                },throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}

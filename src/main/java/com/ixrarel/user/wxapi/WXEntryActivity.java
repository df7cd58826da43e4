/*
 * Receives WeChat SDK callbacks. onCreate passes the launching intent to WeiXinHelp.handIntent
 * with this activity as handler. onResp rebroadcasts each response on the event bus and then
 * closes the activity.
 */
package com.ixrarel.user.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.common.UserInfoEvent;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.AppConstant;
import com.ixrarel.user.share.WeiXinHelp;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeiXinHelp.handIntent(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		// Dismisses any progress dialog still showing, so it does not outlive this activity.
		ProgressDialogUtil.closeProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		// 136 marks a pending WeChat Pay binding request
		if(AppConstant.BIND_WXPAY == 136)
			EventBusUtils.post(DoctorInfoEvent.BINDWXPAY.setData(baseResp));

		// Posted for every response, so login subscribers also receive binding responses.
		EventBusUtils.post(UserInfoEvent.WECHATLOGIN.setData(baseResp));

		// Finishing after every response keeps this callback-only screen off the back stack.
		finish();
	}
}

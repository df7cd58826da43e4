/*
 * Handles WeChat Pay callbacks once WeiXinHelp.handIntent routes the launching intent here. For
 * pay responses, onResp posts a PayResultEvent whose flag is true only for errCode 0. On success
 * it takes the activity just below the top of ActivityStashManager's stack and calls that screen's
 * paySuccess. Some screens also get refresh events or navigation; unrecognised screens fall back
 * to clearing everything except MainActivity. The activity always finishes itself afterwards.
 */
package com.ixrarel.user.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.bean.RefreshEvent;
import com.ixrarel.user.business.home.RiskPayActivity;
import com.ixrarel.user.business.home.ask.countrycenter.PayActivity;
import com.ixrarel.user.business.home.buy.PayForFollowUpActivity;
import com.ixrarel.user.business.home.buy.PayVerifyActivity;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.life.AIPayActivity;
import com.ixrarel.user.business.mine.AppresPayActivity;
import com.ixrarel.user.business.mine.FurtherConsultationPayActivity;
import com.ixrarel.user.business.shop.ShopPayActivity;
import com.ixrarel.user.event.PayResultEvent;
import com.ixrarel.user.share.WeiXinHelp;

import java.util.Stack;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeiXinHelp.handIntent(getIntent(), this);

	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Responses of any other type skip all handling and only finish.
		if (baseResp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX) {
			Log.e("code",baseResp.errCode+"");
			EventBusUtils.post(new PayResultEvent(2,baseResp.errCode==BaseResp.ErrCode.ERR_OK));
			if(baseResp.errCode==BaseResp.ErrCode.ERR_OK){
				// The activity below this one started the payment
				Stack<Activity> activityStack = ActivityStashManager.getInstance().getActivityStack();
				// Index size()-2 picks the entry below the top, so the stack must hold at least
				// two entries when payment succeeds.
				Activity activity = activityStack.get(activityStack.size()-2);
				if(activity instanceof PayVerifyActivity){
					((PayVerifyActivity) activity).paySuccess();
				}else if(activity instanceof FurtherConsultationPayActivity){
					((FurtherConsultationPayActivity) activity).paySuccess();
				}  else if(activity instanceof PayActivity){
					// Status 0, 1 or 3 posts RefreshEvent(1); any other status posts
					// RefreshEvent(2) and also opens the follow-up order route.
					if(PayActivity.status==0||PayActivity.status==3||PayActivity.status==1){
						((PayActivity) activity).paySuccess();
						EventBusUtils.post(new RefreshEvent(1));
					}else {
						((PayActivity) activity).paySuccess();
						EventBusUtils.post(new RefreshEvent(2));
						ARouter.getInstance().build("/user/mine/follow_order").navigation();
					}
				} else if(activity instanceof InterrPayActivity){
					((InterrPayActivity) activity).paySuccess();
				}  else if(activity instanceof PayForFollowUpActivity){
					((PayForFollowUpActivity) activity).paySuccess();
					// Unlike most branches, this one navigates to the follow-up order route after
					// paySuccess.
					ARouter.getInstance().build("/user/mine/follow_order").navigation();
				} else if (activity instanceof AppresPayActivity) {
					((AppresPayActivity) activity).paySuccess();
				}else if (activity instanceof ShopPayActivity) {
					((ShopPayActivity) activity).paySuccess();
				}else if (activity instanceof RiskPayActivity) {
					((RiskPayActivity) activity).paySuccess();
					Log.e("支付成功跳转界面","支付成功跳转界面");

				}else if (activity instanceof AIPayActivity) {
					((AIPayActivity) activity).paySuccess();
				}else {
					// Fallback when the calling screen is none of the listed pay activities: the
					// back stack is cleared down to MainActivity and a success toast is shown.
					AppManager.getInstance().finishAllExceptActivity(MainActivity.class);
					ToastUtil.showMessage("支付成功");
				}
				
			}else{
				// Any non-zero errCode only shows a failure toast; the PayResultEvent above has
				// already carried false.
				ToastUtil.showMessage("支付失败");
			}
		}
		// Runs for every response type, including failures and non-pay responses.
		finish();
	}
}

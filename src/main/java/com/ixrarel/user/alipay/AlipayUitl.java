/*
 * Runs an Alipay payment off the main thread and routes the result back through a Handler. pay
 * stores the caller's payType in the static payStatus, calls PayTask.payV2 on a new thread, and
 * posts the result map as an SDK_PAY_FLAG message. The handler posts a PayResultEvent and, on
 * success, calls paySuccess on whichever known pay activity is current, adding refresh events or
 * navigation for some of them. payStatus holds only the latest call's type and is read when the
 * result is handled.
 */
package com.ixrarel.user.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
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

import java.util.Map;

public class AlipayUitl {
    /**
     * Set by each pay call and read only in the PayActivity branch, where it chooses which
     * RefreshEvent to post.
     */
    private static int payStatus;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first initializes
     * this class, so that thread must have one, and results are handled there.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw map returned by payV2. PayResult wraps it so the status
                    // can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();

                    // The event is posted before any activity handling, with true only when the
                    // status is exactly 9000, so listeners also hear about failures.
                    EventBusUtils.post(new PayResultEvent(1,TextUtils.equals(resultStatus, "9000")));
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success is dispatched by the concrete type of the current activity
                        // tracked by ActivityStashManager, and the first matching instanceof wins.
                        Activity activity = ActivityStashManager.getInstance().getCurrentActivity();
                        if (activity instanceof PayVerifyActivity) {
                            ((PayVerifyActivity) activity).paySuccess();
                        }else if (activity instanceof FurtherConsultationPayActivity) {
                            ((FurtherConsultationPayActivity) activity).paySuccess();
                        }else if (activity instanceof PayActivity){
                            // For PayActivity, a payType of 0, 1 or 3 posts RefreshEvent(1). Any
                            // other value, such as 2, posts RefreshEvent(2) and navigates to the
                            // /user/mine/follow_order route.
                            if (payStatus == 0 || payStatus == 3 || payStatus == 1){
                                ((PayActivity) activity).paySuccess();
                                EventBusUtils.post(new RefreshEvent(1));
                            }else {
                                ((PayActivity) activity).paySuccess();
                                EventBusUtils.post(new RefreshEvent(2));
                                ARouter.getInstance().build("/user/mine/follow_order").navigation();
                            }
                        }else if (activity instanceof InterrPayActivity){
                            ((InterrPayActivity) activity).paySuccess();
                        }else if (activity instanceof ShopPayActivity){
                            ((ShopPayActivity) activity).paySuccess();
                        }else if (activity instanceof PayForFollowUpActivity){
                            ((PayForFollowUpActivity) activity).paySuccess();
                            ARouter.getInstance().build("/user/mine/follow_order").navigation();
                        }else if (activity instanceof AppresPayActivity){
                            ((AppresPayActivity) activity).paySuccess();
                        }else if (activity instanceof RiskPayActivity){
                            ((RiskPayActivity) activity).paySuccess();
                        }else if (activity instanceof AIPayActivity){
                            ((AIPayActivity) activity).paySuccess();
                        } else {
                            // When no listed pay activity is current, every activity except
                            // MainActivity is finished and a success toast is shown.
                            AppManager.getInstance().finishAllExceptActivity(MainActivity.class);
                            ToastUtil.showMessage("支付成功");
                        }
                        // Posted after each successful payment, whichever branch ran.
                        EventBusUtils.post(UserInfoEvent.REFRESH_HOME);//刷新首页数据
                    } else {
                        ToastUtil.showMessage("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // The auth code appears in the toast whether authorization succeeds or fails.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showMessage("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showMessage("授权失败\n" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * payType is stored before the thread starts, so it is in place when the handler runs.
     * orderInfo is passed to payV2 as it is.
     */
    public static void pay(Activity activity,String orderInfo,int payType){
        payStatus = payType;
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // payV2 is a blocking call, so it runs on a new thread, and its result map reaches the
        // handler's thread as a message.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}

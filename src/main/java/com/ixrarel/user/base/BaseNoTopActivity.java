/*
 * Base activity that many screens extend for shared behavior: it chains server calls and custom
 * dialogs so a user can ask a doctor for a prescription, tip a doctor and end a consultation, and
 * it handles app-wide events. The prescription flow runs checkOrderIsEnd, then getNewDetail to
 * fetch the doctor's nickname, then showDialog, then requestPres. After the user confirms or
 * cancels, the shared mBean field decides whether the end-of-service dialog follows. The tip flow
 * runs initDialog, then the preset or custom price dialogs, then toStartActivity. onCreate
 * registers with the event bus and onDestroy unregisters, so the two @Subscribe handlers receive
 * events only while the activity lives.
 */
package com.ixrarel.user.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.HttpEvent;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.network.ApiException;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.MyUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.bean.CheckOrderBean;
import com.ixrarel.user.bean.MessageTypeBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.login.UserLoginActivity;
import com.ixrarel.user.business.mine.AppresPayActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.CustomPriceDialog;
import com.ixrarel.user.view.PriceDialog;
import com.ixrarel.user.view.ShowCustomDialog;
import com.ixrarel.user.view.ZanDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportActivity;

public class BaseNoTopActivity extends SupportActivity {
    /**
     * Set to the runtime subclass's simple name in onCreate, so it is empty before then and names
     * the concrete screen afterwards.
     */
    public String TAG = "";
    /**
     * Only read in this class. When it is non-null and isEnd() is true, closing the prescription
     * dialog or a successful prescription request goes on to endPreDialog with this bean, not the
     * bean passed through the flow.
     */
    public MessageTypeBean mBean;
    /**
     * Built lazily and kept across calls, so each dialog is created once per activity and then
     * reused; dialog serves the end-of-service flow and showDialog the prescription request.
     */
    private ShowCustomDialog dialog, showDialog;
    private ZanDialog zanDialog;
    private CustomPriceDialog customPriceDialog;
    /**
     * Starts the prescription flow by asking the server for the order's state. It continues to
     * fetch the doctor's details only when the returned orderStatus is not 8; with status 8
     * nothing further happens and no message is shown.
     */
    @SuppressLint("CheckResult")
    public void checkOrderIsEnd(long orderId, MessageTypeBean bean){
        HttpConnection.getInstance()
                .Post(getActivity(),
                        NetAdapter.DATA.checkOrderIsEnd("" + orderId),
                        new HttpConnection.NetWorkCall() {
                            @Override
                            public void OnResponse(BaseHttpBean baseHttpEntity, String body) {
                                CheckOrderBean c = baseHttpEntity.getModel(CheckOrderBean.class);
                                  if (c.orderStatus !=8){
                                      // doctorId is turned into a String and parsed back to an
                                      // int, so parseInt throws NumberFormatException if the value
                                      // does not fit in an int.
                                      getNewDetail(Integer.parseInt(""+bean.doctorId),bean);
                                  }
                            }
                            @Override
                            public void Faill(String code, String message) {
                                ToastUtil.showMessage(code);
                            }
                        });
    }
    /**
     * Fetches the doctor's profile only to read nickName, which becomes part of the dialog title.
     */
    @SuppressLint("CheckResult")
    private void getNewDetail(int doctorId, MessageTypeBean bean) {
        HttpConnection.getInstance()
                .Post(getActivity(),
                        NetAdapter.DATA.getNewDetail(doctorId),
                        new HttpConnection.NetWorkCall() {
                            @Override
                            public void OnResponse(BaseHttpBean baseHttpEntity, String body) {
                                AskDoctorInfo model = baseHttpEntity.getModel(AskDoctorInfo.class);
                                showDialog(bean,model.nickName);
                            }
                            @Override
                            public void Faill(String code, String message) {
                                ToastUtil.showMessage(code);
                            }
                        });

    }

    /**
     * Content is set only when the dialog is first built; the title is set on every call. The
     * click handler is replaced on every call too, so confirm always acts on the latest bean.
     */
    private void showDialog(MessageTypeBean bean,String nickName) {

        if (showDialog==null){
            showDialog = new ShowCustomDialog(this);
            showDialog.show();
            showDialog.setTitle("请求"+nickName+"医生开处方");
            showDialog.setContent("特別说明:医生有权决定是否为你开具处方,请遵医嘱!");
        }else if (!showDialog.isShowing()){
            showDialog.show();
        }
        showDialog.setTitle("请求"+nickName+"医生开处方");
        showDialog.setClick(new ShowCustomDialog.SureClick() {
            @Override
            public void sure() {
                showDialog.dismiss();
                // Confirm sends the request with this bean's own ids and extra, while the
                // end-of-service check that follows uses mBean.
                requestPres(bean.doctorId,bean.memberId,bean.orderId,bean.extra);
            }
            @Override
            public void cancel() {
                showDialog.dismiss();
                // Both the null check and isEnd must pass before the end dialog opens; if either
                // fails, cancel just closes this dialog.
                if (mBean != null) {
                    if (mBean.isEnd()){
                        endPreDialog(mBean);
                    }
                }
            }
        });
    }

    /**
     * Shows a blocking progress dialog for the request and closes it on both success and failure,
     * so it never stays on screen.
     */
    @SuppressLint("CheckResult")
    private void requestPres(long doctorId , long memberId , long orderId, String extra) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance()
                .Post(getActivity(), NetAdapter.DATA.prescriptionRequest(doctorId, memberId, orderId,extra), new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(BaseHttpBean baseHttpEntity, String body) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage("请求成功");
                        if (mBean!=null){
                            if (mBean.isEnd()){
                                endPreDialog(mBean);
                            }
                        }
                    }
                    @Override
                    public void Faill(String code, String message) {
                        ToastUtil.showMessage(code);
                        ProgressDialogUtil.closeProgressDialog();
                    }
                });


    }
    /**
     * Entry to the tip flow. The ZanDialog is built once and shown again on later calls, and its
     * callback is reset each time so it carries the current bean into the price picker.
     */
    public void initDialog(MessageTypeBean bean){
        if (zanDialog == null){
            zanDialog = new ZanDialog(getActivity(),this);
            zanDialog.show();
            zanDialog.setCancelable(true);
        }else {
            zanDialog.show();
        }
        zanDialog.setCall(()->{
            zanDialog.dismiss();
            initPriceDialog(bean);
        });
    }
    /**
     * A new PriceDialog is built on every call, so coming back from the custom price dialog
     * creates a fresh one. Each preset button closes it and opens payment with a fixed amount of
     * 1, 2, 5 or 10.
     */
    private void initPriceDialog(MessageTypeBean mbean) {
        PriceDialog priceDialog =  new PriceDialog(this);
        priceDialog.show();
        priceDialog.setCall(new PriceDialog.payPriceCall() {
            @Override
            public void tenPrice() {
                priceDialog.dismiss();
                toStartActivity(10,mbean);
            }

            @Override
            public void customPrice() {
                // The preset dialog is not dismissed here; the custom price dialog opens on top of
                // it.
                initPirceDialog(mbean);
            }

            @Override
            public void onePrice() {
                priceDialog.dismiss();
                toStartActivity(1,mbean);
            }

            @Override
            public void fivePrice() {
                priceDialog.dismiss();
                toStartActivity(5,mbean);
            }

            @Override
            public void twoPrice() {
                priceDialog.dismiss();
                toStartActivity(2,mbean);
            }
        });

        // show() already ran above, so this second call matters only if the dialog was closed in
        // between.
        if (!priceDialog.isShowing()){
            priceDialog.show();
        }
    }

    /**
     * toGoPrice returns to a new preset dialog. toSure parses the typed amount and opens payment
     * with it; for example, "12.5" becomes 12.5.
     */
    private void initPirceDialog(MessageTypeBean mbean) {
        customPriceDialog = new CustomPriceDialog(this);
        customPriceDialog.show();
        customPriceDialog.setPriceCall(new CustomPriceDialog.customPriceCall() {
            @Override
            public void toGoPrice() {
                customPriceDialog.dismiss();
                initPriceDialog(mbean);
            }

            @Override
            public void toSure(String price) {
                customPriceDialog.dismiss();
                // An empty entry shows a prompt instead of opening payment, and the dialog has
                // already been dismissed either way. Text that is not a number, such as ".", gets
                // the same prompt.
                if (!TextUtils.isEmpty(price)){
                    customPriceDialog.dismiss();
                    try {
                        toStartActivity(Double.parseDouble(price),mbean);
                    } catch (NumberFormatException e) {
                        ToastUtil.showMessage("请输入将要赞赏医生的金额!");
                    }
                }else {
                    ToastUtil.showMessage("请输入将要赞赏医生的金额!");
                }
            }
        });

    }
     /**
      * orderId and doctorId are passed as strings while payPrice stays a double, so the receiving
      * screen must read each extra with the matching type.
      */
     private void toStartActivity(double payPrice ,MessageTypeBean bean) {
        Intent      intent = new Intent(this, AppresPayActivity.class);
        intent.putExtra("orderId", "" + bean.orderId);
        intent.putExtra("doctorId", "" + bean.doctorId);
       intent.putExtra("payPrice", payPrice);
        startActivity(intent);
    }

    /**
     * Subclasses override this to return false, which skips event bus registration in onCreate and
     * unregistration in onDestroy. It must return the same value at both points.
     */
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * Ends the consultation on the server. On success it posts NotifyEvent.REFRESH_ORDER on the event bus
     * so other subscribers can react, then shows the server's message.
     */
    @SuppressLint("CheckResult")
    private void EndOrder(String doctorId, String orderId, String taskId) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance()
                .Post(getActivity(), NetAdapter.DATA.endDiagnosis(doctorId, orderId, taskId), new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(BaseHttpBean baseHttpEntity, String body) {
                        EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                        ToastUtil.showMessage(baseHttpEntity.message);
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void Faill(String code, String message) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(code);
                    }
                });

    }

    /**
     * Like showDialog, the content is set only on first build, from bean.content or a default text
     * when that is empty. Later calls keep that text but rebind confirm to the new bean's doctor,
     * order and task ids.
     */
    public void endPreDialog(MessageTypeBean bean) {
        if (dialog==null){
            dialog = new ShowCustomDialog(this);
            dialog.show();
            dialog.setContent(MyUtil.isEmpty(bean.content)?"我对本次服务很满意！确认结束服务":bean.content);

        }else if (!dialog.isShowing()){
            dialog.show();
        }
        dialog.setClick(new ShowCustomDialog.SureClick() {
            @Override
            public void sure() {
                dialog.dismiss();
                EndOrder("" + bean.doctorId, "" + bean.orderId, bean.taskId);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles ApiException events posted on the bus and acts only on code 501. The static open
     * flag on UserLoginActivity stops several subscribed activities from each opening a login
     * screen for the same event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void AppExceptionHandle(ApiException exception) {
        String code = exception.getCode();
        switch (code) {
            case "501": {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation();  // 跳转到登录界面
                    UserLoginActivity.setIsOpen(true);
                }
                break;
            }
        }
    }

    //设置字体大小为不随手机字体大小改变而改变
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // Runs on every lookup but writes only when the scale differs. For example, a system scale
        // of 1.3 is reset to 1.0 once, and later calls return straight away.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        Log.e("界面", TAG);
        // Requests dark status bar icons. On API 19 and above the status bar is also made
        // translucent, so content draws under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Tracking in AppManager is what lets finishAllExceptActivity close this screen later.
        AppManager.getInstance().addActivity(this);
        // The isRegistered check keeps the bus from registering the same instance twice.
        if (needRegisterEventBus() && !EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Follows needRegisterEventBus so that only an instance registered in onCreate is
        // unregistered.
        if (needRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Turns network status events into toasts; TOKEN_INVALID instead starts the logout sequence.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(HttpEvent event) {
        switch (event) {
            case FAILD: {
                ToastUtil.showMessage("请求失败！");
                break;
            }
            case NONET: {
                ToastUtil.showMessage("没有网络！");
                break;
            }
            case TOKEN_INVALID: {
                // After a 500 ms delay, posts a 501 ApiException so AppExceptionHandle routes to
                // login, then finishes every tracked activity except MainActivity and logs the
                // user out.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .compose(SchedulersCompat.applyComputationSchedulers())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                EventBusUtils.post(new ApiException("501", "登录已过期!"));
                                AppManager.getInstance().finishAllExceptActivity(MainActivity.class);
                                UserInfoConfig.instance()
                                        .logout();
                            }
                        });
                break;
            }
        }
    }

    /**
     * peekDecorView returns null when the window has no decor view yet; in that case there is no
     * window token and nothing to hide.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Makes the field focusable and focused before asking for the keyboard, because showSoftInput
     * acts on a focused view. SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
     */
    public void openSoftInput(EditText editText, Activity activity) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Returns this activity, which serves as the Context for the HTTP calls and dialogs in these
     * flows.
     */
    public BaseNoTopActivity getActivity(){
        return this;
    }
}

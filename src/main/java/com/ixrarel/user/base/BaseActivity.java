/*
 * Base activity that, on creation, paints a white status bar with dark icons, records itself in
 * AppManager and ActivityStashManager, and registers on the event bus so that onEvent can toast
 * HTTP failures. It also runs two dialog flows that share mBean. Tipping goes from initDialog to
 * PriceDialog, which offers fixed amounts or CustomPriceDialog, and then to AppresPayActivity with
 * the chosen amount. Prescription goes checkOrderIsEnd, then getNewDetail, then a confirm dialog,
 * then requestPres, and ends in the endPreDialog hook when mBean reports isEnd.
 */
package com.ixrarel.user.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.HttpEvent;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.CheckOrderBean;
import com.ixrarel.user.bean.MessageTypeBean;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.mine.AppresPayActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.StatusBarUtils;
import com.ixrarel.user.view.CustomPriceDialog;
import com.ixrarel.user.view.PriceDialog;
import com.ixrarel.user.view.ShowCustomDialog;
import com.ixrarel.user.view.ZanDialog;

import de.greenrobot.event.Subscribe;

import me.yokeyword.fragmentation.SupportActivity;

public class BaseActivity extends SupportActivity {
    /**
     * Empty until onCreate sets it to the runtime subclass's simple name; for example, a subclass
     * Foo gives "Foo".
     */
    public String TAG = "";

    public static final boolean IS_DBG = true;
    private ZanDialog zanDialog;
    private ShowCustomDialog showDialog;
    /**
     * Set by checkOrderIsEnd and read later by the prescription callbacks. A second
     * checkOrderIsEnd call before the first finishes changes which bean those callbacks test.
     */
    public MessageTypeBean mBean;
    private CustomPriceDialog customPriceDialog;


    public BaseActivity getActivity() {
        return this;
    }

    //重写资源
    @Override
    public Resources getResources() {
        // Forces font scaling back to 1.0 on every lookup, so a system font size of, say, 1.3 is
        // overwritten and text renders at its declared sizes. The configuration is updated only
        // when the scale differs.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1.0f) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1.0f;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    //隐藏键盘
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and then nothing is
        // hidden.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void initDialog(MessageTypeBean bean) {
        // The dialog is built once and reused, and show runs on both paths. The callback is
        // reassigned on every call, so it always carries the most recent bean.
        if (zanDialog == null) {
            zanDialog = new ZanDialog(getActivity(),this);
            zanDialog.show();
            zanDialog.setCancelable(true);
        } else {
            zanDialog.show();

        }
        zanDialog.setCall(() -> {
            zanDialog.dismiss();
            initPriceDialog(bean);
        });
    }

    /**
     * Empty hook for subclasses. It is called after a prescription request succeeds or its prompt
     * is cancelled, but only when mBean is non-null and isEnd() is true.
     */
    public void endPreDialog(MessageTypeBean bean) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before logging so the log line names the concrete subclass.
        TAG = getClass().getSimpleName();
        Log.e("界面",TAG);
        // The color lookup goes through the overridden getResources above.
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        AppManager.getInstance().addActivity(this);//加入到activity堆栈
        if (needRegisterEventBus()) {
            // Skips registration when this instance is already registered, so it is never added
            // twice.
            if (!EventBusUtils.isRegistered(this)) {
                EventBusUtils.register(this);
            }
        }
        // Also tracked in ActivityStashManager, whose finishAllActivity is what BaseExpandActivity
        // calls to close every screen.
        ActivityStashManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Subscribe
    public void onEvent(HttpEvent event) {
        switch (event) {
            case FAILD:
                ToastUtil.showMessage("请求失败！");
                break;
            case NONET:
                ToastUtil.showMessage("没有网络！");
                break;
        }
    }


    /**
     * 打开软键盘
     */
    public void openSoftInput(EditText editText, final Activity activity) {
        // Focus is taken first because the keyboard attaches to the focused view; SHOW_FORCED asks
        // it to stay up until it is explicitly hidden.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must mirror the check in onCreate. A subclass returning different values at the two
        // points would unbalance registration.
        if (needRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }

    }

    public void showToast(CharSequence msg) {
        ToastUtil.showMessage(getActivity(), msg.toString());
    }


    /**
     * 是否需要事件总线
     */
    protected boolean needRegisterEventBus() {
        // Default on; subclasses return false to skip both registration and unregistration.
        return true;
    }


    /**
     * Builds a fresh custom-amount dialog each time. Confirm closes it whatever was entered. A
     * non-empty entry is parsed and sent to payment, so "6.6" becomes payPrice 6.6, while an empty
     * entry only shows a toast. toGoPrice returns to the fixed-amount picker.
     */
    private void initPirceDialog(MessageTypeBean mBean) {
        customPriceDialog = new CustomPriceDialog(this);
        customPriceDialog.show();
        customPriceDialog.setPriceCall(new CustomPriceDialog.customPriceCall() {
            @Override
            public void toSure(String price) {
                customPriceDialog.dismiss();
                if (!TextUtils.isEmpty(price)) {
                    customPriceDialog.dismiss();
                    try {
                        toStartActivity(Double.parseDouble(price), mBean);
                    } catch (NumberFormatException e) {
                        ToastUtil.showMessage("请输入将要赞赏医生的金额!");
                    }
                } else {
                    ToastUtil.showMessage("请输入将要赞赏医生的金额!");
                }
            }

            @Override
            public void toGoPrice() {
                customPriceDialog.dismiss();

                initPriceDialog(mBean);
            }
        });
    }


    /**
     * Each fixed option closes the picker and opens payment with 1, 2, 5 or 10. customPrice opens
     * the custom-amount dialog without closing this one.
     */
    private void initPriceDialog(MessageTypeBean mBean) {
        PriceDialog dialog = new PriceDialog(this);
        dialog.show();
        dialog.setCall(new PriceDialog.payPriceCall() {
            @Override
            public void onePrice() {
                dialog.dismiss();
                toStartActivity(1.0, mBean);
            }

            @Override
            public void twoPrice() {
                dialog.dismiss();
                toStartActivity(2.0, mBean);
            }

            @Override
            public void fivePrice() {
                dialog.dismiss();
                toStartActivity(5.0, mBean);
            }

            @Override
            public void tenPrice() {
                dialog.dismiss();
                toStartActivity(10.0, mBean);
            }

            @Override
            public void customPrice() {
                initPirceDialog(mBean);
            }
        });
        // show() already ran above, so this check normally finds the dialog showing and does
        // nothing.
        if(!dialog.isShowing()) {
            dialog.show();
        }
    }


    @SuppressLint("CheckResult")
    private void requestPres(long doctorId, long memberId, long orderId, String extra) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.prescriptionRequest(doctorId, memberId, orderId, extra), new HttpConnection.NetWorkCall() {


            @Override
            public void Faill(String error, String code) {
                ToastUtil.showMessage(error);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean data, String orgingJson) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("请求成功");
                // Tests the shared mBean field, not the parameters, so it depends on
                // checkOrderIsEnd having stored a bean first.
                if (mBean != null && mBean.isEnd()) {
                    endPreDialog(mBean);
                }
            }
        });

    }

    @SuppressLint("CheckResult")
    public void EndOrder(String orderId, String memberId, String doctorId) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.endDiagnosis(orderId, memberId, doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);

            }

            @Override
            public void OnResponse(BaseHttpBean data, String orgingJson) {
                ToastUtil.showMessage(data.message);
                ProgressDialogUtil.closeProgressDialog();
                EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
            }
        });
    }


    @SuppressLint("CheckResult")
    private void getNewDetail(int doctorId, MessageTypeBean bean) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getNewDetail(doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String orgingJson) {
                AskDoctorInfo doctorInfo = data.getModel(AskDoctorInfo.class);
                showDialog(bean, doctorInfo.nickName);
            }
        });
    }

    private void showDialog(MessageTypeBean bean, String doctorName) {
        // Content is set only when the dialog is first built, and later calls reuse it; the title
        // is set on every call. The click handler is replaced every time, so sure sends the newest bean's ids.
        if (showDialog == null) {
            showDialog = new ShowCustomDialog(this);
            showDialog.show();
            showDialog.setTitle("请求" + doctorName + "医生开处方");
            showDialog.setContent("特別说明:医生有权决定是否为你开具处方,请遵医嘱!");
        } else {
            showDialog.setTitle("请求" + doctorName + "医生开处方");
            showDialog.show();
        }
        showDialog.setClick(new ShowCustomDialog.SureClick() {
            @Override
            public void sure() {
                showDialog.dismiss();
                requestPres(bean.doctorId, bean.memberId, bean.orderId, bean.extra);
            }

            @Override
            public void cancel() {
                // Cancelling still runs the subclass hook when the stored order is ended.
                showDialog.dismiss();
                if (mBean != null && mBean.isEnd()) {
                    endPreDialog(mBean);
                }
            }
        });
    }


    private void toStartActivity(double price, MessageTypeBean mBean) {
        // Ids travel as strings through concatenation, so orderId 42 becomes "42"; payPrice stays
        // a double extra.
        Intent intent = new Intent(BaseActivity.this, AppresPayActivity.class);
        intent.putExtra("orderId", mBean.orderId + "");
        intent.putExtra("doctorId", mBean.doctorId + "");
        intent.putExtra("payPrice", price);
        startActivity(intent);
    }

    @SuppressLint("CheckResult")
    public void checkOrderIsEnd(long orderId, MessageTypeBean bean) {
        this.mBean = bean;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.checkOrderIsEnd(orderId + ""), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ToastUtil.showMessage(error);


            }

            @Override
            public void OnResponse(BaseHttpBean data, String orgingJson) {
                CheckOrderBean result = data.getModel(CheckOrderBean.class);
                // Only a status other than 8 leads on to the doctor lookup and prompt; status 8
                // ends the flow without feedback.
                if (result.orderStatus != 8) { //是否结束  没有结束
                    // doctorId becomes an int through its decimal text, so 1057 becomes "1057" and
                    // then 1057; a value beyond int range makes parseInt throw.
                    getNewDetail(Integer.parseInt(bean.doctorId + ""), bean);
                }
            }
        });
    }
}

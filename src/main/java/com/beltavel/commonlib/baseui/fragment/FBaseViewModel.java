/*
 * Lifecycle view model that FBaseFragment fills with weak references to the host activity and to
 * the IBaseView in onActivityCreated. It carries its own copy of the dialog, click-throttle and
 * countdown helpers, and this state lasts as long as the model does rather than the fragment's
 * view. clear() is called from the fragment's onDestroy and drops the referents. onCleared, which
 * runs when the framework discards the model, stops the timer and dismisses both dialogs.
 */
package com.beltavel.commonlib.baseui.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.beltavel.commonlib.baseui.dialog.FCommonProgressDialog;
import com.beltavel.commonlib.baseui.dialog.FCommonTipDialog;
import com.beltavel.commonlib.inter.IBaseView;
import com.beltavel.commonlib.inter.ITimerActionCallBack;

import java.lang.ref.WeakReference;

public class FBaseViewModel  extends ViewModel {


    /**
     * get() on either reference may return null once the referent is collected or clear() has run,
     * so callers must check the result.
     */
    WeakReference<Activity> weakReference;
    WeakReference<IBaseView> iBaseViewWeakReference;
    public FCommonTipDialog fCommonTipDialog;
    public FCommonProgressDialog fCommonProgressDialog;

    public WeakReference<Activity> getWeakReference() {
        return weakReference;
    }

    /**
     * If a setter was never called, the field is null; the catch lets the call return without
     * throwing.
     */
    public void clear() {
        try {
            weakReference.clear();
            iBaseViewWeakReference.clear();
        }catch (Exception e){

        }

    }


    public void setWeakReference(Activity activity) {
        this.weakReference = new WeakReference<>(activity);
    }


    public WeakReference<IBaseView> getiBaseViewWeakReference() {
        return iBaseViewWeakReference;
    }

    public void setiBaseViewWeakReference(IBaseView iBaseView) {
        this.iBaseViewWeakReference = new WeakReference<>(iBaseView);
    }

    /**
     * 隐藏 通用dialog
     */
    public void hideCommonDialog(){
        if (fCommonTipDialog != null){
            fCommonTipDialog.dismiss();
            fCommonTipDialog = null;
        }
    }

    public void hideProgressDialog(){
        if (fCommonProgressDialog != null){
            fCommonProgressDialog.dismiss();
            fCommonProgressDialog = null;
        }
    }

    /**
     * The dialog keeps the activity it was built with. Because this view model can outlive that
     * activity, the dialog is rebuilt with the given activity whenever it is not showing.
     */
    public void initDiaShow(Activity activity){
        // A dialog that is already showing is kept even if it was built with another activity;
        // only a hidden or missing one is rebuilt.
        if (fCommonTipDialog == null || !fCommonTipDialog.isShowing()) {
            fCommonTipDialog = new FCommonTipDialog(activity);
        }
        if (fCommonTipDialog.isShowing()){
            return;
        }
        fCommonTipDialog.show();
    }


    /**
     * The progress dialog is built only once and keeps its first activity until hideProgressDialog
     * nulls the field, unlike the tip dialog above.
     */
    public void initProgressDiaShow(Activity activity){
        if (fCommonProgressDialog == null) {
            fCommonProgressDialog = new FCommonProgressDialog(activity);
        }
        if (fCommonProgressDialog.isShowing()){
            return;
        }
        fCommonProgressDialog.show();
    }

    public void initProgressDiaShow(Activity activity, String warig){
        if (fCommonProgressDialog == null) {
            fCommonProgressDialog = new FCommonProgressDialog(activity);
        }
        if (fCommonProgressDialog.isShowing()){
        }else {
            fCommonProgressDialog.show();
        }
        // The message is applied on every call, whether the dialog was just shown or already
        // visible.
        fCommonProgressDialog.setProgressShow(warig);
    }

    public void showSingleBtnTipDialog(Activity activity, String content, String okStr){
        initDiaShow(activity);
        // An empty okStr falls back to the default label, and the OK button only dismisses the
        // dialog.
        fCommonTipDialog.setShowCloseImg(false)
                .setCancelBtnGone(true)
                .setContentMsgText(content, Gravity.CENTER)
                .setOKBtnText(TextUtils.isEmpty(okStr)?"确定":okStr)
                .setShowCloseImg(true)
                .setOKBtnClikListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fCommonTipDialog.dismiss();
                    }
                });
    }

    public void showSingleBtn(Activity activity, String content, String okStr, View.OnClickListener onClickListener){
        initDiaShow(activity);
        // A non-null listener replaces the default dismiss action.
        fCommonTipDialog.setCancelBtnGone(true)
                .setShowCloseImg(false)
                .setTitleWarning(true)
                .setContentMsgText(content)
                .setOKBtnText(okStr)
                .setOKBtnClikListener(onClickListener == null ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fCommonTipDialog.dismiss();
                    }
                }:onClickListener);
    }

    /**
     * 快速点击
     */
    public boolean isFastClick(){
        long time = System.currentTimeMillis();
        // This throttle uses the view model's own lastClickTime, separate from the fragment's.
        // Calls less than 500 ms apart return true.
        boolean isFast = (time - lastClickTime) < 500 ;
        lastClickTime = time;
        return isFast;
    }

    CountDownTimer countDownTimer;
    long lastClickTime;
    ITimerActionCallBack timerActionCallBack;

    public void setTimerActionCallBack(ITimerActionCallBack timerActionCallBack) {
        this.timerActionCallBack = timerActionCallBack;
    }




    /**
     * 开始定时器
     *
     * @param time
     */
    public synchronized void startTimerCount(long time, final int reqCode) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
            // time is in seconds, so 30 gives a 30000 ms countdown with one-second ticks that
            // report whole seconds left, rounded down.
            countDownTimer = new  CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (timerActionCallBack == null) {
                        return;
                    }
                    timerActionCallBack.onTimerTick(millisUntilFinished / 1000, reqCode);
                }

                @Override
                public void onFinish() {
                    if (timerActionCallBack == null) {
                        return;
                    }
                    timerActionCallBack.onFinishTimer(reqCode);
                }
            };
        countDownTimer.start();
    }



    /**
     * 停止计时器
     */
    public void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stopping the timer here prevents ticks to a callback after the model is discarded. Both
        // dialogs are then dismissed and their fields nulled.
        stopCountDownTimer();
        hideCommonDialog();
        hideProgressDialog();
    }


}

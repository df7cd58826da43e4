/*
 * Base fragment that runs a fixed setup order for its subclasses. onCreateView calls
 * BeforeContentView, inflates the layout from ContentViewLayoutId and binds views with
 * ButterKnife. onActivityCreated then gets a view model of the class from viewModelClass, hands it
 * weak references to the host activity and this fragment, and only then calls AfterContentView, so
 * both the bound views and mViewModel are ready there. The fragment also keeps its own tip and
 * progress dialogs, a click throttle and a countdown timer that reports to a callback. onDestroy
 * stops the timer, unbinds the views and clears the view model's references.
 */
package com.beltavel.commonlib.baseui.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.beltavel.commonlib.baseui.dialog.FCommonProgressDialog;
import com.beltavel.commonlib.baseui.dialog.FCommonTipDialog;
import com.beltavel.commonlib.inter.IBaseView;
import com.beltavel.commonlib.inter.ITimerActionCallBack;

public abstract class FBaseFragment<T> extends RxFragment  implements IBaseView {

    /**
     * Null until onActivityCreated runs, so BeforeContentView and onCreateView must not use it.
     */
    public FBaseViewModel mViewModel;

    /**
     * Runs before inflation, so no bound view is available yet.
     */
    protected abstract void BeforeContentView();

    protected abstract int ContentViewLayoutId();
    protected abstract void AfterContentView();

    public FCommonTipDialog fCommonTipDialog;
    public FCommonProgressDialog fCommonProgressDialog;

    /**
     * Set in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * 处于隐藏状态
     */
    protected boolean currentHidden;




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BeforeContentView();
        View view = inflater.inflate(ContentViewLayoutId(),container,false);
        // The Unbinder is kept so onDestroy can release the view bindings made here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected abstract Class<? extends FBaseViewModel> viewModelClass();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance is
        // returned across configuration changes of the fragment.
        mViewModel = ViewModelProviders.of(this).get(viewModelClass());
        // Only weak references are passed, so the view model does not keep the activity or
        // fragment reachable.
        mViewModel.setWeakReference(getActivity());
        mViewModel.setiBaseViewWeakReference(this);
        AfterContentView();
    }

    @Override
    public void onDestroy() {
        // A countdown still running would tick into this destroyed fragment.
        stopCountDownTimer();
        // If setup never finished, unbinder or mViewModel is still null; the catch swallows that
        // exception so super.onDestroy still runs.
        try {
            unbinder.unbind();
            mViewModel.clear();

        }catch (Exception e){

        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only onHiddenChanged(false) sets this back to false; onStop also sets it to true.
        this.currentHidden = hidden;
    }

    @Override
    public void onStop() {
        super.onStop();
        currentHidden = true;
    }

    long lastClickTime;
    /**
     * 快速点击
     */
    public boolean isFastClick(){
        // On the first call lastClickTime is 0, so the result is false. With clicks at 1000, 1300
        // and 1600 ms, the second and third return true, because lastClickTime moves on every
        // call, even a fast one.
        long time = System.currentTimeMillis();
        boolean isFast = (time - lastClickTime) < 500 ;
        lastClickTime = time;
        return isFast;
    }


    /**
     * 隐藏 通用dialog
     */
    public void hideCommonDialog(){
        // Setting the field to null makes the next initDiaShow build a new dialog with whatever
        // activity it is given.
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
     * The activity is used only when the field is null; while a dialog exists, a different
     * activity argument is ignored.
     */
    public void initDiaShow(Activity activity){
        if (fCommonTipDialog == null) {
            fCommonTipDialog = new FCommonTipDialog(activity);
        }
        if (fCommonTipDialog.isShowing()){
            return;
        }
        fCommonTipDialog.show();
    }


    public void initProgressDiaShow(Activity activity){
        if (fCommonProgressDialog == null) {
            fCommonProgressDialog = new FCommonProgressDialog(activity);
        }
        if (fCommonProgressDialog.isShowing()){
            return;
        }
        fCommonProgressDialog.show();
    }

    /**
     * Unlike the one-argument version, this one updates the message even when the dialog is
     * already showing.
     */
    public void initProgressDiaShow(Activity activity,String warig){
        if (fCommonProgressDialog == null) {
            fCommonProgressDialog = new FCommonProgressDialog(activity);
        }
        if (fCommonProgressDialog.isShowing()){
        }else {
            fCommonProgressDialog.show();
        }
        fCommonProgressDialog.setProgressShow(warig);
    }

    public void showSingleBtnTipDialog(Activity activity, String content, String okStr){
        initDiaShow(activity);
        // An empty or null okStr falls back to the default label. The OK button only dismisses the
        // dialog and keeps the field, so later calls reuse the same instance.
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

    public void showSingleBtn(Activity activity, String content, String okStr,View.OnClickListener onClickListener){
        initDiaShow(activity);
        // When the caller passes a listener, it replaces the default dismiss, so it has to close
        // the dialog itself if that is wanted.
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
     * At most one timer is active, because each start cancels the previous one.
     */
    CountDownTimer countDownTimer;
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
            // time is in seconds and ticks come every second. For example, time 60 gives 60000 ms,
            // and a tick at 59999 ms reports 59 because of integer division. The callback field is
            // read on each tick, so it can be set after the start, and a null callback silences
            // the timer.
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
        // Nulling the field lets a later start or stop skip the already cancelled timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

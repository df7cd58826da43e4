/*
 * Base for fragments that inflate their layout once and keep it across view recreations, stay on
 * the event bus for their whole lifetime, and collect Rx disposables per view. onCreate registers
 * unless needRegisterEventBus returns false. onCreateView inflates on first use, detaches the
 * cached view from any old parent, then calls the onCreateView() hook. onDestroyView disposes the
 * view's disposables and onDestroy unregisters.
 */
package com.norravex.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.HttpEvent;
import com.norravex.kits.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import de.greenrobot.event.Subscribe;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * fragment 基础界面 添加了eventbus
 */

public abstract class BaseFragment extends RxFragment {
    public String TAG = "";
    public View mContentView;
    protected Activity activity;
    private CompositeDisposable compositeDisposable;//管理disposable
    /**
     * Null disposables, and any added before the first onCreateView, are silently dropped.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable != null && disposable != null) {
            compositeDisposable.add(disposable);
        }
    }
    /**
     * Looks only inside the inflated content view, and returns null before that view exists.
     */
    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Declared final, so subclasses cannot skip the registration; they opt out through
     * needRegisterEventBus.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        Log.e("界面", TAG);
        if (needRegisterEventBus()) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Each view needs a fresh container because onDestroyView disposed the previous one, and a
        // disposed CompositeDisposable also disposes anything added to it later.
        compositeDisposable = new CompositeDisposable();
        if (mContentView == null)
            onCreateView(inflater, container);
        // A view can have only one parent, so the reused view is removed from its old container
        // before it is returned again.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null)
            parent.removeView(mContentView);
        onCreateView();
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here ties Rx work to the view's lifetime rather than the fragment's.
        if (compositeDisposable != null) compositeDisposable.dispose();
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(HttpEvent event) {
        // Only NONET and FAILD show a toast; every other HttpEvent value is ignored.
        switch (event) {
            case NONET:
                ToastUtil.showMessage("没有网络！");
                break;
            case FAILD:
                ToastUtil.showMessage("请求失败！");
                break;
        }
    }

    public void runOnUiThread(Runnable runnable) {
        getActivity().runOnUiThread(runnable);
    }

    public void showToast(CharSequence message) {
        ToastUtil.showMessage(getContext(), message.toString());
    }

    public void showToast(@StringRes int message) {
        ToastUtil.showMessage(getContext(), getString(message));
    }

    public void showToast(CharSequence message, int duration) {
        ToastUtil.showMessage(getContext(), message.toString(), duration);
    }

    public void showToast(int message, int duration) {
        ToastUtil.showMessage(getContext(), getString(message), duration);
    }

    private void onCreateView(LayoutInflater inflater, ViewGroup container) {
        mContentView = inflater.inflate(getViewLayout(), container, false);
        injectFragment(mContentView);
    }

    protected abstract void injectFragment(View view);

    protected abstract int getViewLayout();

    protected void onCreateView() {

    }

    /**
     * Override to return false for fragments that should not receive bus events; the value must
     * not change between onCreate and onDestroy, since both read it to decide whether to register
     * and unregister.
     */
    protected boolean needRegisterEventBus() {
        return true;
    }
}

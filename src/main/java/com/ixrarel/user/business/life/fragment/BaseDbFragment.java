/*
 * Defers a subclass's data loading until its view exists and the fragment is visible, and supplies
 * shared helpers for toasts, the soft keyboard, permissions and offline speech setup. onCreateView
 * inflates the layout from getViewLayout once, hands it to injectFragment, runs the no-argument
 * onCreateView hook and then tries lazyLoad, while setUserVisibleHint(true) tries it again, so
 * lazyLoadData runs at most once per created view. Event-bus registration in onCreate and removal
 * in onDestroy are both gated by needRegisterEventBus. requestPower and onRequestPermissionsResult
 * share request code 1, and each starts offline speech with mainHandler once all three permissions
 * are held.
 */
package com.ixrarel.user.business.life.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.HttpEvent;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.voice.BaiDuTtsHelp;

import de.greenrobot.event.Subscribe;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseDbFragment extends SupportFragment {
    protected View mContentView;
    /**
     * Set in onCreateView and never cleared; together with isFirstLoad it gates lazyLoad.
     */
    private boolean hasViewCreated;
    /**
     * Reset to true on every view creation and cleared just before lazyLoadData, so each created
     * view allows one load.
     */
    private boolean isFirstLoad;
    protected Activity activity;
    /**
     * Assigned in onCreate to the simple name of BaseDbFragment itself, so every subclass logs the
     * same name.
     */
    public String TAG = "";
    protected boolean isVisible;

    /**
     * Receives the offline speech init result passed through initOffLine: what 0 logs success and
     * any other value logs failure.
     */
    @SuppressLint("HandlerLeak")
    public Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Log.i("tag", "语音初始化成功");
            } else {
                Log.i("tag", "语音初始化失败");
            }
        }
    };

    abstract void lazyLoadData();

    /**
     * Searches only inside the inflated content view, so it returns null until onCreateView has
     * inflated it.
     */
    public View findViewById(int id) {
        if (mContentView == null)
            return null;
        return mContentView.findViewById(id);
    }

    private void lazyLoad() {
        // Whichever comes last, the view being created or the user-visible hint turning true,
        // triggers the load.
        if (hasViewCreated && isFirstLoad && getUserVisibleHint()) {
            // Cleared before the call so a later visibility change cannot load again for the same
            // view.
            isFirstLoad = false;
            lazyLoadData();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void hideInput() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window's decor view does not exist yet, and then
        // nothing is hidden.
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected void initVoice() {
        // The only outcomes are a toast when any of the three permissions is denied and a logged
        // error; unlike requestPower, this never starts the speech engine.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtil.showMessage("请添加权限");
                    }
                }, throwable -> Log.e("tts", throwable.getMessage()));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = BaseDbFragment.class.getSimpleName();
        Log.e("界面",TAG);
        if (needRegisterEventBus() && !EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        hasViewCreated = true;
        isFirstLoad = true;
        // The content view outlives view destruction, so it is inflated and injected once per
        // fragment instance and reused afterwards.
        if (mContentView == null) {
            onCreateView(inflater, container);
        }
        // A reused view may still sit in the previous container, and Android rejects adding a view
        // that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            //如果mContentView已经添加过父布局，则将其移除，重新添加
            parent.removeView(mContentView);
        }
        //开启UI监听
        onCreateView();
        // Runs after the subclass hook so any listeners it sets up exist before data loads.
        lazyLoad();
        return mContentView;
    }

    protected void onCreateView() {
    }

    private void onCreateView(LayoutInflater inflater, ViewGroup container) {
        mContentView = inflater.inflate(getViewLayout(), container, false);
        injectFragment(mContentView);
    }

    protected abstract void injectFragment(View contentView);

    protected abstract int getViewLayout();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the condition used for registering in onCreate.
        if (needRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    protected boolean needRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(HttpEvent event) {
        // Only FAILD and NONET show a toast; other event values are ignored.
        switch (event) {
            case FAILD:
                ToastUtil.showMessage("请求失败！");
                break;
            case NONET:
                ToastUtil.showMessage("没有网络！");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull  String[] permissions, @NonNull  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the code requestPower uses.
        switch (requestCode) {
            case 1: {
                // Stops at the first denied permission, names it in a toast and leaves speech
                // uninitialised.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // An empty result, which Android reports when the request is interrupted, skips
                // initialisation.
                if (grantResults.length > 0) {
                    BaiDuTtsHelp.getInstance().initOffLine(mainHandler);
                }
            }
        }
    }

    /**
     * Makes the field focusable, focuses it, and forces the keyboard open with SHOW_FORCED, using
     * the given activity for the input service.
     */
    public void openSoftInput(EditText editText,Activity activity ){
        // 请求获得焦点
        editText.setFocusable(true) ;
        // 请求获得焦点
        editText.setFocusableInTouchMode(true) ;
        // 请求焦点
        editText.requestFocus() ;
        // 获取焦点
        editText.findFocus() ;
        InputMethodManager mInputMethodManager = (InputMethodManager) activity . getSystemService(Context . INPUT_METHOD_SERVICE) ;
        // 显示
        mInputMethodManager.showSoftInput(editText , InputMethodManager . SHOW_FORCED);
    }

    public void requestPower() {
        // If any of the three permissions is missing, all three are requested under code 1 and the
        // outcome arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due for RECORD_AUDIO it is shown first; the request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                ToastUtil.showMessage("请添加权限");
            }
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // With every permission already held, speech starts at once without a request.
            BaiDuTtsHelp.getInstance().initOffLine(mainHandler);
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // getActivity returns null when the fragment is detached, so this relies on the fragment
        // being attached.
        getActivity().runOnUiThread(runnable);
    }
    /**
     * Resource ids are resolved with getString and char sequences are converted with toString
     * before reaching ToastUtil; the duration overloads pass the duration through.
     */
    public void showToast(@StringRes int msg) {
        ToastUtil.showMessage(getContext(), getString(msg));
    }
    public void showToast(CharSequence msg) {
        ToastUtil.showMessage(getContext(), msg.toString());
    }

    public void showToast(int msg, int duration) {
        ToastUtil.showMessage(getContext(), getString(msg), duration);
    }

    public void showToast(CharSequence msg, int duration) {
        ToastUtil.showMessage(getContext(), msg.toString(), duration);
    }

    /**
     * 播放语音
     */
    protected void playVoice(String www) {

    }

    /**
     * 停止语音
     */
    protected void stopVoice() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden does nothing; only turning visible can trigger the deferred load.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }
}

/*
 * Abstract fragment base whose view is inflated once from getViewLayout, handed to injectFragment,
 * cached in mContentView and re-attached on later onCreateView calls. onCreate is final; it
 * registers the fragment on the event bus, which onDestroy undoes, so HTTP failure events become
 * toasts. The class also offers keyboard, toast and permission helpers. requestPower checks the
 * audio and storage permissions and starts offline speech through BaiDuTtsHelp with mainHandler
 * receiving the result, or requests them under code 1.
 */
package com.ixrarel.user.base;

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

public abstract class BaseFragment extends SupportFragment {
    public String TAG = "";
    /**
     * Survives view recreation, so references bound in injectFragment stay valid; it is null until
     * the first onCreateView.
     */
    public View mContentView;
    public  Activity activity;


    /**
     * Searches only the inflated content view and returns null before that view exists.
     */
    public View findViewById(int id) {
        if (mContentView == null) {
            return null;
        }
        return mContentView.findViewById(id);
    }
    @SuppressLint("HandlerLeak")
    public Handler mainHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Log.i("tag","语音初始化成功" );
            } else {
                Log.i("tag","语音初始化失败" );
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void hideInput() {
        // Goes through the host activity, so it must be called only while the fragment is
        // attached.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Requests storage and audio permissions together, and the single result is true only if all
     * are granted. A denial just toasts and an error is only logged; nothing else starts.
     */
    protected void initVoice() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtil.showMessage("请添加权限");
                    }
                }, throwable -> Log.e("tts", throwable.getMessage()));
    }

    protected abstract int getViewLayout();

    protected abstract void injectFragment(View view);

    protected void onCreateView() {
    }

    /**
     * Empty hooks for subclasses that speak text.
     */
    protected void stopVoice() {}
    protected void playVoice(String text) {}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Caches the host activity in a field that subclasses can read.
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        Log.e("界面",TAG);
        if (needRegisterEventBus()) {
            if (!EventBusUtils.isRegistered(this)) {
                EventBusUtils.register(this);
            }
        }
    }

    /**
     * 是否需要事件总线
     */
    protected boolean needRegisterEventBus() {
        // Read in both onCreate and onDestroy, so an override must return the same value at both
        // points.
        return true;
    }

    @Subscribe
    public void onEvent(HttpEvent event) {
        // Only FAILD and NONET produce a toast.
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
    public void onDestroy() {
        super.onDestroy();
        if (needRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call, so state built in injectFragment survives the
        // view being destroyed and recreated.
        if (mContentView == null) {
            onCreateView(inflater, container);
        }
        // 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        // The no-argument hook runs on every call, after the view is detached and before it is
        // returned.
        onCreateView();
        return mContentView;
    }


    private void onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        mContentView = inflater.inflate(getViewLayout(), container, false);
        injectFragment(mContentView);
    }

    public void showToast(CharSequence msg) {
        ToastUtil.showMessage(getContext(), msg.toString());
    }


    public void showToast(CharSequence msg, int duration) {
        ToastUtil.showMessage(getContext(), msg.toString(), duration);
    }


    public void showToast(@StringRes int strResId) {
        ToastUtil.showMessage(getContext(), getString(strResId));
    }

    public void showToast(int strResId, int duration) {
        ToastUtil.showMessage(getContext(), getString(strResId), duration);
    }

    /**
     * 打开软键盘
     */
    public void openSoftInput(EditText editText, final Activity activity) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public void requestPower() {
        // Android 6.0申请权限
        boolean useSpeak = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        boolean readStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        boolean writeStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        // All three checks must pass before speech starts.
        if (useSpeak && readStorage && writeStorage) {
            BaiDuTtsHelp.getInstance().initOffLine(mainHandler);
        } else {
            // When a rationale is due for RECORD_AUDIO it is shown first; the request is sent
            // either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                ToastUtil.showMessage("请添加权限");
            }
            // Request code 1 is the one onRequestPermissionsResult handles; granting there starts
            // speech.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Stops at the first denied permission and toasts its name once; for example,
                // granting audio but denying write storage shows one message, for write storage.
                for (int index = 0; index < permissions.length; index++) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "权限" + permissions[index] + "申请失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (grantResults.length > 0) {
                    BaiDuTtsHelp.getInstance().initOffLine(mainHandler);
                }
                break;
            default:
                break;
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // getActivity() is null when the fragment is detached, so this is only usable while
        // attached.
        getActivity().runOnUiThread(runnable);
    }
}

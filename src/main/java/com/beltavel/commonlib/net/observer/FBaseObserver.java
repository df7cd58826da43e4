/*
 * Turns request failures into a short toast or an onFailed callback for the observer subclasses.
 * handException sorts a throwable by type into a fixed message. defHandleCommonExe then uses
 * defHandFail to choose between a toast and an FApiException with code -1 sent to onFailed. Server
 * errors arrive as FApiException and skip that choice: the login-expired code goes to the callback
 * registered on FRetrofitManager, and any other code goes straight to onFailed.
 */
package com.beltavel.commonlib.net.observer;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.beltavel.commonlib.FApplication;
import com.beltavel.commonlib.net.FRetrofitManager;
import com.beltavel.commonlib.net.error.FApiException;
import com.beltavel.commonlib.utils.FToast;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @ClassName FBaseObserver
 * @Description 基础的Observser，处理对应的逻辑
 * @Decs 主要处理了异常的获取转换为用户能看得懂的提示
 */
public abstract class FBaseObserver {

    public Context fContext;//调用的上下文

    /**
     * Defaults to false, so unless a constructor sets it, every network and parse error reaches
     * onFailed instead of a toast.
     */
    public boolean defHandFail;//是否使用默认的错误处理逻辑，传递是false后，进入onFailed方法进入自定义处理错误逻辑

    public abstract void onFailed(FApiException e);

    public abstract void onFinish();

    public void defHandleCommonExe(String msg) {
        // When true, the application instance is used for the toast before fContext; if both are
        // null the message is dropped and onFailed is not called either.
        if (defHandFail) {
            if (FApplication.INSTANCE != null) {
                FToast.show(FApplication.INSTANCE, msg);
            } else if (fContext != null) {
                FToast.show(fContext, msg);
            }
        } else {
            onFailed(new FApiException(-1, msg));
        }
    }


    //异常错误处理
    public void handException(Throwable e) {
        try {
            // The checks run in this order, so a type that matches several branches takes the
            // first. SocketTimeoutException is an InterruptedIOException, so it gets the timeout
            // text.
            if (e instanceof HttpException) {//HTTP错误
                defHandleCommonExe("网络错误!");
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {//连接错误
                defHandleCommonExe("连接错误,请检查网络!");
            } else if (e instanceof InterruptedIOException) {//连接超时
                defHandleCommonExe("连接超时!");
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {//解析错误
                defHandleCommonExe("解析错误!");
            } else if (e instanceof FApiException) {//服务返回的错误异常
                // The logout case returns before onFailed, so the subclass never sees it. Other
                // server codes reach onFailed even when defHandFail is true.
                if (((FApiException) e).getErrorCode() == FRetrofitManager.getInstance().CODE_LOGOUT) {//登陆过期
                    handleLogout(FRetrofitManager.getInstance().CODE_LOGOUT, ((FApiException) e).getMessage());
                    return;
                }
                onFailed((FApiException) e);
            } else {
                defHandleCommonExe("未知错误!");
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Does nothing when no logout callback has been registered on FRetrofitManager.
     */
    public void handleLogout(int code, String msg) {
        //retrofit 配置了登录退出逻辑
        if (FRetrofitManager.getInstance().iLoginOutCallBack != null) {
            FRetrofitManager.getInstance().iLoginOutCallBack.LogOut(code, msg);
        }
    }
}

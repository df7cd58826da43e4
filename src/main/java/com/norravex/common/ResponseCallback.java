/*
 * Base JSON callback that turns a transport failure into an onResponse call and logs the app off
 * on status 501. Subclasses that call super get both behaviours.
 */
package com.norravex.common;

import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;

import java.io.IOException;

public class ResponseCallback extends JsonCallback<HttpResponse> {
    public ResponseCallback() {
        super(HttpResponse.class);
    }

    @Override
    public void onFailure(IOException e) {
        ProgressDialogUtil.closeProgressDialog();
        onResponse(new HttpResponse());
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Status is compared as a string. Any other status does nothing here.
        if("501".equals(response.getStatus())){
            ToastUtil.showMessage(response.message);
            BaseApp.getApp().logoff();
        }
    }
}

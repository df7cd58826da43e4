/*
 * Shows a web page in a WebView, with a confirm button that calls sureCallBack, and the dialog
 * does not close itself on that click. Only the url constructor stores a page address. onCreate
 * inflates the layout, loads that url, configures the WebView settings and then wires the button.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrarel.user.R;

public class OperationDialog extends Dialog {
    private WebView OperationView ;
    private Context mContext;
    private TextView ok_sure;
    private  sureCallBack callBack;
    private String url;
    public interface sureCallBack{
        void callBack();
    }


    public OperationDialog(@NonNull Context mContext, int themeResId ) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    /**
     * Uses the default dialog theme, while the other constructors choose a theme.
     */
    public OperationDialog(@NonNull Context mContext,String url){
        super(mContext);
        this.mContext = mContext;
        this.url=url;
    }

    protected OperationDialog(@NonNull Context mContext, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        this(mContext, R.style.Pic_Dialog);
        this.mContext = mContext;
    }

    private void init() {
        OperationView = (WebView)findViewById(R.id.OperationView);
        ok_sure=findViewById(R.id.ok_sure);
        OperationView.loadUrl(url);
        WebSettings webSettings = OperationView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its declared width and
        // then zooms out to fit the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls, and setDisplayZoomControls(false) hides
        // their on-screen buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Cached copies are used whenever present, even if expired, and the network is used only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    public void initListener(){
        // Without a callback the button does nothing, and the dialog stays open either way.
        ok_sure.setOnClickListener(v->{
            if (callBack!=null)
                callBack.callBack();
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_operation_layout);
        init();
        initListener();
    }

    public void setCallBack(OperationDialog.sureCallBack callBack) {
        this.callBack = callBack;
    }
}

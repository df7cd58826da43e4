/*
 * Full-screen guide overlay with no title and no background. A tap anywhere on the guide layout
 * calls the registered callback, and the dialog does not dismiss itself on that tap.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ixrarel.user.R;

public class GuideDialog extends Dialog {
    RelativeLayout guideLayout;
    public GuideDialog(@NonNull Context context) {
        super(context);
    }

    private void initView(){
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        guideLayout = findViewById(R.id.guideLayout);
        guideLayout.setOnClickListener(v->{
            // With no callback set, taps do nothing.
            if (mCallBack!=null)
                mCallBack.listener();});
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_guide_layout);
        // Colour 0 is fully transparent, so the default dialog background is removed.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
    }
    public mCallBack mCallBack;

    public void setmCallBack(GuideDialog.mCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface mCallBack{
        void listener();
    }
}

/*
 * Full-screen dialog that loads one image through GlideUtils. The close icon dismisses it, while
 * tapping the image calls the OnClick callback and then dismisses. The image string can be set
 * before or after creation, and both paths load it into iv_content.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.ixrarel.user.R;
import com.ixrarel.user.utils.GlideUtils;

public class HomeHospitalDialog extends Dialog {
    ImageView iv_x,iv_content;
    private Context context;
    private String img;
    public HomeHospitalDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    private void initView(){
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv_x=findViewById(R.id.iv_x);
        iv_content=findViewById(R.id.iv_content);
        // Loads the img set before onCreate, and a later setIvContent loads its image directly.
        GlideUtils.shoImage(context,iv_content,img);
        iv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, while the dialog is still showing, and dismiss follows.
                if (onClick!=null)
                    onClick.OnClick();
                dismiss();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_hospital);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
    }

    /**
     * Before onCreate the views are null, so only the field is stored and initView loads the image
     * later.
     */
    public void setIvContent(String img) {
        this.img=img;
        if (iv_content!=null)
            GlideUtils.shoImage(context,iv_content,img);
    }

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick{
        void OnClick();
    }
}

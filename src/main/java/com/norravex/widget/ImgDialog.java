/*
 * Shows an image in an AlertDialog whose window background is transparent, and dismisses it when
 * the image is tapped. show(res) opens the dialog and then passes the ImageView and the given
 * resource to GlideUtilsLx for loading.
 */
package com.norravex.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norravex.R;
import com.norravex.glide.GlideUtilsLx;

public class ImgDialog extends AlertDialog {
    private Context context;

    ImageView ivImg;

    private View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public ImgDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ivImg = (ImageView) findViewById(R.id.iv_img);
        ivImg.setOnClickListener(onClickListener);
    }

    /**
     * show() comes first because onCreate, which runs on the first show, is where ivImg is looked
     * up; before that it is null.
     */
    public void show(Object res) {
        show();
        GlideUtilsLx.setImgeView(ivImg, res);
    }
}

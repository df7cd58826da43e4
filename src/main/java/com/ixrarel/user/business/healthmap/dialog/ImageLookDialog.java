/*
 * Shows one image full screen inside a dialog that a close view dismisses. The constructor only
 * stores the context and image source. onCreate sets the layout and a transparent background, then
 * calls initView, which looks up the views, wires the close view and starts a Glide load of the
 * image into a PhotoView.
 */
package com.ixrarel.user.business.healthmap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.norravex.glide.GlideApp;
import com.ixrarel.user.R;

/**
 * @Describe: 查看图片
 */
public class ImageLookDialog extends Dialog {


    private Context context;
    private ImageView iv_x;
    private PhotoView iv_content;
    private String img;

    public ImageLookDialog(@NonNull Context context, String img) {
        super(context);
        this.context = context;
        this.img = img;
    }

    private void initView() {
        // Stretching the window to match the parent in both directions makes the dialog cover the
        // screen instead of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv_x = findViewById(R.id.iv_x);
        iv_content = findViewById(R.id.iv_content);
        iv_x.setOnClickListener(view -> {
            dismiss();
        });
        // With SIZE_ORIGINAL, the bitmap is decoded at its full resolution rather than at the
        // view's size, so detail remains when the PhotoView is zoomed.
        GlideApp.with(context)
                .asBitmap()
                .centerInside()
                .load(img)
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .into(iv_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws because content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_look);
        // A transparent background removes the default dialog frame behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This call must follow setContentView, or both findViewById calls return null.
        initView();
    }
}

/*
 * Shows a tips dialog whose layout depends on the type passed in: type 1 gets the alternate layout
 * with an image resource loaded into it through Glide, and any other value gets the default
 * layout. Tapping the cancel view only dismisses it.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrarel.user.R;
import com.ixrarel.user.view.PhotoViewPager;

public class RedPackageTipsDialog extends Dialog {
    private ImageView callBack;
    private PhotoViewPager vp;
    private Context mContext;
    /**
     * Read in onCreate twice, once to pick the layout and once to decide whether to load the
     * image.
     */
    private int type;
    private ImageView image;

    public RedPackageTipsDialog(@NonNull Context context, int type) {
        super(context, R.style.DialogStyleTips);
        mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (type == 1) {
            setContentView(R.layout.dialog_red_package_tip_layout1);
        } else {
            setContentView(R.layout.dialog_red_package_tip_layout);
        }
        // Full width and content height; this must run after setContentView so the window
        // already has its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callBack = findViewById(R.id.cancel);
        image = findViewById(R.id.image);
        // Dismisses without reporting any result to the caller.
        callBack.setOnClickListener(view -> {
            dismiss();
        });
        if (type == 1) {
            Glide.with(image.getContext()).load(R.mipmap.red_package_tip).into(image);
        }
    }
}

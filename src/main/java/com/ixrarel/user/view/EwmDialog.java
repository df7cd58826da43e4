/*
 * BaseDialog that shows an image taken either from a Bitmap or from a Base64 string, under a
 * title, with a back icon that dismisses it. The show overloads store the data in fields and then
 * call show(), and initView reads those fields to fill the views.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.glide.GlideApp;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.lx.EmptyUtils;

public class EwmDialog extends BaseDialog {
    ImageView iv_back, iv_ewm;
    TextView tv_title;
    String ewm_s, title;
    Bitmap bitmap;
    boolean showTxt;

    public EwmDialog(@NonNull Context context) {
        super(context);
    }

    public EwmDialog(@NonNull Context context, boolean showTxt) {
        super(context);
        this.showTxt = showTxt;
    }


    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;

        }
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_ewm = findViewById(R.id.iv_ewm);
        tv_title = findViewById(R.id.tv_title);
        // title is set to a fixed literal here, so tv_title shows that text whatever was passed to
        // show, and the empty check always passes.
        title = "售后二维码";
        if (title != null && !title.equals(""))
            tv_title.setText(title);
        iv_back.setOnClickListener(this);
        // A bitmap takes priority over ewm_s. Because the show overloads without a bitmap never
        // clear it, one set by an earlier call stays in use.
        if (!EmptyUtils.isEmpty(bitmap)) {
            iv_ewm.setImageBitmap(bitmap);
        } else if (!EmptyUtils.isEmpty(ewm_s)) {
            // Base64.decode throws IllegalArgumentException on malformed input. The decoded bytes
            // are handed to Glide to decode as an image.
            byte[] decode = Base64.decode(ewm_s, Base64.DEFAULT);
            GlideApp.with(iv_ewm.getContext())
                    .load(decode)
                    .into(iv_ewm);
        }
        TextView tv_txt = findViewById(R.id.tv_txt);
        // tv_txt is made visible regardless of showTxt.
        tv_txt.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_ewm;
    }

    @Override
    protected void initWindow() {

    }

    public void show(String title, String ewm_s) {
        this.title = title;
        this.ewm_s = ewm_s;
        show();
    }

    public void show(String title, String ewm_s, boolean showTxt) {
        this.title = title;
        this.ewm_s = ewm_s;
        this.showTxt = showTxt;
        show();
    }

    public void show(String title, String ewm_s, Bitmap bitmap) {
        this.title = title;
        this.bitmap = bitmap;
        this.ewm_s = ewm_s;
        show();
    }
}

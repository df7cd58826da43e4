/*
 * Collects an invite code typed into a CustomerCodeView and hands control back through OnListener.
 * The caller reads the typed code with getEditContent. The window is stretched to the display
 * width, cannot be closed by back or outside taps, and keeps the keyboard up.
 */
package com.ixrarel.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norravex.widget.editext.CustomerCodeView;
import com.ixrarel.user.R;

/**
 * Invite-code entry dialog; skip closes it and calls back, while confirm calls back and leaves the
 * dialog open.
 */
public class InvitCodeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private CustomerCodeView cdv;
    private TextView tv_tg,tv_qd;
    private OnListener onListener;
    public InvitCodeDialog(@NonNull Context context,OnListener onListener) {
        super(context);
        this.context=context;
        this.onListener=onListener;
    }

    private void initView(){
        cdv=findViewById(R.id.cdv);
        tv_tg=findViewById(R.id.tv_tg);
        tv_qd=findViewById(R.id.tv_qd);

        tv_tg.setOnClickListener(this);
        tv_qd.setOnClickListener(this);

    }
    /**
     * Only valid after onCreate, because cdv is null before then.
     */
    public String getEditContent(){
        return cdv.getEditContent();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tg:
                dismiss();
                onListener.onSkip();
                break;
            case R.id.tv_qd:
                onListener.onConfirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invitcode);


        // The context must be an Activity, because any other Context makes this cast throw
        // ClassCastException.
        WindowManager windowManager = ((Activity)context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // getWidth is the full display width in pixels, so the dialog spans the screen
        // horizontally.
        lp.width =  display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);

        // Back and outside taps cannot close the dialog, which leaves the skip button's dismiss as
        // the only close in this class.
        setCancelable(false);

        // The dialog window's soft-input mode keeps the keyboard visible while the dialog is
        // shown.
        initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public interface OnListener{
        void onConfirm();
        void onSkip();
    }
}

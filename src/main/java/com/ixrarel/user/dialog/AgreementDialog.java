package com.ixrarel.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.view.BaseDialog;

/**
 * Shows a title, a text and one confirm button; the texts must be set before the first show,
 * because initView reads them.
 */
public class AgreementDialog extends BaseDialog {
    TextView tv_txt,tv_name,tv_ok;
    OnClickListener listener;
    String tips="";
    String title="";
    public AgreementDialog(Context context) {
        super(context);

    }
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok:
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closed.
                dismiss();
                if (listener!=null)
                listener.onClick();
                break;

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_txt=findViewById(R.id.tv_txt);
        tv_name=findViewById(R.id.tv_name);
        tv_ok=findViewById(R.id.tv_ok);
        // Apart from the title in show(String), these fields are read only here, so a later show
        // with new texts does not refresh views that already exist.
        tv_name.setText(title);
        tv_txt.setText(tips);
        tv_ok.setOnClickListener(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.pop_home_agreement;
    }

    @Override
    protected void initWindow() {

    }

    public  interface  OnClickListener{
        void onClick();
    }

    /**
     * The title argument replaces the stored title; the last stored text is shown.
     */
    public void show(String title) {
        this.title=title;
        if (tv_name!=null)
        tv_name.setText(title);
        show();
    }
    public void show(String title, String tips,OnClickListener listener) {
        this.tips=tips;
        this.title=title;
        this.listener=listener;
        show();
    }
}

/*
 * Full-screen, transparent tip dialog with a title and a scrollable description, closed by its
 * close icon. showDialog opens it and fills in the texts, and does nothing while the dialog is
 * already showing.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrarel.user.R;

public class KnowledgeTipDialog extends Dialog {
    ImageView iv_x;
    TextView tv_desc;
    TextView tv_name;
    public KnowledgeTipDialog(@NonNull Context context) {
        super(context);
    }

    private void initView(){
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv_x=findViewById(R.id.iv_x);
        tv_name=findViewById(R.id.tv_name);
        tv_desc=findViewById(R.id.tv_desc);
        // Lets a long description scroll inside its TextView.
        tv_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        iv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_knowledge_tip);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
    }

    public KnowledgeTipDialog showDialog(String name,String desc){
        // Returns early while the dialog is visible, so a second call does not replace the texts
        // already shown.
        if (isShowing()){
            return this;
        }
        // show must come first, because on the first call it runs onCreate, which binds tv_name
        // and tv_desc. Setting the text before that would reach null views.
        show();
        tv_name.setText(name);
        tv_desc.setText(desc);
        return this;
    }
}

/*
 * Shows a modal text-input dialog in one of two modes: invite content, or a reason for dissolving
 * the studio when isSpilt is true. A live counter shows the typed length, and the confirm button
 * hands the text to the caller's OnInputListener unless it contains emoji.
 */
package com.norravex.business.studio.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ContainsEmojiUtils;

public class StudioInviteDialog extends Dialog implements View.OnClickListener{
    EditText content;
    TextView number;
    private OnInputListener listener;
    private Context context;
    TextView title;

    public interface OnInputListener{
        void input(String content);
    }

    /**
     * Opens the dialog in invite mode; the three-argument overload lets the caller pick the mode.
     */
    public static void show(Context context,OnInputListener listener){
        new StudioInviteDialog(context,listener,false).show();
    }

    private boolean isSpilt;
    private StudioInviteDialog(@NonNull Context context, OnInputListener listener,boolean isSpilt) {
        super(context,R.style.DialogStyle);
        this.context=context;
        this.listener=listener;
        this.isSpilt=isSpilt;
    }

    public static void show(Context context,OnInputListener listener,boolean isSpilt){
        new StudioInviteDialog(context,listener,isSpilt).show();
    }

    @Override
    public void onClick(View v) {
        // Confirm with emoji shows a toast and returns before cancel, so the dialog stays open for
        // editing; otherwise the text goes to the listener, and both buttons end in cancel.
        if (v.getId()==R.id.btn_pos){
            if (ContainsEmojiUtils.containsEmoji(content.getText().toString())){
                ToastUtil.showMessage("内容含有表情符，请重新输入");
                return;
            }
            listener.input(content.getText().toString());
        }
        cancel();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_studio_apply);
        content=findViewById(R.id.content);
        number=findViewById(R.id.number);
        title=findViewById(R.id.tv_title);
        findViewById(R.id.btn_neg).setOnClickListener(this);
        findViewById(R.id.btn_pos).setOnClickListener(this);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the EditText's current length, so typing "abc" puts 3 into the
                // formatted string.
                number.setText(context.getString(R.string.studio_info_dialog_number,content.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Seeds the counter with 0, since the watcher only fires once the text changes.
        number.setText(context.getString(R.string.studio_info_dialog_number,0));
        // ADJUST_RESIZE resizes the window when the soft keyboard opens instead of panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (isSpilt){
            title.setText("解散原因");
            content.setHint("请输入解散原因，我们会通知全体成员");
        }else {
            title.setText("邀请内容");
            content.setHint(R.string.studio_info_dialog_hint);
        }
    }
}

/*
 * Text-entry dialog that collects a reason or an application message and hands it to an
 * OnInputListener. The static show overloads pick the constructor: the boolean one switches the
 * title and hint to the dissolve wording, and the int one with value 1 swaps in the
 * optional-application hint. Each leaves the other flag at its default of false or 0. A live
 * counter shows the current length, and the confirm button rejects text that contains emoji before
 * passing it on.
 */
package com.norravex.business.studio;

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

public class StudioApplyDialog extends Dialog implements View.OnClickListener {
    EditText content;
    TextView number;
    TextView title;

    private Context context;
    private OnInputListener listener;

    /**
     * Default form with isSpilt false and isAdd 0, giving the standard title and hint.
     */
    public static void show(Context context, OnInputListener listener) {
        StudioApplyDialog dialog = new StudioApplyDialog(context, listener, false);
        dialog.show();
    }

    public static void show(Context context, OnInputListener listener, boolean isSpilt) {
        StudioApplyDialog dialog = new StudioApplyDialog(context, listener, isSpilt);
        dialog.show();
    }

    public static void show(Context context, OnInputListener listener, int isAdd) {
        StudioApplyDialog dialog = new StudioApplyDialog(context, listener, isAdd);
        dialog.show();
    }

    /**
     * Only the value 1 changes anything; any other number behaves like 0.
     */
    private int isAdd;
    private boolean isSpilt;

    private StudioApplyDialog(@NonNull Context context, OnInputListener listener, int isAdd) {
        super(context, R.style.DialogStyle);

        this.context = context;
        this.listener = listener;
        this.isAdd = isAdd;
    }

    private StudioApplyDialog(@NonNull Context context, OnInputListener listener, boolean isSpilt) {
        super(context, R.style.DialogStyle);

        this.context = context;
        this.listener = listener;
        this.isSpilt = isSpilt;
    }

    /**
     * Both buttons close the dialog, except when confirm finds emoji: then a toast is shown and
     * the dialog stays open so the text can be edited. Empty text reaches the listener as an empty
     * string.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pos) {
            //判断是否含有表情符号并提示
            if (ContainsEmojiUtils.containsEmoji(content.getText().toString())) {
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

        content = (EditText) findViewById(R.id.content);
        number = (TextView) findViewById(R.id.number);
        title = (TextView) findViewById(R.id.tv_title);

        findViewById(R.id.btn_neg).setOnClickListener(this);
        findViewById(R.id.btn_pos).setOnClickListener(this);

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the field after each edit; for example, typing "abc" formats the
                // counter string with 3.
                number.setText(context.getString(R.string.studio_info_dialog_number, content.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The counter starts at zero because onTextChanged fires only on edits, not when the
        // dialog first appears.
        number.setText(context.getString(R.string.studio_info_dialog_number, 0));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (isSpilt) {
            title.setText("解散原因");
            content.setHint("请输入解散原因，我们会通知全体成员");
        } else {
            title.setText(R.string.studio_info_dialog_title);
            content.setHint(R.string.studio_info_dialog_hint);
        }
        // Checked after the title block, so with isAdd 1 this hint overrides either earlier hint
        // while the title stays as already set.
        if (isAdd == 1) {
            //添加申请时指定提示语
            content.setHint("请输入申请内容(非必填)");
        }
    }

    public interface OnInputListener {
        void input(String input);
    }
}

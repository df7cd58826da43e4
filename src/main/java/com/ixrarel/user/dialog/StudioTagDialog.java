/*
 * A dialog where the user types one tag: on confirm, non-blank text is passed to
 * OnChangeListener.addTag as a new StudioTagBean and the dialog closes, while blank text shows a
 * toast and leaves it open. The static show builds and shows one in a single call, and the
 * listener given to it receives the tag.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norravex.entity.StudioTagBean;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;

public class StudioTagDialog extends Dialog {

    private Context context;
    private OnChangeListener listener;

    EditText edit;
    TextView tvCount;

    public StudioTagDialog(@NonNull Context context, @NonNull OnChangeListener listener) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.listener = listener;
    }

    public static void show(Context context, OnChangeListener listener) {
        StudioTagDialog dialog = new StudioTagDialog(context, listener);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_studio_tag);

        edit = findViewById(R.id.edit);
        tvCount = findViewById(R.id.count);
        findViewById(R.id.confirm).setOnClickListener(v -> onViewClicked());

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {

            }
        });

        // Sets the window to resize around the soft keyboard while the user types.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Writes the current character count of edit into tvCount through the studio_tag_dialog_count
     * format string.
     */
    public void onTextChanged() {
        tvCount.setText(context.getString(R.string.studio_tag_dialog_count, edit.length()));
    }

    /**
     * CustomTextUtils.isBlank decides between the two branches; cancel() closes the dialog only
     * after addTag has returned.
     */
    public void onViewClicked() {
        if (!CustomTextUtils.isBlank(edit.getText())) {
            listener.addTag(new StudioTagBean(edit.getText().toString()));
            cancel();
        } else {
            ToastUtil.showMessage("姓名不能为空！");
        }
    }

    public interface OnChangeListener {

        void addTag(StudioTagBean tagBean);
    }
}

/*
 * Editor for the report text: it shows a live character count and returns the text under "data"
 * with RESULT_OK. It refuses blank text or text containing emoji, showing a toast and staying
 * open.
 */
package com.norravex.business.health.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ContainsEmojiUtils;

public class AddWordCheckActivity extends BaseTitlebarActivity {

    EditText content;
    TextView tvCount;

    private void initView() {
        content = (EditText) findViewById(R.id.content);
        tvCount = (TextView) findViewById(R.id.count);
        ((EditText) findViewById(R.id.content)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Updates the count label with the current length on every change.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvCount.setText(getString(R.string.video_text_count, s.length()));
            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_text);
        initView();
        setTitle(R.string.video_text_title);
        mNavigationBar.setRightText(R.string.video_text_action);
        // A blank check comes first, then the emoji check; only text passing both is returned and
        // the screen closes.
        mNavigationBar.setRightButtonOnClickListener((View view) -> {
            if (CustomTextUtils.isBlank(content)) {
                showToast(R.string.video_text_empty_toast);
            } else {
                //检查是否含有非法emoji表情符
                if (ContainsEmojiUtils.containsEmoji(content.getText().toString())) {
                    ToastUtil.showMessage("内容含有表情符，请重新输入");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", content.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Prefills the caller's text; because the watcher is already attached, the count label
        // also reflects this initial length.
        content.setText(getIntent().getCharSequenceExtra("data"));
    }
}

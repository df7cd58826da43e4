/*
 * Dialog in the app's DialogStyle showing a title and message fixed at construction; it closes
 * itself when its close button is tapped.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrarel.user.R;

/**
 * 只有标题、说明和关闭按钮的提示框
 */
public class TipsCloseDialog extends Dialog {
    private final String title;
    private final String content;

    public TipsCloseDialog(Context context, String title, String content) {
        super(context, R.style.DialogStyle);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Texts are applied here, after the layout is set, so findViewById can find the views; the
        // layout must contain all three ids.
        setContentView(R.layout.dialog_tips_close);
        ((TextView) findViewById(R.id.tv_tips_close_title)).setText(title);
        ((TextView) findViewById(R.id.tv_tips_close_content)).setText(content);
        findViewById(R.id.tv_tips_close).setOnClickListener(v -> dismiss());
    }
}

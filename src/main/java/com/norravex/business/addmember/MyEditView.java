/*
 * A FrameLayout that inflates an EditText from my_edite_view and exposes its trimmed text. The
 * boolean constructor chooses whether the field accepts input; the XML constructors leave mIsEdit
 * false, so a view inflated from a layout starts disabled.
 */
package com.norravex.business.addmember;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.norravex.R;

public class MyEditView extends FrameLayout {

    private EditText mEtContent;
    private boolean mIsEdit = false;
    private Context mContext;

    public MyEditView(@NonNull Context context, boolean isEdit) {
        super(context);
        mContext = context;
        mIsEdit = isEdit;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout as a child of this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_edite_view, this);
        mEtContent = (EditText) view.findViewById(R.id.et_content);
        if (!mIsEdit) {
            mEtContent.setEnabled(false);
        } else {
            mEtContent.setEnabled(true);
        }
    }

    public String getText() {
        if (mEtContent != null) {
            // Trimmed, so "  abc " reads as "abc" and text of only spaces reads as "".
            return mEtContent.getText().toString().trim();
        } else {
            return "";
        }
    }

    public EditText getmEtContent() {
        return mEtContent;
    }

    /**
     * Replacing the reference does not change which field is displayed, but getText reads from the
     * new one.
     */
    public void setmEtContent(EditText mEtContent) {
        this.mEtContent = mEtContent;
    }

    public MyEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public MyEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }
}

/*
 * Compound search bar that inflates layout_search into itself and reports the entered text when
 * its search button is tapped. Both constructors run init, which also applies an optional hint
 * attribute.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrarel.user.R;

public class EditTextSearch extends LinearLayout {
    private View view;
    EditText etSearch;
    TextView btnSearch;
    private OnClickListener onClickListener;

    public EditTextSearch(Context context) {
        super(context);
        init(context,null);
    }

    private void init(Context context,@Nullable  AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextSearch);
        String hintText = typedArray.getString(0);
        // attachToRoot is true, so the returned view is this layout and the lookups search the
        // inflated children.
        view = LayoutInflater.from(context).inflate(R.layout.layout_search, this, true);
        etSearch = view.findViewById(R.id.et_search);
        btnSearch = view.findViewById(R.id.tv_search);
        btnSearch.setOnClickListener(v -> {
            if (onClickListener==null)
                return;
            // The listener gets the EditText itself as well as its text, so it can change or clear
            // the field.
            onClickListener.search(etSearch,etSearch.getText().toString());
        });
        if (!TextUtils.isEmpty(hintText))
            etSearch.setHint(hintText);
        typedArray.recycle();
    }
    public  void  setHintText(String text){
        etSearch.setHint(text);

    }


    /**
     * This nested OnClickListener shadows View.OnClickListener inside the class.
     * setOnClickListener below is therefore an overload for this type and leaves the view's own
     * click listener untouched.
     */
    public interface OnClickListener{
        void search(EditText editText,String s);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public EditTextSearch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }
}

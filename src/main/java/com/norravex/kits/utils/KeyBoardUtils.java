/*
 * Closes the soft keyboard for the window that holds a given EditText.
 */
package com.norravex.kits.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyBoardUtils {


    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EditText must be attached, since its window token is what the input method closes.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}

package com.beltavel.commonlib.baseui.dialog;

import android.content.Context;

/**
 * Dialog 基类：与 com.dorveren.updateapplib 的下载 Dialog 基类相同，直接沿用它
 */
public abstract class FBaseDialog extends com.dorveren.updateapplib.dialog.FBaseDialog
{
    public FBaseDialog(Context context)
    {
        super(context);
    }
}

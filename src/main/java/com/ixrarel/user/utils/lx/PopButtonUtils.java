/*
 * Shows popups built from layouts through PopWindowUtils: a centred popup with one button, a
 * centred popup with a custom button label, and a bottom popup with two buttons. Each method casts
 * the context to Activity, so any other context throws ClassCastException. It then finds tv_txt
 * and its buttons in the content view, so each layout must define those ids.
 */
package com.ixrarel.user.utils.lx;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrarel.user.R;

public class PopButtonUtils {
    /**
     * Created lazily on first call and reused by every caller.
     */
    private static PopButtonUtils popButtonUtils;

    public static PopButtonUtils getInstance() {
        if (popButtonUtils == null) {
            popButtonUtils = new PopButtonUtils();
        }
        return popButtonUtils;
    }

    /**
     * Pressing OK closes the popup and also finishes the host activity, unless that activity is
     * already finishing.
     */
    public void showOneButton(Context context, String txt) {
        PopupWindow popupWindow = PopWindowUtils.showCENTER((Activity) context, R.layout.pop_one_button);
        TextView tvTxt = (TextView) popupWindow.getContentView().findViewById(R.id.tv_txt);
        TextView tvOk = (TextView) popupWindow.getContentView().findViewById(R.id.tv_ok);

        tvTxt.setText(txt);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (context != null) {
                    if (context instanceof Activity) {
                        if (!((Activity) context).isFinishing()) {
                            ((Activity) context).finish();
                        }
                    }
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The button text comes from the caller, and the button only dismisses the popup.
     */
    public void showOneButton2(Context context, String txt, String btn) {
        PopupWindow popupWindow = PopWindowUtils.showCENTER((Activity) context, R.layout.pop_one_button2);
        TextView tvTxt = (TextView) popupWindow.getContentView().findViewById(R.id.tv_txt);
        TextView tvOk = (TextView) popupWindow.getContentView().findViewById(R.id.tv_ok);
        tvOk.setText(btn);
        tvTxt.setText(txt);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Both buttons only dismiss the popup, so the caller cannot tell which one was pressed.
     */
    public void showTwoButton(Context context, String txt) {
        PopupWindow popupWindow = PopWindowUtils.showBottom((Activity) context, R.layout.pop_two_button);
        TextView tvTxt = (TextView) popupWindow.getContentView().findViewById(R.id.tv_txt);
        TextView tvOk = (TextView) popupWindow.getContentView().findViewById(R.id.tv_ok);
        TextView tvNo = (TextView) popupWindow.getContentView().findViewById(R.id.tv_no);

        tvTxt.setText(txt);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


}

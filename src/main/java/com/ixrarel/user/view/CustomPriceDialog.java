/*
 * Dialog for entering a custom price, built on BaseDialog's initLayoutId, initView and initWindow
 * hooks. The close icon dismisses it, while the other two buttons only report to the
 * customPriceCall set by the caller.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrarel.user.R;

public class CustomPriceDialog extends BaseDialog {
    private ImageView appre_cancel;
    private EditText ed_price;
    private TextView toGoPrice;
    private TextView srue;
    private customPriceCall priceCall;

    public CustomPriceDialog(Context context) {
        super(context);
    }


    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected void initView() {
        appre_cancel = (ImageView) findViewById(R.id.appre_cancel);
        appre_cancel.setOnClickListener(view -> {
                dismiss();
        });
        ed_price = findViewById(R.id.ed_price);
        toGoPrice = findViewById(R.id.toGoPrice);
        toGoPrice.setOnClickListener(view -> {
            if (priceCall!=null)
                priceCall.toGoPrice();
        });
        srue = findViewById(R.id.srue);
        srue.setOnClickListener(view -> {
            // Passes the raw field text, which may be empty or non-numeric, without parsing it.
            // Nothing happens when no callback is set.
            String s = ed_price.getText().toString();
            if (priceCall!=null)
                priceCall.toSure(s);
        });

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initWindow() {
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY, and older versions
        // use TYPE_SYSTEM_ALERT. Either type needs the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_coustom_price_pay;
    }

    public void setPriceCall(customPriceCall priceCall) {
        this.priceCall = priceCall;
    }

    public interface customPriceCall{
        void toGoPrice();
        void toSure(String price);
    }
}

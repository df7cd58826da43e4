/*
 * Dialog offering fixed amounts plus a custom option and a close button. initView makes the dialog
 * itself the click listener of all six views, and onViewClick routes each click by view id to one
 * method of the payPriceCall given through setCall. Choosing an amount does not dismiss the dialog
 * in this code; onViewClick calls dismiss only for the close button.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.view.View;

import com.ixrarel.user.R;

/**
 * 打赏金额选择：1、2、5、10 元或自定义
 */
public class PriceDialog extends BaseDialog {
    /**
     * Null until setCall runs; while null, amount clicks do nothing.
     */
    private payPriceCall call;

    public PriceDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_price;
    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_one_price).setOnClickListener(this);
        findViewById(R.id.tv_two_price).setOnClickListener(this);
        findViewById(R.id.tv_five_price).setOnClickListener(this);
        findViewById(R.id.tv_ten_price).setOnClickListener(this);
        findViewById(R.id.tv_custom_price).setOnClickListener(this);
        findViewById(R.id.iv_price_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        // Close is checked before the null-callback guard, so it still works when no callback is
        // set.
        if (id == R.id.iv_price_cancel) {
            dismiss();
        } else if (call == null) {
            return;
        } else if (id == R.id.tv_one_price) {
            call.onePrice();
        } else if (id == R.id.tv_two_price) {
            call.twoPrice();
        } else if (id == R.id.tv_five_price) {
            call.fivePrice();
        } else if (id == R.id.tv_ten_price) {
            call.tenPrice();
        } else if (id == R.id.tv_custom_price) {
            call.customPrice();
        }
    }

    public void setCall(payPriceCall call) {
        this.call = call;
    }

    public interface payPriceCall {
        void onePrice();

        void twoPrice();

        void fivePrice();

        void tenPrice();

        void customPrice();
    }
}

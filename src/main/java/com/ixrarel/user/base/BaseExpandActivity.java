/*
 * Activity base built on the library BaseActivity. It stays off the event bus by default and, once
 * openExitSchema has been called, turns Back into a double-press exit that closes every activity
 * held by ActivityStashManager.
 */
package com.ixrarel.user.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;

public class BaseExpandActivity extends com.norravex.base.activity.BaseActivity {

    /**
     * Time of the last Back press that showed the exit hint; because it starts at 0, the first
     * press always shows the hint.
     */
    private long exitTime = 0;
    private boolean exitSchemaEnable = false;

    protected void openExitSchema() {
        exitSchemaEnable = true;
    }


    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (exitSchemaEnable) {
            // Example: a press at t=10000 shows the hint and records 10000. A second press at
            // 11500 closes everything, while one at 12500 only shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showMessage(mContext, R.string.double_exit);
                exitTime = System.currentTimeMillis();
            } else {
                ActivityStashManager.getInstance().finishAllActivity();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the default false, neither this nor onDestroy touches the bus.
        if (needRegisterEventBus()) {

            EventBusUtils.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    public BaseExpandActivity getActivity() {
        return this;
    }
}

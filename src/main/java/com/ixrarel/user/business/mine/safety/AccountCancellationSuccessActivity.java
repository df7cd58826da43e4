/*
 * Confirms a completed cancellation. Leaving by the back arrow or the back key posts an
 * ApiException with code "501" through EventBusUtils, which SafetyCenterActivity handles by
 * closing itself, so the user does not fall back into screens of the cancelled account.
 */
package com.ixrarel.user.business.mine.safety;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.kits.network.ApiException;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;

public class AccountCancellationSuccessActivity extends BaseActivity {
    private ImageView left_icon;
    private TextView titleName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accout_cancellation_2);
        initView();
    }

    private void initView() {
        left_icon = findViewById(R.id.left_icon);
        titleName = findViewById(R.id.titleName);

        titleName.setText("账号注销");
        left_icon.setOnClickListener(view -> {
            //关闭界面，通知登录已过期
            EventBusUtils.post(new ApiException("501", "登录已过期!"));
            finish();
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Posted after the super call so both exit paths send the same signal.
        EventBusUtils.post(new ApiException("501", "登录已过期!"));
    }
}

/*
 * Safety centre screen whose account row opens AccountCancellationActivity. It also handles
 * ApiException events on the main thread and closes itself when the code is "501", the code the
 * cancellation success screen posts when it is left.
 */
package com.ixrarel.user.business.mine.safety;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norravex.kits.network.ApiException;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

//安全中心
public class SafetyCenterActivity extends BaseActivity {

    private ImageView left_icon;
    private RelativeLayout rl_go_account;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_center);
        initView();
    }

    private void initView() {
        left_icon = findViewById(R.id.left_icon);
        rl_go_account = findViewById(R.id.rl_go_account);

        left_icon.setOnClickListener(view -> finish());

        rl_go_account.setOnClickListener(v -> {
            Intent intent = new Intent(this, AccountCancellationActivity.class);
            startActivity(intent);
        });

    }

    /**
     * Codes other than "501" fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void AppExceptionHandle(ApiException e) {
        switch (e.getCode()) {
            case "501":
                finish();
                break;
        }
    }
}

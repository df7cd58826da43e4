/*
 * Opens a screen that only inflates activity_health_web on creation and has no logic of its own.
 */
package com.ixrarel.user.business.home;

import android.os.Bundle;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;

public class HealthWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_web);
    }
}

/*
 * Hosts HealthFragment, created with newInstance(true), inside fl_content, and writes false to the
 * shared "health_activity" preference both on back press and on destroy.
 */
package com.ixrarel.user.business.healthhouse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.norravex.base.activity.BaseActivity;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.health.HealthFragment;

public class HealthActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PreferencesUtil.putBoolean(BaseApp.getApp(),"health_activity",false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_layout);
        if (savedInstanceState == null) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Only on first creation; a recreated activity keeps its restored HealthFragment, so it
        // still holds exactly one HealthFragment.
        transaction.replace(R.id.fl_content, HealthFragment.newInstance(true));
        transaction.commit();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferencesUtil.putBoolean(BaseApp.getApp(),"health_activity",false);
    }
}

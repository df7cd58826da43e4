/*
 * Shows the activity_ecg_upload layout, binds it with ButterKnife, and writes an error-level log
 * line on each creation; it has no other behaviour.
 */
package com.ixrarel.user.business.home.ecg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import butterknife.ButterKnife;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;

public class ECGuploadActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_upload);
        ButterKnife.bind(this);
        Log.e("心电检测界面", "心电检测界面");

    }

}

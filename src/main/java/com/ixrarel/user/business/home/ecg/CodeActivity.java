/*
 * Plain screen that inflates activity_code, binds its views with ButterKnife and logs an entry
 * message, with no further behavior.
 */
package com.ixrarel.user.business.home.ecg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import butterknife.ButterKnife;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;

public class CodeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        Log.e("二维码界面","二维码界面");
    }
}

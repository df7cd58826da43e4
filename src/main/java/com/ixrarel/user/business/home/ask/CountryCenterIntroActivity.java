/*
 * Shows a static intro layout whose title bar text comes from the "title" intent extra.
 */
package com.ixrarel.user.business.home.ask;

import android.os.Bundle;

import com.norravex.base.activity.BaseTitlebarActivity;
import com.ixrarel.user.R;

public class CountryCenterIntroActivity extends BaseTitlebarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_center_intro);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
    }
}

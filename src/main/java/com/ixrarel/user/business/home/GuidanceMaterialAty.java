/*
 * Fixed page with no data loading: it shows its layout, sets the title and closes when the back
 * icon is tapped.
 */
package com.ixrarel.user.business.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.base.activity.BaseActivity;
import com.ixrarel.user.R;

/**
 * 指南资料库 (home service 2), opened from HomePageFragment's guideline entry.
 */
public class GuidanceMaterialAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and back views are looked up only after setContentView, because they belong to
        // this layout.
        setContentView(R.layout.activity_guidance_material);
        ((TextView) findViewById(R.id.tv_title)).setText("指南资料库");
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(v -> finish());
    }
}

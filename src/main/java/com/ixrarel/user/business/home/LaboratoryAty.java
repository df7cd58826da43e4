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
 * 实验室 (home tile 1), opened from HomePageFragment's first tile.
 */
public class LaboratoryAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and back views are looked up after setContentView, because they belong to this
        // layout.
        setContentView(R.layout.activity_laboratory);
        ((TextView) findViewById(R.id.tv_title)).setText("实验室");
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(v -> finish());
    }
}

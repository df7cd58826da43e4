/*
 * Opens a full-screen picture page whose back icon and back area both close the activity, and
 * reads the picture path and list passed in the intent.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;

import java.util.ArrayList;

public class PicActivity extends BaseActivity {
    ViewPager img_photo;
    ImageView back;
    LinearLayout backlayout;
    private String path;
    private ArrayList<String> picList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_layout);
         // Views are looked up directly here, so the layout must define picPager, back and
         // backlayout, or the click setup below fails on a null view.
         img_photo = (ViewPager) findViewById(R.id.picPager);
         back = findViewById(R.id.back);
         backlayout = findViewById(R.id.backlayout);
        back.setOnClickListener(v->finish());
        backlayout.setOnClickListener(v->finish());

        path = getIntent().getStringExtra("path");
        // Null when the intent has no "picList" extra.
        picList = getIntent().getStringArrayListExtra("picList");
    }
}

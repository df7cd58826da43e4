/*
 * Inflates activity_photo_view and keeps a reference to its PhotoViewPager; onCreate gives the
 * pager no adapter or data.
 */
package com.ixrarel.user.business.home.buy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixrarel.user.R;
import com.ixrarel.user.view.PhotoViewPager;

public class PhotoViewActivity extends AppCompatActivity {

    PhotoViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        pager = (PhotoViewPager) findViewById(R.id.pager);

    }

}

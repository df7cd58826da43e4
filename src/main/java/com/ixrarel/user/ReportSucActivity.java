/*
 * Confirmation screen opened after a complaint is accepted; it sets its title and finishes when
 * the back icon is tapped, with nothing else to do.
 */
package com.ixrarel.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrarel.user.base.BaseActivity;

public class ReportSucActivity extends BaseActivity {
    TextView titleName;
    ImageView leftIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_suc);
        ButterKnife.bind(this);
        titleName.setText("投诉提交");
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Displays the name, centre name and introduction of the HospitalBean passed in the "bean" extra,
 * under a fixed title.
 */
package com.ixrarel.user.business.home.ask;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.entity.HospitalBean;
import com.ixrarel.user.R;

public class HospitalIntroActivity extends BaseTitlebarActivity {
    TextView mContent;
    TextView mHospitalCenter;
    TextView mName;
    LinearLayout mTop;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_intro);
        mName = (TextView) findViewById(R.id.name);
        mHospitalCenter = (TextView) findViewById(R.id.hospital_center);
        mContent = (TextView) findViewById(io.rong.pushperm.R.id.content);
        mTop = (LinearLayout) findViewById(R.id.top);
        setTitle("医院介绍");
        // The bean is read once in onCreate, and the three texts are set from it a single time.
        HospitalBean hospitalBean = (HospitalBean) getIntent().getParcelableExtra("bean");
        mName.setText(hospitalBean.getName());
        mHospitalCenter.setText(hospitalBean.getHospitalCenterName());
        mContent.setText(hospitalBean.getIntroduce());
    }
}

/*
 * Shows a doctor's specialty, introduction and three further text fields from an AskDoctorInfo
 * parcelable passed as the "doctor" extra. If the object is missing, every field shows the
 * placeholder text. Specialty and introduction also fall back to the placeholder when blank.
 */
package com.ixrarel.user.business.home.ask;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.kits.utils.CustomTextUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;

public class DoctorIntroActivity extends BaseTitlebarActivity {
    TextView tvGoodAt;
    TextView tvIntro;

    TextView mEtLunwen;
    TextView mEtKeyan;
    TextView mEtRewardl;
    AskDoctorInfo doctorEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_info);
        tvGoodAt = (TextView) findViewById(R.id.tv_good_at);
        tvIntro = findViewById(R.id.tv_intro);
        mEtLunwen = findViewById(R.id.et_lunwen);
        mEtKeyan = findViewById(R.id.et_keyan);
        mEtRewardl = findViewById(R.id.et_rewardl);
        // getParcelableExtra returns null when the extra is absent, which selects the placeholder
        // branch below.
        doctorEntity = getIntent().getParcelableExtra("doctor");
        if (doctorEntity == null) {
            tvGoodAt.setText("暂无");
            tvIntro.setText("暂无");
            mEtLunwen.setText("暂无");
            mEtKeyan.setText("暂无");
            mEtRewardl.setText("暂无");
        } else {
            // CustomTextUtils.isBlank decides the fallback for these two fields, so they never
            // stay empty after this branch.
            tvGoodAt.setText(CustomTextUtils.isBlank(this.doctorEntity.goodAt) ? "暂无" : this.doctorEntity.goodAt);
            tvIntro.setText(!CustomTextUtils.isBlank(this.doctorEntity.introduce) ? this.doctorEntity.introduce : "暂无");

            // The three further fields are set only when doctorDto and its content are non-null.
            // Otherwise they keep whatever text the layout gives them, not the placeholder.
            if (doctorEntity.doctorDto != null && doctorEntity.doctorDto.contentArticle != null) {
                mEtLunwen.setText(doctorEntity.doctorDto.contentArticle);
            }

            if (doctorEntity.doctorDto != null && doctorEntity.doctorDto.contentProject != null) {
                mEtKeyan.setText(doctorEntity.doctorDto.contentProject);
            }

            if (doctorEntity.doctorDto != null && doctorEntity.doctorDto.contentPrize != null) {
                mEtRewardl.setText(doctorEntity.doctorDto.contentPrize);
            }
        }
    }
}

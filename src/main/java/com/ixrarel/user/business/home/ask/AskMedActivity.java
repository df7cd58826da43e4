/*
 * Hosts two list fragments, physician and nursing, in one container and switches between them with
 * two tab-like labels. The coupon entity, coupon id and doctor id read from the launching intent
 * go unchanged to both fragments. Each label's click listener restyles both labels, one as
 * selected and one as unselected, and then shows its own fragment while hiding the other.
 */
package com.ixrarel.user.business.home.ask;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.business.health.userconfig.CouponEntity;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.ask.fragment.NursingFragment;
import com.ixrarel.user.business.home.ask.fragment.PhysicianFragment;

public class AskMedActivity extends BaseActivity {

    TextView pres1;
    TextView pres2;
    ImageView callBack;
    private BaseFragment[] fragments;
    private CouponEntity couponEntity;
    /**
     * Both ids fall back to 0 when the intent does not carry them.
     */
    private long couponId,doctorId;//优惠券ID，

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_ask_med);
        callBack = findViewById(R.id.titlebar_back_image);
        pres1 = findViewById(R.id.pres1);
        pres2 = findViewById(R.id.pres2);

        // The screen is finished before the soft keyboard is hidden.
        callBack.setOnClickListener(v -> {
            finish();
            hideInput();
        });
        couponEntity=getIntent().getParcelableExtra("coupon");
        couponId=getIntent().getLongExtra("couponId",0);
        doctorId=getIntent().getLongExtra("doctorId",0);
        // Array order matters: index 0 is the physician fragment and index 1 the nursing fragment.
        // The click handlers below and the start index passed on the next call both rely on it.
        fragments = new BaseFragment[]{
                PhysicianFragment.newInstance(couponId,doctorId,couponEntity),
                NursingFragment.newInstance(couponId,doctorId,couponEntity),
        };

        // All fragments are added to contentId at once, and index 0 is the one shown first.
        loadMultipleRootFragment(R.id.contentId, 0, fragments);
        // The two listeners mirror each other. Each gives its own label the white text and
        // selected background and gives the other label the green text and plain background.
        pres1.setOnClickListener(v -> {
            pres1.setTextColor(getResources().getColor(R.color.white));
            pres1.setBackgroundResource(R.drawable.add_shop_car);
            pres2.setBackgroundResource(R.drawable.present_bg);
            pres2.setTextColor(getResources().getColor(R.color.actionsheet_green));
            showHideFragment(fragments[0]);
        });
        pres2.setOnClickListener(v -> {
            showHideFragment(fragments[1]);
            pres2.setTextColor(getResources().getColor(R.color.white));
            pres1.setBackgroundResource(R.drawable.present_bg);
            pres2.setBackgroundResource(R.drawable.add_shop_car);
            pres1.setTextColor(getResources().getColor(R.color.actionsheet_green));
        });
    }
}

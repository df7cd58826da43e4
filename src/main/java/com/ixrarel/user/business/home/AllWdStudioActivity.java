/*
 * Screen built around a search field, a list, and three selector rows for hospital, department and
 * disease. onCreate inflates a_all_wd_studio, caches the widgets in fields, and routes taps on the
 * back area, the clear icon and the three rows through one handler, onViewClicked, which picks an
 * action by view id. Each id must exist in the layout, because the listeners are attached directly
 * to whatever findViewById returns.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;

public class AllWdStudioActivity extends BaseActivity {

    LinearLayout mLlContainer;
    EllipsizingTextView mTvHospital;
    EllipsizingTextView mTvDepartment;
    EllipsizingTextView mTvDiease;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwiperefreshLayout;
    EditText mEtSearch;
    ImageView mImgClean;

    RelativeLayout rlHospital, rlDepart, rlDiease;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_all_wd_studio);

        mLlContainer = findViewById(R.id.ll_container);
        mTvHospital = findViewById(R.id.tv_hospital);
        mTvDepartment = findViewById(R.id.tv_department);
        mTvDiease = findViewById(R.id.tv_diease);
        mRecyclerView = findViewById(R.id.my_recycleView);
        mSwiperefreshLayout = findViewById(R.id.swiperefresh_layout);
        mEtSearch = findViewById(R.id.studio_search);
        mImgClean = findViewById(R.id.studio_search_clear);
        // Every listener only forwards to onViewClicked, so all click handling lives in that one
        // switch.
        findViewById(R.id.ll_load_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.studio_search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.rl_diease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.rl_depart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.rl_hospital).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        // These fields refer to the same row views that received listeners above, since the lookup
        // runs against the same inflated hierarchy.
        rlHospital = findViewById(R.id.rl_hospital);
        rlDepart = findViewById(R.id.rl_depart);
        rlDiease = findViewById(R.id.rl_diease);

        // The hint lists what may be typed: hospital, doctor, department, disease.
        mEtSearch.setHint("医院，医生，科室，病种");
    }

    /**
     * Dispatches on the view id: the back area closes the screen through finish, the hospital row
     * opens the hospital list, and the clear icon empties the search field. Any id without a case
     * leaves the switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_load_back:
                finish();
                break;
            case R.id.rl_hospital:
                Intent hosipitalActivity = new Intent(this, HosipitalActivity.class);
                startActivity(hosipitalActivity);
                break;
            case R.id.studio_search_clear:
                // Setting empty text clears the query but keeps the hint, which reappears once the
                // field is empty.
                mEtSearch.setText("");
                break;
        }
    }
}

/*
 * Hosts two consultation pages in a ViewPager under a custom-styled TabLayout. initInfo reads
 * coupon, doctor and QR-related extras from the launch intent, then initTabLayout builds the two
 * fragments, handing the extras only to the first, and sets up the tabs. When launched with
 * isFromQR the tab strip is hidden and the title shows the single-consultation label, while the
 * pager keeps its adapter. Tab custom views come from InstiAdapter and are restyled as selection
 * changes.
 */
package com.ixrarel.user.business.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.business.health.userconfig.CouponEntity;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.fragment.OneAskFragment;
import com.ixrarel.user.business.home.fragment.OneyuanAskFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class SearchAndAskAty extends BaseActivity {
    ImageView leftIcon;
    TextView tvTitle;

    TabLayout tablayot;
    /**
     * Index-aligned with tabtitle: position 0 is OneAskFragment and position 1 is
     * OneyuanAskFragment.
     */
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();

    ViewPager viewpager;

    private List<String> tabtitle = new ArrayList<>();
    private InstiAdapter mInstiadapter;

    /**
     * 优惠卷实体
     */
    private CouponEntity couponEntity;

    private long couponId;
    private long doctorId;

    private int esType;

    private boolean isFromQR;

    private String userCode;


    private void initInfo() {
        couponEntity = getIntent().getParcelableExtra("coupon");
        couponId = getIntent().getLongExtra("couponId", 0);
        doctorId = getIntent().getLongExtra("doctorId", 0);

        // These three values are read only when the intent carries extras; otherwise they keep
        // false, 0 and null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromQR = bundle.getBoolean("isFromQR", false);
            esType = bundle.getInt("esType", 0);
            userCode = bundle.getString("userCode");
        }
    }

    private void initTabLayout() {
        tabtitle.add("单次咨询");
        tabtitle.add("一元问诊");
        //传递优惠卷实体，如果存在

        baseFragments.add(OneAskFragment.newInstance(couponId, doctorId, couponEntity,esType, userCode));
        baseFragments.add(OneyuanAskFragment.newInstance());

        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), tabtitle, baseFragments);
        viewpager.setAdapter(mInstiadapter);
        // Tabs are generated from the pager only when not launched from QR; otherwise the strip is
        // hidden and the loop below touches only whatever tabs already exist.
        if (!isFromQR) {
            tablayot.setupWithViewPager(viewpager);
        }else {
            //只适用于单次咨询
            tvTitle.setText("单次咨询");
            tablayot.setVisibility(View.GONE);
        }
        for (int i = 0; i < tablayot.getTabCount(); i++) {
            TabLayout.Tab tab = tablayot.getTabAt(i);
            if (tab != null) {
                // Each tab's custom view is built from its index, and its parent, the tab view, is
                // tagged with that index so the position can be read back from the view.
                tab.setCustomView(mInstiadapter.getTabViewZx(i, getActivity()));
                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                }
            }
        }
        //添加tab 选中 未选中事件
        tablayot.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view must contain tv_title and view_line; the selected tab
                // is enlarged to 20 and bolded in the accent colour, and an unselected one reverts
                // to 18 and normal weight.
                View select_tab = tab.getCustomView();
                TextView text = select_tab.findViewById(R.id.tv_title);
                View view = select_tab.findViewById(R.id.view_line);
                view.setVisibility(View.VISIBLE);
                text.setTextSize(20);
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                text.setTextColor(getResources().getColor(R.color.color_14af9c));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View select_tab = tab.getCustomView();
                TextView text = select_tab.findViewById(R.id.tv_title);
                View view = select_tab.findViewById(R.id.view_line);
                view.setVisibility(View.INVISIBLE);
                text.setTextSize(18);
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                text.setTextColor(getResources().getColor(R.color.tablayout_text_black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_search_and_ask);
        ButterKnife.bind(this);
        initInfo();
        initTabLayout();
    }

    public void onViewClicked() {
        finish();
    }
}

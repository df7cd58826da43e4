/*
 * Shows a self-test screen with a horizontal strip of nearby hospitals above two tabs, a
 * CheckListFragment page and a PresFragment2 page, held in a ViewPager. onCreate binds views, then
 * builds the hospital adapter, the tabs and their fragments, and only then requests the hospital
 * list, so the adapter exists before the network reply fills it. A hospital can be picked from the
 * strip or from the activity opened by the "more" button, which returns under request code 101.
 * Either way, its id goes to presFragment, which is then asked to select a doctor. The select
 * layout is visible only while the second tab is selected.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.entity.HospitalBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.health.CheckListFragment;
import com.ixrarel.user.business.home.adapter.HealthCheckHospitalAdapter;
import com.ixrarel.user.business.home.dataok.DataOkActivity;
import com.ixrarel.user.business.home.fragment.PresFragment2;
import com.ixrarel.user.business.home.pres.SelectPresDataDoctorActivity;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.IntentUtils;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Registered with ARouter under this path, so other modules can open the screen by the path
 * string.
 */
@Route(path = "/user/home/checklist")
public class HealthCheckAty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    RecyclerView rvHospital;
    TextView tvHospitalMore;
    TabLayout tablayot;
    AppBarLayout appbar;
    ViewPager viewpager;
    TextView tvRight;
    LinearLayout selectLayout;


    private long doctorId = 0;   //医生Id

    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private List<String> tabtitle = new ArrayList<>();
    private InstiAdapter mInstiadapter;
    /**
     * Backing list given to the adapter; lodaHospital replaces this reference with the response
     * list instead of filling it.
     */
    private List<HospitalBean> list_hospital = new ArrayList<>();
    private HealthCheckHospitalAdapter hospitalAdapter;

    /**
     * Kept as fields because the hospital click handler, onViewClicked and onActivityResult all
     * forward the chosen hospital to presFragment.
     */
    PresFragment2 presFragment;
    CheckListFragment checkListFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_health_check);
        // Binding must come before initView and the other init calls, which dereference the bound
        // views; the binding also routes clicks on four views to onViewClicked.
        ButterKnife.bind(this);
        initView();
        initAdapter();
        initTabLayout();
        // Runs after initAdapter because the reply callback calls hospitalAdapter directly.
        lodaHospital();
        // Hidden at start because tab 0 is selected during setup, and the tab listener only
        // toggles this layout on later selections.
        selectLayout.setVisibility(View.GONE);
        Log.e("日常监测界面", "日常监测界面");
    }

    private void initAdapter() {
        hospitalAdapter = new HealthCheckHospitalAdapter(getActivity(), list_hospital);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHospital.setLayoutManager(linearLayoutManager);
        rvHospital.setAdapter(hospitalAdapter);
        // The lambda reads presFragment only when a tap happens, so it works even though
        // presFragment is assigned later in initTabLayout; position indexes the adapter's current
        // data.
        hospitalAdapter.setOnItemClickListener((adapter, view, position) -> {
            //选择当前某个医院，再去选择医生
            List<HospitalBean> data = adapter.getData();
            presFragment.setHospitalId(data.get(position).getId());
            presFragment.toSelectDoctor(true);
        });
    }

    private void initTabLayout() {
        tabtitle.add("健康检测");
        tabtitle.add("指标解答");

        checkListFragment = new CheckListFragment();
        presFragment = new PresFragment2();
        baseFragments.add(checkListFragment);
        baseFragments.add(presFragment);
        // The order of baseFragments fixes tab positions, with 0 for CheckListFragment and 1 for
        // presFragment, and the position check in onTabSelected relies on this.
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), tabtitle, baseFragments);
        viewpager.setAdapter(mInstiadapter);
        tablayot.setupWithViewPager(viewpager);
        // Replaces each tab's default view with the adapter's custom view, which holds the
        // tv_title text and view_line underline that the selection listener restyles.
        for (int i = 0; i < tablayot.getTabCount(); i++) {
            TabLayout.Tab tab = tablayot.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mInstiadapter.getTabViewZx(i, getActivity()));
                if (tab.getCustomView() != null) {
                    ((View) tab.getCustomView().getParent()).setTag(i);
                }
            }
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tablayot.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab got a custom view in the loop above. A selected tab shows its
                // underline and 20sp bold coloured text, and onTabUnselected reverts it to 18sp
                // normal black text with the underline hidden.
                View v = tab.getCustomView();
                TextView textView = v.findViewById(R.id.tv_title);
                v.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                textView.setTextSize(20);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(getResources().getColor(R.color.color_14af9c));
                // Position 1 is presFragment, so the select layout, whose click calls
                // presFragment.getshow, is reachable only on that tab.
                if (tab.getPosition() == 1) {
                    selectLayout.setVisibility(View.VISIBLE);
                } else {
                    selectLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                TextView textView = v.findViewById(R.id.tv_title);
                v.findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
                textView.setTextSize(18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(getResources().getColor(R.color.tablayout_text_black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    private void initView() {
        titleName.setText("日常自测");
        tvRight.setText("数据授权");
        // A View keeps a single click listener, so this replaces the one the generated binding put
        // on tv_right, and tv_right taps open DataOkActivity here instead of going to
        // onViewClicked.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startSingleActivity(HealthCheckAty.this, DataOkActivity.class);
            }
        });
        // Rounded background for the "more" button: the eight radii are x and y radii for the four
        // corners, each 50.
        tvHospitalMore.setBackground(DrawableUtils.createRoundDrawable(1, 0xff617ff6, new float[]{50, 50, 50, 50, 50, 50, 50, 50}));
    }

    private void lodaHospital() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getNearbyHospital(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String message) {
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String message) {
                // The reply's list becomes list_hospital and is pushed into the adapter; on
                // failure the strip keeps its old data and the error text is toasted.
                list_hospital = baseHttpBean.getList(HospitalBean.class);
                hospitalAdapter.setNewData(list_hospital);
                hospitalAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:

                finish();

                break;
            case R.id.tv_hospital_more:

                // Opens the picker with hospital, department and disease ids all 0, serviceType 6
                // and type 0; the chosen hospital comes back to onActivityResult under request
                // code 101.
                Intent data = new Intent(getActivity(), SelectPresDataDoctorActivity.class);
                data.putExtra("hospitalId", 0);
                data.putExtra("departmentId", 0);
                data.putExtra("dieaseId", 0);
                data.putExtra("serviceType", 6);
                data.putExtra("type", 0);
                startActivityForResult(data, 101);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);

                break;
            case R.id.selectLayout:
                // Only reachable on tab 1, since selectLayout is hidden on every other tab.
                presFragment.getshow();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For 101, the long extra "value" is the chosen hospital
        // id, 0 when absent, and is handled the same way as a tap on the strip.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    long value = data.getLongExtra("value", 0);
                    presFragment.setHospitalId(value);
                    presFragment.toSelectDoctor(true);
                    break;
            }

        }
    }
}

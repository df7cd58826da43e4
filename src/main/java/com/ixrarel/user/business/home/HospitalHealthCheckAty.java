/*
 * Shows a health-check screen for one hospital: a header with the hospital's image, name and
 * level, and three tabbed HhcFragment pages below it. onCreate builds the tabs and then calls
 * loadHospital, which asks the server for the hospital and pushes the returned id into all three
 * fragments before telling each to load its data. Tapping the hospital row opens HosipitalActivity
 * for a result. The chosen id comes back through onActivityResult and runs the same load again.
 * currentHospitalId is the shared state that links these paths.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.entity.DictionaryEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.fragment.HhcFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.http.NetAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class HospitalHealthCheckAty extends BaseActivity {
    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivHospital;
    TextView tvName;
    TextView tvHospitalLeval;
    RelativeLayout rlHospital;
    TabLayout tablayot;
    ViewPager viewpager;
    /**
     * Holds 0 while no hospital is known. initInfo, the picker result and the server response
     * overwrite it in turn, and loadHospital sends it as the query id.
     */
    private long currentHospitalId = 0;
    /**
     * baseFragments and tabtitle run in parallel: the fragment at index i is shown under the title
     * at index i.
     */
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private List<String> tabtitle = new ArrayList<>();
    private InstiAdapter mInstiadapter;
    /**
     * The three pages are kept as fields so that loadHospital can give each one the new hospital
     * id and tell it to reload.
     */
    private HhcFragment hhcFragment1;
    private HhcFragment hhcFragment2;
    private HhcFragment hhcFragment3;

    private void initInfo() {
        // A null hospital id on the stored user becomes 0, and any other value is unboxed to a
        // long.
        currentHospitalId = UserInfoConfig.instance().getUserInfo().getHospitalId() == null ? 0 : UserInfoConfig.instance().getUserInfo().getHospitalId().longValue();
    }

    private void initTabLayout() {
        tabtitle.add("健康快乐百分包");
        tabtitle.add("个人主动健康");
        tabtitle.add("家庭主动健康");
        // Types 1, 2 and 3 are paired in order with the three titles above, and each page gets the
        // id current at this moment.
        hhcFragment1 = HhcFragment.newInstance(currentHospitalId,1);
        hhcFragment2 = HhcFragment.newInstance(currentHospitalId,2);
        hhcFragment3 = HhcFragment.newInstance(currentHospitalId,3);


        baseFragments.add(hhcFragment1);
        baseFragments.add(hhcFragment2);
        baseFragments.add(hhcFragment3);
        mInstiadapter = new InstiAdapter(getSupportFragmentManager(), tabtitle, baseFragments);
        viewpager.setAdapter(mInstiadapter);
        tablayot.setupWithViewPager(viewpager);
        for (int i = 0; i < tablayot.getTabCount(); i++) {
            TabLayout.Tab tabAt = tablayot.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(mInstiadapter.getTabViewHhc(i, getActivity()));
                if (tabAt.getCustomView() != null) {
                    // The custom view's parent is the tab's own view, so the tag stores the tab's
                    // position on the view the user touches.
                    View tabView1 = (View) tabAt.getCustomView().getParent();
                    tabView1.setTag(i);
                }
            }
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // With three pages, a limit of 2 keeps every fragment alive, so the loadData calls made
        // after the hospital loads all reach live pages.
        viewpager.setOffscreenPageLimit(2);
        tablayot.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // The custom view from getTabViewHhc must contain tv_sel, tv_nor and view_line, or
                // these lookups return null and setVisibility throws.
                TextView tv_sel = view.findViewById(R.id.tv_sel);
                TextView tv_nor = view.findViewById(R.id.tv_nor);
                View view1 = view.findViewById(R.id.view_line);
                tv_sel.setVisibility(View.VISIBLE);
                tv_nor.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv_sel = view.findViewById(R.id.tv_sel);
                TextView tv_nor = view.findViewById(R.id.tv_nor);
                View view1 = view.findViewById(R.id.view_line);
                tv_sel.setVisibility(View.GONE);
                tv_nor.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the underline's space, so the tab's height does
                // not change when it is deselected.
                view1.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initView() {
        titleName.setText("健康体检");
    }

    private void loadHospital() {
        // The dialog is closed in both callbacks, so it is dismissed whether the request fails or
        // succeeds.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.physicalHospital(currentHospitalId, "1"), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String ResponseMessage, String code) {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean responseDatas, String op) {
                ProgressDialogUtil.closeProgressDialog();
                List<DictionaryEntity> list = responseDatas.getList(DictionaryEntity.class);
                // On an empty result only a toast is shown, and currentHospitalId and the
                // fragments keep their earlier values.
                if (list == null || list.size() == 0) {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage("没有查询到医院信息！");
                    return;
                }
                // Only the first entry is used. Its hospitalId replaces the requested id before
                // the header and pages are refreshed.
                currentHospitalId = list.get(0).hospitalId;
                loadHospitalEvent(list.get(0));
                // The id is set before loadData so that each fragment queries the hospital that
                // was just loaded.
                hhcFragment1.setCurrentHospitalId(currentHospitalId);
                hhcFragment2.setCurrentHospitalId(currentHospitalId);
                hhcFragment3.setCurrentHospitalId(currentHospitalId);

                hhcFragment1.loadData();
                hhcFragment2.loadData();
                hhcFragment3.loadData();
            }
        });
    }

    private void loadHospitalEvent(DictionaryEntity dictionaryEntity) {
        GlideUtilsLx.setImgeView(ivHospital, dictionaryEntity.imageUrl);
        tvName.setText(dictionaryEntity.name);
        // Level and property codes are turned into display text by UserInfoConfig and joined with
        // five spaces on one line.
        tvHospitalLeval.setText(UserInfoConfig.instance().getHospitalLeavel(dictionaryEntity.level) + "     " + UserInfoConfig.instance().getProperty(dictionaryEntity.property));
    }

    private void loadHeakCheck100List() {
    }

    private void loadHealCheckList() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current hospital and pages unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 101:
                String value = data.getStringExtra("value");
                // An empty or null "value" gives 0, and "12" gives 12L. In both cases the hospital
                // and all three pages are then reloaded.
                currentHospitalId = (value == null || value.equals("")) ? 0 : Long.parseLong(value);
                loadHospital();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc);
        // Binding fills the view fields, so it must run before initView and initTabLayout touch
        // them.
        ButterKnife.bind(this);
        initView();
        // initTabLayout runs before initInfo, so the fragments are created with the field's
        // initial 0. The id they use comes later, from loadHospital's success callback.
        initTabLayout();
        initInfo();
        loadHospital();
        Log.e("健康体检界面", "健康体检界面");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.rl_hospital:
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                // Request code 101 is the one onActivityResult handles, and the picker's answer
                // comes back as a "value" string extra.
                intent.putExtra("serviceType", 4);
                intent.putExtra("type", 0);
                intent.putExtra("couldAll", false);
                startActivityForResult(intent, 101);
                this.overridePendingTransition(R.anim.activity_open, 0);
                break;
        }
    }
}

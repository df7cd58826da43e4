/*
 * Shows a two-tab doctor picker, paid and free, for a family member passed in the intent, with a
 * banner giving the remaining free interpretation count. onCreate reads the order context from
 * intent extras, builds one fragment per tab with that context, and starts the config request. The
 * search button posts a PresSearch event carrying the query and the index of the selected tab, so
 * the active tab is tracked in position.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.kits.utils.KeyBoardUtils;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.home.pres.ChargeFragment;
import com.ixrarel.user.business.home.pres.FreeFragment;
import com.ixrarel.user.business.home.pres.bean.PresSearch;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.report.BaseData;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class SelectDoctorActivity extends BaseActivity {

    ImageView callBack;
    EditText shopSearch;
    TabLayout selectDoctorTab;
    ViewPager selectDoctorPager;
    private ArrayList<SupportFragment> mFragments = new ArrayList<>();
    private List<String> mTitles=new ArrayList<>();
    private InstiAdapter adapter;
    /**
     * Index of the selected tab, 0 for paid and 1 for free; the tab listener updates it and each
     * search sends it.
     */
    private int position=0;
    TextView searchTv;
    private int testType;
    private int sex;
    private long id;
    private long time;
    private long couponId;
    private long doctorId;
    private ArrayList<Integer> deviceIds;
    ArrayList<BaseData> addList;
    private String startTime,endTime;
    private int page;

    /**
     * Read from the "bean" extra; both fragments are built with its id, so the extra must be
     * present.
     */
    private FamilyBean Fbean;
    TextView tv_err;
    @SuppressLint("CheckResult")
    private void getData() {
        HomeApiHelper.INSTANCE.getUserInterpretationConfig().subscribe(bean -> {
            // The remaining count is the free total minus the used count; for example, 3 free and
            // 1 used shows 3 and 2.
            tv_err.setText("为你提供"+bean.freeInterpretationNum+"次免费机会，当前剩余"+(bean.freeInterpretationNum-bean.usedInterpretationNum)+"次");
        }, e -> {
            ToastUtil.showMessage(e.getMessage());
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_doctor);
        callBack = findViewById(R.id.callBack);
        shopSearch = findViewById(R.id.et_search);
        selectDoctorTab = findViewById(R.id.selectDoctorTab);
        selectDoctorPager = findViewById(R.id.selectDoctorPager);
        searchTv = findViewById(R.id.tv_search);
        tv_err = findViewById(R.id.tv_err);
        id = getIntent().getLongExtra("id",0);
        testType = getIntent().getIntExtra("testType",0);
        couponId = getIntent().getLongExtra("couponId",0);
        doctorId = getIntent().getLongExtra("doctorId",0);
        Log.e("couponId","SelectDoctorActivity couponId " +couponId);
        addList = getIntent().getParcelableArrayListExtra("addList");
        page = getIntent().getIntExtra("page",0);
        startTime = getIntent().getStringExtra("startTime");
        endTime= getIntent().getStringExtra("endTime");
        sex = getIntent().getIntExtra("sex",0);
        Fbean = getIntent().getParcelableExtra("bean");
        time = getIntent().getLongExtra("time",0);
        deviceIds = getIntent().getIntegerArrayListExtra("deviceIds");
        // Only the paid fragment receives couponId and doctorId; the free one gets the same
        // context without them. List order must match mTitles so that tab 0 is the paid list.
        mFragments.add(ChargeFragment.newInstance(Fbean.id,testType,page,startTime,endTime,sex,Fbean,time,deviceIds,couponId,doctorId,addList));
        mFragments.add(FreeFragment.newInstance(Fbean.id,testType,page,startTime,endTime,sex,Fbean,time,deviceIds,addList));
        mTitles.add("付费");
        mTitles.add("免费");
        adapter=new InstiAdapter(getSupportFragmentManager(),mTitles,mFragments);
        selectDoctorPager.setAdapter(adapter);
        // Linking the tabs to the pager builds the tabs from the adapter titles, so it must follow
        // setAdapter.
        selectDoctorTab.setupWithViewPager(selectDoctorPager);
        getData();
        selectDoctorTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the selection is tracked; unselect and reselect need no handling.
                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        callBack.setOnClickListener(v -> {
            hideInput();
            finish();
        });

        shopSearch.setOnClickListener(v -> {
            openSoftInput(shopSearch, SelectDoctorActivity.this);
        });

        searchTv.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(shopSearch,SelectDoctorActivity.this);
            // The text is sent as-is, empty included; the receiver decides what to search in which
            // tab.
            EventBusUtils.post(new PresSearch(shopSearch.getText().toString(),position));
        });

        shopSearch.setOnClickListener(v -> {
            openSoftInput(shopSearch,SelectDoctorActivity.this);
        });
    }
}

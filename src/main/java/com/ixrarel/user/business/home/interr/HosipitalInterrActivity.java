/*
 * Lets the user pick one department and hand it back to the screen that opened this one. On create
 * it reads ids and a type from the launching intent and posts them to the consultation-condition
 * endpoint. It then lists the returned departments, with an added "all departments" entry first.
 * Every edit of the search box reruns fitlerData, which switches between the full list in
 * mRecyclerView and a name-filtered copy in my_recycleView1. Tapping a row in either list stores
 * the department id in Constant.depmentId, puts it and the name on the launching intent, returns
 * RESULT_OK and closes with a custom exit animation. mdata is the shared master list: the network
 * callback fills it and the filter only reads it.
 */
package com.ixrarel.user.business.home.interr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.KeyBoardUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.HostpitalAdapter;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class HosipitalInterrActivity
        extends BaseActivity {
    ImageView        imgIcon;
    ImageView        left_icon;
    EditText         mEtSearch;
    ImageView        mImgClean;
    RelativeLayout   mLlRecycle;
    RecyclerView     mRecyclerView;
    RelativeLayout   mRlEmpty;
    TextView         mTvTitle;
    private HostpitalAdapter mAdapter1;
    private HostpitalAdapter mAdapter;
    private boolean          mIsExpertTeamServerPackge;
    RecyclerView     my_recycleView1;
    /**
     * Ids sent as filters in the department request; each stays 0 when its extra is missing from
     * the intent.
     */
    private long  currentHospitalId = 0;
    private long  currentSectionId  = 0;
    private long  currentDiseaselId = 0;
    RelativeLayout rlTitle;
    private String   mSearchText        = "";
    /**
     * Master list. It is filled by each successful response with the placeholder at index 0, and
     * fitlerData never changes it, only builds filtered copies from it.
     */
    private ArrayList<SearchHospInfo.department> mdata = new ArrayList<>();
    FrameLayout      studioSearchContainer;
    /**
     * Taken from the intent's "type" extra; it picks the title and hint in onCreate and is passed
     * to both adapters.
     */
    private int mType;

    /**
     * Case-sensitive substring match on each department name. For example, names [all, Cardiology,
     * Neurology] searched with "logy" give [Cardiology, Neurology], shown in my_recycleView1. An
     * empty string instead restores the master list in mRecyclerView.
     */
    private void fitlerData(String str) {
        ArrayList<SearchHospInfo.department> mDatas = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            mImgClean.setVisibility(View.VISIBLE);
            int i = 0;
            while (i < mdata.size()) {
                if (mdata.get(i).name.contains(str)) {
                    mDatas.add(mdata.get(i));
                }
                i++;
            }
            // With no match the list container is hidden and the empty panel shown; otherwise
            // both are set back.
            if (mDatas.size() == 0) {
                mLlRecycle.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlRecycle.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
            }
            Log.e("filtData", "filtData " + mDatas.size());
            mRecyclerView.setVisibility(View.GONE);
            my_recycleView1.setVisibility(View.VISIBLE);
            // The filtered adapter is built on the first non-empty search and reused through
            // setNewData afterwards.
            if (mAdapter1 == null) {
                mAdapter1 = new HostpitalAdapter(mDatas, mType);
                my_recycleView1.setLayoutManager(new LinearLayoutManager(this));
                my_recycleView1.setAdapter(mAdapter1);
            } else {
                mAdapter1.setNewData(mDatas);
            }
            // The listener is set again on every search. It reads the adapter's current data, so
            // position indexes the filtered rows, not mdata.
            mAdapter1.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = getIntent();
                List<SearchHospInfo.department> data = mAdapter1.getData();
                Constant.depmentId = data.get(position).id;
                // Here the id goes into "value" as-is, while the full list's listener below sends
                // it as a string.
                intent.putExtra("value", data.get(position).id);
                intent.putExtra("name", data.get(position).name);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            my_recycleView1.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlRecycle.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            mImgClean.setVisibility(View.GONE);
            // mAdapter is created by getHospitalData, so clearing the box before the first
            // response arrives leaves nothing to refresh.
            if (mAdapter != null) {
                mAdapter.setNewData(mdata);
            }
        }
    }

    /**
     * Posts the three ids to the consultation-condition endpoint. Failures are ignored, so the
     * list stays as it was.
     */
    @SuppressLint("CheckResult")
    private void getHospitalData() {
        HttpConnection.getInstance().Post(this.getActivity(), NetAdapter.DATA.getOneConsultationListCondition(currentHospitalId, currentSectionId, currentDiseaselId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String str, String str2) {
            }

            @Override
            public void OnResponse(BaseHttpBean httpBean, String msg) {
                // A null model skips all UI work.
                SearchHospInfo model = httpBean.getModel(SearchHospInfo.class);
                if (model != null) {
                    // Placeholder "all departments" entry inserted at index 0; only its name is
                    // set, and picking it still returns whatever id it holds.
                    SearchHospInfo.department department = new SearchHospInfo.department();
                    department.name = "全部科室";
                    model.departmentList.add(0, department);
                    // Appends rather than replaces, so a repeated response would add to the
                    // existing entries.
                    mdata.addAll(model.departmentList);
                    if (mAdapter == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        mRecyclerView.setLayoutManager(layoutManager);
                        mAdapter = new HostpitalAdapter(mdata, mType);
                        mAdapter.setHasStableIds(true);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mdata);
                    }
                    if (mdata.size() == 0) {
                        mLlRecycle.setVisibility(View.GONE);
                        mRlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLlRecycle.setVisibility(View.VISIBLE);
                        mRlEmpty.setVisibility(View.GONE);
                    }
                    mAdapter.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = getIntent();
                        List<SearchHospInfo.department> data = mAdapter.getData();
                        Constant.depmentId = data.get(position).id;
                        Log.e("tqweeqweq", "执行" + data.get(position).id);
                        // Sent as a string built from the id.
                        intent.putExtra("value", data.get(position).id + "");
                        intent.putExtra("name", data.get(position).name);
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                }
            }
        });
    }

    private void initRecycleView() {
        getHospitalData();
    }

    private void initView() {
        initRecycleView();
    }

    private void setListener() {
        // Filtering runs on every text change, so the search action below only repeats it and
        // closes the keyboard.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mSearchText = editable.toString();
                Log.e("mSearchText", "mSearchText  " + editable.toString());
                fitlerData(mSearchText);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        mEtSearch.setOnEditorActionListener((view, actionId, event) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH; returning true consumes the action, and any other
            // action is left to default handling.
            if (actionId == 3) {
                fitlerData(mEtSearch.getText().toString());
                KeyBoardUtils.closeKeybord(mEtSearch, getActivity());
                return true;
            }
            return false;
        });
    }

    /**
     * Replaces the default exit transition: no animation for the screen underneath,
     * R.anim.activity_close for this one.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_depart_disease_layout);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEtSearch = (EditText) findViewById(R.id.studio_search);
        mImgClean = (ImageView) findViewById(R.id.studio_search_clear);
        studioSearchContainer = (FrameLayout) findViewById(R.id.studio_search_container);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycleView);
        // Zero change duration makes refreshed rows update without the default change fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        my_recycleView1 = (RecyclerView) findViewById(R.id.my_recycleView1);
        my_recycleView1.getItemAnimator().setChangeDuration(0);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mRlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        imgIcon = (ImageView) findViewById(R.id.img_icon);
        mLlRecycle = (RelativeLayout) findViewById(R.id.ll_recycle);
        findViewById(R.id.studio_search_clear).setOnClickListener(v -> onViewClicked(v));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onViewClicked(v));
        findViewById(R.id.left_icon).setOnClickListener(v -> onViewClicked(v));
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mIsExpertTeamServerPackge = intent.getBooleanExtra("isExpertTeamServerPackge", false);
        currentHospitalId = intent.getLongExtra("hospitalId", 0);
        currentSectionId = intent.getLongExtra("departmentId", 0);
        // Overrides the department extra just read, so the request is always sent with section id
        // 0.
        currentSectionId=0;
        Log.e("currentSectionId", currentSectionId + "");
        currentDiseaselId = intent.getLongExtra("dieaseId", 0);
        // Only types 0 to 3 retitle the screen; any other value keeps the layout's own title and
        // hint.
        switch (mType) {
            case 0:
                mTvTitle.setText("选择医院");
                mEtSearch.setHint("输入医院名字");
                break;
            case 1:
                mTvTitle.setText("选择科室");
                mEtSearch.setHint("输入科室名字");
                break;
            case 2:
                mTvTitle.setText("选择病种");
                mEtSearch.setHint("输入病种名字");
                break;
            case 3:
                mTvTitle.setText("全部职称");
                mEtSearch.setHint("输入职称名字");
                break;
        }
        // The request starts before the listeners are attached, so typing can begin while data is
        // still loading, and filtering then works on whatever mdata holds at that moment.
        initView();
        setListener();
    }

    /**
     * Clear empties the search box, which fires afterTextChanged and restores the full list. Back
     * and cancel hide the keyboard and close without setting a result.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.studio_search_clear:
                mEtSearch.setText("");
                break;
            case R.id.left_icon:
            case R.id.tv_cancel:
                KeyBoardUtils.closeKeybord(mEtSearch, this);
                finish();
                break;
        }
    }
}

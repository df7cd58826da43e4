/*
 * Lets the user pick a department from the list returned by getCheckDoctorCondition and hands the
 * pick back to the caller. onCreate reads the current filters from the launching intent, loads the
 * list once and attaches a search box that filters it locally. Tapping a row in either the full
 * list or the filtered list puts the row's id and name as "value" and "name" on the launching
 * intent and finishes with RESULT_OK, which FreeFragment reads back.
 */
package com.ixrarel.user.business.home.pres;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.KeyBoardUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.pres.adapter.SelectPresDepartAdapter;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

public class SelectPresDataDepartActivity extends BaseActivity {

    EditText mEtSearch;
    TextView mTvCancel;
    ImageView mImgClean;
    FrameLayout studioSearchContainer;
    RecyclerView mRecyclerView;
    RecyclerView my_recycleView1;
    RelativeLayout rlTitle;
    TextView mTvTitle;
    RelativeLayout mRlEmpty;
    ImageView imgIcon;
    RelativeLayout mLlRecycle;
    /**
     * mAdapter drives the full list in mRecyclerView, and mAdapter1 drives the filtered matches in
     * my_recycleView1.
     */
    private SelectPresDepartAdapter mAdapter;
    private SelectPresDepartAdapter mAdapter1;
    private long hospitalId = 0, departmentId = 0, dieaseId = 0;
    private String mSearchText = "";
    /**
     * Local copy of the loaded departments, with the all-departments entry first, that fitlerData
     * searches.
     */
    private ArrayList<SearchHospInfo.department> mdata = new ArrayList<>();
    private int mType = 0;
    private int serviceType;

    /**
     * Non-empty text shows the second list with every department whose name contains the text as a
     * case-sensitive substring. For example, entries A, AB and B searched with "A" give A and AB.
     * An empty text switches back to the full list and hides the clear button and the empty view.
     * No match shows the empty view, and a later text with matches hides it again.
     */
    private void fitlerData(String str) {
        List<SearchHospInfo.department> newDatas = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            mImgClean.setVisibility(View.VISIBLE);
            for (int i = 0; i < mdata.size(); i++) {
                if (mdata.get(i).name.contains(str)) {
                    newDatas.add(mdata.get(i));
                }
            }
            if (newDatas.size() == 0) {
                mLlRecycle.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlRecycle.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.GONE);
            my_recycleView1.setVisibility(View.VISIBLE);
            if (mAdapter1 == null) {
                mAdapter1 = new SelectPresDepartAdapter(newDatas);
                my_recycleView1.setLayoutManager(new LinearLayoutManager(SelectPresDataDepartActivity.this));
                my_recycleView1.setAdapter(mAdapter1);
            } else {
                mAdapter1.setNewData(newDatas);
            }
            // The listener is set again on every call. It reads the clicked row from the adapter's
            // current data, so the position matches the rows on screen.
            mAdapter1.setOnItemClickListener(((adapter, view, position) -> {
                Intent intent = getIntent();
                List<SearchHospInfo.department> data = mAdapter1.getData();
                intent.putExtra("value", data.get(position).id);
                intent.putExtra("name", data.get(position).name);
                setResult(RESULT_OK, intent);
                finish();
            }));
        } else {
            my_recycleView1.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlRecycle.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            mImgClean.setVisibility(View.GONE);
            // 尚未搜索过时没有过滤结果的适配器
            if (mAdapter1 != null) {
                mAdapter1.setNewData(mdata);
            }
        }
    }
    @SuppressLint("CheckResult")
    private void getHospitalData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getCheckDoctorCondition(hospitalId, departmentId, dieaseId, serviceType), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String errCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String json) {
                SearchHospInfo userInfo = response.getModel(SearchHospInfo.class);
                if (mAdapter == null) {
                    mAdapter = new SelectPresDepartAdapter(userInfo.departmentList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mAdapter.setHasStableIds(true);
                    mRecyclerView.setAdapter(mAdapter);
                } else mAdapter.setNewData(userInfo.departmentList);
                SearchHospInfo.department department = new SearchHospInfo.department();
                department.name = "全部科室";
                userInfo.departmentList.add(0, department);

                mdata.addAll(userInfo.departmentList);

                if (userInfo.departmentList.size() <= 1) {
                    mAdapter.setEmptyView(new EmptyData(getActivity()));
                }
                // Returns the tapped row's id and name through the launching intent. finish then
                // plays the close animation.
                mAdapter.setOnItemClickListener((adapter12, view, position) -> {
                    Intent intent = getIntent();
                    List<SearchHospInfo.department> data = adapter12.getData();
                    intent.putExtra("value", data.get(position).id);
                    intent.putExtra("name", data.get(position).name);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void initRecycleView() {
        getHospitalData();
    }

    private void initView() {
        initRecycleView();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    private void setListener() {
        // Every edit filters again, so the results follow the typing live.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchText = s.toString();
                Log.e("mSearchText", "mSearchText  " + s.toString());
                fitlerData(mSearchText);
            }
        });

        // The keyboard's search action filters with the same text and closes the keyboard. Other
        // actions return false so default handling continues.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                fitlerData(mEtSearch.getText().toString());
                KeyBoardUtils.closeKeybord(mEtSearch, getActivity());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pres_data_depart);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mEtSearch = findViewById(R.id.studio_search);
        mImgClean = findViewById(R.id.studio_search_clear);
        studioSearchContainer = findViewById(R.id.studio_search_container);
        mRecyclerView = findViewById(R.id.my_recycleView);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        my_recycleView1 = findViewById(R.id.my_recycleView1);
        my_recycleView1.getItemAnimator().setChangeDuration(0);
        rlTitle = findViewById(R.id.rl_title);
        mRlEmpty = findViewById(R.id.rl_empty);
        imgIcon = findViewById(R.id.img_icon);
        mLlRecycle = findViewById(R.id.ll_recycle);
        findViewById(R.id.studio_search_clear).setOnClickListener(v -> onViewClicked(v));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onViewClicked(v));
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        hospitalId = intent.getLongExtra("hospitalId", 0);
        departmentId = intent.getLongExtra("departmentId", 0);
        // Whatever department the caller passed is dropped, so the option request is never
        // narrowed by the current department.
        departmentId = 0;
        dieaseId = intent.getLongExtra("dieaseId", 0);
        serviceType = getIntent().getIntExtra("serviceType", 0);
        initView();
        setListener();
    }

    /**
     * Clearing sets an empty text, which the text watcher turns into the full list again. Cancel
     * closes the keyboard and finishes without a result, so the caller gets RESULT_CANCELED and
     * keeps its filter.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.studio_search_clear:
                mEtSearch.setText("");
                break;
            case R.id.tv_cancel:
                KeyBoardUtils.closeKeybord(mEtSearch, this);
                finish();
                break;
        }
    }

}

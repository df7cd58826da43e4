/*
 * Lets the user pick one hospital, department or staff-type entry from a list, then returns the
 * chosen id and name to the caller. The intent's "type" extra (0 hospital, 1 department, 2 people)
 * decides the title, the search hint and which list from the server response is shown. The other
 * ids from the intent are sent as filters on that request. The full response list is kept in
 * mdata, and the search box filters it by substring into a separate list for the adapter. Tapping
 * a row finishes with result code 100 and the extras "value" and "name".
 */
package com.ixrarel.user.business.home.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.business.adapters.HostpitalAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DictionaryEntity;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.entity.ExperDocterHosDptPeopleEntity;
import com.ixrarel.user.http.NetAdapter;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener only for the cancel button and the search-clear icon registered in
 * initView.
 */
public class DoctorHosipitalDepartActivity extends AppCompatActivity implements View.OnClickListener {
    private HostpitalAdapter mAdapter;
    EditText mEtSearch;
    ImageView mImgClean;
    RelativeLayout mLlRecycle;
    RelativeLayout mRlEmpty;
    protected RecyclerView mRecyclerView;
    TextView mTvTitle;

    /**
     * Filter ids parsed from string extras in onCreate. Each is 0 when its extra is missing or
     * empty, and all are sent unchanged to getHospitalDepartForSelect.
     */
    private int currentHospitalId = 0;
    private int currentSectionId = 0;
    private int currentDiseaselId = 0;
    private String mSearchText = "";
    /**
     * Unfiltered list from the server, with the leading "all" entry at index 0. The search watcher
     * filters from it and hands it back to the adapter when the query is cleared.
     */
    private ArrayList<DictionaryEntity> mdata = new ArrayList();
    /**
     * Selects the list shown: 0 hospitals, 1 departments, 2 people. Any other value keeps the
     * layout's title and takes no entries from the response.
     */
    private int mType = 0;
    //是否是专家，0普通，1专家
    private int mIsExpert = 0;
    private int currentPeopleId = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("界面", DoctorHosipitalDepartActivity.class.getSimpleName());
        setContentView(R.layout.activity_hos_depart_disease_layout);
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mIsExpert = intent.getIntExtra("isExpert", 0);
        // Integer.parseInt throws NumberFormatException on non-numeric text. DoctorListActivity
        // always passes ints formatted as strings, such as "0" or "12".
        currentHospitalId = TextUtils.isEmpty(intent.getStringExtra("hospitalId")) ? 0 : Integer.parseInt(intent.getStringExtra("hospitalId"));
        currentSectionId = TextUtil.isEmpty(intent.getStringExtra("departmentId")) ? 0 : Integer.parseInt(intent.getStringExtra("departmentId"));
        currentPeopleId = TextUtils.isEmpty(intent.getStringExtra("doctorTitleId")) ? 0 : Integer.parseInt(intent.getStringExtra("doctorTitleId"));
        initView();
        // The switch has no default, so a type outside 0–2 leaves the title and hint as the layout
        // defines them.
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
                mTvTitle.setText("选择人员");
                mEtSearch.setHint("输入人员类型");
        }
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mEtSearch = findViewById(R.id.studio_search);
        mImgClean = findViewById(R.id.studio_search_clear);
        mRecyclerView = findViewById(R.id.my_recycleView);
        mRlEmpty = findViewById(R.id.rl_empty);
        mLlRecycle = findViewById(R.id.ll_recycle);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.studio_search_clear).setOnClickListener(this);
        initSwiperreFresh();
        initRecycleView();
    }

    private void initSwiperreFresh() {
    }

    private void initRecycleView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter starts with no rows; they arrive later through addData in the response
        // callback.
        mAdapter = new HostpitalAdapter(null, mType);
        mRecyclerView.setAdapter(mAdapter);
        getHospitalData();
        setListener();
    }

    /*
    * 获取医院数据
    *
    * */
    private void getHospitalData() {
        ProgressDialogUtil.showProgressDialog(this);
        // All three ids plus mIsExpert go into one request. The response model carries hospital,
        // department and doctor-title lists, and only the one matching mType is read.
        Handler_Http.enqueue(NetAdapter.DATA.getHospitalDepartForSelect(currentHospitalId, currentSectionId, currentPeopleId, mIsExpert),
                new ResponseCallback() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        ProgressDialogUtil.closeProgressDialog();
                        if (response.isSuccess()) {
                            ExperDocterHosDptPeopleEntity mExpertsData = response.getModel(ExperDocterHosDptPeopleEntity.class);
                            switch (mType) {
                                case 0:
                                    // The returned list is changed in place: an entry with id 0 is
                                    // inserted at index 0 so "all" can be chosen, and id 0 is the
                                    // "no filter" value the caller uses. For example, 3 hospitals
                                    // from the server become 4 entries in mdata.
                                    List<DictionaryEntity> hospitalList = mExpertsData.getHospitalList();
                                    hospitalList.add(0, new DictionaryEntity(0L, "全部医院", ""));
                                    mdata.addAll(hospitalList);
                                    break;
                                case 1:
                                    List<DictionaryEntity> hospitalDepartmentList = mExpertsData.getDepartmentList();
                                    hospitalDepartmentList.add(0, new DictionaryEntity(0L, "全部科室", ""));
                                    mdata.addAll(hospitalDepartmentList);
                                    break;
                                case 2:
                                    List<DictionaryEntity> hospitalPeopleList = mExpertsData.getDoctorTitleList();
                                    // The label of the leading entry depends on mIsExpert. The
                                    // value 0 gives the label that DoctorListActivity compares
                                    // against when it colours its header.
                                    String title = (mIsExpert == 0 ? "全部人员" : "全部病种");
                                    hospitalPeopleList.add(0, new DictionaryEntity(0L, title, ""));

                                    mdata.addAll(hospitalPeopleList);
                                    break;
                                default:
                                    break;
                            }
                            // A placeholder is always prepended for types 0–2, so mdata is empty
                            // here only for a type outside that range.
                            if (mdata.size() == 0) {
                                mLlRecycle.setVisibility(View.GONE);
                                mRlEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mLlRecycle.setVisibility(View.VISIBLE);
                                mRlEmpty.setVisibility(View.GONE);
                            }
                            // addData appends, so after the first response the adapter and mdata
                            // hold the same entries.
                            mAdapter.addData(mdata);
                        } else {
                            ProgressDialogUtil.closeProgressDialog();
                            ToastUtil.showMessage(response.getInfo());
                            mLlRecycle.setVisibility(View.GONE);
                            mRlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which may be the filtered list, so
                // the entry is read from the adapter and not from mdata.
                List<DictionaryEntity> data = mAdapter.getData();
                // The id is sent as a string because the caller reads "value" with getStringExtra
                // and parses it. The placeholder returns "0".
                String id = data.get(position).id + "";
                Intent it = new Intent();
                it.putExtra("value", id);
                it.putExtra("name", data.get(position).name);
                // Result code 100 is the only code DoctorListActivity treats as a selection.
                setResult(100, it);
                finish();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * 处理EditText的状态
             *
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText("") from the clear icon, which takes the
                // else branch and restores the full list.
                mSearchText = s.toString();
                ArrayList<DictionaryEntity> mDataSearch = new ArrayList<>();
                if (!TextUtils.isEmpty(mSearchText)) {
                    mImgClean.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mdata.size(); i++) {
                        // Case-sensitive substring match on the name. Only entries whose name
                        // contains the query are kept, and the placeholder stays only if its own
                        // label contains it.
                        if (mdata.get(i).name.contains(mSearchText)) {
                            mDataSearch.add(mdata.get(i));
                        }
                    }
                    if (mDataSearch.size() == 0) {
                        mLlRecycle.setVisibility(View.GONE);
                        mRlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLlRecycle.setVisibility(View.VISIBLE);
                        mRlEmpty.setVisibility(View.GONE);
                    }
                    // The adapter gets a new list built per keystroke, so filtering never removes
                    // anything from mdata.
                    mAdapter.setNewData(mDataSearch);
                } else {
                    mLlRecycle.setVisibility(View.VISIBLE);
                    mRlEmpty.setVisibility(View.GONE);
                    mImgClean.setVisibility(View.GONE);
                    // From here on the adapter holds mdata itself as its data list.
                    mAdapter.setNewData(mdata);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation runs on every finish, both after a selection and on cancel. It pairs
        // with the activity_open animation the caller uses when starting this screen.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.studio_search_clear:
                mEtSearch.setText("");
                break;
            default:
                break;
        }
    }
}

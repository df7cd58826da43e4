/*
 * Shows a searchable list of hospitals loaded from the server and returns the tapped one to the
 * screen that started it. onCreate reads the query filters from the launching intent, and
 * getHospitalData posts one request whose response fills the main list and the mdata copy. Each
 * edit of the search box runs filtData over mdata, which hides the main list behind a second list
 * of matches, or brings it back when the box is empty. A tap in either list puts the row's id and
 * name on the intent as "value" and "name", sets RESULT_OK and finishes.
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
import com.ixrarel.user.business.servicepacket.adapter.SearchHosplAdapter;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

public class SelectPresDataDoctorActivity extends BaseActivity {
    EditText mEtSearch;
    ImageView mImgClean;
    TextView mTvCancel;
    FrameLayout studioSearchContainer;
    RecyclerView mRecyclerView;
    /**
     * Holds only filter matches; each filtData call shows one of the two lists and hides the
     * other.
     */
    RecyclerView my_recycleView1;
    RelativeLayout rlTitle;
    TextView mTvTitle;
    /**
     * Shown in place of mLlRecycle when a non-empty filter matches nothing.
     */
    RelativeLayout mRlEmpty;
    ImageView imgIcon;
    RelativeLayout mLlRecycle;
    private String mSearchText = "";
    private SearchHosplAdapter titlesAdapter;
    /**
     * Adapter for the match list. It is built on the first non-empty filter and is null until
     * then, which the empty-text branch of filtData checks.
     */
    private SearchHosplAdapter titlesAdapter1;
    /**
     * Full list with the leading entry first, and the source of every filter. Only the response
     * handler fills it, so a filter typed before the response matches nothing.
     */
    private ArrayList<SearchHospInfo.hospital> mdata = new ArrayList<>();
    private long hospitalId = 0;
    private long departmentId = 0;
    private long dieaseId = 0;
    private int mType;
    private int serviceType;

    @Override
    public void finish() {
        super.finish();
        // The screen below gets no enter animation, and this one leaves with the close animation.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pres_data_doctor);
        Log.e("选择医院界面","选择医院界面");
        hospitalId = getIntent().getLongExtra("hospitalId", 0);
        // Hospitals are always queried without a hospital filter
        hospitalId = 0;
        // Absent extras read as 0 and go into the request unchanged.
        departmentId = getIntent().getLongExtra("departmentId", 0);
        dieaseId = getIntent().getLongExtra("dieaseId", 0);
        mType = getIntent().getIntExtra("type", 0);
        serviceType = getIntent().getIntExtra("serviceType", 0);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mEtSearch = findViewById(R.id.studio_search);
        mImgClean = findViewById(R.id.studio_search_clear);
        studioSearchContainer = findViewById(R.id.studio_search_container);

        mRecyclerView = findViewById(R.id.my_recycleView);
        // A zero change duration makes item updates redraw at once, without the default
        // cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        my_recycleView1 = findViewById(R.id.my_recycleView1);
        my_recycleView1.getItemAnimator().setChangeDuration(0);
        rlTitle = findViewById(R.id.rl_title);
        mRlEmpty = findViewById(R.id.rl_empty);
        imgIcon = findViewById(R.id.img_icon);
        mLlRecycle = findViewById(R.id.ll_recycle);
        // Both clicks go through onViewClicked, which picks the action by view id.
        findViewById(R.id.studio_search_clear).setOnClickListener(view -> {
            onViewClicked(view);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            onViewClicked(view);
        });
        // The request starts before the listeners are attached. From then on the search box works,
        // but it filters an empty mdata until the response lands.
        initView();
        setListener();
    }

    private void initView() {
        initRecycleView();
    }

    private void setListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including setText("") from the clear button, so
                // clearing the box restores the full list.
                mSearchText = editable.toString();
                filtData(mSearchText);
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search key filters again on the current text and hides the keyboard.
            // Returning true consumes the action; any other action returns false and gets default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filtData(mEtSearch.getText().toString());
                KeyBoardUtils.closeKeybord(mEtSearch, this);
                return true;
            }
            return false;
        });
    }

    private void initRecycleView() {
        getHospitalData();
    }

    @SuppressLint("CheckResult")
    private void getHospitalData() {
        // Both callbacks close this dialog, so it stays up until the request succeeds or fails.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getCheckDoctorCondition(hospitalId, departmentId, dieaseId, serviceType), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String Method) {
                SearchHospInfo titlesBean = bean.getModel(SearchHospInfo.class);
                // The adapter is made on the first response; a later response would only swap its
                // data.
                if (titlesAdapter == null) {
                    titlesAdapter = new SearchHosplAdapter(titlesBean.hospitalList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // Set before setAdapter, since RecyclerView rejects a stable-id change once
                    // the adapter has observers.
                    titlesAdapter.setHasStableIds(true);
                    mRecyclerView.setAdapter(titlesAdapter);
                } else {
                    titlesAdapter.setNewData(titlesBean.hospitalList);
                }
                // Leading entry that stands for all hospitals
                SearchHospInfo.hospital h = new SearchHospInfo.hospital();
                h.name = "全部医院";
                // Inserted at index 0 so that it is first in mdata and, when its name matches,
                // first among the filter results.
                titlesBean.hospitalList.add(0, h);
                mdata.addAll(titlesBean.hospitalList);
                if (titlesBean.hospitalList.isEmpty()) {
                    titlesAdapter.setEmptyView(new EmptyData(getActivity()));
                }
                // position indexes adapter.getData(), the list this adapter shows.
                titlesAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = getIntent();
                    List<SearchHospInfo.hospital> data = adapter.getData();
                    intent.putExtra("value", data.get(position).id);
                    intent.putExtra("name", data.get(position).name);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    /**
     * Filters mdata by substring. For example, with names "North City" and "City West", the text
     * "City" keeps both, while "city" keeps none, since contains is case-sensitive.
     */
    private void filtData(String filterStr) {
        List<SearchHospInfo.hospital> searchDateList = new ArrayList<>();
        if (!TextUtils.isEmpty(filterStr)) {
            mImgClean.setVisibility(View.VISIBLE);
            for (int i = 0; i < mdata.size(); i++) {
                // Rows with a null name are skipped instead of matched.
                if (mdata.get(i).name != null && mdata.get(i).name.contains(filterStr)) {
                    searchDateList.add(mdata.get(i));
                }
            }
            // No match hides the list container and shows the empty view.
            if (searchDateList.size() == 0) {
                mLlRecycle.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlRecycle.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.GONE);
            my_recycleView1.setVisibility(View.VISIBLE);
            // The match adapter is built once; later calls replace its data with the new match
            // list.
            if (titlesAdapter1 == null) {
                titlesAdapter1 = new SearchHosplAdapter(searchDateList);
                my_recycleView1.setLayoutManager(new LinearLayoutManager(this));
                my_recycleView1.setAdapter(titlesAdapter1);
            } else {
                titlesAdapter1.setNewData(searchDateList);
            }
            // Set again on each call, replacing the last listener. It reads titlesAdapter1's data,
            // so position 0 returns the first match's id, not the id of mdata's first row.
            titlesAdapter1.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = getIntent();
                List<SearchHospInfo.hospital> data = titlesAdapter1.getData();
                intent.putExtra("value", data.get(position).id);
                intent.putExtra("name", data.get(position).name);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            // Empty text shows the full main list and hides the match list, the empty view and the
            // clear icon.
            mRecyclerView.setVisibility(View.VISIBLE);
            my_recycleView1.setVisibility(View.GONE);
            mLlRecycle.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            mImgClean.setVisibility(View.GONE);
            if (titlesAdapter1 != null) {
                // The hidden match adapter is refilled with the full mdata so it is not left
                // holding old matches.
                titlesAdapter1.setNewData(mdata);
            }
        }
    }

    /**
     * Cancel hides the keyboard before finishing. Clear only empties the box and leaves the list
     * refresh to the text watcher.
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

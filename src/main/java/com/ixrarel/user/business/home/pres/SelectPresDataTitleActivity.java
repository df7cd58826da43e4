/*
 * Shows a searchable list of doctor titles loaded from the server and returns the tapped one to
 * the screen that started it. onCreate reads the hospital, department and service-type filters
 * from the intent, then getData posts one request whose doctorTitleList fills the main list and
 * the mdata copy. Each edit of the search box runs flterData over mdata, which hides the main list
 * behind a second list of matches, or restores it when the box is empty. A tap in either list puts
 * the row's id and name on the intent as "value" and "name", sets RESULT_OK and finishes.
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
import com.ixrarel.user.business.home.pres.adapter.SelectPreTitleAdapter;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

public class SelectPresDataTitleActivity extends BaseActivity {
    EditText mEtSearch;
    ImageView mImgClean;
    TextView mTvCancel;
    FrameLayout studioSearchContainer;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerView1;
    RelativeLayout rlTitle;
    TextView mTvTitle;
    RelativeLayout mRlEmpty;
    ImageView imgIcon;
    RelativeLayout mLlRecycle;
    private String mSearchText = "";
    /**
     * All titles with the leading entry first. Every filter reads this list, and it stays empty
     * until the response arrives.
     */
    private ArrayList<SearchHospInfo.doctorTitle> mdata = new ArrayList<>();
    private long hospitalId = 0;
    private long dieaseId = 0;
    private long departmentId = 0;
    private SelectPreTitleAdapter adapter;
    /**
     * Adapter for the match list, null until the first non-empty filter.
     */
    private SelectPreTitleAdapter adapter1;
    private int mType;
    private int serviceType;

    @Override
    public void finish() {
        super.finish();
        // This screen leaves with the close animation, and the screen below gets none.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pres_data_title);
        // The second layout replaces the first, so every findViewById below looks up views in
        // titles_layout.
        setContentView(R.layout.titles_layout);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mEtSearch = findViewById(R.id.studio_search);
        mEtSearch.setHint("输入职称名称");
        mImgClean = findViewById(R.id.studio_search_clear);
        studioSearchContainer = findViewById(R.id.studio_search_container);

        mRecyclerView = findViewById(R.id.my_recycleView);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView1 = findViewById(R.id.my_recycleView1);
        mRecyclerView1.getItemAnimator().setChangeDuration(0);
        rlTitle = findViewById(R.id.rl_title);
        mRlEmpty = findViewById(R.id.rl_empty);
        imgIcon = findViewById(R.id.img_icon);
        mLlRecycle = findViewById(R.id.ll_recycle);
        // Absent extras read as 0 and are sent in the request as they are.
        hospitalId = getIntent().getLongExtra("hospitalId", 0);
        departmentId = getIntent().getLongExtra("departmentId", 0);
        dieaseId = getIntent().getLongExtra("dieaseId", 0);
        // Titles are always queried without a disease filter
        dieaseId = 0;
        mType = getIntent().getIntExtra("type", 0);
        serviceType = getIntent().getIntExtra("serviceType", 0);
        // Cancel is wired directly here, not through onViewClicked; it hides the keyboard, then
        // finishes.
        mTvCancel.setOnClickListener((view) -> {
            KeyBoardUtils.closeKeybord(mEtSearch, this);
            finish();
        });

        // getData starts the request before setListener attaches the watchers.
        getData();
        setListener();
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
                // Fires on every edit, so typing narrows the list letter by letter and deleting
                // back to empty restores it.
                mSearchText = editable.toString();
                flterData(mSearchText);
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action is consumed: it filters again and hides the
            // keyboard, and any other action returns false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                flterData(mEtSearch.getText().toString());
                KeyBoardUtils.closeKeybord(mEtSearch, getActivity());
                return true;
            }
            return false;
        });
    }

    @SuppressLint("CheckResult")
    private void getData() {
        // Closed in both callbacks.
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
                // Built on the first response. setHasStableIds is called before setAdapter because
                // RecyclerView refuses the change once the adapter has observers.
                if (adapter == null) {
                    adapter = new SelectPreTitleAdapter(titlesBean.doctorTitleList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    adapter.setHasStableIds(true);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(titlesBean.doctorTitleList);
                }
                // Leading entry that stands for all titles
                SearchHospInfo.doctorTitle h = new SearchHospInfo.doctorTitle();
                h.name = "全部职称";
                // Index 0 puts it first in mdata, so a filter whose text it contains lists it
                // first.
                titlesBean.doctorTitleList.add(0, h);
                mdata.addAll(titlesBean.doctorTitleList);
                // Only the leading entry in doctorTitleList means no titles came back.
                if (titlesBean.doctorTitleList.size() <= 1) {
                    adapter.setEmptyView(new EmptyData(getActivity()));
                }
                // The lambda's adapter parameter shadows the field, and position indexes that
                // adapter's own data.
                adapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = getIntent();
                    List<SearchHospInfo.doctorTitle> data = adapter.getData();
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
     * Filters mdata by case-sensitive substring match. With titles "Chief Physician" and
     * "Attending Physician", "Physician" keeps both, "Chief" keeps one and "chief" keeps none.
     */
    private void flterData(String filterStr) {
        List<SearchHospInfo.doctorTitle> searchDateList = new ArrayList<>();
        if (!TextUtils.isEmpty(filterStr)) {
            mImgClean.setVisibility(View.VISIBLE);
            for (int i = 0; i < mdata.size(); i++) {
                if (mdata.get(i).name.contains(filterStr)) {
                    searchDateList.add(mdata.get(i));
                }
            }
            // No match swaps the list container for the empty view.
            if (searchDateList.size() == 0) {
                mLlRecycle.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlRecycle.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
            }
            mRecyclerView1.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // The match adapter is created once and reused; later calls only swap in the new list.
            if (adapter1 == null) {
                adapter1 = new SelectPreTitleAdapter(searchDateList);
                mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView1.setAdapter(adapter1);
            } else {
                adapter1.setNewData(searchDateList);
            }
            // Set again on each call. It reads adapter1's data, so the returned id belongs to the
            // tapped match, not to mdata at that position.
            adapter1.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = getIntent();
                List<SearchHospInfo.doctorTitle> data = adapter1.getData();
                intent.putExtra("value", data.get(position).id);
                intent.putExtra("name", data.get(position).name);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            // Empty text brings back the full main list and hides the match list, the empty view
            // and the clear icon.
            mRecyclerView1.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlRecycle.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            mImgClean.setVisibility(View.GONE);
            if (adapter1 != null) {
                // The hidden match adapter gets the full mdata so it holds no old matches.
                adapter1.setNewData(mdata);
            }
        }
    }

    /**
     * Picks the action by view id. Clearing the box triggers the watcher, which restores the full
     * list; cancel hides the keyboard before finishing.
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

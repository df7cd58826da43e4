/*
 * Shows a searchable list of doctor titles for the hospital and department passed in the launching
 * intent, and returns the chosen title to the caller. onCreate binds the views and reads the ids.
 * It then calls getData, which posts one request and fills both the main adapter and the mdata
 * cache, and setListener, which sends every edit of the search box into flterData. flterData
 * switches between the full list in mRecyclerView and a filtered copy in mRecyclerView1. A tap in
 * either list stores the title id in Constant.value, puts the id and name into the result intent
 * and finishes.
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
import com.ixrarel.user.business.servicepacket.adapter.TitlesAdapter;
import com.ixrarel.user.business.servicepacket.bean.TitleInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.Constant;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

public class TitlesInterrActivity extends BaseActivity {

    TextView mTvTitle;
    TextView mTvCancel;
    EditText mEtSearch;
    ImageView mImgClean;
    FrameLayout studioSearchContainer;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerView1;
    RelativeLayout rlTitle;
    RelativeLayout mRlEmpty;
    ImageView imgIcon;
    RelativeLayout mLlRecycle;
    private TitlesAdapter adapter;
    /**
     * Holds the latest search text; it is written on every edit and is not read anywhere else in
     * this class.
     */
    private String mSearchText = "";
    /**
     * Full title list from the server, with the leading all-titles entry; it is empty until the
     * response arrives, so a search typed before then always ends on the empty view.
     */
    private ArrayList<TitleInfo.DoctorTitleListBean> mdata = new ArrayList<>();
    /**
     * Backs mRecyclerView1 and is created by the first non-empty search; later searches only
     * replace its data.
     */
    private TitlesAdapter adapter1;
    /**
     * The three ids default to 0 and are set from intent extras in onCreate before getData sends
     * them.
     */
    private long currentHospitalId = 0L;
    private long currentSectionId = 0L;
    private long currentDiseaselId = 0L;
    private int mType;

    /**
     * Filters mdata by a case-sensitive String.contains on each name, so every entry must have a
     * non-null name. Example: with names A, AB and B and the text "B", datas becomes AB and B in
     * their original order.
     */
    private void flterData(String searchText) {
        ArrayList<TitleInfo.DoctorTitleListBean> datas = new ArrayList<>();
        if (!TextUtils.isEmpty(searchText)) {
            mImgClean.setVisibility(View.VISIBLE);
            for (int i = 0; i < mdata.size(); i++) {
                if (mdata.get(i).name.contains(searchText)) {
                    datas.add(mdata.get(i));
                }
            }
            // When nothing matches, the list container is hidden and rl_empty is shown instead.
            if (datas.size() == 0) {
                mLlRecycle.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlRecycle.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
            }
            mRecyclerView1.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            if (adapter1 == null) {
                adapter1 = new TitlesAdapter(datas);
                mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView1.setAdapter(adapter1);
            } else {
                adapter1.setNewData(datas);
            }
            // The listener is set again on every search and reads adapter1.getData(), so the
            // position is resolved against the filtered list on screen, not against mdata.
            adapter1.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = getIntent();
                List<TitleInfo.DoctorTitleListBean> data = adapter1.getData();
                // Constant.value is static and shared, so it keeps the last chosen id after this
                // screen closes.
                Constant.value = data.get(position).id;
                // The id is sent as a String built by concatenation, so the caller must read the
                // "value" extra as a String.
                intent.putExtra("value", "" + data.get(position).id);
                intent.putExtra("name", data.get(position).name);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            // Empty text hides the filtered list and restores the full mdata list in the main
            // adapter.
            mRecyclerView1.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlRecycle.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            mImgClean.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setNewData(mdata);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void getData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorSearchCondition2s(currentHospitalId, currentSectionId, currentDiseaselId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errormsg, String errorCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(errormsg);
            }

            @Override
            public void OnResponse(BaseHttpBean baseBean, String errorCode) {
                TitleInfo titleInfo = baseBean.getModel(TitleInfo.class);
                // The adapter is created on the first response and receives the server list
                // itself; later responses only replace its data.
                if (adapter == null) {
                    adapter = new TitlesAdapter(titleInfo.doctorTitleList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    adapter.setHasStableIds(true);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(titleInfo.doctorTitleList);
                }

                // This entry is inserted at index 0 of the list just handed to the adapter; its id
                // is never set and stays at its default, and that default is what a tap on it
                // returns.
                TitleInfo.DoctorTitleListBean titleListBean = new TitleInfo.DoctorTitleListBean();
                titleListBean.name = "全部职称";
                titleInfo.doctorTitleList.add(0,titleListBean);

                // mdata is filled after the insert, so the all-titles entry is also matched by
                // searches.
                mdata.addAll(titleInfo.doctorTitleList);

                if (titleInfo.doctorTitleList.isEmpty()) {
                    adapter.setEmptyView(new EmptyData(getActivity()));
                }
                // The lambda parameter adapter1 hides the field of the same name, so here it means
                // the tapped adapter, which is the main list's adapter.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    Intent intent = getIntent();
                    List<TitleInfo.DoctorTitleListBean> data = adapter1.getData();
                    Constant.value = data.get(position).id;
                    Log.e("value", "id  " + data.get(position).id);
                    intent.putExtra("value", "" + data.get(position).id);
                    intent.putExtra("name", data.get(position).name);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void setListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke filters again, so the list follows the typed text without
                // needing the search key.
                mSearchText = s.toString();
                flterData(mSearchText);
            }
        });
        // The IME search action filters the current text again and closes the keyboard; returning
        // true consumes the action, while other actions fall through to the default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                flterData(mEtSearch.getText().toString());
                KeyBoardUtils.closeKeybord(mEtSearch, getActivity());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.titles_layout);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mEtSearch = findViewById(R.id.studio_search);
        mImgClean = findViewById(R.id.studio_search_clear);
        studioSearchContainer = findViewById(R.id.studio_search_container);
        mRecyclerView = findViewById(R.id.my_recycleView);
        // A change duration of 0 removes the change cross-fade when setNewData replaces items.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView1 = findViewById(R.id.my_recycleView1);
        mRecyclerView1.getItemAnimator().setChangeDuration(0);
        rlTitle = findViewById(R.id.rl_title);
        mRlEmpty = findViewById(R.id.rl_empty);
        imgIcon = findViewById(R.id.img_icon);
        mLlRecycle = findViewById(R.id.ll_recycle);
        // Missing extras leave the ids at 0.
        currentHospitalId = getIntent().getLongExtra("hospitalId", 0l);
        currentSectionId = getIntent().getLongExtra("departmentId", 0l);
        currentDiseaselId = getIntent().getLongExtra("dieaseId", 0L);
        // This overwrites the value just read, so the request always sends 0 as the disease id.
        currentDiseaselId = 0L;
        mType = getIntent().getIntExtra("type", 0);
        // Cancel finishes without setResult, so the caller gets RESULT_CANCELED and no extras.
        mTvCancel.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(mEtSearch, this);
            finish();
        });
        // getData runs before setListener, so the request is already in flight when the search box
        // becomes active.
        getData();
        setListener();
    }
}

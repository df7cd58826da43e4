/*
 * Lets the user pick a doctor title from a list fetched for the hospital, department, disease and
 * type passed in the launching intent, and returns the choice to the caller. onCreate binds the
 * views and reads those ids, then getData loads the titles into the main list and keeps a copy in
 * mdata with an added all-titles entry at the front. Each edit to the search box runs flterData,
 * which shows a second list holding only the mdata entries whose name contains the text, or brings
 * the main list back when the text is empty. Tapping a row in either list returns its id and name
 * and closes the screen.
 */
package com.ixrarel.user.business.servicepacket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.norravex.kits.utils.KeyBoardUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.servicepacket.adapter.TitlesAdapter;
import com.ixrarel.user.business.servicepacket.bean.TitleInfo;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

public class TitlesActivity extends BaseActivity {
    FrameLayout studioSearchContainer;
    EditText mEtSearch;
    ImageView mImgClean;
    TextView mTvCancel;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerView1;
    RelativeLayout rlTitle;
    RelativeLayout mRlEmpty;
    ImageView imgIcon;
    RelativeLayout mLlRecycle;
    private String mSearchText = "";
    private TitlesAdapter adapter;
    /**
     * adapter backs mRecyclerView with the full list; adapter1 backs mRecyclerView1 with search
     * results and is only created by the first non-empty search.
     */
    private TitlesAdapter adapter1;
    /**
     * Full title list including the all-titles entry, and the source every search filters; getData
     * only appends to it, never clears it.
     */
    private ArrayList<TitleInfo.DoctorTitleListBean> mdata = new ArrayList<>();
    TextView mTvTitle;
    private long currentHospitalId = 0;
    private long currentSectionId = 0;
    private long currentDiseaselId = 0;
    private int mType;

    /**
     * For non-empty text this scans mdata in order and keeps entries whose name contains the text
     * as a case-sensitive substring, so of three names where only one includes the text,
     * filterList holds that one entry; an empty result hides the list area and shows the empty
     * view instead.
     */
    private void flterData(String seachText) {
        ArrayList<TitleInfo.DoctorTitleListBean> filterList = new ArrayList<>();//过滤后的list
        if (!TextUtils.isEmpty(seachText)) {
            mImgClean.setVisibility(View.VISIBLE);
            for (int i = 0; i < mdata.size(); i++) {
                if (mdata.get(i).name.contains(seachText)) {
                    filterList.add(mdata.get(i));
                }
            }
            if (filterList.size() == 0) {
                mLlRecycle.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlRecycle.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
            }
            // Results go in the second RecyclerView, so the first is only hidden and keeps its
            // full data for when the text is cleared.
            mRecyclerView1.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            if (adapter1 == null) {
                adapter1 = new TitlesAdapter(filterList);
                mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView1.setAdapter(adapter1);
            } else {
                adapter1.setNewData(filterList);
            }
            //设置RecycleView的item的点击监听事件
            adapter1.setOnItemClickListener((adapter1, view1, position) -> {
                // The launching intent is reused, so the result also carries back its original
                // extras; value holds the id turned into a String by concatenation.
                Intent intent = getIntent();
                List<TitleInfo.DoctorTitleListBean> data = adapter1.getData();
                intent.putExtra("value", data.get(position).id + "");
                intent.putExtra("name", data.get(position).name);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            // Empty text hides the results list and the clear button and shows the full mdata list
            // again in the main adapter.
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
        // The request uses the four values read in onCreate; the success branch fills the main
        // list and the error branch shows the exception message, and both close the progress
        // dialog.
        HomeApiHelper.INSTANCE.getDoctorSearchCondition(currentHospitalId, currentSectionId, currentDiseaselId, mType)
                .subscribe(info -> {

                    // The first response creates the adapter; stable ids are switched on before
                    // setAdapter because RecyclerView rejects changing that flag once the adapter
                    // has observers.
                    if (adapter == null) {
                        adapter = new TitlesAdapter(info.doctorTitleList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        adapter.setHasStableIds(true);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(info.doctorTitleList);
                    }

                    // A bean with only its name set is inserted at index 0, so the all-titles
                    // choice comes first in mdata and therefore in every search that matches it.
                    TitleInfo.DoctorTitleListBean allTitle = new TitleInfo.DoctorTitleListBean();
                    allTitle.name = "全部职称";
                    info.doctorTitleList.add(0, allTitle);
                    mdata.addAll(info.doctorTitleList);

                    if (info.doctorTitleList.isEmpty())
                        adapter.setEmptyView(new EmptyData(this));

                    //设置RecycleView的item的点击监听事件
                    adapter.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = getIntent();
                        List<TitleInfo.DoctorTitleListBean> data = adapter.getData();
                        intent.putExtra("value", data.get(position).id + "");
                        intent.putExtra("name", data.get(position).name);
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                    ProgressDialogUtil.closeProgressDialog();
                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(throwable.getMessage());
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
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the box, filters at once, so the list follows the
                // text without pressing search.
                mSearchText = editable.toString();
                flterData(mSearchText);
            }
        });

        // The keyboard search action runs the same filter on the current text and hides the
        // keyboard; returning true consumes it, and other actions fall through.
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
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mEtSearch = (EditText) findViewById(R.id.studio_search);
        mImgClean = (ImageView) findViewById(R.id.studio_search_clear);
        studioSearchContainer = (FrameLayout) findViewById(R.id.studio_search_container);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycleView);
        mRecyclerView.getItemAnimator().setChangeDuration(0);//防止刷新出现闪烁
        mRecyclerView1 = (RecyclerView) findViewById(R.id.my_recycleView1);
        mRecyclerView1.getItemAnimator().setChangeDuration(0);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mRlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        imgIcon = (ImageView) findViewById(R.id.img_icon);
        mLlRecycle = (RelativeLayout) findViewById(R.id.ll_recycle);
        // Extras are read before getData because the request needs them; a missing extra leaves
        // its id at 0.
        currentHospitalId = getIntent().getLongExtra("hospitalId", 0);
        currentSectionId = getIntent().getLongExtra("departmentId", 0);
        currentDiseaselId = getIntent().getLongExtra("dieaseId", 0);
        mType = getIntent().getIntExtra("type", 0);
        mTvCancel.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(mEtSearch, this);
            finish();
        });
        getData();
        setListener();
    }
}

/*
 * Lets the user pick a hospital and return its name to the screen that opened this one. onCreate
 * reads filter ids from the intent, and getHospitalData posts them and shows the returned
 * hospitals in mRecyclerView. mdata keeps a master copy with an "all hospitals" entry in front.
 * Each search-box edit calls filtData, which shows name matches in my_recycleView1 or, for empty
 * text, brings back the full list. Picking a row writes its id to Constant.hospId, puts the name
 * on the launching intent and finishes with RESULT_OK.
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
import com.ixrarel.user.utils.Constant;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

public class SearchInterrHospActivity extends BaseActivity {
    ImageView imgIcon;
    EditText mEtSearch;
    ImageView mImgClean;
    RelativeLayout mLlRecycle;
    RecyclerView mRecyclerView;
    RelativeLayout mRlEmpty;
    TextView mTvTitle;
    RelativeLayout rlTitle;
    FrameLayout studioSearchContainer;
    TextView mTvCancel;
    RecyclerView my_recycleView1;

    private SearchHosplAdapter titlesAdapter1;
    private SearchHosplAdapter titlesAdapter;
    private String mSearchText = "";

    /**
     * Master list read by filtData; each response appends to it, and it is never filtered in
     * place.
     */
    private ArrayList<SearchHospInfo.hospital> mdata = new ArrayList<>();
    private long currentHospitalId=0;
    private long currentSectionId=0;
    private long currentDiseaselId=0;
    /**
     * Keeps hospitals whose non-null name contains the text, case-sensitively. For example, [all
     * hospitals, City A, City B] searched with "City" gives [City A, City B]. Entries with a null
     * name are skipped.
     */
    private void filtData(String mSearchText){
        ArrayList<SearchHospInfo.hospital> mDatas = new ArrayList<>();

        // 1、  当mSearchText为空的时候，使用原始的数据mdata，否则对数据进行遍历查询。
        if (!TextUtils.isEmpty(mSearchText)) {
            mImgClean.setVisibility(View.VISIBLE);
            // 2、 对数据源进行遍历
            for (int i = 0; i < mdata.size(); i++) {
                // 筛选条件
                if (mdata.get(i).name!=null&&mdata.get(i).name.contains(mSearchText)) {
                    mDatas.add(mdata.get(i));
                }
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
            mRecyclerView.setVisibility(View.GONE);
            my_recycleView1.setVisibility(View.VISIBLE);
            // Built on the first non-empty search, then refreshed through setNewData.
            if (titlesAdapter1 == null) {
                titlesAdapter1 = new SearchHosplAdapter(mDatas);
                my_recycleView1.setLayoutManager(new LinearLayoutManager(this));
                my_recycleView1.setAdapter(titlesAdapter1);
            }else {
                titlesAdapter1.setNewData(mDatas);
            }
            // Set again on each search and reads titlesAdapter1's own data, so position indexes
            // the filtered rows. Only the name goes on the intent; the id travels through
            // Constant.hospId.
            titlesAdapter1.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = getIntent();
                List<SearchHospInfo.hospital> data = titlesAdapter1.getData();
                Constant.hospId=data.get(position).id;
                intent.putExtra("name", data.get(position).name);
                setResult(RESULT_OK, intent);
                finish();
            });

        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            my_recycleView1.setVisibility(View.GONE);
            mLlRecycle.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            mImgClean.setVisibility(View.GONE);
            // titlesAdapter exists only after the first successful response.
            if (titlesAdapter != null) {
                titlesAdapter.setNewData(mdata);
            }
        }
    }



    private void initRecycleView() {
        getHospitalData();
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
                mSearchText = editable.toString();
                filtData(mSearchText);
            }
        });
        // The search key refilters and hides the keyboard; other actions return false so default
        // handling still runs.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 点击搜索的时候隐藏软键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filtData(mEtSearch.getText().toString());
                KeyBoardUtils.closeKeybord(mEtSearch, this);
                return true;
            }
            return false;
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_hosp_layout);
        // Reads the three filter ids, each defaulting to 0 when absent.
        currentHospitalId = getIntent().getLongExtra("hospitalId", 0);
        currentSectionId = getIntent().getLongExtra("departmentId", 0);
        currentDiseaselId = getIntent().getLongExtra("dieaseId", 0);
        // Discards the hospital id just read, so the request always sends 0 for it.
        currentHospitalId=0;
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
        initView();
        setListener();
    }

    /**
     * Clear empties the box, which refilters to the full list through the text watcher. Cancel
     * hides the keyboard and finishes without setting a result.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.studio_search_clear) {
            if (id == R.id.tv_cancel) {
                KeyBoardUtils.closeKeybord(mEtSearch, this);
                finish();
            }
        } else {
            mEtSearch.setText("");
        }
    }


    /**
     * Shows a progress dialog that both callbacks close. On failure the code argument, not the
     * message, is toasted.
     */
    @SuppressLint("CheckResult")
    public void getHospitalData(){
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(this.getActivity(), NetAdapter.DATA.getOneConsultationListCondition(currentHospitalId,currentSectionId,currentDiseaselId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String message) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean httpBean, String msg) {
                SearchHospInfo model = httpBean.getModel(SearchHospInfo.class);
                // The adapter is given model.hospitalList before the placeholder is inserted into
                // that same list below.
                if (titlesAdapter == null) {
                    titlesAdapter = new SearchHosplAdapter(model.hospitalList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    titlesAdapter.setHasStableIds(true);
                    mRecyclerView.setAdapter(titlesAdapter);
                } else {
                    titlesAdapter.setNewData(model.hospitalList);
                }
                // Placeholder "all hospitals" entry put first; only its name is set.
                SearchHospInfo.hospital hospital=new SearchHospInfo.hospital();
                hospital.name="全部医院";
                model.hospitalList.add(0,hospital);
                mdata.addAll(model.hospitalList);
                if(model.hospitalList.isEmpty()){
                    titlesAdapter.setEmptyView(new EmptyData(getActivity()));
                }
                // Reads the adapter argument's data, so positions match whatever list the adapter
                // currently holds.
                titlesAdapter.setOnItemClickListener((adapter, view, position)->{
                    Intent intent = getIntent();
                    List<SearchHospInfo.hospital> data = adapter.getData();
                    Constant.hospId=data.get(position).id;
                    intent.putExtra("name", data.get(position).name);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                // The dialog closes only after the list and its click listener are in place.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

}

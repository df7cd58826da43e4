/*
 * Lets the user pick a hospital from a server-supplied list, with live text filtering, and returns
 * the choice to the caller as a result. onCreate reads the hospital, department, disease and type
 * extras, binds the views, then starts the request in getHospitalData and attaches the text
 * listeners. The response fills the full-list adapter and copies the entries into mdata, which
 * filtData later scans to fill a second adapter on a second RecyclerView. Only one of the two
 * lists is visible at a time. Tapping a row in either list puts the entry's id and name on the
 * launching intent, sets RESULT_OK and finishes.
 */
package com.ixrarel.user.business.home.ask;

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
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

public class SearchHospActivity extends BaseActivity {
    TextView mTvTitle;
    TextView mTvCancel;
    EditText mEtSearch;
    ImageView mImgClean;
    FrameLayout studioSearchContainer;
    RecyclerView mRecyclerView;
    RecyclerView my_recycleView1;
    RelativeLayout rlTitle;
    RelativeLayout mLlRecycle;
    RelativeLayout mRlEmpty;
    ImageView imgIcon;

    private SearchHosplAdapter titlesAdapter;
    private int mType;
    private SearchHosplAdapter titlesAdapter1;
    private String mSearchText = "";
    /**
     * Unfiltered source for filtData; it is filled only by the network response, including the
     * prepended "全部医院" entry, so typing before the response arrives matches nothing.
     */
    private ArrayList<SearchHospInfo.hospital> mdata = new ArrayList<>();

    /**
     * These ids and mType come from the launching intent and are sent unchanged as the search
     * conditions; 0 is the default when an extra is absent.
     */
    private long currentHospitalId=0;
    private long currentSectionId=0;
    private long currentDiseaselId=0;

    //过滤数据
    private void filtData(String mSearchText) {
        List<SearchHospInfo.hospital> list = new ArrayList<>();
        // A non-empty query switches to the filtered list; the else branch restores the full list
        // and resets the empty state that this branch may have turned on.
        if (!TextUtils.isEmpty(mSearchText)) {
            mImgClean.setVisibility(View.VISIBLE);
            for (int i = 0; i < mdata.size(); i++) {
                if (mdata.get(i).name!=null){
                    // Plain case-sensitive substring match, so the query "Central" keeps "West
                    // Central Hospital" but not "west central hospital"; entries with a null name
                    // are skipped rather than throwing.
                    if (mdata.get(i).name.contains(mSearchText)) {
                        list.add(mdata.get(i));
                    }
                }
            }
            // Shows the empty state when nothing matches and hides it again when something does.
            if (list.size()==0){
                mLlRecycle.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlRecycle.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.GONE);
            my_recycleView1.setVisibility(View.VISIBLE);

            // The filtered adapter and its layout manager are created on the first non-empty
            // query; later queries just swap its data.
            if (titlesAdapter1 == null) {
                titlesAdapter1 = new SearchHosplAdapter(list);
                my_recycleView1.setLayoutManager(new LinearLayoutManager(this));
                my_recycleView1.setAdapter(titlesAdapter1);
            } else {
                titlesAdapter1.setNewData(list);
            }

            // Re-registered on every keystroke, replacing the previous listener; it reads the
            // adapter's current data so the position matches what is shown.
            titlesAdapter1.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = getIntent();
                List<SearchHospInfo.hospital> data = titlesAdapter1.getData();
                // The id is sent as a String under "value", unlike the long extras this screen
                // receives.
                intent.putExtra("value", "" + data.get(position).id);
                intent.putExtra("name", data.get(position).name);
                setResult(RESULT_OK,intent);
                finish();
            });
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            my_recycleView1.setVisibility(View.GONE);
            mLlRecycle.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            mImgClean.setVisibility(View.GONE);
            if (titlesAdapter == null) {
                titlesAdapter = new SearchHosplAdapter(new ArrayList<>());
            }
            // Restores the full list, including the "全部医院" entry, onto the original adapter.
            titlesAdapter.setNewData(mdata);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_hosp_layout);

        currentHospitalId = getIntent().getLongExtra("hospitalId", 0);
        currentSectionId = getIntent().getLongExtra("departmentId", 0);
        currentDiseaselId = getIntent().getLongExtra("dieaseId", 0);
        mType = getIntent().getIntExtra("type", 0);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mEtSearch = (EditText) findViewById(R.id.studio_search);
        mImgClean = (ImageView) findViewById(R.id.studio_search_clear);
        studioSearchContainer = (FrameLayout) findViewById(R.id.studio_search_container);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycleView);
        // A change duration of 0 makes data swaps redraw rows at once instead of cross-fading
        // them.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        my_recycleView1 = (RecyclerView) findViewById(R.id.my_recycleView1);
        my_recycleView1.getItemAnimator().setChangeDuration(0);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mRlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        imgIcon = (ImageView) findViewById(R.id.img_icon);
        mLlRecycle = (RelativeLayout) findViewById(R.id.ll_recycle);

        // Both clicks go through onViewClicked, which branches on the view id.
        findViewById(R.id.studio_search_clear).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onViewClicked);

        // initView starts the network load before setListener attaches the text listeners, so the
        // view fields must already be bound by this point.
        initView();
        setListener();

    }

    @Override
    public void finish() {
        // The overridePendingTransition call must follow super.finish to replace the exit
        // animation: no enter animation, and activity_close for the leaving screen.
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @SuppressLint("CheckResult")
    public void getHospitalData() {
        // The dialog is closed in both callbacks, on failure and on success.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorSearchConditions(currentHospitalId, currentSectionId, currentDiseaselId, mType), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ProgressDialogUtil.closeProgressDialog();
                // On failure the lists stay as they were; the server's message is shown as a
                // toast.
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String response) {
                SearchHospInfo model = bean.getModel(SearchHospInfo.class);
                // The adapter, layout manager and stable ids are set up only on the first
                // response; later responses just replace the data.
                if (titlesAdapter == null) {
                    titlesAdapter = new SearchHosplAdapter(model.hospitalList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    titlesAdapter.setHasStableIds(true);
                    mRecyclerView.setAdapter(titlesAdapter);
                } else {
                    titlesAdapter.setNewData(model.hospitalList);
                }
                // A synthetic "全部医院" entry with only a name set is put at index 0; choosing it
                // returns that name and whatever id the bean defaults to.
                SearchHospInfo.hospital hospital = new SearchHospInfo.hospital();
                hospital.name = "全部医院";
                model.hospitalList.add(0,hospital);
                // Appends rather than replaces, so mdata gains one copy of the list per response.
                mdata.addAll(model.hospitalList);

                if (model.hospitalList.isEmpty()) {
                    titlesAdapter.setEmptyView(new EmptyData(getActivity()));
                }
                // The result intent is the one that started this activity, so the extras it
                // carried are returned along with "value" and "name".
                titlesAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = getIntent();
                    List<SearchHospInfo.hospital> data = adapter.getData();
                    intent.putExtra("value", "" + data.get(position).id);
                    intent.putExtra("name", data.get(position).name);
                    setResult(RESULT_OK,intent);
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


    /**
     * 点击事件统一处理
     */
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Hides the soft keyboard before finishing so it does not stay open over the
                // previous screen.
                KeyBoardUtils.closeKeybord(mEtSearch, this);
                finish();
                break;
            case R.id.studio_search_clear:
                // Emptying the text fires afterTextChanged, which calls filtData with an empty
                // string and brings back the full list.
                mEtSearch.setText("");
                break;
        }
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
                // Every edit, including a programmatic setText, refilters from mdata; mSearchText
                // keeps the last query.
                mSearchText = editable.toString();
                filtData(mSearchText);
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search key after filtering and hiding the keyboard;
            // other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索功能
                filtData(mEtSearch.getText().toString());
                KeyBoardUtils.closeKeybord(mEtSearch, SearchHospActivity.this);
                return true;
            }
            return false;
        });
    }
}

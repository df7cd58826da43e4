/*
 * Shows a searchable pick list of hospitals, departments or diseases and returns the chosen entry
 * to the caller as an activity result. onCreate reads the filters and mode from the launching
 * intent, then initRecycleView either builds the list from the hhcBean extra (serviceType 6) or
 * fetches it through getHospitalData. Both paths fill the shared mdata list and call
 * loadDataLater, which binds it to the main RecyclerView. Typing in the search box runs
 * fitlerData, which shows matches in a second RecyclerView and restores the full list when the
 * text is cleared. Tapping a row in either list puts value, name and sometimes the bean into the
 * launching intent, sets RESULT_OK and finishes.
 */
package com.ixrarel.user.business.servicepacket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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

import com.google.gson.Gson;
import com.norravex.business.adapters.HostpitalAdapter;
import com.norravex.entity.DictionaryEntity;
import com.norravex.entity.ServicePacketTypeFragmentEntity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.KeyBoardUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.http.NetAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HosipitalActivity extends BaseActivity {
    /**
     * Filter ids read from the launching intent, defaulting to 0, and passed to the list requests
     * in getHospitalData.
     */
    private long currentHospitalId = 0L;
    private long currentSectionId = 0L;
    private long currentDiseaselId = 0L;

    /**
     * Adapter for the full list in mRecyclerView; it stays null until loadDataLater first runs.
     */
    private HostpitalAdapter mAdapter;
    /**
     * Adapter for search results in my_recycleView1; created on the first non-empty search and
     * reused after that.
     */
    private HostpitalAdapter mAdapter1;

    private String mSearchText = "";
    /**
     * Full list currently on show, refilled by each load path before loadDataLater binds it.
     */
    private ArrayList<DictionaryEntity> mdata = new ArrayList<>();
    private ArrayList<DictionaryEntity> mdataAll = new ArrayList<DictionaryEntity>();

    /**
     * Picks the title and hint in onCreate, the adapter layout mode and which list of the response
     * model is shown.
     */
    private int mType = 0; //0 医院 1.科室 2.病种 3.职称

    RelativeLayout mLlRecycle;
    TextView mTvTitle;
    TextView mTvCancel;
    EditText mEtSearch;
    ImageView mImgClean;
    FrameLayout studioSearchContainer;
    RecyclerView mRecyclerView;
    RecyclerView my_recycleView1;
    ImageView leftIcon;
    RelativeLayout rlTitle;
    RelativeLayout mRlEmpty;
    ImageView imgIcon;

    private boolean mIsExpertTeamServerPackge;
    /**
     * Chooses the endpoint in getHospitalData, whether the response is read as a list or as a
     * model, and which fields a tapped row returns.
     */
    private int serviceType = 0;
    /**
     * When true, the model-based lists get an extra first entry with id 0 that stands for all
     * entries.
     */
    private boolean couldAll = true;
    /**
     * Order id sent only by the serviceType 7 request.
     */
    private long id;
    /**
     * Source of the branch list when serviceType is 6; no request is made in that case.
     */
    HhcDetailBean beanDetail;

    /**
     * Matches by a case-sensitive substring of the name against mdata, the last loaded list, so a
     * search run before loading finishes finds nothing.
     */
    private void fitlerData(String mSearchText) {
        ArrayList<DictionaryEntity> mdatatap = new ArrayList<>();
        if (!TextUtils.isEmpty(mSearchText)) {
            mImgClean.setVisibility(View.VISIBLE);
            for (int i = 0; i < mdata.size(); i++) {
                if (mdata.get(i).name.contains(mSearchText)) {
                    mdatatap.add(mdata.get(i));
                }
            }
            if(mdatatap.size()==0){
                mLlRecycle.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            }else {
                mLlRecycle.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
            }
            Log.e("filtData", "filtData " + mdatatap.size());
            // Matches go to the second RecyclerView so the full list in mAdapter is left as it is
            // and can be shown again when the search is cleared.
            mRecyclerView.setVisibility(View.GONE);
            my_recycleView1.setVisibility(View.VISIBLE);
            if (mAdapter1 == null) {
                mAdapter1 = new HostpitalAdapter(mdatatap, mType);
                my_recycleView1.setLayoutManager(new LinearLayoutManager(this));
                my_recycleView1.setAdapter(mAdapter1);
            } else {
                mAdapter1.setNewData(mdatatap);
            }

            // The listener is set again on every keystroke; it reads from mAdapter1, so positions
            // refer to the filtered list, not to mdata.
            mAdapter1.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = getIntent();
                List<DictionaryEntity> data = mAdapter1.getData();
                // These service types return the hospitalId, the whole entry as a Parcelable and
                // its detail address; every other type returns only id and name.
                if(serviceType==3 || serviceType==4||serviceType==7||serviceType==16||serviceType==17||serviceType==18) {
                    // The id is sent as a String, so callers must read "value" with
                    // getStringExtra.
                    intent.putExtra("value", "" + data.get(position).hospitalId);
                    intent.putExtra("bean", (Parcelable) data.get(position));
                    intent.putExtra("detailAddress",data.get(position).getDetailAddress());
                    intent.putExtra("name", data.get(position).name);
                }else{//其余的情况
                    intent.putExtra("value", "" + data.get(position).id);
                    intent.putExtra("name", data.get(position).name);
                }
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            // An empty search text brings back the full list and hides the clear button.
            my_recycleView1.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlRecycle.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            mImgClean.setVisibility(View.GONE);
            if (mAdapter != null) {
                mAdapter.setNewData(mdata);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the close animation to every exit path, including item selection, cancel and the
        // back icon.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @SuppressLint("CheckResult")
    private void getHospitalData() {
        // This default request is what remains for any serviceType not matched below, for example
        // 2.
        Request request = NetAdapter.DATA.getAllWdStudioCondition(currentHospitalId, currentSectionId, currentDiseaselId);
        if (serviceType == 0) {
            request = NetAdapter.DATA.getAllWdStudioCondition(currentHospitalId, currentSectionId, currentDiseaselId);
        } else if (serviceType == 1) {
            request = NetAdapter.DATA.getAllWdStudioConditionOneAsk(currentHospitalId, currentSectionId, currentDiseaselId);
        }else if (serviceType==3){
            request= NetAdapter.DATA.quickConsultationHospital(currentHospitalId);
        }else if (serviceType==4){
            // The physicalHospital calls differ only in the second argument: "1" for type 4, "3"
            // for 16, "4" for 17 and "5" for 18.
            request=NetAdapter.DATA.physicalHospital(currentHospitalId,"1");
        } else if (serviceType==5){
            request=NetAdapter.DATA.hospitalPkgGetMyHospital(currentHospitalId);
        }else if (serviceType==7){
            request=NetAdapter.DATA.hospitalPkgOrderGetCheckOrgList(id);
        }else if (serviceType==16){
            request=NetAdapter.DATA.physicalHospital(currentHospitalId,"3");
        }else if (serviceType==17){
            request=NetAdapter.DATA.physicalHospital(currentHospitalId,"4");
        }else if (serviceType==18){
            request=NetAdapter.DATA.physicalHospital(currentHospitalId,"5");
        }
        HttpConnection.getInstance().Post(getActivity(), request, new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                Log.e("医院列表数据",new Gson().toJson(bean));
                // These types answer with a plain list; the rest answer with a model holding
                // separate hospital, department and disease lists.
                if (serviceType==3||serviceType==4||serviceType==5||serviceType==7||serviceType==16||serviceType==17||serviceType==18) {
                    List<DictionaryEntity> hospitalList = bean.getList(DictionaryEntity.class);
                        mdata.clear();
                        mdata.addAll(hospitalList);
                }else {
                    // The model lists are only copied into mdata when the model is not null; the
                    // all entry is added only when couldAll is true.
                    ServicePacketTypeFragmentEntity model = bean.getModel(ServicePacketTypeFragmentEntity.class);
                    if (model != null) {
                            switch (mType) {
                                case 0:  //医院
                                    List<DictionaryEntity> hospitalList = model.getHospitalList();
                                    // Adds the all-hospitals entry at index 0 with id 0, so
                                    // choosing it returns "0" as the value.
                                    if (couldAll) hospitalList.add(0, new DictionaryEntity(0, "全部医院", ""));
                                    mdata.clear();
                                    mdata.addAll(hospitalList);
                                    break;
                                case 1: //科室
                                    List<DictionaryEntity> sectionList = model.getDepartmentList();
                                    if (couldAll) sectionList.add(0, new DictionaryEntity(0, "全部科室", ""));
                                    mdata.clear();
                                    mdata.addAll(sectionList);
                                    break;
                                case 2: //病种
                                    List<DictionaryEntity> diseaseList = model.getDiseaselList();
                                    if (couldAll) diseaseList.add(0, new DictionaryEntity(0, "全部病种", ""));
                                    mdata.clear();
                                    mdata.addAll(diseaseList);
                                    break;
                            }
                    }
                }
                // Keeps a copy of the freshly loaded list before it is bound.
                mdataAll.clear();
                mdataAll.addAll(mdata);
                loadDataLater();
            }

            @Override
            public void Faill(String reason, String message) {

            }
        });

    }

    /**
     * 加载列表数据
     */
    private void initRecycleView() {
        if(serviceType==6){
            List<DictionaryEntity> entityList = new ArrayList<>();
            if(beanDetail.getHospitalBranchDtos()!=null) {
                for (int i = 0; i < beanDetail.getHospitalBranchDtos().size(); i++) {
                    DictionaryEntity entity = new DictionaryEntity();
                    entity.id = beanDetail.getHospitalBranchDtos().get(i).getId();
                    entity.name = beanDetail.getHospitalBranchDtos().get(i).getBranchName();
                    entity.imageUrl = beanDetail.getHospitalBranchDtos().get(i).getImageUrl();
                    entityList.add(entity);
                }
            }

            mdata.clear();
            mdata.addAll(entityList);
            loadDataLater();
        }else {  //获取网络列表数据
            getHospitalData();
        }
    }

    private void initView() {
        initRecycleView();
    }

    /**
     * Toggles between the list and the empty view, then creates mAdapter on the first call and
     * replaces its data afterwards.
     */
    private void loadDataLater() {
        if(mdata.size()==0){
            mLlRecycle.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }else {
            mLlRecycle.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }
        if (mAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            mAdapter = new HostpitalAdapter(mdata, mType);
            // Stable ids are turned on before the adapter is attached, because RecyclerView
            // rejects this change once observers are registered.
            mAdapter.setHasStableIds(true);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(mdata);
        }
        // Same result contract as the search listener, but positions index the full list held by
        // mAdapter.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.e("t", "执行");
            // Reusing the launching intent as the result carries its original extras back to the
            // caller along with the new ones.
            Intent intent = getIntent();
            List<DictionaryEntity> data = mAdapter.getData();
            Log.e("返回数据",new Gson().toJson(data.get(position)));
            if(serviceType==3||serviceType==4||serviceType==7||serviceType==16||serviceType==17||serviceType==18) {
                intent.putExtra("value", "" + data.get(position).hospitalId);
                intent.putExtra("bean", (Parcelable) data.get(position));
                intent.putExtra("detailAddress",data.get(position).getDetailAddress());
                intent.putExtra("name", data.get(position).name);
            }else{//其余的情况
                intent.putExtra("value", "" + data.get(position).id);
                intent.putExtra("name", data.get(position).name);
            }
            setResult(RESULT_OK, intent);
            finish();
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
                // Every edit, including clearing through the clear button, filters again straight
                // away.
                mSearchText = s.toString();
                Log.e("mSearchText", "mSearchText  " + s.toString());
                fitlerData(mSearchText);
            }
        });
        // The search key runs the filter again with the current text and hides the keyboard;
        // returning true consumes the action.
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixrarel.user.R.layout.activity_hos_depart_disease_layout);
        Log.e("选择医院界面", "kk");

        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mEtSearch = findViewById(R.id.studio_search);
        mImgClean = findViewById(R.id.studio_search_clear);
        studioSearchContainer = findViewById(R.id.studio_search_container);
        mRecyclerView = findViewById(R.id.my_recycleView);
        // Turning off the change animation stops rows from cross-fading when setNewData refreshes
        // them.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        my_recycleView1 = findViewById(R.id.my_recycleView1);
        leftIcon =findViewById(com.ixrarel.user.R.id.left_icon);
        leftIcon.setOnClickListener(v->{
            KeyBoardUtils.closeKeybord(mEtSearch, getActivity());
            finish();
        });
        my_recycleView1.getItemAnimator().setChangeDuration(0);
        rlTitle = findViewById(R.id.rl_title);

        mRlEmpty = findViewById(R.id.rl_empty);
        imgIcon = findViewById(R.id.img_icon);
        mLlRecycle = findViewById(R.id.ll_recycle);

        // The clear and cancel views are both routed through onViewClicked.
        findViewById(R.id.studio_search_clear).setOnClickListener(v->{this.onViewClicked(v);});
        findViewById(R.id.tv_cancel).setOnClickListener(v->{this.onViewClicked(v);});
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mIsExpertTeamServerPackge = intent.getBooleanExtra("isExpertTeamServerPackge", false);
        currentHospitalId = intent.getLongExtra("hospitalId", 0);
        currentSectionId = intent.getLongExtra("departmentId", 0);
        currentDiseaselId = intent.getLongExtra("dieaseId", 0);

        serviceType = intent.getIntExtra("serviceType", 0);
        couldAll = intent.getBooleanExtra("couldAll", true);
        id=intent.getLongExtra("id",0);

        // serviceType 6 relies on this extra being present, because initRecycleView reads its
        // branch list.
        beanDetail= (HhcDetailBean) intent.getSerializableExtra("hhcBean");

        switch (mType) {
            case 0:  //医院
                mTvTitle.setText("选择医院");
                mEtSearch.setHint("输入医院名字");

                break;
            case 1: //科室
                mTvTitle.setText("选择科室");
                mEtSearch.setHint("输入科室名字");

                break;
            case 2: //病种
                mTvTitle.setText("选择病种");
                mEtSearch.setHint("输入病种名字");

                break;
            case 3: //职称
                mTvTitle.setText("全部职称");
                mEtSearch.setHint("输入职称名字");
                break;
            default:
                break;
        }
        // Views must already be looked up here, because the serviceType 6 path calls loadDataLater
        // synchronously and touches them.
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from both app-wide stacks when it is destroyed.
        AppManager.getInstance().finishActivity(this);
        ActivityStashManager.getInstance().removeActivity(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                KeyBoardUtils.closeKeybord(mEtSearch, this);
                finish();
                break;
            case R.id.studio_search_clear:
                // Setting empty text fires afterTextChanged, which restores the full list.
                mEtSearch.setText("");
                break;
        }
    }
}

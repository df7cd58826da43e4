/*
 * Shows a searchable list of departments loaded from the server and, when a row is tapped, routes
 * to the disease selection screen with that department's id and name plus the disease list this
 * screen was launched with. onCreate reads the launch extras, initView binds the views, and
 * initRecycleView creates the adapter and starts the request; only then does setListener attach
 * the row and search listeners, so the adapter and search box must exist before it runs. The full
 * response is kept in mdata, and searching filters it in memory, swapping filtered copies into the
 * adapter and restoring mdata when the text is cleared.
 */
package com.norravex.business.addmember;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.R;
import com.norravex.business.adapters.HostpitalAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DictionaryEntity;
import com.norravex.entity.ServicePacketTypeFragmentEntity;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/common/health/add_member_select_department")
public class AddMemberSelectDepartActivity extends AppCompatActivity implements View.OnClickListener {
    TextView mTvCancel;
    EditText mEtSearch;
    ImageView mImgClean;
    FrameLayout studioSearchContainer;
    protected RecyclerView mRecyclerView;
    TextView mTvTitle;
    ImageView imgIcon;
    RelativeLayout rlTitle;
    RelativeLayout mRlEmpty;
    LinearLayout mLlRecycle;
    private HostpitalAdapter mAdapter;
    private String mSearchText = "";
    /**
     * Every department from the response. It is the source for each search and is never replaced
     * by a filtered result.
     */
    private ArrayList<DictionaryEntity> mdata = new ArrayList<>();
    /**
     * Read from the "type" extra. Only 1 fills the list with departments and changes the title and
     * hint; any other value leaves mdata empty, so the empty view is shown.
     */
    private int mType = 0;
    private boolean mIsExpertTeamServerPackge;
    private ArrayList<DictionaryEntity> mMemberDieaseList;

    /**
     * Static reference set in onCreate and cleared in onDestroy.
     */
    public static AddMemberSelectDepartActivity instance;
    @Override
    public void finish() {
        super.finish();
        // Swaps the default exit animation for R.anim.activity_close, with no enter animation for
        // the screen underneath.
        overridePendingTransition(0, R.anim.activity_close);
    }

    private void getHospitalData() {
        // All three ids are passed as 0L. A successful response is parsed into
        // ServicePacketTypeFragmentEntity; a failed one changes nothing on screen.
        Handler_Http.enqueue(Handler_Http.getAllWdStudioCondition(0L, 0L, 0L), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                if (httpResponse.isSuccess()) {
                    ServicePacketTypeFragmentEntity serviceListInfo = httpResponse.getModel(ServicePacketTypeFragmentEntity.class);
                    if (mType == 1) {
                        List<DictionaryEntity> data = serviceListInfo.getDepartmentList();
                        mdata.addAll(data);
                    }
                    // Chooses between the list container and the empty view by total count, so a
                    // mType other than 1 always ends on the empty view.
                    if (mdata.size() == 0) {
                        mLlRecycle.setVisibility(View.GONE);
                        mRlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLlRecycle.setVisibility(View.VISIBLE);
                        mRlEmpty.setVisibility(View.GONE);
                    }
                    // addData appends rather than replaces; the adapter was created with no data,
                    // so after the first load it holds exactly mdata.
                    mAdapter.addData(mdata);
                }
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // Built with null data and mType, and getHospitalData runs right after, so mAdapter is
        // already non-null when setListener is called later in onCreate.
        mAdapter = new HostpitalAdapter(null, mType);
        mRecyclerView.setAdapter(mAdapter);
        getHospitalData();
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCancel = (TextView) findViewById(R.id.tv_depart_cancel);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mImgClean = (ImageView) findViewById(R.id.img_clean);
        studioSearchContainer = (FrameLayout) findViewById(R.id.studio_search_container);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycleView);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mRlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        imgIcon = (ImageView) findViewById(R.id.img_icon);
        mLlRecycle = (LinearLayout) findViewById(R.id.ll_recycle);
        // Both views share onClick, which tells them apart by id.
        mTvCancel.setOnClickListener(this);
        mImgClean.setOnClickListener(this);
        initSwiperreFresh();
        initRecycleView();
    }

    private void initSwiperreFresh() {

    }

    private void setListener() {
        if (null != mAdapter) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the adapter's current list, not mdata, so while a search is active
                    // the position indexes the filtered rows.
                    List<DictionaryEntity> data = mAdapter.getData();
                    // The numeric id is turned into a string by concatenation, e.g. id 12
                    // becomes "12".
                    String hospitalId = "" + data.get(position).id;
                    String hspitalName = data.get(position).name;
                    // The disease list received on launch is passed on unchanged so the next
                    // screen can extend it.
                    ARouter.getInstance()
                            .build("/common/health/add_member_select_diease")
                            .withString("departmentId", hospitalId)
                            .withParcelableArrayList("dieaseList", mMemberDieaseList)
                            .withString("departName", hspitalName)
                            .navigation();
                }
            });
        }
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, not on submit.
                mSearchText = s.toString();
                ArrayList<DictionaryEntity> data = new ArrayList<>();
                if (!TextUtils.isEmpty(mSearchText)) {
                    mImgClean.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mdata.size(); i++) {
                        // String.contains is case-sensitive: typing "card" does not match
                        // "Cardiology", while "Card" does.
                        if (mdata.get(i).name.contains(mSearchText)) {
                            data.add(mdata.get(i));
                        }
                    }
                    if (data.size() == 0) {
                        mLlRecycle.setVisibility(View.GONE);
                        mRlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLlRecycle.setVisibility(View.VISIBLE);
                        mRlEmpty.setVisibility(View.GONE);
                    }
                    // setNewData replaces the adapter contents with the new filtered list; mdata
                    // itself is never modified here.
                    mAdapter.setNewData(data);
                } else {
                    mLlRecycle.setVisibility(View.VISIBLE);
                    mRlEmpty.setVisibility(View.GONE);
                    mImgClean.setVisibility(View.GONE);
                    // Empty text restores the full list and hides the clean button.
                    mAdapter.setNewData(mdata);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_depart_cancel) {
            finish();
        } else {
            // The only other view routed here is the clean button; clearing the text fires
            // afterTextChanged, which restores the full list.
            mEtSearch.setText("");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_select_depart_layout);
        instance = this;
        Intent searchHospital = getIntent();
        mType = searchHospital.getIntExtra("type", 0);
        mIsExpertTeamServerPackge = searchHospital.getBooleanExtra("isExpertTeamServerPackge", false);
        // Stays null if the extra is absent and is forwarded as-is.
        mMemberDieaseList = getIntent().getParcelableArrayListExtra("dieaseList");
        // views must be bound before the title and hint are set
        initView();
        if (mType == 1) {
            mTvTitle.setText("选择科室");
            mEtSearch.setHint("输入科室名字");
        }
        // Must follow initView, because it uses mAdapter and mEtSearch, which initView creates.
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}

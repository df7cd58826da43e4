/*
 * Lists recommended doctors in pages of ten, filtered by a hospital id, a section id and the
 * search box text, all held in fields and sent with every request. Each reload (first open, pull
 * to refresh, the keyboard search action, the clear button or a result from a picker) resets
 * pageIndex to 0 and replaces the adapter data. Scrolling to the end raises pageIndex and appends
 * the next page. Both pickers are DoctorHosipitalDepartActivity, started with request code 101 for
 * hospitals and 102 for departments, and onActivityResult stores the chosen id and label before
 * reloading. A progress dialog is shown for every reload except pull to refresh, and each response
 * or failure closes it.
 */
package com.ixrarel.user.business.home.ask;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DoctorEntity;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.KeyBoardUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.ExpertDocterAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.recycleView.MyLoadMoreView;
import com.yuki.library.timeselector.utils.TextUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/home/expert_list")
public class ExpertListActivity extends AppCompatActivity {
    /**
     * Created in initData before setListener runs, because setListener registers the load-more
     * listener only when this is non-null.
     */
    private ExpertDocterAdapter mAdapter;
    EditText mEtSearch;
    ImageView mImgClean;
    EllipsizingTextView mTvDepartment;
    EllipsizingTextView mTvHospital;
    RelativeLayout rlDepart;
    RelativeLayout rlHospital;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwiperefreshLayout;
    /**
     * Filter ids sent with each request; both start at 0 and are replaced in onActivityResult by
     * the picker's "value" extra parsed as an int.
     */
    private int currentHospitalId = 0;
    private int currentSectionId = 0;
    /**
     * Kept in step with the search box by the TextWatcher in setListener; getDoctorList builds its
     * request from this field.
     */
    private String mCurrentSearchText = "";
    /**
     * Zero-based page number: set to 0 for every reload, raised by one for each load-more and
     * lowered by one when a load-more fails.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private List<DoctorEntity> mDoctorData = new ArrayList<>();

    /**
     * Requests one page built from the filter fields and pageIndex. isLoadMore chooses whether the
     * result replaces the list and stops the refresh spinner, or is appended and updates the
     * load-more footer.
     */
    private void getDoctorList(String searchText, boolean isLoadMore) {
        Handler_Http.enqueue(NetAdapter.DATA.getRecommendDoctors(1,currentHospitalId,currentSectionId,mCurrentSearchText,pageIndex,pageSize), new ResponseCallback() {
            @Override
            public void onFailure(IOException e) {
                ProgressDialogUtil.closeProgressDialog();
                // A network failure gets the same reset as a response that is not a success.
                resetLoadingState(isLoadMore);
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    List<DoctorEntity> list = response.getList(DoctorEntity.class);
                    // A null list and an empty list are both treated as no rows.
                    if (list != null && list.size() > 0) {

                        if (!isLoadMore) {
                            // A refresh with fewer rows than pageSize disables load-more; this
                            // runs after setNewData, which re-enables it.
                            mAdapter.setNewData(list);
                            if (list.size() < pageSize) {
                                mAdapter.setEnableLoadMore(false);
                            }
                            mSwiperefreshLayout.setRefreshing(false);
                        } else {
                            // A short page on load-more is appended with loadMoreComplete, not
                            // loadMoreEnd, so the end is reached only when a later page comes back
                            // empty. With 23 doctors, page 0 gives 10, page 1 gives 10 and page 2
                            // gives 3; the next scroll asks for page 3, gets nothing and calls
                            // loadMoreEnd.
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        if (isLoadMore) {
                            mAdapter.loadMoreEnd();
                        } else {
                            // A refresh with no rows, such as a search with no matches, sets a
                            // newly inflated empty view and clears the list.
                            View emptyView = LayoutInflater.from(ExpertListActivity.this).inflate(R.layout.empty_view, null);
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewData(null);
                            mSwiperefreshLayout.setRefreshing(false);
                        }
                    }
                } else {
                    // A response that is not a success closes the dialog and resets the refresh
                    // spinner or the load-more footer.
                    resetLoadingState(isLoadMore);
                }
            }
        });
    }

    /**
     * Called both from onFailure and for responses that are not a success. On a refresh only the
     * spinner stops, and the list keeps the rows it already shows.
     */
    private void resetLoadingState(boolean isLoadMore) {
        if (isLoadMore) {
            pageIndex--;
            mAdapter.loadMoreFail();
        } else {
            mSwiperefreshLayout.setRefreshing(false);
        }
    }

    private void initData() {
        mAdapter = new ExpertDocterAdapter(R.layout.list_item_doctor, mDoctorData, this, 1);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        // setListener runs here because the load-more listener needs mAdapter; the first request
        // then loads page 0 as a refresh.
        setListener();
        ProgressDialogUtil.showProgressDialog(this);
        pageIndex = 0;
        getDoctorList(mCurrentSearchText, false);
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The layout manager is set before initData attaches the adapter and starts the first
        // request.
        initData();
    }

    private void initSwiperreFresh() {
        mSwiperefreshLayout.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwiperefreshLayout.setEnabled(true);
        // The spinner's end position is 30dp, converted to pixels for the screen density.
        mSwiperefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
    }

    private void setListener() {
        // Pull to refresh reloads page 0 without the progress dialog, since the layout already
        // shows its own spinner.
        mSwiperefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 0;
            getDoctorList(mCurrentSearchText, false);
        });
        if (mAdapter != null)
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The index is raised before the request and is rolled back when it fails,
                    // so a failed page is requested again on the next scroll.
                    pageIndex++;
                    getDoctorList(mCurrentSearchText, true);
                }
            });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // This only stores the text and toggles the clear icon. The list is reloaded on
                // the keyboard search action, not on each keystroke.
                mCurrentSearchText = editable.toString();
                if (TextUtil.isEmpty(mCurrentSearchText)) {
                    mImgClean.setVisibility(View.GONE);
                } else {
                    mImgClean.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        });

        mEtSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Returning true consumes the search action; any other action returns false and gets
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 0;
                ProgressDialogUtil.showProgressDialog(this);
                getDoctorList(mCurrentSearchText, false);
                KeyBoardUtils.closeKeybord(mEtSearch, ExpertListActivity.this);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is acted on, and the request code tells which picker returned. Any
        // other request code that comes with result 100 still reloads, with the filters unchanged.
        if (resultCode == 100) {
            if (requestCode == 101) {
                currentHospitalId = Integer.parseInt(data.getStringExtra("value"));
                mTvHospital.setText(data.getStringExtra("name"));
                // The chosen label is compared with the all-hospitals literal so that this choice
                // shows in grey (#666666) and any real hospital shows in the app's main colour.
                if (data.getStringExtra("name").equals("全部医院")) {
                    mTvHospital.setTextColor(Color.parseColor("#666666"));
                } else {
                    mTvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else if (requestCode == 102) {
                currentSectionId = Integer.parseInt(data.getStringExtra("value"));
                mTvDepartment.setText(data.getStringExtra("name"));
                // Same grey or main-colour rule, here for the all-departments label.
                if (data.getStringExtra("name").equals("全部科室")) {
                    mTvDepartment.setTextColor(Color.parseColor("#666666"));
                } else {
                    mTvDepartment.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }
            // A reload always follows a handled result, so the list matches the new filter.
            pageIndex = 0;
            ProgressDialogUtil.showProgressDialog(this);
            getDoctorList(mCurrentSearchText, false);
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experlist_layout);
        mTvHospital = (EllipsizingTextView) findViewById(R.id.tv_hospital);
        mTvDepartment = (EllipsizingTextView) findViewById(R.id.tv_department);
        mEtSearch = (EditText) findViewById(R.id.studio_search);
        mImgClean = (ImageView) findViewById(R.id.studio_search_clear);
        rlHospital = (RelativeLayout) findViewById(R.id.rl_hospital);
        rlDepart = (RelativeLayout) findViewById(R.id.rl_depart);
        mSwiperefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycleView);
        // All four clickable views call onViewClicked, which switches on the view id.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.studio_search_clear).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.rl_depart).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.rl_hospital).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        mEtSearch.setHint("输入医院，科室，医生");
        // The views must be found before these two calls, which configure and use them;
        // initRecycleView also starts the first request.
        initSwiperreFresh();
        initRecycleView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.studio_search_clear:
                // Clearing the text fires the TextWatcher first, which empties mCurrentSearchText
                // and hides the icon, so the reload below runs with no search text.
                mEtSearch.setText("");
                ProgressDialogUtil.showProgressDialog(this);
                pageIndex = 0;
                getDoctorList(mCurrentSearchText, false);
                break;
            case R.id.rl_hospital:
                // The hospital picker gets hospitalId "0" with the current section id and type 0.
                // The department picker below gets the current hospital id with departmentId "0"
                // and type 1.
                Intent intent = new Intent(this, DoctorHosipitalDepartActivity.class);
                intent.putExtra("hospitalId", "0");
                intent.putExtra("departmentId", "" + currentSectionId);
                intent.putExtra("type", 0);
                intent.putExtra("isExpert", 1);
                startActivityForResult(intent, 101);
                // An exit animation of 0 means this activity plays none while the picker opens
                // with activity_open.
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_depart:
                Intent intent2 = new Intent(this, DoctorHosipitalDepartActivity.class);
                intent2.putExtra("hospitalId", "" + currentHospitalId);
                intent2.putExtra("departmentId", "0");
                intent2.putExtra("type", 1);
                intent2.putExtra("isExpert", 1);
                startActivityForResult(intent2, 102);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

/*
 * Searches a studio's recommended doctors by name while the user types. The StudioBean from the
 * "data" extra supplies the hospital and disease ids. Text changes, the keyboard action,
 * pull-to-refresh, retry and load-more all call search, which fetches one page from
 * HomeApiHelper.getRecommendDoctor and adds it to a SelectTeamActivity.DoctorAdapter. pageIndex is
 * shared by all these triggers: refresh sets it to 0, load-more increments it, and search clears
 * the list only when it is 0.
 */
package com.ixrarel.user.business.home.buy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.disposables.Disposable;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.entity.StudioBean;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.widget.NavigationBar;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;

/**
 * 描述：选择团队搜索
 *
 */
@Route(path = "/user/home/search_team")
public class SearchTeamActivity extends BaseTitlebarActivity {

    PullRefreshRecyclerView recyclerView;
    EditText etSearch;
    ImageView mImgSeachClean;
    /**
     * Zero-based page number sent with every request; text changes reset it to 0, and the keyboard
     * trigger sends whatever value it currently holds.
     */
    private int pageIndex = 0;
    /**
     * A page that comes back with exactly 8 items is taken to mean more may follow.
     */
    private int pageSize = 8;
    private SelectTeamActivity.DoctorAdapter mDoctorAdapter;
    private Disposable mSearchDisposable;

    StudioBean studioBean;


    @Override
    protected void initActionBar(NavigationBar bar) {
        super.initActionBar(bar);
        bar.setRightIcon(R.mipmap.icon_scan);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_select_hospital);
        recyclerView = (PullRefreshRecyclerView) findViewById(R.id.recycler_view);
        etSearch = (EditText) findViewById(R.id.et_search);
        mImgSeachClean = (ImageView) findViewById(R.id.search_clean);
        findViewById(R.id.search_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchTeamActivity.this.onViewClicked();
            }
        });

        studioBean = getIntent().getParcelableExtra("data");
        etSearch.setHint("输入医生、护师、药师、技师姓名");

        mDoctorAdapter = new SelectTeamActivity.DoctorAdapter(mContext, studioBean, false);
        recyclerView.setRecyclerViewAdapter(mDoctorAdapter);
        // Retry, refresh and load-more do nothing while the trimmed query is empty, and they
        // search with the trimmed text.
        recyclerView.setOnRetryListener(v -> {
            if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                search(etSearch.getText().toString().trim());
            }
        });
        recyclerView.setOnRefreshListener(() -> {
            if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                pageIndex = 0;
                search(etSearch.getText().toString().trim());
            }
        });
        recyclerView.setOnLoadMoreListener(() -> {
            if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                pageIndex++;
                search(etSearch.getText().toString().trim());
            }
        });

        // The filter also updates the UI as a side effect: empty text shows the empty view and
        // hides the clear icon, and any other text shows the icon. Only non-empty text reaches
        // search, and it is passed untrimmed.
        RxTextView.textChanges(etSearch)
                .filter(it -> {
                    if (TextUtils.isEmpty(it)) {
                        recyclerView.showEmptyView(0);
                        mImgSeachClean.setVisibility(View.GONE);
                    } else {
                        mImgSeachClean.setVisibility(View.VISIBLE);
                    }
                    return TextUtils.isEmpty(it) ? false : true;
                })
                .subscribe(it -> {
                    pageIndex = 0;
                    search(it.toString());
                }, error -> {
                    error.printStackTrace();
                    recyclerView.showLoadError(error);
                });

        // The keyboard action re-runs the search with the current text and is ignored while the
        // field is empty.
        RxTextView.editorActionEvents(etSearch)
                .filter(it -> TextUtils.isEmpty(etSearch.getText()) ? false : true)
                .subscribe(it -> search(etSearch.getText().toString()), error -> {
                    error.printStackTrace();
                    recyclerView.showLoadError(error);
                });
    }

    private void search(String search) {
        if (mSearchDisposable != null) {
            mSearchDisposable.dispose();
        }
        mSearchDisposable = HomeApiHelper.INSTANCE.getRecommendDoctor(studioBean.getHospitalId() + "", studioBean.getDiseaseId() + "", search, pageIndex, pageSize)
                .subscribe(it -> {
                    // On the first page the old results are cleared, and an empty first page shows
                    // the empty view instead of content.
                    if (pageIndex == 0) {
                        mDoctorAdapter.clear();
                        if (it.size() == 0) {
                            recyclerView.showEmptyView(0);
                        }
                    }
                    // The refresh spinner is stopped on every successful reply, including empty
                    // ones.
                    recyclerView.getRefreshlayout().setRefreshing(false);
                    if (null != it && it.size() > 0) {
                        recyclerView.getSwipeRefreshHelper().onResponse(true);
                        // Exactly pageSize items keeps the load-more footer. Fewer, such as 5 of
                        // 8, hides it and shows the end marker. The adapter's item count is read
                        // before add(it), so it leaves out the page just received.
                        if (it.size() == pageSize) {
                            recyclerView.getSwipeRefreshHelper().showListLoading();
                        } else if (it.size() < pageSize) {
                            recyclerView.getSwipeRefreshHelper().hideEnd();
                            recyclerView.getSwipeRefreshHelper().showLoadingEnd(mDoctorAdapter.getItemCount());
                        } else {
                            recyclerView.getSwipeRefreshHelper().showLoadingEnd(mDoctorAdapter.getItemCount());
                        }
                        recyclerView.showContent();
                        mDoctorAdapter.add(it);
                    } else if (pageIndex > 0) {
                        recyclerView.getSwipeRefreshHelper().onResponse(true);
                        recyclerView.getSwipeRefreshHelper().showLoadingEnd(mDoctorAdapter.getItemCount());
                    }
                }, error -> {
                    error.printStackTrace();
                    recyclerView.showLoadError(error);
                });
    }


    @Override
    protected void onDestroy() {
        if (mSearchDisposable != null) {
            mSearchDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Clearing the text fires textChanges with an empty value, so the filter above shows the empty
     * view and hides this clear icon.
     */
    public void onViewClicked() {
        etSearch.setText("");
    }
}

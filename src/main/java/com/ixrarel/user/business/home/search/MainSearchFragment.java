/*
 * One result tab. It turns its title resource into a search type, posts the keyword to the home
 * search endpoint and fills a SearchAdapter from the reply. The "all" tab shows every non-empty
 * category under a title row, and the other tabs show only their own list. The adapter exists only
 * after onCreateView, so searches that arrive earlier are ignored. The last keyword is kept for
 * the retry button.
 */
package com.ixrarel.user.business.home.search;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;

import com.norravex.base.fragment.BaseFragment;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.BundleHelper;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.entity.HomeSearchEntity;
import com.ixrarel.user.http.NetAdapter;

public class MainSearchFragment extends BaseFragment implements ISearch {

    /**
     * Bound in injectFragment and used for the loading, error, empty and content states.
     */
    PullRefreshRecyclerView pullRefreshview;

    private SearchAdapter mAdapter;
    /**
     * Starts as "", so a retry before any search sends an empty keyword.
     */
    private String keyword = "";
    /**
     * Counts searches, so a reply to an earlier search is ignored.
     */
    private int searchSeq;

    /**
     * The title resource is both the tab label and the key for the search type in doSearch.
     */
    public static MainSearchFragment newInstance(@StringRes int title) {
        MainSearchFragment f = new MainSearchFragment();
        BundleHelper bundleHelper = new BundleHelper();
        Bundle bundle = bundleHelper.putInt("title", title)
                .getBundle();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void doSearch(CharSequence keyword) {
        // Before onCreateView there is no adapter or list view, so the call is dropped rather than
        // queued.
        if (mAdapter == null) {
            return;
        }
        this.keyword = keyword.toString();
        // Clears the old results before loading, so a failed request leaves the list empty behind
        // the error view.
        mAdapter.getItems().clear();
        pullRefreshview.showLoading();
        final int titleRes = getArguments().getInt("title");
        final int requestSeq = ++searchSeq;
        // Stays 0 for the "all" tab. For example, a tab made with R.string.search_doctor sends 3,
        // and one with R.string.search_section sends 2.
        int seachType = 0;
        switch (titleRes) {
            case R.string.search_hospital:
                seachType = 1;
                break;
            case R.string.search_section:
                seachType = 2;
                break;
            case R.string.search_doctor:
                seachType = 3;
                break;
            case R.string.search_disease:
                seachType = 4;
                break;
        }
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.homeSearch(0, seachType, keyword.toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String response) {
                if (requestSeq != searchSeq) {
                    return;
                }
                pullRefreshview.showLoadError(new Throwable());
            }

            @Override
            public void OnResponse(BaseHttpBean entity, String response) {
                if (requestSeq != searchSeq) {
                    return;
                }
                HomeSearchEntity searchEntity = entity.getModel(HomeSearchEntity.class);

                // Only the "all" tab adds title rows, and only for lists that have entries, so a
                // reply with hospitals and doctors alone gives: hospital title, hospitals, doctor
                // title, doctors.
                switch (titleRes) {
                    case R.string.search_all:
                        mAdapter.getItems().clear();
                        if (!searchEntity.getHospitalList().isEmpty()) {
                            mAdapter.addTitle(getString(R.string.search_hospital));
                            mAdapter.addHospitalData(searchEntity.getHospitalList());
                        }
                        if (!searchEntity.getDepartmentList().isEmpty()) {
                            mAdapter.addTitle(getString(R.string.search_section));
                            mAdapter.addDepartmentData(searchEntity.getDepartmentList());
                        }
                        if (!searchEntity.getDoctorList().isEmpty()) {
                            mAdapter.addTitle(getString(R.string.search_doctor));
                            mAdapter.addDoctorData(searchEntity.getDoctorList());
                        }
                        if (!searchEntity.getDiseaseTagBeans().isEmpty()) {
                            mAdapter.addTitle(getString(R.string.search_disease));
                            mAdapter.addDiseaseData(searchEntity.getDiseaseTagBeans());
                        }
                        break;
                    case R.string.search_hospital:
                        mAdapter.addHospitalData(searchEntity.getHospitalList());
                        break;
                    case R.string.search_section:
                        mAdapter.addDepartmentData(searchEntity.getDepartmentList());
                        break;
                    case R.string.search_doctor:
                        mAdapter.getItems().clear();
                        mAdapter.addDoctorData(searchEntity.getDoctorList());
                        break;
                    case R.string.search_disease:
                        mAdapter.addDiseaseData(searchEntity.getDiseaseTagBeans());
                        break;
                }
                // The add methods do not refresh the list, so this one notify covers every branch
                // above.
                mAdapter.notifyDataSetChanged();
                // An empty reply in any tab shows the empty view instead of a blank list.
                if (mAdapter.getItems().size() <= 0) {
                    pullRefreshview.showEmptyView(0);
                } else {
                    pullRefreshview.showContent();
                }
            }
        });
    }

    @Override
    protected void injectFragment(View v) {
        pullRefreshview = (PullRefreshRecyclerView) v.findViewById(R.id.pull_refreshview);
    }

    @Override
    protected void onCreateView() {
        // Created here and not in newInstance because the list view exists only after
        // injectFragment.
        mAdapter = new SearchAdapter();
        pullRefreshview.getRecyclerView().setAdapter(mAdapter);
        // Pull-to-refresh is turned off; new results come only from doSearch or the retry button.
        pullRefreshview.getRefreshlayout().setEnabled(false);
        pullRefreshview.setOnRetryListener(view -> doSearch(keyword));
    }

    @Override
    protected int getViewLayout() {
        return R.layout.app4_simple_recyclerview;
    }
}

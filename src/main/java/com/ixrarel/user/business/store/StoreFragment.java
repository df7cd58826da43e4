/*
 * Shows a pull-to-refresh list of Pharmacy entries around the user, one fragment per tab title. On
 * create it asks for coarse location permission; when granted and a location fix arrives with
 * error code 0, it stores longitude, latitude and a region, then subscribes the shared
 * LoaderMoreObserver to getDataLoader. getDataLoader queries HomeApiHelper with those values plus
 * the tab title, and the observer feeds results into the adapter and the refresh view.
 */
package com.ixrarel.user.business.store;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.base.fragment.BaseFragment;
import com.norravex.entity.Pharmacy;
import com.norravex.kits.utils.BundleHelper;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.uitls.LocationHelper;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.StorePharmacyAdapter;
import com.ixrarel.user.business.api.HomeApiHelper;

import io.reactivex.Observable;

public class StoreFragment extends BaseFragment implements LoaderMoreObserver.LoaderMore<Pharmacy> {
    PullRefreshRecyclerView mPullRefreshview;

    LoaderMoreObserver<Pharmacy> loaderMoreObserver;
    private String title;
    StorePharmacyAdapter mAdapter;
    private String lat;
    private String lng;
    /**
     * Default region used until a location fix replaces it with the district or city.
     */
    private String mRegion = "成都";

    public StoreFragment() {
    }

    /**
     * The title is a string resource id kept in the arguments; onCreateView reads it back under
     * the key "title", so the fragment has to be created through this factory.
     */
    public static StoreFragment newInstance(@StringRes int title) {
        StoreFragment fragment = new StoreFragment();
        Bundle bundle = new BundleHelper().putInt("title", title).getBundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.app2_simple_recycleview;
    }

    @Override
    protected void injectFragment(View view) {
        mPullRefreshview = view.findViewById(R.id.pull_refreshview);
    }

    @Override
    protected void onCreateView() {
        // Resolved to text here because getDataLoader sends the title string, not the resource id,
        // to the API.
        title = getString(getArguments().getInt("title"));
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                LocationHelper.init(getActivity(), aMapLocation -> {
                    if (aMapLocation.getErrorCode() == 0) {
                        mAdapter.putLocationInfo(aMapLocation);
                        lng = String.valueOf(aMapLocation.getLongitude());
                        lat = String.valueOf(aMapLocation.getLatitude());
                        String district = aMapLocation.getDistrict();
                        String city = aMapLocation.getCity();
                        // Prefers the district and falls back to the city when the district is
                        // null or empty, e.g. an empty district with city X gives region X.
                        mRegion = !TextUtils.isEmpty(district) ?  district : city;
                    }
                    // Loading starts after the fix; if permission is refused or the error code
                    // is nonzero, the list loads with the default region.
                    getDataLoader().subscribe(loaderMoreObserver);
                });
            } else {
                getDataLoader().subscribe(loaderMoreObserver);
            }
        },throwable -> {
            // Errors from the permission request are shown on the list view instead of a result.
            mPullRefreshview.showLoadError(throwable);
            throwable.printStackTrace();
        });

        int title = getArguments().getInt("title");
        mAdapter = new StorePharmacyAdapter(getContext());
        // The observer receives this fragment as its LoaderMore, tying the refresh view, the
        // adapter and getDataLoader together.
        loaderMoreObserver = new LoaderMoreObserver<>(mPullRefreshview,mAdapter,this);

        mPullRefreshview.showLoading();
    }


    @Override
    public Observable<BaseListEntity<Pharmacy>> getDataLoader() {
        // lng and lat hold the last fix as strings; the fourth argument is always an empty string
        // and the observer is passed along with the query.
        return HomeApiHelper.INSTANCE.getLocationPosition(lng,lat,mRegion,"",title,loaderMoreObserver);
    }
}

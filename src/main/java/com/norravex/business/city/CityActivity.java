/*
 * Presents a two-pane city picker: the left list holds the provinces loaded through CityHelp's
 * database singleton, with a hot-city entry first, and the right list shows the cities of the
 * chosen province. Choosing a city, the located city or the nationwide button ends the activity
 * with RESULT_OK and the extras "data" and "province". Location is requested only while the shared
 * CityHelp state is not SUCCESS. Its result is written back into that static state so the
 * adapter's location row can render it.
 */
package com.norravex.business.city;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.city.model.City;
import com.norravex.business.city.model.LocateState;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.uitls.LocationHelper;
import com.norravex.uitls.StatusBarUtils;

@Route(path = "/common/choose_city")
public class CityActivity extends BaseTitlebarActivity implements CityAdapter.OnCityClickListener {

    ListView province;
    ListView city;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    /**
     * Name sent back as the "province" extra. It starts as the first province entry's name in
     * onCreate and changes on each province click.
     */
    private String currentProvince = "";

    private void initLocation() {
        // Coarse location permission is asked for first. A denial or an error from the permission
        // stream both mark the location as FAILED, so the location row does not stay on LOCATING
        // after a refusal.
        new RxPermissions(getActivity()).request("android.permission.ACCESS_COARSE_LOCATION").subscribe(aBoolean
                -> {
            if (aBoolean) {
                LocationHelper.init(CityActivity.this, location -> {
                    if (location.getErrorCode() == 0) {
                        // A zero error code counts as success. The 市 character is removed from the
                        // city name before it is stored, so the row label and the value returned
                        // on click both use the shortened name.
                        updateLocateState(LocateState.SUCCESS, location.getCity().replace("市", ""));
                    } else {
                        updateLocateState(LocateState.FAILED, null);
                        Log.d("CityActivity", "accept() called with: aBoolean = [" + location + "]");
                    }
                });
            } else {
                updateLocateState(LocateState.FAILED, null);
                IntentUtils.showMessageOKCancel(getActivity(), "定位失败，请先打开定位权限", false);
            }
        }, throwable -> updateLocateState(LocateState.FAILED, null));
    }

    private void updateLocateState(LocateState state, String city) {
        CityHelp.setLocateState(state, city);
        // The location row exists only in the hot-city list, which belongs to position 0 of the
        // province list. The city list is therefore redrawn only when that entry is checked.
        if (province.getCheckedItemPositions().get(0)) {
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.activity_down);
    }

    @Override
    public void onCityClick(String city) {
        Intent intent = new Intent();
        intent.putExtra("data", city);
        intent.putExtra("province", currentProvince);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.white));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.activity_city);
        province = findViewById(R.id.province);
        city = findViewById(R.id.city);

        province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentProvince = provinceAdapter.getItem(position).name;
                // For a province with no child rows, DBManager returns the province row itself as
                // its only city.
                cityAdapter.setData(CityHelp.init().getAllCities(provinceAdapter.getItem(position).id));
            }
        });

        mNavigationBar.setRightButtonEnable(true);
        mNavigationBar.setRightText("全国");
        mNavigationBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The nationwide choice sends the same literal as both the city and the province.
                intent.putExtra("data", "全国");
                intent.putExtra("province", "全国");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        setTitle(R.string.city_title);
        provinceAdapter = new ProvinceAdapter(this);
        province.setAdapter(provinceAdapter);
        cityAdapter = new CityAdapter(this, this);
        city.setAdapter(cityAdapter);
        provinceAdapter.setData(CityHelp.init().getAllProvinces());
        // Index 0 is the hot-city entry that getAllProvinces inserts. DBManager caches the list,
        // so this second call runs no new query.
        currentProvince = CityHelp.init().getAllProvinces().get(0).name;
        province.setItemChecked(0, true);

        // Passing 0 loads the fixed hot-city list, whose first item is the location placeholder.
        cityAdapter.setData(CityHelp.init().getAllCities(0));

        // The state lives in static fields, so a successful result from an earlier visit is reused
        // and no new request is made.
        if (CityHelp.getLocateState() != LocateState.SUCCESS) {
            initLocation();
        }
    }

    @Override
    public void onLocateClick() {
        // The row switches to LOCATING before the retry, so the adapter shows the locating text
        // while the request runs.
        updateLocateState(LocateState.LOCATING, null);
        initLocation();
    }
}

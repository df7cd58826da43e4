// Stand-in for citypickerview (com.lljjcoder): citywheel.CityParseHelper, which reads the province / city /
// district tree from the app's asset china_city_data.json: a JSON array of provinces, each
// {"id", "name", "cityList": [cities, each {"id", "name", "cityList": [districts, each {"id", "name"}]}]}.
// The app's asset is made from its own city database (assets/provinces_cites); without it the lists stay empty.
package com.lljjcoder.citywheel;

import android.content.Context;
import android.util.Log;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CityParseHelper {

    static final String ASSET_NAME = "china_city_data.json";

    private final ArrayList<ProvinceBean> provinceBeanArrayList = new ArrayList<>();

    public ArrayList<ProvinceBean> getProvinceBeanArrayList() {
        return provinceBeanArrayList;
    }

    public void initData(Context context) {
        provinceBeanArrayList.clear();
        String json;
        try (InputStream in = context.getAssets().open(ASSET_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            json = out.toString("UTF-8");
        } catch (IOException e) {
            Log.w("CityParseHelper", "No city data asset " + ASSET_NAME);
            return;
        }
        try {
            JSONArray provinces = new JSONArray(json);
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.optString("id"), p.optString("name"));
                JSONArray cities = p.optJSONArray("cityList");
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityBean city = new CityBean(c.optString("id"), c.optString("name"));
                    JSONArray districts = c.optJSONArray("cityList");
                    for (int k = 0; districts != null && k < districts.length(); k++) {
                        JSONObject d = districts.getJSONObject(k);
                        city.getCityList().add(new DistrictBean(d.optString("id"), d.optString("name")));
                    }
                    province.getCityList().add(city);
                }
                provinceBeanArrayList.add(province);
            }
        } catch (JSONException e) {
            Log.e("CityParseHelper", "Bad city data in " + ASSET_NAME, e);
            provinceBeanArrayList.clear();
        }
    }
}

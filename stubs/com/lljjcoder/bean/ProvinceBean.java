// Stand-in for citypickerview (com.lljjcoder): bean.ProvinceBean, a province with its cities.
package com.lljjcoder.bean;

import java.util.ArrayList;

/**
 * A province holder whose city list starts empty and is filled through getCityList.
 */
public class ProvinceBean {

    private final String id;
    private final String name;
    private final ArrayList<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}

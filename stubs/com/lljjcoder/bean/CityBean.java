// Stand-in for citypickerview (com.lljjcoder): bean.CityBean, a city of a province with its districts.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {

    private final String id;
    private final String name;
    private final ArrayList<DistrictBean> cityList = new ArrayList<>();

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The districts of this city. */
    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}

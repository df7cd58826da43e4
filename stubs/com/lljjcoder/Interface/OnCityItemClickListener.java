// Stand-in for citypickerview (com.lljjcoder): Interface.OnCityItemClickListener, told the province, city and
// district chosen in a CityPickerView (null for a level that has none), or that the picker was cancelled.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}

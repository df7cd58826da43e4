/*
 * Backs the result list of one tab with a single flat Items list that holds section titles and
 * hospital, department, doctor and disease beans. The constructor pairs each of these types with
 * its binder. The add methods only append in call order and never notify, so the caller chooses
 * the order of sections and refreshes the list.
 */
package com.ixrarel.user.business.home.search;

import com.norravex.entity.DepartmentBean;
import com.norravex.entity.DiseaseTagBean;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.HospitalBean;
import com.ixrarel.user.business.home.mutitype.SearchDepartMentViewBinder;
import com.ixrarel.user.business.home.mutitype.SearchDiseaseViewBinder;
import com.ixrarel.user.business.home.mutitype.SearchDoctorViewBinder;
import com.ixrarel.user.business.home.mutitype.SearchHospitalViewBinder;
import com.ixrarel.user.business.home.mutitype.SearchTitleViewBinder;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SearchAdapter extends MultiTypeAdapter {

    /**
     * Filled only by the add methods below, which append and never remove, so row order is call
     * order.
     */
    private Items items = new Items();

    public SearchAdapter() {
        register(String.class, new SearchTitleViewBinder());
        register(DoctorEntity.class, new SearchDoctorViewBinder());
        register(DepartmentBean.class, new SearchDepartMentViewBinder());
        register(HospitalBean.class, new SearchHospitalViewBinder());
        register(DiseaseTagBean.class, new SearchDiseaseViewBinder());
        setItems(items);
    }

    public void addDepartmentData(List<DepartmentBean> data) {
        items.addAll(data);
    }

    public void addDiseaseData(List<DiseaseTagBean> data) {
        items.addAll(data);
    }

    public void addDoctorData(List<DoctorEntity> data) {
        items.addAll(data);
    }

    public void addHospitalData(List<HospitalBean> data) {
        items.addAll(data);
    }

    /**
     * Plain strings are the section title rows, matching the String binder registered in the
     * constructor.
     */
    public void addTitle(String title) {
        items.add(title);
    }

}

/*
 * Lets the user pick a department and then a disease for the studio carried in the "data" extra.
 * onCreate injects that StudioBean through ARouter, sets up the two lists and loads the
 * departments of its hospital. Loading or tapping a department fetches that department's diseases,
 * and tapping a disease routes to "/user/home/family_doctor" with the StudioBean. The StudioBean
 * is the shared state: each selection writes the chosen department and disease ids and names into
 * it before it is passed on.
 */
package com.ixrarel.user.business.home.buy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.DepartmentBean;
import com.norravex.entity.DiseaseTagBean;
import com.norravex.entity.StudioBean;
import com.norravex.kits.widget.CustomSwipeRefreshLayout;
import com.norravex.widget.NavigationBar;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;

/**
 * 描述：选择疾病
 *
 */
@Route(path = "/user/home/select_diseases")
public class SelectDiseasesActivity extends BaseTitlebarActivity {
    RecyclerView recyclerViewSection;
    RecyclerView recyclerViewDisease;
    CustomSwipeRefreshLayout customSwipeRefreshLayout;

    /**
     * Filled by ARouter.inject from the "data" extra, so it stays null until onCreate makes that
     * call.
     */
    @Autowired(name = "data")
    StudioBean studioBean;

    @Override
    protected void initActionBar(NavigationBar bar) {
        super.initActionBar(bar);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_select_disease);
        recyclerViewSection = (RecyclerView) findViewById(R.id.recycler_view_section);
        recyclerViewDisease = (RecyclerView) findViewById(R.id.recycler_view_disease);
        customSwipeRefreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // Must run before getSectionList at the end of onCreate, which reads studioBean.
        ARouter.getInstance().inject(this);
        // The refresh layout serves only as a loading spinner here; the user cannot pull to
        // refresh.
        customSwipeRefreshLayout.setEnabled(false);
        recyclerViewDisease.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewSection.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewSection.setAdapter(new BaseListAdapter<DepartmentBean>(mContext, R.layout.app2_item_section) {
            @Override
            public void convert(ViewHolder holder, int position, DepartmentBean bean) {
                holder.setText(R.id.tv_section_name, bean.getName())
                        .setBackgroundColor(R.id.tv_section_name, getContext().getResources().getColor(bean.isChecked ? R.color.white : R.color.transparent))
                        .setTextColor(R.id.tv_section_name, getContext().getResources().getColor(bean.isChecked ? R.color.color_06B8A4 : R.color.doctor_info_title_font))
                        .setOnClickListener(R.id.tv_section_name, v -> {
                            // Single selection: every department is unchecked, the tapped one is
                            // checked, and the redraw gives it a white background and the
                            // highlight text colour.
                            for (DepartmentBean it : mDataList) {
                                it.isChecked = false;
                            }
                            bean.isChecked = true;
                            notifyDataSetChanged();
                            studioBean.setDepartmentId(bean.getId());
                            studioBean.setDepartmentName(bean.getName());
                            // The disease list is replaced when this department's diseases arrive;
                            // until then the previous list stays visible.
                            getDiseaseList(studioBean.getHospitalId(), bean.getId());
                        });
            }
        });
        recyclerViewDisease.setAdapter(new BaseListAdapter<DiseaseTagBean>(mContext, R.layout.app2_item_disease) {
            @Override
            public void convert(ViewHolder holder, int position, DiseaseTagBean bean) {
                holder.setText(R.id.tv_disease_name, bean.getName())
                        .setTextColor(R.id.tv_disease_name, getContext().getResources().getColor(bean.isChecked ? R.color.color_06B8A4 : R.color.doctor_info_title_font))
                        .setOnClickListener(R.id.tv_disease_name, v -> {
                            for (DiseaseTagBean it : mDataList) {
                                it.isChecked = false;
                            }
                            bean.isChecked = true;
                            // Disease ids come as strings and are parsed into the StudioBean's int
                            // field, so a non-numeric id throws NumberFormatException before
                            // navigation.
                            studioBean.setDiseaseId(Integer.parseInt(bean.getId()));
                            studioBean.setDiseaseName(bean.getName());
                            // Navigation happens before notifyDataSetChanged, so the highlight is
                            // redrawn on the list this screen leaves behind.
                            ARouter.getInstance().build("/user/home/family_doctor")
                                    .withParcelable("data", studioBean)
                                    .navigation();
                            // 这里跳转到医生列表
                            notifyDataSetChanged();
                        });
            }
        });

        getSectionList(studioBean.getHospitalId());
    }

    private void getSectionList(int hospitalId) {
        customSwipeRefreshLayout.setRefreshing(true);
        HomeApiHelper.INSTANCE.getSectionByHospitalId(hospitalId)
                .subscribe(it -> {
                    customSwipeRefreshLayout.setRefreshing(false);
                    if (it.isEmpty()) {
                        ((BaseListAdapter) recyclerViewSection.getAdapter()).replace(it);
                        return;
                    }
                    // The first department is preselected and its diseases are loaded at once, so
                    // the screen opens with a disease list without a tap.
                    it.get(0).isChecked = true;
                    studioBean.setDepartmentName(it.get(0).getName());
                    studioBean.setDepartmentId(it.get(0).getId());
                    ((BaseListAdapter) recyclerViewSection.getAdapter()).replace(it);

                    getDiseaseList(studioBean.getHospitalId(), it.get(0).getId());

                }, error -> {
                    error.printStackTrace();
                    customSwipeRefreshLayout.setRefreshing(false);
                });
    }

    private void getDiseaseList(int hospitalId, int departmentId) {
        customSwipeRefreshLayout.setRefreshing(true);
        HomeApiHelper.INSTANCE.getDiseaseList(hospitalId, departmentId)
                .subscribe(it -> {
                    customSwipeRefreshLayout.setRefreshing(false);

                    // The first disease is written into the StudioBean as the default, but it is
                    // not marked as checked in the list.
                    ((BaseListAdapter) recyclerViewDisease.getAdapter()).replace(it);
                    if (it.isEmpty()) {
                        return;
                    }
                    studioBean.setDiseaseId(Integer.parseInt(it.get(0).getId()));
                    studioBean.setDiseaseName(it.get(0).getName());

                }, error -> {
                    error.printStackTrace();
                    customSwipeRefreshLayout.setRefreshing(false);
                });
    }

}

/*
 * Shows follow-up search results in item_search_follow_up_result rows, one ItemBean per row.
 * convert loads the avatar through GlideUtilsLx, writes the name and department on one line and
 * the hospital on another. id and type travel in the bean but are bound to no view here.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;

import java.util.List;

public class SearchFollowUpResultAdapter extends BaseQuickAdapter<SearchFollowUpResultAdapter.ItemBean, BaseViewHolder> {

    public SearchFollowUpResultAdapter(@Nullable List<ItemBean> data) {
        super(R.layout.item_search_follow_up_result, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(final BaseViewHolder helper, final ItemBean item) {
        GlideUtilsLx.setImgeView((ImageView) helper.getView(R.id.iv_head), item.getImgUrl());
        // Name and department are joined by three spaces, so name 'N' and department 'D' give 'N
        // D'; a null part prints as 'null' through string concatenation.
        helper.setText(R.id.tv_name, item.getName() + "   " + item.getDepartmentName());
        helper.setText(R.id.tv_hospital, item.getHospitalName());
    }


    /**
     * Mutable holder for one result row. The constructor sets every field, and each field has a
     * getter and a setter.
     */
    public static class ItemBean {
        String imgUrl;
        String name;
        String departmentName;
        String hospitalName;
        long id;
        /**
         * The 0 default never survives construction, because the only constructor assigns type.
         */
        int type = 0;

        public ItemBean(String imgUrl, String name, String departmentName, String hospitalName,long id, int type) {
            this.imgUrl = imgUrl;
            this.name = name;
            this.departmentName = departmentName;
            this.hospitalName = hospitalName;
            this.id = id;
            this.type = type;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

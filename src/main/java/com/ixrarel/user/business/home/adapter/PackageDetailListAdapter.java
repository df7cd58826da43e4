/*
 * Binds the doctors of a service package into item_package_detail_list rows with head image, name,
 * department, hospital, monthly service count, title and expert badge. The adapter keeps its own
 * reference to the current list so each row can compare itself with the first doctor. That
 * comparison decides whether the row's separator view is shown.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.MonthUserInfo;

import java.util.List;

public class PackageDetailListAdapter extends BaseQuickAdapter<MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX, BaseViewHolder> {

    private Context context;
    /**
     * Must stay the same list the superclass displays; setNewData updates both.
     */
    private List<MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX> list;

    public PackageDetailListAdapter(Context context, List<MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX> list) {
        super(R.layout.item_package_detail_list, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @Override
    public void setNewData(@Nullable List<MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX> data) {
        super.setNewData(data);
        // Without this, convert would compare against the first doctor of the old list after a
        // data swap.
        this.list = data;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX doctor) {
        // setVisible makes the separator INVISIBLE rather than GONE when the doctor's id equals
        // the first doctor's, and visible otherwise. Example: for ids 7, 9 and 4, the separator
        // shows on the rows for 9 and 4 only.
        holder.setVisible(R.id.view, doctor.id != list.get(0).id);
        ImageView headImage = holder.getView(R.id.iv_head);
        Glide.with(mContext).load(doctor.headImageUrl).into(headImage);
        holder.setText(R.id.tv_name, doctor.nickName);
        holder.setText(R.id.tv_bz, doctor.departmentName);
        holder.setText(R.id.tv_hospital, doctor.hospitalName);
        // Example: preCount 4 gives "每月服务4次".
        holder.setText(R.id.tv_num, "每月服务" + doctor.preCount + "次");
        // Without a title the title text is cleared.
        if (doctor.doctorTitleDto != null)
            holder.setText(R.id.tv_zc, doctor.doctorTitleDto.name);
        else
            holder.setText(R.id.tv_zc, "");
        // The badge is shown only for isExpert 1 and set GONE otherwise.
        holder.setGone(R.id.tv_sj, doctor.isExpert == 1);


    }
}

/*
 * Lists outlets where the user can sign in for an activity, using the same row layout as the
 * booking list. The activity's name, id and begin and finish times come from a
 * SignReservationStoreBean set through updateListData, and rows bind nothing until it is set.
 * Tapping "去签到" builds an AppointDetailBean from that activity and the tapped outlet, then opens
 * AppointDetailActivity with it. Navigation goes through MapChoseUtils.
 */
package com.ixrarel.user.business.yuyue.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.AppointDetailBean;
import com.ixrarel.user.business.mine.AppointDetailActivity;
import com.ixrarel.user.business.yuyue.bean.HospitalDtoBean;
import com.ixrarel.user.business.yuyue.bean.SignReservationStoreBean;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.MapChoseUtils;

import java.util.List;

public class ReservationSignListAdapter extends BaseQuickAdapter<HospitalDtoBean, BaseViewHolder> {
    private Activity activity;
    private SignReservationStoreBean mStoreBean;

    public ReservationSignListAdapter(Activity activity, @Nullable List<HospitalDtoBean> data) {
        super(R.layout.item_reservation_list, data);
        this.activity = activity;
    }

    /**
     * Stores the bean without refreshing the list. Call notifyDataSetChanged afterwards so that
     * rows which returned early get bound.
     */
    public void updateListData(SignReservationStoreBean signReservationStoreBean) {
        mStoreBean = signReservationStoreBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalDtoBean item) {
        // Returning early leaves a recycled holder showing its previous content until the bean is
        // set and the list is refreshed.
        if (mStoreBean == null)
            return;
        helper.setText(R.id.tvInfoTitle,item.getName());
        String sb1 = MyUtil.timeStamp2Date(mStoreBean.getBeginTime(), null);
        String sb2 = MyUtil.timeStamp2Date(mStoreBean.getFinishTime(), null);
        // If begin and finish format as A and B, the range reads "A-B".
        String sb = sb1 +"-"+sb2;
        helper.setText(R.id.tvReservationTime, Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "活动时间：", sb)));
        helper.setText(R.id.tvAddress,Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "网点地址：", item.getAddress())));
        helper.setGone(R.id.tvDistance,item.getDistance() != null);
        helper.setText(R.id.tvDistance,Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "距离：  ", item.getDistance()+"km")));

        TextView tvGoReservation = helper.getView(R.id.tvGoReservation);
        TextView tvEnjoyRights = helper.getView(R.id.tvEnjoyRights);
        tvEnjoyRights.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEnjoyRights.getPaint().setAntiAlias(true);
        tvGoReservation.setText("去签到");
        TextView tvTitle = helper.getView(R.id.tvInfoTitle);
        // Clears all four compound drawables so the title shows text only.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        tvGoReservation.setOnClickListener(v -> {
            AppointDetailBean appointDetailBean = new AppointDetailBean();
            // Reads the outlet's ActivityHospitalFreeReadDto without a null check, and its id
            // becomes the detail's id.
            appointDetailBean.setId(item.getActivityHospitalFreeReadDto().getId());
            appointDetailBean.setReturnTime(0L);
            AppointDetailBean.ActivityDtoBean activityDtoBean = new AppointDetailBean.ActivityDtoBean();
            activityDtoBean.setId(mStoreBean.getId());
            activityDtoBean.setName(mStoreBean.getName());
            activityDtoBean.setBeginTime(mStoreBean.getBeginTime());
            activityDtoBean.setFinishTime(mStoreBean.getFinishTime());
            appointDetailBean.setActivityDto(activityDtoBean);
            AppointDetailBean.CompanyHospitalDtoBean dto = new AppointDetailBean.CompanyHospitalDtoBean();
            dto.setPhone(item.getPhone());
            dto.setHospitalName(item.getName());
            // Outlet ids are strings, so a non-numeric id makes parseInt throw
            // NumberFormatException when the button is tapped.
            dto.setHospitalId(Integer.parseInt(item.getId()));
            appointDetailBean.setCompanyHospitalDto(dto);
            // The trailing arguments are passed as empty strings and zero here.
            // SignReservationAdapter fills the same slots with the record id and the member's id
            // and name.
            AppointDetailActivity.start(activity, appointDetailBean, true,"",0,"");
        });
        TextView tvGoNav = helper.getView(R.id.tvGoNav);
        tvGoNav.setOnClickListener(v -> MapChoseUtils.getInstance().showMap(mContext,item.getLatitude(),item.getLongitude(),item.getAddress()));
        // Made INVISIBLE rather than GONE, so the row keeps its spacing.
        tvEnjoyRights.setVisibility(View.INVISIBLE);
    }

    public ReservationSignListAdapter(int layoutResId) {
        super(layoutResId);
    }
}

/*
 * Lists bookable service outlets, one card each with name, booking deadline, address, distance and
 * a navigation button. The deadline comes from a single YaoYueStoreBean shared by every row, and
 * updateListData must supply it before any row is bound. The "去预约" button is registered as a child
 * click, so the adapter's item-child listener handles it. Navigation is handled here through
 * MapChoseUtils.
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
import com.ixrarel.user.business.yuyue.bean.HospitalDtoBean;
import com.ixrarel.user.business.yuyue.bean.YaoYueStoreBean;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.MapChoseUtils;

import java.util.List;

public class ReservationListAdapter extends BaseQuickAdapter<HospitalDtoBean, BaseViewHolder> {
    private Activity activity;
    private YaoYueStoreBean mYaoYueStoreBean;

    public ReservationListAdapter(Activity activity, @Nullable List<HospitalDtoBean> data) {
        super(R.layout.item_reservation_list, data);
        this.activity = activity;
    }

    /**
     * Only stores the bean and does not refresh the list. The caller must notify the adapter for
     * visible rows to pick up a new deadline.
     */
    public void updateListData( YaoYueStoreBean bean) {
        mYaoYueStoreBean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalDtoBean item) {

        helper.setText(R.id.tvInfoTitle,item.getName());
        // There is no null check here, so a row bound before updateListData has been called throws
        // at this line.
        String sb = MyUtil.timeStamp2Date(mYaoYueStoreBean.getExpirationDate(), null);
        helper.setText(R.id.tvReservationTime, Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "预约截止日期：", sb)));
        helper.setText(R.id.tvAddress,Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "网点地址：", item.getAddress())));
        // Hidden when the outlet has no distance. The text on the next line is set either way.
        helper.setGone(R.id.tvDistance,item.getDistance() != null);
        helper.setText(R.id.tvDistance,Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "距离：  ", item.getDistance()+"km")));

        TextView tvGoReservation = helper.getView(R.id.tvGoReservation);
        TextView tvEnjoyRights = helper.getView(R.id.tvEnjoyRights);
        tvEnjoyRights.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEnjoyRights.getPaint().setAntiAlias(true);
        tvGoReservation.setText("去预约");
        // Unlike navigation, the booking tap is left to the OnItemChildClickListener that the
        // owner sets on this adapter.
        helper.addOnClickListener(R.id.tvGoReservation);
        TextView tvGoNav = helper.getView(R.id.tvGoNav);
        tvGoNav.setOnClickListener(v -> {
            MapChoseUtils.getInstance().showMap(mContext,item.getLatitude(),item.getLongitude(),item.getAddress());
        });
        // The benefits link is made INVISIBLE rather than GONE, so it still takes up its space in
        // the row.
        tvEnjoyRights.setVisibility(View.INVISIBLE);

    }

    public ReservationListAdapter(int layoutResId) {
        super(layoutResId);
    }
}

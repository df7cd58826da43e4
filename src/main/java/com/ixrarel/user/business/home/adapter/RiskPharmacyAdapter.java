/*
 * Shows nearby places from RiskNearHospitalBean rows: an image loaded by Picasso or the default
 * picture, a name, a distance with its unit, an address and a guide button. The distance text is
 * getDistance() followed by getDistanceUnit(), with "km" used when the unit is empty. A tap on the
 * guide button passes the row's latitude, longitude and address to the shared MapChoseUtils
 * instance, which shows the map chooser.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.RiskNearHospitalBean;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.MapChoseUtils;
import com.ixrarel.user.view.YesNoDialog;

import java.util.List;

public class RiskPharmacyAdapter extends BaseQuickAdapter<RiskNearHospitalBean, BaseViewHolder> {

    Context context;
    YesNoDialog yesNoDialog;
    public RiskPharmacyAdapter(List<RiskNearHospitalBean> list,Context context) {
        super(R.layout.item_pharmacy, list);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, RiskNearHospitalBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // With no image URL the ImageView goes back to the default picture, so a recycled row
        // does not keep the previous image.
        if (!EmptyUtils.isEmpty(item.getImageUrl())){
            Picasso.with(context).load(item.getImageUrl()).into(iv);
        } else {
            Picasso.with(context).cancelRequest(iv);
            iv.setImageResource(R.mipmap.default_pic);
        }

        helper.setText(R.id.tv_name,item.getName());
        // A distance of 1.2 with unit "m" reads "1.2m", and with an empty unit it reads "1.2km".
        if (!EmptyUtils.isEmpty(item.getDistanceUnit())){
            helper.setText(R.id.tv_far,item.getDistance()+item.getDistanceUnit());
        }else{
            helper.setText(R.id.tv_far,item.getDistance()+"km");
        }

        helper.setText(R.id.tv_addr,item.getAddress());

        // The listener is set on every bind, so the guide button uses the coordinates of the item
        // the row currently shows.
        helper.setOnClickListener(R.id.guide_map, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is the base adapter's own context, not the context field passed to the
                // constructor.
                MapChoseUtils.getInstance().showMap(mContext,item.getLatitude(),item.getLongitude(),item.getAddress());
            }
        });
    }
    //百度地图
    public static final String BAIDU_PACKAGENAME = "com.baidu.BaiduMap";
    //高德地图
    public static final String GAODE_PACKAGENAME = "com.autonavi.minimap";
    //腾讯地图
    public static final String TENCENT_PACKAGENAME = "com.tencent.map";

}

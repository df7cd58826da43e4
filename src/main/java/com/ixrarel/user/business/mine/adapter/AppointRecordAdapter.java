/*
 * Renders each appointment record as a doctor name plus one inflated child row per entry in its
 * item list, each child showing that entry's time and a colored status label.
 */
package com.ixrarel.user.business.mine.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.uitls.MyUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.AppointRecordBean;

import java.util.List;

public class AppointRecordAdapter extends BaseQuickAdapter<AppointRecordBean,BaseViewHolder> {
    public AppointRecordAdapter(@Nullable List<AppointRecordBean> data) {
        super(R.layout.item_appoint_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppointRecordBean item) {
        baseViewHolder.setText(R.id.item_doctorName,item.getDoctorName());
        LinearLayout itemChildView=baseViewHolder.getView(R.id.itemChildView);
        // Recycled rows keep their children, so these are removed before the list is rebuilt;
        // without this, entries would pile up across binds.
        itemChildView.removeAllViews();

        if (!MyUtil.isEmpty(item.getItemList())){
            for (int i=0;i<item.getItemList().size();i++){
                // Inflating with a null parent means the child's root layout parameters from XML
                // are not applied when it is added.
                View view= LayoutInflater.from(itemChildView.getContext()).inflate(R.layout.layout_appoint_record_child,null);
                TextView appointTime=view.findViewById(R.id.appointTime);
                TextView appointStatus=view.findViewById(R.id.appointStatus);
                appointTime.setText(item.getItemList().get(i).getTime());
                // Status 1 gets the active label in orange and 3 the expired label in red; any
                // other value gets empty text in the freshly inflated view's default color.
                if (item.getItemList().get(i).getStatus()==1){
                    appointStatus.setText("生效中");
                    appointStatus.setTextColor(mContext.getResources().getColor(R.color.color_f5a623));
                }else if (item.getItemList().get(i).getStatus()==3){
                    appointStatus.setText("已过期");
                    appointStatus.setTextColor(mContext.getResources().getColor(R.color.color_FF3D3D));
                }else {
                    appointStatus.setText("");
                }

                itemChildView.addView(view);
            }
        }
    }
}

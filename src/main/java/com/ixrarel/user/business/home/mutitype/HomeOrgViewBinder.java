/*
 * Binds the home screen's organisation block. The holder wires two fixed navigation links once, in
 * its constructor: all health info, and the center list. Binding only empties the organisation
 * container, and HomeOrg holds the hospital list for that item.
 */
package com.ixrarel.user.business.home.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.HospitalBean;
import com.ixrarel.user.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HomeOrgViewBinder extends ItemViewBinder<HomeOrgViewBinder.HomeOrg, HomeOrgViewBinder.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeOrg homeOrg) {
        // Removes every child of the container on each bind, so views added earlier to a recycled
        // holder do not remain.
        holder.llOrgContainer.removeAllViews();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.app2_item_home_org, viewGroup, false);
        return new ViewHolder(view);
    }
    public static class HomeOrg{
        List<HospitalBean> hospitalBeans;


        /**
         * Creates an empty list lazily, so callers never get null, even before setHospitalBeans is
         * called or after it is called with null.
         */
        public List<HospitalBean> getHospitalBeans() {
            if (hospitalBeans == null) {
                hospitalBeans = new ArrayList<>();
            }
            return hospitalBeans;
        }

        public void setHospitalBeans(List<HospitalBean> hospitalBeans) {
            this.hospitalBeans = hospitalBeans;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llOrgContainer;
        FrameLayout fl_org_more;
        TextView tv_all_health_info;
        ViewHolder(View itemView) {
            super(itemView);
            llOrgContainer = itemView.findViewById(R.id.ll_org_container);
            fl_org_more = itemView.findViewById(R.id.fl_org_more);
            tv_all_health_info = itemView.findViewById(R.id.tv_all_health_info);
            tv_all_health_info.setOnClickListener(v->{
                // Opens the health info list with type set to 1.
                ARouter.getInstance().build("/common/home/health_info_list").withInt("type",1).navigation();
            });
            fl_org_more.setOnClickListener(v->{
                // greenChannel makes ARouter skip its interceptors for this navigation.
                ARouter.getInstance().build("/user/home/center_list").greenChannel().navigation();
            });
        }
    }
}

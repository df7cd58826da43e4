/*
 * Binds one department as a single line of text in a search result list. Tapping the row opens the
 * doctor list for that department, with the whole DepartmentBean passed as a parcelable extra.
 */
package com.ixrarel.user.business.home.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.DepartmentBean;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.ixrarel.user.R;

import me.drakeet.multitype.ItemViewBinder;

public class SearchDepartMentViewBinder extends ItemViewBinder<DepartmentBean, SearchDepartMentViewBinder.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull DepartmentBean departmentBean) {
        // A new ViewHelper wraps the item view on every bind. The root click listener is replaced
        // each time, so a recycled row always opens the department it currently shows.
        ViewHelper helper = new ViewHelper(viewHolder.itemView);
        helper.setText(R.id.tv_name,departmentBean.getName()).setRootOnClickListener(v->{
            ARouter.getInstance().build("/user/home/doctor_list").withParcelable("department",departmentBean).navigation();
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_simple_textview, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * The holder keeps no view references, because binding finds the name view through
         * ViewHelper.
         */
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

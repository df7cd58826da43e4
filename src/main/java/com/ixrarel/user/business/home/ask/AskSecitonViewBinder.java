/*
 * Shows a whole list of departments as a single multitype item: a nested RecyclerView with a
 * four-column grid. The holder builds the grid and its adapter once. Each bind only hands the new
 * list to that adapter, and a tapped department cell opens the doctor list route for that
 * department.
 */
package com.ixrarel.user.business.home.ask;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.entity.DepartmentBean;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The item type is a raw ArrayList, and the inner adapter treats its elements as DepartmentBean.
 */
public class AskSecitonViewBinder extends ItemViewBinder<ArrayList, AskSecitonViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_ask_seciton, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder vh, @NonNull ArrayList data) {
        // The cast holds because the holder's constructor always installs a BaseListAdapter.
        // Replacing the data keeps a recycled holder from showing the previous item's departments.
        BaseListAdapter adapter = (BaseListAdapter) vh.recyclerView.getAdapter();
        adapter.replace(data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        ViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recycler_view_section);
            // Four columns per row, so eight departments fill two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            BaseListAdapter adapter = new BaseListAdapter<DepartmentBean>(view.getContext(), R.layout.list_item_home_department) {
                @Override
                public void convert(com.norravex.base.adapter.ViewHolder holder, int position, DepartmentBean data) {
                    GlideUtilsLx.setDoctorHeadImage(holder.getView(R.id.image), data.getImageUrl());
                    holder.setText(R.id.name, data.getName());
                    // The tapped department goes to the doctor list route as a parcelable under
                    // the key "department".
                    holder.itemView.setOnClickListener(v -> {
                        ARouter.getInstance().build("/user/home/doctor_list")
                                .withParcelable("department", data)
                                .navigation();
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        }
    }
}

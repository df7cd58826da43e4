/*
 * Binds the home screen's hot service package row. Each bind builds a horizontal RecyclerView with
 * a ServicePackageAdapter over the item's labels. When there are no labels, the adapter is removed
 * instead. The "more" button is wired once in the holder constructor and opens the follow-up list
 * only for a logged-in user.
 */
package com.ixrarel.user.business.home.mutitype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.HotRandPacEntity;
import com.norravex.kits.BaseApp;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.ServicePackageAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HotServicePackageViewBinder extends ItemViewBinder<HotServicePackageViewBinder.HotServicePackage, HotServicePackageViewBinder.ViewHolder> {
    private final Context mContext;

    public HotServicePackageViewBinder(Context context) {
        this.mContext = context;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HotServicePackage hotServicePackage) {
        // With an empty or missing list the adapter is cleared, so a recycled holder does not
        // show the previous package list.
        if (hotServicePackage != null && hotServicePackage.labels != null && hotServicePackage.labels.size() > 0) {

            // A new adapter and layout manager are created on every bind. The manager is built on
            // the application context from BaseApp.
            ServicePackageAdapter servicePackageAdapter = new ServicePackageAdapter(hotServicePackage.getLabels());
            LinearLayoutManager manager = new LinearLayoutManager(BaseApp.getApp());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.recycler_view_hot.setLayoutManager(manager);
            viewHolder.recycler_view_hot.setAdapter(servicePackageAdapter);

        } else {
            viewHolder.recycler_view_hot.setAdapter(null);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.app2_item_hot_service_package, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The condition above reads the labels field directly, so a null list takes the else branch.
     * getLabels, by contrast, creates an empty list lazily and never returns null.
     */
    public static class HotServicePackage {
        private List<HotRandPacEntity> labels;

        public List<HotRandPacEntity> getLabels() {
            if (labels == null) {
                labels = new ArrayList<>();
            }
            return labels;
        }

        public void setLabels(List<HotRandPacEntity> labels) {
            this.labels = labels;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view_hot;
        LinearLayout mLlContainer;
        FrameLayout fl_more;

        ViewHolder(View itemView) {
            super(itemView);
            recycler_view_hot = itemView.findViewById(R.id.recycler_view_hot);
            mLlContainer = itemView.findViewById(R.id.ll_container);
            fl_more = itemView.findViewById(R.id.fl_more);

            fl_more.setOnClickListener(v -> {
                // Without user info, the tap does nothing.
                if (UserInfoConfig.instance().getUserInfo() != null) {

                    ARouter.getInstance().build("/user/home/followup_list").withBoolean("isExpertTeamServerPackge", true).navigation();
                }
            });
        }
    }

}

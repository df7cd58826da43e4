/*
 * Binds a section title string to a header row that has a "more" link and, for the two
 * recommendation titles, a refresh button. Everything the row does is chosen by comparing the
 * title text: the refresh button posts an expert update event through EventBusUtils, and the more
 * link routes to a list screen picked by the title. Titles must match the literal strings exactly
 * for either action to work.
 */
package com.ixrarel.user.business.home.ask;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.TintContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.ixrarel.user.R;

import me.drakeet.multitype.ItemViewBinder;

public class AskTitleViewBinder extends ItemViewBinder<String, AskTitleViewBinder.ViewHolder> {
    private Context mContext;

    public AskTitleViewBinder(Context context) {
        this.mContext = context;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_ask_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder vh, @NonNull String data) {
        vh.tv_title.setText(data);
        // The refresh button appears only for the recommended-doctor and recommended-expert
        // titles; every other title hides it. The listener is set again on each bind, so a
        // recycled row never keeps a stale one.
        if (data.equals("推荐医生") || data.equals("推荐专家")) {
            vh.tvUpdate.setVisibility(View.VISIBLE);
            vh.tvUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // unwrap the tint wrapper to find the hosting activity
                    Context baseContext = context instanceof TintContextWrapper
                            ? ((TintContextWrapper) context).getBaseContext() : context;
                    // Inside AskMedActivity a tap does nothing. In any other host the
                    // EXPERT_UPDATE event is posted for whatever has subscribed to it.
                    if (!(baseContext instanceof AskMedActivity))
                        EventBusUtils.post(UserInfoEvent.EXPERT_UPDATE);
                }
            });
        } else {
            vh.tvUpdate.setVisibility(View.GONE);
        }
        // The switch compares the whole title text. A title that matches no case, or matches it
        // only loosely, leaves the more link doing nothing.
        vh.itemView.findViewById(R.id.tv_more).setOnClickListener(v -> {

            switch (data) {
                case "常见科室":
                    ARouter.getInstance().build("/user/home/department_list")
                            .navigation();
                    break;
                case "医院":
                    ARouter.getInstance().build("/user/home/search")
                            .navigation();
                    break;
                case "推荐医生":
                    ARouter.getInstance().build("/user/home/doctor_list")
                            .navigation();
                    break;
                case "推荐专家":
                    ARouter.getInstance().build("/user/home/expert_list")
                            .navigation();
                    break;
            }
        });
    }

    /**
     * The holder caches the child views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tvUpdate, tvMore;
        ImageView ivDoctorRecommend;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tvUpdate = itemView.findViewById(R.id.tv_update);
            ivDoctorRecommend = itemView.findViewById(R.id.iv_recommend_doctors);
            tvMore = itemView.findViewById(R.id.tv_more);
        }
    }
}

/*
 * Binds team entries into cards that show three avatars, text fields and an attention icon. Taps
 * are forwarded to two callbacks that are set after construction. A tap on the row goes to
 * AttentionCall.OnItem, so setCall must be done before any row can be tapped. A tap on the iv_sc
 * icon passes the item's attention value and studio id to the optional collection listener.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.entity.HotRandPacEntity;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.List;

public class HomeHotTeamAdapter extends BaseQuickAdapter<HotRandPacEntity, BaseViewHolder> {
    private AttentionCall call;

    public void setCall(AttentionCall call) {
        this.call = call;
    }

    /**
     * Uses the listener type declared in HomeDoctorAdapter, not the OnCollectionListener declared
     * below.
     */
    HomeDoctorAdapter.OnCollectionListener onCollectionListener;

    public void setOnCollectionListener(HomeDoctorAdapter.OnCollectionListener onCollectionListener) {
        this.onCollectionListener = onCollectionListener;
    }

    public HomeHotTeamAdapter(@Nullable List<HotRandPacEntity> data) {
        super(R.layout.item_home_hot_team, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, HotRandPacEntity item) {
        ImageView iv_sc = holder.getView(R.id.iv_sc);
        CircleImageView cv_head1 = holder.getView(R.id.cv_head1);
        CircleImageView cv_head2 = holder.getView(R.id.cv_head2);
        CircleImageView cv_head3 = holder.getView(R.id.cv_head3);

        // Avatar slots 2 and 3 fall back to bundled images. A null or empty doctor list gives both
        // defaults. One doctor fills slot 2 only. Two or more fill both slots from the first two
        // doctors, and the rest are ignored.
        if (item.getDoctorList() == null) {
            Glide.with(cv_head2.getContext()).load(R.mipmap.ic_home_head2).into(cv_head2);
            Glide.with(cv_head3.getContext()).load(R.mipmap.ic_home_head1).into(cv_head3);
        } else if (item.getDoctorList().size() >= 2) {
            Glide.with(cv_head2.getContext()).load(item.getDoctorList().get(0).getHeadImageUrl()).into(cv_head2);
            Glide.with(cv_head3.getContext()).load(item.getDoctorList().get(1).getHeadImageUrl()).into(cv_head3);
        } else if (item.getDoctorList().size() == 1) {
            Glide.with(cv_head2.getContext()).load(item.getDoctorList().get(0).getHeadImageUrl()).into(cv_head2);
            Glide.with(cv_head3.getContext()).load(R.mipmap.ic_home_head1).into(cv_head3);
        } else {
            Glide.with(cv_head2.getContext()).load(R.mipmap.ic_home_head2).into(cv_head2);
            Glide.with(cv_head3.getContext()).load(R.mipmap.ic_home_head1).into(cv_head3);
        }

        // Slot 1 always shows the team's own image.
        Glide.with(cv_head1.getContext()).load(item.getImageUrl()).into(cv_head1);
        // tv_hospital is visible only when getIsExpert returns 1.
        if (item.getIsExpert() == 1) {
            holder.setGone(R.id.tv_hospital, true);
        } else {
            holder.setGone(R.id.tv_hospital, false);
        }

        // A missing or empty value is written as "" so a recycled card never keeps the previous
        // entry's text.
        holder.setText(R.id.tv_jb, TextUtil.isEmpty(item.getDiseaseName()) ? "" : item.getDiseaseName());
        holder.setText(R.id.tv_name, TextUtil.isEmpty(item.getDoctorName()) ? "" : item.getDoctorName());
        holder.setText(R.id.tv_position, TextUtil.isEmpty(item.getDoctorTitleName()) ? "" : item.getDoctorTitleName());
        // The fixed prefix is shown even when the introduction is empty.
        holder.setText(R.id.tv_describtion, TextUtil.isEmpty(item.getIntroduce()) ? "团队介绍：" : "团队介绍：" + item.getIntroduce());
        holder.itemView.setOnClickListener(v -> call.OnItem(item));
        // An attention value of 0 shows the unselected icon, and any other value shows the
        // selected one.
        if (item.getAttention() == 0) {
            iv_sc.setImageResource(R.mipmap.ic_home_hx_nor);
        } else {
            iv_sc.setImageResource(R.mipmap.ic_home_hx_sel);
        }
        iv_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCollectionListener) {
                    // Sends the current attention state, narrowed to int, so the listener decides
                    // what to do. The icon is not changed here.
                    onCollectionListener.onCollection((int) item.getAttention(), item.getStudioId());
                }
            }
        });
    }

    public interface OnCollectionListener {
        void onCollection(int code, long id);
    }


    public interface AttentionCall {
        void OnItem(HotRandPacEntity item);

        void cancel(int id);

        void add(int id);
    }
}

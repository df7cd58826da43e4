/*
 * Binds doctor list entries into item_oneask rows: head image, name, title, shortened hospital
 * name, department, specialty, expert badge, and markers for consultation services and service
 * packages. A service icon and price appear only when the matching sub-object exists and reports
 * itself open. The package label's background is built as a rounded drawable on every bind.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class OneAskAdapter extends BaseQuickAdapter<AskDoctorInfos.DoctorListBean, BaseViewHolder> {

    /**
     * Holds the same list reference that is passed to the superclass.
     */
    private List<AskDoctorInfos.DoctorListBean> list;
    private Context context;

    public OneAskAdapter(Context context, List<AskDoctorInfos.DoctorListBean> list) {
        super(R.layout.item_oneask, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Binds ButterKnife to the adapter against each new item view before the holder is
        // created.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, AskDoctorInfos.DoctorListBean item) {
        ImageView ivHead = holder.getView(R.id.iv_head);//头像
        TextView tvFwb = holder.getView(R.id.tv_fwb);//服务包
        // Builds a new rounded drawable with radius 3 for each bind.
        tvFwb.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(0xfff9bc02, 3.0F));
        holder.setText(R.id.tv_name, item.nickName);//姓名
        holder.setText(R.id.tv_title, item.positionName);//职称姓名
        // Names longer than 14 characters are cut to their first 12 plus "...". A 20-character
        // name shows as 15 characters, while a 14-character name stays whole. hospitalName must be
        // non-null.
        holder.setText(R.id.tv_hospital, item.hospitalName.length() > 14 ?
                String.format("%s...", item.hospitalName.substring(0, 12)) :
                item.hospitalName);//所属医院

        GlideUtilsLx.setDoctorHeadImage(ivHead,item.headImageUrl);

        if(!TextUtils.isEmpty(item.goodAt)){
            holder.setText(R.id.tv_js, "擅长: " + item.goodAt);//介绍
        }else{
            holder.setText(R.id.tv_js, "擅长: 无");//介绍
        }

        holder.setText(R.id.tv_ks, item.departmentName);//科室

        // setGone shows the badge only when isExpert is 1 and sets it GONE otherwise.
        holder.setGone(R.id.tv_sj, item.isExpert == 1);

        ImageView biao = holder.getView(R.id.biao);
        ImageView love = holder.getView(R.id.love);


        // big and love are shown only when present with isOpen equal to the string "1". A missing
        // object or any other value hides the icon.
        if (item.big != null) {
            if (item.big.isOpen.equals("1")) {
                biao.setVisibility(View.VISIBLE);
            } else {
                biao.setVisibility(View.GONE);
            }
        } else {
            biao.setVisibility(View.GONE);
        }

        if (item.love != null) {
            if (item.love.isOpen.equals("1")) {
                love.setVisibility(View.VISIBLE);
            } else {
                love.setVisibility(View.GONE);
            }
        } else {
            love.setVisibility(View.GONE);
        }



        // When video is null its views are hidden; the same holds for voice.
        if (item.video != null) {
            // For video and voice, isOpen is an int, and 1 makes both the icon and the price
            // visible. The price text is written whenever the object exists, even if it stays
            // hidden.
            if (item.video.isOpen == 1) {
                holder.setGone(R.id.iv_video,true);
                holder.setGone(R.id.tv_video,true);
            } else {
                holder.setGone(R.id.iv_video,false);
                holder.setGone(R.id.tv_video,false);
            }
            holder.setText(R.id.tv_video, "￥" + item.video.price);//视频价格
        } else {
            holder.setGone(R.id.iv_video,false);
            holder.setGone(R.id.tv_video,false);
        }

        if (item.voice != null) {
            if (item.voice.isOpen == 1) {
                holder.setGone(R.id.iv_voice,true);
                holder.setGone(R.id.tv_voice,true);
            } else {
                holder.setGone(R.id.iv_voice,false);
                holder.setGone(R.id.tv_voice,false);
            }
            holder.setText(R.id.tv_voice, "￥" + item.voice.price);//音频价格
        } else {
            holder.setGone(R.id.iv_voice,false);
            holder.setGone(R.id.tv_voice,false);
        }

        // The package label shows only when the doctor has at least one studio. A null or empty
        // list hides it.
        if (item.studioList == null || item.studioList.size() == 0) {
            holder.setGone(R.id.tv_fwb,false);
        } else {
            holder.setGone(R.id.tv_fwb,true);
        }
    }
}

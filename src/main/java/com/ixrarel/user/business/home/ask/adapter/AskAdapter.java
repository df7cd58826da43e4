/*
 * Binds each doctor entry of AskDoctorInfos to one R.layout.i_ask_ row: avatar, name, expert
 * badge, title, hospital, department, specialty text, and video and voice consult prices. Because
 * rows are recycled, most optional views are set to either VISIBLE or GONE on every bind, so no
 * stale state carries over from an earlier item.
 */
package com.ixrarel.user.business.home.ask.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos;

import java.util.List;

public class AskAdapter extends BaseQuickAdapter<AskDoctorInfos.DoctorListBean, BaseViewHolder> {

    public AskAdapter(List<AskDoctorInfos.DoctorListBean> data) {
        super(R.layout.i_ask_, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskDoctorInfos.DoctorListBean item) {
        CircleImageView circleImageView = helper.getView(R.id.iv_head_one);
        ImageView videoIm = helper.getView(R.id.video_im);
        ImageView vIm = helper.getView(R.id.v_im);
        TextView video = helper.getView(R.id.video);
        TextView v = helper.getView(R.id.v);
        ImageView biao = helper.getView(R.id.biao);
        ImageView love = helper.getView(R.id.love);
        // big and love carry isOpen as a String compared with "1"; a null block hides the badge,
        // the same as any other value.
        if (item.big!=null){
            if (item.big.isOpen.equals("1")){
                biao.setVisibility(View.VISIBLE);
            }else {
                biao.setVisibility(View.GONE);
            }
        }else {
            biao.setVisibility(View.GONE);
        }
        if (item.love!=null){
            if (item.love.isOpen.equals("1")){
                love.setVisibility(View.VISIBLE);
            }else {
                love.setVisibility(View.GONE);
            }
        }else {
            love.setVisibility(View.GONE);
        }
        // A null URL shows the built-in default avatar instead of leaving the recycled image in
        // place.
        if (item.headImageUrl!=null) {
            GlideUtilsLx.setImgeView(circleImageView, item.headImageUrl);
        }else {
            circleImageView.setImageResource(R.mipmap.mo_header_image);
        }
        helper.setText(R.id.doctorName,item.nickName);
        ImageView iv_expert_one=helper.getView(R.id.iv_expert_one);
        // isExpert picks the badge: 1 shows ic_follow_up_expert, 2 shows ic_follow_up_expert_less,
        // and any other value hides it.
        if (item.isExpert == 1) {
            iv_expert_one.setVisibility(View.VISIBLE);
            iv_expert_one.setImageResource(R.mipmap.ic_follow_up_expert);
        } else if (item.isExpert == 2) {
            iv_expert_one.setVisibility(View.VISIBLE);
            iv_expert_one.setImageResource(R.mipmap.ic_follow_up_expert_less);
        } else {
            iv_expert_one.setVisibility(View.GONE);
        }
        if (item.doctorTitleDto!=null){
            helper.setText(R.id.ape,item.doctorTitleDto.name);
        }else {
            helper.setText(R.id.ape,"");
        }
        // A missing hospital shows "暂无"; a missing title or department clears that TextView's
        // text.
        if (item.hospitalDto!=null){
            helper.setText(R.id.hospitalName,item.hospitalDto.name);
        }else {
            helper.setText(R.id.hospitalName,"暂无");
        }
        if (item.departmentDto!=null){
            helper.setText(R.id.studioName,item.departmentDto.name);
        }else {
            helper.setText(R.id.studioName,"");
        }
        // The specialty line is always prefixed with "擅长:"; a remark of "cardiology" shows
        // "擅长:cardiology".
        if (item.remark!=null){
            helper.setText(R.id.like_tv,"擅长:"+item.remark);
        }else {
            helper.setText(R.id.like_tv,"擅长:暂无");
        }
        // video and voice use an int isOpen, unlike big and love; only 1 shows the icon and price,
        // and a null price clears the TextView's text while still showing it.
        if (item.video!=null && item.video.isOpen==1){
            videoIm.setVisibility(View.VISIBLE);
            video.setVisibility(View.VISIBLE);
            if (item.video!=null) {
                if (item.video.price!=null) {
                    video.setText("￥ " + item.video.price);
                }else {
                    video.setText("");
                }
            }
        }else {
            videoIm.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
        }
        if (item.voice!=null && item.voice.isOpen==1){
            vIm.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            if (item.voice!=null) {
                if (item.voice.price!=null) {
                    v.setText("￥ " + item.voice.price);
                }else {
                    v.setText("");
                }
            }
        }else {
            vIm.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        }

    }
}

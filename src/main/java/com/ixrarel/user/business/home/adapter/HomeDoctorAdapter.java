/*
 * Binds HotExpertBean doctor entries to item_home_doctor rows with a Glide-loaded head image, a
 * name, a position, a hospital and a good-at line. The isExpert value drives two views: 1 shows
 * tv_sj and the heart icon, and any other value hides tv_sj and shows the other icon. Taps on that
 * icon go to the OnCollectionListener, if one is set, with the isExpert value and the doctor's id.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.entity.HotExpertBean;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.List;

public class HomeDoctorAdapter extends BaseQuickAdapter<HotExpertBean, BaseViewHolder> {
    OnCollectionListener onCollectionListener;
    public HomeDoctorAdapter(@Nullable List<HotExpertBean> data) {
        super(R.layout.item_home_doctor, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this,view);
        return super.createBaseViewHolder(view);
    }

    public void setOnCollectionListener(OnCollectionListener onCollectionListener) {
        this.onCollectionListener = onCollectionListener;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HotExpertBean item) {

        CircleImageView imageView = helper.getView(R.id.cv_head);
        Glide.with(imageView.getContext()).load(item.getHeadImageUrl()).into(imageView);
        // When a field is empty, a blank string is set rather than skipping the call, so a
        // recycled row never keeps another doctor's text.
        helper.setText(R.id.tv_name,TextUtil.isEmpty(item.getNickName())?"":item.getNickName());
        helper.setText(R.id.tv_zc,TextUtil.isEmpty(item.getPositionName())?"":item.getPositionName());
        helper.setText(R.id.tv_hospital,TextUtil.isEmpty(item.getHospitalName())?"":item.getHospitalName());
        // The good-at label prefix always shows, and the text is appended only when it is present.
        helper.setText(R.id.tv_disc,!TextUtil.isEmpty(item.getGoodAt())?"擅长领域："+item.getGoodAt():"擅长领域：");
        if(item.getIsExpert()==1l){
            helper.setGone(R.id.tv_sj,true);
        }else {
            helper.setGone(R.id.tv_sj,false);
        }

        helper.getView(R.id.iv_sc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCollectionListener!=null){
                    // isExpert is narrowed from long to int for the callback. The listener is read
                    // when the tap happens, so setting it later still applies to rows that are
                    // already bound.
                    onCollectionListener.onCollection((int) item.getIsExpert(), item.getId());
                }
            }
        });
        if(item.getIsExpert()==1l){
            helper.setImageResource(R.id.iv_sc,R.mipmap.ic_heart);
        }else {
            helper.setImageResource(R.id.iv_sc,R.mipmap.ic_pkg_sc_sel);
        }
    }

    public interface OnCollectionListener{
        void onCollection(int isExpert,long id);
    }
}

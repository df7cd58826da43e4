/*
 * Binds ElectronicsListBean prescriptions to rows showing the patient's avatar, name, sex and age,
 * the prescribing doctor and a status label. Whole-row taps go to the mOnItemClick set through
 * setClick. Both memberDto and doctorDto are read without null checks, so each item must carry
 * them.
 */
package com.ixrarel.user.business.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.ElectronicsListBean;

import java.util.List;

public class ElectronicsListAdapter extends BaseQuickAdapter<ElectronicsListBean, BaseViewHolder> {
    public interface mOnItemClick{
        void click(ElectronicsListBean bean);
    }


    /**
     * Scratch value rewritten on each bind; it only ever holds the sex label of the row bound
     * last.
     */
    private String sexs;

    private mOnItemClick click;

    public ElectronicsListAdapter(List<ElectronicsListBean> data) {
        super(R.layout.i_electronics, data);
    }

    public void setClick(mOnItemClick click) {
        this.click = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicsListBean item) {
        GlideUtilsLx.setImgeView((CircleImageView) helper.getView(R.id.electronImage),item.getMemberDto().getHeadImageUrl());
        TextView payStatus = helper.getView(R.id.payStatus);
        // Sex 1 is 男; any other value is 女.
        if (item.getMemberDto().getSex()==1){
            sexs = "男";
        }else {
            sexs = "女";
        }
        helper.setText(R.id.electName,item.getMemberDto().getName()+"  "+sexs+"  "+item.getMemberDto().getAge());
        helper.setText(R.id.doctorName,"处方医生："+item.getDoctorDto().getNickName());
        //审核状态：0审核中 1待划价 2待付款 3待配送 4待收货 5完成
        int status = item.getStatus();
        // Status values outside 0 to 5 set no text here.
        if (status == 0){
            payStatus.setText("审核中");
        }else if(status == 1){
            payStatus.setText("待划价");
        }else if(status == 2){
            payStatus.setText("待付款");
        }else if(status == 3){
            payStatus.setText("待配送");
        }else if(status == 4){
            payStatus.setText("待收货");
        }else if(status == 5){
            payStatus.setText("完成");
        }
        helper.itemView.setOnClickListener(v ->{

            // Without a registered click, the row tap is ignored.
            if (click!= null){
                click.click(item);
            }
        });
    }
}

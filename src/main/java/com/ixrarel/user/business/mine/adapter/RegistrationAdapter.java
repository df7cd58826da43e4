/*
 * Binds registration records (RegistrationBean) into i_registrantion rows showing doctor nickname,
 * hospital, head image and the creation time formatted by TimeUtil.milliToDateFour. A row tap is
 * forwarded to an optional mOnItemClick set through setClick, which receives the tapped bean.
 */
package com.ixrarel.user.business.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.RegistrationBean;

import java.util.List;

/**
 * 挂号
 */
public class RegistrationAdapter extends BaseQuickAdapter<RegistrationBean, BaseViewHolder> {
    public RegistrationAdapter(List<RegistrationBean> result) {
        super(R.layout.i_registrantion, result);
    }

    private mOnItemClick click;

    public void setClick(mOnItemClick click) {
        this.click = click;
    }

    /**
     * Implemented by the screen to react to a tap on one registration.
     */
    public interface mOnItemClick {
        void OnClick(RegistrationBean b);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegistrationBean item) {
        helper.setText(R.id.recordName, item.getDoctorDto().getNickName() + "-" + item.getDoctorDto().getHospitalDto().getName());
        GlideUtilsLx.setImgeView((CircleImageView) helper.getView(R.id.recordImage), item.getDoctorDto().getHeadImageUrl());
        helper.setText(R.id.recordTime, "问诊时间:" + TimeUtil.milliToDateFour(item.getCreate_time()));

        // The listener is reattached on each bind, so a recycled row always reports the item
        // currently bound; taps do nothing until setClick is called.
        helper.itemView.setOnClickListener(v -> {
            if (click != null) {
                click.OnClick(item);
            }
        });
    }
}

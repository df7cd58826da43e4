/*
 * Binds each HospitalBean to an i_hosp row, showing the hospital name and a circular image. The
 * image is loaded from the bean's URL through GlideUtils, or from the bundled mo_hos drawable when
 * the URL is null.
 */
package com.ixrarel.user.business.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.entity.HospitalBean;
import com.norravex.glide.GlideApp;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

public class HospAdapter extends BaseQuickAdapter<HospitalBean, BaseViewHolder> {
    public HospAdapter(List<HospitalBean> data) {
        super(R.layout.i_hosp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalBean item) {
        CircleImageView hospImag = helper.getView(R.id.hospImag);
        if (item.getImageUrl() != null) {
            GlideUtils.shoImage(hospImag.getContext(), hospImag, item.getImageUrl());
        } else {
            // Loading the default explicitly replaces any image a recycled row still shows from an
            // earlier hospital.
            GlideApp.with(hospImag.getContext()).asBitmap().load(R.drawable.mo_hos).into(hospImag);
        }
        helper.setText(R.id.hosName, item.getName());
    }
}

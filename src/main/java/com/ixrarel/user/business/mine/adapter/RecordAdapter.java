/*
 * Binds consultation records (RecordInfo) into i_record rows: doctor nickname and hospital name
 * joined by "-", the doctor's head image, and the creation time formatted by
 * TimeUtil.milliToDateFour after a "问诊时间:" label.
 */
package com.ixrarel.user.business.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.RecordInfo;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordInfo, BaseViewHolder> {

    public RecordAdapter(List<RecordInfo> result) {
        super(R.layout.i_record, result);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Only delegates to the library's default holder creation.
        return super.createBaseViewHolder(view);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecordInfo item) {

        // Reads through the record's doctor and that doctor's hospital DTO, so both must be
        // present for every item.
        helper.setText(R.id.recordName, item.getDoctor().getNickName() + "-" + item.getDoctor().getHospitalDto().getName());
        GlideUtilsLx.setImgeView((CircleImageView) helper.getView(R.id.recordImage), item.getDoctor().getHeadImageUrl());
        helper.setText(R.id.recordTime, "问诊时间:" + TimeUtil.milliToDateFour(item.getCreate_time()));
    }
}

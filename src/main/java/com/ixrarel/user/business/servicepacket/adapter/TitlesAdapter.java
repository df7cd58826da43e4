/*
 * Shows each doctor title bean as a single row holding only its name, used for both the full and
 * filtered lists of the title picker.
 */
package com.ixrarel.user.business.servicepacket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.servicepacket.bean.TitleInfo;

import java.util.List;

public class TitlesAdapter extends BaseQuickAdapter<TitleInfo.DoctorTitleListBean, BaseViewHolder> {
    public TitlesAdapter(List<TitleInfo.DoctorTitleListBean> list) {
        super(R.layout.i_titles_, list);
    }

    /**
     * Returns the base adapter's id unchanged; TitlesActivity turns on stable ids for its main
     * list using this value.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleInfo.DoctorTitleListBean item) {
        helper.setText(R.id.tv_name,item.name);
    }
}

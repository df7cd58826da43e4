/*
 * Lists doctor titles, one row per entry, and sets only the row's name text from each entry's
 * public name field.
 */
package com.ixrarel.user.business.home.pres.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;

import java.util.List;

public class SelectPreTitleAdapter extends BaseQuickAdapter<SearchHospInfo.doctorTitle, BaseViewHolder> {
    public SelectPreTitleAdapter(List<SearchHospInfo.doctorTitle> data) {
        super(R.layout.i_titles_, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHospInfo.doctorTitle item) {
        helper.setText(R.id.tv_name, item.name);
    }

}

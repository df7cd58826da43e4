/*
 * Lists departments, one row per entry, hiding the row's round icon and writing the entry's name
 * into its text view.
 */
package com.ixrarel.user.business.home.pres.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;

import java.util.List;

public class SelectPresDepartAdapter extends BaseQuickAdapter<SearchHospInfo.department, BaseViewHolder> {

    public SelectPresDepartAdapter( List<SearchHospInfo.department> data) {
        super(R.layout.i_search_hospl, data);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHospInfo.department item) {
        ((CircleImageView) helper.getView(R.id.img_icon)).setVisibility(View.GONE);
        ((TextView) helper.getView(R.id.tv_name)).setText(item.name);
    }

}

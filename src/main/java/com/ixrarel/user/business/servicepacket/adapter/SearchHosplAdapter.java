/*
 * Binds hospital search results to the shared search row layout, picking the icon from the image
 * URL or the hospital name and showing the name.
 */
package com.ixrarel.user.business.servicepacket.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

public class SearchHosplAdapter extends BaseQuickAdapter<SearchHospInfo.hospital, BaseViewHolder> {
    public SearchHosplAdapter(List<SearchHospInfo.hospital> list) {
        super(R.layout.i_search_hospl, list);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHospInfo.hospital item) {
        CircleImageView img_icon = helper.getView(R.id.img_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        // With a URL the image is loaded remotely; without one, the entry named 全部医院 (all
        // hospitals) gets default_pic and every other hospital the mo_hos drawable, so name must
        // be non-null when imageUrl is null.
        if (item.imageUrl != null) {
            GlideUtils.shoImage(img_icon.getContext(), img_icon, item.imageUrl);
        }else if (item.name.equals("全部医院")){
            img_icon.setImageResource(R.mipmap.default_pic);
        }else {
            img_icon.setImageResource(R.drawable.mo_hos);
        }
        tv_name.setText(item.name);
    }
}

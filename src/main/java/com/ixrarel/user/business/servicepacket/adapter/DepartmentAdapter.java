/*
 * Binds each department to the shared search row layout, showing its picture through GlideUtils
 * when an image URL is present and a bundled default picture otherwise, with the department name
 * beside it.
 */
package com.ixrarel.user.business.servicepacket.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

public class DepartmentAdapter extends BaseQuickAdapter<SearchHospInfo.department,BaseViewHolder> {
    public DepartmentAdapter(@Nullable List<SearchHospInfo.department> data) {
        super(R.layout.i_search_hospl, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHospInfo.department item) {
        CircleImageView img_icon = helper.getView(R.id.img_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        // Only a null URL falls back to default_pic; any other value is handed to the image
        // loader.
        if (item.imageUrl != null) {
            GlideUtils.shoImage(img_icon.getContext(), img_icon, item.imageUrl);
        }else {
            img_icon.setImageResource(R.mipmap.default_pic);
        }
        tv_name.setText(item.name);
    }
}

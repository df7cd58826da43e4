/*
 * Binds department entries into list cells with a circular Glide image and the department name.
 */
package com.ixrarel.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norravex.base.adapter.BbAdapter;
import com.norravex.entity.DepartmentBean;
import com.norravex.glide.GlideApp;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;

public class DepartmentListAdapter extends BbAdapter<DepartmentBean> {

    public DepartmentListAdapter(Context context) {
        super(context, R.layout.list_item_department_list);
    }

    @Override
    public void convert(ViewHolder holder, DepartmentBean bean) {
        // An id of 0 marks a blank cell: the image is set to transparent and the name cleared, so
        // a recycled view shows nothing from its previous entry.
        if (bean.getId() != 0) {
            GlideApp.with(holder.getContext()).load(bean.getImageUrl()).apply(GlideUtilsLx.getCircleCornersOptions()).into((ImageView) holder.getView(R.id.image));
            holder.setText(R.id.name, bean.getName());
        } else {
            holder.setImageResource(R.id.image, R.color.transparent);
            holder.setText(R.id.name, "");
        }
    }
}

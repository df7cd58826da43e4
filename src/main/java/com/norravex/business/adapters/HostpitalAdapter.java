/*
 * Binds DictionaryEntity items to hospital rows: each row shows the name, a label image when
 * isCommunity is 1, and a hospital image only when the adapter was built with type 0.
 */
package com.norravex.business.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.R;
import com.norravex.entity.DictionaryEntity;
import com.norravex.glide.GlideUtilsLx;

import java.util.List;

public class HostpitalAdapter extends BaseQuickAdapter<DictionaryEntity, BaseViewHolder> {

    /**
     * Set once at construction; 0 shows and loads the icon, any other value hides it.
     */
    private final int mType;

    public HostpitalAdapter(List<DictionaryEntity> objects, int type) {
        super(R.layout.item_hospital_layout, objects);
        mType = type;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, DictionaryEntity dictionaryEntity) {
        ImageView imgIcon = holder.getView(R.id.img_icon);
        holder.setText(R.id.tv_name, dictionaryEntity.name);
        ImageView imgLabel = holder.getView(R.id.img_label);
        // Visibility is set in both branches because recycled rows keep the previous item's state.
        if (dictionaryEntity.isCommunity == 1) {
            imgLabel.setVisibility(View.VISIBLE);
        } else {
            imgLabel.setVisibility(View.GONE);
        }

        if (mType == 0) {
            imgIcon.setVisibility(View.VISIBLE);
            GlideUtilsLx.setHospitalImag(imgIcon, dictionaryEntity.imageUrl);
        } else {
            imgIcon.setVisibility(View.GONE);
        }

    }
}

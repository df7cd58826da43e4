/*
 * Binds each department entry of a search result into an item_hospital_layout row, always showing
 * its name and, in one mode only, an icon. The mode is fixed when the adapter is built, so one
 * instance either shows or hides the icon on every row it binds.
 */
package com.ixrarel.user.business.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;

import java.util.List;

public class HostpitalAdapter extends BaseQuickAdapter<SearchHospInfo.department, BaseViewHolder> {

  private final int mType;//0医院1科室

  public HostpitalAdapter(List<SearchHospInfo.department> data, int type) {
    super(R.layout.item_hospital_layout, data);
    this.mType = type;
  }

  @Override
  public long getItemId(int position) {
    return super.getItemId(position);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, SearchHospInfo.department list) {

    ImageView itemImg = baseViewHolder.getView(R.id.img_icon);
    baseViewHolder.setText(R.id.tv_name, list.name);
    ImageView itemLabel = baseViewHolder.getView(R.id.img_label);
    // Type 0 shows the icon and loads the entry's image URL into it. Any other type sets the icon
    // to GONE, so the row takes no space for it.
    if (mType == 0) {
      itemImg.setVisibility(View.VISIBLE);
      GlideUtilsLx.setHospitalImag(itemImg, list.imageUrl);
    } else {
      itemImg.setVisibility(View.GONE);
    }
  }

}

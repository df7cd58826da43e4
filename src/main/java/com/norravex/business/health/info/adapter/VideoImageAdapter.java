/*
 * Shows one image URL per grid cell, loaded through the shared Glide helper; VideoAdapter uses it
 * for the images of each exam row.
 */
package com.norravex.business.health.info.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.base.adapter.StringAdapter;
import com.norravex.glide.GlideUtilsLx;

import java.util.List;

public class VideoImageAdapter extends StringAdapter {
    public VideoImageAdapter(Context context, List<String> data) {
        super(context, data, R.layout.list_item_video_image);
    }

    @Override
    public void convert(BbAdapter.ViewHolder viewHolder, String item) {
        GlideUtilsLx.setImgeView((ImageView) viewHolder.getView(R.id.image),item);
    }
}

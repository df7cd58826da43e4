/*
 * Shows a list of image addresses, loading each one into the row's image view through GlideUtils
 * with the adapter's context.
 */
package com.ixrarel.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

public class LookUitrasonicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LookUitrasonicAdapter(@Nullable List<String> data) {
        super(R.layout.i_look_ui_transonic, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row layout is fixed to i_look_ui_transonic, which holds this image view.
        ImageView imageView = helper.getView(R.id.img_frist_head);
        GlideUtils.shoImage(mContext,imageView,item);
    }
}

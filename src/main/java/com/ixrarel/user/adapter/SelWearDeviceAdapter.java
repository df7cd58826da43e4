/*
 * Binds each HomeMineItemBean to an item_sel_wear_device row. The name fills the title, the
 * content line appears only when its text is non-empty, and the image id is loaded into the row's
 * ImageView through GlideUtils.
 */
package com.ixrarel.user.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.adapter.HomeMineItemAdapter;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

public class SelWearDeviceAdapter extends BaseQuickAdapter<HomeMineItemAdapter.HomeMineItemBean, BaseViewHolder> {
    public SelWearDeviceAdapter(List<HomeMineItemAdapter.HomeMineItemBean> data) {
        super(R.layout.item_sel_wear_device, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // ButterKnife is bound with the adapter itself as target and each new row view as source,
        // before the library builds the holder.
        ButterKnife.bind(this,view);
        return super.createBaseViewHolder(view);
    }

    @Override
    public void setNewData(@Nullable List<HomeMineItemAdapter.HomeMineItemBean> data) {
        super.setNewData(data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HomeMineItemAdapter.HomeMineItemBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // An empty content string hides the content view with setGone(false). getContent() must
        // not return null, because equals is called on it.
        if (item.getContent().equals("")) helper.setGone(R.id.tv_content, false);
        else {
            helper.setGone(R.id.tv_content, true);
            helper.setText(R.id.tv_content, item.getContent());
        }
        ImageView iv = helper.getView(R.id.iv);
        GlideUtils.displayImage(iv.getContext(),item.getImgId(),iv);
    }
}

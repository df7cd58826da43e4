/*
 * Shows each collected advisory article in an i_collect row as an image, title, source name and
 * read count.
 */
package com.ixrarel.user.business.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.CollectBean;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectBean.AdvisoryListBean, BaseViewHolder> {

    public CollectAdapter(List<CollectBean.AdvisoryListBean> data) {
        super(R.layout.i_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectBean.AdvisoryListBean item) {


        ImageView collectImage= baseViewHolder.getView(R.id.collectImage);
        // Only a null URL falls back to the bundled header image; an empty string is still passed
        // to GlideUtils.shoImage.
        if (item.imageUrl!=null){
           GlideUtils.shoImage(collectImage.getContext(),collectImage,item.imageUrl);
        }else {
            collectImage.setImageResource(R.mipmap.mo_header_image);
        }
        baseViewHolder.setText(R.id.collectName,item.title);
        baseViewHolder.setText(R.id.in,item.sourceName);
        // readTimes is concatenated with a suffix, so 12 reads shows as "12次阅读".
        baseViewHolder.setText(R.id.readCount,item.readTimes+"次阅读");
    }
}

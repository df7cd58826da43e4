/*
 * Shows each DiskLifeBean as a cover image loaded through GlideUtils, plus its name.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.utils.GlideUtils

class DiskLifeAdapter(data: List<DiskLifeBean>) :
    BaseQuickAdapter<DiskLifeBean, BaseViewHolder>(R.layout.item_disk_life,data){
    override fun convert(helper: BaseViewHolder, item: DiskLifeBean) {
        GlideUtils.displayImage(
            mContext,
            item.imageUrl,
            helper.getView<ImageView>(R.id.img_ai_cover)
        )
        helper.setText(R.id.tvDiskName, item.name)
        // Registers the cover as a child view, so taps on it are reported to the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.img_ai_cover)
    }


}

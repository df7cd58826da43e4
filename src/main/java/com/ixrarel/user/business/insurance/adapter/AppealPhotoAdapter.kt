/*
 * Binds each string in the list, used as an image source, into the imgAppeal view of one
 * item_insure_appeal_photo row through GlideUtils.
 */
package com.ixrarel.user.business.insurance.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.utils.GlideUtils

class AppealPhotoAdapter (data: MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_insure_appeal_photo, data) {
    override fun convert(holder: BaseViewHolder, data: String) {
        GlideUtils.shoImage(mContext, holder.getView<ImageView>(R.id.imgAppeal),data)
    }
}

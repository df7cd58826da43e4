/*
 * Loads each string of the list as an image through GlideUtils.displayImage into img_ai_me_cover,
 * passing the possibly null string on unchanged.
 */
package com.ixrarel.user.business.life.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.utils.GlideUtils

class MeIconAdapter(data:MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_me_icon,data) {
    override fun convert(helper: BaseViewHolder, str: String?) {
        GlideUtils.displayImage(mContext,str,helper.getView<ImageView>(R.id.img_ai_me_cover))
    }

}

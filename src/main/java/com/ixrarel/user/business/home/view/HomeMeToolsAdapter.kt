/*
 * Binds each tool entry to a grid cell whose single TextView carries both the tool name and its
 * icon.
 */
package com.ixrarel.user.business.home.view

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.home.bean.HomeMeToolsBean

class HomeMeToolsAdapter(data: List<HomeMeToolsBean>): BaseQuickAdapter<HomeMeToolsBean, BaseViewHolder>(R.layout.item_home_me_tools,data){
    override fun convert(holder: BaseViewHolder?, bean: HomeMeToolsBean?) {
        holder?.run {
            bean?.let {
                val tvItemTitle=getView<TextView>(R.id.tvItemTitle)
                tvItemTitle.text="${it.toolsName}"
                // Passing the resource id only in the top slot places the icon above the text; the
                // zeros leave the other sides without a drawable.
                tvItemTitle.setCompoundDrawablesWithIntrinsicBounds(0,it.imageRes,0,0)
            }
        }

    }
}

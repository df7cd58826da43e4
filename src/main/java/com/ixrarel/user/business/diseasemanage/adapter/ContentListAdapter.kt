/*
 * Binds each drug-info content entry to an InfoTwoTextView as a title and body pair, then calls
 * setGonePadding on every bind; both fields pass through toString, so a null value would reach the
 * view as the text "null".
 */
package com.ixrarel.user.business.diseasemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DrugInfoContentBean
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView

class ContentListAdapter(data: MutableList<DrugInfoContentBean>) :
    BaseQuickAdapter<DrugInfoContentBean, BaseViewHolder>(R.layout.item_content_list, data) {

    override fun convert(helper: BaseViewHolder?, item: DrugInfoContentBean?) {
      if (helper!=null&&item!=null){
          val infoTag = helper.getView<InfoTwoTextView>(R.id.infoContent)
          infoTag.setViewData(item.title.toString(),item.content.toString())
          infoTag.setGonePadding()
      }
    }

}

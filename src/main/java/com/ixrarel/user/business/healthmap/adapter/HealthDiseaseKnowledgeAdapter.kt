/*
 * Binds each HealthKnowledge item to a row that shows its name. Tapping the row opens
 * HomeWebActivity, passing the item's url and a fixed title as the "url" and "title" extras. A
 * null name goes through toString and shows as the text "null".
 */
package com.ixrarel.user.business.healthmap.adapter

import android.content.Intent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.business.HomeWebActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.HealthKnowledge
import kotlinx.android.synthetic.main.item_health_disease_knowledge.view.*

class HealthDiseaseKnowledgeAdapter(data: List<HealthKnowledge>): BaseQuickAdapter<HealthKnowledge, BaseViewHolder>(R.layout.item_health_disease_knowledge, data) {
    override fun convert(helper: BaseViewHolder?, item: HealthKnowledge?) {
        helper?.itemView?.let { view ->
            item?.let { order->
                view.tvHealthName.text = order.name.toString()
                view.llHealthKnow.setOnClickListener {
                    // The intent is started from the adapter's mContext, and the item captured
                    // here is the one bound last.
                    val intent = Intent(mContext, HomeWebActivity::class.java)
                    intent.putExtra("url", order.url)
                    intent.putExtra("title", "健康科普")
                    mContext.startActivity(intent)
                }
            }
        }
    }
}

/*
 * Lists Inputs rows in which a placeholder item serves as an expand/collapse toggle, while real
 * rows show value with unit, name and a yyyy.MM.dd date. The collapsed state lives in isGone,
 * which getIsGone exposes; a tap on the toggle flips it and posts an EventBus string, and since
 * the adapter neither changes its data nor refreshes, the new arrow and label appear only when the
 * row is bound again.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.base.eventbus.EventBusUtils
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean

import java.text.SimpleDateFormat

class LifeDiscIndicationBasicDiseaseAdapter(data: List<LifeDiscIndicationInfoBean.Detail.DolTheme.Inputs>) :
    BaseQuickAdapter<LifeDiscIndicationInfoBean.Detail.DolTheme.Inputs, BaseViewHolder>(R.layout.item_life_disc_indication_basic_disease_layout, data) {

    /**
     * true means collapsed, which is the starting state.
     */
    private var isGone = true

    private var simpleDateFormat = SimpleDateFormat("yyyy.MM.dd")

    fun getIsGone(): Boolean {
        return isGone
    }

    override fun convert(helper: BaseViewHolder?, item: LifeDiscIndicationInfoBean.Detail.DolTheme.Inputs?) {
        if (helper != null && item != null) {
            if (item.isPlaceHolder) {
                helper.setGone(R.id.llItemMore, true)
                helper.setGone(R.id.llItem, false)

                if (isGone) {
                    helper.getView<ImageView>(R.id.imgMore).setImageResource(R.mipmap.icon_arrow_down)
                    helper.setText(R.id.tvMore, "展开")
                } else {
                    helper.getView<ImageView>(R.id.imgMore).setImageResource(R.mipmap.icon_arrow_up)
                    helper.setText(R.id.tvMore, "收起")
                }

            } else {
                helper.setGone(R.id.llItemMore, false)
                helper.setGone(R.id.llItem, true)

                if (item.value != null) {
                    helper.setText(R.id.tv1, item.value.toString() + (if (item.unit == null) "" else item.unit))
                } else {
                    helper.setText(R.id.tv1, "-")
                }
                // Falls back to referenceName when indexName is null.
                helper.setText(R.id.tv2, if (item.indexName == null) item.referenceName else item.indexName)
                // recordTime is passed as a number, which SimpleDateFormat reads as epoch
                // milliseconds; 0 or less shows an empty date.
                if (item.recordTime > 0) {
                    helper.setText(R.id.tv3, simpleDateFormat.format(item.recordTime))
                } else {
                    helper.setText(R.id.tv3, "")
                }
            }

           // Set on every row, but real rows hide llItemMore, so only the placeholder's toggle can
           // be tapped.
           helper.getView<View>(R.id.llItemMore).setOnClickListener {
                isGone = !isGone
                EventBusUtils.post("life_disc_indication_basic_disease_event")
            }
        }

    }

}

/*
 * Shows each title group as a heading with a nested grid of its index items. Each nested grid gets
 * its own LifeDiscStepFirstSonAdapter. Exactly three items give a three-column grid with 6.5dp
 * insets; any other count gives two columns with 11dp insets.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.kits.utils.DimenUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscHomeBean
import com.zhihu.matisse.internal.ui.widget.MediaGridInset

class LifeDiscStepFirstFatherAdapter(
    data: List<LifeDiscHomeBean.Titles>
) : BaseQuickAdapter<LifeDiscHomeBean.Titles, BaseViewHolder>(R.layout.item_life_disc_step_first_father_layout,data) {
    override fun convert(holder: BaseViewHolder?, data: LifeDiscHomeBean.Titles) {
        if (holder!=null){
            holder.setText(R.id.name,data.titleContent)
            // The holder is never recycled, so each row keeps its own nested list and decoration
            // and none is reused for another position.
            holder.setIsRecyclable(false)
            // When there are no index items, the nested RecyclerView is left untouched.
            if (!data.indexItems.isNullOrEmpty()){
                val recyclerView = holder.getView<RecyclerView>(R.id.recycler)
                var spanCount = 3
                if (data.indexItems.size == 3){
                    spanCount = 3
                    // The count check stops a second inset decoration from stacking up when the
                    // same row is bound again.
                    if (recyclerView.itemDecorationCount == 0) { //添加item偏移量分割线
                        val spacing = DimenUtil.dip2px(6.5 )
                        recyclerView.addItemDecoration(MediaGridInset(spanCount, spacing, false))
                    }
                }else{
                    spanCount = 2
                    if (recyclerView.itemDecorationCount == 0) { //添加item偏移量分割线
                        val spacing = DimenUtil.dip2px(11.0)
                        recyclerView.addItemDecoration(MediaGridInset(spanCount, spacing, false))
                    }
                }
                // A new layout manager and child adapter are created on every bind.
                recyclerView.layoutManager = GridLayoutManager(mContext,spanCount)
                recyclerView.adapter = LifeDiscStepFirstSonAdapter(data.indexItems)
            }
        }
    }

    fun clearFocus() {
    }

}

/*
 * Shows disease themes as a list in which a theme with a null or empty children list is a single
 * toggleable tag, and any other theme is a collapsible header above a two-column grid of
 * toggleable child tags. Selection and expansion are stored on the beans themselves: isSelect is 1
 * or 0, and isOpen is a boolean. Because of that, a recycled row rebuilds its look from its bean
 * on every bind. Tapping a single tag or a child tag flips the flag and asks that tag's own
 * adapter to rebind the row. Tapping a header flips isOpen and redraws the row in place without a
 * rebind.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.AllDiseaseThemeBean
import com.ixrarel.user.business.diseasemanage.bean.ChildrenDTO

class ConfirmedIllnessAdapter(data: MutableList<AllDiseaseThemeBean>) :
    BaseQuickAdapter<AllDiseaseThemeBean, BaseViewHolder>(data) {

    init {
        multiTypeDelegate =
            object : MultiTypeDelegate<AllDiseaseThemeBean>() {
                // Returns type 1 for a null or empty children list and type 2 otherwise; these
                // numbers must match the layouts registered below and the branches in convert.
                override fun getItemType(entity: AllDiseaseThemeBean): Int {
                    val childT = entity.children
                    return if (childT == null || childT.isEmpty()) 1 else 2
                }
            }
        // 绑定 item type 对应的 layout id
        multiTypeDelegate.registerItemType(1, R.layout.item_disease_one)
            .registerItemType(2, R.layout.item_disease_more)
    }

    override fun convert(holder: BaseViewHolder?, bean: AllDiseaseThemeBean?) {
        if (holder!=null&&bean!=null){
            when(holder.itemViewType){
                1->{
                    holder.setText(R.id.tvDisease, bean.themeName)
                    val tvDisease = holder.getView<TextView>(R.id.tvDisease)
                    // The selected state is read from the bean on each bind, so a reused holder
                    // never keeps an earlier row's highlight.
                    tvDisease.isSelected=bean.isSelect==1
                    tvDisease.setOnClickListener {
                        bean.isSelect=if (bean.isSelect==1)  0 else 1
                        notifyItemChanged(holder.adapterPosition)
                    }

                }
                else->{
                    holder.setText(R.id.tvDisease, bean.themeName)
                    val rcy = holder.getView<RecyclerView>(R.id.oneRecycler)
                    val tvDis = holder.getView<ShapeTextView>(R.id.tvDisease)
                    // Applies bean.isOpen to the row: closed hides the grid and shows the down
                    // arrow, open shows the grid with the up arrow.
                    fun setRecOpen() {
                        if (!bean.isOpen) {
                            rcy.visibility = View.GONE
                            tvDis.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.icon_arrow_down,
                                0
                            )
                        } else {
                            rcy.visibility = View.VISIBLE
                            tvDis.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.icon_arrow_up,
                                0
                            )
                        }
                    }

                    rcy.layoutManager = GridLayoutManager(mContext, 2)

                    // A new child adapter is built on every bind over the bean's own children
                    // list, so child toggles write straight into that list; only type 2 rows reach
                    // here, where children is non-empty.
                    val childAdapter = DiseaseMoreOneAdapter(bean.children)
                    rcy.adapter = childAdapter
                    setRecOpen()
                    tvDis.setOnClickListener {
                        // Only this row's views change, so setRecOpen is called directly and no
                        // rebind is requested.
                        bean.isOpen = !bean.isOpen
                        setRecOpen()
                    }
                }
            }
        }
    }

    /**
     * Binds one child tag per grid cell; notifyItemChanged inside it calls this child adapter's
     * own method, so only the tapped grid cell rebinds.
     */
    inner class DiseaseMoreOneAdapter(data: MutableList<ChildrenDTO>) :
        BaseQuickAdapter<ChildrenDTO, BaseViewHolder>(R.layout.item_disease_more_one, data) {
        override fun convert(holder: BaseViewHolder?, dto: ChildrenDTO?) {
            if (holder!=null&&dto!=null){
                val view = holder.getView<TextView>(R.id.itemDisease)
                view.isSelected=dto.isSelect==1
                view.setText(dto.themeName)
                view.setOnClickListener {
                    dto.isSelect=if (dto.isSelect==1) 0 else 1
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }

    }
}

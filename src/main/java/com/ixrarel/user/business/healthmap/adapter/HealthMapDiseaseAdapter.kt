/*
 * Binds a member's disease list, showing each disease name and a tag that appears only for rank 3.
 * Rows from the third on collapse while isGone is true; setIsGone flips that flag and rebinds
 * every row, so toggling it expands or shrinks the list. Clicks on each row's root reach the
 * adapter's child-click listener.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationHomeBean

/**
 * 健康地图我的疾病(data放在适配器)
 */
class HealthMapDiseaseAdapter(data: List<LifeDiscIndicationHomeBean.MemberDiseases>) :
    BaseQuickAdapter<LifeDiscIndicationHomeBean.MemberDiseases, BaseViewHolder>(R.layout.item_life_disc_disease_layout, data) {

    /**
     * Starts true, so with five diseases only rows 0 and 1 show at first; setIsGone(false) then
     * shows all five.
     */
    private var isGone = true

    override fun convert(holder: BaseViewHolder?, diseases: LifeDiscIndicationHomeBean.MemberDiseases?) {
        holder?.let {
            diseases?.let {
                val healthMapDiseaseName = diseases.healthMapDiseaseName
                holder.setText(R.id.userName, healthMapDiseaseName?:"")
                if(diseases.rank==3){
                    // setGone(true) makes the view visible, so the tag shows only when rank equals
                    // 3.
                    holder.setGone(R.id.tag,true)
                }else{
                    holder.setGone(R.id.tag,false)
                }

                // The first two rows are never collapsed; one that arrives collapsed from an
                // earlier binding is expanded again, otherwise it keeps its layout params.
                if (holder.adapterPosition >= 2) {
                    if (isGone) {
                        val view: View = holder.getView(R.id.root)
                        setVisibility(false,view)
                    } else {
                        val view: View = holder.getView(R.id.root)
                        setVisibility(true,view)
                    }
                } else if (holder.getView<View>(R.id.root).visibility == View.GONE) {
                    val view: View = holder.getView(R.id.root)
                    setVisibility(true,view)
                }
                holder.addOnClickListener(R.id.root)
            }
        }

    }

    /**
     * Replaces the layout params on every call, since a recycled row may still hold the 0 by 0
     * params of a collapsed binding; the new params are LinearLayout ones.
     */
    fun setVisibility(isVisible:Boolean,itemView:View){
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        if(isVisible){
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            itemView.visibility = View.VISIBLE
        }else{
            params.height = 0
            params.width = 0
            itemView.visibility = View.GONE
        }
        itemView.layoutParams = params
    }

    fun getIsGone(): Boolean {
        return isGone
    }

    fun setIsGone(isGone : Boolean){
        this.isGone = isGone
        notifyDataSetChanged()
    }
}

/*
 * Shows blood measurement entries as checkbox rows and lets the user pick exactly one. A tap
 * clears checked on every BloodData in the adapter's list and checks the tapped entry. It then
 * passes that entry's detectTime to the listener registered with setSelectClick and redraws the
 * list, so convert paints each icon from its checked flag.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.BloodData

class UpdateInputBloodAdapter(data: List<BloodData>) :
        BaseQuickAdapter<BloodData, BaseViewHolder>(R.layout.item_update_blood, data) {
    /**
     * Stays null until setSelectClick is called; taps before then still change the selection but
     * report nothing.
     */
    private var listener: OnItemListener? = null
    fun setSelectClick(click:OnItemListener) {
        this.listener=click
    }

    override fun convert(holder: BaseViewHolder, it: BloodData) {
        var llType2 = holder.getView<ShapeLinearLayout>(R.id.llType2)
        var tvName2 = holder.getView<TextView>(R.id.tvName2)
        var imgCheck2 = holder.getView<ImageView>(R.id.imgCheck2)
        tvName2.setText(it.name)
        // The icon is set in both branches, so a reused row never keeps another item's state.
        if (it.checked){
            imgCheck2.setImageResource(R.mipmap.icon_checkbox_selected)
        }else{
            imgCheck2.setImageResource(R.mipmap.icon_checkbox_unselect)
        }

        // Single select: every row is cleared and the row's bound item is checked. The listener
        // gets the bound item's detectTime, then every row is redrawn.
        llType2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                for (bloodData in mData) {
                    bloodData.checked=false
                }
                it.checked = true
                listener?.onSelectChem(it.detectTime)
                notifyDataSetChanged()
            }
        })
    }

     interface OnItemListener{
        fun onSelectChem(code: String)
    }

}

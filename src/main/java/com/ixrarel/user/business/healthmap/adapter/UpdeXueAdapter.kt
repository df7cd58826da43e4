/*
 * Lists test-strip types as rows from which one can be chosen at a time. The check image is marked
 * selected exactly when the row's isCheck is true. A tap clears isCheck on every ChemistryData in
 * the list and sets it on the tapped item. It then reports that item's code and testStripTypes to
 * the listener from setSelectClick and redraws all rows.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.ChemistryData

class UpdeXueAdapter(data: List<ChemistryData>) :
        BaseQuickAdapter<ChemistryData, BaseViewHolder>(R.layout.item_in_xuetang, data) {
    /**
     * Null until setSelectClick is called; a tap still moves the selection but reports nothing.
     */
    private var listener: OnItemListener? = null
    fun setSelectClick(click:OnItemListener) {
        this.listener=click
    }

    override fun convert(holder: BaseViewHolder, it: ChemistryData) {
        var llChem = holder.getView<LinearLayout>(R.id.llChem)
        var tvName2 = holder.getView<TextView>(R.id.tvName2)
        var imgCheck2 = holder.getView<ImageView>(R.id.imgCheck2)
        tvName2.setText(it.testStripTypes)
        imgCheck2.setSelected(it.isCheck)
        llChem.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                for (data in mData) {
                    data.isCheck=false
                }
                it.isCheck = true
                listener?.onSelectChem(it.code,it.testStripTypes)
                notifyDataSetChanged()

            }
        })
    }

    interface OnItemListener{
        fun onSelectChem(code: String,testStripTypes: String)
    }

}

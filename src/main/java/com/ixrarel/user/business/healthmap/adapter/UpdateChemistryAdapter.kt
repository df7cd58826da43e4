/*
 * Renders condition options as checkbox rows where at most one option ends up checked. The
 * `checked` flag on each bean drives the icon. A row tap clears every bean in `mData`, checks the
 * tapped one and redraws the list.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean

class UpdateChemistryAdapter(data :  List<LifeDiscIndicationDetailBean.Inputs.ConditionOptions>) :
    BaseQuickAdapter<LifeDiscIndicationDetailBean.Inputs.ConditionOptions, BaseViewHolder>(R.layout.item_update_input_type_chemistry, data) {

    /**
     * Null until `setClick` is called.
     */
    private var listener: OnItemListener? = null

    /**
     * Stores the listener and replaces any earlier one.
     */
    fun setClick(click: OnItemListener) {
        this.listener = click
    }

    override fun convert(holder: BaseViewHolder, data: LifeDiscIndicationDetailBean.Inputs.ConditionOptions) {
        var llChemistry = holder.getView<ShapeLinearLayout>(R.id.llChemistry)
        var imgChemCheck = holder.getView<ImageView>(R.id.imgChemCheck)
        var tvChemName = holder.getView<TextView>(R.id.tvChemName)
        // A null name shows as empty text instead of "null".
        tvChemName.text = data.name?:""
        // The icon follows the bean's flag on every bind, so recycled rows always reflect the
        // current `checked` state.
        if (data.checked){
            imgChemCheck.setImageResource(R.mipmap.icon_checkbox_selected)
        }else{
            imgChemCheck.setImageResource(R.mipmap.icon_checkbox_unselect)
        }
        // single choice: clear all, then check the clicked item
        llChemistry.setOnClickListener {
            for (item in mData) {
                item.checked = false
            }
            data.checked = true
            // A full refresh is needed so the previously checked row rebinds with the unselected
            // icon. Tapping the row that is already checked clears and rechecks it, which leaves
            // the same state.
            notifyDataSetChanged()
        }
    }

    /**
     * The contract passes an option name and a position; `setClick` holds one instance of it.
     */
    interface OnItemListener {
        fun onCancelOrder(name: String, position: Int)
    }
}

/*
 * Renders condition options in one of two looks chosen per option: styleType 1000 shows the
 * checkbox row llType2, and any other value shows the bordered tile llType1, with the other layout
 * hidden. Both layouts read the same checked flag, which drives the tile's stroke, fill and text
 * colors and the checkbox icon. Tapping either layout makes the option the only checked one and
 * redraws the list. Only a tile tap reports to the listener set with setClick.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.business.home.fetalheartrate.util.DensityUtil

class UpdateInputConditionAdapter(data: List<LifeDiscIndicationDetailBean.Inputs.ConditionOptions>) :
    BaseQuickAdapter<LifeDiscIndicationDetailBean.Inputs.ConditionOptions, BaseViewHolder>(R.layout.item_update_input_type_con1, data) {
    /**
     * Null until setClick is called; tile taps then update the selection without reporting it.
     */
    private var listener: OnItemListener? = null
    fun setClick(click:OnItemListener) {
        this.listener=click
    }

    override fun convert(holder: BaseViewHolder, it: LifeDiscIndicationDetailBean.Inputs.ConditionOptions) {
        var llType1 = holder.getView<ShapeLinearLayout>(R.id.llType1)
        var tvName1 = holder.getView<TextView>(R.id.tvName1)
        var llType2 = holder.getView<ShapeLinearLayout>(R.id.llType2)
        var tvName2 = holder.getView<TextView>(R.id.tvName2)
        var imgCheck2 = holder.getView<ImageView>(R.id.imgCheck2)
        // A null name is shown as empty text in both layouts.
        tvName1.setText(if (it.name == null) "" else it.name)
        tvName2.setText(if (it.name == null) "" else it.name)
        if (it.styleType != 1000){
            llType2.setVisibility(View.GONE)
            llType1.setVisibility(View.VISIBLE)
        }else{
            llType1.setVisibility(View.GONE)
            llType2.setVisibility(View.VISIBLE)
        }
        // Both layouts are styled in each branch, the hidden one included, so whichever is visible
        // matches checked.
        if (it.checked){
            llType1.getShapeDrawableBuilder().setRadius(DensityUtil.dip2px(5.0f).toFloat()).setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat()).setStrokeColor(Color.parseColor("#09CCA4")).setSolidColor(Color.parseColor("#F4FCFA")).intoBackground()
            tvName1.setTextColor(Color.parseColor("#09CCA4"))
            imgCheck2.setImageResource(R.mipmap.icon_checkbox_selected)
        }else{
            llType1.getShapeDrawableBuilder().setRadius(DensityUtil.dip2px(5.0f).toFloat()).setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat()).setStrokeColor(Color.parseColor("#E2E7E6")).setSolidColor(Color.parseColor("#FFFFFF")).intoBackground()
            tvName1.setTextColor(Color.parseColor("#171212"))
            imgCheck2.setImageResource(R.mipmap.icon_checkbox_unselect)
        }
        // Single select: all options are cleared and the tapped one is checked. The listener gets
        // that option's hasInput and its index in the list.
        llType1.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                for (bean in mData) {
                    bean.checked=false
                }
                it.checked = true
                // indexOf returns the first element equal to the option, so it gives the tapped
                // position only while no earlier option compares equal.
                listener?.onCancelOrder(it.hasInput,mData.indexOf(it))
                notifyDataSetChanged()
            }
        })
        // The checkbox layout changes the selection but does not call the listener.
        llType2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                for (bean in mData) {
                    bean.checked=false
                }
                it.checked = true
                notifyDataSetChanged()
            }
        })

    }

    interface OnItemListener{
        fun onCancelOrder(hasInput: Int,position: Int)
    }

}

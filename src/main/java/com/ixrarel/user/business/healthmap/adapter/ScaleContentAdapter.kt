/*
 * Shows the options of one scale question as a list and lets the user pick exactly one, marking it
 * by the `selected` flag on the option beans themselves. Each bind sets the text, picks centered
 * or start-aligned gravity from how many lines the text wraps to, and bolds the selected row. A
 * tap on an unselected row clears every flag in the adapter's current list, sets the tapped one,
 * reports it through `OnSelectedClickListener` and redraws all rows. The wrapped line count is
 * measured once per option and cached on the bean.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleTopicBean

/**
 * 量表选择内容
 */
class ScaleContentAdapter(data: List<DiseaseScaleTopicBean.SubjectsDTO.OptionsDTO> , val listener : OnSelectedClickListener) : BaseQuickAdapter<DiseaseScaleTopicBean.SubjectsDTO.OptionsDTO , BaseViewHolder>(R.layout.item_measreing_healthmap , data){

    /**
     * Receives the option that has just become selected; it is not called when the user taps the
     * row that is already selected.
     */
    fun interface OnSelectedClickListener{
        fun onClick(option : DiseaseScaleTopicBean.SubjectsDTO.OptionsDTO)
    }

    /**
     * Replaces the whole list, so selection and cached line counts come from the new beans.
     */
    fun updateData(data: List<DiseaseScaleTopicBean.SubjectsDTO.OptionsDTO>){
        setNewData(data)
    }

    override fun convert(holder: BaseViewHolder?, dto: DiseaseScaleTopicBean.SubjectsDTO.OptionsDTO?) {
        if(holder != null && dto != null){
            holder.setText(R.id.tvContent, dto.optionName)
            val view = holder.getView<TextView>(R.id.tvContent)
            //当一共占几行时判断是否需要重新设置对齐方式
            if(dto.optionName.length < 12){
                setTextContentGravity(1, view)
            }else{
                //如果大于1行 则重置 居左操作
                if(dto.textLineCount == 0){
                    view.post(object : Runnable{
                        override fun run() {
                            dto.textLineCount = view.lineCount
                            setTextContentGravity(view.lineCount, view);
                        }
                    })
                }else{
                    setTextContentGravity(dto.textLineCount, view);
                }
            }
            view.isSelected = dto.selected
            if(view.isSelected){
                view.setTypeface(Typeface.DEFAULT_BOLD)
            }else{
                view.setTypeface(Typeface.DEFAULT)
            }
            view.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Single choice: for example, tapping option B while A is selected clears A
                    // and sets B, notifies the listener with B, and then refreshes every row so A
                    // loses its bold style.
                    if(!dto.selected){
                        data.forEach {
                            it.selected = false
                        }
                        dto.selected = true
                        listener.onClick(dto);
                        notifyDataSetChanged()
                    }
                }
            })
        }
    }

    /**
     * Any count above 1 aligns the text to the start and centers it vertically, for example 3
     * lines gives START or CENTER_VERTICAL. A count of 1 or less, including 0, centers it.
     */
    private fun setTextContentGravity(i: Int, view: TextView) {
        if(i > 1){
            view.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }else{
            view.gravity = Gravity.CENTER
        }
    }
}

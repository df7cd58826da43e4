/*
 * Shows each TargetStateBean as a title with a yes/no RadioGroup and writes the user's answer back
 * into the bean's stateStatus, so the list data itself holds the answers.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.widget.RadioButton
import android.widget.RadioGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.TargetStateBean

class HealthUpdateData2Adapter(data: List<TargetStateBean>) : BaseQuickAdapter<TargetStateBean, BaseViewHolder>(R.layout.item_healty_update_data_choose2, data) {

    override fun convert(helper: BaseViewHolder?, item: TargetStateBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.title, item.stateName)
            // Registered before the buttons are set below; the isPressed check lets only a real
            // tap write, so the programmatic isChecked calls during binding cannot overwrite
            // stateStatus of this or a recycled row's item.
            helper.getView<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { radioGroup, checkId ->
                if (radioGroup.findViewById<RadioButton>(checkId)?.isPressed == true) {
                    if (radioGroup.checkedRadioButtonId == R.id.radioYes) {//是
                        item.stateStatus = 1
                    } else if (radioGroup.checkedRadioButtonId == R.id.radioNo) {//否
                        item.stateStatus = 0
                    }
                }
            }
            // 1 checks yes, 0 checks no, and any other value, such as an unanswered item, clears
            // both buttons.
            when (item.stateStatus) {
                0 -> {
                    (helper.getView(R.id.radioYes) as RadioButton).isChecked = false
                    (helper.getView(R.id.radioNo) as RadioButton).isChecked = true
                }
                1 -> {
                    (helper.getView(R.id.radioYes) as RadioButton).isChecked = true
                    (helper.getView(R.id.radioNo) as RadioButton).isChecked = false
                }
                else -> {
                    (helper.getView(R.id.radioYes) as RadioButton).isChecked = false
                    (helper.getView(R.id.radioNo) as RadioButton).isChecked = false
                }
            }
        }
    }
}

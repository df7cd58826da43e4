/*
 * Binds each question row to a yes/no radio group and writes the user's choice back into the bound
 * QuestionsDTO as answer 1 or 0, so whoever holds the list reads the answers straight from the
 * items.
 */
package com.ixrarel.user.business.healthmap.dialog

import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.PreDiabetesBean

class BloodSugarDataChooseAdapter(data: List<PreDiabetesBean.QuestionsDTO>) :
    BaseQuickAdapter<PreDiabetesBean.QuestionsDTO, BaseViewHolder>(
        R.layout.item_blood_sugar_data,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: PreDiabetesBean.QuestionsDTO?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tvBlood,item.question)
        val radioGroup:RadioGroup = helper.getView(R.id.radioGroup)
        // Rows are recycled, so the old listener still points at the previous item; removing it
        // first keeps the check() below from writing into that item's answer.
        radioGroup.setOnCheckedChangeListener(null)
        when (item.answer) {
            1 -> radioGroup.check(R.id.radioYes)
            0 -> radioGroup.check(R.id.radioNo)
            else -> radioGroup.clearCheck()
        }
        radioGroup.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Clearing the group leaves answer unchanged, because only the two button ids are
                // matched.
                if (radioGroup.checkedRadioButtonId == R.id.radioYes) {
                    item.answer = 1;
                } else if (radioGroup.checkedRadioButtonId == R.id.radioNo) {
                    item.answer = 0;
                }
            }
        })
    }
}

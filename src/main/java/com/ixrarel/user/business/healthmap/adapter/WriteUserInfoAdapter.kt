/*
 * Renders a mixed form of health inputs in which each row writes the user's input straight back
 * into its bean. There are yes/no questions (type_1), a smoking choice (type_2) and numeric fields
 * with a unit (type_3). The layout registered for each view type in init matches the bean class
 * that convert casts the item to, so every item's type must fit its bean. Each branch detaches the
 * listener of the row's previous item before setting the new value, then attaches a listener tied
 * to the current bean. This way recycled rows do not write edits into old beans, and programmatic
 * updates do not fire the new listener.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.BeforeConditionBean
import com.ixrarel.user.business.healthmap.bean.IndexesBean
import com.ixrarel.user.business.healthmap.bean.SmokeBean
import com.ixrarel.user.utils.MoneyInputFilter

/**
 * type3TextSize is in sp. The default of 0 keeps the text sizes from the type_3 layout.
 */
class WriteUserInfoAdapter(data: List<MultiItemEntity>,private val type3TextSize:Float=0f) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    companion object{
        const val type_1 = 1
        const val type_2 = 2
        const val type_3 = 3
    }
    init {
        addItemType(type_1, R.layout.item_write_healthmap_type1)
        addItemType(type_2, R.layout.item_write_healthmap_type2)
        addItemType(type_3, R.layout.item_write_healthmap_type3)
    }
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) return
        // The casts below throw if an item's itemType does not match its bean class, for example a
        // SmokeBean reported as type_1.
        when (helper.itemViewType) {
            type_1 -> {
                val entity = item as BeforeConditionBean.QuestionsBean
                helper.setText(R.id.tvTitle, entity.question)
                val group: RadioGroup = helper.getView(R.id.radioGroup)
                // Removing the old listener before check() stops the programmatic check from
                // writing into the bean of the row's previous item.
                if (group.tag != null && group.tag is Int) {
                    group.setOnCheckedChangeListener(null)
                }
                group.tag = entity.id
                when (entity.answer) {
                    0 -> group.check(R.id.radioNo)
                    1 -> group.check(R.id.radioYes)
                    else -> group.clearCheck()
                }
                group.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group1: RadioGroup?, checkedId: Int) {
                        // The tag check ignores callbacks once the group has been rebound to a
                        // different question id.
                        if (group.tag is Int && group.tag == entity.id) {
                            when (group1!!.checkedRadioButtonId) {
                                R.id.radioNo -> {
                                    entity.answer = 0
                                }
                                R.id.radioYes -> {
                                    entity.answer = 1
                                }
                                else -> {
                                    // An answer other than 0 or 1 shows as unanswered, and this
                                    // stores -1 for that state, because checkedRadioButtonId is -1
                                    // when no button is checked.
                                    entity.answer = -1
                                }
                            }
                        }
                    }
                })
            }
            type_2 -> {
                val bean = item as SmokeBean
                helper.getView<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(null)
                // Any isSmoking value other than 1 shows as No, but the bean keeps its value until
                // the user taps a button.
                if (bean.isSmoking == 1) {
                    helper.getView<RadioButton>(R.id.radioYes).isChecked = true
                } else {
                    helper.getView<RadioButton>(R.id.radioNo).isChecked = true
                }
                helper.getView<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        when (group!!.checkedRadioButtonId) {
                            R.id.radioNo -> {
                                bean.isSmoking = 0
                            }
                            R.id.radioYes -> {
                                bean.isSmoking = 1
                            }
                        }
                    }
                })
            }
            type_3 -> {
                val entity = item as IndexesBean
                helper.setText(R.id.tvTitle, entity.name + "\uff1a")
                helper.setText(R.id.tvUnit, entity.unit)
                val editText = helper.getView<EditText>(R.id.editText)
                // drop the watcher of the previously bound item before the text is replaced
                if (editText.getTag() is TextWatcher) {
                    editText.removeTextChangedListener((editText.getTag() as TextWatcher))
                    editText.clearFocus()
                }
                // The text is set after the old watcher is removed and before the new one is
                // added, so binding never writes into either bean.
                editText.setText(entity.content)

                if(type3TextSize>0){
                    helper.getView<TextView>(R.id.tvTitle).textSize=type3TextSize
                    helper.getView<TextView>(R.id.tvUnit).textSize=type3TextSize
                    editText.textSize=type3TextSize
                }

                // The filter array is replaced on every bind, so a recycled field never stacks
                // filters.
                editText.setFilters(arrayOf(MoneyInputFilter()))
                editText.tag = entity.id
                val textWatcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        entity.content = editText.text.toString()
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }
                editText.addTextChangedListener(textWatcher)
                // The tag ends up holding the watcher, which overwrites the id set above. The next
                // bind finds the watcher at the removal step.
                editText.setTag(textWatcher)
            }
        }
    }
}

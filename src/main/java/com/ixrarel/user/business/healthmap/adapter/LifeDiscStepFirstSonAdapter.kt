/*
 * Binds each numeric index item to a row with a unit label and an EditText whose hint is the item
 * name, and writes every edit straight back into item.value. A TextWatcher added at bind time
 * trims input to two decimal places, turns a lone "." into "0.", and cuts a leading 0 that is not
 * followed by a dot. afterTextChanged then copies whatever text survives into the item, so the
 * list data holds the text the field last showed.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.text.Editable
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscHomeBean

class LifeDiscStepFirstSonAdapter(data: List<LifeDiscHomeBean.Titles.IndexItems>) :
    BaseQuickAdapter<LifeDiscHomeBean.Titles.IndexItems, BaseViewHolder>(
        R.layout.item_life_disc_step_first_son_layout,
        data
    ) {

    /**
     * Maximum number of digits kept after the decimal point by onTextChanged.
     */
    private val digits = 2
    override fun convert(helper: BaseViewHolder?, item: LifeDiscHomeBean.Titles.IndexItems) {
        if (null == helper) {
            return
        }
        // Each bind adds another TextWatcher to the EditText without removing earlier ones, so the
        // holder is kept out of recycling to keep its watchers tied to this item.
        helper.setIsRecyclable(false)
        helper.setText(R.id.unit, item.unit ?: "")
        val edit = helper.getView<EditText>(R.id.edit)
        // The stored value is shown before this call adds its watcher, so loading it is not
        // trimmed by this call's watcher.
        edit.setText(item.value)
        edit.hint = item.name ?: ""
        edit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Example: "12.345" has 3 digits after the dot at index 2, so it is cut to
                // subSequence(0, 5) = "12.34" and the cursor moves to its end. Each setText here
                // runs the watcher again on the new text.
                s?.let {
                    //删除多余输入的字(不会显示出来)
                    if (it.toString().contains(".") && (it.length - 1 - it.toString()
                            .indexOf(".") > this@LifeDiscStepFirstSonAdapter.digits)
                    ) {
                        val endStr = it.toString().subSequence(
                            0,
                            it.toString().indexOf(".") + this@LifeDiscStepFirstSonAdapter.digits + 1
                        )
                        edit.setText(endStr)
                        edit.setSelection(endStr.length)
                    }
                    //只输入点时前面补0
                    if (it.toString().trim().substring(0) == ".") {
                        // A lone "." becomes "0." with the cursor placed after the dot.
                        edit.setText("0$it")
                        edit.setSelection(2)
                    }

                    //如果第一个数字为0，第二个不为点，就不允许输入
                    if (it.toString().startsWith("0") && it.toString()
                            .trim().length > 1
                    ) {
                        // For "05" the second character is not a dot, so the text is cut back to
                        // "0"; "0.5" passes unchanged.
                        if (it.toString().substring(1, 2) != ".") {
                            edit.setText(it.subSequence(0, 1))
                            edit.setSelection(1)
                            return
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the EditText rather than s, so the text stored is the final text after any
                // rewrite above.
                item.value = edit.text.toString()
            }

        })
    }
}

/*
 * Binds each health test item into a form row: name and unit labels, an input field whose hint,
 * input type and visibility depend on the item's testCode and on whether a device value exists,
 * required-field markers, and an optional grid of condition options. Typing in the field is
 * cleaned up for numbers. The text is then written back into the item, along with a detectType
 * that says whether it still matches the device value. When the field gains focus, a
 * SupportDeviceEvent is posted for the item. Taps on the two ECG buttons reach the host through
 * the adapter's child-click listener.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.kits.utils.DimenUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.page.UpdateInputFragment
import com.ixrarel.user.utils.lx.CheckDeviceId
import com.zhihu.matisse.internal.ui.widget.MediaGridInset

class UpdateInputAdapter(data: List<UpdateInputFragment.TestItemBean>) :
    BaseQuickAdapter<UpdateInputFragment.TestItemBean, BaseViewHolder>(R.layout.item_update_input, data) {
    /**
     * Maximum number of decimal places kept by the numeric cleanup in onTextChanged.
     */
    private val digits = 2
    /**
     * Test codes whose field shows the longer hint; ECG is in the list but is handled by the
     * branch before this list is checked.
     */
    private val supportDeviceIds = arrayListOf<Int>(CheckDeviceId.WEIGHT, CheckDeviceId.BLOOD_PRESSURE, CheckDeviceId.BLOOD_SUGAR, CheckDeviceId.BLOOD_OXYGEN, CheckDeviceId.HEART_RATE, CheckDeviceId.ECG, CheckDeviceId.URIC_ACID, CheckDeviceId.CHOLESTEROL, CheckDeviceId.LUNG_FUNC, CheckDeviceId.URINE_ROUTINE, CheckDeviceId.BODY_FAT, CheckDeviceId.BLOOD_KETONE)

    override fun convert(helper: BaseViewHolder?, item: UpdateInputFragment.TestItemBean?) {
        // Each bind attaches a new TextWatcher, focus listener and item decoration to this row's
        // views, so the holder is kept out of recycling instead of being reused for another item.
        helper?.setIsRecyclable(false)

        if (helper?.itemView == null || item == null) {
            return
        }

        helper.setText(R.id.tvDetectName, item.checkName)
        helper.setText(R.id.tvDetectUnit, item.unit)

        val view = helper.getView<EditText>(R.id.etDetectParameter)

        // ECG rows show the tips label and the ECG button block and hide the typed-input row;
        // every other code does the opposite and differs only in the hint.
        if (item.testCode == CheckDeviceId.ECG) {
            helper.setGone(R.id.tips, true)
            helper.setGone(R.id.llEcg, true)
            helper.setGone(R.id.llInput, false)
            helper.setText(R.id.tips, "(任一方式)")
        } else if (item.testCode != 0 && supportDeviceIds.contains(item.testCode)) {
            view.hint = "请填写、或用已接入天下医生的设备检测"
            helper.setGone(R.id.tips, false)
            helper.setGone(R.id.llEcg, false)
            helper.setGone(R.id.llInput, true)
        } else {
            view.hint = "请填写"
            helper.setGone(R.id.tips, false)
            helper.setGone(R.id.llEcg, false)
            helper.setGone(R.id.llInput, true)
        }

        // A device-supplied value makes the field read-only through TYPE_NULL; otherwise either
        // numeric code becomes number-with-decimal, so the cleanup below can meet a dot.
        if (item.deviceValue != null) {
            view.setText(item.value?.toString())
            view.setInputType(InputType.TYPE_NULL)
        } else {
            if (item.inputType == InputType.TYPE_CLASS_NUMBER || item.inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL) {
                view.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            } else {
                view.setInputType(item.inputType)
            }
            view.setText(null as CharSequence?)
        }

        view.setText(item.value?.toString())
        // An isMust of 1 shows both required markers; any other value hides them.
        if (item.isMust == 1) {
            helper.setGone(R.id.tvIsMust, true)
            helper.setGone(R.id.tvIsMust1, true)
        } else {
            helper.setGone(R.id.tvIsMust, false)
            helper.setGone(R.id.tvIsMust1, false)
        }

        val conditionOptions = item.conditionOptions
        if (null != conditionOptions && conditionOptions.isNotEmpty()) {
            helper.setGone(R.id.llCondition, true)
            helper.setText(R.id.tvConditionName, item.conditionName)
            // A null or empty condition name hides the name and the second required marker, even
            // when isMust is 1.
            if (item.conditionName == null || item.conditionName.equals("")) {
                helper.setGone(R.id.tvConditionName, false)
                helper.setGone(R.id.tvIsMust1, false)
            }
            // The column count comes from the first option only: styleType 1000 gives 3 columns,
            // anything else gives 2.
            val spanCount = if (item.conditionOptions!![0].styleType == 1000) 3 else 2
            val adapter1 = ConditionAdapter(item.conditionOptions!!)
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerCondition)
            recyclerView.adapter = adapter1
            recyclerView.layoutManager = GridLayoutManager(mContext, spanCount)
            val spacingInPixels: Int = DimenUtil.dip2px(12.5)
            recyclerView.addItemDecoration(MediaGridInset(spanCount, spacingInPixels, false))
        } else {
            helper.setGone(R.id.llCondition, false)
        }

        // These register the ECG buttons for the adapter's child-click callback, so the host
        // handles them rather than this class.
        helper.addOnClickListener(R.id.llEcg30s)
        helper.addOnClickListener(R.id.llEcg24sh)

        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // For numeric input: keep at most `digits` decimals, turn a leading "." into "0." and drop extra leading zeros
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The check reads item.inputType, not the field's current input type. Each setText
                // below fires this watcher again with the corrected text. Example with digits 2:
                // "3.14159" has 5 decimals, so it is cut at the dot index plus 3, giving "3.14". A
                // lone "." becomes "0." with the cursor at 2. "05" keeps only its first character,
                // "0".
                if (item.inputType == InputType.TYPE_CLASS_NUMBER || item.inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL) {
                    if (s != null) {
                        if (s.toString().contains(".")) {
                            if (s.length - 1 - s.toString().indexOf(".") > digits) {
                                val n =
                                    s.toString().subSequence(0, (s.toString().indexOf(".") + digits + 1))
                                view.setText(n)
                                view.setSelection(n.length)
                            }
                        }
                        if (s.toString().trim().substring(0) == ".") {
                            view.setText("0$s")
                            view.setSelection(2)
                        }
                        if (s.toString().startsWith("0") && s.toString()
                                .trim().length > 1
                        ) {
                            if (s.toString().substring(1, 2) != ".") {
                                view.setText(s.subSequence(0, 1))
                                view.setSelection(1)
                                return
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the corrections above. detectType is "1" only
                // while the text equals deviceValue, so an edited device reading becomes "2".
                item.value = view.text.toString()
                if (item.value != item.deviceValue) {
                    item.detectType = "2"
                } else {
                    item.detectType = "1"
                }
            }
        })

        view.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Only gaining focus posts the event; losing focus does nothing.
                if (hasFocus) {
                    EventBusUtils.post(UpdateInputFragment.SupportDeviceEvent(item))
                }
            }
        }
    }
}

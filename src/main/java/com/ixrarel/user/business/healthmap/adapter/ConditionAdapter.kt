/*
 * Renders the choices of one condition input as a single-select list and keeps each choice's
 * checked flag and typed value on the bound option objects. A click on either layout clears
 * checked on every item in mData, sets it on the clicked option and rebinds all rows, so convert
 * redraws the selection from the data. If styleType is 1000, the row shows llType2 with the
 * checkbox image; any other value shows the bordered llType1. The number field etIsAre appears
 * only under the checked "有" option, and its watcher writes the typed text into that option's
 * value.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.business.home.fetalheartrate.util.DensityUtil

class ConditionAdapter(
    data: List<LifeDiscIndicationDetailBean.Inputs.ConditionOptions>
) : BaseQuickAdapter<LifeDiscIndicationDetailBean.Inputs.ConditionOptions, BaseViewHolder>(
    R.layout.item_condition_layout,
    data
) {

    fun setClick(click: OnItemListener) {
        this.listener = click
    }

    /**
     * Stays null until setClick is called. While it is null, llType1 clicks skip the callback but
     * still change the selection.
     */
    private var listener: OnItemListener? = null


    override fun convert(holder: BaseViewHolder?, options: LifeDiscIndicationDetailBean.Inputs.ConditionOptions?) {
        holder?.let { h ->
            options?.let { data ->

                val llType1 = h.getView<ShapeLinearLayout>(R.id.llType1)
                val llType2 = h.getView<ShapeLinearLayout>(R.id.llType2)
                val tvName = h.getView<TextView>(R.id.tvName)
                val tvName2 = h.getView<TextView>(R.id.tvName2)
                val imgCheck2 = h.getView<ImageView>(R.id.imgCheck2)
                val etIsAre = h.getView<EditText>(R.id.etIsAre)

                tvName.text = data.name ?: ""
                tvName2.text = data.name ?: ""
                // The field shows only when this option is checked and its name equals "有". A null
                // name never matches, so the field stays hidden.
                h.getView<LinearLayout>(R.id.llIsAre).visibility =
                    if (data.checked && TextUtils.equals(data.name, "有")) View.VISIBLE else View.GONE


                if (data.styleType != 1000) {
                    llType2.visibility=View.GONE
                    llType1.visibility=View.VISIBLE
                }else{
                    llType1.visibility=View.GONE
                    llType2.visibility=View.VISIBLE
                }
                // The checked flag styles both layouts at once (llType1's border and fill,
                // tvName's color and imgCheck2's image), whichever of the two is visible.
                if (data.checked) {
                    llType1.shapeDrawableBuilder.setRadius(DensityUtil.dip2px(5f).toFloat())
                        .setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat())
                        .setStrokeColor(Color.parseColor("#09CCA4"))
                        .setSolidColor(Color.parseColor("#F4FCFA")).intoBackground()
                    tvName.setTextColor(Color.parseColor("#09CCA4"))
                    imgCheck2.setImageResource(R.mipmap.icon_checkbox_selected)

                } else {
                    llType1.shapeDrawableBuilder.setRadius(DensityUtil.dip2px(5f).toFloat())
                        .setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat())
                        .setStrokeColor(Color.parseColor("#E2E7E6"))
                        .setSolidColor(Color.parseColor("#FFFFFF")).intoBackground()
                    tvName.setTextColor(Color.parseColor("#171212"))
                    imgCheck2.setImageResource(R.mipmap.icon_checkbox_unselect)
                }
                llType1.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (listener != null) {
                            // The callback runs before the selection changes, and it always gets
                            // position 0 rather than this row's position.
                            listener!!.onCancelOrder(0, mContext)
                        }
                        // Single selection: clear every item, then mark the item this row was
                        // bound to.
                        for (model in mData) {
                            model.checked = false
                        }
                        data.checked = true
                        // Only the labels "无" and "有" change llIsAre here. convert sets it again
                        // from the bound item when notifyDataSetChanged below rebinds the rows.
                        if(TextUtils.equals(tvName.text.toString(),"无")){
                            h.getView<LinearLayout>(R.id.llIsAre).visibility=View.GONE
                        }
                        if(TextUtils.equals(tvName.text.toString(),"有")){
                            h.getView<LinearLayout>(R.id.llIsAre).visibility=View.VISIBLE
                        }
                        notifyDataSetChanged()
                    }
                })

                llType2.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        // This is the same single selection as llType1, but it makes no listener
                        // call and does not set llIsAre directly.
                        for (model in mData) {
                            model.checked = false
                        }
                        data.checked = true

                        notifyDataSetChanged()
                    }
                })


                etIsAre.hint="请填写"
                (etIsAre.tag as? TextWatcher)?.let { etIsAre.removeTextChangedListener(it) }
                // A null value shows an empty field. The watcher is added only after this line, so
                // the bind itself does not trigger afterTextChanged.
                etIsAre.setText(data.value?.toString())
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                        charSequence?.let {
                            // keep at most two decimal places
                            if (it.toString().contains(".")) {
                                // Counts the digits after the point. For "1.234" the length is 5
                                // and the point is at index 1, so 5 - 1 - 1 = 3 > 2. The text is
                                // cut to end index 4, giving "1.23" with the cursor at the end.
                                if (it.length - 1 - it.toString().indexOf(".") > 2) {
                                    val s = it.toString()
                                        .subSequence(0, it.toString().indexOf(".") + 2 + 1)
                                    // This setText runs the watcher again on the shortened text
                                    // before the outer call goes on.
                                    etIsAre.setText(s)
                                    etIsAre.setSelection(s.length)
                                }
                            }
                            // a leading "." becomes "0."
                            if (it.toString().trim().substring(0) == ".") {
                                etIsAre.setText("0$charSequence")
                                etIsAre.setSelection(2)
                            }

                            // a leading "0" may only be followed by "."
                            if (it.toString().startsWith("0")
                                && it.toString().trim().length > 1
                            ) {
                                // For "05" the second character is "5", so the text is cut back to
                                // "0". "0.5" passes because its second character is ".".
                                if (it.toString().substring(1, 2) != ".") {
                                    etIsAre.setText(charSequence.subSequence(0, 1))
                                    etIsAre.setSelection(1)
                                    return
                                }
                            }
                        }

                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // This reads the field rather than editable and runs after every change,
                        // including the nested ones from the setText calls above. After each edit,
                        // value holds the field's current text.
                        data.value = etIsAre.text.toString()
                    }
                }
                etIsAre.addTextChangedListener(watcher)
                etIsAre.tag = watcher


            }

        }
    }

    /**
     * Lets the adapter's owner react to a choice. In this adapter it fires only from llType1
     * clicks.
     */
    interface OnItemListener {
        fun onCancelOrder(position: Int, context: Context)
    }
}

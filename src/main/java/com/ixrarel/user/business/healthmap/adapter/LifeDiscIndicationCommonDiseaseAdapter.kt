/*
 * Binds a list of inputs to rows: a placeholder item becomes an expand/collapse toggle row, and
 * every other item shows a formatted value, a display name and a record date. The value text is
 * chosen case by case: an ECG link, a type 4 item resolved through its option list and condition
 * object, a missing value, or plain value plus unit. One isGone flag is shared by the adapter and
 * decides the toggle's arrow and label. Tapping the toggle flips the flag and then calls the
 * registered listener. The adapter calls no notify method itself, so the toggle shows the new
 * state only after the caller rebinds; getIsGone exposes the flag.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.utils.lx.CheckDeviceId

import java.text.SimpleDateFormat

class LifeDiscIndicationCommonDiseaseAdapter(
    data: List<LifeDiscIndicationDetailBean.Inputs>
) : BaseQuickAdapter<LifeDiscIndicationDetailBean.Inputs, BaseViewHolder>(
    R.layout.item_life_disc_indication_basic_disease_layout, data) {
    /**
     * When left null, a tap on the toggle only flips isGone.
     */
    private var onclickListener:OnClickListener? = null
    /**
     * True gives the down arrow and the expand label, false the up arrow and the collapse label.
     */
    private var isGone = true
    /**
     * One formatter is reused for every row; the pattern gives year, month and day separated by
     * dots.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd")
    fun setOnClickListener(onclick:OnClickListener){
        this.onclickListener = onclick
    }
    override fun convert(holder: BaseViewHolder?, item: LifeDiscIndicationDetailBean.Inputs?) {
        if (holder != null && item != null){
            // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it GONE,
            // so a placeholder shows only llItemMore.
            if (item.isPlaceHolder){
                holder.setGone(R.id.llItemMore,true)
                holder.setGone(R.id.llItem,false)
                if (isGone){
                    holder.getView<ImageView>(R.id.imgMore).setImageResource(R.mipmap.icon_arrow_down)
                    holder.setText(R.id.tvMore,"展开")
                }else{
                    holder.getView<ImageView>(R.id.imgMore).setImageResource(R.mipmap.icon_arrow_up)
                    holder.setText(R.id.tvMore,"收起")
                }
            }else{
                holder.setGone(R.id.llItemMore,false)
                holder.setGone(R.id.llItem,true)
                if (item.value != null){
                    val unit = item.unit ?: ""
                    // An ECG reading whose value is a link shows a fixed "measured" label instead
                    // of the link text.
                    if (item.deviceId == CheckDeviceId.ECG && "ecgData" == item.code && item.value.startsWith("http")){
                        holder.setText(R.id.tv1, "已测")
                    }else
                    if (item.type==4){
                        item.conditionOptions?.let {
                            for ( options in it){
                                if (options.hasInput ==  0){
                                    // TextUtils.equals(x, null) is true only when x is null, so
                                    // both the literal "null" text and a real null show the "none"
                                    // label.
                                    if (TextUtils.equals(item.value,"null")||TextUtils.equals(item.value,null)){
                                        holder.setText(R.id.tv1, "无")
                                        continue
                                    }
                                    if (item.value == options.value){
                                        holder.setText(R.id.tv1, options.name)
                                    }
                                }else{
                                    if (TextUtils.equals(item.inputValue,"null")||TextUtils.equals(item.inputValue,null)){
                                        holder.setText(R.id.tv1, "无")
                                        continue
                                    }
                                    if (options.title!=null){
                                        holder.setText(R.id.tv1, "${options.title}${item.inputValue}${options.unit}")
                                    }else{
                                        holder.setText(R.id.tv1, "${item.inputValue}${options.unit}")
                                    }
                                }
                            }
                        }


                        // This runs after the option loop, so for conditionType 3 it overwrites
                        // whatever the options wrote.
                        item.conditionDto?.let {
                            if (item.conditionType==3){
                                if (TextUtils.equals(item.value,"null")||TextUtils.equals(item.value,null)){
                                    holder.setText(R.id.tv1,"无")
                                }else {
                                    if (item.unit!=null){
                                        holder.setText(R.id.tv1,"${item.value}${item.unit}")
                                    }else{
                                        holder.setText(R.id.tv1,"${item.value}")
                                    }

                                }

                            }
                        }
                    }else{
                        holder.setText(R.id.tv1, "${item.value}$unit")
                    }

                }else{
                    // With no value, only type 2 falls back to the scale's score state, and "-" is
                    // shown when that is missing.
                    if (item.type == 2){
                        holder.setText(R.id.tv1, item.scaleResult?.scoreState ?: "-")
                    }else{
                        holder.setText(R.id.tv1, "-")
                    }
                }
                // The colour is set on every bind so a recycled row never keeps another colour.
                holder.setTextColor(R.id.tv1, Color.parseColor("#333333"))


                // The first non-null of the four names is shown.
                holder.setText(R.id.tv2, item.indexName ?: item.referenceName ?: item.scaleName ?: item.conditionName)
                val recordTime = item.recordTime
                // A time of zero or less counts as absent, and the empty text clears a date left
                // by a recycled row.
                if (recordTime > 0){
                    holder.setText(R.id.tv3, simpleDateFormat.format(recordTime))
                }else{
                    holder.setText(R.id.tv3, "")
                }
            }
            // The listener is attached on every bind, including rows whose llItemMore is hidden.
            // It flips the shared flag before the callback, so getIsGone already returns the new
            // state inside onClick.
            holder.getView<View>(R.id.llItemMore).setOnClickListener {
                isGone = !isGone
                onclickListener?.onClick()
            }

        }
    }
    fun interface OnClickListener{
        fun onClick()
    }
    fun getIsGone():Boolean{
        return isGone
    }
}

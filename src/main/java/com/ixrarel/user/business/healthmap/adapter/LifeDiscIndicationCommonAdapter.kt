/*
 * Fills one table row per MemberIndications, with a mode from setDataState choosing which cells
 * show and how the result is coloured. Modes 1 and 2 show the five data cells, hide tvYushi and
 * tvYuxia and colour the result by score; mode 3 does the same but always colours it red; mode 0
 * and any other value set no visibility or result colour. The shared part then writes number, name
 * and value, replaces value and result with "-" when memberHave is false, and routes taps on the
 * root view to the item-child click listener.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean

class LifeDiscIndicationCommonAdapter(data: List<LifeDiscIndicationDetailBean.MemberIndications>) :
    BaseQuickAdapter<LifeDiscIndicationDetailBean.MemberIndications, BaseViewHolder>(R.layout.item_life_disc_disease_status_details, data) {

    // 0 代表普通模式
    private var dataState = 0

    /**
     * Only rows bound after this call use the new mode; rows already shown keep the old one until
     * they are bound again.
     */
    fun setDataState(dataState: Int) {
        this.dataState = dataState
    }

    override fun convert(helper: BaseViewHolder?, item: LifeDiscIndicationDetailBean.MemberIndications?) {
        if (helper?.itemView != null && item != null) {
            //调整显示
            if (helper.adapterPosition == 0) {
                // Position 0 removes the divider; setGone shows a view only when its flag is true.
                helper.setGone(R.id.line, false)
            } else {
                helper.setGone(R.id.line, true)
            }

            // Modes change only visibility and the result's text colour; mode 0 and unknown values
            // skip this, so visibility stays as the layout or the row's previous binding left it.
            when (dataState) {
                1 -> {
                    helper.setGone(R.id.tv1, true)
                    helper.setGone(R.id.tv2, true)
                    helper.setGone(R.id.tv3, true)

                    helper.setGone(R.id.tvIndicationResult, true)
                    helper.setGone(R.id.tvBaogao, true)
                    helper.setGone(R.id.tvYushi, false)
                    helper.setGone(R.id.tvYuxia, false)

                    helper.setText(R.id.tvIndicationResult, if (item.indicationResult == null) "" else item.indicationResult)//检验结果

                    // score is matched as text: "0"/"0.25" green, "0.5"/"1" amber, "2"/"3" red;
                    // any other text keeps the current colour.
                    if (item.score == "0" || item.score == "0.25") {
                        helper.setTextColor(R.id.tvIndicationResult, Color.parseColor("#15D2AB"))//检验结果 正常
                    } else if (item.score == "0.5" || item.score == "1") {
                        helper.setTextColor(R.id.tvIndicationResult, Color.parseColor("#F5A500"))
                    } else if (item.score == "2" || item.score == "3") {
                        helper.setTextColor(R.id.tvIndicationResult, Color.parseColor("#FF5E5A"))
                    }
                }

                // Binds exactly as mode 1.
                2 -> {
                    helper.setGone(R.id.tv1, true)
                    helper.setGone(R.id.tv2, true)
                    helper.setGone(R.id.tv3, true)

                    helper.setGone(R.id.tvIndicationResult, true)
                    helper.setGone(R.id.tvBaogao, true)
                    helper.setGone(R.id.tvYushi, false)
                    helper.setGone(R.id.tvYuxia, false)

                    helper.setText(R.id.tvIndicationResult, if (item.indicationResult == null) "" else item.indicationResult)//检验结果

                    if (item.score == "0" || item.score == "0.25") {
                        helper.setTextColor(R.id.tvIndicationResult, Color.parseColor("#15D2AB"))//检验结果 正常
                    } else if (item.score == "0.5" || item.score == "1") {
                        helper.setTextColor(R.id.tvIndicationResult, Color.parseColor("#F5A500"))
                    } else if (item.score == "2" || item.score == "3") {
                        helper.setTextColor(R.id.tvIndicationResult, Color.parseColor("#FF5E5A"))
                    }
                }

                3 -> {
                    helper.setGone(R.id.tv1, true)
                    helper.setGone(R.id.tv2, true)
                    helper.setGone(R.id.tv3, true)

                    helper.setGone(R.id.tvIndicationResult, true)
                    helper.setGone(R.id.tvBaogao, true)
                    helper.setGone(R.id.tvYushi, false)
                    helper.setGone(R.id.tvYuxia, false)

                    helper.setText(R.id.tvIndicationResult, if (item.indicationResult == null) "" else item.indicationResult)//检验结果
                    // Mode 3 colours the result red whatever the score.
                    helper.setTextColor(R.id.tvIndicationResult, Color.parseColor("#FF5E5A"))
                }
            }

            /**公共显示 start**/
            //字段
            helper.setText(R.id.tv1, (helper.adapterPosition + 1).toString())//id
            helper.setText(R.id.tv2, if (item.indicationName == null) "" else item.indicationName)//指标名称
            // Runs after the mode branch, so for memberHave false the "-" replaces any result text
            // set above. With memberHave true, value "120" and unit "mg" give "120mg", a null unit
            // adds nothing and a null value leaves tv3 empty rather than "-".
            if (item.memberHave) {
                if (item.indicationVal != null) {//检验值
                    helper.setText(R.id.tv3, (if (item.indicationVal == null) "-" else item.indicationVal) + (item.unit ?: ""))
                } else {
                    helper.setText(R.id.tv3, "")
                }
            } else {
                helper.setText(R.id.tv3, "-")
                helper.setText(R.id.tvIndicationResult, "-")
            }


            helper.setText(R.id.tvBaogao, "查看/更新")
            // These texts and colours are set in every mode, even where modes 1 to 3 have hidden
            // tvYushi and tvYuxia.
            helper.setText(R.id.tvYushi, "?")
            helper.setTextColor(R.id.tv1, Color.parseColor("#333333"))
            helper.setTextColor(R.id.tv2, Color.parseColor("#333333"))
            helper.setTextColor(R.id.tv3, Color.parseColor("#333333"))
            helper.setTextColor(R.id.tvBaogao, Color.parseColor("#15D2AB"))
            helper.setTextColor(R.id.tvYushi, Color.parseColor("#E56567"))
            helper.setTextColor(R.id.tvYuxia, Color.parseColor("#F79600"))
            /**公共显示 end**/

            helper.addOnClickListener(R.id.root)
        }
    }
}

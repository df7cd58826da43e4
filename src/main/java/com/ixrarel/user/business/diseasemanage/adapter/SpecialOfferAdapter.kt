/*
 * Binds each disease package row with its name, a highlights link and a monthly price that may
 * carry a highlighted savings estimate. It also runs a two-state panel driven by the tvGoNext
 * button. In the collapsed state the button reads 查看详情 and viewSpecial and the view with raw id
 * 2131299444 are hidden. Tapping the button expands the panel: both views show and the button
 * becomes 去办理, which opens PreProgramDetailsActivity once a month is chosen in SpecialOfferView.
 * Tapping the raw-id view hides it and collapses the panel. The state lives only in the row's
 * views, so each rebind starts collapsed, except that the first data row is expanded once per
 * adapter.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.hjq.shape.view.ShapeTextView
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.business.diseasemanage.page.HighlightsActivity
import com.ixrarel.user.business.diseasemanage.page.PreProgramDetailsActivity
import com.ixrarel.user.business.diseasemanage.view.SpecialOfferView
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.spanColor
import com.ixrarel.user.utils.spanSize
import com.ixrarel.user.utils.spanTypeface

class SpecialOfferAdapter(data: MutableList<DiseasePackageListBean>, private val hospitalId: String, private val memberId: String) : BaseQuickAdapter<DiseasePackageListBean, BaseViewHolder>(R.layout.item_sdm_special_offer, data) {
    /**
     * Set to false after the first data row is auto-expanded and never reset here, so only that
     * first bind opens the panel; later rebinds of the same row start collapsed.
     */
    private var isFirstLoad = true
    override fun convert(helper: BaseViewHolder?, item: DiseasePackageListBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_text, item.name)
            helper.getView<ShapeTextView>(R.id.tv_high_light).setOnClickListener {
                HighlightsActivity.start(mContext, item)
            }
            val tvPrice = helper.getView<ShapeTextView>(R.id.tvPrice)
            val price = "每月应付：${priceShow(item.price)}"
            // Zero or negative savings shows only the monthly price. Otherwise the three spans
            // cover only the savings suffix, from price.length to section.length. For example, a
            // 10-character price and an 8-character suffix give spans over characters 10 to 18,
            // which makes that suffix red, size 11 and bold.
            if (item.estimateSavings > 0){
                val otherPrice = "（省钱预估：${priceShow(item.estimateSavings.toString())}）"
                val section = price+otherPrice
                var tempPrice = section.spanColor(price.length, section.length, ContextCompat.getColor(mContext, R.color.color_FB2E19))
                tempPrice = tempPrice.spanSize(price.length, section.length, 11)
                tempPrice = tempPrice.spanTypeface(price.length, section.length, Typeface.BOLD)
                tvPrice.text = tempPrice
            }else{
                tvPrice.text = price
            }

            val specialView = helper.getView<SpecialOfferView>(R.id.viewSpecial)
            specialView.setViewData(item)
            val conventionView = helper.getView<ShapeTextView>(R.id.tvGoNext)
            // Expand action: assigning a new click listener replaces the one set below, so the
            // same button switches from expanding the panel to submitting.
            val goNextFirst: () -> Unit = {
                conventionView.text = "去办理"
                helper.setGone(R.id.viewSpecial, true)
                helper.setGone(2131299444, true)
                conventionView.setOnClickListener {
                    // A getSelectedMonth() result of 0 or less means no month was chosen, so a
                    // toast asks for one instead of navigating; the list cast requires
                    // getDigitalNumData() to return an ArrayList at runtime.
                    if (specialView.getSelectedMonth() > 0){
                        PreProgramDetailsActivity.start(mContext, item.id.toString(), item.companyId.toString(),hospitalId,specialView.getSelectedMonth(), item.themeId.toString(),memberId,specialView.getDigitalNumData() as ArrayList<DigitalReportData>)
                    }else{
                        ToastUtil.showMessage("请选择签约月份数")
                        Log.e("QQQQQQQQQQ",Gson().toJson(specialView.getDigitalNumData()))
                    }
                }
            }
            // The default collapsed state is applied on every bind, since a recycled holder may
            // still carry another item's expanded text, visibility and listener.
            conventionView.text = "查看详情"
            helper.setGone(R.id.viewSpecial, false)
            helper.setGone(2131299444, false)
            conventionView.setOnClickListener {
                goNextFirst.invoke()
            }
            // Collapse action: unlike the default state it hides only viewSpecial, because the
            // raw-id view has already hidden itself in its own click handler.
            val goNextSecond: () -> Unit = {
                conventionView.text = "查看详情"
                helper.setGone(R.id.viewSpecial, false)
                conventionView.setOnClickListener {
                    goNextFirst.invoke()
                }
            }

            val highLightView = helper.getView<ShapeTextView>(2131299444)
            highLightView.setOnClickListener {
                highLightView.visibility = View.GONE
                goNextSecond.invoke()
            }
            // adapterPosition equals headerLayoutCount only for the first data item, so with two
            // headers the item at position 2 is the one expanded.
            if (isFirstLoad && helper.adapterPosition == headerLayoutCount){
                isFirstLoad = false
                goNextFirst.invoke()
            }

        }
    }
}

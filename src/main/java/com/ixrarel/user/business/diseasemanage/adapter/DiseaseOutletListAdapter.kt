/*
 * Binds each service site row with its name, address, an optional distance, a "new" badge and a
 * navigation button. The navigation button hands the site's coordinates and address to
 * MapChoseUtils so the user can pick a map to open.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.SiteListBean
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView
import com.ixrarel.user.utils.lx.MapChoseUtils

class DiseaseOutletListAdapter(data: List<SiteListBean>) :
    BaseQuickAdapter<SiteListBean, BaseViewHolder>(R.layout.item_disease_outlet_list, data) {
    override fun convert(holder: BaseViewHolder?, bean: SiteListBean?) {
        if (null == holder || null == bean) {
            return
        }
        holder.setText(R.id.tvContent, bean.name)

        val infoAddress = holder.getView<InfoTwoTextView>(R.id.infoAddress)
        infoAddress.setContent(bean.address)

        val infoDia = holder.getView<InfoTwoTextView>(R.id.infoDia)
        // A null or empty distance hides the whole distance row instead of showing a bare "km".
        if (bean.distance.isNullOrEmpty()) {
            infoDia.visibility = View.GONE
        } else {
            infoDia.visibility = View.VISIBLE
            infoDia.setContent("${bean.distance}km")
        }
        // The badge is shown only when isNew is exactly 1; null or any other value hides it.
        holder.setGone(R.id.ivNew, null != bean.isNew && bean.isNew == 1)

        val tvNav = holder.getView<ShapeTextView>(R.id.tvNav)
        // The listener captures this row's bean, so a recycled view is rewired to the new site on
        // every bind.
        tvNav.setOnClickListener {
            MapChoseUtils.getInstance().showMap(
                mContext,
                bean.latitude,
                bean.longitude,
                bean.address
            )
        }
    }
}

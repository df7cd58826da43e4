/*
 * Lists AllDiseaseThemeBean themes by themeName in tvDisease and marks each view selected from the
 * bean's isSelect value; taps on rows are not handled here.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.AllDiseaseThemeBean

class ManageDiseaseAdapter(data: MutableList<AllDiseaseThemeBean>) : com.chad.library.adapter.base.BaseQuickAdapter<AllDiseaseThemeBean, com.chad.library.adapter.base.BaseViewHolder>(
    R.layout.item_disease_manage, data) {

    override fun convert(helper: BaseViewHolder?, bean: AllDiseaseThemeBean?) {
        helper?.run {
            if (bean == null) {
                return
            }
            helper.setText(R.id.tvDisease, bean.themeName)
            // Only an isSelect of exactly 1 selects the row; 0 or any other value leaves it
            // unselected.
            helper.getView<TextView>(R.id.tvDisease).isSelected = bean.isSelect ==1
        }
    }
}

/*
 * Lists drugs, showing each drug's standard, its monthly amount as text, and a name line whose
 * content and badge depend on prescriptionType.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DrugDtosDTO

class DiseaseDrugListAdapter(datas: List<DrugDtosDTO>) :
    BaseQuickAdapter<DrugDtosDTO, BaseViewHolder>(R.layout.item_sdm_service_drug, datas) {

    override fun convert(helper: BaseViewHolder?, dto: DrugDtosDTO?) {
        helper?.let {
            if (dto!=null){
                // In this adapter setGone takes a visibility flag, where true means visible, so
                // the divider shows on every row except adapter position 0.
                it.setGone(R.id.viewDrugLine, it.adapterPosition != 0)
                it.setText(R.id.drug_classify, dto.standard)
                it.setText(R.id.tvDrugNum, "${dto.monthlyAmount}")
                // Type 1 shows a fixed masked text instead of the name and shows the Rx badge,
                // type 2 shows the name with the OTC badge, and any other value shows the name and
                // hides the badge.
                when(dto.prescriptionType){
                    1->{//处方
                        it.setText(R.id.tvDrugName, "**************")
                        // Passing true makes the badge visible before its image is set.
                        it.setGone(R.id.ivDrugType,true)
                        it.setImageResource(R.id.ivDrugType,R.mipmap.ic_disease_rx_big)

                    }
                    2->{//非处方
                        it.setText(R.id.tvDrugName, dto.name)
                        it.setGone(R.id.ivDrugType,true)
                        it.setImageResource(R.id.ivDrugType,R.mipmap.ic_disease_otc_big)

                    }
                    else->{
                        it.setText(R.id.tvDrugName, dto.name)
                        it.setGone(R.id.ivDrugType,false)
                    }
                }
            }
        }
    }

}

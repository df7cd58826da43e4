/*
 * Binds each InsuredBean row of the claim list and picks one of three states for the action button
 * from the bean's fields. An item with isUse 0 is not yet applied: the button reads 申领 and opens
 * TipSelectInsureDailog, which routes either to choosing another member or to applying for
 * oneself. Any other isUse value counts as applied. In that case a non-null memberInsuranceState
 * opens the appeal check screen, and a null one opens a new appeal. The not-applied click casts
 * mContext to Activity, so the adapter must be created with an Activity context.
 */
package com.ixrarel.user.business.insurance.adapter

import android.app.Activity
import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.insurance.AppealInsureActivity
import com.ixrarel.user.business.insurance.AppealInsureCheckActivity
import com.ixrarel.user.business.insurance.InsuranceSelectActivity
import com.ixrarel.user.business.insurance.InsuredMySelfActivity
import com.ixrarel.user.business.insurance.bean.InsuredBean
import com.ixrarel.user.business.insurance.dialog.TipSelectInsureDailog

/**
 * 医疗健康险列表
 */
class MedicalListAdapter(data: MutableList<InsuredBean>) : BaseQuickAdapter<InsuredBean, BaseViewHolder>(
    R.layout.item_medical_list, data
) {
    override fun convert(holder: BaseViewHolder, data: InsuredBean) {
        holder.setText(R.id.tvName, data.name)
        holder.setText(R.id.tvInsuranceDesc, data.desc)
        val tvGoInsurance = holder.getView<TextView>(R.id.tvGoInsurance)
        // Only exactly 0 selects the not-applied state; isUse 1 or 2, for example, both fall
        // through to the applied branch.
        if (data.isUse==0){
            holder.setText(R.id.tvIsUse, "未投保")
            // Views are recycled, so every branch sets visibility, text and click listener again.
            // The not-applied branch also resets text color and background to the active style.
            holder.setGone(R.id.tvInsuranceInfo, false)
            tvGoInsurance.text = "申领"
            tvGoInsurance.setTextColor(Color.parseColor("#15D2AB"))
            tvGoInsurance.setBackgroundResource(R.drawable.shape_blue_border_20)
            tvGoInsurance.setOnClickListener {
                // The dialog gets the item id and passes it on to whichever screen is picked:
                // onStartFriends opens InsuranceSelectActivity and onStartMe opens
                // InsuredMySelfActivity.
                TipSelectInsureDailog(
                    mContext as Activity, data.id,
                    object : TipSelectInsureDailog.OnItemClickListener {
                        override fun onStartFriends() {
                            InsuranceSelectActivity.start(mContext, data.id)
                        }

                        override fun onStartMe() {
                            InsuredMySelfActivity.start(mContext, data.id)
                        }
                    }).show()
            }

        }else{
            // With BaseViewHolder.setGone, true makes the info view visible and false hides it, so
            // applied rows show the extra info.
            holder.setGone(R.id.tvInsuranceInfo, true)
            holder.setText(R.id.tvIsUse, "已投保")
            // A present memberInsuranceState switches the button to the grey style and hands that
            // state object, not the item id, to the check screen.
            if (data.memberInsuranceState != null) {
                tvGoInsurance.text = "查看申诉"
                tvGoInsurance.setTextColor(Color.parseColor("#ff999999"))
                tvGoInsurance.setBackgroundResource(R.drawable.bg_insure_unselect_17dp)
                tvGoInsurance.setOnClickListener {
                    AppealInsureCheckActivity.start(
                        mContext,
                        data.memberInsuranceState
                    )
                }

            } else {
                // With no appeal state yet, the button returns to the active style and starts a
                // new appeal for this item id.
                tvGoInsurance.text = "申诉"
                tvGoInsurance.setTextColor(Color.parseColor("#15D2AB"))
                tvGoInsurance.setBackgroundResource(R.drawable.shape_blue_border_20)
                tvGoInsurance.setOnClickListener { AppealInsureActivity.start(mContext,data.id) }
            }
        }


    }
}

/*
 * Shows one card per family member, listing that member's diseases as tappable tags or showing a
 * no-disease hint instead. Each card also has an add button whose background, label and icon
 * depend on whether any disease exists. Tapping the member name picks a card: selectedIndex holds
 * the picked adapter position, or -1 for none, and each bind derives disease.checked from it to
 * paint an orange or white border. Picking requires at least one disease; otherwise a tip dialog
 * asks for diseases first. The add and update buttons are reported as child clicks for the host to
 * handle, and updateNewData clears the pick whenever the list is replaced.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.business.HomeWebActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease
import com.ixrarel.user.dialog.TipDialog

class DiseaseManageUserAdapter(val mActivity: Activity,data: List<AllMemberDisease>): BaseQuickAdapter<AllMemberDisease, BaseViewHolder>(R.layout.item_disease_manage_user, data){
    private var selectedIndex=-1

    override fun convert(holder: BaseViewHolder?, disease: AllMemberDisease?) {
        if (holder!=null&&disease!=null){
            // checked is rewritten on every bind, so it matches selectedIndex only for rows that
            // have been bound since the last change.
            disease.checked = holder.adapterPosition == selectedIndex

            val member = disease.memberDto
            holder.setText(R.id.tvUserName, member.name)
            val tvTag = holder.getView<TextView>(R.id.tvTag)
            val flDiseaseTag = holder.getView<FlexboxLayout>(R.id.flDiseaseTag)
            val tvNoDis = holder.getView<TextView>(R.id.tvNoDis)

            val diseases = disease.themeDtoList
            // A null or empty themeDtoList counts as no disease; this flag drives the three
            // visibility switches below, the add-button branch and the name-tap behaviour.
            val hasDis=diseases!=null&&diseases.isNotEmpty()
            tvTag.visibility = if (hasDis) View.VISIBLE else View.GONE
            flDiseaseTag.visibility = if (hasDis) View.VISIBLE else View.GONE
            tvNoDis.visibility = if (hasDis) View.GONE else View.VISIBLE
            // Registered child clicks go to the item-child-click listener set on this adapter
            // elsewhere; tvUpdateDis is registered for every row.
            holder.addOnClickListener(R.id.tvUpdateDis)


            if (hasDis){
                // Recycled holders still hold earlier tags, so the layout is cleared before one
                // tag per disease is added.
                flDiseaseTag.removeAllViews()
                for (i in diseases!!){
                    flDiseaseTag.addView(getTagText(mContext,i.name,i.knowledgePointsUrl))
                }
                holder.getView<LinearLayout>(R.id.llAddDis).setBackgroundResource(R.mipmap.ic_add_disease_1)
                holder.addOnClickListener(R.id.llAddDis)
                holder.getView<TextView>(R.id.tvAddDisease).apply {
                    text="预选慢病/专病SDM管理计划"
                    setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                }

            }else{
                holder.getView<LinearLayout>(R.id.llAddDis).setBackgroundResource(R.mipmap.ic_add_disease_2)
                holder.addOnClickListener(R.id.llAddDis)
                holder.getView<TextView>(R.id.tvAddDisease).apply {
                    text="添加确诊病症"
                    setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_disease_add,0,0,0)
                }

            }

            // For a member named A the tip reads 请为A添加病症后再选择; with a null or empty name, the 为
            // part is dropped and it reads 请添加病症后再选择.
            val selectName = "请${if(member.name.isNullOrEmpty()) "" else "为"+disease.memberDto.name}添加病症后再选择"
            val  tvUserName=holder.getView<TextView>(R.id.tvUserName)
            tvUserName.setOnClickListener {
                if (hasDis){
                    // notifyDataSetChanged rebinds every row so the old pick loses its border and
                    // the new one gains it; for example, tapping row 2 while row 0 is picked sets
                    // selectedIndex to 2, and row 0 repaints white.
                    selectedIndex=holder.adapterPosition
                    notifyDataSetChanged()
                }else{
                    TipDialog.show(mContext,selectName)

                }
            }

            holder.getView<ShapeLinearLayout>(R.id.slContent).shapeDrawableBuilder.setStrokeColor(Color.parseColor(if(disease.checked) "#FFBC60" else "#FFFFFF")).intoBackground()

        }

    }

    /**
     * Inflates a tag view with no parent; tapping it opens HomeWebActivity with the disease's
     * knowledge URL under the url extra and a fixed title.
     */
    private fun getTagText(context: Context, name: String,url: String): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_disease_manage_name, null, false)
        val tvTagName = view.findViewById<ShapeTextView>(R.id.tvDisease)
        tvTagName.text = name
        tvTagName.setOnClickListener {
            context.startActivity(Intent(context, HomeWebActivity::class.java).apply {
                putExtra("url",url)
                putExtra("title","疾病知识点")
            })
        }
        return view
    }

    fun updateNewData(list: ArrayList<AllMemberDisease>?){
        // Resetting first keeps a position from the old list from marking a card in the new one;
        // setNewData then replaces the data and refreshes the list.
        selectedIndex=-1
        setNewData(list)

    }
}

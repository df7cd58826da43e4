/*
 * Binds each member in a choose-person list, showing the name, a selection mark, and either an
 * avatar image or a short label cut from the name. Tapping an unselected row does not change
 * selection directly: it posts a click event, then a confirmation event carrying a callback. Only
 * when a subscriber runs that callback are all rows deselected, the tapped one selected, the list
 * redrawn and the final choice posted.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.widget.RoundImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import java.util.regex.Pattern

class HealthMapChoosePersonAdapter( data: List<MemberDiseasesInfoBean>): BaseQuickAdapter<MemberDiseasesInfoBean, BaseViewHolder>(R.layout.item_life_disc_choose_person_layout, data) {

    /**
     * Matched against one character at a time, so matches() is true only when that character is an
     * ASCII letter.
     */
    val p : Pattern = Pattern.compile("[a-zA-Z]+")
    override fun convert(holder: BaseViewHolder?, bean: MemberDiseasesInfoBean?) {
        holder?.let {
            bean?.let {
                val memberName = bean.memberName
                holder.setText(R.id.userName, memberName ?: "")

                if (bean.isSelected) {
                    holder.getView<View>(R.id.imageSelect).visibility = View.VISIBLE
                } else {
                    holder.getView<View>(R.id.imageSelect).visibility = View.GONE
                }

                val head: ImageView = holder.getView<RoundImageView>(R.id.head)
                val defaultName: TextView = holder.getView(R.id.name)
                bean.headImgUrl.let {headImgUrl->
                    // Without an avatar, show up to two characters of the name instead
                    if (headImgUrl == null && !memberName.isNullOrEmpty()) {
                        defaultName.visibility = View.VISIBLE
                        head.visibility = View.GONE
                        // Longer names are cut: "Alice" starts with a Latin letter and shows "Al",
                        // while a name starting with any other character shows its last two
                        // characters; names of one or two characters are shown whole.
                        if (memberName.length > 2) {
                            if (p.matcher(memberName[0].toString()).matches()) {
                                defaultName.text = memberName.substring(0, 2)
                            } else {
                                defaultName.text = memberName.substring(memberName.length - 2, memberName.length)
                            }
                        } else {
                            defaultName.text = memberName
                        }
                    } else {
                        defaultName.visibility = View.GONE
                        head.visibility = View.VISIBLE
                        Glide.with(mContext).load(headImgUrl).into(head)
                    }
                }

                holder.itemView.setOnClickListener {
                    // Taps on the row that is already selected are ignored, so no events are
                    // posted for them.
                    if (bean.isSelected) {
                        return@setOnClickListener
                    }
                    EventBusUtils.post(ClickEvent(true));

                    // The context's hash code travels with the event, letting a subscriber compare
                    // the sender's context with its own; the lambda runs only if a subscriber
                    // calls sureUnit.
                    EventBusUtils.post(ChoosePersonSureEvent(mContext.hashCode(),bean){
                        for (item in mData) {
                            item.isSelected = false
                        }
                        bean.isSelected = true
                        notifyDataSetChanged()
                        EventBusUtils.post(ChoosePersonEvent(bean));
                    })

                }
            }
        }
    }

    data class ClickEvent(var click:Boolean)

    data class ChoosePersonSureEvent(var hashCode:Int,var data:MemberDiseasesInfoBean,var sureUnit: ()->Unit)
    data class ChoosePersonEvent(var data:MemberDiseasesInfoBean)
}

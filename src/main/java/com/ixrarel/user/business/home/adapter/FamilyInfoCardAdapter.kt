/*
 * Binds each family member to an info card: the name with a self marker, age and sex text, a
 * sex-dependent background, arrow icons and text colours, and the health-record percentage. The
 * age string worked out during binding is reused by the two service click handlers. Each handler
 * opens AIServiceWebActivity with the member's photo, name, age, id and a sex label, and the
 * second also passes a route key. Tapping the card body opens HealthArchivesAty with the member
 * bean and id. All of this work runs in convert, which BaseQuickAdapter calls for each row it
 * shows.
 */
package com.ixrarel.user.business.home.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.uitls.MyUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.life.AIServiceWebActivity
import com.ixrarel.user.business.life.adapter.MeIconAdapter
import com.ixrarel.user.business.mine.HealthArchivesAty
import com.ixrarel.user.business.mine.bean.FamilyBean

/**
 * Gives the card layout and the member list to BaseQuickAdapter, which keeps the list and calls
 * convert for each row.
 */
class FamilyInfoCardAdapter(data: List<FamilyBean>) : BaseQuickAdapter<FamilyBean, BaseViewHolder>(R.layout.item_family_info_card,data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder?, bean: FamilyBean?) {
        // Nothing is bound when the holder or the bean is null. Listeners are set again on every
        // bind, and each one replaces the last, so a recycled row's clicks use the current item
        // and ageString.
        holder?.let { itemView ->
            bean?.let { item ->
                itemView.itemView.findViewById<TextView>(R.id.tvName).text = if (item.name.isNullOrEmpty()) "" else item.name + if (item.id == UserInfoConfig.instance().id) "(本人)" else ""
                // 有身份证时按身份证取年龄，否则按填写的年龄
                val ageString = if (item.idCardClear.isNullOrEmpty()) (if (item.age.isNullOrEmpty()) "" else (if (MyUtil.isNumeric(item.age)) item.age else "${ item.age.let { MyUtil.getAgeFromBirthTime(it) - 1 }}")) else MyUtil.getBirAgeSex(item.idCardClear)["age"] as String
                // Sex 0 gives "女", 1 gives "男", and any other value leaves the label blank. So
                // ageString "35" with sex 1 shows "35岁 男".
                itemView.itemView.findViewById<TextView>(R.id.tvAge).text = "${ageString}岁 ${when (item.sex) {
                                0 -> "女"
                                1 -> "男"
                                else -> ""
                } 
                }"
                // Only sex 0 gets the first background. Sex 1 and unknown values share the other
                // one.
                itemView.itemView.findViewById<LinearLayout>(R.id.llAIMe).setBackgroundResource(if (item.sex == 0) R.mipmap.ic_me_woman_bg03 else R.mipmap.ic_me_woman_bg04)
                itemView.itemView.findViewById<TextView>(R.id.tvInfo).text = "完善健康档案 ${item.perfection.toInt()}%"

                // 右箭头
                if (item.sex == 0){
                    itemView.itemView.findViewById<ImageView>(R.id.ivRight).setImageResource(R.mipmap.ic_arrow_right_pink)
                    itemView.itemView.findViewById<ImageView>(R.id.ivRight01).setImageResource(R.mipmap.ic_arrow_right_pink)
                    itemView.itemView.findViewById<ImageView>(R.id.ivWhgRight).setImageResource(R.mipmap.ic_arrow_right_pink)

                    // The dark and light text colours go with the pink arrows of the sex-0 style.
                    itemView.itemView.findViewById<TextView>(R.id.tvName).setTextColor(Color.parseColor("#790422"))
                    itemView.itemView.findViewById<TextView>(R.id.tvAge).setTextColor(Color.parseColor("#790422"))
                    itemView.itemView.findViewById<TextView>(R.id.tvInfo).setTextColor(Color.parseColor("#CB8D99"))
                }else{
                    // Every sex value other than 0, including unknown ones, takes the blue style.
                    itemView.itemView.findViewById<ImageView>(R.id.ivRight).setImageResource(R.mipmap.ic_arrow_right_blue)
                    itemView.itemView.findViewById<ImageView>(R.id.ivRight01).setImageResource(R.mipmap.ic_arrow_right_blue)
                    itemView.itemView.findViewById<ImageView>(R.id.ivWhgRight).setImageResource(R.mipmap.ic_arrow_right_blue)

                    itemView.itemView.findViewById<TextView>(R.id.tvName).setTextColor(Color.parseColor("#07418A"))
                    itemView.itemView.findViewById<TextView>(R.id.tvAge).setTextColor(Color.parseColor("#07418A"))
                    itemView.itemView.findViewById<TextView>(R.id.tvInfo).setTextColor(Color.parseColor("#83AFE7"))
                }

                // AI服务
                itemView.itemView.findViewById<LinearLayout>(R.id.llAIService).setOnClickListener {
                    // Here only sex 1 sends "男", so an unknown sex is sent as "女". The card text
                    // above leaves it blank instead.
                    if (item.sex == 1) {
                        AIServiceWebActivity.start(
                            mContext,
                            item.headImageUrl,
                            item.name,
                            ageString,
                            item.id, "男"
                        )
                    } else {
                        AIServiceWebActivity.start(
                            mContext,
                            item.headImageUrl,
                            item.name,
                            ageString,
                            item.id,"女"
                        )
                    }
                }
                // 我的后管
                itemView.itemView.findViewById<LinearLayout>(R.id.llWhgService).setOnClickListener {
                    if (item.sex == 1) {
                        // Same arguments as the AI service handler, plus the route key
                        // "myServeWHGIndex".
                        AIServiceWebActivity.start(
                            mContext,
                            item.headImageUrl,
                            item.name,
                            ageString,
                            item.id, "男",
                            "myServeWHGIndex"
                        )
                    } else {
                        AIServiceWebActivity.start(
                            mContext,
                            item.headImageUrl,
                            item.name,
                            ageString,
                            item.id,"女",
                            "myServeWHGIndex"
                        )
                    }
                }
                // 查看健康档案
                itemView.itemView.findViewById<LinearLayout>(R.id.llContent).setOnClickListener {
                    val intent = Intent(itemView.itemView.context, HealthArchivesAty::class.java)
                    // Putting the bean as an extra needs FamilyBean to be Serializable or
                    // Parcelable. The id is also sent on its own under "memberId".
                    intent.putExtra("bean", item)
                    intent.putExtra("memberId", item.id)
                    mContext.startActivity(intent)
                }
            }
        }
    }
    /**
     * Public and mutable, and it starts with an empty ArrayList.
     */
    var adapter = MeIconAdapter(arrayListOf())
}

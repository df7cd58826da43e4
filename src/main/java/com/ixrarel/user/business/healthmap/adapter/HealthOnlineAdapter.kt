/*
 * Fills each item_health_online row from an OnlineBean, with a title, a subtitle, an icon and a
 * click target chosen by serviceType. convert starts from empty texts and the first icon. One
 * branch of a single when block then overrides those values and sets the click listener on the
 * llLooks container. After the when block, the three values are written to the views. A
 * serviceType outside 1 to 9 sets no listener and leaves the row with empty texts and the default
 * icon.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.content.Intent
import android.support.constraint.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.ServiceFunctionWebActivity
import com.ixrarel.user.business.healthmap.bean.OnlineBean
import com.ixrarel.user.business.home.HospitalHealthCheckAty
import com.ixrarel.user.business.home.QuickDiagnosisAty
import com.ixrarel.user.business.home.RiskScreeningAty
import com.ixrarel.user.business.home.RsDetailAty
import com.ixrarel.user.business.home.RsListAty
import com.ixrarel.user.business.home.SearchAndAskAty
import com.ixrarel.user.business.home.fourhigh.TypeAllActivity
import com.ixrarel.user.utils.lx.IntentUtils

class HealthOnlineAdapter(data: List<OnlineBean>): BaseQuickAdapter<OnlineBean,BaseViewHolder>(R.layout.item_health_online,data){
    override fun convert(helper: BaseViewHolder?, item: OnlineBean?) {
        // If either the item or the holder is null, nothing is bound and the row keeps what it
        // showed before.
        item?.let { bean->
            helper?.let { holder->
                var description = ""
                var title = ""
                // Type 1 never assigns an icon, so it shows this default.
                var icon = R.mipmap.ic_health_online_1
                // Every matched type sets a new listener on this container, replacing the one from
                // the holder's previous bind.
                val view = holder.getView<ConstraintLayout>(R.id.llLooks)
                when(bean.serviceType){
                    1->{//家庭医生包
                        title ="家庭医生包"
                        description = "专家团队 全家1年"
                        // Navigates by ARouter path and passes no extras.
                        view.setOnClickListener {
                            ARouter.getInstance().build("/user/home/family_doctor").navigation()
                        }
                    }
                    2->{//私人医生包
                        title ="私人医生包"
                        description = "大医院团队 服务1人"
                        icon = R.mipmap.ic_health_online_2
                        view.setOnClickListener {
                            ARouter.getInstance().build("/user/home/private_doctor").navigation()
                        }
                    }
                    3->{//商城
                        title ="商城"
                        description = "智能物联网监测设备"
                        icon = R.mipmap.ic_health_online_3
                        view.setOnClickListener {
                            val main = Intent(mContext, MainActivity::class.java)
                            // A part-listed item opens its product page only when productId is
                            // present and positive.
                            if (bean.isPart!= null && bean.isPart == 1&&bean.productId != null&&bean.productId!!>0){
                                val intent= Intent(mContext,ServiceFunctionWebActivity::class.java)
                                // Here the id goes as a String extra with an empty pushDoctorId,
                                // while type 4 sends the id as a Long.
                                intent.putExtra("id",bean.productId.toString())
                                intent.putExtra("pushDoctorId","")
                                mContext.startActivity(intent)
                            }else{
                                main.putExtra("position", 1)
                                mContext.startActivity(main)
                            }
                        }
                    }
                    4->{//健康风险筛查
                        title ="健康风险筛查"
                        description = "多风险监测 大医院分析"
                        icon = R.mipmap.ic_health_online_4
                        view.setOnClickListener {
                            // The check is exact equality, so a null isPart is not equal to 0 and
                            // takes the else branch.
                            if (bean.isPart == 0){
                                mContext.startActivity(Intent(mContext, RiskScreeningAty::class.java))
                            }else{
                                // A positive productId takes precedence over firstChildType. For
                                // example, productId 7 opens RsDetailAty with id 7L, type 1 and
                                // flag 0.
                                if (bean.productId != null && bean.productId!! >0){
                                    val detailAty = Intent(mContext, RsDetailAty::class.java)
                                    detailAty.putExtra("type",1)
                                    detailAty.putExtra("flag",0)
                                    detailAty.putExtra("id", bean.productId!!.toLong())
                                    mContext.startActivity(detailAty)
                                }else if (bean.firstChildType != null && bean.firstChildType!! > 0){
                                    val intent = Intent(mContext, RsListAty::class.java)
                                    intent.putExtra("id",bean.firstChildType!!)
                                    intent.putExtra("type", 1)
                                    intent.putExtra("flag", 0)
                                    // A null productName is sent as an empty title.
                                    intent.putExtra("title",bean.productName ?: "")
                                    intent.putExtra("positionType",bean.positionType!!)
                                    mContext.startActivity(intent)
                                }

                            }

                        }
                    }
                    5->{//远程监测
                        title ="远程监测"
                        description = "互联网医院 随时在身边"
                        icon = R.mipmap.ic_health_online_5
                        view.setOnClickListener {
                            IntentUtils.startSingleActivity(mContext,TypeAllActivity::class.java)
                        }
                    }
                    6->{//门诊快诊
                        title ="门诊快诊"
                        description = "挂号检查 一并服务"
                        icon = R.mipmap.ic_health_online_6
                        view.setOnClickListener {
                            mContext.startActivity(Intent(mContext, QuickDiagnosisAty::class.java))
                        }
                    }
                    7->{ //医院体检
                        title ="医院体检"
                        description = "三甲医院 正规专业"
                        icon = R.mipmap.ic_health_online_7
                        view.setOnClickListener {
                            mContext.startActivity(Intent(mContext, HospitalHealthCheckAty::class.java))
                        }
                    }
                    8->{//寻医问药
                        title ="寻医问药"
                        description = "医院专家 语音视频"
                        icon = R.mipmap.ic_health_online_8
                        view.setOnClickListener {
                            mContext.startActivity(Intent(mContext, SearchAndAskAty::class.java))
                        }
                    }
                    9->{ //日常监测
                        title ="日常监测"
                        description = "自我检查 医生解答"
                        icon = R.mipmap.ic_health_online_9
                        view.setOnClickListener {
                            ARouter.getInstance().build("/user/home/checklist").navigation()
                        }
                    }
                }
                // These calls run after the when block for every row, so an unmatched type still
                // clears any text left over from a recycled view.
                holder.setImageResource(R.id.imageView,icon)
                holder.setText(R.id.name,title)
                holder.setText(R.id.describe,description)
            }
        }
    }
}

/*
 * Binds one health-history entry into a card. Each sub-item is sorted by its fromType into one of
 * five groups: three device groups, a scale-test group and a target-tracking group. Items with any
 * other fromType are dropped. Each non-empty device group shows its first item's time and one
 * inflated child row per item, built by getType1ItemView. The scale and target sections show only
 * the first item of their group. Every section whose group is empty is hidden. The divider is
 * hidden on the last data row.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.HealthMapHistoryBean
import com.ixrarel.user.business.healthmap.dialog.TipsInfoNoticeDialog
import com.ixrarel.user.business.life.AINumHosDetailsActivity
import com.ixrarel.user.utils.isHttpUrl
import kotlinx.android.synthetic.main.item_sale_data_history.view.*
import kotlinx.android.synthetic.main.item_sale_data_history_son.view.*
import java.text.SimpleDateFormat

class SaleDataHistoryAdapter(data: List<HealthMapHistoryBean.ShowData>)
    : BaseQuickAdapter<HealthMapHistoryBean.ShowData, BaseViewHolder>(R.layout.item_sale_data_history, data) {

    /**
     * Shared by all rows of this adapter. format() receives each item's Long time as epoch
     * milliseconds and renders it in the device's default time zone.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder?, data: HealthMapHistoryBean.ShowData?) {
        // A null holder, view or entry leaves the row as it was last bound.
        if (holder == null || holder.itemView == null || data == null) return

        val itemView = holder.itemView
        itemView.rl1.visibility = View.GONE
        itemView.rl1.visibility = View.GONE
        itemView.rl1.visibility = View.GONE
        // Rows are recycled, so child rows added for an earlier entry must be removed before new
        // ones are added, or they would pile up.
        itemView.llContent1.removeAllViews()
        itemView.llContent2.removeAllViews()
        itemView.llContent3.removeAllViews()
        val fitList1 = ArrayList<HealthMapHistoryBean.ShowData.ShowDataItem>()
        val fitList2 = ArrayList<HealthMapHistoryBean.ShowData.ShowDataItem>()
        val fitList3 = ArrayList<HealthMapHistoryBean.ShowData.ShowDataItem>()
        val testScaleList = ArrayList<HealthMapHistoryBean.ShowData.ShowDataItem>()
        val targetList = ArrayList<HealthMapHistoryBean.ShowData.ShowDataItem>()
        // Items keep their original order within each group, which matters because only index 0
        // supplies the time and the scale or target fields.
        data.showDataItem?.forEach {
            when(it.fromType) {
                1 -> {
                    fitList1.add(it)
                }
                2 -> {
                    fitList2.add(it)
                }
                3 -> {
                    fitList3.add(it)
                }
                1000 -> {
                    testScaleList.add(it)
                }
                2000 -> {
                    targetList.add(it)
                }
            }
        }

        //设备数据1
        if (fitList1.isNotEmpty()) {
            itemView.rl1.visibility = View.VISIBLE
            // A time of 0 is treated as "no time", so the label is blanked and hidden rather than
            // showing the epoch start.
            if (fitList1[0].time != 0L) {
                itemView.tvTime1.text = simpleDateFormat.format(fitList1[0].time)
                itemView.tvTime1.visibility = View.VISIBLE
            } else {
                itemView.tvTime1.text = ""
                itemView.tvTime1.visibility = View.GONE
            }
            // Every item in the group, including the first, gets its own child row under the
            // group's time label.
            fitList1.forEach {
                itemView.llContent1.addView(getType1ItemView(it))
            }
        } else {
            itemView.rl1.visibility = View.GONE
        }

        //设备数据2
        if (fitList2.isNotEmpty()) {
            itemView.rl2.visibility = View.VISIBLE
            if (fitList2[0].time != 0L) {
                itemView.tvTime2.text = simpleDateFormat.format(fitList2[0].time)
                itemView.tvTime2.visibility = View.VISIBLE
            } else {
                itemView.tvTime2.text = ""
                itemView.tvTime2.visibility = View.GONE
            }
            fitList2.forEach {
                itemView.llContent2.addView(getType1ItemView(it))
            }
        } else {
            itemView.rl2.visibility = View.GONE
        }

        //设备数据3
        if (fitList3.isNotEmpty()) {
            itemView.rl3.visibility = View.VISIBLE
            if (fitList3[0].time != 0L) {
                itemView.tvTime3.text = simpleDateFormat.format(fitList3[0].time)
                itemView.tvTime3.visibility = View.VISIBLE
            } else {
                itemView.tvTime3.text = ""
                itemView.tvTime3.visibility = View.GONE
            }
            fitList3.forEach {
                itemView.llContent3.addView(getType1ItemView(it))
            }
        } else {
            itemView.rl3.visibility = View.GONE
        }

        //测一测
        if (testScaleList.isNotEmpty()) {
            // Only the first scale-test item is shown, and any further items in this group are
            // ignored.
            itemView.llScale.visibility = View.VISIBLE
            //量表名称
            itemView.tvScaleName.text = "《" + testScaleList[0].scaleName + "》"
            //评估结果
            itemView.tvScaleResult.text = testScaleList[0].testState ?: ""
            //得分
            var score = testScaleList[0].score ?: "0"
            itemView.tvScaleScore.text = "${score}分"
            if (score.contains("-")) {
                itemView.tvScaleScore.setTextColor(Color.parseColor("#15D2AB"))
            } else {
                itemView.tvScaleScore.setTextColor(Color.parseColor("#FF5E5A"))
            }
            //时间
            if (testScaleList[0].time != 0L) {
                itemView.tvScaleTime.text = simpleDateFormat.format(testScaleList[0].time)
            } else {
                itemView.tvScaleTime.text = ""
            }
        } else {
            itemView.llScale.visibility = View.GONE
        }

        //目标追踪
        if (targetList.isNotEmpty()) {
            // As with the scale section, only the first target item is displayed.
            itemView.llTarget.visibility = View.VISIBLE
            //目标名称
            itemView.tvTargetName.text = targetList[0].targetName ?: ""
            //测试结果
            itemView.tvTargetResult.text = targetList[0].testResult ?: ""
            //时间
            if (targetList[0].time != 0L) {
                itemView.tvTargetTime.text = simpleDateFormat.format(targetList[0].time)
            } else {
                itemView.tvTargetTime.text = ""
            }
        } else {
            itemView.llTarget.visibility = View.GONE
        }

        // adapterPosition counts header views, so subtracting headerLayoutCount gives the data
        // index. For example, with 5 entries and 1 header, position 5 gives index 4, which is the
        // last entry, so the line is hidden.
        if (mData.size - 1 == holder.adapterPosition - headerLayoutCount) {
            itemView.viewLine.visibility = View.GONE
        } else {
            itemView.viewLine.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates a fresh child row for one device item, so no listener or text carries over from
     * another item. The value text is shown with its unit, or an ECG link if the value is an http
     * URL, and a state tag is added.
     */
    private fun getType1ItemView(item: HealthMapHistoryBean.ShowData.ShowDataItem) : View {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sale_data_history_son, null)
        itemView.tv1.text = "${item.name}:"
        val value = item.value ?: ""
        val unit = item.unit ?: ""
        itemView.tv2.text = "${value}$unit"
        // When the value is a URL, the unit is not shown. Tapping opens the detail screen with
        // that URL and a fixed title.
        if (isHttpUrl(value)) {//是链接，点击查看详细心电图
            itemView.tv2.text = "查看心电图"
            itemView.tv2.setTextColor(Color.parseColor("#15D2AB"))
            itemView.tv2.setOnClickListener {
                AINumHosDetailsActivity.start(mContext, value, "心电图")
            }
        } else {
            itemView.tv2.text = "${value}$unit"
        }
        // State 1 always shows the abnormal tag and takes precedence over testResult.
        if (item.state == 1) {
            itemView.stateTag.text = "异常"
            itemView.stateTag.visibility = View.VISIBLE
        } else { //正常的话显示testResult，超过20字则显示“查看状态详情”，点击弹窗查看
            if (item.testResult.isNullOrEmpty()) {
                itemView.stateTag.visibility = View.GONE
            } else {
                itemView.stateTag.visibility = View.VISIBLE
                // A result longer than 20 characters, e.g. 25, is replaced by a prompt whose click
                // opens a dialog with the full text. A result of 20 characters or fewer is shown
                // directly in the tag.
                if (item.testResult.length > 20) {
                    itemView.stateTag.text = "查看状态详情"
                    itemView.stateTag.setOnClickListener {
                        TipsInfoNoticeDialog(mContext, item.testResult).show()
                    }
                } else {
                    itemView.stateTag.text = item.testResult
                }
            }
        }
        return itemView
    }
}

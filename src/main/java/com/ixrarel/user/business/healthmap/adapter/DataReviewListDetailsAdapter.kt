/*
 * Binds one TargetHistoryBean per row: it styles the target title and fills a nested
 * tagRecyclerView with a DataDetailsTagAdapter. The nested list's first entry is a header row of
 * column labels. Rows with a non-empty testList show every test entry, each stamped with the row's
 * formatted testTime. Other rows show a single result line built from testResult.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.kits.utils.TimeUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.TargetHistoryBean

class DataReviewListDetailsAdapter(data: List<TargetHistoryBean>) : BaseQuickAdapter<TargetHistoryBean, BaseViewHolder>(R.layout.item_data_review_details_list, data) {
    override fun convert(helper: BaseViewHolder?, item: TargetHistoryBean?) {

        // Both parameters are nullable, and a row with either one missing is left unbound.
        if (helper == null||item==null){
            return
        }
        val tagRecyclerView = helper.getView<RecyclerView>(R.id.tagRecyclerView)

        if(item.testList != null && item.testList.isNotEmpty()) {
            val targetName = helper.getView<TextView>(R.id.tv_target_name)
            val text1 = item.targetName + "（" + item.testResult + "）"
            val ss_1 = SpannableString(text1)
            // Only the bracketed suffix is styled. For targetName "ABC" and testResult "5" the
            // text is "ABC（5）", length 6, so these spans cover indices 3 to 6 and make that part
            // 12dp, grey and normal weight while the name keeps the layout's style.
            ss_1.setSpan(
                AbsoluteSizeSpan(12, true),
                item.targetName.length,
                text1.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ss_1.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_999999
                    )
                ), item.targetName.length, text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            ss_1.setSpan(
                StyleSpan(Typeface.NORMAL),
                item.targetName.length,
                text1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );//设置字体

            targetName.setText(ss_1)
            val list = mutableListOf<TargetHistoryBean.TestListDTO>()

            // The copy holds the same DTO objects as item.testList, so writing time below also
            // changes them on the bean.
            list.addAll(item.testList)
            list.forEach {
                it.time =  TimeUtil.milliToDateOne(item.testTime)
            }
            val testListDTO = TargetHistoryBean.TestListDTO()

            // list[0] is a real entry here because testList was non-empty; if it has no name, the
            // name column header is left blank.
            testListDTO.name = if (list[0].name.isNullOrEmpty()) {
                ""
            }else{
                "指标名称"
            }
            testListDTO.value = "测量值"
            testListDTO.time = "测量日期"
            // Inserting at index 0 makes the label row render first in the nested list.
            list.add(0,testListDTO)
            tagRecyclerView.visibility = View.VISIBLE
            tagRecyclerView.adapter = DataDetailsTagAdapter(list)
        }else{
            helper.setText(R.id.tv_target_name, item.targetName)
            // Without a test list the nested list gets two rows: the label row and one row holding
            // testResult and the formatted testTime.
            val list = mutableListOf<TargetHistoryBean.TestListDTO>()
            val testListZDTO = TargetHistoryBean.TestListDTO()
            testListZDTO.value = "测量结果"
            testListZDTO.time = "测量日期"
            list.add(0,testListZDTO)
            val testListDTO = TargetHistoryBean.TestListDTO()
            testListDTO.value = "${item.testResult}"
            testListDTO.time =  TimeUtil.milliToDateOne(item.testTime)
            list.add(testListDTO)
            tagRecyclerView.visibility = View.VISIBLE
            tagRecyclerView.adapter = DataDetailsTagAdapter(list)
        }

    }

}

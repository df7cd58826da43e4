/*
 * Lists the disease risks in themeList as a two-column grid and lets the user tag each one for
 * member mMemberId through AddHealthyTagUtil. Tapping an item asks tagUtil to add a tag. When the
 * util reports success, the matching items' isSelected is updated and the grid refreshed.
 * updateTagResult takes an AddTagResultEvent, looks up the disease name and forwards the result to
 * tagUtil.
 */
package com.ixrarel.user.business.diseasemanage.dialog

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.adapter.OrderDiseaseAdapter
import com.ixrarel.user.business.healthmap.view.AddHealthyTagUtil
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean
import com.ixrarel.user.event.AddTagResultEvent
import com.ixrarel.user.utils.spanColor
import kotlinx.android.synthetic.main.dialog_danger_number.*

class DangerNumberDialog(context: Activity, private val mMemberId: String,private val themeList:List<MemberDiseaseDtosBean>) :
    BaseNewDialog(context) {
    private val mContext=context


    override fun getLayoutId()= R.layout.dialog_danger_number

    private var tagChange=false
    override fun initView() {
        tvKnow.setOnClickListener {
            dismiss()
        }

        // spanColor gets start 5 and end 6 for a one-digit count, or end 7 when the size is above
        // 9. This covers the count that follows the five leading characters.
        tvContent.text="您可能存在${themeList.size}个相关风险\n赶快选择评测一下吧!".spanColor(5,5+if(themeList.size>9) 2 else 1, ContextCompat.getColor(mContext,R.color.color_FF3D3D))



        tagUtil=AddHealthyTagUtil(mContext)
        tagUtil?.tagSuccessListener = object : AddHealthyTagUtil.OnTagSuccessListener{
            override fun onSuccess(diseaseId: String, isAdd: Boolean) {
                tagChange=true
                // Ids are compared as strings, and every item carrying that id takes the isAdd
                // value.
                diseaseAdapter?.data?.forEach {
                    if(it.healthMapDiseaseId.toString()==diseaseId){
                        it.isSelected=isAdd
                    }
                }
                diseaseAdapter?.notifyDataSetChanged()
            }
        }

        recyclerView.layoutManager= GridLayoutManager(mContext,2)
        diseaseAdapter= OrderDiseaseAdapter(themeList)
        recyclerView.adapter=diseaseAdapter
        diseaseAdapter?.setOnItemClickListener { adapter, view, position ->
            tagUtil?.addTag(mMemberId,diseaseAdapter!!.data[position].healthMapDiseaseId.toString(),diseaseAdapter!!.data[position].healthMapDiseaseName?:"")
        }

    }
    private var diseaseAdapter:OrderDiseaseAdapter?=null
    private var tagUtil:AddHealthyTagUtil?=null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // Whatever value callers pass, the platform flag is set to false. Outside-touch dismissal then
    // comes only from BaseNewDialog.onTouchEvent.
    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(false)
    }

    /**
     * 选择标签结果
     */
    fun updateTagResult(event: AddTagResultEvent?) {
        // A null event is ignored. When several items share the id, the last match's name is used,
        // and an unmatched id sends an empty name.
        if (null!=event){
            var name=""
            diseaseAdapter?.data?.forEach {
                if(it.healthMapDiseaseId.toString()==event.diseaseId){
                    name= it.healthMapDiseaseName?:""
                }
            }
            tagUtil?.addOrCancelTagResult(mContext,event.isAdd,event.memberId,event.diseaseId,name,event.bean, event.showAddSuccessDialog)
        }

    }
}

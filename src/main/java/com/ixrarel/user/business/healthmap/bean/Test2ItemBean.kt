/*
 * Holds one row of detection input: the indicator, scale and reference names, the unit, the value,
 * the upload ids, and the selected condition with its option list. Every field is a var, so a row
 * can be changed in place. As a MultiItemEntity, the row's view type is taken from type.
 */
package com.ixrarel.user.business.healthmap.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Test2ItemBean(
    var type: Int,                    //类型
    var conditionType: Int,           //类型
    var indexName: String?,                                //指标的名称
    var scaleName: String?,                                //指标量程的均可
    var referenceName: String?,                            //参考范围的名称
    var conditionName: String?,                            //选择项的名称
    var unit: String,                             //单位
    var isMust: Int,
    var value: Any?,        //指标的值

    var indexId: Int?,
    var scaleId: Int?,
    var deviceId: Int?,
    var id: Int?,
    var dataId: Int?,                         //上传参数
    var detectType: Int?,                        //上传参数
    var conditionId: Int?,                        //选择项选中的id
    var code: String?,
    var remark: Int?,//结果
    var conditionOptions: List<LifeDiscIndicationDetailBean.Inputs.ConditionOptions>?,//选项
    var conditionDto: LifeDiscIndicationDetailBean.Inputs.ConditionDto?,
    var testStripTypes: String?,

    var linkNum: Int = 0,
    var detectionTime:String?
) : MultiItemEntity {

    companion object {
        const val INPUT_ONE = 1
        const val INPUT_TWO = 2
        const val INPUT_THREE = 3
        const val INPUT_FOUR = 4
    }

    /**
     * Returns type unchanged, so the BaseRecyclerViewAdapterHelper multi-item adapter picks each
     * row's layout from type alone, and conditionType has no effect on it.
     */
    override fun getItemType(): Int = type
}

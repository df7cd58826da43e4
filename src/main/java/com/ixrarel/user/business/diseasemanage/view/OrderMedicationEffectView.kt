/*
 * A compound LinearLayout for an order's medication-effect card: it shows two lists of detection
 * items (must and any), each trimmed to two rows with a toggle that reveals the rest, plus service
 * tips with an optional price, a store-detection time label that opens a dialog, and service and
 * detection counts. The layout managers are set in init, so callers only need to call the setView
 * methods and setHaseChecked, in any order, after construction.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Context
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.adapter.OrderMedicationEffectAdapter
import com.ixrarel.user.business.diseasemanage.bean.DetectBean
import com.ixrarel.user.business.diseasemanage.bean.DeviceTimeDtos
import com.ixrarel.user.business.diseasemanage.bean.DrugInfoContentBean
import com.ixrarel.user.business.diseasemanage.dialog.DetectionListDialog
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.spanColor
import kotlinx.android.synthetic.main.view_order_medication_effect.view.*

class OrderMedicationEffectView constructor(val mContext: Context, attrs: AttributeSet? = null) : LinearLayout(mContext, attrs) {
    // Inflating with attachToRoot true puts the layout's children inside this LinearLayout and
    // returns this view, so mView is the card itself.
    private var mView = LayoutInflater.from(mContext).inflate(R.layout.view_order_medication_effect, this, true)

    init {
        initView()
    }

    private fun initView() {
        val layoutManager1 = LinearLayoutManager(mContext)
        mView.recyclerMust.layoutManager = layoutManager1
        // Nested scrolling is off so the lists scroll with the outer container instead of on their
        // own.
        mView.recyclerMust.isNestedScrollingEnabled =false
        val layoutManager2 = LinearLayoutManager(mContext)
        mView.recyclerAny.layoutManager = layoutManager2
        mView.recyclerAny.isNestedScrollingEnabled =false
    }

    // Expects the adapter to already hold data.take(2). With 5 items the button starts collapsed;
    // a click shows all 5 and switches to the collapse label, and the next click goes back to 2.
    // With 2 or fewer items the button is hidden.
    fun setExpandStatus(tvExpand: ShapeTextView, adapter: OrderMedicationEffectAdapter,data: MutableList<DetectBean>) {
        if (data.size > 2) {
            tvExpand.visibility= VISIBLE
            tvExpand.text = "展开"
            tvExpand.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_arrow_down_small, 0)
            tvExpand.setOnClickListener {
                val ivState = tvExpand
                // The button's label is the only toggle state, so the two label strings here must
                // match the ones set below.
                if (ivState.text.toString() == "展开") {
                    adapter.setNewData(data)
                    ivState.text = "收起"
                    ivState.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.ic_arrow_up_small, 0)
                } else {
                    adapter.setNewData(data.take(2))
                    ivState.text = "展开"
                    ivState.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_arrow_down_small, 0)
                }
            }
        } else {
            tvExpand.visibility= GONE
        }

    }

    // When checked, the detect count turns INVISIBLE so it keeps its space; when unchecked, only
    // the image is hidden and the detect count is left as it was.
    fun setHaseChecked(checked:Boolean) {
        if (checked) {
            mView.tvDetectNumber.visibility = INVISIBLE
            mView.ivOrderMedicationEffectImageState.visibility = VISIBLE
        } else {
            mView.ivOrderMedicationEffectImageState.visibility = GONE
        }
    }

    fun setViewData(
        mustList: MutableList<DetectBean>?,
        mustCount: Int,
        anyList: MutableList<DetectBean>?,
        anyCount: Int,
        price: String?,
        isOpen: Boolean = false
    ) {
        if (mustList.isNullOrEmpty()) {
            //全测指标
            mView.clMust.visibility = GONE
        } else {
            //全测指标
            mView.clMust.visibility = VISIBLE
            // The adapter starts with the first two items, which matches the collapsed state that
            // setExpandStatus sets up.
            val adapterMust=  OrderMedicationEffectAdapter(mustList.take(2), isOpen)
            mView.recyclerMust.adapter = adapterMust
            setExpandStatus(mView.tvDrExpand1, adapterMust, mustList)

        }
        mView.tvMustNum.text = "全测指标"
        if (anyList.isNullOrEmpty()) {
            //任测指标
            mView.clAny.visibility = GONE
        }else {
            mView.clAny.visibility = VISIBLE
            val adapterAny=  OrderMedicationEffectAdapter(anyList.take(2), isOpen)
            mView.recyclerAny.adapter = adapterAny
            setExpandStatus(mView.tvDrExpand2, adapterAny, anyList)
            // The header includes the count, so an anyCount of 3 gives "任测3项".
            mView.tvAnyNum.text = "任测"+ anyCount + "项"
        }
        // The service-method row is always added; the price row is added only for a non-empty
        // price, formatted by priceShow with "+" appended.
        val tipsList: ArrayList<DrugInfoContentBean> = ArrayList()
        tipsList.add(DrugInfoContentBean("服务方式：","到店检测"))
        if (!price.isNullOrEmpty()) {
            tipsList.add(DrugInfoContentBean("价值预估：",priceShow(price)+"+"))
        }

        mView.tips4.setViewData(tipsList)
    }

    fun setViewLookTime(index: Int, list: List<DeviceTimeDtos>?,  openFlag:Boolean) {
        if (list.isNullOrEmpty()) {
            mView.tvLookTime.visibility = View.GONE
        }else {
            mView.tvLookTime.visibility = View.VISIBLE
            val list1: MutableList<DeviceTimeDtos> = ArrayList()
            list.forEach {
                // Only entries with both timestamps positive are kept; one with an expireTime of 0
                // is dropped.
                if (it.enableTime>0&&it.expireTime>0)list1.add(it)
            }
            if (list1.isNullOrEmpty()) {
                mView.tvLookTime.visibility = View.GONE
            }else {
                mView.tvLookTime.visibility = View.VISIBLE
                // Two or more valid entries show an underlined prompt; exactly one shows its start
                // and end dates inline.
                if (list1.size>1){
                    mView.tvLookTime.apply {
                        text = "查看到店检测时间"
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG//下划线
                    }

                }else {
                    mView.tvLookTime.apply {
                        text ="到店检测时间(${ MyUtil.timeStamp2Date(list1[0].enableTime,null)}-${MyUtil.timeStamp2Date(list1[0].expireTime,null)})"
                    }
                }
            }
            // The dialog receives the filtered list, not the raw one.
            mView.tvLookTime.setOnClickListener{
                DetectionListDialog(mContext,list1).show()
            }
        }

    }


    fun setViewServiceNumber(serviceNumber: Int, detectNumber: Int =-1, isNoShow: Boolean =false, isErroMessage: Boolean =false) {
        // The service number is always updated, even when the error flag causes an early return.
        mView.tvServiceNumber.setViewData(serviceNumber,"",isNoShow)
        if (isErroMessage) {
            mView.tvDetectNumber.visibility = View.GONE
          return
        }
        // The default of -1 hides the count, while 0 is shown. With a value of 4 the label reads
        // "已检测4次", and its first three characters are coloured.
        mView.tvDetectNumber.text = if (detectNumber>-1) {
            mView.tvDetectNumber.visibility = View.VISIBLE
            "已检测${detectNumber}次".spanColor(0,3,ContextCompat.getColor(mContext, R.color.color_333333))
        } else{
            mView.tvDetectNumber.visibility = View.GONE
            ""
        }
    }
}

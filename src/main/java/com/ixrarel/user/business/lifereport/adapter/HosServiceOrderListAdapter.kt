/*
 * Lists service orders, and typeStatus picks which action bars, amount label, remark and divider
 * each row shows. Every row nests a ServiceNameAdapter over its memberServiceInfoList. The row's
 * buttons either open HosBuyServiceDetailsActivity or hand the order id, the pay choice or the
 * summed remaining times to the OnHosOrderClickListener set through setClick.
 */
package com.ixrarel.user.business.lifereport.adapter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.lifereport.HosBuyServiceDetailsActivity
import com.ixrarel.user.business.lifereport.bean.HosServiceBuyData
import com.ixrarel.user.dialog.PayDialog
import com.ixrarel.user.utils.priceShow

class HosServiceOrderListAdapter(val mActivity: Activity, var typeStatus: Int, data: MutableList<HosServiceBuyData>) : BaseQuickAdapter<HosServiceBuyData, BaseViewHolder>(R.layout.item_hos_service_order_list, data) {
    /**
     * Stays null until setClick is called, and until then the pay, cancel and report taps do
     * nothing.
     */
    private var onOrderClickListener: OnHosOrderClickListener? = null
    /**
     * Replaced on every bind, so it holds only the nested adapter of the row bound last.
     */
    var adapter: ServiceNameAdapter = ServiceNameAdapter(0, mutableListOf())

    interface OnHosOrderClickListener {
        fun cancelOrder(id: Int)
        fun pay(orderId: Int, payType: Int, money: String)
        fun getReport(times: Int)
    }

    fun setClick(click: OnHosOrderClickListener) {
        this.onOrderClickListener = click
    }

    override fun convert(helper: BaseViewHolder, item: HosServiceBuyData) {
        // Status 1 shows the go-pay bar and the "amount due" label. Any other status shows the
        // details bar and the "amount paid" label instead.
        if (typeStatus == 1) {
            helper.setGone(R.id.llHosGoPay, true)
            helper.setGone(R.id.llHosRpDetails, false)
            helper.setText(R.id.tvXuFu, "需付金额：")
        } else {
            helper.setGone(R.id.llHosGoPay, false)
            helper.setGone(R.id.llHosRpDetails, true)
            helper.setText(R.id.tvXuFu, "已付金额：")
            // A non-empty remark takes the place of the money row. An empty remark hides the
            // remark and shows the money row again, so a recycled row never keeps an old state.
            if (item.orderRemark != "") {
                helper.setText(R.id.tvRpRemark, "备注:" + item.orderRemark)
                helper.setGone(R.id.tvRpRemark, true)
                helper.setGone(R.id.lyRpMoney, false)
            } else {
                helper.setGone(R.id.tvRpRemark, false)
                helper.setGone(R.id.lyRpMoney, true)
            }
        }
        // The bottom divider is shown only for status 3.
        if (typeStatus == 3) {
            helper.setGone(R.id.line_hos_bottom, true)
        } else {
            helper.setGone(R.id.line_hos_bottom, false)
        }

        helper.setText(R.id.tv_hos_service_order_number, "订单编号：" + item.orderNumber)
        helper.setText(R.id.tv_hos_service_order_money, item.money.toString().priceShow())

        adapter = ServiceNameAdapter(0, item.memberServiceInfoList)
        val rvService = helper.getView<RecyclerView>(R.id.rv_hos_order_name)
        rvService.adapter = adapter
        rvService.layoutManager = LinearLayoutManager(mContext)

        // The pay dialog is built when the button is tapped, and whichever option the user picks
        // is passed on as payType together with the order id and the money as a string.
        helper.getView<ShapeTextView>(R.id.tv_hos_service_apply_pay).setOnClickListener {
            var mPayDialog = PayDialog(mActivity, item.id, object : PayDialog.OnPayListener {
                override fun onPay(which: Int) {
                    onOrderClickListener?.pay(item.id, which, item.money.toString())
                }
            })
            mPayDialog.show()
        }
        helper.getView<ShapeTextView>(R.id.tvHosCancelOrder).setOnClickListener {
            onOrderClickListener?.cancelOrder(item.id)
        }
        helper.getView<ShapeTextView>(R.id.tvHosOrderDetails).setOnClickListener {
            HosBuyServiceDetailsActivity.start(mContext, typeStatus, item)
        }
        helper.getView<ShapeTextView>(R.id.tv_hos_service_order_details).setOnClickListener {
            HosBuyServiceDetailsActivity.start(mContext, typeStatus, item)
        }
        // Adds up remainingTimes over all service entries when the row is bound. For example,
        // entries of 2 and 3 give 5, and that value is what the report tap passes on.
        var numHosPrice = 0
        item.memberServiceInfoList.forEach {
            numHosPrice += it.remainingTimes
        }
        helper.getView<ShapeTextView>(R.id.tv_hos_service_apply_report).setOnClickListener {
            onOrderClickListener?.getReport(numHosPrice)
        }
    }
}

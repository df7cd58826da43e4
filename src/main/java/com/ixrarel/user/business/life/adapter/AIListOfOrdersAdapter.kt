/*
 * Renders one order card per OrderOfListBean and routes each action button to the
 * OnOrderClickListener supplied by the owner. Binding runs in three stages. First, the deduction
 * area is chosen by whether a doctor is bound. Second, the order status decides which payment,
 * validity, report and remark views are visible. Third, click handlers are attached, capturing
 * this row's data. The adapter itself neither pays nor cancels. It opens PayDialog on mActivity,
 * starts the detail activities with mContext, and passes ids and amounts back to the listener.
 */
package com.ixrarel.user.business.life.adapter

import android.app.Activity
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.life.AIListOfOrdersDetailsActivity
import com.ixrarel.user.business.life.AIListOfOrdersNoPayDetailsActivity
import com.ixrarel.user.business.life.bean.OrderOfListBean
import com.ixrarel.user.dialog.PayDialog
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.cardread.DoubleUtils

/**
 * mActivity hosts the PayDialog, while onOrderClickListener receives every pay, cancel, confirm
 * and report action from any row.
 */
class AIListOfOrdersAdapter(val mActivity: Activity,list: List<OrderOfListBean>,private val onOrderClickListener: OnOrderClickListener) :
    BaseQuickAdapter<OrderOfListBean, BaseViewHolder>(R.layout.item_ai_listoforder, list){
    /**
     * setGone(id, true) makes a view visible and false removes it from layout. Because holders are
     * recycled, each branch below sets visibility explicitly for the views it cares about.
     */
    override fun convert(holder: BaseViewHolder, data: OrderOfListBean) {
        holder.setText(R.id.tv_ai_order_number, "订单编号："+data.orderNumber)
        holder.setText(R.id.tv_ai_order_name, data.serviceCardName+"(${data.days}天)")
        holder.setText(R.id.tv_ai_order_Who_to_serve, "服务对象:"+data.memberName)
        holder.setText(R.id.tv_ai_order_money, "¥"+ DoubleUtils.toTwoDouble(data.money))
        holder.setText(R.id.tv_ai_order_validity, "订单使用有效期："+MyUtil.timeStamp2DateChina(data.startTime)+"-"+MyUtil.timeStamp2DateChina(data.endTime))
        holder.setText(R.id.tv_ai_order_Countdown, data.timeLeft)
        holder.setText(R.id.tv_ai_order_cycle,"管理周期:    ${data.days}"+"天")
        holder.setText(R.id.tv_ai_order_createTime,"下单时间:    "+MyUtil.timeStamp2DateHmsChina(data.createTime))

        // 未绑定医生时提示扫码抵扣，否则显示已领取的抵扣券
        var mustMoney:Double = 0.00
        // This is the amount still due after the deduction. With money 100 and deductible 20,
        // allMoney and mustMoney are 80, and the same difference is what the confirm button later
        // passes to qrOrder.
        val allMoney=data.money-data.deductible
        mustMoney=allMoney
        // A doctorId of 0 selects the unbound case. It lists agency names, prompts the user to
        // scan a staff code and shows the deductible and remaining amount. Any other id shows the
        // already-claimed coupon from agencyName instead.
        if (data?.doctorId==0){
            var tvHasHos=""
            // Names are joined in list order with a separator, so a list of A then B renders as "A、B".
            for (item in data.agencyNameList){
                tvHasHos=if (tvHasHos.isEmpty()) item else tvHasHos+"、"+item
            }
            val tvMsg="或者到<font><b>$tvHasHos</b></font>,扫工作人员的健康服务码"
            val tvPrice="即可抵扣${DoubleUtils.toTwoDouble(data.deductible)}元，仅需付${DoubleUtils.toTwoDouble(mustMoney)}元"
            // The two raw resource ids are always toggled opposite to each other: the first is
            // hidden and the second shown here, and the reverse happens in the bound branch.
            holder.setGone(2131298723,false)
            holder.setGone(2131297804,true)
            holder.setGone(R.id.tv_ai_order_Qr_order,true)
            holder.setText(R.id.tv_ai_order_sao1,Html.fromHtml("扫<font><b>天下医生平台注册认证</b><font>的工作人员的健康服务码"))
            holder.setText(R.id.tv_ai_order_sao2,Html.fromHtml(tvMsg))
            holder.setText(R.id.tv_di_kou,Html.fromHtml(tvPrice))
        }else{
            var tvHosName=data?.agencyName
            // In this text the deductible and money are concatenated with toString rather than
            // passed through DoubleUtils.toTwoDouble, as the price lines elsewhere are.
            val tvMsgs="已领取<font><b>"+tvHosName+"工作人员</b></font>的<font color='#FB2E19'>"+data.deductible.toString()+"元抵扣券,"+"仅需支付"+data.money.toString()+"元</font>"
            holder.setGone(2131298723,true)
            holder.setGone(2131297804,false)
            holder.setGone(R.id.tv_ai_order_Qr_order,false)
            holder.setText(2131299896,Html.fromHtml(tvMsgs))

        }

        // Status 1 shows the unpaid and go-pay blocks and labels the amount as due. Statuses 4 and
        // 8 hide them and show validity and the service report, and they differ only in that 8
        // also shows tv_ai_pay_account. Any other status changes none of these views.
        if (data.status==1){
            holder.setGone(R.id.llUnPay,true)
            holder.setGone(R.id.llAIGoPay,true)
            holder.setGone(R.id.tv_ai_order_validity,false)
            holder.setGone(R.id.tv_ai_pay_account,false)
            holder.setGone(R.id.llAIServiceReport,false)
            holder.setGone(R.id.tvOrderRemark,false)
            holder.setText(R.id.tvAIPayMoney,"待付金额：")
        }else if(data.status==4){
            holder.setGone(R.id.llUnPay,false)
            holder.setGone(R.id.llAIGoPay,false)
            holder.setGone(R.id.tv_ai_order_validity,true)
            holder.setGone(R.id.tv_ai_pay_account,false)
            holder.setGone(R.id.llAIServiceReport,true)
            holder.setGone(2131297804,false)
            holder.setGone(R.id.llGuanLiZq,false)
            holder.setGone(2131298723,false)
            holder.setText(R.id.tvAIPayMoney,"已付金额：")
            // A non-empty remark is shown in place of lyFkMoney, and an empty one shows lyFkMoney
            // instead.
            if (data.orderRemark!=""){
                holder.setGone(R.id.tvOrderRemark,true)
                holder.setGone(R.id.lyFkMoney,false)
                holder.setText(R.id.tvOrderRemark,"备注:"+data.orderRemark)
            }else{
                holder.setGone(R.id.tvOrderRemark,false)
                holder.setGone(R.id.lyFkMoney,true)
            }
        }else if(data.status==8){
            holder.setGone(R.id.llUnPay,false)
            holder.setGone(R.id.llAIGoPay,false)
            holder.setGone(R.id.tv_ai_order_validity,true)
            holder.setGone(R.id.tv_ai_pay_account,true)
            holder.setGone(R.id.llAIServiceReport,true)
            holder.setGone(2131297804,false)
            holder.setGone(R.id.llGuanLiZq,false)
            holder.setGone(2131298723,false)
            holder.setText(R.id.tvAIPayMoney,"已付金额：")
            if (data.orderRemark!=""){
                holder.setGone(R.id.tvOrderRemark,true)
                holder.setGone(R.id.lyFkMoney,false)
                holder.setText(R.id.tvOrderRemark,"备注:"+data.orderRemark)
            }else{
                holder.setGone(R.id.tvOrderRemark,false)
                holder.setGone(R.id.lyFkMoney,true)
            }
        }



        //领取报告
        if (data.type==1){
            // The report button is visible only when type is 1.
            holder.setGone(R.id.tvApplyReport,true)
        }else{
            holder.setGone(R.id.tvApplyReport,false)
        }

        // Listeners are replaced on every bind, so a recycled view always acts on the order it
        // currently displays.
        holder.getView<ShapeTextView>(R.id.tvGoPay).setOnClickListener() {
            val payDialog = PayDialog(mActivity, data.id, object : PayDialog.OnPayListener {
                override fun onPay(payType: Int) {
                    // The pay callback receives the full money as a string together with the pay
                    // type chosen in the dialog, not the amount after deduction.
                    onOrderClickListener.pay(data.id, payType, data.money.toString())
                }

            })
            payDialog.show()
        }

        holder.getView<ShapeTextView>(R.id.tvCancelOrder).setOnClickListener() {
            onOrderClickListener.cancelOrder(data.id)
        }

//        确定支付（扣除优惠）

        holder.getView<ShapeTextView>(R.id.tv_ai_order_Qr_order).setOnClickListener {
            onOrderClickListener.qrOrder(data.id, data.money-data.deductible)

        }

        holder.getView<ShapeTextView>(R.id.ap_tv_ai_order_details).setOnClickListener(){
            if (data.status == 1) {
                // Unpaid orders open the no-pay details screen, which also takes the doctor id as
                // a string. Every other status opens the regular details screen.
                AIListOfOrdersNoPayDetailsActivity.start(mContext, data.doctorId.toString(),data.id, data)
            }else {
                AIListOfOrdersDetailsActivity.start(mContext, data.id, data)

            }
        }
        holder.getView<ShapeTextView>(R.id.tvGoDetails).setOnClickListener() {
            // Unlike the details button, this one opens the regular details screen whatever the
            // status is.
            AIListOfOrdersDetailsActivity.start(mContext,data.id,data)
        }

        holder.getView<ShapeTextView>(R.id.tvApplyReport).setOnClickListener(){
            // reportTimes is forwarded as the listener's digitalServiceNum argument.
            onOrderClickListener.getReport(data.reportTimes)
        }

    }

    /**
     * Implemented by the list's owner, which performs the actual network or payment work for each
     * callback.
     */
    interface OnOrderClickListener{
        fun pay(orderId:Int,payType:Int,price:String)
        fun cancelOrder(orderId:Int)
        fun qrOrder(orderId: Int,price: Double)
        fun getReport(digitalServiceNum:Int)
    }
}

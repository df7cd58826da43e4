/*
 * Binds one disease-management order per row, filling the shared order, institution, doctor and
 * member fields first. It then resets every status-specific view and lets status (0 to 4) decide
 * which tag, price row, countdown, QR icon and buttons appear and how the buttons are labelled.
 * Taps on the QR icon open a QR dialog directly, while the four action buttons report to an
 * optional ActionListener with the button's visible label, the bean and the row position. The
 * listener therefore tells actions apart by those label strings.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeButton
import com.norravex.kits.utils.TimeUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DiseaseScreeningBean
import com.ixrarel.user.business.diseasemanage.dialog.DiseaseQRDialog
import com.ixrarel.user.utils.toPhone
import java.text.SimpleDateFormat

/**
 * 专病管理列表
 */
class DiseaseScreeningAdapter(data: List<DiseaseScreeningBean>) :
    BaseQuickAdapter<DiseaseScreeningBean, BaseViewHolder>(
        R.layout.item_disease_screening_layout,
        data
    ) {
    /**
     * Full date, year-only and month-day formats used together to print the service period,
     * shortening the end date when both dates fall in the same year.
     */
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日")
    private val dateFormatYear = SimpleDateFormat("yyyy")
    private val dateFormatMoth = SimpleDateFormat("MM月dd日")

    /**
     * Optional receiver for button taps; while it is null, button taps do nothing.
     */
    private var actionListener: ActionListener? = null

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    override fun convert(holder: BaseViewHolder, data: DiseaseScreeningBean) {
        holder.setText(R.id.tvFWDD, "订单编号${data.orderNum}")
        holder.setText(R.id.tvTitle1, "【病症】${data.themeName}")
        holder.setText(R.id.tvFWJG, data.companyName ?: "")
        holder.setText(R.id.tvFWWD, data.hospitalName ?: "")
        holder.setText(R.id.tvFWRY, data.doctorName ?: "")
        holder.setText(R.id.tvFWDH, toPhone(data.doctorPhone))
        holder.setText(R.id.tvFWDZ, data.hospitalAddr ?: "")
        holder.setText(R.id.tvContent2, data.memberName)

        // A recycled row may have shown an order in another status, so every part a status shows
        // is hidden and its texts emptied first.
        intArrayOf(
            R.id.tag_wait_pay, R.id.tag_transaction, R.id.imCode, R.id.imUseState, R.id.llWaitePayNotice,
            R.id.llContent4, R.id.llContent5, R.id.slWaitPayTime, R.id.llServiceInfo,
            R.id.btnCancel, R.id.btnDetail, R.id.btnPay
        ).forEach { holder.setGone(it, false) }
        // Emptying these texts stops a status that never sets one from showing a previous row's
        // value.
        intArrayOf(R.id.tvContent3, R.id.tvOrderLimitTime, R.id.tvContent4, R.id.tvContent5, R.id.tvPayDownTime)
            .forEach { holder.setText(it, "") }

        // A status outside 0 to 4 leaves every status-specific part hidden, so only the shared
        // fields show.
        when (data.status) {
            0 -> {
                holder.setVisible(R.id.tag_wait_pay, true)
                holder.setText(R.id.tvContent4, "¥${data.price}")
                holder.setVisible(R.id.llWaitePayNotice, true)
                holder.setVisible(R.id.btnCancel, true)
                holder.setVisible(R.id.btnDetail, true)
                holder.setVisible(R.id.btnPay, true)
                //待支付，倒计时
                holder.setVisible(R.id.slWaitPayTime, true)
                // Remaining seconds are computed once at bind time, for example 90 when
                // payExpireTime is 90 000 ms ahead, and the text changes only when the row is
                // bound again.
                holder.setText(
                    R.id.tvPayDownTime,
                    TimeUtil.getMatchHourTime(
                        (data.payExpireTime - System.currentTimeMillis()) / 1000
                    )
                )
                //待支付，底部按钮
                holder.setText(R.id.btnCancel, "取消订单")
                holder.setText(R.id.btnDetail, "订单详情")
                holder.setText(R.id.btnPay, "去支付")
                //待支付，有效期显示
                holder.setText(R.id.tvOrderLimitTime, "订单使用有效期:${data.useDuration}个月")
            }
            // Paid and in use: shows the QR icon and service info, and relabels the buttons so the
            // listener receives "导航" and "去使用".
            1 -> {
                holder.setVisible(R.id.tag_transaction, true)
                holder.setVisible(R.id.llContent4, true)
                holder.setText(R.id.tvContent4, "¥${data.price}")
                holder.setVisible(R.id.llServiceInfo, true)
                holder.setVisible(R.id.imCode, true)
                holder.setVisible(R.id.btnDetail, true)
                holder.setVisible(R.id.btnPay, true)
                holder.setText(R.id.btnDetail, "导航")
                holder.setText(R.id.btnPay, "去使用")
                val startTime = dateFormat.format(data.payTime)
                val endTime = dateFormat.format(data.useExpireTime)
                // Gives "yyyy年MM月dd日-MM月dd日" when payTime and useExpireTime share a year,
                // otherwise both dates in full.
                holder.setText(
                    R.id.tvContent3,
                    startTime + "-" + if (dateFormatYear.format(data.payTime) == dateFormatYear.format(data.useExpireTime)) dateFormatMoth.format(
                        data.useExpireTime
                    ) else endTime
                )
            }
            // Same period and QR display as status 1, but only one button, labelled "订单详情".
            2 -> {
                holder.setVisible(R.id.tag_transaction, true)
                holder.setVisible(R.id.llContent4, true)
                holder.setText(R.id.tvContent4, "¥${data.price}")
                holder.setVisible(R.id.llServiceInfo, true)
                holder.setVisible(R.id.imCode, true)
                holder.setVisible(R.id.btnPay, true)
                holder.setText(R.id.btnPay, "订单详情")
                // 同一年内结束日期省略年份
                val startTime = dateFormat.format(data.payTime)
                val endTime = dateFormat.format(data.useExpireTime)
                holder.setText(
                    R.id.tvContent3,
                    startTime + "-" + if (dateFormatYear.format(data.payTime) == dateFormatYear.format(data.useExpireTime)) dateFormatMoth.format(
                        data.useExpireTime
                    ) else endTime
                )
            }
            // Completed orders show the price row, the completion stamp and service info, with no
            // QR icon.
            3 -> {
                holder.setVisible(R.id.llContent4, true)
                holder.setText(R.id.tvContent4, "¥${data.price}")
                holder.setVisible(R.id.imUseState, true)
                holder.setVisible(R.id.btnPay, true)
                //完成
                holder.setText(R.id.btnPay, "订单详情")
                holder.setImageResource(R.id.imUseState, R.mipmap.icon_disease_comple)
                holder.setVisible(R.id.llServiceInfo, true)
            }
            // Refunded orders use the separate llContent5 price row and the refund stamp instead
            // of llContent4.
            4 -> {
                holder.setVisible(R.id.llContent5, true)
                holder.setText(R.id.tvContent5, "¥${data.price}")
                holder.setVisible(R.id.imUseState, true)
                holder.setVisible(R.id.btnPay, true)
                holder.setText(R.id.btnPay, "订单详情")
                holder.setImageResource(R.id.imUseState, R.mipmap.icon_disease_has_refund)
                holder.setVisible(R.id.llServiceInfo, true)
            }
        }

        // 二维码
        holder.getView<ImageView>(R.id.imCode).setOnClickListener {
            // A new dialog is built on each tap from the row's qrCode, with fixed title and notice
            // texts.
            DiseaseQRDialog(
                mContext,
                data.qrCode,
                "【慢病·专病】风险初筛主动健康管理\n二维码",
                "此二维码仅用于\n网点人员为您提供服务时扫码！"
            )
                .show()
        }


        // Reads the button label and holder.adapterPosition at tap time, so the listener gets the
        // label set by the latest bind and the row's current position.
        val notifyAction = fun(btn: ShapeButton) {
            actionListener?.doAction(btn.text.toString(), data, holder.adapterPosition)
        }

        holder.getView<ShapeButton>(R.id.btnCancel).let { button ->
            button.setOnClickListener { notifyAction(button) }
        }
        holder.getView<ShapeButton>(R.id.btnDetail).let { button ->
            button.setOnClickListener { notifyAction(button) }
        }
        holder.getView<ShapeButton>(R.id.btnPay).let { button ->
            button.setOnClickListener { notifyAction(button) }
        }
        // This button is wired the same way but is not among the reset views, so its label and
        // visibility come from outside this method.
        holder.getView<ShapeButton>(R.id.btnGotoTransaction).let { button ->
            button.setOnClickListener { notifyAction(button) }
        }

    }

    /**
     * Implementations should switch on the label text, such as "取消订单", "去支付" or "订单详情", to pick
     * the action.
     */
    interface ActionListener {
        fun doAction(text: String, bean: DiseaseScreeningBean, position: Int)
    }
}

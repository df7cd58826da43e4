/*
 * Shows a doctor-service card. setViewData fills the doctor list through OrderThreeDoctorAdapter,
 * builds label/value rows for tvDoctorTips2 with an estimated-value row, sets the title, and can
 * add a tap-through to DoctorServiceMonthActivity. setViewServiceNumber touches other child views,
 * so the two methods can be called in either order.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.adapter.OrderThreeDoctorAdapter
import com.ixrarel.user.business.diseasemanage.bean.DrugInfoContentBean
import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos
import com.ixrarel.user.business.diseasemanage.page.DoctorServiceMonthActivity
import com.ixrarel.user.business.mine.UserOrderActivity
import com.ixrarel.user.utils.priceShow
import kotlinx.android.synthetic.main.view_order_two_doctor.view.*

import java.math.BigDecimal

/**
 * 自定义View，服务1对3 or 1对2
 */
class OrderTwoDoctorView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val mView: View = LayoutInflater.from(context).inflate(R.layout.view_order_two_doctor, this, true)
    private val mContext: Context = context

    /**
     * Cleared and refilled on each non-null setViewData call. For type 1 the adapter receives this
     * same list object.
     */
    private var mData: ArrayList<TertiaryDoctorDtos> = ArrayList()

    private var companyId = ""

    init {
        initView()
    }

    private fun initView() {
        mView.recyclerDoctor2.layoutManager = LinearLayoutManager(mContext)
        mView.recyclerDoctor2.isNestedScrollingEnabled = false
    }

    /**
     * type：1 服务1对3，2 服务1对2
     */
    fun setViewData(type: Int, title: String, month: Int, data: List<TertiaryDoctorDtos>?, price: String?, themeId: String = "", showMore: Boolean = false, showDetails: Boolean = true) {
        // A null list leaves the view exactly as it was, while an empty list hides it.
        if (data == null) {
            return
        }
        mData.clear()
        if (data.isEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            mData.addAll(data)

            val dataList = arrayListOf<DrugInfoContentBean>()

            // Any type other than 1 or 2 sets no adapter and passes an empty tips list.
            if (type == 1) {
                mView.recyclerDoctor2.adapter = OrderThreeDoctorAdapter(mData, type = 3, showDetails = showDetails)
                dataList.add(DrugInfoContentBean("服务方式：", "音视频服务/每月不限次数"))
                if (!price.isNullOrEmpty()) {
                    val str = "～${priceShow(price)}"
                    dataList.add(DrugInfoContentBean("价值预估：", str))
                }
            } else if (type == 2) {
                // take(2) builds a new list of at most the first two doctors, so later changes to
                // mData do not reach this adapter.
                mView.recyclerDoctor2.adapter = OrderThreeDoctorAdapter(mData.take(2), type = 2, showDetails = showDetails)
                dataList.add(DrugInfoContentBean("服务方式：", "现场咨询/每月不限次数"))

                // Without showMore, a positive price is shown as it is. Otherwise a price above 10
                // is multiplied by month*4 (for example "50" with month 3 gives 600), and anything
                // else falls to 4*month*10 (month 3 gives 120). A non-empty price that is not
                // numeric makes BigDecimal throw.
                if (!showMore && !price.isNullOrEmpty() && (BigDecimal(price) > BigDecimal.valueOf(0))) {
                    val str = "～${priceShow(price)}"
                    dataList.add(DrugInfoContentBean("价值预估：", str))
                } else if (!price.isNullOrEmpty() && (BigDecimal(price) > BigDecimal.valueOf(10))) {
                    val str = "～${priceShow(BigDecimal(price).multiply(BigDecimal.valueOf((month * 4).toLong())).toString())}"
                    dataList.add(DrugInfoContentBean("价值预估：", str))
                } else {
                    val str = "～${priceShow((4 * month * 10).toString())}"
                    dataList.add(DrugInfoContentBean("价值预估：", str))
                }
            }
            mView.tvDoctorTips2.setViewData(dataList)
            mView.tvDoctor2.text = title
            // The click handler is attached only when showMore is true, and it passes mData,
            // companyId and themeId on.
            mView.imageView6.visibility = if (showMore) {
                mView.llContent6.setOnClickListener {
                    DoctorServiceMonthActivity.start(mContext, companyId, themeId, mData, 2)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    //设置服务次数
    fun setViewServiceNumber(number: Int, inService: Boolean = false, drawDrugFinishStatus: Int = -1) {
        mView.tvThreeServiceNum.setViewData(number)
        if (inService) {
            mView.viewGoUse.visibility = View.VISIBLE
            mView.tvGoUse.visibility = View.VISIBLE
            mView.tvGoUse.setOnClickListener {
                // The status is captured when the listener is set. Only 0 shows the toast, and any
                // other value, including the default -1, opens UserOrderActivity with index 1.
                if (drawDrugFinishStatus == 0) {
                    ToastUtil.showMessage("请先领取药品再来咨询")
                } else {
                    mContext.startActivity(Intent(mContext, UserOrderActivity::class.java).putExtra("index", 1))
                }
            }
        } else {
            mView.viewGoUse.visibility = View.GONE
            mView.tvGoUse.visibility = View.GONE
        }
    }
}

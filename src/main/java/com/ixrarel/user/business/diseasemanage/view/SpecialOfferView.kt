/*
 * Custom LinearLayout that inflates a disease-package offer card into itself, fills it from one
 * DiseasePackageListBean and gives the user's choices back to the host screen. Construction looks
 * up every child view and strikes through the three list-price labels. The host must then call
 * setViewData before the pickers hold anything, because that call creates the month and
 * digital-service adapters. setViewData fills the VIP health-check block, the slow-disease and AI
 * cards inside it with their popups, the drug list, the service price labels, the validity dates,
 * a twelve-month grid and an optional digital-service list. getSelectedMonth and getDigitalNumData
 * then read back what the user picked.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.norravex.glide.GlideApp
import com.norravex.widget.RoundImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.adapter.DiseaseDrugListAdapter
import com.ixrarel.user.business.diseasemanage.adapter.DiseaseMonthAdapter
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.business.life.AIBannerDetailsActivity
import com.ixrarel.user.business.life.adapter.NumServiceAdapter
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.cardread.DoubleUtils
import com.ixrarel.user.utils.lx.PopWindowUtils
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.sizeSpan
import com.ixrarel.user.utils.spanColor
import com.ixrarel.user.utils.spanTop
import com.ixrarel.user.utils.startKnowledge

class SpecialOfferView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {



    private val mContext = context
    /**
     * With attachToRoot set to true, inflate returns this layout itself, so every findViewById
     * below searches the inflated children. This initializer must stay above the init block,
     * because Kotlin runs property initializers and init blocks in the order they are written.
     */
    private val mView : View = LayoutInflater.from(mContext).inflate(R.layout.view_sdm_service_content, this, true);
    /**
     * 获取选择的每月优惠
     */
    fun getSelectedMonth():Int = mDiseaseMonthAdapter?.month
            ?: 0

    /**
     * 获取选择的数字健康服务
     */
    fun getDigitalNumData(): List<DigitalReportData> = mDigitalReportDataList
    private var mDigitalReportDataList: MutableList<DigitalReportData> = ArrayList()



    private lateinit var recyclerViewMonth: RecyclerView
    private lateinit var recyclerViewDrag: RecyclerView
    private lateinit var recyclerViewNum: RecyclerView
    private lateinit var llSdmManBing: LinearLayout
    private lateinit var llAIWhcCard: LinearLayout

    private lateinit var tvVipName: TextView
    private lateinit var tvAIServiceName: TextView
    private lateinit var tvAIServicePrice: TextView
    private lateinit var tvAIServicePriceRange: TextView
    private lateinit var ivAIServiceLogo: RoundImageView
    private lateinit var tvAIServiceLook: ShapeTextView
    private lateinit var tvSlowLook: ShapeTextView
    private lateinit var tvSlowName: TextView
    private lateinit var tvSlowPrice: TextView
    private lateinit var tvSlowPriceRange: TextView
    private lateinit var tvOrgPrice : TextView
    private lateinit var tvVipPrice: TextView
    private lateinit var tvServiceNumber: TextView
    private lateinit var ivServiceLogo: RoundImageView
    private lateinit var ivSlowLogo: RoundImageView
    private lateinit var tvLeftService: TextView
    private lateinit var tvLeftServiceContent: TextView
    private lateinit var tvRightService: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvRightServiceContent: TextView
    private lateinit var llVip1: View
    private lateinit var clVip2: View
    private lateinit var tvKnowledge: ShapeTextView
    private lateinit var tvAIBao: ShapeTextView
    private lateinit var llNumHosJk: LinearLayout

    /**
     * Both adapters stay null until setViewData runs, which is why every use goes through a safe
     * call.
     */
    private var mDiseaseMonthAdapter: DiseaseMonthAdapter? = null
    private var mNumServiceAdapter: NumServiceAdapter? = null




    init {
        recyclerViewMonth = mView.findViewById(R.id.recyclerViewMonth)
        recyclerViewDrag = mView.findViewById(R.id.recyclerViewDrag)
        recyclerViewNum = mView.findViewById(R.id.recyclerViewNum)
        llSdmManBing = mView.findViewById(R.id.llSdmManBing)
        llAIWhcCard = mView.findViewById(R.id.llAIWhcCard)
        tvVipName = mView.findViewById(R.id.tvVipName)
        tvAIServiceName = mView.findViewById(R.id.tvAIServiceName)
        tvAIServicePrice = mView.findViewById(R.id.tvAIServicePrice)
        tvAIServicePriceRange = mView.findViewById(R.id.tvAIServicePriceRange)
        ivAIServiceLogo = mView.findViewById(R.id.ivAIServiceLogo)
        tvAIServiceLook = mView.findViewById(R.id.tvAIServiceLook)
        tvSlowLook = mView.findViewById(R.id.tvSlowLook)
        tvSlowName = mView.findViewById(R.id.tvSlowName)
        tvSlowPrice = mView.findViewById(R.id.tvSlowPrice)
        tvSlowPriceRange = mView.findViewById(R.id.tvSlowPriceRange)
        tvOrgPrice = mView.findViewById(R.id.tvOrgPrice)
        tvVipPrice = mView.findViewById(R.id.tvVipPrice)
        tvServiceNumber = mView.findViewById(R.id.tvServiceNumber)
        ivServiceLogo = mView.findViewById(R.id.ivServiceLogo)
        ivSlowLogo = mView.findViewById(R.id.ivSlowLogo)
        tvLeftService = mView.findViewById(R.id.tvLeftService)
        tvLeftServiceContent = mView.findViewById(R.id.tvLeftServiceContent)
        tvRightService = mView.findViewById(R.id.tvRightService)
        tvDate = mView.findViewById(R.id.tvDate)
        tvRightServiceContent = mView.findViewById(R.id.tvRightServiceContent)
        llVip1 = mView.findViewById(R.id.llVip1)
        clVip2 = mView.findViewById(R.id.clVip2)
        tvKnowledge = mView.findViewById(R.id.tvKnowledge)
        tvAIBao = mView.findViewById(R.id.tvAIBao)
        llNumHosJk = mView.findViewById(R.id.llNumHosJk)
        initView()
    }
    /**
     * Setting paintFlags replaces all the flags at once, so ANTI_ALIAS_FLAG is ORed back in next
     * to the strike-through that marks these three labels as original prices.
     */
    private fun initView() {
        tvOrgPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        tvAIServicePriceRange.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        tvSlowPriceRange.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    @SuppressLint("SetTextI18n")
    fun setViewData(mData: DiseasePackageListBean) {
        // Without a VIP health-check entry, both VIP containers are hidden and nothing inside them
        // is bound. The slow-disease and AI cards are checked only in the else branch, so in this
        // case their visibility is left as it was.
        if (mData.vipHealthCheckDto == null) {
            llVip1.visibility = View.GONE
            clVip2.visibility = View.GONE
        } else {
            llVip1.visibility = View.VISIBLE
            clVip2.visibility = View.VISIBLE
            GlideApp.with(mContext)
                    .load(mData.vipHealthCheckDto?.healthRiskType?.imageUrl ?: "")
                    .into(ivServiceLogo)
            tvKnowledge.setOnClickListener {
                startKnowledge(mContext, mData.themeId)
            }

            tvVipName.text = mData.vipHealthCheckDto?.healthRiskType?.name ?: ""
            // When vipPrice or price is null, the label text is set to null, which a TextView
            // shows as empty.
            tvVipPrice.text = mData.vipHealthCheckDto?.vipPrice?.let { priceShow(it) }
            tvOrgPrice.text = mData.vipHealthCheckDto?.price?.let { priceShow(it) }
            // A null slowData leaves llSdmManBing's visibility untouched. The card is shown only
            // when status is true and hidden when it is false.
            if (mData.slowData != null){
                if (mData.slowData!!.status){
                    llSdmManBing.visibility = View.VISIBLE
                    tvSlowName.text = mData.slowData?.name ?: ""

                    tvSlowPrice.text = "¥${DoubleUtils.toTwoDouble(mData.slowData!!.offlinePrice)}"

                    // Shows the range as "¥low~¥high", built from lowPrice and highPrice.
                    tvSlowPriceRange.text = "¥${DoubleUtils.toTwoDouble(mData.slowData!!.lowPrice)}~¥${DoubleUtils.toTwoDouble(mData.slowData!!.highPrice)}"

                    GlideApp.with(mContext).load(mData.slowData?.imageUrl
                            ?: "").into(ivSlowLogo)


                    tvSlowLook.setOnClickListener {
                        // The cast needs this view to be created with an Activity context,
                        // otherwise a tap throws ClassCastException. The popup layout is shared
                        // with the AI card: tapping anywhere on rlParent dismisses it.
                        PopWindowUtils.showBottom(context as Activity, R.layout.dialog_viewing_interest).run {
                            val rlParent = contentView.findViewById<RelativeLayout>(R.id.rlParent)
                            val tvSlowDay = contentView.findViewById<TextView>(R.id.tvSlowDay)
                            val tvSlowGuideDay = contentView.findViewById<TextView>(R.id.tvSlowGuideDay)
                            tvSlowDay.text = mData.slowData?.name
                            tvSlowGuideDay.text = mData.slowData?.themeDesc
                            rlParent.setOnClickListener { dismiss() }
                        }
                    }
                }else{
                    llSdmManBing.visibility = View.GONE
                }
            }

            // Same rules as the slow-disease card: null leaves the visibility alone, and the
            // status flag decides shown or hidden.
            if (mData.whcData != null){
                if (mData.whcData!!.status) {
                    llAIWhcCard.visibility = View.VISIBLE
                    tvAIServiceName.text = mData.whcData?.name ?: ""
                    tvAIServicePrice.text = "¥${DoubleUtils.toTwoDouble(mData.whcData!!.offlinePrice)}"
                    tvAIServicePriceRange.text = "¥${DoubleUtils.toTwoDouble(mData.whcData!!.lowPrice)}~¥${DoubleUtils.toTwoDouble(mData.whcData!!.highPrice)}"
                    GlideApp.with(mContext).load(mData.whcData?.imageUrl
                            ?: "").into(ivAIServiceLogo)
                    tvAIServiceLook.setOnClickListener {
                        PopWindowUtils.showBottom(context as Activity, R.layout.dialog_viewing_interest).run {
                            val rlParent = contentView.findViewById<RelativeLayout>(R.id.rlParent)
                            val tvSlowDay = contentView.findViewById<TextView>(R.id.tvSlowDay)
                            val tvSlowGuideDay = contentView.findViewById<TextView>(R.id.tvSlowGuideDay)
                            tvSlowDay.text = mData.whcData?.name
                            tvSlowGuideDay.text = mData.whcData?.themeDesc
                            rlParent.setOnClickListener { dismiss() }
                        }

                    }
                    // Starts AIBannerDetailsActivity with no extras.
                    tvAIBao.setOnClickListener { mContext.startActivity(Intent(mContext, AIBannerDetailsActivity::class.java)) }
                } else {
                    llAIWhcCard.visibility = View.GONE
                }
            }
        }


        recyclerViewDrag.adapter = DiseaseDrugListAdapter(mData.drugDtos)
        val doctorPrice = priceShow(mData.minDoctorPrice).toString()
        val devicePrice = priceShow(mData.minDevicePrice).toString()
        // The "+" is placed right after the price, so the range from doctorPrice.length to length
        // + 1 covers it. For example, a 3-character price gives the 5-character string "xxx+的",
        // and spanTop gets 3..4. The value of spanTop is thrown away inside apply, so it affects
        // the text only by changing the receiver.
        tvLeftService.text = "$doctorPrice+的".sizeSpan(0, 1, 9).apply { spanTop(doctorPrice.length, doctorPrice.length + 1) }
        tvRightService.text = "$devicePrice+的".sizeSpan(0, 1, 9).apply { spanTop(devicePrice.length, devicePrice.length + 1) }
        // Counting from 0, index 11 of this string is the digit "1", so the range 11..12 picks out
        // the count. In the string on the next line, the same digit is at index 10.
        tvLeftServiceContent.text = "三级大医院医生在线咨询1次".spanColor(11, 12, ContextCompat.getColor(mContext, R.color.color_FB2E19))
        tvRightServiceContent.text = "所选病症用药效果复查1次".spanColor(10, 11, ContextCompat.getColor(mContext, R.color.color_FB2E19))

        // Twelve months in four columns make three rows. Each call to setViewData makes a new
        // adapter, so any month picked before is lost.
        recyclerViewMonth.layoutManager = GridLayoutManager(mContext, 4)
        mDiseaseMonthAdapter = DiseaseMonthAdapter(listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))
        recyclerViewMonth.adapter =mDiseaseMonthAdapter
        // Both timestamps are formatted and joined with "-" after the "选购有效期：" label.
        tvDate.text = "选购有效期：" + MyUtil.timeStamp2Date(mData.validityBeginTime, null) + "-" + MyUtil.timeStamp2Date(mData.validityEndTime, null)
        // The list starts with a copy of the items already marked isSel. This way
        // getDigitalNumData returns the defaults even if the user never taps a service.
        mDigitalReportDataList = ArrayList(mData.digitalReportData.filter { it.isSel })
        // With no digital services, the section is hidden and no new adapter is created, so
        // mNumServiceAdapter keeps whatever it held before.
        if (mData.digitalReportData.isEmpty()) {
            llNumHosJk.visibility = View.GONE
        } else {
            llNumHosJk.visibility = View.VISIBLE
            mNumServiceAdapter =NumServiceAdapter(mData.digitalReportData)
            recyclerViewNum.layoutManager = LinearLayoutManager(mContext)
            recyclerViewNum.adapter = mNumServiceAdapter
            mNumServiceAdapter?.setSelectClick(object:NumServiceAdapter.OnSelectItemListener{
                override fun onSelectService(mDigitalReportData: DigitalReportData) {
                    // The list is rebuilt from the adapter's full data instead of toggling only
                    // the item that was passed in. It therefore keeps the adapter's order and
                    // cannot hold duplicates.
                    val data = mNumServiceAdapter?.data
                    mDigitalReportDataList = ArrayList()
                    data?.forEach {
                        if (it.isSel){
                            mDigitalReportDataList.add(it)
                        }
                    }

                }

            })
        }

    }
}

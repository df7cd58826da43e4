/*
 * Fills a scrolling order summary for a chronic-disease service package and builds the order
 * request from what the user picks. setViewData is the preview path. It loads a
 * DiseasePackageListBean, seeds orderBeanData with ids and the month count, splits the months
 * among up to three cheapest tertiary doctors and fills every section. setOrderViewData is the
 * display path for an existing DiseaseOrderDetailsBean and never touches orderBeanData.
 * updateVipHealthService and updateThreeDoctorData change the chosen health check and doctor plan
 * afterwards, and getOrderData reads totalThreeDoctors and the family and private sub-views to
 * finish the request, so setViewData has to run before those three.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norravex.glide.GlideApp
import com.norravex.kits.utils.PreferencesUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.diseasemanage.adapter.OrderThreeDoctorAdapter
import com.ixrarel.user.business.diseasemanage.bean.CreateOrderBean
import com.ixrarel.user.business.diseasemanage.bean.DiseaseOrderDetailsBean
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.business.diseasemanage.bean.DoctorServiceOrder
import com.ixrarel.user.business.diseasemanage.bean.DrugDtosDTO
import com.ixrarel.user.business.diseasemanage.bean.DrugInfoContentBean
import com.ixrarel.user.business.diseasemanage.bean.ServiceMonthBean
import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos
import com.ixrarel.user.business.diseasemanage.bean.VipHealthCheckDtoDTO
import com.ixrarel.user.business.diseasemanage.bean.VipHealthCheckOrder
import com.ixrarel.user.business.life.adapter.PreviewNumServiceAdapter
import com.ixrarel.user.utils.ScreenUtils
import com.ixrarel.user.utils.cardread.DoubleUtils
import com.ixrarel.user.utils.noZeros
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.spanCenterImage
import kotlinx.android.synthetic.main.view_order_sdm_content.view.*
import java.math.BigDecimal

class OrderSDMContentView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Used for Glide, LayoutInflater, preferences and dp conversion, including inside the inner
     * adapters, which reach it through the outer instance.
     */
    internal val mContext: Context = context

    /**
     * With attachToRoot true, inflate returns the root, so mView is this view itself;
     * setThreeRecyclerDoctor3 reaches recyclerDoctor3 through it while the other methods use the
     * synthetic view properties directly.
     */
    private var mView: View = LayoutInflater.from(mContext).inflate(R.layout.view_order_sdm_content, this, true)

    /**
     * One request object reused for the life of the view: setViewData fills ids and month and
     * resets lists, updateVipHealthService replaces the health-check orders, and getOrderData adds
     * user, time and doctor data, so each call overwrites fields rather than starting a new order.
     */
    private val orderBeanData = CreateOrderBean()

    private fun initView() {

    }

    /**
     * Holds whichever digital-service adapter was last built by setOrderViewData or setViewData; a
     * later call that hides the section leaves it as it was.
     */
    private var mPreviewNumServiceAdapter: PreviewNumServiceAdapter? = null

    /**
     * Adds the money of the current choice in the private and family doctor sub-views; a missing
     * choice or a null or empty money string adds zero, e.g. "300" and no family choice give 300,
     * while a non-numeric string makes the BigDecimal constructor throw NumberFormatException.
     */
    fun getFamilyAndPrivateMoney(): BigDecimal {
        var totalMoney = BigDecimal(0)
        val privateData = viewPrivate.getChooseData()
        if (privateData != null) {
            totalMoney = totalMoney.add(
                if (privateData.money.isNullOrEmpty()) BigDecimal(0)
                else {BigDecimal(privateData.money)})
        }
        val familyData = viewFamily.getChooseData()
        if (familyData != null) {
            totalMoney = totalMoney.add(
                if (familyData.money.isNullOrEmpty()) BigDecimal(0)
                else {BigDecimal(familyData.money)})
        }
        return totalMoney
    }

    /**
     * Completes orderBeanData and returns that same instance, so callers share it with this view;
     * the doctor service list is rebuilt each call, so repeated calls don't duplicate the private
     * and family entries.
     */
    fun getOrderData(): CreateOrderBean {
        orderBeanData.userId = UserInfoConfig.instance().id
        orderBeanData.time = System.currentTimeMillis()
        orderBeanData.cdpType = 1
        orderBeanData.doctorServiceOrders = ArrayList()
        viewPrivate.getChooseData()?.let {
            orderBeanData.doctorServiceOrders.add(it)
        }
        viewFamily.getChooseData()?.let {
            orderBeanData.doctorServiceOrders.add(it)
        }

        // Collects every month slot marked chosen (status 1) across all doctors and stamps it with
        // its owner's id, writing doctorId back into the shared slot objects.
        val selectServiceMonth = arrayListOf<ServiceMonthBean>()
        totalThreeDoctors.forEach { doctor ->
            doctor.totalServiceMonths.forEach { month ->
                if (month.status == 1) {
                    month.doctorId = doctor.id
                    selectServiceMonth.add(month)
                }
            }
        }
        // Ordering by month puts the doctor of month k+1 at position k when each month is chosen
        // once: months 1 to 5 split A, B, C, A, B give [A, B, C, A, B], so a doctor repeats once
        // per month served.
        val serviceDoctorIds = arrayListOf<Int>()
        selectServiceMonth.sortedBy { it.month }.forEach {
            serviceDoctorIds.add(it.doctorId)
        }
        orderBeanData.serviceDoctorIds = serviceDoctorIds
        return orderBeanData
    }

    /**
     * Shows an already placed order: each section is shown or hidden from the details bean, and
     * the order status picks the use buttons and state icons. Status 2 or 3 opens most use
     * actions, 2 to 4 also counts for drugs, family and private doctors and detection times, and 7
     * turns both doctor-package states into -2. A null bean leaves the view unchanged.
     */
    fun setOrderViewData(bean: DiseaseOrderDetailsBean?) {
        bean ?: return
        //慢病服务
        if (bean.serviceCard != null) {
            clSlowService.visibility = View.VISIBLE
            tvSlowName.text = "${bean.serviceCard?.name}(${bean.serviceCard?.days}天)"
            tvSLowPrice.text = priceShow(bean.serviceCard?.offlinePrice.toString())
            tvSlowOrgPrice.text = priceShow(bean.serviceCard?.onlinePrice.toString())
            tvSlowOrgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            GlideApp.with(mContext).load(bean.serviceCard?.imageUrl).into(ivSlowLogo)
            tvSlowChakan.setOnClickListener { }
        } else {
            clSlowService.visibility = View.GONE
        }
        //AI健康管家
        if (bean.whcServiceCard != null) {
            clAIWhcService.visibility = View.VISIBLE
            tvAIWhcTitleName.text = "${bean.whcServiceCard?.name}(${bean.whcServiceCard?.days}天)"
            tvAIWhcPrice.text = priceShow(bean.whcServiceCard?.offlinePrice.toString())
            tvAIWhcOrgPrice.text = priceShow(bean.whcServiceCard?.onlinePrice.toString())
            tvAIWhcOrgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            GlideApp.with(mContext).load(bean.whcServiceCard?.imageUrl).into(ivAIWhcLogo01)
            tvAIWhcLook01.setOnClickListener { }
        } else {
            clAIWhcService.visibility = View.GONE
        }
        //会员体检服务
        if (bean.chronicDiseasePackageOrderHealthCheckDtos.isNullOrEmpty()) {
            clVipService.visibility = View.GONE
        } else {
            ivVipMore.visibility = View.GONE
            // Only the first health-check entry is shown; its count goes to textView31 and
            // tvServiceNumber2 is cleared.
            val checkedDtos = bean.chronicDiseasePackageOrderHealthCheckDtos[0]
            GlideApp.with(mContext).load(checkedDtos.healthImageUrl).into(ivServiceLogo)
            tvServiceName.text = checkedDtos.healthCheckName
            tvServicePrice.text = priceShow(checkedDtos.discountPrice)
            tvServiceOrgPrice.text = priceShow(checkedDtos.price)
            tvServiceOrgPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tvServiceNumber2.text = ""
            textView31.text = "x${checkedDtos.count}"
            textView31.visibility = View.VISIBLE

            // The use button needs the entry not in status 2 and the order in status 2 or 3; an
            // entry in status 2 shows the status icon whatever the order status, and any other
            // case shows neither.
            if (checkedDtos.status != 2 && (bean.status == 2 || bean.status == 3)) {
                tvServiceGo.visibility = View.VISIBLE
                ivVipStatus.visibility = View.GONE
                tvServiceGo.setOnClickListener { }
            } else if (checkedDtos.status == 2) {
                tvServiceGo.visibility = View.GONE
                ivVipStatus.visibility = View.VISIBLE
                ivVipStatus.setImageResource(R.mipmap.ic_order_service_status_1)
            } else {
                tvServiceGo.visibility = View.GONE
                ivVipStatus.visibility = View.GONE
            }
        }
        //用药
        val drugList = ArrayList<DrugDtosDTO>()
        // Copies remain and amount from each order drug onto its companyDrugDto so the shared
        // adapter can read them; monthNumber keeps its default of 1 here, so the quantity shown is
        // the amount itself.
        bean.chronicDiseasePackageOrderDrugDtos?.forEach { drugBean ->
            val drugDto = drugBean.companyDrugDto
            drugDto.remain = drugBean.remain
            drugDto.monthlyAmount = drugBean.amount
            drugList.add(drugDto)
        }
        recyclerDrug.adapter = DrugInfoAdapter(drugList, inService = (bean.status == 2 || bean.status == 3 || bean.status == 4))
        recyclerDrug.isNestedScrollingEnabled = false

        //三方医生服务
        val threeData = ArrayList<TertiaryDoctorDtos>()
        // Takes only the first doctor of each range doctor service; services with a null or empty
        // doctor list are skipped.
        bean.rangeDoctorOrderServices?.forEach {
            if (!it.doctorInfo.isNullOrEmpty()) {
                threeData.add(it.doctorInfo[0])
            }
        }
        recyclerDoctor3.adapter = OrderThreeDoctorAdapter(threeData, showDetails = false)
        recyclerDoctor3.isNestedScrollingEnabled = false
        val tipsList = arrayListOf<DrugInfoContentBean>()
        tipsList.add(DrugInfoContentBean("服务方式：", "音视频服务/每月1次"))
        // The estimate line is added only when a minimum price came back, and it is shown as is,
        // with no month multiplier and no per-month fallback.
        if (!bean.rangeDoctorMinPrice.isNullOrEmpty())
            tipsList.add(DrugInfoContentBean("价值预估：", "${"～"}${bean.rangeDoctorMinPrice?.let { priceShow(it) }}"))
        tvDoctorTips3.setViewData(tipsList)
        tvSetDoctor3.visibility = View.GONE
        tvThreeServiceNum.setViewData(bean.rangeDoctorNumber)
        if (bean.status == 2 || bean.status == 3) {
            // When rangeDoctorNumber equals rangeDoctorFinishNumber, e.g. 3 and 3, the status icon
            // shows and the use controls become INVISIBLE so they keep their space; otherwise the
            // icon is GONE and the controls appear.
            if (bean.rangeDoctorNumber - bean.rangeDoctorFinishNumber == 0) {
                //去使用，已使用
                ivThreeStatus.visibility = View.VISIBLE
                viewGoUse.visibility = View.INVISIBLE
                tvGoUse.visibility = View.INVISIBLE
            } else {
                //去使用
                ivThreeStatus.visibility = View.GONE
                viewGoUse.visibility = View.VISIBLE
                tvGoUse.visibility = View.VISIBLE
                tvGoUse.setOnClickListener { }
            }
        } else {
            viewGoUse.visibility = View.GONE
            tvGoUse.visibility = View.GONE
        }

        //两方
        if (bean.drugDoctorOrderServices.isNullOrEmpty() || bean.drugDoctorOrderServices[0].doctorInfo.isEmpty()) {
            drugTwoDoctor.visibility = View.GONE
        } else {
            val useList = arrayListOf<TertiaryDoctorDtos>()
            useList.add(bean.drugDoctorOrderServices[0].doctorInfo[0])
            drugTwoDoctor.setViewData(1, "用药指导药师", bean.month, useList, "", "", false, false)
            drugTwoDoctor.setViewServiceNumber(0, (bean.status == 2 || bean.status == 3), bean.drawDrugFinishStatus)
        }
        if (bean.faceDoctorOrderService != null) {
            faceTwoDoctor.visibility = View.VISIBLE
            // At most the first two face-to-face doctors are passed; take(2) on a shorter list
            // returns it whole.
            faceTwoDoctor.setViewData(2, "网点面诊医生", bean.month, bean.faceDoctorOrderService?.doctorInfo?.take(2), bean.faceDoctorMinPrice, "", false, false)
            faceTwoDoctor.setViewServiceNumber(0, false)
        } else {
            faceTwoDoctor.visibility = View.GONE
        }

        //私人医生
        viewFamily.setTextDoctorTitle("家庭医生服务包")
        viewFamily.setViewOrderData(bean.familyDoctor, "家庭医生签约服务包")
        // The use action is enabled only for orders in status 2 to 4 whose package state isn't -1,
        // and status 7 overrides the passed state with -2.
        viewFamily.setGoUseListener(
            (bean.status == 2 || bean.status == 3 || bean.status == 4)
                    && bean.familyDoctorStatus != -1,
            if (bean.status == 7) -2 else bean.familyDoctorStatus
        )
        viewPrivate.setTextDoctorTitle("私人医生服务包")
        viewPrivate.setViewOrderData(bean.privateDoctor, "私人医生签约服务包")
        // Same rule as the family package, driven by privateDoctorStatus.
        viewPrivate.setGoUseListener(
            (bean.status == 2 || bean.status == 3 || bean.status == 4)
                    && bean.privateDoctorStatus != -1,
            if (bean.status == 7) -2 else bean.privateDoctorStatus
        )
        // Order details always pass 1 as both the required and the optional detection count, and
        // the stored device fee as the price.
        medicationView.setViewData(bean.mustDetectDtos, 1, bean.anyDetectDtos, 1, bean.preDeviceFee)
        medicationView.setViewServiceNumber(bean.detectNumber, bean.finishDetectNumber, false, bean.status == 7)
        medicationView.setViewLookTime(
            bean.deviceTimeStatus,
            bean.deviceTimeDtos,
            (bean.status == 2 || bean.status == 3 || bean.status == 4)
        )
        // additionalRights comes from the nested packageDto here; an empty string hides the row.
        if (bean.packageDto.additionalRights.isEmpty()) {
            clOtherContent.visibility = View.GONE
        } else {
            clOtherContent.visibility = View.VISIBLE
            tvOtherContent.text = bean.packageDto.additionalRights
        }
        //数字健康服务
        if (bean.digitalHealthServiceDtoList == null) {
            llNumHosService.visibility = View.GONE
        } else {
            llNumHosService.visibility = View.VISIBLE
            mPreviewNumServiceAdapter = bean.digitalHealthServiceDtoList?.let { PreviewNumServiceAdapter(it) }
            recyclerViewNum.layoutManager = LinearLayoutManager(mContext)
            recyclerViewNum.adapter = mPreviewNumServiceAdapter
        }
    }

    /**
     * Preview of a package before ordering. mode 0 makes the health-check row clickable, mode 2
     * shows the use controls, other values do neither; themeId goes on to the pharmacist, face
     * doctor and family sections. Calling it again resets the health-check and doctor-id lists and
     * rebuilds totalThreeDoctors.
     */
    fun setViewData(mData: DiseasePackageListBean, hospitalId: String, month: Int, memberId: String, themeId: String = "",mode: Int = 0) {
        orderBeanData.chronicDiseasePackageId = mData.id
        orderBeanData.memberId = memberId
        orderBeanData.companyId = mData.companyId
        orderBeanData.hospitalId = hospitalId
        orderBeanData.month = month
        orderBeanData.vipHealthCheckOrders = arrayListOf()
        orderBeanData.serviceDoctorIds = arrayListOf()


        // The cast needs llSDM's parent to be a FrameLayout, else ClassCastException is thrown;
        // all four margins are cleared.
        val params = (llSDM.layoutParams as FrameLayout.LayoutParams)
        params.setMargins(0,0,0,0)
        llSDM.layoutParams = params

        //会员体检服务
        if (mData.vipHealthCheckDtos.isNullOrEmpty()) {
            clVipService.visibility = View.GONE
        } else {
            clVipService.visibility = View.VISIBLE
            // random() picks one entry, so the health check shown and ordered can differ between
            // calls with the same data; updateVipHealthService also writes the order entry.
            updateVipHealthService(mData.vipHealthCheckDtos.random(), month)
            if (mode == 0) {
                clVipService.setOnClickListener { }
            }
        }

        //用药
        recyclerDrug.adapter = DrugInfoAdapter(mData.drugDtos, monthNumber = month)
        recyclerDrug.isNestedScrollingEnabled = false
        tvThreeServiceNum.setViewData(month)

        //三方医生服务
        recyclerDoctor3.isNestedScrollingEnabled = false
        // For month 0 or less the range 1..month is empty, so no slots are created and no doctor
        // is assigned.
        val monthList = arrayListOf<Int>()
        for (i in 1..month) {
            monthList.add(i)
        }

        val totalDoctorDtos = arrayListOf<TertiaryDoctorDtos>()
        // Sorted by parsed price ascending; a price that can't be parsed becomes null, and
        // sortedBy puts nulls first.
        totalDoctorDtos.addAll(mData.tertiaryDoctorDtos.sortedBy { it.servPrice.toBigDecimalOrNull() })

        // Each doctor gets a fresh slot per month, status left as the ServiceMonthBean constructor
        // sets it, and an empty served-month list, so earlier assignments are wiped.
        totalDoctorDtos.forEach { doctor ->
            val totalMonths = arrayListOf<ServiceMonthBean>()
            monthList.forEach {
                totalMonths.add(ServiceMonthBean(it))
            }
            doctor.serviceMonths = arrayListOf()
            doctor.totalServiceMonths = totalMonths
        }
        // Keeps at most three doctors and never more than the months, e.g. month 2 with five
        // doctors keeps the two cheapest.
        val threeMaxDoctor = if(month > 3) totalDoctorDtos.take(3) else totalDoctorDtos.take( month)
        val threeMaxLimit = threeMaxDoctor.size//当前医生个数
        //按月份轮流分配医生
        monthList.forEachIndexed { index, mo ->
            var doctorPosition = 0
            when {
                month == 1 -> doctorPosition = 0
                month == 2 -> if (threeMaxLimit >= 2) doctorPosition = index % 2
                month >= 3 -> if (threeMaxLimit >= 3) doctorPosition = index % 3 else if (threeMaxLimit == 2) doctorPosition = index % 2
            }
            if (threeMaxLimit > doctorPosition) {
                threeMaxDoctor[doctorPosition].apply {
                    serviceMonths.add(mo)
                    // Status 1 marks the slot chosen; getOrderData reads only those.
                    totalServiceMonths[index].status = 1
                }
            }
        }

        // Copies the month lists from the capped list onto doctors with the same id in the full
        // list; both lists hold entries from the same sorted list.
        totalDoctorDtos.forEach { list1 ->
            threeMaxDoctor.forEach { list2 ->
                if (list1.id == list2.id) {
                    list1.serviceMonths = list2.serviceMonths
                    list1.totalServiceMonths = list2.totalServiceMonths
                }
            }
        }

        // A null slowData leaves the section's visibility as it was; only a non-null one with
        // status false hides it.
        if (mData.slowData != null) {
            if (mData.slowData!!.status) {
                clSlowService.visibility = View.VISIBLE
                tvSlowName.text = "${mData.slowData?.name}(${mData.slowData?.days}天)"
                // Prices here are formatted by DoubleUtils.toTwoDouble with a ¥ prefix, while the
                // order details path uses priceShow.
                tvSLowPrice.text = "¥${DoubleUtils.toTwoDouble(mData.slowData!!.offlinePrice)}"
                tvSlowOrgPrice.text = "¥${DoubleUtils.toTwoDouble(mData.slowData!!.onlinePrice)}"
                tvSlowOrgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                GlideApp.with(mContext).load(mData.slowData?.imageUrl).into(ivSlowLogo)
                tvSlowChakan.setOnClickListener { }

            } else {
                clSlowService.visibility = View.GONE
            }
        }

        //AI健康管家
        if (mData.whcData != null) {
            if (mData.whcData!!.status) {
                clAIWhcService.visibility = View.VISIBLE
                tvAIWhcTitleName.text = "${mData.whcData?.name}(${mData.whcData?.days}天)"
                tvAIWhcPrice.text = "¥${DoubleUtils.toTwoDouble(mData.whcData!!.offlinePrice)}"
                tvAIWhcOrgPrice.text = "¥${DoubleUtils.toTwoDouble(mData.whcData!!.onlinePrice)}"
                tvAIWhcOrgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                GlideApp.with(mContext).load(mData.whcData?.imageUrl).into(ivAIWhcLogo01)
                tvAIWhcLook01.setOnClickListener { }
            } else {
                clAIWhcService.visibility = View.GONE
            }
        }

        // Stored for getOrderData and updateThreeDoctorData; the full sorted list is kept,
        // including doctors that got no month.
        totalThreeDoctors = totalDoctorDtos

        tvSetDoctor3.setOnClickListener { }
        tvDoctor3.setOnClickListener { }
        // The list passed here is empty when there is no doctor or month is 0 or less;
        // setThreeRecyclerDoctor3 then falls back to the estimate of 10 per month.
        setThreeRecyclerDoctor3(totalDoctorDtos.take(if (month > 3) 3 else month), month)

        // Only mode 2 shows the use controls.
        if (mode == 2) {
            viewGoUse.visibility = View.VISIBLE
            tvGoUse.visibility = View.VISIBLE
            tvGoUse.setOnClickListener { }
        } else {
            viewGoUse.visibility = View.GONE
            tvGoUse.visibility = View.GONE
        }
        //用药指导药师
        if (mData.pharmacist != null) {
            val useList = arrayListOf<TertiaryDoctorDtos>()
            useList.add(mData.pharmacist!!)
            drugTwoDoctor.setViewData(1, "用药指导药师", month, useList, "", themeId, false, false)
            drugTwoDoctor.setViewServiceNumber(0)
            // The pharmacist id goes into the order; 0 is written when the package has none,
            // replacing any earlier id.
            orderBeanData.pharmacistId = mData.pharmacist!!.id
        } else {
            orderBeanData.pharmacistId = 0
        }
        //网点面诊医生
        val faceData: List<TertiaryDoctorDtos>? = mData.hospitalDoctorDtos?.sortedBy { it.servPrice }
        val faceDoctorMinPrice = if (faceData.isNullOrEmpty()) "" else faceData[0].servPrice
        faceTwoDoctor.setViewData(2, "网点面诊医生", month, faceData, faceDoctorMinPrice, themeId, true, false)
        faceTwoDoctor.setViewServiceNumber(0)
        //药效检测
        val effectPrice = if (mData.detectPrice.isNullOrEmpty()) "" else (BigDecimal(mData.detectPrice!!).multiply(BigDecimal.valueOf(month.toLong()))).toString()
        medicationView.setViewData(mData.mustDetectDtos, mData.mustDetectNum, mData.anyDetectDtos, mData.anyDetectNum, effectPrice)
        medicationView.setViewServiceNumber(month)
        //私人数字服务包&&家庭医生服务
        viewFamily.visibility = View.GONE
        viewPrivate.visibility = View.GONE
        mData.txServices?.forEach { name ->
            if (name == "familyService") {
                viewFamily.visibility = View.VISIBLE
                viewFamily.setTextDoctorTitle("家庭医生服务包",hospitalId,mData.companyId,themeId,2)
            } else if (name == "personalService") {
                viewPrivate.visibility = View.VISIBLE
                viewPrivate.setTextDoctorTitle("私人医生服务包",hospitalId,mData.companyId,mType= 1)
            }
        }
        //其他权益
        if (mData.additionalRights.isEmpty()) {
            clOtherContent.visibility = View.GONE
        } else {
            clOtherContent.visibility = View.VISIBLE
            tvOtherContent.text = mData.additionalRights
        }
        //数字报告
        if (mData.digitalReportData.isEmpty()) {
            llNumHosService.visibility = View.GONE
        } else {
            llNumHosService.visibility = View.VISIBLE
            mPreviewNumServiceAdapter = PreviewNumServiceAdapter(mData.digitalReportData)
            recyclerViewNum.layoutManager = LinearLayoutManager(mContext)
            recyclerViewNum.adapter = mPreviewNumServiceAdapter
        }

    }

    /**
     * Hands the choice and callback to the family sub-view; getOrderData and
     * getFamilyAndPrivateMoney later read that sub-view's choice through getChooseData.
     */
    fun setViewFamily(order: DoctorServiceOrder?, callback: (String) -> Unit) {
        viewFamily.setViewData(order,callback)
    }
    fun setViewPrivateData(order: DoctorServiceOrder?, callback: (String) -> Unit) {
        viewPrivate.setViewData(order,callback)
    }

    /**
     * Replaces the doctor plan with an externally edited list and redraws only doctors that serve
     * at least one month; it uses orderBeanData.month, so setViewData must have run first.
     */
    fun updateThreeDoctorData(data: ArrayList<TertiaryDoctorDtos>) {
        totalThreeDoctors = data
        setThreeRecyclerDoctor3(totalThreeDoctors.filter { !it.serviceMonths.isNullOrEmpty() }, orderBeanData.month)
    }

    /**
     * Shows one health check and makes it the only health-check order. The count is the package
     * month when isFlowSignMonth is 1, otherwise fixMonth: month 6 with flow gives x6, fixMonth 12
     * without flow gives x12. The struck-out price is the first price entry, or empty when there
     * is none.
     */
    fun updateVipHealthService(bean: VipHealthCheckDtoDTO, month: Int) {
        GlideApp.with(mContext).load(bean.healthRiskType?.imageUrl ?: "").into(ivServiceLogo)
        tvServiceName.text = bean.healthRiskType?.name ?: ""
        tvServicePrice.text = priceShow(bean.vipPrice)
        tvServiceOrgPrice.text = bean.priceDtos.run { if (bean.priceDtos.isNullOrEmpty()) "" else priceShow(bean.priceDtos[0].price) }
        tvServiceOrgPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        val number = if (bean.isFlowSignMonth == 1) month else bean.fixMonth
        tvServiceNumber2.text = "x${number}"
        val list = arrayListOf<VipHealthCheckOrder>()
        list.add(VipHealthCheckOrder(bean.id, bean.companyId, bean.healthCheckPackageId, bean.healthCheckPackageItemId, number))
        orderBeanData.vipHealthCheckOrders = list
    }

    /**
     * Every tertiary doctor offered for the package with its month slots; written by setViewData
     * and updateThreeDoctorData, read by getOrderData, and empty until setViewData runs, so
     * getOrderData then sends no doctor ids.
     */
    internal var totalThreeDoctors: ArrayList<TertiaryDoctorDtos> = ArrayList()

    /***
     * 设置三选一医生
     */
    private fun setThreeRecyclerDoctor3(list: List<TertiaryDoctorDtos>, month: Int) {
        // The price is the lowest servPrice, or empty when the list is empty.
        val price = list.sortedBy { it.servPrice.toBigDecimalOrNull() }.firstOrNull()?.servPrice ?: ""
        // Each call replaces the adapter instead of updating the previous one.
        mView.recyclerDoctor3.adapter = OrderThreeDoctorAdapter(list).apply {
            setOnItemClickListener { _, _, _ ->
            }
        }
        val tipsList = arrayListOf<DrugInfoContentBean>()
        tipsList.add(DrugInfoContentBean("服务方式：", "音视频服务/每月1次"))
        // A price above 10 is multiplied by the month, otherwise 10 per month is used: price "25"
        // and month 3 give 75, while price "8" or no price give 30.
        if (price.isNotEmpty() && BigDecimal(price) > BigDecimal.valueOf(10))
            tipsList.add(DrugInfoContentBean("价值预估：", "${"～"}${priceShow((BigDecimal(price) * BigDecimal.valueOf(month.toLong())).toString())}"))
        else
            tipsList.add(DrugInfoContentBean("价值预估：", "${"～"}${priceShow((month * 10).toString())}"))
        tvDoctorTips3.setViewData(tipsList)
    }

    /**
     * Draws drug rows for both paths: monthNumber scales the shown quantity, and inService enables
     * the remain-based received text and status icon.
     */
    inner class DrugInfoAdapter(
        data: List<DrugDtosDTO>,
        private val monthNumber: Int = 1,
        private val inService: Boolean = false
    ) :
        BaseQuickAdapter<DrugDtosDTO, BaseViewHolder>(R.layout.item_order_drug_content, data) {

        override fun convert(holder: BaseViewHolder?, drug: DrugDtosDTO?) {
            holder?.itemView?.let { itemView ->
                drug?.let { dto ->
                    when (dto.prescriptionType) {
                        1 -> {
                            // Prescription drugs show their name and expand button only when the
                            // preference "IsWdQrCode" is true, defaulting to true; otherwise the
                            // name is masked and the detail block is hidden.
                            if (PreferencesUtil.getBoolean(mContext, "IsWdQrCode", true)) {
                                itemView.findViewById<LinearLayout>(R.id.llDrInfo).visibility = View.VISIBLE
                                itemView.findViewById<ShapeTextView>(R.id.tvDrExpand).visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.tvDrName).text = " ${dto.name}".spanCenterImage(
                                    0,
                                    ContextCompat.getDrawable(mContext, R.mipmap.ic_drug_rx)!!
                                )
                            } else {
                                itemView.findViewById<LinearLayout>(R.id.llDrInfo).visibility = View.GONE
                                itemView.findViewById<ShapeTextView>(R.id.tvDrExpand).visibility = View.GONE
                                itemView.findViewById<TextView>(R.id.tvDrName).text = " **************".spanCenterImage(
                                    0,
                                    ContextCompat.getDrawable(mContext, R.mipmap.ic_drug_rx)!!
                                )
                            }
                            itemView.findViewById<TextView>(R.id.tvDrTips).visibility = View.VISIBLE
                            val layoutDRName = itemView.findViewById<TextView>(R.id.tvDrTips)
                            val params = itemView.findViewById<TextView>(R.id.tvDrTips).layoutParams as ConstraintLayout.LayoutParams
                            // The tip's right margin widens to 72dp only when remain is 0 in
                            // service, the same case that shows ivDrugStatus below; otherwise it
                            // is 12dp.
                            params.setMargins(
                                ScreenUtils.dpToPx(mContext, 12),
                                ScreenUtils.dpToPx(mContext, 6),
                                ScreenUtils.dpToPx(
                                    mContext,
                                    if (dto.remain != null && dto.remain == 0 && inService) 72 else 12
                                ),
                                0
                            )
                            layoutDRName.layoutParams = params
                        }
                        2 -> {
                            itemView.findViewById<TextView>(R.id.tvDrTips).visibility = View.GONE
                            itemView.findViewById<TextView>(R.id.tvDrName).text = " ${dto.name}".spanCenterImage(0, ContextCompat.getDrawable(mContext, R.mipmap.ic_drug_otc)!!)
                        }
                        else -> {
                            itemView.findViewById<TextView>(R.id.tvDrTips).visibility = View.GONE
                            itemView.findViewById<TextView>(R.id.tvDrName).text = dto.name.toString()
                        }
                    }

                    itemView.findViewById<TextView>(R.id.tvDrPrice).text = priceShow(dto.discountPrice).toString()
                    itemView.findViewById<TextView>(R.id.tvDrOrgPrice).text = noZeros(dto.price).toString()
                    itemView.findViewById<TextView>(R.id.tvDrOrgPrice).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    // E.g. a monthly amount of 2 over 3 months shows x6; the order details path
                    // always multiplies by 1.
                    itemView.findViewById<TextView>(R.id.tvDrNum).text = "x${(dto.monthlyAmount) * monthNumber}"
                    // In service, remain 0 shows the used-up icon and a positive remain shows the
                    // received count as monthly amount minus remain, e.g. 2 and 1 give 1 followed
                    // by the unit; otherwise the text is empty and the icon hidden.
                    if (dto.remain == 0 && inService) {
                        itemView.findViewById<TextView>(R.id.tvReceiveNumber).text = ""
                        itemView.findViewById<ImageView>(R.id.ivDrugStatus).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.ivDrugStatus).setImageResource(R.mipmap.ic_order_service_status_4)
                    } else {
                        if ((dto.remain!!) > 0 && inService) {
                            itemView.findViewById<TextView>(R.id.tvReceiveNumber).text = "(已领取${((dto.monthlyAmount) - (dto.remain!!))}${dto.unit})"
                            itemView.findViewById<ImageView>(R.id.ivDrugStatus).visibility = View.GONE
                        } else {
                            itemView.findViewById<TextView>(R.id.tvReceiveNumber).text = ""
                            itemView.findViewById<ImageView>(R.id.ivDrugStatus).visibility = View.GONE
                        }
                    }
                    itemView.findViewById<TextView>(R.id.tvDrugContent1).text = dto.indication ?: ""
                    itemView.findViewById<TextView>(R.id.tvDrugContent2).text = dto.standard ?: ""
                    itemView.findViewById<TextView>(R.id.tvDrugContent3).text = dto.dosage ?: ""
                    itemView.findViewById<TextView>(R.id.tvDrugContent4).text = dto.sideEffect ?: ""
                    itemView.findViewById<TextView>(R.id.tvDrugContent5).text = dto.contraindication ?: ""
                    itemView.findViewById<TextView>(R.id.tvDrugContent6).text = dto.factoryName ?: ""
                    // Sets the collapsed state: only the side-effect row stays open, the
                    // contraindication, expiry and factory rows are hidden, the first label is
                    // dark and the rest grey. It runs on every bind, so each bind resets the rows
                    // to this state.
                    val showSideEffect = {
                        itemView.findViewById<LinearLayout>(R.id.llSideEffect).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.viewSideEffect).visibility = View.VISIBLE

                        itemView.findViewById<LinearLayout>(R.id.llContraindications).visibility = View.GONE
                        itemView.findViewById<View>(R.id.viewContraindications).visibility = View.GONE
                        itemView.findViewById<LinearLayout>(R.id.llExpiryDate).visibility = View.GONE
                        itemView.findViewById<View>(R.id.viewExpiryDate).visibility = View.GONE

                        itemView.findViewById<LinearLayout>(R.id.llProductionFactory).visibility = View.GONE

                        itemView.findViewById<TextView>(R.id.tvDrugName1).setTextColor(Color.parseColor("#333333"))
                        itemView.findViewById<TextView>(R.id.tvDrugName2).setTextColor(Color.parseColor("#999999"))
                        itemView.findViewById<TextView>(R.id.tvDrugName3).setTextColor(Color.parseColor("#999999"))
                        itemView.findViewById<TextView>(R.id.tvDrugName4).setTextColor(Color.parseColor("#999999"))
                        itemView.findViewById<TextView>(R.id.tvDrugName5).setTextColor(Color.parseColor("#999999"))
                        itemView.findViewById<TextView>(R.id.tvDrugName6).setTextColor(Color.parseColor("#999999"))
                    }
                    showSideEffect.invoke()
                    itemView.findViewById<ShapeTextView>(R.id.tvDrExpand).setOnClickListener {
                        // The expanded state is read from the button's own text; expanding opens
                        // the contraindication and factory rows, leaves expiry hidden and greys
                        // every label, and collapsing reruns showSideEffect.
                        if (itemView.findViewById<ShapeTextView>(R.id.tvDrExpand).text == "查看更多") {
                            itemView.findViewById<LinearLayout>(R.id.llSideEffect).visibility = View.VISIBLE
                            itemView.findViewById<View>(R.id.viewSideEffect).visibility = View.VISIBLE
                            itemView.findViewById<LinearLayout>(R.id.llContraindications).visibility = View.VISIBLE
                            itemView.findViewById<View>(R.id.viewContraindications).visibility = View.VISIBLE
                            itemView.findViewById<LinearLayout>(R.id.llProductionFactory).visibility = View.VISIBLE
                            itemView.findViewById<ShapeTextView>(R.id.tvDrExpand).text = "收起详情"
                            itemView.findViewById<TextView>(R.id.tvDrugName1).setTextColor(Color.parseColor("#999999"))
                            itemView.findViewById<TextView>(R.id.tvDrugName2).setTextColor(Color.parseColor("#999999"))
                            itemView.findViewById<TextView>(R.id.tvDrugName3).setTextColor(Color.parseColor("#999999"))
                            itemView.findViewById<TextView>(R.id.tvDrugName4).setTextColor(Color.parseColor("#999999"))
                            itemView.findViewById<TextView>(R.id.tvDrugName5).setTextColor(Color.parseColor("#999999"))
                            itemView.findViewById<TextView>(R.id.tvDrugName6).setTextColor(Color.parseColor("#999999"))

                        } else {
                            showSideEffect.invoke()
                            itemView.findViewById<ShapeTextView>(R.id.tvDrExpand).text = "查看更多"
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds title and content pairs and hides the divider line on the first row only.
     */
    inner class DrugInfoContentAdapter(data: MutableList<DrugInfoContentBean>) :
        BaseQuickAdapter<DrugInfoContentBean, BaseViewHolder>(R.layout.item_pre_drug_info, data) {
        override fun convert(holder: BaseViewHolder?, bean: DrugInfoContentBean?) {
            holder?.run {
                itemView.run {
                    bean?.run {
                        findViewById<TextView>(R.id.tvDrugName).text = title
                        findViewById<TextView>(R.id.tvDrugContent).text = content
                        findViewById<View>(R.id.viewDrugLine).visibility =
                            if (adapterPosition == 0) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

}

/*
 * Shows a doctor's studio and its service packages, lets the user pick a package category and a
 * monthly item, and turns the choice into a DoctorServiceOrder. onCreate reads studioId, doctorId
 * and type from the intent, binds the recycler views, then starts the detail request (loadData)
 * and the address request (getDefaultAddress). setData fills the header and wires the confirm
 * button. setChangePackageData and setChangeMonthData keep the shared fields mChoosePackage,
 * needAddress and doctorAdapter up to date, and the confirm handler reads them. The address picked
 * in AddressManagerActivity comes back through onActivityResult with request code 102.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.glide.GlideApp
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.norravex.widget.CircleImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.DoctorServiceInfoAdapter
import com.ixrarel.user.business.diseasemanage.adapter.DoctorServiceItemAdapter
import com.ixrarel.user.business.diseasemanage.adapter.DoctorServicePackageAdapter
import com.ixrarel.user.business.diseasemanage.bean.DoctorsAndServiceBean
import com.ixrarel.user.business.diseasemanage.bean.ServiceDto
import com.ixrarel.user.business.diseasemanage.bean.ServiceItemDto
import com.ixrarel.user.business.diseasemanage.bean.DoctorJsonDataBean
import com.ixrarel.user.business.diseasemanage.bean.DoctorServiceOrder
import com.ixrarel.user.business.diseasemanage.dialog.FamilyServiceDialog
import com.ixrarel.user.business.home.DoctorDetailAty
import com.ixrarel.user.business.home.WebActivity
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.shop.AddressManagerActivity
import com.ixrarel.user.business.shop.bean.AddressInfo
import com.ixrarel.user.http.NetAdapter
import com.ixrarel.user.utils.spanColor
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.event.ChooseServicePackageEvent

import io.reactivex.observers.DisposableObserver

import com.google.gson.Gson
import com.alibaba.android.arouter.launcher.ARouter
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.uitls.DialogUtil

class DoctorServiceDetailsActivity : BaseTitlebarActivity() {
    private var studioId: String = ""
    private var doctorId: String = ""
    /**
     * Read from the "type" extra and 1 when it is missing. Only the value 2 turns on the agreement
     * checkbox, the agreement check and the fixed family-package disease id and name; every other
     * value takes the private-package branch.
     */
    var type = 1
    private lateinit var recyclerDoctor: RecyclerView
    private lateinit var recyclerDoctorClass: RecyclerView
    private lateinit var recyclerDoctorMonth: RecyclerView
    /**
     * The monthly item currently selected, set only by setChangeMonthData. It stays null until a
     * category with a non-empty serviceItemList is shown, and the confirm handler then leaves the
     * item fields of the order unset.
     */
    var mChoosePackage: ServiceItemDto? = null
    /**
     * The team adapter of the category currently displayed, replaced on each setChangePackageData
     * call; confirm copies its data into the order's doctor list.
     */
    var doctorAdapter: DoctorServiceInfoAdapter? = null
    /**
     * Set in setData from the first category's agreementDto, or 0 when there is none. It is sent
     * as agreementId only for type 2.
     */
    var mAgreementId = 0
    var mAddressInfo: AddressInfo? = null
    /**
     * True only while the selected item has a giftDto. It gates both the address check on confirm
     * and whether userAddressId is filled.
     */
    var needAddress = false
    /**
     * Fetches the user's address list and keeps the first entry flagged isDefault == 1. If no
     * entry is flagged, mAddressInfo keeps its previous value before initAddress renders it.
     */
    private fun getDefaultAddress() {
        HttpConnection.getInstance().Post(this, NetAdapter.USER.getAddressList(), object :
            HttpConnection.NetWorkCall {
            // On failure initAddress is not called, so the address row keeps its layout text and
            // gets no click listener. The call also closes the progress dialog that loadData
            // opened.
            override fun Faill(findMessage: String, code: String) {
                ToastUtil.showMessage(findMessage)
                ProgressDialogUtil.closeProgressDialog()
            }

            @SuppressLint("RestrictedApi")
            override fun OnResponse(HttpResponse: BaseHttpBean, code: String) {
                val jsonArray = HttpResponse.getList(AddressInfo::class.java)
                val size: Int = jsonArray.size
                // The loop stops at the first default. For example, flags [0, 1, 1] select index
                // 1.
                for (i in 0 until size) {
                    if (jsonArray[i].isDefault == 1) {
                        mAddressInfo = jsonArray[i]
                        break
                    }
                }
                initAddress()
            }

        })
    }

    /**
     * Renders either the chosen address or a placeholder that asks the user to set an address for
     * gift products. Each call installs the click listener again, replacing the earlier one, so
     * only one listener is ever active.
     */
    private fun initAddress() {
        if (mAddressInfo != null){
            findViewById<TextView>(R.id.textView62).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvReceiptName).text = mAddressInfo!!.name
            findViewById<TextView>(R.id.tvReceiptPhone).text = mAddressInfo!!.telePhone
            findViewById<TextView>(R.id.tvReceiptAddress).text = mAddressInfo!!.detail
        }else{
            findViewById<TextView>(R.id.tvReceiptName).text = "添加收货地址"
            findViewById<TextView>(R.id.tvReceiptPhone).text = ""
            findViewById<TextView>(R.id.tvReceiptAddress).text = "请设置收货地址，方便相关赠送产品"
            findViewById<TextView>(R.id.textView62).visibility = View.GONE
        }

        findViewById<ConstraintLayout>(R.id.clUserAddress).setOnClickListener {
            val intent = Intent(activity, AddressManagerActivity::class.java)
            intent.putExtra("index",0)
            // The result comes back in onActivityResult, which matches on this request code 102.
            startActivityForResult(intent,102)
        }
    }

    /**
     * Category grids use 2 columns and the monthly items use 4. Nested scrolling is switched off
     * so the lists scroll with the page. recyclerTotalClass gets a layout manager here but no
     * adapter in this file.
     */
    private fun initData() {
        findViewById<RecyclerView>(R.id.recyclerTotalClass).run {
            layoutManager = GridLayoutManager(mContext,2)
            isNestedScrollingEnabled = false
        }

        recyclerDoctorClass.run {
            layoutManager = GridLayoutManager(mContext,2)
            isNestedScrollingEnabled = false
        }
        recyclerDoctorMonth.run {
            layoutManager = GridLayoutManager(mContext,4)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Must run before initData and setData, because reading these lateinit properties earlier
     * throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        recyclerDoctor = findViewById(R.id.recyclerDoctor)
        recyclerDoctorClass = findViewById(R.id.recyclerDoctorClass)
        recyclerDoctorMonth = findViewById(R.id.recyclerDoctorMonth)
    }

    /**
     * Shows the progress dialog, requests the studio details with studioId, doctorId and 2, and
     * hands the single result to setData. onError closes the dialog and shows the message;
     * onComplete does nothing.
     */
    private fun loadData() {
        ProgressDialogUtil.showProgressDialog(this)
        DiseaseApiHelper.INSTANCE.getDoctorsAndServp(studioId, doctorId,2)
            .subscribe(object : DisposableObserver<DoctorsAndServiceBean>() {

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onComplete() {

                }

                override fun onNext(t: DoctorsAndServiceBean) {
                    ProgressDialogUtil.closeProgressDialog()
                    //设置数据
                    setData(t)
                }

            })
    }


    /**
     * Stores the selected item and works out needAddress from its giftDto, then updates the gift
     * text, the address section and the price.
     */
    fun setChangeMonthData(serviceItemDto: ServiceItemDto) {
        mChoosePackage = serviceItemDto
        needAddress = false
        val tvGiveAway = findViewById<ShapeTextView>(R.id.tvGiveAway)
        serviceItemDto.giftDto?.run {
            val text = "买即送：\n" + this.content
            tvGiveAway.visibility = View.VISIBLE
            // The prefix "买即送：" is 4 characters, so range 0..4 colors exactly that prefix with
            // color_F1260B. For content "X" the text is "买即送：\nX" and only the first four
            // characters are colored.
            val spanColor = text.spanColor(
                0, 4, ContextCompat.getColor(
                    mContext, R.color.color_F1260B
                )
            )
            tvGiveAway.text = spanColor
            needAddress = true
        } ?: kotlin.run {
            needAddress = false
            tvGiveAway.visibility = View.GONE
        }

        // The address section is visible only when the item comes with a gift.
        if (needAddress){
            findViewById<ShapeLinearLayout>(R.id.llServiceMember).visibility = View.VISIBLE
        }else{
            findViewById<ShapeLinearLayout>(R.id.llServiceMember).visibility = View.GONE
        }

        findViewById<TextView>(R.id.tvServicePrice).text = priceShow(serviceItemDto.basePrice)


    }


    /**
     * Refreshes one category: the monthly service count, the price range, the team list, and the
     * month items with the first item pre-selected.
     */
    fun setChangePackageData(serviceDto: ServiceDto) {
        findViewById<ShapeTextView>(R.id.tvServiceNumber).text =
            "每月服务共计" + serviceDto.totalServiceCount + "次"
        val priceRange = serviceDto.priceRange
        if (priceRange.isNotEmpty()) {
            findViewById<ShapeTextView>(R.id.tvServicePriceGroup).visibility = View.VISIBLE
            val priceList = serviceDto.priceRange.split(",")
            // priceRange must have exactly two comma-separated parts. "100,300" shows
            // priceShow("100") + "-" + priceShow("300"); any other count leaves the view visible
            // with its previous text.
            if (priceList.size == 2) {
                findViewById<ShapeTextView>(R.id.tvServicePriceGroup).text =
                    priceShow(priceList[0]) + "-" + priceShow(priceList[1])
            }
        } else {
            findViewById<ShapeTextView>(R.id.tvServicePriceGroup).visibility = View.GONE
        }

        //团队适配器
        val doctorServiceInfoAdapter = DoctorServiceInfoAdapter(serviceDto.doctorDtos)
        // A new team adapter is built for each category, so the click reads its own adapter's data
        // at the tapped position.
        doctorServiceInfoAdapter.setOnItemClickListener { _, _, position ->
            val doctorInfo = doctorServiceInfoAdapter.data[position]
            DoctorDetailAty.start(this, doctorInfo.id)
        }
        doctorAdapter = doctorServiceInfoAdapter
        recyclerDoctor.adapter = doctorAdapter

        // Only a non-empty item list selects an item and replaces the tips listener and the month
        // adapter. Otherwise mChoosePackage and the month grid keep whatever the previous category
        // set.
        serviceDto.serviceItemList?.run {
            if (this.isNotEmpty()) {
                setChangeMonthData(serviceDto.serviceItemList[0])

                findViewById<TextView>(R.id.tvServiceTips).setOnClickListener {
                    val intent = Intent(this@DoctorServiceDetailsActivity, WebActivity::class.java)
                    // The instructions link always uses the first item's servpUrl, whichever item
                    // is selected later.
                    intent.putExtra("url", serviceDto.serviceItemList[0].servpUrl)
                    intent.putExtra("title", "服务包使用说明")
                    startActivity(intent)
                }

                //服务项目适配器
                val doctorServiceAdapter = DoctorServiceItemAdapter(serviceDto.serviceItemList)
                doctorServiceAdapter.setOnItemClickListener { _, _, position ->
                    doctorServiceAdapter.selectedIndex = position
                    doctorServiceAdapter.notifyDataSetChanged()
                    setChangeMonthData(serviceDto.serviceItemList[position])
                }
                recyclerDoctorMonth.adapter = doctorServiceAdapter
            }
        }


    }

    /**
     * Fills the studio header and the confirm button. If doctorDto is null or there are no service
     * categories, no category or item adapters are installed.
     */
    private fun setData(bean: DoctorsAndServiceBean) {
        findViewById<ShapeTextView>(R.id.tvChooseOK).setOnClickListener {
            // Confirm checks run in this order: the agreement checkbox (type 2 only), an address
            // when the item has a gift, then a non-empty idCard. If idCard is missing, a dialog
            // offers the /user/certify route instead of building the order.
            if (type == 2 && !findViewById<CheckBox>(R.id.checkFamily).isChecked){
                showToast("请先同意协议")
                return@setOnClickListener
            }
            if (needAddress && mAddressInfo == null){
                showToast("请先填写收货地址")
                return@setOnClickListener
            }
            if (UserInfoConfig.instance().userInfo.idCard != null && UserInfoConfig.instance().userInfo.idCard != "") {
                val item = DoctorServiceOrder()
                item.diseaseId = if (type == 2) 22 else bean.diseaseId
                //服务包分类
                item.serviceType = 13
                item.diseaseName = if (type == 2) "家庭签约服务包" else "私人签约服务包"
                item.studioName = bean.name
                item.headImageUrl = bean.doctorDto?.headImageUrl ?: ""
                item.hospitalId = bean.doctorDto?.hospitalId ?: 0
                item.doctorId = bean.doctorDto?.id ?: 0
                item.doctorName = bean.doctorDto?.nickName ?: ""
                item.hospitalName = bean.doctorDto?.hospitalName ?: ""
                item.departmentName = bean.doctorDto?.departmentName ?: ""
                item.positionName = bean.doctorDto?.positionName ?: ""
                item.isExpert = bean.doctorDto?.isExpert ?: 0
                item.studioId = bean.studioId
                // The count is fixed at 1, so with basePrice 199 orderInfo becomes "199*1&".
                item.count = 1
                if (needAddress && mAddressInfo != null){
                    item.userAddressId = mAddressInfo!!.id
                }
                mChoosePackage?.run {
                    // A null item id is sent as 0.
                    item.servpItemId = id ?: 0
                    item.day = effectiveDay
                    item.month = effectiveMonth
                    item.money = basePrice
                    item.orderInfo = "${basePrice}*${item.count}&"

                    if (type == 2){
                        item.agreementId = mAgreementId
                    }
                }
                // jsonData is a Gson array with one DoctorJsonDataBean(id, count) per team member.
                // Two doctors give two entries, each with count 1.
                val doctorList = arrayListOf<DoctorJsonDataBean>()
                doctorAdapter?.run {
                    data?.run {
                        item.doctorDtos = this
                        this.forEach {
                            doctorList.add(DoctorJsonDataBean(it.id, item.count))
                        }
                    }
                }
                item.jsonData = Gson().toJson(doctorList)
                // The order goes out on the event bus with the type, then RESULT_OK is returned to
                // the caller that used request 1006.
                EventBusUtils.post(ChooseServicePackageEvent(type,item))
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                DialogUtil.showChooseDialog(
                    activity,
                    "为了医生能更好的给您提供医疗健康服务，请先实名认证！",
                    "确定"
                ) {
                    ARouter.getInstance().build("/user/certify").navigation()
                }
            }
        }

        val tvDocDetails = findViewById<TextView>(R.id.tvDocDetails)
        navigationBar.setTitle(bean.name)
        GlideApp.with(this@DoctorServiceDetailsActivity)
            .load(bean.imgUrl)
            .into(findViewById<CircleImageView>(R.id.ivAvatar))

        findViewById<TextView>(R.id.tvDocInfo).text = bean.introduce // 团队简介
        findViewById<TextView>(R.id.tvIntroduceForUse).text = bean.introduceForUse
        // The family agreement row is shown only for type 2.
        findViewById<LinearLayout>(R.id.llCheckFamily).visibility = if (type==2) View.VISIBLE else View.GONE

        // Everything below, including the category lists, runs only when doctorDto is non-null.
        bean.doctorDto?.run {
            tvDocDetails.setOnClickListener {
                DoctorDetailAty.start(this@DoctorServiceDetailsActivity, id)
            }
            findViewById<TextView>(R.id.tvDocName).text = nickName
            findViewById<TextView>(R.id.textView50).text = positionName // 职务
            findViewById<ShapeTextView>(R.id.ivThree).visibility =
                if (isExpert == 1) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvDocDem).text = "$hospitalName | $departmentName"


            if (bean.serviceDtos.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.llTeamMember).visibility = View.GONE
                recyclerDoctorClass.visibility = View.GONE
                mAgreementId = 0
                // run is inline, so this return leaves setData itself; the category adapter and
                // agreement wiring are skipped.
                return
            } else {
                findViewById<LinearLayout>(R.id.llTeamMember).visibility = View.VISIBLE
                recyclerDoctorClass.visibility = View.VISIBLE
            }

            //左边套餐类别适配器
            setChangePackageData(bean.serviceDtos[0])
            val doctorServicePackageAdapter = DoctorServicePackageAdapter(bean.serviceDtos)
            // A category tap updates the highlight and calls setChangePackageData. That replaces
            // the team, the month items and the selected item.
            doctorServicePackageAdapter.setOnItemClickListener { adapter, view, position ->
                doctorServicePackageAdapter.selectedIndex = position
                doctorServicePackageAdapter.notifyDataSetChanged()
                setChangePackageData(bean.serviceDtos[position])
            }

            recyclerDoctorClass.adapter = doctorServicePackageAdapter

            //家庭包
            val agreementDto = bean.serviceDtos[0].agreementDto
            // The agreement id and dialog text come from the first category only, whichever
            // category is tapped later.
            mAgreementId = agreementDto?.id ?: 0
            findViewById<TextView>(R.id.checkFamilyText).setOnClickListener {
                val title = agreementDto?.name ?: ""
                val introduce = agreementDto?.content ?: ""
                // The dialog's hospital name is taken from the first doctor of the first category,
                // or "" if that category has no doctors.
                val hospitalName: String = bean.serviceDtos[0].doctorDtos?.firstOrNull()?.hospitalName ?: ""
                FamilyServiceDialog(this@DoctorServiceDetailsActivity,title,hospitalName,introduce).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 102 with RESULT_OK is handled. If data is null, mAddressInfo becomes null
        // and the placeholder is shown again.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK){
            mAddressInfo = data?.getParcelableExtra("info")
            initAddress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doctor_service_details)
        doctorId = intent.getStringExtra("doctorId") ?: ""
        studioId = intent.getStringExtra("studioId") ?: ""
        type = intent.getIntExtra("type",1)

        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this,R.color.color_0DC798))
        navigationBar.run {
            setBackgroundColor(ContextCompat.getColor(this@DoctorServiceDetailsActivity,R.color.color_0DC798))
            setLeftIcon(R.mipmap.ic_back_white)
            setTitleColor(R.color.color_ffffff)
        }
        // initView must come before initData and loadData, because both use the lateinit recycler
        // views.
        initView()
        initData()
        setListener()
        loadData()
        getDefaultAddress()
    }

    private fun setListener() {
    }

    companion object {
        /**
         * Launches with startActivityForResult and request code 1006, so the caller needs an
         * Activity to receive RESULT_OK after confirm.
         */
        fun start(context: Activity, studioId: String, doctorId: String, type: Int) {
            val intent = Intent(context, DoctorServiceDetailsActivity::class.java)
            intent.putExtra("studioId", studioId)
            intent.putExtra("doctorId", doctorId)
            intent.putExtra("type", type)
            context.startActivityForResult(intent,1006)
        }
    }

}

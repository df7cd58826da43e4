/*
 * Builds a data-entry page for one family member's health indicators in one of three modes, chosen
 * by which fragment arguments are present: a theme's basic info, a list of indication inputs, or
 * target data holding manual indexes or device references. initData reads the arguments, loads the
 * member list and wires the person-switch buttons; setHeaderView then turns the chosen source into
 * Test2ItemBean rows and sets up saving. On save, rows are sorted by type into answer maps and
 * sent by the method for that mode, after which a refresh event is posted and the activity
 * finishes. EventBus handlers fill row values from device readings or manual records, and switch
 * the current member from the popup.
 */
package com.ixrarel.user.business.healthmap.page

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.shape.view.ShapeButton
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.base.fragment.BaseFragment
import com.norravex.business.health.device.activity.bean.ManualRecordBean
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.healthmap.adapter.HealthMapChoosePersonAdapter
import com.ixrarel.user.business.healthmap.adapter.UpdateCalculateAdapter
import com.ixrarel.user.business.healthmap.adapter.UpdateInput2Adapter
import com.ixrarel.user.business.healthmap.bean.DolThemeSaveBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIsOpenBean
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import com.ixrarel.user.business.healthmap.bean.TargetUpdateData
import com.ixrarel.user.business.healthmap.bean.Test2ItemBean
import com.ixrarel.user.business.healthmap.dialog.ECG24hDialog
import com.ixrarel.user.business.healthmap.dialog.ECG30sDialog
import com.ixrarel.user.business.healthmap.dialog.LifeDiscChangPersonDialog
import com.ixrarel.user.business.mine.AddFamilyAty
import com.ixrarel.user.utils.clickNoRepeat
import com.ixrarel.user.utils.lx.CheckDeviceId
import com.ixrarel.user.view.WaterMarkBg

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.fragment_update_blood_sugar.view.*
import kotlinx.android.synthetic.main.popup_life_disc_choose_person_layout.view.*

import java.io.Serializable

class UpdateInput2Fragment : BaseFragment() {
    /**
     * Set to true when an input of type 2 is skipped while rows are built; setHeaderView then
     * shows llIsAdd instead of a row for that input.
     */
    private var isAdd = false
    /**
     * Set when the user opens AddFamilyAty from the popup, so the next person-switch tap reloads
     * memberList before showing the popup; cleared as soon as that reload is started.
     */
    var isNeedFresh = false
    /**
     * The member shown in the header; set by getMemberList when ids match, or by a
     * ChoosePersonEvent from the popup.
     */
    private var currentMember: MemberDiseasesInfoBean? = null
    /**
     * Starts as the memberId argument and follows currentMember through setCurrentMemberInfo; sent
     * as the member id in every save request and passed to UpdateScaleActivity.
     */
    private var currentMemberId: String = ""
    private var defaultMemberId: String = ""
    private var index: Int = 0
    /**
     * Handed to the popup's adapter each time the popup is built; getMemberList clears and refills
     * this same list rather than replacing it.
     */
    var memberList: MutableList<MemberDiseasesInfoBean> = ArrayList()
    var popupWindow: PopupWindow? = null
    /**
     * Comes from the dolThemeId argument unless basicInfo is present, in which case initData
     * replaces it with the theme's own id.
     */
    private var dolThemeId = ""
    private var adapter: UpdateInput2Adapter? = null
    /**
     * Only one of basicInfo, indicationData and targetData is normally set; whichever is non-null
     * decides how rows are built and which save request is sent.
     */
    private var basicInfo: LifeDiscIndicationInfoBean.Detail.DolTheme? = null
    private var indicationData: List<LifeDiscIndicationDetailBean.Inputs>? = null

    /**
     * Receives the index reported by the adapter's onBlood callback; starts at 11.
     */
    private var mRemark = 11
    /**
     * Computed-result rows: the calIndications argument plus one entry for each formula reference
     * in targetData's device, added in initData.
     */
    private var mCalIndications = ArrayList<LifeDiscIndicationDetailBean.CalIndications>()
    private val mUpdateCalculateAdapter = UpdateCalculateAdapter(mutableListOf())

    private var genderMode = -1
    private var currentSex = -1

    /**
     * Loads all members for the logged-in user's member id, marks the one matching currentMemberId
     * as selected and makes it current, then refills memberList and runs unit. unit also runs on
     * error, so a caller that opened a progress dialog closes it in both cases; on error
     * memberList keeps its previous contents.
     */
    private fun getMemberList(unit: () -> Unit) {
        HealthMapApiHelper.INSTANCE.memberDiseaseAll(UserInfoConfig.instance().userInfo.memberDto.id.toString())
            .subscribe(object : DisposableObserver<ArrayList<MemberDiseasesInfoBean>>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    unit()
                }

                override fun onNext(t: ArrayList<MemberDiseasesInfoBean>) {
                    // If no element matches currentMemberId, currentMember and the header stay as
                    // they were.
                    t.forEach {
                        if (it.memberId == currentMemberId) {
                            it.isSelected = true
                            currentMember = it
                            setCurrentMemberInfo()
                        }
                    }
                    memberList.clear()
                    memberList.addAll(t)
                    unit()
                }

            })
    }


    /**
     * Reads the fragment arguments into the mode fields and sets the visibility of
     * llChangePersonRoot; when several sources are present the later block wins, e.g. targetData
     * hides it but indicationData shows it again. Must run before setHeaderView, which reads every
     * field set here.
     */
    private fun initData() {
        defaultMemberId = arguments?.getString("memberId") ?: ""
        dolThemeId = arguments?.getString("dolThemeId") ?: ""
        currentMemberId = defaultMemberId
        // The casts rely on newInstance storing these keys with exactly these types; any other
        // type under the same key throws ClassCastException.
        arguments?.getSerializable("basicInfo")?.let {
            basicInfo = it as LifeDiscIndicationInfoBean.Detail.DolTheme
        }
        arguments?.getSerializable("indicationData")?.let {
            indicationData = it as List<LifeDiscIndicationDetailBean.Inputs>
        }
        // Replaces the default empty list, so the formula references added below are appended to
        // the passed list.
        arguments?.getSerializable("calIndications")?.let {
            mCalIndications = it as ArrayList<LifeDiscIndicationDetailBean.CalIndications>
        }


        arguments?.getParcelable<TargetUpdateData>("targetData")?.let {
            targetData = it
        }

        // A reference whose isFormula is anything but 0, null included, becomes a computed-result
        // entry here; setHeaderView turns only the isFormula == 0 references into input rows, so
        // each reference lands in exactly one of the two lists.
        targetData?.device?.detectionIndexReferences?.forEach {
            // 公式计算的指标放入计算结果列表
            if (it.isFormula == 0) return@forEach
            mCalIndications.add(LifeDiscIndicationDetailBean.CalIndications().apply {
                id = it.id
                unit = it.unit ?: ""
                indicationName = it.name
                totalNum = it.totalNum
            })
        }

        basicInfo?.let {
            dolThemeId = it.id.toString()
            mContentView.llChangePersonRoot.visibility = View.VISIBLE
            themName = it.dolThemeName ?: ""
        }
        // targetId is what updateHealthMapIndex later sends with the manual answers.
        targetData?.let {
            it.targetId?.let { id -> targetId = id.toInt() }
            mContentView.llChangePersonRoot.visibility = View.GONE

        }
        indicationData?.let {
            if (!it.isNullOrEmpty()) {
                // Maps the first input's genderMode 0, 1 and 2 to -1, 1 and 0; any other value
                // leaves genderMode at -1.
                when (it[0].genderMode) {
                    0 -> genderMode = -1
                    1 -> genderMode = 1
                    2 -> genderMode = 0
                }
                themName = it[0].dolThemeName ?: ""
            }
            mContentView.llChangePersonRoot.visibility = View.VISIBLE
        }

        // Loads the member list in the background so the header can fill with the member matching
        // memberId.
        setMemberInfo()
        // Both person-switch buttons take the same path: load members first when the list is empty
        // or a member was just added, otherwise show the popup from the cached list. Here the
        // refresh branch returns early, so the tip views below keep their visibility in that case.
        mContentView.llChangePersonBtnTip.setOnClickListener {
            if (memberList.isNullOrEmpty()) {
                ProgressDialogUtil.showProgressDialog(activity)
                getMemberList { ->
                    showPopupWindow()
                    ProgressDialogUtil.closeProgressDialog()
                }
            } else {
                if (isNeedFresh) {
                    getMemberList { ->
                        showPopupWindow()
                        ProgressDialogUtil.closeProgressDialog()
                    }
                    isNeedFresh = false
                    return@setOnClickListener
                } else {
                    showPopupWindow()
                }
            }
            mContentView.llChangePersonNormal.visibility = View.VISIBLE
            mContentView.llChangePersonTvTip.visibility = View.GONE
            mContentView.llChangePersonBtnTip.visibility = View.GONE

        }

        mContentView.btnChangePerson.setOnClickListener {
            if (memberList.isNullOrEmpty()) {
                ProgressDialogUtil.showProgressDialog(activity)
                getMemberList { ->
                    showPopupWindow()
                    ProgressDialogUtil.closeProgressDialog()
                }
            } else {
                if (isNeedFresh) {
                    getMemberList { ->
                        showPopupWindow()
                        ProgressDialogUtil.closeProgressDialog()
                    }
                    isNeedFresh = false
                } else {
                    showPopupWindow()
                }
            }
        }

    }

    /**
     * Does nothing while currentMember is null; otherwise loads the avatar with Glide, shows the
     * name and keeps currentMemberId in step with the chosen member.
     */
    private fun setCurrentMemberInfo() {
        currentMember?.let {
            val url = it?.headImgUrl
            Glide.with(context)
                .load(url)
                .into(mContentView.imageHead)
            mContentView.tvName.text = (it?.memberName ?: "")
            currentMemberId = it.memberId
        }
    }

    private var themName = ""
    /**
     * Builds both lists and the save handler from the fields that initData fills. Each source
     * calls setNewData, so if more than one is present the last one processed wins: indicationData
     * over targetData over basicInfo, and within targetData the device references over the manual
     * indexes.
     */
    private fun setHeaderView() {
        mContentView.banner.setViewData(38)

        // 检测指标计算结果
        mContentView.recyclerViewCalculate.adapter = mUpdateCalculateAdapter

        adapter = UpdateInput2Adapter(
            mutableListOf(),
            object : UpdateInput2Adapter.OnBloodClickListener {
                override fun onBlood(index: Int) {
                    mRemark = index
                }
            })
        mContentView.recyclerViewInput.adapter = adapter
        // Both lists turn off vertical scrolling in their layout managers, so neither scrolls on
        // its own.
        mContentView.recyclerViewInput.layoutManager = object : LinearLayoutManager(mContentView.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // 检测指标计算结果
        mContentView.recyclerViewCalculate.layoutManager =
            object : LinearLayoutManager(mContentView.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        mContentView.recyclerViewCalculate.background = WaterMarkBg("禾木智能计算分析")

        // With no computed indications the results list and both LLluRu views are hidden;
        // otherwise they are shown and tvNewPointer shows the count, e.g. 3 entries show a
        // coloured 3 in front of the label.
        if (mCalIndications.isNullOrEmpty()) {
            mContentView.recyclerViewCalculate.visibility = View.GONE

            mContentView.LLluRuOn.visibility = View.GONE
            mContentView.LLluRuDown.visibility = View.GONE
        } else {
            mContentView.recyclerViewCalculate.visibility = View.VISIBLE
            mContentView.LLluRuOn.visibility = View.VISIBLE
            mContentView.LLluRuDown.visibility = View.VISIBLE
            mContentView.tvNewPointer.text = Html.fromHtml("<font color='#FF5E5A'>${mCalIndications.size}</font>项新指征")
        }
        mUpdateCalculateAdapter.setNewData(mCalIndications)


        // Each input except type 2 becomes a row carrying its ids, unit, condition options and
        // strip types; a type 2 input adds no row but sets isAdd.
        basicInfo?.let {
            it.inputs?.let {
                var inputDate2s = ArrayList<Test2ItemBean>()
                it.forEach {
                    var widgetType = it.type
                    var covertType = it.conditionType
                    var indexName = it.indexName ?: ""
                    var scaleName = it.scaleName ?: ""
                    var referenceName = it.referenceName ?: ""
                    var conditionName = it.conditionName ?: ""
                    var unit = it.unit ?: ""
                    var isRequired = it.isMust
                    var indexId = it.indexId
                    var scaleId = it.scaleId
                    var referenceId = it.deviceId
                    var dataId = it.id
                    var conditionId = it.conditionId
                    var code = it.code ?: ""
                    var remark = 11
                    var chooseBeanList = it.conditionOptions
                    var coditionDto = it.conditionDto
                    var stripTypeList = it.testStripTypes
                    var linkNum = it.linkNum
                    if (it.type != 2) {
                        inputDate2s.add(
                            Test2ItemBean(
                                widgetType,
                                covertType,
                                indexName,
                                scaleName,
                                referenceName,
                                conditionName,
                                unit,
                                isRequired,
                                null,
                                indexId,
                                scaleId,
                                referenceId,
                                dataId,
                                0,
                                0,
                                conditionId,
                                code,
                                remark,
                                chooseBeanList,
                                coditionDto,
                                stripTypeList,
                                linkNum,
                                null
                            )
                        )
                    } else {
                        isAdd = true
                    }
                }

                adapter?.setNewData(inputDate2s)
            }
        }

        targetData?.let {targetData->
            // 手动指标
            targetData.indexes?.let { indexes ->
                var data1 = ArrayList<Test2ItemBean>()
                indexes.forEach {
                    data1.add(
                        Test2ItemBean(
                            1,
                            1,
                            it.name ?: "",
                            "",
                            "",
                            "",
                            it.unit ?: "",
                            1,
                            it.content,
                            it.id,
                            null,
                            null,
                            null,
                            0,
                            0,
                            null,
                            it.code ?: "",
                            11,
                            null,
                            null,
                            null,
                            0,
                            null
                        )
                    )
                }

                adapter?.setNewData(data1)
            }

            // 设备参数
            targetData.device?.detectionIndexReferences?.let {
                var data1 = ArrayList<Test2ItemBean>()
                it.forEach { dto ->
                    // 拷贝需要用户输入的指标
                    if (dto.isFormula == null || dto.isFormula != 0) return@forEach
                    data1.add(
                        Test2ItemBean(
                            3,
                            1,
                            "",
                            "",
                            dto.name ?: "",
                            "",
                            dto.unit ?: "",
                            1,
                            null,
                            dto.id,
                            null,
                            targetData.device.id,
                            null,
                            0,
                            0,
                            null,
                            dto.code ?: "",
                            11,
                            null,
                            null,
                            null,
                            0,
                            null
                        )
                    )
                }
                adapter?.setNewData(data1)
            }

        }

        // Same conversion as the basicInfo branch, except that each row also keeps the input's
        // detectionTime, which decides whether a remark entry is saved for that row.
        indicationData?.let {
            var inputDate2s = ArrayList<Test2ItemBean>()
            it.forEach {
                var widgetType = it.type
                var covertType = it.conditionType
                var indexName = it.indexName ?: ""
                var scaleName = it.scaleName ?: ""
                var referenceName = it.referenceName ?: ""
                var conditionName = it.conditionName ?: ""
                var unit = it.unit ?: ""
                var isRequired = it.isMust
                var indexId = it.indexId
                var scaleId = it.scaleId
                var referenceId = it.deviceId
                var dataId = it.id
                var conditionId = it.conditionId
                var code = it.code ?: ""
                var remark = 11
                var chooseBeanList = it.conditionOptions
                var coditionDto = it.conditionDto
                var stripTypeList = it.testStripTypes
                var linkNum = it.linkNum
                var detectionTime = it.detectionTime
                if (it.type != 2) {
                    inputDate2s.add(
                        Test2ItemBean(
                            widgetType,
                            covertType,
                            indexName,
                            scaleName,
                            referenceName,
                            conditionName,
                            unit,
                            isRequired,
                            null,
                            indexId,
                            scaleId,
                            referenceId,
                            dataId,
                            0,
                            0,
                            conditionId,
                            code,
                            remark,
                            chooseBeanList,
                            coditionDto,
                            stripTypeList,
                            linkNum,
                            detectionTime
                        )
                    )
                } else {
                    isAdd = true
                }
            }

            adapter?.setNewData(inputDate2s)
        }

        if (isAdd) {
            mContentView.llIsAdd.visibility = View.VISIBLE
        } else {
            mContentView.llIsAdd.visibility = View.GONE
        }

        // Opens UpdateScaleActivity for whichever member is current when tapped.
        mContentView.btnAppraisal.setOnClickListener {
            UpdateScaleActivity.start(activity, currentMemberId)
        }
        mContentView.llHistory.visibility = View.GONE
        mContentView.recyclerView.visibility = View.GONE
        mContentView.llLine.visibility = View.GONE


        // Child views with the two ECG ids open their dialogs; clicks on any other child view do
        // nothing.
        adapter?.run {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.llEcg24sh -> {
                        // 24小时动态心电
                        ECG24hDialog(mContentView.context).show()
                    }
                    R.id.llEcg30s -> {
                        // 30秒心电图
                        ECG30sDialog(mContentView.context).show()
                    }
                }
            }
        }

        // clickNoRepeat guards against repeated taps. Each row is sorted by type: 1 goes into
        // indexAnswerMap and manualAnswerMap keyed by indexId, 3 with a referenceName into the
        // device maps, 4 into conditionMap, and other types add nothing. A row that throws is
        // skipped by the catch and the remaining rows are still collected.
        mContentView.tvSave.clickNoRepeat {
            val data = adapter?.data
            var indexAnswerMap = HashMap<String, Any>()
            var manualAnswerMap = HashMap<String, String>()
            var detectMap = HashMap<String, DolThemeSaveBean.DetectMap?>()
            var dynamicEcgMap = HashMap<String, String>()
            var conditionMap = HashMap<String, Any>()
            data?.forEach {
                try {
                    if (it.type == 1) {
                        indexAnswerMap[it.indexId.toString()] = it.value.toString()
                        manualAnswerMap[it.indexId.toString()] = it.value.toString()
                    }

                    // Two structures are filled from the same rows: dynamicEcgMap is one flat
                    // code-to-value map across all devices, while detectMap groups codes by
                    // deviceId. The first row of a device creates its entry with that row's data
                    // id, detect type and strip type; later rows only add their code and value.
                    // Example: rows with codes a and b on device 7 give detectMap["7"].detectMap =
                    // {a, b}.
                    if (it.type == 3 && it.referenceName != null) {
                        if (it.detectionTime != null) {
                            dynamicEcgMap["remark"] = it.remark.toString()
                        }

                        if (it.value != null) {
                            dynamicEcgMap[it.code.toString()] = it.value.toString()
                        }

                        if (!detectMap.containsKey(it.deviceId.toString())) {
                            val detectMapResult = DolThemeSaveBean.DetectMap()
                            detectMapResult.dataId = it.id.toString()
                            detectMapResult.detectType = it.detectType.toString()
                            detectMapResult.deviceId = it.deviceId.toString()
                            // The strip type is stored only for rows whose referenceName equals
                            // testStripType.
                            if (TextUtils.equals(it.referenceName.toString(), "testStripType")) {
                                detectMapResult.testStripType = it.testStripTypes.toString()
                            }

                            val hashMap = HashMap<String, String>()

                            // In detectMap the remark entry comes only from the first row of each
                            // device, whereas dynamicEcgMap takes it from any row that has a
                            // detectionTime.
                            if (it.detectionTime != null) {
                                hashMap["remark"] = it.remark.toString()
                            }

                            if (it.value != null) {
                                hashMap[it.code.toString()] = it.value.toString()
                            }
                            detectMapResult.detectMap = hashMap
                            detectMap[it.deviceId.toString()] = detectMapResult
                        } else {
                            var detectMap1 = detectMap[it.deviceId.toString()]

                            if (it.value != null) {
                                detectMap1?.detectMap?.put(it.code, it.value.toString())
                            }
                        }


                    }

                    // A typed inputValue on the condition goes under the condition's own id; each
                    // checked option is then written under conditionId as value, or as
                    // value,inputValue when it has input. With several checked options the last
                    // one overwrites the others, e.g. A with value 1 and B with value 2 and input
                    // x give "2,x".
                    if (it.type == 4) {
                        if (it.conditionDto?.inputValue != null) {
                            conditionMap.put(
                                it.conditionDto!!.id.toString(),
                                it.conditionDto!!.inputValue.toString()
                            )
                        }
                        it.conditionOptions!!.forEach { bean ->
                            if (bean.checked)
                                if (bean.inputValue == null) {
                                    conditionMap.put(it.conditionId.toString(), bean.value.toString())
                                } else {
                                    conditionMap.put(
                                        it.conditionId.toString(),
                                        "${bean.value.toString()},${bean.inputValue.toString()}"
                                    )
                                }
                        }

                    }

                } catch (e: Exception) {
                }
            }

            // scalesAnswerMap is taken from the static UpdateDateActivity.jsonMap; only the
            // basicInfo and indicationData paths send this bean.
            var dolThemeSaveBean = DolThemeSaveBean()
            dolThemeSaveBean.indexAnswerMap = indexAnswerMap
            dolThemeSaveBean.detectMap = detectMap
            dolThemeSaveBean.conditionMap = conditionMap
            dolThemeSaveBean.scalesAnswerMap = UpdateDateActivity.jsonMap
            Log.e("QQQQQQQQQQ", Gson().toJson(dolThemeSaveBean))
            // Picks the request by mode in the same order of precedence: basicInfo, then
            // indicationData, then targetData's manual indexes, then its device.
            if (basicInfo != null) {
                updateBasicInfo(dolThemeSaveBean)
            } else if (indicationData != null) {
                updateDolTheme(dolThemeSaveBean)
            } else if (targetData != null) {
                if (targetData?.indexes != null) {
                    updateHealthMapIndex(manualAnswerMap)
                } else if (targetData?.device != null) {
                    updateTargetData(targetData?.device?.id.toString(), dynamicEcgMap)

                }
            }
        }

    }

    /**
     * Stays 0 unless targetData carries a targetId.
     */
    private var targetId: Int = 0
    private var targetData: TargetUpdateData? = null

    /**
     * Fetches members without a callback, only so getMemberList can set the current member and
     * header.
     */
    private fun setMemberInfo() {
        getMemberList { }
    }

    /**
     * Builds a new popup over the current memberList on every call, anchored below
     * btnChangePerson. A choice made in it comes back as the EventBus events handled by
     * onUpdatePerson, onUpdatePersonSure and onUpdatePopupWindow, which dismiss the popup kept in
     * popupWindow.
     */
    fun showPopupWindow() {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.popup_life_disc_choose_person_layout, null, false)
        // The add button flags isNeedFresh before opening AddFamilyAty, so the list is reloaded
        // the next time the popup is requested.
        contentView.findViewById<ShapeButton>(R.id.addBtn).setOnClickListener {
            isNeedFresh = true
            val intent = Intent(contentView.context, AddFamilyAty::class.java)
            intent.putExtra("index", 1)
            contentView.context.startActivity(intent)
            popupWindow?.dismiss()

        }
        contentView.recyclerview.layoutManager = LinearLayoutManager(contentView.context)
        contentView.recyclerview.adapter =
            HealthMapChoosePersonAdapter(memberList)
        popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow?.apply {
            //设置背景
            setBackgroundDrawable(BitmapDrawable())
            //设置获取焦点
            isFocusable = true
            //设置 View
            setContentView(contentView)

            showAsDropDown(mContentView.btnChangePerson)

        }
    }

    /**
     * 更新基础信息
     */
    private fun updateBasicInfo(dolThemeSaveBean: DolThemeSaveBean) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.updateHealthMapDolTheme(
            currentMemberId,
            dolThemeId,
            dolThemeSaveBean
        ).subscribe(object : DisposableObserver<Any>() {
            override fun onComplete() {
            }

            @SuppressLint("SetTextI18n")
            override fun onNext(t: Any) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage("更新成功")
                EventBusUtils.post(SupportRefreshEvent(1001))
                if (UpdateDateActivity.isEntrance) {
                    LifeDiscIndicationActivity.start(
                        activity,
                        0,
                        currentMemberId,
                        0,
                        0
                    )
                    activity.finish()
                } else {
                    activity.finish()
                }
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(e.message)
            }

        })
    }

    /**
     * 更新人生方案
     */
    private fun updateDolTheme(dolThemeSaveBean: DolThemeSaveBean) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.updateHealthMapDolTheme(
            currentMemberId,
            dolThemeId,
            dolThemeSaveBean
        ).subscribe(object : DisposableObserver<Any>() {
            override fun onComplete() {
            }

            @SuppressLint("SetTextI18n")
            override fun onNext(t: Any) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage("更新成功")
                EventBusUtils.post(SupportRefreshEvent(1001))
                if (UpdateDateActivity.isEntrance) {
                    LifeDiscIndicationActivity.start(
                        activity,
                        0,
                        currentMemberId,
                        2,
                        UpdateDateActivity.regular
                    )
                    activity.finish()
                } else {
                    activity.finish()
                }
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(e.message)
            }

        })
    }

    /**
     * 更新手动录入指标数据
     */
    private fun updateHealthMapIndex(map: HashMap<String, String>) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.updateIndex(currentMemberId, targetId.toString(), map).subscribe(object : DisposableObserver<Any>() {
            override fun onComplete() {
            }

            override fun onNext(t: Any) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage("更新成功")
                EventBusUtils.post(SupportRefreshEvent(1001))
                if (UpdateDateActivity.isEntrance) {
                    LifeDiscIndicationActivity.start(
                        activity,
                        0,
                        currentMemberId,
                        2,
                        UpdateDateActivity.regular
                    )
                    activity.finish()
                } else {
                    activity.finish()
                }
            }

            override fun onError(e: Throwable) {
                showToast(e.message)
                ProgressDialogUtil.closeProgressDialog()
            }

        })
    }

    /**
     * 更新设备检测指标数据
     */
    private fun updateTargetData(
        deviveId: String,
        map: HashMap<String, String>
    ) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.updateHealthMapReference(currentMemberId, deviveId, map).subscribe(object : DisposableObserver<Any>() {
                override fun onComplete() {
                }

                override fun onNext(t: Any) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage("更新成功")
                    EventBusUtils.post(SupportRefreshEvent(1001))
                    if (UpdateDateActivity.isEntrance) {
                        LifeDiscIndicationActivity.start(
                            activity,
                            0,
                            currentMemberId,
                            2,
                            UpdateDateActivity.regular
                        )
                        activity.finish()
                    } else {
                        activity.finish()
                    }
                }

                override fun onError(e: Throwable) {
                    showToast(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

            })
    }


    override fun getViewLayout(): Int = R.layout.fragment_update_blood_sugar

    /**
     * initData must come before setHeaderView, because the row building reads the mode fields and
     * mCalIndications that initData fills.
     */
    override fun injectFragment(view: View?) {
        view?.let {
            initData()
            setHeaderView()
        }
    }

    /**
     * Copies a device check result into the rows: for each row and each result with the same
     * deviceId, a code equal to the row's code sets the row's value to the reading at that index
     * with every character except digits and dots removed, e.g. "5.6 mmol/L" becomes "5.6". An
     * index missing from values or testNames is skipped by the catch.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onCheckDeviceResultEvent(event: UpdateInputFragment.CheckDeviceResultEvent?) {
        event?.run {
            val data = this.data
            val adapterData = adapter?.data
            adapterData?.forEach {
                val item = it as Test2ItemBean
                data?.forEach {
                    if (item.deviceId == it.deviceId) {
                        // An empty or missing testNames list is filled from testItem, so the
                        // option matching below can use a single test name.
                        if (it.testNames == null || it.testNames.isEmpty()) {
                            if (it.testItem != null) {
                                it.testNames = listOf(it.testItem)
                            }
                        }
                        it.codes?.forEachIndexed { index, s ->
                            if (s == item.code) {
                                try {
                                    item.value = it.values[index].filter { c ->
                                        "0123456789.".contains(c)
                                    }

                                    // 按检测名称勾选对应选项
                                    if (item.deviceId == CheckDeviceId.BLOOD_SUGAR) {
                                        if (item.conditionOptions != null) {
                                            item.conditionOptions?.forEach { option ->
                                                option.checked = it.testNames[index].contains(option.name)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {}
                            }
                        }
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Dismisses the popup and makes the chosen member current, which updates the header and
     * currentMemberId.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePerson(event: HealthMapChoosePersonAdapter.ChoosePersonEvent?) {
        event?.run {
            popupWindow?.dismiss()
            currentMember = this.data
            setCurrentMemberInfo()
        }

    }

    /**
     * Acts only when the event's hashCode equals this fragment's context hash, so confirm events
     * meant for another screen are ignored. It then asks whether the chosen member has the life
     * disc open: when isOpenDol is 0 a dialog offers to start LifeDiscActivity for that member,
     * otherwise the event's own sureUnit runs.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePersonSure(event: HealthMapChoosePersonAdapter.ChoosePersonSureEvent?) {
        event?.run {
            if (context.hashCode() == this.hashCode) {
                ProgressDialogUtil.showProgressDialog(activity)
                HealthMapApiHelper.INSTANCE.getLifeDiscIsOpen(this.data.memberId)
                    .subscribe(object : DisposableObserver<LifeDiscIsOpenBean>() {
                        override fun onComplete() {

                        }

                        override fun onNext(t: LifeDiscIsOpenBean) {
                            ProgressDialogUtil.closeProgressDialog()
                            if (t.isOpenDol == 0) {
                                LifeDiscChangPersonDialog(
                                    type = 1,
                                    name = this@run.data.memberName,
                                    context = context,
                                    cancelUnit = {},
                                    sureUnit = {
                                        LifeDiscActivity.startWithoutConfirm(activity, this@run.data.memberId, true)
                                        popupWindow?.dismiss()
                                    }).show()
                            } else {
                                this@run.sureUnit.invoke()
                            }
                        }

                        override fun onError(e: Throwable) {
                            ProgressDialogUtil.closeProgressDialog()
                            ToastUtil.showMessage(e.message)
                        }
                    })

            }
        }

    }

    /**
     * Any click event from the choose-person adapter closes the popup.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePopupWindow(event: HealthMapChoosePersonAdapter.ClickEvent?) {
        event?.run {
            popupWindow?.dismiss()
        }

    }

    /**
     * Copies each record's value into every row whose code equals the record's key, ignoring case;
     * rows with no matching key keep their value.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun upDateRoutineUrineData(list: List<ManualRecordBean>?) {
        list?.run {
            val adapterData = adapter?.data
            adapterData?.forEach {
                val item = it as Test2ItemBean
                list.forEach {
                    if (item.code.equals(it.key, true)) {
                        try {
                            item.value = it.value
                            item.value = it.value
                        } catch (e: Exception) {

                        }
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }


    data class Support2DeviceEvent(var data: Test2ItemBean)
    /**
     * Posted with 1001 after each successful save, before the activity finishes.
     */
    data class SupportRefreshEvent(var mIsRefresh: Int)

    companion object {
        /**
         * Stores the arguments under the keys initData reads; null sources are left out, so
         * initData's let blocks skip them, and that is how the mode is chosen. The lists are cast
         * to Serializable, so their runtime types must implement it.
         */
        fun newInstance(
            memberId: String,
            dolId: String?,
            basicInfo: LifeDiscIndicationInfoBean.Detail.DolTheme?,
            indicationData: List<LifeDiscIndicationDetailBean.Inputs>?,
            indications: List<LifeDiscIndicationDetailBean.CalIndications>?,
            targetData: TargetUpdateData?
        ): Fragment = UpdateInput2Fragment().apply {
            val bundle = Bundle()
            bundle.putString("memberId", memberId)
            bundle.putString("dolThemeId", dolId)
            indicationData?.let {
                bundle.putSerializable("indicationData", it as Serializable)
            }
            indications?.let {
                bundle.putSerializable("calIndications", it as Serializable)
            }
            basicInfo?.let {
                bundle.putSerializable("basicInfo", basicInfo)
            }
            targetData?.let {
                bundle.putParcelable("targetData", targetData)
            }
            arguments = bundle
        }
    }
}

/*
 * Builds the screen where a user enters or updates measurement values for a family member, from
 * one of three argument sources: a theme with inputs (basicInfo), a list of indication inputs
 * (indicationData), or a target update (targetData). injectFragment must call initData before
 * setHeaderView, because initData reads the arguments and the gender rule that setHeaderView and
 * the save path depend on. setHeaderView turns the chosen source into TestItemBean rows in a
 * single adapter. Device results and manual records arrive over EventBus and fill those rows. Save
 * validates the rows, copies values back into the source inputs, posts them through
 * HealthMapApiHelper, and finishes the activity on success.
 */
package com.ixrarel.user.business.healthmap.page

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRecyclerView
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.fragment.BaseFragment
import com.norravex.business.health.device.activity.bean.ManualRecordBean
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.norravex.widget.RoundImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.healthmap.adapter.HealthMapChoosePersonAdapter
import com.ixrarel.user.business.healthmap.adapter.SaleDataHistoryAdapter
import com.ixrarel.user.business.healthmap.adapter.UpdateInputAdapter
import com.ixrarel.user.business.healthmap.bean.DolThemeSaveBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import com.ixrarel.user.business.healthmap.bean.TargetUpdateData
import com.ixrarel.user.business.healthmap.bean.Test2ItemBean
import com.ixrarel.user.business.healthmap.view.HealthBannerView
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.business.mine.report.BaseData
import com.ixrarel.user.http.NetAdapter
import com.ixrarel.user.utils.lx.CheckDeviceId

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import java.io.Serializable

/**
 * Subscriber methods here are annotated for the greenrobot EventBus, so they only receive events
 * while the instance is registered with the bus.
 */
class UpdateInputFragment : BaseFragment() {
    override fun getViewLayout(): Int {
        return R.layout.fragment_update_blood_sugar
    }
    /**
     * One of three possible row sources. setHeaderView builds rows from each non-null source, and
     * on save basicInfo takes priority over indicationData, which takes priority over targetData.
     */
    var basicInfo: LifeDiscIndicationInfoBean.Detail.DolTheme? = null
    /**
     * Member whose avatar and name are shown. It is set either from the loaded member list or from
     * a person-choice event.
     */
    private var currentMember: MemberDiseasesInfoBean? = null
    private var deviceId = 0
    var dolThemeId = 0
    var indexId = 0
    /**
     * Deserialized inputs; the save handler writes row values back into these same objects before
     * updateDolTheme reads them.
     */
    var indicationData: List<LifeDiscIndicationDetailBean.Inputs>? = null
    var isNeedFresh = false
    var pageIndex = 0
    /**
     * Member picker, created anew on each showPopupWindow call and dismissed by the choose and
     * click events.
     */
    var popupWindow: PopupWindow? = null
    private var referenceId = 0
    private var scaleId = 0
    var targetData: TargetUpdateData? = null
    var targetId = 0
    /**
     * Adapter for the history list, which injectFragment wires up below the inputs.
     */
    var mAdapter = SaleDataHistoryAdapter(arrayListOf())
    /**
     * Member the data is saved for. It starts as the argument member and changes when another
     * member is chosen; defaultMemberId keeps the argument value so the tip button can switch
     * back.
     */
    var currentMemberId = ""
    private var defaultMemberId = ""
    /**
     * Adapter holding the input rows. Both the save handler and the device-result events read and
     * mutate its data list in place.
     */
    private val adapter = UpdateInputAdapter(arrayListOf())
    /**
     * Gender a theme is limited to: -1 means no limit, 1 maps to the male label and 0 to the
     * female label. initData derives it from the first indication input.
     */
    private var genderMode = -1
    /**
     * Sex of the current member from the member-detail response; it stays -1 until that request
     * answers.
     */
    private var currentSex = -1
    /**
     * Backing list shared by reference with the popup's HealthMapChoosePersonAdapter, so refilling
     * it in place changes what a later popup shows.
     */
    var memberList: MutableList<MemberDiseasesInfoBean> = mutableListOf()
    private var themName: String = ""
    private var historyType = -1

    companion object {

        /**
         * Packs the arguments that initData reads back under the same keys. Null sources are left
         * out of the bundle, so initData sees them as null.
         */
        fun newInstance(
            memberId: String,
            basicInfo: LifeDiscIndicationInfoBean.Detail.DolTheme?,
            indicationData: List<LifeDiscIndicationDetailBean.Inputs>?,
            targetData: TargetUpdateData?
        ): Fragment {
            val fragment = UpdateInputFragment()
            val bundle = Bundle()
            bundle.putString("memberId", memberId)
            if (indicationData != null) {
                // The cast requires the list's runtime type to be Serializable, as ArrayList is;
                // another List type would throw here.
                bundle.putSerializable("indicationData", indicationData as Serializable)
            }
            if (basicInfo != null) {
                bundle.putSerializable("basicInfo", basicInfo)
            }
            if (targetData != null) {
                bundle.putParcelable("targetData", targetData)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Loads all members of the logged-in user. The one whose memberId equals currentMemberId is
     * marked selected and becomes currentMember, and the shared memberList is then replaced. unit
     * runs after success or failure, but not from onComplete.
     */
    fun getMemberList(unit: () -> Unit) {
        val userInfo = UserInfoConfig.instance().userInfo
        HealthMapApiHelper.INSTANCE.memberDiseaseAll(userInfo.memberDto.id.toString() + "")
            .subscribe(object : DisposableObserver<ArrayList<MemberDiseasesInfoBean>>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    unit()
                }

                override fun onNext(t: ArrayList<MemberDiseasesInfoBean>) {
                    for (item in t) {
                        if (item.memberId == currentMemberId) {
                            item.isSelected = true
                            currentMember = item
                            // Also triggers the member-detail request in getMemberSexInfo, so a
                            // matching member starts a second network call before the list is
                            // stored.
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
     * Bus payload carrying device report data; onCheckDeviceResultEvent copies it into matching
     * rows.
     */
    data class CheckDeviceResultEvent(
        var data: List<BaseData>?
    )

    data class SkipToTestActivityEvent(
        var deviceId: Int
    )

    data class Support2DeviceEvent(
        var data: Test2ItemBean
    )

    /**
     * Posted when a row's child view is clicked, carrying that row.
     */
    data class SupportDeviceEvent(
        var data: UpdateInputFragment.TestItemBean
    )

    /**
     * One input row. type becomes the adapter item type, testCode holds the device id the row
     * belongs to (0 for index rows), value is what the user entered or a device filled, and
     * deviceValue and detectType record a device fill.
     */
    data class TestItemBean(
        var type: Int,
        var testCode: Int,
        var indexId: Int,
        var title: String,
        var unit: String,
        var checkName: String?,
        var isMust: Int,
        var value: Any?,
        var conditionName: String?,
        var conditionOptions: List<LifeDiscIndicationDetailBean.Inputs.ConditionOptions>?,
        var code: String?,
        var dataId: String?,
        var detectType: String?,
        var deviceValue: Any?,
        var inputType: Int
    ) : MultiItemEntity {
        /**
         * Named item types for the multi-item adapter; rows built here pass type straight through
         * from the input data, apart from the ECG row, which uses 3.
         */
        companion object {
            const val INPUT_FOUR = 4
            const val INPUT_ONE = 1
            const val INPUT_THREE = 3
            const val INPUT_TWO = 2
        }

        override fun getItemType(): Int {
            return type
        }
    }

    /**
     * Three meal-timing options, all under code "remark" with values "11" to "13". Because they
     * share one code, only one of them can appear in the saved condition map.
     */
    private fun getBloodSugarItem(): List<LifeDiscIndicationDetailBean.Inputs.ConditionOptions> {
        val list = ArrayList<LifeDiscIndicationDetailBean.Inputs.ConditionOptions>()
        val remark1 = LifeDiscIndicationDetailBean.Inputs.ConditionOptions().apply {
            name = "空腹"
            styleType = 1000
            value = "11"
            code = "remark"
        }
        val remark2 = LifeDiscIndicationDetailBean.Inputs.ConditionOptions().apply {
            name = "餐后1小时"
            styleType = 1000
            value = "12"
            code = "remark"
        }
        val remark3 = LifeDiscIndicationDetailBean.Inputs.ConditionOptions().apply {
            name = "餐后2小时"
            value = "13"
            styleType = 1000
            code = "remark"
        }
        list.add(remark1)
        list.add(remark2)
        list.add(remark3)
        return list
    }

    /**
     * All ECG inputs collapse into this single row. Its isMust is 0, so save validation never
     * demands a value from it.
     */
    private fun getEcgItem(): TestItemBean {
        return TestItemBean(
            3,
            CheckDeviceId.ECG,
            0,
            "心电",
            "",
            "心电",
            0,
            null,
            "",
            null,
            "",
            null,
            "2",
            null,
            8192
        )
    }

    /**
     * Maps an adapter row position back to an index in the source inputs, counting only the first
     * ECG input. Example: device ids [ECG, ECG, X] with row 1. Index 0 is counted as row 0, index
     * 1 is skipped as a second ECG, and index 2 is counted as row 1, so the result is 2. When no
     * index matches, row itself is returned.
     */
    private fun inputIndexOf(deviceIds: List<Int>, row: Int): Int {
        var rowCount = -1
        var ecgSeen = false
        deviceIds.forEachIndexed { i, id ->
            if (id == CheckDeviceId.ECG) {
                if (ecgSeen) return@forEachIndexed
                ecgSeen = true
            }
            rowCount++
            if (rowCount == row) return i
        }
        return row
    }

    /**
     * Shows the member switcher with a tip naming the theme and the required gender, then fetches
     * the member's sex. It returns at once when there are no indication inputs.
     */
    private fun getMemberSexInfo(memberId: String) {
        if (indicationData == null) {
            return
        }
        val text = when (genderMode) {
            1 -> "男性"
            0 -> "女性"
            else -> ""
        }
        mContentView.findViewById<ShapeLinearLayout>(R.id.llChangePersonRoot).visibility = View.VISIBLE
        mContentView.findViewById<TextView>(R.id.llChangePersonTvTip).text =
            "${themName}只适用于${text}评测，您可以切换您的${text}亲友！"
        HttpConnection.getInstance()
            .Post(
                activity,
                NetAdapter.DATA.getMemberDetail(memberId.toLong()),
                object : HttpConnection.NetWorkCall {
                    override fun OnResponse(response: BaseHttpBean, code: String) {
                        val info = response.getModel(FamilyBean::class.java)
                        currentSex = info.sex
                        // The normal view is shown when the theme has no gender limit or the
                        // member's sex matches. Otherwise the tip and the button to return to the
                        // default member appear, and the tip is also shown as a toast.
                        if (genderMode == -1 || currentSex == genderMode) {
                            mContentView.findViewById<LinearLayout>(R.id.llChangePersonNormal).visibility = View.VISIBLE
                            mContentView.findViewById<TextView>(R.id.llChangePersonTvTip).visibility = View.GONE
                            mContentView.findViewById<ShapeTextView>(R.id.llChangePersonBtnTip).visibility = View.GONE
                        } else {
                            mContentView.findViewById<LinearLayout>(R.id.llChangePersonNormal).visibility = View.GONE
                            mContentView.findViewById<TextView>(R.id.llChangePersonTvTip).visibility = View.VISIBLE
                            mContentView.findViewById<ShapeTextView>(R.id.llChangePersonBtnTip).visibility = View.VISIBLE
                            ToastUtil.showMessage(mContentView.findViewById<TextView>(R.id.llChangePersonTvTip).text.toString())
                        }
                    }

                    override fun Faill(str: String, code: String) {
                        ToastUtil.showMessage(str)
                    }
                }
            )
    }

    /**
     * Reads the arguments written by newInstance into fields. It sets historyType, dolThemeId,
     * genderMode and themName for whichever source is present, then loads members and wires the
     * two member-switch buttons.
     */
    private fun initData() {
        currentMemberId = arguments?.getString("memberId") ?: ""
        defaultMemberId = currentMemberId

        basicInfo = arguments?.let {
            if (it.getSerializable("basicInfo") != null) {
                (it.getSerializable("basicInfo") as LifeDiscIndicationInfoBean.Detail.DolTheme)
            } else {
                null
            }
        }

        indicationData = arguments?.let {
            if (it.getSerializable("indicationData") != null) {
                it.getSerializable("indicationData") as List<LifeDiscIndicationDetailBean.Inputs>
            } else {
                null
            }
        }

        targetData = arguments?.let {
            if (it.getParcelable<TargetUpdateData>("targetData") != null) {
                it.getParcelable<TargetUpdateData>("targetData")
            } else {
                null
            }
        }

        basicInfo?.run {
            historyType = 6
            this@UpdateInputFragment.dolThemeId = id
            mContentView.findViewById<ShapeLinearLayout>(R.id.llChangePersonRoot).visibility = View.VISIBLE
            themName = dolThemeName ?: ""
        }

        indicationData?.run {
            historyType = 6
            if (isNotEmpty()) {
                dolThemeId = this.get(0).dolThemeId
                // Remaps the server's gender code to the local convention used with currentSex: 0
                // becomes -1 (no limit), 1 stays 1, and 2 becomes 0. Any other code keeps the
                // previous genderMode.
                genderMode = when (this.get(0).genderMode) {
                    0 -> -1
                    1 -> 1
                    2 -> 0
                    else -> genderMode
                }

                themName = this.get(0).dolThemeName ?: ""
            }
            mContentView.findViewById<ShapeLinearLayout>(R.id.llChangePersonRoot).visibility = View.VISIBLE
        }

        // A target update has no member switcher, so the switcher root is hidden. When targetData
        // is present it runs last and overrides historyType and themName.
        targetData?.let {
            historyType = 5
            it.targetId?.run {
                targetId = this.toInt()
            }
            themName = it.targetName ?: ""
            mContentView.findViewById<ShapeLinearLayout>(R.id.llChangePersonRoot).visibility = View.GONE
        }
        // Runs for every source, so currentMember and the member list are loaded even when the
        // switcher is hidden.
        setMemberInfo()
        mContentView.findViewById<ShapeTextView>(R.id.llChangePersonBtnTip).setOnClickListener {
            // Switches back to the member passed in the arguments and reloads the list, which
            // reselects that member and checks its sex again.
            currentMemberId = defaultMemberId
            setMemberInfo()
        }
        mContentView.findViewById<ShapeTextView>(R.id.btnChangePerson).setOnClickListener {
            showPopupWindow()
        }
    }

    /**
     * Shows the current member's avatar and name, makes that member the save target, and rechecks
     * the gender rule for them.
     */
    private fun setCurrentMemberInfo() {
        currentMember?.run {
            Glide.with(this@UpdateInputFragment.context).load(headImgUrl).into(
                mContentView.findViewById<RoundImageView>(R.id.imageHead)
            )
            mContentView.findViewById<TextView>(R.id.tvName).text = memberName ?: ""
            currentMemberId = memberId
            getMemberSexInfo(currentMemberId)
        }
    }

    /**
     * Builds the input rows from whichever source is present and wires the save button. Each later
     * source replaces the rows set by an earlier one through setNewData.
     */
    private fun setHeaderView() {
        val view = mContentView
        view.findViewById<HealthBannerView>(R.id.banner).setViewData(38)

        view.findViewById<RecyclerView>(R.id.recyclerViewInput).adapter = adapter
        // The input list scrolls together with the surrounding NestedScrollView
        view.findViewById<RecyclerView>(R.id.recyclerViewInput).layoutManager =
            object : LinearLayoutManager(view.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        // Theme inputs: every ECG input after the first is dropped, and blood-sugar inputs get the
        // three fixed options. The check name prefers referenceName, then indexName, then
        // scaleName.
        basicInfo?.inputs?.apply {
            var bean: TestItemBean? = null
            val list = ArrayList<TestItemBean>()
            forEach {
                if (it.deviceId == CheckDeviceId.ECG) {
                    if (bean == null) {
                        bean = getEcgItem()
                        list.add(bean!!)
                    }
                    return@forEach
                }
                if (it.deviceId == CheckDeviceId.BLOOD_SUGAR) {
                    // This overwrites the input's own options, so the save path later reads these
                    // same option objects and their checked flags.
                    it.conditionOptions = getBloodSugarItem()
                }
                list.add(
                    TestItemBean(
                        it.type, it.deviceId, 0, basicInfo?.dolThemeName
                            ?: "", it.unit ?: "",
                        it.referenceName
                            ?: it.indexName
                            ?: it.scaleName, it.isMust,
                        null,
                        it.conditionName, it.conditionOptions, it.code, null, "2",
                        null,
                        8192
                    )
                )

            }
            // When the only row is the ECG row there is nothing to save here, so the save button
            // is hidden.
            if (list.size == 1 && bean != null) {
                view.findViewById<ShapeTextView>(R.id.tvSave).visibility = View.GONE
            }

            adapter.setNewData(list)
        }

        // Same construction for indication inputs, except that the check name prefers indexName
        // before referenceName and the row title comes from each input's own theme name.
        indicationData?.apply {
            var bean: TestItemBean? = null
            val list = ArrayList<TestItemBean>()
            forEach {
                if (it.deviceId == CheckDeviceId.ECG) {
                    if (bean == null) {
                        bean = getEcgItem()
                        list.add(bean!!)
                    }
                    return@forEach
                }

                if (it.deviceId == CheckDeviceId.BLOOD_SUGAR) {
                    it.conditionOptions = getBloodSugarItem()
                }
                list.add(
                    TestItemBean(
                        it.type, it.deviceId, 0, it.dolThemeName ?: "",
                        it.unit ?: "",
                        it.indexName
                            ?: it.referenceName
                            ?: it.scaleName, it.isMust,
                        null,
                        it.conditionName, it.conditionOptions, it.code, null, "2", null,
                        1
                    )
                )
            }

            if (list.size == 1 && bean != null) {
                view.findViewById<ShapeTextView>(R.id.tvSave).visibility = View.GONE
            }

            adapter.setNewData(list)
        }

        // Target rows: each index becomes a required row keyed by its id, followed by one row per
        // device reference.
        targetData?.apply {
            val list = ArrayList<TestItemBean>()
            indexes?.apply {
                forEach {
                    list.add(
                        TestItemBean(
                            1, 0, it.id, targetName ?: "", it.unit
                                ?: "", it.name ?: "", 1,
                            null, null, null, it.code, null, "2", null,
                            1
                        )
                    )
                }
            }
            // Inside this block, id refers to the device's id and it refers to the reference. So
            // an ECG device turns all of its references into one ECG row, and every other
            // reference row gets the device id as its testCode.
            device?.apply {
                var bean: TestItemBean? = null
                detectionIndexReferences?.apply {
                    forEach {
                        if (id != null && id == CheckDeviceId.ECG) {
                            if (bean == null) {
                                bean = getEcgItem()
                                list.add(bean!!)
                            }
                            return@forEach
                        }
                        val conditionOptions = ArrayList<LifeDiscIndicationDetailBean.Inputs.ConditionOptions>()
                        if (id != null && id == CheckDeviceId.BLOOD_SUGAR) {
                            conditionOptions.addAll(getBloodSugarItem())
                        }
                        list.add(
                            TestItemBean(
                                1, id!!, it.id!!, it.name ?: "",
                                it.unit ?: "", it.name ?: "", 1,
                                null, "", conditionOptions, it.code, null, "2", null,
                                1
                            )
                        )
                    }
                }
                if (list.size == 1 && bean != null) {
                    view.findViewById<ShapeTextView>(R.id.tvSave).visibility = View.GONE
                }
            }
            adapter.setNewData(list)
        }

        // Save: checks each row, writes values back into the source inputs, and collects two maps
        // for target saves. map is keyed by index id and map2 by field code plus the checked
        // condition codes.
        view.findViewById<ShapeTextView>(R.id.tvSave).setOnClickListener {
            val data = adapter.data
            val map = HashMap<String, String>()
            val map2 = HashMap<String, String>()


            data.forEachIndexed { index, testItemBean ->
                val value = testItemBean.value
                // A required row with no value, or any row whose value is an empty string, stops
                // the save with a toast naming that row.
                if ((testItemBean.isMust == 1 && value == null) || value == "") {
                    ToastUtil.showMessage("${testItemBean.checkName}信息还未填写")
                    return@setOnClickListener
                }
                // A required row that has options needs at least one of them checked before the
                // save can go on.
                if (testItemBean.isMust == 1 && testItemBean.conditionOptions?.isNotEmpty() == true) {
                    var check = false
                    testItemBean.conditionOptions?.forEach { condition ->
                        if (condition.checked) {
                            check = true
                        }
                    }
                    if (!check) {
                        ToastUtil.showMessage("请选择！")
                        return@setOnClickListener
                    }
                }

                // Rows are written back into indicationData at the input each row was built from,
                // skipping the extra deviceId 36 inputs that collapsed into the one ECG row.
                indicationData?.run {
                    // The write-back uses the source index found by inputIndexOf, because the row
                    // list has fewer entries than the inputs when several ECG inputs were
                    // collapsed.
                    val inputIndex = inputIndexOf(this.map { input -> input.deviceId }, index)
                    if (value != null && value != "") {
                        get(inputIndex).value = "${value}"
                    } else {
                        get(inputIndex).value = null
                    }
                    get(inputIndex).dataId = testItemBean.dataId
                    get(inputIndex).detectType = testItemBean.detectType
                }
                // Same write-back as above.
                basicInfo?.let {
                    it.inputs?.run {
                        val inputIndex = inputIndexOf(this.map { input -> input.deviceId }, index)
                        get(inputIndex).value = if (value != null && value != "") "$value" else null
                        get(inputIndex).dataId = testItemBean.dataId
                        get(inputIndex).detectType = testItemBean.detectType
                    }
                }
                // Only non-empty values go into the target maps. Example: a row with indexId 7,
                // code c and value 5.6 adds map["7"] = "5.6" and map2["c"] = "5.6".
                if (value != null && value != "") {
                    map["${testItemBean.indexId}"] = "${value}"
                    map2["${testItemBean.code}"] = "${value}"
                }

                var checkAlring = true

                // Rows with options contribute each checked option as option code to option value.
                // All blood-sugar options share the code "remark", so when several are checked the
                // last one in the list wins.
                if (testItemBean.conditionOptions?.isNotEmpty() == true) {
                    checkAlring = false
                }
                if (!checkAlring) {
                    testItemBean.conditionOptions?.forEach { condition ->
                        if (condition.checked) {
                            map2["${condition.code}"] = condition.value
                        }
                    }
                }
            }
            // apply returns its non-null receiver, so the first source present decides which save
            // call runs and the later branches are skipped.
            basicInfo?.apply {
                updateBasicInfo(this)
            }
                ?: indicationData?.apply {
                    updateDolTheme(this)
                } ?: targetData?.apply {
                // A target carrying both indexes and a device saves the indexes and the device
                // values.
                if (indexes != null) {
                    updateHealthMapIndex(map)
                }
                // The device id string is built from targetData at call time. Each of the two
                // calls shows its own progress dialog, and the first one to succeed finishes the
                // activity.
                if (device != null) {
                    updateTargetData("${targetData?.device?.id}", map2)
                }
            }
        }
        // Toggles the chart area on each tap; it starts hidden by the lines at the end of this
        // method.
        view.findViewById<TextView>(R.id.tvLineChat).setOnClickListener {
            val line = view.findViewById<View>(R.id.llLine)
            line.visibility = if (line.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        view.findViewById<LinearLayout>(R.id.llHistory).visibility = View.GONE
        view.findViewById<ShapeRecyclerView>(R.id.recyclerView).visibility = View.GONE
        view.findViewById<View>(R.id.llLine).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.recyclerViewCalculate).visibility = View.GONE
    }

    /**
     * Reloads the member list with no follow-up action.
     */
    private fun setMemberInfo() {
        getMemberList {}
    }

    /**
     * Opens a member picker under the change-person button, listing the shared memberList. The add
     * button posts a ClickEvent, which onUpdatePopupWindow handles by dismissing this popup.
     */
    fun showPopupWindow() {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.popup_life_disc_choose_person_layout, null, false)
        contentView.findViewById<ShapeButton>(R.id.addBtn).setOnClickListener {
            EventBus.getDefault().post(HealthMapChoosePersonAdapter.ClickEvent(true))
        }

        contentView.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(contentView.context)
            adapter = HealthMapChoosePersonAdapter(memberList)
        }

        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Gives the window a background and focus. Older platform versions need a background
        // before a touch outside the popup dismisses it.
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        popupWindow?.isFocusable = true
        popupWindow?.contentView = contentView
        popupWindow?.showAsDropDown(mContentView.findViewById<ShapeTextView>(R.id.btnChangePerson))
    }

    /**
     * Sends a theme's inputs as index answers keyed by indexId, plus detection entries grouped by
     * deviceId. Inputs with an empty value are skipped.
     */
    private fun updateBasicInfo(dolTheme: LifeDiscIndicationInfoBean.Detail.DolTheme) {
        ProgressDialogUtil.showProgressDialog(activity)
        val dolThemeId = "${dolTheme.id}"

        val bean = DolThemeSaveBean()
        val indexAnswerMap = HashMap<String, Any>()
        val detectMap = HashMap<String, DolThemeSaveBean.DetectMap>()
        val conditionMap = HashMap<String, Any>()
        val scalesAnswerMap = HashMap<String, Any>()

        dolTheme.inputs?.forEach {
            if (it.value != null && it.value != "") {
                if (it.indexName != null && it.value != null) {
                    indexAnswerMap["${it.indexId}"] = it.value!!
                }
                if (it.referenceName != null) {
                    // The first input seen for a device creates its entry and fixes that entry's
                    // dataId and detectType. Later inputs of the same device only add their code
                    // and value to it.
                    if (!detectMap.containsKey("${it.deviceId}")) {
                        val map = DolThemeSaveBean.DetectMap()
                        map.dataId = it.dataId
                        map.detectType = it.detectType
                        map.deviceId = "${it.deviceId}"
                        val detectMap2 = HashMap<String, String>()
                        if (it.value != null) {
                            detectMap2[it.code] = it.value!!
                        }
                        map.detectMap = detectMap2
                        detectMap["${it.deviceId}"] = map
                    } else {
                        it.value?.let { value ->
                            detectMap["${it.deviceId}"]?.detectMap?.put(it.code, value)
                        }
                    }
                }
            }
        }
        bean.indexAnswerMap = indexAnswerMap
        bean.detectMap = detectMap
        bean.conditionMap = conditionMap
        bean.scalesAnswerMap = scalesAnswerMap

        // Posts to the theme endpoint for the current member. On success it toasts, closes the
        // dialog and finishes the hosting activity; on error it only toasts the message.
        HealthMapApiHelper.INSTANCE.updateHealthMapDolTheme(currentMemberId, dolThemeId, bean)
            .subscribe(object : DisposableObserver<Any>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }

                @SuppressLint("SetTextI18n")
                override fun onNext(t: Any) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage("更新成功")
                    activity?.finish()
                }
            })
    }

    /**
     * Refuses to save when the theme is limited to one gender and the member's sex differs. It
     * toasts the tip text, or a generic message when the tip is empty, then builds the same
     * grouped payload as updateBasicInfo.
     */
    private fun updateDolTheme(list: List<LifeDiscIndicationDetailBean.Inputs>) {
        if (genderMode != -1 && currentSex != genderMode) {
            if (mContentView.findViewById<TextView>(R.id.llChangePersonTvTip).text.toString().isEmpty()) {
                ToastUtil.showMessage("您的性别不适合该常测！")
            } else {
                ToastUtil.showMessage(mContentView.findViewById<TextView>(R.id.llChangePersonTvTip).text.toString())
            }
            return
        }
        ProgressDialogUtil.showProgressDialog(activity)
        var dolThemeId = ""

        val bean = DolThemeSaveBean()
        val indexAnswerMap = HashMap<String, Any>()
        val detectMap = HashMap<String, DolThemeSaveBean.DetectMap>()

        list.forEach {
            // Assigned before the empty-value check, so the id sent is the last input's
            // dolThemeId, even when that input has no value.
            dolThemeId = "${it.dolThemeId}"
            if (it.value == null || it.value == "") return@forEach
            if (it.indexName != null) {
                indexAnswerMap["${it.indexId}"] = it.value!!
            }
            if (it.referenceName != null) {
                if (!detectMap.containsKey("${it.deviceId}")) {
                    val map = DolThemeSaveBean.DetectMap()
                    map.dataId = it.dataId
                    map.detectType = it.detectType
                    map.deviceId = "${it.deviceId}"
                    val detect2Map = HashMap<String, String>()
                    detect2Map[it.code] = it.value!!

                    // Checked options are added only when a device entry is first created, so
                    // options on later inputs of the same device are not sent.
                    if (it.conditionOptions?.isNotEmpty() == true) {
                        it.conditionOptions?.forEach { condition ->
                            if (condition.checked && condition.value != null) {
                                detect2Map["${condition.code}"] = condition.value
                            }

                        }
                    }
                    map.detectMap = detect2Map
                    detectMap["${it.deviceId}"] = map
                } else {
                    detectMap["${it.deviceId}"]?.detectMap?.set(it.code, it.value)
                }
            }
        }
        bean.indexAnswerMap = indexAnswerMap
        bean.detectMap = detectMap
        HealthMapApiHelper.INSTANCE.updateHealthMapDolTheme(currentMemberId, dolThemeId, bean)
            .subscribe(object : DisposableObserver<Any>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }

                @SuppressLint("SetTextI18n")
                override fun onNext(t: Any) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage("更新成功")
                    activity?.finish()
                }
            })
    }

    private fun updateHealthMapBasicInfo(map: HashMap<String, String>) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.updateHealthMapBasicInfo(currentMemberId, map)
            .subscribe(object : DisposableObserver<Any>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }

                @SuppressLint("SetTextI18n")
                override fun onNext(t: Any) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage("更新成功")
                    activity?.finish()
                }
            })
    }

    /**
     * Saves target index values keyed by index id under the current targetId.
     */
    private fun updateHealthMapIndex(map: HashMap<String, String>) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.updateIndex(currentMemberId, "$targetId", map)
            .subscribe(object : DisposableObserver<Any>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    showToast(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(t: Any) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage("更新成功")
                    activity?.finish()
                }
            })
    }

    /**
     * Saves a device's field values, keyed by code together with the checked condition codes, for
     * the current member.
     */
    private fun updateTargetData(deviceId: String, map: HashMap<String, String>) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.updateHealthMapReference(currentMemberId, deviceId, map)
            .subscribe(object : DisposableObserver<Any>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    showToast(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(t: Any) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage("更新成功")
                    activity?.finish()
                }
            })
    }

    /**
     * Setup order matters: initData fills the fields before setHeaderView builds rows from them.
     * The history list and its scroll paging are wired afterwards.
     */
    override fun injectFragment(view: View?) {
        view?.let {
            initData()
            setHeaderView()

            mAdapter.emptyView = LayoutInflater.from(it.context).inflate(R.layout.empty_view6, null)
            // The history list scrolls together with the surrounding NestedScrollView
            view.findViewById<ShapeRecyclerView>(R.id.recyclerView).layoutManager =
                object : LinearLayoutManager(it.context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            view.findViewById<ShapeRecyclerView>(R.id.recyclerView).adapter = mAdapter
            mAdapter.setEnableLoadMore(true)
            view.findViewById<ShapeRecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
            view.findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    // Reached the bottom of the scroll content: load the next page
                    if (scrollY == (v!!.getChildAt(0).measuredHeight - v.measuredHeight)) {
                        // This fires when scrollY equals the content height minus the view height.
                        // For example, with content 2400 and view 1800 it fires at 600, and
                        // pageIndex then moves to the next page.
                        pageIndex++
                        getIndicationHistoryList()
                    }
                }
            })
            // A tap on a row's child view hands that row to the device flow through the bus.
            adapter.setOnItemChildClickListener { quickAdapter, _, position ->
                EventBus.getDefault().post(SupportDeviceEvent(quickAdapter.data[position] as TestItemBean))
            }
        }
    }

    /**
     * Fills rows from device reports. A row matches when its testCode equals the report's deviceId
     * and its code appears in the report's codes; the value at the same index is used.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onCheckDeviceResultEvent(event: CheckDeviceResultEvent?) {
        event?.run {
            data?.let { dataList ->
                adapter.data.forEach { testItem ->
                    dataList.forEach { basicData ->
                        if (testItem.testCode == basicData.deviceId) {
                            // When a report carries no test names, its single testItem stands in
                            // as a one-element list, so the blood-sugar option match below can
                            // still read testNames by index.
                            if (basicData.testNames.isNullOrEmpty()) {
                                basicData.testItem?.apply {
                                    basicData.testNames = listOf(this)
                                }
                            }
                            basicData.codes?.forEachIndexed { index, code ->
                                if (code == testItem.code) {
                                    try {
                                        basicData.values[index]?.run {
                                            // Keep only the numeric part of the measured value
                                            val builder = StringBuilder()
                                            // Keeps only digits and dots. For example, "5.6mmol/L"
                                            // becomes "5.6", and a value with no digits becomes an
                                            // empty string, which the save check rejects.
                                            val chars = this.toCharArray()
                                            for (char in chars) {
                                                if ("0123456789.".contains(char)) {
                                                    builder.append(char)
                                                }
                                            }
                                            testItem.apply {
                                                val resultValue = builder.toString()
                                                value = resultValue
                                                deviceValue = resultValue
                                                // Marks the row as device-filled with detectType "1"
                                                // and links it to the report through dataId; rows
                                                // start out as "2".
                                                detectType = "1"
                                                dataId = "${basicData.reportId}"
                                                if (testItem.testCode == CheckDeviceId.BLOOD_SUGAR) {
                                                    // An option is checked when the report's test name
                                                    // at the same index contains the option's name, and
                                                    // unchecked otherwise.
                                                    testItem.conditionOptions?.forEach {
                                                        it.checked = basicData.testNames[index]!!.contains(it.name)
                                                    }
                                                }
                                            }

                                        }
                                    } catch (e: Exception) {

                                    }
                                }
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Each return to the screen restarts history paging at page 0.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 0
        getIndicationHistoryList()
    }

    /**
     * Switches to the chosen member at once and closes the picker.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePerson(event: HealthMapChoosePersonAdapter.ChoosePersonEvent?) {
        event?.apply {
            popupWindow?.dismiss()
            currentMember = data
            setCurrentMemberInfo()
        }
    }

    /**
     * Handles the confirmation only when its hashCode equals this fragment's context hash, so
     * events meant for other screens are ignored. The member changes only after the server call
     * succeeds; on error the previous member stays.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePersonSure(event: HealthMapChoosePersonAdapter.ChoosePersonSureEvent?) {
        event?.apply {
            if (context.hashCode() == hashCode) {
                ProgressDialogUtil.showProgressDialog(activity)
                HealthMapApiHelper.INSTANCE.getLifeDiscIsOpen(data.memberId)
                    .subscribe(object : DisposableObserver<Any>() {
                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                            ToastUtil.showMessage(e.message)
                            ProgressDialogUtil.closeProgressDialog()
                        }

                        override fun onNext(t: Any) {
                            currentMember = data
                            setCurrentMemberInfo()
                            ProgressDialogUtil.closeProgressDialog()
                            popupWindow?.dismiss()
                        }
                    })
            }
        }
    }

    /**
     * Closes the picker when the add button is pressed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePopupWindow(event: HealthMapChoosePersonAdapter.ClickEvent?) {
        event?.apply {
            popupWindow?.dismiss()
        }
    }

    /**
     * Copies manual records into rows whose code equals the record key, ignoring case, and marks
     * those rows as filled the same way device results are.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun upDateRoutineUrineData(list: List<ManualRecordBean>?) {
        list?.apply {
            adapter.data.forEach { testItem ->
                forEach {
                    if (testItem.code.equals(it.key, true)) {
                        try {
                            testItem.value = it.value
                            testItem.deviceValue = it.value
                            testItem.detectType = "1"
                        } catch (e: Exception) {

                        }
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun getIndicationHistoryList() {
    }
}

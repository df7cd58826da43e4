/*
 * Lets a user view and edit a family member's current illness history: a two-column grid of
 * diseases from the server, each toggled as a tag, plus a free-text field. When canChangeUser is
 * true, it loads the member's detail and family list, lets the user switch member from a dropdown,
 * and uploads the edited detail on submit. Otherwise it seeds selections from intent extras and
 * hands them back through setResult. Tag toggles go through addTag or cancelTag, and
 * addOrCancelTagResult routes each server reply to a confirmation, questionnaire, scale assessment
 * or index form, whose results come back through onActivityResult into the same router. choosePos
 * carries the tapped grid position across these asynchronous steps, and tagChanged makes onDestroy
 * broadcast a health refresh.
 */
package com.ixrarel.user.business.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.common.UserInfoEvent
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.api.ReservationApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean
import com.ixrarel.user.business.healthmap.bean.IndexesBean
import com.ixrarel.user.business.healthmap.bean.LabelBlankBean
import com.ixrarel.user.business.healthmap.bean.ScalesBean
import com.ixrarel.user.business.healthmap.dialog.ScaleChooseDialog
import com.ixrarel.user.business.healthmap.page.MeasuringHealthMapActivity
import com.ixrarel.user.business.healthmap.page.WriteUserInfoHealthMapActivity
import com.ixrarel.user.business.mine.adapter.FamilyMemberAdapter
import com.ixrarel.user.business.mine.adapter.HistoryOfPresentIllnessAdapter
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.business.mine.bean.HealthMapDiseaseBean
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.http.NetAdapter
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.view.MyPopWindow
import com.yuki.library.timeselector.utils.TextUtil

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList

class HistoryOfPresentIllnessActivity : BaseTitlebarActivity() {

    /**
     * Holds the selection read from the adapter on submit; it is either uploaded by commit or
     * returned to the caller.
     */
    private var memberDiseaseDtosBeans: ArrayList<MemberDiseaseDtosBean>? = null
    var mAdapter: HistoryOfPresentIllnessAdapter? = null
    private var popWindow: MyPopWindow? = null
    /**
     * Set when any add or cancel reports result 1; onDestroy then posts USER_HEALTH_REFRESH.
     */
    private var tagChanged: Boolean = false
    /**
     * Family list filled by getMemberList; while it is null or empty, a tap on the title fetches
     * it instead of opening the dropdown.
     */
    private var familyBeans: List<FamilyBean>? = null
    /**
     * Member detail loaded by loadData; commit writes into it and uploads it, and
     * changeToHealthMapDiseaseBeanList reads its disease list.
     */
    private var mFamilyBean: FamilyBean? = null
    /**
     * True selects the mode that uploads on submit and allows switching member; false selects the
     * mode that returns the selection with setResult.
     */
    private var canChangeUser = false
    /**
     * Initial free text from the "otherHis" extra, shown in etOther only when not empty.
     */
    private lateinit var currentMedicalHistory: String

    /**
     * Id of the member being edited; replaced when another member is picked, and sent with every
     * tag and detail request.
     */
    var memberId = ""

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvSubmit: TextView
    private lateinit var tvMyIllness: TextView
    private lateinit var etOther: EditText

    /**
     * Grid position of the last tapped disease; addOrCancelTagResult updates the item at this
     * position, so any reply or returned result is applied to whichever item was tapped last.
     */
    private var choosePos: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_of_present_illness)
        currentMedicalHistory = intent.getStringExtra("otherHis") ?: ""
        memberId = intent.getStringExtra("memberId") ?: ""
        canChangeUser = intent.getBooleanExtra("canChangeUser", false)
        recyclerView = findViewById(R.id.recyclerView)
        tvSubmit = findViewById(R.id.tvSubmit)
        tvMyIllness = findViewById(R.id.tvMyIllness)
        etOther = findViewById(R.id.etOther)

        // initView must run before any loading, because loadData and getNetData read mAdapter,
        // which it creates.
        initView()
        // Editable mode: the title opens a member dropdown, the member detail and disease list
        // load, and the family list is prefetched without a progress dialog.
        if (canChangeUser) {
            tvMyIllness.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // If the prefetch has not finished, a tap only starts a visible fetch;
                    // getMemberList does not open the dropdown, so a second tap is needed.
                    if (!familyBeans.isNullOrEmpty()) {
                        showMemberPop()
                    } else {
                        getMemberList(true)
                    }
                }
            })
            loadData()
            getMemberList(false)
        } else {
            // Picker mode: removes the title's drawables and builds the title from the
            // "memberName" extra, using an empty name when it is missing.
            tvMyIllness.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvMyIllness.text = "${intent.getStringExtra("memberName") ?: ""}的现病史"
            // Only the disease list is fetched here; preselected items come from the "otherHisArr"
            // extra inside getNetData.
            getNetData()
        }

    }

    override fun onDestroy() {
        // The refresh event goes out before the superclass teardown, and only if some tag actually
        // changed.
        if (tagChanged) {
            EventBusUtils.post(UserInfoEvent.USER_HEALTH_REFRESH)
        }
        super.onDestroy()
    }

    /**
     * Runs on the main thread because loadData updates views and shows a progress dialog. A
     * HEALTH_MAP_DISEASE_REFRESH reloads the member detail and re-marks the grid; every other
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEventChanged(event: UserInfoEvent) {
        when (event) {
            UserInfoEvent.HEALTH_MAP_DISEASE_REFRESH -> {
                // 刷新当前列表
                loadData()
            }
            else -> {}
        }
    }

    /**
     * Sets up the grid, the submit button and the per-item tag toggle. The adapter starts empty
     * and is filled later by refreshAdapter.
     */
    private fun initView() {
        setTitle("现病史")
        if (!TextUtils.isEmpty(currentMedicalHistory)) {
            etOther.setText(currentMedicalHistory)
        }

        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setLayoutManager(GridLayoutManager(this, 2))
        mAdapter = HistoryOfPresentIllnessAdapter(ArrayList())
        recyclerView.setAdapter(mAdapter)
        tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Submit reads the adapter's selected items at click time; blank free text is sent
                // as an empty string.
                memberDiseaseDtosBeans = mAdapter!!.getSelectedList()
                var other = ""
                if (!TextUtils.isEmpty(etOther!!.getText())) {
                    other = etOther!!.getText().toString()
                }
                if (canChangeUser) {
                    commit(memberDiseaseDtosBeans, other)
                } else {
                    val intent = Intent()
                    intent.putExtra("dataOther", other)
                    // Picker mode returns the selection under "data" and the text under
                    // "dataOther", then closes; nothing is uploaded here.
                    intent.putParcelableArrayListExtra("data", memberDiseaseDtosBeans)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })

        mAdapter?.let {
            // The listener gets the tapped position, the item's current selection state and its
            // disease id. For an unselected item, the first add request passes isAdd false; only
            // the confirmation in addOrCancelTagResult repeats it with true.
            it.setOnClickSelectedListener(HistoryOfPresentIllnessAdapter.OnClickSelectedListener { pos, isSelected, diseaseId ->
                val bean = mAdapter?.data?.get(pos)
                if (bean != null) {
                    choosePos = pos
                    if (!isSelected) {
                        // 添加标签
                        addTag(memberId, diseaseId.toString(), false)
                    } else {
                        // Types 1, 2 and 4 are canceled at once. For any other type, non-empty
                        // confirmTypes containing none of "2", "3" or "4" first asks the user to
                        // confirm recovery, while null or empty confirmTypes cancel directly.
                        // Example: confirmTypes holding only "1" shows the dialog; one that also
                        // holds "3" cancels without asking.
                        when (bean.type) {
                            1 -> cancelTag(memberId, diseaseId.toString())
                            2 -> cancelTag(memberId, diseaseId.toString())
                            4 -> cancelTag(memberId, diseaseId.toString())
                            else -> {
                                // 取消标签
                                val confirmTypes = bean.confirmTypes
                                if (!confirmTypes.isNullOrEmpty() && !confirmTypes.contains("2") && !confirmTypes.contains(
                                        "3"
                                    ) && !confirmTypes.contains("4")
                                ) {
                                    TipDialog.show(
                                        getActivity(),
                                        "您确认${bean.healthMapDiseaseName}已康复，不再需要管理了吗？",
                                        "已经康复",
                                        "继续管理",
                                        object : TipDialog.OnConfirmListener {
                                            override fun onConfirm() {
                                                cancelTag(memberId, diseaseId.toString())
                                            }
                                        }
                                    )
                                } else {
                                    cancelTag(memberId, diseaseId.toString())
                                }
                            }
                        }
                    }

                }
            })
        }
    }

    /**
     * Routes a labelBlank or cancelManual reply, reading labelResult for adds and cancelResult for
     * cancels. Result 1 updates the grid. Result 0 with type 0 asks for confirmation, and result 0
     * with type 1, 2 or 3 requires a questionnaire, a scale assessment or index data. Results
     * returned from those screens come back here through onActivityResult, the only caller that
     * can pass showAddSuccessDialog true. A reply matching no branch does nothing.
     */
    private fun addOrCancelTagResult(
        isAdd: Boolean,
        memberId: String,
        diseaseId: String,
        t: LabelBlankBean,
        showAddSuccessDialog: Boolean = false
    ) {
        val result = if (isAdd) t.labelResult else t.cancelResult
        // Confirming calls addTag with isAdd true, and this also happens when a cancel reply lands
        // in this branch.
        if (result == 0 && t.type == 0) {
            TipDialog.show(
                getActivity(),
                "请您确认：当前所选人员，患有此病症吗？确认后即可直接进行该疾病管理。",
                "确认",
                "取消",
                object : TipDialog.OnConfirmListener {
                    override fun onConfirm() {
                        addTag(memberId, diseaseId, true)
                    }
                }
            )
        } else if (result == 1) {
            // Success changes the tapped item in place: a selected item becomes type 3, a
            // deselected one type -1, and only that row is redrawn.
            tagChanged = true
            mAdapter?.let { adapter ->
                val data = adapter.data

                if (data != null) {
                    (data!![choosePos] as MemberDiseaseDtosBean).isSelected = isAdd
                    (data!![choosePos] as MemberDiseaseDtosBean).type =
                        if ((data!![choosePos] as MemberDiseaseDtosBean).isSelected) 3 else -1
                    mAdapter?.notifyItemChanged(choosePos)

                    // True only for results returned by the question or measuring screens; the
                    // dialog then reports whether the disease features matched.
                    if (showAddSuccessDialog) {
                        showType3Dialog(t.diseaseName, isAdd)
                    }
                }
            }

        } else if (result == 0 && t.type == 1) {
            // Opens the questionnaire with t.beforeCondition; its outcome returns through
            // onActivityResult.
            WriteUserInfoHealthMapActivity.startQuestion(getActivity(), isAdd, memberId, diseaseId, t.beforeCondition)
        } else if (result == 0 && t.type == 2) {

            val dName = mAdapter?.data?.get(choosePos)?.healthMapDiseaseName ?: ""

            // The message names the first listed scale when there is one, and otherwise gives a
            // general scale-assessment prompt whose wording depends on isAdd.
            val message = if (!t.scales.isNullOrEmpty()) {
                "${if (isAdd) "添加${dName}标签，必须填写" else "取消${dName}标签，必须更新"}${t.scales[0].scaleName}等数据"
            } else {
                "${dName}${if (isAdd) "需通过量表测评，初评您是否患有此病症或有患病风险" else "需通过量表测评，才能取消该标签"}"
            }

            TipDialog.show(
                getActivity(),
                message,
                "去测评", "取消",
                object : TipDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // With no scales, confirming does nothing. With one scale it goes straight
                        // to scaleContent; with several, the user picks one in ScaleChooseDialog
                        // first.
                        if (t.scales.isNullOrEmpty()) return
                        if (t.scales.size == 1) {
                            scaleContent(isAdd, memberId, diseaseId, t.scales[0].scaleId.toString())
                        } else {
                            ScaleChooseDialog(
                                getActivity(),
                                t.scales,
                                object : ScaleChooseDialog.OnOkListener {
                                    override fun onClick(bean: ScalesBean?) {
                                        if (bean != null) {
                                            scaleContent(
                                                isAdd,
                                                memberId,
                                                diseaseId,
                                                bean.scaleId.toString()
                                            )
                                        }
                                    }

                                }
                            ).show()
                        }
                    }
                })

        } else if (result == 0 && t.type == 3) {

            // Joins index names with the enumeration comma; for names A, B and C the text reads
            // "A、B、C".
            var indexNames: String = ""
            var i = 0
            t.indexes.forEach {
                indexNames += if (i == 0) it.name else ("、${it.name}")
                i++
            }

            TipDialog.show(
                getActivity(),
                "${if (isAdd) "" else "取消"}${mAdapter?.data?.get(
                    choosePos
                )?.healthMapDiseaseName}病症标签，必须填写${indexNames}等数据",
                "去完善",
                "取消",
                object : TipDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // Opens the index form with the required indexes, the smoking flag and
                        // indexNeedAll; its outcome returns through onActivityResult.
                        WriteUserInfoHealthMapActivity.startIndexesBean(
                            getActivity(),
                            isAdd,
                            memberId,
                            diseaseId,
                            t.indexes as ArrayList<IndexesBean>,
                            t.isSmoking,
                            t.indexNeedAll
                        )
                    }
                })
        } else if (result == 0 && showAddSuccessDialog) {
            showType3Dialog(t.diseaseName, !isAdd)
        }
    }

    /**
     * Shows a progress dialog, requests labelBlank, and routes the reply to addOrCancelTagResult
     * as an add; an error is shown in a TipDialog. The progress dialog closes after routing, on
     * both paths.
     */
    fun addTag(memberId: String, diseaseId: String, isAdd: Boolean) {
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.labelBlank(memberId, diseaseId, isAdd)
            .subscribe(object : DisposableObserver<LabelBlankBean>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    TipDialog.show(getActivity(), e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(t: LabelBlankBean) {
                    addOrCancelTagResult(true, memberId, diseaseId, t)
                    ProgressDialogUtil.closeProgressDialog()
                }

            })
    }

    /**
     * Same flow as addTag but uses cancelManual, and the reply is routed as a cancel, so
     * cancelResult is read.
     */
    fun cancelTag(memberId: String, diseaseId: String) {
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.cancelManual(memberId, diseaseId)
            .subscribe(object : DisposableObserver<LabelBlankBean>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    TipDialog.show(getActivity(), e.message)
                    ProgressDialogUtil.closeProgressDialog()

                }

                override fun onNext(t: LabelBlankBean) {
                    addOrCancelTagResult(false, memberId, diseaseId, t)
                    ProgressDialogUtil.closeProgressDialog()
                }

            })
    }

    /**
     * Fetches every disease, builds a fresh bean of type 0 for each, and marks those found in the
     * preselection. The preselection is the "otherHisArr" extra, replaced by the loaded member's
     * disease list when mFamilyBean has one.
     */
    private fun getNetData() {

        ReservationApiHelper.INSTANCE.getHealthMapDiseaseList()
            .subscribe(object : DisposableObserver<ArrayList<HealthMapDiseaseBean>>() {
                override fun onNext(healthMapDiseaseBeans: ArrayList<HealthMapDiseaseBean>) {
                    // A missing extra gives an empty list, so nothing starts selected.
                    var otherHisArr = intent?.getParcelableArrayListExtra<MemberDiseaseDtosBean>("otherHisArr") ?: arrayListOf()
                    if (mFamilyBean != null && mFamilyBean!!.memberInfoDto != null && mFamilyBean!!.memberInfoDto.memberDiseaseDtos != null) {
                        otherHisArr = changeToHealthMapDiseaseBeanList(otherHisArr)
                    }

                    val list = ArrayList<MemberDiseaseDtosBean>()
                    healthMapDiseaseBeans.forEach { d ->
                        val b = MemberDiseaseDtosBean()
                        b.healthMapDiseaseId = d.id
                        b.healthMapDiseaseName = d.name
                        b.confirmTypes = d.confirmTypes
                        b.type = 0
                        list.add(b)
                    }

                    refreshAdapter(otherHisArr, list)

                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    showToast(e.message)
                }

            })

    }

    /**
     * Resets every item to unselected with type 0, then marks each item whose disease id matches
     * an entry in otherHisArr and copies that entry's type. Items with disease id 0 are never
     * marked. Example: ids 3 and 7, with otherHisArr holding 7 of type 2, leave 3 unselected and 7
     * selected with type 2. The finished list replaces the adapter data.
     */
    private fun refreshAdapter(
        otherHisArr: ArrayList<MemberDiseaseDtosBean>?,
        list: ArrayList<MemberDiseaseDtosBean>
    ) {
        for (item in list) {
            item!!.isSelected = false
            item!!.type = 0
            if (otherHisArr != null) {
                for (otherHisItem in otherHisArr) {
                    if (item.healthMapDiseaseId == null || item.healthMapDiseaseId != 0) {
                        if (item.healthMapDiseaseId == otherHisItem.healthMapDiseaseId) {
                            item.isSelected = true
                            item.type = otherHisItem.type
                        }
                    }

                }
            }
        }
        mAdapter!!.setNewData(list)
    }

    /**
     * Clears the given list and fills it with the loaded member's diseases when those are
     * available, so the caller's list is changed in place. Otherwise the list comes back
     * unchanged, or as a new empty list for null.
     */
    private fun changeToHealthMapDiseaseBeanList(list: ArrayList<MemberDiseaseDtosBean>?): ArrayList<MemberDiseaseDtosBean> {
        val otherHisArr = list ?: arrayListOf()
        if (mFamilyBean != null && mFamilyBean!!.memberInfoDto != null && mFamilyBean!!.memberInfoDto.memberDiseaseDtos != null) {
            otherHisArr.clear()
            otherHisArr.addAll(mFamilyBean!!.memberInfoDto.memberDiseaseDtos)
        }
        return otherHisArr
    }

    /**
     * Fetches the member detail for memberId, fills the free text and rebuilds the selections.
     * While the grid is empty, it loads the disease list. After that it re-marks the existing
     * items from the member's diseases without another list request, and a detail with no disease
     * list leaves every item unselected.
     */
    private fun loadData() {
        ProgressDialogUtil.showProgressDialog(this)
        HttpConnection.getInstance()
            .Post(
                getActivity(),
                NetAdapter.DATA.getMemberDetail(memberId.toLong()),
                object : HttpConnection.NetWorkCall {
                    override fun Faill(msg: String, reponseIndex: String) {
                        ProgressDialogUtil.closeProgressDialog()
                        ToastUtil.showMessage(msg)
                    }

                    override fun OnResponse(json: BaseHttpBean, reponseIndex: String) {
                        ProgressDialogUtil.closeProgressDialog()
                        mFamilyBean = json.getModel(FamilyBean::class.java)
                        if (mFamilyBean != null && mFamilyBean!!.memberInfoDto != null) {
                            etOther.setText(mFamilyBean!!.memberInfoDto.currentMedicalHistory)
                        }
                        if (mAdapter!!.data.isEmpty()) {
                            getNetData()
                        } else {
                            refreshAdapter(
                                changeToHealthMapDiseaseBeanList(arrayListOf()),
                                mAdapter!!.data as ArrayList<MemberDiseaseDtosBean>
                            )
                        }
                    }
                })
    }

    /**
     * Writes the submitted history text and disease list into the loaded detail and uploads the
     * whole detail. On success the user can either stay and keep editing or return, which finishes
     * the screen.
     */
    private fun commit(list: ArrayList<MemberDiseaseDtosBean>?, history: String) {

        if (mFamilyBean?.memberInfoDto == null) {
            ToastUtil.showMessage("成员信息加载失败，请稍后重试")
            return
        }
        ProgressDialogUtil.showProgressDialog(getActivity())
        // Writes into the loaded member detail, so loadData must have succeeded before submit;
        // otherwise a message is shown and nothing is uploaded.
        mFamilyBean!!.memberInfoDto.currentMedicalHistory =
            if (TextUtil.isEmpty(history)) "" else history
        // The edits are stored in mFamilyBean before the upload, so they stay there even if the
        // upload fails.
        mFamilyBean!!.memberInfoDto.memberDiseaseDtos = list

        HttpConnection.getInstance()
            .Post(
                getActivity(), NetAdapter.DATA.uploadDetail(
                    mFamilyBean!!,
                    mFamilyBean!!.memberInfoDto,
                    ""
                ),
                object : HttpConnection.NetWorkCall {
                    override fun Faill(msg: String, reponseIndex: String) {
                        ProgressDialogUtil.closeProgressDialog()
                        ToastUtil.showMessage(msg)
                    }

                    override fun OnResponse(json: BaseHttpBean, reponseIndex: String) {
                        ProgressDialogUtil.closeProgressDialog()
                        TipDialog.show(
                            getActivity(),
                            "现病史更新成功", "继续更新", "返回列表",
                            object : TipDialog.OnConfirmListener {
                                // Choosing to continue does nothing; the screen stays open with
                                // its current selections.
                                override fun onConfirm() {
                                }
                            },
                            object : TipDialog.OnCancelListener {
                                override fun onCancel() {
                                    finish()
                                }

                            }
                        )
                    }
                })
    }


    /**
     * Loads scale details for the member and scale. When canStart is 1, it opens the measuring
     * screen with mode 5 for an add or 6 for a cancel; any other value shows a not-supported tip.
     */
    fun scaleContent(isAdd: Boolean, memberId: String, diseaseId: String, scaleId: String) {

        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.scaleContent(memberId, scaleId)
            .subscribe(object : DisposableObserver<DiseaseScaleInfoBean>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    TipDialog.show(getActivity(), e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(t: DiseaseScaleInfoBean) {
                    if (t.canStart == 1) {
                        MeasuringHealthMapActivity.start(
                            getActivity(),
                            memberId,
                            diseaseId,
                            t.diseaseScale,
                            if (isAdd) 5 else 6
                        )
                    } else {
                        TipDialog.show(getActivity(), "当前暂不支持评测")
                    }

                    ProgressDialogUtil.closeProgressDialog()
                }

            })

    }

    /**
     * Loads the family list into familyBeans without opening the dropdown. With showLoading false,
     * as in the prefetch from onCreate, no progress dialog is opened or closed, but a failure
     * still shows a toast.
     */
    private fun getMemberList(showLoading: Boolean) {
        if (showLoading) ProgressDialogUtil.showProgressDialog(getActivity())
        HttpConnection.getInstance().Post(
            getActivity(),
            NetAdapter.INVITE.getListRX(0),
            object : HttpConnection.NetWorkCall {
                override fun Faill(msg: String, reponseIndex: String) {
                    ToastUtil.showMessage(msg)
                    if (showLoading) ProgressDialogUtil.closeProgressDialog()
                }

                override fun OnResponse(json: BaseHttpBean, reponseIndex: String) {
                    familyBeans = json.getList(FamilyBean::class.java)
                    if (showLoading) ProgressDialogUtil.closeProgressDialog()
                }

            })
    }

    /**
     * Builds the popup once from the current familyBeans and reuses it afterwards, so a family
     * list fetched later is not bound into it. dip2px of 0 gives no horizontal offset.
     */
    private fun showMemberPop() {
        if (popWindow == null) {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.pop_family_member_list, null)
            handleLogic(view)
            val pop = MyPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .create()
            popWindow = pop.showAsDropDown(
                tvMyIllness,
                MyUtil.dip2px(this, 0f),
                0
            )
        } else {

            popWindow!!.showAsDropDown(
                tvMyIllness,
                MyUtil.dip2px(this, 0f),
                0
            )

        }

    }

    /**
     * Lists family members and passes the current memberId to the adapter. Picking a different
     * member switches memberId, changes the title and reloads through loadData, and any pick
     * closes the popup. With an empty family list, no adapter is attached.
     */
    private fun handleLogic(view: View?) {

        val recyclerView = view!!.findViewById<RecyclerView>(R.id.memberRecyclerView)

        recyclerView.setLayoutManager(LinearLayoutManager(this))
        if (!familyBeans.isNullOrEmpty()) {
            val adapter = FamilyMemberAdapter(familyBeans!!, memberId)
            recyclerView.setAdapter(adapter)

            adapter.setOnItemClickListener { _, _, position ->

                if (adapter.getData().get(position).id.toString() != memberId) {
                    memberId = adapter.getData().get(position).id.toString()
                    // When the picked id is the logged-in user's own member id, the title reads as
                    // the user's own history; otherwise it uses the member's name.
                    if (UserInfoConfig.instance().userInfo.memberDto.id == adapter.getData()
                            .get(position).id
                    ) {
                        tvMyIllness.text = "我的现病史"
                    } else {
                        tvMyIllness.text = "${adapter.getData().get(position).name}的现病史"
                    }
                    adapter.updateMemberId(memberId)
                    adapter.notifyDataSetChanged()
                    loadData()

                }

                popWindow!!.dissmiss()

            }
        }

    }

    /**
     * Single-button notice saying whether the data analysis matches the disease features: isAdd
     * true says it matches, false says it does not.
     */
    private fun showType3Dialog(diseaseName: String, isAdd: Boolean) {
        TipDialog.show(
            getActivity(),
            "根据数据分析，您${if (isAdd) "" else "不"}符合“$diseaseName”病症特征",
            "好的",
            object : TipDialog.OnConfirmListener {
                override fun onConfirm() {
                }
            },
        )
    }

    /**
     * Handles OK results from the question or index form and from the measuring screen. A returned
     * LabelBlankBean goes back through addOrCancelTagResult with the direction, ids and dialog
     * flag from the result. An OK result without that bean closes this screen as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && (requestCode == WriteUserInfoHealthMapActivity.requestCode || requestCode == MeasuringHealthMapActivity.request_code)) {
            val bean = data.getParcelableExtra<LabelBlankBean>("data")
            if (bean != null) {
                val isAdd = data.getBooleanExtra("isAdd", false)
                val memberId = data.getStringExtra("memberId")
                val diseaseId = data.getStringExtra("diseaseId")
                val showAddSuccessDialog = data.getBooleanExtra("showAddSuccessDialog", false)
                addOrCancelTagResult(isAdd, memberId, diseaseId, bean, showAddSuccessDialog)
            } else {
                finish()
            }
        }

    }

    companion object {

        /**
         * Never passes "otherHis" or "memberName", so callers that set canChangeUser to false get
         * a title without a member name.
         */
        fun start(context: Context, memberId: String?, canChangeUser: Boolean) {
            val intent = Intent(context, HistoryOfPresentIllnessActivity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("canChangeUser", canChangeUser)
            context.startActivity(intent)
        }

    }


}

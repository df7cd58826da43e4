/*
 * Shows a two-column grid of every disease for one family member, marks the ones the member
 * already has, and lets the user add or remove disease tags. Loading chains two requests: the
 * member's disease list is fetched first, then the full disease list, and the two are merged by id
 * before the adapter is filled. A toggle calls addTag or cancelTag, and the LabelBlankBean they
 * return goes to addOrCancelTagResult. That method either applies the change to the row or sends
 * the user to a questionnaire, scale assessment or indicator-entry screen, whose results come back
 * through onActivityResult into the same method. The clicked row index is kept in choosePos, so
 * every later step works on the row the user clicked most recently.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.hjq.shape.view.ShapeTextView
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.common.UserInfoEvent
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.MyHealthMapInfoAdapter
import com.ixrarel.user.business.healthmap.bean.AllDiseaseBean
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean
import com.ixrarel.user.business.healthmap.bean.IndexesBean
import com.ixrarel.user.business.healthmap.bean.LabelBlankBean
import com.ixrarel.user.business.healthmap.dialog.ScaleChooseDialog
import com.ixrarel.user.business.healthmap.view.HealthBannerView
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.memberDetails
import com.ixrarel.user.utils.startHealthMap
import com.ixrarel.user.utils.StatusBarUtils

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

/**
 * @describe: 绘制地图
 */
class MyHealthMapActivity : BaseActivity() {

    lateinit var imgBack: ImageView

    lateinit var tvTitle: TextView

    lateinit var tvTitleRight: TextView

    lateinit var recyclerView: RecyclerView

    lateinit var btnCommit: ShapeTextView

    /**
     * Title text for the header bar; when it is empty, initView fetches the member's name instead.
     */
    private var memberTitle = ""
    /**
     * Set once a tag add or cancel succeeds; onDestroy reads it to decide whether to broadcast a
     * health refresh.
     */
    private var tagChanged = false
    /**
     * Member whose map is edited, passed to every API call; it is an empty string when the
     * launching intent has no "memberId" extra.
     */
    private var memberId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_healthmap)
        ButterKnife.bind(this)
        StatusBarUtils.fullScreen(getActivity())

        memberId = intent.getStringExtra("memberId")?:""
        memberTitle = "绘制地图"
        // Views are looked up by id after ButterKnife.bind; imgBack comes from the base library's
        // R rather than this module's.
        tvTitle = findViewById(R.id.tvTitle)
        imgBack = findViewById(com.norravex.R.id.imgBack)
        tvTitleRight = findViewById(R.id.tvTitleRight)
        recyclerView = findViewById(R.id.recyclerView)
        btnCommit = findViewById(R.id.btn_commit)

        initView()

    }


    /**
     * Both request codes are handled the same way: the returned intent carries a LabelBlankBean
     * under "data" plus the add flag, member id, disease id and success-dialog flag, and these go
     * back into addOrCancelTagResult. Only RESULT_OK with a non-null intent is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                WriteUserInfoHealthMapActivity.requestCode -> {
                    val labelBlankBean =
                        data.getParcelableExtra<LabelBlankBean>("data")

                    labelBlankBean?.let {
                        val isAdd = data.getBooleanExtra("isAdd", false)
                        val requestMemberId = data.getStringExtra("memberId")
                        val requestDiseaseId = data.getStringExtra("diseaseId")
                        val showAddSuccessDialog =
                            data.getBooleanExtra("showAddSuccessDialog", false)
                        addOrCancelTagResult(
                            isAdd,
                            requestMemberId,
                            requestDiseaseId,
                            labelBlankBean,
                            showAddSuccessDialog
                        )
                    } ?: run {
                        // With no bean in the result, this screen closes.
                        finish()
                    }
                }
                MeasuringHealthMapActivity.request_code -> {
                    val labelBlankBean =
                        data.getParcelableExtra<LabelBlankBean>("data")

                    labelBlankBean?.let {
                        val isAdd = data.getBooleanExtra("isAdd", false)
                        val requestMemberId = data.getStringExtra("memberId")
                        val requestDiseaseId = data.getStringExtra("diseaseId")
                        val showAddSuccessDialog =
                            data.getBooleanExtra("showAddSuccessDialog", false)
                        addOrCancelTagResult(
                            isAdd,
                            requestMemberId,
                            requestDiseaseId,
                            labelBlankBean,
                            showAddSuccessDialog
                        )
                    } ?: run {
                        finish()
                    }
                }

            }

        }
    }

    private fun initView() {

        if (memberTitle.length > 0) {
            tvTitle.setText(memberTitle)
        } else {
            memberDetails(memberId) {
                tvTitle.setText(it.name + "的健康地图")
            }
        }
        imgBack.setOnClickListener {
            finish()
        }
        tvTitleRight.setOnClickListener {
            DataReviewListActivity.start(getActivity(), memberId)
        }
        // Two columns; the banner header is added after the adapter is created.
        recyclerView.layoutManager = GridLayoutManager(getActivity(), 2)
        adapter = MyHealthMapInfoAdapter(
            ArrayList(),
            object : MyHealthMapInfoAdapter.OnItemClickListener {
                // Routing for a toggle: a row reported as unchecked is added through addTag with
                // isAdd false. A checked row of type 1, 2 or 4 is cancelled at once, as is one
                // whose confirmTypes contains "2" or "3". Any other checked row first asks whether
                // the member has recovered, and is cancelled only on confirmation. For example,
                // type 3 with confirmTypes "1" shows that dialog. choosePos is set before any
                // request so the result handler updates this row.
                override fun onItemClick(pos: Int, checked: Boolean) {
                    // pos is used directly as an index into adapter.data; the header offset is
                    // added only when the row is redrawn.
                    val diseaseInfoBean = adapter?.data?.get(pos)
                    diseaseInfoBean?.let {
                        choosePos = pos
                        if (!checked) {
                            addTag(memberId, it.id, false)
                            return
                        }

                        if (diseaseInfoBean.type == 1 || diseaseInfoBean.type == 2 || diseaseInfoBean.type == 4) {
                            cancelTag(memberId, adapter?.data?.get(pos)?.getId() ?: "")
                        } else {
                            if (diseaseInfoBean.confirmTypes.contains("2") || diseaseInfoBean.confirmTypes.contains(
                                    "3"
                                )
                            ) {
                                cancelTag(memberId, adapter?.data?.get(pos)?.getId() ?: "")
                            } else {
                                TipDialog.show(
                                    getActivity(),
                                    "您确认${adapter?.data?.get(choosePos)?.name}已康复，不再需要管理了吗？",
                                    "已经康复",
                                    "继续管理"
                                ) {
                                    cancelTag(memberId, adapter?.data?.get(pos)?.getId() ?: "")
                                }

                            }
                        }
                    }

                }
            })
        recyclerView.adapter = adapter

        // 查询家成员所有疾病列表
        memberDiseaseAll()


        // Banner header placed above the grid; because of it, adapter positions are shifted by
        // headerLayoutCount.
        adapter?.apply {
            val headerView = HealthBannerView(this@MyHealthMapActivity)
            headerView.setViewData(40)
            addHeaderView(headerView)
        }

        btnCommit.setOnClickListener {
            startHealthMap(this, memberId)
        }
    }

    // 家成员所有疾病
    private fun memberDiseaseAll(isLoading: Boolean = true) {
        // The event-driven reload passes false, so a background refresh shows no spinner.
        if (isLoading) {
            ProgressDialogUtil.showProgressDialog(getActivity())
        }
        // onNext does not close the spinner here; getDiseaseList closes it after the second
        // request finishes or fails.
        HealthMapApiHelper.INSTANCE.memberDiseaseList(memberId)
            .subscribe(object :
                DisposableObserver<ArrayList<MemberDiseaseDtosBean>>() {
                override fun onNext(t: ArrayList<MemberDiseaseDtosBean>) {
                    getDiseaseList(t)
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onComplete() {

                }
            })

    }

    private fun getDiseaseList(memberDtos: ArrayList<MemberDiseaseDtosBean>) {
        HealthMapApiHelper.INSTANCE.diseaseList().subscribe(object :
            DisposableObserver<ArrayList<AllDiseaseBean>>() {
            override fun onNext(t: ArrayList<AllDiseaseBean>) {

                // Merge: for each of the member's diseases, the first entry in the full list whose
                // id equals healthMapDiseaseId as text gets the member's type and is marked
                // checked, and break stops the search at that entry. Entries with no match stay
                // unchecked. For example, member ids [5, 9] against a full list of ids "3", "5",
                // "9" check the second and third rows.
                memberDtos.forEach { infoBean ->
                    for (itemBean in t) {
                        if (infoBean.healthMapDiseaseId.toString().equals(itemBean.id)) {
                            // 已选中
                            itemBean.type = infoBean.type
                            itemBean.checked = true
                            break
                        }
                    }
                }
                // setNewData replaces the whole list, so a reload discards any checked state that
                // was set only locally.
                this@MyHealthMapActivity.adapter?.setNewData(t)
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                showToast(e.message)
            }

            override fun onComplete() {

            }
        })

    }

    /**
     * result comes from labelResult when adding and from cancelResult when cancelling. 1 means the
     * change was applied. 0 with bean type 0 to 3 asks for confirmation, a questionnaire, a scale
     * test or indicator data. Any other result value falls through without action.
     */
    private fun addOrCancelTagResult(
        isAdd: Boolean,
        memberId: String,
        diseaseId: String,
        t: LabelBlankBean,
        showAddSuccessDialog: Boolean = false
    ) {
        val result = if (isAdd) {
            t.labelResult
        } else {
            t.cancelResult
        }

        // Type 0 asks the user to confirm the illness, then calls addTag again with isAdd true;
        // the first call from a grid click passes false.
        if (result == 0 && t.type == 0) { // 弹窗确认患病后添加标签
            TipDialog.show(
                getActivity(),
                "请您确认：当前所选人员，患有此病症吗？确认后即可直接进行该疾病管理。",
                "确认",
                "取消"
            ) {
                addTag(memberId, diseaseId, true)
            }

            return
        }


        // On success the row at choosePos takes checked = isAdd and type 3 when added or -1 when
        // removed. It is then redrawn at choosePos plus the header count, so choosePos 2 with one
        // header notifies position 3.
        if (result == 1) {    // 标签操作成功
            tagChanged = true
            adapter?.data?.apply {
                this[choosePos].checked = isAdd
                this[choosePos].type = if (this[choosePos].checked == true) 3 else -1
                adapter?.notifyItemChanged(choosePos + (adapter?.headerLayoutCount ?: 0))

                // Only results returned through onActivityResult can carry true here; addTag and
                // cancelTag always pass false.
                if (showAddSuccessDialog) {
                    val diseaseId = adapter?.data?.get(choosePos)?.id ?: ""
                    val diseaseName = adapter?.data?.get(choosePos)?.name ?: ""
                    showType3Dialog(diseaseId, diseaseName, isAdd)
                }
            }

            return

        }

        // Opens the questionnaire screen with the bean's beforeCondition; its result returns
        // through onActivityResult.
        if (result == 0 && t.type == 1) { // 问答
            WriteUserInfoHealthMapActivity.startQuestion(
                getActivity(),
                isAdd,
                memberId,
                diseaseId,
                t.beforeCondition
            )
            return
        }

        if (result == 0 && t.type == 2) { // 开始测评
            val tipContent = if (isAdd) {
                "需通过量表测评，初评您是否患有此病症或有患病风险"
            } else {
                " 需通过量表测评，更新疾病状态"
            }

            TipDialog.show(getActivity(), "${adapter?.data?.get(choosePos)?.name}$tipContent", "去测评", "取消") {
                // With no scales, confirming just closes the dialog.
                if (t.scales == null || t.scales.isEmpty()) {
                    return@show
                }

                // A single scale skips the chooser and starts that scale directly.
                if (t.scales.size == 1) {
                    scaleContent(isAdd, memberId, diseaseId, t.scales[0].scaleId.toString())
                    return@show
                }

                ScaleChooseDialog(getActivity(), t.scales, ScaleChooseDialog.OnOkListener {
                    it?.let {
                        scaleContent(isAdd, memberId, diseaseId, it.scaleId.toString())
                    }
                }).show()
            }
            return
        }

        // Joins index names with "、", so names A, B and C give "A、B、C". The message is prefixed
        // with "取消" when cancelling.
        if (result == 0 && t.type == 3) { // 填写指标
            var contentIndex = ""
            t.indexes.forEachIndexed { index, indexesBean ->
                contentIndex += "${if(index == 0) "" else "、"}${indexesBean.name}"
            }
            TipDialog.show(getActivity(), "${if(isAdd) "" else "取消"}${adapter?.data?.get(choosePos)?.name}病症标签，必须填写"+contentIndex+"等数据", "去完善", "取消") {
                // Opens indicator entry with the bean's indexes, smoking flag and indexNeedAll.
                WriteUserInfoHealthMapActivity.startIndexesBean(getActivity(), isAdd, memberId, diseaseId, t.indexes as ArrayList<IndexesBean>, t.isSmoking,t.indexNeedAll)
            }
            return
        }

        // Fallback for result 0 when no type branch returned: the dialog uses the bean's own
        // disease id and name, and isMatch is the inverse of isAdd. So a cancel result (isAdd
        // false) shows the "matches" dialog with the generate-map button.
        if(result==0 && showAddSuccessDialog){
            val diseaseId = t.diseaseId
            val diseaseName = t.diseaseName
            showType3Dialog(diseaseId, diseaseName, !isAdd)
        }

    }

    // 添加疾病标签
    fun addTag(memberId: String, diseaseId: String, isAdd: Boolean) {
        // The isAdd argument only goes to labelBlank; the response is always handled as an add.
        // The spinner closes after the handler, which may already have opened a dialog or started
        // another screen.
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.labelBlank(memberId, diseaseId, isAdd)
            .subscribe(object :
                DisposableObserver<LabelBlankBean>() {
                override fun onNext(t: LabelBlankBean) {
                    addOrCancelTagResult(true, memberId, diseaseId, t, false)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    TipDialog.show(getActivity(), e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onComplete() {

                }
            })
    }

    // 取消疾病标签
    fun cancelTag(memberId: String, diseaseId: String) {
        // The response is always handled as a cancel, with no success dialog.
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.cancelManual(memberId, diseaseId)
            .subscribe(object :
                DisposableObserver<LabelBlankBean>() {
                override fun onNext(t: LabelBlankBean) {
                    addOrCancelTagResult(false, memberId, diseaseId, t, false)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    TipDialog.show(getActivity(), e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onComplete() {

                }
            })
    }

    // 量表开始测评
    fun scaleContent(isAdd: Boolean, memberId: String, diseaseId: String?, scaleId: String) {
        // Opens the measurement screen only when canStart is 1, passing mode 1 when adding and 3
        // when cancelling; otherwise it shows a "not supported" tip.
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.scaleContent(memberId, scaleId)
            .subscribe(object : DisposableObserver<DiseaseScaleInfoBean>() {
                override fun onNext(t: DiseaseScaleInfoBean) {
                    if (t.canStart == 1) {
                        MeasuringHealthMapActivity.start(
                            getActivity(),
                            memberId,
                            diseaseId ?: "",
                            t.diseaseScale,
                            if (isAdd) 1 else 3
                        )
                    } else {
                        TipDialog.show(getActivity(), "当前暂不支持评测")
                    }
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    TipDialog.show(getActivity(), e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Created in initView; choosePos indexes adapter.data for the last clicked row and starts at
     * 0.
     */
    private var adapter: MyHealthMapInfoAdapter? = null
    private var choosePos = 0


    // 确认生成地图
    private fun goHealthMapPage(diseaseId:String? = ""){
        // Collects every checked row into a new MemberDiseaseDtosBean; each row id must parse as
        // an Int or toInt throws.
        val diseases = ArrayList<MemberDiseaseDtosBean>()
        this@MyHealthMapActivity.adapter?.data?.forEach {
            if (it.checked == true) {
                val diseaseBean =
                    MemberDiseaseDtosBean().apply {  // 创建一个新的的对象
                        healthMapDiseaseId =
                            it.id.toInt()
                        healthMapDiseaseName = it.name
                        isSelected = it.checked
                        type = it.type
                    }
                diseases.add(diseaseBean) // 将新的对象放入 ArrayList 中
            }
        }
        // If at least one disease is checked, it posts a health refresh, opens MainActivity with
        // position 2 and closes this screen; otherwise it shows a tip that no map can be built.
        if(!diseases.isEmpty()) {
            EventBusUtils.post(UserInfoEvent.USER_HEALTH_REFRESH)
            val intent = Intent(getActivity(), MainActivity::class.java)
            intent.putExtra("position", 2)
            startActivity(intent)
            finish()
        }else{
            TipDialog.show(
                getActivity(),
                "您当前暂无疾病，系统无法生成健康地图"
            )
        }

    }
    /**
     * A match offers a button that leads to goHealthMapPage; a non-match shows an information
     * dialog with a callback that does nothing.
     */
    private fun showType3Dialog(diseaseId: String, diseaseName: String, isMatch: Boolean) {
        if (isMatch) {
            TipDialog.show(
                getActivity(),
                "根据数据分析，您符合“${diseaseName}”病症特征",
                "生成健康地图",
                "好的"
            ) {
                goHealthMapPage(diseaseId)
            }

        } else {
            TipDialog.show(
                getActivity(),
                "根据数据分析，您不符合“${diseaseName}”病症特征",
                "好的"
            ) {

            }
        }

    }

    /**
     * Delivered on the main thread; only HEALTH_MAP_DISEASE_REFRESH triggers a quiet reload
     * without a spinner, and other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEventChanged(event: UserInfoEvent) {
        when (event) {
            UserInfoEvent.HEALTH_MAP_DISEASE_REFRESH -> memberDiseaseAll(false)
            else -> {}
        }
    }

    override fun onDestroy() {
        // Broadcasts only if some tag change succeeded while this screen was open.
        if (tagChanged) {
            EventBusUtils.post(UserInfoEvent.USER_HEALTH_REFRESH)
        }

        super.onDestroy()
    }

    companion object {
        /**
         * Launches the screen for one member; onCreate reads the "memberId" extra.
         */
        fun start(context: Context, memberId:String, memberTitle: String = "") {
            val intent = Intent(context, MyHealthMapActivity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("memberTitle", memberTitle)
            context.startActivity(intent)
        }
    }
}

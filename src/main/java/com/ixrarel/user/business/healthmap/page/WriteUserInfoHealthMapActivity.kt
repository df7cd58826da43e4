/*
 * Form screen that runs in one of two modes chosen by the "type" extra: 1 answers pre-condition
 * questions from a BeforeConditionBean, and 3 fills in index values plus a smoking flag. onCreate
 * reads the extras, and findId then binds views. initView builds an empty WriteUserInfoAdapter,
 * and initData loads the mode's items into it. The save button checks the adapter's items and
 * calls one HealthMapApiHelper request. Each request posts a refresh event. On success,
 * finishChoose returns the result both through setResult and an AddTagResultEvent. Callers start
 * it with startQuestion or startIndexesBean, which set the matching extras and requestCode.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.common.UserInfoEvent
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.WriteUserInfoAdapter
import com.ixrarel.user.business.healthmap.bean.BeforeConditionBean
import com.ixrarel.user.business.healthmap.bean.IndexesBean
import com.ixrarel.user.business.healthmap.bean.LabelBlankBean
import com.ixrarel.user.business.healthmap.bean.SmokeBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.event.AddTagResultEvent
import com.ixrarel.user.utils.StatusBarUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.observers.DisposableObserver

class WriteUserInfoHealthMapActivity : BaseActivity() {

    /**
     * In mode 3 this picks saveIndexData when true and cancelIndexData when false; it is also sent
     * back in the result.
     */
    private var isAdd: Boolean = false

    /**
     *1,前置xuanze 3 相关指标
     */
    private var type: Int = 1
    /**
     * Filled from extras in onCreate, falling back to an empty string when the extra is absent,
     * and passed unchanged to every request and to the result.
     */
    private lateinit var memberId: String
    private lateinit var diseaseId: String

    private var mAdapter: WriteUserInfoAdapter? = null


    private lateinit var tvTitle: TextView
    private lateinit var imgBack: ImageView
    private lateinit var btnSave: ShapeTextView
    private lateinit var recyclerView: RecyclerView

    /**
     * Set only in mode 1 when the "data" extra is present; saveConditionData does nothing while it
     * is null.
     */
    private var mBeforeConditionBean: BeforeConditionBean? = null

    private var indexNeedAll: Int = 1 //是否需要填写完整相关指标 1 是 0 否

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_writeuserinfo_healthmap)
        ButterKnife.bind(this)
        StatusBarUtils.fullScreen(activity)
        isAdd = intent.getBooleanExtra("isAdd", false)
        type = intent.getIntExtra("type", 1)
        memberId = intent.getStringExtra("memberId") ?: ""
        diseaseId = intent.getStringExtra("diseaseId") ?: ""
        // Only startIndexesBean passes this extra, so in question mode it stays at 1 and is never
        // read.
        indexNeedAll = intent.getIntExtra("indexNeedAll", 1)
        // Order matters: the lateinit views must be bound before initView uses them, and mAdapter
        // must exist before initData fills it.
        findId()
        initView()
        initData()
    }

    private fun findId() {
        tvTitle = findViewById(R.id.tvTitle)
        imgBack = findViewById(com.norravex.R.id.imgBack)
        btnSave = findViewById(R.id.btnSave)
        recyclerView = findViewById(R.id.recyclerView)
    }


    private fun initData() {
        // A type other than 1 or 3 leaves the list empty.
        when (type) {
            3 -> {
                val data: ArrayList<IndexesBean>? =
                    intent.getParcelableArrayListExtra("data")
                if (data != null) {
                    val mData = mutableListOf<MultiItemEntity>()
                    // One SmokeBean is appended after the indexes so the save handler can read the
                    // smoking flag from the same list; it starts from the "isSmoking" extra,
                    // default 0.
                    mData.addAll(data as List<MultiItemEntity>)
                    val smokeBean = SmokeBean()
                    smokeBean.setIsSmoking(intent.getIntExtra("isSmoking", 0))
                    mData.add(smokeBean)
                    mAdapter?.setNewData(mData)
                }
            }
            1 -> {
                val mConditionBean = intent.getParcelableExtra<BeforeConditionBean>("data")
                if(mConditionBean!=null){
                    mBeforeConditionBean = mConditionBean
                    mAdapter?.setNewData(mConditionBean.questions as List<MultiItemEntity>)
                }
            }

        }

    }

    private fun initView() {
        imgBack.setOnClickListener {
            finish()
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Starts with an empty list; initData supplies the real items.
        mAdapter = WriteUserInfoAdapter(listOf())
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(activity)
                .colorResId(R.color.transparent)
                .size(20)
                .build()
        )
        recyclerView.adapter = mAdapter

        btnSave.setOnClickListener {
            if (type == 3) {
                if (mAdapter != null) {
                    var indexNum = 0
                    var isSmoking = 0
                    //参数
                    val map = hashMapOf<String, String>()
                    // Items of type 3 are counted as indexes, but only those with non-empty
                    // content go into the map, keyed by index id; the type 2 item carries the
                    // smoking flag.
                    mAdapter?.data?.forEach {
                        if (it.itemType == 3) {
                            indexNum++
                            val index = it as IndexesBean
                            if (!index.content.isNullOrEmpty()) {
                                map[index.id.toString()] = index.content
                            }
                        } else if (it.itemType == 2) {
                            isSmoking = (it as SmokeBean).isSmoking

                        }
                    }

                    // Example with 4 indexes, 3 of them filled: with indexNeedAll 1 the map size 3
                    // is not 4, so saving is refused; with indexNeedAll 0 it passes because 3 > 0.
                    // With no index filled it is refused in both cases.
                    if (!((indexNeedAll == 1 && map.size == indexNum) || (indexNeedAll == 0 && map.size > 0))) {
                        showToast("请填写完整的信息")
                        return@setOnClickListener
                    }

                    if (isAdd) {
                        saveIndexData(map, isSmoking)
                    } else {
                        cancelIndexData(map, isSmoking)
                    }
                }

            } else if (type == 1) {
                if (mAdapter != null) {
                    val sData = arrayListOf<BeforeConditionBean.QuestionsBean>()
                    var isCheckSuccess = true
                    // Only type 1 items are question rows; an answer below 0 marks one as
                    // unanswered and blocks saving.
                    mAdapter?.data?.forEach {
                        if (it.itemType == 1) {
                            val aData = (it as BeforeConditionBean.QuestionsBean)
                            if (aData.answer < 0) {
                                isCheckSuccess = false
                            }else{
                                sData.add(aData)
                            }
                        }
                    }
                    if (isCheckSuccess) {
                        // The answered questions replace the bean's list, so only the type 1 rows
                        // are sent.
                        mBeforeConditionBean?.questions = sData
                        saveConditionData()
                    } else {
                        showToast("请选择完所有问题")
                    }
                }

            }

        }
    }


    /**
     * 保存前置条件
     */
    private fun saveConditionData() {
        if (mBeforeConditionBean != null) {
            ProgressDialogUtil.showProgressDialog(activity)
            HealthMapApiHelper.INSTANCE.saveCondition(memberId, diseaseId, mBeforeConditionBean!!)
                .subscribe(object :
                    DisposableObserver<LabelBlankBean>() {
                    override fun onError(e: Throwable) {
                        // The refresh event is posted on error as well as on success; the error
                        // message is shown in a TipDialog and the screen stays open.
                        EventBusUtils.post(UserInfoEvent.HEALTH_MAP_DISEASE_REFRESH)
                        TipDialog.show(activity, e.message)
                        ProgressDialogUtil.closeProgressDialog()
                    }

                    override fun onNext(mRet: LabelBlankBean) {
                        EventBusUtils.post(UserInfoEvent.HEALTH_MAP_DISEASE_REFRESH)
                        ProgressDialogUtil.closeProgressDialog()
                        finishChoose(mRet)
                    }

                    override fun onComplete() {

                    }
                })
        }
    }

    /**
     * 保存相关指标
     */
    private fun saveIndexData(map: HashMap<String, String>, isSmoking: Int) {
        ProgressDialogUtil.showProgressDialog(activity)
        // The map holds index id to entered value, sent together with the smoking flag.
        HealthMapApiHelper.INSTANCE.saveIndexData(memberId, diseaseId, map, isSmoking)
            .subscribe(object :
                DisposableObserver<LabelBlankBean>() {
                override fun onError(e: Throwable) {
                    EventBusUtils.post(UserInfoEvent.HEALTH_MAP_DISEASE_REFRESH)
                    TipDialog.show(activity, e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(mRet: LabelBlankBean) {
                    EventBusUtils.post(UserInfoEvent.HEALTH_MAP_DISEASE_REFRESH)
                    ProgressDialogUtil.closeProgressDialog()
                    finishChoose(mRet)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * 撤销 相关指标
     */
    private fun cancelIndexData(map: HashMap<String, String>, isSmoking: Int) {
        ProgressDialogUtil.showProgressDialog(activity)
        // Uses the same arguments as saveIndexData but calls cancelCondition; the callbacks match.
        HealthMapApiHelper.INSTANCE.cancelCondition(memberId, diseaseId, map, isSmoking)
            .subscribe(object : DisposableObserver<LabelBlankBean>() {
                override fun onError(e: Throwable) {
                    EventBusUtils.post(UserInfoEvent.HEALTH_MAP_DISEASE_REFRESH)
                    TipDialog.show(activity, e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(mRet: LabelBlankBean) {
                    EventBusUtils.post(UserInfoEvent.HEALTH_MAP_DISEASE_REFRESH)
                    ProgressDialogUtil.closeProgressDialog()
                    finishChoose(mRet)
                }

                override fun onComplete() {

                }
            })
    }

    private fun finishChoose(mRet: LabelBlankBean?) {
        // The success dialog flag is true only in index mode.
        val showDialog = type == 3
        val intent = Intent()
        intent.putExtra("isAdd", isAdd)
        intent.putExtra("memberId", memberId)
        intent.putExtra("diseaseId", diseaseId)
        intent.putExtra("data", mRet)
        intent.putExtra("showAddSuccessDialog", showDialog)
        // The result is delivered twice: through setResult to the activity that started this
        // screen for a result, and as an AddTagResultEvent to event subscribers.
        setResult(Activity.RESULT_OK, intent)
        EventBusUtils.post(AddTagResultEvent(mRet, isAdd, memberId, diseaseId, showDialog))
        finish()
    }

    companion object {


        /**
         * Both starters use this request code, so a caller tells the modes apart only from the
         * returned extras.
         */
        const val requestCode = 1002


        fun startQuestion(
            context: Activity,
            isAdd: Boolean,
            memberId: String,
            diseaseId: String,
            data: BeforeConditionBean,
        ) {
            val intent = Intent(context, WriteUserInfoHealthMapActivity::class.java)
            intent.putExtra("isAdd", isAdd)
            intent.putExtra("type", 1)
            intent.putExtra("memberId", memberId)
            intent.putExtra("diseaseId", diseaseId)
            intent.putExtra("data", data)
            // Question mode: type 1 with the BeforeConditionBean as "data".
            context.startActivityForResult(intent, requestCode)
        }


        fun startIndexesBean(
            context: Activity,
            isAdd: Boolean,
            memberId: String,
            diseaseId: String,
            data: ArrayList<IndexesBean>,
            isSmoking: Int,
            indexNeedAll: Int,
        ) {
            val intent = Intent(context, WriteUserInfoHealthMapActivity::class.java)
            intent.putExtra("isAdd", isAdd)
            intent.putExtra("type", 3)
            intent.putExtra("memberId", memberId)
            intent.putExtra("diseaseId", diseaseId)

            // Index mode: type 3 with the index list, the current smoking flag and indexNeedAll,
            // which sets how strict the save check is.
            intent.putParcelableArrayListExtra("data", data)
            intent.putExtra("isSmoking", isSmoking)
            intent.putExtra("indexNeedAll", indexNeedAll)
            context.startActivityForResult(intent, requestCode)
        }
    }
}

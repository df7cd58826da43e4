/*
 * Lists a member's scales and lets the user open a result page, start a scale or retest one, then
 * reports the collected test results back to the caller. Scales come from
 * getLifeDiscIndicationInfo and fill a single adapter, and taps on a row's views branch by view id
 * and by the row's status. Starting a scale first fetches its content and, if allowed, launches
 * MeasuringHealthMapActivity. upScaleId remembers which row was tapped, so the result that comes
 * back through onActivityResult is stored under that scale's id in scalesAnswerMap and returned as
 * JSON.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.LifeDiscIndicationScalesAdapter
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean
import com.ixrarel.user.business.healthmap.bean.LabelBlankBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean
import com.ixrarel.user.business.healthmap.bean.ScaleTestResultBean
import com.ixrarel.user.business.healthmap.bean.SerMap
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.DisposableErrorObserver
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_update_sale_data.*

/**
 * 量表评测
 */
class UpdateScaleActivity : BaseTitlebarActivity() {

    private var memberId: String? = null
    // Fixed type argument sent with the scale list request.
    private var type = 2
    private var setmap:SerMap? = null

    private var adapter = LifeDiscIndicationScalesAdapter(ArrayList())
    // Mode flag: when it is 1, the list is reordered with status-2 scales first and scale content
    // requests show a progress dialog.
    private var index = 1
    // Test results keyed by scale id as a string. Entries accumulate across several tests in one
    // visit, and a retest of the same scale overwrites its earlier entry.
    private var scalesAnswerMap = HashMap<String,ScaleTestResultBean>()
    // Scale id of the row tapped last. onActivityResult uses it to key the returned result, so it
    // is set before any activity is launched.
    private var upScaleId = 1

    private fun getLifeDiscHomeData(){
        HealthMapApiHelper.INSTANCE.getLifeDiscIndicationInfo(memberId, type)
            .subscribe(object : DisposableErrorObserver<LifeDiscIndicationInfoBean>() {
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onSuccess(bean: LifeDiscIndicationInfoBean?) {

                    // With index 1 the scales are split by status and rejoined with status 2
                    // first, keeping the order within each group: statuses [1, 2, 3, 2] display as
                    // [2, 2, 1, 3].
                    when (index) {
                        1 -> {
                            val unEvaluation = bean?.detail?.scales?.filter {
                                it.status == 2
                            }
                            val alreadyEvaluation = bean?.detail?.scales?.filter {
                                it.status != 2
                            }
                            // Both lists are null only when the response, its detail or its scale
                            // list is null, and in that case the adapter is emptied.
                            if (unEvaluation == null && alreadyEvaluation == null) {
                                adapter.setNewData(null)
                                return
                            }
                            adapter.setNewData(unEvaluation)
                            if (alreadyEvaluation != null) {
                                adapter.addData(alreadyEvaluation)
                            }
                        }
                        else -> {
                            adapter.setNewData(bean?.detail?.scales)
                        }
                    }
                }

            })
    }

    // 初始化数据
    private fun initView() {
        setBarColor(Color.parseColor("#12D2AA"))
        memberId = intent.getStringExtra("memberId") ?: ""
        setTitle("量表评测")


        getLifeDiscHomeData()


        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter.setOnItemChildClickListener(object :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when(view.id){
                    R.id.shapeLayout ->{
                        // Rows with status 2 ignore taps on the row body; any other status opens
                        // the result page for that row's indication and scale.
                        when (this@UpdateScaleActivity.adapter.data[position].status) {
                            2 -> {}
                            else -> {
                                val memberId = memberId ?: return
                                upScaleId = this@UpdateScaleActivity.adapter.data[position].scaleId
                                SaleResultDataActivity.start(
                                    this@UpdateScaleActivity,
                                    memberId,
                                    this@UpdateScaleActivity.adapter.data[position].indicationId,
                                    3,
                                    "",
                                    "",
                                    0,
                                    0,
                                    this@UpdateScaleActivity.adapter.data[position].scaleId,
                                    null,
                                    null
                                )
                            }
                        }
                    }
                    // Start and retest both fetch the scale's content; the tapped scale id is
                    // stored first so onActivityResult can use it.
                    R.id.tvStart,
                    R.id.shapeRetest ->{
                        upScaleId = this@UpdateScaleActivity.adapter.data[position].scaleId
                        memberId?.let {
                            scaleContent(it,"",this@UpdateScaleActivity.adapter.data[position].scaleId.toString())
                        }
                    }
                }
            }

        })

    }

    // Fetches content for scaleId and, if canStart is 1, launches measurement with diseaseScale;
    // otherwise it shows a tip. The dialog is shown and closed under the same index check, so both
    // the success and the error path close what was opened.
    private fun scaleContent(scale: String, memberUid: String, scaleId: String?) {
        if (index == 1) {
            ProgressDialogUtil.showProgressDialog(getActivity())
        }
        HealthMapApiHelper.INSTANCE.scaleContent(scale, scaleId)
            .subscribe(object : DisposableObserver<DiseaseScaleInfoBean>() {
                override fun onError(e: Throwable) {
                    TipDialog.show(getActivity(),e.message)
                    if (index == 1) {
                        ProgressDialogUtil.closeProgressDialog()
                    }
                }

                override fun onNext(bean: DiseaseScaleInfoBean) {
                    bean.apply {
                        if (bean.canStart==1){
                            MeasuringHealthMapActivity.start(getActivity(), scale, memberUid, this.diseaseScale, 2)
                        }else{
                            TipDialog.show(getActivity(), "当前暂不支持评测")
                        }
                        if (index == 1) {
                            ProgressDialogUtil.closeProgressDialog()
                        }
                    }
                }
                override fun onComplete() {}

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_sale_data)
        setBarColor(Color.parseColor("#12D2AA"))
        initView()
    }

    // Only results from MeasuringHealthMapActivity with RESULT_OK are stored. The whole map is
    // serialised again and set as this screen's result each time, without finishing, so the caller
    // receives every result collected by the time the user leaves.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            MeasuringHealthMapActivity.request_code ->{
                if (resultCode == Activity.RESULT_OK){
                    val bean = data?.getParcelableExtra<LabelBlankBean?>("data")
                    bean?.apply {
                        scalesAnswerMap[upScaleId.toString()] = this.getScaleTestResult()
                    }
                    val intent = Intent()
                    intent.putExtra("data", Gson().toJson(scalesAnswerMap))
                    setResult(Activity.RESULT_OK, intent)
                }
            }
        }
    }

    companion object{
        /**
         * Request code under which callers receive the JSON map of test results.
         */
        const val request_code = 10001
        fun start(
            context: Activity,
            memberId: String
        ){

            val intent = Intent(context, UpdateScaleActivity::class.java)
            intent.putExtra("memberId",memberId)
            context.startActivityForResult(intent, request_code)
        }
    }
}

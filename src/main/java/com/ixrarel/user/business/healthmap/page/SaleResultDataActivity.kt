/*
 * Shows one health indicator's latest result for a member, with a paged history list below it and
 * a way to start a new measurement. initView reads the launcher's extras into fields once.
 * onResume then resets the page and calls getIndicationDetail, which fills the header through
 * setHeaderView and, unless the state is 2, requests the first history page. The historyDataType
 * field decides which id each request, banner and chart uses, and which header branch runs; type 5
 * routes the title-bar button through getIsUpate and then updateData, which opens a follow-up
 * screen chosen by the returned source type. Paging state is shared between pageIndex and the
 * adapter's load-more callbacks.
 */
package com.ixrarel.user.business.healthmap.page

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRecyclerView
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.HomeUserWebActivity
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.SaleDataHistoryAdapter
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean
import com.ixrarel.user.business.healthmap.bean.HealthIndicationDetail
import com.ixrarel.user.business.healthmap.bean.HealthMapHistoryBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean
import com.ixrarel.user.business.healthmap.bean.ScalesBean
import com.ixrarel.user.business.healthmap.bean.TargetStateBean
import com.ixrarel.user.business.healthmap.bean.TargetUpdateData
import com.ixrarel.user.business.healthmap.dialog.ScaleChooseDialog
import com.ixrarel.user.business.healthmap.view.HealthBannerView
import com.ixrarel.user.business.life.AIBuyServiceActivity
import com.ixrarel.user.business.life.AINumHosDetailsActivity
import com.ixrarel.user.business.life.bean.ServiceCardBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.dialog.TipsBuyDialog
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.HtmlDelUtils
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.isHttpUrl
import com.ixrarel.user.utils.showAgree
import com.ixrarel.user.utils.startLineChart
import com.ixrarel.user.view.DragImageView
import io.reactivex.observers.DisposableObserver
import java.io.Serializable

/**
 * Fields are filled from intent extras in initView and read later by the request and click
 * handlers; a missing int extra becomes 0 and a missing string extra becomes an empty string.
 */
class SaleResultDataActivity : BaseTitlebarActivity() {
    /**
     * Read from the intent only when deviceId is 0 and otherwise stays null; it is passed
     * unchanged to UpdateDateActivity.start, together with indicationData and calIndications.
     */
    var basicInfoData: LifeDiscIndicationInfoBean.Detail.DolTheme? = null
    var calIndications: List<LifeDiscIndicationDetailBean.CalIndications>? = null
    private var deviceId = 0
    private var dolThemeId = 0
    private var indexId = 0
    var indicationData: List<LifeDiscIndicationDetailBean.Inputs>? = null
    private var indicationId = 0
    var mScaleId = 0
    /**
     * Zero-based page of the history list: 0 replaces the adapter's rows and any higher page
     * appends to them. onResume sets it back to 0.
     */
    private var pageIndex = 0
    private var referenceId = 0
    private var targetId = 0
    private var mAdapter = SaleDataHistoryAdapter(ArrayList())
    var mMemberId = ""
    private var indicationName = ""
    /**
     * The -1 here is always overwritten in initView, where a missing extra gives 0; with 0 no
     * branch of setHeaderView's type switch or of the chart click matches.
     */
    var historyDataType = -1
    var diseaseId = ""
    var doId = ""
    var doMeasureId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_result_data)
        // Only reads extras and wires views; the first network request comes from onResume, which
        // runs after onCreate.
        initView()
    }

    /**
     * Shows the progress dialog and requests the detail for the current type, member, indication
     * id (sent as a string) and target id; both onNext and onError close the dialog.
     */
    private fun getIndicationDetail() {
        ProgressDialogUtil.showProgressDialog(this)
        HealthMapApiHelper.INSTANCE.indicationMemberDetail(historyDataType, mMemberId, "" + indicationId, targetId)
            .subscribe(object : DisposableObserver<HealthIndicationDetail>() {
                override fun onError(e: Throwable) {
                    showToast(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(detail: HealthIndicationDetail) {
                    ProgressDialogUtil.closeProgressDialog()
                    setHeaderView(detail)
                    // In state 2 the chart button is hidden and no history page is requested, so
                    // the list keeps whatever rows it already held.
                    if (detail.stateId == 2 || detail.status == 2) {
                        findViewById<TextView>(R.id.tvStartLineCart).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvStartLineCart).visibility = View.VISIBLE
                        getIndicationHistoryList()
                    }
                }

                override fun onComplete() {}
            })
    }

    private fun getIndicationHistoryList() {
        // Every id field is sent on every call along with the type; between load-more calls only
        // pageIndex changes.
        HealthMapApiHelper.INSTANCE.getIndicationHistoryList(historyDataType, mScaleId, deviceId, referenceId, targetId, indexId, pageIndex, mMemberId, dolThemeId)
            .subscribe(object : DisposableObserver<HealthMapHistoryBean>() {
                override fun onError(e: Throwable) {
                    // Undoes the increment made by the load-more listener without going below 0,
                    // so a failed first page stays at page 0.
                    if (pageIndex > 0) pageIndex--
                    mAdapter.loadMoreComplete()
                    ToastUtil.showMessage(e.message)
                }

                override fun onNext(t: HealthMapHistoryBean) {
                    // The first page sets the header count and replaces the rows; for example, a
                    // totalNum of 23 puts 23 inside the brackets, while 0 shows the label alone.
                    if (pageIndex == 0) {
                        if (t.totalNum > 0) {
                            findViewById<TextView>(R.id.tvHistoryNum).text = "历史记录(" + t.totalNum + "）"
                        } else {
                            findViewById<TextView>(R.id.tvHistoryNum).text = "历史记录"
                        }
                        mAdapter.setNewData(t.showDataList)
                    } else {
                        mAdapter.addData(t.showDataList)
                        mAdapter.loadMoreComplete()
                    }
                    var isLastPage = false
                    // Pages are treated as 10 rows: a page of 7 rows ends load-more, while exactly
                    // 10 keeps it enabled, so the next request may come back short or empty and
                    // end it then. A null list also leaves load-more enabled.
                    if (t.showDataList != null && t.showDataList.size < 10) {
                        isLastPage = true
                    }
                    if (isLastPage) mAdapter.loadMoreEnd()
                    else mAdapter.setEnableLoadMore(true)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Checks whether the member is authorized for doId. If so, it continues to updateData with the
     * target id as a string; if not, it opens the purchase screen with the id and member id. A
     * failed check shows its message in a TipsBuyDialog.
     */
    fun getIsUpate(targetName: String?) {
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.getByConstantDetect(doId, mMemberId, 0, 0)
            .subscribe(object : DisposableErrorObserver<ServiceCardBean?>() {
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    TipsBuyDialog(getActivity(), e.message.toString()).show()
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess(bean: ServiceCardBean?) {
                    ProgressDialogUtil.closeProgressDialog()
                    if (bean!!.authorized) {
                        updateData(targetName, targetId.toString() + "")
                    } else {
                        val intent = Intent(getActivity(), AIBuyServiceActivity::class.java)
                        intent.putExtra("id", doId)
                        intent.putExtra("memberId", mMemberId)
                        startActivity(intent)
                    }
                }
            })
    }

    /**
     * Reads every extra first, because the title bar, drag button and chart handler that follow
     * all depend on historyDataType and the id fields.
     */
    private fun initView() {
        mMemberId = intent.getStringExtra("memberId") ?: ""
        indicationId = intent.getIntExtra("indicationId", 0)
        indicationName = intent.getStringExtra("indicationName") ?: ""
        diseaseId = intent.getStringExtra("diseaseId") ?: ""
        doId = intent.getStringExtra("doId") ?: ""
        doMeasureId = intent.getStringExtra("doMeasureId") ?: ""
        deviceId = intent.getIntExtra("deviceId", 0)
        targetId = intent.getIntExtra("targetId", 0)
        mScaleId = intent.getIntExtra("scaleId", 0)
        referenceId = intent.getIntExtra("referenceId", 0)
        indexId = intent.getIntExtra("indexId", 0)
        historyDataType = intent.getIntExtra("historyDataType", 0)
        // basicInfo is read only when there is no device id, so with a non-zero deviceId the field
        // stays null even if the extra was sent.
        if (deviceId == 0) {
            val intent1 = intent
            if (intent1 != null) {
                val serializableExtra = intent1.getSerializableExtra("basicInfo")
                if (serializableExtra != null) {
                    basicInfoData = serializableExtra as LifeDiscIndicationInfoBean.Detail.DolTheme
                }
            }
        }
        val intent2 = intent
        if (intent2 != null) {
            val serializableExtra = intent2.getSerializableExtra("indicationData")
            if (serializableExtra != null) {
                indicationData = serializableExtra as List<LifeDiscIndicationDetailBean.Inputs>
            }
        }
        val intent3 = intent
        if (intent3 != null) {
            val serializableExtra = intent3.getSerializableExtra("calIndications")
            if (serializableExtra != null) {
                calIndications = serializableExtra as List<LifeDiscIndicationDetailBean.CalIndications>
            }
        }
        setTitle(indicationName)
        setBarColor(Color.parseColor("#12D2AA"))
        val title = intent.getStringExtra("title") ?: ""
        // This replaces the indicationName title with the "title" extra, or with an empty string
        // when that extra is absent; setHeaderView sets the title again once the detail arrives.
        setTitle(title)
        // Only the right-hand text is set here; its click listener is attached in setHeaderView,
        // with different behaviour for type 5 and for the other types.
        getNavigationBar().setRightText("更新评测")
        getNavigationBar().getRightText().apply {
            text = "更新评测"
            setTextColor(ContextCompat.getColor(this@SaleResultDataActivity, R.color.color_ffffff))
            textSize = 15f
        }
        // The floating drag button is shown only for history type 5.
        if (historyDataType == 5) {
            findViewById<DragImageView>(R.id.dragImageView).visibility = View.VISIBLE
        } else {
            findViewById<DragImageView>(R.id.dragImageView).visibility = View.GONE
        }
        findViewById<DragImageView>(R.id.dragImageView).setOnClickListener {
            // isDrag separates a drag from a tap, so releasing the button after moving it does not
            // open HealthQActivity.
            if (!findViewById<DragImageView>(R.id.dragImageView).isDrag) {
                HealthQActivity.start(mContext, "")
                if (historyDataType == 5) {
                    findViewById<DragImageView>(R.id.dragImageView).visibility = View.VISIBLE
                    findViewById<DragImageView>(R.id.dragImageView).setOnClickListener {
                        if (!findViewById<DragImageView>(R.id.dragImageView).isDrag) {
                            HealthQActivity.start(mContext, "")
                        }
                    }
                }
            }
        }
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view6, null)
        // The adapter shows this view while it holds no rows, for example before the first page
        // arrives or when the first page is empty.
        mAdapter.emptyView = emptyView
        // Vertical scrolling is turned off in the layout manager, so the list does not scroll by
        // itself.
        findViewById<ShapeRecyclerView>(R.id.recyclerView).layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<ShapeRecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter.setOnLoadMoreListener({
            // The page index is raised before the request and lowered again when the request
            // fails, so the next load-more asks for the same page.
            pageIndex++
            getIndicationHistoryList()
        }, findViewById(R.id.recyclerView))
        findViewById<TextView>(R.id.tvStartLineCart).setOnClickListener {
            // The chart is keyed by the same type-to-id mapping as the banner: 1 uses indexId, 2
            // deviceId, 3 mScaleId, 4 referenceId and 5 targetId. Any other type does nothing.
            when (historyDataType) {
                1 ->
                    startLineChart(this@SaleResultDataActivity, historyDataType, indexId, mMemberId)
                2 ->
                    startLineChart(this@SaleResultDataActivity, historyDataType, deviceId, mMemberId)
                3 ->
                    startLineChart(this@SaleResultDataActivity, historyDataType, mScaleId, mMemberId)
                4 ->
                    startLineChart(this@SaleResultDataActivity, historyDataType, referenceId, mMemberId)
                5 ->
                    startLineChart(this@SaleResultDataActivity, historyDataType, targetId, mMemberId)

            }
        }
    }

    /**
     * Fetches scale info for the member. When canStart is 1 it opens the measuring screen with the
     * returned scale and the constant 4; otherwise it shows a tip dialog. The progress dialog is
     * closed on both success and error.
     */
    fun scaleContent(memberId: String, diseaseId: String, scaleId: String?) {
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.scaleContent(memberId, scaleId)
            .subscribe(object : DisposableObserver<DiseaseScaleInfoBean>() {
                override fun onError(e: Throwable) {
                    TipDialog.show(getActivity(), e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(t: DiseaseScaleInfoBean) {
                    if (t.canStart == 1) {
                        MeasuringHealthMapActivity.start(getActivity(), memberId, diseaseId, t.diseaseScale, 4)
                    } else {
                        TipDialog.show(getActivity(), "当前暂不支持评测")
                    }
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Type 5 builds the header from target fields and the other types build it from indication
     * fields. After that, the knowledge, advice and disease sections are filled the same way for
     * every type.
     */
    private fun setHeaderView(detail: HealthIndicationDetail) {
        when (historyDataType) {
            1 -> {
                // For types 1 to 4 the banner gets the same id that the chart button uses for that
                // type, plus the indication id from the response.
                findViewById<HealthBannerView>(R.id.banner).setViewData(37, indexId.toString(), detail.indicationId.toString())
            }
            2 -> {
                findViewById<HealthBannerView>(R.id.banner).setViewData(37, deviceId.toString(), detail.indicationId.toString())
            }
            3 -> {
                findViewById<HealthBannerView>(R.id.banner).setViewData(37, mScaleId.toString(), detail.indicationId.toString())
            }
            4 -> findViewById<HealthBannerView>(R.id.banner).setViewData(37, referenceId.toString(), detail.indicationId.toString())
            5 -> {
                // Type 5 takes its ids from the response's targetId and the diseaseId extra rather
                // than from the id fields; both the title-bar button and the go-test button here
                // lead to getIsUpate.
                findViewById<HealthBannerView>(R.id.banner).setViewData(42, detail.targetId.toString(), diseaseId)
                val onTargetClick = View.OnClickListener {
                    getIsUpate(detail.targetName)
                }
                getNavigationBar().setRightButtonOnClickListener(onTargetClick)
                setTitle(detail.targetName)
                findViewById<TextView>(R.id.tvResultTime).text = MyUtil.timeStamp2DateHm(detail.recordTime)
                if (detail.values != null && detail.values.isNotEmpty()) {
                    var content = ""
                    // The values are joined with line breaks and no separator inside a line; for
                    // example, two entries ("A", "120", "mmHg") and ("B", "80", "mmHg") give
                    // "A120mmHg", a newline, then "B80mmHg".
                    detail.values.forEachIndexed { index, bean ->
                        content = "$content${if (index == 0) "" else "\n"}${bean.referenceName}${bean.referenceVal}${bean.referenceUnit}"
                    }
                    findViewById<TextView>(R.id.tvResultContent).text = content
                    if (!detail.stateStatus.isNullOrEmpty()) {
                        findViewById<ShapeTextView>(R.id.tvResultStatus).visibility = View.VISIBLE
                        findViewById<ShapeTextView>(R.id.tvResultStatus).text = detail.stateStatus.toString()
                    } else {
                        findViewById<ShapeTextView>(R.id.tvResultStatus).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tvSaleName).text = detail.targetName.toString()
                    findViewById<TextView>(R.id.tvSaleName).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvResultTime).visibility = View.VISIBLE
                    findViewById<ShapeTextView>(R.id.btnGoNowTest).visibility = View.GONE
                } else {
                    // With no values, the target name and stateStatus are shown together. If
                    // stateResult is also empty, the time is hidden and the go-test button
                    // appears.
                    findViewById<TextView>(R.id.tvResultContent).text = detail.targetName + "：" + detail.stateStatus
                    findViewById<ShapeTextView>(R.id.tvResultStatus).visibility = View.GONE
                    if (detail.stateResult.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvResultTime).visibility = View.GONE
                        findViewById<ShapeTextView>(R.id.btnGoNowTest).visibility = View.VISIBLE
                        val onGoTestClick = View.OnClickListener {
                            getIsUpate(detail.targetName)
                        }
                        findViewById<ShapeTextView>(R.id.btnGoNowTest).setOnClickListener(onGoTestClick)
                    } else {
                        findViewById<TextView>(R.id.tvResultTime).visibility = View.VISIBLE
                        findViewById<ShapeTextView>(R.id.btnGoNowTest).visibility = View.GONE
                    }
                }
            }
        }
        if (historyDataType != 5) {
            // Shared by the title-bar button and the go-test button. With mScaleId 0 it checks
            // authorization and opens UpdateDateActivity with no update data; otherwise it goes
            // straight to scaleContent with an empty disease id.
            val goTest = {
                if (mScaleId == 0) {
                    // Unlike getIsUpate, this path shows no progress dialog while the
                    // authorization request runs.
                    HealthMapApiHelper.INSTANCE.getByConstantDetect(doId, mMemberId, 0, 0)
                        .subscribe(object : DisposableErrorObserver<ServiceCardBean?>() {
                            override fun onFail(e: Throwable) {
                                TipsBuyDialog(getActivity(), e.message.toString()).show()
                            }

                            @SuppressLint("SetTextI18n")
                            override fun onSuccess(bean: ServiceCardBean?) {
                                if (bean!!.authorized) {
                                    UpdateDateActivity.start(mMemberId, doMeasureId, this@SaleResultDataActivity, basicInfoData, indicationData, calIndications, null)
                                } else {
                                    val intent = Intent(getActivity(), AIBuyServiceActivity::class.java)
                                    intent.putExtra("id", doId)
                                    intent.putExtra("memberId", mMemberId)
                                    startActivity(intent)
                                }
                            }
                        })
                } else {
                    scaleContent(mMemberId, "", "" + mScaleId)
                }
            }
            getNavigationBar().setRightButtonOnClickListener { goTest() }
            setTitle(detail.indicationName)
            // Any status other than 2 shows the recorded result and its time; status 2 shows the
            // not-evaluated text and the go-test button instead.
            if (detail.status != 2) {
                findViewById<ShapeTextView>(R.id.btnGoNowTest).visibility = View.GONE
                // Type 3 shows the indication name in book-title brackets, the result as the
                // content, and no status tag.
                if (historyDataType == 3) {
                    findViewById<TextView>(R.id.tvSaleName).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvSaleName).text = "《" + detail.indicationName + "》"
                    findViewById<TextView>(R.id.tvResultContent).text = detail.indicationResult.toString() + ""
                    findViewById<ShapeTextView>(R.id.tvResultStatus).visibility = View.GONE
                } else {
                    if (detail.indicationVal != null && detail.indicationVal.isNotEmpty()) {
                        // A URL value becomes tinted link text that opens the URL in
                        // AINumHosDetailsActivity. Any other value is shown as name, colon, value
                        // and unit; for example, "X", "5.6" and "mmol/L" give "X：5.6mmol/L".
                        if (isHttpUrl(detail.indicationVal)) {
                            findViewById<TextView>(R.id.tvResultContent).text = detail.indicationName + "：查看心电图"
                            findViewById<TextView>(R.id.tvResultContent).setTextColor(Color.parseColor("#15D2AB"))
                            findViewById<TextView>(R.id.tvResultContent).setOnClickListener {
                                AINumHosDetailsActivity.start(getActivity(), detail.indicationVal, "心电图")
                            }
                        } else {
                            findViewById<TextView>(R.id.tvResultContent).text = detail.indicationName + "：" + detail.indicationVal + (if (detail.unit == null) "" else detail.unit)
                        }

                    } else {
                        findViewById<TextView>(R.id.tvResultContent).text = detail.indicationName + "：" + detail.indicationResult
                    }
                }
                // Status 1 shows a fixed label. Status 4 shows indicationResult, but only when it
                // is non-empty. Every other status hides the tag.
                findViewById<ShapeTextView>(R.id.tvResultStatus).visibility = when (detail.status) {
                    1 -> {
                        findViewById<ShapeTextView>(R.id.tvResultStatus).text = "异常"
                        View.VISIBLE
                    }
                    4 -> {
                        if (detail.indicationResult.isNullOrEmpty()) View.GONE
                        else {
                            findViewById<ShapeTextView>(R.id.tvResultStatus).text = detail.indicationResult.toString()
                            View.VISIBLE
                        }
                    }
                    else -> View.GONE
                }
                findViewById<TextView>(R.id.tvResultTime).text = MyUtil.timeStamp2DateHm(detail.oprTime)
                findViewById<TextView>(R.id.tvResultTime).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvResultContent).text = detail.indicationName + "：未测评"
                findViewById<ShapeTextView>(R.id.btnGoNowTest).visibility = View.VISIBLE
                findViewById<ShapeTextView>(R.id.tvResultStatus).visibility = View.GONE
                findViewById<TextView>(R.id.tvResultTime).visibility = View.GONE
                findViewById<ShapeTextView>(R.id.btnGoNowTest).setOnClickListener { goTest() }
            }
        }
        // An empty knowledge text hides the whole section. Otherwise the HTML tags are stripped,
        // and the expand button keeps its layout visibility and opens knowledgeUrl.
        if (detail.knowledge.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.flContent1).visibility = View.GONE
            findViewById<TextView>(R.id.tvContent1).visibility = View.GONE
            findViewById<ShapeTextView>(R.id.tvExpand1).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvContent1).text = HtmlDelUtils.delHTMLTag(detail.knowledge)
            findViewById<ShapeTextView>(R.id.tvExpand1).setOnClickListener { HomeUserWebActivity.start(this@SaleResultDataActivity, "相关知识", detail.knowledgeUrl) }
        }
        if (detail.healthAdvice.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.flContent2).visibility = View.GONE
            findViewById<TextView>(R.id.tvContent2).visibility = View.GONE
            findViewById<ShapeTextView>(R.id.tvExpand2).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvContent2).text = HtmlDelUtils.delHTMLTag(detail.healthAdvice)
            // The advice expand button is shown only when there is a URL for it to open.
            if (detail.healthAdviceUrl.isNullOrEmpty()) {
                findViewById<ShapeTextView>(R.id.tvExpand2).visibility = View.GONE
            } else {
                findViewById<ShapeTextView>(R.id.tvExpand2).visibility = View.VISIBLE
                findViewById<ShapeTextView>(R.id.tvExpand2).setOnClickListener { HomeUserWebActivity.start(this@SaleResultDataActivity, "健康建议", detail.healthAdviceUrl) }
            }
        }
        // The disease block is shown only when memberDisease exists and has a positive
        // healthMapDiseaseId.
        if (detail.memberDisease == null || detail.memberDisease!!.healthMapDiseaseId <= 0) {
            findViewById<ShapeLinearLayout>(R.id.slHealthMap).visibility = View.GONE
        } else {
            findViewById<ShapeLinearLayout>(R.id.slHealthMap).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvHealthDisease).text = detail.memberDisease?.healthMapDiseaseName
            findViewById<ShapeTextView>(R.id.btnGoDisease).setOnClickListener { view -> showAgree(this@SaleResultDataActivity) }
            findViewById<ShapeTextView>(R.id.btnGoHealthMap).setOnClickListener {
                val intent = Intent(getActivity(), MainActivity::class.java)
                // Opens MainActivity with position 2.
                intent.putExtra("position", 2)
                startActivity(intent)
            }
        }
    }

    /**
     * Asks the server how this target is updated and branches on sourceType. Type 1 opens
     * UpdateSaleDataActivity with the returned states, types 2 and 4 open UpdateDateActivity with
     * the response, and type 3 goes through the scales. Any other value opens nothing, and the
     * dialog is closed at the end.
     */
    private fun updateData(targetName: String?, targetId: String?) {
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.targetUpdateData(mMemberId, targetId)
            .subscribe(object : DisposableObserver<TargetUpdateData>() {
                override fun onError(e: Throwable) {
                    showToast(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(t: TargetUpdateData) {
                    when (t.sourceType) {
                        1 -> UpdateSaleDataActivity.start(getActivity(), mMemberId, targetId ?: "", targetName ?: "", t.states as ArrayList<TargetStateBean>, diseaseId)
                        2 -> {
                            UpdateDateActivity.start(mMemberId, doMeasureId, this@SaleResultDataActivity, basicInfoData, indicationData, calIndications, t)
                        }
                        3 -> {
                            // With no scales, the dialog is closed here and the handler returns
                            // before reaching the shared close below.
                            if (t.scales == null || t.scales.isEmpty()) {
                                ProgressDialogUtil.closeProgressDialog()
                                return
                            }
                            // A single scale starts directly. With several, the user picks one
                            // from a dialog built from each scale's id and name, where a null name
                            // becomes empty; a null pick is ignored.
                            if (t.scales.size == 1) scaleContent(mMemberId, diseaseId, t.scales[0].id.toString() + "")
                            else {
                                val list = arrayListOf<ScalesBean>()
                                for (i in t.scales) {
                                    list.add(ScalesBean().apply {
                                        this.scaleId = i.id
                                        this.scaleName = i.scaleName ?: ""
                                    })
                                }
                                ScaleChooseDialog(getActivity(), list) { bean: ScalesBean? ->
                                    if (bean != null) scaleContent(mMemberId, diseaseId, bean.scaleId.toString() + "")
                                }.show()
                            }
                        }
                        4 -> {
                            UpdateDateActivity.start(mMemberId, doMeasureId, this@SaleResultDataActivity, basicInfoData, indicationData, calIndications, t)
                        }
                    }
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Every return to this screen resets paging to the first page and reloads the detail, so
     * results saved on the update screens show up here.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 0
        getIndicationDetail()
    }

    /**
     * start is the entry point that builds the intent extras read in initView; callers choose
     * historyDataType and the matching id.
     */
    companion object {
        /**
         * 健康指标历史数据
         * @param historyDataType 1 老指标 2 设备采购 3 量表采购
         * @param deviceId 非设备采购评测项传0
         * @param scaleId 量表id(量表采购的传过来)
         */
        fun start(context: Context, memberId: String = "", indicationId: Int = 0,
                  historyDataType: Int, doId: String?, doMeasureId: String?, deviceId: Int = 0, targetId: Int = 0, scaleId: Int = 0,
                  basicInfo: LifeDiscIndicationInfoBean.Detail.DolTheme? = null,
                  indicationData: List<LifeDiscIndicationDetailBean.Inputs>?,
                  calIndications: List<LifeDiscIndicationDetailBean.CalIndications>? = null, diseaseId: String = "", referenceId: Int = 0, indexId: Int = 0) {
            // start does not put the indicationName or title extras, so when it is used the titles
            // come from setHeaderView.
            val intent = Intent(context, SaleResultDataActivity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("indicationId", indicationId)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("historyDataType", historyDataType)
            intent.putExtra("doId", doId)
            intent.putExtra("doMeasureId", doMeasureId)
            intent.putExtra("targetId", targetId)
            intent.putExtra("scaleId", scaleId)
            intent.putExtra("diseaseId", diseaseId)
            intent.putExtra("referenceId", referenceId)
            intent.putExtra("indexId", indexId)
            // The nullable extras are added only when present; the lists are cast to Serializable
            // to select the serializable putExtra overload, and initView casts them back to lists
            // when reading.
            if (basicInfo != null) {
                intent.putExtra("basicInfo", basicInfo)
            }
            if (indicationData != null) {
                intent.putExtra("indicationData", indicationData as Serializable)
            }
            if (calIndications != null) {
                intent.putExtra("calIndications", calIndications as Serializable)
            }
            context.startActivity(intent)
        }
    }
}

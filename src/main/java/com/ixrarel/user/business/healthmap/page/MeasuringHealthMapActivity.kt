/*
 * Runs a scale self-test one question at a time, using the question set and the member and disease
 * ids passed in the launching Intent. onCreate binds the views. Only when the set has questions
 * does initView fill the header and record answers, and initData wire the previous and next
 * buttons. All paths redraw through nextTopic, driven by the shared nowChooseIndex. On the last
 * question, submit sends the collected answers to the labelling API and opens the score screen; an
 * OK result from that screen is passed back to this screen's caller and posted as an event before
 * finishing.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.ButterKnife

import com.bumptech.glide.request.RequestOptions
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.common.UserInfoEvent
import com.norravex.glide.GlideApp
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.ScaleContentAdapter
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleTopicBean
import com.ixrarel.user.business.healthmap.bean.LabelBlankBean
import com.ixrarel.user.business.healthmap.dialog.ImageLookDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.event.AddTagResultEvent
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.CenterAlignImageSpan

import io.reactivex.observers.DisposableObserver

class MeasuringHealthMapActivity() : BaseActivity() {

    private lateinit var tvScaleTitle: TextView
    private lateinit var tvGuildTitle: TextView
    private lateinit var tvNowNumber: TextView
    private lateinit var tvTotalNumber: TextView
    private lateinit var tvNowTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var btnLeft: ShapeTextView
    private lateinit var btnRight: ShapeTextView
    private lateinit var imgBack: ImageView
    private lateinit var ivTitleImage: ImageView
    private lateinit var rlEnd: ShapeRelativeLayout
    private lateinit var progressBar: ProgressBar

    private var mAdapter: ScaleContentAdapter? = null

    private var mDiseaseScaleTopicBean: DiseaseScaleTopicBean? = null

    /**
     * Index into subjects of the question on screen. The button handlers keep it within 0..size-1,
     * and the adapter callback reads it to know which question an answer belongs to.
     */
    private var nowChooseIndex = 0
    /**
     * Choosing another option for the same question overwrites that question's entry, so the map
     * holds one answer per question.
     */
    private val scaleAnswerMap = hashMapOf<String, Int>()  //记录每题选中的选项

    private var memberId = ""
    private var diseaseId = ""
    /**
     * Defaults to 1 when the Intent has no "type". It is passed to the API and the score screen,
     * and types 1 and 5 are reported as "isAdd" in onActivityResult.
     */
    private var mType: Int = 1
    /**
     * Kept so onDestroy can dispose a request still in flight.
     */
    private var mSubmitObserver: DisposableObserver<LabelBlankBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_measueing_healthmap)
        ButterKnife.bind(this)
        StatusBarUtils.fullScreen(getActivity())
        mDiseaseScaleTopicBean = intent.getParcelableExtra("data")
        memberId = intent.getStringExtra("memberId")
        diseaseId = intent.getStringExtra("diseaseId")
        mType = intent.getIntExtra("type", 1)

        tvScaleTitle = findViewById(R.id.tvScaleTitle)
        tvGuildTitle = findViewById(R.id.tvGuildTitle)
        tvNowNumber = findViewById(R.id.tvNowNumber)
        tvTotalNumber = findViewById(R.id.tvTotalNumber)
        tvNowTitle = findViewById(R.id.tvNowTitle)

        recyclerView = findViewById(R.id.recyclerView)
        btnLeft = findViewById(R.id.btnLeft)
        btnRight = findViewById(R.id.btnRight)
        imgBack = findViewById(R.id.imgBack)
        ivTitleImage = findViewById(R.id.ivTitleImage)

        rlEnd = findViewById(R.id.rlEnd)

        // A click listener makes the overlay consume taps, so the buttons beneath it do not react
        // while a submission is shown.
        rlEnd.setOnClickListener { }

        progressBar = findViewById(R.id.progressBar)

        val list = mDiseaseScaleTopicBean?.subjects
        // With a null set or no questions, neither init method runs, so the buttons get no
        // listeners and the screen stays unfilled.
        if (mDiseaseScaleTopicBean != null && list?.isNotEmpty() == true) {
            initView()
            initData()
        }
    }

    private fun initData() {
        btnRight.setOnClickListener {
            val size = mDiseaseScaleTopicBean?.subjects?.size ?: 0
            if (size == 0) return@setOnClickListener
            var isSelect = false
            // The Next check reads the options' own selected flags, not scaleAnswerMap, so it
            // relies on the adapter marking the tapped option.
            mDiseaseScaleTopicBean?.subjects?.get(nowChooseIndex)?.options?.forEach {
                if (it.selected) {
                    isSelect = true
                }
            }
            if (!isSelect) {
                showToast("请选择答案")
                return@setOnClickListener
            }
            // The last index submits instead of advancing; with 5 questions, pressing at index 4
            // calls submit and index 3 moves to 4.
            if (nowChooseIndex == (mDiseaseScaleTopicBean?.subjects?.size ?: 0) - 1) {
                submit(scaleAnswerMap)
            } else {
                nowChooseIndex++
                nextTopic(nowChooseIndex)
            }
        }

        btnLeft.setOnClickListener {
            // The first question has no predecessor, so the index is never decremented below 0.
            if (nowChooseIndex == 0) {
                showToast("没有上一题啦")
            } else {
                nowChooseIndex--
                nextTopic(nowChooseIndex)
            }
        }
    }

    private fun initView() {
        mAdapter = ScaleContentAdapter(arrayListOf(),
            object : ScaleContentAdapter.OnSelectedClickListener {
                override fun onClick(data: DiseaseScaleTopicBean.SubjectsDTO.OptionsDTO) {
                    // The answer is keyed by the question shown at tap time, converted to a String
                    // id to match the map's keys.
                    scaleAnswerMap[mDiseaseScaleTopicBean!!.subjects[nowChooseIndex].id.toString()] = data.id
                }
            })
        recyclerView.adapter = mAdapter
        mDiseaseScaleTopicBean?.let {
            val string =
                SpannableString("共${it.subjects.size}项，快开始您的${it.scaleName}自测吧 ")
            val drawable =
                ContextCompat.getDrawable(getActivity(), R.mipmap.ic_smile_text)
            // An ImageSpan draws with the drawable's bounds, so they are set to its minimum size
            // first.
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val imageSpan =
                CenterAlignImageSpan(drawable)
            // 把末尾的空格替换成笑脸图标
            string.setSpan(imageSpan, string.length - 1, string.length, 1)
            tvScaleTitle.text = string
            if (it.guidingWords.isNullOrEmpty()) {
                tvGuildTitle.visibility = View.GONE
            } else {
                tvGuildTitle.visibility = View.VISIBLE
                tvGuildTitle.text = it.guidingWords
            }
            // Total is shown as "/N" beside tvNowNumber, e.g. "3" and "/10" together.
            tvTotalNumber.text = "/${it.subjects.size}"
            // Draws question 0 on first display.
            nextTopic(nowChooseIndex)
        }

        imgBack.setOnClickListener {
            // Confirming closes the screen without submitting; collected answers are discarded.
            TipDialog.show(getActivity(), "您确定要结束量表测评？", "确定", "取消", object : TipDialog.OnConfirmListener {
                override fun onConfirm() {
                    finish()
                }
            })
        }
    }

    private fun nextTopic(i: Int) {
        mDiseaseScaleTopicBean?.let {
            tvNowTitle.text = it.subjects[i].subjectName
            // Displayed number is 1-based: index 0 shows "1".
            tvNowNumber.text = "${i + 1}"

            val imgUrl = it.subjects[i].imgUrl
            if (imgUrl.isNullOrEmpty()) {
                ivTitleImage.visibility = View.GONE
            }else{
                ivTitleImage.visibility = View.VISIBLE
               GlideApp.with(getActivity()).load(it.subjects[i].imgUrl).apply(RequestOptions().centerInside()).into(ivTitleImage)
                // The listener captures this question's index, so the preview opens this
                // question's image; it is reassigned each time a question with an image is shown.
                ivTitleImage.setOnClickListener { _ ->
                    ImageLookDialog(getActivity(),it.subjects[i].imgUrl).show()
                }
            }

            // Replaces the option list and scrolls it back to the top so a long previous list does
            // not leave the view mid-way.
            mAdapter?.updateData(it.subjects[i].options)
            recyclerView.scrollToPosition(0)
            // Single question: left dimmed, right says submit. First of several: dimmed, "next".
            // Last: normal colour, submit. Otherwise: normal, "next". For size 3, i=2 takes the
            // third branch. Only the left button's colour changes; it stays clickable and shows a
            // toast on the first question.
            if (it.subjects.size == 1) {
                setShapeTextColor(btnLeft, R.color.color_6646CBEA)
                btnRight.text = "提交"
            } else if (i == 0) {
                setShapeTextColor(btnLeft, R.color.color_6646CBEA)
                btnRight.text = "下一题"
            } else if (i == it.subjects.size - 1) {
                setShapeTextColor(btnLeft, R.color.color_46CBEA)
                btnRight.text = "提交"
            } else {
                setShapeTextColor(btnLeft, R.color.color_46CBEA)
                btnRight.text = "下一题"
            }

        }
    }

    private fun setShapeTextColor(view: ShapeTextView, @ColorRes i: Int) {
        // Rebuilds the shape background with the resolved colour as its solid fill.
        view.shapeDrawableBuilder.setSolidColor(
            ContextCompat.getColor(
                getActivity(),
                i
            )
        ).intoBackground()
    }

    private fun submit(map: HashMap<String, Int>) {
        // Shows the overlay with the progress bar at 80 while the request is pending.
        rlEnd.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(80, true)
        } else {
            progressBar.progress = 80
        }
        // The scale id falls back to an empty string when the set has no id. subscribeWith returns
        // the observer itself, which is stored for disposal.
        mSubmitObserver = HealthMapApiHelper.INSTANCE.labelScale(mType, memberId, diseaseId, (mDiseaseScaleTopicBean?.id ?: "").toString(), map)
            .subscribeWith(object : DisposableObserver<LabelBlankBean>() {
                override fun onError(e: Throwable) {
                    // Hiding the overlay lets the user press submit again; the refresh event is
                    // posted on failure too.
                    TipDialog.show(getActivity(), e.message)
                    rlEnd.visibility = View.GONE
                    //标签失败刷新画像和疾病二级页面
                    EventBusUtils.post(UserInfoEvent.HEALTH_MAP_DISEASE_REFRESH)
                }

                override fun onNext(t: LabelBlankBean) {
                    // On success the overlay stays visible while the score screen opens with the
                    // returned result.
                    MearsureHealthMapScoreActivity.start(getActivity(), memberId, diseaseId,(mDiseaseScaleTopicBean?.id ?: "").toString(), t,mType)
                    //标签结束刷新画像和疾病二级页面
                    EventBusUtils.post(UserInfoEvent.HEALTH_MAP_DISEASE_REFRESH)
                }

                override fun onComplete() {
                }
            })

    }

    override fun onDestroy() {
        // Disposing stops the callbacks from touching views after the activity is destroyed.
        mSubmitObserver?.dispose()
        super.onDestroy()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to an OK result from the score screen; any other result leaves this screen
        // open.
        if (requestCode == MearsureHealthMapScoreActivity.request_code && resultCode == RESULT_OK) {
            val extra = data?.getParcelableExtra<LabelBlankBean>("data")
            val intent = Intent()
            // With no "data" extra, no event is posted and an empty Intent is still returned as
            // RESULT_OK.
            if (extra!=null){
                // Types 1 and 5 are flagged as adding, both in the result Intent and in the event.
                intent.putExtra("isAdd",mType==1||mType==5)
                intent.putExtra("memberId",memberId)
                intent.putExtra("diseaseId",diseaseId)
                intent.putExtra("data",extra)
                val event = AddTagResultEvent(
                    extra,
                    mType == 1 || mType == 5,
                    memberId,
                    diseaseId,
                    false
                )
                EventBusUtils.post(event)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }
    companion object {
        fun start(
            context: Activity, memberId: String, diseaseId: String, data: DiseaseScaleTopicBean, mType: Int = 1
        ) {
            val intent = Intent(context, MeasuringHealthMapActivity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("diseaseId", diseaseId)
            intent.putExtra("data", data)
            intent.putExtra("type", mType)
            // Started for a result so the caller receives what onActivityResult passes back.
            context.startActivityForResult(intent,request_code)
        }

        /**
         * Request code callers can match when this screen returns its result.
         */
        const val request_code = 1005
    }
}

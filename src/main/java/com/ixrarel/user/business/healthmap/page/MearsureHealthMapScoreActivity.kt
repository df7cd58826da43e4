/*
 * Shows the result of a health-map scale test passed in by the launcher: total score, score state,
 * a list of states, a risk tag, and, when present, a linked disease with two navigation buttons.
 * The back arrow, system back, the back button, the countdown's end and the re-test request all
 * leave through finishData, which hands the same LabelBlankBean back to the caller with RESULT_OK.
 * onCreate reads the extras, builds the views and adapter, binds the data, then starts a six-tick
 * countdown. onDestroy disposes that countdown.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.HealthResultAdapter
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean
import com.ixrarel.user.business.healthmap.bean.LabelBlankBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.goOutList
import com.ixrarel.user.utils.startHealthMap
import com.ixrarel.user.utils.sizeSpan
import com.ixrarel.user.utils.StatusBarUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 测量结果
 */
class MearsureHealthMapScoreActivity : BaseActivity() {

    /**
     * Bound in onCreate right after setContentView; reading any of these earlier throws because
     * they are lateinit.
     */
    lateinit var imgBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvTitleRight: TextView
    lateinit var tvTotalScour: TextView
    lateinit var tvScourTips: TextView
    lateinit var recyclerView: RecyclerView

    /**
     * Created in initView, so initData must run after it or the safe call in setNewData silently
     * does nothing.
     */
    private var healthResultAdapter: HealthResultAdapter? = null
    /**
     * Bean read from the "data" extra; finishData returns it to the caller as it is, and it may be
     * null.
     */
    internal var mLabelBlankBean: LabelBlankBean? = null
    /**
     * Falls back to 1 when the launcher passes no "type" extra.
     */
    private var mType = 1
    /**
     * These three ids fall back to an empty string when the matching extra is missing.
     */
    private var memberId = ""
    private var diseaseId = ""
    private var scaleId = ""
    /**
     * Kept so onDestroy can dispose the countdown before the page goes away.
     */
    private var autoBackObserver: DisposableObserver<Long>? = null

    /**
     * Puts the bean, which may be null, under "data", sets RESULT_OK and closes the page.
     */
    fun finishData() {
        val intent = Intent()
        intent.putExtra("data", mLabelBlankBean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_healthmap_score)

        tvTitle = findViewById(R.id.tv_title)
        imgBack = findViewById(R.id.img_back)
        tvTitleRight = findViewById(R.id.tv_title_right)
        tvTotalScour = findViewById(R.id.tvTotalScour)
        tvScourTips = findViewById(R.id.tvScourTips)
        recyclerView = findViewById(R.id.recyclerView)

        StatusBarUtils.fullScreen(activity)


        // Extras are read before initView and initData because both use these fields.
        mLabelBlankBean = intent.getParcelableExtra("data")
        mType = intent.getIntExtra("type", 1)
        memberId = intent.getStringExtra("memberId") ?: ""
        diseaseId = intent.getStringExtra("diseaseId") ?: ""
        scaleId = intent.getStringExtra("scaleId") ?: ""
        initView()
        initData()

        showAutoBack()
    }

    private fun initData() {

        // If the bean or its scaleTestResult is null, this whole block is skipped and the score
        // views keep their layout defaults.
        mLabelBlankBean?.let { labelBlankBean ->
            labelBlankBean.scaleTestResult?.let { scaleTestResult ->
                if (scaleTestResult.testResult == 0) {
                    tvTotalScour.setTextColor(ContextCompat.getColor(activity, R.color.color_FF6060))
                    tvScourTips.setTextColor(ContextCompat.getColor(activity, R.color.color_FF6060))
                } else {
                    tvTotalScour.setTextColor(ContextCompat.getColor(activity, R.color.color_15D2AB))
                    tvScourTips.setTextColor(ContextCompat.getColor(activity, R.color.color_15D2AB))
                }
                tvTotalScour.text = scaleTestResult.testScore.toString()
                tvScourTips.text = scaleTestResult.scoreState.toString()

                healthResultAdapter?.setNewData(scaleTestResult.states)

                val tvHigTag = findViewById<TextView>(R.id.tvHigTag)
                tvHigTag.visibility = View.VISIBLE
                // Any rank other than 1, 2 or 3 yields an empty string, and the check below then
                // hides the tag.
                findViewById<TextView>(R.id.tvHigTag).text = when (scaleTestResult.rank) {
                    1 -> {
                        //1、低风险；2、中风险；3、高风险
                        "低风险"
                    }
                    2 -> "中风险"
                    3 -> "高风险"
                    else -> ""
                }
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvHigTag).text)) {
                    tvHigTag.visibility = View.GONE
                }

            }
        }


        // The disease section is shown only when memberDisease exists and its healthMapDiseaseId
        // is above 0; a null id is treated as 0, so the section stays as the layout defines it.
        if (mLabelBlankBean?.memberDisease != null && (mLabelBlankBean?.memberDisease?.healthMapDiseaseId
                        ?: 0) > 0) {
            findViewById<LinearLayout>(R.id.slDisease).visibility = View.VISIBLE
            //获取关联的疾病关联数据
            findViewById<TextView>(R.id.tvHealthMapDisease).text = mLabelBlankBean?.memberDisease?.healthMapDiseaseName.toString()

            findViewById<ShapeTextView>(R.id.btnGoDisease)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // finishData runs inside the callback, so the page closes only when
                            // goOutList invokes it.
                            goOutList(this@MearsureHealthMapScoreActivity, mLabelBlankBean?.memberDisease) {
                                finishData()
                            }
                        }
                    })

            findViewById<ShapeTextView>(R.id.btnGoHealthMap)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // The id is turned into a string for startHealthMap; the page then
                            // closes at once with the result.
                            startHealthMap(this@MearsureHealthMapScoreActivity, memberId, (mLabelBlankBean?.memberDisease?.healthMapDiseaseId ?: "").toString())
                            finishData()
                        }
                    })
        }

        // The back arrow and the back button below both return through finishData.
        imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finishData()
            }

        });

        findViewById<ShapeTextView>(R.id.btnBack)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        finishData()
                    }

                });
    }

    private fun initView() {

        tvTitle.text = ""
        // The title-right action asks the server whether the scale can be taken again, using the
        // ids from the intent.
        tvTitleRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                scaleContent(memberId, diseaseId, scaleId)
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(activity)
        healthResultAdapter =
                HealthResultAdapter(arrayListOf())
        recyclerView.adapter = healthResultAdapter
    }

    private fun showAutoBack() {
        // The button is made visible before the countdown writes its label.
        val btnBack = findViewById<TextView>(R.id.btnBack)
        btnBack.visibility = View.VISIBLE
        // Emits 0..5 once a second starting immediately; mapped to 5 - index so the label counts
        // 5,4,3,2,1,0, and onComplete after the sixth tick closes the page. The subscription is
        // disposed in onDestroy.
        autoBackObserver = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .map {
                    val index = it
                    5 - index
                }
                .subscribeOn(Schedulers.io())
                //回调到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onNext(t: Long) {
                        // For t = 3 the label reads 返回(3S后自动返回); sizeSpan gets start 2 and end
                        // text.length, so the first two characters fall outside the span.
                        var text = "返回(${t}S后自动返回)"
                        findViewById<TextView>(R.id.btnBack).setText(text.sizeSpan(2, text.length, 13));
                    }

                    // Errors are ignored, so if the stream fails, onComplete never runs and the
                    // page does not close by itself.
                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        finishData()
                    }

                })
    }

    private fun scaleContent(memberId: String, diseaseId: String, scaleId: String) {
        // The progress dialog is closed only in onNext and onError, because onComplete does
        // nothing.
        ProgressDialogUtil.showProgressDialog(this)
        HealthMapApiHelper.INSTANCE.scaleContent(memberId, scaleId)
                .subscribe(object : DisposableObserver<DiseaseScaleInfoBean>() {
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        TipDialog.show(this@MearsureHealthMapScoreActivity, e.message)
                        ProgressDialogUtil.closeProgressDialog()
                        finishData()
                    }

                    override fun onNext(t: DiseaseScaleInfoBean) {
                        // When canStart is 1, the measuring screen opens with the returned
                        // diseaseScale and 4; any other value only shows a tip.
                        if (t.canStart == 1) {
                            MeasuringHealthMapActivity.start(this@MearsureHealthMapScoreActivity
                                    , memberId, diseaseId, t.diseaseScale, 4)
                        } else {
                            //显示对话框
                            TipDialog.show(this@MearsureHealthMapScoreActivity, "当前暂不支持评测")
                        }
                        ProgressDialogUtil.closeProgressDialog()
                        // The page closes after either branch, so the result goes back to the
                        // caller even when the test cannot start.
                        finishData()
                    }
                })
    }

    /**
     * System back follows the same route as the on-screen back controls.
     */
    override fun onBackPressedSupport() {
        finishData()
    }

    override fun onDestroy() {
        // Disposing stops further ticks, so onComplete cannot call finishData after the page is
        // destroyed.
        autoBackObserver?.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * The request code the caller matches when it reads the result this page returns.
         */
        const val request_code = 1004
        /**
         * 启动测量
         */
        fun start(context: Activity, memberId: String, diseaseId: String, scaleId: String, data: LabelBlankBean, type: Int) {
            // The extra keys must match the ones onCreate reads; the page is started for a result,
            // so finishData's data reaches the calling activity.
            val starter = Intent(context, MearsureHealthMapScoreActivity::class.java)
            starter.putExtra("data", data)
            starter.putExtra("memberId", memberId)
            starter.putExtra("diseaseId", diseaseId)
            starter.putExtra("scaleId", scaleId)
            starter.putExtra("type", type)
            context.startActivityForResult(starter, request_code)
        }
    }

}

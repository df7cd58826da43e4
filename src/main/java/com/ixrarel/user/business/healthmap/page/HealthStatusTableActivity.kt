/*
 * Shows one member's health targets for one disease, loaded from HealthMapApiHelper.targetStates,
 * with the list and the screen theme chosen by the integer type passed to start. onCreate reads
 * the extras, picks the title and colours from type, then runs initView, initData, setListener and
 * getData in that order, because setListener uses mAdapter, which initView creates. A tap on an
 * item's update button fetches that target's update data and routes by its source type to an input
 * screen, a scale chooser or scaleContent. A tap on its history button opens the history screen.
 * An RESULT_OK result with request code 1006 or 1007 reloads the list and sets updateSuccess,
 * which makes onDestroy post MemberHealthMapNumberEvent.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.hjq.shape.layout.ShapeLinearLayout
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.event.MemberHealthMapNumberEvent
import com.ixrarel.user.business.healthmap.adapter.HealthStatusTableAdapter
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean
import com.ixrarel.user.business.healthmap.bean.IndexesBean
import com.ixrarel.user.business.healthmap.bean.ScalesBean
import com.ixrarel.user.business.healthmap.bean.TargetStateBean
import com.ixrarel.user.business.healthmap.bean.TargetStatesBean
import com.ixrarel.user.business.healthmap.bean.TargetUpdateData
import com.ixrarel.user.business.healthmap.dialog.ScaleChooseDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.EmptyData

import io.reactivex.observers.DisposableObserver

/**
 *  健康表 界面
 */

class HealthStatusTableActivity : BaseTitlebarActivity() {


    /**
     * Created in initView and then filled by getData; setListener reads its data list by click
     * position.
     */
    private var mAdapter: HealthStatusTableAdapter? = null

    private lateinit var recycler: RecyclerView
    private lateinit var llGroupHealth: ShapeLinearLayout
    private lateinit var llGroupHealthBack: ShapeLinearLayout
    private lateinit var tvTitle1: TextView
    private lateinit var tvTitle2: TextView
    private lateinit var tvTitle3: TextView

    /**
     * Set once any update screen reports success, and never cleared, so onDestroy posts at most
     * one event however many updates happened.
     */
    private var updateSuccess: Boolean = false
    /**
     * Sent to targetStates as the filter and used in onCreate to choose the theme; when the extra
     * is missing it stays 1, giving the first theme.
     */
    private var type: Int = 1
    var memberId: String = ""
    var diseaseId: String = ""

    /**
     * Currently empty, but onCreate still calls it, between initView and setListener.
     */
    private fun initData() {

    }

    /**
     * Shows a progress dialog, requests the target states for the current memberId, diseaseId and
     * type, and on success replaces the whole adapter list. Both callbacks close the dialog, and a
     * failure shows the error message as a toast. It runs again after each successful update
     * result.
     */
    private fun getData() {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.targetStates(memberId, diseaseId, type)
            .subscribe(object : DisposableErrorObserver<ArrayList<TargetStatesBean>>() {
                override fun onSuccess(t: ArrayList<TargetStatesBean>?) {
                    ProgressDialogUtil.closeProgressDialog()
                    mAdapter?.setNewData(t)
                }

                override fun onFail(e: Throwable) {
                    showToast(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }
            })
    }

    /**
     * The empty view gives the list a placeholder whenever setNewData leaves it without rows.
     */
    private fun initView() {
        recycler.layoutManager = LinearLayoutManager(this)
        mAdapter = HealthStatusTableAdapter(arrayListOf())
        mAdapter?.setEmptyView(EmptyData(activity, R.layout.empty_view_4))
        recycler.adapter = mAdapter
    }

    /**
     * Loads one scale for the member and opens the measuring screen only when canStart is 1. Any
     * other value shows a tip dialog instead. The diseaseId parameter is not sent to the server
     * and is only passed on to MeasuringHealthMapActivity. The progress dialog this opens is
     * closed in both onNext and onError.
     */
    fun scaleContent(memberId: String, diseaseId: String, scaleId: String) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.scaleContent(memberId, scaleId)
            .subscribe(object : DisposableObserver<DiseaseScaleInfoBean>() {
                override fun onComplete() {
                }

                override fun onNext(t: DiseaseScaleInfoBean) {
                    if (t.canStart == 1) {
                        MeasuringHealthMapActivity.start(
                            activity,
                            memberId,
                            diseaseId,
                            t.diseaseScale,
                            4
                        )
                    } else {
                        TipDialog.show(activity, "当前暂不支持评测")
                    }
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    TipDialog.show(activity, e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

            })
    }

    /**
     * The position comes from the adapter's click callback and indexes mAdapter.data directly, so
     * the list must not change between the click and this read. The !! relies on initView having
     * run first.
     */
    private fun setListener() {
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Opens the update flow using the row's target name and id, both turned to
                // strings.
                R.id.tvUpdateData -> {
                    updateData(
                        mAdapter!!.data[position].targetName.toString(),
                        mAdapter!!.data[position].targetId.toString()
                    )
                }
                // Opens the history screen with the row's member disease id, target name and
                // target id, plus the constant 2.
                R.id.tvHistory -> {
                    DataReviewDetailsActivity.start(
                        activity,
                        mAdapter!!.data[position].memberDiseaseId.toString(),
                        mAdapter!!.data[position].targetName.toString(),
                        mAdapter!!.data[position].targetId.toString(),
                        2
                    )
                }
            }
        }
    }

    /**
     * Requests the update data for one target. onNext picks a screen from sourceType, and most
     * paths end by closing the progress dialog after the switch. A sourceType other than 1, 2 or 3
     * starts nothing and only closes the dialog.
     */
    private fun updateData(targetName: String, targetId: String) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.targetUpdateData(memberId, targetId)
            .subscribe(object : DisposableObserver<TargetUpdateData>() {
                override fun onComplete() {
                }

                override fun onNext(t: TargetUpdateData) {
                    // the source type decides which screen collects the new data
                    when (t.sourceType) {
                        // Source type 1 hands the states list to UpdateSaleDataActivity, with an
                        // empty string as the last argument.
                        1 -> {
                            UpdateSaleDataActivity.start(
                                activity,
                                memberId,
                                targetId, targetName,
                                t.states as java.util.ArrayList<TargetStateBean>, ""
                            )
                        }
                        // Source type 2 hands the indexes list to HealthUpdateBodyDataActivity.
                        2 -> {
                            HealthUpdateBodyDataActivity.start(
                                activity,
                                memberId,
                                targetId,
                                t.indexes as java.util.ArrayList<IndexesBean>
                            )
                        }
                        // Source type 3 works with scales. A null or empty list ends silently
                        // after closing the dialog, and the early return skips the close at the
                        // end of onNext.
                        3 -> {
                            if (t.scales.isNullOrEmpty()) {
                                ProgressDialogUtil.closeProgressDialog()
                                return
                            }

                            // Exactly one scale skips the chooser and goes straight to
                            // scaleContent with that scale's id.
                            if (t.scales.size == 1) {
                                ProgressDialogUtil.closeProgressDialog()
                                scaleContent(memberId, diseaseId, t.scales[0].id.toString())
                                return
                            }else{
                                // With two or more scales, each entry is copied into a ScalesBean
                                // for the chooser, with id becoming scaleId and a null name
                                // becoming an empty string. For example, three scales give three
                                // rows, in the same order.
                                val scaleList = arrayListOf<ScalesBean>()
                                for (item in t.scales){
                                    val bean = ScalesBean()
                                    bean.scaleId = item.id
                                    bean.scaleName = item.scaleName ?: ""
                                    scaleList.add(bean)
                                }
                                ScaleChooseDialog(
                                    activity,
                                    scaleList,
                                    object : ScaleChooseDialog.OnOkListener {
                                        // If the chooser returns a null item, nothing is loaded.
                                        // Otherwise the chosen scaleId goes to scaleContent, which
                                        // opens its own progress dialog.
                                        override fun onClick(item: ScalesBean?) {
                                            item?.let {
                                                scaleContent(memberId, diseaseId, it.scaleId.toString())
                                            }
                                        }
                                    }
                                ).show()
                            }
                        }
                    }
                    // This closes the dialog opened in updateData. The single-scale branch closes it
                    // before calling scaleContent and returns, so the dialog of that request stays
                    // open until it returns.
                    ProgressDialogUtil.closeProgressDialog()
                }

                // A failed request shows the error as a toast and closes the dialog, so the screen
                // stays on the list.
                override fun onError(e: Throwable) {
                    showToast(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }
            })
    }

    companion object {
        /**
         * The extra keys written here must match the ones read in onCreate. The activity is
         * started with startActivity, so it returns no result to the caller.
         */
        fun start(context: Context, type: Int, memberId: String, diseaseId: String) {
            val intent = Intent(context, HealthStatusTableActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("memberId", memberId)
            intent.putExtra("diseaseId", diseaseId)
            context.startActivity(intent)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result with request code 1006 or 1007 counts as an update. It marks the
        // screen as changed and reloads the list, and all other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1006 || requestCode == 1007) {
                updateSuccess = true
                getData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_status_table)
        recycler = findViewById(R.id.recycler)
        llGroupHealth = findViewById(R.id.llGroupHealth)
        llGroupHealthBack = findViewById(R.id.llGroupHealthBack)
        tvTitle1 = findViewById(R.id.tvTitle1)
        tvTitle2 = findViewById(R.id.tvTitle2)
        tvTitle3 = findViewById(R.id.tvTitle3)
        // Missing string extras fall back to empty strings, so memberId and diseaseId are never
        // null when sent to the API.
        type = intent.getIntExtra("type", 1)
        memberId = intent.getStringExtra("memberId") ?: ""
        diseaseId = intent.getStringExtra("diseaseId") ?: ""

        // Status bar icons are set the same way for every type, because each theme uses a coloured
        // status bar and white navigation items.
        StatusBarUtils.setStatusIconColor(
            window,
            false
        )
        navigationBar.setTitleColor(R.color.color_ffffff)
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)

        // Each type sets the title, the status bar and navigation bar colour, a solid tint for
        // llGroupHealth, a gradient for llGroupHealthBack from the theme colour to
        // R.color.color_ffffff, and one shared text colour for the three column titles. A type
        // outside 1 to 3 matches no branch and keeps the layout's default look and title.
        when (type) {
            1 -> {
                title = "异常的"
                StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_FF7777))
                navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FF7777))
                // apply returns the builder itself, so intoBackground is called on the same
                // builder after the colour has been set.
                llGroupHealth.shapeDrawableBuilder.apply {
                    setSolidColor(ContextCompat.getColor(this@HealthStatusTableActivity, R.color.color_FFF1F0))
                }.intoBackground()
                llGroupHealthBack.shapeDrawableBuilder.apply {
                    setGradientColors(ContextCompat.getColor(this@HealthStatusTableActivity, R.color.color_FF7777),
                        ContextCompat.getColor(this@HealthStatusTableActivity, R.color.color_ffffff))
                }.intoBackground()
                val color =Color.parseColor("#A38A8A")
                tvTitle1.setTextColor(color)
                tvTitle2.setTextColor(color)
                tvTitle3.setTextColor(color)
            }
            2 -> {
                title = "缺管理的"
                StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_FBBE2D))
                navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FBBE2D))
                llGroupHealth.shapeDrawableBuilder.apply {
                    setSolidColor(ContextCompat.getColor(this@HealthStatusTableActivity, R.color.color_FFF9EA))
                }.intoBackground()
                llGroupHealthBack.shapeDrawableBuilder.apply {
                    setGradientColors(ContextCompat.getColor(this@HealthStatusTableActivity, R.color.color_FBBE2D),
                        ContextCompat.getColor(this@HealthStatusTableActivity, R.color.color_ffffff))
                }.intoBackground()
                val color =Color.parseColor("#A39C8A")
                tvTitle1.setTextColor(color)
                tvTitle2.setTextColor(color)
                tvTitle3.setTextColor(color)
            }
            3 -> {
                title = "正常的"
                StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_2AB27E))
                navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2AB27E))
                llGroupHealth.shapeDrawableBuilder.apply {
                    setSolidColor(ContextCompat.getColor(this@HealthStatusTableActivity, R.color.color_EDFFF3))
                }.intoBackground()
                llGroupHealthBack.shapeDrawableBuilder.apply {
                    setGradientColors(ContextCompat.getColor(this@HealthStatusTableActivity, R.color.color_2AB27E),
                        ContextCompat.getColor(this@HealthStatusTableActivity, R.color.color_ffffff))
                }.intoBackground()
                val color =Color.parseColor("#8AA38E")
                tvTitle1.setTextColor(color)
                tvTitle2.setTextColor(color)
                tvTitle3.setTextColor(color)
            }
        }

        // The order matters: setListener uses mAdapter, which initView creates, and getData fills
        // that same adapter.
        initView()
        initData()
        setListener()
        getData()
    }

    override fun onDestroy() {
        // The event carries memberId and diseaseId and is posted before super.onDestroy, and only
        // when at least one update succeeded during this screen's lifetime.
        if (updateSuccess) {
            EventBusUtils.post(MemberHealthMapNumberEvent(memberId, diseaseId))
        }
        super.onDestroy()
    }

}

/*
 * Shows one member's health map for a single disease. It displays counts of danger, warning and
 * normal states, a body image drawn from those counts and an image type, and a row of sub-disease
 * name tags. injectFragment reads the arguments written by instance(), binds the views, shows the
 * disease name as a placeholder tag, then requests the statistics and the sub-diseases. The latest
 * statistics are cached so an image-type event can redraw without a new request. A
 * MemberHealthMapNumberEvent for the same member refetches the image type, broadcasts it, then
 * reloads the counts and tags.
 */
package com.ixrarel.user.business.healthmap.page

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.base.fragment.BaseFragment
import com.norravex.kits.utils.ScreenUtils
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.event.HealthImageEvent
import com.ixrarel.user.business.event.MemberHealthMapNumberEvent
import com.ixrarel.user.business.healthmap.bean.HealthMapStatisticBean
import com.ixrarel.user.business.healthmap.bean.MemberImgTypeBean
import com.ixrarel.user.business.healthmap.bean.SubDiseaseBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.view.HealthMapStatusView
import com.ixrarel.user.view.HealthyImageView
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import io.reactivex.observers.DisposableObserver

class HealthMapViewFragment : BaseFragment() {
    /**
     * Image type handed to healthyView.setViewData. It starts at 1 and is then replaced by the
     * argument, by each HealthImageEvent and by a refetched portraitImgType.
     */
    private var memberImageType = 1
    private lateinit var btnLeft : ShapeTextView
    private lateinit var btnRight : ShapeTextView
    //图片根据状态展示图片
    private lateinit var healthyView: HealthyImageView
    private lateinit var tvWant: ShapeTextView
    private lateinit var tvGoals: ShapeTextView
    private lateinit var healthErrorView: HealthMapStatusView
    private lateinit var healthWarningView: HealthMapStatusView
    private lateinit var healthNormalView: HealthMapStatusView
    private lateinit var llDiseaseName: LinearLayout

    /**
     * Last statistics received, so onHealthImageEvent can redraw with a new image type. It is
     * cleared when the member's type changes, so stale counts are not redrawn.
     */
    private var mHealthMapStatisticBean: HealthMapStatisticBean? = null

    private var memberId = ""
    private var healthMapDiseaseId = ""

    /**
     * Missing string arguments become "" and a missing type becomes 1. Views are bound and
     * requests started only when view is non-null. Binding comes first because the callbacks and
     * listeners write to the lateinit views.
     */
    override fun injectFragment(view: View?) {
        memberId = arguments.getString("memberId") ?: ""
        healthMapDiseaseId = arguments.getString("healthMapDiseaseId") ?: ""
        memberImageType = arguments.getInt("memberImageType", 1)
        view?.let{
            btnLeft = it.findViewById(R.id.btnLeft)
            btnRight = it.findViewById(R.id.btnRight)
            healthyView = it.findViewById(R.id.healthyView)
            tvWant = it.findViewById(R.id.tvWant)
            tvGoals = it.findViewById(R.id.tvGoals)
            healthErrorView = it.findViewById(R.id.healthErrorView)
            healthWarningView = it.findViewById(R.id.healthWarningView)
            healthNormalView = it.findViewById(R.id.healthNormalView)
            llDiseaseName = it.findViewById(R.id.llDiseaseName)

            // Shows the disease name from the arguments as a single tag right away, so the row has
            // content while the sub-disease request runs.
            addDiseaseName(getOrgSubDisease())

            setListener()
            getStatusNumber()
            getDiseaseSubDiseases(healthMapDiseaseId)
        }
    }

    /**
     * A null or empty list returns and leaves the current tags in place. Otherwise all tags are
     * replaced, at 10sp when there are several (three names give three 10sp tags) and 15sp for
     * one. A single layoutParams instance is shared, giving each tag a 2dp bottom margin.
     */
    private fun addDiseaseName(list: ArrayList<SubDiseaseBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        llDiseaseName.removeAllViews()
        val fontSize = if (list.size > 1) {
            10f
        } else {
            15f
        }
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(activity, 2))
        for (bean in list) {
            val textView = ShapeTextView(activity)
            textView.text = bean.subDiseaseName
            textView.typeface = (Typeface.DEFAULT_BOLD)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_ffffff))
            textView.textSize = fontSize

            textView.setPadding(ScreenUtils.dpToPx(textView.context, 5),
                    ScreenUtils.dpToPx(textView.context, 2),
                    ScreenUtils.dpToPx(textView.context, 5),
                    ScreenUtils.dpToPx(textView.context, 2))
            textView.layoutParams = layoutParams
            textView.shapeDrawableBuilder
                    .setSolidColor(ContextCompat.getColor(textView.context, R.color.color_FF6060))
                    .setRadius(ScreenUtils.dpToPx(textView.context, 5))
                    .intoBackground()

            llDiseaseName.addView(textView)
        }
    }

    /**
     * A failure or an empty result falls back to the single tag from the arguments, so the row
     * still shows the disease name once the request ends.
     */
    private fun getDiseaseSubDiseases(diseaseId: String) {
        HealthMapApiHelper.INSTANCE.diseaseSubDiseases(memberId, diseaseId).subscribe(object : DisposableErrorObserver<ArrayList<SubDiseaseBean>>() {
            override fun onFail(e: Throwable) {
                addDiseaseName(getOrgSubDisease())
            }

            override fun onSuccess(list: ArrayList<SubDiseaseBean>?) {
                if (list.isNullOrEmpty()) {
                    addDiseaseName(getOrgSubDisease())
                } else {
                    addDiseaseName(list)
                }
            }
        })
    }

    /**
     * Builds a one-item list whose only name is the healthMapDiseaseName argument, or "" if that
     * argument is absent.
     */
    private fun getOrgSubDisease(): ArrayList<SubDiseaseBean>? {
        val list = ArrayList<SubDiseaseBean>()
        val bean = SubDiseaseBean()
        bean.subDiseaseName = arguments.getString("healthMapDiseaseName") ?: ""
        list.add(bean)
        return list
    }

    /**
     * Passes the member's portraitImgType to callback, or -1 on error. The caller treats -1 as
     * "keep the current type". onComplete does not invoke the callback.
     */
    private fun getHealthMapImage(diseaseMemberId: String, callback: (type: Int) -> Unit) {
        HealthMapApiHelper.INSTANCE.memberType(diseaseMemberId).subscribe(object : DisposableObserver<MemberImgTypeBean>() {
            override fun onError(e: Throwable) {
                callback.invoke(-1)
            }

            override fun onNext(t: MemberImgTypeBean) {
                callback.invoke(t.portraitImgType)
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * The progress dialog opens only when the page is visible to the user and showProgress is
     * true. On error the dialog is closed and the previous counts stay on screen.
     */
    private fun getStatusNumber(showProgress: Boolean = true) {
        if (userVisibleHint && showProgress) {
            ProgressDialogUtil.showProgressDialog(activity)
        }
        HealthMapApiHelper.INSTANCE.statistics(memberId, healthMapDiseaseId).subscribe(object : DisposableObserver<HealthMapStatisticBean>() {
            override fun onError(e: Throwable) {
                if (userVisibleHint) {
                    ProgressDialogUtil.closeProgressDialog()
                }
            }

            override fun onNext(t: HealthMapStatisticBean) {
                mHealthMapStatisticBean = t
                setHealthViewData(t)
                if (userVisibleHint) {
                    ProgressDialogUtil.closeProgressDialog()
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * A null bean draws nothing. stateId 1, 2 and 3 map to danger, warning and normal. Other ids
     * are ignored, absent ids count as 0, and a repeated id keeps its last num. For example,
     * states {1:4} and {3:9} give 4, 0 and 9.
     */
    private fun setHealthViewData(bean: HealthMapStatisticBean?) {
        bean?.let {
            var dangerNumber = 0
            var warnnumber = 0
            var normalnumber = 0
            for (dto in bean.states) {
                when (dto.stateId) {
                    1 -> {
                        dangerNumber = dto.num
                    }
                    2 -> {
                        warnnumber = dto.num
                    }
                    3 -> {
                        normalnumber = dto.num
                    }
                }
            }
            healthErrorView.setNumber(dangerNumber)
            healthWarningView.setNumber(warnnumber)
            healthNormalView.setNumber(normalnumber)
            // setViewData runs later from healthyView's message queue instead of being called
            // inline.
            healthyView. post {
                healthyView.setViewData(memberImageType, dangerNumber, warnnumber, normalnumber)
            }
        }
    }

    /**
     * The three status views pass 1, 2 and 3 to HealthStatusTableActivity, the same codes
     * setHealthViewData uses as stateId.
     */
    private fun setListener() {
        tvWant.setOnClickListener {
            TheBestOfMeActivity.start(context, memberId)
        }
        tvGoals.setOnClickListener {
            HealthGoalsActivity.start(context, healthMapDiseaseId)
        }
        healthErrorView.setOnClickListener {
            HealthStatusTableActivity.start(context, 1, memberId, healthMapDiseaseId)
        }
        healthWarningView.setOnClickListener {
            HealthStatusTableActivity.start(context, 2, memberId, healthMapDiseaseId)
        }
        healthNormalView.setOnClickListener {
            HealthStatusTableActivity.start(context, 3, memberId, healthMapDiseaseId)
        }
        btnLeft.setOnClickListener {
            SelfAssessmentActivity.start(activity, memberId, healthMapDiseaseId)
        }
        btnRight.setOnClickListener {
            HealthScienceActivity.start(activity, healthMapDiseaseId)
        }
    }

    /**
     * Redraws the cached statistics with the new image type. While the cache is null, nothing is
     * drawn.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onHealthImageEvent(event: HealthImageEvent?) {
        event?.let {
            memberImageType = event.imageType
            setHealthViewData(mHealthMapStatisticBean)
        }
    }

    /**
     * Reacts only to events for this fragment's memberId. The counts reload without a dialog, and
     * the tags reload, after the type request ends, whether or not it succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onHealthNumberChanged(event: MemberHealthMapNumberEvent?) {
        event?.let {
            if (event.memberId == memberId) {
                getHealthMapImage(memberId){
                    if (it > -1) {
                        memberImageType = it
                        mHealthMapStatisticBean = null
                        // Any HealthImageEvent subscriber gets the new type. Because the cache was
                        // just cleared, a redraw here shows nothing until getStatusNumber delivers
                        // fresh counts.
                        EventBusUtils.post(HealthImageEvent(memberImageType))
                    }
                    getStatusNumber(false)
                    getDiseaseSubDiseases(healthMapDiseaseId)
                }
            }
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_healthmap_view
    }

    companion object {
        /**
         * The Bundle keys must match those read in injectFragment and getOrgSubDisease.
         */
        fun instance(memberId: String, healthMapDiseaseId: String, healthMapDiseaseName: String,
                     memberImageType: Int): Fragment = HealthMapViewFragment().apply {
            arguments = Bundle().apply {
                putString("memberId", memberId)
                putString("healthMapDiseaseId", healthMapDiseaseId)
                putString("healthMapDiseaseName", healthMapDiseaseName)
                putInt("memberImageType", memberImageType)
            }
        }
    }
}

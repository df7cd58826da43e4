/*
 * Shows one member's detail screen for one disease, driven by the member and disease ids passed in
 * the launch intent. Two independent requests run after those ids are read. The target-list
 * request fills a four-tab pager, where each tab shows the targets filtered by stateId. The detail
 * request fills the risk gauge and label, the evaluation time, the advice text, the doctor
 * recommendation, the sign-up button and the sub-disease chips. The ids must be set in initView
 * before either request starts, because both requests read them from the fields.
 */
package com.ixrarel.user.business.healthmap.page

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.TimeUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.HomeUserWebActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.bean.MemberDiseaseBean
import com.ixrarel.user.business.healthmap.bean.MemberLifeDetailBean
import com.ixrarel.user.business.healthmap.bean.TargetStatesBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.HtmlDelUtils
import com.ixrarel.user.utils.ScreenUtils
import com.ixrarel.user.utils.goOutList

import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_health_disease_details.*

class HealthDiseaseDetailsActivity : BaseTitlebarActivity() {
    // Tab labels in pager order: all targets first, then the lists for stateId 3, 2 and 1 as built
    // in getData, so index i labels fragment i.
    private val titles = arrayOf(
        "全部","正常的","缺管理","异常"
    )
    private var memberId:String=""
    private var diseaseId:String=""
    private var diseaseName:String=""
    // initView runs before initData because it copies memberId and diseaseId from the intent, and
    // initData's calls read those fields.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_disease_details)
        setBarColor(Color.parseColor("#12D2AA"))
        initView()
        initData()
    }

    private fun initData() {
        healthBanner.setViewData(41,diseaseId)

        getMemberLifeDetailBean()
    }

    private fun initView() {
        setTitle(intent.getStringExtra("diseaseName"))
        memberId=intent.getStringExtra("memberId")
        diseaseId=intent.getStringExtra("diseaseId")
        getData()
    }


    // Builds four fragments from one list rather than issuing one request per tab. If the result
    // is null, each filtered list is null as well, so every tab receives null.
    private fun getData() {
        HealthMapApiHelper.INSTANCE.memberTargetList(memberId, diseaseId)
            .subscribe(object : DisposableErrorObserver<ArrayList<TargetStatesBean>>() {
                override fun onFail(e: Throwable) {
                    showToast(e.message)
                }

                // Fragment order here must match the order of titles, since setViewPager pairs
                // them by index.
                override fun onSuccess(t: ArrayList<TargetStatesBean>?) {
                    val dataFragment: ArrayList<Fragment> = ArrayList()
                    dataFragment.add(DiseaseDetailsFragment.newInstance(memberId,diseaseId,t))
                    val normalList=t?.filter { it.stateId==3}as ArrayList<TargetStatesBean>?
                    dataFragment.add(DiseaseDetailsFragment.newInstance(memberId,diseaseId,normalList))
                    val noController=t?.filter { it.stateId==2}as ArrayList<TargetStatesBean>?
                    dataFragment.add(DiseaseDetailsFragment.newInstance(memberId,diseaseId,noController))
                    val error=t?.filter { it.stateId==1}as ArrayList<TargetStatesBean>?
                    dataFragment.add(DiseaseDetailsFragment.newInstance(memberId,diseaseId,error))

                    viewpager.adapter =
                        HealthDetailsAdapter(supportFragmentManager, dataFragment)
                    // With four pages, a limit of 4 keeps every tab's fragment alive while the
                    // user swipes.
                    viewpager.offscreenPageLimit = 4
                    tabLayout.setViewPager(viewpager, titles)
                    // Opens the tab at the index passed to start, or at the first tab when no
                    // index was supplied.
                    tabLayout.setCurrentTab(intent.getIntExtra("position",0), false)
                }

            })
    }


    // The progress dialog opened here is closed in onNext or in onError. onComplete does nothing,
    // so a stream that completes without emitting leaves the dialog open.
    private fun getMemberLifeDetailBean() {
        ProgressDialogUtil.showProgressDialog(this)
        HealthMapApiHelper.INSTANCE.memberDiseaseDetail(memberId, diseaseId)
            .subscribe(object : DisposableObserver<MemberLifeDetailBean>() {
                @SuppressLint("SetTextI18n")
                override fun onNext(t: MemberLifeDetailBean) {
                    ProgressDialogUtil.closeProgressDialog()
                    viewDoctorRecommend.setViewData(t.doctorInfos, t.doctorType)
                    // Maps rank to a label colour and a gauge angle in degrees. Rank 2 gives 65
                    // and rank 3 gives 95. Any other rank, including 1 or an unexpected value,
                    // falls into the low-risk branch and gives -65.
                    val rotation = when (t.rank) {
                        2 -> {
                            tvDiseaseLevel.setTextColor(ContextCompat.getColor(this@HealthDiseaseDetailsActivity,R.color.color_FFB600))
                            tvDiseaseLevel.text = "中风险"
                            65f
                        }
                        3 -> {
                            tvDiseaseLevel.setTextColor(ContextCompat.getColor(this@HealthDiseaseDetailsActivity,R.color.color_FFF9EA))
                            tvDiseaseLevel.text = "高风险"
                            95f
                        }
                        else -> {
                            tvDiseaseLevel.setTextColor(ContextCompat.getColor(this@HealthDiseaseDetailsActivity,R.color.color_2EC9AB))
                            tvDiseaseLevel.text = "低风险"
                            -65f
                        }
                    }
                    // A createTime whose text is "0" is treated as no evaluation yet, so the right
                    // title is cleared instead of showing a formatted date.
                    if (TextUtils.equals(t.createTime.toString(),"0")){
                        tvRightTitle.text = ""
                    }else{
                        tvRightTitle.text = "最新评测时间:" + TimeUtil.milliToDateFive(t.createTime)
                    }

                    tvSuggest.text = HtmlDelUtils.delHTMLTag(t.healthAdvice).toString()
                    // The advice text and its expand link are hidden together whenever
                    // healthAdvice is null or empty.
                    tvSuggest.visibility = if (t.healthAdvice.isNullOrEmpty()) View.GONE else {
                        View.VISIBLE
                    }
                    tvExpand1.visibility = if (t.healthAdvice.isNullOrEmpty()) View.GONE else {
                        View.VISIBLE
                    }
                    tvExpand1.setOnClickListener {
                        HomeUserWebActivity.start(this@HealthDiseaseDetailsActivity,
                            "健康建议",
                            t.healthAdviceUrl
                        )
                    }
                    // The button label and the status placed in the bean both depend on
                    // relatedThemeSignStatus. When it equals 1, the bean's relatedThemeStatus is
                    // forced to 1; otherwise the server's relatedThemeStatus is passed through.
                    btnSignUpAgain.text = if (t.relatedThemeSignStatus == 1) "再次续签" else "去签约管理"
                    btnSignUpAgain.setOnClickListener {
                        val bean = MemberDiseaseBean()
                        bean.memberId = t.memberId
                        bean.relatedThemeId = t.relatedThemeId
                        bean.relatedThemeStatus = if (t.relatedThemeSignStatus == 1){
                            1
                        }else{
                            t.relatedThemeStatus
                        }
                        goOutList(this@HealthDiseaseDetailsActivity, bean) {

                        }

                    }

                    // Clearing the flexbox first keeps chips from piling up if this callback runs
                    // more than once.
                    flBoxDisease.removeAllViews()
                    t.subDiseases.forEach {
                        flBoxDisease.addView(getDiseaseTextView(it))
                    }

                    // Runs after layout, because width and height are 0 until the view has been
                    // measured.
                    ivPointer.post {
                        ivPointer.pivotX = (ivPointer.width / 2).toFloat()
                        // The pivot is horizontally centred and sits half a width above the bottom
                        // edge. For example, a width of 40 and a height of 100 give a pivot at
                        // (20, 80).
                        ivPointer.pivotY = ivPointer.height - (ivPointer.width / 2).toFloat()
                        ivPointer.rotation = rotation
                    }

                }

                override fun onError(e: Throwable) {
                    showToast(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onComplete() {
                }
            })
    }

    // Builds one chip for a sub-disease name with 8dp horizontal and 3dp vertical padding and a
    // rounded 5dp background. The 5dp right and bottom margins space the chips as the flexbox
    // wraps them.
    fun getDiseaseTextView(content: String): TextView {
        val view = ShapeTextView(this)
        view.text = content
        view.setPadding(
            ScreenUtils.dpToPx(this, 8), ScreenUtils.dpToPx(this, 3),
            ScreenUtils.dpToPx(this, 8), ScreenUtils.dpToPx(this, 3)
        )
        view.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
        view.shapeDrawableBuilder.setSolidColor(
            ContextCompat.getColor(
                this,
                R.color.color_FFC147
            )
        ).setRadius(ScreenUtils.dpToPx(this,5)).intoBackground()
        val space = ScreenUtils.dpToPx(this, 5)
        val layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, 0, space, space)
        view.layoutParams = layoutParams
        return view
    }

    // Serves the prebuilt fragment list by position. The page count is the list size, which
    // getData always fills with four fragments.
    inner class HealthDetailsAdapter(
        fragmentManager: FragmentManager,
        private val dataFragment: ArrayList<Fragment>
    ) : FragmentStatePagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return dataFragment.size
        }

        override fun getItem(position: Int): Fragment {
            return dataFragment[position]
        }
    }

    companion object{
        /**
         * The extra keys written here must match the keys initView and getData read: memberId,
         * diseaseId, position and diseaseName.
         */
        fun start(context: Context,memberId: String,diseaseId:String,position:Int,diseaseName:String){
            val intent = Intent(context, HealthDiseaseDetailsActivity::class.java)
            intent.putExtra("memberId",memberId)
            intent.putExtra("diseaseId",diseaseId)
            intent.putExtra("position",position)
            intent.putExtra("diseaseName",diseaseName)
            context.startActivity(intent)
        }
    }
}

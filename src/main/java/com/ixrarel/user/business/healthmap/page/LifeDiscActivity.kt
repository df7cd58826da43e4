/*
 * Runs a four-step questionnaire screen for one member. It builds a step fragment for each theme
 * and tracks which step is showing. onCreate reads the member and back-press behaviour from the
 * intent, then loads the background image. It shows the agreement dialog when the user has not
 * agreed, and requests the home data. When that data holds exactly four themes, four step
 * fragments are built and loaded, and nowStep picks the visible one. EventBus strings move nowStep
 * forward or back, and setViewByStep recolours the four step markers to match. A person-choice
 * event tagged with this activity's hashCode checks the member's open state. It then either resets
 * the flow to step 0 or offers the member's result page.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.norravex.base.entity.BaseListEntity
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.kits.utils.ActivityStashManager
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.UserSwitchConfig
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.base.BaseNoTopActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.HealthMapChoosePersonAdapter.ChoosePersonSureEvent
import com.ixrarel.user.business.healthmap.bean.LifeDiscHomeBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIsOpenBean
import com.ixrarel.user.business.healthmap.dialog.LifeDiscChangPersonDialog
import com.ixrarel.user.business.healthmap.dialog.UserNoticeDialog
import com.ixrarel.user.business.healthmap.fragment.LifeDiscStepFirstFragment
import com.ixrarel.user.business.healthmap.fragment.LifeDiscStepOtherFragment
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.GlideUtils
import com.ixrarel.user.utils.memberCompleteInfo2
import com.ixrarel.user.utils.startSale

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_life_disc.*

class LifeDiscActivity : BaseNoTopActivity() {

    // Taken from the "defaultMember" extra in initView and onNewIntent. Its value is passed into
    // each step fragment when the fragments are built, so fragments already built keep the id they
    // got.
    var memberId: String? = null
    // Index into stepFragments of the step on screen. onSkipEventChanged keeps it within 0 to
    // size-1, and setViewByStep styles the values 0 to 3.
    var nowStep = 0
    // Stays empty until the home data returns exactly four themes. Then index 0 holds the
    // first-step fragment and indexes 1 to 3 hold the other-step fragments.
    val stepFragments = arrayListOf<BaseFragment>()
    // Cleared on each successful home load and filled only when the response has four themes.
    // getAllData hands out this same list.
    var data: MutableList<LifeDiscHomeBean> = mutableListOf()
    // Time of the last back press that showed the exit toast. It starts at 0, so the first press
    // always shows the toast.
    private var mExitTime = 0L
    // Read from the "isCanBack" extra, defaulting to true. When false, back goes through the
    // double-press exit in exit() instead of just closing.
    private var isCanBack = true


    // On success, both lists are emptied before anything else, so a repeated load starts clean.
    // The header views are filled before the four-theme check, and fragments are built and loaded
    // only after it passes. On failure, only the progress dialog is closed.
    private fun getLifeDiscHomeData() {
        HealthMapApiHelper.INSTANCE.getLifeDiscHomeData()
            .subscribe(object : DisposableErrorObserver<BaseListEntity<LifeDiscHomeBean>>() {
                override fun onSuccess(t: BaseListEntity<LifeDiscHomeBean>?) {
                    data.clear()
                    stepFragments.clear()
                    //图片
                    t?.let {
                        // The response's addition field is used as the banner image source.
                        it.addition?.let {
                            Glide.with(this@LifeDiscActivity).load(it).into(imageBannerTop)
                        }
                    }
                    btnH5Info.setOnClickListener {

                        // The price comes from remark parsed as an Int. A null response or null
                        // remark gives 300, and a non-numeric remark such as "abc" throws inside
                        // the try and also gives 300. A remark of "250" gives 250.
                        val price = try {
                            t?.remark?.toInt() ?: 300
                        } catch (e: Exception) {
                            300
                        }
                        startSale(this@LifeDiscActivity, price)

                    }

                    tvNotice1.text = "免费智能评测  即出${t?.totalNum}项结果"

                    // Must run after tvNotice1's text is set, because the gradient width is worked
                    // out from the text length.
                    setGradientColor()

                    ProgressDialogUtil.closeProgressDialog()

                    // Made visible before the theme-count check, so the header shows even when no
                    // step fragment gets built.
                    content.visibility = View.VISIBLE

                    // The code below indexes data[0] to data[3] and fills four step slots. A null
                    // list, or any other count such as 3 or 5, leaves data and stepFragments empty
                    // and loads no fragment.
                    if (t?.`object` == null || t.`object`!!.size != 4) return

                    data.addAll(t.`object`!!)

                    // A missing theme name falls back to a fixed label for each step.
                    tvStep1Name.text = data[0].dolThemeName ?: "基础信息"
                    tvStep2Name.text = data[1].dolThemeName ?: "待测项"
                    tvStep3Name.text = data[2].dolThemeName ?: "待测项"
                    tvStep4Name.text = data[3].dolThemeName ?: "待测项"

                    // The first step gets the theme titles. The other three get their theme's
                    // scale plus an index of 0 to 2, which is one less than their position in
                    // stepFragments.
                    stepFragments.add(LifeDiscStepFirstFragment.newInstance(memberId, data[0].titles))
                    stepFragments.add(LifeDiscStepOtherFragment.newInstance(data[1].scale, 0, memberId))
                    stepFragments.add(LifeDiscStepOtherFragment.newInstance(data[2].scale, 1, memberId))
                    stepFragments.add(LifeDiscStepOtherFragment.newInstance(data[3].scale, 2, memberId))

                    createFragmentByStep()
                }

                override fun onFail(e: Throwable) {
                        ProgressDialogUtil.closeProgressDialog()
                }

            })
    }

    // Passes every step fragment to the base-class loader, with nowStep as the index argument. It
    // relies on stepFragments being filled first.
    fun createFragmentByStep() {

        loadMultipleRootFragment(
            R.id.content_container,
            nowStep, *stepFragments.toTypedArray()
        )
    }

    // Shows a progress dialog, which both onNext and onError close. An isOpenDol of 0 asks for the
    // member's info to be completed, and only a callback result of 1 confirms the selection and
    // resets the flow. Any other value opens a dialog whose second callback opens the result page.
    private fun getLifeDiscIsOpen(event: ChoosePersonSureEvent) {
        ProgressDialogUtil.showProgressDialog(this)
        HealthMapApiHelper.INSTANCE.getLifeDiscIsOpen(event.data.memberId)
            .subscribe(object : DisposableObserver<LifeDiscIsOpenBean>() {
                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }

                override fun onNext(t: LifeDiscIsOpenBean) {
                    ProgressDialogUtil.closeProgressDialog()

                    if (t.isOpenDol == 0) {
                        memberCompleteInfo2(
                            this@LifeDiscActivity,
                            event.data.memberId,
                            "个人信息未完善，完善后开启AI沃慧查"
                        ) {
                            if (it == 1) {
                                // The person choice is confirmed only after the info step reports
                                // 1. Any other result leaves the selection and the current step
                                // unchanged.
                                event.sureUnit.invoke()
                                // Broadcast to other subscribers. This activity's own string
                                // handler ignores it, since it matches only the two skip strings.
                                EventBusUtils.post("life_disc_clear_data")
                                nowStep = 0
                                // The step fragment is shown only when the four fragments were
                                // loaded. If the home data never delivered four themes, none is shown.
                                stepFragments.getOrNull(nowStep)?.let { showHideFragment(it) }
                                // Recolours the markers for step 0 after the reset.
                                setViewByStep()
                            }
                        }
                    } else {
                        // The first callback is empty. The second opens the result page for the
                        // chosen member.
                        LifeDiscChangPersonDialog(2, event.data.memberName, this@LifeDiscActivity, {},
                            {
                                LifeDiscResultActivity.start(this@LifeDiscActivity,event.data.memberId)
                            }).show()
                    }

                }

                override fun onComplete() {}
            })
    }

    // Uses the returned string as the image source for imgHomeBg. A failure is ignored and leaves
    // the background as it was.
    private fun getLifeHomeByName() {

        HealthMapApiHelper.INSTANCE.getLifeHomeByName()
            .subscribe(object : DisposableErrorObserver<String>() {
                override fun onSuccess(t: String?) {

                    GlideUtils.displayImage(
                        activity,
                        t,
                        findViewById<ImageView>(R.id.imgHomeBg)
                    )
                }

                override fun onFail(e: Throwable) {}

            })
    }

    private fun initData() {
        getLifeDiscHomeData()
    }

    // Runs before initData in onCreate. It sets memberId and the header's default member from the
    // extras, and isCanBack falls back to true when the extra is missing. It then requests the
    // background image and may show the agreement dialog.
    private fun initView() {
        intent?.let {
            val f = it.getStringExtra("defaultMember")
            f?.let {
                memberId = f
                headView.setDefaultMember(f)
            }
        }

        intent?.let {
            this.isCanBack = it.getBooleanExtra("isCanBack",true)
        }

        getLifeHomeByName()

        showUserAgreement()

    }

    // Applies a horizontal gradient from x 0 to an estimated text width of textSize times the
    // character count. For example, a 40px size and 20 characters give 800px, and CLAMP repeats
    // the end colour past that point. Real glyph widths vary, so the gradient end only roughly
    // matches the text end.
    fun setGradientColor() {
        val colors = intArrayOf(Color.parseColor("#F85C3F"), Color.parseColor("#F5246D"));
        val positions = floatArrayOf(0f, 1f);
        val paint = tvNotice1.paint
        val width = paint.textSize * tvNotice1.text.length
        val linearGradient =
            LinearGradient(0f, 0f, width, 0f, colors, positions, Shader.TileMode.CLAMP);
        tvNotice1.paint.shader = linearGradient;
        tvNotice1.invalidate();
    }

    // Markers up to and including nowStep get the active gradient and dark name text. Later
    // markers get the pale gradient and grey text. For example, nowStep 2 makes steps 1 to 3
    // active and step 4 pale. A value outside 0 to 3 changes nothing.
    fun setViewByStep() {

        when (nowStep) {
            0 -> {
                tvStep1.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#4ACEC5"),
                    Color.parseColor("#16DBA2")
                )
                    .intoBackground()
                tvStep2.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#D8F6EF"),
                    Color.parseColor("#D1F3F0")
                )
                    .intoBackground()
                tvStep3.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#D8F6EF"),
                    Color.parseColor("#D1F3F0")
                )
                    .intoBackground()
                tvStep4.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#D8F6EF"),
                    Color.parseColor("#D1F3F0")
                )
                    .intoBackground()
                tvStep1Name.setTextColor(Color.parseColor("#333333"))
                tvStep2Name.setTextColor(Color.parseColor("#BBBBBB"))
                tvStep3Name.setTextColor(Color.parseColor("#BBBBBB"))
                tvStep4Name.setTextColor(Color.parseColor("#BBBBBB"))
            }
            1 -> {
                tvStep1.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#4ACEC5"),
                    Color.parseColor("#16DBA2")
                )
                    .intoBackground()
                tvStep2.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#4ACEC5"),
                    Color.parseColor("#16DBA2")
                )
                    .intoBackground()
                tvStep3.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#D8F6EF"),
                    Color.parseColor("#D1F3F0")
                )
                    .intoBackground()
                tvStep4.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#D8F6EF"),
                    Color.parseColor("#D1F3F0")
                )
                    .intoBackground()
                tvStep1Name.setTextColor(Color.parseColor("#333333"))
                tvStep2Name.setTextColor(Color.parseColor("#333333"))
                tvStep3Name.setTextColor(Color.parseColor("#BBBBBB"))
                tvStep4Name.setTextColor(Color.parseColor("#BBBBBB"))
            }
            2 -> {
                tvStep1.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#4ACEC5"),
                    Color.parseColor("#16DBA2")
                )
                    .intoBackground()
                tvStep2.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#4ACEC5"),
                    Color.parseColor("#16DBA2")
                )
                    .intoBackground()
                tvStep3.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#4ACEC5"),
                    Color.parseColor("#16DBA2")
                )
                    .intoBackground()
                tvStep4.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#D8F6EF"),
                    Color.parseColor("#D1F3F0")
                )
                    .intoBackground()
                tvStep1Name.setTextColor(Color.parseColor("#333333"))
                tvStep2Name.setTextColor(Color.parseColor("#333333"))
                tvStep3Name.setTextColor(Color.parseColor("#333333"))
                tvStep4Name.setTextColor(Color.parseColor("#BBBBBB"))
            }
            3 -> {
                tvStep1.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#4ACEC5"),
                    Color.parseColor("#16DBA2")
                )
                    .intoBackground()
                tvStep2.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#4ACEC5"),
                    Color.parseColor("#16DBA2")
                )
                    .intoBackground()
                tvStep3.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#4ACEC5"),
                    Color.parseColor("#16DBA2")
                )
                    .intoBackground()
                tvStep4.shapeDrawableBuilder.setGradientColors(
                    Color.parseColor("#4ACEC5"),
                    Color.parseColor("#16DBA2")
                )
                    .intoBackground()
                tvStep1Name.setTextColor(Color.parseColor("#333333"))
                tvStep2Name.setTextColor(Color.parseColor("#333333"))
                tvStep3Name.setTextColor(Color.parseColor("#333333"))
                tvStep4Name.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    private fun showUserAgreement() {

        // The dialog's shared checked flag mirrors the stored agreement state before any dialog is
        // created.
        UserNoticeDialog.checked = UserSwitchConfig.instance.userSwitchConfigBean?.isAgreeDolAgreement == 1
        // The dialog shows whenever the flag is not 1, including when the config bean is null. Its
        // callback does nothing with the result.
        if (UserSwitchConfig.instance.userSwitchConfigBean?.isAgreeDolAgreement != 1) {
            var dialog = UserNoticeDialog(
                this@LifeDiscActivity
            )
            dialog.setCallBackListener(object : UserNoticeDialog.CallBackListener {
                override fun callBack(isChecked: Boolean) {

                }

            })
            dialog.show()
        }
    }

    companion object {
        /**
         * Does nothing unless context is an Activity. It checks the member's open state first: 0
         * launches this screen with the member and back-press extras, and any other value opens
         * the result page. The progress dialog is closed on both success and error.
         */
        fun start(context: Context, memberId: String,isCanBack:Boolean) {
            if(context is Activity) {
                ProgressDialogUtil.showProgressDialog(context)
                HealthMapApiHelper.INSTANCE.getLifeDiscIsOpen(memberId)
                    .subscribe(object : DisposableObserver<LifeDiscIsOpenBean>() {
                        override fun onComplete() {

                        }

                        override fun onNext(t: LifeDiscIsOpenBean) {
                            ProgressDialogUtil.closeProgressDialog()
                            if (t.isOpenDol == 0) {
                                val intent = Intent(context, LifeDiscActivity::class.java)
                                intent.putExtra("defaultMember", memberId)
                                intent.putExtra("isCanBack",isCanBack)
                                context.startActivity(intent)
                            } else {
                                LifeDiscResultActivity.start(context,memberId)
                            }

                        }

                        override fun onError(e: Throwable) {
                            ProgressDialogUtil.closeProgressDialog()
                            ToastUtil.showMessage(e.message)
                        }
                    })
            }
        }

        /**
         * Launches this screen with the same extras but skips the open-state check and the
         * progress dialog.
         */
        fun startWithoutConfirm(context: Context, memberId: String,isCanBack:Boolean) {
            val intent = Intent(context, LifeDiscActivity::class.java)
            intent.putExtra("defaultMember", memberId)
            intent.putExtra("isCanBack",isCanBack)
            context.startActivity(intent)
        }
    }

    // Exits on a double press within 2000 ms. With presses at t=0 and t=1500 ms, the first shows
    // the toast and the second finishes every stashed activity and ends the process. A second
    // press at t=2500 ms would only show the toast again.
    fun exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showMessage("再按一次退出健康助手")
            mExitTime = System.currentTimeMillis()
        } else {
            finish()
            ActivityStashManager.getInstance().finishAllActivity()
            System.exit(0)
        }
    }

    // Returns the live list rather than a copy, so callers see it cleared and refilled by a later
    // home load.
    fun getAllData(): MutableList<LifeDiscHomeBean> {
        return data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the window resize when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_life_disc)
        initView()
        initData()
    }

    // Only the first event of a back press counts, since repeats are skipped. When back is
    // blocked, exit() runs and the event is consumed. Otherwise the activity finishes and the
    // event still goes to super. Other keys go straight to super.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (!isCanBack) {
                Log.e("QQQQQQQQQQ","1111111111")
                exit()
                return true
            }
            Log.e("QQQQQQQQQQ","22222222")
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    // Updates only memberId and the header. isCanBack is not re-read, and the fragments built
    // earlier are kept.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val f = it.getStringExtra("defaultMember")
            f?.let {
                memberId = f
                headView.setDefaultMember(f)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onSkipEventChanged(event: String?) {
        if (event == "life_disc_skip_to_next") {
            if (nowStep < (stepFragments.size - 1)) {
                nowStep++
                showHideFragment(stepFragments[nowStep])
                setViewByStep()
            }
        } else if (event == "life_disc_skip_to_last") {
            if (nowStep > 0) {
                nowStep--
                showHideFragment(stepFragments[nowStep])
                setViewByStep()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePersonSure(event: ChoosePersonSureEvent?) {
        if (event != null && event.hashCode == this.hashCode()) {
            getLifeDiscIsOpen(event)
        }
    }
}

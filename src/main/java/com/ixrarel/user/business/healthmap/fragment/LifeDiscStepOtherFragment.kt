/*
 * Shows one questionnaire scale as a single-question-at-a-time quiz within a multi-step flow, and
 * submits the answers after the last question of the final step. The scale, the step number and a
 * member id arrive through the fragment arguments. setScaleInfoBySelectQuestion re-renders the
 * current question from selectQuestionPosition and rebinds both buttons. Moving past either end of
 * the scale is handed to the host through event-bus strings. The hosting LifeDiscActivity holds
 * the full answer list that is sent on submit, and an event-bus person choice can replace the
 * member id before then.
 */
package com.ixrarel.user.business.healthmap.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.hjq.shape.view.ShapeButton
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.kits.BaseApp
import com.norravex.kits.utils.PreferencesUtil
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.UserSwitchConfig
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.HealthMapChoosePersonAdapter
import com.ixrarel.user.business.healthmap.adapter.LifeDiscStepOtherAdapter
import com.ixrarel.user.business.healthmap.bean.LifeDiscHomeBean
import com.ixrarel.user.business.healthmap.dialog.TestResultDialog
import com.ixrarel.user.business.healthmap.page.LifeDiscActivity
import com.ixrarel.user.business.healthmap.page.LifeDiscResultActivity
import com.ixrarel.user.utils.DisposableErrorObserver

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import java.util.ArrayList
import java.util.regex.Pattern

class LifeDiscStepOtherFragment : BaseFragment() {
    /**
     * Step index of this scale in the host flow; only the value 2 is treated as the final step,
     * whose last question shows the submit label instead of the next-item label.
     */
    private var step = 0
    private var data: LifeDiscHomeBean.Scale? = null
    /**
     * Zero-based index into scaleInfo.subjects; shown to the user as index + 1.
     */
    private var selectQuestionPosition = 0
    /**
     * Starts from the "defaultMember" argument and is overwritten by ChoosePersonEvent; it is sent
     * with the submission and forms the preference key on success.
     */
    private var memberId: String? = null
    override fun getViewLayout(): Int {
        return R.layout.fragment_life_disc_step_other
    }

    /**
     * Created once; each question swaps its option list in via setNewData instead of building a
     * new adapter.
     */
    private val adapter: LifeDiscStepOtherAdapter = LifeDiscStepOtherAdapter(ArrayList())
    override fun injectFragment(view: View?) {
        view ?: return
        view.findViewById<RecyclerView>(R.id.recyclerview).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@LifeDiscStepOtherFragment.adapter
        }
        // Keys read here must match those written in newInstance; a missing "step" becomes 0,
        // which is never the final step.
        arguments?.let { step = it.getInt("step", 0) }
        memberId = arguments?.getString("defaultMember")
        // Rendering happens only when a scale was passed; without "data" the question views stay
        // unfilled.
        arguments?.getSerializable("data")?.let {
            this.data = it as LifeDiscHomeBean.Scale
            this.data?.scaleInfo?.scaleName?.let {
                view.findViewById<TextView>(R.id.tvTip).text = "测量量表:《$it》"
            }
            setScaleInfoBySelectQuestion()
        }
    }

    /**
     * Returns early unless the content view, the scale and its subject list all exist, so calls
     * made before the view is ready do nothing.
     */
    private fun setScaleInfoBySelectQuestion() {
        val contentView = mContentView ?: return
        this.data ?: return
        this.data?.scaleInfo ?: return
        this.data?.scaleInfo?.subjects ?: return
        // An index at or past the subject count skips all updates; an empty subject list therefore
        // renders nothing.
        if (this.data?.scaleInfo?.subjects?.size ?: 0 > selectQuestionPosition) {
            var subjectName: String = this.data?.scaleInfo?.subjects?.get(selectQuestionPosition)?.subjectName ?: ""
            // Drops a leading number, then every "、" and "." anywhere in the name: "12、Sleep"
            // gives "、Sleep" after the regex and then "Sleep"; "3.Diet" gives "Diet".
            var p = Pattern.compile("^(\\d+)(.*)")
            var m = p.matcher(subjectName);
            if (m.matches()) {
                subjectName = m.group(2) ?: ""
            }
            if (subjectName.contains("、")) {
                subjectName = subjectName.replace("、", "")
            }
            if (subjectName.contains(".")) {
                subjectName = subjectName.replace(".", "")
            }
            contentView.findViewById<TextView>(R.id.tvQuestionName).text = subjectName
            contentView.findViewById<TextView>(R.id.tvNowQuestion).text = "${selectQuestionPosition + 1}"
            contentView.findViewById<TextView>(R.id.tvTotalQuestion).text = "${this.data?.scaleInfo?.subjects?.size ?: 0}"
            adapter.setNewData(this.data?.scaleInfo?.subjects?.get(selectQuestionPosition)?.options)
            // On the last question the next button either submits (step 2) or moves the host to
            // its next scale; if the scale has one question, this branch also covers the
            // first-question case for the back button.
            if (this.selectQuestionPosition == this.data?.scaleInfo?.subjects!!.size.minus(1)) {
                if (step == 2) {
                    contentView.findViewById<ShapeButton>(R.id.btnNext).text = "提交"
                } else {
                    contentView.findViewById<ShapeButton>(R.id.btnNext).text = "下一项"
                }
                if (this.selectQuestionPosition == 0) {
                    contentView.findViewById<ShapeButton>(R.id.btnLast).text = "上一项"
                } else {
                    contentView.findViewById<ShapeButton>(R.id.btnLast).text = "上一题"
                }

            } else {
                if (this.selectQuestionPosition == 0) {
                    contentView.findViewById<ShapeButton>(R.id.btnNext).text = "下一题"
                    contentView.findViewById<ShapeButton>(R.id.btnLast).text = "上一项"
                } else {
                    contentView.findViewById<ShapeButton>(R.id.btnNext).text = "下一题"
                    contentView.findViewById<ShapeButton>(R.id.btnLast).text = "上一题"
                }
            }
            // Both listeners are set again on every render, and each setOnClickListener call
            // replaces the one set before.
            contentView.findViewById<ShapeButton>(R.id.btnLast).setOnClickListener {
                if (selectQuestionPosition > 0) {
                    selectQuestionPosition -= 1
                    setScaleInfoBySelectQuestion()
                } else {
                    // At the first question, going back asks the host, via the event bus, to show
                    // the previous scale.
                    EventBusUtils.post("life_disc_skip_to_last")
                }
            }
            contentView.findViewById<ShapeButton>(R.id.btnNext).setOnClickListener {
                // The button's current text decides the action, so these literals must stay
                // identical to the labels set above or the click does nothing.
                if (contentView.findViewById<ShapeButton>(R.id.btnNext).text == "下一题") {
                    // Every branch requires at least one selected option on the current question;
                    // a null options list counts as unanswered.
                    val subject = this.data?.scaleInfo?.subjects?.get(selectQuestionPosition) ?: return@setOnClickListener
                    if (subject.options?.any { option ->
                            return@any option.selected == true
                        } == true) {
                        selectQuestionPosition += 1
                        setScaleInfoBySelectQuestion()
                    } else {
                        ToastUtil.showMessage("该题未选择!")
                    }
                } else if (contentView.findViewById<ShapeButton>(R.id.btnNext).text == "下一项") {
                    val subject = this.data?.scaleInfo?.subjects?.get(selectQuestionPosition) ?: return@setOnClickListener
                    if (subject.options?.any { option ->
                            return@any option.selected == true
                        } == true) {
                        EventBusUtils.post("life_disc_skip_to_next")
                    } else {
                        ToastUtil.showMessage("该题未选择!")
                    }
                } else if (contentView.findViewById<ShapeButton>(R.id.btnNext).text == "提交") {
                    val subject = this.data?.scaleInfo?.subjects?.get(selectQuestionPosition) ?: return@setOnClickListener
                    if (subject.options?.any { option ->
                            return@any option.selected == true
                        } == true) {
                        // Submission happens only inside LifeDiscActivity and sends that
                        // activity's whole data list, not just this fragment's scale.
                        var activity = activity
                        if (activity is LifeDiscActivity) {
                            val dialog = TestResultDialog(contentView.context)
                            dialog.show()
                            HealthMapApiHelper.INSTANCE.lifeDiscOpen(memberId,activity.data as ArrayList<LifeDiscHomeBean>)
                                .subscribe(object : DisposableErrorObserver<Any>() {
                                    override fun onFail(e: Throwable) {
                                        // On failure the dialog is given a no-result state, and
                                        // its callback then dismisses it and shows the error
                                        // message.
                                        dialog.setHaveResult(false) {
                                            dialog.dismiss()
                                            showToast(e.message)
                                        }
                                    }

                                    override fun onSuccess(t: Any?) {
                                        dialog.setHaveResult(true) {
                                            // On success the agreement flag is set before anything
                                            // else; if memberId is null, the dialog closes but no
                                            // preference is written and no navigation happens.
                                            UserSwitchConfig.instance.userSwitchConfigBean?.isAgreeDolAgreement = 1
                                            dialog.dismiss()
                                            memberId?.let {
                                                // The stored flag is keyed per member, e.g. memberId
                                                // "42" writes "isOpenLifeDisc42" = true, before the
                                                // result screen opens and this activity finishes.
                                                PreferencesUtil.putBoolean(BaseApp.getApp(),"isOpenLifeDisc$it", true)
                                                LifeDiscResultActivity.start(contentView.context,it)
                                                this@LifeDiscStepOtherFragment.activity.finish()
                                            }
                                        }
                                    }
                                })
                        }

                    } else {
                        ToastUtil.showMessage("该题未选择!")
                    }
                }

            }
        }
    }

    /**
     * "life_disc_clear_data" also unchecks every option in every subject; any other non-null
     * string only resets the view to the first question.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePerson(action: String?) {
        action ?: return
        if (action == "life_disc_clear_data") {
            this.data?.scaleInfo?.subjects?.forEach {
                it.options?.forEach {
                    it.selected = false
                }
            }
        }
        selectQuestionPosition = 0
        setScaleInfoBySelectQuestion()
    }

    /**
     * Keeps the member chosen elsewhere so that a later submission uses it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePerson(event: HealthMapChoosePersonAdapter.ChoosePersonEvent?) {
        event ?: return
        memberId = event.data.memberId
    }

    companion object {
        @JvmStatic
        fun newInstance(scale: LifeDiscHomeBean.Scale?, step: Int, memberId: String?): LifeDiscStepOtherFragment {
            val fragment = LifeDiscStepOtherFragment()
            val args = Bundle()
            args.putInt("step", step)
            args.putString("defaultMember", memberId)
            scale?.let {
                args.putSerializable("data", it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows groups of index items received as arguments and a user-notice checkbox, and opens the next
 * step only after checks pass. On a button press it requires every item to hold a value other than
 * empty or "0" and the notice to be checked. It then runs the member profile check and, on result
 * 1, sends the agreement consent request. On success it sets the agreement flag on the shared
 * switch config and posts a string event. The checkbox state lives in the static
 * UserNoticeDialog.checked, and string events on the bus re-sync it or clear every entered value.
 */
package com.ixrarel.user.business.healthmap.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.UserSwitchConfig
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.LifeDiscStepFirstFatherAdapter
import com.ixrarel.user.business.healthmap.bean.LifeDiscHomeBean
import com.ixrarel.user.business.healthmap.dialog.UserNoticeDialog
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.memberCompleteInfo2
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import kotlinx.android.synthetic.main.fragment_life_disc_step_first.view.*
import java.io.Serializable

class LifeDiscStepFirstFragment : BaseFragment() {
    /**
     * Read from the "defaultMember" argument in injectFragment; while null,
     * checkMemberCompleteInfo returns without doing anything.
     */
    private var memberId: String? = null


    /**
     * Validation in the button handler and clearing in onUpdatePerson both walk this list.
     */
    private val data = mutableListOf<LifeDiscHomeBean.Titles>()
    private val adapter = LifeDiscStepFirstFatherAdapter(arrayListOf())

    private fun checkMemberCompleteInfo() {
        val id = memberId ?: return
        memberCompleteInfo2(activity, id, "个人信息未完善，完善后开启AI沃慧查") {
            // The consent request is sent only when the callback value is 1; any other value does
            // nothing here.
            if (it == 1) {
                ProgressDialogUtil.showProgressDialog(this.getActivity())
                HealthMapApiHelper.INSTANCE.consentLifeDiscAgreement()
                        .subscribe(object : DisposableErrorObserver<Any?>() {
                            override fun onFail(e: Throwable) {
                                // The progress dialog is closed on both the failure and the
                                // success path.
                                ProgressDialogUtil.closeProgressDialog()
                                showToast(e.message)
                            }

                            override fun onSuccess(t: Any?) {
                                // If the config bean is null, the flag is not set, but the event
                                // is still posted.
                                UserSwitchConfig.instance.userSwitchConfigBean?.apply {
                                    isAgreeDolAgreement = 1
                                }
                                ProgressDialogUtil.closeProgressDialog()
                                EventBusUtils.post("life_disc_skip_to_next")
                            }

                        })
            }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(defaultMember: String?, data: List<LifeDiscHomeBean.Titles>?) = LifeDiscStepFirstFragment().apply {
            arguments = Bundle().apply {
                putString("defaultMember", defaultMember)
                data?.let { putSerializable("data", it as Serializable) }
            }
        }
    }

    override fun getViewLayout() = R.layout.fragment_life_disc_step_first

    override fun injectFragment(view: View?) {
        view?.apply {
            // The static flag carries the checked state between this fragment and the notice
            // dialog.
            checkbox.isChecked = UserNoticeDialog.checked
            checkbox.setOnCheckedChangeListener { _, isChecked -> UserNoticeDialog.checked = isChecked }

            recycler.isNestedScrollingEnabled = false
            recycler.layoutManager = LinearLayoutManager(context)
            recycler.adapter = adapter

            val dt = arguments?.getSerializable("data")
            dt?.let {
                // Unchecked cast back to the list type written by newInstance.
                data.addAll(it as List<LifeDiscHomeBean.Titles>)
                adapter.setNewData(data)
            }

            memberId = arguments?.getString("defaultMember")


            // every index item must be filled in and the user notice accepted before continuing
            btnOpen.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {

                    // An empty list returns silently, without a toast.
                    if (data.isEmpty()) return
                    data.forEach { titles ->
                        titles.indexItems?.forEach {
                            // The return inside the inline forEach leaves onClick, so only the
                            // first unfilled item is reported.
                            if (it.value.isNullOrEmpty() || it.value == "0") {
                                ToastUtil.showMessage(it.name + "信息未填写！")
                                return
                            }
                        }
                    }

                    if (!UserNoticeDialog.checked) {
                        ToastUtil.showMessage("请先阅读用户须知!")
                        return
                    }

                    // Runs only after both checks pass, just before the profile check.
                    adapter.clearFocus()
                    checkMemberCompleteInfo()

                }
            })
            tvUserNeedKnow.setOnClickListener {
                UserNoticeDialog(context).show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onCheckUserAgreement(event: String?) {
        if (event == "life_disc_check_user_agreement") {
            // Reads the static flag again, so a change made inside the dialog appears on the
            // checkbox.
            view!!.checkbox.isChecked = UserNoticeDialog.checked
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePerson(event: String?) {
        // Any non-null event refreshes the adapter; only "life_disc_clear_data" first sets every
        // item value to null.
        if (event != null) {
            if (event == "life_disc_clear_data") {
                data.forEach {
                    it.indexItems?.forEach {
                        it.value = null
                    }
                }

            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Lists the user's family members so one can be chosen for an insurance offer. `initData` runs
 * from `onCreate` and builds the empty adapter. `getListRx` runs on every `onResume`, fills the
 * adapter and registers the item click handler. A tap stores the row's name and ID card into
 * fields and calls `getGivingCheck`, which asks the server about the row's owner. A true reply
 * opens either the self-insured screen or the person fill-in screen; any other reply shows a
 * reminder dialog. Rx subscriptions go into `disposables`, which `onDestroy` disposes.
 */
package com.ixrarel.user.business.insurance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.dialog.InWarmReminderDialog
import com.ixrarel.user.business.diseasemanage.dialog.ShareRedPackageDialog
import com.ixrarel.user.business.life.adapter.ServiceGivingAdapter
import com.ixrarel.user.business.mine.AddFamilyAty
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.http.NetAdapter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_family.*

/**
 * 服务赠送
 */
class InsuranceSelectActivity : BaseActivity() {
    // Read from the launch extra in `initData`; `start` never puts this extra, so it stays "" in
    // that path.
    private var memberId: String = ""

    private var insuredId: Int = 0

    // `name` and `idCardClear` are written by the click handler before the async check and read
    // inside its callback. A second tap before the reply arrives overwrites them.
    internal var name: String = ""

    internal var idCardClear: String = ""

    // Received from `start` and forwarded to whichever screen `getGivingCheck` opens.
    private var memberInsuranceId: Int = 0

    internal var mServiceGivingAdapter: ServiceGivingAdapter? = null

    private val disposables = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family)
        initData()
    }

    override fun onResume() {
        super.onResume()
        // 家庭成员
        getListRx()
    }

    override fun onDestroy() {
        // Disposing before `super` cancels any pending check, so its callback cannot start an
        // activity after this screen is gone.
        disposables.dispose()
        super.onDestroy()
    }

    // `id` is the tapped member's id and is compared locally with the logged-in member's id; only
    // `ownerId` is sent to the server.
    internal fun getGivingCheck(id: Long,ownerId: Long?) {
        val userInfoConfig: UserInfoConfig
        userInfoConfig = UserInfoConfig.instance()

        var userInfo = userInfoConfig.getUserInfo()
        // Read once, before the request, so the comparison uses the user info current at tap time.
        var myId = userInfo.memberDto.id
        disposables.add(HealthMapApiHelper.INSTANCE.getGivingCheck(ownerId).subscribeWith(object : DisposableObserver<Any>() {
            override fun onError(e: Throwable) {
                showToast(e.message)
            }

            @SuppressLint("SetTextI18n")
            override fun onNext(t: Any) {
                // Only a Boolean true matches; false, a string "true" or any other value falls
                // through to the dialog.
                if (t == true) {
                    //本人
                    if (myId==id){
                        InsuredMySelfActivity.start(activity, memberInsuranceId)
                    }else{
                        InsuredPersonFillInActivity.start(activity,name,idCardClear,id,memberInsuranceId)
                    }
                } else {
                    getGivingDialog()
                }
            }

            override fun onComplete() {

            }
        }))

    }


    /**
     * 领取弹窗
     */
    private fun getGivingDialog() {
        InWarmReminderDialog(activity, false, object : InWarmReminderDialog.OnItemClickListener {
            override fun onGoInvite() {
                // The invite choice opens the share dialog over this activity.
                ShareRedPackageDialog(this@InsuranceSelectActivity, "https://a.app.qq.com/o/simple.jsp?pkgname=com.ixrarel.user").show()
            }

            override fun onGoGiving() {

            }
        }).show()
    }

    // Running from `onResume` also refreshes the list after returning from `AddFamilyAty`, since
    // no `onActivityResult` is overridden here.
    fun getListRx() {
        HttpConnection.getInstance().Post(activity, NetAdapter.INVITE.getListRX(0),
                object : HttpConnection.NetWorkCall {
                    override fun Faill(str: String, code: String) {
                        ToastUtil.showMessage(str)
                    }

                    override fun OnResponse(response: BaseHttpBean, code: String) {
                        val list = response.getList(FamilyBean::class.java)
                        // `setNewData` replaces the whole list, so a reload does not duplicate
                        // rows.
                        mServiceGivingAdapter?.setNewData(list)
                        // The listener is set again on each response and captures that response's
                        // `list`, so `position` indexes the rows currently shown.
                        mServiceGivingAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
                            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                                name=list[position].name
                            idCardClear=list[position].idCardClear
                                getGivingCheck(list[position].id,list[position].ownerId)
                            }

                        })
                    }
                })
    }

    fun initData() {
        memberId = intent.getStringExtra("memberId") ?: ""
        insuredId = intent.getIntExtra("insuredId", 0)
        callBack.setOnClickListener { view: View? -> finish() }
        memberInsuranceId=intent.getIntExtra("memberInsuranceId", 0)
        // Starts empty; rows appear only after `getListRx` answers.
        mServiceGivingAdapter = ServiceGivingAdapter(ArrayList())
        mServiceGivingAdapter?.setDataState(1)
        familyRecycler!!.adapter = mServiceGivingAdapter
        familyRecycler!!.layoutManager = LinearLayoutManager(this)
        // Pull-to-refresh is turned off; reloading happens only through `onResume`.
        familySwipe!!.isEnabled = false
        familySwipe!!.isRefreshing = false

        addFamily!!.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, AddFamilyAty::class.java)
            intent.putExtra("index", 1)
            // Request code 100 goes unhandled here; the new member shows up through the `onResume`
            // reload.
            startActivityForResult(intent, 100)
        })
    }

    companion object {
        /**
         * Only `memberInsuranceId` is put, so `memberId` and `insuredId` fall back to "" and 0 in
         * `initData`.
         */
        fun start(context: Context, memberInsuranceId: Int =0) {
            val intent = Intent(context, InsuranceSelectActivity::class.java)
            intent.putExtra("memberInsuranceId", memberInsuranceId)
            context.startActivity(intent)
        }
    }
}

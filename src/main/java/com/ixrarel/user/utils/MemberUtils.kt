/*
 * Top-level helpers that check member and agreement state on the server before navigating, and
 * that open web pages of the user app. The network helpers subscribe to Rx calls from
 * HealthMapApiHelper or DiseaseApiHelper and report through Kotlin callbacks instead of return
 * values; where an Activity is passed, a progress dialog is shown before the request and closed in
 * onNext or onError. The disease entry points first ask whether the agreement was read. If it was
 * not, they show AgreeDiseaseDialog, record agreement through saveAgree and then navigate. The web
 * launchers build a hash-route URL from an H5 base plus the token and id held in UserInfoConfig,
 * and pass it with a title to HomeUserWebActivity.
 */
package com.ixrarel.user.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.norravex.base.eventbus.EventBusUtils
import com.norravex.kits.utils.TimeUtil
import com.norravex.kits.utils.ToastUtil
import com.norravex.net.RetrofitManager
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.HomeUserWebActivity
import com.ixrarel.user.MainActivity
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.diseasemanage.bean.AgreementReadBean
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease
import com.ixrarel.user.business.diseasemanage.dialog.AgreeDiseaseDialog
import com.ixrarel.user.business.diseasemanage.page.ConfirmedIllnessActivity
import com.ixrarel.user.business.diseasemanage.page.DiseaseManageUserActivity
import com.ixrarel.user.business.diseasemanage.page.DiseaseOutletListActivity
import com.ixrarel.user.business.healthmap.bean.MemberDiseaseBean
import com.ixrarel.user.business.mine.FamilyInfoAty
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.event.HealthJumpEvent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 成员是否完善信息
 */
fun memberCompleteInfo2(activity: Activity, memberId: String,
                        tips: String = "该用户还未完善资料，是否去完善？",
                        callback: (Int) -> Unit) {
    // Reports through an Int code: 1 when the profile is complete, 2 when the prompt dialog is
    // shown, and 3 when the user cancels that prompt or the request fails. Confirming the prompt
    // opens FamilyInfoAty and sends no code.
    ProgressDialogUtil.showProgressDialog(activity)
    HealthMapApiHelper.INSTANCE.perfection(memberId)
        .subscribe(object : DisposableObserver<Boolean>() {
            override fun onComplete() {
            }

            override fun onNext(t: Boolean) {
                ProgressDialogUtil.closeProgressDialog()
                if (t) {
                    callback(1)
                } else {
                    TipDialog.show(activity, tips, "确定", "取消", object :
                        TipDialog.OnConfirmListener{
                        override fun onConfirm() {
                            // memberId must parse as a Long, because FamilyInfoAty receives a
                            // FamilyBean whose id is built from it, and toLong throws on text such
                            // as "abc".
                            activity.startActivity(Intent(activity, FamilyInfoAty::class.java)
                                .apply { putExtra("info", FamilyBean().apply { id = memberId.toLong() }) })
                        }
                    }, object : TipDialog.OnCancelListener{
                        override fun onCancel() {
                            callback(3)
                        }
                    })
                    // Runs right after the dialog is shown, without waiting for a choice, so a
                    // caller whose user then cancels receives 2 followed by 3.
                    callback(2)
                }
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(e.message)
                callback(3)
            }
        })
}

/**
 * 成员是否完善信息
 */
fun memberCompleteInfo(activity: Activity, memberId: String,
                       tips: String = "该用户还未完善资料，是否去完善？",
                       callback: (Boolean) -> Unit) {
    // Boolean form of memberCompleteInfo2: true only for a complete profile. False is delivered
    // both when the prompt appears and when the request fails, and this dialog registers no cancel
    // listener.
    ProgressDialogUtil.showProgressDialog(activity)
    HealthMapApiHelper.INSTANCE.perfection(memberId)
            .subscribe(object : DisposableObserver<Boolean>() {
                override fun onComplete() {
                }

                override fun onNext(t: Boolean) {
                    ProgressDialogUtil.closeProgressDialog()
                    if (t) {
                        callback(true)
                    } else {
                        TipDialog.show(activity, tips, "确定", "取消", object :
                                TipDialog.OnConfirmListener{
                            override fun onConfirm() {
                                activity.startActivity(Intent(activity, FamilyInfoAty::class.java)
                                        .apply { putExtra("info", FamilyBean().apply { id = memberId.toLong() }) })
                            }
                        })
                        callback(false)
                    }
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                    callback(false)
                }
            })
}


fun invitation(inviteCode: String) {
    inviteCode.substringAfter("code=").takeIf {
        it.isNotEmpty() && it != "null"
    }?.let {
        DiseaseApiHelper.INSTANCE.invitation(it)
            .subscribe(object : DisposableObserver<Any>() {
                override fun onComplete() {}
                override fun onNext(t: Any) {}
                override fun onError(e: Throwable) {}
            })
    }
}

fun startHealthMap(context: Context, memberId: String, diseaseId: String = "") {
    // Switches MainActivity to index 2 and then posts a HealthJumpEvent with the member and
    // disease ids. diseaseId defaults to empty when only a member is targeted.
    MainActivity.start(context, 2)
    EventBusUtils.post(HealthJumpEvent(memberId, diseaseId))
}

fun memberDetails(memberId: String, callback: (FamilyBean) -> Unit) {
    // Failures are shown as a toast; callback is invoked only with loaded data.
    HealthMapApiHelper.INSTANCE.getMemberDetail(memberId)
            .subscribe(object : DisposableObserver<FamilyBean>() {
                override fun onComplete() {}

                override fun onNext(t: FamilyBean) {
                    callback(t)
                }

                override fun onError(e: Throwable) {
                    ToastUtil.showMessage(e.message)
                }

            })
}


/**
 * Opens the disease management page directly when the agreement counts as read. Otherwise the page
 * opens only after the user confirms AgreeDiseaseDialog, which receives the server bean.
 */
fun showAgree(activity: Activity) {

    ProgressDialogUtil.showProgressDialog(activity)
    DiseaseApiHelper.INSTANCE.whetherRead().subscribe(object : DisposableObserver<AgreementReadBean>() {
        override fun onComplete() {
        }

        override fun onNext(t: AgreementReadBean) {
            ProgressDialogUtil.closeProgressDialog()
            // Only read == 0 counts as unread; null or any other value skips the dialog.
            if (t.read==null || t.read != 0) {
                goDisease(activity)
            } else {
                AgreeDiseaseDialog(
                        activity,
                        t,
                        object : AgreeDiseaseDialog.OnSureListener {
                            override fun onSure() {
                                // saveAgree does not wait for the server, so navigation happens at
                                // once even if recording the agreement later fails.
                                saveAgree()
                                goDisease(activity)

                            }

                        }).show()
            }

        }

        override fun onError(e: Throwable) {
            ProgressDialogUtil.closeProgressDialog()
            ToastUtil.showMessage(e.message)

        }
    })
}

/**
 * A null bean returns before any dialog or request. After whetherRead answers, the progress dialog
 * closes and all navigation runs inside the block passed to PermissionsUtils.checkLocation.
 */
fun goOutList(activity: Activity,bean: MemberDiseaseBean?,callback: () -> Unit) {
    bean?:return
    ProgressDialogUtil.showProgressDialog(activity)
    DiseaseApiHelper.INSTANCE.whetherRead().subscribe(object : DisposableObserver<AgreementReadBean>() {
        override fun onComplete() {
        }

        override fun onNext(t: AgreementReadBean) {
            ProgressDialogUtil.closeProgressDialog()
            // One-element theme list for the outlet page that carries only relatedThemeId.
            val item = AllMemberDisease.ThemeDtoListDTO()
            item.id = bean.relatedThemeId
            PermissionsUtils.checkLocation(activity) {
                if (t.read==null || t.read != 0) {
                    // Status 0 opens ConfirmedIllnessActivity with true; every other status opens
                    // the outlet list for the single theme.
                    when(bean.relatedThemeStatus){
                        0->
                            ConfirmedIllnessActivity.start(activity, bean.memberId.toString(),true)
                        else ->
                            DiseaseOutletListActivity.start(activity,bean.memberId.toString(),bean.memberName,arrayListOf(item))
                    }
                    // callback runs only after navigation has started. It is not called on a
                    // request error or while the agreement dialog stays unconfirmed.
                    callback()
                } else {
                    AgreeDiseaseDialog(
                            activity,
                            t,
                            object : AgreeDiseaseDialog.OnSureListener {
                                override fun onSure() {
                                    saveAgree()
                                    when(bean.relatedThemeStatus){
                                        0->
                                            ConfirmedIllnessActivity.start(activity, bean.memberId.toString(),true)
                                        else ->
                                            DiseaseOutletListActivity.start(activity,bean.memberId.toString(),bean.memberName,arrayListOf(item))
                                    }
                                    callback()

                                }

                            }).show()

                }
            }
        }

        override fun onError(e: Throwable) {
            ProgressDialogUtil.closeProgressDialog()
            ToastUtil.showMessage(e.message)

        }
    })
}


/**
 * Marks the agreement as read on the server as fire-and-forget; its result and errors are
 * discarded.
 */
private fun saveAgree() {
    DiseaseApiHelper.INSTANCE.agreementRead().subscribe(object : DisposableObserver<Any>() {
        override fun onComplete() {
        }

        override fun onNext(t: Any) {

        }

        override fun onError(e: Throwable) {

        }
    })
}

@SuppressLint("CheckResult")
private fun goDisease(activity: Activity) {
    DiseaseManageUserActivity.start(activity)
}

/**
 * Treats a latitude above 0 in UserInfoConfig as an available location and answers at once.
 * Otherwise it polls that value on a timer and delivers the result on the main thread.
 */
fun intervalLocation(callback: (Boolean) -> Unit) {
    if (UserInfoConfig.instance().latLongit.lat > 0) {
        callback(true)
    } else {
        // Ticks carry 0, 1, 2 and so on, every 500 ms. If a check at tick 3 (about 2 s) sees a
        // positive latitude, takeUntil completes the stream. Tick value 10 arrives after about 5.5
        // s and ends the stream with an error instead.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .takeUntil(Predicate<Long> {
                    // stop polling with an error after the 10th tick
                    if (it == 10L) throw java.lang.Exception()
                    UserInfoConfig.instance().latLongit.lat > 0 })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    // Completion happens only through the latitude check, so true means a positive
                    // latitude was seen.
                    override fun onComplete() {
                        callback(true)
                    }

                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: Long) {}

                    // Reached through the exception thrown inside the predicate, so false means no
                    // positive latitude appeared before tick value 10.
                    override fun onError(e: Throwable) {
                        callback(false)
                    }
                })
    }

}

internal fun startSale(context: Context,point: Int) {
    // The point count appears only in the page title; the URL carries just the token and user id.
    context.startActivity(Intent(context, HomeUserWebActivity::class.java)
            .apply {
                putExtra("url", RetrofitManager.getH5UrlNew()
                        + "#/pointerIndex?token=" + UserInfoConfig.instance().token
                        + "&userId=" + UserInfoConfig.instance().id)
                putExtra("barColor", "#12D2AA")
                putExtra("title", "超${point}项指征")
            }
    )
}

/**
 * testId and price are concatenated into the query unencoded, so callers must pass values that are
 * already valid in a URL.
 */
internal fun startDetailIndex(context: Context,testId: String,price:String,title:String) {
    context.startActivity(Intent(context, HomeUserWebActivity::class.java)
            .apply {
                val token = UserInfoConfig.instance().token
                val url = (RetrofitManager.getH5UrlNew()
                        + "#/projectDetailIndex?token=" + token
                        + "&loginId=" + UserInfoConfig.instance().id
                        + "&id=" + testId
                        + "&price=" + price)
                // the token is masked before logging
                Log.e("tester", url.replace("token=$token", "token=***"))
                putExtra("url", url)
                putExtra("barColor", "#0DC798")
                putExtra("title", title)
            }
    )
}

internal fun startMedication(context: Context,themeId: String,title:String) {
    context.startActivity(Intent(context, HomeUserWebActivity::class.java)
            .apply {
                putExtra("url", RetrofitManager.getH5UrlNew()
                        + "#/medicationGuidanceIndex?token=" + UserInfoConfig.instance().token
                        + "&loginId=" + UserInfoConfig.instance().id
                        + "&themeId=" + themeId)
                // The title is the passed theme title followed by a fixed suffix.
                putExtra("title", title+"用药指导")
            }
    )
}
internal fun startReferAFriend(context: Context) {
    context.startActivity(Intent(context, HomeUserWebActivity::class.java)
            .apply {
                putExtra("url", RetrofitManager.getH5UrlNew()
                        + "#/referAFriend?token=" + UserInfoConfig.instance().token
                        + "&loginId=" + UserInfoConfig.instance().id)
                putExtra("title", "邀请好友领红包")
            }
    )
}

internal fun startKnowledge(context: Context,themeId: String) {
    context.startActivity(Intent(context, HomeUserWebActivity::class.java)
            .apply {
                putExtra("url", RetrofitManager.getH5UrlNew()
                        + "#/knowledgeMeasuresIndex?token=" + UserInfoConfig.instance().token
                        + "&loginId=" + UserInfoConfig.instance().id
                        + "&themeId=" + themeId)
                putExtra("title", "知识/措施")
            }
    )
}

/**
 * type selects both the type query value and the id parameter name: 1 gives indexId, 2 deviceId, 3
 * scaleId, 4 referenceId and 5 targetId. For example, type 2 with id 7 adds "deviceId=7".
 */
internal fun startLineChart(context: Context,type: Int, id: Int, memberId: String) {
    context.startActivity(Intent(context, HomeUserWebActivity::class.java)
            .apply {
                // An unknown type yields an empty param, which leaves "&&" in the URL, for example
                // "memberId=5&&startTime=".
                val param = when (type) {
                    1 -> "indexId=$id"
                    2 -> "deviceId=$id"
                    3 -> "scaleId=$id"
                    4 -> "referenceId=$id"
                    5 -> "targetId=$id"
                    else -> {
                        ""
                    }
                }
                // Built on getH5Url, not getH5UrlNew. The time range ends now and starts from
                // TimeUtil.getDateBefore called with the current date and 30, both formatted by
                // TimeUtil.milliToDateFour.
                putExtra("url", RetrofitManager.getH5Url()
                        + "#/pointLineChart?type=$type"
                        +"&token=" + UserInfoConfig.instance().token
                        + "&userId=" + UserInfoConfig.instance().id
                        + "&memberId=" + memberId
                        + "&$param"
                        + "&startTime=${TimeUtil.milliToDateFour(TimeUtil.getDateBefore(Date(), 30).time)}"
                        + "&endTime=${TimeUtil.milliToDateFour(Date().time)}"
                )
                // Logs only the type and id parameter, never the URL carrying the token.
                Log.e("tester", "$type - $param")
            }
    )
}

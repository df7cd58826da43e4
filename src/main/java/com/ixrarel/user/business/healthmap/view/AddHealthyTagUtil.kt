/*
 * Adds or cancels a disease label for a member and then walks the user through whatever the server
 * says is still needed. Each request shows a progress dialog, calls HealthMapApiHelper, and closes
 * the dialog in onError or at the end of onNext. The returned LabelBlankBean goes to
 * addOrCancelTagResult, which branches on result and type. Depending on the branch it asks for
 * confirmation and re-sends through addTag, reports success through tagSuccessListener, opens an
 * information form, or offers a scale assessment that runs through scaleContent. Because a confirm
 * inside these dialogs can call addTag again, one user action may chain through several requests.
 */
package com.ixrarel.user.business.healthmap.view

import android.app.Activity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean
import com.ixrarel.user.business.healthmap.bean.IndexesBean
import com.ixrarel.user.business.healthmap.bean.LabelBlankBean
import com.ixrarel.user.business.healthmap.bean.ScalesBean
import com.ixrarel.user.business.healthmap.dialog.ScaleChooseDialog
import com.ixrarel.user.business.healthmap.page.MeasuringHealthMapActivity
import com.ixrarel.user.business.healthmap.page.WriteUserInfoHealthMapActivity
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.startHealthMap
import io.reactivex.observers.DisposableObserver

class AddHealthyTagUtil(activity:Activity){
    /**
     * Only addTag and the confirm it can reach use this activity; the other request methods take
     * their own activity argument.
     */
    private var mActivity: Activity
    init {
        mActivity = activity
    }

    /**
     * Called only when the result equals 1, with the disease id and the add/cancel flag given to
     * addOrCancelTagResult.
     */
    var tagSuccessListener: OnTagSuccessListener? = null

    interface OnTagSuccessListener{
        /**
         * 添加或删除标签的回调
         * @param diseaseId String
         * @param isAdd Boolean
         */
        fun onSuccess(diseaseId:String, isAdd:Boolean)
    }
    //添加或取消成属标签
    fun addTag(memberId: String, diseaseId: String, diseaseName: String, isAdd: Boolean = false) {
        // onComplete does nothing, so closing the dialog in both onError and onNext is what
        // dismisses it.
        ProgressDialogUtil.showProgressDialog(mActivity)
        HealthMapApiHelper.INSTANCE.labelBlank(memberId,diseaseId,isAdd)
            .subscribe(object : DisposableObserver<LabelBlankBean>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    TipDialog.show(mActivity, e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(t: LabelBlankBean) {

                    // The response is always handled as an add, whatever isAdd was sent, and
                    // isOperation keeps its default false. An empty diseaseName, as sent by the
                    // confirm in addOrCancelTagResult, falls back to the name in the response.
                    addOrCancelTagResult(mActivity, true, memberId, diseaseId, diseaseName.ifEmpty { t.diseaseName }, t)
                    ProgressDialogUtil.closeProgressDialog()
                }

            })

    }

    /**
     * Same flow as addTag but through cancelManual, and the response is handled as a cancel, so
     * cancelResult decides the branch.
     */
    fun cancelTag(activity: Activity,memberId: String,diseaseId: String, diseaseName: String){
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.cancelManual(memberId,diseaseId)
            .subscribe(object : DisposableObserver<LabelBlankBean>() {
                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    TipDialog.show(activity, e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(t: LabelBlankBean) {
                    addOrCancelTagResult(activity, false, memberId, diseaseId, diseaseName, t)
                    ProgressDialogUtil.closeProgressDialog()
                }

            })
    }

    /**
     * When canStart is 1, opens the measurement page with mode 1 for an add or 3 for a cancel; any
     * other value only shows a tip.
     */
    internal fun scaleContent(activity: Activity, isAdd:Boolean, memberId: String, diseaseId: String, scaleId: String) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.scaleContent(memberId,scaleId)
            .subscribe(object : DisposableObserver<DiseaseScaleInfoBean>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    TipDialog.show(activity, e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(t: DiseaseScaleInfoBean) {
                    if (t.canStart==1){
                        val diseaseScale = t.diseaseScale
                        MeasuringHealthMapActivity.start(activity, memberId, diseaseId, diseaseScale,if (isAdd) 1 else 3)
                    }else{
                        TipDialog.show(activity, "当前暂不支持评测")
                    }


                    ProgressDialogUtil.closeProgressDialog()
                }

            })
    }

    /**
     * isAdd - true添加  false取消添加
     * 添加或删除的结果进行处理
     * @param activity Activity
     * @param isAdd Boolean - true添加  false取消添加
     * @param memberId String
     * @param diseaseId String
     * @param diseaseName String
     * @param t LabelBlankBean
     * @param isOperation Boolean - 为true时弹出结果提示
     */
    fun addOrCancelTagResult(activity: Activity, isAdd: Boolean, memberId: String, diseaseId: String, diseaseName: String, t: LabelBlankBean, isOperation: Boolean = false){
        // An add reads labelResult and a cancel reads cancelResult; the branches below are tried
        // in order.
        val result = if (isAdd) t.labelResult else t.cancelResult
        if (result == 0&&t.type==0){
            //情况一：可以直接进行标签操作
            TipDialog.show(
                activity,
                "请您确认：当前所选人员，患有此病症吗？确认后即可直接进行该疾病管理。",
                "确认",
                "取消",
                object : TipDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // Re-sends with isAdd true and an empty name, so the next response
                        // supplies the disease name.
                        addTag(memberId,diseaseId,"",true)
                    }
                }
            )
        }else if (result == 1){ //情况四：直接填写完信息
            // The listener fires before the result dialog, and the dialog appears only when
            // isOperation is true.
            tagSuccessListener?.onSuccess(diseaseId, isAdd)
            if (isOperation){
                showType3Dialog(activity,memberId,diseaseId,diseaseName,isAdd)
            }
        }else if (result == 0&&t.type==1){
            // A result of 0 with type 1 opens the question page with the server's beforeCondition.
            val beforeCondition = t.beforeCondition
            WriteUserInfoHealthMapActivity.startQuestion(
                activity,
                isAdd,
                memberId,
                diseaseId,
                beforeCondition
            )
        }else if (result == 0&&t.type==2){
            TipDialog.show(
                activity,
                diseaseName+if (isAdd)"需通过量表测评，初评您是否患有此病症或有患病风险" else  " 需通过量表测评，更新疾病状态",
                "去测评",
                "取消",
                object : TipDialog.OnConfirmListener {
                    override fun onConfirm() {
                        val scales = t.scales
                        // With no scales the confirm returns without sending a request.
                        if (scales == null||scales.isEmpty()){ //没有量表
                            return
                        }
                        // A single scale is assessed directly; with several, the user picks one,
                        // and a null pick is ignored.
                        if (t.scales.size==1){ //只有一个量表
                            scaleContent(activity,isAdd,memberId,diseaseId,t.scales[0].scaleId.toString()) //测评数组内的第一个
                        }else{
                            ScaleChooseDialog(activity,t.scales,object : ScaleChooseDialog.OnOkListener{
                                override fun onClick(bean: ScalesBean?) {
                                    if (bean==null)return
                                    scaleContent(activity,isAdd,memberId,diseaseId,bean.scaleId.toString())
                                }

                            }).show()
                        }
                    }
                }
            )
        }else if (result == 0&&t.type==3){
            var hint = ""
            // Joins the index names with "、" and no leading separator. For example, names A and B
            // give "A、B".
            t.indexes.forEachIndexed { index, it -> hint+=(if (index==0) "" else "、")+it.name }
            TipDialog.show(
                activity,
                "${if (isAdd) "" else "取消"}$diseaseName" + "病症标签，必须填写${hint}等数据",
                "去完善",
                "取消",
                object : TipDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // Hands the required indexes, the smoking flag and indexNeedAll to the
                        // form page.
                        WriteUserInfoHealthMapActivity.startIndexesBean(activity,isAdd,memberId,diseaseId,t.indexes as ArrayList<IndexesBean>,t.isSmoking,t.indexNeedAll)
                    }
                }
            )
        }else if (result == 0&&isOperation){
            // Reached only for a result of 0 with a type outside 0 to 3 and isOperation true.
            // addTag and cancelTag never pass true, so only other callers reach it. The flag is
            // inverted, so a failed add shows the "does not match" message, and the response's id
            // and name are used.
            showType3Dialog(activity,memberId,t.diseaseId,t.diseaseName,!isAdd) //isAdd=true,不生成
        }
    }

    /**
     * For an add, the confirm button starts the health map for this member and disease. For a
     * cancel, the dialog only acknowledges and its confirm does nothing.
     */
    private fun showType3Dialog(activity: Activity, memberId: String, diseaseId: String, diseaseName: String, isAdd: Boolean) {
        if (isAdd){ //添加标签
            TipDialog.show(
                activity,
                "根据数据分析，您符合“$diseaseName”病症特征",
                "生成健康地图",
                "好的",
                object : TipDialog.OnConfirmListener {
                    override fun onConfirm() {
                        startHealthMap(activity,memberId,diseaseId)
                    }
                }
            )
        }else{ //取消标签
            TipDialog.show(
                activity,
                "根据数据分析，您不符合“$diseaseName”病症特征",
                "好的",
                object : TipDialog.OnConfirmListener {
                    override fun onConfirm() {
                    }
                }
            )
        }
    }

}

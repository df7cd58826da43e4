/*
 * Shows a dialog listing pre-diabetes questions, collects answers through
 * BloodSugarDataChooseAdapter and submits the answered ones for a member. initView builds the list
 * from mPreDiabetesBean and initData wires the buttons. The confirm button sends answers through
 * updateData, which shows a progress dialog and closes this dialog once the server replies. tvSure
 * and the adapter are set in initView, so initData's listeners depend on it having run first.
 */
package com.ixrarel.user.business.healthmap.dialog

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.beltavel.commonlib.baseui.dialog.FBaseDialog
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.bean.PreDiabetesBean
import com.ixrarel.user.business.healthmap.bean.ScalesBean
import com.ixrarel.user.dialog.TipDialog
import io.reactivex.observers.DisposableObserver

class BloodSugarDataChooseDialog(val mContext: Activity,private val memberId:String,private val mPreDiabetesBean:PreDiabetesBean?) : FBaseDialog(mContext) {

    private var recyclerView: RecyclerView? = null
    private var tvSure: TextView? = null
    private var tvCancel: TextView? = null
    private var mAdapter:BloodSugarDataChooseAdapter?=null
    private var onOkListener: OnOkListener? = null

    /**
     * Submits list together with the map as given, which may be null. The progress dialog is
     * closed on either outcome, and on error this dialog stays open so the user can try again.
     */
    private fun updateData(list: List<PreDiabetesBean.QuestionsDTO>, map: java.util.HashMap<String,String>?) {
        ProgressDialogUtil.showProgressDialog(mContext)
        HealthMapApiHelper.INSTANCE.preDiabetes(memberId,list,map)
            .subscribe(object : DisposableObserver<String>() {
                override fun onError(e: Throwable) {
                    ToastUtil.showMessage(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onComplete() {

                }

                override fun onNext(s: String) {
                    ProgressDialogUtil.closeProgressDialog()
                    // A non-empty reply is shown as a tip, and the dialog closes only after that
                    // tip is confirmed; an empty reply closes it at once.
                    if (s.isNotEmpty()){
                        TipDialog.show(mContext,s,"好的",object :TipDialog.OnConfirmListener{
                            override fun onConfirm() {
                                dismiss()
                            }
                        })
                    }else{
                        dismiss()
                    }
                }

            })
    }

    override fun initView() {
        recyclerView = findViewById(R.id.recycler)
        tvSure = findViewById(R.id.tv_sure)
        tvCancel = findViewById(R.id.tv_cancel)
        // With no bean or no questions the adapter stays null, so confirming then always shows the
        // choose-answer toast.
        if (mPreDiabetesBean!=null && mPreDiabetesBean.questions.isNotEmpty()){

            recyclerView?.layoutManager = LinearLayoutManager(mContext)
            val data = mPreDiabetesBean.questions
            mAdapter = BloodSugarDataChooseAdapter(data)
            recyclerView?.adapter = mAdapter
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.dialog_blood_sugar_data_choose
    }

    override fun initData() {
        tvSure?.setOnClickListener {
            val mBack = ArrayList<PreDiabetesBean.QuestionsDTO>()
            mAdapter?.data?.forEach { scaleBean ->
                if (scaleBean.answer>=0){
                    mBack.add(scaleBean)
                }
            }
            if (mBack.isNotEmpty()){
                updateData(mBack,mPreDiabetesBean?.detectValMap)
            }else{
                ToastUtil.showMessage("请选择答案")
            }
        }
        tvCancel?.setOnClickListener {
            dismiss()
        }
    }

    override fun onViewClick(v: View) {
    }

    override fun initWindow() {
        windowDeploy(0f, 0.5f, Gravity.CENTER)
    }

    interface OnOkListener {
        fun onClick(scales: ScalesBean?)
    }

}

/*
 * Screen for filing an appeal on one member insurance record, identified by the id passed to
 * start. Picked image paths collect in mDataList, where the string "add" marks the add-picture
 * tile, and the list is rebuilt after each Matisse result. Submitting drops that marker, checks
 * the three text fields, uploads the images through UploadImageUtil, and then posts the content,
 * name, phone and returned image list.
 */
package com.ixrarel.user.business.insurance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.EditText
import com.hjq.shape.view.ShapeEditText
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.business.adapters.SelectPicAdapter
import com.norravex.common.UploadImageUtil
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.share.WeiXinHelp
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.zhihu.matisse.Matisse
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_insure_appeal.*

//提交申诉
class AppealInsureActivity:BaseTitlebarActivity() {
    private var memberInsuranceId=0
    private var mAdapter: SelectPicAdapter? = null
    // Holds the real picture paths, followed by the "add" marker while fewer than maxSelectedCount
    // pictures are chosen.
    private val mDataList = ArrayList<String>()//这里是图片存放数组
    private val maxSelectedCount = 3 //最多可选择的图片数量
    // Passed to SelectPicAdapter and matched in onActivityResult to recognise the picker's result.
    private val mRequestCode = 11 //requestCode

    companion object {
        /**
         * Stores the id under the key that initView reads back, with 0 as the default.
         */
        fun start(context: Context, integer: Int? = 0) {
            context.startActivity(Intent(context,AppealInsureActivity::class.java).apply {
                putExtra("memberInsuranceId",integer)
            })
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insure_appeal)
        StatusBarUtils.setStatusColor(
            window,
            ContextCompat.getColor(this, R.color.white)
        )
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        navigationBar.setLeftIcon(R.mipmap.ic_black_back)
        navigationBar.setTitleColor(R.color.color_333333)
        setTitle("申诉")
        navigationBar.rightText.run {
            text="在线客服"
            setOnClickListener {
                WeiXinHelp.weChatCustomerService()
            }
        }
        initView()

    }



    /**
     * 发布
     * 判断数据是否输入，填写完整
     */
    private fun couldPost(): Boolean {
        // Checks run in order and stop at the first empty field, so only one message shows; text
        // made only of spaces counts as filled.
        if ((findViewById<View>(R.id.et_appeal_conent) as EditText).text.toString() == "") {
            ToastUtil.showMessage("请输入申诉内容！")
            return false
        }
        if ((findViewById<View>(R.id.et_appeal_name) as ShapeEditText).text.toString() == "") {
            ToastUtil.showMessage("请输入姓名！")
            return false
        }
        if ((findViewById<View>(R.id.et_appeal_phone) as ShapeEditText).text.toString() == "") {
            ToastUtil.showMessage("请输入联系方式！")
            return false
        }
        return true
    }


    // Shows a progress dialog, sends the form with the uploaded image list, and closes the dialog
    // on both outcomes. Success shows a confirmation and finishes the activity; failure shows the
    // error's message.
    private fun getAppealInsure(list: List<String>?) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.getAppealInsure(memberInsuranceId,
                (findViewById<View>(R.id.et_appeal_conent) as EditText).text.toString(),
                (findViewById<View>(R.id.et_appeal_name) as ShapeEditText).text.toString(),
                (findViewById<View>(R.id.et_appeal_phone) as ShapeEditText).text.toString(),list,
        ).subscribe(object :DisposableErrorObserver<Boolean>(){
            override fun onSuccess(b: Boolean?) {
                ProgressDialogUtil.closeProgressDialog()
                showToast( "提交成功")
                finish()
            }

            override fun onFail(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                showToast(e.message)
            }

        })
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        memberInsuranceId=intent.getIntExtra("memberInsuranceId",0)
        // The marker is added first, so a fresh screen shows only the add tile.
        mDataList.add("add")
        mAdapter =
            SelectPicAdapter(this, mContext, mDataList, R.layout.item_add_pic, maxSelectedCount, mRequestCode);
        recyclerview.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerview.adapter = mAdapter
        btnSubmit.setOnClickListener {
            // Removes the marker before the checks and upload, so only real paths reach
            // UploadImageUtil.
            val it = mDataList.iterator();
            while (it.hasNext()) {
                val item = it.next();
                if (item == "add") {
                    it.remove()
                }
            }
            if (couldPost()) {
                // getAppealInsure runs only after the upload delivers its result list. An
                // exception thrown while starting that request is printed rather than passed on.
                UploadImageUtil.upLoadFile(this, mDataList, "doctorBase", Consumer<List<String>> { list ->
                    try {
                        getAppealInsure(list)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                })

            }
        }


    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, as when nothing is returned, leaves the list unchanged.
        if (intent == null) {
            return
        }
        if (requestCode == mRequestCode) { //获取Matisse的选中图片
            val list = Matisse.obtainPathResult(intent)
            if (list != null) {
                // New paths land after the marker, so the marker is removed and then re-added at
                // the end. Example: [p1, add] plus p2 becomes [p1, add, p2], then [p1, p2].
                // updateCount gets 3 - 2 = 1, and since 2 < 3, "add" is appended again.
                mDataList.addAll(list)
                val it = this.mDataList.iterator();
                while (it.hasNext()) {
                    val item = it.next();
                    if (item == "add") {
                        it.remove()
                    }
                }
                mAdapter!!.updateCount(maxSelectedCount - mDataList.size)
                if (mDataList.size < maxSelectedCount) {
                    mDataList.add("add")
                }
                //刷新数据
                recyclerview.adapter.notifyDataSetChanged()
            }
        }

    }

}

/*
 * Collects and submits an insurance application in which the signed-in member is both the buyer
 * and the insured person. onCreate sets the layout and calls initView, which prefills the form
 * from UserInfoConfig and wires each field to a dialog, an area popup or a date picker. Those
 * pickers write into both the visible text views and the activity's fields (mProvinceBean,
 * insureProvinceId, insureCityId, insureIdCardTypes, startTime, endTime). The submit tap runs
 * couldPost, copies the form into mInsureInfoBean and posts it; success opens
 * InsuredSubmitActivity and closes every other screen except MainActivity. A province must be
 * picked before a city, because getCity reads mProvinceBean.
 */
package com.ixrarel.user.business.insurance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.DialogUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.base.AppManager
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.api.ReservationApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.home.adapter.FeaturedDoctorConditionAdapter
import com.ixrarel.user.business.home.bean.DoctorConditionBean
import com.ixrarel.user.business.insurance.bean.InsureInfoBean
import com.ixrarel.user.business.insurance.dialog.ShipMeDialog
import com.ixrarel.user.business.insurance.dialog.TipCardIdDialog
import com.ixrarel.user.dialog.DocumentDialog
import com.ixrarel.user.utils.DateUtil
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.IDCardUtil
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.DatePickerPopWin
import com.ixrarel.user.view.DatePickerPopWin.OnDatePickedListener
import com.ixrarel.user.view.MyPopWindow
import com.ixrarel.user.view.MyPopWindow.PopupWindowBuilder

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_insure_myself.*

class InsuredMySelfActivity : BaseTitlebarActivity() {
    // Holds the area popup currently shown, so the item-click handler in showMemberPop can dismiss
    // it after a pick.
    private var popWindow: MyPopWindow? = null
    // Set only by a province pick in showMemberPop; getCity refuses to run while it is null and
    // uses its id as the parent area.
    private var mProvinceBean: DoctorConditionBean? = null
    // Cleared whenever a new province is picked, so a city from an earlier province is never kept.
    private var mCityBean: DoctorConditionBean? = null
    // Read from the launching intent in initData; stays 0 when the extra is absent, and is sent as
    // memberInsuranceId.
    private var insuranceId = 0
    // Written by the start-date picker before and after its range check.
    private var startTime :String?=null
    private var endTime :String?=null
    // Area ids start at 0 and are set only from a popup pick; submission uses them as they stand,
    // while couldPost checks only the shown text.
    private  var insureProvinceId :Long = 0
    private  var insureCityId :Long = 0
    // A single bean reused across submit taps; each tap overwrites every field it sets before
    // posting.
    var mInsureInfoBean :InsureInfoBean = InsureInfoBean()
    // Starts at 1 to match the certificate label initData sets; only DocumentDialog changes it, so
    // the zero check in couldPost fires only if that dialog reports 0.
    var insureIdCardTypes = 1

    //是否可以提交
    private fun couldPost(): Boolean {
        // Checks run in a fixed order and stop at the first failure, so the user sees one toast
        // naming the earliest missing or bad field.
        if (etInsureName.text.toString() == "") {
            ToastUtil.showMessage("请输入投保人姓名！")
            return false
        }
        if (insureIdCardTypes == 0) {
            ToastUtil.showMessage("请选择证件类型！")
            return false
        }
        if (etInsureIdCard.text.toString() == "") {
            ToastUtil.showMessage("请输入投保人证件号码！")
            return false
        }
        // IDCardUtil.IDCardValidate returns the literal "YES" on success; any other return is
        // treated as the error text and shown as the toast.
        if (IDCardUtil.IDCardValidate(etInsureIdCard.text.toString()) != "YES") {
            ToastUtil.showMessage(IDCardUtil.IDCardValidate(etInsureIdCard.text.toString()))
            return false
        }
        if (tvInsureValidity.text.toString() == "") {
            ToastUtil.showMessage("请选择有效期开始时间！")
            return false
        }
        if (tvInsureValidityTo.text.toString() == "") {
            ToastUtil.showMessage("请选择有效期截止时间！")
            return false
        }
        if (etInsurePhone.text.toString() == "") {
            ToastUtil.showMessage("请输入投保人手机号码！")
            return false
        }
        // Safe only because the empty check just above has already returned; the number must begin
        // with digit 1, and no other format or length rule is applied here.
        if (etInsurePhone.text.toString().substring(0, 1) != "1") {
            ToastUtil.showMessage("请输入投保人正确的联系电话！")
            return false
        }
        // Province is checked against an empty string, while the city below is checked against its
        // hint text, which setAddressText writes whenever the province changes.
        if (tvInsureProvince.text.toString() == "") {
            ToastUtil.showMessage("请选择联系地址！")
            return false
        }
        if (tvInsureCity.text.toString() == "请选择城市") {
            ToastUtil.showMessage("请选择联系地址！")
            return false
        }
        return true
    }

    //省选择
    private fun getProvince(tvProvince: TextView, tvCity: TextView) {
        ProgressDialogUtil.showProgressDialog(activity)
        // Parent id 0 asks for the top-level areas; the result opens the popup anchored under the
        // province view with anchorType 1.
        ReservationApiHelper.INSTANCE.getChildrenArea(0).subscribe(object : DisposableObserver<ArrayList<DoctorConditionBean>>() {
            override fun onNext(doctorConditionBeans: ArrayList<DoctorConditionBean>) {
                showMemberPop(tvProvince, 1, doctorConditionBeans, 0, tvProvince, tvCity)
            }

            override fun onError(e: Throwable) {
                // The progress dialog is closed in onError and onComplete but not in onNext, so it
                // stays up until the stream ends.
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(e.message)
            }

            override fun onComplete() {
                ProgressDialogUtil.closeProgressDialog()
            }
        })
    }

    //市选择
    private fun getCity(tvProvince: TextView, tvCity: TextView) {
        if (mProvinceBean == null) {
            showToast("请先选择省份")
            return
        }
        ProgressDialogUtil.showProgressDialog(activity)
        // Uses the chosen province's id as parent, so the list holds only that province's cities;
        // anchorType 2 routes the pick to the city fields.
        ReservationApiHelper.INSTANCE.getChildrenArea(mProvinceBean!!.id).subscribe(object : DisposableObserver<ArrayList<DoctorConditionBean>>() {
            override fun onNext(doctorConditionBeans: ArrayList<DoctorConditionBean>) {
                showMemberPop(tvCity, 2, doctorConditionBeans, 0, tvProvince, tvCity)
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(e.message)
            }

            override fun onComplete() {
                ProgressDialogUtil.closeProgressDialog()
            }
        })
    }



    //提交投保信息
    private fun getSaveInsureInfo(bean: InsureInfoBean) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.getSaveInsureInfo(bean)
            .subscribe(object : DisposableErrorObserver<String>() {
                // The server's returned name is required (name!!) and passed on to
                // InsuredSubmitActivity; this screen finishes first, then AppManager closes all
                // remaining activities except MainActivity.
                override fun onSuccess(name: String?) {
                    ProgressDialogUtil.closeProgressDialog()
                    InsuredSubmitActivity.start(activity,name!!)
                    finish()
                    AppManager.getInstance().finishAllExceptActivity(MainActivity::class.java)
                }

                // On failure the form stays open with its values intact, so the user can correct
                // and resubmit.
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }
            })
    }

    private fun initData() {
        // The key matches the extra written by start in the companion object; 0 is used when it is
        // missing.
        insuranceId = intent.getIntExtra("insuranceId", 0)
        tvMySelfRp.text = "本人"
        // The summary block (tvMySelf*) and the editable buyer fields are filled from the same
        // member record, so both start out identical.
        tvMySelfName.text = UserInfoConfig.instance().userInfo.memberDto.name
        tvMySelfCardType.text = "身份证"
        tvMySelfCardId.text = UserInfoConfig.instance().userInfo.memberDto.idCardClear
        etInsureName.setText(UserInfoConfig.instance().userInfo.memberDto.name)
        tvInsureCertificate.text = "身份证"
        etInsureIdCard.setText(UserInfoConfig.instance().userInfo.memberDto.idCardClear)
        etInsurePhone.setText(UserInfoConfig.instance().userInfo.memberDto.phone)
        // Mirrors every edit of the buyer name into the summary name, keeping the two views in
        // step because buyer and insured are the same person.
        etInsureName.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                tvMySelfName.text =s
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
        // Same mirroring for the ID number; the certificate type and dates are kept in step
        // separately by their pickers.
        etInsureIdCard.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                tvMySelfCardId.text = s
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
    }

    private fun initView() {
        initData()
        // The relationship dialog only relabels the summary row; its id-type callback is ignored
        // and relationType is sent as 1 whatever is chosen.
        tvMySelfRp.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                ShipMeDialog(this@InsuredMySelfActivity,object : ShipMeDialog.OnSelectedListener{
                    override fun onSelectIdType(idCardType: Int) {
                    }

                    override fun onSelected(name: String) {
                        tvMySelfRp.text = name
                    }
                }).show()
            }
        })
        tvInsureCertificate.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // The type code and the label arrive in separate callbacks; insureIdCardTypes is
                // what gets submitted, while the label is only displayed.
                DocumentDialog(this@InsuredMySelfActivity,object : DocumentDialog.OnSelectedListener {
                    override fun onSelectIdType(idCardType: Int) {
                        insureIdCardTypes  = idCardType
                    }

                    override fun onSelected(name: String) {
                        tvInsureCertificate.text = name
                    }
                }).show()
            }
        })
        tvInsureProvince.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                getProvince(tvInsureProvince, tvInsureCity)
            }
        })
        tvInsureCity.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                getCity(tvInsureProvince, tvInsureCity)

            }
        })
        // Tapping the insured block only shows a hint, because its values are driven by the buyer
        // fields above.
        lyMyselfInsure.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                ToastUtil.showMessage("请前往投保人选择")
            }
        })
        tvInsure.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Nothing is sent unless every check in couldPost passes; all validation messages
                // come from there.
                if (couldPost()) {
                    // 投保人ID
                    mInsureInfoBean.memberInsuranceId = insuranceId
                    // Buyer and user fields are filled from the same inputs and the same member
                    // id, giving one person in both roles.
                    mInsureInfoBean.buyMemberId = UserInfoConfig.instance().userInfo.memberDto.id
                    mInsureInfoBean.buyMemberName =
                        etInsureName.text.toString()
                    mInsureInfoBean.buyMemberIdCardType =
                        insureIdCardTypes
                    mInsureInfoBean.buyMemberIdCard =
                        etInsureIdCard.text.toString()
                    mInsureInfoBean.buyMemberPhone =
                        etInsurePhone.text.toString()
                    mInsureInfoBean.buyMemberIdCardStartTime =
                        tvInsureValidity.text.toString()
                    mInsureInfoBean.buyMemberIdCardEndTime =
                        tvInsureValidityTo.text.toString()
                    mInsureInfoBean.buyMemberProvinceId = insureProvinceId
                    mInsureInfoBean.buyMemberCityId = insureCityId
                    mInsureInfoBean.relationType = 1
                    //使用人
                    mInsureInfoBean.useMemberId =
                        UserInfoConfig.instance().userInfo.memberDto.id
                    mInsureInfoBean.useMemberName =
                        etInsureName.text.toString()
                    mInsureInfoBean.useMemberIdCardType =
                        insureIdCardTypes
                    mInsureInfoBean.useMemberIdCard =
                        etInsureIdCard.text.toString()
                    mInsureInfoBean.useMemberIdCardStartTime =
                        tvInsureValidity.text.toString()
                    mInsureInfoBean.useMemberIdCardEndTime =
                        tvInsureValidityTo.text.toString()
                    mInsureInfoBean.useMemberProvinceId = insureProvinceId
                    mInsureInfoBean.useMemberCityId = insureCityId

                    // Only the insurance id is logged before sending.
                    Log.e("QQQQQQQQQQQQ", "memberInsuranceId=" + mInsureInfoBean.memberInsuranceId)
                    getSaveInsureInfo(mInsureInfoBean)
                }
            }
        })
        tvInsureValidity.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // flag false marks a start-date pick; the chosen date is also mirrored into the
                // summary start-time view.
                showTimePopWin(tvInsureValidity, false, tvMySelfStartTime)
            }
        })
        tvInsureValidityTo.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // flag true marks an end-date pick, mirrored into the summary end-time view.
                showTimePopWin(tvInsureValidityTo, true, tvMySelfEndTime)

            }
        })
        tvCardId.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                TipCardIdDialog(this@InsuredMySelfActivity).show()
            }
        })
    }

    /**
     * 为TextView设置文字，并变换颜色
     * @param textView TextView
     * @param address 文字
     * @param defaultAddress 提示文字
     */
    private fun setAddressText(textView: TextView, address: String?, defaultAddress: String) {
        // address must not be null (it is force-unwrapped); callers pass "" to mean nothing
        // chosen, which shows the hint text in the lighter color.
        if (address!!.isEmpty()) {
            textView.setText(defaultAddress )
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
        } else {
            textView.setText(address)
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        }
    }

    /**
     * 地区选择弹窗
     * @param view View
     * @param anchorType 省=1,市=2
     * @param data List<DoctorConditionBean>
     * @param tvProvince 省
     * @param tvCity 市
     */
    private fun showMemberPop(
        view: View?,
        anchorType: Int,
        data: List<DoctorConditionBean>,
        id: Long,
        tvProvince: TextView?,
        tvCity: TextView
    ) {
        // Drops the reference to any earlier popup before building a new one; a fresh layout and
        // adapter are inflated on every open.
        if (popWindow != null) popWindow = null
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.pop_family_member_list, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.memberRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Both callers pass id 0, and that value is handed to the adapter unchanged.
        val conditionAdapter: BaseQuickAdapter<*, *> = FeaturedDoctorConditionAdapter(data, id)
        recyclerView.adapter = conditionAdapter
        // Full screen width; the height is capped at 240dp when there are more than 5 rows, e.g.
        // 12 rows get 240dp and scroll, while 3 rows wrap their content.
        popWindow = PopupWindowBuilder(this)
            .setView(contentView)
            .size(
                MyUtil.getScreenWidth(activity),
                if (data.size > 5) MyUtil.dip2px(this, 240.0f) else ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            .create()
            .showAsDropDown(
                view,
                MyUtil.dip2px(this, 0f),
                0, Gravity.CENTER
            )
        // anchorType decides which fields a tap fills: 1 stores the province and resets the city
        // to its hint, 2 stores only the city.
        conditionAdapter.onItemClickListener =
            OnItemClickListener { adapter, view, position ->
                when (anchorType) {
                    1 -> {
                        // position indexes the same data list the adapter was built with, so the
                        // row tapped and the bean stored always match.
                        mProvinceBean = data[position]
                        mCityBean = null
                        setAddressText(tvProvince!!, mProvinceBean?.name ?: "", "请选择省份")
                        setAddressText(tvCity, "", "请选择城市")
                        // Picking a province updates insureProvinceId but leaves insureCityId as
                        // it was, while the city text returns to its hint, so couldPost blocks
                        // submission until a new city is picked.
                        insureProvinceId  = mProvinceBean?.id ?: 0
                    }
                    2 -> {
                        mCityBean = data[position]
                        setAddressText(tvCity, mCityBean?.name ?: "", "请选择城市")
                        insureCityId = mCityBean?.id ?: 0
                    }
                }
                // The popup closes after every pick, whichever anchorType was handled.
                if (popWindow != null) {
                    popWindow!!.dissmiss()
                }
            }
    }
    private fun showTimePopWin(
        textView: TextView,
        flag: Boolean,
        textView2: TextView?
    ) {
        // Each pick is checked against the other date field's current text, so start and end can
        // be chosen in either order.
        DatePickerPopWin.Builder(activity, OnDatePickedListener { year, month, day, dateDesc ->
            var start: Long
            var end: Long
            when (flag) {
                false -> {
                    startTime = dateDesc
                    // Both dates are parsed with the same pattern, so they compare as plain
                    // numbers.
                    start = DateUtil.dateStr2Long(startTime, "yyyy-MM-dd")
                    end = DateUtil.dateStr2Long(tvInsureValidityTo.text.toString(), "yyyy-MM-dd")
                }
                true -> {
                    endTime = dateDesc
                    start = DateUtil.dateStr2Long(tvInsureValidity.text.toString(), "yyyy-MM-dd")
                    end = DateUtil.dateStr2Long(endTime, "yyyy-MM-dd")
                }
            }
            // The order check applies only when end is above zero; if the end date parses to a
            // larger value than the start, the pick is accepted.
            if (end > 0L && start > end) {
                DialogUtil.toast(activity, "起始时间不能大于结束时间！")
                // On rejection neither text view changes, so the fields keep their previous dates.
                return@OnDatePickedListener
            }
            textView.text = dateDesc
            // textView2 may be null; when present it mirrors the date into the summary block.
            textView2?.text = dateDesc
            when (flag) {
                false -> {
                    startTime = dateDesc
                }
                true -> {
                    endTime = dateDesc
                }
            }
        }).textConfirm("完成") //text of confirm button
            .textCancel("取消") //text of cancel button
            .btnTextSize(16) // button text size
            .viewTextSize(25) // pick view text size
            .colorCancel(resources.getColor(R.color.color_00b38b)) //color of cancel button
            .colorConfirm(resources.getColor(R.color.color_00b38b)) //color of confirm button
            .minYear(1900) //min year in loop
            .maxYear(2550) // max year in loop
            .dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", "")) // date chose when init popwindow
            .build()
            .showPopWin(activity)
    }
    companion object {
         /**
          * The Int? argument defaults to 0 and is read back in initData with getIntExtra, which
          * also falls back to 0.
          */
         fun start(context: Context, integer: Int? = 0) {
            val intent = Intent(context, InsuredMySelfActivity::class.java)
            intent.putExtra("insuranceId", integer)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before initView, because the synthetic view properties used
        // there resolve against this layout.
        setContentView(R.layout.activity_insure_myself)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this,R.color.color_12D2AA))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_12D2AA))
        navigationBar.setLeftIcon(R.mipmap.ic_header_white_back)
        navigationBar.setTitleColor(R.color.color_ffffff)
        initView()
    }
}

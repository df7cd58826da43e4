/*
 * Collects details of a policy holder (the "insure" fields) and an insured person (the "beInsure"
 * fields), checks them, and posts them as one InsureInfoBean. onCreate sets the layout and then
 * calls initView, which fills the fields from the launch intent and the logged-in user and then
 * wires every click. Certificate and relation picks go through the helper listener classes, which
 * write the internal fields back into this activity. Province and city picks fetch area lists and
 * show them in a popup. Dates come from a picker that checks the start against the end. The submit
 * button runs couldPost, copies every field into the bean and calls getSaveInsureInfo.
 */
package com.ixrarel.user.business.insurance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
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
import com.ixrarel.user.business.insurance.dialog.TipCardIdDialog
import com.ixrarel.user.utils.DateUtil
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.IDCardUtil
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.DatePickerPopWin
import com.ixrarel.user.view.MyPopWindow

import io.reactivex.observers.DisposableObserver

class InsuredPersonFillInActivity : BaseTitlebarActivity() {
    /**
     * Read from the intent by initData and sent as useMemberId; it is 0 when the extra is absent.
     */
    private var beMemberId: Long = 0
    private var name: String = ""
    private var idCardClear: String = ""
    private var insuranceId: Int = 0
    /**
     * One bean is reused, and each submit overwrites every field it sends.
     */
    var mInsureInfoBean = InsureInfoBean()
    /**
     * A value of 0 means no relation is chosen yet, and couldPost blocks submission in that case.
     * RelationDialogListener writes this field.
     */
    internal var relationTypes: Int = 0
    /**
     * Both certificate types start at 1, matching the ID-card label that initData shows. The
     * certificate dialog listeners overwrite them, and a value of 0 blocks submission.
     */
    internal var insureIdCardTypes: Int = 1
    internal var beInsureIdCardTypes: Int = 1
    /**
     * Holds the last date picked as a start (flag false) or as an end (flag true) in
     * showTimePopWin, for either person.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * A value of 0 means no area is picked yet, and getCity refuses to load cities for a row whose
     * province id is 0. showMemberPop sets these ids, and the same-address button copies the
     * holder pair into the insured pair.
     */
    private var insureProvinceId: Long = 0
    private var insureCityId: Long = 0
    private var beInsureProvinceId: Long = 0
    private var beInsureCityId: Long = 0
    /**
     * The last province and city picked, shared by both address rows; getCity asks for the
     * children of the province id stored for its own row.
     */
    private var mProvinceBean: DoctorConditionBean? = null
    private var mCityBean: DoctorConditionBean? = null

    /**
     * Holds the popup most recently built by showMemberPop; each call replaces it.
     */
    private var popWindow: MyPopWindow? = null
    /**
     * This stays true until the first relation change. While it is true, initRelation leaves the
     * insured fields alone, so the name and ID passed in the intent survive the first pick.
     */
    internal var isFirstSelectRp = true
    /**
     * When this is true, province and city picks made in showMemberPop are copied onto the insured
     * person's address row as well.
     */
    private var isSameAddress = false

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // initData runs first so the prefilled values are in place before any listener can read
        // them.
        initData()
        findViewById<TextView>(R.id.tvBeInsureRelation).setOnClickListener(RelationClickListener(this))
        findViewById<TextView>(R.id.tvInsureCertificate).setOnClickListener(CertificateClickListener(this))
        findViewById<TextView>(R.id.tvBeInsureCertificate).setOnClickListener(BeCertificateClickListener(this))
        // The last argument picks the row: 0 writes the holder's province and city ids, and 1
        // writes the insured person's.
        findViewById<TextView>(R.id.tvInsureProvince).setOnClickListener {
            getProvince(findViewById(R.id.tvInsureProvince),findViewById(R.id.tvInsureCity) ,0)

        }
        findViewById<TextView>(R.id.tvInsureCity).setOnClickListener {
            getCity(findViewById(R.id.tvInsureProvince), findViewById(R.id.tvInsureCity),0)
        }
        findViewById<TextView>(R.id.tvBeInsureProvince).setOnClickListener {
            getProvince(findViewById(R.id.tvBeInsureProvince),findViewById(R.id.tvBeInsureCity) ,1)
        }
        findViewById<TextView>(R.id.tvBeInsureCity).setOnClickListener {
            getCity(findViewById(R.id.tvBeInsureProvince), findViewById(R.id.tvBeInsureCity),1)
        }
        // Nothing is sent unless couldPost passes. The validity fields are sent as the date text
        // shown in the views, and the area fields are sent as the stored ids, not the labels.
        findViewById<ShapeTextView>(R.id.tvInsure).setOnClickListener {
            if (couldPost()) {
                mInsureInfoBean.apply {
                    memberInsuranceId = insuranceId
                    // The buyer id always comes from the logged-in user, not from any field on
                    // this screen.
                    buyMemberId = UserInfoConfig.instance().userInfo.memberDto.id
                    buyMemberName = findViewById<EditText>(R.id.etInsureName).text.toString()
                    buyMemberIdCardType = insureIdCardTypes
                    buyMemberIdCard = findViewById<EditText>(R.id.etInsureIdCard).text.toString()
                    buyMemberPhone = findViewById<EditText>(R.id.etInsurePhone).text.toString()
                    buyMemberIdCardStartTime = findViewById<TextView>(R.id.tvInsureValidity).text.toString()
                    buyMemberIdCardEndTime = findViewById<TextView>(R.id.tvInsureValidityTo).text.toString()
                    buyMemberProvinceId = insureProvinceId
                    buyMemberCityId = insureCityId
                    relationType = relationTypes
                    useMemberId = beMemberId
                    useMemberName = findViewById<EditText>(R.id.etBeInsureName).text.toString()
                    useMemberIdCardType = beInsureIdCardTypes
                    useMemberIdCard = findViewById<EditText>(R.id.etBeInsureIdCard).text.toString()
                    useMemberIdCardStartTime = findViewById<TextView>(R.id.tvBeInsureValidity).text.toString()
                    useMemberIdCardEndTime = findViewById<TextView>(R.id.tvBeInsureValidityTo).text.toString()
                    useMemberProvinceId = beInsureProvinceId
                    useMemberCityId = beInsureCityId
                }
                Log.e("QQQQQQQQQQQQ", "insuranceId=" + mInsureInfoBean.memberInsuranceId)
                getSaveInsureInfo(mInsureInfoBean)
            }
        }
        findViewById<TextView>(R.id.tvInsureValidity).setOnClickListener {
            showTimePopWin(findViewById(R.id.tvInsureValidity), false, null)
        }
        findViewById<TextView>(R.id.tvInsureValidityTo).setOnClickListener {
            showTimePopWin(findViewById(R.id.tvInsureValidityTo), true, null)
        }
        findViewById<TextView>(R.id.tvBeInsureValidity).setOnClickListener {
            showTimePopWin(findViewById(R.id.tvBeInsureValidity), false, null)
        }
        findViewById<TextView>(R.id.tvBeInsureValidityTo).setOnClickListener {
            showTimePopWin(findViewById(R.id.tvBeInsureValidityTo), true, null)
        }
        // Copies the holder's current address text and ids onto the insured row once. Later picks
        // stay in step through isSameAddress in showMemberPop.
        findViewById<TextView>(R.id.tvAddressSame).setOnClickListener {
            isSameAddress = true
            findViewById<LinearLayout>(R.id.lyAddressSame).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddressSame).setTextColor(Color.parseColor("#15D2AB"))
            findViewById<TextView>(R.id.tvAddressNoSame).setTextColor(Color.parseColor("#CCCCCC"))
            findViewById<TextView>(R.id.tvAddressSame).setBackgroundResource(R.drawable.bg_insure_select_17dp)
            findViewById<TextView>(R.id.tvAddressNoSame).setBackgroundResource(R.drawable.bg_insure_unselect_17dp)
            findViewById<TextView>(R.id.tvBeInsureProvince).text = findViewById<TextView>(R.id.tvInsureProvince).text.toString()
            findViewById<TextView>(R.id.tvBeInsureCity).text = findViewById<TextView>(R.id.tvInsureCity).text.toString()
            beInsureProvinceId = insureProvinceId
            beInsureCityId = insureCityId
        }
        // This shows the separate address row again. Values copied earlier stay in place until the
        // user picks new ones.
        findViewById<TextView>(R.id.tvAddressNoSame).setOnClickListener {
            isSameAddress = false
            findViewById<LinearLayout>(R.id.lyAddressSame).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddressSame).setBackgroundResource(R.drawable.bg_insure_unselect_17dp)
            findViewById<TextView>(R.id.tvAddressNoSame).setBackgroundResource(R.drawable.bg_insure_select_17dp)
            findViewById<TextView>(R.id.tvAddressNoSame).setTextColor(Color.parseColor("#15D2AB"))
            findViewById<TextView>(R.id.tvAddressSame).setTextColor(Color.parseColor("#CCCCCC"))
        }
        findViewById<TextView>(R.id.tvFillCardId).setOnClickListener {
            TipCardIdDialog(this).show()
        }
    }

    /**
     * Loads the areas under parent id 0 and opens the list below the province view with anchorType
     * 1, so a tap there sets a province.
     */
    private fun getProvince(tvProvince: TextView, tvCity: TextView, type: Int) {
        ProgressDialogUtil.showProgressDialog(getActivity())
        ReservationApiHelper.INSTANCE.getChildrenArea(0).subscribe(object : DisposableObserver<ArrayList<DoctorConditionBean>>() {
            override fun onComplete() {
                // The progress dialog closes on completion and on error.
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(e.message)
            }

            override fun onNext(t: ArrayList<DoctorConditionBean>) {
                showMemberPop(tvProvince, 1, t, 0, tvProvince, tvCity,type)
            }
        })
    }

    /**
     * Loads the children of the province stored for this row and opens them below the city view
     * with anchorType 2.
     */
    private fun getCity(tvProvince: TextView, tvCity: TextView, type: Int) {
        val provinceId = if (type == 0) insureProvinceId else beInsureProvinceId
        // Stops here, with a toast, until a province is picked for this row, because without one
        // there is no parent id to query.
        if (provinceId == 0L) {
            showToast("请先选择省份")
            return
        }
        ProgressDialogUtil.showProgressDialog(getActivity())
        ReservationApiHelper.INSTANCE.getChildrenArea(provinceId).subscribe(object : DisposableObserver<ArrayList<DoctorConditionBean>>() {
            override fun onComplete() {
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(e.message)
            }

            override fun onNext(t: ArrayList<DoctorConditionBean>) {
                showMemberPop(tvCity, 2, t, 0, tvProvince, tvCity,type)
            }
        })
    }

    /**
     * Closes the progress dialog on both outcomes. On success it passes the returned string to the
     * submit screen, then finishes this screen and every other activity except MainActivity.
     */
    private fun getSaveInsureInfo(bean: InsureInfoBean) {
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.getSaveInsureInfo(bean).subscribe(object : DisposableErrorObserver<String>() {
            override fun onFail(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                showToast(e.message)
            }

            override fun onSuccess(t: String?) {
                ProgressDialogUtil.closeProgressDialog()
                // This throws if the result string is null.
                InsuredSubmitActivity.start(getActivity(), t!!)
                finish()
                AppManager.getInstance().finishAllExceptActivity(MainActivity::class.java)
            }
        })
    }

    /**
     * Checks run in a fixed order, holder first and insured person second. The first failure shows
     * its own toast and returns false, so only one message appears per tap. Returns true only when
     * every check passes.
     */
    private fun couldPost(): Boolean {
        if (findViewById<EditText>(R.id.etInsureName).text.toString() == "") {
            ToastUtil.showMessage("请输入投保人姓名！")
            return false
        } else if (insureIdCardTypes == 0) {
            ToastUtil.showMessage("请选择证件类型！")
            return false
        } else if (findViewById<EditText>(R.id.etInsureIdCard).text.toString() == "") {
            ToastUtil.showMessage("请输入投保人证件号码！")
            return false
        } else if (IDCardUtil.IDCardValidate(findViewById<EditText>(R.id.etInsureIdCard).text.toString()) != "YES") {
            ToastUtil.showMessage(IDCardUtil.IDCardValidate(findViewById<EditText>(R.id.etInsureIdCard).text.toString()))
            return false
        } else if (findViewById<TextView>(R.id.tvInsureValidity).text.toString() == "") {
            ToastUtil.showMessage("请选择有效期开始时间！")
            return false
        } else if (findViewById<TextView>(R.id.tvInsureValidityTo).text.toString() == "") {
            ToastUtil.showMessage("请选择有效期截止时间！")
            return false
        } else if (findViewById<EditText>(R.id.etInsurePhone).text.toString() == "") {
            ToastUtil.showMessage("请输入投保人手机号码！")
            return false
        } else if (findViewById<EditText>(R.id.etInsurePhone).text.toString().substring(0, 1) != "1") {
            ToastUtil.showMessage("请输入投保人正确的联系电话！")
            return false
        } else if (findViewById<TextView>(R.id.tvInsureProvince).text.toString() == "") {
            ToastUtil.showMessage("请选择联系地址！")
            return false
        } else if (findViewById<TextView>(R.id.tvInsureCity).text.toString() == "请选择城市") {
            ToastUtil.showMessage("请选择联系地址！")
            return false
        } else if (relationTypes == 0) {
            ToastUtil.showMessage("请选择与投保人关系！")
            return false
        } else if (findViewById<EditText>(R.id.etBeInsureName).text.toString() == "") {
            ToastUtil.showMessage("请输入被保险人姓名！")
            return false
        } else if (beInsureIdCardTypes == 0) {
            ToastUtil.showMessage("请选择证件类型！")
            return false
        } else if (findViewById<EditText>(R.id.etBeInsureIdCard).text.toString() == "") {
            ToastUtil.showMessage("请输入被保险人证件号码！")
            return false
        } else if (IDCardUtil.IDCardValidate(findViewById<EditText>(R.id.etBeInsureIdCard).text.toString()) != "YES") {
            ToastUtil.showMessage(IDCardUtil.IDCardValidate(findViewById<EditText>(R.id.etBeInsureIdCard).text.toString()))
            return false
        } else if (findViewById<TextView>(R.id.tvBeInsureValidity).text.toString() == "") {
            ToastUtil.showMessage("请选择有效期开始时间！")
            return false
        } else if (findViewById<TextView>(R.id.tvBeInsureValidityTo).text.toString() == "") {
            ToastUtil.showMessage("请选择有效期截止时间！")
            return false
        } else if (findViewById<TextView>(R.id.tvBeInsureProvince).text.toString() == "") {
            ToastUtil.showMessage("请选择联系地址！")
            return false
        } else if (findViewById<TextView>(R.id.tvBeInsureCity).text.toString() == "请选择城市") {
            ToastUtil.showMessage("请选择联系地址！")
            return false
        }
        return true
    }

    /**
     * anchorType 1 stores a province and anchorType 2 stores a city, while type picks the holder
     * row (0) or the insured row (1). loginId is only passed on to the adapter.
     */
    private fun showMemberPop(view: View, anchorType: Int, data: List<DoctorConditionBean>, loginId: Long, tvProvince: TextView, tvCity: TextView, type: Int) {
        if (popWindow != null) {
            popWindow = null
        }
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_family_member_list, null)
        val memberRecyclerView = contentView.findViewById<RecyclerView>(R.id.memberRecyclerView)
        memberRecyclerView.layoutManager = LinearLayoutManager(this)
        val recyclerViewAdapter = FeaturedDoctorConditionAdapter(data, loginId)
        memberRecyclerView.adapter = recyclerViewAdapter
        // The popup is screen-wide. With more than 5 entries its height is capped at 240dp and the
        // list scrolls; with 5 or fewer it wraps its content. For example, 12 provinces give a
        // 240dp popup, and 3 cities give a short one.
        popWindow = MyPopWindow.PopupWindowBuilder(this)
                .setView(contentView).size(MyUtil.getScreenWidth(getActivity()), if (data.size > 5) MyUtil.dip2px(this, 240.0f) else ViewGroup.LayoutParams.WRAP_CONTENT).create()
        popWindow?.showAsDropDown(view, MyUtil.dip2px(this, 0f), 0, Gravity.CENTER)

        recyclerViewAdapter.setOnItemClickListener { _, _, position ->
            when (anchorType) {
                // Picking a province resets the city label to its placeholder, which couldPost
                // rejects until a city is picked under the new province.
                1 -> {
                    mProvinceBean = data[position]
                    mCityBean = null
                    setAddressText(tvProvince, mProvinceBean?.name ?: "", "请选择省份")
                    setAddressText(tvCity, "", "请选择城市")
                    if (type == 0) {
                        insureProvinceId = mProvinceBean?.id ?: 0
                    } else {
                        beInsureProvinceId = mProvinceBean?.id ?: 0
                    }
                    // Mirrors the pick onto the insured row so both addresses stay the same
                    // without a second pick.
                    if (isSameAddress) {
                        setAddressText(findViewById<TextView>(R.id.tvBeInsureProvince), mProvinceBean?.name
                                ?: "", "请选择省份")
                        beInsureProvinceId = mProvinceBean?.id ?: 0
                    }
                }
                2 -> {
                    mCityBean = data[position]
                    setAddressText(tvCity, mCityBean?.name ?: "", "请选择城市")
                    if (type == 0) {
                        insureCityId = mCityBean?.id ?: 0
                    } else {
                        beInsureCityId = mCityBean?.id ?: 0
                    }
                    if (isSameAddress) {
                        setAddressText(findViewById<TextView>(R.id.tvBeInsureCity), mCityBean?.name
                                ?: "", "请选择城市")
                        beInsureCityId = mCityBean?.id ?: 0
                    }
                }
            }
            // The popup closes after every pick, whichever anchorType was used.
            popWindow?.dissmiss()
        }
    }

    /**
     * An empty text shows the placeholder in the 999999 colour, and real text shows in the 333333
     * colour. couldPost relies on this placeholder to spot an unpicked city.
     */
    private fun setAddressText(view: TextView, text: String, noText: String) {
        if (text.isEmpty()) {
            view.text = noText
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
        } else {
            view.text = text
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        }
    }

    /**
     * flag false means the picked date is a start, and true means it is an end. textView2 is an
     * optional second view that gets the same date, and it is null at every call site here.
     */
    private fun showTimePopWin(textView: TextView, flag: Boolean, textView2: TextView?) {
        // 起止时间与同一人的另一端有效期比较
        val isBeInsure = textView.id == R.id.tvBeInsureValidity || textView.id == R.id.tvBeInsureValidityTo
        val startViewId = if (isBeInsure) R.id.tvBeInsureValidity else R.id.tvInsureValidity
        val endViewId = if (isBeInsure) R.id.tvBeInsureValidityTo else R.id.tvInsureValidityTo
        DatePickerPopWin.Builder(getActivity(), object : DatePickerPopWin.OnDatePickedListener {
            override fun onDatePickCompleted(year: Int, month: Int, day: Int, dateDesc: String) {
                val timestamp: Long
                val timestamp2: Long
                // For a start pick, the new date is compared with the end text already shown. For
                // an end pick, the start text already shown is compared with the new date.
                if (!flag) {
                    startTime = dateDesc
                    timestamp = DateUtil.dateStr2Long(dateDesc, "yyyy-MM-dd")
                    timestamp2 = DateUtil.dateStr2Long(findViewById<TextView>(endViewId).text.toString(), "yyyy-MM-dd")
                } else {
                    endTime = dateDesc
                    timestamp = DateUtil.dateStr2Long(findViewById<TextView>(startViewId).text.toString(), "yyyy-MM-dd")
                    timestamp2 = DateUtil.dateStr2Long(dateDesc, "yyyy-MM-dd")
                }
                // The check is skipped when the end timestamp is not positive. Otherwise a start
                // later than the end is refused with a toast, and the view keeps its old text.
                if (timestamp2 > 0 && timestamp > timestamp2) {
                    DialogUtil.toast(getActivity(), "起始时间不能大于结束时间！")
                    return
                }
                textView.text = dateDesc
                textView2?.text = dateDesc
                if (!flag) {
                    startTime = dateDesc
                } else {
                    endTime = dateDesc
                }
            }
        }).textConfirm("完成").textCancel("取消").btnTextSize(16).viewTextSize(25)
                .colorCancel(resources.getColor(R.color.color_00b38b))
                .colorConfirm(resources.getColor(R.color.color_00b38b)).minYear(1900)
                .maxYear(2550) // 最大年份
                .dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", "")) // 日期选择
                .build().showPopWin(getActivity())
    }

    companion object {
        /**
         * Every argument is optional. initData reads the extras back under the same keys, using 0
         * or an empty string when one is missing.
         */
        fun start(context: Context, name: String? = "", idCardClear: String? = "", beMemberId: Long? = 0, insuranceId: Int? = 0) {
            val intent = Intent(context, InsuredPersonFillInActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("idCardClear", idCardClear)
            intent.putExtra("beMemberId", beMemberId)
            intent.putExtra("insuranceId", insuranceId)
            context.startActivity(intent)
        }
    }

    /**
     * The insured person's name and ID come from the intent extras. The holder's name, ID and
     * phone come from the logged-in user's memberDto.
     */
    private fun initData() {
        beMemberId = intent.getLongExtra("beMemberId", 0)
        insuranceId = intent.getIntExtra("insuranceId", 0)
        name = intent.getStringExtra("name") ?: ""
        idCardClear = intent.getStringExtra("idCardClear") ?: ""
        findViewById<EditText>(R.id.etBeInsureName).setText(name)
        findViewById<EditText>(R.id.etBeInsureIdCard).setText(idCardClear)
        // Both certificate labels start as ID card, to match the default type code of 1.
        findViewById<TextView>(R.id.tvBeInsureCertificate).text = "身份证"
        findViewById<EditText>(R.id.etInsureName).setText(UserInfoConfig.instance().userInfo.memberDto.name)
        findViewById<TextView>(R.id.tvInsureCertificate).text = "身份证"
        findViewById<EditText>(R.id.etInsureIdCard).setText(UserInfoConfig.instance().userInfo.memberDto.idCardClear)
        findViewById<EditText>(R.id.etInsurePhone).setText(UserInfoConfig.instance().userInfo.memberDto.phone)
    }

    @SuppressLint("SetTextI18n")
    internal fun initRelation() {
        if (!isFirstSelectRp) {
            findViewById<LinearLayout>(R.id.lyAddressSame).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddressSame).setBackgroundResource(R.drawable.bg_insure_unselect_17dp)
            findViewById<TextView>(R.id.tvAddressNoSame).setBackgroundResource(R.drawable.bg_insure_select_17dp)
            findViewById<TextView>(R.id.tvAddressNoSame).setTextColor(Color.parseColor("#15D2AB"))
            findViewById<TextView>(R.id.tvAddressSame).setTextColor(Color.parseColor("#CCCCCC"))
            findViewById<TextView>(R.id.tvBeInsureCertificate).text = "身份证"
            findViewById<EditText>(R.id.etBeInsureName).setText("")
            findViewById<EditText>(R.id.etBeInsureIdCard).setText("")
            findViewById<TextView>(R.id.tvBeInsureValidity).text = ""
            findViewById<TextView>(R.id.tvBeInsureValidityTo).text = ""
            findViewById<TextView>(R.id.tvBeInsureProvince).text = ""
            findViewById<TextView>(R.id.tvBeInsureCity).text = ""
            isSameAddress = false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_insure_fillin)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_12D2AA))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_12D2AA))
        navigationBar.setLeftIcon(R.mipmap.ic_header_white_back)
        navigationBar.setTitleColor(R.color.color_ffffff)
        initView()
    }

}

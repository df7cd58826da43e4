/*
 * Lets the user pick a province, then a city, then a district, each level fetched from the server
 * by its parent's id and shown as a drop-down list under the tapped field. Picking a higher level
 * clears the levels below it, so the three selection fields always form one consistent chain.
 * Submit requires all three levels. If the detail address is empty, it returns a locally built
 * ChangeAddressBean with zero coordinates. Otherwise it asks getLongitudeAndLatitude and returns
 * that bean, falling back to the local one on error. The result goes back through setResult under
 * the key "data", and the activity finishes.
 */
package com.ixrarel.user.business.yuyue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lljjcoder.citywheel.CityParseHelper
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.ReservationApiHelper
import com.ixrarel.user.business.home.adapter.FeaturedDoctorConditionAdapter
import com.ixrarel.user.business.home.bean.DoctorConditionBean
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.view.MyPopWindow
import io.reactivex.observers.DisposableObserver

/**
 *
 *   用于切换地址的界面
 */
class ChangeAddressActivity : BaseTitlebarActivity() {
    private lateinit var tvProvince: TextView
    private lateinit var tvCity: TextView
    private lateinit var tvArea: TextView
    private lateinit var etAddressDetails: EditText
    private lateinit var tvSubmit: TextView

    /**
     * Created in onCreate; initData fills it only when its province list starts out empty.
     */
    private var parseHelper: CityParseHelper? = null
    /**
     * The drop-down list currently shown; each showMemberPop replaces it, and a pick dismisses it.
     */
    private var popWindow: MyPopWindow? = null
    /**
     * The selection chain: a city is only chosen after a province and a district only after a
     * city, and showMemberPop clears the lower levels whenever a higher one changes.
     */
    private var mProvinceBean: DoctorConditionBean? = null//省
    private var mCityBean: DoctorConditionBean? = null//市
    private var mDistrictBean: DoctorConditionBean? = null//区

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_address)
        setTitle("切换地址")
        parseHelper = CityParseHelper()
        // If provinceBeanArrayList is null, the comparison with true is false and initData is
        // skipped.
        if (parseHelper?.provinceBeanArrayList?.isEmpty() == true)
            parseHelper?.initData(activity)
        initView()
    }

    /**
     * Passes 0 as the parent id, whereas getCity and getDistrict pass the id of the level above.
     */
    private fun getProvince(){
        ProgressDialogUtil.showProgressDialog(activity)
        ReservationApiHelper.INSTANCE.getChildrenArea(0)
            .subscribe ( object:DisposableObserver<ArrayList<DoctorConditionBean>>(){
                override fun onComplete() {
                    // The progress dialog is closed on completion or on error, as in the city
                    // and district loaders.
                    ProgressDialogUtil.closeProgressDialog()                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }

                // Each emitted list opens its own drop-down under tvProvince with anchorType 1, so
                // the pick fills the province level.
                override fun onNext(t: ArrayList<DoctorConditionBean>) {
                    showMemberPop(tvProvince,1,t)
                }
            } )
    }

    private fun getCity(){
        if (mProvinceBean == null){
            showToast("请先选择省份")
            return
        }
        ProgressDialogUtil.showProgressDialog(activity)
        // The guard above keeps mProvinceBean non-null at this point, so the non-null assertion
        // holds.
        ReservationApiHelper.INSTANCE.getChildrenArea(mProvinceBean!!.id)
            .subscribe ( object:DisposableObserver<ArrayList<DoctorConditionBean>>(){
                override fun onComplete() {
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }

                override fun onNext(t: ArrayList<DoctorConditionBean>) {
                    showMemberPop(tvCity,2,t)
                }
            } )
    }

    private fun getDistrict(){
        // Both checks are needed: a new province clears the city, so a stale city can never reach
        // this request.
        if (mProvinceBean == null){
            showToast("请先选择省份")
            return
        }
        if (mCityBean == null){
            showToast("请先选择城市")
            return
        }
        ProgressDialogUtil.showProgressDialog(activity)
        ReservationApiHelper.INSTANCE.getChildrenArea(mCityBean!!.id)
            .subscribe ( object:DisposableObserver<ArrayList<DoctorConditionBean>>(){
                override fun onComplete() {
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }

                override fun onNext(t: ArrayList<DoctorConditionBean>) {
                    showMemberPop(tvArea,3,t)
                }
            } )
    }

    private fun initView() {
        tvSubmit = findViewById(R.id.tvSubmit)
        tvProvince = findViewById(R.id.tvProvince)
        tvCity = findViewById(R.id.tvCity)
        tvArea = findViewById(R.id.tvArea)
        etAddressDetails = findViewById(R.id.etAddressDetails)
        tvProvince.setOnClickListener {
            getProvince()
        }
        tvCity.setOnClickListener {
            getCity()
        }
        tvArea.setOnClickListener {
            getDistrict()
        }
        tvSubmit.setOnClickListener {
            submit()
        }
    }

    /**
     * An empty str shows the placeholder copyStr in grey 999999; otherwise str shows in darker
     * 333333. For example, setAddressText(tvCity, "", "请选择城市") puts back the city placeholder. A
     * null bean name becomes "" at the call sites and so also shows the placeholder.
     */
    private fun setAddressText(view: TextView, str: String, copyStr: String){
        if (str.isEmpty()){
            view.text = copyStr
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
        }else{
            view.text = str
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        }
    }

    //选择省市区
    private fun showMemberPop(view: View, anchorType: Int, data: List<DoctorConditionBean>,id:Long=0) {
        if (null != popWindow) {
            popWindow = null
        }
        val view1 = LayoutInflater.from(this).inflate(R.layout.pop_family_member_list, null)
        val memberRecyclerView = view1.findViewById<RecyclerView>(R.id.memberRecyclerView)
        memberRecyclerView.layoutManager = LinearLayoutManager(this)
        // id goes to the adapter, but every call in this class leaves it at its default of 0.
        val adapter: BaseQuickAdapter<DoctorConditionBean, BaseViewHolder> = FeaturedDoctorConditionAdapter(data,id)
        memberRecyclerView.adapter = adapter
        // Width is the full screen width. Height is fixed at 240dp when there are more than five
        // items and wraps otherwise. For example, 8 districts give a 240dp list, while 4 give a
        // list just tall enough for them.
        popWindow = MyPopWindow.PopupWindowBuilder(this)
            .setView(view1)
            .size(
                MyUtil.getScreenWidth(activity), if (data.size > 5) MyUtil.dip2px(
                    this,
                    240f
                ) else ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .create()
            .showAsDropDown(view, MyUtil.dip2px(this, 0f), 0, Gravity.CENTER)
        // anchorType tells which level the tapped item fills. 1 sets the province and resets city
        // and district with their texts, 2 sets the city and resets the district, and 3 sets only
        // the district. This keeps a city or district from an earlier province from being
        // submitted.
        adapter.setOnItemClickListener { adapter, view, position ->
            when(anchorType){
                1->{
                    mProvinceBean = data[position]
                    mCityBean = null
                    mDistrictBean = null
                    setAddressText(tvProvince,mProvinceBean?.name?:"","请选择省份")
                    setAddressText(tvCity,"","请选择城市")
                    setAddressText(tvArea,"","请选择区域")
                }
                2->{
                    mCityBean = data[position]
                    setAddressText(tvCity,mCityBean?.name?:"","请选择城市")
                    mDistrictBean = null
                    setAddressText(tvArea,"","请选择区域")
                }
                3->{
                    mDistrictBean = data[position]
                    setAddressText(tvArea,mDistrictBean?.name?:"","请选择区域")
                }
            }
            // Runs after every tap, including one with an anchorType outside 1 to 3.
            popWindow?.dissmiss()
        }
    }

    private fun submit(){
        if (mProvinceBean == null){
            showToast("请先选择省份")
            return
        }

        if (mCityBean == null){
            showToast("请先选择城市")
            return
        }

        if (mDistrictBean == null){
            showToast("请先选择区域")
            return
        }
        // Names are joined with no separator; for example, province "A", city "B" and district "C"
        // give "ABC". This string becomes the area and the first argument of the lookup.
        val proCity = "${mProvinceBean!!.name}${mCityBean!!.name}${mDistrictBean!!.name}"

        // A local function that captures proCity. The checks above already ensured mDistrictBean
        // is set, so districtId is always its id as text here. It returns RESULT_OK with the bean
        // under "data", then finishes.
        fun emptyFinish(){
            val intent = Intent()
            val changeAddressBean = ChangeAddressBean()
            changeAddressBean.latitude = 0.0
            changeAddressBean.longitude = 0.0
            changeAddressBean.districtId = if (mDistrictBean==null) "" else "${mDistrictBean!!.id}"
            changeAddressBean.area = proCity
            intent.putExtra("data",changeAddressBean)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        // With no detail text there is nothing to geocode, so the result is returned at once with
        // zero coordinates.
        if (etAddressDetails.text.isEmpty()){
            emptyFinish()
            return
        }
        ProgressDialogUtil.showProgressDialog(activity)
        ReservationApiHelper.INSTANCE.getLongitudeAndLatitude(proCity,etAddressDetails.text.toString())
            .subscribe (object :DisposableObserver<ChangeAddressBean>(){
                // Left empty because onNext and onError each close the progress dialog and finish
                // the activity.
                override fun onComplete() {}

                // A failed lookup still returns a result, the locally built bean with zero
                // coordinates, instead of keeping the user on this screen.
                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    emptyFinish()
                }

                // Returns the bean from the lookup as it is, instead of the locally built one.
                override fun onNext(t: ChangeAddressBean) {
                    ProgressDialogUtil.closeProgressDialog()
                    val intent = Intent()
                    intent.putExtra("data",t)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            } )
    }

    companion object{
        /**
         * Uses plain startActivity with no request code.
         */
        fun start(context: Context){
            context.startActivity(Intent(context,ChangeAddressActivity::class.java))
        }
    }
}

/*
 * Hosts a pager of UpdateInput2Fragment pages for updating a member's health data. The companion's
 * start() packs the member, theme and data sources into an Intent, and initView() reads them back
 * and builds one page per source that is present. Methods marked @Subscribe handle fragment events
 * on the main thread: one sets up the navigation bar's connect-device button, one opens a
 * measuring screen after fetching member details, and one switches the member. The companion also
 * holds process-wide state: regular and isEntrance, copied on each resume, and jsonMap, which
 * gathers results from the scale screen.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.business.alvorio.UrineDrActivity
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.health.ECGActivity
import com.ixrarel.user.business.health.ManualActivity
import com.ixrarel.user.business.healthmap.adapter.HealthMapChoosePersonAdapter
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean
import com.ixrarel.user.business.healthmap.bean.TargetUpdateData
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.http.NetAdapter
import com.ixrarel.user.utils.lx.CheckDeviceId

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_update_evaluation_data.*

class UpdateDateActivity  : BaseTitlebarActivity(){
    // Device ids that get a connect-device button. ECG is in the list, but onSupportDeviceEvent
    // rules it out before checking the list, so ECG never shows the button.
    private val supportDeviceIds = arrayListOf<Int>(CheckDeviceId.WEIGHT, CheckDeviceId.BLOOD_PRESSURE, CheckDeviceId.BLOOD_SUGAR, CheckDeviceId.BLOOD_OXYGEN, CheckDeviceId.HEART_RATE, CheckDeviceId.ECG, CheckDeviceId.URIC_ACID, CheckDeviceId.CHOLESTEROL, CheckDeviceId.LUNG_FUNC, CheckDeviceId.URINE_ROUTINE,CheckDeviceId.BODY_FAT,CheckDeviceId.BLOOD_KETONE)
    private var basicInfoData: LifeDiscIndicationInfoBean.Detail.DolTheme? = null
    private var indicationData: List<LifeDiscIndicationDetailBean.Inputs>? = null

    private var mCalIndications:List<LifeDiscIndicationDetailBean.CalIndications>? = null
    private var targetData: TargetUpdateData? = null
    // Starts empty. skipToTestActivity calls toLong on it, so by then it must hold a numeric id,
    // taken from the "memberId" extra or from a ChoosePersonEvent.
    private var memberId: String = ""
    private var dolThemeId: String = ""
    private var regular = 0
    private var isEntrance = false
    private val fragment = UpdateInput2Fragment()
    // initView adds to dataFragment and labls in step, one fragment and one empty label per
    // source. This keeps the page count equal to the number of tab titles that setViewPager
    // receives.
    private var dataFragment = ArrayList<Fragment>()
    private var labls = ArrayList<String>()
    // Hides the soft keyboard of the window that owns the token. A null token is skipped, because
    // without a token there is no window to hide it from.
    private fun HideSoftInput(token: IBinder?) {
        if (token != null) {
            val m = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            m.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            ) //隐藏键盘
        }
    }
    // Pages are added in a fixed order: basic info, then indication inputs, then target. Each
    // source also sets the title, so the last one present wins. With both indicationData and
    // targetData, for example, there are two pages and the title is targetName.
    private fun initView(){
        labls.clear()

        regular = intent.getIntExtra("regular", 0)
        isEntrance = intent.getBooleanExtra("isEntrance",false)


        intent?.getStringExtra("memberId")?.let {
            memberId = it
        }
        intent?.getStringExtra("dolThemeId")?.let {
            dolThemeId = it
        }
        intent?.getSerializableExtra("basicInfo")?.let {
            // This is an unchecked cast. An extra of another type stored under "basicInfo" throws
            // ClassCastException here.
            basicInfoData = it as LifeDiscIndicationInfoBean.Detail.DolTheme
        }


        intent?.getSerializableExtra("indicationData")?.let {
            indicationData = it as List<LifeDiscIndicationDetailBean.Inputs>
        }

        intent?.getSerializableExtra("calIndications")?.let {
            mCalIndications = it as List<LifeDiscIndicationDetailBean.CalIndications>
        }

        // start() puts targetData as a Parcelable in a Bundle merged through putExtras, so it is
        // read from extras with getParcelable and not as a Serializable extra.
        intent?.extras?.let {
            it.getParcelable<TargetUpdateData>("targetData")?.let { data ->
                targetData = data
            }
        }
        basicInfoData?.let {
            labls.add("")
            // A null dolThemeName falls back to the fixed title "基础信息".
            setTitle(it.dolThemeName?:"基础信息")
            dataFragment.add(
                UpdateInput2Fragment.newInstance(
                    memberId,
                    "",
                    it,
                    null,
                    mCalIndications,
                    null
                )
            )
        }

        indicationData?.let {
            // The title comes from the first input only when the list is non-empty. An empty list
            // still gets a page.
            if (it.isNotEmpty()){
               setTitle(it.get(0)?.dolThemeName ?:"")
            }
            labls.add("")
            dataFragment.add(
                UpdateInput2Fragment.newInstance(
                    memberId, dolThemeId,
                    null, it,
                    mCalIndications,null
                )
            )
        }
        targetData?.let {
            setTitle(it.targetName ?: "")
            labls.add("")
            dataFragment.add(
                UpdateInput2Fragment.newInstance(
                    memberId, "", null, null,
                    mCalIndications,it
                )
            )
        }

        viewpager.adapter = HealthDetailsAdapter(supportFragmentManager, dataFragment)
        // There are at most three pages, so a limit of three keeps every page alive while the user
        // switches between them.
        viewpager.offscreenPageLimit = 3
        tabLayout.setViewPager(viewpager, labls.toTypedArray())
        // With a single page there is nothing to switch to, so the tab strip is hidden.
        if (labls.size == 1) {
            tabLayout.visibility = View.GONE
        }
        // Works the same way as onBackPressed. When the screen was opened as an entrance, it first
        // opens LifeDiscIndicationActivity before finishing.
        getNavigationBar().setLeftButtonOnClickListener {
            if (isEntrance) {
                // A positive regular passes 2 and regular to LifeDiscIndicationActivity.start.
                // Otherwise it passes 0 and 0.
                if (regular > 0) {
                    //跳转到指定规划页面
                    LifeDiscIndicationActivity.start(this@UpdateDateActivity, 0,
                        memberId, 2, regular)
                } else {
                    LifeDiscIndicationActivity.start(this@UpdateDateActivity, 0,
                        memberId, 0, 0)
                }
                finish()
            }else{
                finish()
            }
        }
    }
    private fun initData(){

    }
    // Returns true only when the focused view is an EditText and the touch falls outside its
    // on-window rectangle. With a field at left 100, top 200 and size 300x50, a touch at (50,220)
    // returns true and (150,220) returns false. Because the comparisons are strict, touches
    // exactly on an edge count as outside.
    private fun isHideInput(v: View?, ev: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = (left + v.getWidth())
            return if (ev.x > left && ev.x < right && ev.y > top && ev.y < bottom) {
                false
            } else true
        }
        return false
    }

    // The progress dialog is closed on both the failure and success paths. On success, ECG opens
    // ECGActivity, URINE_ROUTINE opens UrineDrActivity, and every other id opens ManualActivity.
    private fun skipToTestActivity(type: Int){
        ProgressDialogUtil.showProgressDialog(this)
        HttpConnection.getInstance().Post(this@UpdateDateActivity,
            NetAdapter.DATA.getMemberDetail(memberId.toLong()),
            object : HttpConnection.NetWorkCall {
                override fun Faill(error: String, errorCode: String) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(error)
                }

                override fun OnResponse(base: BaseHttpBean, callCode: String) {
                    ProgressDialogUtil.closeProgressDialog()
                    val c: Class<*> = when (type) {
                        CheckDeviceId.ECG -> {
                            ECGActivity::class.java
                        }
                        CheckDeviceId.URINE_ROUTINE -> {
                            UrineDrActivity::class.java
                        }
                        else -> {
                            ManualActivity::class.java
                        }
                    }
                    val intent = Intent(this@UpdateDateActivity, c)
                    intent.putExtra("memberId", memberId.toLong())
                    // The response model is read as a FamilyBean and cast to Parcelable, so the
                    // Parcelable putExtra overload is used.
                    intent.putExtra("bean", base.getModel(FamilyBean::class.java) as Parcelable)
                    // The same device id goes under both "test" and "testType".
                    intent.putExtra("test", type)
                    intent.putExtra("testType", type)
                    intent.action = "2"
                    intent.putExtra("serviceType", 0)
                    intent.putExtra("indx", 0)
                    startActivity(intent)
                }
            })

    }

    /**
     * 在dispatchTouchEvent()方法中，
     * 当手指按下时，来调隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. Every event is still passed to super, so the touch reaches
        // the views whether or not the keyboard was hidden.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isHideInput(v, ev)) {
                // The !! cannot fail here, because isHideInput returns false for a null view.
                HideSoftInput(v!!.windowToken)
                v.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        fragment.onActivityResult(requestCode, resultCode, data)
        // The JSON string under "data" is parsed into a map and merged into the shared jsonMap.
        // Keys already present are overwritten by the new values.
        if (requestCode == UpdateScaleActivity.request_code && resultCode == Activity.RESULT_OK) {
            var result = data?.getStringExtra("data")

            jsonMap.putAll(JSON.parseObject(result, object :
                TypeReference<HashMap<String, Any>>() {}))


        }
    }

    override fun onBackPressed() {
        if (isEntrance) {
            if (regular > 0) {
                //跳转到指定规划页面
                LifeDiscIndicationActivity.start(this@UpdateDateActivity, 0,
                    memberId, 2, regular)
            } else {
                LifeDiscIndicationActivity.start(this@UpdateDateActivity, 0,
                    memberId, 0, 0)
            }
            finish()
        }else{
            finish()
        }
    }
    
    // This runs on every resume, not only on create. Returning to an earlier instance therefore
    // replaces values left by a later one.
    override fun onResume() {
        super.onResume()
        Companion.regular = regular
        Companion.isEntrance = isEntrance
    }

    // The layout must be set before initView, because initView uses the synthetic viewpager and
    // tabLayout views.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_evaluation_data)
        setBarColor(Color.parseColor("#12D2AA"))
        initView()
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onSkipToTestActivityEvent(event: UpdateInputFragment.SkipToTestActivityEvent) {
        skipToTestActivity(event.deviceId)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onSupportDeviceEvent(event: UpdateInput2Fragment.Support2DeviceEvent?) {
        if (event != null) {
            if (event.data.deviceId == null || event.data.deviceId != CheckDeviceId.ECG){
                if (supportDeviceIds.contains(event.data.deviceId)) {
                    mNavigationBar.setRightText("连接设备")
                    mNavigationBar.rightText.setTextColor(Color.parseColor("#FFFFFF"))
                    mNavigationBar.setRightVisible()
                } else {
                    mNavigationBar.setRightGone()
                    mNavigationBar.setRightText("")
                }
            }else {
                mNavigationBar.setRightGone()
                mNavigationBar.setRightText("")
            }

            mNavigationBar.rightText.setOnClickListener {
                event.data.deviceId?.let {
                    skipToTestActivity(it)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePerson(event: HealthMapChoosePersonAdapter.ChoosePersonEvent?) {
        // Later calls to skipToTestActivity and the back navigation use the new memberId.
        if (event !=null){
            memberId = event.data.memberId
        }
    }


    // Returns the prebuilt fragments by position instead of creating new ones. getCount matches
    // the list size.
    inner class HealthDetailsAdapter(fm: FragmentManager, private val dataFragment:ArrayList<Fragment>) :
        FragmentStatePagerAdapter(
            fm
        ) {
        override fun getCount(): Int {
            return dataFragment.size
        }

        override fun getItem(position: Int): Fragment {

            return dataFragment[position]
        }

    }


    companion object {
        /**
         * regular and isEntrance hold the values of the instance last resumed, which its
         * UpdateInput2Fragment reads after a save; each instance keeps its own copy for its back
         * behaviour.
         */
        var regular = 0
        var isEntrance = false
        /**
         * A static map kept for the life of the process. It collects every scale result merged in
         * by onActivityResult, and nothing in this class clears it.
         */
        var jsonMap: HashMap<String, Any> = hashMapOf()
        /**
         * dolThemeId, isEntrance and regular are always put, while the four data sources are put
         * only when non-null. initView then skips any absent source.
         */
        fun start(
            memberId: String, dolThemeId: String?,
            context: Context, basicInfoData: LifeDiscIndicationInfoBean.Detail.DolTheme?,
            indicationData: List<LifeDiscIndicationDetailBean.Inputs>?,
                  calIndications: List<LifeDiscIndicationDetailBean.CalIndications>?,
            targetData: TargetUpdateData?, isEntrance: Boolean? = false,regular:Int?=0
        ) {

                val intent =
                    Intent(context, UpdateDateActivity::class.java)
                intent.putExtra("memberId", memberId)
                intent.putExtra("dolThemeId", dolThemeId)
                intent.putExtra("isEntrance", isEntrance)
                intent.putExtra("regular", regular)

                basicInfoData?.let {
                    intent.putExtra("basicInfo", it)
                }
                indicationData?.let {
                    // The cast holds only if the list passed in is a Serializable implementation
                    // such as ArrayList. Otherwise it throws ClassCastException.
                    intent.putExtra("indicationData", it as Serializable)
                }
                calIndications?.let {
                    intent.putExtra("calIndications", it as Serializable)
                }
                targetData?.let {
                    val bundle = Bundle()
                    bundle.putParcelable("targetData", it)
                    intent.putExtras(bundle)
                }
                context.startActivity(intent)
        }
    }
}

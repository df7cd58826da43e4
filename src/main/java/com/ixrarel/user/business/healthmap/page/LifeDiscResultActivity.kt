/*
 * Shows one member's life-disc result summary and routes taps from it to the indication, measuring
 * and health-map screens. onCreate runs initView first, which reads the member id and creates both
 * list adapters, then initData and the two list loads, which depend on both. initData fills the
 * summary views and stores three counts (numPointer, numScale, numConstant) that every later
 * LifeDiscIndicationActivity launch passes along. Each launch sets isNeedFresh so that onResume
 * reloads the summary once on return. Two event-bus handlers switch the member: the first only
 * records the id, and the second checks the member's open state before reloading or offering a
 * dialog.
 */
package com.ixrarel.user.business.healthmap.page

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.UserApp
import com.ixrarel.user.base.BaseNoTopActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.DiskLifeAdapter
import com.ixrarel.user.business.healthmap.adapter.DiskLifeBean
import com.ixrarel.user.business.healthmap.adapter.HealthMapChoosePersonAdapter
import com.ixrarel.user.business.healthmap.adapter.HealthMapDiseaseAdapter
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationHomeBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIsOpenBean
import com.ixrarel.user.business.healthmap.dialog.LifeDiscChangPersonDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.CenterLayoutManager
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.startHealthMap
import com.ixrarel.user.utils.startSale
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_life_disc_result.*
import java.text.SimpleDateFormat

class LifeDiscResultActivity : BaseNoTopActivity(){

    /**
     * Filled from the "defaultMember" extra in initView and onNewIntent, and by onUpdatePerson;
     * every navigation lambda does nothing while it is null.
     */
    private var memberId :String? = null
    /**
     * Set whenever a click opens another screen; onResume reloads the summary once and clears it,
     * so counts are current after returning.
     */
    private var isNeedFresh :Boolean = false
    /**
     * Adapter for the life-disc list (mrvDiskLife); created in initView, which must run before
     * getLifeImg because the success callback dereferences it with !!.
     */
    private var mDiskLifeAdapter1: DiskLifeAdapter? = null
    /**
     * Adapter for the scale list (mrvDiskScale); same ordering rule with getScaleImg.
     */
    private var mDiskLifeAdapter2: DiskLifeAdapter? = null
    /**
     * Used only for latestOprTime; DateFormat.format accepts a Number and reads it as epoch
     * milliseconds.
     */
    private var simpleDateFormat : SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Number of indications still needing a check, computed in initData; it stays 0 until the
     * first summary arrives, so an earlier tap passes 0.
     */
    private var numPointer = 0
    /**
     * Copied from the summary's constantIndicationNum and passed on with each indication-screen
     * launch.
     */
    private var numConstant = 0
    /**
     * Scales already tested: scaleTotal minus unTestScaleNum.
     */
    private var numScale = 0

    companion object{
        /**
         * Puts the member id under "defaultMember", the key initView and onNewIntent read back.
         */
        fun start(context: Context,memberId: String){
            var intent = Intent(context,LifeDiscResultActivity::class.java)
            intent.putExtra("defaultMember",memberId)
            context.startActivity(intent)
        }
    }

    private var mView1: View? = null
    /**
     * Replaces the life-disc list, then sets the cover-tap listener inside the success callback so
     * position can index the same list t; a tap opens the indication screen in mode 2 with that
     * item's id.
     */
    private fun getLifeImg(){
        HealthMapApiHelper.INSTANCE.getLifeImg().subscribe(object :
            DisposableErrorObserver<ArrayList<DiskLifeBean>>() {
            override fun onSuccess(t: ArrayList<DiskLifeBean>?) {
                mDiskLifeAdapter1?.setNewData(t);
                mDiskLifeAdapter1!!.setOnItemChildClickListener {adapter, view, position ->
                    when (view.id) {
                        R.id.img_ai_cover -> {
                            memberId?.let {
                                LifeDiscIndicationActivity.start(this@LifeDiscResultActivity, numPointer,it,2,t!![position].id,numScale,numConstant)
                                isNeedFresh = true
                            }
                        }
                    }
                }
            }

            override fun onFail(e: Throwable) {
            }
        })
    }

    /**
     * Replaces the scale list the same way, but a cover tap checks whether the scale can start,
     * via scaleContent with an empty disease id and the item id as a string.
     */
    private fun getScaleImg(){
        HealthMapApiHelper.INSTANCE.getScaleImg().subscribe(object :
            DisposableErrorObserver<ArrayList<DiskLifeBean>>() {
            override fun onSuccess(t: ArrayList<DiskLifeBean>?) {
                mDiskLifeAdapter2?.setNewData(t);
                mDiskLifeAdapter2!!.setOnItemChildClickListener {adapter, view, position ->
                    when (view.id) {
                        R.id.img_ai_cover -> {
                            memberId?.let {
                                scaleContent(it!!, "", t!![position].id.toString())
                                isNeedFresh = true
                            }
                        }
                    }
                }
            }

            override fun onFail(e: Throwable) {
            }
        })
    }

    private var mView2: View? = null
    /**
     * Fetches the member's summary, fills every count, badge and risk label, and reassigns all
     * button listeners on each load.
     */
    private fun initData(){
        ProgressDialogUtil.showProgressDialog(this)
        // The progress dialog is closed in both onError and onNext.
        HealthMapApiHelper.INSTANCE.getLifeDiscIndicationHome(memberId).subscribe(object: DisposableObserver<LifeDiscIndicationHomeBean>(){
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(e.message)
            }

            override fun onNext(t: LifeDiscIndicationHomeBean) {
                ProgressDialogUtil.closeProgressDialog()
                Glide.with(UserApp.getApp()).load(t.indicationNumInfoUrl).into(imgTip)
                imgTip.setOnClickListener {
                    startSale(this@LifeDiscResultActivity, t.indicationTotal)
                }
                // A latestOprTime whose string form is "0" leaves the time blank; any other value
                // is formatted as date and minute.
                if(TextUtils.equals(t.latestOprTime.toString(), "0")){
                    tvTime.text = ""
                }else{
                    tvTime.text = simpleDateFormat.format(t?.latestOprTime)
                }
                // Ranks 1 and 2 share one color, 3 and 4 another, 5 and 6 a third; any other rank
                // falls back to the rank-1 label and color.
                when(t.rank){
                    1->{
                        tvState.text="低风险"
                        tvState.setTextColor(Color.parseColor("#2EC9AB"))
                    }
                    2->{
                        tvState.text="中低风险"
                        tvState.setTextColor(Color.parseColor("#2EC9AB"))
                    }
                    3->{
                        tvState.text="中风险"
                        tvState.setTextColor(Color.parseColor("#FFB600"))
                    }
                    4->{
                        tvState.text="中高风险"
                        tvState.setTextColor(Color.parseColor("#FFB600"))
                    }
                    5->{
                        tvState.text="高风险"
                        tvState.setTextColor(Color.parseColor("#FF5E5A"))
                    }
                    6->{
                        tvState.text="超高风险"
                        tvState.setTextColor(Color.parseColor("#FF5E5A"))
                    }
                    else->{
                        tvState.text="低风险"
                        tvState.setTextColor(Color.parseColor("#2EC9AB"))
                    }
                }
                // unTestDeviceNum feeds both tvNum6 and tvNumAI1 and decides their visibility.
                val unMeasured = t?.unTestDeviceNum!!
                var mustCheckingNum1 = 0
                var mustCheckingNum2 = 0
                var todayDoneNum = 0
                var goThirtyDone = 0
                // Scores are compared as exact strings. mustCheckingNum1 counts score "0" not done
                // (status 2) plus every score "0.25"; mustCheckingNum2 counts "0.5", "1", "2" or
                // "3" not done; status 2 adds to todayDoneNum and, for indicationType 2, to
                // goThirtyDone. Example: ("0", status 1), ("0.25", status 2), ("1", status 2)
                // gives num1 = 2, num2 = 0, todayDone = 2.
                if (t?.memberIndications != null){
                    for (item in t.memberIndications){
                        if ((item.score == "0" && item.status != 2) || item.score == "0.25"){
                            mustCheckingNum1 +=1
                        }
                        if ((item.score == "0.5"||item.score == "1"||item.score=="2"||item.score=="3") && item.status!=2){
                            mustCheckingNum2 +=1
                        }
                        when(item.status){
                            1->{
                            }
                            2->{
                                todayDoneNum+=1
                                if(item.indicationType == 1){
                                }else if(item.indicationType == 2){
                                    goThirtyDone += 1
                                }

                            }
                        }
                    }
                }
                // Stored so later launches of the indication screen receive the same total that
                // tvNum1 shows.
                numPointer = (mustCheckingNum1+mustCheckingNum2)
                tvNum1.text = (mustCheckingNum1+mustCheckingNum2).toString()
                tvNum2.text =  mustCheckingNum1.toString()
                tvNum3.text =  mustCheckingNum2.toString()
                tvNum4.text =  todayDoneNum.toString()
                // Indications not needing a check: for example indicationTotal 10 and numPointer 3
                // shows "7".
                tvNumAINum.text = (t?.indicationTotal?.minus(numPointer)).toString()
                tvNum5.text = goThirtyDone.toString()
                tvNum6.text = unMeasured.toString()
                tvNumAI1.text = t?.unTestDeviceNum.toString()
                tvNumAI2.text = t?.unTestScaleNum.toString()
                tv_ai_wo.text = t.deviceNumTotal.toString()+"项生命圆盘"
                tv_ai_scale_wo.text = t.scaleTotal.toString()+"项医学量表自测"
                // Example: scaleTotal 8 with unTestScaleNum 3 gives 5.
                numScale = t.scaleTotal - t.unTestScaleNum
                numConstant = t.constantIndicationNum
                // Each badge is hidden when its count is zero, so only non-zero counts appear.
                if(goThirtyDone>0){
                    tvNum5.visibility = View.VISIBLE
                }else{
                    tvNum5.visibility = View.GONE

                }
                if(unMeasured>0){
                    tvNum6.visibility = View.VISIBLE
                }else{
                    tvNum6.visibility = View.GONE
                }
                if(t?.unTestDeviceNum!!>0){
                    tvNumAI1.visibility = View.VISIBLE
                }else{
                    tvNumAI1.visibility = View.GONE
                }
                if(t?.unTestScaleNum!!>0){
                    tvNumAI2.visibility = View.VISIBLE
                }else{
                    tvNumAI2.visibility = View.GONE
                }
                // Resets the arrow to down on every reload, along with the new disease adapter
                // created below.
                imgMoreMaybe.setImageResource(R.mipmap.icon_arrow_down)

                // The possible-disease section is hidden when the list is null or empty.
                if(t?.memberDiseases.isNullOrEmpty()){
                    llMaybe.visibility = View.GONE
                }else{
                    llMaybe.visibility = View.VISIBLE
                    tvMaybeNum.text = t.memberDiseases.size.toString()
                    // The expand toggle appears only for more than two diseases, which matches the
                    // two-column grid set below.
                    if(t.memberDiseases.size>2){
                        llMoreMaybe.visibility = View.VISIBLE
                    }else{
                        llMoreMaybe.visibility = View.GONE
                    }
                    var diseaseAdapter = HealthMapDiseaseAdapter(t.memberDiseases)
                    llMoreMaybe.setOnClickListener {
                        // Flips the adapter's hide flag; hidden shows the down arrow and expanded
                        // shows the up arrow.
                        diseaseAdapter.setIsGone(!diseaseAdapter.getIsGone())
                        if (diseaseAdapter.getIsGone()){
                            imgMoreMaybe.setImageResource(R.mipmap.icon_arrow_down)
                        }else{
                            imgMoreMaybe.setImageResource(R.mipmap.icon_arrow_up)
                        }

                    }
                    diseaseAdapter.setOnItemChildClickListener { adapter, view, position ->
                        when (view.id) {
                            R.id.root ->{
                                memberId?.let {
                                    // Opens the health map for the tapped disease, passing its
                                    // healthMapDiseaseId as a string.
                                    startHealthMap(this@LifeDiscResultActivity, it,diseaseAdapter.getItem(position)?.healthMapDiseaseId.toString()+"")
                                }
                            }
                        }
                    }
                    recyclerMaybe.adapter = diseaseAdapter
                    recyclerMaybe.layoutManager = GridLayoutManager(this@LifeDiscResultActivity, 2)
                }


                // The fourth argument selects the indication screen's mode (0, 1 or 2) and the
                // fifth is an item id, 0 for none; btnGoMeasure1 repeats btnInfo3's mode 2 and
                // btnGoMeasure2 repeats btnInfo2's mode 1.
                btnToIndicationInfo.setOnClickListener {
                    memberId?.let {
                        LifeDiscIndicationActivity.start(this@LifeDiscResultActivity, numPointer,it,0,0,numScale,numConstant)
                        isNeedFresh = true
                    }
                }

                btnInfo2.setOnClickListener {
                    memberId?.let {
                        LifeDiscIndicationActivity.start(this@LifeDiscResultActivity, numPointer,it,1,0,numScale,numConstant)
                        isNeedFresh = true
                    }
                }

                btnInfo3.setOnClickListener {
                    memberId?.let {
                        LifeDiscIndicationActivity.start(this@LifeDiscResultActivity, numPointer,it,2,0,numScale,numConstant)
                        isNeedFresh = true
                    }
                }

                btnGoMeasure1.setOnClickListener {
                    memberId?.let {
                        LifeDiscIndicationActivity.start(this@LifeDiscResultActivity, numPointer,it,2,0,numScale,numConstant)
                        isNeedFresh = true
                    }
                }

                btnGoMeasure2.setOnClickListener {
                    memberId?.let {
                        LifeDiscIndicationActivity.start(this@LifeDiscResultActivity, numPointer,it,1,0,numScale,numConstant)
                        isNeedFresh = true
                    }
                }
            }

        })
    }

    @SuppressLint("InflateParams")
    private fun initView(){
        // Inflated without a parent, hence the lint suppression; it becomes the horizontal footer
        // of the life-disc list.
        mView1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_ai_disk_more, null)
        val ivDiskMore1 = mView1?.findViewById<ImageView>(R.id.imgDiskMore)
        mDiskLifeAdapter1 = DiskLifeAdapter(ArrayList())
        mrvDiskLife.adapter = mDiskLifeAdapter1
        mrvDiskLife.layoutManager = CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Footer view at index 0; its imgDiskMore opens the life-disc entry in mode 2 (listener
        // set below).
        mDiskLifeAdapter1?.setFooterView(mView1,0,LinearLayout.HORIZONTAL)

        // A second footer, inflated from the same layout, for the scale list; its image opens mode
        // 1.
        mView2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_ai_disk_more, null)
        val ivDiskMore2 = mView2?.findViewById<ImageView>(R.id.imgDiskMore)
        mDiskLifeAdapter2 = DiskLifeAdapter(ArrayList())
        mrvDiskScale.adapter = mDiskLifeAdapter2
        mrvDiskScale.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mDiskLifeAdapter2?.setFooterView(mView2,0,LinearLayout.HORIZONTAL)

        var intent = this.intent
        // The member id must be read here, before initData runs, or the summary request goes out
        // with a null id.
        intent?.getStringExtra("defaultMember")?.let {
            memberId = it
            headView.setDefaultMember(it)
        }

        // Configures the member header and the banner with fixed values before any data loads.
        headView.setViewType(2);
        healthBanner.setViewData(34)
        dragImageView.setOnClickListener {
            // The click is ignored while the floating image is being dragged, so a drag does not
            // open the health map.
            if (!dragImageView.isDrag)
                memberId?.let {
                    MyHealthMapActivity.start(this@LifeDiscResultActivity,it,"")
                }
        }
        imgBack.setOnClickListener {
            finish()
        }
        btn.setOnClickListener {
            memberId?.let {
                startHealthMap(this@LifeDiscResultActivity,it)
            }
        }
         ivDiskMore1?.setOnClickListener {
             //跳生命圆盘入口页面
             memberId?.let {
                 LifeDiscIndicationActivity.start(this@LifeDiscResultActivity, numPointer,it,2,0,numScale,numConstant)
                 isNeedFresh = true
             }
         }
        ivDiskMore2?.setOnClickListener {
            //跳自测量表入口页面
            memberId?.let {
                LifeDiscIndicationActivity.start(this@LifeDiscResultActivity, numPointer,it,1,0,numScale,numConstant)
                isNeedFresh = true
            }
        }
    }

     /**
      * Asks whether the scale can be taken; canStart 1 opens the measuring screen with the
      * returned diseaseScale and type 4, anything else shows a tip. The progress dialog closes on
      * both success and error.
      */
     private fun scaleContent(memberId : String, diseaseId : String, scaleId: String){
         ProgressDialogUtil.showProgressDialog(getActivity())
         HealthMapApiHelper.INSTANCE.scaleContent(memberId,scaleId).subscribe(object: DisposableObserver<DiseaseScaleInfoBean>(){
             override fun onComplete() {
             }

             override fun onError(e: Throwable) {
                 TipDialog.show(getActivity(),e.message)
                 ProgressDialogUtil.closeProgressDialog()
             }

             override fun onNext(t: DiseaseScaleInfoBean) {
                 if(t.canStart==1){
                     MeasuringHealthMapActivity.start(
                         getActivity(),
                         memberId!!,
                         diseaseId,
                         t.diseaseScale,
                         4
                     )
                 }else{
                     TipDialog.show(getActivity(),"当前暂不支持评测")
                 }
                 ProgressDialogUtil.closeProgressDialog()
             }

         })
    }

    /**
     * initView must precede the loads because it sets memberId and the adapters they use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_life_disc_result)
        initView()
        initData()
        getLifeImg()
        getScaleImg()

    }

    /**
     * A reused instance takes the new member and reloads only the summary; the two lists are not
     * refetched.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getStringExtra("defaultMember")?.let {
            memberId = it
            headView.setDefaultMember(it)
        }
        initData()
    }

    /**
     * Reloads once after returning from a screen opened here, then clears the flag so plain
     * resumes do not refetch.
     */
    override fun onResume() {
        super.onResume()
        if(isNeedFresh){
            initData()
            isNeedFresh = false
        }
    }
    /**
     * Only records the chosen member; nothing reloads until the confirm event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePerson(choosePersonEvent: HealthMapChoosePersonAdapter.ChoosePersonEvent?){
        choosePersonEvent?.let {
            memberId = it.data.memberId
        }
    }

    /**
     * Handles only events carrying this activity's hashCode, so confirmations meant for other
     * screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePersonSure(choosePersonEvent: HealthMapChoosePersonAdapter.ChoosePersonSureEvent?){
        if(choosePersonEvent?.hashCode == this.hashCode()){
            ProgressDialogUtil.showProgressDialog(this)
            HealthMapApiHelper.INSTANCE.getLifeDiscIsOpen(choosePersonEvent?.data?.memberId).subscribe(object: DisposableObserver<LifeDiscIsOpenBean>(){
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }

                override fun onNext(t: LifeDiscIsOpenBean) {
                    ProgressDialogUtil.closeProgressDialog()
                    // When isOpenDol is 0 the dialog's second callback opens LifeDiscActivity for
                    // the chosen member without confirmation; otherwise the event's sureUnit runs
                    // and the summary reloads.
                    if(t.isOpenDol==0){
                        var dialog = LifeDiscChangPersonDialog(1,choosePersonEvent?.data?.memberName, this@LifeDiscResultActivity,{},{
                            choosePersonEvent?.data?.memberId?.let {
                                LifeDiscActivity.startWithoutConfirm(this@LifeDiscResultActivity,it,true)
                            }
                        })
                        dialog.show()
                    }else{
                        choosePersonEvent?.sureUnit?.invoke()
                        initData()
                    }
                }

            })
        }
    }
}

/*
 * Lists family members and lets the user give a service card to one of them. The card id arrives
 * through start, and the list reloads from the invite endpoint on every resume. Tapping a row
 * child starts a chain of calls. First getGivingCheck asks the server about the owner, and its
 * answer sets the flag for SureGivingDialog. Confirming the dialog then calls getGiving, whose
 * numeric reply becomes the theme id passed to AIGivingResultActivity together with the card id
 * and the member id.
 */
package com.ixrarel.user.business.life

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.dialog.SureGivingDialog
import com.ixrarel.user.business.diseasemanage.dialog.ShareRedPackageDialog
import com.ixrarel.user.business.life.adapter.ServiceGivingAdapter
import com.ixrarel.user.business.mine.AddFamilyAty
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.http.NetAdapter
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_family.*

class AIServiceGivingActivity : BaseActivity() {
    // Card being given; 0 when the intent carries none.
    private var serviceCardId: Int = 0
    var mServiceGivingAdapter: ServiceGivingAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family)
        initData()
    }

    // Loading here rather than in onCreate refreshes the list each time the screen returns, for
    // example after AddFamilyAty closes.
    override fun onResume() {
        super.onResume()
        getListRx()
    }


    // The server reply is read as a Number, and toInt truncates it, so 3.0 becomes 3. A reply that
    // is not a number makes the cast throw inside onNext.
    private fun getGiving(id:Long,ownerId:Long?){
        HealthMapApiHelper.INSTANCE.getGiving(id,serviceCardId, ownerId).subscribe(object :DisposableObserver<Any>(){
            @SuppressLint("SetTextI18n")
            override fun onNext(t: Any) {
                    val themeId = (t as Number).toInt()
                    val intent = Intent(activity, AIGivingResultActivity::class.java)
                    intent.putExtra("AiBuyId",serviceCardId)
                    intent.putExtra("AiId",id)
                    intent.putExtra("themeId",themeId)
                    startActivity(intent)
            }

            override fun onError(e: Throwable) {
                this@AIServiceGivingActivity.showToast(e.message)
            }

            override fun onComplete() {
            }
        })
    }
    // Only a reply equal to Boolean true gives flag true. A false reply, the string "true" or any
    // other value takes the false branch. The name is passed unchanged to the dialog.
    fun getGivingCheck(id: Long, ownerId: Long?, name: String) {
        HealthMapApiHelper.INSTANCE.getGivingCheck(ownerId).subscribe(object : DisposableObserver<Any>() {
            @SuppressLint("SetTextI18n")
            override fun onNext(t: Any) {
                if (t == true){
                    getGivingDialog(id, ownerId,true,name)
                }else{
                    getGivingDialog(id, ownerId,false,name)
                }
            }

            override fun onError(e: Throwable) {
                showToast(e.message)
            }

            override fun onComplete() {
            }
        })
    }

    // The flag and name shape the dialog's content. Confirming gives the card to this member,
    // while the invite action opens a share dialog instead of giving.
    private fun getGivingDialog(id: Long, ownerId: Long?,flg:Boolean,name:String){
        SureGivingDialog(
            activity,
            name,flg,
            object : SureGivingDialog.OnItemClickListener {
                override fun onGoGiving() {
                    getGiving(id, ownerId)
                }
                override fun onGoInvite() {
                    ShareRedPackageDialog(this@AIServiceGivingActivity, "https://a.app.qq.com/o/simple.jsp?pkgname=com.ixrarel.user").show()
                }
            }
        )
            .show()
    }


    fun getListRx() {
        HttpConnection.getInstance().Post(
            activity,
            NetAdapter.INVITE.getListRX(0),
            object : HttpConnection.NetWorkCall {
                override fun Faill(message: String, failWhat: String) {
                    ToastUtil.showMessage(message)
                }

                override fun OnResponse(response: BaseHttpBean, successWhat: String) {
                    // The click listener is attached again on each response and captures this
                    // list, so positions index into the newest data and not into an older copy.
                    val list = response.getList(FamilyBean::class.java)
                    mServiceGivingAdapter?.setNewData(list)
                    mServiceGivingAdapter?.setOnItemChildClickListener { adapter, view, position ->
                        getGivingCheck(list[position].id,list[position].ownerId,list[position].name)
                    }
                }

            }
        )
    }


    fun initData() {
        callBack.setOnClickListener {
            finish()
        }
        // Safe calls with the elvis fallback give 0 when the intent or the extra is absent.
        serviceCardId = intent?.getIntExtra("serviceCardId",0)?:0

        mServiceGivingAdapter = ServiceGivingAdapter(ArrayList<FamilyBean>())
        familyRecycler.adapter = mServiceGivingAdapter
        familyRecycler.layoutManager = LinearLayoutManager(this)
        // The refresh gesture is disabled; reloading comes only from onResume.
        familySwipe.isEnabled = false
        familySwipe.isRefreshing = false
        addFamily.setOnClickListener {
            // Passes index 1 with request code 100; a newly added member appears through the
            // reload in onResume.
            startActivityForResult(Intent(this, AddFamilyAty::class.java).putExtra("index", 1), 100)
        }
    }

    companion object {

        /**
         * serviceCardId defaults to 0 when the caller omits it, matching the default read back in
         * initData.
         */
        fun start(context: Context, serviceCardId: Int = 0) {
            val intent = Intent(context, AIServiceGivingActivity::class.java)
            intent.putExtra("serviceCardId", serviceCardId)
            context.startActivity(intent)
        }
    }

}

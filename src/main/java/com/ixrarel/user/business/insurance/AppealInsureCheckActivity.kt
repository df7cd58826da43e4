/*
 * A read-only view of a submitted appeal. start packs a MemberInsuranceStateData parcelable into
 * the intent, and initView reads it back. It hands the record's image URL list to
 * AppealPhotoAdapter in a vertical list and shows its content text.
 */
package com.ixrarel.user.business.insurance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.insurance.adapter.AppealPhotoAdapter
import com.ixrarel.user.business.insurance.bean.MemberInsuranceStateData
import com.ixrarel.user.utils.StatusBarUtils
import kotlinx.android.synthetic.main.activity_insure_appeal_check.*

//查看申诉
class AppealInsureCheckActivity:BaseTitlebarActivity() {

    private var mAppealPhotoAdapter: AppealPhotoAdapter? = null

    companion object {
        /**
         * The object travels as a parcelable extra under the key that initView reads.
         */
        fun start(context: Context, data: MemberInsuranceStateData? = null) {
            context.startActivity(Intent(context,AppealInsureCheckActivity::class.java).apply {
                putExtra("memberInsuranceState",data)
            })
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insure_appeal_check)
        StatusBarUtils.setStatusColor(
            window,
            ContextCompat.getColor(this, R.color.white)
        )
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        navigationBar.setLeftIcon(R.mipmap.ic_black_back)
        navigationBar.setTitleColor(R.color.color_333333)
        setTitle("查看申诉")
        initView()

    }




    private fun initView() {
        // Starts with an empty list so the adapter exists before the parcelable data replaces it.
        mAppealPhotoAdapter =
                AppealPhotoAdapter(ArrayList())
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAppealPhotoAdapter
        // run makes the extra the receiver, so imageUrlList and content below are its fields.
        intent.getParcelableExtra<MemberInsuranceStateData>("memberInsuranceState").run {
            mAppealPhotoAdapter?.setNewData(imageUrlList)
            tvAppealContent.text=content
        }


    }

}

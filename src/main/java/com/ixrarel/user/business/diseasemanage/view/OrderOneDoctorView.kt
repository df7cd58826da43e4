/*
 * A LinearLayout that shows one chosen doctor service package on an order confirmation screen, or
 * an add-doctor prompt when none is chosen. Construction inflates the layout and shows only the
 * prompt, whose tap opens the package list with the ids stored by setTextDoctorTitle, so that call
 * should come first. setViewData fills an editable card from a DoctorServiceOrder and keeps it for
 * getChooseData. setViewOrderData fills a read-only card from a FamilyDoctor. Both write the same
 * header, a three-row tips list and up to five team avatars.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.shape.layout.ShapeLinearLayout
import com.norravex.glide.GlideApp
import com.norravex.glide.GlideUtilsLx
import com.norravex.widget.CircleImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DoctorServiceOrder
import com.ixrarel.user.business.diseasemanage.bean.DrugInfoContentBean
import com.ixrarel.user.business.diseasemanage.bean.FamilyDoctor
import com.ixrarel.user.business.diseasemanage.page.DoctorServicePackListActivity
import com.ixrarel.user.business.mine.UserOrderActivity
import com.ixrarel.user.utils.ScreenUtils
import com.ixrarel.user.utils.priceShow

/**
 * 诊单确認界面选择医生
 */
class OrderOneDoctorView @JvmOverloads constructor(
    private val mContext: Context,
    attributeSet: AttributeSet? = null
) :
    LinearLayout(mContext, attributeSet) {
    /**
     * inflate with attachToRoot true returns the root passed in, so this is the view itself and
     * hiding it hides the whole widget.
     */
    private val mView: View

    /**
     * Only setViewData writes this; setViewOrderData leaves it unchanged, so getChooseData does
     * not reflect order data.
     */
    private var mData:DoctorServiceOrder? = null

    /**
     * These four values go straight to DoctorServicePackListActivity.start; until
     * setTextDoctorTitle runs they stay empty strings and type 1.
     */
    private var hospitalId = ""
    private var companyId = ""
    private var diseaseId = ""
    private var mType = 1

    init {
        // 加载 "默认" 布局文件
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_order_one_doctor, this, true)
        initView()
    }

    /**
     * Builds one team avatar as an 18dp square with a 4dp right margin, so avatars sit in a row
     * with gaps.
     */
    private fun getTeamImage(item: String): ImageView {
        val imageView = ImageView(mContext)
        GlideUtilsLx.setUserHomeHeadImage1(mContext, imageView, item)
        val margin = ScreenUtils.dpToPx(mContext, 4)
        val lp = LinearLayout.LayoutParams(ScreenUtils.dpToPx(mContext, 18), ScreenUtils.dpToPx(mContext, 18))
        lp.setMargins(0, 0, margin, 0)
        imageView.layoutParams = lp
        return imageView

    }

    /**
     * Sets the empty state: prompt visible, doctor card gone.
     */
    private fun initView() {
        mView.findViewById<TextView>(R.id.tvAddDoctor).visibility = View.VISIBLE
        mView.findViewById<ConstraintLayout>(R.id.clDoctorInfo).visibility = View.GONE


        mView.findViewById<TextView>(R.id.tvAddDoctor).setOnClickListener {
            DoctorServicePackListActivity.start(mContext,companyId,hospitalId,diseaseId,mType)
        }
    }

    fun getChooseData():DoctorServiceOrder?{
        return mData
    }

    /**
     * isShow toggles the go-use text, which opens UserOrderActivity at index 0; a status of -1
     * shows the status icon and any other value hides it.
     */
    fun setGoUseListener(isShow: Boolean,status:Int) {
        if (isShow) {
            mView.findViewById<TextView>(R.id.tvGoUse).visibility = View.VISIBLE

            mView.findViewById<TextView>(R.id.tvGoUse).setOnClickListener {
                mContext.startActivity(Intent(mContext, UserOrderActivity::class.java).putExtra("index", 0))
            }
        } else {
            mView.findViewById<TextView>(R.id.tvGoUse).visibility = View.GONE

        }
        if (status == -1){
            mView.findViewById<ImageView>(R.id.ivUseStatus).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.ivUseStatus).setImageResource(R.mipmap.ic_order_service_status_3)
        }else{
            mView.findViewById<ImageView>(R.id.ivUseStatus).visibility = View.GONE
        }

    }

    /**
     * Parameters left out fall back to their defaults, so a title-only call also resets the ids to
     * empty and the type to 1.
     */
    fun setTextDoctorTitle(title: String, hospitalId:String="", companyId:String="",diseaseId:String="",mType:Int=1) {
        mView.findViewById<TextView>(R.id.tvDoctorTitle).text = title
        this.companyId = companyId
        this.diseaseId = diseaseId
        this.hospitalId = hospitalId
        this.mType = mType
    }

    /**
     * A null order shows the prompt and hides the card; otherwise every card field is refilled
     * from the order.
     */
    fun setViewData(data: DoctorServiceOrder?, callBack: (String) -> Unit) {
       mData =  data
      if (mData==null){
          mView.findViewById<TextView>(R.id.tvAddDoctor).visibility = View.VISIBLE
          mView.findViewById<ConstraintLayout>(R.id.clDoctorInfo).visibility = View.GONE
      }else{
          mView.findViewById<TextView>(R.id.tvAddDoctor).visibility = View.GONE
          mView.findViewById<ConstraintLayout>(R.id.clDoctorInfo).visibility = View.VISIBLE
          // mData was checked non-null just above, so the assertion cannot throw here.
          mData!!.let {
              GlideApp.with(mContext)
                  .load(it.headImageUrl)
                  .into(mView.findViewById<CircleImageView>(R.id.imageView5))
              mView.findViewById<TextView>(R.id.tvDoctorName).text = it.doctorName
              mView.findViewById<TextView>(R.id.tvDoctorDc).text = it.positionName
              mView.findViewById<TextView>(R.id.tvDoctorInfo).text = "${it.hospitalName} | ${it.departmentName}"
              mView.findViewById<TextView>(R.id.textView40).visibility = if (it.isExpert==1){
                  View.VISIBLE
              }else{
                  View.GONE
              }
              // The listener parameter is ignored, so it refers to the order captured when the
              // card was filled; deleting redraws the empty state with a no-op callback, then
              // passes that order's money to callBack.
              mView.findViewById<ImageView>(R.id.ivDeleteDoctor).setOnClickListener { _ ->
                 setViewData(null){

                 }
                  callBack(it.money)

              }

              // The rows are package type, period (month followed by 月, e.g. 3 gives 3月) and price
              // formatted by priceShow.
              var arrayListOf = arrayListOf(
                  DrugInfoContentBean("服务包类型：", it.diseaseName),
                  DrugInfoContentBean("服务时间周期：", "${it.month}月"),
              )
              arrayListOf.add(DrugInfoContentBean("服务包价格：", priceShow(it.money)))
              mView.findViewById<OrderSdmTipsView>(R.id.tips1).setViewData(arrayListOf)

              // Avatars are cleared before adding so a refill does not stack old ones; take(5)
              // caps the row, e.g. eight members give five avatars.
              if (it.doctorDtos.isNullOrEmpty()) {
                  mView.findViewById<ShapeLinearLayout>(R.id.llTeams).visibility = View.GONE

              } else {
                  mView.findViewById<ShapeLinearLayout>(R.id.llTeams).visibility = View.VISIBLE
                  mView.findViewById<LinearLayout>(R.id.llDoctorMember).removeAllViews()
                  for (i in it.doctorDtos.take(5)){
                      mView.findViewById<LinearLayout>(R.id.llDoctorMember).addView(getTeamImage(i.headImageUrl))
                  }
              }
          }


      }
    }

    /**
     * Always hides the add prompt; a null family hides the whole widget, otherwise the card shows
     * with the delete control and imageView6 hidden so it cannot be edited.
     */
    fun setViewOrderData(data: FamilyDoctor?,serviceType:String){
        mView.findViewById<TextView>(R.id.tvAddDoctor).visibility = View.GONE
        if (data==null){
            mView.visibility = View.GONE
        }else{
            mView.visibility = View.VISIBLE
            mView.findViewById<ConstraintLayout>(R.id.clDoctorInfo).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.ivDeleteDoctor).visibility = View.GONE
            mView.findViewById<ImageView>(R.id.imageView6).visibility = View.GONE
            data.let {family ->
                family.doctorInfo.let {
                    GlideApp.with(mContext)
                        .load(it.headImageUrl)
                        .into(mView.findViewById<CircleImageView>(R.id.imageView5))
                    mView.findViewById<TextView>(R.id.tvDoctorName).text = it.nickName
                    mView.findViewById<TextView>(R.id.tvDoctorDc).text = it.doctorTitleName
                    mView.findViewById<TextView>(R.id.tvDoctorInfo).text = "${it.hospitalName} | ${it.departmentName}"

                    mView.findViewById<TextView>(R.id.textView40).visibility = if (it.isExpert==1){
                        View.VISIBLE
                    }else{
                        View.GONE
                    }
                }
                // The type row uses the serviceType argument rather than a field of the family,
                // and the price comes from family.price.
                var arrayListOf = arrayListOf(
                    DrugInfoContentBean("服务包类型：", serviceType),
                    DrugInfoContentBean("服务时间周期：", "${family.month}月"),
                )
                arrayListOf.add(DrugInfoContentBean("服务包价格：", priceShow(family.price)))
                mView.findViewById<OrderSdmTipsView>(R.id.tips1).setViewData(arrayListOf)

                // Same clear-then-add rule as setViewData: at most five avatars from doctorTeams,
                // and the row is hidden when the list is null or empty.
                if (family.doctorTeams.isNullOrEmpty()) {
                    mView.findViewById<ShapeLinearLayout>(R.id.llTeams).visibility = View.GONE

                } else {
                    mView.findViewById<ShapeLinearLayout>(R.id.llTeams).visibility = View.VISIBLE
                    mView.findViewById<LinearLayout>(R.id.llDoctorMember).removeAllViews()
                    for (i in family.doctorTeams.take(5)){
                        mView.findViewById<LinearLayout>(R.id.llDoctorMember).addView(getTeamImage(i.headImageUrl))
                    }
                }

            }


        }
    }
}

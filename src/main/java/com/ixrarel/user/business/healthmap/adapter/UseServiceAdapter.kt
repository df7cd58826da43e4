/*
 * Binds each OrderUseServiceDetails row into item_use_order_service, filling in the service name,
 * a count, a left icon and a tap action on the name. The item's code chooses the icon and the
 * screen that the tap opens. The adapter's mId is the one id passed to OrderDetailsActivity by
 * every row that opens it, so one adapter instance serves one order. Rows are recycled, so each
 * bind sets the views again.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.OrderUseServiceDetails
import com.ixrarel.user.business.diseasemanage.page.OrderDetailsActivity
import com.ixrarel.user.business.mine.FxscOrderListAty
import com.ixrarel.user.business.mine.UserOrderActivity

/**
 * mId is fixed when the adapter is built and is shared by all rows. data goes to BaseQuickAdapter
 * unchanged.
 */
class UseServiceAdapter
    (data: List<OrderUseServiceDetails>,private val mId:Int) :
    BaseQuickAdapter<OrderUseServiceDetails, BaseViewHolder>(R.layout.item_use_order_service, data) {


    override fun convert(helper: BaseViewHolder?, item: OrderUseServiceDetails?) {
        helper?.itemView?.run {
            // With a null item the method returns before touching any view, so a recycled row
            // keeps whatever its previous bind set.
            if (helper == null || item==null)return

            findViewById<ShapeTextView>(R.id.tvServiceName).text = item.name

            findViewById<ShapeTextView>(R.id.tvServiceNumber).text = item.num.toString()

            // Both visibilities are reset before the code switch because later branches can
            // override them. For example, num 0 hides the count and num 3 shows it, and drugDoctor
            // or faceDoctor then swap the count for tvNumberOf.
            findViewById<ShapeTextView>(R.id.tvServiceNumber).visibility = if (item.num > 0) View.VISIBLE else View.GONE
            findViewById<ShapeTextView>(R.id.tvNumberOf).visibility = View.GONE

            // Each branch registers the click listener as a side effect and yields the drawable
            // resource for the name's left icon.
            val icon=when(item.code){
                "vipHealthCheck"->{
                    findViewById<ShapeTextView>(R.id.tvServiceName).setOnClickListener {
                        val intent = Intent(mContext, FxscOrderListAty::class.java)
                        // Page index 0 is passed under the key exactly as it is spelled here.
                        intent.putExtra("pageIndext", 0)
                        mContext.startActivity(intent)
                    }
                    R.mipmap.ic_health_use_service1
                }
                "rangeDoctor"->{
                    findViewById<ShapeTextView>(R.id.tvServiceName).setOnClickListener {
                        mContext.startActivity(Intent(mContext,  UserOrderActivity::class.java).putExtra("index", 1))
                    }
                    R.mipmap.ic_health_use_service2
                }
                "privateDoctor"->{
                    findViewById<ShapeTextView>(R.id.tvServiceName).setOnClickListener {
                        mContext.startActivity(Intent(mContext,  UserOrderActivity::class.java).putExtra("index", 0))
                    }
                    R.mipmap.ic_health_use_service3
                }
                "familyDoctor"->{
                    findViewById<ShapeTextView>(R.id.tvServiceName).setOnClickListener {
                        mContext.startActivity(Intent(mContext,  UserOrderActivity::class.java).putExtra("index", 0))
                    }

                    R.mipmap.ic_health_use_service4
                }
                "drugDoctor"->{
                    findViewById<ShapeTextView>(R.id.tvServiceName).setOnClickListener {
                        OrderDetailsActivity.start(mContext,mId)
                    }
                    // drugDoctor and faceDoctor show tvNumberOf in place of the count, overriding
                    // the defaults set before the switch.
                    findViewById<ShapeTextView>(R.id.tvNumberOf).visibility = View.VISIBLE
                    findViewById<ShapeTextView>(R.id.tvServiceNumber).visibility = View.GONE

                    R.mipmap.ic_health_use_service5
                }
                "faceDoctor"->{
                    findViewById<ShapeTextView>(R.id.tvServiceName).setOnClickListener {
                        OrderDetailsActivity.start(mContext,mId)
                    }
                    findViewById<ShapeTextView>(R.id.tvNumberOf).visibility = View.VISIBLE
                    findViewById<ShapeTextView>(R.id.tvServiceNumber).visibility = View.GONE
                    R.mipmap.ic_health_use_service6
                }
                "detectService"->{
                    findViewById<ShapeTextView>(R.id.tvServiceName).setOnClickListener {
                        //跳转到检测详情
                        OrderDetailsActivity.start(mContext,mId)
                    }
                    R.mipmap.ic_health_use_service7
                }
                else->{
                    // An unknown code gets no icon and no click target, so a recycled row drops
                    // the listener from an earlier bind.
                    findViewById<ShapeTextView>(R.id.tvServiceName).setOnClickListener(null)
                    0
                }
            }
            // An icon of 0 passes no resource, which clears any left drawable that a recycled row
            // still carries.
            findViewById<ShapeTextView>(R.id.tvServiceName).setCompoundDrawablesWithIntrinsicBounds(icon,0,0,0)
        }
    }
}

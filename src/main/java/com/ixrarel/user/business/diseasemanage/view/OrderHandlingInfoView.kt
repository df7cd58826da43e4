/*
 * Inflates a titled block holding five InfoTwoTextView rows, an icon and a title. All of them are
 * looked up once during construction. setViewData then fills the rows in order from t1 to t5.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrarel.user.R

class OrderHandlingInfoView(private val mContext: Context, attributeSet: AttributeSet? = null) : LinearLayout(mContext, attributeSet) {
    private lateinit var mView: View
    private lateinit var info1: InfoTwoTextView
    private lateinit var info2: InfoTwoTextView
    private lateinit var info3: InfoTwoTextView
    private lateinit var info4: InfoTwoTextView
    private lateinit var info5: InfoTwoTextView
    private lateinit var imageTitle: ImageView
    private lateinit var title: TextView

    /**
     * Inflation and lookups happen during construction, so setViewData can be called as soon as
     * the view exists.
     */
    init {
        initView()
    }

    private fun initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_order_handling_information, this, true)
        info1 = mView.findViewById(R.id.info1)
        info2 = mView.findViewById(R.id.info2)
        info3 = mView.findViewById(R.id.info3)
        info4 = mView.findViewById(R.id.info4)
        info5 = mView.findViewById(R.id.info5)
        title = mView.findViewById(R.id.title)
        imageTitle = mView.findViewById(R.id.imageTitle)
    }

    // type 0 fills only the values; any other type also switches the title and labels to service info
    fun setViewData(t1: String, t2: String, t3: String, t4: String?, t5: String, type: Int = 0) {
        if (type == 0) {
            info1.setContent(t1)
            info2.setContent(t2)
            info3.setContent(t3)
            // t4 is the only nullable value; null becomes an empty string, which clears that row.
            info4.setContent(t4 ?: "")
            info5.setContent(t5)
        } else {
            // These fixed labels, the title and the icon overwrite the layout's own. A later call
            // with type 0 changes only the values, so the service wording stays.
            title.text = "服务信息"
            imageTitle.setImageResource(R.mipmap.icon_service)

            info1.setViewData("服务机构", t1)
            info2.setViewData("服务网点", t2)
            info3.setViewData("服务人员", t3)
            info4.setViewData("服务电话", t4 ?: "")
            info5.setViewData("服务地址", t5)
        }
    }
}

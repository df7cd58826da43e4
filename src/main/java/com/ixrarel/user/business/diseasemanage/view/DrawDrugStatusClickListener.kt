/*
 * Click handler that either shows a toast or opens UserOrderActivity, depending on the order's
 * drug-collection status.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Intent
import android.view.View
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.business.diseasemanage.bean.DiseaseOrderDetailsBean
import com.ixrarel.user.business.mine.UserOrderActivity

internal class DrawDrugStatusClickListener(
    private val bean: DiseaseOrderDetailsBean,
    private val owner: OrderSDMContentView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only a status of exactly 0 shows the toast asking the user to collect the drugs first;
        // any other value opens the order screen with extra index 1.
        if (bean.drawDrugFinishStatus == 0) {
            ToastUtil.showMessage("请先领取药品再来咨询")
        } else {
            owner.mContext.startActivity(Intent(owner.mContext, UserOrderActivity::class.java).putExtra("index", 1))
        }
    }
}

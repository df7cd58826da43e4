/*
 * Opens an ECG dialog when a child view in an adapter row is tapped, picking the 24-hour or
 * 30-second dialog by the tapped view's id.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.dialog.ECG24hDialog
import com.ixrarel.user.business.healthmap.dialog.ECG30sDialog

class ECGItemClickListener(val thisRun: View?) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // Ids other than these two do nothing, and the row position i is not read.
        when (view.id) {
            R.id.llEcg24sh -> {
                // thisRun supplies the dialog's Context and must be non-null whenever either id is
                // tapped, or !! throws.
                ECG24hDialog(thisRun!!.context).show()
            }

            R.id.llEcg30s -> {
                ECG30sDialog(thisRun!!.context).show()

            }
        }
    }
}

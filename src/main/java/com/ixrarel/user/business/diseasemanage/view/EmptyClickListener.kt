/*
 * Click handler that does nothing; one stateless instance serves every view.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.view.View

object EmptyClickListener:View.OnClickListener {
    override fun onClick(v: View?) {
    }
}

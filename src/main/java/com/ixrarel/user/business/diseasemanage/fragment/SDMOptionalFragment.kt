/*
 * Shows the fragment_sdm_optional layout, and injectFragment wires no views. The instance factory
 * stores cdpType in the arguments bundle, but nothing in this class reads it back.
 */
package com.ixrarel.user.business.diseasemanage.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.norravex.base.fragment.BaseFragment
import com.ixrarel.user.R

class SDMOptionalFragment : BaseFragment(){
    override fun getViewLayout(): Int {
        return R.layout.fragment_sdm_optional
    }

    override fun injectFragment(view: View?) {

    }

    companion object {
        fun instance(cdpType: Int): Fragment {
            val fragment = SDMOptionalFragment()
            val args = Bundle()
            args.putInt("cdpType", cdpType)
            fragment.arguments = args
            return fragment
        }
    }
}

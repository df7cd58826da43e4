/*
 * Receives the insured person's certificate choice from the document dialog. It stores the type
 * code in beInsureIdCardTypes and shows the chosen label on that row.
 */
package com.ixrarel.user.business.insurance

import android.widget.TextView

import com.ixrarel.user.R
import com.ixrarel.user.dialog.DocumentDialog

internal class BeCertificateDialogListener(private val click: BeCertificateClickListener) : DocumentDialog.OnSelectedListener {
    override fun onSelectIdType(idType: Int) {
        click.activity.beInsureIdCardTypes = idType
    }

    override fun onSelected(shipStr: String) {
        click.activity.findViewById<TextView>(R.id.tvBeInsureCertificate).text = shipStr
    }
}

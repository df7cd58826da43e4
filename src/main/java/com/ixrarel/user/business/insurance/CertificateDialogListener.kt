/*
 * Receives the policy holder's certificate choice from the document dialog. It writes the type
 * code to insureIdCardTypes and puts the label text on that row.
 */
package com.ixrarel.user.business.insurance

import android.widget.TextView

import com.ixrarel.user.R
import com.ixrarel.user.dialog.DocumentDialog

internal class CertificateDialogListener(private val click: CertificateClickListener) : DocumentDialog.OnSelectedListener {
    override fun onSelectIdType(idType: Int) {
        click.activity.insureIdCardTypes = idType
    }

    override fun onSelected(shipStr: String) {
        click.activity.findViewById<TextView>(R.id.tvInsureCertificate).text = shipStr
    }
}

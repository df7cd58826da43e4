/*
 * Opens a document-type dialog when the insured person's certificate row is tapped, and hands the
 * choice to BeCertificateDialogListener.
 */
package com.ixrarel.user.business.insurance

import android.view.View

import com.ixrarel.user.dialog.DocumentDialog

internal class BeCertificateClickListener(val activity: InsuredPersonFillInActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        DocumentDialog(activity, BeCertificateDialogListener(this)).show()
    }

}

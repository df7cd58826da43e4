/*
 * Opens a document-type dialog when the policy holder's certificate row is tapped, and routes the
 * choice to CertificateDialogListener.
 */
package com.ixrarel.user.business.insurance

import android.view.View

import com.ixrarel.user.dialog.DocumentDialog

internal class CertificateClickListener(val activity: InsuredPersonFillInActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        DocumentDialog(activity, CertificateDialogListener(this)).show()
    }

}

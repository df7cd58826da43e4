/*
 * Dismisses the dialog, then finishes the activity hosting ConfirmDialog. The cast fails unless
 * that dialog's context is an Activity.
 */
package melnerix.sdk;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final ConfirmDialog host;

    ExitDialogListener(ConfirmDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ((Activity) host.getContext()).finish();
    }
}

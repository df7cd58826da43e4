package melnerix.sdk;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks whether to leave the scan; confirming finishes the activity that shows it.
 */
class ConfirmDialog extends AlertDialog {

    ConfirmDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new ExitDialogListener(this));
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dialog.dismiss());
    }
}

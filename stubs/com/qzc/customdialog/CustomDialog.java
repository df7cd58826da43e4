// Stand-in for CustomDialog (com.qzc.customdialog): CustomDialog, a dialog that shows a given layout at a given
// size on a clear background. create() builds and shows it; clicks on the layout's views go to the
// CustomClicksListener (every view with an id that has no click listener of its own, except lists, which
// take no click listener) or to the CustomClickListener set for one view.
package com.qzc.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

public class CustomDialog extends Dialog {

    public interface CustomClicksListener {
        /** view: the view clicked; dialogView: the dialog's layout; dialog: this dialog. */
        void onCustomClicks(View view, View dialogView, DialogInterface dialog);
    }

    public interface CustomClickListener {
        void onCustomClick(View view, DialogInterface dialog);
    }

    private View contentView;

    private CustomDialog(Context context) {
        super(context);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Reports clicks on every view of the layout that has an id and no click listener yet (no AdapterView). */
    public void setCustomClicks(final CustomClicksListener listener) {
        bindClicks(contentView, listener);
    }

    private void bindClicks(View view, final CustomClicksListener listener) {
        if (view.getId() != View.NO_ID && !view.hasOnClickListeners() && !(view instanceof AdapterView)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCustomClicks(v, contentView, CustomDialog.this);
                }
            });
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClicks(group.getChildAt(i), listener);
            }
        }
    }

    public void setCustomClick(int viewId, final CustomClickListener listener) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCustomClick(v, CustomDialog.this);
            }
        });
    }

    public View getView(int viewId) {
        return findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int gravity = Gravity.CENTER;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** Width and height of the dialog window, in pixels or MATCH_PARENT / WRAP_CONTENT. */
        public Builder setWidthHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Where the window sits on the screen, a Gravity value. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelStrategy(boolean cancelable, boolean canceledOnTouchOutside) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Builds the dialog and shows it. */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.contentView = View.inflate(context, layoutId, null);
            dialog.setContentView(dialog.contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(width, height);
                window.setGravity(gravity);
            }
            dialog.show();
            return dialog;
        }
    }
}

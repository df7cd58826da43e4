/*
 * Keeps a single progress dialog in a static field, so overlapping show calls reuse a dialog
 * already on screen rather than opening another. The shorter show overloads add a default message
 * and mode 0, and all of them end in the three-argument version, which builds, configures and
 * shows the dialog. closeProgressDialog dismisses a showing dialog and clears the field.
 */
package com.norravex.uitls;

import android.app.Activity;

import com.norravex.widget.MyProgressDialog;

public class ProgressDialogUtil {
	
	private static MyProgressDialog mMyProgressDialog; 
	
	public static void closeProgressDialog() {
	    
	    try {
	    	// The field is cleared only when the dialog was showing; a dialog that was cancelled
	    	// stays cached until the next show call replaces it.
	    	if(mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                mMyProgressDialog.dismiss();
                mMyProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	
	
    public static MyProgressDialog getmMyProgressDialog() {
        return mMyProgressDialog;
    }

    /**
	 * 默认模式 0：可返回取消
	 * @param activity
	 * @return
	 */
	public static MyProgressDialog showProgressDialog (Activity activity) {
        return showProgressDialog(activity, 0);
    }
	

    public static MyProgressDialog showProgressDialog (Activity activity, String title) {
        return showProgressDialog(activity, title, 0);
    }
	
	/**
	 *
	 * @param activity
	 * @param mode 0：可取消，1：可取消，返回时同时调用 activity.onBackPressed()，其他：不可取消
	 * @return
	 */
	public static MyProgressDialog showProgressDialog (Activity activity, int mode) {
        return showProgressDialog(activity, "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e", mode);
    }

    public static MyProgressDialog showProgressDialog (Activity activity, String title, int mode) {

        // A dialog already showing is returned unchanged, so a later caller's title and mode are
        // ignored: calling show(activity, "x", 2) while a mode-0 dialog is up leaves it
        // cancelable.
        if(mMyProgressDialog!=null && mMyProgressDialog.isShowing()){
            return mMyProgressDialog;
        }
        // Drops any cached dialog that is not showing, so a null or finishing activity makes this
        // method return null.
        mMyProgressDialog = null;

		if (activity != null && !activity.isFinishing()) {
            mMyProgressDialog = new MyProgressDialog(activity);  
            mMyProgressDialog.setMessage(title);
		}
		
        if (mMyProgressDialog != null) {

            // Only modes 0 and 1 allow cancelling; any other value, such as 2 or -1, blocks it.
            mMyProgressDialog.setCancelable(mode == 0 || mode == 1);

            // An exception from show is printed and swallowed, and the caller still gets the
            // dialog back.
            try {
                mMyProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            if (mode == 1) {
                // The back handler is attached only in mode 1, after show has been called.
                mMyProgressDialog.setOnBackPassed(activity::onBackPressed);
            }
        }
        
        return mMyProgressDialog;
    }
   
}

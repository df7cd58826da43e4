/*
 * Launches activities of a separate MDM server app by explicit package and class name. One method
 * opens its main screen. The others target its alias activity and pass a function id, a package
 * name and a list of SSIDs as extras, and one of them waits for a result. All four launching
 * methods catch any Exception, so a missing app gives the caller no error.
 */
package com.beltavel.commonlib.org.tx120;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 只提供MDM app调起的方法
 */
public enum FMdmApi {
    /**
     * The single enum constant serves as the shared instance.
     */
    INSTACNE;

    //mdm包名
    public String MDMSERVER_PACKNAME = "com.txys.doctor.pad.mdmappserver";

    public void initMdmServerView(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.txys.doctor.pad.mdmappserver", "com.txys.doctor.pad.mdmappserver.MainActivity");
            context.startActivity(intent);
            // overridePendingTransition exists only on Activity, so the no-animation switch is
            // applied only when the context is one.
            if(context instanceof Activity){
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {

        }
    }

    public void startMdmByFunction(Context context, int functionId) {
        // Fills the packName extra with the caller's own package name.
        startMdmByFunction(context, context.getPackageName(), functionId);
    }

    public void startMdmByFunctionForResult(Activity activity, int requestCode, String packageName, int functionId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.txys.doctor.pad.mdmappserver", "com.txys.doctor.pad.mdmappserver.TransActivityAlias");
            intent.putExtra("functionId", functionId);
            intent.putExtra("packName", packageName);
            // The request code is sent both as an extra and to startActivityForResult, so the
            // result returns to this activity's onActivityResult under the same code.
            intent.putExtra("requestCode", requestCode);
            //放入要显示的ssid wifi列表
            intent.putExtra("ssids", new ArrayList<String>());
            activity.startActivityForResult(intent, requestCode);
            if(activity instanceof Activity){
                activity.overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
        }
    }

    public void startMdmSSIDTip(Context context, String packageName, ArrayList<String> ssids, int functionId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.txys.doctor.pad.mdmappserver", "com.txys.doctor.pad.mdmappserver.TransActivityAlias");
            // Sends the caller's SSID list; the other alias launches put an empty list under the
            // same key.
            intent.putExtra("ssids", ssids);
            intent.putExtra("functionId", functionId);
            intent.putExtra("packName", packageName);
            context.startActivity(intent);
            if(context instanceof Activity){
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the same extras as the for-result variant, but starts the activity without waiting for
     * a result.
     */
    public void startMdmByFunction(Context context, String packageName, int functionId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.txys.doctor.pad.mdmappserver", "com.txys.doctor.pad.mdmappserver.TransActivityAlias");
            intent.putExtra("functionId", functionId);
            intent.putExtra("packName", packageName);
            //放入要显示的ssid wifi列表
            intent.putExtra("ssids", new ArrayList<String>());
            context.startActivity(intent);
            if(context instanceof Activity){
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
        }
    }
}

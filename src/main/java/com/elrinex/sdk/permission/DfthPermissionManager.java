/*
 * Checks and requests the SDK's two runtime permissions, coarse location and external storage
 * write. The assert, request and verify methods return early unless Utils.isOverMarshmallow holds.
 * Assert methods throw DfthPermissionException naming the missing permission, and check methods
 * read grant state through SdkApp's context. Request methods forward to
 * Activity.requestPermissions, so results reach that Activity's callback under the given request
 * code.
 */
package com.elrinex.sdk.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.elrinex.sdk.Others.Utils.SdkApp;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.internal.Utils;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class DfthPermissionManager {

    /**
     * Holds the coarse location permission, so every Bluetooth check here passes or fails on the
     * location grant.
     */
    public final static String BLUETOOTH_PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public final static String STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Older systems are never blocked; on newer ones a missing location grant throws with that
     * permission's name.
     */
    public static void assertBluetoothPermission() throws DfthPermissionException {
        if (!Utils.isOverMarshmallow()){
            return;
        }
        if (!checkBluetoothPermission()){
            throw new DfthPermissionException(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    public static void assertFactoryPermission() throws DfthPermissionException {
        if (!Utils.isOverMarshmallow()){
            return;
        }
        if (!checkStoragePermission()){
            throw new DfthPermissionException(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 自动判断检查权限，请求权限
     * @param context
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void assertSdkPermission(Context context,int requestCode){
        if (!Utils.isOverMarshmallow()){
            return;
        }
        // Storage is added before location, so a call missing both requests
        // [WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION]. With only storage missing, the array
        // has one entry.
        List<String> permissionList = new ArrayList<>();
        if (!checkStoragePermission()){
            permissionList.add(STORAGE_PERMISSION);
        }
        if (!checkBluetoothPermission()){
            permissionList.add(BLUETOOTH_PERMISSION);
        }
        String[] permission=new String[permissionList.size()];
        for (int i=0;i<permission.length;i++){
            permission[i]=permissionList.get(i);
        }
        // Nothing is requested, and no error is raised, when the context is not an Activity or
        // when both permissions are granted and the array is empty.
        if (context instanceof Activity && permission.length > 0) {
            Activity activity = (Activity) context;
            activity.requestPermissions(permission, requestCode);
        }
    }

    /**
     * 检测定位权限
     * true 已经有权限
     * false 没权限
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkBluetoothPermission(){
        // Uses SdkApp's context rather than a caller's, so that context must be set first. There
        // is no version guard here, and the assert methods call this only after passing theirs.
        Context context = SdkApp.getContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED){
            return false;
        }
        return true;
    }

    /**
     * 检测存储权限
     * true 已经有权限
     * false 没权限
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkStoragePermission(){
        Context context = SdkApp.getContext();
        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED){
            return false;
        }
        return true;
    }

    /**
     * 6.0以上,请求某个权限
     * @param context
     * @param permission
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermission(Context context,String permission, int requestCode){
        if (!Utils.isOverMarshmallow()){
            return;
        }
        // A non-Activity context is ignored, so nothing is requested.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * 6.0以上,判断系统权限,返回未打开权限的提示
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static String verifyPermission(Context context,String permission, int requestCode){
        // Below the Marshmallow check the result is empty, the same as for a granted permission.
        if (!Utils.isOverMarshmallow()){
            return "";
        }
        // permission must be non-null, and context must be an Activity whenever the asked
        // permission is missing, since it is cast without a check.
        String petTip="";
        // The location tip is returned only when location is asked about and not granted.
        if(permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)&& !DfthPermissionManager.checkBluetoothPermission()){
            ((Activity)context).shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
            petTip="位置信息权限没有打开，请在\"系统设置\"或授权对话框中允许\"位置信息\"权限";
            return petTip;
        }
        // The storage tip is returned only when storage is asked about and not granted.
        if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)&& !DfthPermissionManager.checkStoragePermission()){
            ((Activity)context).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            petTip="存储空间权限没有打开，请在\"系统设置\"或授权对话框中允许\"存储空间\"权限";
            return petTip;
        }
       // Reached when the permission is granted or is neither of the two handled ones. For
       // example, asking about storage with storage granted skips both branches and returns an
       // empty string.
       return "";
    }
}

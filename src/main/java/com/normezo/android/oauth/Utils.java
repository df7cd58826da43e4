/*
 * Static helpers for the authorization flow that identify apps by package and signature, launch
 * the target app for a result, and read raw bytes or version data. Lookup failures become null,
 * false or an empty string rather than exceptions, while the stream reader lets IOException
 * through.
 */
package com.normezo.android.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;

import com.normezo.android.oauth.entity.SingInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 授权工具：应用签名，目标应用检查与跳转
 */
class Utils {

    /** 应用签名证书的 SHA-1（Base64），取不到时返回 null */
    static SingInfo getSingInfo(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // A package with no signatures yields null, the same as a failed lookup.
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            // Only the first signature is hashed, and any later certificates are ignored.
            Signature signature = info.signatures[0];
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            SingInfo singInfo = new SingInfo();
            singInfo.packageName = packageName;
            // SHA-1 gives 20 bytes, which NO_WRAP Base64 turns into a 28-character string with no
            // line break.
            singInfo.keyHash = Base64.encodeToString(md.digest(signature.toByteArray()), Base64.NO_WRAP);
            return singInfo;
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] inputStreamToByte(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // Copies 1024 bytes at a time until read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The stream is closed here, so the caller cannot reuse it afterwards.
        in.close();
        return out.toByteArray();
    }

    static boolean checkAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra data, since only the existence check matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 用授权请求 Uri 打开目标应用，结果回到 activity 的 onActivityResult */
    static void gotoScheme(Activity activity, String targetApp, int requestCode, String requestUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUri));
        // Restricts the intent to the target app; if that app is not installed,
        // startActivityForResult throws ActivityNotFoundException, which checkAppInstalled can
        // rule out beforehand.
        intent.setPackage(targetApp);
        activity.startActivityForResult(intent, requestCode);
    }

    static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives an empty string rather than null.
            return "";
        }
    }
}

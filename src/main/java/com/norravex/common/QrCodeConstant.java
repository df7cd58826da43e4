/*
 * Route paths and URL fragments shared by the QR code, sharing, download, member-binding and
 * studio-application features.
 */
package com.norravex.common;

public interface QrCodeConstant {
    String DOCTOR_QRCODE = "/doctor/qr_code";
    String SHARE_URL = "/share/";

    String REAL_STUDIO_APPLY_QRCODE = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app&";
    String DOWNLOAD_URL = "/o/simple.jsp";
    String BIND_MEMBER = "/user/bind_member";
    String STUDIO_APPLY_QRCODE = "/studio/apply";
}

/*
 * Carries the scanned extra string, still quoted, to whoever unwraps it.
 */
package com.ixrarel.user.bean;

/**
 * 扫描医生二维码得到的信息，extra 为带一层引号的 JSON
 */
public class DoctorScanInfo {
    public String extra;

    public DoctorScanInfo(String extra) {
        this.extra = extra;
    }
}

/*
 * Stand-in for the zbar scanner library's cn.bertsir.zbar.Qr.ScanResult: the text a scan found.
 */
package cn.bertsir.zbar.Qr;

public class ScanResult {
    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

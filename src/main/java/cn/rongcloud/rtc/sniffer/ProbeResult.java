/*
 * Holds one reachable URL and its connect time in milliseconds, as measured by the prober.
 */
package cn.rongcloud.rtc.sniffer;

public class ProbeResult {
    long latency;
    String url;

    public ProbeResult(String url, long latency) {
        this.url = url;
        this.latency = latency;
    }

    public String getUrl() {
        return url;
    }

}

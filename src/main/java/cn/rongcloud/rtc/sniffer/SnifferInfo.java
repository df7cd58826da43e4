/*
 * Splits a target URL into protocol, default port and the rest of the string as host. It also
 * holds the IPs resolved for that host and collects probe results from concurrent threads in a
 * blocking queue. getUrls lists the reachable URLs in the order the probes finished.
 */
package cn.rongcloud.rtc.sniffer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SnifferInfo {
    private String protocol;
    private String host;
    private int port;
    private List<String> ips;

    private String originUrl;

    /**
     * A concurrent queue is used because each probe thread offers its own result without other
     * locking.
     */
    private BlockingQueue<ProbeResult> results = new LinkedBlockingQueue<>();

    /**
     * "https" is tested first because every https URL also starts with "http". A URL with neither
     * prefix leaves protocol and host null and port 0.
     */
    public SnifferInfo(String url) {
        this.originUrl = url;
        if (url.startsWith("https")) {
            protocol = "https";
            port = 443;
            host = url.substring("https://".length());
        } else if (url.startsWith("http")) {
            protocol = "http";
            port = 80;
            host = url.substring("http://".length());
        }
    }

    public int getPort() {
        return port;
    }

    public List<String> getIps() {
        return ips;
    }

    /**
     * Builds a fresh list on each call from the queue's current contents. Results added later are
     * not reflected in a list already returned.
     */
    public List<String> getUrls() {
        List<String> urls = new ArrayList<>();
        for (ProbeResult result : results) {
            urls.add(result.getUrl());
        }
        return urls;
    }

    @Override
    public String toString() {
        return "SnifferInfo{" +
                "serverHost='" + host + '\'' +
                ", protocol='" + protocol + '\'' +
                '}';
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }

    public void addResult(String host, long time) {
        results.offer(new ProbeResult(String.format("%s://%s", protocol, host), time));
    }

    public String getHost() {
        return host;
    }
}

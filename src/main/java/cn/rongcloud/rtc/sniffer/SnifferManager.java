/*
 * Resolves a URL's host to IPs, then checks which IPs accept a TCP connection on the URL's default
 * port, and reports the reachable ones through a SnifferCallback. sniff resolves through
 * HostResolver and records every returned IP against its host in hostsCache, which getCachedIp
 * reads back. probe then starts one thread per IP; the thread that completes the shared latch
 * decides between success and failure. init2 must supply a Context first, or sniff does nothing.
 */
package cn.rongcloud.rtc.sniffer;

import android.content.Context;

import cn.rongcloud.rtc.net.HostResolver;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class SnifferManager {
    private Context mContext;
    private ArrayList<String> requestHostList = new ArrayList<>();
    // resolved IP -> host name it was resolved from
    private Map<String, String> hostsCache = new HashMap<>();

    private static class SingletonHolder {
        private static final SnifferManager INSTANCE = new SnifferManager();
    }

    private SnifferManager() {
    }

    /**
     * The holder class creates the single instance once, on the first call, through JVM class
     * initialization.
     */
    public static SnifferManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init2(Context context) {
        FinLog.d("SnifferManager", "init()");
        mContext = context;
    }

    public void sniff(String url, final SnifferCallback callback) {
        final SnifferInfo info = new SnifferInfo(url);

        FinLog.d("SnifferManager", "snifferServer snifferInfo: " + info + " mContext = " + mContext);

        // Without a Context the method returns silently, so neither callback method is ever
        // called.
        if (mContext == null) {
            return;
        }
        // The resolver reports through onSuccess with an untyped result. That result is cast to a
        // list of IP strings and handled in onHostsResolved.
        HostResolver.getInstance().resolve(info.getHost(), new RongIMClient.ResultCallback() {
            public void onHostsResolved(List<String> list) {
                FinLog.i("SnifferManager", "Sniffer onSuccess");
                cacheResults(info.getHost(), list);
                info.setIps(list);
                // This wrapper forwards straight to the caller's callback. Because probe calls the
                // wrapper's notify methods, the caller's methods run on the engine handler.
                probe(info, new SnifferCallback() {
                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(SnifferInfo snifferInfo) {
                        callback.onSuccess(snifferInfo);
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                FinLog.i("SnifferManager", "Sniffer onError :: " + errorCode);
                // Resolution failure calls the caller's onFailure directly, not through
                // notifyFailure, so it runs on whatever thread delivers this error.
                callback.onFailure();
            }

            @Override
            public void onSuccess(Object result) {
                onHostsResolved((List<String>) result);
            }
        });
    }

    // Connects to every resolved IP in parallel; the callback fires once all attempts are done.
    public void probe(final SnifferInfo info, final SnifferCallback callback) {
        // A null or empty IP list fails at once; no threads or latch are created.
        if (info.getIps() == null || info.getIps().isEmpty()) {
            callback.notifyFailure();
            return;
        }
        // The latch starts at one count per IP. With three IPs, three threads must each count down
        // before any result is reported.
        final CountDownLatch done = new CountDownLatch(info.getIps().size());
        final AtomicBoolean notified = new AtomicBoolean(false);

        for (final String host : info.getIps()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Socket sock = null;
                    try {
                        sock = new Socket();
                        long start = System.currentTimeMillis();
                        // Connect uses a 1000 ms timeout. A refused or timed-out IP throws, is
                        // only logged, and adds no result.
                        sock.connect(new InetSocketAddress(host, info.getPort()), 1000);
                        FinLog.i("SnifferManager", "connect success() SnifferInfo: " + info);
                        // The timer brackets only the connect call, so socket creation is not
                        // counted in the latency.
                        long time = System.currentTimeMillis() - start;
                        info.addResult(host, time);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (sock != null) {
                                sock.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Counting down in finally makes failed IPs count toward completion too.
                        // Otherwise the latch would never reach zero when any connection fails.
                        done.countDown();
                        // Two threads can both see a count of zero after their countDown calls, so
                        // only the first of them notifies the callback.
                        if (done.getCount() == 0 && notified.compareAndSet(false, true)) {
                            // Success needs at least one reachable IP. For example, three IPs with
                            // one connection succeeding gives one URL, so success is reported.
                            if (info.getUrls().isEmpty()) {
                                callback.notifyFailure();
                            } else {
                                callback.notifySuccess(info);
                            }
                        }
                    }
                }
            }).start();
        }
    }

    private void cacheResults(String host, List<String> list) {
        if (list == null || list.isEmpty()) {
            FinLog.i("SnifferManager", "hosts is empty!");
            return;
        }
        // The cache is cleared on every non-empty resolution, so it only maps the IPs of the most
        // recently resolved host. An empty result leaves the previous entries in place.
        hostsCache.clear();
        StringBuilder msg = new StringBuilder();
        for (String s : list) {
            hostsCache.put(s, host);
            msg.append(s).append(", ");
        }
        FinLog.i("SnifferManager", msg.substring(0, msg.length() - 1));
    }

    public String getCachedIp(String ip) {
        // Returns the host name an IP was resolved from, or null for an IP not in the current
        // cache.
        return hostsCache.get(ip);
    }
}

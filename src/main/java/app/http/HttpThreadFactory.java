/*
 * Creates non-daemon threads at normal priority inside HttpClient2's thread group. An atomic
 * counter numbers the thread names from 0 upward, so threads created concurrently get distinct
 * numbers.
 */
package app.http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class HttpThreadFactory implements ThreadFactory {
    public final AtomicInteger threadIndex = new AtomicInteger(0);
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(HttpClient2.threadGroup, r, "obrofen-http-client-thread" + threadIndex.getAndAdd(1));
        t.setPriority(Thread.NORM_PRIORITY);
        t.setDaemon(false);
        return t;
    }
}

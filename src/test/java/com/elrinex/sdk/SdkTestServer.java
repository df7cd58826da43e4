package com.elrinex.sdk;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.elrinex.sdk.Others.Utils.Logger.LogLevel;
import com.elrinex.sdk.Others.Utils.SdkApp;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.file.ECGFileUploadManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's server for the tests, on a local port: answers each path containing a registered part
 * with its JSON and keeps every request ("METHOD path?query body"). start() also sets the SDK up
 * afresh against it (its singletons outlive a test in Robolectric's sandbox).
 */
public class SdkTestServer {

    /**
     * One day ahead of now in milliseconds (24 × 3600 × 1000 = 86 400 000 added to the current
     * time), written as text so it can be placed straight into the authorize reply's JSON.
     */
    public static final String FUTURE = String.valueOf(System.currentTimeMillis() + 24 * 3600 * 1000L);

    /**
     * A copy-on-write list because the server thread appends while the test thread iterates in
     * awaitRequest; each iteration works on a snapshot and cannot throw
     * ConcurrentModificationException.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Iteration order of this map is unspecified, so when a path contains more than one registered
     * part, which answer is sent depends on that order.
     */
    private final Map<String, String> mAnswers = new ConcurrentHashMap<>();
    private HttpServer mServer;

    /**
     * Returns this so calls can be chained; registering the same part again replaces its earlier
     * JSON.
     */
    public SdkTestServer answer(String pathPart, String json) {
        mAnswers.put(pathPart, json);
        return this;
    }

    /** The oauth code and token replies of a server that accepts the client. */
    public SdkTestServer acceptingClient() {
        // The authorize reply supplies code c1 and user u1, and the token reply supplies token-1,
        // which later requests carry as access_token.
        return answer("oauth/authorize", "{\"result\":0,\"code\":\"c1\",\"userId\":\"u1\",\"orgId\":\"o1\",\"exprie_time\":" + FUTURE + "}")
                .answer("oauth/accessToken", "{\"result\":0,\"access_token\":\"token-1\",\"expires_in\":7200}")
                .answer("findListByClient", "{\"result\":0,\"data\":[]}");
    }

    public String start(Application app) throws Exception {
        // Port 0 lets the system pick a free port, so parallel or repeated runs do not collide;
        // backlog 0 means the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A single context at the root sends every path to handle.
        mServer.createContext("/", this::handle);
        mServer.start();
        // The real port is read back from the bound address; the base URL ends in a slash.
        String url = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        // the app's backend setting (StubServer) would point the SDK away from this server
        System.clearProperty("ixrarel.server");

        // Each row is a class and the name of one of its static fields; set(null, null) works
        // because the fields are static, and a renamed field makes getDeclaredField throw, failing
        // start.
        for (Object[] f : new Object[][]{{DfthSDKManager.class, "mManager"}, {DfthSDKConfig.class, "mConfig"},
                {SdkApp.class, "sContext"}, {ECGFileUploadManager.class, "sManager"}, {DfthConfig.class, "sConfig"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        DfthSDKConfig config = DfthSDKConfig.getConfig(app, app.getFilesDir().getAbsolutePath(), "dfth_test",
                LogLevel.FULL, Log.ERROR, "dfth_test.db", 1, url);
        // Credentials are set on the config before the manager is initialised with it, and onInit
        // runs only after initWithConfig.
        config.setClientId("client-1").setClientSecret("secret-1");
        DfthSDKManager.initWithConfig(config);
        DfthSDKManager.getManager().onInit(app);
        return url;
    }

    /**
     * Waits for the latch while running the main looper, where Retrofit and the SDK post their
     * callbacks.
     */
    public static boolean await(CountDownLatch latch) throws InterruptedException {
        // At most 1000 rounds of idling the main looper and then waiting 10 ms, so roughly ten
        // seconds plus the idling time before giving up.
        for (int i = 0; i < 1000 && latch.getCount() > 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            latch.await(10, TimeUnit.MILLISECONDS);
        }
        // Returns false on timeout instead of throwing, so each caller decides how to fail.
        return latch.getCount() == 0;
    }

    /**
     * Runs the main looper until a request containing part has come, and returns it.
     */
    public String awaitRequest(String part) throws InterruptedException {
        // Same ceiling as await; requests is scanned from the start on every round, so a request
        // that arrived earlier is found at once.
        for (int i = 0; i < 1000; i++) {
            for (String request : requests) {
                if (request.contains(part)) {
                    // One more idle before returning lets callbacks already posted for the found
                    // request run.
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    return request;
                }
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        throw new AssertionError("no request to " + part + " in " + requests);
    }

    /** Signs the SDK in with this server. */
    public void oauth() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The callback counts down whether or not sign-in succeeded; success is checked on its own
        // below.
        DfthSDKManager.getManager().oauth((success, accessToken) -> done.countDown());
        // If the wait timed out, isOauthSuccess is not called; either failure throws with every
        // recorded request in the message.
        if (!await(done) || !DfthSDKManager.getManager().isOauthSuccess()) {
            throw new AssertionError("oauth failed: " + requests);
        }
    }

    public void stop() {
        // The null check lets tearDown call stop when start never ran or failed before the server
        // was created.
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The request URI includes the query string, so answers and recorded requests can be
        // matched against query parts such as access_token.
        String target = exchange.getRequestURI().toString();
        // Recorded as "METHOD target body" before any answer is sent, so awaitRequest can see a
        // request even if answering it fails.
        requests.add(exchange.getRequestMethod() + " " + target + " " + read(exchange.getRequestBody()));
        String json = null;
        // No break: every matching entry is visited and the last match wins.
        for (Map.Entry<String, String> answer : mAnswers.entrySet()) {
            if (target.contains(answer.getKey())) {
                json = answer.getValue();
            }
        }
        // Unmatched paths get a 404 with a plain-text body; the ECG tests rely on this for
        // tasks/create.
        byte[] body = (json == null ? "not found" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", json == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(json == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until the stream reports no more bytes, appending only the n bytes actually read
        // each time.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

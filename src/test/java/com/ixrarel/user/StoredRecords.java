package com.ixrarel.user;

import com.ixrarel.stubserver.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Puts records on the stand-in server the way the back office would, reads them back, and waits on replies. */
public final class StoredRecords {

    private StoredRecords() {
    }

    /** Posts a JSON body to the app path (under "cat/") and returns the server's reply. */
    public static String post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(StubServer.baseUrl() + "cat/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** What the path answers an empty request (the records it keeps), for a wait's condition. */
    public static String stored(String path) {
        try {
            return post(path, "{}");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs posted main-thread work until the condition holds (server replies arrive on other threads), within SignIn's bound. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        return SignIn.holds(condition);
    }
}

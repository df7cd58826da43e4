/*
 * Runs DfthSDKManager against a local SdkTestServer under Robolectric. The tests check four cases:
 * a successful oauth stores the token and opens the service, a call made without a network returns
 * a failure code, a device unbinding is posted, and a refused client gets no service. Each test
 * configures the server and starts it with the application, and tearDown stops it.
 */
package com.elrinex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


import com.elrinex.sdk.network.OauthManager;
import com.elrinex.sdk.network.response.DfthServiceResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DfthSDKManagerTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets its own server.
     */
    private final SdkTestServer mServer = new SdkTestServer();

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Calls oauth and waits on a latch for its callback; the returned array holds the success flag
     * and the access token. On a timeout the failure message lists the requests the server
     * received.
     */
    private Object[] oauth() throws InterruptedException {
        final Object[] response = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        DfthSDKManager.getManager().oauth((success, accessToken) -> {
            response[0] = success;
            response[1] = accessToken;
            done.countDown();
        });
        assertTrue(mServer.requests.toString(), SdkTestServer.await(done));
        return response;
    }

    @Test
    public void oauthWithTheServerStoresTheTokenAndOpensTheServices() throws Exception {
        mServer.acceptingClient().start(RuntimeEnvironment.getApplication());

        Object[] response = oauth();

        assertEquals(true, response[0]);
        assertEquals("token-1", response[1]);
        assertTrue(DfthSDKManager.getManager().isOauthSuccess());
        // the code and token are kept in the SDK's database, one row for the client
        assertEquals("token-1", DfthSDKManager.getManager().getDatabase().getOAuthInfo().getAccessToken());
        assertEquals("o1", DfthSDKManager.getManager().organizationId());
        assertNotNull(DfthSDKManager.getManager().getDfthService());
        // The first request asks for authorization with the client id; the second sends the client
        // secret with the code c1 from the first reply.
        assertTrue(mServer.requests.get(0), mServer.requests.get(0).startsWith("GET /oauth/authorize?client_id=client-1"));
        assertTrue(mServer.requests.get(1), mServer.requests.get(1).contains("client_secret=secret-1")
                && mServer.requests.get(1).contains("code=c1"));
    }

    @Test
    public void requestWithoutNetworkAnswersTheFailureCode() throws Exception {
        mServer.acceptingClient().start(RuntimeEnvironment.getApplication());
        // Authorises through the server first, since the last test shows getDfthService throws
        // without a successful oauth.
        mServer.oauth();
        // A null active network makes Robolectric report the phone as offline.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        DfthServiceResult<Void> result = DfthSDKManager.getManager().getDfthService()
                .createServiceTask("u1", "e1", 3).syncExecute();

        // Without a network the call does not throw; syncExecute returns a result holding code
        // 10001 and its message.
        assertEquals(10001, result.mResult);
        assertEquals("网络未连接", result.mMessage);
    }

    @Test
    public void unbindingADeviceIsSent() throws Exception {
        // The unbinding path is given a canned reply with result 0.
        mServer.acceptingClient().answer("/unbinding", "{\"result\":0}").start(RuntimeEnvironment.getApplication());
        mServer.oauth();

        DfthServiceResult<Void> result = DfthSDKManager.getManager().getDfthService()
                .deviceUnBindUser("u1", "AA:BB").syncExecute();

        assertEquals(0, result.mResult);
        // Waits until the server has logged the unbinding request, then checks it was a POST under
        // the device path.
        String unbinding = mServer.awaitRequest("/unbinding");
        assertTrue(unbinding, unbinding.startsWith("POST /open/1.0/device/"));
    }

    @Test
    public void refusedClientGetsNoServices() throws Exception {
        // The authorize step answers result 1 with an error code, so oauth fails.
        mServer.answer("oauth/authorize", "{\"result\":1,\"errcode\":\"40001\",\"msg\":\"bad client\"}")
                .start(RuntimeEnvironment.getApplication());

        Object[] response = oauth();

        assertEquals(false, response[0]);
        // A failed oauth reports no token, and nothing is kept for later calls.
        assertNull(response[1]);
        assertFalse(DfthSDKManager.getManager().isOauthSuccess());
        assertNull(OauthManager.getOauthInfo());
        // getDfthService throws a DfthAuthException carrying the message "未认证" instead of
        // returning a service.
        try {
            DfthSDKManager.getManager().getDfthService();
            fail();
        } catch (DfthAuthException e) {
            assertEquals("未认证", e.getMessage());
        }
    }
}

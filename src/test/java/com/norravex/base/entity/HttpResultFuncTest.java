/*
 * Checks how HttpResultFunc unwraps a BaseEntity envelope parsed by Gson: a statusCode of "200"
 * gives back the inner object, and another code raises ApiException carrying that code and the
 * envelope's message.
 */
package com.norravex.base.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norravex.kits.network.ApiException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class HttpResultFuncTest {
    private final Gson gson = new Gson();

    private BaseEntity<AppBean> parse(String json) {
        // The anonymous TypeToken subclass keeps the generic argument AppBean at runtime, so Gson
        // builds the object field as an AppBean and not as a map.
        return gson.fromJson(json, new TypeToken<BaseEntity<AppBean>>() {
        }.getType());
    }

    @Test
    public void successEnvelopeGivesItsObject() {
        AppBean app = new HttpResultFunc<AppBean>().apply(
                parse("{\"statusCode\":\"200\",\"message\":\"ok\",\"object\":{\"versionCode\":5013,\"url\":\"http://x/a.apk\"}}"));
        assertEquals(5013, app.versionCode);
        assertEquals("http://x/a.apk", app.url);
    }

    @Test
    public void errorEnvelopeBecomesApiExceptionWithCodeAndMessage() {
        try {
            new HttpResultFunc<AppBean>().apply(parse("{\"statusCode\":\"501\",\"message\":\"用户账户在其他设备登录\"}"));
            // Reached only if apply returns normally instead of throwing, which fails the test.
            fail();
        } catch (ApiException e) {
            assertEquals("501", e.getCode());
            assertEquals("用户账户在其他设备登录", e.getMessage());
        }
    }
}

/*
 * Turns each server call into a lazy Observable: nothing is sent until subscription, every
 * subscription sends again, and the work runs on the caller's subscribeOn scheduler. The base URL
 * is read from the SDK logic's config at send time, so the config must be loaded first and a
 * changed server takes effect at once.
 */
package com.torsatro.qcfx.sdk.I1lllI;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsatro.qcfx.sdk.I1II1.I1llII;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/** The SDK's server requests: each emits the reply's data, or fails with its msg if code != 0. */
public class I1II1 {
    private static final I1II1 instance = new I1II1();

    public static I1II1 do_() {
        return instance;
    }

    /** Log-off of the token's account. */
    public Observable<JsonObject> do__2(String token) {
        return if_("/logoff", Collections.singletonMap("token", token));
    }

    /** Pay order; the data is the channel's order. */
    public Observable<JsonObject> for__4(Map<String, String> map) {
        return if_("/pay", map);
    }

    /** A form POST to the server's path: "/login", "/role" and the two above. */
    public Observable<JsonObject> if_(String path, Map<String, String> map) {
        return Observable.fromCallable(() -> {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Only values are URL-encoded, nulls as empty strings, and a trailing & stays,
                // e.g. {token=a b} becomes token=a+b&.
                String value = entry.getValue() == null ? "" : entry.getValue();
                form.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
            }
            URLConnection connection = new URL(I1llII.else_().if_.server + path).openConnection();
            // setDoOutput plus getOutputStream turn an http request into a POST.
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
            // HTTP error statuses and refused connections throw here, failing the Observable like
            // a non-zero code; a reply without code or msg fails too.
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) {
                throw new IOException(reply.get("msg").getAsString());
            }
            return reply.getAsJsonObject("data");
        });
    }
}

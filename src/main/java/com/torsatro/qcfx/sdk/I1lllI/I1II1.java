package com.torsatro.qcfx.sdk.I1lllI;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsatro.qcfx.sdk.I1II1.I1llII;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The SDK's server requests: form POSTs to the config's server URL. Each emits the reply's data,
 * or fails with the reply's msg when its code is not 0.
 */
public class I1II1 {
    private static final I1II1 instance = new I1II1();

    public static I1II1 do_() {
        return instance;
    }

    /** Log-off of the account that the token belongs to. */
    public Observable<JsonObject> do__2(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return if_("/logoff", map);
    }

    /** Pay order; the data is the channel's order. */
    public Observable<JsonObject> for__4(Map<String, String> map) {
        return if_("/pay", map);
    }

    /** A request to the path: "/login" with the channel's login data, "/role" with a role. */
    public Observable<JsonObject> if_(final String path, final Map<String, String> map) {
        return Observable.fromCallable(new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(I1llII.else_().if_.server + path).openConnection();
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                JsonObject reply = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
                if (reply.get("code").getAsInt() != 0) {
                    throw new IOException(reply.get("msg").getAsString());
                }
                return reply.getAsJsonObject("data");
            }
        });
    }
}

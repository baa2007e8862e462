package server;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.util.*;

/**
 * Stand-in for the SDK's server (sign-in and billing), not the real one: form POSTs in, JSON out;
 * code 1 for a token that it did not issue. Start: java stubs/server/SdkServer.java
 */
public class SdkServer {
    /** Each request, as printed. */
    public static final List<String> requests = new Vector<>();
    private static final Map<String, String> tokens = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            System.out.println(path + " " + body);
            requests.add(path + " " + body);
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                String[] field = pair.split("=", 2);
                form.put(field[0], URLDecoder.decode(field[1], "UTF-8"));
            }
            byte[] reply = answer(path, form).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    private static String answer(String path, Map<String, String> form) {
        String data = "{}";
        if (path.equals("/login")) {
            String token = UUID.randomUUID().toString();
            tokens.put(token, "u" + Integer.toHexString(form.get("login_data").hashCode()));
            data = "{\"user_id\":\"" + tokens.get(token) + "\",\"token\":\"" + token + "\"}";
        } else if (!tokens.containsKey(form.get("token"))) {
            return "{\"code\":1,\"msg\":\"invalid token\"}";
        } else if (path.equals("/logoff")) {
            tokens.remove(form.get("token"));
        } else if (path.equals("/pay")) {
            data = "{\"cpOrderId\":\"" + UUID.randomUUID() + "\",\"amount\":" + Integer.parseInt(form.get("order_money"))
                    + ",\"cpUserInfo\":\"" + tokens.get(form.get("token")) + "\"}";
        }
        return "{\"code\":0,\"msg\":\"\",\"data\":" + data + "}";
    }
}

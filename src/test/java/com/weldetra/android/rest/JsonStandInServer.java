package com.weldetra.android.rest;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the servers whose endpoints BackendStandIn does not serve (the fertility pages'
 * API, fertility/rest/FertilityService, under the app's "api.base.url" setting; the chat's, under
 * "forum.base.url"): it answers each path with the JSON given for it (404 otherwise) and keeps
 * every request it got, as "METHOD path" and its body.
 */
public final class JsonStandInServer {

    /** One request as it arrived: "POST /a/fertility/review/clinic/c1" and its body. */
    public static final class Call {
        public final String request;
        public final String body;

        Call(String request, String body) {
            this.request = request;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    private final String baseUrlSetting;

    /** Serves under the base address the app reads from this setting ("api.base.url", "forum.base.url"). */
    public JsonStandInServer(String baseUrlSetting) throws IOException {
        this.baseUrlSetting = baseUrlSetting;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            calls.add(new Call(exchange.getRequestMethod() + " " + path, body));
            String reply = replies.get(path);
            byte[] bytes = (reply == null ? "{\"rc\":404,\"msg\":\"No such page\"}" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(baseUrlSetting, "http://127.0.0.1:" + server.getAddress().getPort() + "/a/");
    }

    /** Answers the path under the base address (e.g. "fertility/clinic/c1") with this JSON. */
    public void reply(String apiPath, String json) {
        replies.put("/a/" + apiPath, json);
    }

    /** The first request made to the path under the base address, waiting up to a few seconds for it. */
    public Call awaitCall(String method, String apiPath, Runnable idle) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (Call call : calls) {
                if (call.request.equals(method + " /a/" + apiPath)) {
                    return call;
                }
            }
            Thread.sleep(50);
            idle.run();
        }
        return null;
    }

    public void stop() {
        System.clearProperty(baseUrlSetting);
        server.stop(0);
    }
}

// Stand-in for the app's REST back end (a server the app cannot reach here): a small HTTP server on
// localhost. GET api/account/getSupportedVersion answers minAppVersionSupport, lastAppVersion and
// appUrl from its settings; POST api/app/createInstall records the posted report and returns it.
// Each request is printed with its headers.
// Run: java -cp target/classes com.ralterel.sdk.BackendServer [settings.properties | key=value ...]
// keys: port (default 8080), minAppVersionSupport, lastAppVersion, appUrl. Then start the app with
// -Dwelvalio.api.baseUrl=http://127.0.0.1:PORT/
package com.ralterel.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    public final Properties settings;
    public final List<String> installs = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public BackendServer(Properties settings) {
        this.settings = settings;
    }

    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        for (String arg : args) {
            if (arg.endsWith(".properties")) {
                try (FileReader reader = new FileReader(arg)) {
                    settings.load(reader);
                }
            } else if (arg.contains("=")) {
                settings.setProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            }
        }
        System.out.println("back end at " + new BackendServer(settings).start());
    }

    /** Starts on the "port" setting (0 = a free port) and returns the base URL, ending in '/'. */
    public String start() throws IOException {
        int port = Integer.parseInt(settings.getProperty("port", "8080"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        System.out.println("[back end] " + exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().entrySet() + " " + body);
        String reply;
        int status = 200;
        if (path.endsWith("/api/account/getSupportedVersion") && exchange.getRequestMethod().equals("GET")) {
            reply = "{\"minAppVersionSupport\":" + Integer.parseInt(settings.getProperty("minAppVersionSupport", "0"))
                    + ",\"lastAppVersion\":" + Integer.parseInt(settings.getProperty("lastAppVersion", "0"))
                    + ",\"appUrl\":\"" + settings.getProperty("appUrl", "").replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        } else if (path.endsWith("/api/app/createInstall") && exchange.getRequestMethod().equals("POST")) {
            installs.add(body);
            reply = body;
        } else {
            status = 404;
            reply = "{}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

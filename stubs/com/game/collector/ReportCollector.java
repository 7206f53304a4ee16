// Stand-in for the game's report collector: an HTTP server on 127.0.0.1 that answers each GET on
// /collector/start and logs the query it received.
package com.game.collector;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ReportCollector {
    private final HttpServer server;

    private ReportCollector() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/collector/start", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                Log.i("Collector", exchange.getRequestMethod() + " " + query);
                byte[] body = ("received " + (query == null ? 0 : query.split("&").length) + " fields")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public static ReportCollector start() throws IOException {
        return new ReportCollector();
    }

    /** The address to put in GameStart.phoneInfoUrl, ending with "?". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/collector/start?";
    }

    public void stop() {
        server.stop(0);
    }
}

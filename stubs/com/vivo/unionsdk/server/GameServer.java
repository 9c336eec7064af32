// Stand-in for the game's HTTP server, a host these machines lack. It serves the real-name query
// and the order endpoints on this machine; it knows no users and no orders, so nobody is
// real-name authed and no order was missed. Point the SDK at it with the system property
// unionsdk.server=http://127.0.0.1:<port>.
package com.vivo.unionsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameServer {
    private final HttpServer server;

    public GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Known to the server, but without an age: not authed.
        answer("/realNameAuth/isAuthed", "{\"stat\":200}");
        answer("/order/queryMissOrder", "{\"code\":0,\"data\":[]}");
        answer("/order/reportOrderComplete", "{\"code\":0,\"data\":[]}");
        server.start();
    }

    private void answer(String path, final String body) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
    }

    /**
     * The value for the unionsdk.server property.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}

/*
 * Stand-in for the version server that UpdateVersion asks: a plain HTTP server that answers every
 * request with the body given on its command line. The game reaches it as its HTTP proxy.
 * Run: java stubs/com/talnotia/stickRulernew/VersionServerStub.java PORT BODY
 */
package com.talnotia.stickRulernew;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class VersionServerStub {

    public static void main(String[] args) throws IOException {
        byte[] body = args[1].getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            System.out.println("version request " + exchange.getRequestURI() + " answered " + args[1]);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}

// Stand-in for the app's quote web service (Constant.BASE_URL), which can't be reached here. It
// serves GET <base path>Quotes on 127.0.0.1 with the JDK's own HTTP server: the quote of the day,
// picked by today's date from a quotes file, one quote a line.
package com.ixrotia.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuoteServer {

    /**
     * Starts the service on a free loopback port; the caller reads the port from the server.
     * basePath is the path of the base URL, ending in "/".
     */
    public static HttpServer start(final String basePath, final Path quotesFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String quote = null;
                if (exchange.getRequestMethod().equals("GET")
                        && exchange.getRequestURI().getPath().equals(basePath + "Quotes")) {
                    quote = quoteOfTheDay(quotesFile);
                }
                byte[] body = quote == null ? new byte[0]
                        : new Gson().toJson(Collections.singletonMap("title", quote)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(quote == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    /** The line for today's date, or null when the file holds no quote. */
    static String quoteOfTheDay(Path quotesFile) throws IOException {
        List<String> quotes = new ArrayList<>();
        for (String line : Files.readAllLines(quotesFile, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                quotes.add(line.trim());
            }
        }
        if (quotes.isEmpty()) {
            return null;
        }
        return quotes.get((int) Math.floorMod(LocalDate.now().toEpochDay(), (long) quotes.size()));
    }
}

/*
 * Stand-in for the translation web service (string translate_url points here): GET ?sl=&tl=&q=
 * answers {"translation":"...","dict":[every meaning of a single known word]} from Words.
 * Run alone: java server.TranslationServer PORT.
 */
package server;

import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class TranslationServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String part : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] kv = part.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            String text = query.getOrDefault("q", ""), from = query.get("sl");
            String dict = text.trim().contains(" ") ? "" : Words.meanings(text, from).stream()
                    .map(word -> new JsonPrimitive(word).toString()).collect(Collectors.joining(","));
            byte[] body = ("{\"translation\":" + new JsonPrimitive(Words.translate(text, from)) + ",\"dict\":[" + dict + "]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}

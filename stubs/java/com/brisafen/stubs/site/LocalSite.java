// Stand-in for the two outside sites that the program reaches and that can't be had here: the
// feedback form service and the chat page. A plain JDK HTTP server (com.sun.net.httpserver) on this
// machine; the program finds it through its settings (network.LazyHolder.formUrl for the form,
// app.chat.FilterEntry.site for the chat). A POST takes a url-encoded form and keeps its fields, in
// the order posted, in posts (answered 200, no body); a GET answers the chat page: a message list
// and a box whose messages are added to the list, with a header and footer around the chat.
package com.brisafen.stubs.site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalSite {
    private static final String CHAT_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>Chat</title></head><body>"
            + "<header>Chat</header><main id=\"chat\"><div id=\"messages\"></div>"
            + "<form id=\"send\"><input id=\"text\" autocomplete=\"off\"><button>Send</button></form></main>"
            + "<footer>localhost</footer><script>"
            + "document.getElementById('send').onsubmit=function(e){e.preventDefault();"
            + "var t=document.getElementById('text');if(!t.value)return;var p=document.createElement('p');"
            + "p.textContent=t.value;document.getElementById('messages').appendChild(p);t.value='';};"
            + "</script></body></html>";

    private final HttpServer server;
    /** The forms posted so far, each as its fields in the order posted. */
    public final List<Map<String, String>> posts = new CopyOnWriteArrayList<>();

    /** Starts the site on localhost at a free port. */
    public LocalSite() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The site's address, such as http://localhost:41234. */
    public String address() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer = new byte[0];
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> fields = new LinkedHashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            posts.add(fields);
        } else {
            answer = CHAT_PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}

// Stand-in for the background-removal service that the remove-background screen reaches (the real
// service can't be had here): a plain HTTP server on this machine. POST /remove with a picture's
// bytes cuts the subject out and answers, as text, the address of the result; GET /result/<name>
// serves that result as a PNG whose background is transparent. The cut-out takes the border's
// average colour as the background and clears every pixel joined to the border whose colour lies
// near it, so a subject on a plain background is kept.
package com.brisafen.stubs.removebg;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public final class RemoveBgServer {
    private static final int NEAR = 48;

    private final HttpServer server;
    private final Map<String, byte[]> results = new ConcurrentHashMap<>();
    private final AtomicInteger count = new AtomicInteger();

    private RemoveBgServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the service on this machine; port 0 takes a free port. */
    public static RemoveBgServer start(int port) throws IOException {
        RemoveBgServer service = new RemoveBgServer(HttpServer.create(new InetSocketAddress("localhost", port), 0));
        service.server.createContext("/remove", service::remove);
        service.server.createContext("/result/", service::result);
        service.server.start();
        return service;
    }

    /** The base address of the service, ending in "/". */
    public String address() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void remove(HttpExchange exchange) throws IOException {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
        if (!"POST".equals(exchange.getRequestMethod()) || source == null) {
            answer(exchange, 400, "text/plain", "no picture".getBytes());
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(cutOut(source), "png", png);
        String name = "remove_bg_" + count.incrementAndGet() + ".png";
        results.put(name, png.toByteArray());
        answer(exchange, 200, "text/plain", (address() + "result/" + name).getBytes());
    }

    private void result(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] png = results.get(path.substring(path.lastIndexOf('/') + 1));
        if (png == null) {
            answer(exchange, 404, "text/plain", "not found".getBytes());
        } else {
            answer(exchange, 200, "image/png", png);
        }
    }

    private static void answer(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static BufferedImage cutOut(BufferedImage source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = source.getRGB(0, 0, width, height, null, 0, width);
        long r = 0, g = 0, b = 0;
        int n = 0;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width, y = i / width;
            if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                r += (pixels[i] >> 16) & 0xff;
                g += (pixels[i] >> 8) & 0xff;
                b += pixels[i] & 0xff;
                n++;
                queue.add(i);
            }
        }
        int background = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
        boolean[] cleared = new boolean[pixels.length];
        while (!queue.isEmpty()) {
            int i = queue.poll();
            if (cleared[i] || !near(pixels[i], background)) {
                continue;
            }
            cleared[i] = true;
            pixels[i] = 0;
            int x = i % width, y = i / width;
            if (x > 0) queue.add(i - 1);
            if (x < width - 1) queue.add(i + 1);
            if (y > 0) queue.add(i - width);
            if (y < height - 1) queue.add(i + width);
        }
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        result.setRGB(0, 0, width, height, pixels, 0, width);
        return result;
    }

    private static boolean near(int color, int background) {
        int dr = ((color >> 16) & 0xff) - ((background >> 16) & 0xff);
        int dg = ((color >> 8) & 0xff) - ((background >> 8) & 0xff);
        int db = (color & 0xff) - (background & 0xff);
        return dr * dr + dg * dg + db * db <= NEAR * NEAR;
    }
}

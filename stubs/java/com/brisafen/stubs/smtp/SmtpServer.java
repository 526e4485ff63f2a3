package com.brisafen.stubs.smtp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the outside mail server that the password-recovery mail goes to: a small SMTP
 * server on this machine (plain sockets, no TLS, no auth) that takes each mail it is sent and
 * keeps it in {@link #mails}. Point the app's MailSender at it with its host and port settings.
 */
public final class SmtpServer implements AutoCloseable {

    /** One received mail: the envelope sender, the recipients and the raw message (headers and body). */
    public static final class Mail {
        public final String from;
        public final List<String> to;
        public final String data;

        Mail(String from, List<String> to, String data) {
            this.from = from;
            this.to = to;
            this.data = data;
        }
    }

    public final List<Mail> mails = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket server;

    /** Listens on the loopback address; port 0 takes a free port (see {@link #port()}). */
    public SmtpServer(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "smtp-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                session(socket);
            } catch (IOException e) {
                // a closed server or a dropped client: the next client is served
            }
        }
    }

    private void session(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        reply(out, "220 localhost SMTP ready");
        String from = null;
        List<String> to = new ArrayList<>();
        String line;
        while ((line = in.readLine()) != null) {
            String verb = line.length() >= 4 ? line.substring(0, 4).toUpperCase() : line.toUpperCase();
            switch (verb) {
                case "HELO":
                case "EHLO":
                    reply(out, "250 localhost");
                    break;
                case "MAIL":
                    from = address(line);
                    to = new ArrayList<>();
                    reply(out, "250 OK");
                    break;
                case "RCPT":
                    if (from == null) {
                        reply(out, "503 MAIL first");
                    } else {
                        to.add(address(line));
                        reply(out, "250 OK");
                    }
                    break;
                case "DATA":
                    if (to.isEmpty()) {
                        reply(out, "503 RCPT first");
                        break;
                    }
                    reply(out, "354 End data with <CR><LF>.<CR><LF>");
                    StringBuilder data = new StringBuilder();
                    while ((line = in.readLine()) != null && !line.equals(".")) {
                        data.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
                    }
                    mails.add(new Mail(from, to, data.toString()));
                    from = null;
                    to = new ArrayList<>();
                    reply(out, "250 OK queued");
                    break;
                case "RSET":
                    from = null;
                    to = new ArrayList<>();
                    reply(out, "250 OK");
                    break;
                case "NOOP":
                    reply(out, "250 OK");
                    break;
                case "QUIT":
                    reply(out, "221 Bye");
                    return;
                default:
                    reply(out, "502 Command not implemented");
            }
        }
    }

    private static String address(String line) {
        int start = line.indexOf('<');
        int end = line.indexOf('>', start + 1);
        return start >= 0 && end > start ? line.substring(start + 1, end) : line.substring(line.indexOf(':') + 1).trim();
    }

    private static void reply(Writer out, String text) throws IOException {
        out.write(text + "\r\n");
        out.flush();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}

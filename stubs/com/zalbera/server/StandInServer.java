// Stand-in for the Zalbera app's server (not the real one): a small HTTP server on 127.0.0.1 that
// serves the API of the app's services/*.kt from in-memory data (see Store) and generated audio.
package com.zalbera.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** A mail the server "sent" (signup and forgotten-password mails carry the password at the end of the body). */
    public static final class Mail {
        public final String to, subject, body;

        Mail(String to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
        }

        @Override
        public String toString() { return "to=" + to + " | " + subject + " | " + body; }
    }

    private static final int SAMPLE_RATE = 8000;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Store store = new Store();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Starts serving at once; port 0 picks a free port. */
    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static StandInServer start(int port) throws IOException { return new StandInServer(port); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Every mail sent so far, oldest first. */
    public List<Mail> outbox() {
        synchronized (store) { return store.outbox(); }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] seg = ex.getRequestURI().getRawPath().replaceFirst("^/", "").split("/", -1);
            for (int i = 0; i < seg.length; i++) seg[i] = decode(seg[i].replace("+", "%2B"));
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if (ex.getRequestMethod().equals("POST")) parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl() : "http://" + host + "/";
            if (ex.getRequestMethod().equals("GET") && seg.length == 2 && seg[0].equals("audio")) {
                int index;
                synchronized (store) { index = store.songIndex(seg[1]); }
                if (index < 0) send(ex, 404, "text/plain", "unknown song".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "audio/wav", wav(index));
                return;
            }
            String json;
            synchronized (store) { // serialized under the lock too, since the answers hold live store objects
                Object answer = route(ex.getRequestMethod() + " " + String.join("/", seg), seg, p, base);
                json = answer == null ? null : gson.toJson(answer);
            }
            if (json == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer object for a request, or null for an unknown route. */
    private Object route(String call, String[] seg, Map<String, String> p, String base) {
        Store s = store;
        if (call.startsWith("GET trackmusic/") && seg.length == 4) return s.trackMusic(seg[1], seg[2], seg[3], v(p, "session"));
        if (call.startsWith("GET getkeys/") && seg.length == 3) return s.getKeys(seg[1], seg[2], base);
        switch (call) {
            case "GET signup": return s.signup(v(p, "firstName"), v(p, "name"), v(p, "mail"), v(p, "social").equals("true"));
            case "POST signin": return s.signin(v(p, "mail"), v(p, "password"));
            case "GET forgotPW": return s.forgotPW(v(p, "mail"));
            case "GET killSession": return s.killSession(v(p, "session"));
            case "POST updateaccountinfo":
                return s.updateAccountInfo(v(p, "session"), v(p, "name"), v(p, "firstName"), v(p, "mail"), v(p, "tel"), v(p, "statut"),
                        v(p, "level"), v(p, "birthday"), v(p, "oldPassword"), v(p, "password0"), v(p, "password"));
            case "GET setPseudo": return s.setPseudo(v(p, "session"), v(p, "pseudo"));
            case "GET setUserOtherInfo": return s.setUserOtherInfo(v(p, "session"), v(p, "level"), v(p, "statut"), v(p, "age"));
            case "GET deleteaccount": return s.deleteAccount(v(p, "session"));
            case "GET initial": return s.initial(v(p, "session"));
            case "GET wall": return s.wall(v(p, "i"), v(p, "session"), v(p, "level"), v(p, "interest"));
            case "GET sendsharedplaylist": return s.sharedPlaylist(v(p, "plnID"));
            case "GET messageRecord": return s.messageRecord(v(p, "userID"), v(p, "mail"), v(p, "message"));
            case "POST playlist/new": return s.newPlaylist(v(p, "session"), v(p, "name"));
            case "POST playlist/update": return s.updatePlaylist(v(p, "userID"), v(p, "playlistID"), v(p, "newName"), v(p, "playlistImageUrl"));
            case "POST playlist/load": return s.loadPlaylists(v(p, "userID"));
            case "POST playlist/delete": return s.deletePlaylist(v(p, "userID"), v(p, "playlistID"));
            case "POST playlist/list/add": return s.addToPlaylist(v(p, "userID"), v(p, "playlistID"), v(p, "songID"));
            case "POST playlist/list/remove": return s.removeFromPlaylist(v(p, "userID"), v(p, "playlistID"), v(p, "_id"));
            case "POST newRecord":
            case "POST updateRecord":
                return s.saveRecord(call.equals("POST newRecord"), v(p, "session"), v(p, "fileLocation"), v(p, "recordID"),
                        v(p, "title"), v(p, "lyrics"), v(p, "level"), v(p, "subject"));
            case "POST deleteRecord": return s.deleteRecord(v(p, "session"), v(p, "recordID"));
            default: return null;
        }
    }

    private static String v(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Two seconds of 8 kHz mono 16-bit PCM WAV: a sine tone a semitone higher per catalogue index, from 220 Hz up. */
    static byte[] wav(int index) {
        int samples = SAMPLE_RATE * 2, dataSize = samples * 2;
        double freq = 220 * Math.pow(2, index / 12.0);
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1, Math.min(i, samples - i) / (SAMPLE_RATE * 0.05));
            b.putShort((short) (Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE) * fade * 12000));
        }
        return b.array();
    }
}

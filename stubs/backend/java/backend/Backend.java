// Stand-in for the hotel's server: every endpoint the app calls, on one port of 127.0.0.1, answering from
// in-memory state seeded by stubs/backend/seed/*.json, plus the SignalR hubs (JSON protocol over WebSockets).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.iki.elonen.NanoWSD;

public class Backend extends NanoWSD {

    /** One endpoint: answers a call with anything Gson writes (a JsonElement, a Map, a List, a String...). */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** One request as the endpoint sees it. */
    public static class Call {
        public String method;
        public String path;
        public Map<String, String> query = new HashMap<>();
        public String body = "";
        public String sessionId;
        /** The staff the SessionId header names (null on the open endpoints). */
        public JsonObject staff;

        public JsonElement json() {
            return body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        }

        public JsonObject object() {
            return json().getAsJsonObject();
        }

        public String param(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String RS = "\u001e";

    /** The state: each seed file's top-level members, changed by what the app posts. */
    public final JsonObject data = new JsonObject();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    /** SessionId to staff id. */
    public final Map<String, String> sessions = new HashMap<>();
    private final List<HubSocket> sockets = new CopyOnWriteArrayList<>();
    private final Thread pinger;

    public Backend(int port, File seedDir) throws IOException {
        super("127.0.0.1", port);
        File[] seeds = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        java.util.Arrays.sort(seeds);
        for (File f : seeds) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) data.add(e.getKey(), e.getValue());
        }
        Login.install(this);
        Jobs.install(this);
        Glitches.install(this);
        Guests.install(this);
        Rooms.install(this);
        Minibar.install(this);
        Reports.install(this);
        Messages.install(this);
        pinger = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (HubSocket s : sockets) s.sendRecord("{\"type\":6}");
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        pinger.setDaemon(true);
    }

    /** Starts on 127.0.0.1 at the port given (0: a free one). */
    public static Backend startOn(int port) throws IOException {
        Backend b = new Backend(port, new File("stubs/backend/seed"));
        // A SignalR server drops a hub client after 30 s without a message from it; the client pings every 15 s.
        b.start(30000, true);
        b.pinger.start();
        return b;
    }

    public static void main(String[] args) throws Exception {
        Backend b = startOn(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + b.url());
        Thread.currentThread().join();
    }

    @Override
    public void stop() {
        pinger.interrupt();
        super.stop();
    }

    /** What the app's Settings screen is given: host and port, no scheme (SSL off). */
    public String hostAndPort() {
        return "127.0.0.1:" + getListeningPort();
    }

    public String url() {
        return "http://" + hostAndPort() + "/";
    }

    /** An endpoint that needs a session; path as the app appends it to its base, e.g. "Staff/AddDevice". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** An endpoint reached before login (no SessionId). */
    public void openRoute(String path, Route route) {
        routes.put(path, route);
        open.put(path, true);
    }

    public Route routeFor(String path) {
        return routes.get(path);
    }

    // ---- answers in the shapes the app reads ----

    /** BaseResponse with its Result. */
    public static JsonObject ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("HasError", false);
        o.add("Errors", new JsonArray());
        o.add("Result", GSON.toJsonTree(result));
        return o;
    }

    /** BaseResponse that failed with one error. */
    public static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("ErrorCode", code);
        e.addProperty("ErrorMessage", message);
        e.addProperty("HasError", true);
        JsonObject o = new JsonObject();
        o.addProperty("HasError", true);
        JsonArray errors = new JsonArray();
        errors.add(e);
        o.add("Errors", errors);
        return o;
    }

    /** The GSR audits of one job or glitch, as GSRData beside HasError (no Result), the shape the app reads. */
    public JsonObject gsrAudits(String list, String field, String id) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(list)) if (e.getAsJsonObject().get(field).getAsString().equals(id)) rows.add(e);
        JsonObject o = ok(null);
        o.remove("Result");
        o.add("GSRData", rows);
        return o;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first element of a list whose field equals the value (compared as text). */
    public JsonObject find(String list, String field, Object value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(String.valueOf(value))) return o;
        }
        return null;
    }

    public JsonObject staff(String staffId) {
        return find("Staff", "StaffId", staffId);
    }

    /** The next number for a list's id field. */
    public int nextId(String list, String field) {
        int max = 0;
        for (JsonElement e : list(list)) {
            JsonElement id = e.getAsJsonObject().get(field);
            if (id != null && !id.isJsonNull()) max = Math.max(max, id.getAsInt());
        }
        return max + 1;
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Issues a session for the staff; the hubs tell the staff's older sessions that they are replaced. */
    public String newSession(String staffId) {
        String id = UUID.randomUUID().toString();
        for (HubSocket s : sockets) {
            if (staffId.equals(sessions.get(s.sessionId))) s.invoke("Notify_SessionChange", staffId);
        }
        sessions.put(id, staffId);
        return id;
    }

    // ---- HTTP ----

    @Override
    protected synchronized Response serveHttp(IHTTPSession session) {
        try {
            Call call = new Call();
            call.method = session.getMethod().name();
            call.path = session.getUri();
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                call.query.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
            }
            String length = session.getHeaders().get("content-length");
            if (length != null && Integer.parseInt(length) > 0) {
                byte[] body = new byte[Integer.parseInt(length)];
                InputStream in = session.getInputStream();
                int read = 0;
                while (read < body.length) {
                    int n = in.read(body, read, body.length - read);
                    if (n < 0) break;
                    read += n;
                }
                call.body = new String(body, 0, read, StandardCharsets.UTF_8);
            }
            String key = match(call.path);
            if (key == null) return json(Response.Status.NOT_FOUND, error(404, "No such endpoint: " + call.path));
            call.sessionId = session.getHeaders().get("sessionid");
            if (!open.containsKey(key)) {
                String staffId = call.sessionId == null ? null : sessions.get(call.sessionId);
                if (staffId == null) return json(Response.Status.OK, error(100, "ERR_INVALID_USER_TOKEN"));
                call.staff = staff(staffId);
            }
            Object answer = routes.get(key).answer(call);
            if (answer instanceof Response) return (Response) answer;
            return json(Response.Status.OK, GSON.toJsonTree(answer));
        } catch (Exception e) {
            e.printStackTrace();
            return json(Response.Status.INTERNAL_ERROR, error(500, String.valueOf(e)));
        }
    }

    /** The longest registered path that ends the request's path at a segment boundary. */
    private String match(String uri) {
        String best = null;
        for (String key : routes.keySet()) {
            if ((uri.endsWith("/" + key) || uri.equals(key)) && (best == null || key.length() > best.length())) best = key;
        }
        return best;
    }

    private static Response json(Response.Status status, JsonElement body) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    // ---- SignalR hubs ----

    /** Sends an event to every client of the hub (named by the last segment of its path, e.g. "KSHub"). */
    public void push(String hub, String target, Object... args) {
        for (HubSocket s : sockets) {
            if (s.hub.equals(hub)) s.invoke(target, args);
        }
    }

    /** The staff ids with a live connection to the hub, and what each registered for. */
    public List<HubSocket> clients(String hub) {
        List<HubSocket> list = new ArrayList<>();
        for (HubSocket s : sockets) if (s.hub.equals(hub)) list.add(s);
        return list;
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        String uri = handshake.getUri();
        List<String> ids = handshake.getParameters().get("SessionId");
        return new HubSocket(handshake, uri.substring(uri.lastIndexOf('/') + 1), ids == null || ids.isEmpty() ? null : ids.get(0));
    }

    /** One client connection to a hub. */
    public class HubSocket extends WebSocket {
        public final String hub;
        public final String sessionId;
        /** The invocations the client sent: target to its arguments. */
        public final Map<String, JsonArray> registered = new HashMap<>();
        private boolean handshaken;

        HubSocket(IHTTPSession handshake, String hub, String sessionId) {
            super(handshake);
            this.hub = hub;
            this.sessionId = sessionId;
        }

        public String staffId() {
            return sessions.get(sessionId);
        }

        @Override
        protected void onOpen() {
            if (staffId() == null) {
                try {
                    close(WebSocketFrame.CloseCode.PolicyViolation, "invalid session", false);
                } catch (IOException ignored) {
                }
                return;
            }
            sockets.add(this);
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            sockets.remove(this);
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            for (String record : frame.getTextPayload().split(RS)) {
                if (record.isEmpty()) continue;
                JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                if (!handshaken) {
                    handshaken = true;
                    sendRecord("{}");
                } else if (message.has("type") && message.get("type").getAsInt() == 1) {
                    registered.put(message.get("target").getAsString(), message.getAsJsonArray("arguments"));
                    if (message.has("invocationId")) {
                        sendRecord("{\"type\":3,\"invocationId\":" + message.get("invocationId") + ",\"result\":null}");
                    }
                } else if (message.has("type") && message.get("type").getAsInt() == 7) {
                    sockets.remove(this);
                }
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            sockets.remove(this);
        }

        void invoke(String target, Object... args) {
            JsonObject m = new JsonObject();
            m.addProperty("type", 1);
            m.addProperty("target", target);
            m.add("arguments", GSON.toJsonTree(args));
            sendRecord(GSON.toJson(m));
        }

        synchronized void sendRecord(String json) {
            try {
                send(json + RS);
            } catch (IOException e) {
                sockets.remove(this);
            }
        }
    }
}

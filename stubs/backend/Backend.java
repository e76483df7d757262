/* Stand-in for the app's two HTTP back ends (not served): the content back end behind ApiB2C and the
 * stream-session service behind ApiAdobeConcurrency. A small server on 127.0.0.1 that computes each
 * answer from the request and from its data file (stubs/backend/backend-data.json): regions and
 * channels, a weekly program grid, blackouts by zip, JWTs it signs and checks, sessions it counts. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    public static final String DEFAULT_DATA = "stubs/backend/backend-data.json";
    private static final String JWT_HEADER = "{\"alg\":\"HS256\",\"typ\":\"JWT\"}";
    private static final String SESSIONS = "/v2/sessions/";

    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<String> pushTokens = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    private static class Session {
        final String subject;
        long expires;

        Session(String subject, long expires) {
            this.subject = subject;
            this.expires = expires;
        }
    }

    private Backend(JsonObject data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port (see getPort). */
    public static Backend start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Backend backend = new Backend(data, HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The registration tokens /subscribe received, oldest first. */
    public synchronized List<String> getPushTokens() {
        return new ArrayList<>(pushTokens);
    }

    /** Every request answered, oldest first, as "METHOD path?decoded-query STATUS". */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Backend running at http://127.0.0.1:" + backend.getPort());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith(SESSIONS)) {
                session(ex, path.substring(SESSIONS.length()).split("/"));
                return;
            }
            switch (ex.getRequestMethod() + " " + path) {
                case "GET /config": send(ex, 200, config()); break;
                case "GET /region": send(ex, 200, regionList(q.get("application_id"))); break;
                case "GET /schedule": schedule(ex, q); break;
                case "GET /programMeta": programMeta(ex, q); break;
                case "POST /startAuth": startAuth(ex); break;
                case "GET /subscribe": subscribe(ex, q); break;
                case "GET /adobe": send(ex, data.getAsJsonObject("adobe").has(q.get("application_id")) ? 200 : 404,
                        data.getAsJsonObject("adobe").get(q.get("application_id"))); break;
                case "GET /time": send(ex, 200, new JsonPrimitive(now())); break;
                default: send(ex, 404, null);
            }
        } catch (RuntimeException e) {
            // A malformed query value (number, Base64, JSON body) is the client's fault.
            send(ex, 400, new JsonPrimitive(String.valueOf(e)));
        } finally {
            String query = ex.getRequestURI().getQuery();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + ex.getResponseCode());
        }
    }

    /** The data's config, plus each app's menu entries repeated for every region of that app. */
    private JsonObject config() {
        JsonObject config = data.getAsJsonObject("config").deepCopy();
        for (Map.Entry<String, JsonElement> menu : data.getAsJsonObject("menus").entrySet()) {
            JsonArray regions = new JsonArray();
            for (JsonObject region : regions(menu.getKey())) {
                JsonObject item = new JsonObject();
                item.add("region_code", region.get("region_code"));
                item.add("menu_resources", menu.getValue());
                regions.add(item);
            }
            String app = menu.getKey();
            config.add("html" + Character.toUpperCase(app.charAt(0)) + app.substring(1), regions);
        }
        return config;
    }

    private List<JsonObject> regions(String applicationId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("regions")) {
            JsonObject region = e.getAsJsonObject();
            if (applicationId == null || applicationId.equals(str(region, "application_id"))) list.add(region);
        }
        return list;
    }

    private JsonArray regionList(String applicationId) {
        JsonArray list = new JsonArray();
        for (JsonObject region : regions(applicationId)) {
            JsonObject item = pick(region, "region_id", "region_code", "region_name");
            JsonArray channels = new JsonArray();
            for (JsonElement c : region.getAsJsonArray("channels")) {
                channels.add(pick(c.getAsJsonObject(), "channel_code", "channel_name", "priority", "mvpd_resource_id"));
            }
            item.add("channels", channels);
            list.add(item);
        }
        return list;
    }

    /** The region named by region_code, or by region (its id) when no code is given. */
    private JsonObject region(Map<String, String> q) {
        for (JsonObject region : regions(null)) {
            if (str(region, "region_code").equals(q.get("region_code")) || str(region, "region_id").equals(q.get("region"))) {
                return region;
            }
        }
        return null;
    }

    private void schedule(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject region = region(q);
        JsonObject claims = claims(ex);
        if (region == null || ex.getRequestHeaders().containsKey("Authorization") && claims == null) {
            send(ex, region == null ? 404 : 403, null);
            return;
        }
        long from = q.containsKey("start_time") ? Long.parseLong(q.get("start_time")) : now();
        long to = from + (q.containsKey("duration") ? Long.parseLong(q.get("duration")) : 86400);
        String deviceZip = zip(q.get("device_zip"));
        String billingZip = claims == null ? null : str(claims, "billing_zip");
        JsonArray programs = new JsonArray();
        for (JsonObject program : programs(region, from, to)) {
            program.addProperty("ok", blackout(str(program, "channel_code"), deviceZip, billingZip) == 0);
            programs.add(program);
        }
        JsonObject schedule = new JsonObject();
        schedule.add("region", region.get("region_code"));
        schedule.addProperty("current_time", now());
        schedule.add("programs", programs);
        send(ex, 200, schedule);
    }

    /** One entry per channel of the region: what is on now, or the error code that keeps it off. */
    private void programMeta(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject region = region(q);
        JsonObject claims = claims(ex);
        if (claims == null || region == null) {
            send(ex, claims == null ? 403 : 404, null);
            return;
        }
        long now = now();
        String deviceZip = zip(q.get("device_zip"));
        Map<String, JsonObject> onAir = new HashMap<>();
        for (JsonObject program : programs(region, now, now + 1)) onAir.put(str(program, "channel_code"), program);
        JsonObject player = data.getAsJsonObject("player");
        JsonArray list = new JsonArray();
        for (JsonElement c : region.getAsJsonArray("channels")) {
            JsonObject channel = c.getAsJsonObject();
            JsonObject meta = onAir.get(str(channel, "channel_code"));
            int code = meta == null ? 404 : !channel.has("video_id") ? 424
                    : blackout(str(channel, "channel_code"), deviceZip, str(claims, "billing_zip"));
            if (meta == null) meta = pick(channel, "channel_code", "priority", "mvpd_resource_id");
            meta.addProperty("ok", code == 0);
            meta.addProperty("error_code", code);
            meta.add("description", meta.get("program_title"));
            meta.add("video_id", channel.get("video_id"));
            for (String key : player.keySet()) meta.add(key, player.get(key));
            JsonObject epa = new JsonObject();
            epa.add("video_id", channel.get("video_id"));
            epa.addProperty("exp", now + data.get("jwt_ttl_seconds").getAsLong());
            meta.addProperty("epa_token", sign(epa));
            list.add(meta);
        }
        send(ex, 200, list);
    }

    /** The region's programs from the weekly grid (in this machine's time zone) that overlap [from, to). */
    private List<JsonObject> programs(JsonObject region, long from, long to) {
        ZoneId zone = ZoneId.systemDefault();
        List<JsonObject> list = new ArrayList<>();
        LocalDate last = Instant.ofEpochSecond(to).atZone(zone).toLocalDate();
        // A day earlier too, for slots that run past midnight.
        for (LocalDate day = Instant.ofEpochSecond(from).atZone(zone).toLocalDate().minusDays(1);
             !day.isAfter(last); day = day.plusDays(1)) {
            for (JsonElement c : region.getAsJsonArray("channels")) {
                JsonObject channel = c.getAsJsonObject();
                for (JsonElement s : data.getAsJsonObject("grid").getAsJsonArray(str(channel, "channel_code"))) {
                    JsonObject slot = s.getAsJsonObject();
                    String days = str(slot, "days");
                    if (!days.equals("*") && !days.contains(day.getDayOfWeek().name().substring(0, 3))) continue;
                    long length = slot.get("minutes").getAsLong() * 60;
                    long first = day.atTime(LocalTime.parse(str(slot, "start"))).atZone(zone).toEpochSecond();
                    int repeat = slot.has("repeat") ? slot.get("repeat").getAsInt() : 1;
                    for (long start = first; start < first + repeat * length; start += length) {
                        if (start < to && start + length > from) list.add(program(channel, slot, start, length));
                    }
                }
            }
        }
        list.sort(Comparator.comparingLong(p -> p.get("start").getAsLong()));
        return list;
    }

    /** The code is the title and the start, so a program shown on two channels at once has one code. */
    private static JsonObject program(JsonObject channel, JsonObject slot, long start, long length) {
        JsonObject program = pick(channel, "channel_code", "priority", "mvpd_resource_id");
        String title = str(slot, "title");
        program.addProperty("program_code", title.toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + start);
        program.addProperty("program_title", title);
        program.addProperty("program_title_brief", slot.has("brief") ? str(slot, "brief") : title);
        program.addProperty("live", slot.has("live") && slot.get("live").getAsBoolean());
        program.addProperty("start", start);
        program.addProperty("end", start + length);
        program.addProperty("duration_seconds", length);
        return program;
    }

    /** The error code of the first blackout that covers the channel for the device or billing zip, else 0. */
    private int blackout(String channelCode, String deviceZip, String billingZip) {
        for (JsonElement e : data.getAsJsonArray("blackouts")) {
            JsonObject b = e.getAsJsonObject();
            String zip = b.has("billing_zip") ? billingZip : deviceZip;
            if (b.getAsJsonArray("channels").contains(new JsonPrimitive(channelCode))
                    && str(b, b.has("billing_zip") ? "billing_zip" : "device_zip").equals(zip)) {
                return b.get("error_code").getAsInt();
            }
        }
        return 0;
    }

    /** JwtRequest in, {"token": JWT} out; the JWT carries the user and billing zip and expires. */
    private void startAuth(HttpExchange ex) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), UTF_8)).getAsJsonObject();
        JsonObject claims = new JsonObject();
        claims.add("sub", request.get("user_id"));
        claims.add("billing_zip", request.get("billing_zip"));
        claims.addProperty("iat", now());
        claims.addProperty("exp", now() + data.get("jwt_ttl_seconds").getAsLong());
        JsonObject token = new JsonObject();
        token.addProperty("token", sign(claims));
        send(ex, 200, token);
    }

    private void subscribe(HttpExchange ex, Map<String, String> q) throws IOException {
        if (claims(ex) == null) {
            send(ex, 403, null);
            return;
        }
        pushTokens.add(q.get("registration_token"));
        send(ex, 204, null);
    }

    /**
     * [idp, subject] starts a session (409 past the stream limit per subject); [idp, subject, id]
     * with POST is a heartbeat and with DELETE ends it (410 when unknown or expired). The Location
     * header holds the bare session id: the app keeps it as the {session} path segment.
     */
    private void session(HttpExchange ex, String[] path) throws IOException {
        if (!adobeCredentials().contains(ex.getRequestHeaders().getFirst("Authorization"))) {
            send(ex, 401, null);
            return;
        }
        long now = now();
        long expires = now + data.get("session_ttl_seconds").getAsLong();
        sessions.values().removeIf(s -> s.expires <= now);
        String method = ex.getRequestMethod();
        if (path.length == 2 && method.equals("POST")) {
            if (sessions.values().stream().filter(s -> s.subject.equals(path[1])).count()
                    >= data.get("stream_limit").getAsInt()) {
                send(ex, 409, null);
                return;
            }
            String id = UUID.randomUUID().toString();
            sessions.put(id, new Session(path[1], expires));
            ex.getResponseHeaders().set("Location", id);
            ex.getResponseHeaders().set("Expires", httpDate(expires));
            send(ex, 201, null);
            return;
        }
        Session session = path.length == 3 ? sessions.get(path[2]) : null;
        if (session == null || !session.subject.equals(path[1])) {
            send(ex, 410, null);
        } else if (method.equals("POST")) {
            session.expires = expires;
            ex.getResponseHeaders().set("Expires", httpDate(expires));
            send(ex, 200, null);
        } else if (method.equals("DELETE")) {
            sessions.remove(path[2]);
            send(ex, 204, null);
        } else {
            send(ex, 405, null);
        }
    }

    /** "Basic base64(application_guid:)" of every app in the data, as DataManager builds it. */
    private List<String> adobeCredentials() {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> app : data.getAsJsonObject("adobe").entrySet()) {
            String guid = str(app.getValue().getAsJsonObject(), "application_guid");
            list.add("Basic " + Base64.getEncoder().encodeToString((guid + ":").getBytes(UTF_8)));
        }
        return list;
    }

    /** An HS256 JWT over the data's secret. */
    private String sign(JsonObject claims) {
        String body = b64url(JWT_HEADER.getBytes(UTF_8)) + "." + b64url(claims.toString().getBytes(UTF_8));
        return body + "." + signature(body);
    }

    private String signature(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(str(data, "jwt_secret").getBytes(UTF_8), "HmacSHA256"));
            return b64url(mac.doFinal(body.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The claims of the request's "Bearer JWT" when this server signed it and it has not expired, else null. */
    private JsonObject claims(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String[] parts = auth == null || !auth.startsWith("Bearer ") ? new String[0] : auth.substring(7).split("\\.");
        if (parts.length != 3 || !signature(parts[0] + "." + parts[1]).equals(parts[2])) return null;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), UTF_8)).getAsJsonObject();
        return claims.get("exp").getAsLong() > now() ? claims : null;
    }

    // Instant, not System.currentTimeMillis: the call stays real time even in a Robolectric sandbox.
    private static long now() {
        return Instant.now().getEpochSecond();
    }

    /** The app sends the zip in Base64. */
    private static String zip(String base64) {
        return base64 == null ? null : new String(Base64.getMimeDecoder().decode(base64), UTF_8);
    }

    private static String httpDate(long seconds) {
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(seconds).atZone(ZoneOffset.UTC));
    }

    private static String b64url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) to.add(key, from.get(key));
        return to;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(UTF_8);
        if (body != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}

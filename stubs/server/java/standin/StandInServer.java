package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IPTV operator's backend, which cannot be reached from here. It serves, on the
 * loopback port that the app's settings name (res/values/urls.xml), the endpoints the app's jobs call,
 * computing each answer from the request and its own state: the devices it knows (by their hash),
 * the tokens it issued, and small data files (a few channels, each with a live stream that {@link LiveStream} makes, a day of programmes repeated over two days, and a
 * Mediateka catalogue of recorded films and a series, whose archive sources the timeshift endpoint gives; the Renvoria film
 * archive is {@link RenvoriaCatalogue}'s).
 *
 * Start: {@code java -cp <test classpath> standin.StandInServer [port] [dataDir]} (see README).
 * Control calls for tests and tries, as an operator's back office would make them:
 * {@code POST /stand-in/device} with form fields {@code hash} and {@code state}
 * (active | suspended | region, or for the playlist unpaid (402) | foreign_ip (544), or no_guide: the guide answers 403), or instead
 * {@code approved} (1 | 0: its auth answers grant the Renvoria archive of {@link RenvoriaCatalogue}, approved or awaiting approval),
 * and {@code POST /stand-in/settings} with {@code min_version},
 * {@code hash_mode}, {@code registration} (open | closed), {@code timeshift} (up | down: the archive answers 502 | none: 404, no catch-up),
 * {@code timeshift_cdn} (given | none: the auth answer names no catch-up CDN, so the app takes the one it names), {@code playlist_url} (given | none: the auth answer names no playlist), {@code speedtest} (up | down: the speed test's
 * download answers 503), {@code audio_gone} (a language whose audio playlist answers 510),
 * {@code captcha_key} (the captcha's site key: auth calls without a session token must then carry a captcha token of that key) and the promo period that devices registered from then on
 * get ({@code promo_type} big | small | paused, {@code promo_interval} seconds, {@code promo_days});
 * {@code POST /stand-in/code} issues an activation code (answer {@code {"code": ...}}) that one auth call may use once.
 * {@code POST /stand-in/device} with {@code account=b2c} (and {@code tariff}, {@code balance}, {@code customer_token})
 * opens a B2C account for the device ({@link Accounts}: the account and billing API under /b2c/, the payment pages);
 * {@code POST /stand-in/payment} with {@code order_id} marks a payment order paid.
 */
public final class StandInServer {

    public static final int DEFAULT_PORT = 8090;

    /** One device the operator knows, keyed by the hash the app sends. */
    static final class Device {
        final String uniq;
        final String token;
        String state = "active";
        JsonObject promo;
        /** The customer token of the B2C account the device is bound to (its auth answer carries it); null for none. */
        String customerToken;

        Device(String uniq, String token) {
            this.uniq = uniq;
            this.token = token;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, Device> byToken = new ConcurrentHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Path dataDir;
    private final HttpServer server;
    private static boolean redirecting;
    private volatile long minVersion = 4000000;
    private volatile String hashMode = "";
    private volatile boolean registrationOpen = true;
    private volatile String timeshift = "up";
    private volatile boolean timeshiftCdn = true;
    private volatile boolean playlistUrl = true;
    private volatile boolean speedTestUp = true;
    private volatile String audioGone = "";
    private volatile String captchaKey = "";
    private volatile JsonObject newDevicePromo;
    private final Set<String> activationCodes = ConcurrentHashMap.newKeySet();
    private final RenvoriaCatalogue renvoria;
    private final Accounts accounts;

    public StandInServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        renvoria = new RenvoriaCatalogue(dataDir);
        accounts = new Accounts(dataDir, this::baseUrl, uniq -> devices.values().stream().anyMatch(d -> d.uniq.equals(uniq)), activationCodes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
        redirectHosts(server.getAddress().getPort());
    }

    /**
     * The run setting {@code standin.hosts} (comma-separated) names outside hosts that the app reaches by fixed https
     * addresses (the speed test's download, the address lookup): their requests from this JVM come here over http.
     */
    private static synchronized void redirectHosts(int port) {
        Set<String> hosts = Set.of(System.getProperty("standin.hosts", "").split(","));
        if (redirecting || hosts.equals(Set.of(""))) return;
        redirecting = true;
        try {
            // URLs made before the factory keep the platform's handlers; a URL made against one inherits its handler.
            Map<String, URL> platform = Map.of("http", new URL("http://localhost/"), "https", new URL("https://localhost/"));
            URL.setURLStreamHandlerFactory(protocol -> !platform.containsKey(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    URL target = hosts.contains(url.getHost())
                            ? new URL(platform.get("http"), "http://127.0.0.1:" + port + url.getFile())
                            : new URL(platform.get(protocol), url.toString());
                    return target.openConnection();
                }
            });
        } catch (IOException | Error alreadySet) {
            // Another part of this JVM set the factory first.
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Each request as "METHOD path fields", in arrival order. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> fields = parseForm(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            fields.putAll(parseForm(readBody(exchange.getRequestBody())));
        }
        String line = exchange.getRequestMethod() + " " + path + " " + fields;
        log.add(line);
        System.out.println("stand-in: " + line);
        try {
            route(exchange, path, fields);
        } catch (RuntimeException e) {
            send(exchange, 500, error(500, String.valueOf(e.getMessage())));
        }
    }

    private void route(HttpExchange exchange, String path, Map<String, String> fields) throws IOException {
        String[] parts = path.replaceAll("^/+", "").split("/");
        if (path.matches("/+v4/hlsclient/auth")) {
            send(exchange, 200, authorize(fields));
        } else if (path.startsWith("/v4/hlsclient/") && path.endsWith("/config.json")) {
            JsonObject captcha = new JsonObject();
            captcha.addProperty("id", captchaKey.isEmpty() ? "-1" : captchaKey);
            captcha.addProperty("key", captchaKey);
            captcha.addProperty("enabled", captchaKey.isEmpty() ? 0 : 1);
            JsonObject body = new JsonObject();
            body.add("captcha", captcha);
            send(exchange, 200, body);
        } else if (parts.length == 3 && "playlist".equals(parts[0])) {
            Device device = byToken.get(parts[1]);
            if (device != null && "unpaid".equals(device.state)) {
                send(exchange, 402, error(402, "service not paid"));
            } else if (device != null && "foreign_ip".equals(device.state)) {
                // The answer's body is the address the server saw, as the app reads it.
                send(exchange, 544, "text/plain; charset=utf-8", exchange.getRemoteAddress().getAddress().getHostAddress());
            } else if (device == null || !"active".equals(device.state) && !"no_guide".equals(device.state)) {
                send(exchange, 403, error(403, "forbidden"));
            } else {
                send(exchange, 200, playlist());
            }
        } else if (path.equals("/v1/catalog/tags.json")) {
            JsonObject catalogue = JsonParser.parseString(read("catalogue.json")).getAsJsonObject();
            JsonObject genres = new JsonObject();
            genres.add("tags", catalogue.get("tags"));
            genres.add("sorting", catalogue.get("sorting"));
            send(exchange, 200, genres);
        } else if (parts.length == 4 && "v1".equals(parts[0]) && "catalog".equals(parts[1]) && "detail".equals(parts[2])) {
            send(exchange, 200, catalogueDetail(Integer.parseInt(parts[3].replace(".json", ""))));
        } else if (parts.length == 5 && "v1".equals(parts[0]) && "catalog".equals(parts[1]) && "seasons".equals(parts[2])) {
            send(exchange, 200, catalogueSeasons(Integer.parseInt(parts[3])));
        } else if (parts.length == 5 && "v1".equals(parts[0]) && "catalog".equals(parts[1]) && "series".equals(parts[2])) {
            send(exchange, 200, catalogueEpisodes(Integer.parseInt(parts[3])));
        } else if (parts.length == 5 && "v1".equals(parts[0]) && "catalog".equals(parts[1]) && "list.json".equals(parts[4])) {
            send(exchange, 200, catalogueList(Integer.parseInt(parts[2])));
        } else if (parts.length == 6 && "timeshift".equals(parts[0]) && "get".equals(parts[1])) {
            timeshift(exchange, byToken.get(parts[2]), Integer.parseInt(parts[3]), Long.parseLong(parts[4]));
        } else if (parts.length == 4 && "epg".equals(parts[0]) && "detail".equals(parts[1])) {
            send(exchange, 200, detail(Long.parseLong(parts[2]), Integer.parseInt(parts[3].replace(".json", ""))));
        } else if (parts.length >= 2 && "epg".equals(parts[0])) {
            Device device = byToken.get(parts[1]);
            if (device != null && "no_guide".equals(device.state)) {
                send(exchange, 403, error(403, "forbidden"));
                return;
            }
            // Mode 2 (extended): the answer holds the whole day, so each channel's guide opens.
            exchange.getResponseHeaders().set("EPG_MODE", "2");
            // One channel's guide is the list of its programmes alone.
            send(exchange, 200, parts.length > 2 ? epg(parts[2]).get(0).getAsJsonObject().get("list") : epg(null));
        } else if (path.startsWith("/b2c/") && accounts.answers(path.substring(5))) {
            send(exchange, 200, accounts.answer(path.substring(5), fields));
        } else if (path.startsWith("/billing/")) {
            send(exchange, 200, "text/html; charset=utf-8", accounts.page(path, fields));
        } else if ("/b2c/deactivateDevice".equals(path)) {
            // Unbinding forgets the device (and takes it off the account whose token signs the call): its token no
            // longer opens the playlist, and its next auth call registers it anew.
            boolean unbound = accounts.unbind(fields);
            Device device = devices.values().stream().filter(d -> d.uniq.equals(fields.get("uniq"))).findFirst().orElse(null);
            if (device == null && !unbound) {
                send(exchange, 200, error(404, "unknown device"));
                return;
            }
            if (device != null) devices.values().remove(device);
            if (device != null) byToken.remove(device.token);
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.add("response", new JsonObject());
            send(exchange, 200, body);
        } else if (parts.length >= 2 && "hls".equals(parts[0])) {
            // A channel's live stream: its master playlist, a rendition's media playlist, or one of its segments.
            if (parts.length == 2) {
                send(exchange, 200, "application/vnd.apple.mpegurl", LiveStream.master(Integer.parseInt(parts[1].replace(".m3u8", ""))));
            } else if (parts.length == 3 && parts[2].equals("audio_" + audioGone + ".m3u8")) {
                send(exchange, 510, error(510, "audio track unavailable"));
            } else if (parts.length == 3) {
                send(exchange, 200, "application/vnd.apple.mpegurl", LiveStream.media(parts[2].replace(".m3u8", ""), System.currentTimeMillis()));
            } else {
                send(exchange, 200, "video/mp2t", LiveStream.segment(parts[2], Long.parseLong(parts[3].replace(".ts", ""))));
            }
        } else if (parts.length >= 3 && "archive".equals(parts[0])) {
            archive(exchange, parts);
        } else if ("/monitoring/stream".equals(path) && !speedTestUp) {
            send(exchange, 503, error(503, "speed test unavailable"));
        } else if ("/monitoring/stream".equals(path)) {
            // The speed test's download: a megabyte.
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, 1 << 20);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[1 << 20]);
            }
        } else if ("/ip".equals(path)) {
            send(exchange, 200, "text/plain; charset=utf-8", exchange.getRemoteAddress().getAddress().getHostAddress());
        } else if ("/stand-in/device".equals(path)) {
            Device device = devices.get(fields.getOrDefault("hash", ""));
            if (device == null) {
                send(exchange, 404, error(404, "unknown device"));
                return;
            }
            if (fields.containsKey("approved")) {
                renvoria.grant(device.token, fields.get("approved"));
            } else {
                device.state = fields.getOrDefault("state", "active");
                if ("b2c".equals(fields.get("account"))) device.customerToken = accounts.open(device.uniq, fields);
            }
            send(exchange, 200, new JsonObject());
        } else if ("/stand-in/payment".equals(path)) {
            send(exchange, accounts.markPaid(fields.get("order_id")) ? 200 : 404, new JsonObject());
        } else if ("/stand-in/code".equals(path)) {
            String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
            activationCodes.add(code);
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            send(exchange, 200, body);
        } else if ("/stand-in/settings".equals(path)) {
            if (fields.containsKey("min_version")) minVersion = Long.parseLong(fields.get("min_version"));
            if (fields.containsKey("hash_mode")) hashMode = fields.get("hash_mode");
            if (fields.containsKey("registration")) registrationOpen = "open".equals(fields.get("registration"));
            if (fields.containsKey("timeshift")) timeshift = fields.get("timeshift");
            if (fields.containsKey("timeshift_cdn")) timeshiftCdn = "given".equals(fields.get("timeshift_cdn"));
            if (fields.containsKey("playlist_url")) playlistUrl = "given".equals(fields.get("playlist_url"));
            if (fields.containsKey("speedtest")) speedTestUp = "up".equals(fields.get("speedtest"));
            if (fields.containsKey("audio_gone")) audioGone = fields.get("audio_gone");
            if (fields.containsKey("captcha_key")) captchaKey = fields.get("captcha_key");
            if (fields.containsKey("promo_type")) {
                JsonObject promo = new JsonObject();
                promo.addProperty("type", fields.get("promo_type"));
                promo.addProperty("promo_add_interval", parseLong(fields.get("promo_interval")));
                promo.addProperty("expired", parseLong(fields.get("promo_days")));
                newDevicePromo = promo;
            }
            send(exchange, 200, new JsonObject());
        } else if (!renvoria.answer(exchange, parts, fields, baseUrl())) {
            send(exchange, 404, error(404, "not found"));
        }
    }

    /** The device auth call (POST v4/hlsclient/auth): a session for a known device, or the error the app reads. */
    JsonObject authorize(Map<String, String> fields) {
        long version = parseLong(fields.get("version"));
        if (version < minVersion) {
            return authError(6, "update required", null);
        }
        if (!hashMode.isEmpty() && !hashMode.equals(fields.getOrDefault("hash_mode", ""))) {
            return authError(93, "hash mode", null);
        }
        String token = fields.getOrDefault("token", "");
        if (token.isEmpty() && !captchaKey.isEmpty() && !fields.getOrDefault("captcha_token", "").startsWith("standin:" + captchaKey + ":")) {
            return authError(3, "captcha refused", null);
        }
        if (!token.isEmpty() && !byToken.containsKey(token)) {
            return authError(94, "bad token", null);
        }
        String hash = fields.getOrDefault("hash", "");
        if (hash.isEmpty()) {
            return authError(3, "no device", null);
        }
        Device device = devices.get(hash);
        if (device == null) {
            if (!registrationOpen) {
                return authError(3, "access restricted", null);
            }
            device = new Device(UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(),
                    UUID.randomUUID().toString().replace("-", ""));
            device.promo = newDevicePromo;
            devices.put(hash, device);
            byToken.put(device.token, device);
        }
        String code = fields.getOrDefault("code", "");
        if (!code.isEmpty()) {
            // An activation code that the operator issued binds the device for good: its promo period ends.
            if (!activationCodes.remove(code)) {
                return authError(11, "invalid code", null);
            }
            device.promo = null;
        }
        if ("suspended".equals(device.state)) {
            return authError(1, "account suspended", "paused");
        }
        if ("region".equals(device.state)) {
            return authError(1, "region restricted", "limited_by_region");
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        JsonObject message = new JsonObject();
        message.addProperty("company_id", 1);
        message.addProperty("name", "Stand-in operator");
        message.addProperty("phone", "0 800 000 000");
        message.addProperty("url", base);
        message.addProperty("customer_token", device.customerToken == null ? "" : device.customerToken);
        message.addProperty("new", false);
        message.addProperty("b2c", device.customerToken != null);
        JsonObject success = new JsonObject();
        success.addProperty("uniq", device.uniq);
        success.addProperty("token", device.token);
        success.addProperty("playlist", device.token);
        if (playlistUrl) success.addProperty("playlist_url", base + "playlist/" + device.token + "/channels.json");
        success.addProperty("epg_v3", base + "epg/" + device.token + "/");
        success.addProperty("client_ip", "127.0.0.1");
        success.add("custom_cdn", null);
        if (timeshiftCdn) success.addProperty("timeshift_cdn", base);
        success.add("message", message);
        if (device.promo != null) success.add("trashed", device.promo);
        success.add("archive_megogo", renvoria.archive(device.token, base));
        JsonObject body = new JsonObject();
        body.add("success", success);
        return body;
    }

    private JsonObject authError(int code, String message, String trashedType) {
        JsonObject body = new JsonObject();
        body.addProperty("error", code);
        body.addProperty("error_msg", message);
        if (trashedType != null) {
            JsonObject trashed = new JsonObject();
            trashed.addProperty("type", trashedType);
            body.add("trashed", trashed);
        }
        return body;
    }

    /** The channels file, each channel given its stream and picture addresses on this server. */
    JsonArray playlist() throws IOException {
        JsonArray channels = JsonParser.parseString(read("channels.json")).getAsJsonArray();
        for (JsonElement channel : channels) {
            JsonObject item = channel.getAsJsonObject();
            item.addProperty("link", baseUrl() + "hls/" + item.get("id").getAsInt() + ".m3u8");
            // Pictures are addressed on this server, which has none: the app shows its placeholders.
            item.addProperty("logo", baseUrl() + "img/logo/" + item.get("id").getAsInt() + ".png");
            JsonObject icon = item.getAsJsonObject("ganre").getAsJsonObject("icon");
            icon.addProperty("sd", baseUrl() + "img/genre/" + item.getAsJsonObject("ganre").get("id").getAsInt() + ".png");
            icon.addProperty("uhd", icon.get("sd").getAsString());
        }
        return channels;
    }

    /** Yesterday's and today's programmes (UTC) for each channel, or for one channel id, from the programmes file. */
    JsonArray epg(String channelId) throws IOException {
        JsonArray programmes = JsonParser.parseString(read("programmes.json")).getAsJsonArray();
        long dayStart = System.currentTimeMillis() / 1000 / 86400 * 86400;
        JsonArray result = new JsonArray();
        for (JsonElement channel : playlist()) {
            int id = channel.getAsJsonObject().get("id").getAsInt();
            if (channelId != null && !channelId.replace(".json", "").equals(String.valueOf(id))) continue;
            JsonArray list = new JsonArray();
            // The guide reaches back a day, so a past programme is there at any hour.
            long start = dayStart - 86400;
            int n = 0;
            while (start < dayStart + 86400) {
                JsonObject programme = programmes.get(n % programmes.size()).getAsJsonObject();
                long stop = start + programme.get("minutes").getAsLong() * 60;
                JsonObject item = new JsonObject();
                // The same programme has the same id in both answers: its channel and its start.
                long programmeId = id * 100000L + (start - dayStart + 86400) / 60;
                item.addProperty("id", programmeId);
                item.addProperty("prog_id", programmeId);
                item.addProperty("title", programme.get("title").getAsString());
                item.add("title_part", null);
                item.addProperty("start_at", start);
                item.addProperty("stop_at", stop);
                item.addProperty("detail", baseUrl() + "epg/detail/" + programmeId + "/" + n % programmes.size() + ".json");
                list.add(item);
                start = stop;
                n++;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("channel_id", id);
            entry.addProperty("timeshift", channel.getAsJsonObject().get("timeshift").getAsString());
            entry.add("list", list);
            result.add(entry);
        }
        return result;
    }

    /**
     * The archive source of a channel from a moment on: the stream path (appended to the session's timeshift_cdn)
     * for a channel with catch-up and a moment within its storage time, else 404 with the reason.
     */
    void timeshift(HttpExchange exchange, Device device, int channelId, long timestamp) throws IOException {
        if ("down".equals(timeshift)) {
            send(exchange, 502, "text/html", "<html><body>502 Bad Gateway</body></html>");
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : JsonParser.parseString(read("channels.json")).getAsJsonArray()) {
            JsonObject channel = element.getAsJsonObject();
            if (device == null || channel.get("id").getAsInt() != channelId) continue;
            if ("up".equals(timeshift) && channel.get("timeshift").getAsInt() == 1 && timestamp < now
                    && timestamp > now - channel.get("storage_time").getAsLong()) {
                JsonObject source = new JsonObject();
                source.addProperty("start", timestamp);
                source.addProperty("link", baseUrl() + "archive/" + channelId + "/" + timestamp + ".m3u8");
                source.addProperty("m3u8", "archive/" + channelId + "/" + timestamp + ".m3u8");
                source.addProperty("offset", 0);
                send(exchange, 200, source);
                return;
            }
        }
        send(exchange, 404, error(404, "no catch-up for this moment"));
    }

    /**
     * A channel's archive from the moment that the timeshift endpoint gave (/archive/{channel}/{seconds}.m3u8): its
     * master playlist, a rendition's playlist from that moment on, or one of its segments, made as the live stream's.
     */
    private void archive(HttpExchange exchange, String[] parts) throws IOException {
        long moment = Long.parseLong(parts[2].replace(".m3u8", ""));
        if (parts.length == 3) {
            send(exchange, 200, "application/vnd.apple.mpegurl", LiveStream.master(moment));
        } else if (parts.length == 4) {
            send(exchange, 200, "application/vnd.apple.mpegurl", LiveStream.archive(parts[3].replace(".m3u8", ""), moment, System.currentTimeMillis()));
        } else {
            send(exchange, 200, "video/mp2t", LiveStream.segment(parts[3], Long.parseLong(parts[4].replace(".ts", ""))));
        }
    }

    /**
     * One page with the catalogue's recorded programmes of a tag: each aired on a channel of the playlist a few
     * hours ago, so it plays from that channel's archive.
     */
    JsonObject catalogueList(int tag) throws IOException {
        JsonArray items = new JsonArray();
        for (JsonElement element : catalogueEntries()) {
            JsonObject film = element.getAsJsonObject();
            if (tag != 0 && film.get("tag").getAsInt() != tag) continue; // tag 0 is the app's "All"
            JsonObject item = catalogueItem(film, film.get("channel").getAsInt());
            if (film.has("seasons")) {
                // A series: its seasons, and the episodes of its first season.
                JsonObject first = film.getAsJsonArray("seasons").get(0).getAsJsonObject();
                item.addProperty("seasons", baseUrl() + "v1/catalog/seasons/" + film.get("id").getAsInt() + "/list.json");
                item.addProperty("series", baseUrl() + "v1/catalog/series/" + first.get("id").getAsInt() + "/list.json");
            }
            items.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("page", 1);
        page.addProperty("total_pages", 1);
        page.addProperty("category", tag);
        page.add("items", items);
        return page;
    }

    /** The catalogue file's entries: films and series. */
    private JsonArray catalogueEntries() throws IOException {
        return JsonParser.parseString(read("catalogue.json")).getAsJsonObject().getAsJsonArray("items");
    }

    /** A catalogue entry as the app reads a programme: aired on the channel a few hours ago (on the hour). */
    private JsonObject catalogueItem(JsonObject entry, int channelId) throws IOException {
        long start = System.currentTimeMillis() / 1000 / 3600 * 3600 - entry.get("hours_ago").getAsLong() * 3600;
        JsonObject channel = new JsonObject();
        channel.addProperty("id", channelId);
        for (JsonElement c : playlist()) {
            if (c.getAsJsonObject().get("id").getAsInt() == channelId) {
                channel.add("name", c.getAsJsonObject().get("name"));
                channel.add("logo", c.getAsJsonObject().get("logo"));
            }
        }
        JsonObject item = new JsonObject();
        item.add("id", entry.get("id"));
        item.add("prog_id", entry.get("id"));
        item.add("title", entry.get("title"));
        if (entry.has("year")) item.add("year", entry.get("year"));
        if (entry.has("episode")) item.add("episode", entry.get("episode"));
        item.addProperty("start_at", start);
        item.addProperty("stop_at", start + entry.get("minutes").getAsLong() * 60);
        item.add("channel", channel);
        item.addProperty("detail", baseUrl() + "v1/catalog/detail/" + entry.get("id").getAsInt() + ".json");
        item.addProperty("poster", baseUrl() + "img/poster/film" + entry.get("id").getAsInt() + ".png");
        return item;
    }

    /** The seasons of a catalogue series, each pointing to its episodes. */
    JsonArray catalogueSeasons(int seriesId) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonElement element : catalogueEntries()) {
            JsonObject film = element.getAsJsonObject();
            if (film.get("id").getAsInt() != seriesId || !film.has("seasons")) continue;
            for (JsonElement s : film.getAsJsonArray("seasons")) {
                JsonObject season = s.getAsJsonObject();
                JsonObject first = season.getAsJsonArray("episodes").get(0).getAsJsonObject();
                JsonObject item = catalogueItem(first, film.get("channel").getAsInt());
                item.add("id", season.get("id"));
                item.add("title", season.get("title"));
                item.addProperty("series", baseUrl() + "v1/catalog/series/" + season.get("id").getAsInt() + "/list.json");
                result.add(item);
            }
        }
        return result;
    }

    /** The episodes of a catalogue season. */
    JsonArray catalogueEpisodes(int seasonId) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonElement element : catalogueEntries()) {
            JsonObject film = element.getAsJsonObject();
            if (!film.has("seasons")) continue;
            for (JsonElement s : film.getAsJsonArray("seasons")) {
                if (s.getAsJsonObject().get("id").getAsInt() != seasonId) continue;
                for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) {
                    // An episode is titled by its series, and named in its part title.
                    JsonObject episode = catalogueItem(e.getAsJsonObject(), film.get("channel").getAsInt());
                    episode.add("title_part", episode.get("title"));
                    episode.add("title", film.get("title"));
                    result.add(episode);
                }
            }
        }
        return result;
    }

    /** A catalogue programme's details: its description and year. */
    JsonObject catalogueDetail(int id) throws IOException {
        JsonObject detail = new JsonObject();
        for (JsonElement element : catalogueEntries()) {
            JsonObject film = element.getAsJsonObject();
            if (film.get("id").getAsInt() != id) continue;
            detail.add("desc", film.get("desc"));
            detail.add("year", film.get("year"));
            detail.addProperty("poster_img", baseUrl() + "img/poster/film" + id + ".png");
        }
        return detail;
    }

    /** A programme's details: the description from the programmes file and a poster address. */
    JsonObject detail(long id, int index) throws IOException {
        JsonArray programmes = JsonParser.parseString(read("programmes.json")).getAsJsonArray();
        JsonObject detail = new JsonObject();
        detail.addProperty("desc", programmes.get(index).getAsJsonObject().get("desc").getAsString());
        detail.addProperty("cid", id / 100000);
        JsonObject poster = new JsonObject();
        poster.addProperty("id", id);
        poster.addProperty("main", baseUrl() + "img/poster/" + id + ".png");
        poster.addProperty("thumb", baseUrl() + "img/poster/" + id + ".png");
        JsonArray images = new JsonArray();
        images.add(poster);
        detail.add("images", images);
        return detail;
    }

    private JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", message);
        return body;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body));
    }

    static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return fields;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer server = new StandInServer(port, data);
        server.start();
        System.out.println("stand-in server on " + server.baseUrl());
    }
}

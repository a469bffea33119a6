package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the Renvoria film archive, which the operator grants a device with its auth answer
 * ({@code archive_megogo}: the catalogue's base address and whether the device's owner approved it). It serves the
 * catalogue from {@code renvoria.json} under {@code {base}/{playlist token}/...}: the filters, a category's pages
 * (filtered by genre, country and years, sorted), search, a video's info with its people and seasons, its stream
 * (an HLS stream of {@link LiveStream}'s renditions, as a whole video from its start), a season's episodes, a
 * person's filmography, and the approval of the archive at {@code /archive_megogo/client/{token}/approve}.
 * Every answer is wrapped as {@code {status, code, message, result}}; a token without the archive is refused.
 */
final class RenvoriaCatalogue {

    /** Devices granted the archive, by their playlist token: 1 approved, 0 awaiting approval. */
    private final Map<String, Integer> approved = new ConcurrentHashMap<>();
    private final Path dataDir;

    RenvoriaCatalogue(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** The back office grants the device of the token the archive (approved "1" or "0"). */
    void grant(String token, String approval) {
        approved.put(token, Integer.parseInt(approval.trim()));
    }

    /** The auth answer's {@code archive_megogo} for the token, or null without the archive. */
    JsonObject archive(String token, String base) {
        Integer approval = approved.get(token);
        if (approval == null) return null;
        JsonObject archive = new JsonObject();
        archive.addProperty("approved", approval);
        archive.addProperty("base_url", base + "renvoria");
        return archive;
    }

    /** Answers a request of the catalogue; false for a path that is not the catalogue's. */
    boolean answer(HttpExchange exchange, String[] parts, Map<String, String> fields, String base) throws IOException {
        if (parts.length == 4 && "archive_megogo".equals(parts[0]) && "approve".equals(parts[3])) {
            if (!approved.containsKey(parts[2])) return refuse(exchange);
            approved.put(parts[2], 1);
            JsonObject approve = new JsonObject();
            approve.addProperty("action", "approved");
            return ok(exchange, approve);
        }
        if (parts.length < 4 || !"renvoria".equals(parts[0])) return false;
        if (!approved.containsKey(parts[1])) return refuse(exchange);
        String token = parts[1];
        String path = String.join("/", Arrays.copyOfRange(parts, 2, parts.length));
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(dataDir.resolve("renvoria.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        if (path.equals("filters/all.json")) {
            return ok(exchange, data.get("filters"));
        } else if (parts.length == 6 && "category".equals(parts[2])) {
            int category = Integer.parseInt(parts[3]);
            List<JsonObject> videos = select(data, v -> ids(v, "categories").contains(category)
                    && matches(ids(v, "genres"), fields.get("genre")) && matches(ids(v, "countries"), fields.get("country"))
                    && v.get("year").getAsInt() >= parseInt(fields.get("year_min"), 0)
                    && v.get("year").getAsInt() <= parseInt(fields.get("year_max"), Integer.MAX_VALUE));
            String sort = fields.getOrDefault("sort", "").toLowerCase(Locale.ROOT);
            if (sort.equals("popular")) {
                videos.sort(Comparator.comparing((JsonObject v) -> v.get("rating_imdb").getAsDouble()).reversed());
            } else if (sort.equals("add")) {
                videos.sort(Comparator.comparing((JsonObject v) -> v.get("id").getAsInt()).reversed());
            }
            return ok(exchange, page(data, videos, Integer.parseInt(parts[4]), base, token));
        } else if (path.equals("search/list.json")) {
            String query = fields.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            List<JsonObject> videos = select(data, v -> v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(query));
            return ok(exchange, page(data, videos, parseInt(fields.get("page"), 1), base, token));
        } else if (parts.length == 6 && "video".equals(parts[2]) && "season".equals(parts[3])) {
            for (JsonObject video : select(data, v -> v.has("seasons"))) {
                for (JsonElement season : video.getAsJsonArray("seasons")) {
                    if (season.getAsJsonObject().get("id").getAsInt() == Integer.parseInt(parts[4])) {
                        JsonArray episodes = new JsonArray();
                        for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes")) {
                            JsonObject episode = e.getAsJsonObject().deepCopy();
                            episode.add("image", image(base, token, episode.get("id").getAsInt()));
                            episodes.add(episode);
                        }
                        return ok(exchange, episodes);
                    }
                }
            }
            return notFound(exchange);
        } else if (parts.length == 5 && "video".equals(parts[2]) && "info.json".equals(parts[4])) {
            JsonObject video = find(data, "videos", Integer.parseInt(parts[3]));
            return video == null ? notFound(exchange) : ok(exchange, detail(data, video, base, token));
        } else if (parts.length == 5 && "video".equals(parts[2]) && "stream.json".equals(parts[4])) {
            return stream(exchange, data, Integer.parseInt(parts[3]), base, token);
        } else if (parts.length == 5 && "people".equals(parts[2]) && "info.json".equals(parts[4])) {
            JsonObject person = find(data, "people", Integer.parseInt(parts[3]));
            if (person == null) return notFound(exchange);
            JsonObject result = person.deepCopy();
            JsonArray filmography = new JsonArray();
            for (JsonObject video : select(data, v -> hasPerson(v, person.get("id").getAsInt()))) {
                filmography.add(item(video, base, token));
            }
            result.add("filmography", filmography);
            result.add("image", image(base, token, person.get("id").getAsInt()));
            return ok(exchange, result);
        } else if ("stream".equals(parts[2])) {
            // A video's HLS stream: its master playlist, a rendition's playlist of the whole video, or one segment.
            String id = parts[3].replace(".m3u8", "");
            if (parts.length == 4) {
                StandInServer.send(exchange, 200, "application/vnd.apple.mpegurl", LiveStream.master(Integer.parseInt(id)));
            } else if (parts.length == 5) {
                JsonObject video = find(data, "videos", Integer.parseInt(id));
                int seconds = video == null ? 600 : video.get("duration").getAsInt();
                // The whole video as a recording from its start: the archive playlist of a moment 0 seen at its end.
                StandInServer.send(exchange, 200, "application/vnd.apple.mpegurl", LiveStream.archive(parts[4].replace(".m3u8", ""), 0, seconds * 1000L));
            } else {
                StandInServer.send(exchange, 200, "video/mp2t", LiveStream.segment(parts[4], Long.parseLong(parts[5].replace(".ts", ""))));
            }
            return true;
        }
        return notFound(exchange);
    }

    /**
     * The stream of a film, or of a series' episode (its root video is the series): the address of its HLS stream
     * and its audio languages.
     */
    private boolean stream(HttpExchange exchange, JsonObject data, int id, String base, String token) throws IOException {
        JsonObject video = find(data, "videos", id);
        JsonObject root = video;
        String title = video == null ? null : video.get("title").getAsString();
        for (JsonObject series : select(data, v -> v.has("seasons"))) {
            for (JsonElement season : series.getAsJsonArray("seasons")) {
                for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == id) {
                        root = series;
                        title = series.get("title").getAsString() + ". " + e.getAsJsonObject().get("title").getAsString();
                    }
                }
            }
        }
        if (root == null) return notFound(exchange);
        JsonObject result = new JsonObject();
        result.addProperty("video_id", id);
        if (root != video) result.addProperty("root_video_id", root.get("id").getAsInt());
        result.addProperty("title", title);
        result.addProperty("stream_type", "hls");
        String src = base + "renvoria/" + token + "/stream/" + root.get("id").getAsInt() + ".m3u8";
        result.addProperty("src", src);
        JsonArray tracks = new JsonArray();
        for (String[] language : new String[][]{{"uk", "Ukrainian"}, {"en", "English"}}) {
            JsonObject track = new JsonObject();
            track.addProperty("lang", language[0]);
            track.addProperty("display_name", language[1]);
            track.addProperty("src", src);
            tracks.add(track);
        }
        result.add("audio_tracks", tracks);
        return ok(exchange, result);
    }

    /** One page of the videos as the app reads a page: its items and the number of pages. */
    private static JsonObject page(JsonObject data, List<JsonObject> videos, int page, String base, String token) {
        int size = data.get("page_size").getAsInt();
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(videos.size(), page * size); i++) {
            items.add(item(videos.get(i), base, token));
        }
        JsonObject result = new JsonObject();
        result.addProperty("current_page", page);
        result.addProperty("items_per_page", size);
        result.addProperty("pages_count", Math.max(1, (videos.size() + size - 1) / size));
        result.addProperty("total_items_count", videos.size());
        result.add("items", items);
        return result;
    }

    /** A video as a list shows it. */
    private static JsonObject item(JsonObject video, String base, String token) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "title", "year", "categories", "genres", "countries", "duration", "age_limit", "rating_imdb"}) {
            item.add(field, video.get(field));
        }
        item.add("image", image(base, token, video.get("id").getAsInt()));
        return item;
    }

    /** A video's info: the list's fields, its description, its people (with their names) and its seasons. */
    private static JsonObject detail(JsonObject data, JsonObject video, String base, String token) {
        JsonObject detail = item(video, base, token);
        detail.add("description", video.get("description"));
        JsonArray people = new JsonArray();
        for (JsonElement p : video.getAsJsonArray("people")) {
            JsonObject person = find(data, "people", p.getAsJsonObject().get("id").getAsInt()).deepCopy();
            person.add("type", p.getAsJsonObject().get("type"));
            person.add("image", image(base, token, person.get("id").getAsInt()));
            person.remove("description");
            people.add(person);
        }
        detail.add("people", people);
        detail.addProperty("is_series", video.has("seasons"));
        detail.addProperty("is_available", true);
        JsonArray seasons = new JsonArray();
        if (video.has("seasons")) {
            for (JsonElement s : video.getAsJsonArray("seasons")) {
                JsonObject season = s.getAsJsonObject().deepCopy();
                season.addProperty("total", season.getAsJsonArray("episodes").size());
                season.remove("episodes");
                seasons.add(season);
            }
        }
        detail.add("season", seasons);
        return detail;
    }

    /** Picture addresses on this server, which has none: the app shows its placeholders. */
    private static JsonObject image(String base, String token, int id) {
        JsonObject image = new JsonObject();
        for (String size : new String[]{"small", "big", "fullscreen"}) {
            image.addProperty(size, base + "renvoria/" + token + "/img/" + id + "_" + size + ".png");
        }
        return image;
    }

    private static boolean hasPerson(JsonObject video, int person) {
        for (JsonElement p : video.getAsJsonArray("people")) {
            if (p.getAsJsonObject().get("id").getAsInt() == person) return true;
        }
        return false;
    }

    private static List<JsonObject> select(JsonObject data, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (filter.test(v.getAsJsonObject())) result.add(v.getAsJsonObject());
        }
        return result;
    }

    private static JsonObject find(JsonObject data, String list, int id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<Integer> ids(JsonObject video, String field) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : video.getAsJsonArray(field)) ids.add(e.getAsInt());
        return ids;
    }

    /** A filter of comma-separated ids ("1, 2") matches a video with any of them; no filter matches all. */
    private static boolean matches(List<Integer> ids, String filter) {
        if (filter == null || filter.isBlank()) return true;
        for (String id : filter.split(",")) {
            if (ids.contains(Integer.parseInt(id.trim()))) return true;
        }
        return false;
    }

    private static int parseInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean ok(HttpExchange exchange, JsonElement result) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", "ok");
        body.addProperty("code", 200);
        body.addProperty("message", "");
        body.add("result", result);
        send(exchange, 200, body);
        return true;
    }

    private static boolean refuse(HttpExchange exchange) throws IOException {
        return error(exchange, 403, "no archive for this device");
    }

    private static boolean notFound(HttpExchange exchange) throws IOException {
        return error(exchange, 404, "not found");
    }

    private static boolean error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.addProperty("code", code);
        body.addProperty("message", message);
        send(exchange, code, body);
        return true;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        StandInServer.send(exchange, status, "application/json; charset=utf-8", body.toString());
    }
}

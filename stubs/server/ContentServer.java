/*
 * Stand-in for the app's content server, which is not available. It serves every path the app
 * calls (retrofitapi/ApiInterface, the Volley arrayofquenc.php, images/<name>) from the plain-text
 * data file content.json beside this file. Each reply is computed from the request parameters
 * (ids, page index, quiz position, qid), and exactly the fields the app base64-decodes are
 * base64-encoded (standard, UTF-8) on the way out; in the code below those keys carry a "*".
 * The string "{base}" in a data value becomes this server's base URL, e.g. http://127.0.0.1:8917/.
 *
 * Run: java -cp <classes>:gson-2.10.1.jar stubs.server.ContentServer [port [content.json]]
 * (port 8917 by default, bound to 127.0.0.1: the app's newwebhash setting points there).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The data is read once in the constructor. Handlers never modify the lists or their objects:
 * with, children and row all work on copies. This keeps requests served concurrently on pool
 * threads apart from one another.
 */
public final class ContentServer {
    /** Questions per quiz: R.integer.total_question; QuizChaptersAdapter:58 hard-codes 10. */
    public static final int QUIZ_SIZE = 10;
    /** Rows per page of pages_api.php: R.integer.minimum_items (PagesListActivity:131,158). */
    public static final int PAGE_SIZE = 10;
    /** System property naming the data file; otherwise stubs/server/content.json, then the class path. */
    public static final String DATA_PROPERTY = "contentserver.data";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final boolean log;
    private final String appPackage;
    /**
     * The flat tables; child tables carry their parent's id under a foreign-key name, such as
     * lessonid.
     */
    private final List<JsonObject> alerts, subjects, lessons, topics, topicNotes, chapters, chapterNotes,
            pages, subcategories, shortQuestions, quizChapters, mcqs, newQuestions;

    private ContentServer(JsonObject data, int port, boolean log) throws IOException {
        this.log = log;
        appPackage = data.get("app_package").getAsString();
        alerts = list(data, "alerts");
        subjects = list(data, "subjects");
        // Each call to children reads the list built just above it, so this order is required:
        // subjects before lessons, lessons before topics, topics before topicNotes.
        lessons = children(subjects, "lessons", "id", "subjectid", "id");
        topics = children(lessons, "topics", "id", "lessonid", "id");
        topicNotes = children(topics, "notes", "id", "topicid", "id");
        chapters = list(data, "chapters");
        chapterNotes = children(chapters, "notes", "_id", "lessonid", "_id");
        pages = list(data, "pages");
        subcategories = list(data, "subcategories");
        shortQuestions = children(subcategories, "questions", "_id", "subcatid", "_id");
        quizChapters = list(data, "quiz_chapters");
        // Quiz questions take catid from the chapter's "_id" but keep their own id under "id",
        // unlike the "_id" used by chapter notes.
        mcqs = children(quizChapters, "questions", "_id", "catid", "id");
        newQuestions = list(data, "new_questions");

        // Daemon threads, so handler threads alone never keep the JVM running.
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        // Bound to loopback only; a backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        // One context for "/" receives every path, and handle dispatches by the path's last part.
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the default data file. */
    public static ContentServer start(int port) {
        return start(port, null);
    }

    /** Starts on 127.0.0.1:port with the given data file (null = the default search). */
    public static ContentServer start(int port, String dataPath) {
        return start(port, dataPath, false);
    }

    /**
     * A missing or unreadable data file, or a port that cannot be bound, surfaces as an unchecked
     * IllegalStateException carrying the cause.
     */
    private static ContentServer start(int port, String dataPath, boolean log) {
        try {
            return new ContentServer(load(dataPath), port, log);
        } catch (IOException e) {
            throw new IllegalStateException("content server: " + e.getMessage(), e);
        }
    }

    public int port() {
        // Reads the bound address, so after start(0) this is the port the system actually picked.
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) {
        // A non-numeric first argument throws NumberFormatException before anything starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8917;
        ContentServer s = start(port, args.length > 1 ? args[1] : null, true);
        System.out.println("Content server stand-in at " + s.baseUrl());
    }

    // ---- data ----------------------------------------------------------------------------------

    private static JsonObject load(String explicit) throws IOException {
        // Search order: the explicit path, then the system property, then
        // stubs/server/content.json relative to the working directory, then the class path.
        String path = explicit != null ? explicit : System.getProperty(DATA_PROPERTY);
        if (path != null) {
            return parse(Files.readAllBytes(Paths.get(path)));
        }
        Path local = Paths.get("stubs", "server", "content.json");
        if (Files.isRegularFile(local)) {
            return parse(Files.readAllBytes(local));
        }
        // "content.json" is resolved beside this class's package on the class path, and
        // "/content.json" at the class-path root.
        for (String name : new String[]{"content.json", "/content.json"}) {
            try (InputStream in = ContentServer.class.getResourceAsStream(name)) {
                if (in != null) {
                    return parse(in.readAllBytes());
                }
            }
        }
        throw new IOException("no data file: set -D" + DATA_PROPERTY + "=<path>, run from the project"
                + " root (" + local + ") or put content.json on the class path");
    }

    private static JsonObject parse(byte[] bytes) {
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        // A missing key gives an empty list; a value that is not an array of objects throws.
        if (o.has(key)) {
            o.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    /**
     * Flattens the nested lists: each child gets its parent's id under fk, and an id (numbered
     * 1, 2, ... across all parents) when the data file gives none.
     */
    private static List<JsonObject> children(List<JsonObject> parents, String key, String parentId,
                                             String fk, String childId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : parents) {
            for (JsonObject c : list(p, key)) {
                // deepCopy leaves the parsed data untouched; the fk and id properties are added
                // only to the copy.
                JsonObject copy = c.deepCopy();
                // addProperty replaces any value the child already had under fk, so the parent
                // link always wins.
                copy.addProperty(fk, str(p, parentId));
                if (!copy.has(childId)) {
                    copy.addProperty(childId, String.valueOf(out.size() + 1));
                }
                out.add(copy);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key or JSON null gives "". Numbers give their text, so id 7 and "7" compare
        // equal. An object value throws, which handle answers with 500.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        // The match is an exact string comparison, which is why callers pass intParam values: "07"
        // is first normalised to "7".
        return filter(rows, r -> str(r, key).equals(value));
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }

    private static String count(List<JsonObject> rows, String key, String value) {
        // Returned as text because the counts are put into the rows as string properties.
        return String.valueOf(where(rows, key, value).size());
    }

    /** Copies of rows with key set to a value computed from each row (the counts). */
    private static List<JsonObject> with(List<JsonObject> rows, String key, Function<JsonObject, String> value) {
        return rows.stream().map(o -> {
            JsonObject copy = o.deepCopy();
            // The value is computed from the original row and set on the copy.
            copy.addProperty(key, value.apply(o));
            return copy;
        }).collect(Collectors.toList());
    }

    // ---- endpoints -----------------------------------------------------------------------------

    /** The reply for one endpoint, or null for an unknown one. */
    private JsonArray reply(String endpoint, Request r) {
        // Only the last path segment is matched, so /api/pages_api.php and /pages_api.php get the
        // same reply.
        switch (endpoint) {
            case "apps_noti_api.php": {        // POST apipin, applink=base64(package name)
                // base64Param gives null for input that is not base64, and equals then fails.
                // Without a non-empty apipin and a matching applink, the reply is an empty array
                // with status 200.
                boolean ok = !r.param("apipin").isEmpty() && appPackage.equals(r.base64Param("applink"));
                return r.rows(ok ? alerts : List.of(), "*title", "*message", "*link", "*dated");
            }
            case "apps_subjectdata_api.php":   // POST appid
                return r.rows(with(where(subjects, "appid", r.param("appid")), "totallessons",
                        s -> count(lessons, "subjectid", str(s, "id"))), "id", "subject", "detail", "icon", "totallessons");
            case "lessons_api.php":            // totallessons: the number of topics (points) of the lesson
                return r.rows(with(where(lessons, "subjectid", r.intParam("subjectid")), "totallessons",
                        l -> count(topics, "lessonid", str(l, "id"))), "id", "lesson", "des", "totallessons");
            case "topics_api.php":
                return r.rows(where(topics, "lessonid", r.intParam("lessonid")), "id", "topic", "lessonid");
            case "topics_notes_api.php": {     // [{"topicsmodel":[..]}, {"notesmodel":[..]}]
                List<JsonObject> ts = where(topics, "lessonid", r.intParam("lessonid"));
                List<String> ids = ts.stream().map(t -> str(t, "id")).collect(Collectors.toList());
                JsonObject first = new JsonObject(), second = new JsonObject();
                first.add("topicsmodel", r.rows(ts, "id", "topic", "lessonid"));
                second.add("notesmodel", r.rows(filter(topicNotes, n -> ids.contains(str(n, "topicid"))),
                        "id", "topicid", "type", "content"));
                JsonArray out = new JsonArray();
                out.add(first);
                out.add(second);
                return out;
            }
            case "notes_api.php":              // with topicid: NotesModelNew; without: NotesModel
                // has checks presence only: a topicid that is present but empty still takes this
                // branch, and intParam then rejects it with 400.
                return r.has("topicid")
                        ? r.rows(where(topicNotes, "topicid", r.intParam("topicid")), "id", "topicid", "type", "content")
                        : r.rows(chapterNotes, "_id", "*title", "*detail", "*lessonid");
            case "chapters_api.php":
                return r.rows(chapters, "*_id", "*lesson_name", "lesson_detail", "lesson_img");
            case "pages_api.php":              // offsetvalue = page index 0, 1, 2, ...
                // A missing offsetvalue means page 0; offsetvalue=1 gives rows 10 to 19.
                return r.rows(slice(pages, Integer.parseInt(r.intParam("offsetvalue", "0")), PAGE_SIZE),
                        "*_id", "*title", "*content", "*dated", "*img");
            case "subcategory_api.php":
                return r.rows(with(subcategories, "totalqu", s -> count(shortQuestions, "subcatid", str(s, "_id"))),
                        "_id", "subcatname", "totalqu", "subcatdetail");
            case "short_questions_api.php":
                return r.rows(where(shortQuestions, "subcatid", r.intParam("subcatid")), "_id", "qu", "ans");
            case "quiz_chapters_api.php":
                return r.rows(with(quizChapters, "qucount", c -> count(mcqs, "catid", str(c, "_id"))),
                        "_id", "*catname", "*qucount", "scores");
            case "mcqs_api.php":               // quiz number `position` (0-based) of chapter catid
                // position has no default; for example, position 2 gives that chapter's questions
                // 20 to 29.
                return r.rows(slice(where(mcqs, "catid", r.intParam("catid")),
                                Integer.parseInt(r.intParam("position")), QUIZ_SIZE),
                        "id", "catid", "question", "opta", "optb", "optc", "optd", "ans",
                        "explanation", "yourans", "qudate", "img");
            case "arrayofquenc.php": {         // questions newer than qid, for the local database
                int qid = Integer.parseInt(r.intParam("qid", "0"));
                // A non-numeric id in new_questions throws NumberFormatException. That is an
                // IllegalArgumentException, so handle answers 400.
                return r.rows(filter(newQuestions, q -> Integer.parseInt(str(q, "id")) > qid),
                        "id", "*question", "*opta", "*optb", "*optc", "*optd", "ans", "catid",
                        "explanation", "img", "yourans");
            }
            default:
                return null;
        }
    }

    private static List<JsonObject> slice(List<JsonObject> rows, int index, int size) {
        // A short last page is cut at the end: with 25 rows, index 2 gives rows 20 to 24. A
        // negative index or a start past the end gives an empty list. subList is a view, not a
        // copy.
        int from = index * size;
        return index < 0 || from >= rows.size() ? List.of() : rows.subList(from, Math.min(from + size, rows.size()));
    }

    /** One request's parameters (query string and form body) and the base URL it was sent to. */
    private static final class Request {
        /**
         * Later duplicates overwrite earlier ones, and the body is parsed after the query string,
         * so a body value wins over a query value with the same key.
         */
        final Map<String, String> params = new HashMap<>();
        final String base;

        Request(HttpExchange ex) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            parse(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                // A pair without "=" becomes a key with an empty value. URLDecoder also turns "+"
                // into a space.
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        String param(String key) {
            // A missing parameter reads as "", and surrounding whitespace is dropped.
            return params.getOrDefault(key, "").trim();
        }

        /** An integer parameter, normalised ("07" gives "7"); missing or not a number: 400. */
        String intParam(String key) {
            return intParam(key, null);
        }

        String intParam(String key, String fallback) {
            String v = param(key);
            // The fallback applies only when the value is empty; a value that is present but not a
            // number still throws, so offsetvalue=abc gives 400.
            if (v.isEmpty() && fallback != null) {
                return fallback;
            }
            try {
                return String.valueOf(Integer.parseInt(v));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("parameter " + key + " must be an integer, got '" + v + "'");
            }
        }

        /** A parameter the app sends base64-encoded, decoded (null if it is not base64). */
        String base64Param(String key) {
            try {
                // The MIME decoder skips line breaks and other characters outside the alphabet, so
                // base64 wrapped in lines still decodes.
                return new String(Base64.getMimeDecoder().decode(param(key)), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        /** The given keys of src; a key written "*key" is base64-encoded. Missing values are "". */
        JsonObject row(JsonObject src, String... keys) {
            JsonObject out = new JsonObject();
            for (String k : keys) {
                boolean encode = k.startsWith("*");
                String key = encode ? k.substring(1) : k;
                // "{base}" is replaced before encoding, so the encoded fields carry the resolved
                // address too.
                String v = str(src, key).replace("{base}", base);
                // The basic encoder adds no line breaks.
                out.addProperty(key, encode ? Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8)) : v);
            }
            return out;
        }

        JsonArray rows(List<JsonObject> src, String... keys) {
            JsonArray out = new JsonArray();
            src.forEach(o -> out.add(row(o, keys)));
            return out;
        }
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status;
        try {
            String path = ex.getRequestURI().getPath();
            // An image name may follow "/images/" anywhere in the path: "/x/images/a.png" serves
            // "a.png". A bare "/images/" falls through to reply, with an empty endpoint, and gets
            // 404.
            int img = path.indexOf("/images/");
            if (img >= 0 && path.length() > img + "/images/".length()) {
                status = send(ex, 200, "image/png", png(path.substring(img + "/images/".length())));
            } else {
                JsonArray body = reply(path.substring(path.lastIndexOf('/') + 1), new Request(ex));
                status = body == null
                        ? send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8))
                        : send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            status = send(ex, 400, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            status = send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (log) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        }
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The body length is known in advance, so the reply has a fixed Content-Length.
        ex.sendResponseHeaders(status, body.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        return status;
    }

    /** A 64x64 PNG of one colour, chosen from the name, so that different images differ. */
    static byte[] png(String name) throws IOException {
        int size = 64, h = name.hashCode();
        // Each channel is 96 plus 7 bits of the name's hash, so it lies in 96..223. The byte cast
        // is harmless, because write keeps the low 8 bits.
        byte r = (byte) (96 + (h & 0x7f)), g = (byte) (96 + ((h >> 8) & 0x7f)), b = (byte) (96 + ((h >> 16) & 0x7f));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                // Every scanline starts with its filter-type byte: 64 rows of 1 + 192 bytes make
                // 12352 bytes before compression.
                z.write(0);                                   // filter: none
                for (int x = 0; x < size; x++) {
                    z.write(r);
                    z.write(g);
                    z.write(b);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The fixed 8-byte PNG signature.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // The 13 IHDR bytes: width, height, bit depth 8, colour type 2 (RGB), then compression,
        // filter and interlace, all 0.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array()); // 8-bit RGB
        // DeflaterOutputStream writes the zlib format, which IDAT data requires.
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * Chunk layout: the length of the data alone, the type, the data, then a CRC over the type and
     * data.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        // getValue is a long that fits in 32 bits; the int cast keeps exactly those 4 bytes.
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

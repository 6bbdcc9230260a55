// Replacement for the conference server, which cannot be had: an in-process HTTP server on a free port
// of 127.0.0.1 that answers the app's methods from stubs/server/sample-data.json and from what earlier
// calls wrote into that data (in memory). Errors come back in the "error" field.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves paths under "files/" as PNG bytes; for other methods handle() merges query parameters and
 * lower-cased request headers into one map, headers winning on a shared name, and sends answer()'s
 * JSON, errors included, with status 200. login maps a random token to a person and conference id,
 * which me() and conference() look up, so methods calling them need that token. page() cuts lists
 * into pages of 2 counted from 1: page 2 holds items 2 and 3, and HasMore is true beyond 4 items.
 * handle() is synchronized, so calls reach the shared data one at a time.
 */
public class ConferenceServer {

    private static final int PAGE_SIZE = 2;
    private static final Path HOME = Path.of("stubs/server");

    private final JSONObject data;
    /** Token given at login: [person id, conference id]. */
    private final Map<String, String[]> tokens = new HashMap<>();
    private final HttpServer http;

    public ConferenceServer() throws IOException, JSONException {
        data = new JSONObject(Files.readString(HOME.resolve("sample-data.json")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    /** The server address setting that points the app at this server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The data as the calls so far left it. */
    public JSONObject data() {
        return data;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        byte[] body;
        String type = "application/json";
        if (method.startsWith("files/")) {
            body = Files.readAllBytes(HOME.resolve(method));
            type = "image/png";
        } else {
            Map<String, String> in = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                in.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            exchange.getRequestHeaders().forEach((k, v) -> in.put(k.toLowerCase(), v.get(0)));
            JSONObject answer;
            try {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = answer(method, in, text.isEmpty() ? new JSONObject() : new JSONObject(text));
            } catch (Exception e) {
                answer = new JSONObject(Map.of("error", String.valueOf(e.getMessage())));
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String method, Map<String, String> in, JSONObject post) throws Exception {
        switch (method) {
            case "checkreadytologin": {
                JSONObject person = find(data.getJSONArray("people"), "Email", in.get("username"));
                JSONArray conferences = new JSONArray();
                for (JSONObject c : each(data.getJSONArray("conferences"))) {
                    JSONArray roles = person.getJSONObject("Roles").optJSONArray(c.getString("Id"));
                    if (roles != null) {
                        conferences.put(new JSONObject(c, new String[]{"Id", "Title", "Domain", "Color", "PhotoUrl", "TimeZone", "Settings"}).put("Roles", roles));
                    }
                }
                return new JSONObject().put("Id", person.get("Id")).put("FullName", person.get("FullName"))
                        .put("PublishedFiles", person.getJSONArray("Files").length()).put("Conferences", conferences);
            }
            case "login": {
                JSONObject person = find(data.getJSONArray("people"), "Email", in.get("username"));
                JSONObject conference = find(data.getJSONArray("conferences"), "Domain", in.get("domain"));
                if (!person.getString("Password").equals(in.get("password")) || !person.getJSONObject("Roles").has(conference.getString("Id"))) {
                    throw new Exception("Wrong email or password");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, new String[]{person.getString("Id"), conference.getString("Id")});
                return new JSONObject().put("token", token);
            }
            case "push.register":
                me(in).put("Device", in.get("devicetoken"));
                return new JSONObject();
            case "push.deregister":
                for (JSONObject person : in.containsKey("token") ? new JSONObject[]{me(in)} : each(data.getJSONArray("people"))) {
                    if (in.get("devicetoken").equals(person.optString("Device"))) person.remove("Device");
                }
                return new JSONObject();
            case "event.listpublic":
            case "schedule.getcolorspublicaction":
            case "schedule.getpublicationstatuspublicaction": {
                JSONObject glance = find(data.getJSONArray("conferences"), "Id", in.get("conferenceid")).getJSONObject("Glance");
                String key = method.startsWith("event") ? "Events" : method.contains("colors") ? "Colors" : "Status";
                return new JSONObject().put("results", glance.getJSONArray(key));
            }
            case "sessionsurvey.listmine": {
                JSONArray results = new JSONArray();
                for (JSONObject session : each(conference(in).getJSONArray("Sessions"))) {
                    if (contains(session.getJSONArray("Registrations"), me(in).getString("Id"))) results.put(evaluation(in, session));
                }
                return new JSONObject().put("results", results);
            }
            case "sessionsurvey.getmyanswers":
                return evaluation(in, find(conference(in).getJSONArray("Sessions"), "Id", in.get("workshop")));
            case "sessionsurvey.rate": {
                JSONObject session = find(conference(in).getJSONArray("Sessions"), "Id", post.getString("sessionid"));
                JSONObject rate = new JSONObject().put("Comments", post.opt("comments"));
                for (JSONObject r : each(new JSONArray(post.getString("ratings")))) rate.put(r.getString("Id"), r.getInt("Rate"));
                child(session, "Rates").put(me(in).getString("Id"), rate);
                return new JSONObject();
            }
            case "workshop.list":
            case "workshopreg.listworkshop": {
                JSONArray results = new JSONArray();
                String me = me(in).getString("Id");
                String now = LocalDateTime.now(ZoneOffset.UTC).toString();
                for (JSONObject s : each(conference(in).getJSONArray("Sessions"))) {
                    boolean bookmarked = contains(me(in).optJSONArray("Bookmarks"), "workshop:" + s.getString("Id"));
                    if (method.startsWith("workshopreg") && !contains(s.getJSONArray("Registrations"), me)
                            || "true".equals(in.get("onlybookmarked")) && !bookmarked
                            || "true".equals(in.get("now")) && (now.compareTo(s.getString("StartDate")) < 0 || now.compareTo(s.getString("EndDate")) >= 0)
                            || in.containsKey("date") && !s.getString("StartDate").startsWith(in.get("date").substring(0, 10))
                            || in.containsKey("roomid") && !s.getJSONObject("Room").getString("Id").equals(in.get("roomid"))
                            || in.containsKey("presenter") && !contains(s.getJSONArray("Presenters"), in.get("presenter"))
                            || in.containsKey("name") && !s.getString("Name").toLowerCase().contains(in.get("name").toLowerCase())
                            || in.containsKey("tracks") && !anyIn(s.getJSONArray("Tracks"), new JSONArray(in.get("tracks")))
                            || in.containsKey("attendancemode") && s.getInt("AttendanceMode") != Integer.parseInt(in.get("attendancemode"))) {
                        continue;
                    }
                    results.put(workshop(in, s));
                }
                return page(in, results);
            }
            case "survey.listmine": {
                JSONArray results = new JSONArray();
                for (JSONObject survey : each(conference(in).getJSONArray("Surveys"))) {
                    if (survey.getInt("Type") == Integer.parseInt(in.get("type"))) results.put(survey(in, survey));
                }
                return page(in, results);
            }
            case "survey.get":
                return new JSONObject().put("survey", survey(in, find(conference(in).getJSONArray("Surveys"), "Id", in.get("id"))));
            case "survey.getsummary": {
                JSONObject survey = find(conference(in).getJSONArray("Surveys"), "Id", in.get("id"));
                JSONArray questions = new JSONArray();
                for (JSONObject q : each(survey.getJSONArray("Questions"))) {
                    int[] counts = new int[q.getJSONArray("Choices").length()];
                    for (JSONObject answers : each(survey.getJSONObject("Answers"))) {
                        JSONArray chosen = answers.optJSONArray(q.getString("Id"));
                        for (int i = 0; chosen != null && i < chosen.length(); i++) counts[chosen.getInt(i)]++;
                    }
                    JSONArray choices = new JSONArray();
                    for (int i = 0; i < counts.length; i++) choices.put(new JSONObject().put("Text", q.getJSONArray("Choices").get(i)).put("Count", counts[i]));
                    questions.put(new JSONObject().put("Text", q.get("Text")).put("Choices", choices));
                }
                return new JSONObject().put("summary", new JSONObject().put("Name", survey.get("Name")).put("Questions", questions));
            }
            case "survey.answer":
                find(conference(in).getJSONArray("Surveys"), "Id", post.getString("surveyid")).getJSONObject("Answers")
                        .put(me(in).getString("Id"), post.getJSONObject("answers"));
                return new JSONObject();
            case "bookmark.save": {
                JSONArray bookmarks = me(in).optJSONArray("Bookmarks") == null ? new JSONArray() : me(in).getJSONArray("Bookmarks");
                JSONArray kept = new JSONArray();
                String key = in.get("type") + ":" + in.get("id");
                for (int i = 0; i < bookmarks.length(); i++) if (!bookmarks.getString(i).equals(key)) kept.put(bookmarks.getString(i));
                if (Boolean.parseBoolean(in.get("value"))) kept.put(key);
                me(in).put("Bookmarks", kept);
                return new JSONObject();
            }
            case "trafficlog.save": {
                JSONObject session = find(conference(in).getJSONArray("Sessions"), "Id", in.get("id"));
                child(me(in), "Logs").put(UUID.randomUUID().toString(), new JSONObject().put("Name", "Viewed " + session.getString("Name")).put("Url", "")
                        .put("Conference", conference(in).getString("Id")));
                return new JSONObject();
            }
            case "trafficlog.listmine": {
                JSONArray results = new JSONArray();
                for (JSONObject log : each(child(me(in), "Logs"))) {
                    if (log.getString("Conference").equals(conference(in).getString("Id"))) results.put(log);
                }
                return page(in, results);
            }
            case "user.listfiles":
                return page(in, find(data.getJSONArray("people"), "Id", in.get("userid")).getJSONArray("Files"));
            case "interaction.listfiles":
                return page(in, find(conference(in).getJSONArray("Sessions"), "Id", in.get("id")).getJSONArray("Files"));
            case "user.list": {
                JSONArray results = new JSONArray();
                for (JSONObject person : each(data.getJSONArray("people"))) {
                    if (contains(person.getJSONObject("Roles").optJSONArray(conference(in).getString("Id")), in.get("role"))) results.put(user(in, person));
                }
                return page(in, results);
            }
            case "wall.list": {
                JSONArray results = new JSONArray();
                for (JSONObject post2 : each(conference(in).getJSONArray("Wall"))) {
                    if (post2.optString("TargetType", null) == null ? !in.containsKey("targettype")
                            : post2.getString("TargetType").equals(in.get("targettype")) && post2.getString("TargetId").equals(in.get("targetid"))) {
                        results.put(post2);
                    }
                }
                return page(in, results);
            }
            case "map.list":
            case "sponsor.list":
            case "exhibitor.list":
            case "announcement.list": {
                String key = Character.toUpperCase(method.charAt(0)) + method.substring(1, method.indexOf('.')) + "s";
                return page(in, conference(in).getJSONArray(key));
            }
            case "message.send":
            case "appointment.request":
            case "user.flag":
            case "user.block":
            case "user.unblock": {
                JSONObject other = find(data.getJSONArray("people"), "Id", post.getString("userid"));
                child(other, "Received").put(UUID.randomUUID().toString(), new JSONObject().put("Method", method).put("From", me(in).get("Id")).put("Text", post.opt("text")));
                if (method.startsWith("user.") && !method.equals("user.flag")) {
                    child(me(in), "Blocked").put(other.getString("Id"), method.equals("user.block"));
                }
                return new JSONObject();
            }
            default:
                throw new Exception("Unknown method " + method);
        }
    }

    private String[] session(Map<String, String> in) throws Exception {
        String[] session = tokens.get(in.get("token"));
        if (session == null) throw new Exception("Not signed in");
        return session;
    }

    private JSONObject me(Map<String, String> in) throws Exception {
        return find(data.getJSONArray("people"), "Id", session(in)[0]);
    }

    private JSONObject conference(Map<String, String> in) throws Exception {
        return find(data.getJSONArray("conferences"), "Id", session(in)[1]);
    }

    /** A person as the signed-in one sees them in this conference. */
    private JSONObject user(Map<String, String> in, JSONObject person) throws Exception {
        String id = person.getString("Id");
        return new JSONObject().put("Id", id).put("FullName", person.get("FullName"))
                .put("Roles", person.getJSONObject("Roles").optJSONArray(conference(in).getString("Id")))
                .put("PublishedFiles", person.getJSONArray("Files").length())
                .put("Bookmarked", contains(me(in).optJSONArray("Bookmarks"), "user:" + id))
                .put("Blocked", child(me(in), "Blocked").optBoolean(id));
    }

    /** A session as the signed-in one sees it. */
    private JSONObject workshop(Map<String, String> in, JSONObject s) throws Exception {
        JSONArray presenters = new JSONArray();
        for (int i = 0; i < s.getJSONArray("Presenters").length(); i++) {
            presenters.put(user(in, find(data.getJSONArray("people"), "Id", s.getJSONArray("Presenters").getString(i))));
        }
        return new JSONObject(s.toString()).put("Presenters", presenters)
                .put("Bookmarked", contains(me(in).optJSONArray("Bookmarks"), "workshop:" + s.getString("Id")))
                .put("Registered", contains(s.getJSONArray("Registrations"), me(in).getString("Id")))
                .put("InteractionContextFiles", s.getJSONArray("Files").length());
    }

    private JSONObject evaluation(Map<String, String> in, JSONObject session) throws Exception {
        JSONObject rate = child(session, "Rates").optJSONObject(me(in).getString("Id"));
        JSONArray questions = new JSONArray();
        for (JSONObject q : each(conference(in).getJSONArray("SessionQuestions"))) {
            questions.put(new JSONObject(q.toString()).put("Rate", rate == null ? 0 : rate.optInt(q.getString("Id"))));
        }
        return new JSONObject().put("Workshop", workshop(in, session)).put("Questions", questions).put("Comments", rate == null ? null : rate.opt("Comments"));
    }

    private JSONObject survey(Map<String, String> in, JSONObject survey) throws Exception {
        JSONObject mine = survey.getJSONObject("Answers").optJSONObject(me(in).getString("Id"));
        JSONArray questions = new JSONArray();
        for (JSONObject q : each(survey.getJSONArray("Questions"))) {
            questions.put(new JSONObject(q.toString()).put("Answers", mine == null ? new JSONArray() : mine.optJSONArray(q.getString("Id"))));
        }
        JSONObject copy = new JSONObject(survey.toString()).put("Questions", questions.toString()).put("AnsweredByUser", mine != null);
        copy.remove("Answers");
        return copy;
    }

    private static JSONObject page(Map<String, String> in, JSONArray all) throws JSONException {
        int page = Integer.parseInt(in.getOrDefault("page", "1"));
        JSONArray results = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.length(), page * PAGE_SIZE); i++) results.put(all.get(i));
        return new JSONObject().put("results", results).put("HasMore", all.length() > page * PAGE_SIZE);
    }

    private static JSONObject find(JSONArray array, String key, String value) throws Exception {
        for (JSONObject item : each(array)) {
            if (item.getString(key).equals(value)) return item;
        }
        throw new Exception("Unknown " + key + " " + value);
    }

    private static JSONObject child(JSONObject parent, String key) throws JSONException {
        if (!parent.has(key)) parent.put(key, new JSONObject());
        return parent.getJSONObject(key);
    }

    private static JSONObject[] each(JSONArray array) throws JSONException {
        JSONObject[] items = new JSONObject[array.length()];
        for (int i = 0; i < items.length; i++) items[i] = array.getJSONObject(i);
        return items;
    }

    private static JSONObject[] each(JSONObject object) throws JSONException {
        JSONArray values = object.toJSONArray(object.names());
        return values == null ? new JSONObject[0] : each(values);
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; array != null && i < array.length(); i++) if (array.getString(i).equals(value)) return true;
        return false;
    }

    private static boolean anyIn(JSONArray array, JSONArray values) throws JSONException {
        for (int i = 0; i < values.length(); i++) if (contains(array, values.getString(i))) return true;
        return false;
    }
}

// Stand-in backend (stubs/, not the real server): the Me tab's watch history (live rooms, drama
// episodes, short videos) and complaints/feedback. History is recorded from the app's own watch
// calls: add_sv with operation_type 1 (drama episode when operation_object is 2, else a short
// video) and enter_and_exit with entry_type 1 (a live room; room_number is the anchor's user id).
// Only what those calls send is kept; a listed entry is filled in from whatever the server holds
// under that identification or room (another area's data) and from the anchor's account.
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

public class MeMisc {
    /** history_type values as the app sends them. */
    static final int LIVE = 1, VIDEO = 2, DRAMA = 3;
    private static final Set<String> OWN = Set.of("watch_history", "complaints", "users", "codes");

    private final StubServer server;
    private final JsonArray history;
    private final JsonArray complaints;

    MeMisc(StubServer server) {
        this.server = server;
        history = array(server.state(), "watch_history");
        complaints = array(server.state(), "complaints");
        server.route("/api/add_sv", this::addSv);
        server.route("/api/enter_and_exit", this::enterAndExit);
        server.route("/api/get_live_or_video_history", this::list);
        server.route("/api/clear_history", this::clear);
        server.route("/api/add_complain", this::addComplain);
    }

    private static JsonArray array(JsonObject state, String key) {
        if (!state.has(key)) state.add(key, new JsonArray());
        return state.getAsJsonArray(key);
    }

    /** operation_type 1 is watching; liking (3) and sharing (2) an episode (operation_object 2) go to Dramas; of a work (the feed's short videos, pictures, texts) to Feed. */
    private Object addSv(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        int op = r.num("operation_type", 0);
        String object = r.str("operation_object");
        if ((op == 2 || op == 3) && "2".equals(object)) return Dramas.react(server, me, op, r.need("identification"));
        if (op == 2 || op == 3) return Feed.react(server, me, op, r.need("identification"));
        if (op != 1) throw new ApiError(501, "operation_type " + op + " is not kept by this server yet");
        String ident = r.need("identification");
        watched(me, "2".equals(object) ? DRAMA : VIDEO, ident, object);
        return null;
    }

    /** Entering a room (entry_type 1) records it; leaving changes nothing in the history. */
    private Object enterAndExit(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        String room = r.need("room_number");
        if (r.num("entry_type", 0) == 1) watched(me, LIVE, room, null);
        return null;
    }

    /** Records a watch: the same item watched again moves to the top. Other areas may call this too. */
    public void watched(JsonObject user, int type, String key, String operationObject) {
        String uid = user.get("id").getAsString();
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject h = history.get(i).getAsJsonObject();
            if (uid.equals(str(h, "user_id")) && h.get("history_type").getAsInt() == type && key.equals(str(h, "key")))
                history.remove(i);
        }
        JsonObject h = new JsonObject();
        h.addProperty("user_id", uid);
        h.addProperty("history_type", type);
        h.addProperty("key", key);
        if (operationObject != null) h.addProperty("operation_object", operationObject);
        h.addProperty("watched_at", System.currentTimeMillis());
        history.add(h);
    }

    /** The user's history of one type, newest first, grouped by day as HistoryDataBean {time, data[]}. */
    private Object list(Req r) throws ApiError {
        String uid = server.accounts.me(r).get("id").getAsString();
        int type = r.num("history_type", -1);
        if (type != LIVE && type != VIDEO && type != DRAMA) throw new ApiError(400, "history_type must be 1, 2 or 3");
        Map<String, JsonArray> days = new LinkedHashMap<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject h = history.get(i).getAsJsonObject();
            if (!uid.equals(str(h, "user_id")) || h.get("history_type").getAsInt() != type) continue;
            Date at = new Date(h.get("watched_at").getAsLong());
            days.computeIfAbsent(day.format(at), k -> new JsonArray()).add(item(h, at));
        }
        JsonArray out = new JsonArray();
        days.forEach((time, items) -> {
            JsonObject g = new JsonObject();
            g.addProperty("time", time);
            g.add("data", items);
            out.add(g);
        });
        return out;
    }

    /** One history row as HistoryListDataBean. */
    private JsonObject item(JsonObject h, Date at) {
        String key = str(h, "key");
        int type = h.get("history_type").getAsInt();
        JsonObject o = new JsonObject();
        JsonObject held = find(server.state(), type == LIVE ? "room_number" : "identification", key);
        if (held != null) {
            for (Map.Entry<String, JsonElement> e : held.entrySet()) {
                // picture_collection is a string in HistoryListDataBean but a list in VideoBean2: left out.
                if (e.getValue().isJsonPrimitive() && !e.getKey().equals("picture_collection")) o.add(e.getKey(), e.getValue());
            }
        }
        if (type == LIVE) {
            o.addProperty("room_number", key);
            JsonObject anchor = server.accounts.byField("id", key);
            if (anchor != null) {
                o.addProperty("user_id", anchor.get("id").getAsInt());
                if (!o.has("name")) o.addProperty("name", str(anchor, "name"));
                if (!o.has("head_100")) o.addProperty("head_100", str(anchor, "head_100"));
                if (!o.has("content")) o.addProperty("content", str(anchor, "signature"));
            }
        } else {
            o.addProperty("identification", key);
            if (h.has("operation_object")) o.addProperty("operation_object", str(h, "operation_object"));
        }
        for (String k : new String[]{"cover", "head_100", "background_picture", "video_url"}) {
            if (o.has(k)) o.addProperty(k, server.abs(str(o, k)));
        }
        o.addProperty("k_created_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at));
        o.addProperty("simple_time", new SimpleDateFormat("HH:mm").format(at));
        return o;
    }

    /** The first object anywhere in the server's data (other areas' keys) whose field equals value. */
    private static JsonObject find(JsonElement e, String field, String value) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                JsonObject f = find(c, field, value);
                if (f != null) return f;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).isJsonPrimitive() && value.equals(o.get(field).getAsString())) return o;
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                if (OWN.contains(c.getKey())) continue;
                JsonObject f = find(c.getValue(), field, value);
                if (f != null) return f;
            }
        }
        return null;
    }

    private Object clear(Req r) throws ApiError {
        String uid = server.accounts.me(r).get("id").getAsString();
        int type = r.num("history_type", -1);
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject h = history.get(i).getAsJsonObject();
            if (uid.equals(str(h, "user_id")) && h.get("history_type").getAsInt() == type) history.remove(i);
        }
        return null;
    }

    /** A complaint or suggestion: images come as "url1|url2|url3" with empty places kept. */
    private Object addComplain(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        String description = r.need("description");
        JsonArray images = new JsonArray();
        String all = r.str("images");
        if (all != null) {
            for (String u : all.split("\\|")) if (!u.trim().isEmpty()) images.add(u.trim());
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", complaints.size() + 1);
        c.addProperty("user_id", me.get("id").getAsString());
        c.addProperty("cate_id", r.num("cate_id", 0));
        c.add("images", images);
        c.addProperty("description", description);
        c.addProperty("created_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        complaints.add(c);
        return null;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

// Stand-in backend (stubs/, not the real server): the social graph. Follows and visits live in
// state "social" ({follows: [{from, to, time}], visits: [{from, to, time}]}); friends are mutual
// follows, fans are the users who follow one. Seeded from data.json "social".
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

/**
 * Registers the social endpoints with the server's router and answers them from two arrays of
 * {from, to, time} edges kept inside the shared state object, so changes last as long as the
 * server runs. Following, unfollowing, visiting and every list need a signed-in caller through
 * accounts.me. A follow edge is added only once, while a visit first removes the earlier edge
 * between the same two users, so only the latest visit time is kept. The list endpoints collect
 * matching edges newest first through list, which skips users no longer found by id. The
 * constructor also hands itself to Accounts through accounts.social, and count fills a user's
 * friend, follow, fan and visitor totals from the same arrays.
 */
public class Social {
    private final StubServer server;
    private final Accounts accounts;
    private final JsonArray follows, visits;

    Social(StubServer server) {
        this.server = server;
        accounts = server.accounts;
        JsonObject state = server.state();
        if (!state.has("social")) state.add("social", new JsonObject());
        JsonObject social = state.getAsJsonObject("social");
        if (!social.has("follows")) social.add("follows", new JsonArray());
        if (!social.has("visits")) social.add("visits", new JsonArray());
        follows = social.getAsJsonArray("follows");
        visits = social.getAsJsonArray("visits");
        accounts.social = this;
        server.route("/api/follow_theanchor", this::follow);
        server.route("/api/cancel_follow_theanchor", r -> {
            JsonObject me = accounts.me(r);
            remove(follows, id(me), r.need("user_id"));
            return null;
        });
        server.route("/api/add_visitor_state", this::visit);
        server.route("/api/get_other_user_info", this::otherUser);
        server.route("/api/my_friends", r -> {
            String me = id(accounts.me(r));
            return list(follows, "to", e -> me.equals(from(e)) && follows(to(e), me), me);
        });
        server.route("/api/my_attention", r -> {
            String me = id(accounts.me(r));
            // attention_type 2 (the followed feed's live strip): only those who are live now
            boolean live = "2".equals(r.str("attention_type"));
            return list(follows, "to", e -> me.equals(from(e)) && (!live || isLive(to(e))), me);
        });
        server.route("/api/my_visitor", r -> {
            String me = id(accounts.me(r));
            return list(visits, "from", e -> me.equals(to(e)), me);
        });
        // A user's works (privacy 0 = public, 1 = private, only one's own) and one's likes, from state
        // "videos" (VideoBean2 objects with user_id, dynamic_privacy_type, favored_by ids: Feed keeps them),
        // each answered as Feed.view gives it.
        server.route("/api/get_mine_or_privacy_list", r -> {
            String me = id(accounts.me(r));
            String privacy = r.str("dynamic_privacy_type") == null ? "0" : r.str("dynamic_privacy_type");
            String of = "1".equals(privacy) || r.str("user_id") == null || r.str("user_id").isEmpty() ? me : r.str("user_id");
            JsonArray data = videos(me, v -> of.equals(Accounts.str(v, "user_id"))
                    && privacy.equals(Accounts.str(v, "dynamic_privacy_type").isEmpty() ? "0" : Accounts.str(v, "dynamic_privacy_type")));
            JsonObject page = new JsonObject();
            page.addProperty("current_page", 1);
            page.addProperty("last_page", 1);
            page.addProperty("per_page", data.size());
            page.addProperty("total", data.size());
            page.add("data", data);
            return page;
        });
        server.route("/api/get_favor_list", r -> {
            String me = id(accounts.me(r));
            return videos(me, v -> v.has("favored_by") && v.get("favored_by").toString().contains("\"" + me + "\""));
        });
        server.route("/api/my_fans", r -> {
            String me = id(accounts.me(r));
            String of = r.str("zb_user_id") == null || r.str("zb_user_id").trim().isEmpty() ? me : r.str("zb_user_id").trim();
            return list(follows, "from", e -> of.equals(to(e)), of);
        });
    }

    /** Whether user a follows user b. */
    public boolean follows(String a, String b) {
        for (JsonElement e : follows) if (a.equals(from(e)) && b.equals(to(e))) return true;
        return false;
    }

    /** Fills follow_information's counters (UserInfoBean) for user u from the graph. */
    void count(JsonObject u, JsonObject follow) {
        String id = id(u);
        int friends = 0, following = 0, fans = 0, visitors = 0;
        for (JsonElement e : follows) {
            if (!live(from(e)) || !live(to(e))) continue;
            if (id.equals(from(e))) { following++; if (follows(to(e), id)) friends++; }
            if (id.equals(to(e))) fans++;
        }
        for (JsonElement e : visits) if (id.equals(to(e)) && live(from(e))) visitors++;
        follow.addProperty("friends_num", friends);
        follow.addProperty("follow_num", following);
        follow.addProperty("visitor_num", visitors);
        follow.addProperty("fans_num", fans);
    }

    private Object follow(Req r) throws ApiError {
        JsonObject me = accounts.me(r);
        String to = r.need("user_id");
        if (to.equals(id(me))) throw new ApiError(400, "不能关注自己");
        if (accounts.byField("id", to) == null) throw new ApiError(400, "用户不存在");
        if (!follows(id(me), to)) follows.add(edge(id(me), to));
        return null;
    }

    /** ADD_VISITOR_STATE: one entry per visitor, moved to the latest visit. */
    private Object visit(Req r) throws ApiError {
        JsonObject me = accounts.me(r);
        String to = r.need("to_user_id");
        if (accounts.byField("id", to) == null) throw new ApiError(400, "用户不存在");
        if (to.equals(id(me))) return null;
        remove(visits, id(me), to);
        visits.add(edge(id(me), to));
        return null;
    }

    /** GET_OTHER_USER_INFO: the user as UserInfoBean (and RoomUserInfo: user_id), as the viewer sees them. */
    private Object otherUser(Req r) throws ApiError {
        JsonObject u = accounts.byField("id", r.need("user_id"));
        if (u == null) throw new ApiError(400, "用户不存在");
        JsonObject viewer;
        try { viewer = accounts.me(r); } catch (ApiError signedOut) { viewer = null; }
        JsonObject o = accounts.view(u);
        for (String k : new String[]{"phone", "youth_mode_password", "rabbit_coin", "diamonds", "score"}) o.remove(k);
        o.addProperty("user_id", id(u));
        o.addProperty("whether_to_pay_attention", viewer != null && follows(id(viewer), id(u)) ? 1 : 0);
        return o;
    }

    /** BaseMyFansBean: the users at the `side` end of the matching entries, newest first. */
    private JsonObject list(JsonArray edges, String side, Predicate<JsonElement> match, String owner) {
        JsonArray data = new JsonArray();
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : edges) if (match.test(e)) hits.add(0, e);
        for (JsonElement e : hits) {
            String uid = Accounts.str(e.getAsJsonObject(), side);
            JsonObject u = accounts.byField("id", uid);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("user_id", uid);
            o.addProperty("name", Accounts.str(u, "name"));
            o.addProperty("head_100", server.abs(Accounts.str(u, "head_100")));
            o.addProperty("icon", Accounts.str(u, "icon"));
            o.addProperty("num", "");
            o.addProperty("friends", follows(owner, uid) && follows(uid, owner) ? "1" : "0");
            o.addProperty("created_time", Accounts.str(e.getAsJsonObject(), "time"));
            o.addProperty("is_live", isLive(uid) ? 1 : 0);
            o.addProperty("room_number", Accounts.str(u, "room_number"));
            o.addProperty("is_online", "1".equals(Accounts.str(u, "is_online")) ? 1 : 0);
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", data.size());
        JsonObject o = accounts.byField("id", owner);
        out.addProperty("zb_user_name", o == null ? "" : Accounts.str(o, "name"));
        out.add("data", data);
        return out;
    }

    private JsonArray videos(String viewer, Predicate<JsonObject> match) {
        JsonArray out = new JsonArray();
        JsonElement all = server.state().get("videos");
        if (all != null && all.isJsonArray())
            for (JsonElement v : all.getAsJsonArray()) if (match.test(v.getAsJsonObject())) out.add(Feed.view(server, v.getAsJsonObject(), viewer));
        return out;
    }

    private boolean live(String id) { return accounts.byField("id", id) != null; }

    private boolean isLive(String id) {
        JsonObject u = accounts.byField("id", id);
        return u != null && "1".equals(Accounts.str(u, "is_live"));
    }

    private static JsonObject edge(String from, String to) {
        JsonObject e = new JsonObject();
        e.addProperty("from", from);
        e.addProperty("to", to);
        e.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return e;
    }

    private static void remove(JsonArray edges, String from, String to) {
        for (int i = edges.size() - 1; i >= 0; i--)
            if (from.equals(from(edges.get(i))) && to.equals(to(edges.get(i)))) edges.remove(i);
    }

    private static String id(JsonObject u) { return Accounts.str(u, "id"); }
    private static String from(JsonElement e) { return Accounts.str(e.getAsJsonObject(), "from"); }
    private static String to(JsonElement e) { return Accounts.str(e.getAsJsonObject(), "to"); }
}

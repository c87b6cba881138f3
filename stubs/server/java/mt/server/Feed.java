// Stand-in backend (stubs/, not the real server): the home feed's works (data_type 3 picture, 4 video,
// 5 text; state "videos", seeded from data.json "videos"), their likes (favored_by: user ids) and shares,
// comments with replies (state "comments"), comment and user/work reports, pins and deletions (owner
// only), blocks, and the lists that read them. Each work is answered as VideoBean2, filled for the viewer
// (author name and head, like/follow flags, counts).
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

public class Feed {
    private final StubServer server;
    private final JsonArray videos, comments, commentReports, reports, blocks, deleted;

    Feed(StubServer server) {
        this.server = server;
        JsonObject state = server.state();
        videos = array(state, "videos");
        comments = array(state, "comments");
        commentReports = array(state, "comment_reports");
        reports = array(state, "reports");
        blocks = array(state, "blocks");
        deleted = array(state, "deleted_works");
        // is_publish_to_video / is_publish_to_dynamic (Publish; 2 = off): the video feed and the moments lists
        // after the works, the recommended dramas' first episodes (data_type 2), then the live rooms on air now (Live's state), as data_type 1 items that enter the room
        server.route("/api/get_recommend_list", r -> {
            String me = viewer(r);
            JsonArray out = list(me, v -> !"2".equals(str(v, "is_publish_to_video")));
            for (JsonObject item : Dramas.feedItems(server)) out.add(view(server, item, me));
            JsonElement live = server.state().get("live");
            if (live != null && live.isJsonObject() && live.getAsJsonObject().has("rooms"))
                for (JsonElement e : live.getAsJsonObject().getAsJsonArray("rooms")) {
                    JsonObject room = e.getAsJsonObject();
                    if ((int) num(room, "is_live") != 1 || me != null && blocked(me, str(room, "user_id"))) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", (int) num(room, "id"));
                    item.addProperty("user_id", (int) num(room, "user_id"));
                    item.addProperty("data_type", 1);
                    item.addProperty("identification", "live-" + str(room, "room_number"));
                    item.addProperty("operation_object", "3");
                    item.addProperty("room_number", str(room, "room_number"));
                    item.addProperty("brief_introduction", str(room, "content"));
                    item.addProperty("cover", str(room, "cover"));
                    out.add(view(server, item, me));
                }
            return out;
        });
        server.route("/api/get_popular_list", r -> {
            String me = viewer(r);
            // 1: everyone's (the moments' 推荐); 2 and 3: the works of those I follow (moments' 关注, the feed's 关注)
            int type = r.num("dynamic_list_type", 1);
            Predicate<JsonObject> moment = v -> !"2".equals(str(v, "is_publish_to_dynamic"));
            if (type == 1) return list(me, moment);
            if (me == null) throw new ApiError(401, "请先登录");
            JsonArray out = list(me, v -> moment.test(v) && server.accounts.social.follows(me, str(v, "user_id")));
            // the feed's 关注 (3) also plays the dramas of the theaters I follow
            if (type == 3) for (JsonObject item : Dramas.feedItems(server))
                if (server.accounts.social.follows(me, str(item, "user_id"))) out.add(view(server, item, me));
            return out;
        });
        server.route("/api/dynamic_my_news", r -> {
            String of = r.need("user_id");
            return list(viewer(r), v -> of.equals(str(v, "user_id")) && !"2".equals(str(v, "is_publish_to_dynamic")));
        });
        server.route("/api/obtain_likes_and_comments", r -> view(server, work(r), viewer(r)));
        server.route("/api/get_comment_list", r -> commentList(work(r)));
        server.route("/api/add_comment", this::addComment);
        server.route("/api/comment_jubao", r -> types());
        server.route("/api/report_type", r -> types());
        server.route("/api/comment_jubao_detail", r -> {
            String me = id(server.accounts.me(r));
            JsonObject w = work(r);
            int cate = r.num("report_cate_id", 0);
            if (!hasType(cate)) throw new ApiError(400, "请选择举报类型");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", me);
            o.addProperty("arc_id", str(w, "id"));
            o.addProperty("content", r.need("content"));
            o.addProperty("report_cate_id", cate);
            o.addProperty("created_time", now());
            commentReports.add(o);
            return null;
        });
        server.route("/api/report", r -> {
            String me = id(server.accounts.me(r));
            int type = r.num("report_type", 0);
            if (!hasType(type)) throw new ApiError(400, "请选择举报内容");
            JsonObject o = new JsonObject();
            o.addProperty("from", me);
            o.addProperty("user_id", r.need("user_id"));
            o.addProperty("report_type", type);
            JsonArray images = new JsonArray();
            for (String u : (r.str("images") == null ? "" : r.str("images")).split("\\|")) if (!u.trim().isEmpty()) images.add(u.trim());
            o.add("images", images);
            o.addProperty("content", r.str("content") == null ? "" : r.str("content"));
            o.addProperty("created_time", now());
            reports.add(o);
            return null;
        });
        // Pinning (the app has no unpin) pins this work and unpins my others; pinning it again changes nothing. The
        // app may send a pin or a delete twice (each attached ControllerView of the work hears ShareDialog's event),
        // so a repeated delete of a work I deleted is answered ok too.
        server.route("/api/dynamic_top", r -> {
            JsonObject w = own(r);
            if (w.has("is_topping") && w.get("is_topping").getAsInt() == 1) return null;
            for (JsonElement e : videos)
                if (str(w, "user_id").equals(str(e.getAsJsonObject(), "user_id"))) {
                    e.getAsJsonObject().addProperty("is_topping", 0);
                    e.getAsJsonObject().addProperty("topping", 0);
                }
            w.addProperty("is_topping", 1);
            w.addProperty("topping", System.currentTimeMillis());
            return null;
        });
        server.route("/api/delete_work", r -> {
            String me = id(server.accounts.me(r));
            for (JsonElement e : deleted)
                if (r.need("arc_id").equals(str(e.getAsJsonObject(), "id")) && me.equals(str(e.getAsJsonObject(), "user_id"))) return null;
            JsonObject w = own(r);
            videos.remove(w);
            JsonObject gone = new JsonObject();
            gone.addProperty("id", str(w, "id"));
            gone.addProperty("user_id", me);
            deleted.add(gone);
            return null;
        });
        server.route("/api/block", r -> {
            String me = id(server.accounts.me(r));
            String to = r.need("user_id");
            if (server.accounts.byField("id", to) == null) throw new ApiError(400, "用户不存在");
            if (to.equals(me)) throw new ApiError(400, "不能拉黑自己");
            if (!blocked(me, to)) {
                JsonObject b = new JsonObject();
                b.addProperty("from", me);
                b.addProperty("to", to);
                b.addProperty("time", now());
                blocks.add(b);
            }
            return null;
        });
    }

    /** ADD_SV on a work (identification): operation_type 3 toggles my like, 2 counts a share. */
    static Object react(StubServer server, JsonObject me, int op, String identification) throws ApiError {
        JsonObject w = null;
        for (JsonElement e : array(server.state(), "videos"))
            if (identification.equals(str(e.getAsJsonObject(), "identification"))) w = e.getAsJsonObject();
        if (w == null) throw new ApiError(400, "作品不存在");
        if (op == 2) {
            w.addProperty("share", (w.has("share") ? w.get("share").getAsInt() : 0) + 1);
            return null;
        }
        if (!w.has("favored_by")) w.add("favored_by", new JsonArray());
        JsonArray by = w.getAsJsonArray("favored_by");
        String uid = id(me);
        for (int i = 0; i < by.size(); i++)
            if (uid.equals(by.get(i).getAsString())) { by.remove(i); return null; }
        by.add(uid);
        return null;
    }

    /** A work as VideoBean2, as the viewer (a user id, or null) sees it. Social's works lists use this too. */
    static JsonObject view(StubServer server, JsonObject w, String viewer) {
        JsonObject o = new JsonObject();
        for (String k : w.keySet()) if (!k.equals("favored_by")) o.add(k, w.get(k).deepCopy());
        JsonObject author = server.accounts.byField("id", str(w, "user_id"));
        if (author != null) {
            o.addProperty("name", str(author, "name"));
            o.addProperty("head_100", server.abs(str(author, "head_100")));
            o.addProperty("sex", str(author, "sex"));
        }
        // the author's live room (Live's state "live".rooms), which the moments rows read (room_number, is_live)
        JsonObject room = room(server, str(w, "user_id"));
        if (!o.has("room_number")) o.addProperty("room_number", room == null ? "" : str(room, "room_number"));
        if (!o.has("is_live")) o.addProperty("is_live", room == null ? 0 : (int) num(room, "is_live"));
        JsonArray by = w.has("favored_by") ? w.getAsJsonArray("favored_by") : new JsonArray();
        o.addProperty("fabulous", by.size());
        o.addProperty("is_like_or_not", viewer != null && by.toString().contains("\"" + viewer + "\"") ? 1 : 0);
        o.addProperty("is_follow", viewer != null && server.accounts.social != null
                && server.accounts.social.follows(viewer, str(w, "user_id")) ? 1 : 0);
        int n = 0;
        for (JsonElement c : array(server.state(), "comments"))
            if (str(w, "id").equals(str(c.getAsJsonObject(), "arc_id"))) n++;
        o.addProperty("number_of_comments", n);
        if (!o.has("share")) o.addProperty("share", 0);
        for (String k : new String[]{"cover", "background_picture", "video_url"})
            if (o.has(k)) o.addProperty(k, server.abs(str(o, k)));
        if (!o.has("picture_collection")) o.add("picture_collection", new JsonArray()); // the moments rows read its size
        else {
            JsonArray pics = new JsonArray();
            for (JsonElement p : o.getAsJsonArray("picture_collection")) pics.add(server.abs(p.getAsString()));
            o.add("picture_collection", pics);
        }
        return o;
    }

    /** The live room of that user in Live's state, or null. */
    static JsonObject room(StubServer server, String userId) {
        JsonElement live = server.state().get("live");
        if (live == null || !live.isJsonObject() || !live.getAsJsonObject().has("rooms")) return null;
        for (JsonElement e : live.getAsJsonObject().getAsJsonArray("rooms"))
            if (userId.equals(str(e.getAsJsonObject(), "user_id"))) return e.getAsJsonObject();
        return null;
    }

    /** Public works that match, not by users the viewer blocked; pinned ones first, then newest. */
    private JsonArray list(String viewer, Predicate<JsonObject> match) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : videos) {
            JsonObject w = e.getAsJsonObject();
            if (!str(w, "dynamic_privacy_type").isEmpty() && !"0".equals(str(w, "dynamic_privacy_type"))) continue;
            if (viewer != null && blocked(viewer, str(w, "user_id"))) continue;
            if (match.test(w)) hits.add(w);
        }
        hits.sort((a, b) -> {
            int t = Double.compare(num(b, "topping"), num(a, "topping"));
            return t != 0 ? t : Double.compare(num(b, "id"), num(a, "id"));
        });
        JsonArray out = new JsonArray();
        for (JsonObject w : hits) out.add(view(server, w, viewer));
        return out;
    }

    /** CommentParentBean: top-level comments newest first, each with its replies (_child) oldest first. */
    private JsonObject commentList(JsonObject w) {
        JsonArray data = new JsonArray();
        int n = 0;
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i).getAsJsonObject();
            if (!str(w, "id").equals(str(c, "arc_id"))) continue;
            n++;
            if (!"0".equals(str(c, "comment_id"))) continue;
            JsonObject top = comment(c);
            JsonArray kids = new JsonArray();
            for (JsonElement e : comments) {
                JsonObject k = e.getAsJsonObject();
                if (str(c, "id").equals(str(k, "comment_id"))) kids.add(comment(k));
            }
            top.add("_child", kids);
            data.add(top);
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", n);
        o.addProperty("user_id", w.get("user_id").getAsInt());
        o.add("data", data);
        return o;
    }

    /** ADD_COMMENT: comment_id 0 is a top-level comment, else the comment replied to (a reply goes under its top one). */
    private Object addComment(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        JsonObject w = work(r);
        String content = r.need("content");
        String to = r.str("comment_id") == null || r.str("comment_id").trim().isEmpty() ? "0" : r.str("comment_id").trim();
        String parent = "0", toUser = "";
        if (!"0".equals(to)) {
            JsonObject target = null;
            for (JsonElement e : comments) if (to.equals(str(e.getAsJsonObject(), "id"))) target = e.getAsJsonObject();
            if (target == null || !str(target, "arc_id").equals(str(w, "id"))) throw new ApiError(400, "评论不存在");
            parent = "0".equals(str(target, "comment_id")) ? to : str(target, "comment_id");
            toUser = str(target, "user_id");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", comments.size() == 0 ? 1 : comments.get(comments.size() - 1).getAsJsonObject().get("id").getAsInt() + 1);
        c.addProperty("arc_id", w.get("id").getAsInt());
        c.addProperty("playback_id", r.num("playback_id", 0));
        c.addProperty("user_id", me.get("id").getAsInt());
        c.addProperty("to_user_id", toUser.isEmpty() ? 0 : Integer.parseInt(toUser));
        c.addProperty("comment_id", Integer.parseInt(parent));
        c.addProperty("content", content);
        c.addProperty("created_time", now());
        comments.add(c);
        return comment(c);
    }

    /** CommentBean: the stored comment with the writer's and the replied-to user's names and heads. */
    private JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject u = server.accounts.byField("id", str(c, "user_id"));
        o.addProperty("name", u == null ? "" : str(u, "name"));
        o.addProperty("head_100", u == null ? "" : server.abs(str(u, "head_100")));
        JsonObject to = server.accounts.byField("id", str(c, "to_user_id"));
        o.addProperty("to_user_name", to == null ? "" : str(to, "name"));
        o.addProperty("to_head_100", to == null ? "" : server.abs(str(to, "head_100")));
        o.addProperty("created_times", str(c, "created_time"));
        return o;
    }

    /** The report types (JubaoType / TypeBean: id, title), data.json "report_types". */
    private JsonArray types() {
        JsonElement t = server.state().get("report_types");
        return t != null && t.isJsonArray() ? t.getAsJsonArray() : new JsonArray();
    }

    private boolean hasType(int id) {
        for (JsonElement e : types()) if (e.getAsJsonObject().get("id").getAsInt() == id) return true;
        return false;
    }

    /** The work named by arc_id, or 400. */
    private JsonObject work(Req r) throws ApiError {
        String id = r.need("arc_id");
        for (JsonElement e : videos) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new ApiError(400, "作品不存在");
    }

    /** The work named by arc_id, when it is mine; pinning and deleting are the owner's only. */
    private JsonObject own(Req r) throws ApiError {
        String me = id(server.accounts.me(r));
        JsonObject w = work(r);
        if (!me.equals(str(w, "user_id"))) throw new ApiError(403, "只能操作自己的作品");
        return w;
    }

    public boolean blocked(String from, String to) {
        for (JsonElement e : blocks)
            if (from.equals(str(e.getAsJsonObject(), "from")) && to.equals(str(e.getAsJsonObject(), "to"))) return true;
        return false;
    }

    private String viewer(Req r) {
        try { return id(server.accounts.me(r)); } catch (ApiError signedOut) { return null; }
    }

    private static JsonArray array(JsonObject state, String key) {
        if (!state.has(key) || !state.get(key).isJsonArray()) state.add(key, new JsonArray());
        return state.getAsJsonArray(key);
    }

    private static double num(JsonObject o, String k) {
        try { return o.has(k) ? o.get(k).getAsDouble() : 0; } catch (RuntimeException e) { return 0; }
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    private static String id(JsonObject u) { return Accounts.str(u, "id"); }
    private static String str(JsonObject o, String k) { return Accounts.str(o, k); }
}

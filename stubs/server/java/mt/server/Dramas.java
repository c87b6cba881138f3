// Stand-in backend (stubs/, not the real server): short dramas. Seeded from data.json "dramas":
// theaters (each owned by an account), categories, series with their episodes (each episode has
// a coin price "score" and a diamond price "diamonds"; both 0 = free), the home's three images and
// the two VIP plans, and the banners. Per user it keeps the bought episodes ("drama_bought") and the drama VIP
// fields that UserInfoBean reads (the_vip_theater_i_purchased, the_vip_theater_i_video). Watching
// is recorded by MeMisc (add_sv operation_type 1); likes and shares of an episode come here from
// MeMisc's add_sv through react(). Video files are placeholders under files/dramas/ (the player
// stand-in decodes nothing).
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

public class Dramas {
    private final StubServer server;
    private final JsonObject data;
    private final JsonArray series;

    Dramas(StubServer server) {
        this.server = server;
        JsonObject state = server.state();
        if (!state.has("dramas")) state.add("dramas", new JsonObject());
        data = state.getAsJsonObject("dramas");
        series = data.has("series") ? data.getAsJsonArray("series") : new JsonArray();
        // the theaters' accounts and seeded viewers join the users (kept out of "users" in data.json)
        JsonArray users = state.has("users") ? state.getAsJsonArray("users") : new JsonArray();
        if (data.has("users")) for (JsonElement e : data.getAsJsonArray("users"))
            if (server.accounts.byField("id", Accounts.str(e.getAsJsonObject(), "id")) == null) users.add(e.deepCopy());
        for (JsonElement s : series) expand(s.getAsJsonObject());

        server.route("/api/get_short_recommend", r -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement s : series) if (s.getAsJsonObject().has("recommend")) list.add(card(s.getAsJsonObject()));
            o.add("list", list);
            return o;
        });
        server.route("/api/get_short_three_imageurl", r -> {
            JsonArray out = new JsonArray();
            if (data.has("three_images")) for (JsonElement e : data.getAsJsonArray("three_images")) {
                JsonObject o = new JsonObject();
                o.addProperty("img", server.abs(e.getAsString()));
                out.add(o);
            }
            return out;
        });
        server.route("/api/get_theater_list", this::theaterList);
        server.route("/api/get_all_theater_list", this::theater);
        server.route("/api/paly_info", r -> playInfo(r, seriesOf(r.need("identification"))));
        server.route("/api/play_next", this::playNext);
        server.route("/api/user_paly_info_list", r -> bought(server.accounts.me(r)).deepCopy());
        server.route("/api/get_single_histoer", this::singleHistory);
        server.route("/api/buy_video", this::buy);
        server.route("/api/recharge_scheme2", r -> data.getAsJsonObject("vip").deepCopy());
        server.route("/api/banner", r -> {
            JsonArray out = new JsonArray();
            if (data.has("banners")) for (JsonElement e : data.getAsJsonArray("banners")) {
                JsonObject o = new JsonObject();
                o.addProperty("img", server.abs(Accounts.str(e.getAsJsonObject(), "img")));
                o.addProperty("url", server.abs(Accounts.str(e.getAsJsonObject(), "url")));
                out.add(o);
            }
            return out;
        });
        server.route("/api/category", this::category);
        server.route("/api/new_list", r -> {
            JsonArray out = new JsonArray();
            for (int i = series.size() - 1; i >= 0; i--) out.add(row(series.get(i).getAsJsonObject(), null));
            return out;
        });
        server.route("/api/rank_list", this::rank);
        server.route("/api/free", r -> shelf("免费好剧", true));
        server.route("/api/good", r -> shelf("精选好剧", false));
        server.route("/api/get_histoer", this::history);
    }

    /** Fills an episode from its series: what PlayInfoBean.VideoInfoBean reads. */
    private void expand(JsonObject s) {
        JsonArray eps = s.getAsJsonArray("episodes");
        int n = 0;
        for (JsonElement e : eps) {
            JsonObject ep = e.getAsJsonObject();
            n++;
            String file = "dramas/" + Accounts.str(ep, "identification");
            ep.addProperty("video_list_id", Accounts.str(s, "video_list_id"));
            ep.addProperty("drama_id", s.get("drama_id").getAsInt());
            ep.addProperty("set_number", eps.size());
            ep.addProperty("current_episode", n);
            ep.addProperty("current_updates", eps.size());
            ep.addProperty("video_name", "第" + n + "集");
            ep.addProperty("title", Accounts.str(s, "title"));
            ep.addProperty("content", Accounts.str(s, "content"));
            ep.addProperty("cover", Accounts.str(s, "cover"));
            ep.addProperty("videos_cover", Accounts.str(s, "cover"));
            // the app keeps every second character of "video" and adds "." + video_suffix (BaseActivity.getLastVideo)
            StringBuilder v = new StringBuilder();
            for (char c : ("files/" + file).toCharArray()) v.append(c).append('x');
            ep.addProperty("video", v.toString());
            ep.addProperty("video_suffix", "mp4");
            if (!ep.has("likers")) ep.add("likers", new JsonArray());
            if (!ep.has("share")) ep.addProperty("share", 0);
            try {
                Path f = server.filesDir().resolve(file + ".mp4");
                Files.createDirectories(f.getParent());
                Files.write(f, ("stand-in video " + file).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the player stand-in never reads the file
            }
        }
    }

    /** A series as ShortRecommendBean (home banner, grids, a theater's page). */
    private JsonObject card(JsonObject s) {
        JsonObject o = new JsonObject();
        JsonArray eps = s.getAsJsonArray("episodes");
        JsonObject theater = theaterById(s.get("drama_id").getAsInt());
        o.addProperty("title", Accounts.str(s, "title"));
        o.addProperty("cover", server.abs(Accounts.str(s, "cover")));
        o.addProperty("transverse_cover", server.abs(Accounts.str(s, "transverse_cover")));
        o.addProperty("cate_id", s.get("cate_id").getAsInt());
        o.addProperty("cate_name", cateName(s.get("cate_id").getAsInt()));
        o.addProperty("drama_id", s.get("drama_id").getAsInt());
        o.addProperty("drama_name", theater == null ? "" : Accounts.str(theater, "name"));
        o.addProperty("identification", Accounts.str(eps.get(0).getAsJsonObject(), "identification"));
        o.addProperty("current_updates", String.valueOf(eps.size()));
        o.addProperty("video_list_id", s.get("video_list_id").getAsInt());
        return o;
    }

    private String cateName(int id) {
        for (JsonElement e : data.getAsJsonArray("categories"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return Accounts.str(e.getAsJsonObject(), "cate_name");
        return "";
    }

    private JsonObject theaterById(int id) {
        for (JsonElement e : data.getAsJsonArray("theaters"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** GET_THEATER_LIST: the categories, and one block with the series of cate_id (all when absent). */
    private Object theaterList(Req r) {
        int cate = r.num("cate_id", -1);
        JsonArray cards = new JsonArray();
        for (JsonElement s : series)
            if (cate == -1 || s.getAsJsonObject().get("cate_id").getAsInt() == cate) cards.add(card(s.getAsJsonObject()));
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        if (cards.size() > 0) {
            JsonObject block = new JsonObject();
            block.addProperty("name", cate == -1 ? "推荐" : cateName(cate));
            block.addProperty("drama_cover", "");
            block.add("data", cards);
            block.addProperty("expire_time", "");
            block.addProperty("user_id", "");
            list.add(block);
        }
        o.add("list", list);
        o.add("cate_list", data.getAsJsonArray("categories").deepCopy());
        return o;
    }

    /** GET_ALL_THEATER_LIST: a theater's page (ShortTheaterPersionBean) with its series. */
    private Object theater(Req r) throws ApiError {
        JsonObject t = theaterById(r.num("drama_id", 0));
        if (t == null) throw new ApiError(400, "剧场不存在");
        JsonObject o = new JsonObject();
        o.addProperty("name", Accounts.str(t, "name"));
        o.addProperty("content", Accounts.str(t, "content"));
        o.addProperty("drama_cover", server.abs(Accounts.str(t, "drama_cover")));
        JsonArray list = new JsonArray();
        for (JsonElement s : series)
            if (s.getAsJsonObject().get("drama_id").getAsInt() == t.get("id").getAsInt()) list.add(card(s.getAsJsonObject()));
        o.add("list", list);
        return o;
    }

    /** The series holding this episode (an identification), or 400. */
    private JsonObject seriesOf(String identification) throws ApiError {
        for (JsonElement s : series)
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes"))
                if (identification.equals(Accounts.str(e.getAsJsonObject(), "identification"))) return s.getAsJsonObject();
        throw new ApiError(400, "短剧不存在");
    }

    private JsonObject episode(String identification) throws ApiError {
        for (JsonElement e : seriesOf(identification).getAsJsonArray("episodes"))
            if (identification.equals(Accounts.str(e.getAsJsonObject(), "identification"))) return e.getAsJsonObject();
        throw new ApiError(400, "短剧不存在");
    }

    private JsonObject viewer(Req r) {
        try { return server.accounts.me(r); } catch (ApiError signedOut) { return null; }
    }

    /** PALY_INFO: PlayInfoBean {video_info, video_list}, with the viewer's likes. */
    private Object playInfo(Req r, JsonObject s) {
        JsonObject me = viewer(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("episodes")) list.add(shown(e.getAsJsonObject(), me));
        JsonObject o = new JsonObject();
        o.add("video_info", list.get(0).deepCopy());
        o.add("video_list", list);
        return o;
    }

    private JsonObject shown(JsonObject ep, JsonObject me) {
        JsonObject o = ep.deepCopy();
        JsonArray likers = o.getAsJsonArray("likers");
        o.remove("likers");
        o.addProperty("fabulous", String.valueOf(likers.size()));
        o.addProperty("share", Accounts.str(ep, "share"));
        o.addProperty("is_fabulous", me != null && likers.contains(me.get("id")) ? 1 : 0);
        o.addProperty("cover", server.abs(Accounts.str(ep, "cover")));
        o.addProperty("videos_cover", server.abs(Accounts.str(ep, "videos_cover")));
        o.addProperty("video_url_prefix", server.url());
        return o;
    }

    /** PLAY_NEXT: the series after video_list_id (the first after the last). */
    private Object playNext(Req r) throws ApiError {
        String id = r.need("video_list_id");
        for (int i = 0; i < series.size(); i++)
            if (id.equals(Accounts.str(series.get(i).getAsJsonObject(), "video_list_id")))
                return playInfo(r, series.get((i + 1) % series.size()).getAsJsonObject());
        throw new ApiError(400, "短剧不存在");
    }

    private static JsonArray bought(JsonObject u) {
        if (!u.has("drama_bought")) u.add("drama_bought", new JsonArray());
        return u.getAsJsonArray("drama_bought");
    }

    /** GET_SINGLE_HISTOER: the episode of this series that I watched last, else the one asked for (empty data would reach the app as msg). */
    private Object singleHistory(Req r) throws ApiError {
        String uid = Accounts.str(server.accounts.me(r), "id");
        String asked = r.need("identification");
        JsonArray eps = seriesOf(asked).getAsJsonArray("episodes");
        JsonArray history = server.state().has("watch_history") ? server.state().getAsJsonArray("watch_history") : new JsonArray();
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject h = history.get(i).getAsJsonObject();
            if (!uid.equals(Accounts.str(h, "user_id")) || h.get("history_type").getAsInt() != MeMisc.DRAMA) continue;
            for (JsonElement e : eps)
                if (Accounts.str(h, "key").equals(Accounts.str(e.getAsJsonObject(), "identification"))) return Accounts.str(h, "key");
        }
        return asked;
    }

    /** BUY_VIDEO: type 1 spends the coin price from "score", type 2 the diamond price from "diamonds"; short → 406. */
    private Object buy(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        String ident = r.need("identification");
        JsonObject ep = episode(ident);
        int type = r.num("type", 0);
        if (type != 1 && type != 2) throw new ApiError(400, "type must be 1 or 2");
        JsonArray mine = bought(me);
        if (mine.contains(ep.get("identification"))) return null;
        String field = type == 1 ? "score" : "diamonds";
        BigDecimal price = num(Accounts.str(ep, field)), have = num(Accounts.str(me, field));
        if (price.signum() == 0 && num(Accounts.str(ep, type == 1 ? "diamonds" : "score")).signum() == 0) return null;
        if (have.compareTo(price) < 0) throw new ApiError(406, type == 1 ? "兔币不足" : "钻石不足");
        me.addProperty(field, have.subtract(price).stripTrailingZeros().toPlainString());
        mine.add(ident);
        JsonObject theater = theaterById(ep.get("drama_id").getAsInt());
        JsonObject owner = theater == null ? null : server.accounts.byField("id", Accounts.str(theater, "user_id"));
        server.recharge.spend(me, owner, 2, "解锁《" + Accounts.str(ep, "title") + "》第" + Accounts.str(ep, "current_episode") + "集"
                + (type == 1 ? "（兔币）" : "（钻石）"), 1, price.stripTrailingZeros().toPlainString());
        return null;
    }

    /** CATEGORY: every category (cate_data) and the series of cate_id, the first category when empty (drama_data as DramaDataBean). */
    private Object category(Req r) {
        JsonArray cates = data.getAsJsonArray("categories");
        String cate = r.str("cate_id") == null ? "" : r.str("cate_id");
        if (cate.isEmpty() && cates.size() > 0) cate = Accounts.str(cates.get(0).getAsJsonObject(), "id");
        JsonArray dramas = new JsonArray();
        for (JsonElement e : series) {
            JsonObject s = e.getAsJsonObject();
            if (!cate.equals(Accounts.str(s, "cate_id"))) continue;
            JsonObject d = new JsonObject();
            d.addProperty("identification", Accounts.str(s.getAsJsonArray("episodes").get(0).getAsJsonObject(), "identification"));
            d.addProperty("drama_name", Accounts.str(s, "title"));
            d.addProperty("cover", server.abs(Accounts.str(s, "cover")));
            dramas.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("cate_data", cates.deepCopy());
        o.add("drama_data", dramas);
        return o;
    }

    /** A series as VideoHistoryBean / RankListBean; ep is the watched episode (null: the first). */
    private JsonObject row(JsonObject s, JsonObject ep) {
        JsonArray eps = s.getAsJsonArray("episodes");
        if (ep == null) ep = eps.get(0).getAsJsonObject();
        JsonObject theater = theaterById(s.get("drama_id").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("title", Accounts.str(s, "title"));
        o.addProperty("cover", server.abs(Accounts.str(s, "cover")));
        o.addProperty("drama_name", theater == null ? "" : Accounts.str(theater, "name"));
        o.addProperty("drama_content", Accounts.str(s, "content"));
        o.addProperty("identification", Accounts.str(ep, "identification"));
        o.addProperty("current_episode", Accounts.str(ep, "current_episode"));
        o.addProperty("current_updates", String.valueOf(eps.size()));
        return o;
    }

    /** RANK_LIST: series by watchers (video_types 1), shares (2) or likes (3), most first. */
    private Object rank(Req r) {
        int type = r.num("video_types", 1);
        JsonArray history = server.state().has("watch_history") ? server.state().getAsJsonArray("watch_history") : new JsonArray();
        java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
        java.util.Map<JsonObject, Integer> score = new java.util.HashMap<>();
        for (JsonElement e : series) {
            JsonObject s = e.getAsJsonObject();
            int n = 0;
            for (JsonElement x : s.getAsJsonArray("episodes")) {
                JsonObject ep = x.getAsJsonObject();
                if (type == 2) n += ep.get("share").getAsInt();
                else if (type == 3) n += ep.getAsJsonArray("likers").size();
                else for (JsonElement h : history)
                    if (h.getAsJsonObject().get("history_type").getAsInt() == MeMisc.DRAMA
                            && Accounts.str(ep, "identification").equals(Accounts.str(h.getAsJsonObject(), "key"))) n++;
            }
            score.put(s, n);
            sorted.add(s);
        }
        sorted.sort((a, b) -> score.get(b) - score.get(a));
        JsonArray out = new JsonArray();
        for (JsonObject s : sorted) out.add(row(s, null));
        return out;
    }

    /** FREE (series whose every episode is free) and GOOD (the recommended ones) as BaseShortBean {title, list of ShortBean}. */
    private Object shelf(String title, boolean free) {
        JsonArray list = new JsonArray();
        for (JsonElement e : series) {
            JsonObject s = e.getAsJsonObject();
            boolean allFree = true;
            for (JsonElement x : s.getAsJsonArray("episodes"))
                allFree &= num(Accounts.str(x.getAsJsonObject(), "score")).signum() == 0 && num(Accounts.str(x.getAsJsonObject(), "diamonds")).signum() == 0;
            if (free ? allFree : s.has("recommend")) list.add(card(s));
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add("list", list);
        return o;
    }

    /** GET_HISTOER: my watched series, newest first, each at the episode I watched last. */
    private Object history(Req r) throws ApiError {
        String uid = Accounts.str(server.accounts.me(r), "id");
        JsonArray history = server.state().has("watch_history") ? server.state().getAsJsonArray("watch_history") : new JsonArray();
        JsonArray out = new JsonArray();
        java.util.Set<JsonObject> seen = new java.util.HashSet<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject h = history.get(i).getAsJsonObject();
            if (!uid.equals(Accounts.str(h, "user_id")) || h.get("history_type").getAsInt() != MeMisc.DRAMA) continue;
            try {
                JsonObject s = seriesOf(Accounts.str(h, "key"));
                if (seen.add(s)) out.add(row(s, episode(Accounts.str(h, "key"))));
            } catch (ApiError gone) {
                // a watched episode that no longer exists is left out
            }
        }
        return out;
    }

    /** The recommended series as the home feed's data_type 2 items: the first episode, under the theater's account. */
    static java.util.List<JsonObject> feedItems(StubServer server) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonObject dramas = server.state().getAsJsonObject("dramas");
        if (dramas == null || !dramas.has("series")) return out;
        for (JsonElement e : dramas.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.has("recommend")) continue;
            JsonObject ep = s.getAsJsonArray("episodes").get(0).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", 100000 + s.get("video_list_id").getAsInt()); // apart from the works' ids
            for (JsonElement t : dramas.getAsJsonArray("theaters"))
                if (t.getAsJsonObject().get("id").getAsInt() == s.get("drama_id").getAsInt()) item.add("user_id", t.getAsJsonObject().get("user_id"));
            item.addProperty("data_type", 2);
            item.addProperty("operation_object", "2");
            item.addProperty("drama_id", s.get("drama_id").getAsInt());
            for (String k : new String[]{"identification", "title", "video", "video_suffix"}) item.add(k, ep.get(k));
            item.addProperty("brief_introduction", Accounts.str(s, "content"));
            item.addProperty("cover", server.abs(Accounts.str(s, "cover")));
            item.addProperty("video_url_prefix", server.url());
            out.add(item);
        }
        return out;
    }

    private static BigDecimal num(String s) {
        try { return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s); } catch (NumberFormatException e) { return BigDecimal.ZERO; }
    }

    /** ADD_SV on an episode (operation_object 2), called by MeMisc: 3 likes (again: unlikes), 2 shares. */
    static String react(StubServer server, JsonObject me, int op, String identification) throws ApiError {
        JsonObject dramas = server.state().getAsJsonObject("dramas");
        if (dramas == null || !dramas.has("series")) throw new ApiError(400, "短剧不存在");
        for (JsonElement s : dramas.getAsJsonArray("series"))
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) {
                JsonObject ep = e.getAsJsonObject();
                if (!identification.equals(Accounts.str(ep, "identification"))) continue;
                if (op == 2) {
                    ep.addProperty("share", ep.get("share").getAsInt() + 1);
                    return "分享成功";
                }
                JsonArray likers = ep.getAsJsonArray("likers");
                if (likers.remove(me.get("id"))) return "已取消点赞";
                likers.add(me.get("id"));
                return "点赞成功";
            }
        throw new ApiError(400, "短剧不存在");
    }
}

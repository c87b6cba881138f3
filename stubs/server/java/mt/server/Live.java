// Stand-in backend (stubs/, not the real server): live rooms for the viewer. Seeds (in code, ids 9301-9305,
// phones 13900300001-05) three anchors with a room each (room_number = the anchor's user id, as enter_and_exit
// and the watch history read it), a room manager (9304, manager of 9301's room) and a viewer (9305, in 9301's
// room, 100 diamonds), plus
// the categories, banners and gifts. Kept in state "live": rooms, members (who loaded a room), gifts given
// (rankings, intimacy, wishes), fans groups, guards, mutes and kicks. Blocks are Feed's state "blocks"
// (/api/block is served there): a block by the anchor or a room manager refuses entry (block_status 1).
// Gifts cost price x num diamonds from the user's "diamonds"; too few answer 406 (the quick recharge).
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

public class Live {
    private final StubServer server;
    private final JsonObject live;
    private final JsonArray categories, rooms, gifts, members, given, fans, guards, mutes, kicks, wishes;

    Live(StubServer server) {
        this.server = server;
        JsonObject state = server.state();
        if (!state.has("live")) state.add("live", new JsonObject());
        live = state.getAsJsonObject("live");
        categories = arr("categories");
        rooms = arr("rooms");
        gifts = arr("gifts");
        members = arr("members");
        given = arr("given");
        fans = arr("fans");
        guards = arr("guards");
        mutes = arr("mutes");
        kicks = arr("kicks");
        wishes = arr("wishes");
        seed();

        // categories, banners, room lists, billboards
        server.route("/api/live_secondary_classfication", r -> categories.deepCopy());
        server.route("/api/rotation_chart", r -> {
            JsonArray a = new JsonArray();
            JsonObject b = new JsonObject();
            b.addProperty("img", server.abs("img/live/banner1.png"));
            b.addProperty("url", "");
            a.add(b);
            return a;
        });
        server.route("/api/live1", this::list);
        server.route("/api/more_live", r -> {
            // more_type 1 recommended (all on air), 2 the anchors I follow
            String me = id(server.accounts.me(r));
            JsonArray all = new JsonArray();
            for (JsonElement e : rooms) {
                JsonObject room = e.getAsJsonObject();
                if (isLive(room) && (r.num("more_type", 1) != 2 || follows(me, str(room, "user_id")))) all.add(liveBean(room));
            }
            return Recharge.page(all, r.num("page", 1), r.num("list_rows", 20));
        });
        server.route("/api/get_hong", r -> billboard(r, true));
        server.route("/api/get_ming", r -> billboard(r, false));
        server.route("/api/get_renqi", r -> billboard(r, true));

        // the door and the room
        server.route("/api/live_room_info", this::roomInfo);
        server.route("/api/live_user_info", r -> {
            JsonObject me = server.accounts.me(r);
            JsonObject room = room(r.need("room_id"));
            join(room, me);
            JsonObject a = anchor(room), o = new JsonObject();
            o.addProperty("id", str(a, "id"));
            o.addProperty("name", str(a, "name"));
            o.addProperty("head_100", server.abs(str(a, "head_100")));
            o.addProperty("icon", "");
            o.addProperty("fire", str(room, "fire"));
            o.addProperty("share_url", "");
            o.addProperty("live_announcement", str(room, "content"));
            o.addProperty("flying_screen_price", "10");
            o.addProperty("bullet_price", "1");
            return o;
        });
        server.route("/api/room_person", r -> audience(room(r.need("room_id"))));
        server.route("/api/high_user", r -> audience(room(r.need("room_id"))));
        server.route("/api/local_field_value", r -> { server.accounts.me(r); return new JsonObject(); });
        server.route("/api/room_pk_info", r -> { server.accounts.me(r); return null; });
        // SettingDialog's game row: no room games in this app
        server.route("/api/get_game_list", r -> { server.accounts.me(r); return new JsonArray(); });
        server.route("/api/common_phrases", r -> {
            JsonArray a = new JsonArray();
            for (String s : new String[]{"主播好！", "来了来了", "支持主播"}) a.add(s);
            return a;
        });
        server.route("/api/live_finish_info", r -> {
            JsonObject room = room(r.need("room_id")), a = anchor(room), o = new JsonObject();
            o.addProperty("name", str(a, "name"));
            o.addProperty("head_100", server.abs(str(a, "head_100")));
            o.addProperty("fire", str(room, "fire"));
            o.addProperty("audience", count(members, "room", str(room, "room_number")));
            // LiveFinishBean: content, num (audience), last_live_broadcast, cover, vitality_value, recommendation
            o.addProperty("content", str(room, "content"));
            o.addProperty("num", String.valueOf(count(members, "room", str(room, "room_number"))));
            o.addProperty("last_live_broadcast", room.has("ended_time") ? str(room, "ended_time") : now());
            o.addProperty("cover", server.abs(str(room, "cover")));
            o.addProperty("vitality_value", str(room, "fire"));
            JsonArray rec = new JsonArray();
            for (JsonElement e : rooms)
                if (isLive(e.getAsJsonObject()) && e.getAsJsonObject() != room) rec.add(liveBean(e.getAsJsonObject()));
            o.add("recommendation", rec);
            return o;
        });

        // chat; a muted user's line is refused
        server.route("/api/send_message", r -> {
            JsonObject me = server.accounts.me(r);
            JsonObject room = room(r.need("room_id"));
            if (r.str("message_content") == null || r.str("message_content").trim().isEmpty()) throw new ApiError(400, "请输入内容");
            if (muted(room, id(me))) throw new ApiError(400, "您已被禁言");
            return null;
        });

        // gifts
        server.route("/api/get_gift_type", r -> {
            JsonArray a = new JsonArray();
            JsonObject t = new JsonObject();
            t.addProperty("id", "1");
            t.addProperty("name", "礼物");
            a.add(t);
            return a;
        });
        server.route("/api/gift_list", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : gifts) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("cover", server.abs(str(g, "cover")));
                a.add(g);
            }
            return a;
        });
        server.route("/api/con_information", r -> {
            String title = r.str("title");
            if ("gift_quantity".equals(title)) return "1,10,66,188,520";
            return "守护主播，享专属标识与特权";
        });
        server.route("/api/send_gift", this::sendGift);

        // fans group and guards
        server.route("/api/is_join_fans_group", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("is_join", inFans(r.need("zb_user_id"), id(server.accounts.me(r))) ? 1 : 0);
            return o;
        });
        server.route("/api/join_fans_group", r -> {
            JsonObject me = server.accounts.me(r);
            String zb = str(room(r.need("room_id")), "user_id");
            if (zb.equals(id(me))) throw new ApiError(400, "不能加入自己的粉丝团");
            if (inFans(zb, id(me))) throw new ApiError(400, "您已是粉丝团成员");
            JsonObject f = new JsonObject();
            f.addProperty("zb_user_id", zb);
            f.addProperty("user_id", id(me));
            f.addProperty("created_time", now());
            fans.add(f);
            return null;
        });
        server.route("/api/my_fans_group", r -> {
            server.accounts.me(r);
            String zb = r.need("zb_user_id");
            JsonObject a = server.accounts.byField("id", zb);
            JsonArray data = new JsonArray();
            for (JsonElement e : fans) {
                if (!zb.equals(str(e.getAsJsonObject(), "zb_user_id"))) continue;
                JsonObject u = server.accounts.byField("id", str(e.getAsJsonObject(), "user_id"));
                if (u == null) continue;
                JsonObject d = new JsonObject();
                d.addProperty("user_id", id(u));
                d.addProperty("name", str(u, "name"));
                d.addProperty("head_100", server.abs(str(u, "head_100")));
                d.addProperty("num", String.valueOf(intimacy(zb, id(u))));
                d.addProperty("created_time", str(e.getAsJsonObject(), "created_time"));
                data.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", data.size());
            o.addProperty("zb_user_name", a == null ? "" : str(a, "name"));
            o.add("data", data);
            return o;
        });
        server.route("/api/choose_sh_list", r -> { server.accounts.me(r); return guardPlans(); });
        server.route("/api/sh_list", r -> {
            server.accounts.me(r);
            String zb = r.need("zb_user_id");
            JsonArray a = new JsonArray();
            for (JsonElement e : guards) if (zb.equals(str(e.getAsJsonObject(), "zb_user_id"))) a.add(e.getAsJsonObject().deepCopy());
            return a;
        });
        server.route("/api/open_sh", this::openGuard);

        // rankings, intimacy, headlines, wishes
        server.route("/api/room_rank", r -> {
            // RoomRankBean: the givers of this room by diamonds; djs = when this hour's list closes (epoch s)
            JsonObject o = new JsonObject();
            o.add("data", rank(room(r.need("room_id"))));
            o.addProperty("live_ranking", "");
            o.addProperty("djs", String.valueOf((System.currentTimeMillis() / 3600000 + 1) * 3600));
            return o;
        });
        server.route("/api/qin_mi_bang", this::intimacyList);
        server.route("/api/head_lines", r -> {
            server.accounts.me(r);
            return live.has("headline") ? live.get("headline").deepCopy() : new JsonObject();
        });
        server.route("/api/one_click_grab_headlines", r -> {
            JsonObject me = server.accounts.me(r), room = room(r.need("room_id"));
            spendDiamonds(me, anchor(room), new BigDecimal(100), "抢占头条", 1);
            JsonObject h = new JsonObject();
            h.addProperty("user_id", id(me));
            h.addProperty("name", str(me, "name"));
            h.addProperty("room_number", str(room, "room_number"));
            h.addProperty("money", "100");
            live.add("headline", h);
            return null;
        });
        server.route("/api/wish_list", r -> wishList(room(r.need("room_id"))));
        server.route("/api/anchor_wish_list", r -> wishList(room(r.need("room_id"))));
        server.route("/api/anchor_add_wish_list", r -> {
            JsonObject me = server.accounts.me(r), room = room(r.need("room_id"));
            if (!id(me).equals(str(room, "user_id"))) throw new ApiError(403, "只有主播可以添加心愿");
            gift(r.need("gift_id"));
            JsonObject w = new JsonObject();
            w.addProperty("room", str(room, "room_number"));
            w.addProperty("gift_id", r.str("gift_id"));
            w.addProperty("num", r.num("num", 1));
            wishes.add(w);
            return null;
        });

        // user card and room management
        server.route("/api/room_user_info", r -> {
            JsonObject me = server.accounts.me(r);
            JsonObject u = server.accounts.byField("id", r.need("user_id"));
            if (u == null) throw new ApiError(400, "用户不存在");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", id(u));
            o.addProperty("name", str(u, "name"));
            o.addProperty("head_100", server.abs(str(u, "head_100")));
            o.addProperty("icon", "");
            o.addProperty("sex", str(u, "sex"));
            o.addProperty("province", str(u, "province"));
            o.addProperty("personal_signature", str(u, "personal_signature"));
            o.addProperty("unionid", str(u, "account_number"));
            o.addProperty("fenshi_num", String.valueOf(count(fans, "zb_user_id", id(u))));
            o.addProperty("whether_to_pay_attention", follows(id(me), id(u)) ? "1" : "0");
            o.addProperty("is_live", room(id(u), false) != null && isLive(room(id(u), false)) ? 1 : 0);
            return o;
        });
        server.route("/api/user_permissons", this::permissions);
        server.route("/api/prohibition", r -> manage(r, mutes, true));
        server.route("/api/remove_prohibition", r -> manage(r, mutes, false));
        server.route("/api/kick", r -> manage(r, kicks, true));
        server.route("/api/kichout_room", r -> {
            JsonObject me = server.accounts.me(r), room = room(r.need("room_id"));
            String to = r.need("to_user_id");
            if (!canManage(room, id(me), to)) throw new ApiError(403, "没有权限");
            record(kicks, room, to, true);
            return null;
        });
        server.route("/api/destroy_room", r -> {
            JsonObject me = server.accounts.me(r), room = room(r.need("room_id"));
            if (!id(me).equals(str(room, "user_id"))) throw new ApiError(403, "没有权限");
            room.addProperty("is_live", "0");
            room.addProperty("ended_time", now());
            return null;
        });
    }

    // ------------------------------------------------------------------ seed

    private void seed() {
        if (rooms.size() > 0) return;
        String[][] cats = {{"1", "颜值"}, {"2", "才艺"}, {"3", "聊天"}};
        for (String[] c : cats) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c[0]);
            o.addProperty("cate_name", c[1]);
            categories.add(o);
        }
        // id, phone, name, category, title, fire, is_live
        String[][] anchors = {
                {"9301", "13900300001", "小鹿主播", "1", "晚上好，聊聊天", "5200", "1"},
                {"9302", "13900300002", "唱歌的阿杰", "2", "点歌时间到", "3100", "1"},
                {"9303", "13900300003", "夜猫子", "3", "深夜电台", "800", "1"},
        };
        for (String[] a : anchors) {
            JsonObject u = user(a[0], a[1], a[2]);
            u.addProperty("personal_signature", a[4]);
            JsonObject room = new JsonObject();
            room.addProperty("id", a[0]);
            room.addProperty("room_number", a[0]);
            room.addProperty("user_id", a[0]);
            room.addProperty("name", a[2]);
            room.addProperty("content", a[4]);
            room.addProperty("cover", "img/live/" + a[0] + ".png");
            room.addProperty("cate_id", a[3]);
            room.addProperty("live_type", "2");
            room.addProperty("fire", a[5]);
            room.addProperty("is_live", a[6]);
            room.add("managers", new JsonArray());
            rooms.add(room);
        }
        // 小鹿主播 wishes for ten roses (WishListBean: the gift, num wanted, had_num given)
        JsonObject wish = new JsonObject();
        wish.addProperty("room", "9301");
        wish.addProperty("gift_id", "2");
        wish.addProperty("num", 10);
        wishes.add(wish);
        user("9304", "13900300004", "房管小王");
        room("9301", false).getAsJsonArray("managers").add("9304");
        user("9305", "13900300005", "路过的观众").addProperty("diamonds", "100");
        record(members, room("9301", false), "9305", true);
        // gifts: id, name, price (diamonds)
        String[][] gs = {{"1", "小心心", "1"}, {"2", "玫瑰", "10"}, {"3", "跑车", "520"}};
        for (String[] g : gs) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g[0]);
            o.addProperty("name", g[1]);
            o.addProperty("price", g[2]);
            o.addProperty("cover", "img/gift/" + g[0] + ".png");
            o.addProperty("num", "0");
            o.addProperty("cate_name", "礼物");
            gifts.add(o);
        }
    }

    private JsonObject user(String id, String phone, String name) {
        JsonObject u = server.accounts.byField("id", id);
        if (u != null) return u;
        u = server.accounts.create(phone);
        u.addProperty("id", id);
        u.addProperty("account_number", String.valueOf(6000000 + Integer.parseInt(id)));
        u.addProperty("name", name);
        u.addProperty("head_100", "img/head/" + id + ".png");
        return u;
    }

    // ------------------------------------------------------------------ handlers

    /** LIVE1: rooms of a category (cate_id), or all rooms on air for 热门 / 附近 (no location kept: all). */
    private Object list(Req r) throws ApiError {
        String cate = r.str("cate_id") == null ? "" : r.str("cate_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rooms) {
            JsonObject room = e.getAsJsonObject();
            if (!isLive(room)) continue;
            if (!cate.isEmpty() && !"null".equals(cate) && !cate.equals(str(room, "cate_id"))) continue;
            out.add(room);
        }
        out.sort((a, b) -> Integer.compare(num(b, "fire"), num(a, "fire")));
        JsonArray all = new JsonArray();
        for (JsonObject room : out) all.add(liveBean(room));
        return Recharge.page(all, r.num("page", 1), r.num("list_rows", 20));
    }

    private JsonObject liveBean(JsonObject room) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "room_number", "user_id", "content", "cate_id", "live_type", "is_live"})
            o.addProperty(k, str(room, k));
        o.addProperty("cover", server.abs(str(room, "cover")));
        o.addProperty("background_picture", server.abs(str(room, "cover")));
        o.addProperty("icon", "");
        o.addProperty("zb_fire", str(room, "fire"));
        o.addProperty("vitality_value", str(room, "fire"));
        for (JsonElement c : categories)
            if (str(c.getAsJsonObject(), "id").equals(str(room, "cate_id"))) o.addProperty("live_cate_name", str(c.getAsJsonObject(), "cate_name"));
        o.addProperty("horizontal_and_vertical_screens", 2);
        return o;
    }

    /** LIVE_ROOM_INFO: the door. kick_status / block_status 1 refuse entry (the app checks them). */
    private Object roomInfo(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        JsonObject room = room(r.need("room_id"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"room_number", "is_live", "live_type", "cate_id"}) o.addProperty(k, str(room, k));
        o.addProperty("kick_status", has(kicks, room, id(me)) ? "1" : "0");
        o.addProperty("block_status", blockedIn(room, id(me)) ? "1" : "0");
        return o;
    }

    private Object sendGift(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        JsonObject room = room(r.need("room_id"));
        JsonObject g = gift(r.need("gift_id"));
        int n = Math.max(1, r.num("gift_num", 1));
        JsonObject anchor = anchor(room);
        if (id(me).equals(id(anchor))) throw new ApiError(400, "不能给自己送礼物");
        BigDecimal cost = new BigDecimal(str(g, "price")).multiply(BigDecimal.valueOf(n));
        spendDiamonds(me, anchor, cost, str(g, "name"), n);
        JsonObject o = new JsonObject();
        o.addProperty("room", str(room, "room_number"));
        o.addProperty("zb_user_id", id(anchor));
        o.addProperty("user_id", id(me));
        o.addProperty("gift_id", str(g, "id"));
        o.addProperty("num", n);
        o.addProperty("money", cost.toPlainString());
        o.addProperty("is_paodao", r.str("is_paodao") == null ? "" : r.str("is_paodao"));
        o.addProperty("created_time", now());
        given.add(o);
        room.addProperty("fire", String.valueOf(num(room, "fire") + cost.intValue()));
        JsonObject d = new JsonObject();
        d.addProperty("diamonds", str(me, "diamonds"));
        return d;
    }

    /** Takes diamonds from the payer's balance (406 when short) and records the spending. */
    private void spendDiamonds(JsonObject me, JsonObject to, BigDecimal cost, String remarks, int n) throws ApiError {
        String had = str(me, "diamonds");
        BigDecimal balance = new BigDecimal(had.isEmpty() ? "0" : had);
        if (balance.compareTo(cost) < 0) throw new ApiError(406, "钻石不足，请充值");
        me.addProperty("diamonds", balance.subtract(cost).stripTrailingZeros().toPlainString());
        server.recharge.spend(me, to, 1, remarks, n, cost.toPlainString());
    }

    private JsonArray guardPlans() {
        JsonArray a = new JsonArray();
        String[][] plans = {{"1", "月守护", "300", "30"}, {"2", "年守护", "3000", "365"}};
        for (String[] p : plans) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p[0]);
            o.addProperty("name", p[1]);
            o.addProperty("price", p[2]);
            o.addProperty("days", p[3]);
            a.add(o);
        }
        return a;
    }

    private Object openGuard(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r), room = room(r.need("room_id"));
        JsonObject plan = null;
        for (JsonElement e : guardPlans()) if (str(e.getAsJsonObject(), "id").equals(r.need("denfen_id"))) plan = e.getAsJsonObject();
        if (plan == null) throw new ApiError(400, "守护不存在");
        spendDiamonds(me, anchor(room), new BigDecimal(str(plan, "price")), "开通" + str(plan, "name"), 1);
        JsonObject g = new JsonObject();
        g.addProperty("zb_user_id", str(room, "user_id"));
        g.addProperty("user_id", id(me));
        g.addProperty("name", str(me, "name"));
        g.addProperty("head_100", server.abs(str(me, "head_100")));
        g.addProperty("denfen_id", str(plan, "id"));
        g.addProperty("denfen_name", str(plan, "name"));
        g.addProperty("created_time", now());
        guards.add(g);
        return new StubServer.Reply("已开通" + str(plan, "name"), null);
    }

    /** Givers by diamonds given, in one room (room rank) or to anyone (intimacy). */
    private JsonArray rank(JsonObject room) {
        List<String> ids = new ArrayList<>();
        List<Integer> sums = new ArrayList<>();
        for (JsonElement e : given) {
            JsonObject g = e.getAsJsonObject();
            if (room != null && !str(room, "room_number").equals(str(g, "room"))) continue;
            int i = ids.indexOf(str(g, "user_id"));
            if (i < 0) { ids.add(str(g, "user_id")); sums.add(0); i = ids.size() - 1; }
            sums.set(i, sums.get(i) + (int) Double.parseDouble(str(g, "money")));
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) order.add(i);
        order.sort((a, b) -> sums.get(b) - sums.get(a));
        JsonArray a = new JsonArray();
        for (int i : order) {
            JsonObject u = server.accounts.byField("id", ids.get(i));
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("user_id", ids.get(i));
            o.addProperty("name", str(u, "name"));
            o.addProperty("head_100", server.abs(str(u, "head_100")));
            o.addProperty("head_portrait", server.abs(str(u, "head_100")));
            o.addProperty("count_money", String.valueOf(sums.get(i)));
            o.addProperty("fire", String.valueOf(sums.get(i)));
            o.addProperty("money", String.valueOf(sums.get(i)));
            o.addProperty("num", String.valueOf(sums.get(i)));
            a.add(o);
        }
        return a;
    }

    /** QIN_MI_BANG {room_id, intimateList_type}: 1 the givers to this anchor, 4 guards, 3 managers, else (2) the audience (LiveHomePersonDialog's tabs). */
    private Object intimacyList(Req r) throws ApiError {
        server.accounts.me(r);
        JsonObject room = room(r.need("room_id"));
        String zb = str(room, "user_id");
        int type = r.num("intimateList_type", 1);
        JsonArray data = new JsonArray();
        if (type == 1) {
            for (JsonElement e : rank(null)) {
                JsonObject o = e.getAsJsonObject();
                int n = intimacy(zb, str(o, "user_id"));
                if (n == 0) continue;
                o.addProperty("fire", String.valueOf(n));
                data.add(o);
            }
        } else if (type == 4) {
            for (JsonElement e : guards) if (zb.equals(str(e.getAsJsonObject(), "zb_user_id"))) data.add(e.getAsJsonObject().deepCopy());
        } else if (type == 3) {
            for (JsonElement e : room.getAsJsonArray("managers")) {
                JsonObject u = server.accounts.byField("id", e.getAsString());
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("user_id", id(u));
                o.addProperty("name", str(u, "name"));
                o.addProperty("head_100", server.abs(str(u, "head_100")));
                data.add(o);
            }
        } else {
            data = audience(room);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(count(members, "room", str(room, "room_number"))));
        o.addProperty("gz_num", String.valueOf(count(members, "room", str(room, "room_number"))));
        o.addProperty("sh_num", String.valueOf(count(guards, "zb_user_id", zb)));
        o.addProperty("admin_num", String.valueOf(room.getAsJsonArray("managers").size()));
        o.add("data", data);
        return o;
    }

    private JsonArray billboard(Req r, boolean anchors) throws ApiError {
        // anchors: by fire; otherwise the richest givers. sum is the figure shown, icon the level badges (mipmap names)
        if (!anchors) {
            JsonArray a = rank(null);
            for (JsonElement e : a) {
                e.getAsJsonObject().addProperty("sum", str(e.getAsJsonObject(), "money"));
                e.getAsJsonObject().addProperty("icon", "level_wealth.png");
            }
            return a;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rooms) list.add(e.getAsJsonObject());
        list.sort((a, b) -> Integer.compare(num(b, "fire"), num(a, "fire")));
        JsonArray a = new JsonArray();
        for (JsonObject room : list) {
            JsonObject u = anchor(room), o = new JsonObject();
            o.addProperty("user_id", id(u));
            o.addProperty("name", str(u, "name"));
            o.addProperty("head_100", server.abs(str(u, "head_100")));
            o.addProperty("money", str(room, "fire"));
            o.addProperty("num", str(room, "fire"));
            o.addProperty("sum", str(room, "fire"));
            o.addProperty("icon", "level_charm.png");
            o.addProperty("room_number", str(room, "room_number"));
            o.addProperty("is_live", num(room, "is_live"));
            a.add(o);
        }
        return a;
    }

    private JsonArray wishList(JsonObject room) {
        JsonArray a = new JsonArray();
        for (JsonElement e : wishes) {
            JsonObject w = e.getAsJsonObject();
            if (!str(room, "room_number").equals(str(w, "room"))) continue;
            JsonObject g = null;
            for (JsonElement x : gifts) if (str(x.getAsJsonObject(), "id").equals(str(w, "gift_id"))) g = x.getAsJsonObject();
            if (g == null) continue;
            int got = 0;
            for (JsonElement x : given) {
                JsonObject gv = x.getAsJsonObject();
                if (str(gv, "room").equals(str(w, "room")) && str(gv, "gift_id").equals(str(w, "gift_id"))) got += num(gv, "num");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("gift_id", str(g, "id"));
            o.addProperty("name", str(g, "name"));
            o.addProperty("cover", server.abs(str(g, "cover")));
            o.addProperty("num", num(w, "num"));
            o.addProperty("receive_num", got);
            o.addProperty("had_num", got);
            a.add(o);
        }
        return a;
    }

    /** USER_PERMISSONS: 1 block / 7 unblock, 2 kick, 3 mute / 4 unmute for the anchor and managers; 5 report for all. */
    private Object permissions(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r), room = room(r.need("room_id"));
        String to = r.need("user_id");
        JsonArray p = new JsonArray();
        if (canManage(room, id(me), to)) {
            p.add(blockedBy(id(me), to) ? 7 : 1);
            p.add(2);
            p.add(muted(room, to) ? 4 : 3);
        }
        if (!to.equals(id(me))) p.add(5);
        JsonObject o = new JsonObject();
        o.add("permissions", p);
        return o;
    }

    /** PROHIBITION / REMOVE_PROHIBITION / KICK {user_id, room_id}: only the anchor or a manager, never on the anchor. */
    private Object manage(Req r, JsonArray list, boolean on) throws ApiError {
        JsonObject me = server.accounts.me(r), room = room(r.need("room_id"));
        String to = r.need("user_id");
        if (server.accounts.byField("id", to) == null) throw new ApiError(400, "用户不存在");
        if (!canManage(room, id(me), to)) throw new ApiError(403, "没有权限");
        record(list, room, to, on);
        return null;
    }

    private void record(JsonArray list, JsonObject room, String to, boolean on) {
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (str(o, "room").equals(str(room, "room_number")) && str(o, "user_id").equals(to)) list.remove(i);
        }
        if (on) {
            JsonObject o = new JsonObject();
            o.addProperty("room", str(room, "room_number"));
            o.addProperty("user_id", to);
            o.addProperty("created_time", now());
            list.add(o);
        }
    }

    // ------------------------------------------------------------------ helpers

    private boolean canManage(JsonObject room, String me, String to) {
        if (to.equals(me) || to.equals(str(room, "user_id"))) return false;
        if (me.equals(str(room, "user_id"))) return true;
        for (JsonElement e : room.getAsJsonArray("managers")) if (e.getAsString().equals(me)) return true;
        return false;
    }

    public boolean muted(JsonObject room, String user) { return has(mutes, room, user); }

    private boolean has(JsonArray list, JsonObject room, String user) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "room").equals(str(room, "room_number")) && str(o, "user_id").equals(user)) return true;
        }
        return false;
    }

    /** Blocked by the anchor or one of the room's managers (Feed's "blocks": {from, to}). */
    private boolean blockedIn(JsonObject room, String user) {
        if (blockedBy(str(room, "user_id"), user)) return true;
        for (JsonElement e : room.getAsJsonArray("managers")) if (blockedBy(e.getAsString(), user)) return true;
        return false;
    }

    private boolean blockedBy(String from, String to) {
        JsonElement blocks = server.state().get("blocks");
        if (blocks == null || !blocks.isJsonArray()) return false;
        for (JsonElement e : blocks.getAsJsonArray())
            if (from.equals(str(e.getAsJsonObject(), "from")) && to.equals(str(e.getAsJsonObject(), "to"))) return true;
        return false;
    }

    private boolean follows(String a, String b) {
        return server.accounts.social != null && server.accounts.social.follows(a, b);
    }

    private boolean inFans(String zb, String user) {
        for (JsonElement e : fans)
            if (zb.equals(str(e.getAsJsonObject(), "zb_user_id")) && user.equals(str(e.getAsJsonObject(), "user_id"))) return true;
        return false;
    }

    private int intimacy(String zb, String user) {
        int s = 0;
        for (JsonElement e : given) {
            JsonObject g = e.getAsJsonObject();
            if (zb.equals(str(g, "zb_user_id")) && user.equals(str(g, "user_id"))) s += (int) Double.parseDouble(str(g, "money"));
        }
        return s;
    }

    private void join(JsonObject room, JsonObject me) {
        if (has(members, room, id(me))) return;
        record(members, room, id(me), true);
    }

    /** Who is in the room (loaded it), newest first: [{user_id, name, head_100}]. */
    private JsonArray audience(JsonObject room) {
        JsonArray a = new JsonArray();
        for (int i = members.size() - 1; i >= 0; i--) {
            JsonObject m = members.get(i).getAsJsonObject();
            if (!str(m, "room").equals(str(room, "room_number"))) continue;
            JsonObject u = server.accounts.byField("id", str(m, "user_id"));
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("user_id", id(u));
            o.addProperty("name", str(u, "name"));
            o.addProperty("head_100", server.abs(str(u, "head_100")));
            a.add(o);
        }
        return a;
    }

    private JsonObject room(String number) throws ApiError {
        JsonObject room = room(number, false);
        if (room == null) throw new ApiError(400, "直播间不存在");
        return room;
    }

    private JsonObject room(String number, boolean unused) {
        if (number == null) return null;
        for (JsonElement e : rooms)
            if (number.equals(str(e.getAsJsonObject(), "room_number"))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject gift(String id) throws ApiError {
        for (JsonElement e : gifts) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new ApiError(400, "礼物不存在");
    }

    private JsonObject anchor(JsonObject room) { return server.accounts.byField("id", str(room, "user_id")); }

    private static boolean isLive(JsonObject room) { return "1".equals(str(room, "is_live")); }

    private JsonArray arr(String key) {
        if (!live.has(key) || !live.get(key).isJsonArray()) live.add(key, new JsonArray());
        return live.getAsJsonArray(key);
    }

    private static int count(JsonArray list, String field, String value) {
        int n = 0;
        for (JsonElement e : list) if (value.equals(str(e.getAsJsonObject(), field))) n++;
        return n;
    }

    private static int num(JsonObject o, String k) {
        try { return (int) Double.parseDouble(str(o, k)); } catch (RuntimeException e) { return 0; }
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    private static String id(JsonObject u) { return str(u, "id"); }
    private static String str(JsonObject o, String k) { return Accounts.str(o, k); }
}

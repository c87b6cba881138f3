// Stand-in backend (stubs/, not the real server): a guild president's side, over Anchor's state "anchor":
// the guild centre (base, flow, anchor list), share ratios (the guild's own and each anchor's, both within
// 45%-70% as the app's hint says), join requests (GH_CHECK_LIST with the agent applications sent to the
// president, which Messages answers by secondary_agent_review), the anchors' monthly data, the income
// detail and the older guild screens (GH_INFO, GH_FENHONG). Withdrawals and their records are Wallet's.
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

import static mt.server.Anchor.id;
import static mt.server.Anchor.plain;
import static mt.server.Anchor.str;

public class Guild {
    private final StubServer server;
    private final Anchor a;

    Guild(StubServer server, Anchor anchor) {
        this.server = server;
        this.a = anchor;
        server.route("/api/get_gonghui_base", this::base);
        server.route("/api/get_gonghui_liushui", this::flow);
        server.route("/api/get_gonghui_rv_list", this::anchorList);
        server.route("/api/gh_xgbl", r -> {
            JsonObject g = guildOf(r);
            g.addProperty("ratio", inRange(r.need("share_proportion")));
            return null;
        });
        server.route("/api/gh_check_and_update", this::checkAndUpdate);
        server.route("/api/gh_check_list", this::checkList);
        server.route("/api/get_cluster_anchor_list", this::monthData);
        server.route("/api/gh_tudou", this::incomeDetail);
        server.route("/api/gh_info", this::info);
        server.route("/api/gh_fenhong", this::dividends);
    }

    /** The guild the signed-in user presides over (is_guild_status 1), or an error. */
    private JsonObject guildOf(Req r) throws ApiError {
        JsonObject me = a.me(r);
        String v = r.str("userId");
        if (v != null && !v.trim().isEmpty() && !v.trim().equals(id(me))) throw new ApiError(403, "无权查看他人公会");
        if ("1".equals(str(me, "is_guild_status")))
            for (JsonElement e : a.arr("guilds"))
                if (id(me).equals(str(e.getAsJsonObject(), "president_id"))) return e.getAsJsonObject();
        throw new ApiError(400, "您还不是公会会长");
    }

    /**
     * A share ratio as a fraction within 45%-70%, else refused. GonghuiCenter sends fractions (0.5); the
     * check list and GongHuiActivity send the percent typed (50): a value above 1 is taken as a percent.
     */
    static String inRange(String value) throws ApiError {
        double v;
        try {
            v = Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "请输入正确的分成比例");
        }
        if (v > 1) v = v / 100;
        if (v < Anchor.MIN_RATIO - 1e-9 || v > Anchor.MAX_RATIO + 1e-9)
            throw new ApiError(400, "分成比例须在" + Anchor.pct(Anchor.MIN_RATIO) + "%-" + Anchor.pct(Anchor.MAX_RATIO) + "%之间");
        return BigDecimal.valueOf(v).setScale(4, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** GET_GONGHUI_BASE: the president, the guild, its default share, creation time and number of anchors. */
    private Object base(Req r) throws ApiError {
        JsonObject g = guildOf(r), me = a.me(r), o = new JsonObject();
        o.addProperty("name", str(me, "name"));
        o.addProperty("nickName", str(g, "name"));
        o.addProperty("headUrl", server.abs(str(me, "head_100")));
        o.addProperty("unionId", str(g, "id"));
        o.addProperty("ratio", Anchor.num(g, "ratio").doubleValue());
        o.addProperty("createTime", str(g, "created_time"));
        o.addProperty("anchorNum", a.members(str(g, "id")).size());
        return o;
    }

    /** GET_GONGHUI_LIUSHUI: the guild's income (its cut of the anchors' flow) this month, this week and in all, anchors live now. */
    private Object flow(Req r) throws ApiError {
        JsonObject g = guildOf(r);
        BigDecimal month = BigDecimal.ZERO, week = BigDecimal.ZERO, all = BigDecimal.ZERO;
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String monday = Anchor.fmt(c.getTime()), first = Anchor.monthStart(new Date()), today = Anchor.today();
        int live = 0;
        for (JsonObject u : a.members(str(g, "id"))) {
            month = month.add(a.income(id(u), first, today, 1 - Anchor.ratio(u)));
            week = week.add(a.income(id(u), monday, today, 1 - Anchor.ratio(u)));
            all = all.add(a.income(id(u), "0000-00-00", today, 1 - Anchor.ratio(u)));
            if ("1".equals(str(u, "is_live"))) live++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("thisMonthIncomeSum", month.longValue());
        o.addProperty("thisWeekIncomeSum", week.longValue());
        o.addProperty("incomeSum", all.doubleValue());
        o.addProperty("currentLiveNum", live);
        return o;
    }

    /** GET_GONGHUI_RV_LIST {unionId?, currentPage, perPageSize}: the guild's anchors, filtered by ID or name. */
    private Object anchorList(Req r) throws ApiError {
        JsonObject g = guildOf(r);
        String key = r.str("unionId") == null ? "" : r.str("unionId").trim();
        JsonArray rows = new JsonArray();
        for (JsonObject u : a.members(str(g, "id"))) {
            if (!key.isEmpty() && !str(u, "account_number").contains(key) && !str(u, "name").contains(key)) continue;
            rows.add(anchorRow(u));
        }
        int size = Math.max(1, r.num("perPageSize", 10)), page = Math.max(1, r.num("currentPage", 1));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) result.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", page);
        o.addProperty("totalPage", Math.max(1, (rows.size() + size - 1) / size));
        o.add("result", result);
        return o;
    }

    private JsonObject anchorRow(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(u));
        o.addProperty("head", server.abs(str(u, "head_100")));
        o.addProperty("nickName", str(u, "name"));
        o.addProperty("unionId", Integer.parseInt(str(u, "account_number")));
        o.addProperty("userId", Integer.parseInt(id(u)));
        o.addProperty("sort", 1);
        o.addProperty("isLive", "1".equals(str(u, "is_live")));
        o.addProperty("ratio", Anchor.ratio(u));
        return o;
    }

    /**
     * GH_CHECK_AND_UPDATE: {status, id} answers a join request (1 agree: the user becomes the guild's anchor at
     * the guild's share; -1 refuse). {share_proportion, id, type 1} sets an anchor's share (id = the anchor);
     * {share_proportion, id, news_type} sets the share of a check-list row's user (kept on a pending request).
     */
    private Object checkAndUpdate(Req r) throws ApiError {
        JsonObject g = guildOf(r);
        String rid = r.need("id");
        if (r.params.has("status")) {
            JsonObject q = request(g, rid);
            if (q == null) throw new ApiError(400, "申请不存在");
            if (!"0".equals(str(q, "status"))) throw new ApiError(400, "该申请已处理");
            int status = r.num("status", 0);
            if (status != 1 && status != -1) throw new ApiError(400, "status 只能为 1 或 -1");
            JsonObject u = a.accounts.byField("id", str(q, "user_id"));
            if (u == null) throw new ApiError(400, "用户不存在");
            q.addProperty("status", String.valueOf(status));
            if (status == 1) {
                u.addProperty("guild_id", str(g, "id"));
                u.addProperty("cluster_id", str(g, "id"));
                u.addProperty("guild_president_id", str(g, "president_id"));
                u.addProperty("share_proportion", q.has("share_proportion") ? str(q, "share_proportion") : str(g, "ratio"));
                u.addProperty("settlement_type", q.get("settlement_type").getAsInt());
                if (!str(q, "agent_id").isEmpty()) {
                    u.addProperty("agent_id", str(q, "agent_id"));
                    u.addProperty("agent_share", "0");
                }
            }
            Anchor.setHostStatus(u, status == 1 ? "1" : "-1");
            return null;
        }
        String share = inRange(r.need("share_proportion"));
        if (r.params.has("type")) {
            JsonObject u = a.accounts.byField("id", rid);
            if (u == null || !str(g, "id").equals(str(u, "guild_id"))) throw new ApiError(400, "该主播不在本公会");
            u.addProperty("share_proportion", share);
            return null;
        }
        JsonObject q = request(g, rid);
        JsonObject u = q != null ? a.accounts.byField("id", str(q, "user_id")) : agentRowUser(g, rid);
        if (u == null) throw new ApiError(400, "申请不存在");
        if (q != null && "0".equals(str(q, "status"))) q.addProperty("share_proportion", share);
        else if (str(g, "id").equals(str(u, "guild_id"))) u.addProperty("share_proportion", share);
        else throw new ApiError(400, "该用户不在本公会");
        return null;
    }

    private JsonObject request(JsonObject g, String rid) {
        for (JsonElement e : a.arr("requests")) {
            JsonObject q = e.getAsJsonObject();
            if (rid.equals(str(q, "id")) && str(g, "id").equals(str(q, "guild_id"))) return q;
        }
        return null;
    }

    private JsonObject agentRowUser(JsonObject g, String rid) {
        for (JsonObject row : agentRows(g))
            if (rid.equals(str(row, "id"))) return a.accounts.byField("id", str(row, "user_id"));
        return null;
    }

    /** The agent applications (type-8 guild messages) sent to this guild's president. */
    private java.util.List<JsonObject> agentRows(JsonObject g) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonObject msgs = server.state().getAsJsonObject("messages");
        if (msgs == null || !msgs.has("trade")) return out;
        for (JsonElement e : msgs.getAsJsonArray("trade")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("guild_news_type").getAsInt() == 8 && str(g, "president_id").equals(str(row, "to_user"))
                    && str(g, "id").equals(str(row, "cluster_id"))) out.add(row);
        }
        return out;
    }

    /** GH_CHECK_LIST: join requests (news_type 1) and agent applications (news_type 2), newest first. */
    private Object checkList(Req r) throws ApiError {
        JsonObject g = guildOf(r);
        a.syncAgents();
        JsonArray out = new JsonArray();
        JsonObject msgs = server.state().getAsJsonObject("messages");
        JsonObject answers = msgs != null && msgs.has("answers") && msgs.getAsJsonObject("answers").has(str(g, "president_id"))
                ? msgs.getAsJsonObject("answers").getAsJsonObject(str(g, "president_id")) : new JsonObject();
        for (JsonObject row : agentRows(g)) {
            JsonObject u = a.accounts.byField("id", str(row, "user_id"));
            if (u == null) continue;
            String st = answers.has(str(row, "id")) ? (answers.get(str(row, "id")).getAsInt() == 1 ? "1" : "-1") : "0";
            out.add(checkRow(str(row, "id"), 2, u, str(row, "created_time"), Anchor.ratio(u), st));
        }
        for (JsonElement e : a.arr("requests")) {
            JsonObject q = e.getAsJsonObject();
            if (!str(g, "id").equals(str(q, "guild_id"))) continue;
            JsonObject u = a.accounts.byField("id", str(q, "user_id"));
            if (u == null) continue;
            double share = "1".equals(str(q, "status")) ? Anchor.ratio(u)
                    : Anchor.num(q.has("share_proportion") ? q : g, q.has("share_proportion") ? "share_proportion" : "ratio").doubleValue();
            out.add(checkRow(str(q, "id"), 1, u, str(q, "created_time"), share, str(q, "status")));
        }
        JsonArray sorted = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) sorted.add(out.get(i));
        return sorted;
    }

    private JsonObject checkRow(String rid, int type, JsonObject u, String time, double share, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("id", rid);
        o.addProperty("news_type", type);
        o.addProperty("name", str(u, "name"));
        o.addProperty("real_name", str(u, "real_name"));
        o.addProperty("phone", str(u, "phone"));
        o.addProperty("sex", str(u, "sex"));
        o.addProperty("head_100", server.abs(str(u, "head_100")));
        o.addProperty("created_time", time);
        o.addProperty("share_proportion", Anchor.pct(share) + "%");
        o.addProperty("status", status);
        return o;
    }

    /** GET_CLUSTER_ANCHOR_LIST {monthStartTime?, monthEndTime?}: each anchor's valid days, mic hours and flow that month. */
    private Object monthData(Req r) throws ApiError {
        JsonObject g = guildOf(r);
        String from = Anchor.day(r.str("monthStartTime"), Anchor.monthStart(new Date()));
        String to = Anchor.day(r.str("monthEndTime"), Anchor.today());
        JsonArray out = new JsonArray();
        for (JsonObject u : a.members(str(g, "id"))) {
            int valid = 0;
            long mai = 0;
            BigDecimal flow = BigDecimal.ZERO;
            for (JsonObject d : a.days(id(u), from, to)) {
                if (d.get("live_minutes").getAsInt() >= 60) valid++;
                mai += d.get("mai_seconds").getAsLong();
                flow = flow.add(d.get("flow").getAsBigDecimal());
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", str(u, "name"));
            o.addProperty("unionId", Integer.parseInt(str(u, "account_number")));
            o.addProperty("userId", Integer.parseInt(id(u)));
            o.addProperty("validDays", valid);
            o.addProperty("maiHours", (int) (mai / 3600));
            o.addProperty("createTime", from);
            o.addProperty("flowScore", plain(flow));
            out.add(o);
        }
        return out;
    }

    /** GH_TUDOU {startTime?, endTime?}: the guild's share of each anchor's day (this month when no range), newest first. */
    private Object incomeDetail(Req r) throws ApiError {
        JsonObject g = guildOf(r);
        String from = Anchor.day(r.str("startTime"), Anchor.monthStart(new Date()));
        String to = Anchor.day(r.str("endTime"), Anchor.today());
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject u : a.members(str(g, "id")))
            for (JsonObject d : a.days(id(u), from, to)) rows.add(a.dayRow(u, d, 1 - Anchor.ratio(u)));
        rows.sort((x, y) -> str(y, "day").compareTo(str(x, "day")));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** GH_INFO: the older guild screen's info: the guild, its share, balances, pending requests and anchors. */
    private Object info(Req r) throws ApiError {
        JsonObject g = guildOf(r), me = a.me(r);
        List<JsonObject> members = a.members(str(g, "id"));
        int pending = 0, live = 0;
        for (JsonElement e : a.arr("requests"))
            if (str(g, "id").equals(str(e.getAsJsonObject(), "guild_id")) && "0".equals(str(e.getAsJsonObject(), "status"))) pending++;
        JsonArray zb = new JsonArray();
        for (JsonObject u : members) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id(u));
            o.addProperty("user_id", id(u));
            o.addProperty("name", str(u, "name"));
            o.addProperty("cover", server.abs(str(u, "head_100")));
            o.addProperty("content", str(u, "personal_signature"));
            o.addProperty("is_live", "1".equals(str(u, "is_live")) ? "1" : "0");
            o.addProperty("room_number", str(u, "account_number"));
            o.addProperty("zb_fire", plain(a.income(id(u), Anchor.monthStart(new Date()), Anchor.today(), 1)));
            o.addProperty("live_cate_name", "");
            zb.add(o);
            if ("1".equals(str(u, "is_live"))) live++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", str(g, "name"));
        o.addProperty("logo", server.abs(str(g, "logo")));
        o.addProperty("created_time", str(g, "created_time"));
        o.addProperty("count", String.valueOf(members.size()));
        o.addProperty("share_proportion", str(g, "ratio"));
        o.addProperty("price", "");
        o.addProperty("fh_price", "");
        o.addProperty("cluster_id", str(g, "id"));
        o.addProperty("unionid", str(me, "account_number"));
        o.addProperty("description", str(g, "description"));
        o.addProperty("pending_reviewer_num", String.valueOf(pending));
        o.addProperty("guild_income_rabbit_bean", plain(Anchor.num(me, "guild_income_rabbit_bean")));
        o.addProperty("guild_dividend_rabbit_coin", plain(Anchor.num(me, "guild_dividend_rabbit_coin")));
        o.add("zb", zb);
        o.addProperty("zb_zx_num", String.valueOf(members.size()));
        o.addProperty("live_num", live);
        return o;
    }

    /** GH_FENHONG {id}: this month's dividend per anchor: days, mic hours, flow and the guild's share of it. */
    private Object dividends(Req r) throws ApiError {
        JsonObject g = guildOf(r);
        String first = Anchor.monthStart(new Date()), today = Anchor.today();
        JsonArray out = new JsonArray();
        for (JsonObject u : a.members(str(g, "id"))) {
            int valid = 0;
            long mai = 0;
            for (JsonObject d : a.days(id(u), first, today)) {
                if (d.get("live_minutes").getAsInt() >= 60) valid++;
                mai += d.get("mai_seconds").getAsLong();
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", str(u, "name"));
            o.addProperty("head_100", server.abs(str(u, "head_100")));
            o.addProperty("phone", str(u, "phone"));
            o.addProperty("real_name", str(u, "real_name"));
            o.addProperty("unionid", str(u, "account_number"));
            o.addProperty("user_id", id(u));
            o.addProperty("valid_days", String.valueOf(valid));
            o.addProperty("maishi", String.valueOf(mai / 3600));
            o.addProperty("rabbit_coin", plain(a.income(id(u), first, today, 1)));
            o.addProperty("guild_dividend_rabbit_coin", plain(a.income(id(u), first, today, 1 - Anchor.ratio(u))));
            out.add(o);
        }
        return out;
    }
}

// Stand-in backend (stubs/, not the real server): becoming an anchor and the anchor centre. State "anchor":
// certify records {certify_id, user_id, real_name, id_number, state} (VERIFICATION opens one in state INIT;
// nothing here scans a face, so only a seeded record is SUCCESS; FACE_RESULT reports the record's state),
// guilds {id, name, president_id, city, corporate_settlement, private_settlement, ratio, ...}, join
// requests {id, guild_id, user_id, settlement_type, agent_id, status 0/1/-1} (BECOME_HOST; reviewed by the
// guild's president, see Guild), income by anchor and day {user_id, guild_id, day, flow, live_minutes,
// mai_seconds} and violations {user_id, content, created_time}. On the users: real_name / id_number /
// real_name_or_not, guild_id + guild_president_id (as Messages sets them), share_proportion (the anchor's
// share of the flow, a fraction), is_secondary_agent (1 agent, 0 applied, 2 none) with agent_ratio, and
// agent_id + agent_share for an agent's anchor. Agent applications are type-8 guild messages in state
// "messages" (Messages answers them with secondary_agent_review). Seeds users 9601-9612 (phones
// 139006000xx) in code; Guild holds the guild president's endpoints.
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

public class Anchor {
    /** The share ratios a guild may set, for itself and for its anchors (the app's hint: 45%-70%). */
    static final double MIN_RATIO = 0.45, MAX_RATIO = 0.70;

    final StubServer server;
    final Accounts accounts;
    final JsonObject data;

    Anchor(StubServer server) {
        this.server = server;
        accounts = server.accounts;
        JsonObject state = server.state();
        if (!state.has("anchor")) state.add("anchor", new JsonObject());
        data = state.getAsJsonObject("anchor");
        for (String k : new String[]{"certify", "guilds", "requests", "income", "violations"})
            if (!data.has(k)) data.add(k, new JsonArray());
        seed();
        server.route("/api/verification", this::verification);
        server.route("/api/face_result", this::faceResult);
        server.route("/api/union_selection", this::unions);
        server.route("/api/become_host", this::becomeHost);
        server.route("/api/anchor_center_shouyi", this::centreIncome);
        server.route("/api/anchor_center_day", this::centreDays);
        server.route("/api/anchor_center_daili", this::centreAgent);
        server.route("/api/apply_daili", this::applyAgent);
        server.route("/api/anchor_money_detail2", this::moneyDetail);
        server.route("/api/my_violation_query", this::violations);
        server.route("/api/daili_base", this::agentBase);
        server.route("/api/daili_list", this::agentList);
        server.route("/api/daili_update", this::agentUpdate);
        server.route("/api/add_anchor", this::addAnchor);
        server.route("/api/get_user_nick", r -> {
            me(r);
            JsonObject u = byKey(r.need("key"));
            if (u == null) throw new ApiError(400, "查询不到该用户");
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(id(u)));
            o.addProperty("name", str(u, "name"));
            return o;
        });
        new Guild(server, this);
    }

    // ---- certification ----

    /** VERIFICATION {id_number, real_name}: the user's certify record (a certified user's own one), else a new INIT one. */
    private Object verification(Req r) throws ApiError {
        JsonObject me = me(r);
        String name = r.need("real_name"), number = r.need("id_number").toUpperCase();
        if (!number.matches("\\d{17}[\\dX]")) throw new ApiError(400, "身份证号格式不正确");
        if (!str(me, "id_number").isEmpty() && !number.equals(str(me, "id_number")))
            throw new ApiError(400, "与已实名认证的身份证号不一致");
        JsonObject rec = null;
        for (JsonElement e : arr("certify")) {
            JsonObject c = e.getAsJsonObject();
            if (id(me).equals(str(c, "user_id")) && number.equals(str(c, "id_number")) && "SUCCESS".equals(str(c, "state"))) rec = c;
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("certify_id", "cert" + id(me) + "x" + (arr("certify").size() + 1));
            rec.addProperty("user_id", id(me));
            rec.addProperty("real_name", name);
            rec.addProperty("id_number", number);
            rec.addProperty("state", "INIT");
            rec.addProperty("created_time", now());
            arr("certify").add(rec);
        }
        JsonObject in = new JsonObject(), o = new JsonObject();
        in.addProperty("certify_id", str(rec, "certify_id"));
        in.addProperty("page_url", "");
        o.add("datadigital_fincloud_generalsaas_face_verification_initialize_response", in);
        return o;
    }

    /** FACE_RESULT {certify_id}: the record's state; a SUCCESS record gives the user the real name. */
    private Object faceResult(Req r) throws ApiError {
        JsonObject me = me(r);
        String cid = r.need("certify_id");
        JsonObject rec = null;
        for (JsonElement e : arr("certify"))
            if (cid.equals(str(e.getAsJsonObject(), "certify_id")) && id(me).equals(str(e.getAsJsonObject(), "user_id"))) rec = e.getAsJsonObject();
        if (rec == null) throw new ApiError(400, "认证记录不存在");
        boolean ok = "SUCCESS".equals(str(rec, "state"));
        if (ok) certify(me, str(rec, "real_name"), str(rec, "id_number"));
        JsonObject q = new JsonObject(), o = new JsonObject();
        q.addProperty("certify_state", str(rec, "state"));
        q.addProperty("msg", ok ? "认证通过" : "人脸认证未完成");
        o.add("datadigital_fincloud_generalsaas_face_verification_query_response", q);
        return o;
    }

    static void certify(JsonObject u, String name, String number) {
        u.addProperty("real_name", name);
        u.addProperty("id_number", number);
        JsonObject d = new JsonObject(), rn = new JsonObject();
        d.addProperty("is_real_name", "200");
        rn.add("data", d);
        u.add("real_name_or_not", rn);
    }

    // ---- guild choice and the application ----

    /** UNION_SELECTION {name}: the guilds (UnionBean), filtered by name or id when given. */
    private Object unions(Req r) throws ApiError {
        me(r);
        String key = r.str("name") == null ? "" : r.str("name").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("guilds")) {
            JsonObject g = e.getAsJsonObject();
            if (!key.isEmpty() && !str(g, "name").contains(key) && !key.equals(str(g, "id"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "city", "corporate_settlement", "private_settlement"}) o.addProperty(k, str(g, k));
            o.addProperty("guild_nameplate", server.abs(str(g, "logo")));
            JsonObject p = accounts.byField("id", str(g, "president_id"));
            o.addProperty("presidents_name", p == null ? "" : str(p, "name"));
            o.addProperty("count", String.valueOf(members(str(g, "id")).size()));
            out.add(o);
        }
        return out;
    }

    /**
     * BECOME_HOST: settleIn_type 1 applies as an anchor of one's own (the platform reviews: status 0);
     * settleIn_type 2 {cluster_id, settlement_type, agant_user_id?} asks to join that guild (status 3 until
     * its president answers). Only a real-name certified user who is no anchor, guild or pending applicant may.
     */
    private Object becomeHost(Req r) throws ApiError {
        JsonObject me = me(r);
        if (str(me, "real_name").isEmpty()) throw new ApiError(400, "请先完成实名认证");
        if ("1".equals(str(me, "is_guild_status"))) throw new ApiError(400, "公会号不能申请主播");
        String status = hostStatus(me);
        if ("1".equals(status)) throw new ApiError(400, "您已是主播");
        if ("0".equals(status) || "3".equals(status)) throw new ApiError(400, "申请审核中，请耐心等待");
        int type = r.num("settleIn_type", 0);
        if (type == 1) {
            setHostStatus(me, "0");
            return null;
        }
        if (type != 2) throw new ApiError(400, "请选择入驻方式");
        JsonObject g = guild(r.need("cluster_id"));
        if (g == null) throw new ApiError(400, "公会不存在");
        int settlement = r.num("settlement_type", 0);
        if (settlement != 1 && settlement != 2) throw new ApiError(400, "请选择结算方式");
        String agent = r.str("agant_user_id") == null ? "" : r.str("agant_user_id").trim();
        if (!agent.isEmpty()) {
            JsonObject a = accounts.byField("id", agent);
            if (a == null || a.get("is_secondary_agent") == null || a.get("is_secondary_agent").getAsInt() != 1
                    || !str(g, "id").equals(str(a, "guild_id")))
                throw new ApiError(400, "该用户不是本公会的代理");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", String.valueOf(arr("requests").size() + 1));
        q.addProperty("guild_id", str(g, "id"));
        q.addProperty("user_id", id(me));
        q.addProperty("settlement_type", settlement);
        q.addProperty("agent_id", agent);
        q.addProperty("status", "0");
        q.addProperty("created_time", now());
        arr("requests").add(q);
        setHostStatus(me, "3");
        return null;
    }

    // ---- the anchor centre ----

    /** ANCHOR_CENTER_SHOUYI {userId}: the anchor's name, ID, guild, share and income today / this month, beans left. */
    private Object centreIncome(Req r) throws ApiError {
        JsonObject u = self(r, "userId");
        JsonObject o = new JsonObject();
        JsonObject g = guild(str(u, "guild_id"));
        o.addProperty("name", str(u, "name"));
        o.addProperty("unionId", str(u, "account_number"));
        o.addProperty("nickName", g == null ? "" : str(g, "name"));
        o.addProperty("ratio", ratio(u));
        o.addProperty("todayIncomeScore", plain(income(id(u), today(), today(), ratio(u))));
        o.addProperty("thisMonthIncomeScore", plain(income(id(u), monthStart(new Date()), today(), ratio(u))));
        o.addProperty("surplusScore", plain(num(u, "anchor_income_rabbit_bean")));
        return o;
    }

    /** ANCHOR_CENTER_DAY {userId}: this month's valid days (an hour or more live) and hours on the mic. */
    private Object centreDays(Req r) throws ApiError {
        JsonObject u = self(r, "userId");
        int days = 0;
        long mai = 0;
        for (JsonObject d : days(id(u), monthStart(new Date()), today())) {
            if (d.get("live_minutes").getAsInt() >= 60) days++;
            mai += d.get("mai_seconds").getAsLong();
        }
        JsonObject o = new JsonObject();
        o.addProperty("validDays", days);
        o.addProperty("maiHours", String.valueOf(mai / 3600));
        return o;
    }

    /** ANCHOR_CENTER_DAILI {userId}: an agent's take of its anchors' flow today / this month, and its agent beans. */
    private Object centreAgent(Req r) throws ApiError {
        JsonObject u = self(r, "userId");
        JsonObject o = new JsonObject();
        BigDecimal todaySum = BigDecimal.ZERO, month = BigDecimal.ZERO;
        for (JsonObject a : agentAnchors(id(u))) {
            double keep = agentKeep(u, a);
            todaySum = todaySum.add(income(id(a), today(), today(), keep));
            month = month.add(income(id(a), monthStart(new Date()), today(), keep));
        }
        o.addProperty("todayIncomeScore", todaySum.doubleValue());
        o.addProperty("thisMonthIncomeScore", month.doubleValue());
        o.addProperty("agentSumScore", num(u, "agent_score").doubleValue());
        return o;
    }

    /** APPLY_DAILI {anchorUserId}: a guild anchor asks its president to make it an agent (a type-8 guild message). */
    private Object applyAgent(Req r) throws ApiError {
        JsonObject u = self(r, "anchorUserId");
        if (!"1".equals(hostStatus(u)) || guild(str(u, "guild_id")) == null) throw new ApiError(400, "加入公会的主播才能申请代理");
        int agent = u.has("is_secondary_agent") ? u.get("is_secondary_agent").getAsInt() : 2;
        if (agent == 1) throw new ApiError(400, "您已是代理");
        if (agent == 0) throw new ApiError(400, "申请代理处理中,请等待处理！");
        JsonObject g = guild(str(u, "guild_id"));
        JsonObject msgs = server.state().getAsJsonObject("messages");
        if (msgs == null) throw new ApiError(500, "messages unavailable");
        if (!msgs.has("trade")) msgs.add("trade", new JsonArray());
        JsonArray trade = msgs.getAsJsonArray("trade");
        JsonObject row = new JsonObject();
        row.addProperty("id", 96000 + trade.size() + 1);
        row.addProperty("guild_news_type", 8);
        row.addProperty("to_user", str(g, "president_id"));
        row.addProperty("user_id", id(u));
        row.addProperty("u_name", str(u, "name"));
        row.addProperty("b_unionid", str(u, "account_number"));
        row.addProperty("comtent", "申请成为公会代理");
        row.addProperty("remarks", str(u, "name") + "申请成为公会代理");
        row.addProperty("cluster_id", Integer.parseInt(str(g, "id")));
        row.addProperty("new_proportion", 0);
        row.addProperty("is_read", 0);
        row.addProperty("created_time", now());
        row.addProperty("updated_time", now());
        trade.add(row);
        u.addProperty("is_secondary_agent", 0);
        return null;
    }

    /** ANCHOR_MONEY_DETAIL2 {userId, startTime?, endTime?}: the anchor's income by day (this month when no range). */
    private Object moneyDetail(Req r) throws ApiError {
        JsonObject u = self(r, "userId");
        String from = day(r.str("startTime"), monthStart(new Date())), to = day(r.str("endTime"), today());
        JsonArray out = new JsonArray();
        for (JsonObject d : days(id(u), from, to)) out.add(dayRow(u, d, ratio(u)));
        return out;
    }

    JsonObject dayRow(JsonObject u, JsonObject d, double share) {
        JsonObject o = new JsonObject();
        String day = str(d, "day");
        int minutes = d.get("live_minutes").getAsInt();
        o.addProperty("createTime", day + " 20:00:00");
        o.addProperty("mdTime", day.substring(5));
        o.addProperty("hmsTime", "20:00:00");
        o.addProperty("sfmTime", "20:00:00");
        o.addProperty("startTime", day + " 20:00:00");
        o.addProperty("endTime", day + String.format(" %02d:%02d:00", 20 + minutes / 60, minutes % 60));
        o.addProperty("maiSecond", String.valueOf(d.get("mai_seconds").getAsLong()));
        o.addProperty("liveTime", minutes / 60 + "小时" + minutes % 60 + "分");
        o.addProperty("day", day);
        o.addProperty("incomeScore", plain(scale(d.get("flow").getAsBigDecimal(), share)));
        o.addProperty("name", str(u, "name"));
        o.addProperty("unionId", str(u, "account_number"));
        return o;
    }

    /** MY_VIOLATION_QUERY {type_id}: my violations; a guild president sees its anchors' too. */
    private Object violations(Req r) throws ApiError {
        JsonObject me = me(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("violations")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject u = accounts.byField("id", str(v, "user_id"));
            if (u == null) continue;
            if (!id(me).equals(id(u)) && !id(me).equals(str(u, "guild_president_id"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("unionid", str(u, "account_number"));
            o.addProperty("content", str(v, "content"));
            o.addProperty("createdTime", str(v, "created_time"));
            out.add(o);
        }
        return out;
    }

    // ---- agents ----

    private JsonObject agent(Req r) throws ApiError {
        JsonObject u = self(r, "userId");
        syncAgents();
        if (!u.has("is_secondary_agent") || u.get("is_secondary_agent").getAsInt() != 1) throw new ApiError(400, "您还不是代理");
        return u;
    }

    /** DAILI_BASE {userId}: the agent's guild and the range of shares it may give its anchors. */
    private Object agentBase(Req r) throws ApiError {
        JsonObject u = agent(r);
        JsonObject g = guild(str(u, "guild_id")), o = new JsonObject();
        o.addProperty("guildName", g == null ? "" : str(g, "name"));
        o.addProperty("rangeRatio", "0%-" + pct(agentRatio(u)) + "%");
        return o;
    }

    /** DAILI_LIST {userId}: the agent's anchors with their share, this month's flow and the agent's take. */
    private Object agentList(Req r) throws ApiError {
        JsonObject u = agent(r);
        JsonArray out = new JsonArray();
        for (JsonObject a : agentAnchors(id(u))) {
            JsonObject o = new JsonObject();
            BigDecimal flow = income(id(a), monthStart(new Date()), today(), 1);
            o.addProperty("name", str(a, "name"));
            o.addProperty("userId", Integer.parseInt(id(a)));
            o.addProperty("ratio", pct(agentShare(a)));
            o.addProperty("percentageRatio", pct(agentKeep(u, a)));
            o.addProperty("sumScore", plain(flow));
            o.addProperty("agentIncomeScore", scale(flow, agentKeep(u, a)).doubleValue());
            out.add(o);
        }
        return out;
    }

    /** DAILI_UPDATE {userId, agentUserId, ratio}: the agent sets an anchor's share, within 0..its own ratio. */
    private Object agentUpdate(Req r) throws ApiError {
        JsonObject me = me(r);
        if (!id(me).equals(r.need("agentUserId"))) throw new ApiError(403, "只能修改自己名下主播的分成");
        agent(r.params.has("userId") ? withUser(r, id(me)) : r);
        JsonObject a = accounts.byField("id", r.need("userId"));
        if (a == null || !id(me).equals(str(a, "agent_id"))) throw new ApiError(400, "该主播不在您的名下");
        double v;
        try {
            v = Double.parseDouble(r.need("ratio"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "比例格式不正确");
        }
        if (v < 0 || v > agentRatio(me) + 1e-9) throw new ApiError(400, "分成比例须在0%-" + pct(agentRatio(me)) + "%之间");
        a.addProperty("agent_share", BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        return null;
    }

    /** ADD_ANCHOR {userId, agentUserId}: puts an anchor of the agent's guild, not yet under an agent, under the agent. */
    private Object addAnchor(Req r) throws ApiError {
        JsonObject me = me(r);
        if (!id(me).equals(r.need("agentUserId"))) throw new ApiError(403, "只能为自己添加主播");
        agent(withUser(r, id(me)));
        JsonObject a = accounts.byField("id", r.need("userId"));
        if (a == null) throw new ApiError(400, "查询不到该用户");
        if (id(a).equals(id(me))) throw new ApiError(400, "不能添加自己");
        if (!"1".equals(hostStatus(a)) || !str(me, "guild_id").equals(str(a, "guild_id"))) throw new ApiError(400, "只能添加本公会的主播");
        if (!str(a, "agent_id").isEmpty()) throw new ApiError(400, id(me).equals(str(a, "agent_id")) ? "该主播已在您的名下" : "该主播已有代理");
        a.addProperty("agent_id", id(me));
        a.addProperty("agent_share", "0");
        return null;
    }

    private static Req withUser(Req r, String id) {
        JsonObject p = r.params.deepCopy();
        p.addProperty("userId", id);
        Req q = new Req(r.method, r.path, r.token, p, r.server);
        return q;
    }

    /** Agent applications answered in the guild messages (Messages' answers) become the applicants' agent state. */
    void syncAgents() {
        JsonObject msgs = server.state().getAsJsonObject("messages");
        if (msgs == null || !msgs.has("trade")) return;
        JsonObject answers = msgs.has("answers") ? msgs.getAsJsonObject("answers") : new JsonObject();
        for (JsonElement e : msgs.getAsJsonArray("trade")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("guild_news_type").getAsInt() != 8) continue;
            JsonObject by = answers.getAsJsonObject(str(row, "to_user"));
            JsonObject u = accounts.byField("id", str(row, "user_id"));
            if (by == null || u == null || !by.has(str(row, "id"))) continue;
            if (!u.has("is_secondary_agent") || u.get("is_secondary_agent").getAsInt() != 0) continue;
            int answer = by.get(str(row, "id")).getAsInt();
            u.addProperty("is_secondary_agent", answer == 1 ? 1 : -1);
            if (answer == 1 && !u.has("agent_ratio")) u.addProperty("agent_ratio", "0.2");
        }
    }

    // ---- shared helpers ----

    JsonObject me(Req r) throws ApiError { return accounts.me(r); }

    /** The user named by the parameter, which must be the signed-in user. */
    JsonObject self(Req r, String param) throws ApiError {
        JsonObject me = me(r);
        String v = r.str(param);
        if (v != null && !v.trim().isEmpty() && !v.trim().equals(id(me))) throw new ApiError(403, "无权查看他人数据");
        return me;
    }

    JsonObject byKey(String key) {
        JsonObject u = accounts.byField("account_number", key);
        return u != null ? u : accounts.byField("id", key);
    }

    JsonArray arr(String k) { return data.getAsJsonArray(k); }

    JsonObject guild(String gid) {
        if (gid == null || gid.isEmpty()) return null;
        for (JsonElement e : arr("guilds")) if (gid.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** The guild's members: users with its guild_id who are anchors (the president excluded). */
    java.util.List<JsonObject> members(String gid) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!u.has("deleted") && gid.equals(str(u, "guild_id")) && "1".equals(hostStatus(u))) out.add(u);
        }
        return out;
    }

    java.util.List<JsonObject> agentAnchors(String agentId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!u.has("deleted") && agentId.equals(str(u, "agent_id"))) out.add(u);
        }
        return out;
    }

    static String hostStatus(JsonObject u) {
        JsonElement h = u.get("is_host_authentication");
        return h != null && h.isJsonObject() ? str(h.getAsJsonObject(), "status") : "";
    }

    static void setHostStatus(JsonObject u, String status) {
        JsonObject h = new JsonObject();
        h.addProperty("status", status);
        u.add("is_host_authentication", h);
    }

    static double ratio(JsonObject u) { return num(u, "share_proportion").doubleValue(); }
    static double agentRatio(JsonObject u) { return num(u, "agent_ratio").doubleValue(); }
    static double agentShare(JsonObject a) { return num(a, "agent_share").doubleValue(); }
    static double agentKeep(JsonObject agent, JsonObject a) { return Math.max(0, agentRatio(agent) - agentShare(a)); }

    /** The anchor's days with a record in [from, to] (yyyy-MM-dd), oldest first. */
    java.util.List<JsonObject> days(String uid, String from, String to) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : arr("income")) {
            JsonObject d = e.getAsJsonObject();
            String day = str(d, "day");
            if (uid.equals(str(d, "user_id")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) out.add(d);
        }
        out.sort((a, b) -> str(a, "day").compareTo(str(b, "day")));
        return out;
    }

    /** The share of the anchor's flow in [from, to]. */
    BigDecimal income(String uid, String from, String to, double share) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject d : days(uid, from, to)) sum = sum.add(d.get("flow").getAsBigDecimal());
        return scale(sum, share);
    }

    static BigDecimal scale(BigDecimal v, double share) {
        return v.multiply(BigDecimal.valueOf(share)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    static String plain(BigDecimal v) {
        BigDecimal s = v.stripTrailingZeros();
        return (s.scale() < 0 ? s.setScale(0) : s).toPlainString();
    }

    static int pct(double fraction) { return (int) Math.round(fraction * 100); }

    static BigDecimal num(JsonObject o, String k) {
        try { return new BigDecimal(str(o, k).isEmpty() ? "0" : str(o, k)); } catch (NumberFormatException e) { return BigDecimal.ZERO; }
    }

    static String str(JsonObject o, String k) { return Accounts.str(o, k); }
    static String id(JsonObject u) { return str(u, "id"); }

    /** A request's time ("yyyy-MM-dd[ HH:mm:ss]") as a day, or the default when empty. */
    static String day(String v, String def) {
        return v == null || v.trim().length() < 10 ? def : v.trim().substring(0, 10);
    }

    static String fmt(Date d) { return new SimpleDateFormat("yyyy-MM-dd").format(d); }
    static String today() { return fmt(new Date()); }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String monthStart(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return fmt(c.getTime());
    }

    // ---- seed ----

    private JsonObject user(String id, String name, String sex, String hostStatus, String guildStatus) {
        JsonObject u = accounts.byField("id", id);
        if (u != null) return u;
        u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("account_number", "600" + id);
        u.addProperty("name", name);
        u.addProperty("phone", "139006000" + id.substring(2));
        u.addProperty("head_100", "img/head/" + id + ".png");
        u.addProperty("sex", sex);
        for (String k : new String[]{"rabbit_coin", "diamonds", "score", "anchor_income_rabbit_bean", "agent_score"}) u.addProperty(k, "0");
        u.addProperty("youth_mode_password", "");
        setHostStatus(u, hostStatus);
        u.addProperty("is_guild_status", guildStatus);
        u.addProperty("created_time", "2026-11-01 10:00:00");
        server.state().getAsJsonArray("users").add(u);
        return u;
    }

    private void guildSeed(String gid, String name, String president, String city, String ratio) {
        if (guild(gid) != null) return;
        JsonObject g = new JsonObject();
        g.addProperty("id", gid);
        g.addProperty("name", name);
        g.addProperty("president_id", president);
        g.addProperty("city", city);
        g.addProperty("corporate_settlement", "70");
        g.addProperty("private_settlement", "60");
        g.addProperty("ratio", ratio);
        g.addProperty("logo", "img/guild/" + gid + ".png");
        g.addProperty("description", name + "，欢迎加入");
        g.addProperty("created_time", "2026-10-01 10:00:00");
        arr("guilds").add(g);
    }

    private void member(JsonObject u, String gid, String president, String share) {
        u.addProperty("guild_id", gid);
        u.addProperty("cluster_id", gid);
        u.addProperty("guild_president_id", president);
        u.addProperty("share_proportion", share);
        u.addProperty("settlement_type", 1);
    }

    private void seed() {
        if (data.has("seeded")) return;
        data.addProperty("seeded", true);
        JsonObject p1 = user("9601", "星光会长", "男", "2", "1");
        certify(p1, "王星光", "440301199001011234");
        p1.addProperty("guild_income_rabbit_bean", "8800");
        p1.addProperty("guild_dividend_rabbit_coin", "1200");
        JsonObject p2 = user("9610", "月影会长", "女", "2", "1");
        certify(p2, "李月影", "330106199202022345");
        guildSeed("1", "星光公会", "9601", "深圳", "0.6");
        guildSeed("2", "月影公会", "9610", "杭州", "0.5");
        // a user already through face verification (a SUCCESS record), not yet an anchor
        JsonObject c = user("9602", "认证小白", "女", "2", "2");
        certify(c, "张小白", "110101199503033456");
        JsonObject rec = new JsonObject();
        rec.addProperty("certify_id", "cert9602x0");
        rec.addProperty("user_id", "9602");
        rec.addProperty("real_name", "张小白");
        rec.addProperty("id_number", "110101199503033456");
        rec.addProperty("state", "SUCCESS");
        rec.addProperty("created_time", "2026-11-02 10:00:00");
        arr("certify").add(rec);
        // an anchor of guild 1 who is an agent, two more anchors (one under the agent), a third to add
        JsonObject a = user("9603", "糖糖主播", "女", "1", "2");
        certify(a, "唐糖", "440301199804044567");
        member(a, "1", "9601", "0.6");
        a.addProperty("is_secondary_agent", 1);
        a.addProperty("agent_ratio", "0.2");
        a.addProperty("anchor_income_rabbit_bean", "3600");
        a.addProperty("agent_score", "420");
        JsonObject b = user("9604", "阿雅主播", "女", "1", "2");
        member(b, "1", "9601", "0.55");
        b.addProperty("agent_id", "9603");
        b.addProperty("agent_share", "0.1");
        b.addProperty("is_live", "1");
        JsonObject d = user("9605", "小北主播", "男", "1", "2");
        member(d, "1", "9601", "0.5");
        // two users asking to join guild 1
        for (String[] q : new String[][]{{"9606", "申请人甲", "男"}, {"9607", "申请人乙", "女"}}) {
            JsonObject u = user(q[0], q[1], q[2], "3", "2");
            certify(u, q[1].replace("申请人", "陈"), "44030119990501" + q[0].substring(1) + "X");
            JsonObject req = new JsonObject();
            req.addProperty("id", String.valueOf(arr("requests").size() + 1));
            req.addProperty("guild_id", "1");
            req.addProperty("user_id", q[0]);
            req.addProperty("settlement_type", 1);
            req.addProperty("agent_id", "");
            req.addProperty("status", "0");
            req.addProperty("created_time", "2026-12-01 09:00:00");
            arr("requests").add(req);
        }
        // income: this month up to today and a few days of last month
        Calendar cal = Calendar.getInstance();
        int today = cal.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < today + 5; i++) {
            Calendar c2 = Calendar.getInstance();
            c2.add(Calendar.DAY_OF_MONTH, -i);
            String day = fmt(c2.getTime());
            income("9603", day, 1000 + 100 * (i % 5), 90 + 10 * (i % 3), 5400);
            if (i % 2 == 0) income("9604", day, 500, 45, 2700);
            if (i % 3 == 0) income("9605", day, 300, 70, 3600);
        }
        JsonObject wallet = server.state().getAsJsonObject("wallet");
        if (wallet != null && wallet.has("withdrawals")) {
            // a guild withdrawal (GonghuiCenter withdraws with exchange_type 1) in Wallet's records
            JsonArray list = wallet.getAsJsonArray("withdrawals");
            JsonObject w = new JsonObject();
            w.addProperty("id", String.valueOf(list.size() + 1));
            w.addProperty("uid", "9601");
            w.addProperty("name", "王星光");
            w.addProperty("exchange_type", 1);
            w.addProperty("type", "1");
            w.addProperty("rabbit_coin", "2000");
            w.addProperty("cash_withdrawal_amount", "20.00");
            w.addProperty("service_charge", "0.00");
            w.addProperty("price", "20.00");
            w.addProperty("withdrawal_method", 2);
            w.addProperty("withdrawal_method_info", "支付宝");
            w.addProperty("zfb_numbers", "13900600001");
            w.addProperty("wx_numbers", "");
            w.addProperty("withdrawal_state", 1);
            w.addProperty("state_info", "已申请");
            w.addProperty("source", "");
            w.addProperty("created_time", "2026-12-02 10:00:00");
            w.addProperty("updated_time", "2026-12-02 10:00:00");
            list.add(w);
        }
        JsonObject v = new JsonObject();
        v.addProperty("user_id", "9603");
        v.addProperty("content", "直播中长时间离开镜头，警告一次");
        v.addProperty("created_time", "2026-12-05 21:30:00");
        arr("violations").add(v);
    }

    private void income(String uid, String day, int flow, int minutes, int mai) {
        JsonObject d = new JsonObject();
        d.addProperty("user_id", uid);
        d.addProperty("guild_id", "1");
        d.addProperty("day", day);
        d.addProperty("flow", flow);
        d.addProperty("live_minutes", minutes);
        d.addProperty("mai_seconds", mai);
        arr("income").add(d);
    }
}

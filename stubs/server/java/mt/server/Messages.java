// Stand-in backend (stubs/, not the real server): what stands behind the messages tab and one-to-one
// chat. The chat itself runs on ZIM (stubs/zim); this server decides whether a text may be sent
// (send_person_message: refused when either side blocked the other; blocks are state "blocks",
// kept by Feed's block, lifted here by remove_block; pull_black_state reads them), and holds the
// official notices (system_message_list) and the guild messages (trade_message_list): invitations
// from a guild's president (guild_news_type 1, answered by write_trade_message_list) and
// secondary-agent applications (type 8, answered by secondary_agent_review). State "messages":
// {notices, trade (rows; to "*" = every user), answers {user: {row: status}}, blocks_all [user ids
// that refuse messages from everyone]}. Seeds users 9401-9404 (phones 139004000xx) in code.
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

public class Messages {
    private final StubServer server;
    private final Accounts accounts;
    private final JsonObject data;

    Messages(StubServer server) {
        this.server = server;
        accounts = server.accounts;
        JsonObject state = server.state();
        if (!state.has("messages")) state.add("messages", new JsonObject());
        data = state.getAsJsonObject("messages");
        seed();
        server.route("/api/send_person_message", this::maySend);
        server.route("/api/pull_black_state", r -> blocked(id(accounts.me(r)), user(r.need("user_id"))) ? "1" : "0");
        server.route("/api/remove_block", r -> {
            String me = id(accounts.me(r)), to = user(r.need("user_id"));
            for (Iterator<JsonElement> it = blocks().iterator(); it.hasNext(); ) {
                JsonObject b = it.next().getAsJsonObject();
                if (me.equals(Accounts.str(b, "from")) && to.equals(Accounts.str(b, "to"))) it.remove();
            }
            return null;
        });
        server.route("/api/system_message_list", r -> {
            accounts.me(r);
            return array("notices").deepCopy();
        });
        server.route("/api/trade_message_list", r -> tradeList(id(accounts.me(r))));
        server.route("/api/write_trade_message_list", r -> answer(r, r.need("guild_president_id"), 1));
        server.route("/api/secondary_agent_review", r -> answer(r, r.need("id"), 8));
    }

    /** SEND_PERSON_MESSAGE: data {code, msg}; code 1 lets the app send the text on ZIM. */
    private Object maySend(Req r) throws ApiError {
        String me = id(accounts.me(r));
        String to = user(r.need("to_user_id"));
        JsonObject answer = new JsonObject();
        String refusal = accounts.byField("id", to) == null ? "用户不存在"
                : to.equals(me) ? "不能给自己发消息"
                : blocked(to, me) ? "对方已将你拉黑，无法发送消息"
                : blocked(me, to) ? "你已将对方拉黑，请先取消拉黑" : null;
        answer.addProperty("code", refusal == null ? 1 : 0);
        answer.addProperty("msg", refusal == null ? "可以发送" : refusal);
        return answer;
    }

    /** Whether user a blocked user b (a block from the app, or a seeded user who refuses everyone). */
    public boolean blocked(String a, String b) {
        for (JsonElement e : array("blocks_all")) if (a.equals(e.getAsString())) return true;
        for (JsonElement e : blocks()) {
            JsonObject o = e.getAsJsonObject();
            if (a.equals(Accounts.str(o, "from")) && b.equals(Accounts.str(o, "to"))) return true;
        }
        return false;
    }

    /** The guild messages addressed to the user, each with the user's own answer in is_agree. */
    private JsonArray tradeList(String me) {
        JsonArray out = new JsonArray();
        JsonObject mine = answers(me);
        for (JsonElement e : array("trade")) {
            JsonObject row = e.getAsJsonObject();
            String to = Accounts.str(row, "to_user");
            if (!to.equals("*") && !to.equals(me)) continue;
            JsonObject o = row.deepCopy();
            o.addProperty("to_user", me);
            o.addProperty("is_agree", mine.has(Accounts.str(row, "id")) ? mine.get(Accounts.str(row, "id")).getAsInt() : 0);
            out.add(o);
        }
        return out;
    }

    /**
     * Answers a guild message of the given type (1 invitation, 8 agent application) with status 1
     * (agree) or -1 (refuse), once. Accepting an invitation makes the user a member of that guild:
     * cluster_id / guild_id = the guild, guild_president_id = its president, is_guild_status "2".
     */
    private Object answer(Req r, String rowId, int type) throws ApiError {
        JsonObject user = accounts.me(r);
        String me = id(user);
        int status = r.num("status", 0);
        if (type == 8 && status == 2) status = -1; // the guild's review list refuses an agent with 2
        if (status != 1 && status != -1) throw new ApiError(400, "status 只能为 1 或 -1");
        JsonObject row = null;
        for (JsonElement e : tradeList(me)) {
            if (rowId.equals(Accounts.str(e.getAsJsonObject(), "id"))) row = e.getAsJsonObject();
        }
        if (row == null || row.get("guild_news_type").getAsInt() != type) throw new ApiError(400, "消息不存在");
        if (row.get("is_agree").getAsInt() != 0) throw new ApiError(400, "该消息已处理");
        if (type == 1 && status == 1) {
            if ("2".equals(Accounts.str(user, "is_guild_status"))) throw new ApiError(400, "你已加入公会，不能再加入其他公会");
            user.addProperty("cluster_id", Accounts.str(row, "cluster_id"));
            user.addProperty("guild_id", Accounts.str(row, "cluster_id"));
            user.addProperty("guild_president_id", Accounts.str(row, "user_id"));
            user.addProperty("is_guild_status", "2");
        }
        if (type == 8 && status == 1) {
            JsonObject applicant = accounts.byField("id", Accounts.str(row, "user_id"));
            if (applicant != null) applicant.addProperty("agent_user_id", me);
        }
        answers(me).addProperty(rowId, status);
        return null;
    }

    private JsonObject answers(String me) {
        if (!data.has("answers")) data.add("answers", new JsonObject());
        JsonObject all = data.getAsJsonObject("answers");
        if (!all.has(me)) all.add(me, new JsonObject());
        return all.getAsJsonObject(me);
    }

    private JsonArray blocks() {
        JsonObject state = server.state();
        if (!state.has("blocks") || !state.get("blocks").isJsonArray()) state.add("blocks", new JsonArray());
        return state.getAsJsonArray("blocks");
    }

    private JsonArray array(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** A chat's conversation ID as the app hands it: a live-room chat prefixes the user's ID with "zb". */
    private static String user(String conversationId) {
        return conversationId.replace("zb", "");
    }

    private static String id(JsonObject u) { return Accounts.str(u, "id"); }

    // ---- seed: four users, two notices, a guild invitation for everyone and an agent application ----

    private void seed() {
        JsonArray users = server.state().getAsJsonArray("users");
        String[][] seeded = {
                {"9401", "小艾", "13900400001", "女", "上海市徐汇区", "爱聊天的小艾"},
                {"9402", "老周", "13900400002", "男", "北京市朝阳区", "不接受陌生人私信"},
                {"9403", "陈会长", "13900400003", "男", "广东省广州市天河区", "星光公会会长"},
                {"9404", "小林", "13900400004", "女", "江苏省南京市鼓楼区", ""},
        };
        for (String[] s : seeded) {
            if (accounts.byField("id", s[0]) != null) continue;
            JsonObject u = new JsonObject();
            u.addProperty("id", s[0]);
            u.addProperty("account_number", "600" + s[0]);
            u.addProperty("name", s[1]);
            u.addProperty("phone", s[2]);
            u.addProperty("head_100", "img/head/" + s[0] + ".png");
            u.addProperty("sex", s[3]);
            u.addProperty("province", s[4]);
            u.addProperty("age", "25");
            u.addProperty("personal_signature", s[5]);
            for (String k : new String[]{"rabbit_coin", "diamonds", "score"}) u.addProperty(k, "0");
            u.addProperty("youth_mode_password", "");
            JsonObject host = new JsonObject();
            host.addProperty("status", "2");
            u.add("is_host_authentication", host);
            u.addProperty("created_time", "2024-05-01 12:00:00");
            users.add(u);
        }
        if (!data.has("blocks_all")) {
            JsonArray all = new JsonArray();
            all.add("9402");
            data.add("blocks_all", all);
        }
        if (!data.has("notices")) {
            JsonArray notices = array("notices");
            notices.add(notice("9401", "平台公约", "<p>请文明聊天，勿发布违规内容。</p>", "2024-05-01 09:00:00"));
            notices.add(notice("9402", "新剧上线", "<p>新剧《逆袭之路》今日上线，快去追剧吧！</p>", "2024-05-06 10:00:00"));
        }
        if (!data.has("trade")) {
            JsonArray trade = array("trade");
            JsonObject invite = trade("9410", 1, "9403", "陈会长", "邀请你加入星光公会，分成比例如下", "*");
            invite.addProperty("cluster_id", 9450);
            invite.addProperty("new_proportion", 0.6);
            trade.add(invite);
            trade.add(trade("9411", 8, "9404", "小林", "申请成为你的二级代理", "9403"));
        }
    }

    private static JsonObject notice(String id, String title, String content, String time) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("created_time", time);
        return n;
    }

    private static JsonObject trade(String id, int type, String from, String name, String content, String to) {
        JsonObject t = new JsonObject();
        t.addProperty("id", Integer.parseInt(id));
        t.addProperty("guild_news_type", type);
        t.addProperty("user_id", from);
        t.addProperty("u_name", name);
        t.addProperty("b_unionid", "600" + from);
        t.addProperty("comtent", content);
        t.addProperty("remarks", name + content);
        t.addProperty("to_user", to);
        t.addProperty("cluster_id", 0);
        t.addProperty("new_proportion", 0);
        t.addProperty("is_read", 0);
        t.addProperty("created_time", "2024-05-06 12:00:00");
        t.addProperty("updated_time", "2024-05-06 12:00:00");
        return t;
    }
}

// Stand-in backend (stubs/, not the real server): the wallet. Each user's bean accounts (promotion
// beans "rabbit_coin", anchor beans "anchor_income_rabbit_bean", agent beans "agent_score") and the
// coin balance "score" they are exchanged into live on the user objects in state "users"; the real
// name, the bound Alipay account and WeChat openid too. Withdrawal requests, exchanges, promotion
// relations (invitee -> inviter) and promotion earnings live in state "wallet" (seeded from
// data.json "wallet", with its users 9500-9599 added to "users").
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

/**
 * Registers the wallet endpoints. Bean and coin balances are kept as decimal strings on the user
 * objects, and records are appended to arrays under state "wallet", which the constructor creates
 * when missing; the constructor also copies any users seeded under that key into "users". withdraw
 * and exchange run all their checks (rules flag, amount parsed as a BigDecimal, balance) before
 * writing any balance, and withdraw also checks and removes the SMS code just before deducting. A
 * sign-up carrying a correctly signed share_uid goes to relate, which records at most one inviter
 * per user. Promotion counts, lists and ranks are recomputed on each call from the relations and
 * earnings arrays.
 */
public class Wallet {
    private final StubServer server;
    private final JsonObject wallet;

    Wallet(StubServer server) {
        this.server = server;
        JsonObject state = server.state();
        if (!state.has("wallet")) state.add("wallet", new JsonObject());
        wallet = state.getAsJsonObject("wallet");
        for (String k : new String[]{"withdrawals", "exchanges", "relations", "earnings", "share_logs"})
            if (!wallet.has(k)) wallet.add(k, new JsonArray());
        if (wallet.has("users")) for (JsonElement e : wallet.getAsJsonArray("users")) state.getAsJsonArray("users").add(e.deepCopy());
        JsonObject pages = state.getAsJsonObject("pages");
        if (pages != null && !pages.has("invite")) pages.addProperty("invite", "Invite friends");
        if (pages != null && !pages.has("rules")) pages.addProperty("rules", "Invite rules");

        // a share link's inviter (userId, signed md5(userId + scene) as ShareActivity and the player sign it)
        server.accounts.onSignUp = (u, r) -> {
            String inviter = r.str("share_uid") == null ? "" : r.str("share_uid");
            String sign = r.str("share_sign") == null ? "" : r.str("share_sign");
            if (!inviter.isEmpty() && (sign.equals(md5(inviter + "1")) || sign.equals(md5(inviter + "2"))))
                relate(u, server.accounts.byField("id", inviter));
        };
        server.route("/api/withdraw_rules", r -> rules(server, server.accounts.me(r), r.num("exchange_type", 1)));
        server.route("/api/exchange_rules", r -> rules(server, server.accounts.me(r), r.num("exchange_type", 1)));
        server.route("/api/get_with_draw", r -> {
            JsonObject me = server.accounts.me(r);
            int type = r.num("exchange_type", 1);
            withdraw(server, me, r, type, balanceField(type));
            return new StubServer.Reply("提现申请已提交", null);
        });
        server.route("/api/exchange", this::exchange);
        server.route("/api/bind_ali", r -> {
            JsonObject me = server.accounts.me(r);
            String account = r.need("zhifucount");
            if (!account.matches("1\\d{10}") && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw new ApiError(400, "请输入正确的支付宝账号");
            me.addProperty("zhifucount", account);
            return null;
        });
        server.route("/api/bind_whchat", r -> {
            JsonObject me = server.accounts.me(r);
            String openid = r.need("openid");
            me.addProperty("wx_openid", openid);
            me.addProperty("wxcount", openid);
            return null;
        });
        server.route("/api/true_name", this::trueName);
        server.route("/api/withdarw_list", this::withdrawals);
        server.route("/api/exchange_list", this::exchanges);
        server.route("/api/share_people", r -> invitees(r));
        server.route("/api/share_money", this::shareMoney);
        server.route("/api/share_count", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("total", invited(str(server.accounts.me(r), "id")).size());
            return o;
        });
        server.route("/api/get_exchange_center_income_list", this::exchangeCentre);
        server.route("/api/get_promotion_income_sum", this::incomeSum);
        server.route("/api/get_promotion_count", this::promotionCount);
        server.route("/api/get_promotion_list", r -> promotionList(r, false));
        server.route("/api/get_promotion_income_list", r -> promotionList(r, true));
        server.route("/api/get_count_promotion_income", r -> {
            JsonObject me = server.accounts.me(r);
            return plain(sum(earningsOf(str(me, "id"), r.num("type", 1))));
        });
        server.route("/api/invitation_rank", r -> rank(false));
        server.route("/api/incode_rank", r -> rank(true));
        server.route("/api/share_url", r -> shareUrls());
        server.route("/api/share_log", r -> {
            JsonObject me = server.accounts.me(r), o = new JsonObject();
            o.addProperty("user_id", str(me, "id"));
            o.addProperty("url", str(r.params, "url"));
            o.addProperty("type", str(r.params, "type"));
            o.addProperty("created_time", now());
            wallet.getAsJsonArray("share_logs").add(o);
            return null;
        });
    }

    // ---- withdrawal rules: package-level, for every account that withdraws (guild/agent too) ----

    /** The bean account a withdrawal or exchange of this type spends: 2 anchor, 3 agent, else the promotion beans. */
    static String balanceField(int exchangeType) {
        return exchangeType == 2 ? "anchor_income_rabbit_bean" : exchangeType == 3 ? "agent_score" : "rabbit_coin";
    }

    /** The rules (WDRules) for this user and account type: data.json "wallet"."rules" plus the user's balances. */
    static JsonObject rules(StubServer server, JsonObject me, int exchangeType) {
        JsonObject o = ruleSet(server).deepCopy();
        o.addProperty("rabbit_coin", num(me, "rabbit_coin").doubleValue());
        o.addProperty("anchor_income_rabbit_bean", plain(num(me, "anchor_income_rabbit_bean")));
        o.addProperty("guild_income_rabbit_bean", plain(num(me, "guild_income_rabbit_bean")));
        o.addProperty("dividend_rabbit_coin", plain(num(me, balanceField(exchangeType))));
        o.addProperty("agent_score", plain(num(me, "agent_score")));
        o.addProperty("no_anchor_score", plain(num(me, "rabbit_coin")));
        o.addProperty("name", str(me, "real_name"));
        o.addProperty("phone", str(me, "phone"));
        return o;
    }

    private static JsonObject ruleSet(StubServer server) {
        JsonObject w = server.state().getAsJsonObject("wallet");
        return w != null && w.has("rules") ? w.getAsJsonObject("rules") : new JsonObject();
    }

    /** Yuan for this many beans: beans / promotion_withdrawal * (1 - ratio_of_recharged_rabbit) * platform_extraction_sharing. */
    static BigDecimal[] yuan(StubServer server, BigDecimal beans) {
        JsonObject rules = ruleSet(server);
        BigDecimal gross = beans.divide(num(rules, "promotion_withdrawal", "100"), 2, RoundingMode.DOWN);
        BigDecimal net = gross.multiply(BigDecimal.ONE.subtract(num(rules, "ratio_of_recharged_rabbit", "0")))
                .multiply(num(rules, "platform_extraction_sharing", "1")).setScale(2, RoundingMode.DOWN);
        return new BigDecimal[]{gross, net};
    }

    /**
     * GET_WITH_DRAW's checks, in force for every account: a real name; the anchor account (type 2) needs
     * is_host_authentication; can_i_withdraw_cash "1"; the agreement; a bound Alipay account (withdrawal_method 2)
     * or WeChat (1); a whole number of beans whose yuan reach minimum_amount and stay within maximum_withdrawal
     * and the balance in `balanceField`; the SMS code sent to the account's phone. Then the beans are taken
     * from that balance and the request is recorded (withdrawal_state 1, 已申请) in state wallet.withdrawals.
     */
    static JsonObject withdraw(StubServer server, JsonObject me, Req r, int exchangeType, String balanceField) throws ApiError {
        JsonObject rules = ruleSet(server);
        if (str(me, "real_name").isEmpty()) throw new ApiError(400, "请先进行实名认证");
        if (exchangeType == 2) {
            JsonElement host = me.get("is_host_authentication");
            if (host == null || !host.isJsonObject() || !"1".equals(str(host.getAsJsonObject(), "status")))
                throw new ApiError(400, "成为主播后可提现");
        }
        if (!"1".equals(str(rules, "can_i_withdraw_cash"))) throw new ApiError(400, "平台审核中~");
        if (!"1".equals(str(r.params, "agreement"))) throw new ApiError(400, "请阅读并勾选用户协议和隐私政策");
        String method = str(r.params, "withdrawal_method");
        if ("1".equals(method) ? str(me, "wx_openid").isEmpty() : str(me, "zhifucount").isEmpty())
            throw new ApiError(400, "1".equals(method) ? "请绑定微信" : "请绑定支付宝账号");
        BigDecimal beans;
        try {
            beans = new BigDecimal(r.need("rabbit_coin"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "请输入正确的提现金额");
        }
        if (beans.signum() <= 0 || beans.stripTrailingZeros().scale() > 0) throw new ApiError(400, "请输入正确的提现金额");
        BigDecimal[] money = yuan(server, beans);
        BigDecimal min = num(rules, "minimum_amount", "0");
        if (money[1].compareTo(min) < 0) throw new ApiError(400, "提现必须大于" + plain(min) + "元");
        String max = str(rules, "maximum_withdrawal");
        if (!max.isEmpty() && money[1].compareTo(new BigDecimal(max)) > 0) throw new ApiError(400, "单次提现不能超过" + max + "元");
        BigDecimal balance = num(me, balanceField);
        if (beans.compareTo(balance) > 0) throw new ApiError(400, "兔豆余额不足");
        checkCode(server, str(me, "phone"), r.need("code"));
        me.addProperty(balanceField, plain(balance.subtract(beans)));
        JsonArray list = server.state().getAsJsonObject("wallet").getAsJsonArray("withdrawals");
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(list.size() + 1));
        o.addProperty("uid", str(me, "id"));
        o.addProperty("name", str(me, "real_name"));
        o.addProperty("exchange_type", exchangeType);
        o.addProperty("type", String.valueOf(exchangeType));
        o.addProperty("rabbit_coin", plain(beans));
        o.addProperty("cash_withdrawal_amount", money[0].toPlainString());
        o.addProperty("service_charge", money[0].subtract(money[1]).toPlainString());
        o.addProperty("price", money[1].toPlainString());
        o.addProperty("withdrawal_method", "1".equals(method) ? 1 : 2);
        o.addProperty("withdrawal_method_info", "1".equals(method) ? "微信" : "支付宝");
        o.addProperty("zfb_numbers", str(me, "zhifucount"));
        o.addProperty("wx_numbers", str(me, "wxcount"));
        o.addProperty("withdrawal_state", 1);
        o.addProperty("state_info", "已申请");
        o.addProperty("source", str(r.params, "source"));
        o.addProperty("created_time", now());
        o.addProperty("updated_time", now());
        list.add(o);
        return o;
    }

    /** The SMS code last sent to the phone (Accounts keeps them in state "codes"); a good code is used up. */
    static void checkCode(StubServer server, String phone, String code) throws ApiError {
        JsonObject codes = server.state().getAsJsonObject("codes");
        JsonObject c = codes == null ? null : codes.getAsJsonObject(phone);
        if (c == null || !str(c, "code").equals(code)) throw new ApiError(400, "验证码错误");
        codes.remove(phone);
        if (c.get("until").getAsLong() < System.currentTimeMillis()) throw new ApiError(400, "验证码已过期，请重新获取");
    }

    // ---- exchange ----

    /** Id 40: beans of the account (see balanceField; 4 and 5 are the promotion beans too) into coins ("score"). */
    private Object exchange(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        JsonObject rules = ruleSet(server);
        int type = r.num("exchange_type", 1);
        if (str(me, "youth_mode_password").isEmpty()) throw new ApiError(400, "请先设置兑换密码");
        if (!str(me, "youth_mode_password").equals(str(r.params, "youth_mode_password"))) throw new ApiError(400, "兑换密码错误");
        if (!"1".equals(str(rules, "can_i_withdraw_cash"))) throw new ApiError(400, "平台审核中~");
        BigDecimal beans;
        try {
            beans = new BigDecimal(r.need("rabbit_coin"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "请输入正确的兔豆数量");
        }
        String field = balanceField(type);
        BigDecimal balance = num(me, field);
        if (beans.signum() <= 0) throw new ApiError(400, "请输入正确的兔豆数量");
        if (beans.compareTo(balance) > 0) throw new ApiError(400, "兔豆余额不足");
        BigDecimal coins = beans.divide(num(rules, "promotion_exchange", "1"), 0, RoundingMode.DOWN);
        if (coins.signum() <= 0) throw new ApiError(400, "兑换的兔币不足1个");
        me.addProperty(field, plain(balance.subtract(beans)));
        me.addProperty("score", plain(num(me, "score").add(coins)));
        JsonObject o = new JsonObject();
        JsonArray list = wallet.getAsJsonArray("exchanges");
        o.addProperty("id", String.valueOf(list.size() + 1));
        o.addProperty("uid", str(me, "id"));
        o.addProperty("change_type", type);
        o.addProperty("exchange_rabbit_beans", plain(beans));
        o.addProperty("exchange_rabbit_coins", plain(coins));
        o.addProperty("created_time", now());
        list.add(o);
        return new StubServer.Reply("兑换成功", null);
    }

    // ---- real name ----

    private Object trueName(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        if (!str(me, "real_name").isEmpty()) throw new ApiError(400, "已实名认证");
        String name = r.need("real_name"), id = r.need("id_number").toUpperCase();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}|[A-Za-z][A-Za-z .]{1,39}")) throw new ApiError(400, "请输入正确的姓名");
        if (!id.matches("\\d{17}[\\dX]") || !idChecksum(id)) throw new ApiError(400, "身份证号格式不正确");
        for (JsonElement e : server.state().getAsJsonArray("users"))
            if (id.equals(str(e.getAsJsonObject(), "id_number"))) throw new ApiError(400, "该身份证号已被认证");
        me.addProperty("real_name", name);
        me.addProperty("id_number", id);
        JsonObject data = new JsonObject(), flag = new JsonObject();
        data.addProperty("is_real_name", "200");
        flag.add("data", data);
        me.add("real_name_or_not", flag);
        return new StubServer.Reply("认证成功", null);
    }

    /** The GB 11643 check digit of an 18-digit ID number. */
    static boolean idChecksum(String id) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(s % 11) == id.charAt(17);
    }

    // ---- records ----

    /** WITHDARW_LIST: my withdrawals, newest first; exchange_type 3 the agent account's, any other my own accounts'. */
    private Object withdrawals(Req r) throws ApiError {
        String id = str(server.accounts.me(r), "id");
        boolean agent = r.num("exchange_type", 0) == 3;
        JsonArray mine = new JsonArray();
        JsonArray all = wallet.getAsJsonArray("withdrawals");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (str(o, "uid").equals(id) && (o.get("exchange_type").getAsInt() == 3) == agent) mine.add(o);
        }
        return Recharge.page(mine, r.num("page", 1), 10);
    }

    /** EXCHANGE_LIST: my exchanges, newest first; change_type 0 or none all of them. */
    private Object exchanges(Req r) throws ApiError {
        String id = str(server.accounts.me(r), "id");
        int type = r.num("change_type", 0);
        JsonArray mine = new JsonArray();
        JsonArray all = wallet.getAsJsonArray("exchanges");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (str(o, "uid").equals(id) && (type == 0 || o.get("change_type").getAsInt() == type)) mine.add(o);
        }
        return Recharge.page(mine, r.num("page", 1), 10);
    }

    // ---- promotion: relations {user_id, inviter_id, created_time}, earnings {user_id, from_id, level, type, money, created_time} ----

    /** Makes `invitee` the invitee of `inviter` (one inviter each), as a sign-up through a share link does. */
    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void relate(JsonObject invitee, JsonObject inviter) {
        String id = str(invitee, "id");
        if (inviter == null || id.equals(str(inviter, "id")) || !inviterOf(id).isEmpty()) return;
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id);
        o.addProperty("inviter_id", str(inviter, "id"));
        o.addProperty("created_time", now());
        wallet.getAsJsonArray("relations").add(o);
    }

    private String inviterOf(String id) {
        for (JsonElement e : wallet.getAsJsonArray("relations"))
            if (id.equals(str(e.getAsJsonObject(), "user_id"))) return str(e.getAsJsonObject(), "inviter_id");
        return "";
    }

    /** The relations whose inviter is `id`, oldest first. */
    private List<JsonObject> invited(String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : wallet.getAsJsonArray("relations"))
            if (id.equals(str(e.getAsJsonObject(), "inviter_id"))) list.add(e.getAsJsonObject());
        return list;
    }

    /** Relations of level 1 (my invitees) or 2 (their invitees). */
    private List<JsonObject> invitedAt(String id, int level) {
        if (level == 1) return invited(id);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rel : invited(id)) list.addAll(invited(str(rel, "user_id")));
        return list;
    }

    private List<JsonObject> earningsOf(String id, int level) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = wallet.getAsJsonArray("earnings");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (id.equals(str(o, "user_id")) && (level == 0 || o.get("level").getAsInt() == level)) list.add(o);
        }
        return list;
    }

    private static BigDecimal sum(List<JsonObject> earnings) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject o : earnings) s = s.add(num(o, "money"));
        return s;
    }

    private BigDecimal contributed(String inviter, String from) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject o : earningsOf(inviter, 0)) if (from.equals(str(o, "from_id"))) s = s.add(num(o, "money"));
        return s;
    }

    /** SHARE_PEOPLE: my invitees (BaseSharePersionBean). */
    private Object invitees(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        JsonArray rows = new JsonArray();
        List<JsonObject> rel = invited(str(me, "id"));
        for (int i = rel.size() - 1; i >= 0; i--) {
            JsonObject u = server.accounts.byField("id", str(rel.get(i), "user_id"));
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", str(u, "name"));
            o.addProperty("head_100", server.abs(str(u, "head_100")));
            o.addProperty("created_time", str(rel.get(i), "created_time"));
            rows.add(o);
        }
        JsonObject page = Recharge.page(rows, r.num("page", 1), 10);
        page.addProperty("total", rows.size());
        return page;
    }

    /** SHARE_MONEY: my promotion earnings (ShareMoneyBean: type "2" beans). */
    private Object shareMoney(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        JsonArray rows = new JsonArray();
        for (JsonObject e : earningsOf(str(me, "id"), 0)) rows.add(e.deepCopy());
        return Recharge.page(rows, r.num("page", 1), 10);
    }

    /** An IncomeListDataBean row for an earning or an invitee. */
    private JsonObject incomeRow(String uid, String score, String time) {
        JsonObject u = server.accounts.byField("id", uid), o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("head", u == null ? "" : server.abs(str(u, "head_100")));
        o.addProperty("name", u == null ? "" : str(u, "name"));
        o.addProperty("createTime", time);
        o.addProperty("score", score);
        return o;
    }

    /** GET_EXCHANGE_CENTER_INCOME_LIST: the promotion beans left and what brought them (ExchangeDetailBean). */
    private Object exchangeCentre(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        JsonArray list = new JsonArray();
        for (JsonObject e : earningsOf(str(me, "id"), 0)) list.add(incomeRow(str(e, "from_id"), str(e, "money"), str(e, "created_time")));
        JsonObject result = new JsonObject(), o = new JsonObject();
        result.addProperty("surplusScore", num(me, "rabbit_coin").intValue());
        result.add("list", list);
        o.add("result", result);
        return o;
    }

    /** GET_PROMOTION_INCOME_SUM: the promotion beans left, this week's and month's earnings, the share ratios. */
    private Object incomeSum(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        String week = since(Calendar.DAY_OF_WEEK), month = since(Calendar.DAY_OF_MONTH);
        BigDecimal w = BigDecimal.ZERO, m = BigDecimal.ZERO;
        for (JsonObject e : earningsOf(str(me, "id"), 0)) {
            if (str(e, "created_time").compareTo(week) >= 0) w = w.add(num(e, "money"));
            if (str(e, "created_time").compareTo(month) >= 0) m = m.add(num(e, "money"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("incomeSum", num(me, "rabbit_coin").intValue());
        o.addProperty("thisWeekIncomeSum", w.intValue());
        o.addProperty("thisMonthIncomeSum", m.intValue());
        JsonObject rules = ruleSet(server);
        o.add("ratioList", rules.has("ratio_list") ? rules.get("ratio_list").deepCopy() : new JsonArray());
        return o;
    }

    private static String since(int field) {
        Calendar c = Calendar.getInstance();
        if (field == Calendar.DAY_OF_WEEK) c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(field, field == Calendar.DAY_OF_WEEK ? Calendar.MONDAY : 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** GET_PROMOTION_COUNT: my invitees and theirs, with what each level brought me. */
    private Object promotionCount(Req r) throws ApiError {
        String id = str(server.accounts.me(r), "id");
        JsonObject o = new JsonObject();
        o.addProperty("oneLevelPromotionCount", invitedAt(id, 1).size());
        o.addProperty("oneLevelPromotionSumScore", sum(earningsOf(id, 1)).intValue());
        o.addProperty("twoLevelPromotionCount", invitedAt(id, 2).size());
        o.addProperty("twoLevelPromotionSumScore", sum(earningsOf(id, 2)).intValue());
        return o;
    }

    /** GET_PROMOTION_LIST / GET_PROMOTION_INCOME_LIST: invitees or earnings of level `type` (IncomeListBean). */
    private Object promotionList(Req r, boolean income) throws ApiError {
        String id = str(server.accounts.me(r), "id");
        int level = r.num("type", 1), page = Math.max(1, r.num("currentPage", 1)), size = Math.max(1, r.num("perPageSize", 10));
        List<JsonObject> rows = new ArrayList<>();
        if (income) {
            for (JsonObject e : earningsOf(id, level)) rows.add(incomeRow(str(e, "from_id"), str(e, "money"), str(e, "created_time")));
        } else {
            List<JsonObject> rel = invitedAt(id, level);
            for (int i = rel.size() - 1; i >= 0; i--) {
                String uid = str(rel.get(i), "user_id");
                rows.add(incomeRow(uid, plain(contributed(id, uid)), str(rel.get(i), "created_time")));
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) result.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.addProperty("total", rows.size());
        o.addProperty("currentPage", page);
        return o;
    }

    /** INVITATION_RANK / INCODE_RANK: the top 20 inviters by invitees or by earnings (BaseIncomeBean). */
    private Object rank(boolean byMoney) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String id = str(u, "id");
            int n = invited(id).size();
            BigDecimal money = sum(earningsOf(id, 0));
            if (u.has("deleted") || (byMoney ? money.signum() == 0 : n == 0)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("tou_id", id);
            o.addProperty("name", str(u, "name"));
            o.addProperty("head_100", server.abs(str(u, "head_100")));
            o.addProperty("number", String.valueOf(n));
            o.addProperty("money_count", money.doubleValue());
            o.addProperty("masonry", 0);
            o.addProperty("created_time", str(u, "created_time"));
            rows.add(o);
        }
        rows.sort((a, b) -> byMoney ? Double.compare(b.get("money_count").getAsDouble(), a.get("money_count").getAsDouble())
                : Integer.compare(Integer.parseInt(str(b, "number")), Integer.parseInt(str(a, "number"))));
        JsonArray top = new JsonArray();
        for (int i = 0; i < rows.size() && i < 20; i++) {
            rows.get(i).addProperty("ranking", String.valueOf(i + 1));
            top.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("invite_money_count", rows.size());
        o.add("top_20", top);
        return o;
    }

    /** Id 94 (分享链接): the invite link, the share link for dramas, the rules page and the posters (ShareUrlBean). */
    private Object shareUrls() {
        JsonObject o = new JsonObject();
        o.addProperty("invite", server.abs("h5/invite.html?from=app"));
        o.addProperty("shareTab", server.abs("h5/share.html?from=app"));
        o.addProperty("rules", server.abs("h5/rules.html"));
        JsonArray posters = new JsonArray();
        for (int i = 1; i <= 3; i++) posters.add(server.abs("img/poster/" + i + ".png"));
        o.add("invitation_poster_image", posters);
        return o;
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        return Accounts.str(o, key);
    }

    static BigDecimal num(JsonObject o, String key) {
        return num(o, key, "0");
    }

    static BigDecimal num(JsonObject o, String key, String def) {
        String v = str(o, key);
        try {
            return new BigDecimal(v.isEmpty() ? def : v);
        } catch (NumberFormatException e) {
            return new BigDecimal(def);
        }
    }

    static String plain(BigDecimal v) {
        return v.stripTrailingZeros().scale() <= 0 ? v.setScale(0, RoundingMode.DOWN).toPlainString() : v.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

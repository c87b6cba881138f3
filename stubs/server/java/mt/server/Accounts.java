// Stand-in backend (stubs/, not the real server): accounts, SMS codes, sign-in tokens and the
// account's own settings. Users live in state "users"; a phone may hold several accounts.
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

public class Accounts {
    /** How long an SMS code stays valid. */
    static final long CODE_TTL_MS = 5 * 60 * 1000;
    /** Fields of a user that the app never gets back. */
    private static final String[] SECRET = {"password", "openid", "deleted"};

    private final StubServer server;
    private final JsonArray users;
    private final JsonObject codes = new JsonObject();
    /** token → user id */
    private final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The social graph, set by {@link Social}: fills follow_information's counters. */
    Social social;

    Accounts(StubServer server) {
        this.server = server;
        JsonObject state = server.state();
        if (!state.has("users")) state.add("users", new JsonArray());
        users = state.getAsJsonArray("users");
        state.add("codes", codes);
        server.route("/api/captcha_send", this::sendCode);
        server.route("/api/login_code", this::login);
        server.route("/api/get_user_info", r -> view(me(r)));
        server.route("/api/get_all_account", this::allAccounts);
        server.route("/api/log_out_of_login", r -> { me(r); sessions.remove(r.token); return null; });
        server.route("/api/find_password", this::findPassword);
        server.route("/api/login_pwd", r -> setSecret(r, "password", r.need("password"), 6, "密码至少6位"));
        server.route("/api/dh_pwd_update", r -> setSecret(r, "youth_mode_password", r.need("youth_mode_password"), 6, "兑换密码为6位"));
        server.route("/api/un_register", this::unRegister);
        server.route("/api/zego_token", r -> { me(r); return token(); });
        server.route("/api/agreement", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("content", server.abs("h5/service.html"));
            return o;
        });
    }

    /** The signed-in user of this request, or 401 when the token is missing, old or logged out. */
    public JsonObject me(Req r) throws ApiError {
        JsonObject u = r.token.isEmpty() ? null : byField("id", sessions.get(r.token));
        if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
        return u;
    }

    /** A user as the app reads it (UserInfoBean): secrets left out, a set exchange password masked. */
    public JsonObject view(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String k : SECRET) o.remove(k);
        String dh = str(u, "youth_mode_password");
        o.addProperty("youth_mode_password", dh.isEmpty() ? "" : "******");
        o.addProperty("head_100", server.abs(str(u, "head_100")));
        o.addProperty("unionid", str(u, "account_number"));
        JsonObject follow = new JsonObject(), level = new JsonObject(), zb = new JsonObject();
        for (String k : new String[]{"friends_num", "follow_num", "visitor_num", "fans_num"}) follow.addProperty(k, 0);
        follow.addProperty("user_icon", "");
        zb.addProperty("id", "0");
        level.add("zb_level", zb);
        follow.add("membership_level", level);
        if (social != null) social.count(u, follow);
        o.add("follow_information", follow);
        return o;
    }

    public JsonObject byField(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (value.equals(str(u, field)) && !u.has("deleted")) return u;
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private Object sendCode(Req r) throws ApiError {
        String phone = phone(r);
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("until", System.currentTimeMillis() + CODE_TTL_MS);
        codes.add(phone, c);
        System.out.println("[server] SMS code " + code + " to " + phone + " (" + r.str("code_remark") + ")");
        return null;
    }

    /** Checks the code sent to the phone; a good code is used up. */
    private void checkCode(String phone, String code) throws ApiError {
        JsonObject c = codes.getAsJsonObject(phone);
        if (c == null || !str(c, "code").equals(code)) throw new ApiError(400, "验证码错误");
        codes.remove(phone);
        if (c.get("until").getAsLong() < System.currentTimeMillis()) throw new ApiError(400, "验证码已过期，请重新获取");
    }

    private static String phone(Req r) throws ApiError {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        return phone;
    }

    /** LOGIN_CODE: type 4 phone + code, 2 account + password (an unknown ID registers), 1 openid; id 12 binds a phone. */
    private Object login(Req r) throws ApiError {
        String type = r.str("login_type");
        String phone = r.str("phone") == null ? "" : r.str("phone").trim();
        JsonObject account = null;
        if (!str(r.params, "mobile_token").isEmpty()) throw new ApiError(400, "本机号码校验失败，请用验证码登录");
        if ("2".equals(type)) {
            account = byField("account_number", r.need("account_number"));
            String pwd = r.need("pwd");
            if (account == null) {
                if (deleted(r.need("account_number"))) throw new ApiError(400, "该账号已注销");
                account = signUp(r, null);
                account.addProperty("account_number", r.need("account_number"));
                account.addProperty("password", pwd);
            } else if (str(account, "password").isEmpty()) {
                throw new ApiError(400, "该账号未设置密码，请用验证码登录");
            } else if (!str(account, "password").equals(pwd)) {
                throw new ApiError(400, "账号或密码错误");
            }
        } else if ("1".equals(type)) {
            String openid = r.need("openid");
            account = byField("openid", openid);
            if (account == null) {
                account = signUp(r, null);
                account.addProperty("openid", openid);
            }
        } else if (!"4".equals(type)) {
            throw new ApiError(400, "不支持的登录方式");
        }
        if (!phone.isEmpty() || "4".equals(type)) {
            // phone + code: signs in to the phone's accounts, or binds it to the account above
            checkCode(phone(r), r.need("code"));
            if (account != null) account.addProperty("phone", phone);
            else if (ofPhone(phone).isEmpty()) signUp(r, phone);
        }
        JsonObject out = new JsonObject();
        List<JsonObject> list = new ArrayList<>();
        boolean unbound = account != null && str(account, "phone").isEmpty();
        out.addProperty("bind_mobile_phone_number", unbound ? "1" : "0");
        if (account != null && !unbound) list.add(account);
        if (!phone.isEmpty()) for (JsonObject u : ofPhone(phone)) if (u != account) list.add(u);
        out.add("user_list", entries(list, null));
        return out;
    }

    /** Told of each account that LOGIN_CODE creates, with the request (Wallet: the inviter of a share link). */
    java.util.function.BiConsumer<JsonObject, Req> onSignUp;

    private JsonObject signUp(Req r, String phone) {
        JsonObject u = create(phone);
        if (onSignUp != null) onSignUp.accept(u, r);
        return u;
    }

    private boolean deleted(String accountNumber) {
        for (JsonElement e : users)
            if (accountNumber.equals(str(e.getAsJsonObject(), "account_number"))) return true;
        return false;
    }

    private List<JsonObject> ofPhone(String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (!phone.isEmpty() && phone.equals(str(u, "phone")) && !u.has("deleted")) list.add(u);
        }
        return list;
    }

    /** A new account with the next id; account numbers are 7 digits. */
    public JsonObject create(String phone) {
        int id = 10001;
        for (JsonElement e : users) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "id")) + 1);
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(id));
        u.addProperty("account_number", String.valueOf(6000000 + id));
        u.addProperty("name", "用户" + id);
        u.addProperty("phone", phone == null ? "" : phone);
        u.addProperty("head_100", "img/head/" + id + ".png");
        u.addProperty("sex", "男");
        u.addProperty("rabbit_coin", "0");
        u.addProperty("diamonds", "0");
        u.addProperty("score", "0");
        u.addProperty("youth_mode_password", "");
        JsonObject host = new JsonObject();
        host.addProperty("status", "2");
        u.add("is_host_authentication", host);
        u.addProperty("created_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        users.add(u);
        return u;
    }

    /** GetUserListBean entries, each with a fresh token for that account. */
    private JsonArray entries(List<JsonObject> list, JsonObject current) {
        JsonArray a = new JsonArray();
        for (JsonObject u : list) {
            JsonObject o = new JsonObject();
            o.addProperty("account_number", str(u, "account_number"));
            o.addProperty("name", str(u, "name"));
            o.addProperty("head_100", server.abs(str(u, "head_100")));
            o.addProperty("token", signIn(u));
            o.addProperty("current", u == current);
            a.add(o);
        }
        return a;
    }

    public String signIn(JsonObject u) {
        String t = token();
        sessions.put(t, str(u, "id"));
        return t;
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private Object allAccounts(Req r) throws ApiError {
        JsonObject me = me(r);
        if (!str(me, "phone").equals(r.str("phone"))) throw new ApiError(403, "只能查看本机号码的账号");
        return entries(ofPhone(str(me, "phone")), me);
    }

    private Object findPassword(Req r) throws ApiError {
        String phone = phone(r);
        JsonObject u = byField("account_number", r.need("account_number"));
        if (u == null || !phone.equals(str(u, "phone"))) throw new ApiError(400, "该手机号下没有此账号");
        String pwd = r.need("pwd");
        if (pwd.length() < 6) throw new ApiError(400, "密码至少6位");
        checkCode(phone, r.need("code"));
        u.addProperty("password", pwd);
        return signIn(u);
    }

    /** LOGIN_PWD / DH_PWD_UPDATE: a code sent to the account's own phone sets the secret. */
    private Object setSecret(Req r, String field, String value, int min, String tooShort) throws ApiError {
        JsonObject me = me(r);
        String phone = phone(r);
        if (!phone.equals(str(me, "phone"))) throw new ApiError(400, "请使用绑定的手机号");
        if (value.length() < min) throw new ApiError(400, tooShort);
        checkCode(phone, r.need("code"));
        me.addProperty(field, value);
        return null;
    }

    private Object unRegister(Req r) throws ApiError {
        JsonObject me = me(r);
        me.addProperty("deleted", true);
        sessions.values().removeIf(id -> id.equals(str(me, "id")));
        return null;
    }
}

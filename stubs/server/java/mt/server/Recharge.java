// Stand-in backend (stubs/, not the real server): recharge plans, orders and balances. An order
// stays unpaid until the pay provider's notice (/api/pay_notify) arrives; nothing in the app or in
// stubs/ sends that notice, since no payment completes here.
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

public class Recharge {
    private final StubServer server;
    private final JsonObject plans;
    private final JsonArray orders = new JsonArray();
    /** Spending records: {user_id, to_user_id, consumption_type (1 gift, 2 watch, 6, 7 send), b_name, c_name, remarks, num, money, created_time}. */
    private final JsonArray spent = new JsonArray();

    Recharge(StubServer server) {
        this.server = server;
        plans = server.state().getAsJsonObject("recharge");
        server.state().add("orders", orders);
        server.route("/api/recharge_scheme", r -> {
            JsonObject o = new JsonObject();
            o.add("Recharge_list", plans.getAsJsonArray("schemes").deepCopy());
            JsonObject vip = new JsonObject();
            vip.addProperty("VIP", Accounts.str(plans, "vip"));
            o.add("Recharge_vip", vip);
            return o;
        });
        server.route("/api/recharge_person", r -> {
            String key = r.need("key");
            JsonObject u = server.accounts.byField("account_number", key);
            if (u == null) u = server.accounts.byField("id", key);
            // JoinActivity looks up an agent within the guild it names (cluster_id)
            String guild = r.str("cluster_id");
            if (u == null || guild != null && !guild.isEmpty() && !guild.equals(Accounts.str(u, "guild_id"))) throw new ApiError(400, "该用户不存在");
            JsonObject v = server.accounts.view(u), o = new JsonObject();
            for (String k : new String[]{"id", "name", "head_100", "unionid"}) o.add(k, v.get(k));
            return o;
        });
        server.route("/api/get_user_account", r -> Accounts.str(server.accounts.me(r), "diamonds"));
        server.route("/api/recharge", this::order);
        server.route("/api/pay_notify", this::paid);
        server.route("/api/recharge_record", this::record);
        server.state().add("consume", spent);
        server.route("/api/consume_list", r -> spending(r, "user_id", false));
        server.route("/api/accept_gift_list", r -> spending(r, "to_user_id", true));
    }

    /** RECHARGE: an unpaid order for a plan or a custom amount, for me or another user. */
    private Object order(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        JsonObject to = me;
        if (!Accounts.str(r.params, "to_user").isEmpty()) {
            to = server.accounts.byField("id", r.str("to_user"));
            if (to == null) throw new ApiError(400, "该用户不存在");
        }
        String kind = "1".equals(r.str("recharge_type")) ? "score" : "diamonds";
        String price;
        BigDecimal amount;
        JsonObject plan = null;
        for (JsonElement e : plans.getAsJsonArray("schemes"))
            if (Accounts.str(e.getAsJsonObject(), "id").equals(r.str("scheme_id"))) plan = e.getAsJsonObject();
        String vip = Accounts.str(r.params, "recharge_vip");
        JsonObject dramas = server.state().getAsJsonObject("dramas");
        if (plan == null && Accounts.str(r.params, "money").isEmpty() && !vip.isEmpty() && dramas != null) {
            // drama VIP: 1 the annual card for every theater, 2 this drama (video_drama_id)
            kind = "1".equals(vip) ? "vip_annual" : "vip_drama";
            price = Accounts.str(dramas.getAsJsonObject("vip").getAsJsonObject("1".equals(vip) ? "annual_vip" : "drama_vip"), "price");
            amount = BigDecimal.ONE;
        } else if (plan != null) {
            price = Accounts.str(plan, "price");
            String bonus = Accounts.str(plan, kind.equals("score") ? "reward_diamonds" : "zs_diamonds");
            amount = new BigDecimal(Accounts.str(plan, kind)).add(new BigDecimal(bonus.isEmpty() ? "0" : bonus));
        } else {
            try {
                price = new BigDecimal(r.need("money")).stripTrailingZeros().toPlainString();
            } catch (NumberFormatException e) {
                throw new ApiError(400, "请输入正确的充值金额");
            }
            if (new BigDecimal(price).compareTo(BigDecimal.ONE) < 0) throw new ApiError(400, "充值金额至少1元");
            amount = new BigDecimal(price).multiply(plans.get("per_yuan").getAsBigDecimal());
        }
        String no = "R" + System.currentTimeMillis() + orders.size();
        JsonObject o = new JsonObject();
        o.addProperty("order_no", no);
        o.addProperty("user_id", Accounts.str(me, "id"));
        o.addProperty("to_user", Accounts.str(to, "id"));
        o.addProperty("kind", kind);
        o.addProperty("amount", amount.toPlainString());
        o.addProperty("price", price);
        o.addProperty("pay_method", r.str("pay_method"));
        o.addProperty("video_drama_id", Accounts.str(r.params, "video_drama_id"));
        o.addProperty("paid", false);
        o.addProperty("created_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.add(o);
        JsonObject pay = new JsonObject();
        if ("1".equals(r.str("pay_method"))) {
            // The WeChat Pay fields here are fixed values, and the sign is only the hex hash code
            // of the order number. WeChat Pay's app payment instead takes a prepayid issued by its
            // own order API and a sign computed over these fields with the merchant key. The
            // WeChat SDK therefore cannot complete a payment from this answer.
            pay.addProperty("appid", "wx_stand_in");
            pay.addProperty("partnerid", "stand_in");
            pay.addProperty("prepayid", no);
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", Integer.toHexString(no.hashCode()));
        } else {
            // Alipay's app payment expects an orderString signed by the merchant and carrying
            // app_id, method, biz_content and sign. This one holds only the order number, the
            // amount and a subject, and has no signature, so the Alipay SDK cannot pay it.
            pay.addProperty("orderString", "out_trade_no=" + no + "&total_amount=" + price + "&subject=recharge");
        }
        return pay;
    }

    /** The pay provider's notice that an order is paid: the balance grows once. */
    private Object paid(Req r) throws ApiError {
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (!Accounts.str(o, "order_no").equals(r.need("order_no"))) continue;
            if (!o.get("paid").getAsBoolean()) {
                o.addProperty("paid", true);
                JsonObject to = server.accounts.byField("id", Accounts.str(o, "to_user"));
                String kind = Accounts.str(o, "kind");
                if (to != null && kind.equals("vip_annual")) {
                    to.addProperty("the_vip_theater_i_purchased", 1);
                } else if (to != null && kind.equals("vip_drama")) {
                    if (!to.has("the_vip_theater_i_video")) to.add("the_vip_theater_i_video", new JsonArray());
                    to.getAsJsonArray("the_vip_theater_i_video").add(Integer.parseInt(Accounts.str(o, "video_drama_id")));
                } else if (to != null) {
                    String had = Accounts.str(to, kind);
                    to.addProperty(kind, new BigDecimal(had.isEmpty() ? "0" : had).add(new BigDecimal(Accounts.str(o, "amount"))).toPlainString());
                }
            }
            return "success";
        }
        throw new ApiError(404, "no such order");
    }

    /** RECHARGE_RECORD: my orders, newest first, ten a page. */
    private Object record(Req r) throws ApiError {
        String id = Accounts.str(server.accounts.me(r), "id");
        JsonArray mine = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (!Accounts.str(o, "user_id").equals(id)) continue;
            JsonObject to = server.accounts.byField("id", Accounts.str(o, "to_user"));
            JsonObject row = new JsonObject();
            row.addProperty("id", Accounts.str(o, "order_no"));
            row.addProperty("name", to == null ? "" : Accounts.str(to, "name"));
            row.addProperty("head_100", to == null ? "" : server.abs(Accounts.str(to, "head_100")));
            row.addProperty("score", Accounts.str(o, "amount"));
            row.addProperty("price", Accounts.str(o, "price"));
            String kind = Accounts.str(o, "kind");
            row.addProperty("goods_type_info", (kind.equals("score") ? "兔币充值" : kind.equals("diamonds") ? "钻石充值"
                    : kind.equals("vip_annual") ? "剧场年卡" : "本剧会员") + " ￥" + Accounts.str(o, "price"));
            row.addProperty("state_info", o.get("paid").getAsBoolean() ? "已到账" : "待支付");
            row.addProperty("created_time", Accounts.str(o, "created_time"));
            mine.add(row);
        }
        return page(mine, r.num("page", 1), 10);
    }

    /** Records a spending of `money` by payer (to receiver, or null) for the consumption lists. */
    public void spend(JsonObject payer, JsonObject receiver, int type, String remarks, int num, String money) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Accounts.str(payer, "id"));
        o.addProperty("to_user_id", receiver == null ? "" : Accounts.str(receiver, "id"));
        o.addProperty("consumption_type", type);
        o.addProperty("b_name", Accounts.str(payer, "name"));
        o.addProperty("c_name", receiver == null ? "" : Accounts.str(receiver, "name"));
        o.addProperty("remarks", remarks);
        o.addProperty("num", num);
        o.addProperty("money", money);
        o.addProperty("created_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        spent.add(o);
    }

    private Object spending(Req r, String field, boolean giftsOnly) throws ApiError {
        String id = Accounts.str(server.accounts.me(r), "id");
        JsonArray mine = new JsonArray();
        for (int i = spent.size() - 1; i >= 0; i--) {
            JsonObject o = spent.get(i).getAsJsonObject();
            if (Accounts.str(o, field).equals(id) && (!giftsOnly || o.get("consumption_type").getAsInt() == 1)) mine.add(o);
        }
        return page(mine, r.num("page", 1), r.num("list_rows", 10));
    }

    /** A Laravel-style page: {data, last_page}, as the list beans read it. */
    static JsonObject page(JsonArray all, int page, int rows) {
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * rows; i >= 0 && i < all.size() && i < page * rows; i++) data.add(all.get(i));
        o.add("data", data);
        o.addProperty("last_page", Math.max(1, (all.size() + rows - 1) / rows));
        o.addProperty("current_page", page);
        return o;
    }
}

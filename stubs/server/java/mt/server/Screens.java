// Stand-in backend (stubs/, not the real server): the leftover screens' data. The novel reader's
// stories (rank_list with StoryActivity's tab "type" 1-5: the stories tagged with it, hottest first;
// rank_list without "type", as BookRackActivity and the drama ranks ask, stays with Dramas) and the
// goods that SearchResultActivity searches (free with pageNum: title, category, on sale/hot/recommended,
// price range, order and pages; free without it stays with Dramas) with their categories (GET
// category; POST stays with Dramas). Seeded from data.json "screens" when present, else from the
// small defaults below.
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

public class Screens {
    private static final String DEFAULTS = "{"
            + "\"stories\":["
            + "{\"identification\":\"story-9701\",\"drama_name\":\"星河旅人\",\"drama_content\":\"少年驾着旧飞船穿越星河，寻找失散的家人。\",\"cover\":\"img/story-9701.png\",\"heat\":980,\"tabs\":[1,2,5]},"
            + "{\"identification\":\"story-9702\",\"drama_name\":\"长安夜雨\",\"drama_content\":\"一桩旧案，一场夜雨，捕快与画师联手追凶。\",\"cover\":\"img/story-9702.png\",\"heat\":760,\"tabs\":[1,3,4]},"
            + "{\"identification\":\"story-9703\",\"drama_name\":\"小镇咖啡馆\",\"drama_content\":\"街角咖啡馆里的四季与来来往往的客人。\",\"cover\":\"img/story-9703.png\",\"heat\":540,\"tabs\":[2,4]}],"
            + "\"goods_categories\":[{\"id\":\"9711\",\"cateName\":\"饮品\"},{\"id\":\"9712\",\"cateName\":\"零食\"}],"
            + "\"goods\":["
            + "{\"id\":\"9721\",\"title\":\"蜂蜜柚子茶\",\"category\":\"9711\",\"logo\":\"img/goods-9721.png\",\"realPrice\":\"29.9\",\"virtualPrice\":\"39.9\",\"tops\":320,\"isSale\":0,\"hotSale\":1,\"recommend\":1},"
            + "{\"id\":\"9722\",\"title\":\"茉莉花茶\",\"category\":\"9711\",\"logo\":\"img/goods-9722.png\",\"realPrice\":\"19.9\",\"virtualPrice\":\"25.0\",\"tops\":150,\"isSale\":0,\"hotSale\":0,\"recommend\":0},"
            + "{\"id\":\"9723\",\"title\":\"海苔脆片\",\"category\":\"9712\",\"logo\":\"img/goods-9723.png\",\"realPrice\":\"12.5\",\"virtualPrice\":\"15.0\",\"tops\":480,\"isSale\":0,\"hotSale\":1,\"recommend\":0},"
            + "{\"id\":\"9724\",\"title\":\"坚果礼盒\",\"category\":\"9712\",\"logo\":\"img/goods-9724.png\",\"realPrice\":\"99.0\",\"virtualPrice\":\"128.0\",\"tops\":60,\"isSale\":1,\"hotSale\":0,\"recommend\":1}]"
            + "}";

    private final StubServer server;
    private final JsonObject data;

    Screens(StubServer server) {
        this.server = server;
        JsonObject state = server.state();
        if (!state.has("screens")) state.add("screens", JsonParser.parseString(DEFAULTS));
        data = state.getAsJsonObject("screens");
        // These paths are shared with Dramas (registered earlier): only the leftover screens' own requests are
        // answered here, the others go on to the handler before.
        StubServer.Handler rank = server.handler("/api/rank_list"), free = server.handler("/api/free"),
                category = server.handler("/api/category");
        // StoryActivity sends its tab as "type"; the drama ranks (and BookRackActivity) send video_types
        server.route("/api/rank_list", r -> r.str("type") != null || rank == null ? rankList(r) : rank.handle(r));
        // SearchResultActivity pages its goods search; TheaterFragment posts FREE with no parameters
        server.route("/api/free", r -> r.str("pageNum") != null || free == null ? goods(r) : free.handle(r));
        // SearchResultActivity GETs the goods categories; CategoryActivity POSTs cate_id for dramas
        server.route("/api/category", r -> "GET".equals(r.method) || category == null
                ? data.getAsJsonArray("goods_categories") : category.handle(r));
    }

    /** List of RankListBean: the stories of a tab ("type"; all without one), hottest first. */
    private Object rankList(Req r) {
        String type = r.str("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stories")) {
            JsonObject s = e.getAsJsonObject();
            if (type == null || type.isEmpty() || s.getAsJsonArray("tabs").contains(JsonParser.parseString(type))) list.add(s);
        }
        list.sort(Comparator.comparingInt((JsonObject s) -> s.get("heat").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject s : list) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"identification", "drama_name", "drama_content"}) o.add(k, s.get(k));
            o.addProperty("title", s.get("drama_name").getAsString());
            o.addProperty("cover", server.abs(s.get("cover").getAsString()));
            out.add(o);
        }
        return out;
    }

    /** BaseTuiJianBean {list of TuiJianBean, pages} for the goods search; "-1" or "" means any. */
    private Object goods(Req r) {
        String title = r.str("title") == null ? "" : r.str("title").trim();
        String category = r.str("category");
        double min = dbl(r.str("priceBetween")), max = dbl(r.str("priceAnd"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            double price = g.get("realPrice").getAsDouble();
            if (!title.isEmpty() && !g.get("title").getAsString().contains(title)) continue;
            if (category != null && !category.isEmpty() && !category.equals(g.get("category").getAsString())) continue;
            if (!any(r.str("isSale")) && !r.str("isSale").equals(g.get("isSale").getAsString())) continue;
            if (!any(r.str("hotSale")) && !r.str("hotSale").equals(g.get("hotSale").getAsString())) continue;
            if (!any(r.str("recommend")) && !r.str("recommend").equals(g.get("recommend").getAsString())) continue;
            if ((min > 0 || max > 0) && (price < min || (max > 0 && price > max))) continue;
            found.add(g);
        }
        int byPrice = r.num("orderByPrice", 0), byTops = r.num("orderByTops", 0);
        if (byPrice != 0) found.sort(Comparator.comparingDouble((JsonObject g) -> g.get("realPrice").getAsDouble()));
        else if (byTops != 0) found.sort(Comparator.comparingInt((JsonObject g) -> g.get("tops").getAsInt()));
        if (byPrice == 2 || (byPrice == 0 && byTops == 2)) java.util.Collections.reverse(found);
        int size = Math.max(1, r.num("pageSize", 20)), page = Math.max(1, r.num("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject o = found.get(i).deepCopy();
            o.addProperty("logo", server.abs(o.get("logo").getAsString()));
            o.addProperty("tops", o.get("tops").getAsString());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("pages", (found.size() + size - 1) / size);
        return out;
    }

    private static boolean any(String v) { return v == null || v.isEmpty() || v.equals("-1"); }

    private static double dbl(String v) {
        try { return v == null || v.isEmpty() ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }
}

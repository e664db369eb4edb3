package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Stand-in server: goods classes, goods and store lists, goods detail, guesses and goods body. */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register(StandInServer s) {
        s.on("goods_class", "", r -> {
            ArrayNode list = State.arr();
            String parent = r.p("gc_id").isEmpty() ? "0" : r.p("gc_id");
            for (JsonNode c : r.state.seed.get("classes")) {
                if (c.get("gc_parent_id").asText().equals(parent)) {
                    list.add(State.obj("gc_id", c.get("gc_id").asText(), "gc_parent_id", parent,
                            "gc_name", c.get("gc_name").asText(), "image", r.img(c.path("image").asText())));
                }
            }
            return r.ok(State.obj("class_list", list));
        });
        s.on("goods", "goods_list", r -> list(r, r.p("order_type"), null));
        s.on("store", "goods_list", r -> list(r, r.p("key"), r.p("store_id")));
        s.on("store", "store_detail", r -> {
            ObjectNode st = r.state.stores.get(r.p("store_id"));
            if (st == null) {
                return r.err("店铺不存在");
            }
            return r.ok(State.obj("store_info", storeInfo(r, st), "store_pf", State.obj()));
        });
        s.on("goods", "goods_detail", GoodsApi::detail);
        s.on("goods", "get_guesslike", r -> {
            State.Member m = r.state.memberByKey(r.p("key"));
            ArrayNode list = State.arr();
            for (ObjectNode g : r.state.goods.values()) {
                if (m == null || !m.favorites.contains(g.get("goods_id").asText())) {
                    list.add(commend(r, g));
                }
            }
            return r.ok(State.obj("guess_list", list, "member_id", m == null ? "" : m.username));
        });
        s.on("goods", "goods_body", r -> {
            ObjectNode g = r.state.goods(r.p("goods_id"));
            if (g == null) {
                return IndexApi.html("商品详情", "<p>商品不存在</p>");
            }
            StringBuilder sb = new StringBuilder("<p>").append(IndexApi.esc(g.get("goods_name").asText())).append("</p>");
            for (JsonNode file : g.get("images")) {
                sb.append("<img width=\"100%\" src=\"").append(r.thumb(g.get("store_id").asText(), file.asText(), 1280)).append("\"/>");
            }
            return IndexApi.html(g.get("goods_name").asText(), sb.toString());
        });
    }

    /** The price paid now: the promotion price when there is one. */
    static String price(JsonNode g) {
        JsonNode promo = g.has("xianshi") ? g.get("xianshi") : g.get("groupbuy");
        return promo != null ? promo.get("price").asText() : g.get("goods_price").asText();
    }

    static boolean inClass(State state, JsonNode g, String gcId) {
        for (String id = g.get("gc_id").asText(); id != null; ) {
            if (id.equals(gcId)) {
                return true;
            }
            String parent = null;
            for (JsonNode c : state.seed.get("classes")) {
                if (c.get("gc_id").asText().equals(id)) {
                    parent = c.get("gc_parent_id").asText();
                }
            }
            id = parent;
        }
        return false;
    }

    /** goods_list and store goods_list: filter, sort by key (1 sales, 2 clicks, 3 price, else newest) and order (1 asc, 2 desc), page. */
    private static Object list(StandInServer.Req r, String sortKey, String storeId) {
        State.Member m = r.state.memberByKey(r.p("key"));
        String keyword = r.p("keyword").trim();
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode g : r.state.goods.values()) {
            if ((storeId == null || g.get("store_id").asText().equals(storeId))
                    && (r.p("gc_id").isEmpty() || inClass(r.state, g, r.p("gc_id")))
                    && (keyword.isEmpty() || g.get("goods_name").asText().contains(keyword) || g.path("goods_jingle").asText().contains(keyword))) {
                found.add(g);
            }
        }
        Comparator<ObjectNode> by = "1".equals(sortKey) ? Comparator.comparingInt(g -> g.path("goods_salenum").asInt())
                : "2".equals(sortKey) ? Comparator.comparingInt(g -> g.path("goods_click").asInt())
                : "3".equals(sortKey) ? Comparator.comparing(g -> new BigDecimal(price(g)))
                : Comparator.comparingLong(g -> g.get("goods_id").asLong());
        found.sort(by);
        if (!"1".equals(r.p("order"))) {
            Collections.reverse(found);
        }
        ArrayNode all = State.arr();
        for (ObjectNode g : found) {
            all.add(listItem(r, g, m));
        }
        return r.page("goods_list", all);
    }

    static ObjectNode listItem(StandInServer.Req r, JsonNode g, State.Member m) {
        String id = g.get("goods_id").asText();
        return State.obj("goods_id", id, "store_id", g.get("store_id").asText(), "goods_name", g.get("goods_name").asText(),
                "goods_price", price(g), "goods_marketprice", g.get("goods_marketprice").asText(),
                "goods_promotion_price", price(g), "goods_image", g.get("goods_image").asText(),
                "goods_image_url", r.thumb(g.get("store_id").asText(), g.get("goods_image").asText(), 240),
                "have_gift", g.has("gifts") ? "1" : "0", "group_flag", g.has("groupbuy"), "xianshi_flag", g.has("xianshi"),
                "goods_salenum", g.path("goods_salenum").asText("0"), "is_favorite", m != null && m.favorites.contains(id));
    }

    static ObjectNode commend(StandInServer.Req r, JsonNode g) {
        return State.obj("goods_id", g.get("goods_id").asText(), "goods_name", g.get("goods_name").asText(),
                "goods_price", price(g), "goods_image", g.get("goods_image").asText(), "store_id", g.get("store_id").asText(),
                "goods_image_url", r.thumb(g.get("store_id").asText(), g.get("goods_image").asText(), 240));
    }

    static ObjectNode storeInfo(StandInServer.Req r, JsonNode st) {
        ObjectNode info = st.deepCopy();
        info.remove("mansong");
        info.remove("bundles");
        int count = 0;
        for (ObjectNode g : r.state.goods.values()) {
            count += g.get("store_id").asText().equals(st.get("store_id").asText()) ? 1 : 0;
        }
        info.put("goods_count", String.valueOf(count));
        info.put("avatar", r.base + "/upload/mall/store/" + st.get("store_avatar").asText());
        return info;
    }

    private static Object detail(StandInServer.Req r) {
        ObjectNode g = r.state.goods(r.p("goods_id"));
        if (g == null) {
            return r.err("商品不存在");
        }
        State.Member m = r.state.memberByKey(r.p("key"));
        String storeId = g.get("store_id").asText();
        ObjectNode info = listItem(r, g, m);
        for (String k : new String[]{"goods_jingle", "goods_storage", "goods_storage_alarm", "goods_commonid", "gc_id", "goods_freight", "goods_attr", "spec_name", "spec_value", "goods_spec"}) {
            if (g.has(k)) {
                info.set(k, g.get(k));
            }
        }
        info.put("goods_price", g.get("goods_price").asText());
        info.put("is_presell", g.path("is_presell").asText("0"));
        if (g.has("xianshi")) {
            JsonNode x = g.get("xianshi");
            info.put("promotion_type", "xianshi").put("title", x.get("title").asText()).put("promotion_price", x.get("price").asText())
                    .put("lower_limit", x.get("lower_limit").asText())
                    .put("down_price", State.money(State.money(g.get("goods_price")).subtract(State.money(x.get("price")))));
        } else if (g.has("groupbuy")) {
            JsonNode gb = g.get("groupbuy");
            info.put("promotion_type", "groupbuy").put("title", gb.get("title").asText()).put("promotion_price", gb.get("price").asText())
                    .put("upper_limit", gb.get("upper_limit").asText()).put("remark", gb.get("remark").asText());
        }
        ObjectNode d = State.obj("goods_info", info, "store_info", storeInfo(r, r.state.stores.get(storeId)), "IsHaveBuy", 0);
        ArrayNode all = d.putArray("goods_image_all");
        List<String> urls = new ArrayList<>();
        for (JsonNode file : g.get("images")) {
            ArrayNode sizes = all.addArray();
            for (int size : new int[]{60, 240, 600, 980, 1280}) {
                sizes.add(r.thumb(storeId, file.asText(), size));
            }
            urls.add(r.thumb(storeId, file.asText(), 1280));
        }
        d.put("goods_image", String.join(",", urls));
        if (g.has("goods_spec")) {
            ObjectNode specList = d.putObject("spec_list");
            for (ObjectNode other : r.state.goods.values()) {
                if (other.get("goods_commonid").asText().equals(g.get("goods_commonid").asText()) && other.has("goods_spec")) {
                    List<String> valueIds = new ArrayList<>();
                    other.get("goods_spec").fieldNames().forEachRemaining(valueIds::add);
                    Collections.sort(valueIds);
                    specList.put(String.join("|", valueIds), other.get("goods_id").asText());
                }
            }
        }
        ArrayNode commend = d.putArray("goods_commend_list");
        for (JsonNode id : g.path("commend")) {
            commend.add(commend(r, r.state.goods(id.asText())));
        }
        d.set("gift_array", gifts(r, g));
        JsonNode mansong = r.state.stores.get(storeId).get("mansong");
        if (mansong != null) {
            ObjectNode mi = mansong.deepCopy();
            mi.set("rules", mansongRules(r, mansong));
            d.set("mansong_info", mi);
        }
        if (g.has("hall")) {
            d.set("hall_info", g.get("hall"));
            d.set("shop_info", g.get("shop"));
        }
        return r.ok(d);
    }

    static ArrayNode gifts(StandInServer.Req r, JsonNode g) {
        ArrayNode list = State.arr();
        for (JsonNode gift : g.path("gifts")) {
            JsonNode gg = r.state.goods(gift.get("gift_goodsid").asText());
            list.add(State.obj("gift_goodsid", gg.get("goods_id").asText(), "gift_goodsname", gg.get("goods_name").asText(),
                    "gift_goodsimage", gg.get("goods_image").asText(), "gift_amount", gift.get("gift_amount").asText(), "goods_id", g.get("goods_id").asText()));
        }
        return list;
    }

    /** A store's mansong rules, with the name and picture of each rule's gift goods. */
    static ArrayNode mansongRules(StandInServer.Req r, JsonNode mansong) {
        ArrayNode rules = State.arr();
        for (JsonNode rule : mansong.get("rules")) {
            ObjectNode out = rule.deepCopy();
            JsonNode gg = r.state.goods(rule.path("goods_id").asText());
            out.put("mansong_goods_name", gg == null ? "" : gg.get("goods_name").asText());
            out.put("goods_image", gg == null ? "" : gg.get("goods_image").asText());
            out.put("goods_image_url", gg == null ? "" : r.thumb(gg.get("store_id").asText(), gg.get("goods_image").asText(), 60));
            out.put("desc", "满" + rule.get("price").asText() + "减" + rule.get("discount").asText());
            rules.add(out);
        }
        return rules;
    }
}
